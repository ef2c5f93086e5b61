/*
 * Builds small NavigationGraphSynchronized graphs for tests through chained calls and keeps each
 * vertex by id in v, so edges and lookups can name vertices by string. Every vertex lies at z = 0.
 * Edges are directed and weighed either by a given time or by straight-line distance.
 */
package sk.ralbeno.fiit.pogamut.jungigation;

import java.util.HashMap;
import java.util.Map;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;
import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphSynchronized;

/** Test helper: small navigation graphs built by hand. */
public class Graphs {
	public final NavigationGraphSynchronized g = new NavigationGraphSynchronized();
	public final Map<String, MyVertice> v = new HashMap<String, MyVertice>();

	public Graphs vertex(String id, double x, double y, String item) {
		Map<String, String> p = new HashMap<String, String>();
		// Coordinates are stored as the text of the double, e.g. "40.0", because MyVertice takes
		// its properties as strings.
		p.put(MyVertice.PROPERTY_X, "" + x);
		p.put(MyVertice.PROPERTY_Y, "" + y);
		p.put(MyVertice.PROPERTY_Z, "0");
		if (item != null) p.put(MyVertice.PROPERTY_ItemType, item);
		MyVertice m = new MyVertice(id, p);
		v.put(id, m);
		g.addVertex(m);
		return this;
	}

	/** A directed edge whose travel time is the given one (by default the straight-line distance). */
	public Graphs edge(String from, String to, double time) {
		// The edge id is "from->to". An id that was never added makes v.get return null.
		g.addEdge(new MyEdge(from + "->" + to, time), v.get(from), v.get(to));
		return this;
	}

	public Graphs edge(String from, String to) {
		// The default time is the distance between the two locations, e.g. from (0,0) to (40,10)
		// it is hypot(40,10), about 41.23.
		return edge(from, to, v.get(from).getLocation().getDistance(v.get(to).getLocation()));
	}

	public Graphs both(String a, String b) {
		return edge(a, b).edge(b, a);
	}

	/**
	 * Returns null when there is no edge from one vertex to the other.
	 */
	public MyEdge e(String from, String to) {
		return g.findEdge(v.get(from), v.get(to));
	}
}
