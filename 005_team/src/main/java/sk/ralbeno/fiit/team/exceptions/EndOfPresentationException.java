package sk.ralbeno.fiit.team.exceptions;

/**
 * Vynimka ktora nastane na konci prezentacie
 */
public class EndOfPresentationException extends Exception {
}
