/*
 * Request of type TEXT_MODE built from an identifier alone. Its constructor sets no mode.
 */
package sk.ralbeno.fiit.team.json.dto.requests;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandRequestTypeEnum;

public class TextModeRequest extends CommandArgument {
    private int mode;
    public TextModeRequest(String identifier) {
        super(identifier, CommandRequestTypeEnum.TEXT_MODE);
    }
}
