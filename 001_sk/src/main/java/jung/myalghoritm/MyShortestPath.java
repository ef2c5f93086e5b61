package jung.myalghoritm;

import java.util.List;

/**
 * Shared contract so callers can swap between the shortest-path classes here.
 */
public interface MyShortestPath<V,E> {

    /**
     * Returns the sequence of <code>E</code>s connecting <code>source</code>
     * to <code>target</code>, or <code>null</code> if no such path exists.
     */
    public List<E> getPath(V source, V target);
}
