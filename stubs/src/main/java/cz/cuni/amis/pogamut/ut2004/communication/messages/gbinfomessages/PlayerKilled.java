/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.PlayerKilled), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

/** Event: a player died. */
public class PlayerKilled {
    private final UnrealId id;

    public PlayerKilled(UnrealId id) {
        this.id = id;
    }

    public UnrealId getId() {
        return id;
    }
}
