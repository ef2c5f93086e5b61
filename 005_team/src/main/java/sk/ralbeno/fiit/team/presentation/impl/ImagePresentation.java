/*
 * Presents a single image file as a one-slide presentation. prepare loads the image, and
 * startPresentation, zoom and the first nextEffect all work on that same loaded image.
 */
package sk.ralbeno.fiit.team.presentation.impl;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.exceptions.EndOfPresentationException;
import sk.ralbeno.fiit.team.exceptions.PresentationException;
import sk.ralbeno.fiit.team.helpers.ImageHelper;
import sk.ralbeno.fiit.team.presentation.Presentable;
import sk.ralbeno.fiit.team.resources.ResourceBundlerHelper;

public class ImagePresentation implements Presentable {

    private static Logger logg = Logger.getLogger(ImagePresentation.class);

    private JLabel labelObrazok;
    private BufferedImage originalnyObrazok;
    /**
     * Set by the first nextEffect; nothing shown resets it, so each instance yields the image
     * through nextEffect only once.
     */
    private boolean bolNext = false;


    @Override
    public void prepare(File subor) throws PresentationException {
        try {
            // Load failures are wrapped in PresentationException with a localized message,
            // matching how the other Presentable implementations report connection errors.
            originalnyObrazok = ImageHelper.loadImageFromFile(subor);
        } catch (IOException e) {
            throw new PresentationException(ResourceBundlerHelper.getErrorMessage("IMG_Connect_Error"), e);
        }
        labelObrazok = new JLabel();
        labelObrazok.setFocusable(false);

    }

    @Override
    public void disconnect() {

    }

    @Override
    public BufferedImage startPresentation() {
        logg.debug("image - start presentation");
        return originalnyObrazok;
    }

    @Override
    public BufferedImage zoom(Rectangle zoomSelection) {
        // Always zooms the unscaled loaded image, so successive zooms do not compound; requires
        // prepare to have succeeded.
        return ImageHelper.zoom(originalnyObrazok, zoomSelection);
    }

    @Override
    public boolean isPresentationRunnging() {
        return true;
    }

    @Override
    public String getNotes(int slide) {
        return "Image has no notes";
    }

    @Override
    public String getTextMode(int slide) {
        return "Image has no text";
    }

    public BufferedImage nextEffect() throws EndOfPresentationException {
        logg.debug("image - next presentation");
        if (!this.bolNext) {
            this.bolNext = true;
            return originalnyObrazok;
        } else {
            // A second call signals the end because there is only one slide.
            throw new EndOfPresentationException();
        }
    }

    public BufferedImage previousEffect() throws EndOfPresentationException {
        logg.debug("image - previouse presentation");
        // An image has no earlier step, so going back always ends the presentation.
        throw new EndOfPresentationException();
    }

    @Override
    public int getAktualnySlajd() {
        // The single slide is reported as number 1, while OOfficePresentation reports a zero-based
        // index.
        return 1;
    }

    @Override
    public int getPocetSlajdov() {
        return 1;
    }
}
