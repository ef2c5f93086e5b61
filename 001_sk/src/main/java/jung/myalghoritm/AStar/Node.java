/*
 * A* node contract: estimated cost to a destination, step cost, neighbours.
 */
package jung.myalghoritm.AStar;

/**
 * Node for A*
 *  
 */
public interface Node<T extends Node<T>> {
  double pathCostEstimate(T destination);
	
  double traverseCost(T child);
  
  Iterable<T> neighbors(); 
}
