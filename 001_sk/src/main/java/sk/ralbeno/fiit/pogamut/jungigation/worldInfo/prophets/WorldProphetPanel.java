/*
 * Draws a top-down view of a WorldProphet on a Swing panel. It fills the panel black and outlines
 * the map box. It can also draw each recorded player position as a grey dot, each player's fuzzy
 * locations as circles (red for enemies, green for the rest), and the two flags in cyan and
 * orange. Every setter stores its value and calls repaint, so the next paintComponent pass picks
 * up the change. All map coordinates go through x and y, which share one factor from scale, so the
 * map keeps its proportions inside a 20-pixel margin.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.prophets;

import java.awt.Color;
import java.awt.Graphics;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.ut2004.communication.worldview.map.Box;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects.ProbhetObjectVisionStatic;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects.SimpleGamerInfo;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.GamerSnapshot;

/**
 * Kresli mapu proroka zhora: obdlznik mapy, hracov s ich pravdepodobnymi polohami
 * (zelene my, cervene nepriatelia, kruh tym vacsi cim pravdepodobnejsia poloha), vlajky a historiu hracov.
 */
public class WorldProphetPanel extends JPanel {

    /**
     * Stays null until setWorldProphet is called; while it is null, paintComponent shows only a
     * grey notice and returns early.
     */
    private WorldProphet worldProphet;
    private boolean paintPlayers = true;
    private boolean paintFlags = true;
    private boolean paintPlayersHistory = false;

    public void setWorldProphet(WorldProphet worldProphet) {
        this.worldProphet = worldProphet;
        repaint();
    }

    public void setPaintPlayers(boolean paintPlayers) {
        this.paintPlayers = paintPlayers;
        repaint();
    }

    public void setPaintFlags(boolean paintFlags) {
        this.paintFlags = paintFlags;
        repaint();
    }

    public void setPaintPlayersHistory(boolean paintPlayersHistory) {
        this.paintPlayersHistory = paintPlayersHistory;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (worldProphet == null) {
            g.setColor(Color.GRAY);
            g.drawString("No prophet.", 10, 20);
            return;
        }
        Box box = worldProphet.getMapBox();
        g.setColor(Color.DARK_GRAY);
        // Width and height are taken as differences of converted corners, so the outline lines up
        // exactly with the points drawn through x and y.
        g.drawRect(x(box, box.getMinX()), y(box, box.getMinY()), x(box, box.getMaxX()) - x(box, box.getMinX()),
                y(box, box.getMaxY()) - y(box, box.getMinY()));
        if (paintPlayersHistory) {
            g.setColor(Color.GRAY);
            for (List<GamerSnapshot> history : worldProphet.getGamersProphet().getGamersHistory().values()) {
                for (GamerSnapshot s : history) {
                    // A 3x3 square centred on the snapshot: it starts one pixel left of and above
                    // the converted point.
                    g.fillRect(x(box, s.getLocation().x) - 1, y(box, s.getLocation().y) - 1, 3, 3);
                }
            }
        }
        if (paintPlayers) {
            for (SimpleGamerInfo gamer : worldProphet.getGamersProphet().getGamers().getMap().values()) {
                paint(g, box, gamer, gamer.isEnemy() ? Color.RED : Color.GREEN);
            }
        }
        if (paintFlags) {
            paint(g, box, worldProphet.getFlagsProphet().getMySimpleFlag(), Color.CYAN);
            paint(g, box, worldProphet.getFlagsProphet().getEnemySimpleFlag(), Color.ORANGE);
        }
    }

    /**
     * Skips an object that is null or has no fuzzy location. For each location the radius grows
     * with its probability, e.g. 0.5 gives 3 + (int)3.5 = 6 pixels, so radii run from 3 to 10.
     * Only a location above 0.5 gets the object's id written beside it.
     */
    private void paint(Graphics g, Box box, ProbhetObjectVisionStatic object, Color color) {
        if (object == null || object.getFuzzyLocation() == null) {
            return;
        }
        g.setColor(color);
        for (Map.Entry<Location, Double> e : object.getFuzzyLocation()) {
            int r = 3 + (int) (7 * e.getValue());
            int px = x(box, e.getKey().x), py = y(box, e.getKey().y);
            g.drawOval(px - r, py - r, 2 * r, 2 * r);
            if (e.getValue() > 0.5) {
                g.drawString(object.getId().getStringId(), px + r, py);
            }
        }
    }

    /**
     * Uses the smaller of the two ratios, so the whole box fits with 20 pixels on each side. For
     * example, a 4000x2000 box in a 440x340 panel gives min(400/4000, 300/2000) = 0.1. The max
     * with 1 keeps a box of zero width or height from dividing by zero.
     */
    private double scale(Box box) {
        double w = Math.max(box.getMaxX() - box.getMinX(), 1), h = Math.max(box.getMaxY() - box.getMinY(), 1);
        return Math.min((getWidth() - 40) / w, (getHeight() - 40) / h);
    }

    /**
     * Example: with scale 0.1, a point 1000 units right of minX lands at 20 + 100 = 120.
     */
    private int x(Box box, double mapX) {
        return 20 + (int) ((mapX - box.getMinX()) * scale(box));
    }

    /**
     * Map Y is not flipped, so a larger map y is drawn lower on the screen.
     */
    private int y(Box box, double mapY) {
        return 20 + (int) ((mapY - box.getMinY()) * scale(box));
    }
}
