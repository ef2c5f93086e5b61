/*
 * Item estimate whose position is a set of location-to-weight entries; it only passes the id and
 * that set to ProbhetObjectVisionStatic.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

import java.util.Map;
import java.util.Set;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects.ProbhetObjectVisionStatic;

/**
 * Jednoduchsi obsah ItemInfo.
 * 
 */
public class SimpleItemInfo extends ProbhetObjectVisionStatic {

	/**
	 * ItemsProphet fills the set with one entry per history snapshot.
	 */
	public SimpleItemInfo(UnrealId id, Set<Map.Entry<Location, Double>> location) {
		super(id, location);
	}

}
