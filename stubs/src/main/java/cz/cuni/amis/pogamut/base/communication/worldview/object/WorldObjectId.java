/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base.communication.worldview.object.WorldObjectId), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base.communication.worldview.object;

/** Identifier of a world object; equal by its string. */
public class WorldObjectId {
    private final String id;

    protected WorldObjectId(String id) {
        this.id = id;
    }

    public String getStringId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WorldObjectId && id.equals(((WorldObjectId) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
