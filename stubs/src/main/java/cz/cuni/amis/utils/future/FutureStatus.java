/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.utils.future.FutureStatus), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.utils.future;

public enum FutureStatus {
    FUTURE_IS_BEING_COMPUTED, FUTURE_IS_READY, CANCELED, COMPUTATION_EXCEPTION
}
