/*
 * Snapshot of an item's id, location and sim time, with no item-specific fields.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot;

import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Item;

public class ItemSnapshoot extends Snapshoot {

    
    public ItemSnapshoot(Item item) {
        super(item.getId(), item.getLocation(), item.getSimTime());
    }
}
