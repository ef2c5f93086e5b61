/*
 * Base payload of every command: a device identifier plus the numeric code of the CommandType
 * given to the constructor.
 */
package sk.ralbeno.fiit.team.json.commands;

public class CommandArgument {

    private int command;

    /**
     * Identifikátor zariadenia.
     */
    private String identifier = null;

    protected CommandArgument(String identifier, CommandType commandType) {
        super();
        this.command = commandType.getCode();
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getCommandCode() {
        return command;
    }
}
