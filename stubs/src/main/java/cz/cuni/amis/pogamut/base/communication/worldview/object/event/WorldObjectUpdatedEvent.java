/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base.communication.worldview.object.event.WorldObjectUpdatedEvent), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base.communication.worldview.object.event;

import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectEvent;

public class WorldObjectUpdatedEvent<T extends IWorldObject> implements IWorldObjectEvent<T> {
    private final T object;

    public WorldObjectUpdatedEvent(T object) {
        this.object = object;
    }

    @Override
    public T getObject() {
        return object;
    }
}
