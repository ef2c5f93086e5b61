package sk.ralbeno.fiit.team.exceptions;

/**
 * Prezentacia nie je pripojena k svojmu suboru.
 */
public class ConnectionException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it where a presentation is used before it is
     * connected.
     */
    public ConnectionException(String message) {
        super(message);
    }
}
