/*
 * Carries an authorization error message back as a command argument, tagged with the
 * AUTH_EXCEPTION type and with null passed as the first base-class argument.
 */
package sk.ralbeno.fiit.team.json.dto.responses.exceptions;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandExceptionTypeEnum;

public class AuthorizationExceptionResponse extends CommandArgument {
    private String message;

    public AuthorizationExceptionResponse(String message) {
        super(null, CommandExceptionTypeEnum.AUTH_EXCEPTION);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
