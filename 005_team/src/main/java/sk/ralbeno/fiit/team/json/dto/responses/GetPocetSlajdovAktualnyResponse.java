/*
 * Response with a null identifier that carries a count and a current value, together with display
 * text built from them.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class GetPocetSlajdovAktualnyResponse extends CommandArgument {
    private final  int pocet, akt;
    private String  text;

    public GetPocetSlajdovAktualnyResponse(int pocet, int akt) {
        super(null, CommandResponseTypeEnum.GET_POCET_SLAJDOV_AKTUALNY);
        this.pocet = pocet;
        this.akt = akt;
        // The text is fixed when the object is built. With akt 3 and pocet 10 it reads "3 / 10".
        this.text = akt + " / "+ pocet;
    }

    public String getText() {
        return text;
    }
    
    public int getPocet() {
        return pocet;
    }
    public int getAkt() {
        return akt;
    }
}
