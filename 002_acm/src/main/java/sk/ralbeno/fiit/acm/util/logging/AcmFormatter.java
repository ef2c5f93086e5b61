/*
 * Turns each java.util.logging record into a multi-line block of labelled fields in Slovak, closed
 * by a dashed line, and keeps no state between calls.
 */
package sk.ralbeno.fiit.acm.util.logging;

import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formater pre logovanie
 *
 */
public class AcmFormatter extends Formatter {

	@Override
	public String format(LogRecord record) {
		StringBuffer buf = new StringBuffer();
		buf.append("\n");
		buf.append("Trieda: " + record.getSourceClassName() + "\n");
		buf.append("Met\u00f3da: " + record.getSourceMethodName() + "\n");
		buf.append("\u010cas: " + new Date(record.getMillis()).toString() + "\n");
		buf.append("Level: " + record.getLevel() + "\n");
		// getMessage gives the raw message text, without any parameter substitution.
		buf.append("Spr\u00e1va: " + record.getMessage() + "\n");
		// The second label holds the thrown Throwable's toString, and prints "null" when the
		// record carries no exception.
		buf.append("Spr\u00e1va: " + record.getThrown() + "\n");
		buf.append("--------------------------------\n");
		return buf.toString();
	}

}
