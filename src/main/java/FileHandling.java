/*
 * Keeps a per-player HTML score log. schreibeErgebnisInDatei builds one entry from the shared game
 * state, and writeFile adds it to HighScore/<Spieler>.hsc under the working directory, appending
 * or overwriting by delFile, together with the Schalter.gesucht lines, then empties that list.
 * readFile loads the whole file back and shows it in a scrollable dialog, where the html tags of
 * each entry are stripped so the label sees one HTML block.
 */
import greenfoot.Actor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class FileHandling extends Actor
{
	public static boolean winIsOpen = false;
	public static boolean delFile = false;
    public void act()
    {
    }
    public static void schreibeErgebnisInDatei(boolean Timeout)
    {
        String buf="<html><p/>" + Spielfeld.Spieler + " hat am " + Spielfeld.aktDatum + " folgende Punkte erreicht: " + "richtig: " + getPunkteGut() + " falsch: " + getPunkteFalsch() + "<p/>";
        if (Timeout == true)
        {
            buf = buf + "Zeit ist abgelaufen <p/>";
        }
        else
        {
            double k = Level.rotation;
            // Turns the hand angle into a percentage of time left: rotation 180 gives 180 / 359 *
            // 100 ≈ 50.14, so 100 - 50.14 = 49.86 is truncated to 49.
            k = (k / 359) * 100;
            k = 100 - k;
            int l = (int)k;
            buf = buf + String.valueOf(l) + "% der Zeit sind noch übrig."
                +"Die letzte Spielstärke war: " + String.valueOf(Spielfeld.anzZahlen) +" <p/>";
        }
        writeFile(buf);
    }
    public static String getPunkteGut()
    {
        // Tens and units are counted in separate Smilie fields: 3 tens and 4 units give 34.
        int buf = Smilie.anzGutZehn * 10;
        buf = buf + Smilie.anzGut;
        return String.valueOf(buf);
    }
    public static String getPunkteFalsch()
    {
        int buf = Smilie.anzFalschZehn * 10;
        buf = buf + Smilie.anzFalsch;
        return String.valueOf(buf);
    }
    public static void writeFile(String buf)
    {
        try
        {
            String dir = System.getProperty("user.dir");
            File newDir = new File(dir + "/HighScore/");
            // mkdir creates only the last folder, and its false result when the folder already
            // exists is ignored.
            newDir.mkdir();
            String file = newDir + "/" + Spielfeld.Spieler + ".hsc";
            FileWriter fw;
            // With delFile set the file starts afresh with this entry; otherwise the entry is
            // appended after earlier games.
            if (delFile)
            {
                fw = new FileWriter(file);
            }
            else
            {
                 fw = new FileWriter(file, true);
            }
            fw.append(buf);
            for (String current : Schalter.gesucht)
            {
                fw.append(current + "<p/>");
            }
            fw.append("</html>");
            fw.close();
            // Reached only after a successful write; if an IOException is thrown, the gesucht list
            // keeps its lines.
            removeFileList();
        }
        catch(FileNotFoundException ex)
        {
            System.out.println(ex);
        }
        catch(IOException ex)
        {
            System.out.println(ex);
        }
    }
    public static void readFile()
    {
        char[] buf;
        int len;
        try
        {
            String dir = System.getProperty("user.dir");
            File newDir = new File(dir + "/HighScore/");
            newDir.mkdir();
            String file = newDir + "/" + Spielfeld.Spieler + ".hsc";
            File Datei = new File(file);
            // The buffer is sized from the file length in bytes and filled by a single read call.
            len = (int)Datei.length();
            buf = new char[len];
            FileReader fr = new FileReader(file);
            fr.read(buf);
            fr.close();
            ShowResult(Spielfeld.Spieler, buf);
        }
        catch(FileNotFoundException ex)
        {
            System.out.println(ex);
        }
        catch(IOException ex)
        {
            System.out.println(ex);
        }
    }
    public static void removeFileList()
    {
        Schalter.gesucht.clear();
    }
    public static void ShowResult(String titel, char[] buf)
    {
        JDialog dialog = new JDialog();
        dialog.setTitle(titel);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.setSize(600, 400);
        JPanel panel = new JPanel();    
        dialog.setLocation(200, 100);
        String megaS = "";
        for (Object st : buf)
        {
            megaS = megaS + st;
        }
        // Searching from index 6 keeps the leading <html> at index 0 and removes every later one;
        // the next call removes each </html> found from index 7 on, leaving one open HTML block
        // for the JLabel.
        megaS = FileHandling.eraseString("<html>", megaS, 6);
        megaS = FileHandling.eraseString("</html>", megaS, 7);
        JLabel mL = new JLabel(megaS);
        panel.add(mL);
        JScrollPane scrollPane = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        dialog.add(scrollPane);
        dialog.setVisible(true);
    }
    public static void MsgBox(String titel, String text, int breite, int hoehe)
    {
        JDialog dialog = new JDialog();
        dialog.setTitle(titel);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.setSize(breite, hoehe);
        JPanel panel = new JPanel();    
        dialog.setLocation(200, 100);
        JLabel mL = new JLabel(text);
        panel.add(mL);
        panel.setSize(breite, hoehe);
        JScrollPane scrollPane = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        dialog.add(scrollPane);
        dialog.setVisible(true);
    }
    /**
     * Cuts occurrences of s found at or after abPos; after each cut the search resumes s.length()
     * characters past the cut point in the shortened string. Example: eraseString("</html>",
     * "<html>x</html>", 7) finds index 7 and returns "<html>x".
     */
    public static String eraseString(String s, String inStr, int abPos)
    {
        int pos1 = inStr.indexOf(s, abPos);
        String res = inStr;
        while(pos1 > -1)
        {
            String s1 = res.substring(0, pos1);
            String s2 = res.substring(pos1 + s.length(),res.length());
            res = s1 + s2;
            pos1 = res.indexOf(s, pos1 + s.length());
        }
        return res;
    }
    /**
     * Replaces every occurrence of delStr with rpStr, rescanning from the start after each
     * replacement: replace("a", "b", "aXa") gives "bXb".
     */
    public static String replace(String delStr, String rpStr, String inStr)
    {
        int pos1 = inStr.indexOf(delStr, 0);
        String res = inStr;
        while(pos1 > -1)
        {
            String s1 = res.substring(0, pos1);
            String s2 = res.substring(pos1 + delStr.length(),res.length());
            res = s1 + rpStr + s2;
            pos1 = res.indexOf(delStr, 0);
        }
        return res;
    }
}
