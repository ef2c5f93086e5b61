/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.utils.SyncLazy), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.utils;

/** A value created on its first get(). */
public abstract class SyncLazy<T> {
    private T value;

    protected abstract T create();

    public synchronized T get() {
        if (value == null) {
            value = create();
        }
        return value;
    }
}
