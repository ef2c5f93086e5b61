package jung.myalghoritm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections15.Transformer;

import edu.uci.ics.jung.algorithms.shortestpath.DijkstraShortestPath;
import edu.uci.ics.jung.graph.Graph;

/**
 * JUNG's Dijkstra as a MyShortestPath; the path is a new list the caller may change.
 */
public class MyDijkstraShortestPath<V, E> extends DijkstraShortestPath<V, E> implements MyShortestPath<V, E> {

    public MyDijkstraShortestPath(Graph<V, E> graph, Transformer<E, ? extends Number> transformer, boolean cached) {
        super(graph, transformer, cached);
    }

    @Override
    public List<E> getPath(V source, V target) {
        // Copied, so the caller gets its own list whatever super.getPath returns.
        return new ArrayList<E>(super.getPath(source, target));
    }
}
