/*
 * Request of type DROP_MASTER_NEXT_REQUEST. It carries an identifier and two byte arrays, one for
 * the current master and one for the next master.
 */
package sk.ralbeno.fiit.team.json.dto.requests;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandRequestTypeEnum;

public class DropMasterNextRequest extends CommandArgument {

    private byte[] master, nextMaster;

    public DropMasterNextRequest(String identifier, byte[] master, byte[] nextMaster) {
        super(identifier, CommandRequestTypeEnum.DROP_MASTER_NEXT_REQUEST);
        // Both arrays are kept by reference and the getters return them unchanged.
        this.master = master;
        this.nextMaster = nextMaster;
    }

    public byte[] getMaster() {
        return master;
    }

    public byte[] getNextMaster() {
        return nextMaster;
    }

}
