/*
 * Draws one of two clock images; only the instance named "Vordergrund" advances, turning one
 * degree every maxTime act calls while the game and clock run. The static rotation is shared with
 * the time-left percentage in FileHandling, and at 359 degrees the game ends: the result is
 * written as a timeout, the log is shown and Greenfoot stops.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

public class Level extends Actor
{
    public String myName;
    private GreenfootImage levelImage;
    
    public static double maxTime;     // Anzahl act-Aufrufe pro Zeigerschritt
    public static int rotation;         // Rotation des Zeigers
    
    private double timeBuffer;           // act-Aufrufe seit letzter Rotation
    
    public Level(String mN, double mZ)
    {
        myName = mN;
        if (myName == "Hintergrund")
        {
            levelImage = new GreenfootImage("Level-hg.png");
        }
        else
        {
            levelImage = new GreenfootImage("Level-vg.png");
        }
        setImage(levelImage);
        maxTime = mZ;   // wird in act() von der Zahlenanzahl abhaengig gemacht
        rotation = this.getRotation();
    }
    
    public void act()
    {
        if (Spielfeld.zeitLaeuft && (myName == "Vordergrund") && Spielfeld.GameIsRunning)
        {
            setLevelZeit();
            // Wartezeit pro Zeigerschritt einstellen
            if (Zahlen.zahlenAnzeigen){
                // With 5 numbers shown, maxTime is 100, so one degree takes 100 act calls and a
                // full turn about 35,900.
                maxTime = Spielfeld.anzZahlen * 20;
            } else {
                maxTime = Spielfeld.anzZahlen * 40;
            }                
        }
    }
    public void setLevelZeit()
    {
        if (timeBuffer >= maxTime)
        {
            // The image takes the old value before it is incremented, so the drawn angle trails
            // rotation by one.
            this.setRotation(rotation);
            timeBuffer = 0.0;
            rotation = Math.min(360, rotation + 1);
        }
        timeBuffer = timeBuffer + 1;
        if (this.getRotation() >= 359)
        {
            Spielfeld.levelZeit = 0;
            Spielfeld.GameIsRunning = false;
            rotation = 1;
            timeBuffer = maxTime;
            this.getWorld().addObject(new GameOver(),392,286);
            FileHandling.schreibeErgebnisInDatei(true);
            Spielfeld.timeOut = true;
            FileHandling.readFile();
            Greenfoot.stop();
        }
    }
}
