/*
 * Implements every clickable control on the game screen as one actor whose role is chosen by the
 * string passed to the constructor: start/stop, the digit lamps, step back, return/weiter,
 * highscore, highscore deletion mode and level. Each act cycle polls the mouse. A right click
 * shows a help box through FileHandling.MsgBox, and any other click runs the role's action.
 * Toggling controls keep their state in the image they currently show. Most game state lives in
 * static fields of Spielfeld, Smilie, Knauf, Level and Zahlen, which this class reads and resets,
 * and the Return control checks the built number word against the solution text.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;
import greenfoot.MouseInfo;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class Schalter extends Actor
{
  /**
   * Indexed by a single digit value in getZahlwort, so einer[3] is drei; a digit of 1 bypasses
   * this array in favour of "ein" before hundert, tausend or a tens word.
   */
  public String[] einer = {"null","eins","zwei","drei","vier","fünf","sechs","sieben","acht","neun","zehn","elf","zwölf"};    
  /**
   * Indexed by a tens digit, e.g. zehner[4] is vierzig; getZahlwort uses it both for the tens
   * place and for the ten-thousands place.
   */
  public String[] zehner = {"null","zehn","zwanzig","dreißig","vierzig","fünfzig","sechzig","siebzig","achtzig","neunzig"}; 
    
  /**
   * Each role has its own images; for toggling roles the image currently set is the control's
   * state, compared by reference with getImage(), which works because handlers set these very
   * instances.
   */
  public GreenfootImage SchalterImage1;
  public GreenfootImage SchalterImage2;
  public GreenfootImage LampeImage1;
  public GreenfootImage LampeImage2;
  public GreenfootImage StepBack1;
  public GreenfootImage StepBack2;
  public GreenfootImage ReturnImage1;
  public GreenfootImage ReturnImage2;
  public GreenfootImage WeiterImage;
  public GreenfootImage HighScore1;
  public GreenfootImage HighScore2;
  public GreenfootImage HscDel1;
  public GreenfootImage HscDel2;
  public GreenfootImage Level1;
  public GreenfootImage Level2;
  /**
   * Role selector compared against string literals throughout; it decides the starting image and
   * which branch of callMouse runs.
   */
  public String myFunction;
  /**
   * Role-specific number: for a lamp it is its position and so the digit count it selects, for
   * StepBack and Return it is handed to the Lösung TextBlock.
   */
  public int myValue;
  private Color gruen = new Color(  0, 255,   0, 255);
  public int anzZahlen;
  /**
   * Display phase shared by all controls: 1 after a Return control is created or a check finishes,
   * 2 while the built word is shown and WEITER waits; lamps react only at 1 with the clock
   * stopped, or when the game is stopped.
   */
  public static int LoesungAnzeigen;
  /**
   * Answer log shared by all instances, one RICHTIG or FALSCH line appended per completed check.
   */
  public static List<String> gesucht = new ArrayList<String>();
  public static List<String> gefunden = new ArrayList<String>();
          
  
  
  /**
   * Loads every image whatever the role, so any handler can compare against them, then stores role
   * and value and picks the starting image.
   */
  public Schalter (String mF, int mV)
  {
    SchalterImage1 = new GreenfootImage("Taste-Start.png");
    SchalterImage2 = new GreenfootImage("Taste-Stop.png");  
    StepBack1 = new GreenfootImage("Taste-StepBack1.png");  
    StepBack2 = new GreenfootImage("Taste-StepBack2.png");      
    LampeImage1 = new GreenfootImage("Lampe-aus.png");
    LampeImage2 = new GreenfootImage("Lampe-ein.png");
    ReturnImage1 = new GreenfootImage("Taste-Return1.png");
    ReturnImage2 = new GreenfootImage("Taste-Return2.png");  
    WeiterImage = new GreenfootImage("Taste-weiter.png");     
    HighScore1 = new GreenfootImage("HighScore1.png");  
    HighScore2 = new GreenfootImage("HighScore2.png");        
    HscDel1 = new GreenfootImage("HscDel1.png");  
    HscDel2 = new GreenfootImage("HscDel2.png");        
    Level1 = new GreenfootImage("leicht.png");  
    Level2 = new GreenfootImage("schwer.png");      
    
    myFunction = mF;
    myValue = mV;
    // The current image doubles as the state of the toggling controls, so each role has to start
    // on the image of its state for the click handlers to read it correctly: the first one, and for
    // HscDel the one of FileHandling.delFile, which outlives the control that Stop adds again.
    if (mF == "StartStop") setImage(SchalterImage1);
    if (mF == "Lampe")
    {
      // A lamp created with value 1 starts lit and all others dark; setLampen later sets them from
      // Spielfeld.anzZahlen.
      if (myValue == 1) setImage(LampeImage2);
      else setImage(LampeImage1);
    }
    if (mF == "StepBack") setImage(StepBack1); 
    if (mF == "Return") 
    {
      setImage(ReturnImage1);
      // Creating a Return control resets the shared phase to 1, so lamps are changeable again
      // until it is clicked.
      LoesungAnzeigen = 1;
    }
    if (mF == "HighScore") setImage(HighScore1); 
    if (mF == "HscDel") setImage(FileHandling.delFile ? HscDel2 : HscDel1); 
    if (mF == "Level") setImage(Level1); 
  }  
  
  @Override
  public void act() 
  {
    callMouse();
  }    
  
  
  public void callMouse()
  {
    // button stays 0 unless this actor was clicked this cycle, so without a click neither branch
    // below does anything.
    int button = 0;
    MouseInfo mouse = Greenfoot.getMouseInfo(); 
    if(Greenfoot.mouseClicked(this))
    {
      button = mouse.getButton();  
    }
    // Button 3 is the right mouse button in Greenfoot; every role answers it with a 500 by 200
    // help dialog and changes no state.
    if (button == 3)
    {
      // rechte Maustaste: Hilfetext anzeigen
      if (myFunction == "StartStop")
      {
        String text = "<html>Ein Klick auf START startet das Spiel, und der Taster ändert sich in STOP.<p/>" +
                          " Bei Klick auf STOP wird das Spiel angehalten, der Highscore geschrieben und alles zurückgesetzt.<p/>" +
                          " Bei STOP kann die Anzahl der Stellen durch Klick auf die Lampen verändert werden.<p/>" +
                          " Durch herunterziehen des Knaufs (Smilie mit der Winkehand) wird eine neue Zahl gezogen.</html>";  
        FileHandling.MsgBox("Start / Stop",text,500,200);           
      }
      
      if (myFunction == "HighScore")
      {
        // Highscore Lesen
        String text = "<html>Wird nur angezeigt wenn das Spiel angehalten ist<p/>" +
                          " Ein Linksklick öffnet ein Fenster mit dem Highscore eines Spielers.</html>";
        FileHandling.MsgBox("Highscore",text,500,200);
      }
     
      if (myFunction == "Lampe") 
      {
        String text = "<html>Ein Klick auf die Lampen setzt die Anzahl der Stellen<p/>" +
                          " die gezogen werden sollen.<p/>" +
                          " Je mehr Lampen brennen, desto mehr Smilies für RICHTIG gibt es<p/>" +                  
                          " und desto langsamer läuft die Spielzeit ab.<p/>" +
                          " Je weniger Lampen brennen, desto mehr Smilies für FALSCH gibt es.<p/>" + 
                          " Die Anzahl der Ziffer, die gezogen werden sollen,<p/>" +  
                          " können nur verändert werden wenn das Ergenis ermittelt, <p/>" + 
                          " und der Knauf noch nicht gezogen wurde, oder das Spiel auf STOP steht.</html>";  
        FileHandling.MsgBox("Lampen",text,500,200);
      }      
      
      if (myFunction == "HscDel")
      {
        // Highscore Löschen
        String text = "<html>Wenn das Kreuz grün ist, werden die Ergebnisse im Highscore angehängt.<p/>" +
                          " Ist das Kreuz rot, so werden alle alten Einträge überschrieben.</html>";
        FileHandling.MsgBox("Highscore",text,500,200);
      }      
      
      if (myFunction == "StepBack")
      {
        // Löscht das zu letzt angeklickte Zahlwort
        String text = "<html>Löscht das zuletzt angeklickte Zahlwort aus dem Lösungstext.<p/> </html>";
        FileHandling.MsgBox("Schritt zurück",text,500,200);
      }      
     
      if (myFunction == "Return")
      {
        // Übernehme zusammengebautes Wort
        String text = "<html>Übernimmt das zusammengebaute Zahlwort und prüft das Ergebnis.<p/>" +
                          " Der Taster wechselt sein Aussehen in WEITER.<p/>" +
                          " Der Knauf ist gesperrt, ebenso die Lampen.<p/>" +                      
                          " Wird WEITER angeklickt so werden im Lösungstext alle Leerstellen entfernt.<p/>" +
                          " Ab jetzt ist der Knauf wieder frei.<p/>" +
                          " Bevor der Knauf gezogen wird, können die Anzahl der Zahlen, durch Klick auf die Lampen <p/>" + 
                          " verändert werden.</html>";  
        FileHandling.MsgBox("Return",text,500,200);                    
      }      
     
      if (myFunction == "Level")
      {
        // Stärke des Spiels umstellen
        String text = "<html>Schaltet die Spielstärke um.<p/>" +
                          " Wird die Feder angezeigt, so werden Zahlen angezeigt.<p/>" +
                          " Wird die Gewichthantel angezeigt, so werden Symbole anstelle der Zahlen angezeigt.<p/>" +                      
                          " In diesem Fall vergeht die Spielzeit langsamer.</html>";
        FileHandling.MsgBox("Spielstärke",text,500,200);
      }      
    }
    else
    {
      // Left and middle clicks arrive here, since the right button was handled above.
      if(Greenfoot.mouseClicked(this))
      {
        // andere Maustasten
        if (myFunction == "StartStop")
        {
          // Starting clears the result text, counters, word slots and all smilies, then marks the
          // game running, frees the knob and removes the highscore controls for the duration of
          // play.
          if (getImage() == SchalterImage1) 
          {
            removeResult();
            removeAllVariables();   
            removeAllSmilies();            
            setImage(SchalterImage2);            
            // checkResult lowers Level.rotation by 30 per correct answer, so each game starts it
            // again from 0.
            Level.rotation = 0;
            // Must follow removeAllVariables, which sets GameIsRunning to false.
            Spielfeld.GameIsRunning = true;   
            Knauf.knaufIstFrei = true;  
            hideSwitch("HighScore");            
            hideSwitch("HscDel");            
          }  
          else 
          {
            // Stopping writes the result through FileHandling, resets the variables and recreates
            // the highscore and delete controls; the new HscDel takes its image from
            // FileHandling.delFile.
            setImage(SchalterImage1); 
            Spielfeld.GameIsRunning = false; 
            FileHandling.schreibeErgebnisInDatei(false);
            removeAllVariables();   
            getWorld().addObject(new Schalter("HighScore",0),737,190); 
            getWorld().addObject(new Schalter("HscDel",0),737,240); 
          } 
        }
        if (myFunction == "Lampe") 
        {
          // && binds tighter than ||, so a lamp click counts either while the game is stopped or
          // while the clock is halted with the phase at 1.
          if ((!Spielfeld.zeitLaeuft) && (LoesungAnzeigen == 1) || !Spielfeld.GameIsRunning)
          {
            Spielfeld.anzZahlen = myValue;
            setLampen();
          }  
        }
        
        if ("StepBack" == myFunction)
        {  
          // Shows the pressed image, drops the last word, rebuilds loesungsText and redraws the
          // Lösung line; Greenfoot.delay(50) pauses the scenario so the pressed image is visible
          // before it is reset.
          setImage(StepBack2);        
          // Letztes Zahlwort löschen
          removeLastZahlwort();
          removeResult();
          builtZahlwort();
          getWorld().addObject(new TextBlock("Lösung",myValue,800,35,false,Color.WHITE),400,420); 
          Greenfoot.delay(50);
          setImage(StepBack1);
        }
        
        if ("Return" == myFunction)
        { 
          // Halting the clock first means the lamp condition depends only on the phase that
          // checkResult sets.
          Spielfeld.zeitLaeuft = false;
          checkResult();         
        }
        if ("HighScore" == myFunction)
        {
          // Highscore
          if (getImage() == HighScore1) 
          {
            // HighScore1 means closed: this click switches to HighScore2 and opens the reader; the
            // next click only flips the image back.
            setImage(HighScore2); 
            FileHandling.readFile();
          }  
          else setImage(HighScore1); 
        }  
        
        if ("HscDel" == myFunction)
        {
          // HighScore Löschen
          if (getImage() == HscDel1) 
          {
            // The flag follows the image, HscDel2 meaning delFile true, which lets the constructor
            // restore the image after Stop recreates this control.
            setImage(HscDel2); 
            FileHandling.delFile = true;
          }  
          else 
          {
            setImage(HscDel1); 
            FileHandling.delFile = false;
          } 
        }  
        
        if ("Level" == myFunction)
        {
          // Level umschalten
          if (getImage() == Level1) 
          {
            // Level2 hides the digits by clearing Zahlen.zahlenAnzeigen; Level1 shows them again.
            setImage(Level2); 
            Zahlen.zahlenAnzeigen = false;
          }  
          else 
          {
            setImage(Level1); 
            Zahlen.zahlenAnzeigen = true;
          } 
        }        
      }
    }      
  }  
  
  /**
   * Clears the word slot at zahlwortPos - 1, not below 0, and moves zahlwortPos to that index.
   * Example: position 3 clears slot 2 and sets the position to 2; at position 0 slot 0 is cleared
   * and the position stays 0.
   */
  private void removeLastZahlwort()
  {
    int i = Math.max(0, Spielfeld.zahlwortPos - 1);
    if (Spielfeld.zahlwortPos > 0) 
    {
      while ((Spielfeld.gezogenesZahlwort[i] != "") && (i < 0)) 
      {
        i = Math.max(0, i--);
      }
    } else i = 0;
    Spielfeld.gezogenesZahlwort[i] = "";
    Spielfeld.zahlwortPos = i;
  }  
  
  /**
   * Removes every TextBlock named Lösung, the solution line, so it is not drawn twice when rebuilt
   * or when a game starts.
   */
  private void removeResult()
  {
    List<TextBlock> allObjects = getWorld().getObjects(TextBlock.class);
    for (TextBlock thisObject : allObjects) 
    {
      if ("Lösung" == thisObject.myName) getWorld().removeObject(thisObject);
    }      
  }  
  
  /**
   * Removes all controls of the given role, e.g. the highscore pair at start, StepBack after the
   * first Return click and Return after the check.
   */
  private void hideSwitch(String mF)
  {   
    List<Schalter> allObjects = getWorld().getObjects(Schalter.class);
    for (Schalter thisObject : allObjects) 
    { 
      if ( (thisObject != null) && (mF == thisObject.myFunction) ) 
      {
        getWorld().removeObject(thisObject);
      }  
    }       
  }    
  
  /**
   * Joins word slots 0 through zahlwortPos, each followed by a space, into Spielfeld.loesungsText;
   * empty slots still add their space, which spaceOut strips before comparing.
   */
  private void builtZahlwort()
  {   
    Spielfeld.loesungsText = "";
    for (int i=0;i<=Spielfeld.zahlwortPos;i++) Spielfeld.loesungsText = Spielfeld.loesungsText + Spielfeld.gezogenesZahlwort[i] + " ";        
  }    
  
  /**
   * Walks every lamp in world order: each is darkened and a zahlZiehen slot counted up from 1 is
   * cleared, then lamps whose value is at most anzZahlen are lit and their own slot set. Example
   * with anzZahlen 3 and five lamps: slots 1 to 5 cleared, then lamps 1 to 3 lit and slots 1 to 3
   * true.
   */
  public void setLampen()
  {  
    int n = 1;
    List<Schalter> allObjects = getWorld().getObjects(Schalter.class);
    for (Schalter thisObject : allObjects) 
    {
      if (thisObject.myFunction == "Lampe")
      {
        thisObject.setImage(LampeImage1);
        Spielfeld.zahlZiehen[n] = false;
        n++;
        
        if (thisObject.myValue <= Spielfeld.anzZahlen) 
        {      
          thisObject.setImage(LampeImage2);          
          Spielfeld.zahlZiehen[thisObject.myValue] = true;                              
        }          
      }
    } 
  }    
  
  /**
   * Two-step handler of the Return control. The first click shows the built word in green, sets
   * phase 2, turns the button into WEITER, locks the knob and removes StepBack; the second click
   * redraws both lines without spaces, compares them, awards smilies, logs the result and removes
   * this control.
   */
  private void checkResult()
  {
    if ( getImage() == ReturnImage1)
    {
      // Zusammengebautes Wort als gesucht speichern
      setImage(ReturnImage2);
      String gesuchtesZahlwort = getZahlwort();

      // Zusammengebautes Wort als gesucht anzeigen
      getWorld().addObject(new TextBlock(gesuchtesZahlwort,0,800,35,false,gruen),400,380);
      LoesungAnzeigen = 2;

      // "WEITER" - Taster anzeigen
      setImage(WeiterImage); 
      Knauf.knaufIstFrei = false; 
      hideSwitch("StepBack");
    }
    else
    {
      // Resultat prüfen
      removeErgebnis();
      // Spaces are stripped so the split into words does not matter, e.g. "drei und zwanzig "
      // becomes dreiundzwanzig.
      String gesuchtesZahlwort = spaceOut(getZahlwort());      
      getWorld().addObject(new TextBlock(gesuchtesZahlwort,0,800,35,false,gruen),400,380);

      // An empty solution becomes a fixed message containing spaces, which can never equal the
      // space-free built word, so the answer counts as wrong.
      if (Spielfeld.loesungsText.length() > 0 )
      {
        Spielfeld.loesungsText = spaceOut(Spielfeld.loesungsText);
      }
      else Spielfeld.loesungsText = "keine Lösung gefunden";

      // Loesungstext anzeigen
      getWorld().addObject(new TextBlock("Lösung",myValue,800,35,false,Color.WHITE),400,420);

      // Wort prüfen
      LoesungAnzeigen = 1;
      Knauf.knaufIstFrei = true;  
      if (istGleich(gesuchtesZahlwort,Spielfeld.loesungsText)) 
      {
        Greenfoot.playSound("hooray.wav");
        // A correct answer gives one smilie per digit drawn, each 38 pixels right of the last at y
        // 20, with an extra 10-pixel gap after the fifth.
        for (int i=0;i<Spielfeld.anzZahlen;i++)
        {
          // Smilie für Richtig
          Smilie.gutEinsPos += 38;
          getWorld().addObject(new Smilie(true,"gutEins"), Smilie.gutEinsPos, 20);

          // Nach dem fünften Smilie eine Lücke lassen
          Smilie.anzGut++;
          if(Smilie.anzGut == 5) Smilie.gutEinsPos += 10;      
        }

        gesucht.add("RICHTIG:  GESUCHT: " + gesuchtesZahlwort + "<p/>.........GEFUNDEN: " + Spielfeld.loesungsText);              
        // Each correct answer turns Level back by 30, but not below 0.
        Level.rotation = Math.max(0, Level.rotation - 30);
        // Smilie_Einer vorhanden? dann Prüfen 
        checkSmilies(true);
      }
      else
      {
        Greenfoot.playSound("Donner.wav");
        // A wrong answer gives 7 - anzZahlen smilies, e.g. 6 for one digit and 1 for six, so fewer
        // lamps cost more.
        for (int i=0;i<7-Spielfeld.anzZahlen;i++)        
        {
          // falschEins anzeigen
          Smilie.falschEinsPos += 38;
          getWorld().addObject(new Smilie(false,"falschEins"),Smilie.falschEinsPos, 70);
          Smilie.anzFalsch++;
          if(Smilie.anzFalsch == 5) Smilie.falschEinsPos += 10;              
        } 
        gesucht.add(" FALSCH:  GESUCHT: " + gesuchtesZahlwort + "<p/>.........GEFUNDEN: " + Spielfeld.loesungsText);              
        // Smilie_Einer vorhanden? dann Prüfen 
        checkSmilies(false);
      }
      hideSwitch("Return");
    }
  }
  
  /**
   * Compares character by character but returns false when either string is empty, so two empty
   * strings do not match.
   */
  public boolean istGleich(String s1, String s2)
  {
    if ((s1.length() == 0) || (s2.length() == 0)) return(false);
    if (s1.length() != s2.length()) return(false);
    for (int i = 0; i< s1.length(); i++)
    {
        if (s1.charAt(i) != s2.charAt(i)) return(false);
    }
    return(true);    
  }      
  
  /**
   * Zeroes Spielfeld.wertImFeld slots 1 through 6; slot 0 is left as it is.
   */
  private void resetWerte()
  {   
    for (int i = 1; i < 7; i++)
    {
      Spielfeld.wertImFeld[i] = 0;
    }
  }
    
  /**
   * Clears word slots 1 through zahlwortMax inclusive; slot 0 is kept.
   */
  private void resetLoesungsworte()
  {   
    for (int i = 1; i <= Spielfeld.zahlwortMax; i++)
    {
      Spielfeld.gezogenesZahlwort[i] = "";
    }
  }  
  
  /**
   * Searches the first 26 entries of Spielfeld.zahlWort by reference comparison and returns the
   * value of the last match, or -2 if none matches.
   */
  private int getValue(String Wort)
  {
    int result = -2;
    for (int n=0;n<=25;n++) if (Spielfeld.zahlWort[n] == Wort) result = Spielfeld.zahlWert[n];    
    return (result);
  } 
  
  
  /**
   * Builds the German number word from Spielfeld.zifferImFeld, where index 1 holds the ones digit
   * and index 6 the hundred-thousands, with words separated by spaces. Ones go before tens joined
   * by und, 11 and 12 become elf and zwölf, and 17 uses sieb. Example: indices 3, 2, 1 holding 4,
   * 2, 3 give "vier hundert drei und zwanzig ".
   */
  private String getZahlwort()
  {   
    String buf = "";
    if (Spielfeld.zifferImFeld[6] > 0)
    {
      if (Spielfeld.zifferImFeld[6] == 1) buf = "ein ";
      else buf = einer[Spielfeld.zifferImFeld[6]] + " ";
      buf = buf + "hundert ";
    }    
    // Ten-thousands follow the same rules as the tens block with tausend appended; if only the
    // hundred-thousands digit is set, the last branch adds a bare tausend, e.g. 300000 gives "drei
    // hundert tausend ".
    if (Spielfeld.zifferImFeld[5] > 0)
    {  
      // Example 17000: index 4 is 7 and index 5 is 1, giving "sieb zehn tausend ".
      if (Spielfeld.zifferImFeld[4] == 1 && Spielfeld.zifferImFeld[5] == 1) buf = buf + "elf tausend ";
      else if (Spielfeld.zifferImFeld[4] == 2 && Spielfeld.zifferImFeld[5] == 1) buf = buf + "zwölf tausend ";
      else if (Spielfeld.zifferImFeld[4] > 0)    
      {  
        if (Spielfeld.zifferImFeld[4] == 1) buf = buf + "ein ";
        else if (Spielfeld.zifferImFeld[4] == 7 && Spielfeld.zifferImFeld[5] == 1) buf = buf + "sieb ";
        else buf = buf + einer[Spielfeld.zifferImFeld[4]] + " ";   
        if (Spielfeld.zifferImFeld[5] == 1) buf = buf + zehner[Spielfeld.zifferImFeld[5]] + " tausend "; 
        else buf = buf + "und " + zehner[Spielfeld.zifferImFeld[5]] + " tausend "; 
      }
      else buf = buf + zehner[Spielfeld.zifferImFeld[5]] + " tausend ";
    }
    else if (Spielfeld.zifferImFeld[4] > 0) 
    {
      if (Spielfeld.zifferImFeld[4] == 1) buf = buf + "ein tausend ";
      else buf = buf + einer[Spielfeld.zifferImFeld[4]] + " tausend ";
    }
    else if (Spielfeld.zifferImFeld[5] == 0 && Spielfeld.zifferImFeld[4] == 0 && Spielfeld.zifferImFeld[6] > 0) buf = buf + "tausend ";
    
    // Hunderter
    if (Spielfeld.zifferImFeld[3] > 0)
    {
      if (Spielfeld.zifferImFeld[3] == 1) buf = buf + "ein ";
      else buf = buf + einer[Spielfeld.zifferImFeld[3]] + " ";
      buf = buf + "hundert ";
    }  

    
    // Zehner + Einer
    if (Spielfeld.zifferImFeld[2] > 0) 
    {
      // Examples: 21 gives "ein und zwanzig ", 16 gives "sechs zehn ", 12 gives "zwölf ".
      if (Spielfeld.zifferImFeld[2] == 1 && Spielfeld.zifferImFeld[1] == 1) buf = buf + "elf ";
      else if (Spielfeld.zifferImFeld[1] == 2 && Spielfeld.zifferImFeld[2] == 1) buf = buf + "zwölf ";
      else if (Spielfeld.zifferImFeld[1] > 0)    
      {  
        if (Spielfeld.zifferImFeld[1] == 1) buf = buf + "ein ";
        else if (Spielfeld.zifferImFeld[1] == 7 && Spielfeld.zifferImFeld[2] == 1) buf = buf + "sieb ";
        else buf = buf + einer[Spielfeld.zifferImFeld[1]] + " ";   
        if (Spielfeld.zifferImFeld[2] == 1) buf = buf + zehner[Spielfeld.zifferImFeld[2]] + " "; 
        else buf = buf + "und " + zehner[Spielfeld.zifferImFeld[2]] + " "; 
      }
      else buf = buf + zehner[Spielfeld.zifferImFeld[2]] + " ";
    }
    else if (Spielfeld.zifferImFeld[1] > 0) buf = buf + einer[Spielfeld.zifferImFeld[1]] + " ";      
    else if (Spielfeld.zifferImFeld[1] == 0 && buf.length() == 0) buf = buf + "null"; 
    
    // "null" is emitted only when no digit is above zero, because only then is buf still empty at
    // that branch.
    return (buf);
  }   
  
  
  /**
   * Returns s with every space removed and all other characters kept in order.
   */
  public String spaceOut(String s)
  {
    String buf = "";
    
    for (int i = 0; i<s.length(); i++) 
    {
      if (s.charAt(i) != " ".charAt(0)) buf += s.charAt(i);        
    }       
    return(buf);
  }
  
  
  /**
   * Runs before the second step redraws its lines, so the texts shown earlier are not stacked
   * under the new ones.
   */
  private void removeErgebnis()
  { 
    // Nur die Stellen entfernen, die keine Auswahlbuchstaben sind
    List<TextBlock> allObjects = getWorld().getObjects(TextBlock.class);
    
    for (TextBlock thisObject : allObjects) 
    {
      if (thisObject.waehlbar != true) getWorld().removeObject(thisObject);    
    }     
  }    
  
  /**
   * Swaps ten single smilies for one ten-smilie: once the count reaches 10 the singles are
   * removed, the count drops by 10, a ten-smilie goes 38 pixels after the previous one and the
   * remaining singles are redrawn from 20 pixels beyond it. Example: 8 correct plus 3 more gives
   * 11, leaving one ten-smilie and one single.
   */
  private void checkSmilies(boolean richtig)
  {    
    // Taken before anything is added, so only the singles already in the world are removed.
    List<Smilie> allObjects = getWorld().getObjects(Smilie.class);    
    if(richtig)
    {
      // Bei allen richtigen Smilie , wenn 10 gleiche gefunden Zehner-Smilie einsetzen
      if (Smilie.anzGut >= 10)
      {
        for (Smilie thisObject : allObjects) {
          if (thisObject.myName == "gutEins") getWorld().removeObject(thisObject);
        }     

        Smilie.anzGut = Smilie.anzGut - 10;
        Smilie.anzGutZehn++;
        Smilie.gutZehnPos += 38;
        Smilie.gutEinsPos = Smilie.gutZehnPos + 20;
        getWorld().addObject(new Smilie(true,"gutZehn"),Smilie.gutZehnPos, 20);           
        // Einer-Smilies neu setzen
        for(int i=0;i<Smilie.anzGut;i++)
        {
          Smilie.gutEinsPos += 38;  
          getWorld().addObject(new Smilie (true,"gutEins"), Smilie.gutEinsPos, 20);
        }          
        Greenfoot.playSound("Fanfare.wav");       
      }
    }
    else
    {      
      // Bei allen falschen Smilies dito
      if (Smilie.anzFalsch >= 10)
      {
        for (Smilie thisObject : allObjects) {
          if (thisObject.myName == "falschEins") getWorld().removeObject(thisObject);
        }     
        Smilie.anzFalsch = Smilie.anzFalsch - 10;
        Smilie.anzFalschZehn++;
        Smilie.falschZehnPos += 38;
        Smilie.falschEinsPos = Smilie.falschZehnPos + 20;
        getWorld().addObject(new Smilie(false,"falschZehn"),Smilie.falschZehnPos, 70);           
        // Einer-Smilies neu setzen
        for(int i=0;i<Smilie.anzFalsch;i++)
        {
          Smilie.falschEinsPos += 38;  
          getWorld().addObject(new Smilie(false,"falschEins"),Smilie.falschEinsPos, 70);
        }                  
        Greenfoot.playSound("sad-trombone.wav");
      }
    } 
  }
  
  public void removeAllSmilies()
  {
    List<Smilie> allObjects = getWorld().getObjects(Smilie.class);
    
    for (Smilie thisObject : allObjects) 
    {
      getWorld().removeObject(thisObject);
    }      
  }
  
  /**
   * Sets the speed to 60, zeroes all Smilie counters and positions, sets the word position to 1
   * and clears word slots 1 up to but not including zahlwortMax; it also marks the game stopped.
   */
  public void removeAllVariables()
  {
    Greenfoot.setSpeed(60);
    anzZahlen = 1;
    Spielfeld.loesungsText = "";
    Spielfeld.GameIsRunning = false;           
    Spielfeld.zahlwortPos = 1;
    
    Smilie.gutEinsPos = 0;
    Smilie.falschEinsPos = 0;
    Smilie.gutZehnPos = 0;
    Smilie.falschZehnPos = 0;
    Smilie.anzGut = 0;
    Smilie.anzFalsch = 0;
    Smilie.anzGutZehn = 0;
    Smilie.anzFalschZehn = 0;    
    for (int i = 1; i < Spielfeld.zahlwortMax; i++)
    {
      Spielfeld.gezogenesZahlwort[i] = "";
    }
  }  
  
}
