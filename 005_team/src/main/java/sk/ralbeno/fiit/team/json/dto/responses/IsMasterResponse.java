/*
 * Response of type IS_MASTER_RESPONSE with a null identifier that carries one boolean flag.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class IsMasterResponse extends CommandArgument {
	private boolean master;
	public IsMasterResponse(boolean master) {
		super(null, CommandResponseTypeEnum.IS_MASTER_RESPONSE);
		this.master = master;
	}
}
