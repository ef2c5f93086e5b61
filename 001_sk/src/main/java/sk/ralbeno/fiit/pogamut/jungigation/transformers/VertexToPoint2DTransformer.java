package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import java.awt.geom.Point2D;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;

/**
 * Vrati suradnice vertexov v mape z UT. Tie su prepocitane tak aby sa zmestili do okna.
 */
public class VertexToPoint2DTransformer implements Transformer<MyVertice, Point2D> {
    /**
     * Divides by 15 to fit the window, for example x = 3000 is drawn at 200.
     */
    public Point2D transform(MyVertice v) {
        return new Point2D.Double(v.getLocation().x / 15, v.getLocation().y / 15);
    }
}
