/*
 * Builds a MyEdge from GraphML edge metadata by passing the edge id and the string stored under
 * the "arraylist" property to the MyEdge constructor.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import edu.uci.ics.jung.io.graphml.EdgeMetadata;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;

/**
 * Tranformuj EdgeMetadata na MyEdge
 */
public class EdgeMetadataTransformer implements Transformer<EdgeMetadata, MyEdge> {

    @Override
    public MyEdge transform(EdgeMetadata metadata) {
        return new MyEdge(metadata.getId(), metadata.getProperty("arraylist"));
    }
}
