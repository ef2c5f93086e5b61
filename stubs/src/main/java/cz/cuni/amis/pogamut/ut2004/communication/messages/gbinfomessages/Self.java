/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Self), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.base3d.worldview.object.Velocity;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

/**
 * Holds one fixed snapshot of an id, location, velocity, weapon name, two firing flags, armor,
 * health, small armor, a UDamage time, a team and a simulation time; the constructor sets every
 * field once, and each getter returns its field unchanged, with no checks and no derived values.
 */
public class Self implements IWorldObject {
    private final UnrealId id;
    private final Location location;
    private final Velocity velocity;
    private final String weapon;
    private final boolean shooting;
    private final boolean altFiring;
    private final int armor;
    private final int health;
    private final int smallArmor;
    private final double UDamageTime;
    private final int team;
    private final double simTime;

    public Self(UnrealId id, Location location, Velocity velocity, String weapon, boolean shooting, boolean altFiring, int armor, int health, int smallArmor, double UDamageTime, int team, double simTime) {
        this.id = id;
        this.location = location;
        this.velocity = velocity;
        this.weapon = weapon;
        this.shooting = shooting;
        this.altFiring = altFiring;
        this.armor = armor;
        this.health = health;
        this.smallArmor = smallArmor;
        this.UDamageTime = UDamageTime;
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

    public boolean isShooting() {
        return shooting;
    }

    public boolean isAltFiring() {
        return altFiring;
    }

    public int getArmor() {
        return armor;
    }

    public int getHealth() {
        return health;
    }

    public int getSmallArmor() {
        return smallArmor;
    }

    public double getUDamageTime() {
        return UDamageTime;
    }

    public int getTeam() {
        return team;
    }

    public double getSimTime() {
        return simTime;
    }
}
