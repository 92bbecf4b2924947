import greenfoot.Actor;
import greenfoot.Greenfoot;

/**
 * Spielende: spielt beim Erzeugen den Big-Ben-Gong ab.
 * 
 */
public class GameOver extends Actor
{
    /**
     * The sound plays once, when the object is created.
     */
    public GameOver()
    {
        Greenfoot.playSound("BigBen.WAV");
    }

    public void act() 
    {
    }    
}
