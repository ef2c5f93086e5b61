/*
 * Finds a path between two vertices when some edge weights are negative. It first runs the wrapped
 * Dijkstra on weights where negatives are clamped to zero, then tries detours that are forced
 * through one, two or three distinct negative edges, taken in order. Every candidate is priced
 * with the unclamped weights by getPathCost. The cheapest candidate that really chains from source
 * to target wins. The scanned list of negative edges lives in a field shared across calls and is
 * rebuilt on each getPath only when caching is off.
 */
package jung.myalghoritm;

import edu.uci.ics.jung.graph.Graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections15.Transformer;
import org.apache.log4j.Logger;

/**
 * Runs Dijkstra with negative weights clamped to zero and additionally tries paths routed
 * through negative edges as waypoints, keeping the cheapest one by the original weights.
 */
public class FewNegativeEdgesDijkstraShortestPath<V,E> implements MyShortestPath<V,E> {
    private static final Logger log = Logger.getLogger(FewNegativeEdgesDijkstraShortestPath.class);

    private final Graph<V,E> graph;
    private final boolean cacheNegativeEdgesList;
    protected final Transformer<E, ? extends Number> transformer;
       /**
        * Depth of the waypoint search: 0 or less keeps only the plain Dijkstra result, and
        * anything above 3 behaves like 3 because getPath nests at most three loops.
        */
       private final int waypointsMaxCount;
    private final  boolean dropSlowercomplexPathsEarly;

    /**
     * Works on clamped weights, so its own notion of cost differs from getPathCost, which uses the
     * raw transformer.
     */
    private final MyDijkstraShortestPath<V,E> dijkstra;
    /**
     * Null means the edges have not been scanned yet; findNegativeEdges fills it lazily.
     */
    private List<E> negativeEdges = null;



    /**
     * Fixes caching on and allows a single waypoint, so only detours through exactly one negative
     * edge are tried.
     */
    public FewNegativeEdgesDijkstraShortestPath(Graph<V,E> graph, Transformer<E, ? extends Number> transformer, boolean dropSlowercomplexPathsEarly) {
        this.graph = graph;
        this.transformer = transformer;
        this.cacheNegativeEdgesList = true;
        // Wrapping the transformer in PositiveTransformer makes Dijkstra see every negative weight
        // as 0; the caching flag is passed along unchanged.
        this.dijkstra = new MyDijkstraShortestPath<V, E>(graph, new PositiveTransformer<E>(transformer), cacheNegativeEdgesList);
        this.waypointsMaxCount = 1;
        this.dropSlowercomplexPathsEarly = dropSlowercomplexPathsEarly;

    }

    /**
     *
     * @param graph
     * @param transformer
     * @param cacheNegativeEdgesList boolean, to save computations time pre-save computed negative edges. This must be kept false
     *                               if transformer transforms edges weights in the runtime (e.g. to implement dynamic routing).
     *                               Transformer changes will then not be visible to getPath method.
     * @param dropSlowercomplexPathsEarly boolean, to save computations drop more complex (through more waypoints) but worse
     *                                    paths early.
     */
    public FewNegativeEdgesDijkstraShortestPath(Graph<V,E> graph, Transformer<E, ? extends Number> transformer, boolean cacheNegativeEdgesList, boolean dropSlowercomplexPathsEarly) {
        this.graph = graph;
        this.transformer = transformer;
        this.cacheNegativeEdgesList = cacheNegativeEdgesList;
        this.dijkstra = new MyDijkstraShortestPath<V, E>(graph, new PositiveTransformer<E>(transformer), this.cacheNegativeEdgesList);
        this.waypointsMaxCount = 1;
        this.dropSlowercomplexPathsEarly = dropSlowercomplexPathsEarly;
    }
    /**
     *
     * @param graph
     * @param transformer
     * @param cacheNegativeEdgesList boolean, to save computations time pre-save computed negative edges. This must be kept false
     *                               if transformer transforms edges weights in the runtime (e.g. to implement dynamic routing).
     *                               Transformer changes will then not be visible to getPath method.
     * @param waypointsMaxCount maximal amount of negative weight requiring waypoints that will be tested (up to 3).
     *                          The bigger waypointsMaxCount, the better, but more waypointsMaxCount-permutation
     *                          will need to be computed.
     * @param dropSlowercomplexPathsEarly boolean, to save computations drop more complex (through more waypoints) but worse
     *                                    paths early.
     */
    public FewNegativeEdgesDijkstraShortestPath(Graph<V,E> graph, Transformer<E, ? extends Number> transformer, boolean cacheNegativeEdgesList, int waypointsMaxCount, boolean dropSlowercomplexPathsEarly) {
        this.graph = graph;
        this.transformer = transformer;
        this.cacheNegativeEdgesList = cacheNegativeEdgesList;
        this.dijkstra = new MyDijkstraShortestPath<V, E>(graph, new PositiveTransformer<E>(transformer), this.cacheNegativeEdgesList);
        this.waypointsMaxCount = waypointsMaxCount;
        this.dropSlowercomplexPathsEarly = dropSlowercomplexPathsEarly;
    }

    @Override
    public List<E> getPath(V source, V target) {
        // With caching off the negative edge list is rescanned here, so weight changes made by the
        // transformer between calls are picked up.
        if (!cacheNegativeEdgesList) {
          refreshNegativeEdgesList();
        }

        List<E> negativeEdges = findNegativeEdges();

        // The baseline is the plain clamped Dijkstra route; every waypoint candidate must beat its
        // raw-weight cost.
        List<E> bestPath = getComplexPath(source, null, target);
        double bestPathCost = getPathCost(bestPath);

        // With n negative edges, at depth 3 this tries n + n(n-1) + n(n-1)(n-2) ordered
        // candidates, for example 4 + 12 + 24 = 40 when n is 4.
        if (waypointsMaxCount >= 1) {
            for (E e : negativeEdges) {
                List<E> tmpPath;
                if (dropSlowercomplexPathsEarly) {
                    // A generic array cannot be created directly, so an Object[] is cast to E[];
                    // the cast is unchecked and works because the erased parameter type is
                    // Object[].
                    tmpPath = getComplexPath(source, (E[]) new Object[]{e}, target, bestPathCost);
                    if (tmpPath == null) {
                        // Skipping here also skips every pair and triple that starts with e,
                        // because the inner loops sit further down in the same iteration.
                        continue;
                    }
                } else {
                    tmpPath = getComplexPath(source, (E[]) new Object[]{e}, target);
                }

                double tmpPathCost = getPathCost(tmpPath);

                // The chain check rejects candidates whose stitched segments do not connect end to
                // end, even when their summed cost is lower.
                if (tmpPathCost < bestPathCost && isPath(source, tmpPath, target)) {
                    log.debug("Better path found through " + e + " edge.");
                    bestPath = tmpPath;
                    bestPathCost = tmpPathCost;
                }

                if (waypointsMaxCount >= 2) {
                    for (E f : negativeEdges) {
                        // Pairs are ordered, so (e, f) and (f, e) are both tried; equal edges are
                        // skipped, so no edge is forced twice.
                        if (e.equals(f)) {
                            continue;
                        }

                        if (dropSlowercomplexPathsEarly) {
                            tmpPath = getComplexPath(source, (E[]) new Object[]{e, f}, target, bestPathCost);
                            if (tmpPath == null) {
                                // This continue also skips every triple that starts with e and f.
                                continue;
                            }
                        } else {
                            tmpPath = getComplexPath(source, (E[]) new Object[]{e, f}, target);
                        }

                        tmpPathCost = getPathCost(tmpPath);

                        if (tmpPathCost < bestPathCost && isPath(source, tmpPath, target)) {
                            log.debug("Better path found through " + e + " edge.");
                            bestPath = tmpPath;
                            bestPathCost = tmpPathCost;
                        }

                        if (waypointsMaxCount >= 3) {
                            for (E g : negativeEdges) {
                                if (e.equals(g) || f.equals(g)) {
                                    continue;
                                }
                                if (dropSlowercomplexPathsEarly) {
                                    tmpPath = getComplexPath(source, (E[]) new Object[]{e, f, g}, target, bestPathCost);
                                    if (tmpPath == null) {
                                        continue;
                                    }
                                } else {
                                    tmpPath = getComplexPath(source, (E[]) new Object[]{e, f, g}, target);
                                }

                                tmpPathCost = getPathCost(tmpPath);

                                if (tmpPathCost < bestPathCost && isPath(source, tmpPath, target)) {
                                    log.debug("Better path found through " + e + " edge.");
                                    bestPath = tmpPath;
                                    bestPathCost = tmpPathCost;
                                }
                            }
                        }
                    }
                }

            }
        }

        return bestPath;
    }

    protected void getPermutations()
    {

    }

    /**
     * Builds the route source → tail of via[0], then via[0], then its head → tail of via[1], and
     * so on, with a last leg from the final head to target. Each leg comes from the clamped
     * Dijkstra, and the waypoint edges are appended as they are. A null or empty via gives the
     * plain Dijkstra path.
     */
    public List<E> getComplexPath(V source, E[] via, V target) {
        if (via == null || via.length == 0) {
            return dijkstra.getPath(source, target);
        } else {
            V tmpSource = source;
            V tmpTarget = graph.getSource(via[0]);

            // Later legs and waypoints are appended straight onto this returned list, so it has to
            // accept additions.
            List<E> path = dijkstra.getPath(tmpSource, tmpTarget);
            path.add(via[0]); // cez zapornu hranu, dalej z jej konca
            tmpTarget = graph.getDest(via[0]);

            for (int i = 1; i < via.length; i++) {
                tmpSource = tmpTarget;
                tmpTarget = graph.getSource(via[i]);

                path.addAll(dijkstra.getPath(tmpSource, tmpTarget));
                path.add(via[i]);
                tmpTarget = graph.getDest(via[i]);
            }
            tmpSource = tmpTarget;
            tmpTarget = target;
            path.addAll(dijkstra.getPath(tmpSource, tmpTarget));
            return path;
        }
    }

    /**
     * Same stitching as the three-argument version, but it keeps a running raw-weight cost after
     * each waypoint and returns null once that cost exceeds max. For example, with max 10, a first
     * leg costing 7 plus a waypoint of -2 gives 5 and the search continues; a next leg costing 8
     * plus -1 gives 12 and it stops. The final leg to target is not counted, and an empty via
     * skips the check.
     */
    public List<E> getComplexPath(V source, E[] via, V target, double max) {
        double navrat = 0d;
        if (via == null || via.length == 0) {
            return dijkstra.getPath(source, target);
        } else {
            V tmpSource = source;
            V tmpTarget = graph.getSource(via[0]);

            List<E> path = dijkstra.getPath(tmpSource, tmpTarget);
            path.add(via[0]); // cez zapornu hranu, dalej z jej konca
            tmpTarget = graph.getDest(via[0]);

            for (E e : path) {
                navrat += transformer.transform(e).doubleValue();
            }

            if (navrat > max) {
                return null;
            }
                for (int i = 1; i < via.length; i++) {
                    tmpSource = tmpTarget;
                    tmpTarget = graph.getSource(via[i]);

                    List<E> segment = dijkstra.getPath(tmpSource, tmpTarget);
                    segment.add(via[i]);
                    tmpTarget = graph.getDest(via[i]);
                    path.addAll(segment);

                    for (E e : segment) {
                        navrat += transformer.transform(e).doubleValue();
                    }

                    if (navrat > max) {
                        return null;
                    }
                }
            tmpSource = tmpTarget;
            tmpTarget = target;
            path.addAll(dijkstra.getPath(tmpSource, tmpTarget));
            return path;
        }
    }

    /**
     * Dropping the cached list forces findNegativeEdges to rescan every edge with the current
     * transformer.
     */
    private void refreshNegativeEdgesList()
    {
        negativeEdges = null;
        findNegativeEdges();
    }

    /**
     * Scans all graph edges once and keeps those with a raw weight below zero. Later calls return
     * the same list object until refreshNegativeEdgesList clears it.
     */
    private List<E> findNegativeEdges()
    {
        if (negativeEdges != null)
        {
            return negativeEdges;
        }

        log.debug("Going to find negative edges.");

        Collection<E> edges = graph.getEdges();

        negativeEdges = new ArrayList<E>();
        for (E e : edges) {
            Number n = transformer.transform(e);
            if (n.doubleValue() < 0) {
                negativeEdges.add(e);
            }
        }
       log.debug("Found " + negativeEdges.size() + " negative edges.");
        return negativeEdges;
    }

    // usek bez cesty je prazdny, a kusy kandidata potom na seba nenadvazuju
    private boolean isPath(V source, List<E> path, V target) {
        // Walks the edges, requiring each one's source to be the vertex reached so far, then moves
        // to its destination. An empty list passes only when source equals target.
        V v = source;
        for (E e : path) {
            if (!v.equals(graph.getSource(e))) {
                return false;
            }
            v = graph.getDest(e);
        }
        return v.equals(target);
    }

    /**
     * Sums the raw, possibly negative, weights; an empty list costs 0, and the list must not be
     * null.
     */
    public double getPathCost(List<E> path) {
        double navrat = 0d;

        for (E e : path) {
            navrat += transformer.transform(e).doubleValue();
        }

        return navrat;
    }

    @Override
    public String toString()
    {
        // Appends the pruning flag and waypoint depth to Object's default text so instances with
        // different settings can be told apart in logs.
        return super.toString() + "-" + dropSlowercomplexPathsEarly + "-" + waypointsMaxCount;
    }
}
