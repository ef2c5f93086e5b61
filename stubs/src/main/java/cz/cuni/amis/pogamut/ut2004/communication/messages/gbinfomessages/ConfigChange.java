/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.ConfigChange), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

public class ConfigChange {
}
