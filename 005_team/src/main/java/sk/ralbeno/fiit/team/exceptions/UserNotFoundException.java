package sk.ralbeno.fiit.team.exceptions;

/**
 * Vynimka ktora nastane pokial sa nenajde zaznam o uzivatelovi
 */
public class UserNotFoundException extends Exception {

	/**
	 * Meno uzivatela alebo def. id ze ktoreho vynimka nastala
	 */
	private String identifier;

	/**
	 * No message goes to super, so getMessage() is null. Use getIdentifier() instead.
	 */
	public UserNotFoundException(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return Meno uzivatela alebo def. id ze ktoreho vynimka nastala
	 */
	public String getIdentifier() {
		return identifier;
	}
}
