/*
 * Passes every transform call to the current inner transformer, which can be swapped at runtime.
 * Anyone holding this wrapper gets results from the new transformer after a swap.
 */
package sk.ralbeno.fiit.pogamut.jungigation.pathPlanners;

import org.apache.commons.collections15.Transformer;

/**
 * Transformer, ktoreho vypocet sa da za behu vymenit.
 */
public class TransformerChangeable<IN, OUT> implements Transformer<IN, OUT> {

    private Transformer<IN, OUT> currentTransformer;

    public TransformerChangeable(Transformer<IN, OUT> transformer) {
        this.currentTransformer = transformer;
    }

    @Override
    public OUT transform(IN input) {
        // A null current transformer throws NullPointerException here.
        return currentTransformer.transform(input);
    }

    public void setCurrentTransformer(Transformer<IN, OUT> transformer) {
        this.currentTransformer = transformer;
    }

    public Transformer<IN, OUT> getCurrentTransformer() {
        return currentTransformer;
    }
}
