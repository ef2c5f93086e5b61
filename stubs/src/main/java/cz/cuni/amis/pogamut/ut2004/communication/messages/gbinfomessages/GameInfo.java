/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.GameInfo), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;

public class GameInfo {
    private final String level;
    private final Location redBaseLocation;
    private final Location blueBaseLocation;

    public GameInfo(String level, Location redBaseLocation, Location blueBaseLocation) {
        this.level = level;
        this.redBaseLocation = redBaseLocation;
        this.blueBaseLocation = blueBaseLocation;
    }

    public String getLevel() {
        return level;
    }

    public Location getRedBaseLocation() {
        return redBaseLocation;
    }

    public Location getBlueBaseLocation() {
        return blueBaseLocation;
    }
}
