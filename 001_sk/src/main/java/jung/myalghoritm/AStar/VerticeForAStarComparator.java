package jung.myalghoritm.AStar;

import java.util.Comparator;

/**
 * Orders by f_score; two different vertices are never equal (a TreeSet would drop one), nulls go first.
 */
public class VerticeForAStarComparator implements Comparator<VerticeForAStar<?>> {

    /**
     * Nulls sort before every vertex, and two nulls compare equal.
     */
    @Override
    public int compare(VerticeForAStar<?> a, VerticeForAStar<?> b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        int byScore = Double.compare(a.f_score, b.f_score);
        // Returns 0 only for equal vertices; different vertices with the same score go on to the
        // tie-breaks below.
        if (byScore != 0 || a.equals(b)) {
            return byScore;
        }
        int byHash = Integer.compare(a.hashCode(), b.hashCode());
        if (byHash != 0) {
            return byHash;
        }
        int byName = a.vertice.toString().compareTo(b.vertice.toString());
        // If the names also match, the identities of the vertex objects decide.
        return byName != 0 ? byName : Integer.compare(System.identityHashCode(a.vertice), System.identityHashCode(b.vertice));
    }
}
