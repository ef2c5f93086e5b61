/*
 * Keeps one shared, incrementally updated index of game items and players fed by one or more
 * Pogamut world views. Each registered view gets four listeners. Their notify methods pass Item,
 * Player and Self updates, plus the map point list, into the inner ItemMaps and PlayerMaps
 * holders. These holders keep id-keyed maps and per-ItemType category maps. The public getters
 * only read those maps and return read-only views of them. Listeners are wired up in the
 * constructor and in addMoreWorldView, and the maps fill only as the world views deliver events.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.base.communication.worldview.event.IWorldEventListener;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectEvent;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectListener;
import cz.cuni.amis.pogamut.base.communication.worldview.object.event.WorldObjectUpdatedEvent;
import cz.cuni.amis.pogamut.base3d.worldview.IVisionWorldView;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.ItemType;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Item;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Player;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Self;
import cz.cuni.amis.pogamut.ut2004.communication.translator.shared.events.MapPointListObtained;
import cz.cuni.amis.utils.maps.HashMapMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * Items fall into four sets: every item seen, items currently visible, items currently reachable,
 * and items known from the map point list. Each set has a matching per-type category map.
 */
public class SharedItems {

    /**
     * Vrati vsetky nachadzajuce sa na mape.
     * @return kolekciu bodov na mape
     */
    public Map<UnrealId, Item> getAllItems() {
        // Collections.unmodifiableMap wraps without copying, so callers get a live read-only view
        // that reflects later updates.
        return Collections.unmodifiableMap(items.all);
    }
    /**
     * Vrati mapu vsetkych playerov
     */
    public Map<UnrealId, Player> getAllPlayers() {
        // Each id maps to the first Player object received, because PlayerMaps never replaces an
        // existing entry.
        return Collections.unmodifiableMap(players.allPlayers);
    }

    /**
     * Same live read-only view, but for Self objects, with one entry per id.
     */
    public Map<UnrealId, Self> getAllSelfs() {
        return Collections.unmodifiableMap(players.allSelfs);
    }
    /**
     * Vrati vsetky nachadzajuce na mape podla kategorie (zbran, ammo...)
     * @return kolekciu bodov na mape
     */
    private static Map<UnrealId, Item> orEmpty(Map<UnrealId, Item> category) {
        // A category map holds nothing for a type that was never stored. This substitutes an empty
        // map so that the wrapping getters never pass null to Collections.unmodifiableMap, which
        // would throw.
        return category == null ? Collections.<UnrealId, Item>emptyMap() : category;
    }

    /**
     * When allCategories has no entry for the type, the caller gets an empty read-only map instead
     * of null.
     */
    public Map<UnrealId, Item> getAllItems(ItemType type) {
        return Collections.unmodifiableMap(orEmpty(items.allCategories.get(type)));
    }

    /**
     * Looks in the all map first and falls back to the visible map. Returns null when the id is in
     * neither.
     */
    public Item getItem(UnrealId id) {
        Item item = items.all.get(id);
        if (item == null) {
            item = items.visible.get(id);
        }
        return item;
    }
    
    public Item getItem(String stringUnrealId) {
        return getItem(UnrealId.get(stringUnrealId));
    }
    /**
     * Vrati vsetky viditelne body nachadzajuce sa na mape
     */
    public Map<UnrealId, Item> getVisibleItems() { return Collections.unmodifiableMap(items.visible); }
    /**
     * Vrati vsetky nachadzajuce na mape podla kategorie (zbran, ammo...)
     * @return kolekciu viditelnych bodov na mape
     */
    public Map<UnrealId, Item> getVisibleItems(ItemType type) {
        return Collections.unmodifiableMap(orEmpty(items.visibleCategories.get(type)));
    }

    /**
     * Consults only the visible map, so an item that is not currently visible yields null.
     */
    public Item getVisibleItem(UnrealId id) {
        Item item = items.visible.get(id);
        return item;
    }
    
    public Item getVisibleItem(String stringUnrealId) {
        return getVisibleItem(UnrealId.get(stringUnrealId));
    }
    /**
     * Vrati vsetky dosiahnutelne body nachadzajuce sa na mape
     * @return kolekciu dosiahnutelnych bodov na mape
     */
    public Map<UnrealId, Item> getReachableItems() {
        return Collections.unmodifiableMap(items.reachable);
    }
    /**
     * Vrati vsetky nachadzajuce na mape podla kategorie (zbran, ammo...)
     * @return kolekciu dosiahnutelnych bodov na mape
     */
    public Map<UnrealId, Item> getReachableItems(ItemType type) {
        return Collections.unmodifiableMap(orEmpty(items.reachableCategories.get(type)));
    }

    /**
     * An id missing from the reachable map can still be returned from the visible map, but only if
     * that Item currently reports isReachable().
     */
    public Item getReachableItem(UnrealId id) {
        Item item = items.reachable.get(id);
        if (item == null) {
            item = items.visible.get(id);
            // Example: the id is absent from reachable and present in visible with isReachable()
            // false, so the method returns null.
            if (item == null || !item.isReachable()) {
                return null;
            }
        }
        return item;
    }

    public Item getReachableItem(String stringUnrealId) {
        return getReachableItem(UnrealId.get(stringUnrealId));
    }
    /**
     * Vrati vsetky stale zname body nachadzajuce sa na mape
     * @return kolekciu bodov na mape
     */
    public Map<UnrealId, Item> getKnownPickups() {
        // Filled only by the map point list event, with putAll, and never pruned.
        return Collections.unmodifiableMap(items.known);
    }
    /**
     * Vrati vsetky nachadzajuce na mape podla kategorie (zbran, ammo...)
     * @return kolekciu vsetkych stale znamych bodov na mape
     */
    public Map<UnrealId, Item> getKnownPickups(ItemType type) {
        return Collections.unmodifiableMap(orEmpty(items.knownCategories.get(type)));
    }

    /**
     * Only the known map is searched, so items seen solely through Item updates are not found.
     */
    public Item getKnownPickup(UnrealId id) {
        return items.known.get(id);
    }

    public Item getKnownPickup(String stringUnrealId) {
        return getKnownPickup(UnrealId.get(stringUnrealId));
    }
    public boolean isPickupSpawned(Item item) {
        throw new UnsupportedOperationException("Not supported yet");
    }

    /**
     * Both notify methods synchronize on this instance, so each update is applied in full before
     * the next one starts. The getters read the maps without taking this lock.
     */
    private class ItemMaps {

        /**
         * Every item id seen in an update, except dropped items that stopped being visible. The
         * first Item object stored for an id is kept, and later updates do not replace it.
         */
        private Map<UnrealId, Item> all = new ConcurrentHashMap<UnrealId, Item>();
        private Map<UnrealId, Item> visible = new ConcurrentHashMap<UnrealId, Item>();
        private Map<UnrealId, Item> reachable = new ConcurrentHashMap<UnrealId, Item>();
        private Map<UnrealId, Item> known = new ConcurrentHashMap<UnrealId, Item>();
        /**
         * Per-ItemType mirror of the all map: every put or remove on all is repeated here with the
         * same type and id.
         */
        private HashMapMap<ItemType, UnrealId, Item> allCategories = new HashMapMap<ItemType, UnrealId, Item>();
        private HashMapMap<ItemType, UnrealId, Item> visibleCategories = new HashMapMap<ItemType, UnrealId, Item>();
        private HashMapMap<ItemType, UnrealId, Item> reachableCategories = new HashMapMap<ItemType, UnrealId, Item>();
        private HashMapMap<ItemType, UnrealId, Item> knownCategories = new HashMapMap<ItemType, UnrealId, Item>();

        /**
         * Applies one Item update in three steps: register the item in all, sync its visibility,
         * then sync its reachability. The visible and reachable maps change only when the flag
         * flips, so a repeated update with the same flags leaves them alone.
         */
        private synchronized void notify(Item item) {
            UnrealId uid = item.getId();
            // All
            if (!all.containsKey(uid)) {
                all.put(uid, item);
                allCategories.put(item.getType(), item.getId(), item);
            }
            // Visible
            boolean wasVisible = visible.containsKey(uid);
            // Example: a first update that is visible and not dropped puts the item into all and
            // visible. A later update that is invisible and dropped removes it from visible and
            // then from all.
            boolean isVisible = item.isVisible();
            if (isVisible && !wasVisible) {
                visible.put(uid, item);
                visibleCategories.put(item.getType(), item.getId(), item);
            } else if (!isVisible && wasVisible) {
                visible.remove(uid);
                visibleCategories.remove(item.getType(), item.getId());
            }
            // This runs after the visibility step, so a dropped item leaves all only once it is no
            // longer visible. If it becomes visible again, the first step re-adds it.
            if (!isVisible && item.isDropped()) {
                // UNKNOWN DROPPED ITEM
                all.remove(uid);
                allCategories.remove(item.getType(), item.getId());
            }
            // Reachable
            boolean wasReachable = reachable.containsKey(uid);
            // Reachability is synced whether or not the item was just removed from all, and the
            // reachable map follows isReachable() alone.
            boolean isReachable = item.isReachable();
            if (isReachable && !wasReachable) {
                reachable.put(uid, item);
                reachableCategories.put(item.getType(), item.getId(), item);
            } else if (!isReachable && wasReachable) {
                reachable.remove(uid);
                reachableCategories.remove(item.getType(), item.getId());
            }
            // Item eventually could be removed from the all map (see above)
        }

        /**
         * Merges the map point list into known and its category map. putAll overwrites known
         * entries that share an id, unlike the first-wins Item path.
         */
        private synchronized void notify(Map<UnrealId, Item> items) {
            this.known.putAll(items);
            for (Item item : items.values()) {
                knownCategories.put(item.getType(), item.getId(), item);
            }
        }
    }
    /**
     * Tracks Player and Self objects by id. Like the all item map, each map keeps the first object
     * seen for an id.
     */
    private class PlayerMaps {

        private Map<UnrealId, Player> allPlayers = new ConcurrentHashMap<UnrealId, Player>();
        private Map<UnrealId, Self> allSelfs = new ConcurrentHashMap<UnrealId, Self>();
        
        private synchronized void notify(Player player) {
            UnrealId uid = player.getId();
            // The containsKey check runs under the method's lock, so a later update for the same
            // id never replaces the stored Player.
            if (!allPlayers.containsKey(uid)) {
                allPlayers.put(uid, player);
            }
        }
        private synchronized void notify(Self player) {
            UnrealId uid = player.getId();
            if (!allSelfs.containsKey(uid)) {
                allSelfs.put(uid, player);
            }
        }
        
    }
    
    /**
     * Both holders are shared by every listener on every registered view, so events from several
     * views merge into one index.
     */
    private ItemMaps items = new ItemMaps();
    private PlayerMaps players = new PlayerMaps();
    
    /**
     * Updates {@code players} when {@code Player} object is updated.
     */
    protected class PlayersListener implements IWorldObjectListener<Player> {

        /**
         * Constructing the listener subscribes it to Player update events on the view, so no
         * separate registration call is needed.
         */
        public PlayersListener(IWorldView worldView) {
            worldView.addObjectListener(Player.class, WorldObjectUpdatedEvent.class, this);
        }

        @Override
        public void notify(IWorldObjectEvent<Player> event) {
            players.notify(event.getObject());
        }
    }
    protected class SelfListener implements IWorldObjectListener<Self> {

        /**
         * Subscribes to Self update events on construction, following the same pattern as
         * PlayersListener.
         */
        public SelfListener(IWorldView worldView) {
            worldView.addObjectListener(Self.class, WorldObjectUpdatedEvent.class, this);
        }

        @Override
        public void notify(IWorldObjectEvent<Self> event) {
          
            players.notify(event.getObject());
        }
    }
    /**
     * Updates {@code items} when {@code Item} object is updated in IWorldView.
     */
    protected class ItemsListener implements IWorldObjectListener<Item> {

        /**
         * Subscribes to Item update events on construction. Each event is applied to the shared
         * ItemMaps.
         */
        public ItemsListener(IWorldView worldView) {
            worldView.addObjectListener(Item.class, WorldObjectUpdatedEvent.class, this);
        }

        @Override
        public void notify(IWorldObjectEvent<Item> event) {
            items.notify(event.getObject());
        }
    }
    /**
     * One listener per registered view is kept in each list, in the order the views were added.
     */
    protected List<ItemsListener> itemsListener = new ArrayList<ItemsListener>();
    protected List<PlayersListener> playersListener = new ArrayList<PlayersListener>();
    protected List<SelfListener> selfListener = new ArrayList<SelfListener>();

    /**
     * Updates {@code items} when {@code MapPointListObtained} event is
     * received.
     */
    protected class MapPointsListener implements IWorldEventListener<MapPointListObtained> {

        /**
         * Stored so that the listener can unsubscribe from the same view it registered with.
         */
        private final IWorldView worldView;

        public MapPointsListener(IWorldView worldView) {
            this.worldView = worldView;
            this.worldView.addEventListener(MapPointListObtained.class, this);
        }

        @Override
        public void notify(MapPointListObtained event) {
            // Stores the items first and then unsubscribes, so this listener handles only the
            // first MapPointListObtained event from its view.
            items.notify(event.getItems());
            worldView.removeEventListener(MapPointListObtained.class, this);
        }
    }
    protected List<MapPointsListener> mapPointsListener = new ArrayList<MapPointsListener>();
    /**
     * Simple class constructor.
     */
    public SharedItems(IVisionWorldView worldView) {
        // Delegates with a null logger, passing the IVisionWorldView on as a plain IWorldView.
        this(worldView, null);
    }

    /**
     * Simple class constructor.
     */
    public SharedItems(IWorldView worldView, Logger log) {
        // The worldView set is declared further down, but instance field initializers run before
        // this body, so the set and all the listener lists already exist here.
        this.worldView.add(worldView);
        // Each listener registers with the view inside its own constructor, so these lines both
        // subscribe the listeners and record them.
        itemsListener.add(new ItemsListener(worldView));
        mapPointsListener.add(new MapPointsListener(worldView));
        playersListener.add(new PlayersListener(worldView));
        selfListener.add(new SelfListener(worldView));
    }
    /**
     * Set of views already wired up. addMoreWorldView checks it so that a view is not subscribed
     * twice.
     */
    protected final Set<IWorldView> worldView = Collections.synchronizedSet(new HashSet<IWorldView>());

    /**
     * Returns the synchronized set itself, not a copy.
     */
    public Set<IWorldView> getWorldView() { return worldView; }
    
    public void addMoreWorldView(IWorldView worldView) {
        // An already registered view is skipped, which prevents a second set of four listeners
        // that would handle each event twice.
        if (this.worldView.contains(worldView)) return;
        this.worldView.add(worldView);
        itemsListener.add(new ItemsListener(worldView));
        mapPointsListener.add(new MapPointsListener(worldView));
        playersListener.add(new PlayersListener(worldView));
        selfListener.add(new SelfListener(worldView));
    }

    public void removeWorldView(IWorldView worldView) {
        throw new UnsupportedOperationException("Not supported yet");
    }
}
