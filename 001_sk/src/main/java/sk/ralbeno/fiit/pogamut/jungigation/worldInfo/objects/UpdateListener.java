package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects;

/**
 * This interface provide notification for changes of ProphetObjectVision.
 * 
 * 
 * @param <CONCRETECLASS>
 */
public interface UpdateListener<CONCRETECLASS> {

    /**
     * Method that is called each time changedOrAddedObject changes.
     * 
     * <b>Notice</b> that changedOrAddedObject is same as is in map. If something makes some changes to it, it's changes will be performed also in map.
     * 
     * This could be used for example for GridComputerCache. When some FactorGrid changes content you could update weight map for grid. Note that this method
     * listen only "something important" change in FactorGrid.
     * 
     * @param changedOrAddedObject
     */
    public void notifyOfChange(CONCRETECLASS changedOrAddedObject);

}
