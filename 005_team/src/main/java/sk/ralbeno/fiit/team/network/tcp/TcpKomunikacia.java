/*
 * Serves one accepted TCP client on its own thread. Each text line the client sends is passed as a
 * command to the webservice adapter along with this object, which the adapter can use to reply
 * through send. When the client closes or reading fails, the stream and socket are closed.
 */
package sk.ralbeno.fiit.team.network.tcp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.network.NetWebserviceAdapter;

public class TcpKomunikacia extends Thread {

    private static Logger logg = Logger.getLogger(TcpKomunikacia.class);

    private Socket socket;
    private OutputStream sendingStream;

    /**
     * The output stream is fetched once here so send can write replies directly; if fetching fails
     * the exception propagates and no handler thread is created.
     */
    public TcpKomunikacia(Socket socket) throws IOException {
        this.socket = socket;
        this.sendingStream = socket.getOutputStream();
    }

    private void dostalSomTcpPaket(String data) {
        logg.debug("prijate data: " + data);
        try {
            NetWebserviceAdapter.executeCommandAsJson(data, this);
        } catch (IOException e) {
            logg.error("Unable to send reply to " + this.socket.getInetAddress().getHostAddress());
        }
    }

    @Override
    public void run() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
            String line;
            // readLine returns null once the client closes its side, which ends the loop normally
            // and leads to the cleanup in finally.
            while ((line = in.readLine()) != null) {
                this.dostalSomTcpPaket(line);
            }
        } catch (IOException e) {
            logg.error("Unable to create socket connection with client with IP " + this.socket.getInetAddress().getHostAddress());
        } catch (Exception e) {
            logg.error(e);
        } finally {
            try {
                koniec();
            } catch (IOException e) {
                logg.error(e);
            }
        }
    }

    /**
     * Text is encoded with the platform default charset and no line terminator is appended, so the
     * caller supplies any framing.
     */
    public void send(String data) throws IOException {
        this.sendingStream.write(data.getBytes());
    }

    public void koniec() throws IOException {
        if (this.sendingStream != null) {
            this.sendingStream.close();
        }
        if (this.socket != null) {
            this.socket.close();
        }
    }
}
