/*
 * Shows Rotamint1.png when built with "Rotamint", matched by reference with ==, and Rotamint2.png
 * for any other name; both images load for every instance, myName is never set and act does
 * nothing.
 */
import greenfoot.Actor;
import greenfoot.GreenfootImage;

/**
 * Zeigt je nach uebergebenem Namen eines von zwei Rotamint-Bildern.
 * 
 */
public class Rotamint extends Actor
{
    
    public GreenfootImage RotamintImage1 = new GreenfootImage("Rotamint1.png");
    public GreenfootImage RotamintImage2 = new GreenfootImage("Rotamint2.png");
    public String myName;
    
    public Rotamint(String mN)
    {
        if (mN == "Rotamint") 
        {
            this.setImage(RotamintImage1);
        } 
        else 
        {
            this.setImage(RotamintImage2);
        }
        
    }
    
    public void act() 
    {
    }    
}
