package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Note that changes of location are not hard trigger for this listener! Listeners are notified only from setFuzzyLocation() and setLastSeenTime()
 * methods (and from subclasses calling notifyOfChangeAllListeners()).
 * 
 * This could be used in cache to detect important object changes.
 * 
 * This class:
 * 
 * <li> support items for UpdateListener<CONCRETECLASS>.
 * 
 */
public abstract class ProphetObjectVision<CONCRETECLASS> extends ProbhetObjectVisionStatic {
    /**
     * The unchecked cast of this in notifyOfChangeAllListeners is only correct when a subclass
     * names itself as CONCRETECLASS, as SimpleFlagInfo does.
     */
    private final List<UpdateListener<CONCRETECLASS>> listeners = Collections.synchronizedList(new ArrayList<UpdateListener<CONCRETECLASS>>());

    public ProphetObjectVision(UnrealId id, Set<Map.Entry<Location, Double>> location) {
        super(id, location);
    }

    /**
     * This will add listener of change -- for some items. Not all important items. See {@link ProbhetObjectVisionStatic}
     * 
     * @param listener
     */
    public void addChangeListener(UpdateListener<CONCRETECLASS> listener) {
        listeners.add(listener);
    }

    /**
     * This will remove listener of change of items in map.
     * 
     * @param listener
     */
    public void removeChangeListener(UpdateListener<CONCRETECLASS> listener) {
        listeners.remove(listener);
    }

    /**
     * This will notify all listeners that single object changed.
     * 
     * This will used notifyOfChange(CONCRETECONTAINEDCLASS changedOrAddedObject) from UpdateListeners
     */
    @SuppressWarnings("unchecked")
    protected void notifyOfChangeAllListeners() {
        // A final field can still be null here. If an overridden setter runs from the superclass
        // constructor, this field's initializer has not run yet.
        if (listeners == null) {
            return;
        }
        /* Do not use listener list directly. Some listeners may remove themselves from list: source of ConcurrentModificationException */
        for (UpdateListener<CONCRETECLASS> listener : listeners.toArray(new UpdateListener[listeners.size()])) {
            try {
                listener.notifyOfChange((CONCRETECLASS) this);
            } catch (Exception ex) {
                System.err.println("Problem while notifying some of listener! Continuing. Error:" + ex);
                ex.printStackTrace();
            }
        }
    }

    /**
     * The super call runs first, so listeners read the new location. Each call notifies, even if
     * the value is unchanged.
     */
    @Override
    public void setFuzzyLocation(Set<Map.Entry<Location, Double>> location) {
        super.setFuzzyLocation(location);
        notifyOfChangeAllListeners();
    }

    @Override
    public void setLastSeenTime(double lastSeenTime) {
        // Same order as setFuzzyLocation: store the value, then notify.
        super.setLastSeenTime(lastSeenTime);
        notifyOfChangeAllListeners();
    }
}
