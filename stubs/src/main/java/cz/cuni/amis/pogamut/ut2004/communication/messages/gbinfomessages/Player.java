/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Player), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.base3d.worldview.object.Velocity;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

/**
 * Holds one player as last reported, with velocity and simulation time, and never changes; an
 * update arrives as a new Player, equal only to itself.
 */
public class Player implements IWorldObject {
    private final UnrealId id;
    private final Location location;
    private final Velocity velocity;
    private final String weapon;
    private final int firing;
    private final int team;
    private final double simTime;

    public Player(UnrealId id, Location location, Velocity velocity, String weapon, int firing, int team, double simTime) {
        this.id = id;
        this.location = location;
        this.velocity = velocity;
        this.weapon = weapon;
        this.firing = firing;
        this.team = team;
        this.simTime = simTime;
    }

    public UnrealId getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public Velocity getVelocity() {
        return velocity;
    }

    public String getWeapon() {
        return weapon;
    }

    public int getFiring() {
        return firing;
    }

    public int getTeam() {
        return team;
    }

    public double getSimTime() {
        return simTime;
    }
}
