/*
 * Runs a TCP server on port 9877 whose accept loop runs on a background thread and starts one
 * TcpKomunikacia thread per client. The client handlers are kept in a synchronized list. koniecTCP
 * sets the stop flag, closes the listening socket to unblock accept, and closes every tracked
 * client connection.
 */
package sk.ralbeno.fiit.team.network.tcp;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class TcpManager {

    private static Logger logger = Logger.getLogger(TcpManager.class);

    private boolean tcpKoniec = false;
    private ServerSocket tcpServer;
    private final int TCP_PORT_LISTEN = 9877;
    /**
     * Shared by the accept thread, which adds to it, and by koniecTCP, which iterates it, hence
     * the synchronized wrapper.
     */
    private List<TcpKomunikacia> komunikacie = Collections.synchronizedList(new LinkedList<TcpKomunikacia>());

    public void startTcpServer() throws IOException {
        // A second call while a server exists does nothing; koniecTCP sets the field back to null,
        // so the server can be started again afterwards.
        if (this.tcpServer != null) {
            return;
        }
        this.tcpKoniec = false;
        this.tcpServer = new ServerSocket(TCP_PORT_LISTEN);
        // The thread keeps its own reference because koniecTCP nulls the field while the accept
        // loop may still be using the socket.
        final ServerSocket server = this.tcpServer;
        Runnable tcpRunnable = new Runnable() {
            @Override
            public void run() {
                while (!TcpManager.this.tcpKoniec) {
                    Socket socket = null;
                    try {
                        logger.debug("cakam TCP paket");
                        socket = server.accept();

                        if (TcpManager.this.tcpKoniec) {
                            server.close();
                            break;
                        }
                    } catch (IOException e) {
                        // Closing the server socket from koniecTCP makes a blocked accept throw; a
                        // closed socket is treated as shutdown, while any other error is logged
                        // and accepting continues.
                        if (server.isClosed()) {
                            break;
                        }
                        logger.error(e);
                        continue;
                    }
                    newClientConnected(socket);
                }
                logger.debug("koncim TCP server");
            }
        };
        new Thread(tcpRunnable).start();
    }

    private void newClientConnected(Socket socket) {
        try {
            TcpKomunikacia tcpKomunikacia = new TcpKomunikacia(socket);
            tcpKomunikacia.start();
            // Finished handler threads are pruned on each new connection so the list does not keep
            // every past client.
            this.komunikacie.removeIf(k -> !k.isAlive());
            this.komunikacie.add(tcpKomunikacia);
        } catch (IOException e) {
            logger.error("Unable to create socket connection with client with IP " + socket.getInetAddress().getHostAddress());
        }
    }

    public void koniecTCP() {
        logger.debug("davam prikaz na koniec TCP servera");
        this.tcpKoniec = true;
        if (this.tcpServer != null) {
            try {
                this.tcpServer.close();
            } catch (IOException e) {
                logger.error(e);
            }
            this.tcpServer = null;
        }
        if (this.komunikacie == null) {
            return;
        }
        // Iterating a synchronized list needs a manual lock on it; closing a client socket makes
        // that client's blocked readLine fail, so its thread ends.
        synchronized (this.komunikacie) {
            for (TcpKomunikacia komunikacia : this.komunikacie) {
                try {
                    komunikacia.koniec();
                } catch (IOException e) {
                    logger.error(e);
                }
            }
        }
    }


}
