package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache;

import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects.UpdateListener;

/**
 * Base class for other caches.
 *
 */
public abstract class AbstractNotifiableCache<CONCRETEOBJECTTYPE extends IWorldObject> implements CacheInterface {
    private static final Logger log = Logger.getLogger(AbstractNotifiableCache.class);
    /**
     * A synchronized list, so adding and removing from other threads is safe against the copy made
     * in notifyListeners.
     */
    private final List<UpdateListener<CONCRETEOBJECTTYPE>> listeners = Collections.synchronizedList(new ArrayList<UpdateListener<CONCRETEOBJECTTYPE>>());

    /**
     * Adding listener for notify of all objects between this cache.
     * 
     * @param listener
     */
    public void addListener(UpdateListener<CONCRETEOBJECTTYPE> listener) {
        listeners.add(listener);
    }

    /**
     * Removing one listener from cache.
     * 
     * @param listener
     */
    public void removeListener(UpdateListener<CONCRETEOBJECTTYPE> listener) {
        listeners.remove(listener);
    }

    /**
     * Subclasses override this to record the event and then call super.notify to reach listeners.
     */
    protected void notify(CONCRETEOBJECTTYPE event) {
        notifyListeners(event);
    }

    private void notifyListeners(CONCRETEOBJECTTYPE event) {
        /* a copy: listeners may remove themselves while notified */
        for (UpdateListener<CONCRETEOBJECTTYPE> listener : listeners.toArray(new UpdateListener[0])) {
            try {
                listener.notifyOfChange(event);
            } catch (Exception ex) {
                // One failing listener is logged and the others are still notified.
                log.warn("Error while notifiing listener! Error: " + ex.getMessage(), ex);
            }
        }
    }

}
