/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Item), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.ItemType;

/**
 * Holds one item as last reported, with its simulation time, and never changes; an update arrives
 * as a new Item, equal only to itself, unlike FlagInfo here.
 */
public class Item implements IWorldObject {
    private final UnrealId id;
    private final ItemType type;
    private final Location location;
    private final boolean visible;
    private final boolean reachable;
    private final boolean dropped;
    private final double simTime;

    public Item(UnrealId id, ItemType type, Location location, boolean visible, boolean reachable, boolean dropped, double simTime) {
        this.id = id;
        this.type = type;
        this.location = location;
        this.visible = visible;
        this.reachable = reachable;
        this.dropped = dropped;
        this.simTime = simTime;
    }

    public UnrealId getId() {
        return id;
    }

    public ItemType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isReachable() {
        return reachable;
    }

    public boolean isDropped() {
        return dropped;
    }

    public double getSimTime() {
        return simTime;
    }
}
