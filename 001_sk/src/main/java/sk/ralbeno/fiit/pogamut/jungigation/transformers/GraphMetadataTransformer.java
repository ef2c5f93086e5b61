/*
 * Turns read GraphML graph metadata into an empty NavigationGraphSynchronized. It is the inverse
 * of MetadataGraphTransformer.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections15.Transformer;

import edu.uci.ics.jung.io.graphml.GraphMetadata;
import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphSynchronized;

/**
 * Tranformuj GraphMetadata na prazdny NavigationGraphSynchronized s jeho vlastnostami.
 */
public class GraphMetadataTransformer implements Transformer<GraphMetadata, NavigationGraphSynchronized> {

    @Override
    public NavigationGraphSynchronized transform(GraphMetadata metadata) {
        // Works on a copy, so removing keys leaves the metadata unchanged.
        Map<String, String> additional = new HashMap<String, String>(metadata.getProperties());
        // The three known keys are removed, so additional keeps only the other properties. Each
        // missing key defaults to 0, and a malformed one throws NumberFormatException.
        String learningTime = additional.remove(NavigationGraphSynchronized.PROPERTY_LearningTime);
        String stucks = additional.remove(NavigationGraphSynchronized.PROPERTY_StucksCount);
        String respawns = additional.remove(NavigationGraphSynchronized.PROPERTY_RespawnCount);
        return new NavigationGraphSynchronized(learningTime == null ? 0 : Double.parseDouble(learningTime),
                stucks == null ? 0 : Long.parseLong(stucks), respawns == null ? 0 : Long.parseLong(respawns), additional);
    }
}
