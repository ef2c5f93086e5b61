/*
 * MainFrame is the main window. It shows the welcome panel and owns the network, file browse and
 * settings dialogs. The dialogs and Main call its methods to show dialogs, refresh the panel's
 * file and network status, re-enable the panel's buttons, or mark the presentation ready and show
 * the splash screen. When the window is closing, it stops the UDP/TCP servers and the web service
 * server before the application exits.
 */
package sk.ralbeno.fiit.team.gui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

import sk.ralbeno.fiit.team.Main;
import sk.ralbeno.fiit.team.gui.dialogs.FileBrowseDialog;
import sk.ralbeno.fiit.team.gui.dialogs.NetworkDialog;
import sk.ralbeno.fiit.team.gui.dialogs.SettingsDialog;
import sk.ralbeno.fiit.team.gui.panels.WelcomePanel;
import sk.ralbeno.fiit.team.helpers.SplashHelper;
import sk.ralbeno.fiit.team.managers.PresentationManager;
import sk.ralbeno.fiit.team.resources.ResourceBundlerHelper;

public class MainFrame extends JFrame {

	/**
	 * Instancia Main Triedy
	 */
	private Main main;

	/**
	 * Uvodny panel hlavneho okna
	 */
	private WelcomePanel welcomePanel;

	/**
	 * Dialogove okna
	 */
	private NetworkDialog networkDialog = new NetworkDialog(this);
	/**
	 * Field initializers run after the JFrame super constructor but before the constructor body,
	 * so all three dialogs already exist when the welcome panel is created.
	 */
	private FileBrowseDialog fileBrowseDialog = new FileBrowseDialog(this);
	private SettingsDialog settingsDialog = new SettingsDialog(this);

	/**
	 * Konstruktor mainFrame
	 * 
	 * @param main
	 */
	public MainFrame(Main main) {
		// The window title comes from the localized GUI messages.
		super(ResourceBundlerHelper.getGuiMessage("programName"));
		this.main = main;
		this.welcomePanel = new WelcomePanel(this);
		welcomePanel.setAlignmentX(0.5f);
		add(welcomePanel);
		setSize(600, 300);
		setVisible(true);
		// Passing null centres the 600x300 window on the screen. This happens after it has already
		// been made visible.
		setLocationRelativeTo(null);
		// JFrame calls the window listeners before it applies EXIT_ON_CLOSE, so windowClosing
		// below runs before the process exits.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		addWindowListener(new WindowListener() {

			@Override
			public void windowClosed(WindowEvent e) {
			}

			@Override
			public void windowActivated(WindowEvent e) {
			}

			@Override
			public void windowClosing(WindowEvent e) {
				// Network listeners are stopped first and the web service second, both inside the
				// closing event.
				Main.stopTcpUdpServers();
				Main.stopWebserviceServer();
			}

			@Override
			public void windowDeactivated(WindowEvent e) {
			}

			@Override
			public void windowDeiconified(WindowEvent e) {
			}

			@Override
			public void windowIconified(WindowEvent e) {
			}

			@Override
			public void windowOpened(WindowEvent e) {
			}

		});
	}

	public void showFileBrowserDialog() {
		fileBrowseDialog.setVisible(true);
	}

	/**
	 * Called after the file browse dialog closes, so the welcome panel shows the current file
	 * list.
	 */
	public void closedFileBrowserDialog() {
		welcomePanel.refreshFileStatus();
	}

	public void showNetworkDialog() {
		networkDialog.setVisible(true);
	}

	/**
	 * Called after the network dialog closes, so the welcome panel shows the current network
	 * status.
	 */
	public void closedNetworkDialog() {
		welcomePanel.refreshNetworkStatus();
	}

	public void readyForPresentation() {
		// The splash screen is shown first, and then PresentationManager is marked ready.
		SplashHelper.getInstance().showSplash();
		PresentationManager.setPresentationReady(true);
	}

	public void stopPresentation() {
		// Ending a presentation here only re-enables the welcome panel's buttons.
		welcomePanel.enableButtons(true);
	}

	public NetworkDialog getNetworkDialog() {
		return networkDialog;
	}

	public void showSettingsDialog() {
		settingsDialog.setVisible(true);
	}

	public void closeSettingsDialog() {
		// Hides the dialog without disposing it, so the same dialog can be shown again.
		settingsDialog.setVisible(false);
	}

	public WelcomePanel getWelcomePanel() {
		return welcomePanel;
	}

}
