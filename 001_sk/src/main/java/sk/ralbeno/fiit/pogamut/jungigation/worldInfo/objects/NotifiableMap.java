package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects;

import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class of object that is containing a {@link ProphetObjectVision}.
 * 
 * For some purpose this class also have an integrated method addObject.
 * 
 * 
 * @param <CONCRETECONTAINEDCLASS> generic type of containable objects
 */
public class NotifiableMap<CONCRETECONTAINEDCLASS extends ProphetObjectVision<CONCRETECONTAINEDCLASS>> implements UpdateAndDeleteListener<CONCRETECONTAINEDCLASS> {
    /**
     * Copy-on-read in the notify methods keeps iteration safe even if a listener unsubscribes
     * while it is being called.
     */
    private List<UpdateAndDeleteListener<CONCRETECONTAINEDCLASS>> listeners = Collections.synchronizedList(new ArrayList<UpdateAndDeleteListener<CONCRETECONTAINEDCLASS>>());

    /**
     * This map holds the live contained objects: a listener that edits a received object edits the
     * entry here as well.
     */
    private Map<UnrealId, CONCRETECONTAINEDCLASS> mapData = Collections.synchronizedMap(new HashMap<UnrealId, CONCRETECONTAINEDCLASS>());

    /**
     * This will add listener of change of items in map. Not only changes of content of CONTAINEDCLASS but also change in map.
     * 
     * @param listener
     */
    public void addChangeListener(UpdateAndDeleteListener<CONCRETECONTAINEDCLASS> listener) {
        listeners.add(listener);
    }

    /**
     * This will remove listener of change of items in map.
     * 
     * @param listener
     */
    public void removeChangeListener(UpdateAndDeleteListener<CONCRETECONTAINEDCLASS> listener) {
        listeners.remove(listener);
    }

    /**
     * This will notify all listeners that single object changed.
     * 
     * @param changedOrAddedObject
     */
    protected void notifyOfChangeAllListeners(CONCRETECONTAINEDCLASS changedOrAddedObject) {
        /* Do not use listener list directly. Some listeners may remove themselves from list: source of ConcurrentModificationException */
        for (UpdateListener<CONCRETECONTAINEDCLASS> listener : listeners.toArray(new UpdateListener[listeners.size()])) {
            try {
                listener.notifyOfChange(changedOrAddedObject);
            } catch (Exception ex) {
                System.err.println("Problem while notifiing some of listener! Continuing. Error:" + ex);
            }
        }
    }

    /**
     * Forwards a delete to every listener. The list is copied first, so a listener may unsubscribe
     * during the call. A failing listener is logged and the rest are still called. Errors, unlike
     * Exceptions, are not caught and stop the loop.
     */
    protected void notifyOfDeleteAllListeners(CONCRETECONTAINEDCLASS deletedInstance) {
        /* Do not use listener list directly. Some listeners may remove themselves from list: source of ConcurrentModificationException */
        for (UpdateAndDeleteListener<CONCRETECONTAINEDCLASS> listener : listeners.toArray(new UpdateAndDeleteListener[listeners.size()])) {
            try {
                listener.notifyOfDelete(deletedInstance);
            } catch (Exception ex) {
                System.err.println("Problem while notifiing some of listener! Continuing. Error:" + ex);
            }
        }
    }

    /**
     * Method that is called each time changedOrAddedObject changes.
     * 
     * <b>Notice</b> that changedOrAddedObject is same as is in map. If something make some changes to it it's changes will be performed in map too.
     * 
     * This could be used for example for GridComputerCache. When some FactorGrid changes content you could update weight map for grid.
     * Note that this method hear only "something important" change in FactorGrid.
     * 
     * This will call notifyOfChangeAllListeners.
     * 
     * @param changedOrAddedObject
     */
    @Override
    public void notifyOfChange(CONCRETECONTAINEDCLASS changedOrAddedObject) {
        // The map subscribes to every object it holds, so a change inside a contained object is
        // passed on to the map's own listeners.
        notifyOfChangeAllListeners(changedOrAddedObject);
    }

    @Override
    public void notifyOfDelete(CONCRETECONTAINEDCLASS deletedInstance) {
        notifyOfDeleteAllListeners(deletedInstance);
    }

    /**
     * This will add and fire update to concrete map implementation and place to map. If object with this id is in map. Previous one will be unloaded.
     * 
     * @param id
     * @param object
     */
    public void addObject(UnrealId id, CONCRETECONTAINEDCLASS object) {
        // The put comes first, so listeners notified below already see the new object under this
        // id.
        CONCRETECONTAINEDCLASS previous = mapData.put(id, object);
        // Only a different instance counts as replaced. It is detached so its later changes no
        // longer reach this map, and it is reported as deleted.
        if (previous != null && previous != object) {
            previous.removeChangeListener(this);
            notifyOfDelete(previous);
        }

        // Subscribe before announcing, so no change made by a listener during the add is missed.
        object.addChangeListener(this);
        notifyOfChange(object);
    }

    /**
     * This will remove object from list and call listeners. Object should be part of NotifiableMap
     * 
     * @param id
     * @param object
     */
    public void removeObject(UnrealId id, CONCRETECONTAINEDCLASS object) {
        // Remove first, so listeners get the delete after the entry is gone, as
        // UpdateAndDeleteListener promises.
        mapData.remove(id);

        object.removeChangeListener(this);
        notifyOfDelete(object);

    }

    /**
     * This method should be always overrided in children class. On some special application some of children of ProphetObjectVision would be preferable. This
     * part is added for it.
     * 
     * @return the map
     */
    public Map<UnrealId, CONCRETECONTAINEDCLASS> getMap() {
        // Returns the live synchronized map, not a copy. Callers iterating it must hold
        // synchronized on the returned map.
        return mapData;
    }
}
