package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectEvent;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectListener;
import cz.cuni.amis.pogamut.base.communication.worldview.object.event.WorldObjectUpdatedEvent;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.FlagInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.FlagSnapshoot;

/**
 * This class only listen for flag changes. Use history to implementing flag changes.
 * 
 * @see sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.FlagSnapshoot
 * 
 */
public class FlagsCache implements CacheInterface {
    /**
     * Object re-used and destroyed if observer this component will be removed. This may happens for example while a state change.
     */
    private Map<IWorldView, FlagsListener> listeners = new HashMap<IWorldView, FlagsCache.FlagsListener>();

    /**
     * Map of history of flags. Flags with last 10 positions is stored in View.
     */
    private Map<UnrealId, List<FlagSnapshoot>> itemsHistory = Collections.synchronizedMap(new HashMap<UnrealId, List<FlagSnapshoot>>());;

    /**
     * Size of flag history. Stored flag history is not larger than this count.
     */
    public static final int HISTORYSIZE = 10;

    /**
     * Create new cache and bind to given worldView.
     * 
     * @param worldView
     */
    public FlagsCache(IWorldView worldView) {
        addAnotherViewer(worldView);
    }

    @Override
    public void addAnotherViewer(IWorldView worldView) {
        FlagsListener listener = new FlagsListener();
        // One listener is kept per world view, so removeViewer can unregister the same instance.
        listeners.put(worldView, listener);
        // Unlike ItemsCache, there is no event-class filter here, so every FlagInfo object event
        // is recorded.
        worldView.addObjectListener(FlagInfo.class, listener);
    }

    @Override
    public void removeViewer(IWorldView worldView) {
        FlagsListener listener = listeners.get(worldView);
        listeners.remove(worldView);
        // The listener taken from the map is the instance registered in addAnotherViewer.
        worldView.removeObjectListener(FlagInfo.class, listener);
    }

    /**
     * Get one flag's history.
     * 
     * @param id
     *            id of a flag
     * 
     * @return history of flag
     */
    public List<FlagSnapshoot> getFlagHistory(UnrealId id) {
        List<FlagSnapshoot> history = itemsHistory.get(id);
        // An unknown id gives an empty list, not null. A known id gives a read-only view that
        // keeps changing as new snapshots arrive.
        return history == null ? Collections.<FlagSnapshoot>emptyList() : Collections.unmodifiableList(history);
    }

    /**
     * Get all flags' history.
     * 
     * @return unmodificable map of flags history
     */
    public Map<UnrealId, List<FlagSnapshoot>> getFlagsHistory() {
        return Collections.unmodifiableMap(itemsHistory);
    }

    /**
     * Any time flagInfo changes this will add update to history unit
     * 
     * @param event
     */
    protected void notify(FlagInfo event) {
        List<FlagSnapshoot> oneItemHistory = itemsHistory.get(event.getId());
        if (oneItemHistory == null) {
            oneItemHistory = Collections.synchronizedList(new LinkedList<FlagSnapshoot>());
            itemsHistory.put(event.getId(), oneItemHistory);
        }

        // Newest first: index 0 is the latest snapshot.
        oneItemHistory.add(0, new FlagSnapshoot(event));
        // With 10 entries, adding one makes 11. Removing index 10 drops the oldest and brings the
        // size back to HISTORYSIZE.
        while (oneItemHistory.size() > HISTORYSIZE) {
            /* Remove the oldest element. */
            oneItemHistory.remove(HISTORYSIZE);
        }
    }

    private class FlagsListener implements IWorldObjectListener<FlagInfo> {
        @Override
        public void notify(IWorldObjectEvent<FlagInfo> event) {
            FlagsCache.this.notify(event.getObject());
        }
    }
}
