/*
 * Pending flag codes for one client, kept in a synchronized list. getFlags gives an array copy, in
 * insertion order, and removeFlags empties the list. An empty list gives an empty array.
 */
package sk.ralbeno.fiit.team.flags;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;

class Flags {

	private static final Logger logg = Logger.getLogger(Flags.class);

	private List<Integer> flagList = Collections.synchronizedList(new LinkedList<Integer>());

	public int[] getFlags() {
		return ArrayUtils.toPrimitive(flagList.toArray(new Integer[flagList.size()]));
	}

	public void addFlag(int flag) {
		flagList.add(flag);
	}

	public void removeFlags() {
		flagList.clear();
	}
}
