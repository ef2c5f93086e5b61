package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.prophets;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.GameInfo;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;
import cz.cuni.amis.pogamut.ut2004.communication.worldview.map.Box;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphProviderForMap;
import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphSynchronized;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.GameTime;

/**
 * This class gives us the basic informations about the world.
 * 
 * It holds the Flag, Player and Items(weapons, powerups) prophets
 * and the bounding box of the map.
 * 
 * WorldProphet is here for connection with the prophet window
 * and every another item that is connected with whole gameServer(map);
 * 
 * One WorldProphet is shared by all bots of the same team.
 */
public class WorldProphet {

    /**
     * Keyed by team number, so all bots of one team share one instance. A synchronized map because
     * getInstances reads it outside the getInstance lock.
     */
    private static final Map<Integer, WorldProphet> mapForTeamGame = Collections.synchronizedMap(new HashMap<Integer, WorldProphet>());
    private final GamersProphet gamersProphet;
    private final ItemsProphet itemsProphet;
    private final FlagsProphet flagsProphet;
    private final int team; // team of the bots using this prophet
    private final GameInfo gameInfo;
    private final Box mapBox;
    private final WorldProphetFrame frame;
    private final NavigationGraphSynchronized navigationMap;

    public WorldProphet(IWorldView worldView, GameInfo gameInfo) {
        // The public constructors use team 255 and never put the instance into mapForTeamGame, so
        // getInstances does not return it.
        this(worldView, 255, gameInfo, true);
    }

    public WorldProphet(IWorldView worldView, GameInfo gameInfo,
            boolean shouldBeProphetWindowOpenned) {
        this(worldView, 255, gameInfo, shouldBeProphetWindowOpenned);
    }

    // at first let's create a prophets
    private WorldProphet(IWorldView worldView, int team, GameInfo gameInfo,
            boolean shouldBeProphetWindowOpenned) {
        this.team = team;
        this.gameInfo = gameInfo;

        // The gamers prophet must be built first, since the items and flags prophets take it as an
        // argument.
        gamersProphet = new GamersProphet(worldView, this.team);
        itemsProphet = new ItemsProphet(worldView, gamersProphet);
        flagsProphet = new FlagsProphet(worldView, this.team, this.gameInfo,
                gamersProphet);
        // Navigation data is looked up by the level name from gameInfo.
        navigationMap = NavigationGraphProviderForMap.getInstance().getNavigationDataForMap(this.gameInfo.getLevel());

        Collection<NavPoint> navpoints = worldView.getAll(NavPoint.class).values();
        // The box is computed once, from the navpoints the world view holds now. With no
        // navpoints, every min stays above every max.
        mapBox = calculateBox(navpoints);

        if (shouldBeProphetWindowOpenned) {
            // open the prophet window
            frame = new WorldProphetFrame();
            frame.getWorldProphetPanel().setWorldProphet(this);
            frame.setVisible(true);
        } else {
            frame = null;
        }

    }

    public FlagsProphet getFlagsProphet() {
        return flagsProphet;
    }

    public GamersProphet getGamersProphet() {
        return gamersProphet;
    }

    public ItemsProphet getItemsProphet() {
        return itemsProphet;
    }

    private static Box calculateBox(Collection<NavPoint> navpoints) {
        double minX = Double.MAX_VALUE;
        // -Double.MAX_VALUE, not Double.MIN_VALUE, which is the smallest positive double and would
        // break the max for maps with only negative coordinates.
        double maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        double minZ = Double.MAX_VALUE;
        double maxZ = -Double.MAX_VALUE;
        for (NavPoint navPoint : navpoints) {
            double x = navPoint.getLocation().x;
            if (minX > x) {
                minX = x;
            }
            if (maxX < x) {
                maxX = x;
            }

            double y = navPoint.getLocation().y;
            if (minY > y) {
                minY = y;
            }
            if (maxY < y) {
                maxY = y;
            }

            double z = navPoint.getLocation().z;
            if (minZ > z) {
                minZ = z;
            }
            if (maxZ < z) {
                maxZ = z;
            }
        }

        return new Box(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /* prophets of the teams created by getInstance */
    static Collection<WorldProphet> getInstances() {
        // This is a live view of the synchronized map. Code iterating it must hold the map's lock.
        return mapForTeamGame.values();
    }

    /* this method create a new instance or return existing one */
    public static synchronized WorldProphet getInstance(IWorldView worldView,
            int team, GameInfo info, boolean shouldBeProphetWindowOpenned) {
        // Only the first call for a team uses info and the window flag. Later calls just register
        // their world view with the existing prophets.
        WorldProphet navrat = mapForTeamGame.get(team);

        if (navrat == null) {
            // Game time updating is started only when a team's prophet is first created.
            GameTime.forceStartUpdatingTime(worldView);
            navrat = new WorldProphet(worldView, team, info,
                    shouldBeProphetWindowOpenned);
            mapForTeamGame.put(team, navrat);
        } else {
            // register the bot's world view with all prophets
            navrat.addMoreWorldView(worldView);
        }
        return navrat;
    }

    /* this method create a new instance or return existing one */
    public static WorldProphet getInstance(IWorldView worldView,
            int team, GameInfo info) {
        // This overload never opens the prophet window.
        return getInstance(worldView, team, info, false);
    }

    // this method will be called when more than one bot will play
    protected void addMoreWorldView(IWorldView worldView) {
        itemsProphet.addAnotherViewer(worldView);
        gamersProphet.addAnotherViewer(worldView);
        flagsProphet.addAnotherViewer(worldView);
    }

    // this method will be called when some bot stop playing
    public void removeViewer(IWorldView worldView) {
        // This detaches the view from the prophets, but the instance stays in mapForTeamGame.
        itemsProphet.removeViewer(worldView);
        gamersProphet.removeViewer(worldView);
        flagsProphet.removeViewer(worldView);
    }

    public Box getMapBox() {
        return mapBox;
    }

    public int getTeam() {
        return team;
    }
}
