// Plain stand-in for the Greenfoot engine, written for this game only: not the engine itself.
package greenfoot;

import java.util.ArrayList;
import java.util.List;

/**
 * The world: its size and its actors in the order they were added. The cell size is taken as 1,
 * the only one the game uses.
 */
public abstract class World
{
    final int breite;
    final int hoehe;
    final List<Actor> objekte = new ArrayList<Actor>();

    public World(int worldWidth, int worldHeight, int cellSize)
    {
        breite = worldWidth;
        hoehe = worldHeight;
    }

    public void act()
    {
    }

    /**
     * The location is the centre of the actor's image.
     */
    public void addObject(Actor objekt, int x, int y)
    {
        // Unlike Greenfoot, this stub never calls the actor's addedToWorld method.
        objekt.welt = this;
        objekt.setLocation(x, y);
        objekte.add(objekt);
    }

    public void removeObject(Actor objekt)
    {
        if (objekte.remove(objekt)) objekt.welt = null;
    }

    /**
     * Returns a new list, so callers may remove objects while they walk it.
     */
    public <A> List<A> getObjects(Class<A> klasse)
    {
        List<A> liste = new ArrayList<A>();
        for (Actor objekt : objekte)
        {
            if (klasse.isInstance(objekt)) liste.add(klasse.cast(objekt));
        }
        return liste;
    }
}
