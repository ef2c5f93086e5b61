/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.utils.future.IFuture), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.utils.future;

import java.util.concurrent.Future;

public interface IFuture<RESULT> extends Future<RESULT> {
    FutureStatus getStatus();

    void addFutureListener(IFutureListener<RESULT> listener);

    void removeFutureListener(IFutureListener<RESULT> listener);

    boolean isListening(IFutureListener<RESULT> listener);
}
