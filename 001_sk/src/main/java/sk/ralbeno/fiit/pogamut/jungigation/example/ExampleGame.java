/*
 * Runs the bot without a game server. The constructor builds a small world by sending navpoints,
 * items, the bot itself and both flags to a VisionWorldView through notify. startBot initializes
 * an ExampleBot on that world, and play sends later moments to the same view. main keeps a fixed
 * order: build the world, subscribe a score table, start the bot, run one logic step and print its
 * path, then play and print what the prophet estimates. The score table and the bot exist before
 * play sends the TeamScore and the other later events.
 */
package sk.ralbeno.fiit.pogamut.jungigation.example;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cz.cuni.amis.pogamut.base3d.worldview.impl.VisionWorldView;
import cz.cuni.amis.pogamut.base3d.worldview.object.ILocated;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.base3d.worldview.object.Velocity;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.bot.impl.UT2004Bot;
import cz.cuni.amis.pogamut.ut2004.communication.messages.ItemType;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.BeginMessage;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.ConfigChange;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.FlagInfo;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.GameInfo;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.InitedMessage;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Item;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPointNeighbourLink;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Player;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.PlayerKilled;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Self;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.TeamScore;
import cz.cuni.amis.pogamut.ut2004.communication.translator.shared.events.MapPointListObtained;
import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphProviderForMap;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.TeamScoreTable;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects.SimpleGamerInfo;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.prophets.WorldProphetFrame;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.score.TeamScoreChanged;

/**
 * Hra namiesto UT2004 (ktoru tu nemame): maly vlastny svet podany botovi cez world view zo stubs, par hernych
 * okamihov a vypis toho, co bot vypocital. S --window (alebo s displejom) otvori okno proroka.
 */
public class ExampleGame {

    /**
     * Same name in GameInfo and in the name of the saved graph file.
     */
    public static final String MAP = "ExampleMap";
    public static final UnrealId SELF = UnrealId.get("RedBot"), FRIEND = UnrealId.get("RedFriend"), ENEMY = UnrealId.get("BlueEnemy");
    public static final UnrealId HEALTH = UnrealId.get("HealthPack1"), SHIELD = UnrealId.get("ShieldPack1");
    public static final UnrealId RED_FLAG = UnrealId.get("RedFlag"), BLUE_FLAG = UnrealId.get("BlueFlag");

    public final VisionWorldView world = new VisionWorldView();
    /**
     * LinkedHashMap keeps insertion order, so navpoints are sent to the world in the order they
     * are declared.
     */
    public final Map<String, NavPoint> navPoints = new LinkedHashMap<String, NavPoint>();
    /**
     * The two locations match the red and blue flag base positions, (0,0,0) and (3000,0,0).
     */
    public final GameInfo gameInfo = new GameInfo(MAP, new Location(0, 0, 0), new Location(3000, 0, 0));
    /**
     * Handed to the world in startBot through MapPointListObtained.
     */
    public final Map<UnrealId, Item> items = new HashMap<UnrealId, Item>();

    /**
     * Puts the navpoint on the ground plane (z 0) with an empty neighbour map. item and spawnFor
     * may be null. A repeated id replaces the earlier entry in navPoints.
     */
    private NavPoint navPoint(String id, double x, double y, String item, Integer spawnFor) {
        NavPoint n = new NavPoint(UnrealId.get(id), new Location(x, y, 0), new LinkedHashMap<UnrealId, NavPointNeighbourLink>(),
                item == null ? null : new ItemType(item), spawnFor);
        navPoints.put(id, n);
        return n;
    }

    /**
     * Adds a link in both directions. Both ids must already be registered; otherwise get returns
     * null and this throws NullPointerException.
     */
    private void link(String a, String b) {
        NavPoint na = navPoints.get(a), nb = navPoints.get(b);
        na.getOutgoingEdges().put(nb.getId(), new NavPointNeighbourLink(nb));
        nb.getOutgoingEdges().put(na.getId(), new NavPointNeighbourLink(na));
    }

    /**
     * Mapa: cervena zakladna vlavo, modra vpravo, dve cesty medzi nimi (rovna a obchadzka cez lekarnicku),
     * startovacie miesta timov a jeden ostrov bez spojenia.
     */
    public ExampleGame() {
        // spawnFor becomes the team number that MyVertice stores: 0 for RedPlayerStart, 1 for
        // BluePlayerStart.
        navPoint("xRedFlagBase0", 0, 0, null, null);
        navPoint("RedPlayerStart", -500, 0, null, 0);
        navPoint("PathNode1", 1000, 0, null, null);
        navPoint("PathNode2", 2000, 0, null, null);
        navPoint("HealthPackNode", 1000, 1000, "XPickups.HealthPack", null);
        navPoint("ShieldNode", 1000, -600, "XPickups.ShieldPack", null);
        navPoint("xBlueFlagBase0", 3000, 0, null, null);
        navPoint("BluePlayerStart", 3500, 0, null, 1);
        // Island gets no link below, so no path in the graph reaches it.
        navPoint("Island", 1500, 5000, null, null);
        link("RedPlayerStart", "xRedFlagBase0");
        // The straight route between the bases, 0 -> 1000 -> 2000 -> 3000, is 3000 long, which is
        // about 6.8 s at the RUN_SPEED of 440. The detour through HealthPackNode is about 1414 +
        // 1414 + 1000 = 3828.
        link("xRedFlagBase0", "PathNode1");
        link("PathNode1", "PathNode2");
        link("PathNode2", "xBlueFlagBase0");
        link("xRedFlagBase0", "HealthPackNode");
        link("HealthPackNode", "PathNode2");
        // ShieldNode is a dead end hanging off PathNode1.
        link("PathNode1", "ShieldNode");
        link("xBlueFlagBase0", "BluePlayerStart");
        for (NavPoint n : navPoints.values()) {
            world.notify(n);
        }
        // The health item is built with visible true and the shield with false.
        items.put(HEALTH, item(HEALTH, "XPickups.HealthPack", "HealthPackNode", true, 0));
        items.put(SHIELD, item(SHIELD, "XPickups.ShieldPack", "ShieldNode", false, 0));
        // Each moment opens with a BeginMessage, and the messages after it carry the same time
        // value.
        world.notify(new BeginMessage(1));
        world.notify(self("RedPlayerStart", 1));
        // FlagInfo with no holder, team 0 for red and 1 for blue, state "home".
        world.notify(new FlagInfo(RED_FLAG, new Location(0, 0, 0), null, 0, "home", 1));
        world.notify(new FlagInfo(BLUE_FLAG, new Location(3000, 0, 0), null, 1, "home", 1));
    }

    /**
     * The item's location is the location of navpoint at, which must already be registered.
     */
    Item item(UnrealId id, String type, String at, boolean visible, double time) {
        return new Item(id, new ItemType(type), navPoints.get(at).getLocation(), visible, visible, false, time);
    }

    /**
     * The bot itself stands at navpoint at, with zero velocity, stamped with time.
     */
    Self self(String at, double time) {
        return new Self(SELF, navPoints.get(at).getLocation(), new Velocity(0, 0, 0), "AssaultRifle", false, false, 0, 100, 0, 0, 0, time);
    }

    /** Bot v tomto svete, inicializovany ako by to urobil Pogamut. */
    public ExampleBot startBot(boolean prophetWindow) {
        // Team 0 is red here, the team of RED_FLAG and RedPlayerStart.
        ExampleBot bot = new ExampleBot(0, prophetWindow);
        bot.initializeController(new UT2004Bot(world));
        bot.botInitialized(gameInfo, new ConfigChange(), new InitedMessage());
        // The item list is sent only after the bot is initialized.
        world.notify(new MapPointListObtained(items));
        return bot;
    }

    /** Herne okamihy: predmety, hraci, smrt spoluhraca, bot berie modru vlajku, skore. */
    public void play() {
        // Sends the health item again, still at time 0.
        world.notify(items.get(HEALTH));
        world.notify(new Player(FRIEND, new Location(1000, 0, 0), new Velocity(0, 0, 0), "ShockRifle", 0, 0, 1));
        // The enemy is on team 1 and moves with velocity -200 along x.
        world.notify(new Player(ENEMY, new Location(2000, 0, 0), new Velocity(-200, 0, 0), "LinkGun", 1, 1, 1));
        world.notify(new BeginMessage(2));
        world.notify(self("PathNode1", 2));
        // 2000 + (-200) * (2 - 1) = 1800, so the enemy moved exactly as its velocity predicts.
        world.notify(new Player(ENEMY, new Location(1800, 0, 0), new Velocity(-200, 0, 0), "LinkGun", 1, 1, 2));
        world.notify(new PlayerKilled(FRIEND));
        world.notify(new BeginMessage(5));
        world.notify(item(HEALTH, "XPickups.HealthPack", "HealthPackNode", true, 5));
        // At time 5 the bot reaches the blue base, and the next message marks the blue flag taken
        // with SELF as its holder.
        world.notify(self("xBlueFlagBase0", 5));
        world.notify(new FlagInfo(BLUE_FLAG, new Location(3000, 0, 0), SELF, 1, "taken", 5));
        world.notify(new TeamScore(UnrealId.get("RedTeam"), 0, 1, 5));
        // A last moment that brings no other messages.
        world.notify(new BeginMessage(8));
    }

    public static void main(String[] args) throws Exception {
        // The window opens with --window or whenever a display is available. The bot itself is
        // still started without a prophet window.
        boolean window = Arrays.asList(args).contains("--window") || !GraphicsEnvironment.isHeadless();
        ExampleGame game = new ExampleGame();
        TeamScoreTable score = new TeamScoreTable(game.world);
        score.addTeamScoreChangedListener(new TeamScoreChanged() {
            public void teamScoreChanged(int red, int blue) {
                System.out.println("score: red " + red + ", blue " + blue);
            }

            public void blueScored() {
                System.out.println("blue scored");
            }

            public void redScored() {
                System.out.println("red scored");
            }
        });
        // Starting the bot builds the navigation graph, or loads it from its file, and saves any
        // changes.
        ExampleBot bot = game.startBot(false);
        System.out.println("navigation graph: " + bot.navigationGraph.getVertexCount() + " vertices, " + bot.navigationGraph.getEdgeCount()
                + " edges, saved to " + NavigationGraphProviderForMap.getInstance().getGraphFile(MAP).getAbsolutePath());
        // The first call chooses the target (the enemy flag home) and computes the path.
        bot.logic();
        List<ILocated> path = bot.path.get();
        System.out.println("path from " + bot.getBot().getLocation() + " to " + bot.getTargetNavPoint().getId() + ": " + path);
        System.out.println("enemy flag home: " + bot.mapExpert.getEnemyFlagHome(0) + ", my flag home: " + bot.mapExpert.getMyFlagHome(0)
                + ", red spawns: " + bot.mapExpert.getAllSpawnsForTeam(0));
        System.out.println("known pickups: " + bot.items.getKnownPickups().keySet() + ", visible: " + bot.items.getVisibleItems().keySet());

        game.play();
        // Estimates are refreshed before they are read, because play has just changed the world.
        bot.prophet.getGamersProphet().reestimateAllPlayers();
        for (SimpleGamerInfo gamer : bot.prophet.getGamersProphet().getGamers().getMap().values()) {
            System.out.println("player " + gamer.getId() + (gamer.isSelf() ? " (self)" : gamer.isEnemy() ? " (enemy)" : " (friend)")
                    + " likely at " + gamer.getFuzzyLocation());
        }
        System.out.println("health pack prediction: " + bot.prophet.getItemsProphet().getItemPrediction(HEALTH).getFuzzyLocation());
        System.out.println("enemy flag held by " + bot.prophet.getFlagsProphet().getEnemySimpleFlag().getHolder()
                + ", likely at " + bot.prophet.getFlagsProphet().getEnemySimpleFlag().getFuzzyLocation());
        if (window) {
            WorldProphetFrame.main(args);
        }
    }
}
