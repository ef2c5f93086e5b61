/*
 * Turns a vertex into GraphML node metadata with its string id and its properties.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import java.util.Map;

import org.apache.commons.collections15.Transformer;

import edu.uci.ics.jung.io.graphml.NodeMetadata;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;

/**
 * Tranformuj MyVertice na NodeMetadata.
 */
public class MetadataNodeTransformer implements Transformer<MyVertice, NodeMetadata> {

    @Override
    public NodeMetadata transform(MyVertice v) {
        NodeMetadata nm = new NodeMetadata();
        nm.setId(v.getId().getStringId());
        // These are the keys that MyVertice(String, Map) reads back when a file is loaded.
        for (Map.Entry<String, String> p : v.getProperties().entrySet()) {
            nm.setProperty(p.getKey(), p.getValue());
        }
        return nm;
    }
}
