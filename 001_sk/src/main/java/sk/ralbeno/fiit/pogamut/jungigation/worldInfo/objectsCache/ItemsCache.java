package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectEvent;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectListener;
import cz.cuni.amis.pogamut.base.communication.worldview.object.event.WorldObjectUpdatedEvent;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Item;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.ItemSnapshoot;

/**
 * This class only listen for item changes. Use history to implementing item changes.
 * 
 */
public class ItemsCache implements CacheInterface {
    /**
     * Object re-used and destroyed if observer this component will be removed. This may happens for example while a state change.
     */
    private Map<IWorldView, ItemsListener> listeners = new HashMap<IWorldView, ItemsListener>();

    /**
     * Map of history of items. Items with last 10 positions is stored in View.
     */
    private Map<UnrealId, List<ItemSnapshoot>> itemsHistory = Collections.synchronizedMap(new HashMap<UnrealId, List<ItemSnapshoot>>());

    /**
     * Size of item history. Stored item history is not larger than this count.
     */
    public static final int HISTORYSIZE = 10;

    /**
     * Create new cache and bind to given worldView.
     * 
     * @param worldView
     */
    public ItemsCache(IWorldView worldView) {
        addAnotherViewer(worldView);
    }

    @Override
    public void addAnotherViewer(IWorldView worldView) {
        ItemsListener listener = new ItemsListener();
        listeners.put(worldView, listener);
        // Only WorldObjectUpdatedEvent is listened to, so only updates are recorded here, not
        // other object events.
        worldView.addObjectListener(Item.class, WorldObjectUpdatedEvent.class, listener);
    }

    @Override
    public void removeViewer(IWorldView worldView) {
        ItemsListener listener = listeners.get(worldView);
        listeners.remove(worldView);
        // The event class must match the one used when adding, or the listener stays registered.
        worldView.removeObjectListener(Item.class, WorldObjectUpdatedEvent.class, listener);
    }

    /**
     * Get one item's history.
     * 
     * @param id
     *            id of an item
     * 
     * @return unmodificable list of item snapshots
     */
    public List<ItemSnapshoot> getItemHistory(UnrealId id) {
        List<ItemSnapshoot> history = itemsHistory.get(id);
        // An unknown id gives an empty list. A known id gives a live read-only view, newest
        // snapshot first.
        return history == null ? Collections.<ItemSnapshoot>emptyList() : Collections.unmodifiableList(history);
    }

    /**
     * Get all item's history.
     * 
     * @return unmodificable map of items history
     */
    public Map<UnrealId, List<ItemSnapshoot>> getItemsHistory() {
        return Collections.unmodifiableMap(itemsHistory);
    }

    /**
     * Any time item changes this will add update to history unit
     * 
     * @param event
     */
    protected void notify(Item event) {
        List<ItemSnapshoot> oneItemHistory = itemsHistory.get(event.getId());
        if (oneItemHistory == null) {
            oneItemHistory = Collections.synchronizedList(new LinkedList<ItemSnapshoot>());
            itemsHistory.put(event.getId(), oneItemHistory);
        }

        // Newest snapshot at index 0. Trimming index HISTORYSIZE removes the 11th, and oldest,
        // entry.
        oneItemHistory.add(0, new ItemSnapshoot(event));
        while (oneItemHistory.size() > HISTORYSIZE) {
            /* Remove the oldest element. */
            oneItemHistory.remove(HISTORYSIZE);
        }
    }

    private class ItemsListener implements IWorldObjectListener<Item> {
        @Override
        public void notify(IWorldObjectEvent<Item> event) {
            ItemsCache.this.notify(event.getObject());
        }
    }
}
