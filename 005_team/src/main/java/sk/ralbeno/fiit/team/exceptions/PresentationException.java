package sk.ralbeno.fiit.team.exceptions;

/**
 * Chyba pri praci s prezentaciou, jej sprava ide klientovi.
 */
public class PresentationException extends Exception {

    public PresentationException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure, such as the IOException from reading a PDF.
     */
    public PresentationException(String message, Throwable cause) {
        super(message, cause);
    }
}
