/*
 * Request of type ZOOM that carries an identifier and a java.awt.Rectangle selection.
 */
package sk.ralbeno.fiit.team.json.dto.requests;

import java.awt.Rectangle;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandRequestTypeEnum;

public class ZoomRequest extends CommandArgument {
    
    private Rectangle zoomSelection;
    
    public ZoomRequest(String identifier, Rectangle zoomSelection) {
	super(identifier, CommandRequestTypeEnum.ZOOM);
	// The Rectangle is stored by reference, so changes the caller makes later show through
	// getZoomSelection.
	this.zoomSelection = zoomSelection;
    }
    
    public Rectangle getZoomSelection() {
	return zoomSelection;
    }
    
}
