/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectEvent), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base.communication.worldview.object;

public interface IWorldObjectEvent<T extends IWorldObject> {
    T getObject();
}
