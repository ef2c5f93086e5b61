/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.agent.navigation.UT2004PathExecutor), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.agent.navigation;

import cz.cuni.amis.pogamut.base.agent.navigation.IStuckDetector;
import cz.cuni.amis.pogamut.ut2004.bot.impl.UT2004Bot;
import java.util.ArrayList;
import java.util.List;

/** Plain stand-in: would make the bot run along a path; here it only keeps its stuck detectors. */
public class UT2004PathExecutor<P> {
    private final UT2004Bot bot;
    private final List<IStuckDetector> stuckDetectors = new ArrayList<IStuckDetector>();

    public UT2004PathExecutor(UT2004Bot bot) {
        this.bot = bot;
    }

    public void addStuckDetector(IStuckDetector detector) {
        stuckDetectors.add(detector);
    }
}
