// Plain stand-in for the Greenfoot engine, written for this game only: not the engine itself.
package greenfoot;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A figure in the world: location, rotation and image. A new actor starts with the image that
 * project.greenfoot names for its class (class.<Name>.image=<file>), or with none.
 */
public abstract class Actor
{
    private static final Properties klassenBilder = new Properties();
    static
    {
        try (InputStream ein = Actor.class.getResourceAsStream("/project.greenfoot"))
        {
            if (ein != null) klassenBilder.load(ein);
        }
        catch (IOException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    World welt;
    int x;
    int y;
    private int rotation;
    private GreenfootImage bild;

    public Actor()
    {
        String datei = klassenBilder.getProperty("class." + getClass().getName() + ".image");
        if (datei != null) bild = new GreenfootImage(datei);
    }

    public void act()
    {
    }

    /**
     * Outside a world this gives the last x; Greenfoot throws IllegalStateException instead.
     */
    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public void setLocation(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getRotation()
    {
        return rotation;
    }

    public void setRotation(int rotation)
    {
        this.rotation = ((rotation % 360) + 360) % 360;
    }

    public GreenfootImage getImage()
    {
        return bild;
    }

    public void setImage(GreenfootImage bild)
    {
        this.bild = bild;
    }

    public World getWorld()
    {
        return welt;
    }
}
