// Plain stand-in for the Greenfoot engine, written for this game only: not the engine itself.
package greenfoot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Runs a world: shows it in a window, runs its act cycles on a timer and takes the mouse and the
 * keys. The window's listeners hand their events to mausGedrueckt, mausGezogen, mausLosgelassen
 * and tasteGedrueckt; tests call the same methods and run the cycles one at a time with zyklus.
 */
public class Ablauf
{
    private static World welt;
    static boolean laeuft;
    static int takt = 30;            // Millisekunden je Zyklus
    private static JPanel flaeche;
    private static Timer timer;

    // Was seit dem letzten Zyklus mit der Maus geschah, und was im laufenden Zyklus gilt.
    private static Actor gedruecktAuf;
    private static int knopf;
    private static Actor neuGeklickt;
    private static Actor neuGezogen;
    private static MouseInfo neueInfo;
    static Actor geklickt;
    static Actor gezogen;
    static MouseInfo info;
    static String taste;

    /**
     * Makes w the world whose cycles run, without a window.
     */
    public static void setWorld(World w)
    {
        welt = w;
        laeuft = true;
        gedruecktAuf = neuGeklickt = neuGezogen = null;
        neueInfo = null;
        taste = null;
    }

    /**
     * Opens the window for w and starts its cycles.
     */
    public static void zeige(World w)
    {
        setWorld(w);
        SwingUtilities.invokeLater(Ablauf::oeffneFenster);
    }

    public static boolean laeuft()
    {
        return laeuft;
    }

    /**
     * One act cycle: the world acts, then each actor still in it, in the order they were added.
     */
    public static void zyklus()
    {
        if (!laeuft) return;
        geklickt = neuGeklickt;
        gezogen = neuGezogen;
        info = neueInfo;
        neuGeklickt = neuGezogen = null;
        neueInfo = null;
        World w = welt;
        w.act();
        for (Actor objekt : new ArrayList<Actor>(w.objekte))
        {
            if (objekt.getWorld() == w) objekt.act();
        }
        geklickt = gezogen = null;
        info = null;
    }

    public static void mausGedrueckt(int x, int y, int button)
    {
        gedruecktAuf = obenAuf(x, y);
        knopf = button;
        neueInfo = new MouseInfo(knopf, 0, y);
    }

    public static void mausGezogen(int x, int y)
    {
        if (gedruecktAuf == null) return;
        neuGezogen = gedruecktAuf;
        neueInfo = new MouseInfo(knopf, 0, y);
    }

    /**
     * A release on the actor that took the press is a click on it.
     */
    public static void mausLosgelassen(int x, int y, int klicks)
    {
        neueInfo = new MouseInfo(knopf, klicks, y);
        if (gedruecktAuf != null && gedruecktAuf == obenAuf(x, y)) neuGeklickt = gedruecktAuf;
        gedruecktAuf = null;
    }

    /**
     * Keeps the key under the name the game compares it with: the typed character, or a word
     * such as "backspace". The names are interned.
     */
    public static void tasteGedrueckt(int code, char zeichen)
    {
        String name = switch (code)
        {
            case KeyEvent.VK_BACK_SPACE -> "backspace";
            case KeyEvent.VK_SPACE -> "space";
            case KeyEvent.VK_ENTER -> "enter";
            case KeyEvent.VK_SHIFT -> "shift";
            case KeyEvent.VK_CONTROL -> "control";
            case KeyEvent.VK_LEFT -> "left";
            case KeyEvent.VK_RIGHT -> "right";
            case KeyEvent.VK_UP -> "up";
            case KeyEvent.VK_DOWN -> "down";
            case KeyEvent.VK_ESCAPE -> "escape";
            case KeyEvent.VK_TAB -> "tab";
            default -> zeichen == KeyEvent.CHAR_UNDEFINED || Character.isISOControl(zeichen)
                ? null : String.valueOf(zeichen).intern();
        };
        if (name != null) taste = name;
    }

    /**
     * The topmost actor whose image holds the point, or null.
     */
    private static Actor obenAuf(int x, int y)
    {
        List<Actor> objekte = welt.objekte;
        for (int i = objekte.size() - 1; i >= 0; i--)
        {
            Actor objekt = objekte.get(i);
            GreenfootImage bild = objekt.getImage();
            if (bild == null) continue;
            int links = objekt.getX() - bild.bild.getWidth() / 2;
            int oben = objekt.getY() - bild.bild.getHeight() / 2;
            if (x >= links && x < links + bild.bild.getWidth() && y >= oben && y < oben + bild.bild.getHeight()) return objekt;
        }
        return null;
    }

    static void setzeTakt(int ms)
    {
        takt = ms;
        if (timer != null) timer.setDelay(takt);
    }

    static void zeigeJetzt()
    {
        if (flaeche != null && SwingUtilities.isEventDispatchThread()) flaeche.paintImmediately(flaeche.getVisibleRect());
    }

    private static void oeffneFenster()
    {
        flaeche = new JPanel()
        {
            @Override
            protected void paintComponent(Graphics g)
            {
                super.paintComponent(g);
                male((Graphics2D) g);
            }
        };
        flaeche.setPreferredSize(new Dimension(welt.breite, welt.hoehe));
        flaeche.setBackground(Color.WHITE);
        MouseAdapter maus = new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                mausGedrueckt(e.getX(), e.getY(), e.getButton());
            }

            @Override
            public void mouseDragged(MouseEvent e)
            {
                mausGezogen(e.getX(), e.getY());
            }

            @Override
            public void mouseReleased(MouseEvent e)
            {
                mausLosgelassen(e.getX(), e.getY(), e.getClickCount());
            }
        };
        flaeche.addMouseListener(maus);
        flaeche.addMouseMotionListener(maus);
        flaeche.setFocusable(true);
        flaeche.setFocusTraversalKeysEnabled(false);
        flaeche.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent e)
            {
                tasteGedrueckt(e.getKeyCode(), e.getKeyChar());
            }
        });
        JFrame fenster = new JFrame(welt.getClass().getName());
        fenster.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        fenster.add(flaeche);
        fenster.pack();
        fenster.setResizable(false);
        fenster.setVisible(true);
        flaeche.requestFocusInWindow();
        timer = new Timer(takt, e ->
        {
            zyklus();
            flaeche.repaint();
            if (!laeuft) timer.stop();
        });
        timer.start();
    }

    /**
     * Each image centred on its actor's location and turned by its rotation; later ones on top.
     */
    private static void male(Graphics2D g)
    {
        for (Actor objekt : welt.objekte)
        {
            GreenfootImage bild = objekt.getImage();
            if (bild == null) continue;
            Graphics2D g2 = (Graphics2D) g.create();
            g2.translate(objekt.getX(), objekt.getY());
            g2.rotate(Math.toRadians(objekt.getRotation()));
            g2.drawImage(bild.bild, -bild.bild.getWidth() / 2, -bild.bild.getHeight() / 2, null);
            g2.dispose();
        }
    }
}
