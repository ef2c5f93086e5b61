/*
 * Loads a PDF once in prepare, turning each page into a 96 DPI image plus its extracted text, then
 * walks the pages with the cursor aktualnySlide. The cursor starts at -1, before the first page,
 * and startPresentation resets it there. nextEffect and previousEffect move it one page and return
 * that page's image. disconnect drops the pages, so a new prepare is needed before the next start.
 */
package sk.ralbeno.fiit.team.presentation.impl;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

import sk.ralbeno.fiit.team.exceptions.ConnectionException;
import sk.ralbeno.fiit.team.exceptions.EndOfPresentationException;
import sk.ralbeno.fiit.team.exceptions.PresentationException;
import sk.ralbeno.fiit.team.helpers.FileUtil;
import sk.ralbeno.fiit.team.helpers.ImageHelper;
import sk.ralbeno.fiit.team.presentation.Presentable;
import sk.ralbeno.fiit.team.resources.ResourceBundlerHelper;

/**
 * Prezentacia PDF dokumentu: kazda strana je jeden slajd.
 */
public class PdfPresentation implements Presentable {

    private static Logger logg = Logger.getLogger(PdfPresentation.class);
    private BufferedImage[] slides;
    private String[] texty;
    /**
     * -1 means no page has been shown yet, which isPresentationRunnging reports as not running.
     */
    private int aktualnySlide = -1;

    @Override
    public void prepare(File subor) throws PresentationException {
        if (!FileUtil.isFileReadable(subor)) {
            throw new ConnectionException(ResourceBundlerHelper.getErrorMessage("file_not_found_read") + " " + subor.getPath());
        }
        try (PDDocument doc = PDDocument.load(subor)) {
            PDFRenderer renderer = new PDFRenderer(doc);
            PDFTextStripper stripper = new PDFTextStripper();
            // Both arrays take the page count as their length, so index i holds page i's image and
            // text; a document with no pages gives empty arrays.
            slides = new BufferedImage[doc.getNumberOfPages()];
            texty = new String[slides.length];
            for (int i = 0; i < slides.length; i++) {
                // At 96 DPI each point becomes 96/72 pixels, so a page 612 points wide renders 816
                // pixels wide.
                slides[i] = renderer.renderImageWithDPI(i, 96);
                // The renderer counts pages from 0 but the stripper from 1, so both bounds are i +
                // 1 to take the text of exactly this page.
                stripper.setStartPage(i + 1);
                stripper.setEndPage(i + 1);
                texty[i] = stripper.getText(doc);
            }
        } catch (IOException e) {
            throw new PresentationException(ResourceBundlerHelper.getErrorMessage("PDF_Connect_Error"), e);
        }
    }

    @Override
    public void disconnect() {
        slides = null;
        texty = null;
        aktualnySlide = -1;
    }

    @Override
    public BufferedImage startPresentation() {
        if (slides == null) {
            throw new ConnectionException("prezentacia nie je pripojena - metoda prepare()!");
        }
        aktualnySlide = -1;
        return null;
    }

    @Override
    public BufferedImage nextEffect() throws EndOfPresentationException {
        logg.debug("pdf - next");
        // With 2 pages and the cursor at 1, 1 + 1 >= 2 throws and the cursor stays on the last
        // page.
        if (aktualnySlide + 1 >= slides.length) {
            throw new EndOfPresentationException();
        }
        return slides[++aktualnySlide];
    }

    @Override
    public BufferedImage previousEffect() throws EndOfPresentationException {
        logg.debug("pdf - previous");
        // From the cursor at 1 this returns page 0; at 0 or at -1 it throws and the cursor is
        // unchanged.
        if (aktualnySlide <= 0) {
            throw new EndOfPresentationException();
        }
        return slides[--aktualnySlide];
    }

    @Override
    public boolean isPresentationRunnging() {
        return aktualnySlide != -1;
    }

    @Override
    public String getNotes(int slide) {
        return "PDF has no notes";
    }

    @Override
    public String getTextMode(int slide) {
        return texty[slide];
    }

    @Override
    public BufferedImage zoom(Rectangle zoomSelection) {
        return ImageHelper.zoom(slides[aktualnySlide], zoomSelection);
    }

    @Override
    public int getAktualnySlajd() {
        return aktualnySlide;
    }

    @Override
    public int getPocetSlajdov() {
        return slides.length;
    }
}
