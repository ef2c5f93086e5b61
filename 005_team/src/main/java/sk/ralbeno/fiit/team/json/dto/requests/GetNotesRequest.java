/*
 * Request of type GET_NOTES that carries only the caller's identifier.
 */
package sk.ralbeno.fiit.team.json.dto.requests;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandRequestTypeEnum;

public class GetNotesRequest extends CommandArgument {
    public GetNotesRequest(String identifier) {
	super(identifier, CommandRequestTypeEnum.GET_NOTES);
    }
    
}
