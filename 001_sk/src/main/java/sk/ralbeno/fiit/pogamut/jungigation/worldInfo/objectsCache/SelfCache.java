/*
 * Keeps, for each Self id, a newest-first list of at most HISTORYSIZE SelfSnapshot objects, built
 * from the Self updates of every registered world view. Each world view gets its own SelfListener,
 * which is remembered in listeners so that removeViewer detaches the same instance. The listener
 * forwards the object to notify. notify first runs the parent's handling, then puts a new snapshot
 * at the front of that id's list and trims the list. Readers only receive unmodifiable views.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectEvent;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectListener;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Self;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.SelfSnapshot;

/**
 * cache nositel sam seba. nafetchuje si viac historie.
 * 
 */
public class SelfCache extends AbstractNotifiableCache<Self> {
    
    /**
     * Maps each world view to the listener registered on it, so the exact instance can later be
     * passed to removeObjectListener.
     */
    private Map<IWorldView,SelfListener> listeners = new HashMap<IWorldView,SelfListener>();
    
    /**
     * Per-id snapshot lists with the newest at index 0; the map and every list are synchronized
     * wrappers.
     */
    private Map<UnrealId, List<SelfSnapshot>> selfsHistory = Collections
    .synchronizedMap(new HashMap<UnrealId, List<SelfSnapshot>>());

    /**
     * Cap per id: the 21st snapshot pushes the oldest one (index 20) out.
     */
    public static final int HISTORYSIZE = 20;

    public SelfCache(IWorldView worldView) {
        addAnotherViewer(worldView);
    }
    
    @Override
    public void addAnotherViewer(IWorldView worldView) {
        SelfListener listener = new SelfListener();
        listeners.put(worldView,listener);
        worldView.addObjectListener(Self.class, listener);
    }
    
    @Override
    public void removeViewer(IWorldView worldView) {
        SelfListener listener = listeners.get(worldView);
        listeners.remove(worldView);
        worldView.removeObjectListener(Self.class, listener);
    }

    /**
     * Dostat historiu pohybu hraca
     * 
     * @param id id hraca ktoreho historie sa dopytujem
     * @return List snapshotov hraca, prvy je naj novsi
     */
    public List<SelfSnapshot> getSelfHistory(UnrealId id){
        List<SelfSnapshot> history = selfsHistory.get(id);
        // An unknown id gives an empty immutable list rather than null; a known id gives a
        // read-only view that still shows later additions.
        return history == null ? Collections.<SelfSnapshot>emptyList() : Collections.unmodifiableList(history);
    }
    
    /**
     * 
     * @return celu doposial nazbieranu historiu
     */
    
    public Map<UnrealId, List<SelfSnapshot>> getSelfsHistory() {
        return Collections.unmodifiableMap(selfsHistory);
    }
    
    /**
     * notifikacia o zmene
     */
    @Override
    protected void notify(Self event) {
        // The parent's handling runs before the history is touched.
        super.notify(event);
        
        // dostat historiu sa
        List<SelfSnapshot> oneItemHistory = selfsHistory.get(event.getId());
        // The first update for an id creates its list.
        if (oneItemHistory == null) {
            oneItemHistory = Collections
                    .synchronizedList(new LinkedList<SelfSnapshot>());
            selfsHistory.put(event.getId(), oneItemHistory);
        }
        // Prepending keeps index 0 as the latest snapshot, as getSelfHistory documents.
        oneItemHistory.add(0, new SelfSnapshot(event));
        // trim on the end of history - oldest events are at the end
        while (oneItemHistory.size() > HISTORYSIZE) {
            // Removing index HISTORYSIZE drops the oldest entry; after a single add this runs at
            // most once.
            oneItemHistory.remove(HISTORYSIZE);
        }
    }    
    
    /**
     * Adapter from the world-view listener interface to the cache's notify, unwrapping the Self
     * object from the event.
     */
    private class SelfListener implements IWorldObjectListener<Self>{
        @Override
        public void notify(IWorldObjectEvent<Self> event) {
            SelfCache.this.notify(event.getObject());            
        }
    }
    
}
