/*
 * Turns a navigation graph's counters and extra properties into directed GraphML metadata.
 * GraphMetadataTransformer reads it back.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import java.util.Map;

import org.apache.commons.collections15.Transformer;

import edu.uci.ics.jung.io.graphml.GraphMetadata;
import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphSynchronized;

/**
 * Tranformuj NavigationGraphSynchronized na GraphMetadata (cas ucenia, pocty zaseknuti a zrodeni, dalsie vlastnosti).
 */
public class MetadataGraphTransformer implements Transformer<NavigationGraphSynchronized, GraphMetadata> {

    @Override
    public GraphMetadata transform(NavigationGraphSynchronized g) {
        GraphMetadata gm = new GraphMetadata();
        gm.setEdgeDefault(GraphMetadata.EdgeDefault.DIRECTED);
        // Extra properties go first, so the three fixed keys below overwrite any extra entry with
        // the same name.
        for (Map.Entry<String, String> p : g.getAdditionalProperties().entrySet()) {
            gm.setProperty(p.getKey(), p.getValue());
        }
        gm.setProperty(NavigationGraphSynchronized.PROPERTY_LearningTime, Double.toString(g.getLearningTime()));
        gm.setProperty(NavigationGraphSynchronized.PROPERTY_StucksCount, Long.toString(g.getStucksCount()));
        gm.setProperty(NavigationGraphSynchronized.PROPERTY_RespawnCount, Long.toString(g.getRespawnCount()));
        return gm;
    }
}
