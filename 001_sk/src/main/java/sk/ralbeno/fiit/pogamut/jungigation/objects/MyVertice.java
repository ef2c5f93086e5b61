/*
 * Wraps one map navpoint as a graph vertex: id, location, optional item type and amount, spawn
 * team and an extra cost. It is built either from a live NavPoint or from GraphML properties, and
 * getProperties yields the map that the second constructor reads back. Equality and hash use only
 * the id, so a vertex loaded from a file equals one built from a NavPoint with the same id, even
 * if the location or valueAdded differ.
 */
package sk.ralbeno.fiit.pogamut.jungigation.objects;

import java.util.HashMap;
import java.util.Map;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;

/**
 * Vrchol navigacneho grafu: jeden NavPoint mapy. Rovnost podla id.
 */
public class MyVertice {

    /**
     * Keys in the saved GraphML; renaming one makes older files lose that value when read.
     */
    public static final String PROPERTY_X = "x";
    public static final String PROPERTY_Y = "y";
    public static final String PROPERTY_Z = "z";
    public static final String PROPERTY_ItemType = "itemType";
    public static final String PROPERTY_ItemAmount = "itemAmount";
    public static final String PROPERTY_SpawnFor = "spawnFor";
    public static final String PROPERTY_ValueAdded = "valueAdded";

    private final UnrealId id;
    private final Location location;
    /**
     * Defaults mean "none or unknown": null, -1, -1. The NavPoint constructor never sets
     * itemAmount, so it stays -1.
     */
    private String itemType = null;
    private double itemAmount = -1;
    private int spawnFor = -1;

    /**
     * Cena navyse za prechod vrcholom (pripocitava sa k ceste).
     */
    public double valueAdded = 0;

    public MyVertice(NavPoint navPoint) {
        this.id = navPoint.getId();
        this.location = navPoint.getLocation();
        if (navPoint.getItemClass() != null) {
            this.itemType = navPoint.getItemClass().getName();
        }
        if (navPoint.getTeamNumber() != null) {
            this.spawnFor = navPoint.getTeamNumber();
        }
    }

    /**
     * Vrchol z GraphML: id a vlastnosti (kluce PROPERTY_*).
     */
    public MyVertice(String id, Map<String, String> props) {
        this.id = UnrealId.get(id);
        // x, y and z must all be present; Double.parseDouble(null) throws NullPointerException.
        this.location = new Location(Double.parseDouble(props.get(PROPERTY_X)), Double.parseDouble(props.get(PROPERTY_Y)),
                Double.parseDouble(props.get(PROPERTY_Z)));
        // Stays null when the key is absent.
        this.itemType = props.get(PROPERTY_ItemType);
        if (props.get(PROPERTY_ItemAmount) != null) {
            this.itemAmount = Double.parseDouble(props.get(PROPERTY_ItemAmount));
        }
        if (props.get(PROPERTY_SpawnFor) != null) {
            this.spawnFor = Integer.parseInt(props.get(PROPERTY_SpawnFor));
        }
        if (props.get(PROPERTY_ValueAdded) != null) {
            this.valueAdded = Double.parseDouble(props.get(PROPERTY_ValueAdded));
        }
    }

    /**
     * @return vlastnosti pre GraphML, ako ich cita konstruktor MyVertice(String, Map)
     */
    public Map<String, String> getProperties() {
        Map<String, String> props = new HashMap<String, String>();
        // Double.toString and parseDouble give back the same double, so the location survives a
        // save and load unchanged.
        props.put(PROPERTY_X, Double.toString(location.x));
        props.put(PROPERTY_Y, Double.toString(location.y));
        props.put(PROPERTY_Z, Double.toString(location.z));
        // itemType is left out when null, so reading it back gives null again.
        if (itemType != null) {
            props.put(PROPERTY_ItemType, itemType);
        }
        // These three are always written, even as -1 or 0, so reading restores them as they were.
        props.put(PROPERTY_ItemAmount, Double.toString(itemAmount));
        props.put(PROPERTY_SpawnFor, Integer.toString(spawnFor));
        props.put(PROPERTY_ValueAdded, Double.toString(valueAdded));
        return props;
    }

    public UnrealId getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * @return trieda predmetu na vrchole (napr. "XPickups.HealthPack"), alebo null
     */
    public String getItemType() {
        return itemType;
    }

    /**
     * @return mnozstvo predmetu, -1 ak nie je znamy
     */
    public double getItemAmount() {
        return itemAmount;
    }

    /**
     * @return tim, ktoreho hraci sa tu objavuju, -1 ak ziaden
     */
    public int getSpawnFor() {
        return spawnFor;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the id counts; hashCode uses the same id, which keeps vertices consistent as set
        // and map keys.
        return obj instanceof MyVertice && id.equals(((MyVertice) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        // The plain string id; NavigationGraphProviderForMap uses it to name edges as "from->to".
        return id.getStringId();
    }
}
