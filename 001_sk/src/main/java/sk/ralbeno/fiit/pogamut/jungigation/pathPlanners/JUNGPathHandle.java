/*
 * Wraps an already computed list of graph edges as a finished path future, so callers get the path
 * without waiting. The constructor does all the work: it turns each edge into its destination
 * vertex's location, snaps that location to the nearest NavPoint, and stores the resulting list.
 * get() and get(timeout, unit) then just return that list. The status is always ready, isDone is
 * always true, and cancelling always returns false.
 */
package sk.ralbeno.fiit.pogamut.jungigation.pathPlanners;

import cz.cuni.amis.pogamut.base.agent.navigation.IPathFuture;
import cz.cuni.amis.pogamut.base.utils.math.DistanceUtils;
import cz.cuni.amis.pogamut.base3d.worldview.object.ILocated;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;
import cz.cuni.amis.utils.SyncLazy;
import cz.cuni.amis.utils.future.FutureStatus;
import cz.cuni.amis.utils.future.IFutureListener;
import cz.cuni.amis.utils.listener.Listeners;

import edu.uci.ics.jung.graph.Graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;

/**
 * Class for handling results for path planning from Bot's NavPoint to Bot's NavPoint. Used in UniversalPathPlanner.
 */
public class JUNGPathHandle implements IPathFuture<ILocated> {

    /**
     * Edges in path order. A null argument becomes an empty list, so both the constructor loop and
     * toString work unchanged.
     */
    private final List<MyEdge> path;
    private List<ILocated> result;
    /**
     * The Listeners object is created through SyncLazy on the first add, remove or isListening
     * call.
     */
    private SyncLazy<Listeners<IFutureListener>> listeners = new SyncLazy<Listeners<IFutureListener>>() {
        @Override
        protected Listeners<IFutureListener> create() {
            return new Listeners<IFutureListener>();
        }
    };

    @Override
    public ILocated getPathFrom() {
        return null;
    }

    @Override
    public ILocated getPathTo() {
        return null;
    }

    @Override
    public void addFutureListener(IFutureListener<List<ILocated>> listener) {
        // The listener is held weakly, so the caller must keep its own reference to it.
        listeners.get().addWeakListener(listener);
    }

    @Override
    public void removeFutureListener(IFutureListener<List<ILocated>> listener) {
        listeners.get().removeListener(listener);
    }

    @Override
    public List<ILocated> get() {
        return result;
    }

    @Override
    public List<ILocated> get(long timeout, TimeUnit unit) {
        return result;
    }

    @Override
    public FutureStatus getStatus() {
        return FutureStatus.FUTURE_IS_READY;
    }

    @Override
    public boolean isListening(IFutureListener<List<ILocated>> listener) {
        return listeners.get().isListening(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    public JUNGPathHandle(List<MyEdge> path, Graph<MyVertice, MyEdge> g, Collection<NavPoint> navpoints) {
        this.path = path == null ? new ArrayList<MyEdge>() : path; // null: no path
        // One entry per edge. Only edge destinations are added, so the starting vertex of the
        // first edge is not in the result. For example, edges A->B and B->C give [nearest(B),
        // nearest(C)].
        List<ILocated> pathList = new ArrayList(this.path.size());
        // Each edge's destination is mapped to the nearest navpoint.
        for (MyEdge myEdge : this.path) {
            ILocated nextPathChceckpoint = g.getDest(myEdge).getLocation();
            // Each destination vertex location is replaced by the closest NavPoint from the given
            // collection.
            NavPoint nextNavPoint = DistanceUtils.getNearest(navpoints, nextPathChceckpoint);
            pathList.add(nextNavPoint);
        }
        result = pathList;
    }

    @Override
    public String toString() {
        // For edges e1 and e2 this builds "MyPlan:e1->e2->". An empty path gives just "MyPlan:".
        String navrat = "";
        for (MyEdge myEdge : path) {
            navrat += myEdge + "->";
        }

        return "MyPlan:" + navrat;
    }
}
