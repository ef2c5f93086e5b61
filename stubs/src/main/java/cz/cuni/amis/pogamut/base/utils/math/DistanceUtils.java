/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base.utils.math.DistanceUtils), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base.utils.math;

import cz.cuni.amis.pogamut.base3d.worldview.object.ILocated;
import java.util.Collection;

public class DistanceUtils {
    /** @return the location nearest to the target, or null for no locations */
    public static <T extends ILocated> T getNearest(Collection<T> locations, ILocated target) {
        T nearest = null;
        double best = Double.POSITIVE_INFINITY;
        for (T l : locations) {
            double d = l.getLocation().getDistance(target.getLocation());
            if (d < best) {
                best = d;
                nearest = l;
            }
        }
        return nearest;
    }
}
