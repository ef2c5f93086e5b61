/*
 * Wraps a vertex with one A* search's g, h and f scores; equality and hashing use only the vertex,
 * so maps and sets merge wrappers of the same vertex whatever their scores.
 */
package jung.myalghoritm.AStar;

public class VerticeForAStar<V> {

	public final V vertice;
	
	public double g_score, h_score, f_score;
	
	
	
	public VerticeForAStar(V vertice) {
		super();
		this.vertice = vertice;
		this.g_score = 0;
		this.h_score = 0;
		this.f_score = 0;
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof VerticeForAStar) {
			VerticeForAStar<?> other = (VerticeForAStar<?>)obj;
			return this.vertice.equals(other.vertice);
		}
		else {
			return false;
		}
	}

	public int hashCode() {
		return vertice.hashCode();
	}
	
	@Override
	public String toString() {
		return "(gs:" + g_score + ")" + "(hs:" + h_score + ")" + "(fs:" + f_score + ")" + vertice.toString();
	}

}
