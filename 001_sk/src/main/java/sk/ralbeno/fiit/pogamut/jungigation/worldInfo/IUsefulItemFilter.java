package sk.ralbeno.fiit.pogamut.jungigation.worldInfo;

import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Item;

/**
 * Filter for determining the UT objects (items, etc.) that may be useful for the bot.
 * 
 * @see AdvancedSharedItems#isItemUseful
 */
public interface IUsefulItemFilter {
    
    /**
     * Jadro filtra, zisti ci uz objekt ma nejake body ktore sa mu oplati vzit a
     * ak ano tak ako sa to oplati.
     * 
     * @param item - objekt na mape nad ktorym sa vykonava rozhodovanie, ci ho vzit alebo nie
     * @param minimalRealAdvantage
     * @return {@code true}, pokial objekt spada do kriteria filtra, {@code false} inak
     */
    public boolean isItemUseful(AdvancedSharedItems advancedItems, Item item, double minimalRealAdvantage);

}
