/*
 * Builds and runs the main window of a question-bank editor: a category tree on the left, a table
 * with the chosen category's subcategories and questions, a pane showing question text, a toolbar
 * and a menu bar. Selecting a tree node points the table model at that node's Category and records
 * the node in lastSel and lastSelNode, which new category, new question, paste and delete then use
 * as their target. Every button and menu item reports to actionPerformed, which dispatches by
 * command string, so a button's command must equal the text of the matching menu item. copy fills
 * the clipboard fields and paste reads them, so paste depends on an earlier copy.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import sk.ralbeno.fiit.foo07.genex.common.BooleanString;
import sk.ralbeno.fiit.foo07.genex.common.Category;
import sk.ralbeno.fiit.foo07.genex.common.Question;
import sk.ralbeno.fiit.foo07.genex.common.ResourceHelper;
import sk.ralbeno.fiit.foo07.genex.common.TableItem;

/**
 * The frame is its own listener for tree selection, table row selection, table mouse clicks and
 * all button and menu actions, so all user input arrives in the handler methods below.
 */
public class GenexGUI extends javax.swing.JFrame implements
		TreeSelectionListener, MouseListener, ListSelectionListener,
		ActionListener
{
	private static final long serialVersionUID = 561717294132386024L;
	/**
	 * Table model built over the root category. valueChanged, search and the editing actions swap
	 * or refresh the category it shows.
	 */
	private GenexTableModel myModel;
	/**
	 * Holds both the root tree node and the root Category, so the JTree and the table model start
	 * from the same data.
	 */
	private TreeData treeData = new TreeData();
	/**
	 * Path of the last tree selection. mouseClicked extends it by one child to open a subcategory.
	 */
	private TreePath lastSel;
	/**
	 * Tree node that new categories, new questions and pasted items go into. It starts at the root
	 * and changes only on tree selection, so it stays put while search results are on screen.
	 */
	private DefaultMutableTreeNode lastSelNode;

	public static void main(String[] args)
	{
		// Building the frame inside invokeLater keeps all Swing work on the event dispatch thread.
		// Passing null to setLocationRelativeTo centres the window on the screen.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				GenexGUI inst = new GenexGUI();
				inst.setLocationRelativeTo(null);
				inst.setVisible(true);
			}
		});
	}

	public GenexGUI()
	{
		// The order is required: initGUI installs myModel into the table, so the model is created
		// first. The tree exists only after initGUI. Selecting the root fires valueChanged, which
		// sets the model's category and writes the column header.
		super();
		myModel = new GenexTableModel(treeData.getRootCategory());
		initGUI();

		lastSelNode = treeData.getRootNode();
		lastSel = new TreePath(lastSelNode);
		jTreeCategories.setSelectionPath(lastSel);
	}

	/**
	 * Column 1 is the question column. Its header shows where the listed items come from: a tree
	 * path or a search label.
	 */
	public void setPath(String path)
	{
		jTblQuestions.getColumnModel().getColumn(1).setHeaderValue(path);
	}

	public void setQuestionText(String text)
	{
		jTxtQuestion.setText(text);
	}

	public void setHint(String text)
	{
		jTxtHint.setText(text);
	}

	/**
	 * Builds every component and wires this frame as their listener. Icons are loaded as bytes
	 * through ResourceHelper. Any exception is only printed, so a failure part way through leaves
	 * a partly built window.
	 */
	private void initGUI()
	{
		try
		{
			ResourceHelper resHelp = new ResourceHelper();
			setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			this.setTitle("GenEx");
			{
				this.setExtendedState(JFrame.MAXIMIZED_BOTH);
			}
			this.setName("mainFrame");
			{
				// In a vertical JSplitPane the "left" component appears on top and the "right"
				// component below. This split therefore puts the toolbar above the tree and table
				// area.
				jSplitUpDown = new JSplitPane();
				getContentPane().add(jSplitUpDown, BorderLayout.CENTER);
				jSplitUpDown.setOrientation(JSplitPane.VERTICAL_SPLIT);
				{
					jTbrTools = new JToolBar();
					jSplitUpDown.add(jTbrTools, "left");
					jTbrTools.setPreferredSize(new java.awt.Dimension(514, 25));
					jTbrTools.setToolTipText("Panel n\u00E1strojov");
					jTbrTools.setFloatable(false);
					{
						// Each button's action command equals the text of its menu item, so one
						// branch of actionPerformed handles both.
						jBtnNewCat = new JButton();
						jTbrTools.add(jBtnNewCat);
						jBtnNewCat.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/newcat.gif")));
						jBtnNewCat
								.setVerticalTextPosition(SwingConstants.BOTTOM);
						jBtnNewCat
								.setHorizontalTextPosition(SwingConstants.CENTER);
						jBtnNewCat.setToolTipText("Nov\u00E1 kateg\u00F3ria");
						jBtnNewCat.setActionCommand("Nov\u00E1 kateg\u00F3ria");
						jBtnNewCat.addActionListener(this);
					}
					{
						jBtnNewQuestion = new JButton();
						jTbrTools.add(jBtnNewQuestion);
						jBtnNewQuestion.setIcon(new ImageIcon(
								resHelp.getResourceBytes("/icons/newquestion.gif")));
						jBtnNewQuestion
								.setVerticalTextPosition(SwingConstants.BOTTOM);
						jBtnNewQuestion
								.setHorizontalTextPosition(SwingConstants.CENTER);
						jBtnNewQuestion.setToolTipText("Nov\u00E1 ot\u00E1zka");
						jBtnNewQuestion.setActionCommand("Nov\u00E1 ot\u00E1zka");
						jBtnNewQuestion.addActionListener(this);
					}
					{
						jBtnCut = new JButton();
						jTbrTools.add(jBtnCut);
						jBtnCut.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/cut.gif")));
						jBtnCut.setVerticalTextPosition(SwingConstants.BOTTOM);
						jBtnCut
								.setHorizontalTextPosition(SwingConstants.CENTER);
						jBtnCut.setToolTipText("Vystrihn\u00FA\u0165");
						jBtnCut.setActionCommand("Vystrihn\u00FA\u0165");
						jBtnCut.addActionListener(this);
					}
					{
						jBtnCopy = new JButton();
						jTbrTools.add(jBtnCopy);
						jBtnCopy.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/copy.gif")));
						jBtnCopy
								.setVerticalTextPosition(SwingConstants.BOTTOM);
						jBtnCopy
								.setHorizontalTextPosition(SwingConstants.CENTER);
						jBtnCopy.setToolTipText("Kop\u00EDrova\u0165");
						jBtnCopy.setActionCommand("Kop\u00EDrova\u0165");
						jBtnCopy.addActionListener(this);
					}
					{
						jBtnPaste = new JButton();
						jTbrTools.add(jBtnPaste);
						jBtnPaste.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/paste.gif")));
						jBtnPaste
								.setHorizontalTextPosition(SwingConstants.CENTER);
						jBtnPaste.setVerticalTextPosition(SwingConstants.BOTTOM);
						jBtnPaste.setToolTipText("Vlo\u017Ei\u0165");
						jBtnPaste.setActionCommand("Vlo\u017Ei\u0165");
						jBtnPaste.addActionListener(this);
					}
					{
						jBtnDelete = new JButton();
						jTbrTools.add(jBtnDelete);
						jBtnDelete.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/delete.gif")));
						jBtnDelete
								.setVerticalTextPosition(SwingConstants.BOTTOM);
						jBtnDelete
								.setHorizontalTextPosition(SwingConstants.CENTER);
						jBtnDelete.setToolTipText("Odstr\u00E1ni\u0165");
						jBtnDelete.setActionCommand("Odstr\u00E1ni\u0165");
						jBtnDelete.addActionListener(this);
					}
					{
						jBtnCreateTest = new JButton();
						jTbrTools.add(jBtnCreateTest);
						jBtnCreateTest.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/createtest.gif")));
						jBtnCreateTest.setToolTipText("Vytvori\u0165 test");
						// The tooltip says more than the command does. The command must match the
						// menu item text "Vytvoriť" for actionPerformed to recognise it.
						jBtnCreateTest.setActionCommand("Vytvori\u0165");
						jBtnCreateTest.addActionListener(this);
					}
					{
						jBtnGenTest = new JButton();
						jTbrTools.add(jBtnGenTest);
						jBtnGenTest
								.setIcon(new ImageIcon(
										resHelp.getResourceBytes("/icons/gentest.gif")));
						jBtnGenTest.setToolTipText(("Generova\u0165 test"));
						// As with test creation, the command matches the menu item text rather
						// than the tooltip.
						jBtnGenTest.setActionCommand(("Generova\u0165"));
						jBtnGenTest.addActionListener(this);
					}
					{
						// Read-only hint area inside the toolbar. setHint writes into it, for
						// example when an action needs a selection or the clipboard is empty.
						jSclHint = new JScrollPane();
						jTbrTools.add(jSclHint);
						{
							jTxtHint = new JTextArea();
							jSclHint.setViewportView(jTxtHint);
							jTxtHint.setToolTipText("Pomocn\u00E9 okno na zobrazenie okam\u017Eitej pomoci");
							jTxtHint.setEditable(false);
							jTxtHint.setBackground(new java.awt.Color(255, 255,
									190));
							jTxtHint.setForeground(new java.awt.Color(57, 75,
									240));
							jTxtHint.setText("Ot\u00E1zku je mo\u017En\u00E9 vymaza\u0165 stla\u010Den\u00EDm kl\u00E1vesy \"Delete\".");
						}
					}
					{
						jBtnSearch = new JButton();
						jTbrTools.add(jBtnSearch);
						jBtnSearch.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/search.gif")));
						jBtnSearch.setToolTipText("H\u013Eada\u0165");
						jBtnSearch.setActionCommand("H\u013Eada\u0165");
						jBtnSearch.addActionListener(this);
					}
				}
				{
					jSplitLeftRight = new JSplitPane();
					jSplitUpDown.add(jSplitLeftRight, "right");
					jSplitLeftRight.setPreferredSize(new java.awt.Dimension(514, 310));
					{
						jSclCategories = new JScrollPane();
						jSplitLeftRight.add(jSclCategories, "left");
						jSclCategories.setPreferredSize(new java.awt.Dimension(91, 312));
						{
							// The tree shows treeData's node structure directly, so data changes
							// must also be made to the nodes and then repainted with updateUI.
							// Single selection keeps lastSelNode a single target.
							jTreeCategories = new JTree(treeData.getRootNode());
							jSclCategories.setViewportView(jTreeCategories);
							jTreeCategories.setMinimumSize(new java.awt.Dimension(47, 224));
							jTreeCategories.setToolTipText("Zoznam kateg\u00F3ri\u00ED");
							jTreeCategories.setEditable(false);
							jTreeCategories.getSelectionModel().setSelectionMode(
									TreeSelectionModel.SINGLE_TREE_SELECTION);
							jTreeCategories.setBorder(new TitledBorder(
									null, "Kateg\u00F3rie",
									TitledBorder.LEFT,
									TitledBorder.DEFAULT_POSITION));
							jTreeCategories.addTreeSelectionListener(this);
							// Lets the path set by a double-click in the table open the parent
							// nodes, so the chosen subcategory becomes visible.
							jTreeCategories.setExpandsSelectedPaths(true);
							ImageIcon ic = new ImageIcon(resHelp
									.getResourceBytes("/icons/menunewcat.gif"));
							jTreeCategories.setCellRenderer(new TreeIconRenderer(
									ic));
							jTreeCategories.setBackground(new java.awt.Color(255,255,240));
						}
					}
					{
						jSplitCenter = new JSplitPane();
						jSplitLeftRight.add(jSplitCenter, "right");
						jSplitCenter.setOrientation(JSplitPane.VERTICAL_SPLIT);
						jSplitCenter.setPreferredSize(new java.awt.Dimension(594, 418));
						{
							jSclQuestions = new JScrollPane();
							jSplitCenter.add(jSclQuestions, "left");
							jSclQuestions.setPreferredSize(new java.awt.Dimension(414, 271));
							jSclQuestions.getViewport().setBackground(new java.awt.Color(255, 255, 240));
							{
								// Columns are looked up by their header text, so these strings
								// must match the column names GenexTableModel supplies. This
								// happens before valueChanged first replaces the column 1 header.
								jTblQuestions = new JTable();
								jSclQuestions.setViewportView(jTblQuestions);
								jTblQuestions.setBackground(new java.awt.Color(255,255,240));
								jTblQuestions.setModel(myModel);
								jTblQuestions.setShowVerticalLines(false);
								jTblQuestions.setShowHorizontalLines(false);
								jTblQuestions.getTableHeader().setBounds(0, 0,
										379, 25);
								jTblQuestions
										.getColumnModel()
										.getColumn(0)
										.setCellRenderer(
												new IconCellRenderer());
								// Column 0 holds only an icon, so it is fixed at 16 pixels and
								// cannot be resized.
								jTblQuestions.getColumn("").setMinWidth(16);
								jTblQuestions.getColumn("").setMaxWidth(16);
								jTblQuestions.getColumn("").setPreferredWidth(
										16);
								jTblQuestions.getColumn("").setResizable(false);
								jTblQuestions.getColumn("Ot\u00E1zka")
										.setPreferredWidth(300);
								jTblQuestions.getColumn("Typ")
										.setPreferredWidth(30);
								jTblQuestions
										.getColumn("Typ")
										.setCellRenderer(
												new ColoredTextRenderer());
								jTblQuestions
										.getColumn("N\u00E1ro\u010Dnos\u0165")
										.setPreferredWidth(100);
								jTblQuestions
										.getColumn("N\u00E1ro\u010Dnos\u0165")
										.setCellRenderer(
												new ProgressCellRenderer());
								jTblQuestions.getColumn("Posledn\u00E1 \u00FAprava").setPreferredWidth(100);
								jTblQuestions.getColumn("Posledn\u00E1 \u00FAprava").setCellRenderer(new ColoredTextRenderer());
								jTblQuestions.setToolTipText("Kateg\u00F3rie a ot\u00E1zky");
								// Switched off after setup, so a structure change from the model
								// does not rebuild the columns and discard the widths and
								// renderers set above.
								jTblQuestions.setAutoCreateColumnsFromModel(false);
								jTblQuestions.addMouseListener(this);
								jTblQuestions.getSelectionModel().addListSelectionListener(this);
								// The user can sort the rows. From here on, every handler converts
								// view row indices with convertRowIndexToModel before reading
								// myModel.
								jTblQuestions.setAutoCreateRowSorter(true);
							}
						}
						{
							jSclQuestionText = new JScrollPane();
							jSplitCenter.add(jSclQuestionText, "right");
							jSclQuestionText.setPreferredSize(new java.awt.Dimension(622, 80));
							{
								jTxtQuestion = new JTextArea();
								jSclQuestionText.setViewportView(jTxtQuestion);
								// Placeholder text until a question row is selected.
								jTxtQuestion.setText("tu bude text otazky");
								jTxtQuestion.setToolTipText("Text ot\u00E1zky");
								jTxtQuestion.setBackground(new java.awt.Color(255, 255, 240));
								jTxtQuestion.setEditable(false);
							}
						}
					}
				}
			}
			{
				// The menu items set no action command. A JMenuItem without one reports its text,
				// and that text is what actionPerformed compares.
				jMbrMainMenu = new JMenuBar();
				setJMenuBar(jMbrMainMenu);
				jMbrMainMenu.setToolTipText("Hlavn\u00E1 ponuka");
				{
					jMnuSubor = new JMenu();
					jMbrMainMenu.add(jMnuSubor);
					jMnuSubor.setText("S\u00FAbor");
					jMnuSubor.setMnemonic('s');
					{
						jMtmNovaKategoria = new JMenuItem();
						jMnuSubor.add(jMtmNovaKategoria);
						jMtmNovaKategoria.setText("Nov\u00E1 kateg\u00F3ria");
						jMtmNovaKategoria.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menunewcat.gif")));
						jMtmNovaKategoria
								.setAccelerator(javax.swing.KeyStroke
										.getKeyStroke(KeyEvent.VK_N,
												java.awt.Event.CTRL_MASK));
						jMtmNovaKategoria.setMnemonic('k');
						jMtmNovaKategoria.addActionListener(this);
					}
					{
						jMtmNovaOtazka = new JMenuItem();
						jMnuSubor.add(jMtmNovaOtazka);
						jMtmNovaOtazka.setText("Nov\u00E1 ot\u00E1zka");
						jMtmNovaOtazka.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menunewquestion.gif")));
						jMtmNovaOtazka.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
								ActionEvent.CTRL_MASK));
						jMtmNovaOtazka.setMnemonic('o');
						jMtmNovaOtazka.addActionListener(this);
					}
					{
						jSprNastavenia = new JSeparator();
						jMnuSubor.add(jSprNastavenia);
					}
					{
						jMtmNastavenia = new JMenuItem();
						jMnuSubor.add(jMtmNastavenia);
						jMtmNastavenia.setText("Nastavenia");
						jMtmNastavenia.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menusettings.gif")));
						jMtmNastavenia
								.setAccelerator(javax.swing.KeyStroke
										.getKeyStroke(KeyEvent.VK_P,
												java.awt.Event.CTRL_MASK));
						jMtmNastavenia.setMnemonic('n');
						jMtmNastavenia.addActionListener(this);
					}
					{
						jSprUkoncit = new JSeparator();
						jMnuSubor.add(jSprUkoncit);
					}
					{
						jMtmUkoncit = new JMenuItem();
						jMnuSubor.add(jMtmUkoncit);
						jMtmUkoncit.setText("Ukon\u010Di\u0165");
						jMtmUkoncit.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menuexit.gif")));
						jMtmUkoncit.setAccelerator(javax.swing.KeyStroke
								.getKeyStroke(KeyEvent.VK_Q, java.awt.Event.CTRL_MASK));
						jMtmUkoncit.setMnemonic('u');
						jMtmUkoncit.addActionListener(this);
					}
				}
				{
					jMnuUpravy = new JMenu();
					jMbrMainMenu.add(jMnuUpravy);
					jMnuUpravy.setText("\u00DApravy");
					jMnuUpravy.setMnemonic('p');
					{
						jMtmFind = new JMenuItem();
						jMnuUpravy.add(jMtmFind);
						jMtmFind.setText("H\u013Eada\u0165");
						jMtmFind.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menusearch.gif")));
						jMtmFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
								ActionEvent.CTRL_MASK));
						jMtmFind.setMnemonic('h');
						jMtmFind.addActionListener(this);
					}
					{
						jSprFind = new JSeparator();
						jMnuUpravy.add(jSprFind);
					}
					{
						jMtmVystrihnut = new JMenuItem();
						jMnuUpravy.add(jMtmVystrihnut);
						jMtmVystrihnut.setText("Vystrihn\u00FA\u0165");
						jMtmVystrihnut.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menucut.gif")));
						jMtmVystrihnut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
								ActionEvent.CTRL_MASK));
						jMtmVystrihnut.setMnemonic('s');
						jMtmVystrihnut.addActionListener(this);
					}
					{
						jMtmKopirovat = new JMenuItem();
						jMnuUpravy.add(jMtmKopirovat);
						jMtmKopirovat.setText("Kop\u00EDrova\u0165");
						jMtmKopirovat.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menucopy.gif")));
						jMtmKopirovat.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
								ActionEvent.CTRL_MASK));
						jMtmKopirovat.setMnemonic('k');
						jMtmKopirovat.addActionListener(this);
					}
					{
						jMtmVlozit = new JMenuItem();
						jMnuUpravy.add(jMtmVlozit);
						jMtmVlozit.setText("Vlo\u017Ei\u0165");
						jMtmVlozit.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menupaste.gif")));
						jMtmVlozit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
								ActionEvent.CTRL_MASK));
						jMtmVlozit.setMnemonic('v');
						jMtmVlozit.addActionListener(this);
					}
					{
						jSprVymazat = new JSeparator();
						jMnuUpravy.add(jSprVymazat);
					}
					{
						jMtmOdstranit = new JMenuItem();
						jMnuUpravy.add(jMtmOdstranit);
						jMtmOdstranit.setText("Odstr\u00E1ni\u0165");
						jMtmOdstranit.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menudelete.gif")));
						// Plain Delete with no modifier, matching the hint shown at startup.
						jMtmOdstranit.setAccelerator(KeyStroke.getKeyStroke(
								KeyEvent.VK_DELETE, 0));
						jMtmOdstranit.setMnemonic('o');
						jMtmOdstranit.addActionListener(this);
					}
				}
				{
					jMnuTest = new JMenu();
					jMbrMainMenu.add(jMnuTest);
					jMnuTest.setText("Test");
					jMnuTest.setMnemonic('t');
					{
						jMtmVytvorit = new JMenuItem();
						jMnuTest.add(jMtmVytvorit);
						jMtmVytvorit.setText("Vytvori\u0165");
						jMtmVytvorit.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menucreatetest.gif")));
						jMtmVytvorit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,
								ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
						jMtmVytvorit.setMnemonic('v');
						jMtmVytvorit.addActionListener(this);
					}
					{
						jMtmVygenerovat = new JMenuItem();
						jMnuTest.add(jMtmVygenerovat);
						jMtmVygenerovat.setText("Generova\u0165");
						jMtmVygenerovat.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menugentest.gif")));
						jMtmVygenerovat.setAccelerator(KeyStroke.getKeyStroke(
								KeyEvent.VK_G, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
						jMtmVygenerovat.setMnemonic('g');
						jMtmVygenerovat.addActionListener(this);
					}
				}
				{
					jMnuNapoveda = new JMenu();
					jMbrMainMenu.add(jMnuNapoveda);
					jMnuNapoveda.setText("N\u00E1poveda");
					jMnuNapoveda.setMnemonic('n');
					{
						jMtmPomoc = new JMenuItem();
						jMnuNapoveda.add(jMtmPomoc);
						jMtmPomoc.setText("Pomoc");
						jMtmPomoc.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menuhelp.gif")));
						jMtmPomoc.setAccelerator(KeyStroke.getKeyStroke(
								KeyEvent.VK_F1, 0));
						jMtmPomoc.setMnemonic('p');
						jMtmPomoc.addActionListener(this);
					}
					{
						jSprOPrograme = new JSeparator();
						jMnuNapoveda.add(jSprOPrograme);
					}
					{
						jMtmOPrograme = new JMenuItem();
						jMnuNapoveda.add(jMtmOPrograme);
						jMtmOPrograme.setText("O programe ...");
						jMtmOPrograme.setIcon(new ImageIcon(resHelp
								.getResourceBytes("/icons/menuabout.gif")));
						// Shift+F1 opens the about box, while F1 alone opens help.
						jMtmOPrograme.setAccelerator(KeyStroke.getKeyStroke(
								KeyEvent.VK_F1, ActionEvent.SHIFT_MASK));
						jMtmOPrograme.setMnemonic('o');
						jMtmOPrograme.addActionListener(this);
					}
				}
			}
			// tieto klavesy patria ponuke Upravy, nie schranke tabulky a stromu
			for (String key : new String[] { "ctrl X", "ctrl C", "ctrl V" })
			{
				// JTable keeps its clipboard bindings in the ancestor-of-focused map, and JTree
				// keeps them in its default focused map. Binding the keys to an action name with
				// no action behind it stops those components from consuming them, so the menu
				// accelerators receive them.
				jTblQuestions.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(key), "none");
				jTreeCategories.getInputMap().put(KeyStroke.getKeyStroke(key), "none");
			}
			// pack lays out the components, then the explicit size replaces the packed size.
			pack();
			this.setSize(732, 527);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public JTree getJTreeCategories()
	{
		return jTreeCategories;
	}
	
	public JTable getJTblQuestions()
	{
		return jTblQuestions;
	}

	/**
	 * Runs on every tree selection, including the setSelectionPath calls in the constructor and
	 * mouseClicked. A null node means the selection was cleared, and the table is then left as it
	 * is.
	 */
	public void valueChanged(TreeSelectionEvent evt)
	{
		DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) jTreeCategories
				.getLastSelectedPathComponent();
		if (dmtn == null)
			return;
		myModel.setActualCategory((Category) dmtn.getUserObject());

		TreePath selPath = evt.getPath();
		lastSel = selPath;
		lastSelNode = dmtn;
		// TreePath.toString gives the node names in brackets, separated by ", ". For example
		// "[Root, Math, Algebra]" becomes "[Root-Math-Algebra]", and the two substring calls strip
		// the brackets to give "Root-Math-Algebra".
		String path = selPath.toString().replaceAll(", ", "-");
		path = path.substring(1);
		path = path.substring(0, path.length() - 1);
		jTblQuestions.getColumnModel().getColumn(1).setHeaderValue(path);
		// Repaints the frame so the new header text appears at once.
		Graphics g = this.getGraphics();
		update(g);
		if (g != null)
			g.dispose();
	}

	/**
	 * Works from the selected row, not from the click position. It acts only on double-clicks,
	 * because a single click is already handled by the row selection listener.
	 */
	public void mouseClicked(MouseEvent e)
	{
		int index = jTblQuestions.getSelectedRow();
		if (index == -1)
			return;
		index = jTblQuestions.convertRowIndexToModel(index);
		TableItem item = (TableItem) myModel.getValueAt(index, 1);
		if (e.getClickCount() == 2)// double-click
		{
			if (item instanceof Category)
			{
				DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) jTreeCategories
						.getLastSelectedPathComponent();
				if (dmtn == null)
					return;
				// The model row index is used as the child index of the selected tree node. This
				// requires the model to list subcategories first and in the same order as the
				// tree's children. Selecting the new path fires valueChanged, which switches the
				// table to that subcategory.
				TreeNode tn = dmtn.getChildAt(index);
				TreePath tp = lastSel.pathByAddingChild(tn);
				jTreeCategories.setSelectionPath(tp);
			} else
			{

				setQuestionText(item.toString());
				// Opens the edit dialog on the existing Question. A non-null result means the
				// question changed, so the rows are refreshed.
				NewQuestionDialog nqd = new NewQuestionDialog(this,
						(Question) item, "Upravi\u0165 ot\u00E1zku");
				if (nqd.showDialog() != null) // ak sa zmenila, prekresli zoznam
				{
					myModel.fireTableDataChanged();
				}
			}
		}
	}

	public void mouseEntered(MouseEvent e)
	{

	}

	public void mouseExited(MouseEvent e)
	{

	}

	public void mousePressed(MouseEvent e)
	{

	}

	public void mouseReleased(MouseEvent e)
	{

	}

	/**
	 * Single clicks and keyboard moves show the selected question's text. For a category row the
	 * pane keeps its previous text.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		int index = jTblQuestions.getSelectedRow();
		if (index == -1)
			return;
		index = jTblQuestions.convertRowIndexToModel(index);
		TableItem item = (TableItem) myModel.getValueAt(index, 1);
		if (!(item instanceof Category))
			setQuestionText(item.toString());
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// Every command is echoed to standard output before dispatch.
		System.out.println(command);
		// Commands come from button action commands or menu item texts. A string that matches no
		// branch does nothing.
		if (command.equals("Nov\u00E1 kateg\u00F3ria"))
		{
			newCategory();
		} else if (command.equals("Nov\u00E1 ot\u00E1zka"))
		{
			newQuestion();
		} else if (command.equals("Nastavenia"))
		{

		} else if (command.equals("Ukon\u010Di\u0165"))
		{
			exitus();
		} else if (command.equals("H\u013Eada\u0165"))
		{
			search();
		} else if (command.equals("Vystrihn\u00FA\u0165"))
		{
			// Cut and copy share one path. The flag only decides whether paste later moves or
			// duplicates the item.
			copy(true);
		} else if (command.equals("Kop\u00EDrova\u0165"))
		{
			copy(false);
		} else if (command.equals("Vlo\u017Ei\u0165"))
		{
			paste();
		} else if (command.equals("Odstr\u00E1ni\u0165"))
		{
			delete();
		} else if (command.equals("Vytvori\u0165"))
		{
			createTest();
		} else if (command.equals("Generova\u0165"))
		{
			newTest();
		} else if (command.equals("Pomoc"))
		{
			JOptionPane.showMessageDialog(this, HELP, "Pomoc",
					JOptionPane.INFORMATION_MESSAGE);
		} else if (command.equals("O programe ..."))
		{
			JOptionPane.showMessageDialog(this,
					"GenEx\nProgram na p\u00EDsanie ot\u00E1zok a generovanie testov.",
					"O programe", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Builds a test from the selected rows. Category rows are skipped, and questions are added in
	 * the order getSelectedRows returns them. With nothing selected the dialog opens with an empty
	 * list.
	 */
	public void createTest()
	{
		EditTestDialog etd = new EditTestDialog(this);
		etd.setTitle("Vytvori\u0165 test");
		etd.clearDialog();
		Vector<Question> questions = new Vector<Question>();
		for (int row : jTblQuestions.getSelectedRows())
		{
			TableItem item = actualItem(row);
			if (item instanceof Question)
				questions.add((Question) item);
		}
		etd.setQuestions(questions);
		etd.setVisible(true);
	}

	public void newTest()
	{
		// The generator receives the whole tree data. The edit dialog opens only when the user
		// confirms with OK.
		GenerateTestDialog gtd = new GenerateTestDialog(this, treeData);
		int ret = gtd.showDialog();
		if (ret == JOptionPane.OK_OPTION)
		{
			EditTestDialog etd = new EditTestDialog(this);
			etd.setQuestions(gtd.getTest());
			etd.setVisible(true);
		}
	}

	private TableItem actualItem(int row)
	{
		// Column 1 of the model returns the TableItem itself, whether Category or Question, and
		// its toString is what the text pane shows.
		return (TableItem) myModel.getValueAt(jTblQuestions.convertRowIndexToModel(row), 1);
	}

	/** vrati vybranu polozku tabulky, alebo null s napovedou */
	private TableItem selectedItem()
	{
		// getSelectedRow gives the lowest selected view row, so with several rows selected only
		// that one counts.
		int index = jTblQuestions.getSelectedRow();
		if (index == -1)
		{
			setHint("Mus\u00EDte vybra\u0165 ot\u00E1zku alebo kateg\u00F3riu!");
			return null;
		}
		return actualItem(index);
	}

	/**
	 * Removes the selected item from the data and from the tree. Nothing happens when no row is
	 * selected, apart from the hint.
	 */
	public void delete()
	{
		TableItem item = selectedItem();
		if (item == null)
			return;
		Category cat = myModel.getActualCategory();
		if (item instanceof Category)
		{
			// Uses the same row-to-child index rule as mouseClicked. The tree node is removed
			// before the Category data, then updateUI redraws the tree.
			lastSelNode.remove(jTblQuestions.convertRowIndexToModel(jTblQuestions.getSelectedRow()));
			cat.removeSubCategory((Category) item);
			jTreeCategories.updateUI();
		} else
		{
			// The question is removed from the category being shown, which may be a search-results
			// category, and also from the category that really holds it. Deleting from search
			// results therefore deletes from the data.
			cat.removeQuestion((Question) item);
			((Category) holderOf((Question) item).getUserObject()).removeQuestion((Question) item);
		}
		myModel.fireTableDataChanged();
	}

	public void copy(boolean cut)
	{
		// With no selection, clipboard becomes null and paste later reports an empty clipboard. A
		// cut removes nothing yet; the move happens in paste.
		clipboard = selectedItem();
		clipboardCut = cut;
		// For a question the source is the node that really holds it, so cutting from search
		// results removes it from its true category. For a category the source is the current
		// node, whose child it is.
		clipboardFrom = clipboard instanceof Question ? holderOf((Question) clipboard) : lastSelNode;
	}

	/** vrati uzol kategorie, v ktorej otazka naozaj je (aj ked je zobrazena vo vysledkoch hladania) */
	private DefaultMutableTreeNode holderOf(Question q)
	{
		// Searches breadth-first from the root and returns the first category whose question list
		// contains q. If none does, it returns lastSelNode.
		Enumeration<TreeNode> nodes = treeData.getRootNode().breadthFirstEnumeration();
		while (nodes.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (((Category) node.getUserObject()).getQuestions().contains(q))
				return node;
		}
		return lastSelNode;
	}

	public void paste()
	{
		if (clipboard == null)
		{
			setHint("Schr\u00E1nka je pr\u00E1zdna.");
			return;
		}
		// Moves or duplicates the clipboard item into the category of lastSelNode.
		Category from = (Category) clipboardFrom.getUserObject();
		Category to = (Category) lastSelNode.getUserObject();
		if (clipboard instanceof Question)
		{
			// A cut question moves as the same object. A copied question is deep-copied, so later
			// edits to one do not affect the other.
			if (clipboardCut)
				from.removeQuestion((Question) clipboard);
			to.addQuestion(clipboardCut ? (Question) clipboard : copyOf((Question) clipboard));
		} else
		{
			// Finds the clipboard category's tree node among the source node's children by
			// identity, not by equals.
			DefaultMutableTreeNode node = null;
			for (int i = 0; i < clipboardFrom.getChildCount(); i++)
				if (((DefaultMutableTreeNode) clipboardFrom.getChildAt(i)).getUserObject() == clipboard)
					node = (DefaultMutableTreeNode) clipboardFrom.getChildAt(i);
			// isNodeDescendant is also true for the node itself, so moving a category into itself
			// or into any of its subcategories is refused and the clipboard is kept.
			if (clipboardCut && node.isNodeDescendant(lastSelNode))
			{
				setHint("Kateg\u00F3riu nie je mo\u017En\u00E9 vlo\u017Ei\u0165 do nej samej.");
				return;
			}
			Category c = (Category) clipboard;
			// A cut reuses the existing node, and inserting it below removes it from its old
			// parent. A copy gets a new node, which createNodesFromData fills with child nodes for
			// the copied subtree.
			if (clipboardCut)
				from.removeSubCategory(c);
			else
			{
				c = copyOf(c);
				node = new DefaultMutableTreeNode(c);
				treeData.createNodesFromData(node, c);
			}
			to.addSubCategory(c);
			// The child index equals the number of subcategories ordered before c in the sorted
			// set, which keeps the tree order in step with the data. For example, if the set
			// orders A, B, C and B is pasted, headSet(B) is {A}, so B is inserted at index 1.
			lastSelNode.insert(node, to.getSubCategories().headSet(c).size());
			jTreeCategories.updateUI();
		}
		// After a move the clipboard is cleared so the same item cannot be moved twice. After a
		// copy it stays, and each further paste makes a fresh copy.
		if (clipboardCut)
			clipboard = null;
		myModel.fireTableDataChanged();
	}

	/**
	 * Copies each answer into a new BooleanString and the keyword and picture lists into new
	 * Vectors. Text, difficulty and type are passed through unchanged.
	 */
	private Question copyOf(Question q)
	{
		Vector<BooleanString> answers = new Vector<BooleanString>();
		for (BooleanString bs : q.getAnswers())
			answers.add(new BooleanString(bs.text, bs.bVal));
		return new Question(q.getText(), q.getDifficulty(), new Vector<String>(q.getKeywords()),
				new Vector<String>(q.getPixs()), answers, q.getQType());
	}

	/**
	 * Recursive deep copy: subcategories are copied through this method and questions through
	 * copyOf(Question), so the result shares no Category or Question objects with the source.
	 */
	private Category copyOf(Category cat)
	{
		Category c = new Category(cat.getName());
		for (Category sub : cat.getSubCategories())
			c.addSubCategory(copyOf(sub));
		for (Question q : cat.getQuestions())
			c.addQuestion(copyOf(q));
		return c;
	}

	/**
	 * Collects matching questions from the whole tree into a temporary category that is not part
	 * of the tree. The table then shows the original Question objects, which is why delete and
	 * copy resolve the real holder with holderOf. Cancelling the dialog gives null and changes
	 * nothing.
	 */
	public void search()
	{
		String text = JOptionPane.showInputDialog(this, "H\u013Eadan\u00FD text:",
				"H\u013Eada\u0165", JOptionPane.QUESTION_MESSAGE);
		if (text == null)
			return;
		Category found = new Category("H\u013Eada\u0165: " + text);
		search(treeData.getRootCategory(), text.toLowerCase(), found);
		myModel.setActualCategory(found);
		setPath(found.getName());
	}

	private void search(Category cat, String text, Category found)
	{
		// Case-insensitive match on the question text or on the printed keyword list, such as
		// "[alpha, beta]". A search term can therefore also match across a keyword separator.
		for (Question q : cat.getQuestions())
			if (q.getText().toLowerCase().contains(text)
					|| q.getKeywords().toString().toLowerCase().contains(text))
				found.addQuestion(q);
		// Depth-first over all subcategories, adding matches to the same found category.
		for (Category sub : cat.getSubCategories())
			search(sub, text, found);
	}

	/**
	 * Adds a named subcategory under lastSelNode in both the data and the tree. Cancelling the
	 * input dialog returns null and nothing is added.
	 */
	public void newCategory()
	{
		String name = JOptionPane.showInputDialog(this,
				"N\u00E1zov novej kateg\u00F3rie:", "Nov\u00E1 kateg\u00F3ria",
				JOptionPane.QUESTION_MESSAGE);
		if (name == null)
			return;
		Category toAdd = new Category(name);
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(toAdd);
		Category parent = (Category) lastSelNode.getUserObject();
		parent.addSubCategory(toAdd);
		// add appends the node as the last child of lastSelNode.
		lastSelNode.add(node);
		jTreeCategories.updateUI();

		myModel.fireTableDataChanged();
	}

	public void exitus()
	{
		// Quits only after the user answers YES, releasing the window before System.exit ends the
		// process.
		int choice = JOptionPane.showConfirmDialog(this,
				"Naozaj chcete ukon\u010Di\u0165 program?", "Ukon\u010Di\u0165",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (choice == JOptionPane.YES_OPTION)
		{
			setVisible(false);
			dispose();
			System.exit(0);
		}
	}

	public void newQuestion()
	{
		// Passing null for both the question and the title opens the dialog for a new question. A
		// null result means the user cancelled.
		NewQuestionDialog nwd = new NewQuestionDialog(this, null, null);
		Question q = nwd.showDialog();
		if (q != null)
		{
			// The question goes into the last category selected in the tree, even when the table
			// is showing search results.
			Category cat = (Category) lastSelNode.getUserObject();
			cat.addQuestion(q);
			myModel.fireTableDataChanged();
		}
	}
	
	/**
	 * Text shown by the Pomoc action.
	 */
	private static final String HELP = "Kateg\u00F3rie ot\u00E1zok s\u00FA v strome na\u013Eavo, ich podkateg\u00F3rie a ot\u00E1zky v tabu\u013Eke.\n"
			+ "Dvojklik na kateg\u00F3riu ju otvor\u00ED, dvojklik na ot\u00E1zku ju uprav\u00ED.\n"
			+ "S\u00FAbor: nov\u00E1 kateg\u00F3ria a ot\u00E1zka. \u00DApravy: h\u013Eada\u0165, vystrihn\u00FA\u0165, kop\u00EDrova\u0165, vlo\u017Ei\u0165 do vybranej kateg\u00F3rie, odstr\u00E1ni\u0165 (Delete).\n"
			+ "Test: vytvori\u0165 test z vybran\u00FDch ot\u00E1zok alebo ho vygenerova\u0165 z ozna\u010Den\u00FDch kateg\u00F3ri\u00ED.";
	/**
	 * Item chosen by the last copy or cut. It is null when nothing is pending or after a move has
	 * been pasted.
	 */
	private TableItem clipboard;
	/**
	 * True when the pending paste must move the item rather than duplicate it.
	 */
	private boolean clipboardCut;
	/**
	 * Tree node the clipboard item belongs to. paste removes a moved item from its Category and
	 * looks up a category's node among its children.
	 */
	private DefaultMutableTreeNode clipboardFrom;
	/**
	 * Component fields below are created in initGUI and are used only after it has run.
	 */
	private JMenuBar jMbrMainMenu;
	private JMenu jMnuSubor;
	private JMenu jMnuTest;
	private JMenuItem jMtmVlozit;
	private JScrollPane jSclCategories;
	private JButton jBtnPaste;
	private JMenuItem jMtmFind;
	private JSeparator jSprFind;
	private JButton jBtnSearch;
	private JTextArea jTxtHint;
	private JScrollPane jSclHint;
	private JButton jBtnGenTest;
	private JButton jBtnCreateTest;
	private JButton jBtnDelete;
	private JButton jBtnCopy;
	private JButton jBtnCut;
	private JButton jBtnNewQuestion;
	private JButton jBtnNewCat;
	private JTextArea jTxtQuestion;
	private JTable jTblQuestions;
	private JScrollPane jSclQuestionText;
	private JScrollPane jSclQuestions;
	private JSplitPane jSplitCenter;
	private JTree jTreeCategories;
	private JSplitPane jSplitLeftRight;
	private JToolBar jTbrTools;
	private JSplitPane jSplitUpDown;
	private JSeparator jSprNastavenia;
	private JMenuItem jMtmNovaOtazka;
	private JMenuItem jMtmNovaKategoria;
	private JMenuItem jMtmOPrograme;
	private JSeparator jSprOPrograme;
	private JMenuItem jMtmPomoc;
	private JMenuItem jMtmVygenerovat;
	private JMenuItem jMtmVytvorit;
	private JMenuItem jMtmOdstranit;
	private JSeparator jSprVymazat;
	private JMenuItem jMtmKopirovat;
	private JMenuItem jMtmVystrihnut;
	private JMenuItem jMtmUkoncit;
	private JSeparator jSprUkoncit;
	private JMenuItem jMtmNastavenia;
	private JMenu jMnuNapoveda;
	private JMenu jMnuUpravy;

}
