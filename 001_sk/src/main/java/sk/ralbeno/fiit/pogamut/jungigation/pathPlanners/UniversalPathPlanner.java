package sk.ralbeno.fiit.pogamut.jungigation.pathPlanners;

import cz.cuni.amis.pogamut.base.agent.navigation.IPathFuture;
import cz.cuni.amis.pogamut.base.agent.navigation.IPathPlanner;
import cz.cuni.amis.pogamut.base.utils.math.DistanceUtils;
import cz.cuni.amis.pogamut.base3d.worldview.object.ILocated;
import cz.cuni.amis.pogamut.ut2004.bot.impl.UT2004Bot;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;

import edu.uci.ics.jung.graph.Graph;

import java.util.Collection;
import java.util.List;

import jung.myalghoritm.MyShortestPath;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;

/**
 * PathPlanner could use any Graph (does not matter if undirected or directed).
 *
 * PathPlanner plans ends and begins in UT2004 NavPoints. Cannot use for touring to Items, because they does not have position in NavPoint
 * domain, just for Players and CTF objects.
 */
public class UniversalPathPlanner implements IPathPlanner<ILocated>, MyShortestPath<MyVertice, MyEdge> {

    /**
     * Not final: the setter swaps the algorithm used by every later getPath call, including calls
     * from computePath.
     */
    private MyShortestPath<MyVertice, MyEdge> shortestPath;
    /**
     * Navigation graph representation used for computing paths.
     */
    protected final Graph<MyVertice, MyEdge> navigationGraph;
    private final UT2004Bot bot;
    private final Collection<NavPoint> navpoints;

    public UniversalPathPlanner(Graph<MyVertice, MyEdge> g, UT2004Bot bot, Collection<NavPoint> navpoints, MyShortestPath<MyVertice, MyEdge> pathPlanner) {
        navigationGraph = g;
        this.bot = bot;
        this.navpoints = navpoints;
        this.shortestPath = pathPlanner;
    }

    /**
     * Use with much of caution, changing shortest path, changes also implementation of this class!
     *
     * @return the shortestPath
     */
    public MyShortestPath<MyVertice, MyEdge> getShortestPath() {
        return shortestPath;
    }

    /**
     * Use with much of caution, changing shortest path, changes also implementation of this class!
     *
     * @param shortestPath the shortestPath to set
     */
    public void setShortestPath(MyShortestPath<MyVertice, MyEdge> shortestPath) {
        this.shortestPath = shortestPath;
    }

    public final IPathFuture<ILocated> computePath(ILocated to) {
        ILocated from = bot.getLocation();
        // Without a bot location no nearest navpoint can be looked up, so an already-finished
        // empty plan is returned instead of throwing.
        if (from == null) {
            return new EmptyPathHandle<ILocated>();
        }
        return computePath(from, to);
    }

    @Override
    public final IPathFuture<ILocated> computePath(ILocated from, ILocated to) {
        if (from == null) {
            return new EmptyPathHandle<ILocated>();
        }

        NavPoint fromN = DistanceUtils.getNearest(navpoints, from);
        NavPoint toN;
        // A NavPoint target is used as given. Any other target is snapped to the nearest navpoint,
        // as the start always is.
        if (to instanceof NavPoint) {
            toN = (NavPoint) to;
        } else {
            toN = DistanceUtils.getNearest(navpoints, to);
        }

        if (fromN != null && toN != null) {
            List<MyEdge> path = computePathInternal(fromN, toN);

            IPathFuture<ILocated> navrat = new JUNGPathHandle(path, navigationGraph, navpoints);
            return navrat;

        } else {
            // A missing nearest navpoint is treated as an error here, unlike a null start, which
            // yields an empty plan.
            throw new RuntimeException("From or To navpoint is null!", new NullPointerException("Could not get nearest nav point. It is null!"));
        }
    }

    /**
     * Master method of computing path from "From" to "To" NavPoints computed by concrete implementation of ShortestPathAlg
     *
     * @param from
     * @param to
     * @return
     */
    public List<MyEdge> computePathInternal(NavPoint from, NavPoint to) {
        List<MyEdge> path;
        try {
            path = getPath(new MyVertice(from), new MyVertice(to));
        } catch (Exception ex) {
            // Retry once after a short pause.
            try {
                // Any exception from the first search triggers exactly one retry after 300 ms. A
                // failure on the retry propagates to the caller.
                Thread.sleep(300);
            } catch (InterruptedException ex1) {
                // Restores the interrupt flag. The retry still runs afterwards.
                Thread.currentThread().interrupt();
            }
            path = getPath(new MyVertice(from), new MyVertice(to));
        }
        return path;
    }

    @Override
    public List<MyEdge> getPath(MyVertice source, MyVertice target) {
        return shortestPath.getPath(source, target);
    }

}
