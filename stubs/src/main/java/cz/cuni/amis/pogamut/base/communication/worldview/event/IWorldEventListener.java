/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base.communication.worldview.event.IWorldEventListener), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base.communication.worldview.event;

import java.util.EventListener;

public interface IWorldEventListener<EVENT> extends EventListener {
    void notify(EVENT event);
}
