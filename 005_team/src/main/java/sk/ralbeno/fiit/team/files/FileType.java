/*
 * Categories that FileUtil sorts a presentation file into.
 */
package sk.ralbeno.fiit.team.files;

public enum FileType {

	PREZENTACIA, PDF_DOKUMENT, OBRAZOK;
}
