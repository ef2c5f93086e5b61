/*
 * Base dialog that applies the system look and feel and then builds a vertical split pane with a
 * read-only help text pane on top and a main area below. The main area stacks a content panel
 * above a row of Cancel and OK buttons. The content panel, help text and buttons are protected and
 * have no listeners here, so subclasses fill contentPanel, set helpText and wire the buttons
 * themselves.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class GenexDialog extends JDialog {
	private static final long serialVersionUID = 4738907483755683870L;
	private JSplitPane jSplitPane1;
	protected JPanel mainPanel;
	private JPanel jPanelButtons;
	protected JButton butCancel;
	private JPanel jPanelContentButtons;
	protected JPanel contentPanel;
	protected JButton butOk;
	protected JTextPane helpText;
	private JPanel helpPanel;
	
	
	
	public GenexDialog(JFrame frame) {
		super(frame);
		try
		{
			// UIManager.setLookAndFeel changes the look and feel for the whole application, and it
			// runs before initGUI so this dialog's components are created with it. Any failure is
			// printed and the default look and feel stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		initGUI();
	}
	
	private void initGUI() {
		try {
			this.setPreferredSize(new java.awt.Dimension(396, 558));
			{
				jSplitPane1 = new JSplitPane();
				getContentPane().add(jSplitPane1, BorderLayout.CENTER);
				jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
				// The preferred heights of the help panel (100) and the main panel (400) set the
				// starting position of the split divider. The user can then drag it; the help text
				// keeps a minimum height of 50.
				jSplitPane1.setPreferredSize(new java.awt.Dimension(206, 600));
				{
					helpPanel = new JPanel();
					BorderLayout helpPanelLayout = new BorderLayout();
					helpPanel.setLayout(helpPanelLayout);
					jSplitPane1.add(helpPanel, JSplitPane.TOP);
					helpPanel.setPreferredSize(new java.awt.Dimension(6, 100));
					{
						helpText = new JTextPane();
						helpPanel.add(helpText, BorderLayout.CENTER);
						helpText.setText("Pomocn\u00fd text neexistuje");
						helpText.setEditable(false);
						helpText.setBackground(new java.awt.Color(255,255,255));
						helpText.setForeground(new java.awt.Color(0,0,0));
						helpText.setMinimumSize(new java.awt.Dimension(6, 50));
						helpText.setPreferredSize(new java.awt.Dimension(6, 100));
					}
				}
				{
					mainPanel = new JPanel();
					BorderLayout mainPanelLayout = new BorderLayout();
					mainPanel.setLayout(mainPanelLayout);
					jSplitPane1.add(mainPanel, JSplitPane.BOTTOM);
					mainPanel.setPreferredSize(new java.awt.Dimension(10, 400));
					{
						jPanelContentButtons = new JPanel();
						// The Y_AXIS BoxLayout stacks the content panel above the button row. The
						// button row's maximum height of 50 keeps it from taking the extra
						// vertical space, which goes to the content panel.
						BoxLayout jPanelContentButtonsLayout = new BoxLayout(jPanelContentButtons, javax.swing.BoxLayout.Y_AXIS);
						jPanelContentButtons.setLayout(jPanelContentButtonsLayout);
						mainPanel.add(jPanelContentButtons, BorderLayout.CENTER);
						{
							contentPanel = new JPanel();
							jPanelContentButtons.add(contentPanel);
							BorderLayout contentPanelLayout = new BorderLayout();
							contentPanel.setLayout(contentPanelLayout);
							contentPanel.setPreferredSize(new java.awt.Dimension(382, 373));
						}
						{
							jPanelButtons = new JPanel();
							jPanelContentButtons.add(jPanelButtons);
							FlowLayout jPanelButtonsLayout = new FlowLayout();
							jPanelButtons.setLayout(jPanelButtonsLayout);
							jPanelButtons.setMaximumSize(new java.awt.Dimension(32767, 50));
							{
								butCancel = new JButton();
								// Cancel is added before OK, so the FlowLayout places it on the
								// left of OK.
								jPanelButtons.add(butCancel);
								butCancel.setText("Cancel");
								butCancel.setMaximumSize(new java.awt.Dimension(14, 30));
								butCancel.setHorizontalAlignment(SwingConstants.RIGHT);
							}
							{
								butOk = new JButton();
								butOk.setLayout(null);
								jPanelButtons.add(butOk);
								butOk.setText("OK");
								butOk.setMaximumSize(new java.awt.Dimension(14, 30));
								butOk.setHorizontalAlignment(SwingConstants.RIGHT);
							}
						}
					}
				}
			}
			this.setSize(396, 558);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
