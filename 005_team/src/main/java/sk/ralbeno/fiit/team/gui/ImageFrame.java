/*
 * A borderless window covering the display whose index Settings gives. Its content panel paints
 * the current image fitted and centred on black through ImageHelper.drawFitted. setObrazok swaps
 * the image and repaints, and zavriOkno hides and then disposes the window.
 */
package sk.ralbeno.fiit.team.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.JPanel;

import sk.ralbeno.fiit.team.Settings;
import sk.ralbeno.fiit.team.helpers.ImageHelper;

/**
 * Okno na celu obrazovku zvolenu v nastaveniach, zobrazuje slajd alebo uvodnu obrazovku.
 */
public class ImageFrame extends JFrame {

    private Image obrazok;

    public ImageFrame() {
        GraphicsDevice[] gs = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        setUndecorated(true);
        // The screen index picks from the local devices in their listed order; an index at or past
        // the device count makes the array access throw.
        setBounds(gs[Settings.getInstance().getCisloObrazovky()].getDefaultConfiguration().getBounds());
        setContentPane(new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                ImageHelper.drawFitted(g, obrazok, Color.BLACK, getWidth(), getHeight());
            }
        });
    }

    public Image getObrazok() {
        return obrazok;
    }

    public void setObrazok(Image obrazok) {
        this.obrazok = obrazok;
        repaint();
    }

    /**
     * Zatvori okno.
     */
    public void zavriOkno() {
        setVisible(false);
        dispose();
    }
}
