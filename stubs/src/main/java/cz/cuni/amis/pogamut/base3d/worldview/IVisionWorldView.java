/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base3d.worldview.IVisionWorldView), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base3d.worldview;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;

public interface IVisionWorldView extends IWorldView {
}
