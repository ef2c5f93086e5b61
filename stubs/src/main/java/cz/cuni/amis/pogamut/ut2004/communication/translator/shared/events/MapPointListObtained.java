/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.translator.shared.events.MapPointListObtained), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.translator.shared.events;

import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Item;
import java.util.Map;

/** Event: the list of the map's pickups. */
public class MapPointListObtained {
    private final Map<UnrealId, Item> items;

    public MapPointListObtained(Map<UnrealId, Item> items) {
        this.items = items;
    }

    public Map<UnrealId, Item> getItems() {
        return items;
    }
}
