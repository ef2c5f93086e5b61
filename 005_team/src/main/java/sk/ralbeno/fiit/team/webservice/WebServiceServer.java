/*
 * Publishes a single PresentationService as a JAX-WS endpoint on port 9000 of the host's address
 * and can later take it down. The static endpoint field makes start and stop alternate, and start
 * fails while an endpoint is running.
 */
package sk.ralbeno.fiit.team.webservice;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.xml.ws.Endpoint;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.network.NetworkManager;

public class WebServiceServer {
    private static Logger logg = Logger.getLogger(WebServiceServer.class);

    private static Endpoint endpoint;

    /**
     * If the local address cannot be resolved, the error is printed and the IP already stored in
     * NetworkManager is used; if none is stored, start fails.
     */
    public static void startWebserviceServer() throws Exception {
        if (endpoint != null)
            throw new Exception("webservice serv already started");

        Object implementor = new PresentationService();
        try {
            NetworkManager.getInstance().setMojaIP(InetAddress.getLocalHost());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        if (NetworkManager.getInstance().getMojaIP() == null)
            throw new IllegalStateException("nemam nastavenu IPcku a chcem spusteti webservice server");

        String address = "http://" + NetworkManager.getInstance().getMojaIP().getHostAddress() + ":9000/PresentationService";
        logg.debug(address);
        logg.debug("spustam webserver");
        endpoint = Endpoint.publish(address, implementor);
        logg.info("webserver started");
    }

    public static void stopWebServiceServer() {
        if (endpoint == null)
            return;

        // Clearing both the endpoint and the IP lets a later start publish again with a newly
        // resolved address.
        endpoint.stop();
        endpoint = null;
        NetworkManager.getInstance().setMojaIP(null);
        logg.info("webserver stopped");
    }
}
