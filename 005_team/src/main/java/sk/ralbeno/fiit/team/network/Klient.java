/*
 * Represents one connected computer by its name, its MAC address, a random UUID identifier
 * generated at construction, and a master flag. Equality and hash code depend only on the MAC
 * bytes. Two clients with the same MAC therefore match in list lookups even when their names and
 * identifiers differ.
 */
package sk.ralbeno.fiit.team.network;

import java.util.Arrays;
import java.util.UUID;

import org.apache.commons.lang.ArrayUtils;

/**
 * Trieda reprezentuje 1 pocitac s identifikatorom, menom a ulozenim MAC adresy
 */
public class Klient {
    private byte[] mac;
    private String identifier;
    private String meno;
    private boolean master;

    public Klient(String meno, byte[] mac) {
        this.meno = meno;
        // The array is copied, so later changes to the caller's array cannot alter this client's
        // equality or hash code.
        this.mac = ArrayUtils.clone(mac);
        this.identifier = generateID();
    }

    public byte[] getMac() {
        return mac;
    }

    private String generateID() {
        return UUID.randomUUID().toString();
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public boolean isMaster() {
        return master;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getMeno() {
        return meno;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Klient klient = (Klient) o;

        if (!Arrays.equals(mac, klient.mac)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(mac);
    }

    @Override
    public String toString() {
        return meno;
    }
}
