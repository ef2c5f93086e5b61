/*
 * Static facade that steps through the files held by FileManager as one show. The current
 * Presentable, the index of its file, and the ready and paused flags are kept in shared static
 * state. setPresentationReady(true) must come before startPresentation, which loads file 0 behind
 * the splash; start then hides the splash and returns the first image. nextEffect and
 * previousEffect delegate to the current Presentable and, when it signals its end, cross to the
 * adjacent file through nextFile or previousFile.
 */
package sk.ralbeno.fiit.team.managers;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.Main;
import sk.ralbeno.fiit.team.exceptions.EndOfPresentationException;
import sk.ralbeno.fiit.team.exceptions.PresentationException;
import sk.ralbeno.fiit.team.files.FileManager;
import sk.ralbeno.fiit.team.helpers.SplashHelper;
import sk.ralbeno.fiit.team.presentation.Presentable;
import sk.ralbeno.fiit.team.presentation.PresentationFactory;

/**
 * Trieda, ktora vystupuje ako facade na celu prezentaciu.
 */
public abstract class PresentationManager {
    private static Presentable currentPresentation = null;
    /**
     * Index into FileManager's file list of the file currently loaded; nextFile and previousFile
     * keep it between 0 and size-1.
     */
    private static int poradieSuboru = 0;
    private static boolean presentationReady = false;
    private static boolean presentationPaused = false;

    public static void startPresentation() throws PresentationException {
        if (!presentationReady) {
            throw new PresentationException("Presentation not started");
        }
        // The splash stays shown until start is called, so the freshly prepared file is not
        // visible yet.
        pausePresentation(true);
        poradieSuboru = 0;
        // Always begins at the first file; an empty file list makes get(0) throw
        // IndexOutOfBoundsException.
        currentPresentation = PresentationFactory.createPresentable(FileManager.getInstance().getFiles().get(0));

        currentPresentation.prepare(FileManager.getInstance().getFiles().get(0).getSubor());
    }

    public static BufferedImage start() {
        if (currentPresentation == null) {
            return null;
        }
        pausePresentation(false);
        presentationPaused = false;
        SplashHelper.getInstance().hideSplash();
        return currentPresentation.startPresentation();
    }

    public static boolean isPresentationReady() {
        return presentationReady;
    }

    public static boolean isPresentationPaused() {
        return presentationPaused;
    }

    public static void setPresentationReady(boolean ready) {
        presentationReady = ready;
        // Any change of readiness, including setting it to true, leaves the show paused until
        // start.
        presentationPaused = true;
    }

    public static int getPocetPrezentacii() {
        return FileManager.getInstance().getFiles().size();
    }

    public static BufferedImage nextFile() throws PresentationException {
        if (currentPresentation == null) {
            return null;
        }

        // Increment first, then undo it if it went past the last file, so the index stays on the
        // last file. With 3 files at index 2, the step to 3 is rolled back and the caller gets an
        // exception.
        poradieSuboru++;

        if (poradieSuboru > (getPocetPrezentacii() - 1)) {
            poradieSuboru--;
            throw new PresentationException("You are at the end.");
        }

        if (currentPresentation != null) {
            currentPresentation.disconnect();
        }

        //ak by sme vysli mimo list files, pozastavime prezentaciu
        if (poradieSuboru >= FileManager.getInstance().getFiles().size()) {
            pausePresentation(true);
            return null;
        }

        //pri zapornom indexe nic nevratime
        if (poradieSuboru < 0) {
            return null;
        }

        currentPresentation = PresentationFactory.createPresentable(FileManager.getInstance().getFiles().get(poradieSuboru));
        currentPresentation.prepare(FileManager.getInstance().getFiles().get(poradieSuboru).getSubor());

        // The new file is started and advanced once, and that first nextEffect image is returned.
        // A file with no effects turns EndOfPresentationException into PresentationException.
        currentPresentation.startPresentation();
        try {
            return currentPresentation.nextEffect();
        } catch (EndOfPresentationException ex) {
            throw new PresentationException("End of file");
        }
    }

    public static BufferedImage previousFile() throws PresentationException {
        if (currentPresentation == null) {
            return null;
        }
        poradieSuboru--;

        // Same roll-back as nextFile: from index 0, the step to -1 is undone and an exception
        // reports the beginning.
        if (poradieSuboru < 0) {
            poradieSuboru++;
            throw new PresentationException("You are at the beginning.");
        }

        if (currentPresentation != null) {
            currentPresentation.disconnect();
        }

        currentPresentation = PresentationFactory.createPresentable(FileManager.getInstance().getFiles().get(poradieSuboru));
        currentPresentation.prepare(FileManager.getInstance().getFiles().get(poradieSuboru).getSubor());

        currentPresentation.startPresentation();
        BufferedImage slide = null;
        // Calls nextEffect until the file reports its end, keeping the last image returned, so
        // moving back lands on the final slide of the previous file. A file that yields no image
        // raises PresentationException.
        try {
            // na posledny slajd predchadzajuceho suboru
            while (true) {
                slide = currentPresentation.nextEffect();
            }
        } catch (EndOfPresentationException ex) {
            if (slide == null) {
                throw new PresentationException("End of file");
            }
            return slide;
        }
    }

    /**
     * When the current file runs out of effects, moves on to the next file; with nothing loaded,
     * nextFile just returns null.
     */
    public static BufferedImage nextEffect() throws PresentationException {
        if (currentPresentation == null) {
            return nextFile();
        }

        try {
            return currentPresentation.nextEffect();
        } catch (EndOfPresentationException ex) {
            return nextFile();
        }
    }

    /**
     * Mirrors nextEffect: at the start of the current file, it moves to the last slide of the
     * previous file.
     */
    public static BufferedImage previousEffect() throws PresentationException {
        if (currentPresentation == null) {
            return previousFile();
        }

        try {
            return currentPresentation.previousEffect();
        } catch (EndOfPresentationException ex) {
            return previousFile();
        }
    }

    private static final Logger logg = Logger.getLogger(PresentationManager.class);

    /**
     * Clearing currentPresentation makes start, nextFile, zoom and the slide queries return their
     * empty values until startPresentation runs again. Main is told only if something was loaded.
     */
    public static void stopPresentation() {
        if (currentPresentation != null) {
            currentPresentation.disconnect();
            currentPresentation = null;

            logg.debug("stopujem");
            Main.getInstance().stopPresentation();
        }
    }

    public static void pausePresentation(boolean pause) {
        presentationPaused = pause;
        if (presentationPaused) {
            SplashHelper.getInstance().showSplash();
        } else {
            SplashHelper.getInstance().hideSplash();
        }
    }

    public static boolean isPresentationRunning() {
        if (currentPresentation == null) {
            return false;
        }
        return currentPresentation.isPresentationRunnging();
    }

    /**
     * @return true, ak sa uz zobrazuje niektory slajd (po prvom NEXT)
     */
    private static boolean isSlideShown() {
        // A negative current-slide index counts as nothing displayed yet.
        return currentPresentation != null && currentPresentation.getAktualnySlajd() >= 0;
    }

    /**
     * Zobrazi zvacseny vysek aktualneho slajdu.
     *
     * @return zobrazeny vysek, null ak sa nic nezobrazuje
     */
    public static BufferedImage zoom(Rectangle vyber) {
        if (!isSlideShown()) {
            return null;
        }
        return currentPresentation.zoom(vyber);
    }

    public static String getNotes() {
        if (!isSlideShown()) {
            return "";
        }
        return currentPresentation.getNotes(currentPresentation.getAktualnySlajd());
    }

    public static int getAktualnySlajd() {
        if (currentPresentation == null) {
            // Returns 0 whenever nothing is loaded, even before a slide is shown, unlike getNotes
            // and getTextMode, which also require a shown slide.
            return 0;
        }
        return currentPresentation.getAktualnySlajd();
    }

    public static int getPocetSlajdov() {
        if (currentPresentation == null) {
            return 0;
        }
        return currentPresentation.getPocetSlajdov();
    }

    public static String getTextMode() {
        if (!isSlideShown()) {
            return "";
        }
        return currentPresentation.getTextMode(currentPresentation.getAktualnySlajd());
    }

}
