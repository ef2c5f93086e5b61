package sk.ralbeno.fiit.pogamut.jungigation.bot;

import cz.cuni.amis.introspection.java.JProp;
import cz.cuni.amis.pogamut.base.agent.navigation.IStuckDetector;
import cz.cuni.amis.pogamut.base3d.worldview.object.ILocated;
import cz.cuni.amis.pogamut.ut2004.agent.navigation.UT2004PathExecutor;
import cz.cuni.amis.pogamut.ut2004.agent.navigation.stuckdetector.UT2004PositionHistoryStuckDetector;
import cz.cuni.amis.pogamut.ut2004.bot.impl.UT2004Bot;
import cz.cuni.amis.pogamut.ut2004.bot.impl.UT2004BotLogicController;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.ConfigChange;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.GameInfo;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.InitedMessage;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;

import java.util.Collection;
import java.util.Random;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphProviderForMap;
import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphSynchronized;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.GameTime;

/**
 *  Basic bot class with some implemented useful functions. <br />
 *  This class simplifies your bot's implementation. <br /> <br />
 *  Features:<br />
 *  -   getBot() -  It allow you get Bot associated with this Controller. <br />
 *  -   pickNewRandomNavTarget() - Returns a randomly chosen navpoint from the world view. <br />
 *  -   pathExecutor - this can be used to easy movement bots. (see JavaDoc for more information) <br />
 *  -   navigationGraph - This is complete navigation graph for map, where you bot and loaded. It is obtained
 *      from NavigationGraphProviderForMap when the bot is initialized.
 *  -   navpoints - collection with all navpoints on loaded map (known by bot initialization)
 *  -   mapName -   String with map name for loaded map. <br /><br />
 */
public abstract class AbstractBotWithJungigation extends UT2004BotLogicController{

    /**
     *  Log based on apache Logger
     */
    protected Logger log = Logger.getLogger(AbstractBotWithJungigation.class);

    /**
     * Used to can generate random targets
     */
    private final Random rnd = new Random();

    /**
     * Navigation graph structure
     */
    public NavigationGraphSynchronized navigationGraph;

    /**
     * All known navigation points
     */
    public Collection<NavPoint> navpoints;

    /**
     * UT2004PathExecutor which can be used to automatically runs to goal and analyzes situations when bot is stucked.
     */
    public UT2004PathExecutor<ILocated> pathExecutor;

    /**
     *  Name of loaded map. Couldn't been work until botInitialized is calleds
     */
    @JProp
    protected String mapName;

    /**
     * stuck detector which watches the bot's position history and determines if we are stuck
     */
    protected IStuckDetector sd;

    /**
     * Game information we store to retrieve map name
     */
    protected GameInfo gameInfo = null;

    /**
     *  Inicialization of this bot includes:
     *  <ul>
     *      <li>Created UT2004PathExecutor</li>
     *      <li>Getting all NavPoints from map</li>
     *      <li>Costructing navigation graph</li>
     *  </ul>
     */
    @Override
    public void botInitialized(GameInfo gameInfo, ConfigChange config, InitedMessage init) {
        super.botInitialized(gameInfo, config, init);

        GameTime.startUpdatingTime(getWorldView());

        // get game info
        this.gameInfo = gameInfo;

        // Timing starts here, so the logged duration covers both reading the navpoints and
        // obtaining the navigation graph.
        long startTime  = System.currentTimeMillis();

        log.info("Going to get all NavPoints ftom world.");
        // The navpoints known at initialization are the input for the graph below, together with
        // the map name.
        navpoints = bot.getWorldView().getAll(NavPoint.class).values();
        // The map name has to be set before the graph call below, which receives it.
        mapName = this.gameInfo.getLevel();

        navigationGraph = NavigationGraphProviderForMap.getInstance().getNavigationDataForMapWithChceckAndInitialization(mapName, navpoints);

        long endTime    = System.currentTimeMillis();

        log.info("Navigation graph constructed in " + (endTime - startTime) +" ms.");
        
        log.info("Going to plan first random target.");
        // the path executor, which tries to follow the path
        pathExecutor = new UT2004PathExecutor<ILocated>(bot);

        // this sd watches the position history of the bot in time
        sd = new UT2004PositionHistoryStuckDetector(bot);
        // The stuck detector has an effect only once it is added to the path executor.
        pathExecutor.addStuckDetector(sd);
    }


    /**
     * Test function, that randomly picks up the random new location
     *
     * @return NavPoint with point bot can go for
     */
    public NavPoint pickNewRandomNavTarget() {
        // Reads the world view on every call instead of the navpoints field, so navpoints seen
        // after initialization can be picked too. With no navpoints, nextInt(0) throws
        // IllegalArgumentException.
        Collection<NavPoint> navPoints = getWorldView().getAll(NavPoint.class).values();
        int navPointIndex = rnd.nextInt(navPoints.size());

        // obtain the nav point target
        int i = 0;
        // A Collection has no index access, so this walks it and counts up to the chosen index.
        // Each call costs O(n).
        for (NavPoint nav : navPoints) {
            if (i == navPointIndex) return nav;
            i++;
        }
        throw new RuntimeException("No navpoint chosen. There are no navpoints in the list of known navpoints");
        
    }


    public UT2004Bot getBot()
    {
        return bot;
    }
}
