package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.base.communication.worldview.event.IWorldEventListener;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectEvent;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectListener;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Player;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.PlayerKilled;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.PlayerSnapshot;

/**
 * This class only listen for Players changes. Use history to implementing items changes.
 * 
 */
public class PlayersCache extends AbstractNotifiableCache<Player> {
    /**
     * Object re-used and destroyed if observer this component will be removed. This may happens for example while a state change.
     */
    private final Map<IWorldView, PlayersListener> listeners = new HashMap<IWorldView, PlayersListener>();

    /**
     * Object re-used and destroyed if observer this component will be removed. This may happens for example while a state change.
     */
    private final Map<IWorldView, PlayerKilledListener> listenersKill = new HashMap<IWorldView, PlayersCache.PlayerKilledListener>();

    /**
     * Map of history of players. Players with last 20 positions is stored in View.
     */
    private final Map<UnrealId, List<PlayerSnapshot>> playersHistory = Collections.synchronizedMap(new HashMap<UnrealId, List<PlayerSnapshot>>());

    /**
     * Size of player history. Stored player history is not larger than this count.
     */
    public static final int HISTORYSIZE = 20;

    /**
     * Create new cache and bind to given worldView.
     * 
     * @param worldView
     */
    public PlayersCache(IWorldView worldView) {
        addAnotherViewer(worldView);
    }

    @Override
    public void addAnotherViewer(IWorldView worldView) {
        PlayersListener listener = new PlayersListener();
        listeners.put(worldView, listener);
        // Two listeners are kept per world view: object updates for Player and PlayerKilled
        // events. removeViewer unregisters both.
        worldView.addObjectListener(Player.class, listener);

        PlayerKilledListener killListener = new PlayerKilledListener();
        listenersKill.put(worldView, killListener);
        worldView.addEventListener(PlayerKilled.class, killListener);
    }

    @Override
    public void removeViewer(IWorldView worldView) {
        PlayersListener listener = listeners.get(worldView);
        listeners.remove(worldView);
        worldView.removeObjectListener(Player.class, listener);

        PlayerKilledListener killListener = listenersKill.get(worldView);
        listenersKill.remove(worldView);
        worldView.removeEventListener(PlayerKilled.class, killListener);
    }

    /**
     * Get one Player's history.
     * 
     * @param id
     *            id of an player
     * 
     * @return unmodificable list of player snapshots
     */
    public List<PlayerSnapshot> getPlayerHistory(UnrealId id) {
        // The backing HashMap accepts null keys, so this explicit check is what rejects a null id.
        // Without it a null id would just return an empty list.
        if (id == null) {
            throw new NullPointerException("id parameter could not be null!");
        }

        List<PlayerSnapshot> history = playersHistory.get(id);
        return history == null ? Collections.<PlayerSnapshot>emptyList() : Collections.unmodifiableList(history);
    }

    /**
     * Get all players history.
     * 
     * @return unmodificable map of players history
     */
    public Map<UnrealId, List<PlayerSnapshot>> getPlayersHistory() {
        return Collections.unmodifiableMap(playersHistory);
    }

    /**
     * This will return all number of players.
     * 
     * @return
     */
    public int getNumberOfPlayers() {
        // Counts ids that have any history, including ids recorded only through kill events.
        return playersHistory.size();
    }

    /**
     * Any time player changes this will add update to history unit and call listeners
     * 
     * @param event
     */
    @Override
    protected void notify(Player event) {
        List<PlayerSnapshot> oneItemHistory = playersHistory.get(event.getId());
        if (oneItemHistory == null) {
            oneItemHistory = Collections.synchronizedList(new LinkedList<PlayerSnapshot>());
            playersHistory.put(event.getId(), oneItemHistory);
        }

        // Newest first, capped at 20. For example, 21 entries after this add means index 20, the
        // oldest, is dropped.
        oneItemHistory.add(0, new PlayerSnapshot(event));
        while (oneItemHistory.size() > HISTORYSIZE) {
            /* Remove the oldest element. */
            oneItemHistory.remove(HISTORYSIZE);
        }

        // History is updated before listeners run, so a listener reading getPlayerHistory sees
        // this update.
        super.notify(event);
    }

    /**
     * This will be called if player will die.
     * 
     * @param event
     */
    protected void notifyKill(PlayerKilled event) {
        // Kill events go into the same per-id history as Player updates, keyed by the event's id.
        // Unlike notify, listeners are not called for them.
        List<PlayerSnapshot> oneItemHistory = playersHistory.get(event.getId());
        if (oneItemHistory == null) {
            oneItemHistory = Collections.synchronizedList(new LinkedList<PlayerSnapshot>());
            playersHistory.put(event.getId(), oneItemHistory);
        }

        oneItemHistory.add(0, new PlayerSnapshot(event));
        while (oneItemHistory.size() > HISTORYSIZE) {
            /* Remove the oldest element. */
            oneItemHistory.remove(HISTORYSIZE);
        }
    }

    private class PlayersListener implements IWorldObjectListener<Player> {
        @Override
        public void notify(IWorldObjectEvent<Player> event) {
            PlayersCache.this.notify(event.getObject());
        }
    }

    private class PlayerKilledListener implements IWorldEventListener<PlayerKilled> {
        @Override
        public void notify(PlayerKilled event) {
            PlayersCache.this.notifyKill(event);
        }
    }

}
