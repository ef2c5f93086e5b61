/*
 * Extends the item cache with getItemPrediction. It turns an item's snapshot history into a
 * SimpleItemInfo whose fuzzy location weights each snapshot's location by that snapshot's share of
 * the summed ages. The notify override only delegates to the parent.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.prophets;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Item;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache.ItemsCache;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache.SimpleItemInfo;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.ItemSnapshoot;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.Snapshoot;

/**
 * TODO: Je dobre novy item vyuzut pri buducej tvorbe rout.
 * 
 */
public class ItemsProphet extends ItemsCache {

    public ItemsProphet(IWorldView worldView,
            GamersProphet playersProphet) {

        super(worldView);
    }

    @Override
    protected void notify(Item event) {
        super.notify(event);
    }

    /**
     * Ages 1 and 3 give weights 0.25 and 0.75, so older snapshots weigh more. If every age is
     * zero, each snapshot gets 1/n. An empty history yields an empty set with no division. Entries
     * with equal location and weight collapse into one in the HashSet.
     */
    public SimpleItemInfo getItemPrediction(UnrealId itemId) {

        List<ItemSnapshoot> history = getItemHistory(itemId);
        double ageSum = 0f;
        Iterator<ItemSnapshoot> ageIterator = history.iterator();
        while (ageIterator.hasNext()) {
            Snapshoot snapshootsOfItem = ageIterator.next();
            ageSum += snapshootsOfItem.getAge();
        }
        // Sized for one entry per snapshot.
        Set<Map.Entry<Location, Double>> location = new HashSet<Map.Entry<Location, Double>>(
                history.size());

        Iterator<ItemSnapshoot> locationIterator = history.iterator();
        while (locationIterator.hasNext()) {
            Snapshoot snapshootsOfItem = locationIterator.next();

            location.add(new AbstractMap.SimpleImmutableEntry<Location, Double>(
                    snapshootsOfItem.getLocation(), ageSum == 0 ? 1.0 / history.size()
                    : snapshootsOfItem.getAge() / ageSum));
        }

        // TODO: combine on same location and compact sequence

        SimpleItemInfo navrat = new SimpleItemInfo(itemId, location);

        return navrat;
    }

}
