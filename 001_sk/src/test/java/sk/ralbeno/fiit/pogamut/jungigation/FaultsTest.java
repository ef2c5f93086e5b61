/*
 * Covers saving and reading the navigation graph, the world prophets, the shared item and flag
 * caches, the score table and several path planners on small hand-built graphs. Graph tests go
 * through the NavigationGraphProviderForMap singleton and the files it keeps per map name, so each
 * test deletes or rewrites the file it relies on first. The planner tests build graphs with Graphs
 * and weigh edges either by TIME or by EdgeAndVertexToNumberAdvancedTransformer profiles. The
 * threaded test has two bot threads feed their own world views while the main thread reads, and
 * then checks that both bots got equal prophets and that all 10000 items and players were
 * recorded.
 */
package sk.ralbeno.fiit.pogamut.jungigation;

import static org.junit.Assert.*;

import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import cz.cuni.amis.pogamut.base3d.worldview.impl.VisionWorldView;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.base3d.worldview.object.Velocity;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.ItemType;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.FlagInfo;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Item;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Player;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.TeamScore;
import jung.myalghoritm.FewNegativeEdgesDijkstraShortestPath;
import jung.myalghoritm.AStar.SimplestAStarPathPlanner;
import jung.myalghoritm.AStar.SimplestAStarPathPlannerForUT2004;
import jung.myalghoritm.myGreedyShortestPath.MyGreedyShortestPath;
import sk.ralbeno.fiit.pogamut.jungigation.example.ExampleGame;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;
import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphProviderForMap;
import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphSynchronized;
import sk.ralbeno.fiit.pogamut.jungigation.pathPlanners.helpers.EdgeAndVertexToNumberAdvancedTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.EdgeToTimeNumberTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.VertexToPoint2DMathTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.SharedItems;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.TeamScoreTable;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache.FlagsCache;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache.ItemsCache;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.prophets.WorldProphet;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.score.TeamScoreChanged;

/** The navigation graph of a map, and the faults that stopped the jobs. */
public class FaultsTest {
	/**
	 * Weighs each edge by its travel time alone; it is shared by the greedy and the waypoint
	 * Dijkstra tests.
	 */
	static final EdgeToTimeNumberTransformer TIME = new EdgeToTimeNumberTransformer();

	@Test
	public void graphFromNavPointsIsSavedAndReadBackEqual() throws Exception {
		ExampleGame game = new ExampleGame();
		NavigationGraphProviderForMap provider = NavigationGraphProviderForMap.getInstance();
		// Removing the file makes the provider build the graph from the example's nav points
		// instead of reading a saved one.
		provider.getGraphFile("RoundTrip").delete(); // left by an earlier run
		NavigationGraphSynchronized g = provider.getNavigationDataForMapWithChceckAndInitialization("RoundTrip", game.navPoints.values());
		// The example's nav points give 9 vertices and 16 directed edges.
		assertEquals(9, g.getVertexCount());
		assertEquals(16, g.getEdgeCount());
		MyVertice health = g.getVerticeFromLocation(new Location(1000, 1000, 0));
		assertEquals("XPickups.HealthPack", health.getItemType());
		// Adds a measured time of 1.5 s to the edge from the origin to the health pack, so the
		// saved file holds a non-default time list for at least one edge.
		g.findEdge(g.getVerticeFromLocation(new Location(0, 0, 0)), health).addNewTravelTime(1.5);
		g.addLearningTime(12.5);
		g.increaseStucksCount();
		g.addAdditionalParameter("note", "v1");
		provider.saveNavigationDataForMap("RoundTrip");

		// Reads the file straight back with readGraph, bypassing the provider, so only what was
		// written is compared.
		NavigationGraphSynchronized read = NavigationGraphProviderForMap.readGraph(new FileReader(provider.getGraphFile("RoundTrip")));
		assertEquals(12.5, read.getLearningTime(), 0);
		assertEquals(1, read.getStucksCount());
		assertEquals("v1", read.getAdditionalParameter("note"));
		assertEquals(g.getVertices().size(), read.getVertexCount());
		for (MyEdge e : g.getEdges()) {
			MyEdge r = read.findEdge(g.getSource(e), g.getDest(e));
			assertEquals(e.getAllTravelTimes().size(), r.getAllTravelTimes().size());
			// Times are compared to within 0.001, because they are written to the millisecond.
			assertEquals(e.getTravelTime(), r.getTravelTime(), 0.001); // written to the millisecond
		}
		MyVertice readHealth = read.getVerticeFromLocation(new Location(1000, 1000, 0));
		assertEquals(health, readHealth);
		assertEquals("XPickups.HealthPack", readHealth.getItemType());
		// A location lookup on the read graph must return an equal vertex, keep its item type, and
		// keep the spawn value 0 of the vertex at (-500, 0, 0).
		assertEquals(0, read.getVerticeFromLocation(new Location(-500, 0, 0)).getSpawnFor());
	}

	/** On a new map, and on a map read from a file that holds its vertices only, edges end at the graph's own vertices. */
	@Test
	public void edgesEndAtTheGraphsOwnVertices() throws Exception {
		ExampleGame game = new ExampleGame();
		NavigationGraphProviderForMap provider = NavigationGraphProviderForMap.getInstance();
		NavigationGraphSynchronized verticesOnly = new NavigationGraphSynchronized();
		// The graph holds vertices only and is written to "VerticesOnly", so reading it gives a
		// graph with no edges and the provider has to create them.
		for (NavPoint n : game.navPoints.values()) verticesOnly.addVertex(new MyVertice(n));
		provider.getGraphFile("VerticesOnly").getAbsoluteFile().getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(provider.getGraphFile("VerticesOnly"))) { NavigationGraphProviderForMap.writeGraph(verticesOnly, w); }
		// "NewMap" is removed so that it is built from the nav points, while "VerticesOnly" is
		// read from the file written above.
		provider.getGraphFile("NewMap").delete();
		for (String map : new String[] { "NewMap", "VerticesOnly" }) {
			NavigationGraphSynchronized g = provider.getNavigationDataForMapWithChceckAndInitialization(map, game.navPoints.values());
			for (MyEdge e : g.getEdges()) {
				// Edge ends must be the very instances the graph returns for their locations
				// (assertSame), not equal copies.
				assertSame(g.getVerticeFromLocation(g.getSource(e).getLocation()), g.getSource(e));
				assertSame(g.getVerticeFromLocation(g.getDest(e).getLocation()), g.getDest(e));
			}
			MyVertice health = g.getVerticeFromLocation(new Location(1000, 1000, 0));
			// valueAdded is 100, and under JUSTTIMEINTEREST the weight of an edge into the health
			// pack is its travel time plus 100.
			health.valueAdded = 100;
			MyEdge toHealth = g.getInEdges(health).iterator().next();
			EdgeAndVertexToNumberAdvancedTransformer w = new EdgeAndVertexToNumberAdvancedTransformer(g);
			w.setActiveProfile(EdgeAndVertexToNumberAdvancedTransformer.JUSTTIMEINTEREST);
			assertEquals(toHealth.getTravelTime() + 100, w.transform(toHealth).doubleValue(), 1e-9);
		}
	}

	@Test
	public void oneUpdateIsOneHistoryEntryAndViewersLeaveNoListeners() {
		ExampleGame game = new ExampleGame();
		// Prophet for team 1 on the game's world; one Player message must add exactly one entry to
		// that player's history.
		WorldProphet prophet = WorldProphet.getInstance(game.world, 1, game.gameInfo);
		UnrealId enemy = UnrealId.get("Somebody");
		game.world.notify(new Player(enemy, new Location(0, 0, 0), new Velocity(0, 0, 0), "LinkGun", 0, 0, 1));
		assertEquals(1, prophet.getGamersProphet().getPlayerHistory(enemy).size());

		VisionWorldView world = new VisionWorldView();
		ItemsCache items = new ItemsCache(world);
		FlagsCache flags = new FlagsCache(world);
		// removeViewer must unregister both caches' listeners, leaving no Item and no FlagInfo
		// listener on the world.
		items.removeViewer(world);
		flags.removeViewer(world);
		assertEquals(0, world.getListenerCount(Item.class));
		assertEquals(0, world.getListenerCount(FlagInfo.class));
	}

	@Test
	public void prophetWithoutTeamTakesFlagUpdates() {
		ExampleGame game = new ExampleGame();
		// The constructor is given false. A blue-flag message with SELF as holder must still land
		// in the flag history, and a flag id never seen gives an empty history rather than null.
		WorldProphet prophet = new WorldProphet(game.world, game.gameInfo, false);
		game.world.notify(new FlagInfo(ExampleGame.BLUE_FLAG, null, ExampleGame.SELF, 1, "taken", 2));
		assertEquals(1, prophet.getFlagsProphet().getFlagHistory(ExampleGame.BLUE_FLAG).size());
		assertTrue(prophet.getFlagsProphet().getFlagHistory(UnrealId.get("FlagNotSeenYet")).isEmpty());
	}

	/** Two bots of a team (of teams 100 to 139), each with its world view on its own thread, and a third thread reading what they learn. */
	@Test
	public void worldViewsOnTheirOwnThreadsShareWhatTheyLearn() throws Exception {
		ExampleGame game = new ExampleGame();
		VisionWorldView[] worlds = { game.world, new VisionWorldView() };
		// One SharedItems object spans both world views, so items from either bot go into the same
		// store.
		SharedItems items = new SharedItems(worlds[0]);
		items.addMoreWorldView(worlds[1]);
		WorldProphet[][] prophets = new WorldProphet[2][40];
		// The barrier makes both threads request the prophet for the same team at the same moment,
		// 40 times over. assertArrayEquals then requires that each pair they got is equal.
		java.util.concurrent.CyclicBarrier together = new java.util.concurrent.CyclicBarrier(2);
		Thread[] bots = new Thread[2];
		for (int b = 0; b < 2; b++) {
			int bot = b;
			bots[b] = new Thread(() -> {
				try {
					for (int team = 0; team < 40; team++) {
						together.await();
						// Only team 100 uses the bots' own worlds. The other teams get fresh world
						// views that never receive messages.
						prophets[bot][team] = WorldProphet.getInstance(team == 0 ? worlds[bot] : new VisionWorldView(), 100 + team, game.gameInfo);
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				// Ids carry the bot number and the loop index, so the two bots send 5000 distinct
				// items and 5000 distinct players each, 10000 of each in all.
				for (int i = 0; i < 5000; i++) {
					worlds[bot].notify(new Item(UnrealId.get("Item" + bot + "_" + i), new ItemType("XPickups.HealthPack"), new Location(i, bot, 0), true, true, false, 1));
					worlds[bot].notify(new Player(UnrealId.get("Player" + bot + "_" + i), new Location(i, bot, 0), new Velocity(0, 0, 0), "LinkGun", 0, 1, 1));
				}
			});
			bots[b].start();
		}
		// The main thread keeps reading the history while the bots write, to exercise reads that
		// overlap the writes. The loop ends only when both threads have finished.
		while (bots[0].isAlive() || bots[1].isAlive())
			if (prophets[0][0] != null) prophets[0][0].getGamersProphet().getGamersHistory();
		assertArrayEquals(prophets[0], prophets[1]);
		assertEquals(10000, items.getAllItems().size());
		assertEquals(10000, items.getVisibleItems(new ItemType("XPickups.HealthPack")).size());
		// 10000 entries means the team-100 prophet built on world 0 also records the players sent
		// through world 1.
		assertEquals(10000, prophets[0][0].getGamersProphet().getGamersHistory().size());
	}

	@Test
	public void scoreTableHearsTeamScores() {
		VisionWorldView world = new VisionWorldView();
		List<String> heard = new ArrayList<String>();
		new TeamScoreTable(world).addTeamScoreChangedListener(new TeamScoreChanged() {
			public void teamScoreChanged(int red, int blue) { heard.add(red + ":" + blue); }
			public void blueScored() { heard.add("blue"); }
			public void redScored() { heard.add("red"); }
		});
		// The test expects this message to trigger blueScored and to report red 0, blue 2.
		world.notify(new TeamScore(UnrealId.get("Blue"), 1, 2, 1));
		assertTrue(heard.contains("blue"));
		assertTrue(heard.contains("0:2"));
	}

	/** Through M1 the run is long (60 s), through M2 it is short (10.2 s) though M2 lies farther from the straight line. */
	@Test
	public void aStarForUT2004FindsTheFastestPathAndVariant1Runs() {
		// S-M1-T takes 30 + 30 = 60 s, S-M2-T only 5.1 + 5.1 = 10.2 s. By straight-line distance,
		// though, M1 is 4000 units round while M2 is about 2 x 2236 = 4472. The time-based A* must
		// therefore not be misled by distance.
		Graphs d = new Graphs().vertex("S", 0, 0, null).vertex("M1", 2000, 0, null).vertex("M2", 2000, 1000, null).vertex("T", 4000, 0, null)
				.edge("S", "M1", 30).edge("M1", "T", 30).edge("S", "M2", 5.1).edge("M2", "T", 5.1);
		EdgeAndVertexToNumberAdvancedTransformer w = new EdgeAndVertexToNumberAdvancedTransformer(d.g);
		List<MyEdge> path = new SimplestAStarPathPlannerForUT2004(d.g, w, new VertexToPoint2DMathTransformer(), 2).getPath(d.v.get("S"), d.v.get("T"));
		assertEquals(List.of(d.e("S", "M2"), d.e("M2", "T")), path);
		// Variant 1 of the plain A* only has to return some path, not null.
		assertNotNull(new SimplestAStarPathPlanner<MyVertice, MyEdge>(d.g, w, new VertexToPoint2DMathTransformer(), 1).getPath(d.v.get("S"), d.v.get("T")));
	}

	@Test
	public void greedyPassesNeighboursThatCannotReachTheTarget() {
		Graphs d = PlannersTest.diamond();
		MyGreedyShortestPath<MyVertice, MyEdge> greedy = new MyGreedyShortestPath<MyVertice, MyEdge>(d.g, TIME);
		// In the diamond, S also leads to the dead end D. Greedy has to pass over it and still
		// reach T through A.
		greedy.setTimeLimit(500);
		assertEquals(List.of(d.e("S", "A"), d.e("A", "T")), greedy.getPath(d.v.get("S"), d.v.get("T")));
	}

	@Test
	public void complexPathGoesThroughEveryWaypoint() {
		Graphs d = new Graphs().vertex("S", 0, 0, null).vertex("W1", 1, 0, null).vertex("W2", 2, 0, null).vertex("T", 3, 0, null)
				.edge("S", "W1", 1).edge("W1", "W2", 1).edge("W2", "T", 1).edge("W1", "T", 1).edge("S", "T", 1);
		// The via edges W1->W2 and W2->T have to be passed in order, so the result is S-W1-W2-T
		// even though S->T alone costs 1. The overload with 10 must give the same route.
		FewNegativeEdgesDijkstraShortestPath<MyVertice, MyEdge> p = new FewNegativeEdgesDijkstraShortestPath<MyVertice, MyEdge>(d.g, TIME, false);
		MyEdge[] via = { d.e("W1", "W2"), d.e("W2", "T") };
		assertEquals(List.of(d.e("S", "W1"), d.e("W1", "W2"), d.e("W2", "T")), p.getComplexPath(d.v.get("S"), via, d.v.get("T")));
		assertEquals(List.of(d.e("S", "W1"), d.e("W1", "W2"), d.e("W2", "T")), p.getComplexPath(d.v.get("S"), via, d.v.get("T"), 10));
	}

	/** X is out of S's reach, T out of P's, and Z of everyone's: no waypoint leads anywhere. */
	@Test
	public void waypointPathWithALegThatHasNoWayIsNotChosen() {
		// S->Q->P sums to -19 but P has no way out. X->Y->T is cheap but X cannot be reached from
		// S, and Z has no edges at all. So S->T (5) is the only route to T, and Z gives an empty
		// list.
		Graphs d = new Graphs().vertex("S", 0, 0, null).vertex("T", 1, 0, null).vertex("Q", 2, 0, null).vertex("P", 3, 0, null)
				.vertex("X", 4, 0, null).vertex("Y", 5, 0, null).vertex("Z", 6, 0, null)
				.edge("S", "T", 5).edge("S", "Q", 1).edge("Q", "P", -20).edge("X", "Y", -10).edge("Y", "T", 1);
		for (boolean dropEarly : new boolean[] { false, true }) {
			// Both dropEarly settings must give the same results.
			FewNegativeEdgesDijkstraShortestPath<MyVertice, MyEdge> p = new FewNegativeEdgesDijkstraShortestPath<MyVertice, MyEdge>(d.g, TIME, true, 2, dropEarly);
			assertEquals(List.of(d.e("S", "T")), p.getPath(d.v.get("S"), d.v.get("T")));
			assertEquals(List.of(), p.getPath(d.v.get("S"), d.v.get("Z")));
		}
	}

	@Test
	public void itemCategoryNotSeenYetIsEmpty() {
		// An item category never seen gives empty collections, not null.
		SharedItems items = new SharedItems(new VisionWorldView());
		assertTrue(items.getAllItems(new ItemType("XPickups.UDamagePack")).isEmpty());
		assertTrue(items.getVisibleItems(new ItemType("XPickups.UDamagePack")).isEmpty());
	}
}
