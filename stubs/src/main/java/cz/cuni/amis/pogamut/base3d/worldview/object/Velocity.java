/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base3d.worldview.object.Velocity), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base3d.worldview.object;

/** Speed in map units per second. */
public class Velocity {
    public final double x, y, z;

    public Velocity(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Velocity scale(double factor) {
        return new Velocity(x * factor, y * factor, z * factor);
    }
}
