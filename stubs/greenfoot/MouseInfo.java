// Plain stand-in for the Greenfoot engine, written for this game only: not the engine itself.
package greenfoot;

/**
 * The mouse event of the current act cycle: button 1 is the left one, 3 the right one.
 */
public class MouseInfo
{
    private final int knopf;
    private final int klicks;
    private final int y;

    MouseInfo(int knopf, int klicks, int y)
    {
        this.knopf = knopf;
        this.klicks = klicks;
        this.y = y;
    }

    public int getButton()
    {
        return knopf;
    }

    public int getClickCount()
    {
        return klicks;
    }

    public int getY()
    {
        return y;
    }
}
