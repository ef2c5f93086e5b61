package sk.ralbeno.fiit.team.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.JPanel;

import sk.ralbeno.fiit.team.Settings;

/**
 * Okno na celu obrazovku zvolenu v nastaveniach, zobrazuje slajd alebo uvodnu obrazovku.
 */
public class ImageFrame extends JFrame {

    private Image obrazok;

    public ImageFrame() {
        GraphicsDevice[] gs = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        setUndecorated(true);
        setBounds(gs[Settings.getInstance().getCisloObrazovky()].getDefaultConfiguration().getBounds());
        setContentPane(new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                g.setColor(Color.BLACK);
                g.fillRect(0, 0, getWidth(), getHeight());
                if (obrazok != null) {
                    // obrazok v strede, zmenseny alebo zvacseny na plochu okna
                    double pomer = Math.min((double) getWidth() / obrazok.getWidth(null), (double) getHeight() / obrazok.getHeight(null));
                    int w = (int) (obrazok.getWidth(null) * pomer), h = (int) (obrazok.getHeight(null) * pomer);
                    g.drawImage(obrazok, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h, null);
                }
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
