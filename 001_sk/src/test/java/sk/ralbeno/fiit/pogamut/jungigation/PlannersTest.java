/*
 * Checks that the path planners agree on small hand-built graphs and that edge weighting works as
 * the tests expect. The diamond graph gives every shortest planner the same route, S-A-T at cost
 * 200. Other graphs check that A* updates a vertex already queued, that Dijkstra takes a negative
 * edge when it pays, and that random points are picked within a time limit. Further tests check
 * the median of an edge's recorded travel times and how the interest profiles change an edge's
 * weight.
 */
package sk.ralbeno.fiit.pogamut.jungigation;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;

import jung.myalghoritm.FewNegativeEdgesDijkstraShortestPath;
import jung.myalghoritm.FloydWarshallShortestPath;
import jung.myalghoritm.MyShortestPath;
import jung.myalghoritm.dynamicWeigths.WeigthForItem;
import jung.myalghoritm.AStar.SimplestAStarPathPlanner;
import jung.myalghoritm.AStar.SimplestAStarPathPlannerForUT2004;
import jung.myalghoritm.myDepthSearch.DepthFirstSearchPathPlanner;
import jung.myalghoritm.myGreedyShortestPath.MyGreedyShortestPath;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;
import sk.ralbeno.fiit.pogamut.jungigation.pathPlanners.MapExpert;
import sk.ralbeno.fiit.pogamut.jungigation.pathPlanners.helpers.EdgeAndVertexToNumberAdvancedTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.EdgeToTimeNumberTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.VertexToPoint2DMathTransformer;

public class PlannersTest {
	static final EdgeToTimeNumberTransformer TIME = new EdgeToTimeNumberTransformer();

	/** S to T straight through A (200), or round through B (a little longer, near S); D is a dead end. */
	static Graphs diamond() {
		// Edge times are distances: S-A-T is 100 + 100 = 200, and S-B-T is about 41.23 + 160.31 =
		// 201.54. D can be reached only from S and has no edges out of it.
		return new Graphs().vertex("S", 0, 0, null).vertex("A", 100, 0, null).vertex("B", 40, 10, "XPickups.HealthPack")
				.vertex("T", 200, 0, null).vertex("D", -100, 0, null)
				.both("S", "A").both("A", "T").both("S", "B").both("B", "T").edge("S", "D");
	}

	static double cost(List<MyEdge> path) {
		// The test expects this to total the travel times along the path, e.g. 200 for S-A-T.
		return SimplestAStarPathPlannerForUT2004.getPathDuration(path);
	}

	@Test
	public void shortestPlannersAgreeOnTheCost() {
		Graphs d = diamond();
		EdgeAndVertexToNumberAdvancedTransformer w = new EdgeAndVertexToNumberAdvancedTransformer(d.g);
		// The A* planners weigh by the default profile, where the edge into the health pack B
		// costs 1 less. S-B-T is then about 200.54, which is still dearer than 200, so every
		// planner must give S-A-T.
		MyShortestPath<MyVertice, MyEdge>[] planners = new MyShortestPath[] {
				new FloydWarshallShortestPath<MyVertice, MyEdge>(d.g, TIME, true),
				new FewNegativeEdgesDijkstraShortestPath<MyVertice, MyEdge>(d.g, TIME, false),
				new SimplestAStarPathPlanner<MyVertice, MyEdge>(d.g, w, new VertexToPoint2DMathTransformer(), 0),
				new SimplestAStarPathPlanner<MyVertice, MyEdge>(d.g, w, new VertexToPoint2DMathTransformer(), 1),
				new SimplestAStarPathPlanner<MyVertice, MyEdge>(d.g, w, new VertexToPoint2DMathTransformer(), 2),
				new SimplestAStarPathPlanner<MyVertice, MyEdge>(d.g, w, new VertexToPoint2DMathTransformer(), 3),
				new SimplestAStarPathPlannerForUT2004(d.g, w, new VertexToPoint2DMathTransformer(), 2),
				new MyGreedyShortestPath<MyVertice, MyEdge>(d.g, TIME) };
		for (MyShortestPath<MyVertice, MyEdge> p : planners) {
			List<MyEdge> path = p.getPath(d.v.get("S"), d.v.get("T"));
			assertEquals(p.getClass().getSimpleName(), List.of(d.e("S", "A"), d.e("A", "T")), path);
			assertEquals(200, cost(path), 1e-9);
		}
		// Depth-first search only has to end at T; its route is not checked for length.
		List<MyEdge> dfs = new DepthFirstSearchPathPlanner(d.g, TIME).getPath(d.v.get("S"), d.v.get("T"));
		assertEquals(d.v.get("T"), d.g.getDest(dfs.get(dfs.size() - 1)));
		// Floyd-Warshall returns null when there is no path (D to T) and an empty list from a
		// vertex to itself.
		assertNull(new FloydWarshallShortestPath<MyVertice, MyEdge>(d.g, TIME, true).getPath(d.v.get("D"), d.v.get("T")));
		assertEquals(List.of(), new FloydWarshallShortestPath<MyVertice, MyEdge>(d.g, TIME, true).getPath(d.v.get("S"), d.v.get("S")));
	}

	@Test
	public void dijkstraTakesANegativeEdgeWhenItPays() {
		Graphs d = diamond();
		// the edge to the health pack is negative (-50 for its interest): going round through it pays
		EdgeAndVertexToNumberAdvancedTransformer w = new EdgeAndVertexToNumberAdvancedTransformer(d.g);
		// Under HEALTHINTEREST, S-B weighs about 41.23 - 50 = -8.77. With B-T that makes about
		// 151.54, which beats 200.
		w.setActiveProfile(EdgeAndVertexToNumberAdvancedTransformer.HEALTHINTEREST);
		FewNegativeEdgesDijkstraShortestPath<MyVertice, MyEdge> p = new FewNegativeEdgesDijkstraShortestPath<MyVertice, MyEdge>(d.g, w, false);
		List<MyEdge> path = p.getPath(d.v.get("S"), d.v.get("T"));
		assertEquals(List.of(d.e("S", "B"), d.e("B", "T")), path);
		assertEquals(Math.hypot(40, 10) - 50 + Math.hypot(160, 10), p.getPathCost(path), 1e-6);
	}

	/** S to T: C is reached first through A, more cheaply through B later, and last through D, the dearest way. */
	static Graphs firstRouteNotShortest() {
		// Distances: through A, 1000 + 1280.6 = 2280.6; through B, 1220.7 + 1005.0 = 2225.7;
		// through D, 1280.6 + 1886.8 = 3167.4. C-T adds 1280.6 to each.
		return new Graphs().vertex("S", 0, 0, null).vertex("A", 1000, 0, null).vertex("B", 1000, 700, null).vertex("D", 1000, -800, null)
				.vertex("C", 2000, 800, null).vertex("T", 3000, 0, null)
				.edge("S", "A").edge("S", "B").edge("S", "D").edge("A", "C").edge("B", "C").edge("D", "C").edge("C", "T");
	}

	@Test
	public void aStarImprovesARouteAlreadyQueued() {
		Graphs d = firstRouteNotShortest();
		EdgeAndVertexToNumberAdvancedTransformer w = new EdgeAndVertexToNumberAdvancedTransformer(d.g);
		List<MyEdge> shortest = List.of(d.e("S", "B"), d.e("B", "C"), d.e("C", "T"));
		// For variants 0 to 2 of both A* planners, C first queued through A must be updated when
		// the cheaper route through B is found.
		for (int variant = 0; variant <= 2; variant++) {
			assertEquals("UT2004 A* " + variant, shortest, new SimplestAStarPathPlannerForUT2004(d.g, w, new VertexToPoint2DMathTransformer(), variant).getPath(d.v.get("S"), d.v.get("T")));
			assertEquals("2-D A* " + variant, shortest, new SimplestAStarPathPlanner<MyVertice, MyEdge>(d.g, w, new VertexToPoint2DMathTransformer(), variant).getPath(d.v.get("S"), d.v.get("T")));
		}
	}

	/** The clamped Dijkstra goes S-C-E-T (11); through the health pack HF the run is -24 for the health interest. */
	@Test
	public void waypointPathTakesTheNegativeEdgeItself() {
		// Under health interest, C-HF weighs 10 - 50 = -40. So S-C-HF-T costs 1 - 40 + 15 = -24,
		// while S-C-E-T costs 1 + 5 + 5 = 11.
		Graphs d = new Graphs().vertex("S", 0, 0, null).vertex("C", 100, 0, null).vertex("E", 200, 0, null).vertex("HF", 200, 100, "XPickups.HealthPack")
				.vertex("T", 300, 0, null).edge("S", "C", 1).edge("C", "E", 5).edge("E", "T", 5).edge("C", "HF", 10).edge("HF", "T", 15);
		EdgeAndVertexToNumberAdvancedTransformer w = new EdgeAndVertexToNumberAdvancedTransformer(d.g);
		w.setActiveProfile(EdgeAndVertexToNumberAdvancedTransformer.HEALTHINTEREST);
		for (boolean dropEarly : new boolean[] { false, true }) {
			FewNegativeEdgesDijkstraShortestPath<MyVertice, MyEdge> p = new FewNegativeEdgesDijkstraShortestPath<MyVertice, MyEdge>(d.g, w, dropEarly);
			List<MyEdge> path = p.getPath(d.v.get("S"), d.v.get("T"));
			assertEquals(List.of(d.e("S", "C"), d.e("C", "HF"), d.e("HF", "T")), path);
			assertEquals(-24, p.getPathCost(path), 1e-9);
		}
	}

	/** From S, B is one hop but 10 s away; A and C, two hops, are 1 s and 2 s away. */
	@Test
	public void randomPointWithinTimeMeasuresTravelTime() {
		Graphs d = new Graphs().vertex("S", 0, 0, null).vertex("A", 100, 0, null).vertex("B", 0, 100, null).vertex("C", 200, 0, null)
				.edge("S", "A", 1).edge("S", "B", 10).edge("A", "C", 1);
		// Within 2.5 s of S lie S itself (0), A (1) and C (2), but not B (10). The test expects
		// its 60 draws to hit exactly those three.
		MapExpert expert = new MapExpert(d.g);
		java.util.Set<Location> seen = new java.util.HashSet<Location>();
		for (int i = 0; i < 60; i++) seen.add(expert.getRandomPointWithinTime(d.v.get("S").getLocation(), 2.5));
		assertEquals(java.util.Set.of(d.v.get("S").getLocation(), d.v.get("A").getLocation(), d.v.get("C").getLocation()), seen);
	}

	@Test
	public void edgeTravelTimeIsTheMedianAndSurvivesAStringRoundTrip() {
		// The initial time 3 counts as a recorded time: with 1 and 2 added, the median of {1, 2,
		// 3} is 2. After 10, the median of {1, 2, 3, 10} is (2 + 3) / 2 = 2.5.
		MyEdge e = new MyEdge("a->b", 3);
		e.addNewTravelTime(1);
		e.addNewTravelTime(2);
		assertEquals(2, e.getTravelTime(), 0);
		e.addNewTravelTime(10);
		assertEquals(2.5, e.getTravelTime(), 0);
		// The serialized string rebuilds the same time list, and so the same median. An edge with
		// no times gives NaN.
		MyEdge copy = new MyEdge("a->b", e.serialize());
		assertEquals(e.getAllTravelTimes(), copy.getAllTravelTimes());
		assertEquals(2.5, copy.getTravelTime(), 0);
		assertTrue(Double.isNaN(new MyEdge("empty").getTravelTime()));
	}

	@Test
	public void itemInterestProfilesWeighTheDestination() {
		Graphs d = diamond();
		MyEdge toHealth = d.e("S", "B");
		double time = toHealth.getTravelTime();
		EdgeAndVertexToNumberAdvancedTransformer w = new EdgeAndVertexToNumberAdvancedTransformer(d.g);
		// The default profile lowers an edge into the health pack by 1, HEALTHINTEREST by 50 and
		// JUSTTIMEINTEREST by nothing. An unknown profile name returns false.
		assertEquals(time - 1, w.transform(toHealth).doubleValue(), 1e-6); // ArmorInterest is active at first
		assertTrue(w.setActiveProfile(EdgeAndVertexToNumberAdvancedTransformer.HEALTHINTEREST));
		assertEquals(time - 50, w.transform(toHealth).doubleValue(), 1e-6);
		assertTrue(w.setActiveProfile(EdgeAndVertexToNumberAdvancedTransformer.JUSTTIMEINTEREST));
		assertEquals(time, w.transform(toHealth).doubleValue(), 1e-6);
		assertFalse(w.setActiveProfile("NoSuchInterest"));
		// A map passed to the constructor supplies its own item weight: 20 is taken off the edge
		// into B.
		java.util.Map<MyVertice, WeigthForItem> own = java.util.Map.of(d.v.get("B"), new WeigthForItem(0, 20));
		assertEquals(time - 20, new EdgeAndVertexToNumberAdvancedTransformer(d.g, own).transform(toHealth).doubleValue(), 1e-6);
		// valueAdded on the destination vertex is added to the weight under the active profile,
		// here 7 onto the edge S-A.
		d.v.get("A").valueAdded = 7;
		assertEquals(d.e("S", "A").getTravelTime() + 7, w.transform(d.e("S", "A")).doubleValue(), 1e-6);
	}
}
