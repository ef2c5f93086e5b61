/*
 * A modal network settings dialog with three areas: a password row at the top, a search toggle
 * with a progress bar, and a table of found clients with buttons beside it. The dialog registers
 * itself with NetworkManager as the new-client listener, so every reported client is appended as a
 * table row. The search toggle switches NetworkManager's acceptance of new users and starts or
 * stops the servers through Main; while searching, the password cannot be changed. The side
 * buttons mark the selected client as master, ban it, or move its row. A custom renderer draws the
 * master icon from the Klient stored in each row.
 */
package sk.ralbeno.fiit.team.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.Main;
import sk.ralbeno.fiit.team.events.NewClientEvent;
import sk.ralbeno.fiit.team.events.NewClientEventListener;
import sk.ralbeno.fiit.team.exceptions.AuthorizationException;
import sk.ralbeno.fiit.team.gui.MainFrame;
import sk.ralbeno.fiit.team.helpers.ImageHelper;
import sk.ralbeno.fiit.team.network.Klient;
import sk.ralbeno.fiit.team.network.NetworkManager;
import sk.ralbeno.fiit.team.resources.ResourceBundlerHelper;

public class NetworkDialog extends JDialog implements NewClientEventListener {

	private static Logger logg = Logger.getLogger(NetworkDialog.class);
	private MainFrame mainFrame;
	private JButton btnPasswdOk;
	private DefaultTableModel tableModel;
	private JTable najdenyKlientiTable;
	/**
	 * Loaded once for the class and shared by every renderer call.
	 */
	private static ImageIcon ikonaMasterSelected = ImageHelper.loadImageFromJar("/sk/ralbeno/fiit/team/resources/selected.png");
	private TableRowSorter<DefaultTableModel> sorter;
        private JButton btnMoveUp;
        private JButton btnMoveDown;


	public NetworkDialog(MainFrame mainFrame) {
		super(mainFrame, ResourceBundlerHelper.getGuiMessage("network.settings"), true);
		this.mainFrame = mainFrame;
		initGui();
		pack();
		setLocationRelativeTo(mainFrame);
		// The listener list is cleared before this dialog adds itself, so new-client events are
		// delivered to the listeners registered after that point.
		NetworkManager.getInstance().clearListeners();
		NetworkManager.getInstance().addNewClientEventListener(this);
	}

	private void initGui() {
		setLayout(new BorderLayout());

		// The password panel is built first; it assigns btnPasswdOk, which the search toggle's
		// listener enables and disables.
		createPasswordPanel();
		createSearchPanel();

		JButton btnClose = new JButton(ResourceBundlerHelper.getGuiMessage("close"));
		btnClose.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// MainFrame is notified before the dialog is hidden.
				mainFrame.closedNetworkDialog();
				setVisible(false);
			}
		});
		add(btnClose, BorderLayout.SOUTH);
	}

        /**
         * Create panel for control client searching (server), buttons for control
         * founded clients etc.
         */
	private void createSearchPanel() {
		final JPanel searchPanel = new JPanel();
		searchPanel.setLayout(new BorderLayout());

        //panel with search button and progressbar
		JPanel progressPanel = new JPanel(new BorderLayout());
        //search button
		final JToggleButton btnSearch = new JToggleButton(ResourceBundlerHelper.getGuiMessage("start.searching.for.clients"));
		progressPanel.add(btnSearch, BorderLayout.NORTH);
		final JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(false);
		progressPanel.add(progressBar, BorderLayout.CENTER);
        //set onclick listener for search button
		btnSearch.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// If this throws AuthorizationException, none of the following UI changes or
					// server calls happen.
					NetworkManager.getInstance().setAcceptNewUsers(btnSearch.isSelected());
					progressBar.setIndeterminate(btnSearch.isSelected());
					// The password OK button is usable only while not searching.
					btnPasswdOk.setEnabled(!btnSearch.isSelected());
					if (btnSearch.isSelected()) {
						btnSearch.setText(ResourceBundlerHelper.getGuiMessage("stop.searching.for.clients"));
						// Starting only calls startUdpTcpServers, while stopping calls both
						// stopTcpUdpServers and stopWebserviceServer.
						Main.startUdpTcpServers();
					} else {
						btnSearch.setText(ResourceBundlerHelper.getGuiMessage("start.searching.for.clients"));
						Main.stopTcpUdpServers();
						Main.stopWebserviceServer();
					}
				} catch (AuthorizationException e1) {
					// Undoes the toggle so that its pressed state matches the acceptance state,
					// which was not changed.
					btnSearch.setSelected(!btnSearch.isSelected());
					JOptionPane.showMessageDialog(NetworkDialog.this, e1.getMessage(), ResourceBundlerHelper.getErrorMessage("error"), JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		searchPanel.add(progressPanel, BorderLayout.NORTH);

        //panel with founded clients list and buttons for control
		JPanel najdenyPanel = new JPanel();
		najdenyKlientiTable = new JTable();
		najdenyKlientiTable.setShowVerticalLines(false);
        //table model for table listed founded clients (users)
		tableModel = new DefaultTableModel() {

			// Column 0 holds only a placeholder for the master icon, and column 1 holds the Klient
			// object itself; canEdit makes both columns read-only.
			Class[] types = new Class[]{Object.class, String.class};
			boolean[] canEdit = new boolean[]{false, false};

			@Override
			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		};
		tableModel.addColumn(ResourceBundlerHelper.getGuiMessage("master"));
		tableModel.addColumn(ResourceBundlerHelper.getGuiMessage("client.name"));
		tableModel.setRowCount(0);
		najdenyKlientiTable.setModel(tableModel);
		// Column 0 ignores its stored value; ImageRenderer draws it from the row's Klient.
		najdenyKlientiTable.getColumnModel().getColumn(0).setCellRenderer(new ImageRenderer());
		najdenyKlientiTable.setSize(najdenyKlientiTable.getWidth(), najdenyKlientiTable.getHeight() / 2);

		JScrollPane tableScrollPane = new JScrollPane(najdenyKlientiTable);
		najdenyKlientiTable.setFillsViewportHeight(true);
		najdenyKlientiTable.setRowSelectionAllowed(true);
		najdenyKlientiTable.setCellSelectionEnabled(false);
		// Single selection ensures that getSelectedRow names the one client that the master, ban
		// and move buttons act on.
		najdenyKlientiTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		searchPanel.add(tableScrollPane, BorderLayout.CENTER);

		najdenyPanel.add(searchPanel, BorderLayout.CENTER);

        //creaded buttons for control founded clients
		JPanel panelButtons = new JPanel();
		panelButtons.setLayout(new BorderLayout(10, 10));
        //button for set selected client as master
		JButton btnMaster = new JButton(ResourceBundlerHelper.getGuiMessage("set.as.master"));
		btnMaster.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// getSlelectedKlient gives null when no row is selected, and that value is passed
				// on unchanged. The repaint makes the renderer reread every row's master flag.
				NetworkManager.getInstance().setMaster(getSlelectedKlient());
				najdenyKlientiTable.repaint();
			}
		});
		btnMaster.setAlignmentY(Component.TOP_ALIGNMENT);
		panelButtons.add(btnMaster, BorderLayout.NORTH);
        //button for ban selected client
		JButton btnBanUser = new JButton(ResourceBundlerHelper.getGuiMessage("ban.user"));
		btnBanUser.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (najdenyKlientiTable.getSelectedRow() < 0) {
					return;
				}
				int n = JOptionPane.showConfirmDialog(
						NetworkDialog.this,
						ResourceBundlerHelper.getGuiMessage("this.user.will.be.banned.do.you.want.to.continue"),
						ResourceBundlerHelper.getGuiMessage("ban.user"),
						JOptionPane.YES_NO_OPTION);

				if (n == JOptionPane.YES_OPTION) { //potvrdil konfirm dialog
					// A banned master first loses the role, both on the Klient and in
					// NetworkManager, before being added to the banned users.
					if (getSlelectedKlient().isMaster()) {
						getSlelectedKlient().setMaster(false);
						NetworkManager.getInstance().setMaster(null);
					}
					NetworkManager.getInstance().addBannedUser(getSlelectedKlient());
					// The row is removed by the current selection index, and then the welcome
					// panel refreshes its network status.
					tableModel.removeRow(najdenyKlientiTable.getSelectedRow());
					mainFrame.getWelcomePanel().refreshNetworkStatus();
					najdenyKlientiTable.repaint();
				}
			}
		});
		najdenyKlientiTable.setRowSelectionAllowed(true);
		najdenyKlientiTable.setColumnSelectionAllowed(false);
                //add panel with ban button to other buttons on right side
		panelButtons.add(btnBanUser, BorderLayout.SOUTH);
                
                //create buttons for change selected item (in table) order
                btnMoveDown = new JButton();
                btnMoveUp = new JButton();
                //set icon for button to move selected item up in table
                btnMoveUp.setIcon(ImageHelper.loadImageFromJar("/sk/ralbeno/fiit/team/resources/up.png"));
                btnMoveUp.setFocusPainted(false);                
                btnMoveUp.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if(najdenyKlientiTable.getSelectedRowCount()==0) return;
                        try {
                            int selected = najdenyKlientiTable.getSelectedRow();
                            // Moves one row to the slot above and then reselects it. Example: row
                            // 2 goes to 1 and row 1 is selected. For row 0 the target -1 is
                            // outside the table, and the resulting IndexOutOfBoundsException is
                            // caught, leaving the table unchanged.
                            tableModel.moveRow(selected,selected,selected-1);
                            najdenyKlientiTable.setRowSelectionInterval(selected-1, selected-1);
                        } catch (IndexOutOfBoundsException ex) {
                            return;
                        }
                    }
                });

                //set icon for button to move selected item down in table
                btnMoveDown.setIcon(ImageHelper.loadImageFromJar("/sk/ralbeno/fiit/team/resources/down.png"));
                btnMoveDown.setFocusPainted(false);
                btnMoveDown.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        if(najdenyKlientiTable.getSelectedRowCount()==0) return;
                        try {
                            int selected = najdenyKlientiTable.getSelectedRow();
                            // The mirror of moving up: row 2 goes to 3. On the last row the target
                            // equals the row count, so the move throws and is ignored.
                            tableModel.moveRow(selected,selected,selected+1);
                            najdenyKlientiTable.setRowSelectionInterval(selected+1, selected+1);
                        } catch (IndexOutOfBoundsException ex) {
                            return;
                        }
                    }
                });

                //create panel to sue buttons with GridLayout, two rows, one column
                //than it can be easily add to other panel with buttons on right side of dialog
                JPanel upDownPanel = new JPanel(new GridLayout(2,1));
                panelButtons.add(upDownPanel, BorderLayout.CENTER);
                
                //add buttons to panel for up/down buttons
                upDownPanel.add(btnMoveUp);
                upDownPanel.add(btnMoveDown);
                //add all panels/buttons to dialog
		najdenyPanel.add(panelButtons, BorderLayout.EAST);

		add(najdenyPanel, BorderLayout.CENTER);
	}

	private Klient getSlelectedKlient() {
		// With no selection it returns null instead of letting tableModel fail on row -1.
		if (najdenyKlientiTable.getSelectedRow() < 0) {
			return null;
		}
		// No row sorter is installed on the table, so the selected view row is used directly as
		// the model row, and column 1 holds the Klient.
		return (Klient) tableModel.getValueAt(najdenyKlientiTable.getSelectedRow(), 1);
	}

	public void addNajdenyKlient(Klient klient, boolean master) {
		// Column 0 is left null because the renderer reads the master flag from the Klient; the
		// master argument is not stored.
		tableModel.addRow(new Object[]{null, klient});
	}

	public void removeNajdenyKlient(Klient klient) {
		// A leaving master first gives up the role, both on the Klient and in NetworkManager.
		if (klient.isMaster()) {
			klient.setMaster(false);
			NetworkManager.getInstance().setMaster(null);
		}
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			Klient k = (Klient) tableModel.getValueAt(i, 1);
			// Rows are matched with equals, and only the first matching row is removed.
			if (k.equals(klient)) {
				tableModel.removeRow(i);
				return;
			}
		}
	}

	private void createPasswordPanel() {
		JLabel lblHeslo = new JLabel(ResourceBundlerHelper.getGuiMessage("password"));
		final JPasswordField txtHeslo = new JPasswordField(20);
		lblHeslo.setLabelFor(txtHeslo);

		JPanel panelHeslo = new JPanel();
		panelHeslo.add(lblHeslo);
		panelHeslo.add(txtHeslo);

		try {
			// If no password has been set, a built-in default is set before the field is filled.
			// An AuthorizationException here is printed and the panel is still built.
			if (!NetworkManager.getInstance().isPasswordSet()) {
				NetworkManager.getInstance().setHeslo("hesloheslo".toCharArray());
			}
		} catch (AuthorizationException e) {
			e.printStackTrace();
		}
		// The field opens showing the password that NetworkManager currently holds.
		txtHeslo.setText(NetworkManager.getInstance().getHeslo());

		btnPasswdOk = new JButton(ResourceBundlerHelper.getGuiMessage("ok"));
		btnPasswdOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				try {
					// A false result from setHeslo is reported to the user as an empty password.
					if (NetworkManager.getInstance().setHeslo(txtHeslo.getPassword())) {
						JOptionPane.showMessageDialog(NetworkDialog.this, ResourceBundlerHelper.getGuiMessage("password.was.sucessfully.set"));
					} else {
						JOptionPane.showMessageDialog(NetworkDialog.this,
								ResourceBundlerHelper.getErrorMessage("password.must.not.be.empty"),
								ResourceBundlerHelper.getErrorMessage("error"), JOptionPane.ERROR_MESSAGE);
					}

				} catch (AuthorizationException e1) {
					JOptionPane.showMessageDialog(NetworkDialog.this, e1.getMessage(), "Authorisation error", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		btnPasswdOk.setAlignmentX(Component.LEFT_ALIGNMENT);
		panelHeslo.add(btnPasswdOk);

		add(panelHeslo, BorderLayout.NORTH);
	}

	public void newClientEventOccurred(NewClientEvent event) {
		// Each reported client becomes a new row at the end of the table.
		addNajdenyKlient(event.getNovy(), event.isMaster());
	}

	/**
	 * The cell value is ignored: the icon shows whether the Klient in column 1 of the same row is
	 * master. One JLabel is reused for every cell, so only its icon changes between rows.
	 */
	class ImageRenderer extends DefaultTableCellRenderer {

		JLabel lbl = new JLabel();

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {


			if (((Klient) najdenyKlientiTable.getValueAt(row, 1)).isMaster()) {
				lbl.setIcon(ikonaMasterSelected);
			} else {
				lbl.setIcon(null);
			}

			return lbl;
		}
	}
}
