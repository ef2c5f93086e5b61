/*
 * Flags sent to clients, each with a fixed integer code from 0 to 3.
 */
package sk.ralbeno.fiit.team.flags;

public enum FlagType {

	WELCOME(0), BECAME_MASTER(1), ASKING_TO_BE_MASTER(2), ACK_MASTER(3);

	private int code;

	private FlagType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
