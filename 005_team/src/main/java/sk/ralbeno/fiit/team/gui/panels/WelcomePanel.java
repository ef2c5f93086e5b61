/*
 * Builds the start screen as three numbered steps: choose files, set up the network, start the
 * presentation, with a status label beside the first two. The file and network buttons only ask
 * the MainFrame to open its dialogs. After those dialogs change state, the refreshFileStatus and
 * refreshNetworkStatus methods read the FileManager and NetworkManager singletons, rewrite their
 * label and then re-evaluate whether the start button may be enabled. Starting a presentation
 * disables all three step buttons and hands control to the MainFrame.
 */
package sk.ralbeno.fiit.team.gui.panels;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import sk.ralbeno.fiit.team.files.FileManager;
import sk.ralbeno.fiit.team.gui.MainFrame;
import sk.ralbeno.fiit.team.network.NetworkManager;
import sk.ralbeno.fiit.team.resources.ResourceBundlerHelper;

/**
 * Trieda WelcomePanel je zodpovedná za vykreslenie panelu, kde sú tlačidlá potrebné pre zadanie informácii presentovaného súboru a nastavenie siete.
 * Potom je možné vstúpiť do módu prezentácie.
 *
 */
public class WelcomePanel extends JPanel{

    /**
     * referencia na hlavné okno aplikácie
     */
    private MainFrame mainFrame;

    /**
     * Informovanie o stave nastavenia. 1. rada
     */
    private JLabel lblStatusFile;

    /**
     * Informovanie o stave nastavenia. 2. rada
     */
    private JLabel lblStatusNetwork;

    /**
     * Tlačidlo: začiatok prezentácie
     */
    private JButton btnStartPresentation;

    /**
     * Tlačidlo: zobrazuje dialogové okno na nastavovanie siete
     */
    private JButton btnNetworkSetting;

    /**
     * Tlačidlo: zobrazuje dialogové okno na výber súboru/ov pre prezentovanie
     */
    private JButton btnFileBrowser;

    /**
     * Konštruktor triedy WelcomePanel
     *
     * @param mainFrame hlavné okno aplikácie
     */
    public WelcomePanel (final MainFrame mainFrame){
        this.mainFrame = mainFrame;

        // intPanel must run first, because it sets this panel's GridBagLayout; the settings button
        // added afterwards is placed with default GridBagConstraints.
        intPanel();

        // Tlacidlo na nastavenia
        JButton btnSettings = new JButton(ResourceBundlerHelper.getGuiMessage("settings"));
        btnSettings.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                mainFrame.showSettingsDialog();
            }
        });
        this.add(btnSettings);
    }

    /**
     * Metoda, ktora vykresli GUI pre hlavne okno.
     */
    private void intPanel() {
        JPanel jPanel1 = new JPanel();

        btnFileBrowser = new JButton();
        lblStatusFile = new JLabel();

        JPanel jPanel2 = new JPanel();

        btnNetworkSetting = new JButton();
        lblStatusNetwork = new JLabel();
        // The step buttons and status labels are kept in fields so the refresh methods and
        // enableButtons can change them after construction.
        btnStartPresentation = new JButton();

        setPreferredSize(new Dimension(386, 175));
        setLayout(new GridBagLayout());

        // One row with any number of columns and a 10 px horizontal gap, so the button and its
        // status label sit side by side.
        jPanel1.setLayout(new GridLayout(1, 0, 10, 0));

        btnFileBrowser.setText(ResourceBundlerHelper.getGuiMessage("step.1.choose.files"));
        btnFileBrowser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mainFrame.showFileBrowserDialog();
            }
        });
        jPanel1.add(btnFileBrowser);

        // The label is HTML so that only the "not set" part is shown in red.
        lblStatusFile.setText("<html>"+ResourceBundlerHelper.getGuiMessage("status")+" <font color=red>"+ResourceBundlerHelper.getGuiMessage("not.set")+"</font>"+"</html>");
        jPanel1.add(lblStatusFile);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Internal padding widens the first row; the network row below uses no padding and is
        // pushed down by a 12 px top inset instead.
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(jPanel1, gridBagConstraints);

        jPanel2.setLayout(new GridLayout(1, 0, 10, 0));

        btnNetworkSetting.setText(ResourceBundlerHelper.getGuiMessage("step.2.network.settings"));
        btnNetworkSetting.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mainFrame.showNetworkDialog();
            }
        });
        jPanel2.add(btnNetworkSetting);

        lblStatusNetwork.setText("<html>"+ResourceBundlerHelper.getGuiMessage("status")+" <font color=red>"+ResourceBundlerHelper.getGuiMessage("not.set")+"</font>"+"</html>");
        jPanel2.add(lblStatusNetwork);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        add(jPanel2, gridBagConstraints);

        btnStartPresentation.setText(ResourceBundlerHelper.getGuiMessage("step.3.start.presentation"));
        // Start stays disabled until refreshPresentationStatus sees both files and a master;
        // nothing in the constructor calls it, so the initial state is set here.
        btnStartPresentation.setEnabled(false);
        btnStartPresentation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disables file, network and start buttons so the setup cannot change while the
                // MainFrame prepares the presentation.
                enableButtons(false);
                mainFrame.readyForPresentation();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Spans two grid columns, and the 194 px horizontal padding makes the start button wider
        // than the step rows above it.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 194;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(43, 12, 12, 12);
        add(btnStartPresentation, gridBagConstraints);
    }

    /**
     * Metoda, ktora aktualizuje stav Ready o spravne vlozenych suboroch.
     */
    public void refreshFileStatus() {
        // The red "not set" text is restored whenever the file list becomes empty again, so this
        // method also handles files being removed.
        if (FileManager.getInstance().isFilesEmpty()) {
            lblStatusFile.setText("<html>" + ResourceBundlerHelper.getGuiMessage("status") + " <font color=red> " + ResourceBundlerHelper.getGuiMessage("not.set") + "</font>" + "</html>");
        } else {
            // The text shows the number of chosen files, for example 3 followed by the localized
            // "file(s) selected" message.
            lblStatusFile.setText("<html>" + ResourceBundlerHelper.getGuiMessage("status") + FileManager.getInstance().getFiles().size() + " " + ResourceBundlerHelper.getGuiMessage("file.s.selected"));
        }

        // Each status refresh ends by re-evaluating the start button, so callers need not call
        // refreshPresentationStatus themselves.
        this.refreshPresentationStatus();
    }

    /**
     * Metoda, ktora aktualizuje stav Ready o nastaveni siete.
     */
    public void refreshNetworkStatus() {
        if (NetworkManager.getInstance().isMasterSet()) {
            lblStatusNetwork.setText("<html>" + ResourceBundlerHelper.getGuiMessage("status") + "<font color=green> " + ResourceBundlerHelper.getGuiMessage("master.is.set") + "</font></html>");
        } else {
            lblStatusNetwork.setText("<html>" + ResourceBundlerHelper.getGuiMessage("status") + " <font color=red> " + ResourceBundlerHelper.getGuiMessage("not.set") + "</font>" + "</html>");
        }

        this.refreshPresentationStatus();
    }

    /**
     * Metoda povoli tlačidlo START, ak su nastavene subory aj siet
     */
    private void refreshPresentationStatus(){
        // Both conditions are required: with 3 files chosen but no master set, the button stays
        // disabled; once the master is set too, it becomes enabled.
        if (!FileManager.getInstance().isFilesEmpty() && NetworkManager.getInstance().isMasterSet()) {
            btnStartPresentation.setEnabled(true);
        } else {
            btnStartPresentation.setEnabled(false);
        }
    }

    /**
     * Metoda nastavujúce všetky z troch tlačidiel povolené alebo nepovolené.
     *
     * @param enabled povolené/nepovolené tlačidlá
     */
    public void enableButtons(boolean enabled) {
        // Sets all three buttons directly to the given value, without checking the file or network
        // state that refreshPresentationStatus uses.
        this.btnStartPresentation.setEnabled(enabled);
        this.btnFileBrowser.setEnabled(enabled);
        this.btnNetworkSetting.setEnabled(enabled);
    }

}
