// Plain stand-in for the Greenfoot engine, written for this game only: not the engine itself.
package greenfoot;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * An image read from images/ on the class path, or a blank transparent one to draw on.
 */
public class GreenfootImage
{
    final BufferedImage bild;
    private Color farbe = Color.BLACK;
    private Font schrift = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

    public GreenfootImage(String datei)
    {
        // Only images/ on the class path is searched; Greenfoot's own GreenfootImage also takes an
        // absolute path or a file in the project directory.
        URL url = GreenfootImage.class.getResource("/images/" + datei);
        if (url == null) throw new IllegalArgumentException("Bild nicht gefunden: images/" + datei);
        try
        {
            bild = ImageIO.read(url);
        }
        catch (IOException ex)
        {
            throw new IllegalArgumentException("Bild nicht lesbar: images/" + datei, ex);
        }
    }

    public GreenfootImage(int width, int height)
    {
        bild = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public void setColor(Color farbe)
    {
        this.farbe = farbe;
    }

    public Font getFont()
    {
        return schrift;
    }

    public void setFont(Font schrift)
    {
        this.schrift = schrift;
    }

    public void fillRect(int x, int y, int width, int height)
    {
        Graphics2D g = bild.createGraphics();
        g.setColor(farbe);
        g.fillRect(x, y, width, height);
        g.dispose();
    }

    public void drawString(String text, int x, int y)
    {
        Graphics2D g = bild.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(farbe);
        g.setFont(schrift);
        g.drawString(text, x, y);
        g.dispose();
    }
}
