/*
 * Objects that convert themselves to and from a string, using "#" as the shared separator.
 */
package sk.ralbeno.fiit.pogamut.jungigation.transformers;

public interface SerializableByTransformer {
       public static final String DELIMITER = "#";
       public String serialize();
       public void deserialize(String s);
}
