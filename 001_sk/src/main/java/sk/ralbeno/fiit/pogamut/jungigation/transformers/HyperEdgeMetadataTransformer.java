/*
 * Declares a transform from GraphML hyperedge metadata to MyEdge. Each call throws
 * UnsupportedOperationException, and no MyEdge is ever returned.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import edu.uci.ics.jung.io.graphml.HyperEdgeMetadata;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;

/**
 * Tranformacia HyperEdgeMetadata na MyEdge zatial nie je podporovana.
 */
public class HyperEdgeMetadataTransformer implements Transformer<HyperEdgeMetadata, MyEdge> {

    public MyEdge transform(HyperEdgeMetadata metadata) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
