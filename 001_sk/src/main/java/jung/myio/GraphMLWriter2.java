package jung.myio;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Hypergraph;
import edu.uci.ics.jung.graph.UndirectedGraph;
import edu.uci.ics.jung.graph.util.EdgeType;
import edu.uci.ics.jung.graph.util.Pair;
import edu.uci.ics.jung.io.GraphIOException;
import edu.uci.ics.jung.io.graphml.EdgeMetadata;
import edu.uci.ics.jung.io.graphml.GraphMetadata;
import edu.uci.ics.jung.io.graphml.HyperEdgeMetadata;
import edu.uci.ics.jung.io.graphml.NodeMetadata;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections15.Transformer;

/**
 * This class is a modified version of the standard GraphML writer.
 * 
 * <p>
 * A class responsible for writing properly formatted <code>.graphml</code> files.
 * </p>
 * <p>
 * <b>Note</b>: The <code>Jung</code> implementation of GraphML is unique and contains nonstandard features. Therefore,
 * use of this class is not recommended for interoperability with other graph software.
 * </p>
 * <p>
 * In order to export a graph to <code>.graphml</code>, it is necessary to map the OGM objects (i.e. nodes, edges, and
 * hyperedges) to their XML equivalents. This is done using Transformers for each type of object. The Transformer
 * accepts one of the OGM objects and outputs the metadata object for it. The GraphMLWriter accepts several
 * Transformers as parameters which must perform these conversions on the graph's components.
 * </p>
 * 
 * 
 * @param <G>
 *            the graph type
 * @param <V>
 *            the vertex type
 * @param <E>
 *            the edge type
 */
public class GraphMLWriter2<G extends Hypergraph<V, E>, V, E> implements GraphWriter<G, V, E> {

	/**
	 * writeGraph always closes this writer, so an instance can write only one graph.
	 */
	private final Writer fileWriter;

	private final Transformer<G, GraphMetadata> graphTransformer;

	private final Transformer<V, NodeMetadata> vertexTransformer;

	private final Transformer<E, EdgeMetadata> edgeTransformer;

	private final Transformer<E, HyperEdgeMetadata> hyperEdgeTransformer;

	/**
	 * Set by writeGraph and read by writeEdgeData, so edges must be written only after writeGraph
	 * has set it.
	 */
	private boolean directed = false;

	public GraphMLWriter2(Writer fileWriter, Transformer<G, GraphMetadata> graphTransformer,
			Transformer<V, NodeMetadata> vertexTransformer, Transformer<E, EdgeMetadata> edgeTransformer,
			Transformer<E, HyperEdgeMetadata> hyperEdgeTransformer) {
		// hyperEdgeTransformer is the only argument allowed to be null.
		if (fileWriter == null) {
			throw new IllegalArgumentException("Argument fileWriter must be non-null");
		}
		if (graphTransformer == null) {
			throw new IllegalArgumentException("Argument graphTransformer must be non-null");
		}
		if (vertexTransformer == null) {
			throw new IllegalArgumentException("Argument vertexTransformer must be non-null");
		}
		if (edgeTransformer == null) {
			throw new IllegalArgumentException("Argument edgeTransformer must be non-null");
		}

		this.fileWriter = fileWriter;
		this.graphTransformer = graphTransformer;
		this.vertexTransformer = vertexTransformer;
		this.edgeTransformer = edgeTransformer;
		this.hyperEdgeTransformer = hyperEdgeTransformer;
	}

	public Transformer<G, GraphMetadata> getGraphTransformer() {
		return graphTransformer;
	}

	public Transformer<V, NodeMetadata> getVertexTransformer() {
		return vertexTransformer;
	}

	public Transformer<E, EdgeMetadata> getEdgeTransformer() {
		return edgeTransformer;
	}

	public Transformer<E, HyperEdgeMetadata> getHyperEdgeTransformer() {
		return hyperEdgeTransformer;
	}

	@Override
	public void close() throws GraphIOException {
		try {
			// For a java.io.Writer, closing an already closed stream has no effect, so calling
			// close() again after writeGraph does no harm.
			if (fileWriter != null) {
				fileWriter.close();
			}
		} catch (IOException ex) {
			throw new GraphIOException("Error while closing filewriter in close method! Error:" + ex.getMessage(), ex);
		}
	}

	/**
	 * Converts a graph to <code>GraphML</code> format and writes it to the specified writer, which is flushed and
	 * closed by this method. Metadata for the graph and its elements are obtained by the corresponding
	 * transformers, which makes it possible to customize these settings at a fine level.
	 * 
	 * @param graph
	 *            the graph to be rendered to <code>GraphML</code> format
	 * @throws GraphIOException
	 *             if the graph cannot be serialized
	 */

	@Override
	public void writeGraph(G graph) throws GraphIOException {
		try {
			fileWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			fileWriter.write("<graphml xmlns=\"http://graphml.graphdrawing.org/xmlns/graphml\"\nxmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"  \n");
			fileWriter.write("xsi:schemaLocation=\"http://graphml.graphdrawing.org/xmlns/graphml\">\n");

			fileWriter.write("<graph edgedefault=\"");
			// Every graph that is not an UndirectedGraph, including mixed ones, is declared
			// directed. Edges whose type differs from this default get their own directed
			// attribute.
			this.directed = !(graph instanceof UndirectedGraph);
			if (directed) {
				fileWriter.write("directed\">\n");
			} else {
				fileWriter.write("undirected\">\n");
			}

			GraphMetadata gm = getGraphTransformer().transform(graph);

			String desc = gm.getDescription();
			// A null description is left out instead of being written as an empty element, and so
			// are null property values.
			if (desc != null) {
				fileWriter.write("<desc>" + escape(desc) + "</desc>\n");
			}

			for (Map.Entry<String, String> keyValue : gm.getProperties().entrySet()) {
				if (keyValue.getValue() != null) {
					fileWriter.write(format("data", "key", keyValue.getKey(), keyValue.getValue()) + "\n");
				}
			}

			// Nodes are written before edges, so every id an edge refers to has already been
			// declared.
			writeVertexData(graph, fileWriter);
			writeEdgeData(graph, fileWriter);

			fileWriter.write("</graph>\n");
			fileWriter.write("</graphml>\n");

			fileWriter.flush();
		} catch (Exception ex) {
			// Every exception, including runtime exceptions from the transformers, is reported as
			// a GraphIOException.
			throw new GraphIOException("Unable to read Graph from document - the document could be empty");
		} finally {
			// The writer is closed whether writing succeeded or failed.
			close();
		}
	}

	/**
	 * Writes the vertex data to the XML file.
	 * 
	 * @param graph
	 *            the graph to be written to the output device.
	 * @param w
	 *            the <code>Writer</code> to use.
	 * @throws IOException
	 */
	protected void writeVertexData(Hypergraph<V, E> graph, Writer w) throws IOException {
		for (V v : graph.getVertices()) {
			NodeMetadata nm = vertexTransformer.transform(v);
			String v_string = String.format("<node id=\"%s\"", nm.getId());
			// closed becomes true once the opening tag has been ended with '>'. A node with no
			// description and no data is written self-closing, for example <node id="a"/>.
			boolean closed = false;

			String desc = nm.getDescription();
			if (desc != null) {
				w.write(v_string + ">\n");
				closed = true;
				w.write("<desc>" + escape(desc) + "</desc>\n");
			}

			for (Map.Entry<String, String> keyValue : nm.getProperties().entrySet()) {
				if (keyValue.getValue() != null) {
					if (!closed) {
						w.write(v_string + ">\n");
						closed = true;
					}
					w.write(format("data", "key", keyValue.getKey(), keyValue.getValue()) + "\n");
				}
			}

			if (!closed) {
				w.write(v_string + "/>\n");
			} else {
				w.write("</node>\n");
			}
		}
	}

	/**
	 * Writes the edge data to the XML file.
	 * 
	 * @param g
	 *            the graph to be written to the output device.
	 * @param w
	 *            the <code>Writer</code> to use.
	 * @throws IOException
	 */
	protected void writeEdgeData(Hypergraph<V, E> g, Writer w) throws IOException {
		for (E e : g.getEdges()) {
			EdgeMetadata em = edgeTransformer.transform(e);
			Collection<V> vertices = g.getIncidentVertices(e);
			String id = em.getId();
			// Any Hypergraph that is not a Graph has its edges treated as hyperedges.
			boolean is_hyperedge = !(g instanceof Graph);
			String e_string;

			if (is_hyperedge) {
				e_string = "<hyperedge ";

				if (id != null) {
					e_string += ("id=\"" + id + "\" ");
				}
			} else {
				Pair<V> endpoints = new Pair<V>(vertices);
				V v1 = endpoints.getFirst();
				V v2 = endpoints.getSecond();
				e_string = "<edge ";

				if (id != null) {
					e_string += ("id=\"" + id + "\" ");
				}

				EdgeType edge_type = g.getEdgeType(e);
				// The directed attribute is written only when the edge's type differs from the
				// graph default.
				if (directed && edge_type == EdgeType.UNDIRECTED) {
					e_string += "directed=\"false\" ";
				}
				if (!directed && edge_type == EdgeType.DIRECTED) {
					e_string += "directed=\"true\" ";
				}

				// v1 is written as source and v2 as target. The vertex transformer is called again
				// here, so it must return the same id for a vertex on every call, or edges will
				// point to ids that were never written as nodes.
				e_string += "source=\"" + vertexTransformer.transform(v1).getId() + "\" " + "target=\""
						+ vertexTransformer.transform(v2).getId() + "\"";
			}

			boolean closed = false;
			String desc = em.getDescription();
			if (desc != null) {
				w.write(e_string + ">\n");
				closed = true;
				w.write("<desc>" + escape(desc) + "</desc>\n");
			}

			for (Map.Entry<String, String> keyValue : em.getProperties().entrySet()) {
				if (keyValue.getValue() != null) {
					if (!closed) {
						w.write(e_string + ">\n");
						closed = true;
					}
					w.write(format("data", "key", keyValue.getKey(), keyValue.getValue()) + "\n");
				}
			}

			if (is_hyperedge) {
				Iterator vertexIterator = vertices.iterator();
				if (vertexIterator.hasNext()) { // if it's empty, it's not
												// hyper edge!
					vertexIterator.next(); // first one;
					if (!closed) {
						w.write(e_string + ">\n");
						closed = true;
					}
					throw new RuntimeException("Hyperedge saving is not implemented. Please consult source code :-/");
				}
			}

			if (!closed) {
				w.write(e_string + "/>\n");
			} else {
				if (is_hyperedge) {
					w.write("</hyperedge>\n");
				} else {
					w.write("</edge>\n");
				}
			}
		}
	}

	/**
	 * Outputs a formatted <code>GraphML</code> <code>data</code> element.
	 * 
	 * @param type
	 *            the type of the object being referenced
	 * @param attr
	 *            the references object's key
	 * @param value
	 *            the marker for the object being referenced
	 * @param contents
	 *            the string to be output
	 */
	protected String format(String type, String attr, String value, String contents) {
		// Only contents is escaped. For example, format("data", "key", "w", "a<b") gives <data
		// key="w">a&lt;b</data>.
		return String.format("<%s %s=\"%s\">%s</%s>", type, attr, value, escape(contents), type);
	}

	/**
	 * @return the text with the XML special characters written as entities
	 */
	protected String escape(String text) {
		// '&' is replaced first so that the '&' inside the entities added by the later
		// replacements is not escaped a second time.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
