// Plain stand-in for the Greenfoot engine, written for this game only: not the engine itself.
package greenfoot;

import java.io.IOException;
import java.net.URL;
import java.util.Random;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * What the game asks of the engine during an act cycle: mouse, keys, chance, sound and pace.
 */
public class Greenfoot
{
    private static final Random zufall = new Random();

    /**
     * The mouse event of this cycle, or null when there was none.
     */
    public static MouseInfo getMouseInfo()
    {
        return Ablauf.info;
    }

    /**
     * With null this gives false; Greenfoot returns true for a click anywhere. The same holds for
     * mouseDragged.
     */
    public static boolean mouseClicked(Object objekt)
    {
        return objekt != null && objekt == Ablauf.geklickt;
    }

    public static boolean mouseDragged(Object objekt)
    {
        return objekt != null && objekt == Ablauf.gezogen;
    }

    /**
     * The most recent key pressed since the last call, or null.
     */
    public static String getKey()
    {
        String taste = Ablauf.taste;
        Ablauf.taste = null;
        return taste;
    }

    /**
     * A number from 0 to limit - 1.
     */
    public static int getRandomNumber(int limit)
    {
        return zufall.nextInt(limit);
    }

    /**
     * Plays a file from sounds/ on the class path; on a machine without sound output it is skipped.
     */
    public static void playSound(String datei)
    {
        URL url = Greenfoot.class.getResource("/sounds/" + datei);
        if (url == null) throw new IllegalArgumentException("Ton nicht gefunden: sounds/" + datei);
        AudioInputStream ton;
        try
        {
            ton = AudioSystem.getAudioInputStream(url);
        }
        catch (UnsupportedAudioFileException | IOException ex)
        {
            throw new IllegalArgumentException("Ton nicht lesbar: sounds/" + datei, ex);
        }
        try
        {
            Clip clip = AudioSystem.getClip();
            clip.addLineListener(e -> { if (e.getType() == LineEvent.Type.STOP) clip.close(); });
            clip.open(ton);
            clip.start();
        }
        catch (LineUnavailableException | IllegalArgumentException | IOException ex)
        {
            // keine Tonausgabe auf diesem Rechner
        }
    }

    /**
     * 1 is the slowest, 100 the fastest pace.
     */
    public static void setSpeed(int speed)
    {
        Ablauf.setzeTakt(10 + (100 - speed) / 2);
    }

    /**
     * Shows the world as it is now and waits for the time of that many cycles.
     */
    public static void delay(int zyklen)
    {
        Ablauf.zeigeJetzt();
        try
        {
            Thread.sleep((long) zyklen * Ablauf.takt);
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * No cycle runs after the current one; the window stays open.
     */
    public static void stop()
    {
        Ablauf.laeuft = false;
    }
}
