/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.agent.navigation.stuckdetector.UT2004PositionHistoryStuckDetector), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.agent.navigation.stuckdetector;

import cz.cuni.amis.pogamut.base.agent.navigation.IStuckDetector;
import cz.cuni.amis.pogamut.ut2004.bot.impl.UT2004Bot;

/** Plain stand-in: would watch the bot's positions to tell when it is stuck. */
public class UT2004PositionHistoryStuckDetector implements IStuckDetector {
    private final UT2004Bot bot;

    public UT2004PositionHistoryStuckDetector(UT2004Bot bot) {
        this.bot = bot;
    }
}
