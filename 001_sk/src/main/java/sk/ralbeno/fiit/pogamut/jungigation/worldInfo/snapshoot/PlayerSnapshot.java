/*
 * Immutable player state captured at one moment: the base id, location and seen time, plus
 * velocity, weapon and a firing code. It can be built from a Player message, copied from another
 * snapshot, filled from the bot's own Self message (the route SelfSnapshot takes), or made from a
 * kill event.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot;

import cz.cuni.amis.pogamut.base3d.worldview.object.Velocity;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Player;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.PlayerKilled;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Self;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.GameTime;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache.misc.LocationValhalla;

public class PlayerSnapshot extends Snapshoot {

    protected final Velocity velocity;
    protected final String weapon;
    protected final int firing;

    public PlayerSnapshot(Player player) {
        super(player.getId(), player.getLocation(), player.getSimTime());

        this.velocity = player.getVelocity();
        this.weapon = player.getWeapon();
        this.firing = player.getFiring();
    }
    
    public PlayerSnapshot(PlayerSnapshot playerSnapshot) {
    	super(playerSnapshot);

        this.velocity = playerSnapshot.getVelocity();
        this.weapon = playerSnapshot.getWeapon();
        this.firing = playerSnapshot.getFiring();
    }
    

    protected PlayerSnapshot(Self self) {
        super(self.getId(), self.getLocation(), self.getSimTime());

        this.velocity = self.getVelocity();
        this.weapon = self.getWeapon();

        // Self reports boolean flags, which map to the firing code: shooting gives 1, alt firing
        // 2, neither 0; shooting is tested first, so a Self reporting both yields 1.
        if (self.isShooting()) {
            this.firing = 1;
        } else if (self.isAltFiring()) {
            this.firing = 2;
        } else {
            this.firing = 0;
        }
    }

    /**
     * A kill event supplies no position or time, so this uses a LocationValhalla location and the
     * current GameTime.actualTime; velocity and weapon are left null, so callers must check them.
     */
    public PlayerSnapshot(PlayerKilled killEvent) {
        super(killEvent.getId(), new LocationValhalla(), GameTime.actualTime);

        this.velocity = null;
        this.weapon = null;
        this.firing = 0;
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
}
