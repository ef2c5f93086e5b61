package sk.ralbeno.fiit.pogamut.jungigation.worldInfo;

import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Item;

/**
 * Filter for determining the UT items that may be useful for the bot.
 */
public class UsefullItemFilter implements IUsefulItemFilter {

    @Override
    public boolean isItemUseful(AdvancedSharedItems advancedItems, Item item, double minimalRealAdvantage) {
        // Ignores the item and both maps. The result depends only on the threshold: after
        // clamping, 0 to below 0.05 accepts every item and 0.05 to 1 accepts none.
        return minimalRealAdvantage < 0.05;
    }
}
