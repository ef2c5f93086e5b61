/*
 * Supplies the A* search in AbstractAStarPathPlanner with costs taken from 2D vertex positions:
 * both the heuristic and the step cost are the Euclidean distance between the points the position
 * transformer returns. The estimate therefore equals the step cost for adjacent vertices and, by
 * the triangle inequality, never exceeds the summed step costs of any path.
 */
package jung.myalghoritm.AStar;

import edu.uci.ics.jung.graph.Graph;

import javax.vecmath.Point2d;

import jung.myalghoritm.dynamicWeigths.EdgeAndVertexToNumberWeightTransformer;

import org.apache.commons.collections15.Transformer;

/**
 * Simplest A* implementation using the 2D positions (x,y) of the vertices.<br>
 * 
 */
public class SimplestAStarPathPlanner<V, E> extends AbstractAStarPathPlanner<V, E> {
  private final Transformer<V, Point2d> transformerPositions;


  public SimplestAStarPathPlanner(Graph<V, E> navigationGraph, EdgeAndVertexToNumberWeightTransformer<V, E> transformer, Transformer<V, Point2d> transformerPositions, int implementation) {
	super(navigationGraph, transformer, implementation);
    this.transformerPositions = transformerPositions;
	}

  
  @Override
  public Double heuristicEstimateOfDistance(V a, V b) {
	Point2d ap = transformerPositions.transform(a);
	Point2d bp = transformerPositions.transform(b);
  
	// Example: points (0,0) and (3,4) give 5.0.
	return ap.distance(bp);
  }
  
  @Override
  public Double distanceBetween(V a, V b) {
    Point2d ap = transformerPositions.transform(a);
    Point2d bp = transformerPositions.transform(b);
  
    return ap.distance(bp);
  }

}
