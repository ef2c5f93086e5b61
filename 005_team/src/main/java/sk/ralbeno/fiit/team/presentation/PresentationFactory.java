/*
 * Picks the Presentable implementation that matches a file's type, with separate classes for
 * images, PDF documents and slide presentations. Any other type throws IllegalStateException. The
 * returned object is not prepared yet; prepare must be called with the file before use.
 */
package sk.ralbeno.fiit.team.presentation;

import sk.ralbeno.fiit.team.files.FileManager;
import sk.ralbeno.fiit.team.presentation.impl.ImagePresentation;
import sk.ralbeno.fiit.team.presentation.impl.OOfficePresentation;
import sk.ralbeno.fiit.team.presentation.impl.PdfPresentation;

public class PresentationFactory {

    /**
     * statiscka metoda na vytvorenie konkretnej prezentacienej metody - ziskanie adresara s obrazkov
     * podla dankeho typu <code>FileManager.PrezentaciaSubor</code>
     *
     * @param subor
     * @return
     */
    public static Presentable createPresentable(FileManager.PrezentaciaSubor subor){
        switch (subor.getTypSuboru()){
            case OBRAZOK:
                return new ImagePresentation();
            case PDF_DOKUMENT:
                return new PdfPresentation();
            case PREZENTACIA:
                return new OOfficePresentation();
            default:
                throw new IllegalStateException("nezamy typ suboru");
        }
    }
}
