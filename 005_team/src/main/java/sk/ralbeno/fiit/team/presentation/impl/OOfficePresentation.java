/*
 * Renders a binary PowerPoint slide show with Apache POI into one image per slide during prepare,
 * then steps through those images by index. startPresentation rewinds the index to -1, so the
 * first nextEffect returns slide 0. Moving past either end restores the index and throws
 * EndOfPresentationException. Notes and slide text are read from the POI slide objects, and
 * disconnect drops all of them.
 */
package sk.ralbeno.fiit.team.presentation.impl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.apache.poi.hslf.HSLFSlideShow;
import org.apache.poi.hslf.model.Notes;
import org.apache.poi.hslf.model.Slide;
import org.apache.poi.hslf.model.TextRun;
import org.apache.poi.hslf.usermodel.SlideShow;

import sk.ralbeno.fiit.team.exceptions.ConnectionException;
import sk.ralbeno.fiit.team.exceptions.EndOfPresentationException;
import sk.ralbeno.fiit.team.exceptions.PresentationException;
import sk.ralbeno.fiit.team.helpers.FileUtil;
import sk.ralbeno.fiit.team.helpers.ImageHelper;
import sk.ralbeno.fiit.team.presentation.Presentable;
import sk.ralbeno.fiit.team.resources.ResourceBundlerHelper;

public class OOfficePresentation implements Presentable {

    private static Logger logg = Logger.getLogger(OOfficePresentation.class);
    private SlideShow poiSlideshow; //poi stuff
    private Slide[] poiSlides; //poi stuff
    private BufferedImage[] slides;
    /**
     * Zero-based index of the slide last returned; -1 means no slide has been shown yet.
     */
    private int aktualnySlide = -1;

    @Override
    public BufferedImage startPresentation() {
        // The three arrays are set together in connectPOI and cleared together in disconnect, so
        // any null means prepare has not succeeded.
        if (this.slides == null || this.poiSlideshow == null || this.poiSlides == null) {
            throw new ConnectionException("prezentacia nie je pripojena - metoda prepare()!");
        }
        this.aktualnySlide = -1;
        // Returns no image; the caller gets the first slide from the next nextEffect call.
        return null;
    }

    @Override
    public BufferedImage nextEffect() throws EndOfPresentationException {
        logg.debug("nexSlide");
        try {
            // Overrun is detected by the array access itself: with 3 slides the index goes 0, 1,
            // 2, and a fourth call reaches 3, is set back to 2, and throws.
            this.aktualnySlide++;
            return slides[this.aktualnySlide];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.aktualnySlide--;
            throw new EndOfPresentationException();
        }
    }

    @Override
    public BufferedImage previousEffect() throws EndOfPresentationException {
        logg.debug("previousEffect");
        try {
            // Going back from slide 0 tries -1, is restored to 0 and throws, so the index never
            // stays out of range.
            this.aktualnySlide--;
            logg.debug("previouse - akt slide dekrement = " + this.aktualnySlide);
            return slides[this.aktualnySlide];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.aktualnySlide++;
            logg.debug("previouse - akt slide inkrement spat = " + this.aktualnySlide);
            throw new EndOfPresentationException();
        }
    }

    @Override
    public void prepare(File file) throws PresentationException {
        //TODO co ak je to pptx???
        if (!FileUtil.isFileReadable(file)) {
            throw new ConnectionException(ResourceBundlerHelper.getErrorMessage("file_not_found_read") + " " + file.getPath());
        }

        this.connectPOI(file);
    }

    private void connectPOI(File file) throws PresentationException {
        try {
            // HSLFSlideShow reads the binary .ppt format.
            poiSlideshow = new SlideShow(new HSLFSlideShow(new FileInputStream(file)));
            poiSlides = poiSlideshow.getSlides();

            //get the dimensions of the slides
            Dimension pgsize = poiSlideshow.getPageSize();

            Slide[] slide = poiSlideshow.getSlides();
            // Every slide is rendered up front, so memory grows with slide count times page area,
            // and later navigation only returns stored images.
            slides = new BufferedImage[slide.length];
            for (int i = 0, slideLength = slide.length; i < slideLength; i++) {
                Slide aSlide = slide[i];
                BufferedImage img = new BufferedImage(pgsize.width, pgsize.height, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = img.createGraphics();
                //clear the drawing area
                graphics.setPaint(Color.white);
                graphics.fill(new Rectangle2D.Float(0, 0, pgsize.width, pgsize.height));
                // render the slide
                aSlide.draw(graphics);
                slides[i] = img;
            }
        } catch (IOException e) {
            throw new PresentationException(ResourceBundlerHelper.getErrorMessage("POI_Connect_Error"), e);
        }
    }

    @Override
    public void disconnect() {
        this.slides = null;
        this.poiSlides = null;
        this.poiSlideshow = null;
        this.aktualnySlide = -1;
    }

    public String getNotes(int slide) {
        // slide is a zero-based index into the POI slides, matching getAktualnySlajd; an
        // out-of-range value throws ArrayIndexOutOfBoundsException.
        return getNotes(this.poiSlides[slide]);
    }

    public String getTextMode(int slide) {
        return getTextMode(this.poiSlides[slide]);
    }

    @Override
    public BufferedImage zoom(Rectangle zoomSelection) {
        // Needs a current slide: before the first nextEffect the index is -1, and the array access
        // throws.
        return ImageHelper.zoom(slides[aktualnySlide], zoomSelection);
    }

    @Override
    public boolean isPresentationRunnging() {
        // Becomes false again after startPresentation or disconnect resets the index.
        return this.aktualnySlide != -1;
    }

    @Override
    public int getAktualnySlajd() {
        return this.aktualnySlide;
    }

    @Override
    public int getPocetSlajdov() {
        // Valid only between prepare and disconnect, because slides is null outside that span.
        return this.slides.length;
    }

    private String getTextMode(Slide slide) {
        StringBuilder sb = new StringBuilder();
        TextRun[] txt = slide.getTextRuns();
        for (TextRun aTxt : txt) {
            // Each text run is followed by a newline, so runs "Title" and "Body" give
            // "Title\nBody\n".
            sb.append(aTxt.getText()).append("\n");
        }
        return sb.toString();
    }

    private String getNotes(Slide slide) {
        StringBuilder sb = new StringBuilder();
        Notes notes = slide.getNotesSheet();
        // A slide without a notes sheet yields an empty string; note runs are joined with no
        // separator.
        if (notes != null) {
            TextRun[] notesTextRuns = notes.getTextRuns();
            for (TextRun notesTextRun : notesTextRuns) {
                sb.append(notesTextRun.getText());
            }
        }
        return sb.toString();
    }
}
