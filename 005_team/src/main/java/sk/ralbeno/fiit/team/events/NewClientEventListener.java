/*
 * Callback for objects that are told about each NewClientEvent.
 */
package sk.ralbeno.fiit.team.events;

import java.util.EventListener;

public interface NewClientEventListener extends EventListener {

	void newClientEventOccurred(NewClientEvent evt);

}
