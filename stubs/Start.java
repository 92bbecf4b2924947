import greenfoot.Ablauf;

/**
 * Startet das Spiel: baut das Spielfeld und übergibt es dem Greenfoot-Ersatz in stubs/greenfoot,
 * der das Fenster öffnet und die act-Zyklen laufen lässt.
 */
public class Start
{
    public static void main(String[] args)
    {
        Ablauf.zeige(new Spielfeld());
    }
}
