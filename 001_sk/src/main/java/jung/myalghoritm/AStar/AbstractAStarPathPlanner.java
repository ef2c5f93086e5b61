package jung.myalghoritm.AStar;

import edu.uci.ics.jung.graph.Graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TreeSet;

import jung.myalghoritm.MyShortestPath;
import jung.myalghoritm.dynamicWeigths.EdgeAndVertexToNumberWeightTransformer;

import org.apache.log4j.Logger;

/**
 * Implementation of the A* algorithm.<br>
 * <br>
 * The variant of the algorithm which is used is selected by the implementation field (0 - 3).
 *
 * @param <V>
 * @param <E>
 */
public abstract class AbstractAStarPathPlanner<V, E> implements MyShortestPath<V, E> {

	/**
	 * Ulozisko pre triedu.
	 */
	private static final Logger log = Logger.getLogger(AbstractAStarPathPlanner.class);

  /**
   * Also read by subclasses, which use findEdge on it to look up edges between vertices.
   */
  protected final Graph<V, E> g;
  
  /**
   * Code of implementation
   */
	public final int implementation;
  
	/**
	 * Konstruktor.
	 * 
	 * @param navigationGraph Mapa, na ktorej bude algoritmus fungovat.
	 * @param transformer 
	 * @param implementation code of implementation
	 */
  public AbstractAStarPathPlanner(Graph<V, E> navigationGraph, EdgeAndVertexToNumberWeightTransformer<V, E> transformer, int implementation) {
  	g = navigationGraph;
  	// Codes other than 0 to 3 are accepted here and fail only when getPath runs.
  	this.implementation = implementation;
  }
  
  /**
   * Odhadne vzdialenost z aktualnej pozicie, resp. pozicie podluzla k cielu.
   * @param a
   * @param b
   * @return
   */
  public abstract Double heuristicEstimateOfDistance(V a, V b);
  
  /**
   * Cena prechodu z uzla do uzla.
   * @param a
   * @param b
   * @return
   */
  public abstract Double distanceBetween(V a, V b); 
  
  /**
   * Vrati cestu z prveho parametra do druheho parametra. 
   * Ak sa tam nevie dostat, vracia null
   * @param from
   * @param to
   * @return
   */
  @Override
  public List<E> getPath(V from, V to) {
    
    /** mne uz bol vyhodnoteny */ 
  	Map<V, VerticeForAStar<V>> closedMap = new HashMap<V, VerticeForAStar<V>>();
  	/** uzol, ktory uz bol zaradeny do open setu, pre kazdy vrchol */
  	Map<V, VerticeForAStar<V>> openMap = new HashMap<V, VerticeForAStar<V>>();
  
 	// Open set for codes 1 to 3; code 0 keeps its own PriorityQueue and ignores this one. Each
 	// vertex gets one wrapper, shared through openMap, so contains and remove find the same object
 	// whose scores are updated.
 	SortedSet<VerticeForAStar<V>> opensetSorted = new TreeSet<VerticeForAStar<V>>(new VerticeForAStarComparator());
 
	VerticeForAStar<V> fromV = new VerticeForAStar<V>(from);
    opensetSorted.add(fromV); /* start ma naozaj byt tu! */
    // A fresh wrapper, not the one stored in came_from; lookups with it still work because
    // wrappers compare and hash by vertex only.
    VerticeForAStar<V> toV = new VerticeForAStar<V>(to);    
    
    /**
     * Predecessor of each node on the best path found so far
     */
    Map<VerticeForAStar<V>, VerticeForAStar<V>> came_from = new HashMap<VerticeForAStar<V>, VerticeForAStar<V>>();

    // f_score := g_score + h_score;
    double estimation = heuristicEstimateOfDistance(from, to);
    // The start keeps g_score 0 from the constructor, so its f equals h here.
    fromV.f_score = estimation; /* do start dubokuv vloz odhad, odkial kam sa chcem dostat */
    fromV.h_score = estimation;
    
    int i = 0;
    
    VerticeForAStar<V> reached = null;
    
    switch (implementation) {
		case 0: // open set kept in a PriorityQueue
	        PriorityQueue<VerticeForAStar<V>> pQueue = new PriorityQueue<VerticeForAStar<V>>(40, new VerticeForAStarComparator());
	        pQueue.add(fromV); /* start ma naozaj byt tu! */
	        
	        while (!pQueue.isEmpty()) { /* open_set is not empty; */
	            
	            i++;
	            VerticeForAStar<V> x = pQueue.poll(); /* toto by malo, po zbehnuti, ziskat to s najmensim skore */
	            
	            // When from equals to, this matches on the first poll and the start has no
	            // predecessor, so the result is an empty edge list.
	            if (x.vertice.equals(to)) {
	                List<V> path = reconstruct_path(fromV, toV, came_from);
	                
	                return convertPathRepresentation(path);
	            }
	            
	            // move x from openset to the closedset;
	            pQueue.remove(x);
	            closedMap.put(x.vertice,x);
	            
	            Collection<V> successors = g.getSuccessors(x.vertice);
	            for (V yy : successors) { /* my neighbours */
	                /**
	                 *  Jedinecnost prvkov v grafe hlida, nie nasa mapa
	                 */
	                VerticeForAStar<V> y = closedMap.get(yy);
	                
	                if (y != null) {
	                	/* ak v mape su, tak ich ignorujeme, lebo uz su vyhodnotene
	                     * proste sa este raz nebudeme nad nimi zamyslat a budeme tvarit sa, ze neexistuju
	                     */
	                	continue;
	                }
	                else {
	                	// A newly created wrapper starts with g_score 0, which is why absence from
	                	// the queue counts as better whatever that value is.
	                	y = openMap.computeIfAbsent(yy, VerticeForAStar<V>::new);
	                	
	                	double tentative_g_score = x.g_score + distanceBetween(x.vertice,  y.vertice );
	                    boolean tentative_is_better;
	                    
	                    // PriorityQueue.contains scans the whole queue, so each neighbour costs
	                    // time linear in the size of the open set.
	                    if (!pQueue.contains(y)) {
	                    	/* ak som uplne novy, tak povedz, ze lepsi bude */
	                        pQueue.add(y);
	                        tentative_is_better = true;
	                    } else if (tentative_g_score < y.g_score) {
	                    	/* som aktualne v Openset a som lepsi ako x, tak povedz, ze lepsi bude */
	                        tentative_is_better = true;
	                    } else {
	                    	/* som aktualne v Openset a som horsi ako x, tak povedz, ze horsi je */ 
	                        tentative_is_better = false;
	                    }
	                    
	                    if (tentative_is_better == true) {
	                    	// Removed before the scores change and added back after, so the queue
	                    	// orders it by the new scores; editing it while queued would leave it
	                    	// at its old position.
	                    	pQueue.remove(y);
	                    	y.g_score = tentative_g_score;
	                        y.h_score = heuristicEstimateOfDistance(y.vertice, to);
	                        y.f_score = y.g_score + y.h_score;
	                        pQueue.add(y);
	                        came_from.put(y, x);
	                    }
	                }
	            }
	        }
	        
            // The open set ran out without reaching to, so there is no path.
            return null;
            
		case 1: // path rebuilt through a stack
            
            while (!opensetSorted.isEmpty()) { /* open_set is not empty; */
            	
            	/** najde najmensi vrchol a ten od nej vzdialenost */
                VerticeForAStar<V> x = opensetSorted.first();
                
                
                // The target is closed before the check below and the loop stops there, so its
                // predecessors stay as recorded.
                opensetSorted.remove(x);
                
                closedMap.put(x.vertice,x);
                
                if (x.vertice.equals(to)) {
                    reached = x;
                    break;
                }
                
                Collection<V> successors = g.getSuccessors(x.vertice);
                
                for (V neighbor : successors) { /* my neighbours */
                    /**
                     *  Jedinecnost prvkov v grafe hlida, nie nasa mapa
                     */
                    VerticeForAStar<V> visited = closedMap.get(neighbor);
                    if (visited == null) {
						// This local g hides the graph field for the rest of the block.
						double g = x.g_score + distanceBetween(x.vertice, neighbor);
						VerticeForAStar<V> n = openMap.computeIfAbsent(neighbor, VerticeForAStar<V>::new);
						// A neighbour outside the open set here is always new, since polled
						// vertices go to closedMap and are skipped above.
						if (opensetSorted.contains(n) == false) { /* Enqueue 'x' if it needs to be (re-)examined. */
							/* ak v openset nie su */
							n.g_score = g;
							n.h_score = heuristicEstimateOfDistance(neighbor, to);
							n.f_score = g + n.h_score;
							came_from.put(n, x);
							opensetSorted.add(n);
						} else if (g < n.g_score) {
							// Same remove, update, add order as in case 0, so the sorted set never
							// holds an entry under stale scores.
							opensetSorted.remove(n);
							came_from.put(n, x);

							n.g_score = g;
							n.h_score = heuristicEstimateOfDistance(neighbor, to);
							n.f_score = g + n.h_score;
							opensetSorted.add(n);
						}
					} /* if x is NOT in closedset */
                }
            }
            
            if (reached != null) {
            	// Following came_from runs from target to start; pushing onto the stack and
            	// popping reverses it to start to target. The start has no entry, which ends the
            	// walk.
            	Stack<V> stack = new Stack<V>();
            	List<V> list = new ArrayList<V>();
            	
            	stack.push(reached.vertice);
            	VerticeForAStar<V> previous = came_from.get(reached);
            
            	while (previous != null) {
            		stack.push(previous.vertice);
            		previous = came_from.get(previous);
            	}

            	
            	while (stack.size() > 0) {
            		list.add(stack.pop());
            	}
            	
                return convertPathRepresentation(list);
            }
            
            return null;
            	
		case 2: // open set kept in a sorted set
			
            while (!opensetSorted.isEmpty()) {
                i++;
                
                VerticeForAStar<V> x = opensetSorted.first();	               //find x in openset having the lowest f_score[] value
                
                // The target is tested before it leaves the open set and returns at once, so it is
                // never expanded.
                if (x.vertice.equals(to)) {                                   /* if (x == target_node) then */
                    List<V> path = reconstruct_path(fromV, toV, came_from);
                    return convertPathRepresentation(path);
                }
                opensetSorted.remove(x);                                      /* remove node x from the openset */
                
                closedMap.put(x.vertice,x);                                      /* add node x to the closedset */
                
                Collection<V> successors = g.getSuccessors(x.vertice);
                for (V yy : successors) {                                             /* foreach neighbor y of x */
                    
                    VerticeForAStar<V> y2 = closedMap.get(yy); // sused je v closedmape      
                    if (y2 != null) {                                           /* if y is in the closedset */
                    	continue;                                               /* then continue//ignore */    
                    }
                    
                    VerticeForAStar<V> y = openMap.computeIfAbsent(yy, VerticeForAStar<V>::new); // uzol z open setu, alebo novy
                    
                    double tentative_g_score = x.g_score + distanceBetween(x.vertice, y.vertice); // nastavaj zase poradome G od zaciatku
                    boolean tentative_is_better;
                    
                    if (!opensetSorted.contains(y)) {
                    	opensetSorted.add(y);       // add(openset, y);
                        tentative_is_better = true;
                    } else if (tentative_g_score < y.g_score) { // ale je lepsi
                        tentative_is_better = true;
                    } else {
                        tentative_is_better = false;
                    }
                    
                    if (tentative_is_better == true) {                          /* if tentative_g_score is better than g_score[y] */
                        opensetSorted.remove(y);

                        y.g_score = tentative_g_score;                            /* this path is the best until now. record it! */

                        y.h_score = heuristicEstimateOfDistance(y.vertice, to);

                        y.f_score = y.g_score + y.h_score;

                        opensetSorted.add(y);
                        came_from.put(y, x);

                    }
                }
            }
            return null;
            
		case 3: // like 2, but an existing predecessor is replaced only by one with lower f_score
			
            while (!opensetSorted.isEmpty()) {
                i++;
                
                VerticeForAStar<V> x = opensetSorted.first();	               //find x in openset having the lowest f_score[] value
                
                if (x.vertice.equals(to)) {                                   /* if (x == target_node) then */
                    List<V> path = reconstruct_path(fromV, toV, came_from);
                    return convertPathRepresentation(path);
                }
                opensetSorted.remove(x);                                      /* remove node x from the openset */
                
                closedMap.put(x.vertice,x);                                      /* add node x to the closedset */
                
                Collection<V> successors = g.getSuccessors(x.vertice);
                for (V yy : successors) {                                             /* foreach neighbor y of x */
                    
                    VerticeForAStar<V> y2 = closedMap.get(yy); // sused je v closedmape      
                    if (y2 != null) {                                           /* if y is in the closedset */
                    	continue;                                               /* then continue//ignore */    
                    }
                    
                    VerticeForAStar<V> y = openMap.computeIfAbsent(yy, VerticeForAStar<V>::new); // uzol z open setu, alebo novy
                    
                    double tentative_g_score = x.g_score + distanceBetween(x.vertice, y.vertice); // nastavaj zase poradome G od zaciatku
                    boolean tentative_is_better;
                    
                    if (!opensetSorted.contains(y)) {
                    	opensetSorted.add(y);       // add(openset, y);
                        tentative_is_better = true;
                    } else if (tentative_g_score < y.g_score) { // ale je lepsi
                        tentative_is_better = true;
                    } else {
                        tentative_is_better = false;
                    }
                    
                    if (tentative_is_better == true) {                          /* if tentative_g_score is better than g_score[y] */
                        opensetSorted.remove(y);

                        y.g_score = tentative_g_score;                            /* this path is the best until now. record it! */

                        y.h_score = heuristicEstimateOfDistance(y.vertice, to);

                        y.f_score = y.g_score + y.h_score;

                        opensetSorted.add(y);
                        
                        // The scores of y follow the better g above, but the predecessor is
                        // swapped only when x has a lower f_score than the recorded one; the
                        // returned path can then differ from the one that produced y.g_score.
                        if (came_from.get(y) != null) { /* ak bol v camefrom uz nejaky, ale je lepsi, tak vymen  */
                        	if (x.f_score < came_from.get(y).f_score) {
                        		came_from.put(y, x);
                        		
                        	}
                        	else {
                        		/* neupravuj */
                        	}
                        	
                        }
                        else { /* ak nemal nikoho, tak by nikdy nemal non-better */
                            came_from.put(y, x);
                            
                        }
                    }
                }
            }
            return null;
		default:
			// Thrown on each call, after the start wrapper has already been created.
			throw new RuntimeException("unknown implementation code! implementation=" + implementation);
    }
  }

  /**
   * Builds the vertex list from the start to current_node by recursing on predecessors first, so
   * recursion depth equals path length. The first argument is only passed along. With no
   * predecessor for current_node the list holds just that vertex.
   */
  protected List<V> reconstruct_path(VerticeForAStar<V> came_from, VerticeForAStar<V> current_node, Map<VerticeForAStar<V>, VerticeForAStar<V>> came_from_map)  {
    VerticeForAStar<V> currentNodeCameFrom = came_from_map.get(current_node);
    if (currentNodeCameFrom != null) {
      List<V> navrat = reconstruct_path(came_from, came_from_map.get(current_node), came_from_map);
      navrat.add(current_node.vertice);
      return navrat;
    }
    else {
    	List<V> navrat = new LinkedList<V>();
    	navrat.add(current_node.vertice);
    	return navrat;
    }
  }
  
  /**
   * n vertices give n - 1 edges, e.g. [a, b, c] gives [edge(a,b), edge(b,c)]. The path must hold
   * at least one vertex; an empty one gives capacity -1, which ArrayList rejects. Consecutive
   * vertices are expected to be joined, otherwise findEdge gives null for that step.
   */
  protected List<E> convertPathRepresentation(List<V> path) {
	int length = path.size();
	length--;
	List<E> navrat = new ArrayList<E>(length);
	for (int i = 0; i < length; i++) {
		V v1 = path.get(i);
		V v2 = path.get(i + 1);
		navrat.add(g.findEdge(v1, v2));
	}
	
	return navrat;
  }

  @Override
  public String toString() {
  	return "AbstractAStarPathPlanner(impl:" + implementation + ")";
  }
}
