/*
 * Draws a coloured text block and handles clicks on it. During a game, a single click on a
 * selectable word block appends its word to the shared word list, rebuilds the shared solution
 * text, and replaces the "Lösung" block that shows it. When no game runs, clicking the name block
 * opens a help message. The blocks "Lösung", "Spieler" and "GameOver" draw fixed text or text read
 * from Spielfeld instead of their title, and that text is drawn only once, at construction.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;
import greenfoot.MouseInfo;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

public class TextBlock extends Actor
{
    public static final float FONT_SIZE=  12.0f;
    public int HEIGHT = 30;
    public int myValue;
    public String myName;
    /**
     * Only selectable blocks react to word clicks; the "Lösung" block is built with false.
     */
    public boolean waehlbar;
    
    private Color blau = new Color( 0, 0,204,200); 
    private Color gruen = new Color(0,255,  0,200); 
    private Color rot = new Color(255,  0,  0,200); 
    private Color grau = new Color(  0, 0,  0,200); 
    private Color weis = new Color(255,255,255,255); 
    private Color schwarz = new Color(  0, 0,  0,255); 
    
    public TextBlock(String title,int wert,int breite,int hoehe,boolean able,Color color) {
    
        // Must be set before makeImage, which sizes the image and font from HEIGHT.
        HEIGHT = hoehe;
        myValue = wert;
        waehlbar = able;
        makeImage(title,breite,color);
    }
    
    private void makeImage (String titel,int breite,Color color){
        int textX = 4;
        myName = titel;
        GreenfootImage image = new GreenfootImage(breite,HEIGHT);
        // A half-transparent white rectangle offset 2 px sits under the coloured one, which is 2
        // px smaller, so the block shows a light edge at the right and bottom.
        image.setColor(new Color(255,255,255,128));
        image.fillRect(2,2,breite,HEIGHT);
        image.setColor(color);
        image.fillRect(0,0,breite-2,HEIGHT-2);
        Font font = image.getFont();
        // Integer division: a height of 30 gives 30/8*5 = 15, and 35 gives 20.
        font = font.deriveFont(Font.BOLD, HEIGHT/8*5);
        image.setFont(font); 
        image.setColor(Color.BLACK);
        
        if (  "Lösung" == myName  )
            image.drawString(Spielfeld.loesungsText, textX, HEIGHT/2+5);
        else if (  "Spieler" == myName  )
            image.drawString(Spielfeld.Spieler, textX, HEIGHT/2+5);
        else if ( myName == "GameOver"  )
            image.drawString("Das Spiel ist aus.",textX,HEIGHT/2+5);
        else
            image.drawString(titel,textX,HEIGHT/2+5);
        setImage(image);
    }
    
    /**
     * Act - do whatever the TextBlock wants to do. This method is called whenever
     * the 'Act' or 'Run' button gets pressed in the environment.
     */
    public void act() 
    {
        callMouse();
    }    
    
    public void callMouse()
    {
        MouseInfo mouse = Greenfoot.getMouseInfo();
        if(Spielfeld.GameIsRunning == true){
            if(Greenfoot.mouseClicked(this)){
                 if ( waehlbar && myName != "Spieler"){  
                    // Needs exactly one click and a running timer. The old solution block is
                    // removed first, so only one "Lösung" block exists at a time.
                    if (mouse.getClickCount()==1 && Spielfeld.zeitLaeuft){// einfacher Klick
                        removeResult();
                        builtZahlwort(myName);
                        getWorld().addObject(new TextBlock("Lösung",myValue,800,35,false,Color.WHITE),400,420);
                        Knauf.knaufIstFrei = false;
                    }
                }
            }
        }
        else{
            if (Greenfoot.mouseClicked(this)){
                if (myName == "Spieler"){
                    String text = "<html>"+
                             "Wenn das Spiel auf STOP steht kann der Name eingegeben werden.<p/>"+
                             " Dazu einfach die entsprechenden Tasten drücken.<p/>"+
                             " Mit BackSpace wird der letzte Buchstaben gelöscht.<p/>"+
                             " Die Highscor-Datei erhält den Namen des Spieler und steht im Verzeichnis HIGHSCORE.</html>";
                    // Passes the help text shown when the name block is clicked outside a game.
                    FileHandling.MsgBox("Return",text,500,200);
                }
            }
        }
    }
    

    private void builtZahlwort(String mN)
    {
        // With zahlwortPos 1, clicking "zwei" stores it in slot 1 and builds " " + " " + "zwei" +
        // " ", then moves on to slot 2.
        Spielfeld.gezogenesZahlwort[Spielfeld.zahlwortPos] = mN;
        Spielfeld.loesungsText = "";
        for ( int i = 0;i <= Spielfeld.zahlwortPos;i++){
            Spielfeld.loesungsText = Spielfeld.loesungsText + Spielfeld.gezogenesZahlwort[i]+" ";
        }
        // Capped at zahlwortMax, so once slot 12 is reached, each further word overwrites slot 12.
        Spielfeld.zahlwortPos = Math.min(Spielfeld.zahlwortMax,Spielfeld.zahlwortPos+1);
        
    }
    
    private void removeResult()
    {
        List <TextBlock> allObjects = getWorld().getObjects(TextBlock.class);
        for(TextBlock thisObject : allObjects)
            if(  "Lösung" == thisObject.myName)
            {
                getWorld().removeObject(thisObject);
            }
    }
    
    
}
