/*
 * Wraps another weight transformer and reports every negative weight as 0, passing zero and
 * positive values through unchanged.
 */
package jung.myalghoritm;

import org.apache.commons.collections15.Transformer;

class PositiveTransformer<E> implements Transformer<E, Number> {
    protected final Transformer<E, ? extends Number> transformer;

    public PositiveTransformer(final Transformer<E, ? extends Number> wrapped) {
        transformer = wrapped;
    }

    @Override
    public Number transform( final E input ) {
        final Number n = transformer.transform( input );
        if( n.doubleValue() < 0 ) {
            return 0; // negative edges count as 0
        } else {
            return n;
        }
    }

}
