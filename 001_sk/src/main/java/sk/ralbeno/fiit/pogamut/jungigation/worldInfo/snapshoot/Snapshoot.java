/*
 * Base record for every snapshot kind: id, location and the game time it was seen. Its fields are
 * final and set once; only the age grows as GameTime.actualTime advances.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.GameTime;

public class Snapshoot {

    protected final UnrealId id;
    protected final Location location;
    protected final double lastSeenTime;    // game time of the snapshot

    public Snapshoot(UnrealId id, Location location, double lastSeenTime) {
        this.id = id;
        this.location = location;
        this.lastSeenTime = lastSeenTime;
    }

    /**
     * The copy shares the source's id and Location references instead of cloning them.
     */
    public Snapshoot(Snapshoot snapshoot) {
        this.id = snapshoot.getId();
        this.location = snapshoot.getLocation();
        this.lastSeenTime = snapshoot.getLastSeenTime();
    }

    public UnrealId getId() {
        return id;
    }

    public double getLastSeenTime() {
        return lastSeenTime;
    }

    /**
     * Measured against the shared clock at call time, e.g. actualTime 12.5 and lastSeenTime 10.0
     * give 2.5.
     */
    public double getAge() {
        return GameTime.actualTime - lastSeenTime;
    }

    public Location getLocation() {
        return location;
    }
}
