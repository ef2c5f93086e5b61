/*
 * Main builds the main window and keeps the single application object in a static field, so GUI
 * code can reach it through getInstance. Its instance methods pass GUI updates to MainFrame:
 * re-enabling the buttons, dropping a found client from the network dialog, or ending a
 * presentation and showing the splash screen. Its static helpers start and stop the UDP and TCP
 * listeners through ConnectionManager and stop the web service server.
 */
package sk.ralbeno.fiit.team;

import java.io.IOException;
import java.net.SocketException;

import javax.swing.JOptionPane;

import sk.ralbeno.fiit.team.gui.MainFrame;
import sk.ralbeno.fiit.team.helpers.SplashHelper;
import sk.ralbeno.fiit.team.network.ConnectionManager;
import sk.ralbeno.fiit.team.network.Klient;
import sk.ralbeno.fiit.team.resources.ResourceBundlerHelper;
import sk.ralbeno.fiit.team.webservice.WebServiceServer;

/**
 * Hlavna trieda aplikacie
 */
public class Main {

	private MainFrame mainFrame;

	/**
	 * Stays null until main has finished the constructor, so getInstance returns null for code
	 * that runs while MainFrame is being built.
	 */
	private static Main INSTANCE;

	/**
	 * Konstruktor, ktory vytvori GUI
	 */
	public Main() {
		mainFrame = new MainFrame(this);
	}

	/**
	 * 
	 * @return instancia Main
	 */
	public static Main getInstance() {
		return INSTANCE;
	}

	/**
	 * Metoda ktora odznaci v GUI, ze je mozne pustit prezentaciu
	 */
	public void enableButtons() {
		mainFrame.stopPresentation();
	}

	/**
	 * Metoda ktora zrusi klienta z najdenych klientov v sietovom dialogu
	 * 
	 * @param master
	 */
	public void removeKlient(Klient klient) {
		mainFrame.getNetworkDialog().removeNajdenyKlient(klient);
		// Refreshes the welcome panel after the removal so its network status counts the client as
		// gone.
		mainFrame.getWelcomePanel().refreshNetworkStatus();
	}

	public void stopPresentation() {
		mainFrame.stopPresentation();
		// Buttons are re-enabled first and then the splash screen is shown again.
		SplashHelper.getInstance().showSplash();
	}

	public static void main(String[] args) {
		INSTANCE = new Main();
	}

	public static void startUdpTcpServers() {
		try {
			// UDP starts before TCP, so if startUDP throws, TCP is never started. Either failure
			// only shows an error dialog and is not rethrown, so the caller carries on.
			ConnectionManager.getInstance().startUDP();
			ConnectionManager.getInstance().startTcp();
		} catch (SocketException e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), ResourceBundlerHelper.getErrorMessage("connection.error"),
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), ResourceBundlerHelper.getErrorMessage("connection.error"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	public static void stopTcpUdpServers() {
		// The stop calls catch nothing, so an exception from koniecUDP skips koniecTcp.
		ConnectionManager.getInstance().koniecUDP();
		ConnectionManager.getInstance().koniecTcp();
	}

	public static void stopWebserviceServer() {
		WebServiceServer.stopWebServiceServer();
	}

}
