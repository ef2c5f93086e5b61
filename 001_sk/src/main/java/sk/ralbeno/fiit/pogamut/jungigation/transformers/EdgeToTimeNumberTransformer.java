/*
 * Gives an edge's travel time as a numeric weight, replacing NaN with 10000.0 so that such edges
 * get a large finite value.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;

public class EdgeToTimeNumberTransformer implements Transformer<MyEdge, Number> {

    @Override
    public Number transform(MyEdge edge) {
        Double time = edge.getTravelTime();
         if(time.isNaN())
             time = 10000.0;
         
        return time;
    }

}
