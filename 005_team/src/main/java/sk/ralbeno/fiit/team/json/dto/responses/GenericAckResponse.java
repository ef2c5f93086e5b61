/*
 * Acknowledgement response with a null identifier that carries an integer ackCode.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class GenericAckResponse extends CommandArgument {
    private int ackCode;
    
    public GenericAckResponse(int ackCode) {
	// The type's own code is the fixed 1111. It does not depend on ackCode.
	super(null, CommandResponseTypeEnum.GENERIC_ACK_RESPONE);
	this.ackCode = ackCode;
    }

    public int getAckCode() {
	return ackCode;
    }
    
    
}
