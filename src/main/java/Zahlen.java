/*
 * One digit wheel per place. While the knob runs, each act step draws a random digit for an
 * enabled place, stores the digit and its place value in Spielfeld's shared arrays, and shows the
 * matching image. A disabled place shows image 10 and counts as zero.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

public class Zahlen extends Actor
{
    public String myFunction;
    public int stellenNummer;
    public int stellenWert;

    public static boolean zahlenAnzeigen = true;
    public String[] zahlFile = {"Zahl0.png","Zahl1.png","Zahl2.png","Zahl3.png","Zahl4.png","Zahl5.png","Zahl6.png","Zahl7.png","Zahl8.png","Zahl9.png","Zahl10.png","Zahl20.png","Zahl21.png","Zahl22.png","Zahl23.png","Zahl24.png","Zahl25.png","Zahl26.png","Zahl27.png","Zahl28.png","Zahl29.png"}; 
    private GreenfootImage zahlImage;

    public Zahlen(String mF,int mV, int mW)
    {
        myFunction = mF;
        stellenNummer = mW;
        stellenWert = mV;
        // Shows image 10 until the first draw.
        zahlImage = new GreenfootImage(zahlFile[10]);
        setImage(zahlImage);
    }

    /**
     * Act - do whatever the Zahlen wants to do. This method is called whenever
     * the 'Act' or 'Run' button gets pressed in the environment.
     */
    public void act() 
    {
        if(Knauf.knaufIsRunning == true)
            zahlZiehen();
    }    
    
    public void zahlZiehen(){
        if( Spielfeld.zahlZiehen[stellenNummer]){
            // getRandomNumber(10) gives 0 to 9; for example, z = 7 at place value 100 stores 700
            // and digit 7.
            int z = Greenfoot.getRandomNumber(10);
            Spielfeld.wertImFeld[stellenNummer] = z*stellenWert;
            Spielfeld.zifferImFeld[stellenNummer] = z;
            // zahlenAnzeigen picks between images 0 to 9 and images 11 to 20 (Zahl20 to Zahl29)
            // for the same digit.
            if (zahlenAnzeigen)
              zahlImage = new GreenfootImage(zahlFile[z]);
            else 
              zahlImage = new GreenfootImage(zahlFile[z+11]);       
            setImage(zahlImage);
        }
        else{
            // A disabled place also clears its shared entries, so earlier draws do not count.
            zahlImage = new GreenfootImage(zahlFile[10]);
            setImage(zahlImage);
            Spielfeld.wertImFeld[stellenNummer] = 0;
            Spielfeld.zifferImFeld[stellenNummer] = 0;
        }
            
    }
    
}
