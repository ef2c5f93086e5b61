/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.utils.listener.Listeners), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.utils.listener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

/** Listeners held by weak references. */
public class Listeners<L extends EventListener> {
    private final List<WeakReference<L>> listeners = new ArrayList<WeakReference<L>>();

    public synchronized void addWeakListener(L listener) {
        listeners.add(new WeakReference<L>(listener));
    }

    public synchronized void removeListener(Object listener) {
        for (Iterator<WeakReference<L>> i = listeners.iterator(); i.hasNext();) {
            L l = i.next().get();
            if (l == null || l == listener) {
                i.remove();
            }
        }
    }

    public synchronized boolean isListening(Object listener) {
        for (WeakReference<L> r : listeners) {
            if (r.get() == listener) {
                return true;
            }
        }
        return false;
    }
}
