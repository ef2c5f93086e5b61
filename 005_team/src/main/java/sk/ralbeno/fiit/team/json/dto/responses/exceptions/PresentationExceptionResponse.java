/*
 * Carries an error message from the presentation module back as a command argument, tagged with
 * the PRES_EXCEPTION type; the message is set once in the constructor and afterwards only read.
 */
package sk.ralbeno.fiit.team.json.dto.responses.exceptions;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandExceptionTypeEnum;

/**
 * Trieda pre poslanie chyboveho hlasenia z prezentacneho modulu
 */
public class PresentationExceptionResponse extends CommandArgument {
    private String message;

    public PresentationExceptionResponse(String message) {
        super(null, CommandExceptionTypeEnum.PRES_EXCEPTION);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
