package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects;

/**
 * This interface provide notification for changes of ProphetObjectVision. and for delete of ProphetObjectVision
 * 
 * 
 * @param <CONCRETECLASS>
 */
public interface UpdateAndDeleteListener<CONCRETECLASS> extends UpdateListener<CONCRETECLASS> {

    /**
     * Method that is called each time changedOrAddedObject is delete.
     * 
     * deletedInstance is already removed from whole map.
     * 
     * @param deletedInstance
     */
    public void notifyOfDelete(CONCRETECLASS deletedInstance);

}
