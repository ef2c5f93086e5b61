/*
 * Singleton that owns one UDP manager and one TCP manager and passes start and stop calls through
 * to them. The two servers are started and ended independently. startUDP and startTcp propagate
 * the socket and I/O exceptions of the underlying managers.
 */
package sk.ralbeno.fiit.team.network;

import java.io.IOException;
import java.net.SocketException;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.exceptions.AuthorizationException;
import sk.ralbeno.fiit.team.network.tcp.TcpManager;
import sk.ralbeno.fiit.team.network.udp.UdpManager;

public class ConnectionManager {
    private Logger logg = Logger.getLogger(ConnectionManager.class);
    private static final ConnectionManager INSTANCE = new ConnectionManager();
    /**
     * Both managers are created with the singleton, so repeated start and stop calls reuse the
     * same instances.
     */
    private UdpManager udpManager = new UdpManager();
    private TcpManager tcpManager = new TcpManager();

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public void startUDP() throws SocketException {
        udpManager.startUdpServer();
    }

    public void koniecUDP() {
        udpManager.koniecUDP();
    }

    public void startTcp() throws IOException {
        tcpManager.startTcpServer();
    }

    public void koniecTcp() {
        if (tcpManager != null) {
            tcpManager.koniecTCP();
        }
    }

    public void checkPasswordUnique(char[] heslo) throws AuthorizationException {
    }

}
