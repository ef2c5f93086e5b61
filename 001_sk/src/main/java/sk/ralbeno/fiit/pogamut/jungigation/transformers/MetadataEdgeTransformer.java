/*
 * Turns a MyEdge into GraphML edge metadata. The id is copied, and the edge's serialize() text is
 * stored under "arraylist", the same key that EdgeMetadataTransformer reads back.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import edu.uci.ics.jung.io.graphml.EdgeMetadata;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;

/**
 * Tranformuj MyEdge na EdgeMetadata.
 */
public class MetadataEdgeTransformer implements Transformer<MyEdge, EdgeMetadata> {

    @Override
    public EdgeMetadata transform(MyEdge e) {
        EdgeMetadata em = new EdgeMetadata();
        em.setId(e.getId());
        em.setProperty("arraylist", e.serialize());
        return em;
    }
}
