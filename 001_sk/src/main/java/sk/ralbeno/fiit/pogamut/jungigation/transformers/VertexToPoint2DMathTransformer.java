/*
 * Converts a vertex location to a vecmath Point2d, copying only its x and y without any scaling.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import javax.vecmath.Point2d;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;

public class VertexToPoint2DMathTransformer implements Transformer<MyVertice, Point2d> {
    public Point2d transform(MyVertice v) {
        return new Point2d(v.getLocation().x, v.getLocation().y);
    }

}
