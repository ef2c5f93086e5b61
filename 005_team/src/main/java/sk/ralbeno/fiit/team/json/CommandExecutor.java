/*
 * Looks up the handler for a parsed request's numeric code, runs it and wraps its result in a
 * reply Command.
 */
package sk.ralbeno.fiit.team.json;

import sk.ralbeno.fiit.team.json.commands.Command;
import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandRequestTypeEnum;

/**
 * Trieda vykonavajuca prijate prikazy
 *
 */
public class CommandExecutor {
    public static Command execudeCommand(Command request) {
        CommandRequestTypeEnum commandType = CommandRequestTypeEnum.findCommandType(request.getCommandCode());
        // The reply's code is taken from the returned argument, not copied from the request.
        CommandArgument arg = commandType.execute(request.getArguments());
        return new Command(arg);
    }
}
