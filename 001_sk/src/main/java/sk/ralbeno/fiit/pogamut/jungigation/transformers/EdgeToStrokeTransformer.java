/*
 * Picks the drawing stroke for an edge from its travel count. Two or more travels give a
 * BasicStroke of width 4 and fewer give width 1.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import java.awt.BasicStroke;
import java.awt.Stroke;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;

/**
 * Vrati naformatovanie hrany - podla poctu prejdeni sa meni jeho hrubka.
 */
public class EdgeToStrokeTransformer implements Transformer<MyEdge,Stroke> {

    public Stroke transform(MyEdge edge) {

        // Example: a count of 3 gives width 4, and a count of 1 or 0 gives width 1.
        float width = edge.getNumberOfTravelsInArray();
        if (width >= 2) {
            width = 4.0f;
        } else {
            width = 1.0f;
        }
        return new BasicStroke(width);
    }
  }
