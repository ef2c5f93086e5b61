/*
 * Combines two inner caches built on one world view: a PlayersCache recording Player snapshots and
 * a SelfCache for Self objects. Each inner cache calls its listeners on change, and the two
 * anonymous listeners here forward those calls to the abstract hooks, so a subclass only
 * implements notifyOfPlayerChange and notifyOfSelfChange. Viewer registration goes to both caches,
 * and getGamersHistory merges their separate histories into one map of GamerSnapshot lists keyed
 * by id.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Player;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Self;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects.UpdateListener;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.GamerSnapshot;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.PlayerSnapshot;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.SelfSnapshot;

/**
 * Class that listens for changes of players and self and keeps their history.
 * 
 * Subclasses get notified about changes of these objects.
 * 
 */
public abstract class GamersCache extends AbstractNotifiableCache<IWorldObject> {
    private final PlayersCache playersCache;
    private final SelfCache selfCache;

    /**
     * PlayersCache stores the snapshot before notifying, so the hook sees the history already
     * updated; PlayerKilled events only add history and never reach this hook.
     */
    private UpdateListener<Player> playerListener = new UpdateListener<Player>() {
        @Override
        public void notifyOfChange(Player updatedInstance) {
            notifyOfPlayerChange(updatedInstance);
        }
    };

    /**
     * Same forwarding for Self updates reported by the SelfCache.
     */
    private UpdateListener<Self> selfListener = new UpdateListener<Self>() {
        @Override
        public void notifyOfChange(Self updatedInstance) {
            notifyOfSelfChange(updatedInstance);
        }
    };

    protected abstract void notifyOfPlayerChange(Player updatedInstance);

    protected abstract void notifyOfSelfChange(Self updatedInstance);

    /**
     * Each inner cache subscribes to worldView in its own constructor, so this view must not also
     * be passed to addAnotherViewer; PlayersCache would then register a second listener and record
     * every Player update twice.
     */
    public GamersCache(IWorldView worldView) {
        playersCache = new PlayersCache(worldView);
        selfCache = new SelfCache(worldView);

        playersCache.addListener(playerListener);
        selfCache.addListener(selfListener);
    }

    @Override
    public void addAnotherViewer(IWorldView worldView) {
        playersCache.addAnotherViewer(worldView);
        selfCache.addAnotherViewer(worldView);
    }

    @Override
    public void removeViewer(IWorldView worldView) {
        playersCache.removeViewer(worldView);
        selfCache.removeViewer(worldView);
    }

    /**
     * This will return all gamers history.
     * 
     * @return
     */
    public Map<UnrealId, List<GamerSnapshot>> getGamersHistory() {
        // Players and selfs are different types, so both histories are converted to GamerSnapshot and merged into one map.

        Map<UnrealId, List<GamerSnapshot>> navrat = new HashMap<UnrealId, List<GamerSnapshot>>(playersCache.getNumberOfPlayers());

        // Both maps are unmodifiable views over live synchronized maps that can keep changing
        // while this method runs.
        Map<UnrealId, List<SelfSnapshot>> selfs = selfCache.getSelfsHistory();

        Map<UnrealId, List<PlayerSnapshot>> players = playersCache.getPlayersHistory();

        // copied by toArray, which holds the lock of the synchronized map
        List<Map.Entry<UnrealId, List<PlayerSnapshot>>> playerEntries = new ArrayList<Map.Entry<UnrealId, List<PlayerSnapshot>>>(players.entrySet());

        for (Map.Entry<UnrealId, List<PlayerSnapshot>> playerEntry : playerEntries) {
            List<GamerSnapshot> listConverted = new ArrayList<GamerSnapshot>(playerEntry.getValue().size());

            // A synchronized list must be locked by hand while iterating; otherwise a concurrent
            // add or trim can throw ConcurrentModificationException.
            synchronized (playerEntry.getValue()) {
                for (PlayerSnapshot object : playerEntry.getValue()) {
                    listConverted.add(new GamerSnapshot(object));
                }
            }

            navrat.put(playerEntry.getKey(), listConverted);
        }

        for (Map.Entry<UnrealId, List<SelfSnapshot>> selfEntry : new ArrayList<Map.Entry<UnrealId, List<SelfSnapshot>>>(selfs.entrySet())) {
            List<GamerSnapshot> listConverted = new ArrayList<GamerSnapshot>(selfEntry.getValue().size());

            synchronized (selfEntry.getValue()) {
                for (SelfSnapshot object : selfEntry.getValue()) {
                    listConverted.add(new GamerSnapshot(object));
                }
            }

            // Selfs are put after players, so an id present in both maps keeps only its self
            // history.
            navrat.put(selfEntry.getKey(), listConverted);
        }

        // The result is a new map of new lists, unaffected by later updates.
        return navrat;

    }

    /**
     * This will return History of one player selected by id
     * 
     * @param id
     * @return
     */
    public List<PlayerSnapshot> getPlayerHistory(UnrealId id) {
        // Throws NullPointerException for a null id; an unknown id yields an empty list, otherwise
        // a read-only view of the live list, newest snapshot first.
        return playersCache.getPlayerHistory(id);
    }

    /**
     * This will return History of one Self selected by id
     * 
     * @param id
     * @return
     */
    public List<SelfSnapshot> getSelfHistory(UnrealId id) {
        return selfCache.getSelfHistory(id);
    }

}
