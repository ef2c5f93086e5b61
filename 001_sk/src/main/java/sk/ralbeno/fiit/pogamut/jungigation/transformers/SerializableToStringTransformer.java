/*
 * Lets any SerializableByTransformer serve as a Transformer to String, returning its serialize()
 * output unchanged.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

import org.apache.commons.collections15.Transformer;

/**
 * Prevedie serializovatelny objekt na retazec pomocou serialize().
 */
public class SerializableToStringTransformer implements Transformer<SerializableByTransformer, String> {

    @Override
    public String transform(SerializableByTransformer entity) {
        return entity.serialize();
    }

}
