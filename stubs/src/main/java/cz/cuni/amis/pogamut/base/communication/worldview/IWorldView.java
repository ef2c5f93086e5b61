/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base.communication.worldview.IWorldView), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base.communication.worldview;

import cz.cuni.amis.pogamut.base.communication.worldview.event.IWorldEventListener;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObject;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectEventListener;
import cz.cuni.amis.pogamut.base.communication.worldview.object.WorldObjectId;
import java.util.Map;

public interface IWorldView {
    void addEventListener(Class<?> eventClass, IWorldEventListener<?> listener);

    void removeEventListener(Class<?> eventClass, IWorldEventListener<?> listener);

    void addObjectListener(Class<?> objectClass, IWorldObjectEventListener<?, ?> listener);

    void addObjectListener(Class<?> objectClass, Class<?> eventClass, IWorldObjectEventListener<?, ?> listener);

    void removeObjectListener(Class<?> objectClass, IWorldObjectEventListener<?, ?> listener);

    void removeObjectListener(Class<?> objectClass, Class<?> eventClass, IWorldObjectEventListener<?, ?> listener);

    /** @return a live, unmodifiable view of the objects of the class */
    <T extends IWorldObject> Map<WorldObjectId, T> getAll(Class<T> objectClass);
}
