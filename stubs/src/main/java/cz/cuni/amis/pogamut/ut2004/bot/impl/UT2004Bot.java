/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.bot.impl.UT2004Bot), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.bot.impl;

import cz.cuni.amis.pogamut.base3d.worldview.IVisionWorldView;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Self;

/** The bot's body in the game: here only its world view; its location is its Self's. */
public class UT2004Bot {
    private final IVisionWorldView worldView;

    public UT2004Bot(IVisionWorldView worldView) {
        this.worldView = worldView;
    }

    public IVisionWorldView getWorldView() {
        return worldView;
    }

    /** @return location of the bot's Self, null before the game sends one */
    public Location getLocation() {
        for (Self self : worldView.getAll(Self.class).values()) {
            return self.getLocation();
        }
        return null;
    }
}
