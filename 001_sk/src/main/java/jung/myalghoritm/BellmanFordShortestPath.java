/*
 * Implements both the JUNG ShortestPath contract and MyShortestPath, but each method returns null
 * without reading the graph or its arguments.
 */
package jung.myalghoritm;

import edu.uci.ics.jung.algorithms.shortestpath.ShortestPath;

import java.util.List;
import java.util.Map;

/**
 * Placeholder; both methods currently return null.
 */
public class BellmanFordShortestPath<V, E> implements ShortestPath<V, E>, MyShortestPath<V, E> {

    public Map<V, E> getIncomingEdgeMap(V source) {
        return null;
    }

    @Override
    public List<E> getPath(V source, V target) {
        return null;
    }
}
