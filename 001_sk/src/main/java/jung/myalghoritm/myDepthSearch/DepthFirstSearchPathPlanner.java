package jung.myalghoritm.myDepthSearch;

import edu.uci.ics.jung.graph.Graph;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import jung.myalghoritm.MyShortestPath;

import org.apache.commons.collections15.Transformer;
import org.apache.log4j.Logger;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;

/**
 * Returns the first path that depth-first search reaches, not necessarily the shortest or the
 * cheapest one.
 */
public class DepthFirstSearchPathPlanner implements MyShortestPath<MyVertice, MyEdge> {

	private final static Logger log = Logger
			.getLogger(DepthFirstSearchPathPlanner.class);

	// ------------------------------------------ Fileds----
	/**
	 * Here is stored the transformer.
	 */
	protected final Transformer<MyEdge, ? extends Number> transformer;
	/**
	 * Here is stored graph in which is searched for shortest path.
	 */
	private final Graph<MyVertice, MyEdge> graph;

	/**
	 * Constructor, which takes he {@link Graph} to search in and
	 * {@link Transformer} class which is used to get value from edges.
	 * 
	 * @param graph
	 *            {@link Graph} to search in.
	 * @param transformer
	 *            {@link Transformer} used for edge class.
	 */
	public DepthFirstSearchPathPlanner(Graph<MyVertice, MyEdge> graph,
			Transformer<MyEdge, ? extends Number> transformer) {
		this.graph = graph;
		this.transformer = transformer;
	}

	/**
	 * Main method called for getting path. All this method do, is that it finds
	 * path to target.
	 * 
	 * @param source
	 *            {@link MyVertice} from which the path should start.
	 * @param target
	 *            {@link MyVertice} to which is searched the path.
	 * @return List of {@link MyEdge} which represent the path from source to
	 *         target.
	 */
	@Override
	public List<MyEdge> getPath(MyVertice source, MyVertice target) {
		log.debug("Going to compute path from " + source + " to " + target + ".");

		return runDFSmain(source, target);
	}

	// ---------------------------------------------- Depth first search
	// specifics---------------------------------------------
	/**
	 * State of the current search. After getPath is called, some information
	 * is stored here, what is not so good, but this code is temporaly...
	 */
	private int vertexCount = -4;
	/**
	 * These fields hold the state of one search, so a single instance must not run two searches at
	 * the same time.
	 */
	MyVertice[] vertices = null;
	MyVertice source = null;
	MyVertice target = null;

	/**
	 * It is main method running the depth first search algorithm.
	 * @param source Source vertex, from which the path (in this case, the first found one) should start.
	 * @param target  Target vertex, to which has the path to.
	 * @return list representing the path between the source and destination.
	 */
	public List<MyEdge> runDFSmain(MyVertice source, MyVertice target) {

		// ------------------- store the search state in fields - breaks
		// object oriented rules...

		this.source = source;
		this.target = target;

		vertexCount = graph.getVertexCount();
		Collection<MyVertice> vert = graph.getVertices();
		// Indexes used by runDFS refer to this array, whose order follows graph.getVertices().
		vertices = vert.toArray(new MyVertice[vertexCount]);

		// --------find source and move it to the index 0------

		int sourceVertexIndex = -1;

		for (int i = 0; i < vertexCount; i++) {
			if (source.equals(vertices[i])) {
				sourceVertexIndex = i;
			}
		}

		// The source is swapped to index 0 so that the recursion can always start from index 0.
		MyVertice pom = vertices[0];
		vertices[0] = vertices[sourceVertexIndex];
		vertices[sourceVertexIndex] = pom;

		List<MyEdge> vratene = runDFS(0, new Stack<Integer>());
		// Both null and an empty list mean that no branch reached the target.
		if (vratene == null || vratene.size() == 0) {
			throw new RuntimeException("Path not reachable! Path from "
					+ source + ", to " + target);
		}
		return vratene;

	}

	/**
	 * Depth first search. This recursive search is used for searching the graph
	 * for path to the destination vertex.
	 * 
	 * @param u
	 *            Index of vertex to visit
	 * @param currentPath
	 *            current path represented by list of vertice indexes.
	 * @return null or an empty list if was not possible to find path from
	 *         current direction, to destination, or list of edges representing
	 *         a path... If was found path in this direction and it is current
	 *         vertex is not target vertex, the first index of list contains the
	 *         edge, from which should be searching continue, and the rest of
	 *         list is filled by edges by input of {@code runDFS()} method
	 *         recursive call.
	 */
	private List<MyEdge> runDFS(int u, Stack<Integer> currentPath) {

		// A vertex is marked only while it is on the current path. A vertex reached again through
		// another branch is searched again.
		if (currentPath.contains(u)) {
			return null; // You have allready visited this vertex in this
							// current path in this recursion.
		}
		currentPath.push(u);
		MyVertice uv = vertices[u];
		List<MyEdge> navrat = new LinkedList<MyEdge>();

		// Successors are tried in array order, so the order of getVertices() decides which path is
		// returned.
		for (int v = 0; v < vertexCount; v++) {

			if (u != v) {
				MyVertice vv = vertices[v];

				log.trace("Going to examine edge from " + uv.getId() + " to "
						+ vv.getId() + ".");

				if (graph.isSuccessor(uv, vv)) {

					// The target is checked before any recursion, so it is never pushed on the
					// stack.
					if (vv.equals(target)) {
						log.debug("Found first path to target.");
						List<MyEdge> path = new LinkedList<MyEdge>();
						path.add(graph.findEdge(uv, vv));
						return path;
					}

					List<MyEdge> vratene = runDFS(v, currentPath);

					if (vratene != null && !vratene.isEmpty()) {// ---- path was found
						// Edges are prepended as the recursion unwinds, so the list ends up in
						// source-to-target order. On success the stack is not popped, and
						// runDFSmain gives each search a fresh stack.
						vratene.add(0, graph.findEdge(uv, vv));
						return vratene;
					}
				}
			}
		}
		// Popping on a dead end lets other branches pass through u again.
		currentPath.pop();
		return navrat;
	}
	


}
