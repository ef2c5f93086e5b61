/*
 * Request of type SWITCH_MODE that carries an identifier and an integer mode, which getMode
 * returns.
 */
package sk.ralbeno.fiit.team.json.dto.requests;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandRequestTypeEnum;

public class SwitchModeRequest extends CommandArgument {

    private int mode;
    public SwitchModeRequest(String identifier, int mode) {
        super(identifier, CommandRequestTypeEnum.SWITCH_MODE);
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
    
}
