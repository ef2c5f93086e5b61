/*
 * Turns player and self updates from the gamers cache into SimpleGamerInfo estimates and publishes
 * them in two NotifiableMaps: all gamers, and enemies only. A gamer counts as an enemy when its
 * team differs from the team given at construction. For other players, getEstimatedLocation
 * derives weighted candidate locations from their snapshot history. For self, there is one entry
 * at the reported location with weight 0.99. Every update stores a new object under the id and
 * fires notifyOfChange. reestimateAllPlayers redoes the estimate for every non-self entry.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.prophets;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Player;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Self;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects.NotifiableMap;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects.SimpleGamerInfo;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache.GamersCache;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache.misc.LocationValhalla;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.PlayerSnapshot;

/**
 * Odhaduje polohy hracov podla ich historie a drzi mapu vsetkych
 * hracov a mapu nepriatelov.
 */
public class GamersProphet extends GamersCache {

	private static final Logger log = Logger
			.getLogger(GamersProphet.class);

	/**
	 * Keyed by UnrealId; each update replaces the entry with a new object instead of changing it.
	 */
	private final NotifiableMap<SimpleGamerInfo> allGamers = new NotifiableMap<SimpleGamerInfo>();

	/**
	 * Only entries with isEnemy true are put here; nothing in this class removes them.
	 */
	private final NotifiableMap<SimpleGamerInfo> enemyGamers = new NotifiableMap<SimpleGamerInfo>();

	private final int team;

	public GamersProphet(IWorldView worldView, int team) {
		super(worldView);
		this.team = team;
	}

	/**
	 * @return mapa vsetkych hracov
	 */
	public NotifiableMap<SimpleGamerInfo> getGamers() {
		return allGamers;
	}

	/**
	 * @return mapa nepriatelskych hracov
	 */
	public NotifiableMap<SimpleGamerInfo> getEnemyGamers() {
		return enemyGamers;
	}

	@Override
	protected void notifyOfPlayerChange(Player event) {
		// Hands the event to the parent's notify before this id's history is read.
		super.notify(event);

		List<PlayerSnapshot> history = getPlayerHistory(event.getId());

		boolean isEnemy = team != event.getTeam();

		// The self flag is false here, which is what lets reestimateAllPlayers recompute this
		// entry later.
		SimpleGamerInfo gamerInfo = new SimpleGamerInfo(event.getId(),
				getEstimatedLocation(history), isEnemy, false);
                gamerInfo.setLastSeenTime(event.getSimTime());

		store(gamerInfo);
	}

	@Override
	protected void notifyOfSelfChange(Self event) {
		super.notify(event);

		boolean isEnemy = team != event.getTeam();

		Set<Map.Entry<Location, Double>> loc = new HashSet<Map.Entry<Location, Double>>();
		
		// Self position is taken as near-certain, so it gets one entry with 0.99.
		loc
		.add(new AbstractMap.SimpleImmutableEntry<Location, Double>(
				event.getLocation(), 0.99));

		SimpleGamerInfo gamerInfo = new SimpleGamerInfo(event.getId(), loc, isEnemy, true);

                gamerInfo.setLastSeenTime(event.getSimTime());

		// A self message with a foreign team is only logged; it is still stored in both maps.
		if (isEnemy) {
			log
					.warn("Enemy is sending us self messages! I am team "
							+ team
							+ " and enemy team and is is "
							+ event.getTeam() + ", " + event.getId());
		}
		store(gamerInfo);

	}

	/**
	 * Ulozi odhad hraca do mapy vsetkych hracov, nepriatela aj do mapy nepriatelov, a oznami to.
	 */
	private void store(SimpleGamerInfo gamerInfo) {
		// The map is updated before notifying, so listeners already see the new entry.
		allGamers.getMap().put(gamerInfo.getId(), gamerInfo);
		allGamers.notifyOfChange(gamerInfo);

		if (gamerInfo.isEnemy()) {
			enemyGamers.getMap().put(gamerInfo.getId(), gamerInfo);
			enemyGamers.notifyOfChange(gamerInfo);
		}
	}

	/**
	 * Worked cases from the first snapshot. A dead player (LocationValhalla) gets 0.01 there. Age
	 * below 1 gives 0.9 at the last location. Age 1 or more gives 0.2 at the last location, plus a
	 * tip at location + velocity*age weighted 0.2 - age/100, kept only above 0.07. Age 5 adds a
	 * tip with 0.15; age 15 gives 0.05, so the tip is dropped. An empty history throws
	 * IndexOutOfBoundsException.
	 */
	protected static Set<Map.Entry<Location, Double>> getEstimatedLocation(
			List<PlayerSnapshot> history) {
		Set<Map.Entry<Location, Double>> navrat = new HashSet<Map.Entry<Location, Double>>();

		PlayerSnapshot last = history.get(0);

		double probability;
		Location loc;

		if (last.getLocation() instanceof LocationValhalla) {
			probability = 0.01;
			loc = last.getLocation();
		} else {

			// probability temporarily holds the snapshot's age, which is then replaced by a
			// weight.
			probability = last.getAge();
			
			if (probability < 1) {
                            probability = 0.9;
			} else {
                          probability = 0.2;
                          
				// pokusi sa predpokladat v priamocare..podla posledn
				// velocity
				Location tip = last.getLocation().add(
						last.getVelocity().scale(last.getAge()));

				// tipovana pravdepodobnost klesa z 0.2 v case do 20 sekund
				// na nulu

				double tipProb = 0.2 - last.getAge() / 100;

				// umelo dany ornezovac..
				tipProb = tipProb < 0 ? 0.001 : tipProb;

				// This threshold keeps the tip only for ages below about 13.
				if(0.07<tipProb) {
                                        Map.Entry<Location, Double> generatedPosition = new AbstractMap.SimpleImmutableEntry<Location, Double>(
                                                        tip, tipProb);
                                        navrat.add(generatedPosition);                                                            
                                }
			}
			loc = last.getLocation();
		}

		Map.Entry<Location, Double> lastPosition = new AbstractMap.SimpleImmutableEntry<Location, Double>(
				loc, probability);
		
		navrat.add(lastPosition);
		
		return navrat;

	}

	/**
	 * Prepocita odhad polohy pre vsetkych hracov okrem seba.
	 */
	public void reestimateAllPlayers() {
		Map<UnrealId, SimpleGamerInfo> map = allGamers.getMap();
		for (SimpleGamerInfo gamer : map.values()) {
			boolean isSelf = gamer.isSelf();
			boolean isEnemy = gamer.isEnemy();
			Set<Map.Entry<Location, Double>> loc = null;
			// Self entries come from Self messages, not player history, so they are left
			// unchanged.
			if (isSelf) {
				continue;
			}
			List<PlayerSnapshot> history = getPlayerHistory(gamer
					.getId());

			loc = getEstimatedLocation(history);

			SimpleGamerInfo gamerInfo = new SimpleGamerInfo(gamer.getId(), loc, isEnemy,
					isSelf);
			// Keeps the earlier last-seen time, because recomputing does not count as a new
			// sighting.
			gamerInfo.setLastSeenTime(gamer.getLastSeenTime());

			store(gamerInfo);
		}
	}
}
