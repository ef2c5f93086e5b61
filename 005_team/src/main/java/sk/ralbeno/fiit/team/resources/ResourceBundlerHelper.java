package sk.ralbeno.fiit.team.resources;

import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceBundlerHelper {

    /**
     * Both bundles load once, when the class initialises, and use Locale.ROOT, so messages never
     * follow the default locale.
     */
    private static ResourceBundle errorResources = ResourceBundle.getBundle("errorMessages", Locale.ROOT);
    private static ResourceBundle guiResources = ResourceBundle.getBundle("guiMessages", Locale.ROOT);

    /**
     * Returns error message with given key
     * @param key message key
     * @return error message
     */
    public static String getErrorMessage(String key) {
        // ResourceBundle.getString throws MissingResourceException for an unknown key; no fallback
        // text is returned.
        return errorResources.getString(key);
    }

    /**
     * Returns gui message with given key
     * @param key message key
     * @return gui message
     */
    public static String getGuiMessage(String key) {
        return guiResources.getString(key);
    }
}
