package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;

/**
 * Interface that define method for concrete cache.
 *
 */
public interface CacheInterface {

	/**
	 * Add some object observer (WorldView) from which this cache
	 * gets info about items
	 * 
	 * This will try to add all listener for cache to other worldView.
	 * 
	 * @param worldView
	 */
	public abstract void addAnotherViewer(IWorldView worldView);

	/**
	 * Remove given object viewer from list of observers.
	 * 
	 * 
	 * @param worldView
	 */
	public abstract void removeViewer(IWorldView worldView);

}
