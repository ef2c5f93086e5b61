/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.TeamScore), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

public class TeamScore implements IWorldObject {
    private final UnrealId id;
    private final int team;
    private final int score;
    private final double simTime;

    public TeamScore(UnrealId id, int team, int score, double simTime) {
        this.id = id;
        this.team = team;
        this.score = score;
        this.simTime = simTime;
    }

    public UnrealId getId() {
        return id;
    }

    public int getTeam() {
        return team;
    }

    public int getScore() {
        return score;
    }

    public double getSimTime() {
        return simTime;
    }
}
