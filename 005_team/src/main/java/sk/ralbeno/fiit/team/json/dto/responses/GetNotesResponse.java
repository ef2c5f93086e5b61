/*
 * Response of type GET_NOTES with a null identifier that carries the notes text, which getNotes
 * returns.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class GetNotesResponse extends CommandArgument {
    private String notes;

    public GetNotesResponse(String notes) {
        super(null, CommandResponseTypeEnum.GET_NOTES);
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }
    
    
}
