/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.BeginMessage), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

/** Event: a new game moment begins; time in seconds. */
public class BeginMessage {
    private final double time;

    public BeginMessage(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
