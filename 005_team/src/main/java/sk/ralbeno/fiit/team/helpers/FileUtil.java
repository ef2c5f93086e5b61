package sk.ralbeno.fiit.team.helpers;

import java.io.File;

import org.apache.commons.lang.StringUtils;

import sk.ralbeno.fiit.team.files.FileType;

/**
 * Utilita - nástroj na rozpoznávanie súborov podľa názvu a príznakov súboru.
 *
 */
public class FileUtil
{

    /**
     * Funkcia, ktorá zistí, či súbor na zadanej ceste existuje a je prístupný na čítanie.
     *
     * @param path
     *        cesta k súboru na testovanie
     */
    public static boolean isFileReadable(String path)
    {
        // StringUtils.isEmpty is true for both null and "", so an empty path is rejected here too,
        // not only null.
        if (StringUtils.isEmpty(path))
        {
            throw new IllegalArgumentException("'path' is NULL");
        }

        // Delegates to the File overload, which does the actual checks.
        return isFileReadable(new File(path));
    }

    /**
     * Funkcia, ktorá zistí, či zadaný súbor existuje a je prísupný na čítanie.
     *
     * @param subor
     *        objekt na súbor, ktorý chceme testovať
     */
    public static boolean isFileReadable(File subor)
    {
        if (subor == null)
        {
            throw new IllegalArgumentException("'subor' is NULL");
        }

        // existuje?
        if (!subor.exists())
        {
            // A missing file is reported as unreadable, not as an error.
            return false;
        }
        // čitateľný?
        if (!subor.canRead())
        {
            return false;
        }

        return true;
    }

    /**
     * Funkcia - test na koncovku prezentačného súboru.
     *
     * @param path
     *        cesta k súboru v systéme
     * @return true, ak súbor je prezentácia, inak false
     */
    public static boolean isPresentationFile(String path)
    {
        // Null or empty input yields false instead of an exception, unlike isFileReadable.
        if (StringUtils.isEmpty(path))
        {
            return false;
        }
        // Lower-cased so the match ignores case, e.g. "Slides.PPTX" is accepted. Only the suffix
        // decides; the file contents are never read.
        path = path.toLowerCase();
        if (path.endsWith(".odp") // Open Office prezentacia
                || path.endsWith(".odt") // Open Office text
                || path.endsWith(".ppt") // MS PowerPoint
                || path.endsWith(".pptx") // MS PowerPoint XML subor
                || path.endsWith(".pps") // MS PowerPoint show
                || path.endsWith(".pot") // MS PowerPoint template
                || path.endsWith(".pptx") // MS PowerPoint XML file
                || path.endsWith(".pptm") // MS PowerPoint XML macro edition
                || path.endsWith(".potx") // MS PowerPoint XML template
                || path.endsWith(".potm") // MS PowerPoint XML template with macros
                || path.endsWith(".sda") // StarOffice
                || path.endsWith(".sdd") // StarOffice
                || path.endsWith(".sdp") // StarOffice
                || path.endsWith(".vor")) // StarOffice template
        {
            return true;
        }
        return false;
    }

    /**
     * Funkcia - test na koncovku obrázkového súboru.
     *
     * @param path
     *        cesta k súboru v systéme
     * @return true, ak súbor je obrázok, inak false
     */
    public static boolean isImageFile(String path)
    {
        if (StringUtils.isEmpty(path))
        {
            return false;
        }
        path = path.toLowerCase();

        // Both spellings of the JPEG suffix are accepted.
        if (path.endsWith(".gif") || // Graphics Interchange Format
                path.endsWith(".png") || // Portable Network Graphic
                path.endsWith(".jpg") || path.endsWith(".jpeg")) // Joint Photographic Experts Group
        {
            return true;
        }
        return false;
    }

    /**
     * Funkcia - test na koncovku PDF súboru.
     *
     * @param path
     *        cesta k súboru v systéme
     * @return true, ak súbor je PDF, inak false
     */
    public static boolean isPDFFile(String path)
    {
        if (StringUtils.isEmpty(path))
        {
            return false;
        }
        path = path.toLowerCase();

        if (path.endsWith(".pdf")) // Portable Document Format
        {
            return true;
        }
        return false;
    }

    /**
     * Funkcia, ktorá zistí, či objekt je obrázkový / PDF / iný typ.
     * Vráti enum s typom súboru
     * Ak sa typ súboru nepodarí identifkovať, vyvolá sa exceptiona, preto treba volať až po kontrole isFileReadable()
     *
     * @param subor
     *        objekt na súbor, ktorý chceme testovať
     * @return typ súboru
     */
    public static FileType getFileType(File subor)
    {
        if (subor == null)
        {
            throw new IllegalArgumentException("subor is NULL");
        }
        // The suffix lists do not overlap, so the order of these checks does not change the
        // result.
        if (isImageFile(subor.getPath()))
        {
            return FileType.OBRAZOK;
        }
        else if (isPDFFile(subor.getPath()))
        {

            return FileType.PDF_DOKUMENT;
        }
        else if (isPresentationFile(subor.getPath()))
        {
            return FileType.PREZENTACIA;
        }
        else
        {
            // Only the name is examined, so a missing file with a known suffix still gets a type.
            // Any other suffix, or none, ends here.
            throw new IllegalStateException("unknown file type");
        }
    }

}
