/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base.communication.worldview.object;

public interface IWorldObject {
    WorldObjectId getId();

    /** @return game time of the object's last update, in the unit of BeginMessage.getTime() */
    double getSimTime();
}
