package jung.myalghoritm.myGreedyShortestPath;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * One crawler of the greedy search: where it stands, the edges it went along, the vertices it saw and how far it went.
 */
public class ContextOfOneCrawler<V, E> {

    /**
     * Fields are final; a crawler never moves, and getNewFork makes the next step.
     */
    private final V actualNode;
    private final LinkedList<E> visitedEdges;
    private final Set<V> visitedNodes;
    private final double distanceTravelled;

    public ContextOfOneCrawler(V start) {
        this(start, new LinkedList<E>(), new HashSet<V>(), 0);
    }

    /**
     * The collections are kept as given, not copied, and actualNode is added to visitedNodes here.
     */
    private ContextOfOneCrawler(V actualNode, LinkedList<E> visitedEdges, Set<V> visitedNodes, double distanceTravelled) {
        this.actualNode = actualNode;
        this.visitedEdges = visitedEdges;
        this.visitedNodes = visitedNodes;
        this.visitedNodes.add(actualNode);
        this.distanceTravelled = distanceTravelled;
    }

    public V getActualNode() {
        return actualNode;
    }

    public LinkedList<E> getVisitedEdges() {
        return visitedEdges;
    }

    /**
     * @return false when the crawler was in the vertex already (no loops)
     */
    public boolean shouldGoThere(E edge, V node) {
        // The edge plays no part; only whether the node was already visited decides.
        return !visitedNodes.contains(node);
    }

    /**
     * @return a new crawler that went on along the edge to the node
     */
    public ContextOfOneCrawler<V, E> getNewFork(E edge, V node, double weight) {
        // Both collections are copied, so forks never share state with their parent or with each
        // other.
        LinkedList<E> edges = new LinkedList<E>(visitedEdges);
        edges.add(edge);
        return new ContextOfOneCrawler<V, E>(node, edges, new HashSet<V>(visitedNodes), distanceTravelled + weight);
    }

    public double getDistanceTravlled() {
        return distanceTravelled;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ContextOfOneCrawler)) {
            return false;
        }
        ContextOfOneCrawler<?, ?> c = (ContextOfOneCrawler<?, ?>) obj;
        // Equal when standing at the same node after the same edges; the visited set and the
        // distance are left out.
        return actualNode.equals(c.actualNode) && visitedEdges.equals(c.visitedEdges);
    }

    @Override
    public int hashCode() {
        return actualNode.hashCode() * 31 + visitedEdges.hashCode();
    }
}
