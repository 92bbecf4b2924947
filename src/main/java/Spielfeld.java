/*
 * Sets up and runs an 800×600 board for building number words: rows of clickable word blocks, six
 * lamps, six digit actors and control switches are placed on it. Game state lives in public static
 * fields that the block and digit actors read and write directly. Each act step reads typed keys
 * into the player name while no game runs, refreshes the date display every few hundred steps, and
 * rebuilds the board when timeOut is set. The constructor resets that shared state first, because
 * static fields keep their values when a new world is created.
 */
import greenfoot.Greenfoot;
import greenfoot.World;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Spielfeld extends World
{

    /**
     * Player name, drawn by the "Spieler" text block and edited by key presses only while
     * GameIsRunning is false.
     */
    public static String Spieler;
    
    public static int anzZahlen;
    /**
     * Per-place draw flags, indexed by place number 1 to 6; index 0 is not used by the digit
     * actors, and only the ones place starts enabled.
     */
    public static boolean[] zahlZiehen = {false,true,false,false,false,false,false};
    /**
     * The drawn value (digit times place value) per place number, written by the digit actors;
     * zifferImFeld holds the bare digit.
     */
    public static int[] wertImFeld = {0,0,0,0,0,0,0};
    public static int[] zifferImFeld = {0,0,0,0,0,0,0};
    /**
     * Words picked so far. Index 0 keeps " " as a leading blank, the constructor clears slots 1 to
     * 11, and zahlwortPos is the next slot to fill.
     */
    public static String[] gezogenesZahlwort = {" "," "," "," "," "," "," "," "," "," "," "," "," "};
    public static int zahlwortPos;
    public final static int zahlwortMax = 12;
    public static boolean zeitLaeuft;
    public static double levelZeit;
    public static int gesuchteZahl;
    public static String loesungsText;
    public static int loesung;
    public static boolean GameIsRunning;
    
    private int HEIGHT = 25;
    /**
     * Parallel to zahlWert: entry i of each belongs together, so both need the same length and
     * order. " ein" and "eins" both give 1, "sieb" and "sieben" both give 7, and "und" gives -1.
     */
    public static String[] zahlWort = {"null"," ein","eins","zwei","drei","vier","fünf","sechs","sieb","sieben","acht","neun","zehn"," elf","zwölf","zwanzig","dreißig","vierzig","fünfzig","sechzig","siebzig","achtzig","neunzig","hundert","tausend","und"};
    public static int[] zahlWert  = { 0,   1,     1,    2,    3,    4,    5,    6,     7,     7,        8,     9,   10,      11,   12,    20,      30,       40,        50,         60,      70,        80,       90,         100,    1000,  -1 };
    private Color blau = new Color( 0, 0,204,100); 
    private Color gruen = new Color(0,255,  0,255); 
    private Color rot = new Color(255,  0,  0,200); 
    private Color grau = new Color(  0, 0,  0,150); 
    private Color dunkelgrau = new Color(  0, 0,  0,200); 
    private Color weis = new Color(255,255,255,255); 
    private Color schwarz = new Color(  0, 0,  0,255); 
    
    /**
     * Number of act calls between two date refreshes.
     */
    public int WAITTIME = 500;
    public int waitBuf = 0;
    
    public static boolean timeOut = false;
    public static String aktDatum;
    
    public Spielfeld()    
    {    
        super(800, 600, 1);   
        Greenfoot.setSpeed(60);
        anzZahlen = 1;
        loesungsText = "";
        GameIsRunning = false;
        timeOut =  false;
        zahlwortPos = 1;
        Smilie.gutEinsPos = 0;
        Smilie.falschEinsPos = 0;
        Smilie.gutZehnPos = 0;
        Smilie.falschZehnPos = 0;
        Smilie.anzGut = 0;
        Smilie.anzFalsch = 0;
        Smilie.anzGutZehn = 0;
        Smilie.anzFalschZehn = 0;
        Zahlen.zahlenAnzeigen = true;
        // Only slots 1 to 11 are cleared, so slots 0 and 12 keep their initial " ".
        for (int i=1;i < zahlwortMax;i++){
            gezogenesZahlwort[i] = "";
        }
        setSpielfeld();
     }
      
     public void act() {
         callMouse();
         checkDate();
         if( timeOut )
            setSpielfeld();
     }
     
     public void setSpielfeld()
     {
        int i = 0;
        int hoehe = 30;
        int xPos = 25;
        int yPos = 480;
        // i runs on through all three loops, so each row starts where the last one stopped. The
        // first row holds entries 0 to 14 in green, with widths taken from the text length: "zwei"
        // is 4*9+7 = 43 px, and the next block starts 50 px further right.
        for (;i <= 14;i++){
            int textWidth  = zahlWort[i].length() * 9 + 7;
            addObject(new TextBlock(zahlWort[i],zahlWert[i],textWidth,hoehe,true,gruen),xPos,yPos);   
            xPos = xPos + textWidth + 7;
        }
        // Rows are 35 px apart, at y 480, 515 and 550. The second row holds the tens words 15 to
        // 22, and the third holds entries 23 to 25.
        yPos = yPos + hoehe + 5;
        xPos = 50;
        for (;i <= 22;i++){
            int textWidth  = zahlWort[i].length() * 9 + 8;
            addObject(new TextBlock(zahlWort[i],zahlWert[i],textWidth,hoehe,true,blau),xPos,yPos);   
            xPos = xPos + textWidth + 7;
        }
        yPos = yPos + hoehe + 5;
        xPos = 50;
        for (;i <= 25;i++){
            int textWidth  = zahlWort[i].length() * 9 + 8;
            addObject(new TextBlock(zahlWort[i],zahlWert[i],textWidth,hoehe,true,weis),xPos,yPos);   
            xPos = xPos + textWidth + 7;
        }
        
        addObject(new Rotamint("RotamintSchatten"),380,260);
        addObject(new Rotamint("Rotamint"),350,235);
        
        int n = 1;
        // Six lamps at x 517, 433, 349, 265, 181 and 97, numbered 1 to 6 from right to left.
        for (i = 517;i >= 96;i = i - 84){    //i = x-Position, n = Lampennummer
          addObject(new Schalter("Lampe",n),i,140);
          n++;
        }
        n = 1;
        int m = 1;
        // Six digit actors from x 520 down to 90. The rightmost gets place value 1 and place
        // number 1, and each step left multiplies by ten, up to 100000 at place 6, matching
        // indices 1 to 6 of the shared arrays.
        for (i = 520;i >= 90;i = i - 86){    //i = x-Position, n = Stellenwert, m = Stellennummer
          addObject(new Zahlen("Zahl",n,m),i,230);
          n = n * 10;
          m++;
        }
        addObject(new Schalter("StartStop",0),737,136); 
        addObject(new Schalter("Return",0),737,313);
        addObject(new Schalter("StepBack",0),737,364);
        addObject(new Schalter("HighScore",0),737,190);
        addObject(new Schalter("HscDel",0),737,240);
        addObject(new Schalter("Level",0),737,420);
        addObject(new Knauf(),623,190);
        addObject(new Level("Hintergrund",0.0),737,65);
        addObject(new Level("Vordergrund",36000.0),737,65);

        // Set before the "Spieler" block is added, because that block draws Spieler when it is
        // built.
        Spieler = "Dein Name";
        
        addObject(new TextBlock("Spieler",0,200,25,true,weis),240,337);
        
        addObject(new DatumUhrZeit("Datum Uhrzeit"),680,550);
                     
     }
     
     private void checkDate(){
        
        // Counts act calls. On the 501st call the date actor is replaced with the current date and
        // time, aktDatum is stored, and the count starts again.
        waitBuf ++;
        if (waitBuf > WAITTIME) {
            removeDatum();
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy - HH:mm");
            Date currentTime = new Date();
            waitBuf = 0;
            addObject(new DatumUhrZeit(formatter.format(currentTime)),700,550);
            aktDatum = formatter.format(currentTime);
        } 
     }
    
     private void callMouse()   
         {    
         // Despite its name this handles the keyboard, and only while no game runs. After each key
         // the "Spieler" block is replaced, since its text is drawn only once, at construction.
         if(GameIsRunning == false){
            String key = Greenfoot.getKey();
            if (key != null) {
                if(key == "backspace"){
                    // Copies every character but the last. On an empty name the loop runs zero
                    // times and the name stays empty.
                    String buf = "";
                    for(int i=0;i<Spieler.length()-1;i++)
                      buf = buf + Spieler.charAt(i);
                    Spieler = buf;
                }
                else if(key == "space"){
                      Spieler = Spieler + " ";
                }
                else if(key == "shift" || key == "control" || key == "left" || key == "right" || key == "up" || key == "down" || key == "enter"){
                } else {
                    // Any other key name is appended exactly as getKey returns it.
                    Spieler = Spieler + key;
                }
                removeSpieler();
                addObject(new TextBlock("Spieler",0,200,25,true,weis),240,337);
             }   
          }
        }
        
     private void removeSpieler()
    {
        // Removes every block named "Spieler", so a redraw never leaves copies stacked.
        List <TextBlock>allObjects = getObjects(TextBlock.class);
        for(TextBlock thisObject : allObjects)
            if(thisObject.myName == "Spieler")
                 removeObject(thisObject);
    }
    
     
     private void removeDatum()
    {
        List <DatumUhrZeit>allObjects = getObjects(DatumUhrZeit.class);
        for(DatumUhrZeit thisObject : allObjects)
                 removeObject(thisObject);
    }
    
}
