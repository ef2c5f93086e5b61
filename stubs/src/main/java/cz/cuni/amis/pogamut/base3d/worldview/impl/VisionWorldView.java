/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base3d.worldview.impl.VisionWorldView), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base3d.worldview.impl;

import cz.cuni.amis.pogamut.base.communication.worldview.event.IWorldEventListener;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectEventListener;
import cz.cuni.amis.pogamut.base.communication.worldview.object.WorldObjectId;
import cz.cuni.amis.pogamut.base.communication.worldview.object.event.WorldObjectUpdatedEvent;
import cz.cuni.amis.pogamut.base3d.worldview.IVisionWorldView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * World view fed by the caller, which plays the game's part: notify(o) stores a world object and hands it to the
 * object listeners of its class (as a WorldObjectUpdatedEvent) and to the event listeners of its class; any other
 * object is an event for the event listeners of its class.
 */
public class VisionWorldView implements IVisionWorldView {
    private final Map<Class<?>, Map<WorldObjectId, IWorldObject>> objects = new HashMap<Class<?>, Map<WorldObjectId, IWorldObject>>();
    private final Map<Class<?>, List<IWorldEventListener<?>>> eventListeners = new HashMap<Class<?>, List<IWorldEventListener<?>>>();
    private final Map<Class<?>, List<IWorldObjectEventListener<?, ?>>> objectListeners = new HashMap<Class<?>, List<IWorldObjectEventListener<?, ?>>>();
    private final Map<Class<?>, List<IWorldObjectEventListener<?, ?>>> updateListeners = new HashMap<Class<?>, List<IWorldObjectEventListener<?, ?>>>();

    private static <L> List<L> list(Map<Class<?>, List<L>> map, Class<?> c) {
        return map.computeIfAbsent(c, k -> new ArrayList<L>());
    }

    private Map<WorldObjectId, IWorldObject> objectsOf(Class<?> c) {
        return objects.computeIfAbsent(c, k -> new LinkedHashMap<WorldObjectId, IWorldObject>());
    }

    @Override
    public synchronized void addEventListener(Class<?> eventClass, IWorldEventListener<?> listener) {
        list(eventListeners, eventClass).add(listener);
    }

    @Override
    public synchronized void removeEventListener(Class<?> eventClass, IWorldEventListener<?> listener) {
        list(eventListeners, eventClass).remove(listener);
    }

    @Override
    public synchronized void addObjectListener(Class<?> objectClass, IWorldObjectEventListener<?, ?> listener) {
        list(objectListeners, objectClass).add(listener);
    }

    @Override
    public synchronized void addObjectListener(Class<?> objectClass, Class<?> eventClass, IWorldObjectEventListener<?, ?> listener) {
        // The event class is ignored here, so the listener gets every WorldObjectUpdatedEvent of
        // the object class. Pogamut hands it only events of the given class.
        list(updateListeners, objectClass).add(listener);
    }

    @Override
    public synchronized void removeObjectListener(Class<?> objectClass, IWorldObjectEventListener<?, ?> listener) {
        list(objectListeners, objectClass).remove(listener);
    }

    @Override
    public synchronized void removeObjectListener(Class<?> objectClass, Class<?> eventClass, IWorldObjectEventListener<?, ?> listener) {
        list(updateListeners, objectClass).remove(listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends IWorldObject> Map<WorldObjectId, T> getAll(Class<T> objectClass) {
        return (Map<WorldObjectId, T>) Collections.unmodifiableMap(objectsOf(objectClass));
    }

    /** @return number of listeners registered for the class, of all kinds */
    public synchronized int getListenerCount(Class<?> c) {
        return list(eventListeners, c).size() + list(objectListeners, c).size() + list(updateListeners, c).size();
    }

    /** The game's part: an object update or an event. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void notify(Object o) {
        List<IWorldEventListener> targets = new ArrayList<IWorldEventListener>();
        synchronized (this) {
            if (o instanceof IWorldObject) {
                objectsOf(o.getClass()).put(((IWorldObject) o).getId(), (IWorldObject) o);
                targets.addAll((List) list(objectListeners, o.getClass()));
                targets.addAll((List) list(updateListeners, o.getClass()));
            }
        }
        for (IWorldEventListener l : targets) {
            // Every object is delivered as an update, even on its first arrival. This stub never
            // sends first-encountered or destroyed events as Pogamut does.
            l.notify(new WorldObjectUpdatedEvent((IWorldObject) o));
        }
        List<IWorldEventListener<?>> events;
        synchronized (this) {
            events = new ArrayList<IWorldEventListener<?>>(list(eventListeners, o.getClass()));
        }
        for (IWorldEventListener l : events) {
            l.notify(o);
        }
    }
}
