package sk.ralbeno.fiit.pogamut.jungigation.pathPlanners;

import cz.cuni.amis.pogamut.base.agent.navigation.IPathFuture;
import cz.cuni.amis.utils.future.FutureStatus;
import cz.cuni.amis.utils.future.IFutureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This class represents result for PathPlanner which already returns some data for path planning. It is a "empty" result - represents start
 * and end point which does no exist and no path planning is possible for them.
 *
 * @param <PATH_ELEMENT>
 */
public class EmptyPathHandle<PATH_ELEMENT> implements IPathFuture<PATH_ELEMENT> {

    /**
     * Always-finished future whose result is an empty list. Both get methods return the same list
     * instance, so every caller of one handle shares it.
     */
    private List<PATH_ELEMENT> path = new ArrayList<PATH_ELEMENT>();

    @Override
    public String toString() {
        return "No plan! from == null!";
    }

    /**
     * Listeners are ignored: the handle is done on creation, so they would never have anything to
     * be notified of.
     */
    @Override
    public void addFutureListener(IFutureListener<List<PATH_ELEMENT>> listener) {
    }

    @Override
    public PATH_ELEMENT getPathFrom() {
        // No endpoints: UniversalPathPlanner hands this out when the start location is null.
        return null;
    }

    @Override
    public PATH_ELEMENT getPathTo() {
        return null;
    }

    @Override
    public List<PATH_ELEMENT> get(long timeout, TimeUnit unit) {
        return path;
    }

    @Override
    public FutureStatus getStatus() {
        return FutureStatus.FUTURE_IS_READY;
    }

    @Override
    public boolean isListening(IFutureListener<List<PATH_ELEMENT>> listener) {
        return false;
    }

    @Override
    public void removeFutureListener(IFutureListener<List<PATH_ELEMENT>> listener) {
    }

    @Override
    public List<PATH_ELEMENT> get() {
        return path;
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

}
