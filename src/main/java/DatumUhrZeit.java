/*
 * Builds a fixed 140 by 30 label image once, in the constructor: a half-transparent white box
 * shifted two pixels as a shadow, a translucent green box over it, then the given text in bold
 * black.
 */
import greenfoot.Actor;
import greenfoot.GreenfootImage;

import java.awt.Color;
import java.awt.Font;

/*
 * erzeugt ein Info Rahmen mit angezeigtem Datum/Zeit Text
 */

public class DatumUhrZeit extends Actor

{
    public int HEIGHT = 30;
    public int WIDTH = 140;

    public DatumUhrZeit(String Text)
    {
        GreenfootImage image = new GreenfootImage(WIDTH, HEIGHT);
        image.setColor(new Color(255, 255, 255, 128));
        image.fillRect(2, 2, WIDTH, HEIGHT);
        image.setColor(new Color(00, 200, 00, 100));
        image.fillRect(00, 00, WIDTH - 2, HEIGHT - 2);
        Font font = image.getFont();
        // Integer division: (30 / 8) * 5 = 3 * 5 = 15 points.
        font = font.deriveFont(Font.BOLD, (HEIGHT / 8 ) * 5);
        image.setFont(font);
        image.setColor(Color.BLACK);
        image.drawString(Text, 06, HEIGHT/2 + 5);
        setImage(image);
    }

    public void act() 
    {
    }
}
