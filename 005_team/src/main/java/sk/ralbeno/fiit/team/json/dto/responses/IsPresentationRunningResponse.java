/*
 * Response of type IS_PRESENTATION_RUNNING with a null identifier that carries one boolean result,
 * which isVysl returns.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class IsPresentationRunningResponse extends CommandArgument {
    private boolean vysl;

    public IsPresentationRunningResponse(boolean vysl) {
        super(null, CommandResponseTypeEnum.IS_PRESENTATION_RUNNING);
        this.vysl = vysl;
    }

    public boolean isVysl() {
        return vysl;
    }
}
