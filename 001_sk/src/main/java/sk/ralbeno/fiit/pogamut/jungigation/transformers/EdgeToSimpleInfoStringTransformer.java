package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;

/**
 * Transformer vytvori stringovu reprezentaciu hrany.
 */
public class EdgeToSimpleInfoStringTransformer implements Transformer<MyEdge, String> {

    /**
     * Label in the form "E:<time>#<travels>", for example "E:3.14#2".
     */
    @Override
    public String transform(MyEdge edge) {
        double tt = edge.getTravelTime();
        // Rounds to two decimals, for example 3.14159 becomes 3.14. Math.round(NaN) is 0, so NaN
        // shows as 0.0.
        tt = Math.round(tt*100.0)/100.0;
        
        // The check runs after rounding, so negative times also show as 0.0.
        if(tt < 0.010) tt = 0.0; // velmi male hodnoty sa zobrazia ako nula
        
        return "E:"+tt+"#"+edge.getNumberOfTravelsInArray();
    }

}
