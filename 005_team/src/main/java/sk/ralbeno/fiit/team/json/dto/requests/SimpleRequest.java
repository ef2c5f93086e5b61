/*
 * Request with an identifier and a request type chosen by the caller, for commands that need no
 * other fields.
 */
package sk.ralbeno.fiit.team.json.dto.requests;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandRequestTypeEnum;

public class SimpleRequest extends CommandArgument {
    public SimpleRequest(String identifier,CommandRequestTypeEnum requestType) {
	super(identifier, requestType);
    }
    
}
