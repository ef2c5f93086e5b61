package jung.myalghoritm.myGreedyShortestPath;

import edu.uci.ics.jung.algorithms.shortestpath.DijkstraShortestPath;
import edu.uci.ics.jung.graph.Graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import jung.myalghoritm.MyShortestPath;

import org.apache.commons.collections15.Transformer;
import org.apache.log4j.Logger;

/**
 * Expands crawlers from the source one step per round, limited by hop distance to the target. It
 * stops after three complete paths or when the time limit passes, then returns the path with the
 * lowest summed edge weight.
 */
public class MyGreedyShortestPath<V, E> implements MyShortestPath<V, E> {

	private final static Logger log = Logger
			.getLogger(MyGreedyShortestPath.class);

	// ------------------------------------------ Fileds----
	/**
	 * Here is stored the transformer.
	 */
	protected final Transformer<E, ? extends Number> transformer;
	/**
	 * Here is stored graph in which is searched for shortest path.
	 */
	private final Graph<V, E> graph;
	
	/**
	 * This is the time in millis, after which the algoritm stops to search.
	 */
	private long timeLimit = 6700;

	// ------------------------------------------ Constructors----

	/**
	 * Constructor, which takes he {@link Graph} to search in and
	 * {@link Transformer} class which is used to get value from edges.
	 * 
	 * @param graph
	 *            {@link Graph} to search in.
	 * @param transformer
	 *            {@link Transformer} used for edge class.
	 */
	public MyGreedyShortestPath(Graph<V, E> graph,
			Transformer<E, ? extends Number> transformer) {
		this.graph = graph;
		this.transformer = transformer;
	}

	// ---------------------------------------------- Getters/Setters
	public long getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(long timeLimit) {
		this.timeLimit = timeLimit;
	}

	// ----------------------------------------------- Methods

	/**
	 * Main method called for getting path. All this method do, is that it finds
	 * path to target, and which is the shortest path found in total search time.
	 * 
	 * @param source
	 *            vertex from which the path should start.
	 * @param target
	 *            vertex to which is searched the path.
	 * @return List of edges which represent the path from source to
	 *         target.
	 */
	@Override
	public List<E> getPath(V source, V target) {
		if (!graph.containsVertex(source)) {
			throw new IllegalArgumentException("Specified source vertex "
					+ source + " is not part of graph " + graph);
		} else if (!graph.containsVertex(target)) {
			throw new IllegalArgumentException("Specified target vertex "
					+ target + " is not part of graph " + graph);
		}

		long startTime = System.currentTimeMillis();

		// unweighted distances, used as hop counts
		DijkstraShortestPath<V, E> dsp = new DijkstraShortestPath<V, E>(graph);
		// Without a transformer, Dijkstra counts every edge as 1, so these distances are hop
		// counts. Null means the target is unreachable.
		Number minimalHopN = dsp.getDistance(source, target);
		if (minimalHopN == null) {
			throw new RuntimeException("Path not reachable! Path from "
					+ source + ", to " + target);
		}
		int minimalHop = minimalHopN.intValue();

		// ------- greedy search for shortest path. --------------------------
		ArrayList<ContextOfOneCrawler<V, E>> possiblePaths = new ArrayList<ContextOfOneCrawler<V, E>>();

		Set<ContextOfOneCrawler<V, E>> set = new HashSet<ContextOfOneCrawler<V, E>>();
		ContextOfOneCrawler<V, E> startContext = new ContextOfOneCrawler<V, E>(
				source);
		set.add(startContext);

		// The threshold drops by one each round before it is used. In round i a crawler has taken
		// i-1 steps and may only move where at most 2m-i hops remain, so no path is longer than 2m
		// edges. For example, a minimum of 5 hops allows paths of at most 10 edges.
		int actualTreshold = minimalHop * 2;

		long time = 0;

		int i = 0;

		while (possiblePaths.size() < 3 && time < timeLimit) {
			i++;
			actualTreshold--;

			// Time is measured only every fourth round, so the limit can be exceeded by up to
			// three rounds.
			if (i % 4 == 0) {
				time = System.currentTimeMillis() - startTime;
				log.debug("Time spent " + time + " ms. Actualy having "
						+ set.size() + " contexts.");
			}

			ArrayList<ContextOfOneCrawler<V, E>> copy = new ArrayList<ContextOfOneCrawler<V, E>>(
					set);
			set.clear();

			for (ContextOfOneCrawler<V, E> context : copy) {

				Collection<E> outgoing = graph.getOutEdges(context
						.getActualNode());

				for (E e : outgoing) {
					// A crawler never takes the same edge twice, but it may revisit vertices.
					if (context.getVisitedEdges().contains(e)) {
						continue;
					}

					V newPosition = graph.getOpposite(context.getActualNode(),
							e);

					// ---- counts whether it's good to go there... -------
					Number hops = dsp.getDistance(newPosition, target);
					if (hops == null) {
						continue; // from there the target can't be reached
					}
					int thisWouldBe = hops.intValue();
					// The frontier stops growing at about 151 contexts per round. Later candidates
					// in that round are dropped.
					if (thisWouldBe <= actualTreshold && set.size() <= 150
							&& context.shouldGoThere(e, newPosition)) {
						ContextOfOneCrawler<V, E> newCont = context
								.getNewFork(e, newPosition,
										transformer.transform(e).doubleValue());

						if (newCont.getActualNode().equals(target)) {
							long newPossiblePathTime = System
									.currentTimeMillis();
							log.debug("New possible path found after "
									+ (newPossiblePathTime - startTime)
									+ " ms from start.");

							possiblePaths.add(newCont);
							// A crawler that reached the target is kept as a result and not
							// expanded further.
							continue;
						}

						set.add(newCont);

					}
				}
			}

			if (set.size() == 0 && possiblePaths.size() == 0) {
				return new LinkedList<E>();
			}

		}

		// When time runs out with no path found, an empty list is returned. An unreachable target
		// throws instead.
		if (possiblePaths.size() == 0) {
			return new LinkedList<E>();
		}

		// The cheapest path wins by accumulated transformed weight, not by number of hops.
		ContextOfOneCrawler<V, E> best = Collections.min(possiblePaths,
				getComparator());

		long endTime = System.currentTimeMillis();
		log.debug("Path found after " + (endTime - startTime) + " ms.");

		return best.getVisitedEdges();
	}

	private Comparator<ContextOfOneCrawler<V, E>> getComparator() {
		Comparator<ContextOfOneCrawler<V, E>> navrat = new Comparator<ContextOfOneCrawler<V, E>>() {

			@Override
			public int compare(ContextOfOneCrawler<V, E> o1,
					ContextOfOneCrawler<V, E> o2) {
				return Double.compare(o1.getDistanceTravlled(),
						o2.getDistanceTravlled());
			}
		};
		return navrat;
	}

}
