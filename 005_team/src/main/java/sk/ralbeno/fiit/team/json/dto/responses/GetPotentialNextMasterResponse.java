/*
 * Response of type GET_POTENTIAL_NEXT_MASTER with a null identifier that carries one string
 * result, which getVysl returns.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class GetPotentialNextMasterResponse extends CommandArgument {
    private String vysl;

    public GetPotentialNextMasterResponse(String vysl) {
        super(null, CommandResponseTypeEnum.GET_POTENTIAL_NEXT_MASTER);
        this.vysl = vysl;
    }

    public String getVysl() {
        return vysl;
    }

    
}
