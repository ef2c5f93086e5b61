/*
 * Listens for UDP datagrams on port 1750 on a background thread and replies to port 1751 at the
 * sender's address, dispatching on the first byte of each datagram. Type 0x01 is a client login:
 * its password field is compared with the MD5 hash of the server password, and a hash of the
 * password, username and "ack" or "deny" is sent back. Type 0x02 carries the server's own IPv4
 * address, which is stored once and triggers the webservice start, answered by a two-byte status
 * reply. koniecUDP stops the loop by setting a flag and closing the socket.
 */
package sk.ralbeno.fiit.team.network.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.network.NetworkManager;
import sk.ralbeno.fiit.team.webservice.WebServiceServer;

public class UdpManager {

    private Logger logg = Logger.getLogger(UdpManager.class);

    private final int UDP_PORT_LISTEN = 1750; //port na ktorom pocuvaz server
    private final int UDP_PORT_SEND = 1751; //port na ktory posielal server
    private DatagramSocket udpServer; //UDP server ktory je otvoreny po cely cas pre broadcast spravy
    /**
     * volatile because koniecUDP writes it from the caller's thread while the receive thread reads
     * it.
     */
    private volatile boolean udpKoniec = false; //flag u UDP servera

    /**
     * metoda na dostatnie UDP spravu - spracovanie na zaklade paket identifikatora
     *
     * @param packet
     */
    private void dostalSomUDP(DatagramPacket packet) {
        System.out.println("doslta som paket");
        String serverHeslo = NetworkManager.getInstance().getHeslo();
        System.out.println("server heslo je nastavene: " + (serverHeslo != null));
        logg.debug("dostal som UDP spravu z IP " + packet.getAddress().getHostAddress());

        // getData returns the whole 1024-byte receive buffer shared across datagrams, so bytes
        // past getLength may be left over from earlier packets.
        byte[] data = packet.getData();
        // Datagrams whose first byte is neither 0x01 nor 0x02 are ignored without any reply.
        if(data[0]==0x01) {
            pripojenieKlienta(packet, serverHeslo, data);
        }

        if (data[0] == 0x02) {
            dostalSomMojuIp(packet, data);
        }
    }

    /**
     * metoda na spracovanie paketu ked UDP adapter dostal posrvavu IP adresu
     * - server si tuto ip adresu uystori
     * - vykona sa start webservisu
     * - odosle spravu o tom ze sa zaregistroval
     * @param packet
     * @param data
     */
    private void dostalSomMojuIp(DatagramPacket packet, byte[] data) {
        InetAddress ip = null;
        try {
            // The status reply goes back to the sender's address; a lookup failure is only logged.
            ip = InetAddress.getByName(packet.getAddress().getHostAddress());
        } catch (UnknownHostException ex) {
            logg.error(ex);
        }
        // Only the first 0x02 datagram stores the address and starts the webservice; later ones
        // just get status 0, so a repeated announcement never restarts it.
        if (NetworkManager.getInstance().getMojaIP() == null) {
            // Bytes 1 to 4 are the four octets of an IPv4 address in order, e.g. bytes 192, 168,
            // 0, 5 give 192.168.0.5.
            byte[] ipByteArray = Arrays.copyOfRange(data, 1, 5);
            try {
                NetworkManager.getInstance().setMojaIP(InetAddress.getByAddress(ipByteArray));
                logg.debug("mam takuto IP adresu: " + NetworkManager.getInstance().getMojaIP().getHostAddress());
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            //StartWebService
            try {
                WebServiceServer.startWebserviceServer();
                // Status 0 reports a successful webservice start; status 1 in the catch below
                // reports that starting it failed.
                this.posliUdpOdpoved((byte) 0, ip);
            } catch (Exception e) {
                logg.fatal(e);
                this.posliUdpOdpoved((byte) 1, ip);
            }
        } else {
            this.posliUdpOdpoved((byte) 0, ip);
        }
    }

    /**
     * metoda na spracovanie UDP paketu ked sa niekto pripaja na server
     * posiela identifikator hesla
     *
     * @param packet
     * @param serverHeslo
     * @param data
     */
    private void pripojenieKlienta(DatagramPacket packet, String serverHeslo, byte[] data) {
        // Layout: byte 0 is the type, bytes 1 to 3 give the lengths of the username, password hash
        // and port fields, and those fields follow from byte 4 in that order.
        byte dlzkaUSernName = data[1];
        byte dlzkaHesla = data[2];
        byte dlzkaPortu = data[3];
        // Rejects negative lengths and fields that run past the received length; e.g. lengths 5,
        // 16 and 4 need at least 4+5+16+4 = 29 bytes, so a 28-byte datagram is dropped with no
        // reply.
        if (dlzkaUSernName < 0 || dlzkaHesla < 0 || dlzkaPortu < 0 || 4 + dlzkaUSernName + dlzkaHesla + dlzkaPortu > packet.getLength()) {
            logg.error("zly paket od " + packet.getAddress().getHostAddress());
            return;
        }
        InetAddress hostIP = packet.getAddress();
        String username = new String(data).substring(4, data[1] + 4);
        System.out.println("Username: {" + username + "}");
        String port = new String(data).substring(4 + data[1] + data[2], 4 + data[1] + data[2]
                + data[3]);
        System.out.println("Port: " + port + "}");
        System.out.println();
        String hesloOdKlienta = new String(Arrays.copyOfRange(data, data[1] + 4,
                data[1] + data[2] + 4));
        System.out.println("Src: {" + hesloOdKlienta + "}");
        System.out.println("Exp: {" + new String(this.md5hash(serverHeslo)) + "}");
        byte[] sBuf;
        // The password field must equal the 16 raw MD5 bytes of the server password; a field of
        // any other length can never match.
        if (Arrays.equals(Arrays.copyOfRange(data, data[1] + 4, data[1] + data[2] + 4),
                this.md5hash(serverHeslo))) {
            System.out.println("Hash match given password");
            // The reply hash mixes in the server password and username, so only a party that knows
            // the password can tell the "ack" result from the "deny" one by recomputing both.
            sBuf = this.md5hash(serverHeslo + username + "ack");
        } else {
            System.out.println("Hash not match given password");
            sBuf = this.md5hash(serverHeslo + username + "deny");
        }
        InetAddress ip = null;

        try {
            ip = InetAddress.getByName(hostIP.getHostAddress());
            System.out.println("posielam udp na ip " + ip.getHostAddress());
        } catch (UnknownHostException ex) {
            logg.error(ex);
        }

        // Reply layout: type 0x01, the hash length, then the hash bytes, which is 18 bytes for a
        // 16-byte MD5 digest.
        byte[] pole = {0x01, (byte) sBuf.length};
        byte[] both = ArrayUtils.addAll(pole, sBuf);
        DatagramPacket sPacket = new DatagramPacket(both, both.length, ip,
                this.UDP_PORT_SEND);
        try {
            this.udpServer.send(sPacket);
        } catch (IOException ex) {
            logg.error(ex);
        }
    }

    /**
     * metoda na posielanie UDP odpovedi na nejake paket
     *
     * @param errorCode
     * @param ip
     */
    private void posliUdpOdpoved(byte errorCode, InetAddress ip) {
        // Reply layout: type 0x02 followed by the status byte.
        byte[] data = new byte[2];
        data[0] = 0x02;
        data[1] = errorCode;
        DatagramPacket sPacket = new DatagramPacket(data, data.length, ip,
                this.UDP_PORT_SEND);
        try {
            this.udpServer.send(sPacket);
        } catch (IOException ex) {
            logg.error(ex);
        }
    }

    /**
     * metoda na hashicie hesla
     *
     * @param str
     * @return
     */
    private byte[] md5hash(String str) {
        // Hashes the default-charset bytes of str and returns the 16-byte digest, or null if MD5
        // is unavailable.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            return digest.digest();
        } catch (NoSuchAlgorithmException ex) {
            return null;
        }
    }

    /**
     * metoda na zapnutie UDP serveru
     * - vykupruje spravy
     * - spracuva paket na zaklade identifikatora
     *
     * @throws SocketException
     */
    public void startUdpServer() throws SocketException {
        // Repeated starts are ignored while a socket exists; koniecUDP nulls the field, so the
        // server can be started again.
        if (this.udpServer != null) {
            return;
        }
        this.udpKoniec = false;
        this.udpServer = new DatagramSocket(this.UDP_PORT_LISTEN);
        // The five-second timeout wakes receive periodically, so the loop notices the stop flag
        // even when no datagrams arrive.
        this.udpServer.setSoTimeout(1000 * 5);
        // The thread keeps its own reference because koniecUDP nulls the field while the loop is
        // still running.
        final DatagramSocket socket = this.udpServer;
        Runnable udpRunnable = new Runnable() {
            @Override
            public void run() {
                // One buffer is reused for every datagram, so each packet is fully handled before
                // the next receive overwrites it.
                byte[] receiveData = new byte[1024];
                while (true) {
                    DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                    try {
                        socket.receive(receivePacket);
                        // A datagram that arrives after the stop flag is set is discarded, and the
                        // loop ends.
                        if (!UdpManager.this.udpKoniec) {
                            UdpManager.this.dostalSomUDP(receivePacket);
                        } else {
                            break;
                        }
                    } catch (SocketTimeoutException timeout) {
                        if (!UdpManager.this.udpKoniec) {
                            continue;
                        } else {
                            socket.close();
                            break;
                        }
                    } catch (IOException e) {
                        // koniecUDP closes the socket, which makes a blocked receive throw; that
                        // is treated as shutdown, while other errors are logged and receiving
                        // continues.
                        if (socket.isClosed()) {
                            break;
                        }
                        UdpManager.this.logg.error(e);
                    }
                }
                UdpManager.this.logg.debug("koncim UDP server");
            }
        };
        new Thread(udpRunnable).start();
    }

    /**
     * flag na koniec UDP
     */
    public void koniecUDP() {
        logg.debug("davam prikaz na koniec UDP servera");
        this.udpKoniec = true;
        if (this.udpServer != null) {
            this.udpServer.close();
            this.udpServer = null;
        }
    }


    public boolean isPasswordUnique(char[] heslo) throws IOException {
        String data = new String(heslo);
        byte[] dataB = {0x03, (byte) data.getBytes().length};

        byte[] both = ArrayUtils.addAll(dataB, data.getBytes());
        DatagramPacket p = new DatagramPacket(both, both.length, InetAddress.getByName("255.255.255.255"), UDP_PORT_SEND);
        this.udpServer.send(p);
        //TODO kontrola heslo
        return true;
    }
}
