/*
 * Checked exception with no state of its own; each of its four constructors passes message and
 * cause straight to Exception.
 */
package sk.ralbeno.fiit.acm.util.exceptions;

/**
 * Prekročenie veľkosti súboru
 */
public class TooBigFileException extends Exception {

	public TooBigFileException() {
		super();
	}

	public TooBigFileException(String message) {
		super(message);
	}

	public TooBigFileException(String message, Throwable cause) {
		super(message, cause);
	}

	public TooBigFileException(Throwable cause) {
		super(cause);
	}

}
