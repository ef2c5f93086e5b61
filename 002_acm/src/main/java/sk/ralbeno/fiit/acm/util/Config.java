package sk.ralbeno.fiit.acm.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Nastavenia aplikacie zo suboru acm.properties v classpath.
 * Systemova vlastnost s rovnakym nazvom ma prednost pred suborom.
 */
public class Config {

    private static Properties properties = new Properties();

    static {
        // A missing file is no error: the stream is null and only system properties supply values.
        try (InputStream in = Config.class.getResourceAsStream("/acm.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            // A file that is present but unreadable stops class initialisation.
            throw new IllegalStateException("acm.properties can not be read", e);
        }
    }

    public static String getParameter(String key) {
        // A system property wins and the file value is only the default; null comes back when
        // neither has the key.
        return System.getProperty(key, properties.getProperty(key));
    }
}
