package sk.ralbeno.fiit.team.exceptions;

/**
 * Vynimka pri neuspesnej autorizacii
 */
public class AuthorizationException extends Exception {

	/**
	 * The text becomes the exception message, readable via getMessage().
	 */
	public AuthorizationException(String e) {
		super(e);
	}
}
