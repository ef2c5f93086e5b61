/*
 * Computes all-pairs shortest distances eagerly in the constructor with the Floyd-Warshall
 * recurrence, on a float matrix indexed by each vertex's position in the graph's vertex
 * collection. Two maps translate between vertices and indices. Each matrix cell records the best
 * distance and, when the route is not a direct edge, one intermediate index. A route is rebuilt by
 * splitting recursively at that index into a vertex list, then turned into edges with findEdge.
 * This happens either for every reachable pair at construction or lazily on first query, and the
 * result is cached in the cell.
 */
package jung.myalghoritm;

import edu.uci.ics.jung.graph.Graph;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections15.Transformer;
import org.apache.log4j.Logger;

public class FloydWarshallShortestPath<V, E> implements MyShortestPath<V, E> {

      private static final Logger log = Logger.getLogger(FloydWarshallShortestPath.class);

    /**
     * PathMatrixNode holds cost of the shortest path, path and node via which is shortest this path run
     *
     * @note If path attribute is null, it means that shortest path has not been computed yet
     */
    public class PathMatrixNode<Vv, Ee> {
        /**
         * Infinity marks an unreachable pair, and getPathMatrixNode never builds a path for such a
         * pair.
         */
        private float distance = Float.POSITIVE_INFINITY;
        /**
         * Null means no intermediate vertex: either a direct edge or the diagonal.
         */
        private Integer viaNode = null;
        private List<Ee> path = null;
        public PathMatrixNode() {
        }

        public PathMatrixNode(float distance) {
            this.distance = distance;

        }

        public float getDistance() {
            return distance;

        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public Integer getViaNode() {
            return viaNode;
        }

        public void setViaNode(Integer indice) {
            this.viaNode = indice;
        }

        public List<Ee> getPath() {
            return path;
        }

        /**
         * Turns a vertex sequence such as [a, b, c] into the edges findEdge(a, b) and findEdge(b,
         * c); a single vertex gives an empty edge list. retrievePath always supplies at least one
         * vertex.
         */
        public void setPath(List<Vv> path, Graph<Vv, Ee> g) {

            List<Ee> convertedPath = new ArrayList<Ee>(path.size() - 1);
            Vv fromV = path.get(0);
            for (int i = 1; i < path.size(); i++) {
                Vv toV = path.get(i);
                Ee e = g.findEdge(fromV, toV);
                convertedPath.add(e);
                fromV = toV;
            }
            this.path = convertedPath;
        }

        @Override
        public String toString() {
            // Names the intermediate vertex; with no intermediate the lookup of a null key yields
            // "Node:null".
            String navrat = "Node:" + FloydWarshallShortestPath.this.integerToVertice.get(this.viaNode);
            return navrat;
        }
    }

    private final
    Map<V, Integer> verticeToInteger = new HashMap<V, Integer>();

    private final
    Map<Integer, V> integerToVertice = new HashMap<Integer, V>();


    /*
     * Transformer used by the matrix algo
     */
    protected final Transformer<E, ? extends Number> transformer;

    protected final Graph<V, E> g;

    @SuppressWarnings("unchecked")
    protected PathMatrixNode<V, E>[][] pathMatrix;

    public FloydWarshallShortestPath(Graph<V, E> g, Transformer<E, ? extends Number> transformer, boolean precomputePaths) {
        this.transformer = transformer;
        this.g = g;
        performFloydWarshall(precomputePaths);

    }

    /**
     * @param precomputePaths when true, path computation cost, but subsequent getPath method calls are quicker.
     */
    protected void performFloydWarshall(boolean precomputePaths) {
        // The order of this copy fixes each vertex's matrix index for the lifetime of the object;
        // vertices added to the graph later have no index.
        List<V> vertices = new ArrayList<V>(g.getVertices());

        final int size = vertices.size();
        log.debug("Floyd-Warshall algorithm starting on " + size + " vertices.");
        final long start = System.currentTimeMillis();
        pathMatrix = new PathMatrixNode[size][size];

        // map vertices to matrix indices
        for (int i = 0; i < vertices.size(); i++) {
            verticeToInteger.put(vertices.get(i), i);
            integerToVertice.put(i, vertices.get(i));

        }

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                // The diagonal starts at 0 so that a vertex reaches itself with an empty path.
                pathMatrix[i][j] = new PathMatrixNode(i == j ? 0 : Float.POSITIVE_INFINITY);
            }
        }
        final long initEnd = System.currentTimeMillis();
         log.debug("Floyd-Warshall init done in " + (initEnd - start) + " ms.");

        /* loop on all the edges to init the 2D array */
        for (int i = 0; i < size; i++) {

            V v = vertices.get(i);
            for (E edge : g.getOutEdges(v)) {
                // getOpposite gives the far end of each out-edge; keeping the minimum below means
                // parallel edges contribute only their lightest weight.
                int index2 = verticeToInteger.get(g.getOpposite(v, edge));

                float length = transformer.transform(edge).floatValue();
                if (length < pathMatrix[i][index2].getDistance()) {
                    pathMatrix[i][index2].setDistance(length);
                }
            }
        }
        long settingLengthsEnd = System.currentTimeMillis();
           log.debug("Floyd-Warshall setting lengths done in " + (settingLengthsEnd - initEnd) + " ms.");

        /* here is the meat of the algorithm */

        for (int k = 0; k < size; k++) {
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    float newLen = pathMatrix[i][k].getDistance() + pathMatrix[k][j].getDistance();
                    if (pathMatrix[i][j].getDistance() > newLen) {
                        pathMatrix[i][j].setDistance(newLen);
                        pathMatrix[i][j].setViaNode(k);
                    }
                }
            }
        }
        long floydWarshallEnd = System.currentTimeMillis();
          log.debug("Floyd-Warshall floyd warshall core done in " + (floydWarshallEnd - settingLengthsEnd) + " ms.");

        if (precomputePaths) {
            int count = 0;
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    // Unreachable pairs are only counted, so their path stays null.
                    if (pathMatrix[i][j].getDistance() == Float.POSITIVE_INFINITY) {
                        log.trace("Unreachable path from " + vertices.get(i) + " -> " + vertices.get(j));
                        count++;
                    } else {
                        pathMatrix[i][j].setPath(retrievePath(i, j), g);
                    }
                }
            }
            log.info(this + ": There are " + count + " unreachable nav point pairs.");
            long constructsPathsEnd = System.currentTimeMillis();
            log.debug("Floyd-Warshall constructing paths done in " + (constructsPathsEnd - floydWarshallEnd) + " ms.");
        } else
            log.info("Not precomputing paths. Paths will be constructed on the fly.");

        final long endTime = System.currentTimeMillis();
        log.info(this + ": computation for " + size + " navpoints took " + (endTime - start) + " millis");
    }

    /**
     * Returns only the vertices strictly between from and to, by recursing on both halves around
     * the recorded intermediate. For example, with 1 as the intermediate of (0,3), 2 as that of
     * (1,3), and none for (0,1), (1,2) and (2,3), it yields [1, 2]. An unreachable pair throws.
     */
    private List<V> retrievePathInner(Integer from, Integer to) {
        PathMatrixNode node = pathMatrix[from][to];
        if (node.getDistance() == Float.POSITIVE_INFINITY) {
            throw new RuntimeException("Unreachanable target path planning. (" + integerToVertice.get(from) + "," + integerToVertice.get(to) + ") " + node);

        }
        if (node.getViaNode() == null) // direct link, no viaNode
            return new ArrayList<V>(0);


        List<V> path = new ArrayList<V>();
        path.addAll(retrievePathInner(from, node.getViaNode()));
        path.add(integerToVertice.get(node.getViaNode()));
        path.addAll(retrievePathInner(node.getViaNode(), to));
        return path;
    }

    /**
     * Wraps the inner result with both endpoints; from equal to to gives [from], which setPath
     * turns into an empty edge list.
     */
    private List<V> retrievePath(Integer from, Integer to) {

        List<V> path = new ArrayList<V>();
        path.add(integerToVertice.get(from));
        if (from.equals(to)) {
            return path;
        }
        path.addAll(retrievePathInner(from, to));
        path.add(integerToVertice.get(to));

        return path;

    }

    /**
     * Matrix node holding cost and path from the first to the second node; the path is built on demand
     * for reachable pairs.
     */
    protected PathMatrixNode getPathMatrixNode(V np1, V np2) {
        // Both vertices must have been in the graph when the matrix was built; an unknown one maps
        // to a null index, and unboxing it throws NullPointerException.
        int i = verticeToInteger.get(np1);
        int j = verticeToInteger.get(np2);
        // The built path is stored on the cell, so each pair is reconstructed at most once.
        if (this.pathMatrix[i][j].path == null && this.pathMatrix[i][j].getDistance() != Float.POSITIVE_INFINITY)
            this.pathMatrix[i][j].setPath(retrievePath(i, j), g);
        return this.pathMatrix[i][j];
    }

    public boolean reachable(V from, V to) {
        if (from == null || to == null) return false;
        // Null endpoints count as unreachable rather than throwing.
        return getPathMatrixNode(from, to).getDistance() != Float.POSITIVE_INFINITY;
    }

    public float getDistance(V from, V to) {
        if (from == null || to == null) return Float.POSITIVE_INFINITY;
        return getPathMatrixNode(from, to).getDistance();
    }

    @Override
    public String toString() {
        return "FloydWarshallMap";
    }

    @Override
    public List<E> getPath(V source, V target) {
        if (source == null || target == null) {
            throw new InvalidParameterException("Source, nor target can be null!");
        }

        // For an unreachable pair the cell's path is still null, so null is returned.
        return getPathMatrixNode(source, target).getPath();
    }

}
