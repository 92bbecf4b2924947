/*
 * Passive score marker: the constructor picks one of four images from the right/wrong flag and the
 * name, and act does nothing. The static counters and x positions are shared by all instances and
 * are advanced and reset by Schalter, which places correct markers at y 20 and wrong ones at y 70.
 */
import greenfoot.Actor;
import greenfoot.GreenfootImage;

public class Smilie extends Actor 
{
  public GreenfootImage smilieRichtigEins = new GreenfootImage("Smilie-richtig-eins.png");
  public GreenfootImage smilieRichtigZehn;
  public GreenfootImage smilieFalschEins = new GreenfootImage("Smilie-falsch-eins.png");
  public GreenfootImage smilieFalschZehn;
   
  /**
   * Last x used for each kind; Schalter adds 38 before placing the next marker.
   */
  public static int gutEinsPos = 0;
  public static int falschEinsPos = 0;
  public static int gutZehnPos = 0;
  public static int falschZehnPos = 0;
    
  /**
   * Singles currently shown, reduced by 10 whenever a ten-smilie replaces them.
   */
  public static int anzGut;
  public static int anzFalsch;
  public static int anzGutZehn;
  public static int anzFalschZehn;  
      
  public String myName;
    

  
  public Smilie(boolean richtig, String mN)
  {    
    smilieRichtigZehn = new GreenfootImage("Smilie-richtig-zehn.png");
    smilieFalschZehn = new GreenfootImage("Smilie-falsch-zehn.png");
        
    myName = mN; 
            
    if (richtig)
    {
      if (myName == "gutEins") setImage(smilieRichtigEins);
      else if (myName == "gutZehn") setImage(smilieRichtigZehn); 
    }  
            
    if (!richtig)
    {
      if (myName == "falschEins") setImage(smilieFalschEins);
      else if (myName == "falschZehn") setImage(smilieFalschZehn); 
    }            
  }
  
  
  @Override
  public void act() 
  {
  }   
}
