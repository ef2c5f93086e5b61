/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base3d.worldview.object.Location), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base3d.worldview.object;

/** A point in the map; equal by value. */
public class Location implements ILocated {
    public final double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public Location getLocation() {
        return this;
    }

    public Location add(Velocity v) {
        return new Location(x + v.x, y + v.y, z + v.z);
    }

    public double getDistance(Location l) {
        return Math.sqrt((x - l.x) * (x - l.x) + (y - l.y) * (y - l.y) + (z - l.z) * (z - l.z));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Location)) {
            return false;
        }
        Location l = (Location) o;
        return x == l.x && y == l.y && z == l.z;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
    }

    @Override
    public String toString() {
        return "[" + x + "; " + y + "; " + z + "]";
    }
}
