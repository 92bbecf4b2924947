/*
 * A knob the player drags down between y 190 and 270; each act it first follows the drag, then
 * creeps up one pixel while at or below 190. When it passes above 190 after running, it clears the
 * previous result, sums the six field values into Spielfeld.gesuchteZahl, starts the clock and
 * adds the Return and StepBack switches if missing. knaufIsRunning and knaufIstFrei are static, so
 * every knob and other classes share them.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.MouseInfo;

import java.awt.Color;
import java.util.List;

/**
 * Ziehbarer Knauf: nach dem Zurueckgleiten wird das Ergebnis geloescht und die Zeit gestartet
 * 
 */
public class Knauf extends Actor
{
    private Color gruen = new Color(0,255,0,255);
    public static boolean knaufIsRunning;
    public static boolean knaufIstFrei = true;
    
    public Knauf()
    {
        knaufIsRunning = false;
    }    
    public void act() 
    {
        callMouse(); 
        checkKnauf();
    }
    
    public void checkKnauf()
    {
        // Released at 270, the knob needs 81 act calls to climb to 189, where it rests.
        if(getY( ) >= 190){
            setLocation(getX( ), getY( ) - 1);
            knaufIsRunning = true;
        } else if(knaufIsRunning){
            knaufIsRunning = false;
            // removeResult runs first because it zeroes gesuchteZahl whenever it finds a
            // non-selectable TextBlock, which would wipe a sum taken before it.
            removeResult();
            // Indices 1 to 6; wertImFeld[0] is not added.
            for (int i = 1; i < 7; i++) 
            {
                Spielfeld.gesuchteZahl = Spielfeld.gesuchteZahl + Spielfeld.wertImFeld[i];                
            }
            Spielfeld.zeitLaeuft = true;
            Schalter.LoesungAnzeigen = 1;
            if (!switchExist("Return"))
            {
                getWorld().addObject(new Schalter ("Return",0),737,313);
            }          
            if (!switchExist("StepBack"))
            {
                getWorld().addObject(new Schalter ("StepBack",0),737,364);
            }          
        }
    }
    
    public void callMouse()
    {
        MouseInfo mouse = Greenfoot.getMouseInfo();
        if(Greenfoot.mouseDragged(this) && knaufIstFrei){
            // Clamps the knob to y 190 to 270 whatever the mouse position.
            setLocation(getX( ), Math.max(190, Math.min(270, mouse.getY( ))));
            knaufIsRunning = true;
        } 
    }
    
    private void removeResult()
    {
        List<TextBlock> thisZList = this.getWorld().getObjects(TextBlock.class);
        for (TextBlock thisObject : thisZList)
        {
            if (!thisObject.waehlbar)
            { 
                this.getWorld().removeObject(thisObject);
                Spielfeld.loesungsText = "";
                Spielfeld.loesung = 0;
                Spielfeld.gesuchteZahl = 0;
                this.getWorld().addObject(new TextBlock("Klick auf die Zahlworte", 0, 200, 25, false, Color.WHITE ),400,420);
            }
        }  
        for (int i = 0; i < Spielfeld.zahlwortMax; i++)
        {
            Spielfeld.gezogenesZahlwort[i] = "";
        }
        Spielfeld.zahlwortPos = 0;
    }
    
    
    private boolean switchExist(String mF)
    {
        boolean buf = false;
        List<Schalter> thisZList = this.getWorld().getObjects(Schalter.class);
        for (Schalter thisObject : thisZList)
        {
            if (thisObject != null)
            {
                // Compares references with ==, not equals, so only the same String instance
                // matches.
                if (mF == thisObject.myFunction) buf = true;
            }
        }   
        return buf;            
    }
    
}
