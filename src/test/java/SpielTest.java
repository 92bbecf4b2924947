import static org.junit.jupiter.api.Assertions.*;

import greenfoot.Ablauf;
import greenfoot.Actor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Spielt das Spiel wie ein Spieler: Klicks, Knauf und Tasten gehen durch den Eingabeweg des
 * Greenfoot-Ersatzes, die act-Zyklen laufen einzeln.
 */
public class SpielTest
{
    @TempDir
    static Path ordner;
    /**
     * The world of the current test; every helper searches it for actors.
     */
    Spielfeld welt;

    @BeforeEach
    void neuesSpiel() throws Exception
    {
        // Was ein frisch gestartetes Programm in den Feldern hat, die Spielfeld nicht zurücksetzt.
        Spielfeld.zahlZiehen = new boolean[] {false,true,false,false,false,false,false};
        // Seven slots so the six displays are addressed as 1 to 6, as lampe(n) and the digit
        // checks below do; the tests leave slot 0 at zero.
        Spielfeld.zifferImFeld = new int[7];
        Spielfeld.wertImFeld = new int[7];
        Spielfeld.zeitLaeuft = false;
        Spielfeld.gesuchteZahl = 0;
        Knauf.knaufIstFrei = true;
        Schalter.gesucht.clear();
        FileHandling.delFile = false;
        Level.rotation = 0;
        // scoreDatei resolves HighScore/<Spieler>.hsc against this directory.
        System.setProperty("user.dir", Files.createTempDirectory(ordner, "spiel").toString());
        welt = new Spielfeld();
        // setWorld also sets laeuft back to true and drops queued input, so cycles run again after
        // a test whose game ended.
        Ablauf.setWorld(welt);
        // The board gets two cycles before any input.
        zyklen(2);
    }

    @AfterEach
    void fensterZu()
    {
        // Closing every window, the game's dialogs included, keeps dialogText from finding texts
        // left over from earlier tests or earlier steps.
        for (Window w : Window.getWindows()) w.dispose();
    }

    // ---- Hilfen ----

    void zyklen(int n)
    {
        for (int i = 0; i < n; i++) Ablauf.zyklus();
    }

    void klick(int x, int y, int knopf)
    {
        Ablauf.mausGedrueckt(x, y, knopf);
        // The third argument is the click count, not the button; the MouseInfo keeps the button
        // from the press, so klick(x, y, 3) is a single right click.
        Ablauf.mausLosgelassen(x, y, 1);
        // Ablauf counts a click only when the release hits the same topmost actor as the press,
        // and the actors see it only in this cycle.
        Ablauf.zyklus();
    }

    void klick(Actor a)
    {
        // Clicks the actor's centre; if a later-added actor covers that point, obenAuf gives the
        // click to that one.
        klick(a.getX(), a.getY(), 1);
    }

    void taste(int code, char zeichen)
    {
        // A key whose code has no name and whose character is undefined or a control character is
        // dropped, so no key reaches the game.
        Ablauf.tasteGedrueckt(code, zeichen);
        // The game reads the key in this cycle through Greenfoot.getKey, which clears it.
        Ablauf.zyklus();
    }

    Schalter schalter(String funktion)
    {
        // Returns the first match or null; the tests use null to see that a switch was removed
        // from the board.
        for (Schalter s : welt.getObjects(Schalter.class)) if (s.myFunction.equals(funktion)) return s;
        return null;
    }

    Schalter lampe(int n)
    {
        for (Schalter s : welt.getObjects(Schalter.class)) if (s.myFunction.equals("Lampe") && s.myValue == n) return s;
        return null;
    }

    void woerter(String... namen)
    {
        for (String name : namen)
        {
            // Names must match exactly, spaces included (" ein" below); a name with no selectable
            // block clicks nothing, and each match takes its own cycle.
            for (TextBlock t : welt.getObjects(TextBlock.class)) if (t.waehlbar && t.myName.equals(name)) klick(t);
        }
    }

    /** Den Knauf herunterziehen, loslassen und warten, bis er zurück ist. */
    void ziehKnauf()
    {
        Knauf k = welt.getObjects(Knauf.class).get(0);
        // Press, drag and release are all queued before one cycle, so that cycle sees the knob as
        // dragged together with the release's MouseInfo at y 270.
        Ablauf.mausGedrueckt(k.getX(), k.getY(), 1);
        Ablauf.mausGezogen(k.getX(), 270);
        Ablauf.mausLosgelassen(k.getX(), 270, 1);
        zyklen(1);
        assertTrue(k.getY() > 250);
        // The limit of 200 cycles keeps a knob that never returns from hanging the test.
        for (int i = 0; i < 200 && (k.getY() >= 190 || Knauf.knaufIsRunning); i++) zyklen(1);
    }

    /** Der grüne Block mit dem gesuchten Zahlwort, oder null. */
    String gesuchtesWort()
    {
        // Takes the first non-selectable block at y 380 as the word block.
        for (TextBlock t : welt.getObjects(TextBlock.class)) if (!t.waehlbar && t.getY() == 380) return t.myName;
        return null;
    }

    /** Die Texte aller offenen Fenster mit diesem Titel. */
    static List<String> dialogTexte(String titel)
    {
        List<String> texte = new ArrayList<String>();
        for (Window w : Window.getWindows())
        {
            // Only visible JDialogs with exactly this title count; several such dialogs give
            // several texts, in Window.getWindows order.
            if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getTitle().equals(titel)) texte.add(labelText(w));
        }
        return texte;
    }

    static String dialogText(String titel)
    {
        List<String> texte = dialogTexte(titel);
        // null when no such dialog is open, which lets a test check that none appeared.
        return texte.isEmpty() ? null : texte.get(0);
    }

    static String labelText(Component c)
    {
        // Depth-first: the first JLabel found gives the text; null when the tree holds none.
        if (c instanceof JLabel) return ((JLabel) c).getText();
        if (c instanceof Container)
        {
            for (Component kind : ((Container) c).getComponents())
            {
                String text = labelText(kind);
                if (text != null) return text;
            }
        }
        return null;
    }

    String scoreDatei() throws Exception
    {
        Path datei = Path.of(System.getProperty("user.dir"), "HighScore", Spielfeld.Spieler + ".hsc");
        // Fails with an IOException when the game wrote no file for the current name.
        return Files.readString(datei, Charset.defaultCharset());
    }

    static int anzahl(String text, String teil)
    {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "a x b x"
        // split on "x" gives three pieces, hence 2. teil is a regular expression.
        return text.split(teil, -1).length - 1;
    }

    // ---- Eine Prüfung je Aufgabe des Spiels ----

    @Test
    void startBautDasSpielfeldAuf()
    {
        // Besides the name block there are 26 selectable word blocks.
        assertEquals(26, welt.getObjects(TextBlock.class).stream().filter(t -> t.waehlbar && !t.myName.equals("Spieler")).count());
        assertEquals(1, welt.getObjects(TextBlock.class).stream().filter(t -> t.myName.equals("Spieler")).count());
        // Only lamp 1 is lit at the start, as zahlZiehen[1] set in neuesSpiel says.
        for (int n = 1; n <= 6; n++) assertSame(n == 1 ? lampe(n).LampeImage2 : lampe(n).LampeImage1, lampe(n).getImage());
        assertEquals(6, welt.getObjects(Zahlen.class).size());
        for (String f : List.of("StartStop", "Return", "StepBack", "HighScore", "HscDel", "Level")) assertNotNull(schalter(f), f);
        assertEquals(1, welt.getObjects(Knauf.class).size());
        assertNotNull(welt.getObjects(Knauf.class).get(0).getImage());
        assertEquals(2, welt.getObjects(Level.class).size());
        assertEquals(1, welt.getObjects(DatumUhrZeit.class).size());

        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy - HH:mm");
        String vorher = format.format(new Date());
        zyklen(welt.WAITTIME + 1);
        // The minute may turn over between the two format calls, so either string is accepted.
        assertTrue(List.of(vorher, format.format(new Date())).contains(Spielfeld.aktDatum));
        assertEquals(1, welt.getObjects(DatumUhrZeit.class).size());
    }

    @Test
    void tastenAendernDenNamen()
    {
        // Backspace takes the last character of "Dein Name". Shift and left are expected to leave
        // the name as it is. The space key arrives as "space" and adds a blank, and 'Ü' is kept as
        // typed under VK_U, which gives "Dein Namo Ü".
        taste(KeyEvent.VK_BACK_SPACE, '\b');
        taste(KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
        taste(KeyEvent.VK_O, 'o');
        taste(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        taste(KeyEvent.VK_SPACE, ' ');
        taste(KeyEvent.VK_U, 'Ü');
        assertEquals("Dein Namo Ü", Spielfeld.Spieler);
        List<TextBlock> namen = welt.getObjects(TextBlock.class).stream().filter(t -> t.myName.equals("Spieler")).collect(Collectors.toList());
        assertEquals(1, namen.size());

        klick(namen.get(0));
        assertTrue(dialogText("Return").contains("BackSpace"));
    }

    @Test
    void lampenSetzenDieAnzahlDerStellen()
    {
        Schalter drei = lampe(3);
        // Lamp 3 is expected to light lamps 1 to 3 and switch on the first three displays.
        klick(drei);
        assertEquals(3, Spielfeld.anzZahlen);
        for (int n = 1; n <= 6; n++)
        {
            assertEquals(n <= 3, Spielfeld.zahlZiehen[n]);
            assertSame(n <= 3 ? drei.LampeImage2 : drei.LampeImage1, lampe(n).getImage());
        }
        klick(schalter("StartStop"));
        ziehKnauf();
        // Once a round is running, a lamp click is expected to leave the count at 3.
        klick(lampe(5));
        assertEquals(3, Spielfeld.anzZahlen);
        assertFalse(Spielfeld.zahlZiehen[5]);
    }

    @Test
    void startBeginntDasSpiel()
    {
        Smilie.anzGut = 4;
        // A preset count and smilie show that the start clears both.
        welt.addObject(new Smilie(true, "gutEins"), 38, 20);
        Schalter start = schalter("StartStop");
        klick(start);
        assertTrue(Spielfeld.GameIsRunning);
        assertSame(start.SchalterImage2, start.getImage());
        assertEquals(0, Smilie.anzGut);
        assertEquals(1, Spielfeld.zahlwortPos);
        assertTrue(welt.getObjects(Smilie.class).isEmpty());
        assertNull(schalter("HighScore"));
        assertNull(schalter("HscDel"));
    }

    @Test
    void knaufZiehtZiffernInDieEingeschaltetenAnzeigen()
    {
        klick(lampe(2));
        klick(schalter("StartStop"));
        klick(schalter("Return"));
        klick(schalter("Return"));
        // After two Return clicks and before any pull, Return and StepBack are expected to be
        // gone.
        assertNull(schalter("Return"));
        assertNull(schalter("StepBack"));
        // -1 marks which displays the pull writes.
        for (int i = 1; i <= 6; i++) Spielfeld.zifferImFeld[i] = -1;

        ziehKnauf();
        for (int i = 1; i <= 6; i++)
        {
            if (i <= 2) assertTrue(Spielfeld.zifferImFeld[i] >= 0 && Spielfeld.zifferImFeld[i] <= 9);
            else assertEquals(0, Spielfeld.zifferImFeld[i]);
        }
        // Display 1 holds the ones and display 2 the tens: digits 7 and 3 give 37.
        assertEquals(Spielfeld.zifferImFeld[1] + 10 * Spielfeld.zifferImFeld[2], Spielfeld.gesuchteZahl);
        assertTrue(Spielfeld.zeitLaeuft);
        assertNotNull(schalter("Return"));
        assertNotNull(schalter("StepBack"));
        zyklen(2 * 20 * 2 + 1);
        assertTrue(Level.rotation > 0);
    }

    @Test
    void wortKlicksBauenDieLoesungszeile()
    {
        klick(schalter("StartStop"));
        woerter("drei", "und", "zwanzig");
        // trim, since the game's texts may carry blanks at their ends (compare the trailing blank
        // in the expected words below).
        assertEquals("drei und zwanzig", Spielfeld.loesungsText.trim());
        assertEquals(1, welt.getObjects(TextBlock.class).stream().filter(t -> t.myName.equals("Lösung")).count());
        assertFalse(Knauf.knaufIstFrei);
    }

    @Test
    void stepBackNimmtDasLetzteWortWeg()
    {
        klick(schalter("StartStop"));
        woerter("drei", "und");
        klick(schalter("StepBack"));
        assertEquals("drei", Spielfeld.loesungsText.trim());
        woerter("vier");
        assertEquals("drei vier", Spielfeld.loesungsText.trim());
    }

    @Test
    void returnZeigtDasWortUndPrueft()
    {
        klick(lampe(2));
        klick(schalter("StartStop"));
        ziehKnauf();
        // Overwriting the digits after the pull fixes the wanted number at 21: slot 1 holds 1 and
        // slot 2 holds 2.
        Spielfeld.zifferImFeld = new int[] {0,1,2,0,0,0,0};
        woerter(" ein", "und", "zwanzig");
        Schalter ret = schalter("Return");
        klick(ret);
        // The expected word keeps its parts apart and ends in a blank.
        assertEquals("ein und zwanzig ", gesuchtesWort());
        assertSame(ret.WeiterImage, ret.getImage());
        assertFalse(Knauf.knaufIstFrei);
        assertNull(schalter("StepBack"));
        // While the answer is shown, a lamp click is expected to change nothing.
        klick(lampe(4));
        assertEquals(2, Spielfeld.anzZahlen);

        Level.rotation = 100;
        klick(ret);
        assertEquals(2, welt.getObjects(Smilie.class).stream().filter(s -> s.myName.equals("gutEins")).count());
        // A right answer is expected to take 30 off the rotation: 100 becomes 70.
        assertEquals(70, Level.rotation);
        assertNull(schalter("Return"));
        assertTrue(Knauf.knaufIstFrei);
        // The log entry writes the wanted word without blanks.
        assertTrue(Schalter.gesucht.get(0).startsWith("RICHTIG:  GESUCHT: einundzwanzig"));

        ziehKnauf();
        Spielfeld.zifferImFeld = new int[] {0,1,2,0,0,0,0};
        woerter("zwei");
        klick(schalter("Return"));
        klick(schalter("Return"));
        // A wrong answer is expected to add five falschEins smilies, against two gutEins for a
        // right one.
        assertEquals(5, welt.getObjects(Smilie.class).stream().filter(s -> s.myName.equals("falschEins")).count());
        assertTrue(Schalter.gesucht.get(1).contains("FALSCH:  GESUCHT: einundzwanzig<p/>.........GEFUNDEN: zwei"));

        // Zwischen zwei Runden dürfen die Lampen wieder umgestellt werden.
        klick(lampe(4));
        assertEquals(4, Spielfeld.anzZahlen);
    }

    @Test
    void levelZeigtSymboleUndVerlangsamtDieUhr()
    {
        Schalter level = schalter("Level");
        klick(level);
        assertFalse(Zahlen.zahlenAnzeigen);
        assertSame(level.Level2, level.getImage());
        klick(schalter("StartStop"));
        zyklen(1);
        // The slower level doubles maxTime from 20 to 40, and clicking Level again restores it.
        assertEquals(40.0, Level.maxTime);
        klick(level);
        assertTrue(Zahlen.zahlenAnzeigen);
        assertEquals(20.0, Level.maxTime);
    }

    @Test
    void ablaufendeZeitBeendetDasSpiel() throws Exception
    {
        klick(schalter("StartStop"));
        // A rotation just below 360 is expected to run out within the next 42 cycles.
        Level.rotation = 358;
        zyklen(2 * 20 + 2);
        assertFalse(Spielfeld.GameIsRunning);
        assertEquals(1, welt.getObjects(GameOver.class).size());
        assertTrue(scoreDatei().contains("Zeit ist abgelaufen"));
        assertTrue(dialogText("Dein Name").contains("Zeit ist abgelaufen"));
        // Game over stops the cycles, so Ablauf.laeuft reads false.
        assertFalse(Ablauf.laeuft());
    }

    @Test
    void stopSchreibtDasErgebnis() throws Exception
    {
        klick(schalter("StartStop"));
        Spielfeld.zifferImFeld = new int[] {0,4,0,0,0,0,0};
        woerter("vier");
        klick(schalter("Return"));
        klick(schalter("Return"));
        Level.rotation = 90;
        klick(schalter("StartStop"));
        String datei = scoreDatei();
        assertTrue(datei.contains("Dein Name hat am "));
        assertTrue(datei.contains("richtig: 1 falsch: 0"));
        assertTrue(datei.contains("74% der Zeit sind noch"));
        // (?s) lets .* cross line breaks, and the single '.' stands in for the umlaut, so the
        // check works whatever encoding the file uses.
        assertTrue(datei.matches("(?s).*Spielst.rke war: 1 <p/>.*"));
        assertTrue(datei.contains("RICHTIG:  GESUCHT: vier<p/>.........GEFUNDEN: vier"));
        assertFalse(Spielfeld.GameIsRunning);
        assertNotNull(schalter("HighScore"));
        assertNotNull(schalter("HscDel"));
    }

    @Test
    void highScoreZeigtAlleSpieleDesSpielers()
    {
        for (int i = 0; i < 2; i++)
        {
            klick(schalter("StartStop"));
            klick(schalter("StartStop"));
        }
        klick(schalter("HighScore"));
        // Two start/stop rounds give two entries in the file.
        assertEquals(2, anzahl(dialogText("Dein Name"), "Dein Name hat am"));

        fensterZu();
        // The name becomes "Dein Namex", for which no file was written.
        taste(KeyEvent.VK_X, 'x');
        // Der erste Klick schaltet die Taste zurück, der zweite liest die Datei.
        klick(schalter("HighScore"));
        klick(schalter("HighScore"));
        assertNull(dialogText("Dein Namex"));
    }

    @Test
    void hscDelUeberschreibtOderHaengtAn() throws Exception
    {
        klick(schalter("StartStop"));
        klick(schalter("StartStop"));
        klick(schalter("HscDel"));
        // HscDel toggles FileHandling.delFile.
        assertTrue(FileHandling.delFile);
        klick(schalter("StartStop"));
        klick(schalter("StartStop"));
        // While delFile is true, the next result replaces the file, so one entry is left.
        assertEquals(1, anzahl(scoreDatei(), "hat am"));

        klick(schalter("HscDel"));
        assertFalse(FileHandling.delFile);
        klick(schalter("StartStop"));
        klick(schalter("StartStop"));
        // With delFile false again, results are appended: 1 + 1 = 2 entries.
        assertEquals(2, anzahl(scoreDatei(), "hat am"));
    }

    @Test
    void rechtsklickZeigtDieHilfe()
    {
        for (Schalter s : List.of(schalter("StartStop"), lampe(2), schalter("HighScore"), schalter("HscDel"), schalter("StepBack"), schalter("Return"), schalter("Level")))
        {
            // Button 3 is a right click on each switch.
            klick(s.getX(), s.getY(), 3);
        }
        assertTrue(dialogText("Start / Stop").contains("START"));
        assertTrue(dialogText("Lampen").contains("Lampen"));
        assertTrue(dialogText("Schritt zurück").contains("Zahlwort"));
        assertTrue(dialogText("Return").contains("WEITER"));
        assertTrue(dialogText("Spielstärke").contains("Spielstärke"));
        List<String> highscore = dialogTexte("Highscore");
        // HighScore and HscDel both open a dialog titled "Highscore", each with its own text.
        assertEquals(2, highscore.size());
        assertTrue(highscore.stream().anyMatch(t -> t.contains("Linksklick")));
        assertTrue(highscore.stream().anyMatch(t -> t.contains("Kreuz")));
        // None of the right clicks is expected to start a game.
        assertFalse(Spielfeld.GameIsRunning);
    }

    // ---- Die Regeln, auf denen die Aufgaben ruhen ----

    @Test
    void returnErwartetDasDeutscheZahlwort()
    {
        Object[][] faelle = {
            {0, "null"}, {1, "eins "}, {10, "zehn "}, {11, "elf "}, {12, "zwölf "}, {17, "sieb zehn "},
            {21, "ein und zwanzig "}, {100, "ein hundert "}, {1000, "ein tausend "}, {2000, "zwei tausend "},
            {11000, "elf tausend "}, {12000, "zwölf tausend "}, {21000, "ein und zwanzig tausend "},
            {40000, "vierzig tausend "}, {100000, "ein hundert tausend "},
            {217385, "zwei hundert sieb zehn tausend drei hundert fünf und achtzig "}};
        for (Object[] fall : faelle)
        {
            int zahl = (Integer) fall[0];
            // Slots 1 to 6 take the digits from the ones upwards: 217385 fills them with 5, 8, 3,
            // 7, 1, 2.
            for (int i = 1; i <= 6; i++, zahl /= 10) Spielfeld.zifferImFeld[i] = zahl % 10;
            Schalter ret = new Schalter("Return", 0);
            // A new Return switch each round.
            welt.addObject(ret, 737, 313);
            klick(ret);
            assertEquals(fall[1], gesuchtesWort(), "Zahl " + fall[0]);
            welt.removeObject(ret);
            // Removing the switch and the non-selectable blocks leaves gesuchtesWort only this
            // round's word next time.
            for (TextBlock t : welt.getObjects(TextBlock.class)) if (!t.waehlbar) welt.removeObject(t);
        }
    }

    @Test
    void zehnSmiliesWerdenZuEinemZehnerSmilie() throws Exception
    {
        klick(lampe(2));
        klick(schalter("StartStop"));
        // Presetting 9 and 9 expects 9 + 2 = 11 right and 9 + 5 = 14 wrong. That shows as one
        // ten-smilie with 1 and 4 single ones, each single one to the right of its ten.
        Smilie.anzGut = 9;
        Smilie.anzFalsch = 9;
        Spielfeld.zifferImFeld = new int[] {0,4,0,0,0,0,0};
        woerter("vier");
        klick(schalter("Return"));
        klick(schalter("Return"));
        ziehKnauf();
        Spielfeld.zifferImFeld = new int[] {0,4,0,0,0,0,0};
        woerter("zwei");
        klick(schalter("Return"));
        klick(schalter("Return"));

        for (String[] art : new String[][] {{"gutZehn", "gutEins", "1"}, {"falschZehn", "falschEins", "4"}})
        {
            List<Smilie> zehner = welt.getObjects(Smilie.class).stream().filter(s -> s.myName.equals(art[0])).collect(Collectors.toList());
            List<Smilie> einer = welt.getObjects(Smilie.class).stream().filter(s -> s.myName.equals(art[1])).collect(Collectors.toList());
            assertEquals(1, zehner.size(), art[0]);
            assertEquals(Integer.parseInt(art[2]), einer.size(), art[1]);
            for (Smilie eins : einer) assertTrue(eins.getX() > zehner.get(0).getX());
        }
        klick(schalter("StartStop"));
        assertTrue(scoreDatei().contains("richtig: 11 falsch: 14"));
    }

    @Test
    void eineLeereAntwortIstFalsch()
    {
        klick(schalter("StartStop"));
        // All displays at zero and no word clicked.
        Spielfeld.zifferImFeld = new int[7];
        klick(schalter("Return"));
        klick(schalter("Return"));
        assertEquals("keine Lösung gefunden", Spielfeld.loesungsText);
        // The log entry for an empty answer starts with a blank.
        assertTrue(Schalter.gesucht.get(0).startsWith(" FALSCH:  GESUCHT: null"));
        assertEquals(6, welt.getObjects(Smilie.class).size());
        // Two empty strings are expected not to count as equal.
        assertFalse(new Schalter("Return", 0).istGleich("", ""));
    }
}
