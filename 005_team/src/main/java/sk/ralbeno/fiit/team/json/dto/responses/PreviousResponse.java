/*
 * Response of type PREVIOUS with a null identifier that carries image bytes plus the values akt
 * and pocet.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class PreviousResponse extends CommandArgument {

	private byte[] obrazok;
	private final int akt, pocet;

	/**
	 * The arguments come in the order image, akt, pocet, the reverse of NextRespone for the two
	 * integers.
	 */
	public PreviousResponse(byte[] obrazok, int akt, int pocet) {
		super(null, CommandResponseTypeEnum.PREVIOUS);
		this.obrazok = obrazok;
		this.akt = akt;
		this.pocet = pocet;
	}

	public int getAkt() {
		return akt;
	}

	public int getPocet() {
		return pocet;
	}

	public byte[] getObrazok() {
		return obrazok;
	}
}
