/*
 * Response of type ZOOM with a null identifier. It carries the image as a String, whereas
 * NextRespone and PreviousResponse carry a byte array.
 */
package sk.ralbeno.fiit.team.json.dto.responses;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandResponseTypeEnum;

public class ZoomResponse extends CommandArgument {
    
    private String obrazok;
    public ZoomResponse(String obrazok) {
	super(null, CommandResponseTypeEnum.ZOOM);
	this.obrazok=obrazok;
    }
    public String getObrazok() {
	return obrazok;
    }
}
