/*
 * Response of type GET_AKTUALNY_SLAJD with a null identifier that carries one integer result. Its
 * type code is the request code plus 100.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class GetAktualnySlajdResponse extends CommandArgument {
    private int vysl;

    public GetAktualnySlajdResponse(int vysl) {
        super(null, CommandResponseTypeEnum.GET_AKTUALNY_SLAJD);
        this.vysl = vysl;
    }

    public int getVysl() {
        return vysl;
    }
}
