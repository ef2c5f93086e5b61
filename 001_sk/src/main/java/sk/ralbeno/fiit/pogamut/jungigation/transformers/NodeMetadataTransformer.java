/*
 * Builds a MyVertice from GraphML node metadata by handing the node id and the node's whole
 * property map to the MyVertice constructor.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import edu.uci.ics.jung.io.graphml.NodeMetadata;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;

/**
 * Tranformuj NodeMetadata na MyVertice
 */
public class NodeMetadataTransformer implements Transformer<NodeMetadata, MyVertice> {

    @Override
    public MyVertice transform(NodeMetadata metadata) {
        return new MyVertice(metadata.getId(), metadata.getProperties());
    }


}
