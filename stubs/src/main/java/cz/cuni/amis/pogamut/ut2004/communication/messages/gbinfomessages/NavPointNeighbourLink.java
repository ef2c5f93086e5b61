/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPointNeighbourLink), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

/** Edge from one NavPoint to a neighbour. */
public class NavPointNeighbourLink {
    private final NavPoint toNavPoint;

    public NavPointNeighbourLink(NavPoint toNavPoint) {
        this.toNavPoint = toNavPoint;
    }

    public NavPoint getToNavPoint() {
        return toNavPoint;
    }
}
