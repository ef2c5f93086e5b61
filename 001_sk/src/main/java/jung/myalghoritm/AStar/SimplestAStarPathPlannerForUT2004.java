package jung.myalghoritm.AStar;

import edu.uci.ics.jung.graph.Graph;

import java.util.List;

import javax.vecmath.Point2d;

import jung.myalghoritm.dynamicWeigths.EdgeAndVertexToNumberWeightTransformer;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;
import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphProviderForMap;

/**
 * This implementation of A* was slightly modified in order to include specifics of UT2004
 * (travel times of edges and values added to vertices).
 * 
 *
 */
public class SimplestAStarPathPlannerForUT2004 extends SimplestAStarPathPlanner<MyVertice, MyEdge> {


	public SimplestAStarPathPlannerForUT2004(Graph<MyVertice, MyEdge> navigationGraph, EdgeAndVertexToNumberWeightTransformer<MyVertice, MyEdge> transformer, Transformer<MyVertice, Point2d> transformerPositions, int implementation) {
		super(navigationGraph, transformer, transformerPositions, implementation);
  }

	/**
	 * Estimate is the time to run the straight-line distance between a and b
	 * plus the value added to b.
	 */
	@Override
  public Double heuristicEstimateOfDistance(MyVertice a, MyVertice b) {
		// getPath calls this with b as the target, so the target's valueAdded is part of every
		// estimate.
		return super.heuristicEstimateOfDistance(a, b) / NavigationGraphProviderForMap.RUN_SPEED + b.valueAdded;
	}
	
	/**
	 * Cost of moving from a to its neighbour b: travel time of the edge
	 * (10000 if it is not a finite number) plus the value added to b.
	 * 
	 */
	@Override
  public Double distanceBetween(MyVertice a, MyVertice b) {
		// Looked up in the direction a to b, the same direction getSuccessors follows in getPath.
		MyEdge e = g.findEdge(a, b);
	
		if (e != null) {
			double additionalCost = e.getTravelTime();
			if (Double.isNaN(additionalCost) || Double.isInfinite(additionalCost)) {
				// E.g. a NaN travel time with valueAdded 1 gives cost 10001; a travel time of 2.5
				// gives 3.5.
				additionalCost = 10000d;
			}
			return b.valueAdded + additionalCost;
		} else {
			throw new RuntimeException("Cannot compute direct distance. I am not able to find edge between vertices " + a + " and " + b + ". Vertices are not connected by edge!");
		}
	}
	
	/** 
	 * @param path
	 * @return sum of travel times of the edges on the path
	 */
	public static double getPathDuration(List<MyEdge> path) {
	  // Raw travel times only: no valueAdded and no 10000 substitute, so one NaN edge makes the
	  // sum NaN. An empty path gives 0.
	  double navrat = 0;
	  
	  for (MyEdge myEdge : path) {
	  	navrat += myEdge.getTravelTime();
	  }
	  
	  return navrat;
	}	
}
