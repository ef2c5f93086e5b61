/*
 * Shows a start-up screen and closes it later. showSplash uses the solid colour from Settings when
 * one is set, otherwise the configured image file, and falls back to black when that image cannot
 * be read. The frame from ImageHelper.showImage is kept in okno so that hideSplash can close it.
 */
package sk.ralbeno.fiit.team.helpers;

import java.awt.Color;
import java.awt.DisplayMode;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import sk.ralbeno.fiit.team.Settings;
import sk.ralbeno.fiit.team.gui.ImageFrame;

/**
 * Singletón zobrazujúci úvodnú obrazovku (obrázok alebo jednofarebnú plochu).
 *
 */
public class SplashHelper {

    /**
     * Created eagerly when the class loads, and the private constructor allows no other instance.
     */
    private static SplashHelper INSTANCE = new SplashHelper();

    private ImageFrame okno;

    public static SplashHelper getInstance() {
        return INSTANCE;
    }

    private SplashHelper() {
        // do nothing
    }

    /**
     * ImageHelper.showImageKoniec runs after either branch, whichever splash was shown.
     */
    public void showSplash() {
        if (Settings.getInstance().getSplashSolidColor() != null) {
            showSolidSplash(Settings.getInstance().getSplashSolidColor());
        } else {
            showImageSplash(Settings.getInstance().getSplashImage());
        }
        ImageHelper.showImageKoniec();
    }

    private void showImageSplash(File file) {
        try {
            Image obr = ImageIO.read(file);
            // ImageIO.read returns null instead of throwing when no reader accepts the file.
            // Raising an IOException sends that case to the same black fallback as an unreadable
            // file, and a null file, which makes ImageIO throw IllegalArgumentException, ends
            // there too.
            if (obr == null) {
                throw new IOException("no reader for " + file);
            }
            okno = ImageHelper.showImage(obr);
        } catch (IOException | IllegalArgumentException e) {
            // ziadny alebo necitatelny obrazok
            showSolidSplash(Color.BLACK);
        }
    }

    private void showSolidSplash(Color farba) {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // rozmery podla obrazovky zvolenej v nastaveniach
        GraphicsDevice[] gs = ge.getScreenDevices();
        // The screen index from Settings picks the device, and an index outside the array throws
        // an exception that nothing here catches. The image takes the mode's size, so a 1920×1080
        // mode gives a fully filled 1920×1080 image.
        DisplayMode mode = gs[Settings.getInstance().getCisloObrazovky()].getDisplayMode();

        BufferedImage img = new BufferedImage(mode.getWidth(), mode.getHeight(),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = img.createGraphics();
        g2.setColor(farba);
        g2.fillRect(0, 0, mode.getWidth(), mode.getHeight());
        okno = ImageHelper.showImage(img);
    }

    /**
     * Zatvorí okno úvodnej obrazovky, ak bolo zobrazené.
     */
    public void hideSplash() {
        // okno stays null until a splash has been shown, so calling this first does nothing.
        if (okno == null) {
            return;
        }
        okno.zavriOkno();
    }

}
