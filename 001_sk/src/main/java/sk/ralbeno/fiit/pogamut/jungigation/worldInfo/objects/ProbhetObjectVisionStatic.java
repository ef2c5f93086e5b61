/*
 * Holds what the prophet knows about one object: its id, a set of possible locations with
 * probabilities, and the time it was last seen.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects;

import java.util.Map;
import java.util.Set;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

/**
 * Co prorok vie o objekte: id, mozne polohy s pravdepodobnostami (fuzzy poloha) a kedy bol naposledy videny.
 */
public class ProbhetObjectVisionStatic {

    private final UnrealId id;
    /**
     * Each entry pairs a location with its probability. The setter replaces the whole set and does
     * not copy it.
     */
    private Set<Map.Entry<Location, Double>> fuzzyLocation;
    private double lastSeenTime;

    /**
     * lastSeenTime starts at 0 until it is set.
     */
    public ProbhetObjectVisionStatic(UnrealId id, Set<Map.Entry<Location, Double>> location) {
        this.id = id;
        this.fuzzyLocation = location;
    }

    public UnrealId getId() {
        return id;
    }

    public Set<Map.Entry<Location, Double>> getFuzzyLocation() {
        return fuzzyLocation;
    }

    public void setFuzzyLocation(Set<Map.Entry<Location, Double>> location) {
        this.fuzzyLocation = location;
    }

    public double getLastSeenTime() {
        return lastSeenTime;
    }

    public void setLastSeenTime(double lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
    }

    @Override
    public String toString() {
        // Shows the id and every location-probability pair.
        return id + " " + fuzzyLocation;
    }
}
