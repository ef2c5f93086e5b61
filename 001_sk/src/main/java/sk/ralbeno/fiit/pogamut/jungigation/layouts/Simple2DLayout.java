package sk.ralbeno.fiit.pogamut.jungigation.layouts;

import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.graph.Graph;

import java.awt.Dimension;
import java.awt.geom.Point2D;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;

/**
 * Places each vertex at its own game X/Y location, scaled and shifted to fit the plotting size.
 * Nothing is computed iteratively, so initialize, reset, setInitializer and setLocation do
 * nothing, and locking is unsupported.
 */
public class Simple2DLayout implements Layout<MyVertice,MyEdge>{
    
    /**
     * Holds graph in which will be land out this class.
     *
     * @see setGraph
     */
    private Graph<MyVertice,MyEdge> mygraph = null;

    /**
     * Size of area in which will be put vertices. Graph will be scaled
     * to fit in this area.
     * Default is 1000x1000
     *
     * @see setSize
     */
    private Dimension sizeForPloting = new Dimension(1000,1000);

    /**
     * ScaleFactor for current graph
     *
     * @see recalculateScaleAndOffset
     */
    private double scaleFactor = 1.0;

    /**
     * Offset added to X coordinate of every vertex before scaling.
     *
     * @see recalculateScaleAndOffset
     */
    private double offsetX = 0.0;

    /**
     * Offset added to Y coordinate of every vertex before scaling.
     *
     * @see recalculateScaleAndOffset
     */
    private double offsetY = 0.0;

    /**
     * Minimal X coordinate of any vertex in graph
     *
     * @see setGraph
     */
    private double minx = Double.MAX_VALUE;
    /**
     * Minimal Y coordinate of any vertex in graph
     *
     * @see setGraph
     */
    private double miny = Double.MAX_VALUE;
    /**
     * Maximal X coordinate of any vertex in graph
     *
     * @see setGraph
     */
    private double maxx = -Double.MAX_VALUE;
    /**
     * Maximal Y coordinate of any vertex in graph
     *
     * @see setGraph
     */
    private double maxy = -Double.MAX_VALUE;
    

    /**
     * Constructor for simple 2D layout. Set new graph to layout
     */
    public Simple2DLayout(Graph<MyVertice,MyEdge> graph) {
        setGraph(graph);
    }

    public void initialize() {
    }

    public void setInitializer(Transformer<MyVertice, Point2D> initializer) {
    }

    public void setGraph(Graph<MyVertice, MyEdge> graph) {
        this.mygraph = graph;
        // Bounds go back to the sentinels before the scan, so a new graph does not keep extremes
        // from the previous one.
        this.minx = this.miny = Double.MAX_VALUE;
        this.maxx = this.maxy = -Double.MAX_VALUE;
        for(MyVertice vert : this.mygraph.getVertices()){
            double x = vert.getLocation().getX();
            double y = vert.getLocation().getY();
            if (this.maxx < x) this.maxx = x;
            if (this.maxy < y) this.maxy = y;
            if (this.minx > x) this.minx = x;
            if (this.miny > y) this.miny = y;
        }
        // Scale and offsets depend on the bounds, so they are recomputed after every scan. setSize
        // does the same for a new size.
        recalculateScaleAndOffset();
    }

    public Graph<MyVertice, MyEdge> getGraph() {
        return mygraph;
    }

    public void reset() {
    }

    public void setSize(Dimension size) {
        this.sizeForPloting = size;
        recalculateScaleAndOffset();
    }

    public Dimension getSize() {
        return sizeForPloting;
    }

    @Override
    public void lock(MyVertice vertex, boolean state) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isLocked(MyVertice vertex) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setLocation(MyVertice vertex, Point2D location) {
    }

    @Override
    public Point2D transform(MyVertice vertex) {
        // Maps game coordinates into the plotting area. Y is not flipped, so a larger game Y is
        // drawn lower on a Java2D surface.
        return new Point2D.Double((vertex.getLocation().x + offsetX)/scaleFactor , (vertex.getLocation().y  + offsetY)/scaleFactor);
    }

    /**
     * Recalculate rate between sizeForPlotting and (max xy - min xy of vertices)
     * because graph should fill whole visible area in plotted graph.
     */
    protected void recalculateScaleAndOffset(){
        double height = this.maxy - this.miny;
        double width  = this.maxx - this.minx;
        double scaleX = this.getSize().getWidth() / width;
        double scaleY = this.getSize().getHeight() / height;
        // The smaller of the two scales makes both axes fit. The 1.2 spreads 120% of the range
        // over the size, which leaves a 10% margin on each side. Example: x runs 0..2000, y runs
        // 0..1000, and the size is 1000x1000. Then scaleX is 0.5, scaleY is 1.0, scaleFactor is
        // 2.4 and offsetX is 200, so x=0 maps to 83.3 and x=2000 maps to 916.7.
        scaleFactor = 1.2 / (scaleX > scaleY ? scaleY : scaleX);
        // Offsets move the minimum to 10% of the range, which gives the left and top margin.
        offsetX = 0.1 * width - minx;
        offsetY = 0.1 * height - miny;
    }
    

}
