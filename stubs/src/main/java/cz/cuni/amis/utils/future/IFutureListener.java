/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.utils.future.IFutureListener), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.utils.future;

import java.util.EventListener;

public interface IFutureListener<RESULT> extends EventListener {
}
