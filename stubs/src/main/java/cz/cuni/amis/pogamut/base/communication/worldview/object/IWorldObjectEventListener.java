/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectEventListener), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base.communication.worldview.object;

import cz.cuni.amis.pogamut.base.communication.worldview.event.IWorldEventListener;

public interface IWorldObjectEventListener<T extends IWorldObject, E extends IWorldObjectEvent<T>> extends IWorldEventListener<E> {
}
