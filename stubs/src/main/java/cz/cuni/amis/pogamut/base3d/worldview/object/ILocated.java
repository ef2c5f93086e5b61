/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base3d.worldview.object.ILocated), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base3d.worldview.object;

public interface ILocated {
    Location getLocation();
}
