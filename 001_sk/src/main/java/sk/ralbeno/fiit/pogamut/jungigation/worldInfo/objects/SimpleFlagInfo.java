/*
 * Adds to the location and last-seen data of ProphetObjectVision the id of whoever holds the flag,
 * and reports each holder change to the flag's listeners.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

import java.util.Map;
import java.util.Set;

public class SimpleFlagInfo extends ProphetObjectVision<SimpleFlagInfo> {
    private UnrealId holder = null;

    public SimpleFlagInfo(UnrealId id, Set<Map.Entry<Location, Double>> location) {
        super(id, location);
    }

    public UnrealId getHolder() {
        return holder;
    }

    public void setHolder(UnrealId holder) {
        this.holder = holder;

        // Fires on every call, even when the holder is unchanged or null.
        notifyOfChangeAllListeners();
    }

}
