/*
 * Gives own and other players' snapshots one type; other players get -1 health, armor and UDamage
 * values.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot;

public class GamerSnapshot extends SelfSnapshot {

    public GamerSnapshot(SelfSnapshot self) {
        super(self);
    }

    public GamerSnapshot(PlayerSnapshot player) {
        super(player);
    }
}
