package sk.ralbeno.fiit.team.flags;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.network.Klient;

public class FlagManager {

	private static final FlagManager INSTANCE = new FlagManager();

	/**
	 * Mapa pre udalosti,ktore cakaju na zaslanie
	 */
	private Map<Klient, Flags> eventMap = new HashMap<>();

	private FlagManager() {
	}

	/**
	 * 
	 * @return instancia FlagManager
	 */
	public static FlagManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the pending codes in insertion order and clears them; an unknown client gives an
	 * empty array. The map entry is kept for later flags.
	 */
	public int[] getAndRemoveFlags(Klient klient) {
		logg.debug("size: " + eventMap.size() + " obsahuje: " + eventMap.containsKey(klient));
		if (!eventMap.containsKey(klient)) {
			return new int[0];
		}
		final int[] flags = eventMap.get(klient).getFlags();
		eventMap.get(klient).removeFlags();
		return flags;
	}

	/**
	 * Metoda ktora umozni pridat udalost pre vsetkych klientov v zozname, pripadne vynechat klienta
	 * 
	 * @param flag Udalost
	 * @param klientList Zoznam klientov
	 * @param klientVynimka Vynimka pre klienta
	 */
	public void addFlagForAll(FlagType flag, List<Klient> klientList, Klient klientVynimka) {
		for (final Klient k : klientList) {
			// The skipped client is matched by equals, and the map relies on Klient's equals and
			// hashCode.
			if (klientVynimka != null && k.equals(klientVynimka)) {
				continue;
			}
			addFlag(k, flag);
		}
	}

	/**
	 * Metoda ktora umozni pridat udalost pre klienta pre ukladanie do mapy
	 * 
	 * @param klient Klient
	 * @param flag Udalost
	 */
	public void addFlag(Klient klient, FlagType flag) {
		if (klient == null) {
			throw new IllegalArgumentException("'klient' is NULL");
		}
		if (flag == null) {
			throw new IllegalArgumentException("'flag' is NULL");
		}
		// A client's entry is created on its first flag.
		if (!eventMap.containsKey(klient)) {
			eventMap.put(klient, new Flags());
		}
		logg.debug("pridavam flag pre " + klient.getMeno());
		eventMap.get(klient).addFlag(flag.getCode());
		logg.debug("PO PRIDANI size: " + eventMap.size() + " obsahuje: " + eventMap.containsKey(klient));
	}

	private static Logger logg = Logger.getLogger(FlagManager.class);
}
