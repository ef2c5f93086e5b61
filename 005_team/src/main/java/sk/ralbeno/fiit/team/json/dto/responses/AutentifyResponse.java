/*
 * Authentication response with a null identifier, type AUTENTIFY_RESPONSE and one output string.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class AutentifyResponse extends CommandArgument {
	private String vystup;
	public AutentifyResponse(String vystup) {
		super(null, CommandResponseTypeEnum.AUTENTIFY_RESPONSE);
		this.vystup = vystup;
	}
}
