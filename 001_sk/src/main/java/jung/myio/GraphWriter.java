package jung.myio;

import edu.uci.ics.jung.graph.Hypergraph;
import edu.uci.ics.jung.io.GraphIOException;

/**
 * A common interface for graph writers.
 * 
 * 
 * @param <G>
 *            graph type
 * @param <V>
 *            vertex type
 * @param <E>
 *            edge type
 */
public interface GraphWriter<G extends Hypergraph<V, E>, V, E> {

	/**
	 * Serializes the graph specified to a writer. Features specific to the implementing format are also possible.
	 * 
	 * @param graph
	 *            the graph to be serialized
	 * @throws GraphIOException
	 *             if the graph cannot be serialized
	 */
	void writeGraph(G graph) throws GraphIOException;

	/**
	 * Closes the writer of this GraphWriter. Implementations should document whether this will also close the
	 * underlying <tt>Writer</tt>, or if it will be left to the user to do so.
	 * 
	 * @throws GraphIOException
	 *             if the Writer cannot be closed
	 */
	void close() throws GraphIOException;
}
