/*
 * Immutable record of one flag message's id, location, sim time, holder, team and state, captured
 * when constructed so that later flag updates do not change it.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot;

import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.FlagInfo;

public class FlagSnapshoot extends Snapshoot {

    private final UnrealId holder;
    private final int team;
    /**
     * The state string is kept exactly as the FlagInfo message gave it; nothing here parses or
     * checks it.
     */
    private final String state;

    public FlagSnapshoot(FlagInfo flagInfo) {
        super(flagInfo.getId(), flagInfo.getLocation(), flagInfo.getSimTime());
        this.holder = flagInfo.getHolder();
        this.team = flagInfo.getTeam();
        this.state = flagInfo.getState();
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
}
