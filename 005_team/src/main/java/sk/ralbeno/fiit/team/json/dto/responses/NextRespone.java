/*
 * Response of type NEXT with a null identifier that carries image bytes plus the values pocet and
 * akt.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class NextRespone extends CommandArgument {
    private byte[] obrazok;
    private final int pocet, akt;

    /**
     * The arguments come in the order image, pocet, akt, which differs from PreviousResponse. The
     * array is kept by reference.
     */
    public NextRespone(byte[] obrazok, int pocet, int akt) {
        super(null, CommandResponseTypeEnum.NEXT);
        this.obrazok = obrazok;
        this.pocet = pocet;
        this.akt = akt;
    }

    public byte[] getObrazok() {
        return obrazok;
    }
    
    public int getPocet() {
        return pocet;
    }
    public int getAkt() {
        return akt;
    }
    

}
