package sk.ralbeno.fiit.team.json.commands;

import com.google.gson.annotations.SerializedName;

/**
 * Trieda reprezentujuca jeden prikaz. Prenasa informaciu o tom, o aky typ sa jedna, a zabalenu instanciu konkretneho prikazu v poli {@link CommandArgument arguments}.
 *
 */
public class Command
{
    /**
     * When reading JSON, Gson fills this from the "command" key without calling the constructor.
     */
    @SerializedName(value = "command")
    private int commandCode;

    @SerializedName(value = "arguments")
    private CommandArgument arguments;

    /**
     * The code is taken from the argument, so both always agree. A null argument throws
     * NullPointerException.
     */
    public Command(CommandArgument arguments)
    {
        this.commandCode = arguments.getCommandCode();
        this.arguments = arguments;
    }

    public int getCommandCode()
    {
        return commandCode;
    }

    public CommandArgument getArguments()
    {
        return arguments;
    }
}
