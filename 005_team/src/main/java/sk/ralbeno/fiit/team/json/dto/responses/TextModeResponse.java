/*
 * Response of type TEXT_MODE with a null identifier that carries one text string, which getText
 * returns.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class TextModeResponse extends CommandArgument {
    private String text;

    public TextModeResponse(String text) {
        super(null, CommandResponseTypeEnum.TEXT_MODE);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
