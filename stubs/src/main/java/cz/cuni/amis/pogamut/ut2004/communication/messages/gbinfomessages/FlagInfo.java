/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.FlagInfo), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

public class FlagInfo implements IWorldObject {
    private final UnrealId id;
    private final Location location;
    private final UnrealId holder;
    private final int team;
    private final String state;
    private final double simTime;

    public FlagInfo(UnrealId id, Location location, UnrealId holder, int team, String state, double simTime) {
        this.id = id;
        this.location = location;
        this.holder = holder;
        this.team = team;
        this.state = state;
        this.simTime = simTime;
    }

    public UnrealId getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public UnrealId getHolder() {
        return holder;
    }

    public int getTeam() {
        return team;
    }

    public String getState() {
        return state;
    }

    public double getSimTime() {
        return simTime;
    }

    /** A flag's updates are new objects here, so a flag is equal to its later updates: equal by id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof FlagInfo && id.equals(((FlagInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
