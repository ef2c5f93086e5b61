package jung.myalghoritm.dynamicWeigths;

import edu.uci.ics.jung.graph.Graph;

import org.apache.commons.collections15.Transformer;

import sk.ralbeno.fiit.pogamut.jungigation.pathPlanners.TransformerChangeable;

/**
 * Weight transformer, that just returns sum of weights, from
 * currentTransformerInterestForEdge and getCurrentTransformerInterestForVertex.
 * From currentTransformerInterestForEdge is returned weight for actual edge and from
 * getCurrentTransformerInterestForVertex the weight of the vertex on the destination side of the edge.
 * 
 * This transformer is for usage in dijkstra algorithm and other planners. 
 *
 * @param <V> Vertex class.
 * @param <E> Edge class.
 */
public class EdgeAndVertexToNumberWeightTransformer<V, E> extends
		TransformerChangeable<E, Number> {
	/**
	 * Vertex weights come from this field and can be swapped through the setter. Edge weights come
	 * from the transformer held by the superclass.
	 */
	protected Transformer<V, Number> currentTransformerInterestForVertex;
	protected final Graph<V, E> navigationGraph;

	public EdgeAndVertexToNumberWeightTransformer(
			Graph<V, E> navigationGraph,
			Transformer<V, Number> transformerVertexInterest,
			Transformer<E, Number> transformerEdgesInterest) {
		super(transformerEdgesInterest);
		this.navigationGraph = navigationGraph;
		this.currentTransformerInterestForVertex = transformerVertexInterest;
	}

	/**
	 * This method is final, so a subclass changes only how the two weights are combined, by
	 * overriding transformMerge.
	 */
	@Override
	public final Number transform(E edge) {
		Number edgePrice = super.transform(edge);
		// Only the destination vertex of the edge is weighed. The cost of entering a vertex is
		// charged to the edge leading into it, so the start vertex of a path adds nothing.
		Number verticePrice = currentTransformerInterestForVertex
				.transform(navigationGraph.getDest(edge));
		return transformMerge(edgePrice, verticePrice);
	}

	/**
	 * Just merges together the values from transformers (currentTransformerInterestForVertex and
	 * currentTransformerInterestForEdge). By default just add them together.
	 * @param edgeWeight weight values for edge (from currentTransformerInterestForEdge).
	 * @param enemyWeight weight values for vertex (from currentTransformerInterestForVertex).
	 * @return merged value.
	 */
	protected Number transformMerge(Number edgeWeight, Number enemyWeight) {
		// The result is always a Double. For example, edge 2.0 and vertex 0.5 give 2.5.
		return edgeWeight.doubleValue() + enemyWeight.doubleValue();
	}

	public final void setCurrentTransformerInterestForVertex(
			Transformer<V, Number> currentTransformerInterestForVertex) {
		this.currentTransformerInterestForVertex = currentTransformerInterestForVertex;
	}

	public final void setCurrentTransformerInterestForEdge(
			Transformer<E, Number> currentTransformerInterestForEdge) {
		setCurrentTransformer(currentTransformerInterestForEdge);
	}

	public final Transformer<V, Number> getCurrentTransformerInterestForVertex() {
		return currentTransformerInterestForVertex;
	}

	public final Transformer<E, Number> getCurrentTransformerInterestForEdge() {
		return getCurrentTransformer();
	}

}
