/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject;
import cz.cuni.amis.pogamut.base3d.worldview.object.ILocated;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.ItemType;
import java.util.Map;

/** Navigation point; outgoing edges fill as neighbours are linked; item class and team spawn may be null. */
public class NavPoint implements IWorldObject, ILocated {
    private final UnrealId id;
    private final Location location;
    private final Map<UnrealId, NavPointNeighbourLink> outgoingEdges;
    private final ItemType itemClass;
    private final Integer teamNumber;

    public NavPoint(UnrealId id, Location location, Map<UnrealId, NavPointNeighbourLink> outgoingEdges, ItemType itemClass, Integer teamNumber) {
        this.id = id;
        this.location = location;
        this.outgoingEdges = outgoingEdges;
        this.itemClass = itemClass;
        this.teamNumber = teamNumber;
    }

    public UnrealId getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public Map<UnrealId, NavPointNeighbourLink> getOutgoingEdges() {
        return outgoingEdges;
    }

    public ItemType getItemClass() {
        return itemClass;
    }

    public Integer getTeamNumber() {
        return teamNumber;
    }

    @Override
    public double getSimTime() {
        // Always 0 in this stub, unlike Pogamut, whose NavPoint reports the simulation time its
        // message carried.
        return 0;
    }

    @Override
    public String toString() {
        return id + location.toString();
    }
}
