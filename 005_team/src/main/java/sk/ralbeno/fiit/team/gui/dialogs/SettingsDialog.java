package sk.ralbeno.fiit.team.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

import sk.ralbeno.fiit.team.Settings;
import sk.ralbeno.fiit.team.gui.MainFrame;
import sk.ralbeno.fiit.team.resources.ResourceBundlerHelper;

/**
 * Trieda SettingsDialog je zodpovedna za vykreslenie dialogoveho okna, v ktorom je mozne upravit nastavenia aplikacie.
 *
 */
public class SettingsDialog extends JDialog {

    /**
     * nahlad na farbu pozadia
     */
    private ColorPreviewIcon colorPreviewIcon = new SettingsDialog.ColorPreviewIcon(Color.BLACK);

    /**
     * tlačidlo, ktoré po kliknutí vyvolá komponent pre výber pozadia
     */
    private JButton btnColorSet;

    /**
     * obrázok pozadia
     */
    private File splashImage;

    /**
     * prepínač zobrazovania pozadia
     */
    private JRadioButton radioBlank;

    /**
     * prepínač zobrazovania pozadia
     */
    private JRadioButton radioImage;

    /**
     * ikona náhľadu na farbu
     */
    private JLabel lblColorPreview;

    /**
     * spinner pre výber čislo obrazovky
     */
    private JSpinner spinnerScreenNumber;

    /**
     * Konstruktor
     *
     * @param mainFrame hlavné okno aplikácie
     */
    public SettingsDialog(final MainFrame mainFrame){
        super(mainFrame, ResourceBundlerHelper.getGuiMessage("settings"));
        this.setLayout(new BorderLayout());

        initGui();

        // zatvarajuce tlacidlo
        JButton btnClose = new JButton(ResourceBundlerHelper.getGuiMessage("close"));
        btnClose.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {

                // ulozenie nastaveni nastavenie pozadia
                if(radioBlank.isSelected()) {
                    // solid color
                    Settings.getInstance().setSplashSolidColor(colorPreviewIcon.color);
                    Settings.getInstance().setSplashImage(null);
                } else { // image
                    Settings.getInstance().setSplashSolidColor(null);
                    Settings.getInstance().setSplashImage(splashImage);
                }
                // The spinner model holds Double values, so the cast must match the model built in
                // initGui. The spinner shows screens from 1, but the stored index starts at 0:
                // choosing 2 stores 1.
                Settings.getInstance().setCisloObrazovky(((Double)spinnerScreenNumber.getValue()).intValue()-1);

                // zatvorenie okna
                mainFrame.closeSettingsDialog();
            }
        });
        this.add(btnClose, BorderLayout.SOUTH);

        // nastavenie velkosti
        this.setSize(300, 300);
        // This runs after setSize, so centring over the main frame uses the final 300 by 300 size.
        this.setLocationRelativeTo(mainFrame);
    }

    /**
     * Metoda vytvori obsah nastavenia
     */
    private void initGui(){
        JTabbedPane tabbedPane = new JTabbedPane();

        // tab obrazovka
        JPanel panelScreen = new JPanel();

        // spinner s cislom obrazovky
        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] screenDevices = environment.getScreenDevices();
        JLabel lblCapture = new JLabel(ResourceBundlerHelper.getGuiMessage("screen.number"));
        // The bounds are doubles, so getValue() returns a Double, which the close handler relies
        // on. The maximum is the number of screens, so with one screen the only choice is 1.
        spinnerScreenNumber = new JSpinner(new SpinnerNumberModel(1.0, 1.0, screenDevices.length, 1.0));

        panelScreen.add(lblCapture);
        panelScreen.add(spinnerScreenNumber);
        tabbedPane.addTab(ResourceBundlerHelper.getGuiMessage("capture.screen"), panelScreen);

        // tab splash
        JPanel panelSplash = new JPanel();
        panelSplash.setLayout(new GridLayout(2, 1));

        // solid color
        JPanel panelSolid = new JPanel();
        panelSolid.setLayout(new BoxLayout(panelSolid, BoxLayout.LINE_AXIS));
        ButtonGroup buttonGroup = new ButtonGroup();
        radioBlank = new JRadioButton(ResourceBundlerHelper.getGuiMessage("solid.color"), true);
        btnColorSet = new JButton("...");
        lblColorPreview = new JLabel(colorPreviewIcon);

        radioBlank.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                btnColorSet.setEnabled(radioBlank.isSelected());
                lblColorPreview.setEnabled(radioBlank.isSelected());
            }
        });
        btnColorSet.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Color newColor = JColorChooser.showDialog(SettingsDialog.this, ResourceBundlerHelper.getGuiMessage("solid.color"), colorPreviewIcon.color);
                // A null result means the chooser was cancelled, so the current colour is kept.
                if (newColor == null) return;
                changeColorPreview(newColor);
            }
        });

        panelSolid.add(radioBlank);
        panelSolid.add(btnColorSet);
        panelSolid.add(lblColorPreview);

        // image
        JPanel panelImage = new JPanel();
        panelImage.setLayout(new BoxLayout(panelImage, BoxLayout.LINE_AXIS));
        radioImage = new JRadioButton(ResourceBundlerHelper.getGuiMessage("custom.image"));
        // This reuses the listener added to radioBlank above, so it must stay registered first.
        // That listener reads radioBlank's state, so selecting the image option disables the
        // colour button and preview.
        radioImage.addActionListener(radioBlank.getActionListeners()[0]);
        panelImage.add(radioImage);
        JButton btnImage = new JButton(ResourceBundlerHelper.getGuiMessage("browse"));
        btnImage.addActionListener(new ActionListener(){
            public void actionPerformed(final ActionEvent e) {
                JFileChooser fc = new JFileChooser(".");
                int returnVal = fc.showOpenDialog(SettingsDialog.this);

                // Only an approved choice replaces the file, so cancelling keeps the earlier
                // selection.
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    splashImage = fc.getSelectedFile();
                }
            }
        });
        panelImage.add(btnImage);

        // zlozenie dohromady
        panelSplash.add(panelSolid);
        panelSplash.add(panelImage);
        // The group keeps the two options exclusive. radioBlank starts selected, which matches the
        // colour controls starting enabled.
        buttonGroup.add(radioBlank);
        buttonGroup.add(radioImage);

        tabbedPane.addTab(ResourceBundlerHelper.getGuiMessage("splash"), panelSplash);

        // vlozenie na dialog
        this.add(tabbedPane, BorderLayout.CENTER);
    }

    /**
     * Metoda nastavi farbu nahlada
     *
     * @param color farba
     */
    public void changeColorPreview(Color color){
        // Does nothing until initGui has built the colour controls.
        if(btnColorSet == null) return;
        // A new icon replaces the old one, and the close handler reads colorPreviewIcon.color, so
        // the colour shown here is the one saved.
        colorPreviewIcon = new SettingsDialog.ColorPreviewIcon(color);
        lblColorPreview.setIcon(colorPreviewIcon);
    }

    /**
     * Trieda ColorPreviewIcon reprezentuje ikonu nahlada na farbu.
     */
    class ColorPreviewIcon implements Icon {

        /**
         * Farba.
         */
        private Color color;

        /**
         * Konstruktor.
         *
         * @param color farba
         */
        ColorPreviewIcon(Color color){
            this.color = color;
        }

        /**
         * Metoda implementuje metódu z rozhrania Icon, cez ktorú získa výšku ikony
         *
         * @return výška
         */
        @Override
        public int getIconHeight() {
            // The preview is a fixed 20 by 20 pixel square.
            return 20;
        }

        /**
         * Metoda implementuje metódu z rozhrania Icon, cez ktorú získa šírku ikony
         *
         * @return Šírka
         */
        @Override
        public int getIconWidth() {
            return 20;
        }

        /**
         * Metoda vykreslí farebný obdĺžnik
         *
         * @param c komponent
         * @param g grafická komponent
         * @param x x-ová súradnica
         * @param y y-ová súradnica
         */
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(color);
            g.fillRect(0, 0, getIconWidth(), getIconHeight());
        }
    }
}
