package sk.ralbeno.fiit.acm.util.logging;

import java.util.Iterator;
import java.util.List;

/**
 * Loggovanie
 *
 */
public class Util {

    /**
     * Prevedie objekt na retazec na logovanie
     *
     * @param object vstupny objekt
     * @return retazec s objektom vo formate na logovanie
     */
    public static String objectToString(Object object) {
		// Nested arrays and lists expand recursively. Anything else, null included, becomes its
		// toString plus a newline. E.g. {"a", [1]} gives "Array[2]{\na\nList[1]{\n1\n}\n}\n".
		if (object instanceof Object[]) {
			return arrayToString((Object[]) object);
        } else if (object instanceof List) {
            return listToString((List) object);
		} else {
			return object+"\n";
		}
    }

    /**
     * Prevedie pole na retazec na logovanie
     *
     * @param objects pole objektov
     * @return retazec s objektom vo formate na logovanie
     */
	public static String arrayToString(Object[] objects) {
		// A null array yields "null" with no trailing newline, unlike a null element.
		if (objects == null)
        {
            return "null";
        }

		StringBuffer string = new StringBuffer("Array["+objects.length+"]{\n");
		for (int i = 0; i < objects.length; i++) {
			string.append(objectToString(objects[i]));
		}
		string.append("}\n");
		return string.toString();
	}

    /**
     * Prevedie zoznam na retazec na logovanie
     *
     * @param objects zoznam objektov
     * @return retazec s objektom vo formate na logovanie
     */
    public static String listToString(List objects) {
		if (objects == null)
        {
            return "null";
        }

		StringBuffer string = new StringBuffer("List["+objects.size()+"]{\n");

		Iterator iterator = objects.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			string.append(objectToString(object));
		}

		string.append("}\n");
		return string.toString();
	}
}
