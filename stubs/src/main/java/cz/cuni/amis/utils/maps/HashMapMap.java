/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.utils.maps.HashMapMap), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.utils.maps;

import java.util.HashMap;
import java.util.Map;

/** A map of maps: primary key, secondary key, value. Deliberately not a HashMap itself. */
public class HashMapMap<P, S, V> {
    private final Map<P, Map<S, V>> maps = new HashMap<P, Map<S, V>>();

    public V put(P primary, S secondary, V value) {
        Map<S, V> map = maps.get(primary);
        if (map == null) {
            map = new HashMap<S, V>();
            maps.put(primary, map);
        }
        return map.put(secondary, value);
    }

    public V remove(P primary, S secondary) {
        Map<S, V> map = maps.get(primary);
        return map == null ? null : map.remove(secondary);
    }

    /** @return the inner map, or null for a primary key never used */
    public Map<S, V> get(P primary) {
        return maps.get(primary);
    }
}
