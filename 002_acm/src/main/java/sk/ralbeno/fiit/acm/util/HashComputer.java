package sk.ralbeno.fiit.acm.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Vypocet MD5 odtlacku (hesla, jednorazove odkazy).
 */
public class HashComputer {

    /**
     * @return MD5 odtlacok textu v UTF-8 ako 32 malych hexadecimalnych znakov
     */
    public static String MD5(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Encoding as UTF-8 keeps the digest the same whatever the platform charset.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Two digits per byte, with a leading zero, and a negative byte prints unsigned: 10
            // gives "0a" and -1 gives "ff". The 16 bytes make 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
