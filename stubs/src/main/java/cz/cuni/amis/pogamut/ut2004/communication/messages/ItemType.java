/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.ItemType), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages;

/** Kind of an item, by its Unreal class name (e.g. XPickups.HealthPack). */
public class ItemType {
    private final String name;

    public ItemType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemType && name.equals(((ItemType) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
