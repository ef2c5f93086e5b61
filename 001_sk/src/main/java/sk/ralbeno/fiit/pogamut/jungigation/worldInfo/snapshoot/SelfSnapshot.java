/*
 * Extends a player snapshot with the bot's own armor, health, small armor and UDamage time taken
 * from a Self message. The copy constructor carries all of these over, while the protected
 * PlayerSnapshot constructor has no such data and sets each one to -1.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot;

import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Self;

public class SelfSnapshot extends PlayerSnapshot {

    protected final int armor;
    protected final int health;
    protected final int smallArmor;
    protected final double UDamageTime;

    public SelfSnapshot(Self self) {
        super(self);

        this.armor = self.getArmor();
        this.health = self.getHealth();
        this.smallArmor = self.getSmallArmor();
        this.UDamageTime = self.getUDamageTime();
    }

    public SelfSnapshot(SelfSnapshot selfSnapshot) {
    	super(selfSnapshot);

        this.armor =  selfSnapshot.getArmor();
        this.health =  selfSnapshot.getHealth();
        this.smallArmor =  selfSnapshot.getSmallArmor();
        this.UDamageTime =  selfSnapshot.getUDamageTime();
    }
    
    /**
     * Readers of these getters must treat -1 as unknown, as for every GamerSnapshot built from a
     * PlayerSnapshot.
     */
    protected SelfSnapshot(PlayerSnapshot player) {
        super(player);
        this.armor = -1;
        this.health = -1;
        this.smallArmor = -1;
        this.UDamageTime = -1;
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
}
