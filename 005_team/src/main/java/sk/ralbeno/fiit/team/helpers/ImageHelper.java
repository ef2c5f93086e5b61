package sk.ralbeno.fiit.team.helpers;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import sk.ralbeno.fiit.team.gui.ImageFrame;

/**
 * Nacitanie, zobrazenie a zmensenie obrazkov.
 */
public class ImageHelper {

    /** rozmery displeja klienta (Bada), na ktore sa slajd zmensuje */
    public static final int SIRKA_KLIENTA = 480;
    /**
     * A portrait target of 480×800 pixels.
     */
    public static final int VYSKA_KLIENTA = 800;

    /**
     * One shared window for all images. It is read and replaced only under the class lock.
     */
    private static ImageFrame okno;

    /**
     * Nacita ikonu z classpath, null ak neexistuje.
     */
    public static ImageIcon loadImageFromJar(String cesta) {
        URL url = ImageHelper.class.getResource(cesta);
        return url == null ? null : new ImageIcon(url);
    }

    public static BufferedImage loadImageFromFile(File subor) throws IOException {
        // ImageIO.read returns null when no reader knows the format. That case becomes an
        // IOException so callers have a single failure path.
        BufferedImage obr = ImageIO.read(subor);
        if (obr == null) {
            throw new IOException("Unknown image format: " + subor);
        }
        return obr;
    }

    /**
     * Zobrazi obrazok v okne na celu prezentacnu obrazovku.
     *
     * @return okno s obrazkom
     */
    public static synchronized ImageFrame showImage(Image obrazok) {
        // The window is rebuilt when it was never made or was disposed by zavriOkno.
        if (okno == null || !okno.isDisplayable()) {
            okno = new ImageFrame();
        }
        okno.setObrazok(obrazok);
        okno.setVisible(true);
        return okno;
    }

    /**
     * Dokonci zobrazenie: okno s obrazkom sa ukaze navrchu.
     */
    public static synchronized void showImageKoniec() {
        if (okno != null) {
            okno.toFront();
        }
    }

    /**
     * Zobrazi zvacseny vysek obrazka na prezentacnej obrazovke.
     *
     * @return zobrazeny vysek
     */
    public static BufferedImage zoom(BufferedImage obrazok, Rectangle vyber) {
        // Clips the selection to the image, because getSubimage rejects areas outside it.
        Rectangle r = vyber.intersection(new Rectangle(obrazok.getWidth(), obrazok.getHeight()));
        // The sub-image shares its pixels with the slide, not a copy.
        BufferedImage vysek = obrazok.getSubimage(r.x, r.y, r.width, r.height);
        showImage(vysek);
        return vysek;
    }

    /**
     * Zmensi obrazok na displej klienta, zachova pomer strán a zvysok vyplni farbou.
     */
    public static BufferedImage scale(BufferedImage obrazok, Color pozadie) {
        // TYPE_INT_RGB has no alpha, so every pixel not covered by the image takes the fill
        // colour.
        BufferedImage vysledok = new BufferedImage(SIRKA_KLIENTA, VYSKA_KLIENTA, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = vysledok.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        drawFitted(g, obrazok, pozadie, SIRKA_KLIENTA, VYSKA_KLIENTA);
        g.dispose();
        return vysledok;
    }

    /**
     * Vyplni plochu farbou a nakresli do jej stredu obrazok zmenseny alebo zvacseny tak, aby sa zmestil so zachovanym pomerom stran.
     */
    public static void drawFitted(Graphics g, Image obrazok, Color pozadie, int sirka, int vyska) {
        g.setColor(pozadie);
        g.fillRect(0, 0, sirka, vyska);
        if (obrazok == null) {
            return;
        }
        // The smaller ratio keeps the whole image visible. For example, 720×540 in 480×800 gives
        // min(0.667, 1.48) = 0.667, so the image is drawn at 480×360.
        double pomer = Math.min((double) sirka / obrazok.getWidth(null), (double) vyska / obrazok.getHeight(null));
        int w = (int) (obrazok.getWidth(null) * pomer), h = (int) (obrazok.getHeight(null) * pomer);
        // Centred. In the example above the image lands at (0, 220). With an odd leftover the
        // extra pixel goes to the right or bottom.
        g.drawImage(obrazok, (sirka - w) / 2, (vyska - h) / 2, w, h, null);
    }
}
