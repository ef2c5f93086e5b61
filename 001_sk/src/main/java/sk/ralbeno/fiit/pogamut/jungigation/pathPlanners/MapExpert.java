package sk.ralbeno.fiit.pogamut.jungigation.pathPlanners;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;

import edu.uci.ics.jung.algorithms.shortestpath.DijkstraDistance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;
import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphSynchronized;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.EdgeToTimeNumberTransformer;

/**
 * This class acts like Expert which have knowledge about map. Some getter methods about navpoints in map are included.
 */
public class MapExpert {

    private final NavigationGraphSynchronized navGraph;
    private final Random rnd;

    public MapExpert(NavigationGraphSynchronized navGraph) {
        rnd = new Random();
        this.navGraph = navGraph;
    }

    /**
     * Returns random NavPoint which is closer ( or equal ) as given distance (maxTime) to given location.
     *
     * @param loc
     * @param maxTime
     * @return
     */
    public Location getRandomPointWithinTime(Location loc, double maxTime) {

        // Distances are summed edge times from the vertex at loc. Vertices unreachable from it are
        // absent from the map and can never be chosen.
        DijkstraDistance<MyVertice, MyEdge> dijkstra = new DijkstraDistance<MyVertice, MyEdge>(navGraph, new EdgeToTimeNumberTransformer());

        MyVertice source = navGraph.getVerticeFromLocation(loc);

        Map<MyVertice, Number> distances = dijkstra.getDistanceMap(source);

        //We want, to split vertices, which the shortest path is shorter or equal as given maxTime.
        ArrayList<MyVertice> possibleTargets = new ArrayList<MyVertice>(distances.size() / 10);
        // The bound is inclusive. The source itself has distance 0, so it qualifies whenever
        // maxTime >= 0.
        for (Map.Entry<MyVertice, Number> dist : distances.entrySet()) {
            if (dist.getValue().doubleValue() <= maxTime) {
                possibleTargets.add(dist.getKey());
            }
        }

        int max = possibleTargets.size();
        // Each qualifying vertex is equally likely. If no vertex is within maxTime, nextInt(0)
        // throws IllegalArgumentException.
        int randomIndex = rnd.nextInt(max);

        return possibleTargets.get(randomIndex).getLocation();
    }

    /**
     * Returns flag home location of opposing team relatively to given team ID
     *
     * @param myTeam
     * @return
     */
    public Location getEnemyFlagHome(int myTeam) {
        // Swaps team 0 and 1 to get the opposing team. Any other ID throws before the graph is
        // searched.
        switch (myTeam) {
            case 0:
                myTeam = 1;
                break;
            case 1:
                myTeam = 0;
                break;
            default:
                throw new RuntimeException("Unknown team!");
        }
        String team = getTeamString(myTeam);

        // This is a substring match on the lower-cased navpoint ID. The first vertex in graph
        // iteration order containing both "flag" and the colour is returned.
        for (MyVertice vert : navGraph.getVertices()) {
            String lowercasename = vert.getId().getStringId().toLowerCase();
            if (lowercasename.contains("flag") && lowercasename.contains(team)) {
                return vert.getLocation();
            }
        }
        throw new RuntimeException("Enemy flag home could not be found. Searching for navpoint which have \"" + team + "\" and \"flag\" in name.");
    }

    /**
     * Returns flag home location of given team ID.
     *
     * @param myTeam
     * @return location of flag
     */
    public Location getMyFlagHome(int myTeam) {
        String team = getTeamString(myTeam);

        // Same match as for the enemy flag, using the given team's colour.
        for (MyVertice vert : navGraph.getVertices()) {
            String lowercasename = vert.getId().getStringId().toLowerCase();
            if (lowercasename.contains("flag") && lowercasename.contains(team)) {
                return vert.getLocation();
            }
        }
        throw new RuntimeException("Enemy flag home could not be found. Searching for navpoint which have \"" + team + "\" and \"flag\" in name.");
    }

    /**
     * Returns "red" for 0 and "blue" for 1.
     *
     * @param team
     * @return
     */
    private String getTeamString(int team) {
        // Only 0 and 1 are valid. The colour strings must stay lower case, because IDs are
        // lower-cased before matching.
        String color;
        switch (team) {
            case 0:
                color = "red";
                break;
            case 1:
                color = "blue";
                break;
            default:
                throw new RuntimeException("Unknown team!");
        }
        return color;
    }

    /**
     * Splits navpoints, which can be spawn points for given team.
     *
     * @param team
     * @return
     */
    public List<MyVertice> getAllSpawnsForTeam(int team) {
        List<MyVertice> navrat = new ArrayList<MyVertice>();
        // Iterates over an array snapshot of the vertices. The spawn team is compared by exact int
        // equality.
        for (MyVertice v : navGraph.getVertices().toArray(new MyVertice[navGraph.getVertexCount()])) {
            if (v.getSpawnFor() == team) {
                navrat.add(v);
            }
        }
        return navrat;
    }

}
