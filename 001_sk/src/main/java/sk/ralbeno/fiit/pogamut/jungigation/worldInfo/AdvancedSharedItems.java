package sk.ralbeno.fiit.pogamut.jungigation.worldInfo;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * Adds threshold queries over the SharedItems maps. The filter decides usefulness and must be
 * non-null before any query.
 */
public class AdvancedSharedItems extends SharedItems {
    
    /**
     * Vrati vsetky body nachadzajuce sa na mape vid {@link SharedItems#getAllItems()} ale len tie,
     * ktore filter povazuje za uzitocne pri zadanej minimalnej hodnote.
     * 
     * @param minPoints - minimalna pozadovana hodnota (orezana na interval 0 az 1)
     * @return kolekciu usefull bodov na mape
     * 
     * @see #isItemUseful(Item, double)
     */
    public Collection<Item> getAllItems(double minPoints) { return filterUsefulItems(super.getAllItems().values(), minPoints); }
    
    /**
     * Vrati viditelne body nachadzajuce sa na mape vid {@link SharedItems#getVisibleItems()} ale len tie,
     * ktore filter povazuje za uzitocne pri zadanej minimalnej hodnote.
     * 
     * @param minPoints - minimalna pozadovana hodnota (orezana na interval 0 az 1)
     * @return kolekciu usefull bodov na mape
     * 
     * @see #isItemUseful(Item, double)
     */
    public Collection<Item> getVisibleItems(double minPoints) { return filterUsefulItems(super.getVisibleItems().values(), minPoints); }
    /**
     * Vrati dosiahnutelne body nachadzajuce sa na mape vid {@link SharedItems#getReachableItems()} ale len tie,
     * ktore filter povazuje za uzitocne pri zadanej minimalnej hodnote.
     * 
     * @param minPoints - minimalna pozadovana hodnota (orezana na interval 0 az 1)
     * @return kolekciu usefull bodov na mape
     * 
     * @see #isItemUseful(Item, double)
     */  
    public Collection<Item> getReachableItems(double minPoints) { return filterUsefulItems(super.getReachableItems().values(), minPoints); }
    
    /**
     * Vrati vsetky stale zname body nachadzajuce sa na mape vid {@link SharedItems#getKnownPickups()} ale len tie,
     * ktore filter povazuje za uzitocne pri zadanej minimalnej hodnote.
     * 
     * @param minPoints - minimalna pozadovana hodnota (orezana na interval 0 az 1)
     * @return kolekciu usefull bodov na mape
     * 
     * @see #isItemUseful(Item, double)
     */
    public Collection<Item> getKnownPickups(double minPoints) { return filterUsefulItems(super.getKnownPickups().values(), minPoints); }
    
    /**
     * Zisti ci item spadne do skupiny useful itemov danej zadanym filtrom a minimalnou pozadovanou hodnotou.
     * Hodnota sa pred pouzitim oreze na interval 0 az 1.
     * 
     * @param item
     * @param minPoints
     * @return 
     */
    public boolean isItemUseful(Item item, double minPoints) { 
        // Clamps to 0..1, for example -0.3 becomes 0 and 1.7 becomes 1. NaN fails both comparisons
        // and reaches the filter unchanged.
        if (minPoints < 0) {
            minPoints = 0;
        } else {
            if (minPoints > 1) {
                minPoints = 1;
            }
        }
        return filter.isItemUseful(this, item, minPoints); 
    }
    
    /**
     * Outputs a list of all the items that pass the filter criteria and minimal
     * points requirement.
     * 
     * @param items
     * @param minimalPoints
     * @return 
     */
    public Collection<Item> filterUsefulItems(Collection<Item> items, double minimalPoints) { 
        // Returns a new list, sized to the input, in the input's iteration order. Later map
        // changes do not affect it, and empty input gives an empty list.
        ArrayList<Item> list = new ArrayList<Item>(items.size());
        for (Item item : items) {
           if (isItemUseful(item, minimalPoints)) list.add(item);
        }
        return list; 
    }
    
    /**
     * Sets up new filter.
     * 
     * @param filter
     */
    public void setFilter(IUsefulItemFilter filter) { this.filter = filter; }
    
    ////////////////////
    // Private stuffs //
    ////////////////////
    
    // filter pouzivany v isItemUseful
    private IUsefulItemFilter filter;
    
    /**
     * Simple class constructor.
     */
    public AdvancedSharedItems(IWorldView worldView, IUsefulItemFilter filter) {
        // The log is passed to SharedItems as null.
        this(worldView, null, filter);
    }
    
    /**
     * Simple class constructor.
     */
    public AdvancedSharedItems(IWorldView worldView, Logger log, IUsefulItemFilter filter) {
        // The parent constructor registers its listeners before the filter is stored.
        super(worldView, log);
        this.filter = filter;
    }
}
