/*
 * Handles one received JSON string: parses it into a Command, runs it through CommandExecutor,
 * serializes the reply back to JSON and sends it over the given TCP connection. The method is
 * synchronized on the class, so commands from different connections execute one at a time.
 */
package sk.ralbeno.fiit.team.network;

import java.io.IOException;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.json.CommandExecutor;
import sk.ralbeno.fiit.team.json.JsonParser;
import sk.ralbeno.fiit.team.json.commands.Command;
import sk.ralbeno.fiit.team.network.tcp.TcpKomunikacia;

/**
 * Trieda, ktora prijme JSON objekt a prokzy ho triede, ktora ho spracuje
 */
public class NetWebserviceAdapter {
    private static Logger logg = Logger.getLogger(NetWebserviceAdapter.class);

    public static synchronized void executeCommandAsJson(String receivedData, TcpKomunikacia komunikacia) throws IOException {
        logg.debug("dostal som JDON: " + receivedData);
        Command command = JsonParser.stringToObject(receivedData);
        Command reply = CommandExecutor.execudeCommand(command);
        String odpoved = JsonParser.toJsonString(reply);
        logg.debug("odosielam odpoved: " + odpoved);
        komunikacia.send(odpoved);
    }

}
