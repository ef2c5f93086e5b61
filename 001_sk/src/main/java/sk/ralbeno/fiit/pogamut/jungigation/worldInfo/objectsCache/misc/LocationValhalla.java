/*
 * Location subtype marking a killed player; GamersProphet detects it with instanceof and gives it
 * weight 0.01.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache.misc;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;

/**
 * This is for players died.
 */
public class LocationValhalla extends Location {

    public LocationValhalla() {
        super(-666d, -999d, -666d);
    }

    @Override
    public String toString() {
        return "LocationInValhalla.PlayerKilled.";
    }

}
