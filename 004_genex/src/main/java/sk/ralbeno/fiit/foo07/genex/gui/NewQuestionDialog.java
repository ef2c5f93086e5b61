/*
 * A Swing dialog for creating or editing a Question. The constructor takes the given question, or
 * makes a new one, and copies its keywords, picture paths and type so that Cancel can put them
 * back. It then builds a fixed-position layout and loads the question into the controls. Keyword,
 * picture and type changes are written into the question at once, while text, answers and
 * difficulty are copied in only when OK is pressed. showDialog shows the dialog modally and
 * returns the edited question, or null after Cancel or closing the window.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import sk.ralbeno.fiit.foo07.genex.common.BooleanString;
import sk.ralbeno.fiit.foo07.genex.common.Question;
import sk.ralbeno.fiit.foo07.genex.common.ResourceHelper;

/**
 * Dialog na vytvorenie alebo upravu otazky.
 */
public class NewQuestionDialog extends JDialog
{
	private static final long serialVersionUID = 1105455711110093349L;
	private ResourceHelper resHelp;
	private ImageIcon iconEdit;
	private ImageIcon iconAdd;
	private ImageIcon iconDelete;
	/**
	 * The answer table's model, taken from the CheckBoxTable by a cast; answers live here until OK
	 * copies them into the question.
	 */
	private CheckBoxTableModel model;
	/**
	 * The question being edited; it is the caller's own object when one was passed in, and it is
	 * set to null on Cancel so that showDialog reports the cancellation.
	 */
	private Question ret;//co vraciam z tohto dialogu
	private JScrollPane jSclHint;
	private JList jLstKeywords;
	private JButton jBtnNewPicture;
	private JButton jBtnDeletePicture;
	private JButton jBtnDeleteKeyword;
	private JButton jBtnEditKeyword;
	private JButton jBtnNewKeyword;
	private JLabel jLabel6;
	private JList jLstPictures;
	private JLabel jLabel5;
	private JScrollPane jScrollPane4;
	private JButton jBtnOK;
	private JLabel jLabel2;
	private JTable jTblAnswers;
	private JScrollPane jScrollPane2;
	private JComboBox jCbxDifficulty;
	private JScrollPane jScrollPane3;
	private JProgressBar jPbrDifficulty;
	private JLabel jLabel4;
	private JComboBox jCbxQuestionType;
	private JLabel jLabel3;
	private JButton jBtnDeleteAnswer;
	private JButton jBtnNewAnswer;
	private JButton jBtnEditAnswer;
	private JSeparator jSeparator2;
	private JSeparator jSeparator1;
	private JTextArea jTxtQuestionText;
	private JScrollPane jScrollPane1;
	private JLabel jLabel1;
	private JButton jBtnCancel;
	/**
	 * Copies of the question's keyword and picture vectors taken before editing; these lists are
	 * changed in place while the dialog is open, so Cancel needs separate copies to restore.
	 */
	private Vector<String> keywordsBefore, pixsBefore;
	/**
	 * The question type before editing, kept because changing the type combo writes the new type
	 * into the question at once.
	 */
	private int qTypeBefore;
	private JTextArea jTxtHint;

	/**
	 * Demo entry point that opens the dialog on the event thread for a new question with no
	 * parent. It uses setVisible, not showDialog, so it is not modal and no result is read.
	 */
	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				JFrame frame = new JFrame();
				NewQuestionDialog inst = new NewQuestionDialog(frame, null, null);
				inst.setVisible(true);
			}
		});
	}

	public NewQuestionDialog(JFrame frame, Question question, String title)
	{
		// initGUI must run before fillFields, because fillFields writes into components that
		// initGUI creates.
		super(frame);
		// When no question is given, a fresh Question is edited instead, so every later method can
		// assume ret is non-null until Cancel.
		if (question != null) ret = question;
		else ret = new Question();
		// stav pred upravou, Cancel ho vrati
		keywordsBefore = new Vector<String>(ret.getKeywords());
		pixsBefore = new Vector<String>(ret.getPixs());
		qTypeBefore = ret.getQType();
		initGUI();
		fillFields(ret);
		if (title != null) setTitle(title);
		// The hint area starts out showing the window title: the caller's title if one was given,
		// otherwise the default title set in initGUI.
		hint(getTitle());
	}

	/**
	 * Builds every control with absolute bounds on a null layout and wires each event to its
	 * handler method. Any exception is printed and swallowed, so the dialog may come up only
	 * partly built.
	 */
	private void initGUI()
	{
		try
		{
			{
				// The icons are loaded first because the answer, keyword and picture buttons below
				// use them.
				resHelp = new ResourceHelper();
				iconEdit = new ImageIcon(resHelp.getResourceBytes("/icons/editanswer.gif"));
				iconAdd = new ImageIcon(resHelp.getResourceBytes("/icons/newanswer.gif"));
				iconDelete = new ImageIcon(resHelp.getResourceBytes("/icons/deleteanswer.gif"));
			}
			this.setTitle("Nová otázka");
			// With a null layout, every component below needs explicit setBounds, and the dialog
			// size is fixed at the end of this method.
			getContentPane().setLayout(null);
			{
				this.setResizable(false);
				{
					jSclHint = new JScrollPane();
					getContentPane().add(jSclHint);
					jSclHint.setBounds(10, 11, 549, 64);
					{
						jTxtHint = new JTextArea();
						jSclHint.setViewportView(jTxtHint);
						jTxtHint.setText("Nová otázka do kategórie APS");
						jTxtHint.setBackground(new java.awt.Color(255, 255, 190));
						jTxtHint.setForeground(new java.awt.Color(57, 75, 240));
						jTxtHint.setEditable(false);
						jTxtHint.setPreferredSize(new Dimension(509, 40));
					}
				}
				{
					jBtnOK = new JButton();
					getContentPane().add(jBtnOK);
					jBtnOK.setText("OK");
					jBtnOK.setBounds(399, 488, 77, 23);
					jBtnOK.setMnemonic('O');
					jBtnOK.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							jBtnOKActionPerformed(evt);
						}
					});
				}
				{
					jBtnCancel = new JButton();
					getContentPane().add(jBtnCancel);
					jBtnCancel.setText("Cancel");
					jBtnCancel.setBounds(482, 488, 77, 23);
					jBtnCancel.setMnemonic('C');
					jBtnCancel.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							jBtnCancelActionPerformed(evt);
						}
					});
					// zatvorenie okna je ako Cancel
					addWindowListener(new WindowAdapter()
					{
						public void windowClosing(WindowEvent evt)
						{
							jBtnCancelActionPerformed(null);
						}
					});
				}
				{
					jLabel1 = new JLabel();
					getContentPane().add(jLabel1);
					jLabel1.setText("Text otázky:");
					jLabel1.setBounds(10, 89, 264, 14);
					jLabel1.setForeground(new java.awt.Color(100, 0, 0));
				}
				{
					jScrollPane1 = new JScrollPane();
					getContentPane().add(jScrollPane1);
					jScrollPane1.setBounds(10, 109, 264, 120);
					jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
					{
						jTxtQuestionText = new JTextArea();
						jScrollPane1.setViewportView(jTxtQuestionText);
						jTxtQuestionText.setText("V Jave:");
						jTxtQuestionText.setBackground(new java.awt.Color(255, 255, 240));
					}
				}
				{
					jSeparator1 = new JSeparator();
					getContentPane().add(jSeparator1);
					jSeparator1.setBounds(10, 477, 549, 11);
				}
				{
					jSeparator2 = new JSeparator();
					getContentPane().add(jSeparator2);
					jSeparator2.setBounds(10, 80, 549, 9);
				}
				{
					jLabel2 = new JLabel();
					getContentPane().add(jLabel2);
					jLabel2.setText("Odpovede:");
					jLabel2.setBounds(10, 293, 264, 14);
					jLabel2.setForeground(new java.awt.Color(100, 0, 0));
				}
				{
					jScrollPane2 = new JScrollPane();
					getContentPane().add(jScrollPane2);
					jScrollPane2.setBounds(10, 313, 265, 122);
					{
						// Two columns: the answer text and a Boolean flag for whether it is
						// correct; the edit handler reads the flag back from column 1.
						jTblAnswers = new CheckBoxTable("Text", "Správna");
						model = (CheckBoxTableModel) jTblAnswers.getModel();
						jTblAnswers.setBackground(new java.awt.Color(255, 255, 240));
						jScrollPane2.setViewportView(jTblAnswers);
						jScrollPane2.getViewport().setBackground(new java.awt.Color(255, 255, 240));
					}
				}
				{
					jBtnEditAnswer = new JButton();
					getContentPane().add(jBtnEditAnswer);
					jBtnEditAnswer.setBounds(225, 446, 20, 20);
					jBtnEditAnswer.setIcon(iconEdit);
					jBtnEditAnswer.setVerticalTextPosition(SwingConstants.BOTTOM);
					jBtnEditAnswer.setHorizontalTextPosition(SwingConstants.CENTER);
					jBtnEditAnswer.setToolTipText("Upraviť");
					jBtnEditAnswer.setActionCommand("Upraviť");
					jBtnEditAnswer.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							jBtnEditAnswerActionPerformed(evt);
						}
					});
				}
				{
					jBtnNewAnswer = new JButton();
					getContentPane().add(jBtnNewAnswer);
					jBtnNewAnswer.setBounds(195, 446, 20, 20);
					jBtnNewAnswer.setIcon(iconAdd);
					jBtnNewAnswer.setVerticalTextPosition(SwingConstants.BOTTOM);
					jBtnNewAnswer.setHorizontalTextPosition(SwingConstants.CENTER);
					jBtnNewAnswer.setToolTipText("Nová");
					jBtnNewAnswer.setActionCommand("Nová");
					jBtnNewAnswer.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							jBtnNewAnswerActionPerformed(evt);
						}
					});
				}
				{
					jBtnDeleteAnswer = new JButton();
					getContentPane().add(jBtnDeleteAnswer);
					jBtnDeleteAnswer.setBounds(255, 446, 20, 20);
					jBtnDeleteAnswer.setIcon(iconDelete);
					jBtnDeleteAnswer.setVerticalTextPosition(SwingConstants.BOTTOM);
					jBtnDeleteAnswer.setHorizontalTextPosition(SwingConstants.CENTER);
					jBtnDeleteAnswer.setToolTipText("Odstrániť");
					jBtnDeleteAnswer.setActionCommand("Odstrániť");
					jBtnDeleteAnswer.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							jBtnDeleteAnswerActionPerformed(evt);
						}
					});
				}
				{
					jLabel3 = new JLabel();
					getContentPane().add(jLabel3);
					jLabel3.setText("Typ otázky:");
					jLabel3.setBounds(10, 240, 264, 14);
					jLabel3.setForeground(new java.awt.Color(100, 0, 0));
				}
				{
					// The item index is the numeric question type stored in Question: 0 single
					// choice, 1 multi choice, 2 true/false, 3 fill in, 4 essay. The type-change
					// switch and fillFields both depend on this order.
					ComboBoxModel jCbxQuestionTypeModel =
							new DefaultComboBoxModel(
									new String[]{"Single choice", "Multi choice", "True/False", "Fill in", "Essay"});
					jCbxQuestionType = new JComboBox();
					getContentPane().add(jCbxQuestionType);
					jCbxQuestionType.setModel(jCbxQuestionTypeModel);
					jCbxQuestionType.setBounds(10, 260, 264, 20);
					jCbxQuestionType.setBackground(new java.awt.Color(255, 255, 240));
					jCbxQuestionType.addItemListener(new ItemListener()
					{
						public void itemStateChanged(ItemEvent evt)
						{
							jCbxQuestionTypeItemStateChanged(evt);
						}
					});
				}
				{
					jLabel4 = new JLabel();
					getContentPane().add(jLabel4);
					jLabel4.setText("Zložitosť otázky:");
					jLabel4.setBounds(294, 89, 175, 14);
					jLabel4.setForeground(new java.awt.Color(100, 0, 0));
				}
				{
					// A ProgressCellRenderer used as a standalone bar showing difficulty; the
					// difficulty combo's handler sets its value.
					jPbrDifficulty = new ProgressCellRenderer();
					getContentPane().add(jPbrDifficulty);
					jPbrDifficulty.setBounds(294, 109, 207, 20);
				}
				{
					jScrollPane3 = new JScrollPane();
					getContentPane().add(jScrollPane3);
					jScrollPane3.setBounds(294, 160, 265, 120);
					jScrollPane3.setBackground(new java.awt.Color(255, 255, 255));
					{
						jLstKeywords = new JList();
						jScrollPane3.setViewportView(jLstKeywords);
						jLstKeywords.setBackground(new java.awt.Color(255, 255, 240));
						// The list is handed the question's own keyword vector, so handlers that
						// change that vector only need updateUI to show the change.
						jLstKeywords.setListData(ret.getKeywords());
					}
				}
				{
					ComboBoxModel jCbxDifficultyModel =
							new DefaultComboBoxModel(new String[]{"1", "2", "3", "4", "5"});
					jCbxDifficulty = new JComboBox();
					getContentPane().add(jCbxDifficulty);
					jCbxDifficulty.setModel(jCbxDifficultyModel);
					jCbxDifficulty.setBounds(511, 107, 48, 20);
					jCbxDifficulty.setBackground(new java.awt.Color(255, 255, 240));
					jCbxDifficulty.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							jCbxDifficultyActionPerformed(evt);
						}
					});
				}
				{
					jScrollPane4 = new JScrollPane();
					getContentPane().add(jScrollPane4);
					jScrollPane4.setBounds(294, 313, 265, 122);
					jScrollPane4.setBackground(new java.awt.Color(255, 255, 255));
					{
						jLstPictures = new JList();
						jScrollPane4.setViewportView(jLstPictures);
						jLstPictures.setBackground(new java.awt.Color(255, 255, 240));
						jLstPictures.setListData(ret.getPixs());
					}
				}
				{
					jLabel5 = new JLabel();
					getContentPane().add(jLabel5);
					jLabel5.setText("Kľúčové slová:");
					jLabel5.setBounds(294, 138, 267, 14);
					jLabel5.setForeground(new java.awt.Color(100, 0, 0));
				}
				{
					jLabel6 = new JLabel();
					getContentPane().add(jLabel6);
					jLabel6.setText("Obrázky:");
					jLabel6.setBounds(294, 293, 183, 14);
					jLabel6.setForeground(new java.awt.Color(100, 0, 0));
				}
				{
					jBtnNewKeyword = new JButton();
					getContentPane().add(jBtnNewKeyword);
					jBtnNewKeyword.setBounds(487, 284, 20, 20);
					jBtnNewKeyword.setIcon(iconAdd);
					jBtnNewKeyword.setVerticalTextPosition(SwingConstants.BOTTOM);
					jBtnNewKeyword.setHorizontalTextPosition(SwingConstants.CENTER);
					jBtnNewKeyword.setToolTipText("Nové");
					jBtnNewKeyword.setActionCommand("ksNové");
					jBtnNewKeyword.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							jBtnNewKeywordActionPerformed(evt);
						}
					});
					// Mouse handling for the difficulty bar is set up here. The handler gets the
					// bar's width of 207, which matches the bar's setBounds, together with the bar
					// and the difficulty combo.
					jPbrDifficulty.addMouseListener(new NewQuestionDialogMouseHandler(
							207, jPbrDifficulty, jCbxDifficulty));
				}
				{
					jBtnEditKeyword = new JButton();
					getContentPane().add(jBtnEditKeyword);
					jBtnEditKeyword.setBounds(513, 284, 20, 20);
					jBtnEditKeyword.setIcon(iconEdit);
					jBtnEditKeyword.setVerticalTextPosition(SwingConstants.BOTTOM);
					jBtnEditKeyword.setHorizontalTextPosition(SwingConstants.CENTER);
					jBtnEditKeyword.setToolTipText("Upraviť");
					jBtnEditKeyword.setActionCommand("ksUpraviť");
					jBtnEditKeyword.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							jBtnEditKeywordActionPerformed(evt);
						}
					});
				}
				{
					jBtnDeleteKeyword = new JButton();
					getContentPane().add(jBtnDeleteKeyword);
					jBtnDeleteKeyword.setBounds(539, 284, 20, 20);
					jBtnDeleteKeyword.setIcon(iconDelete);
					jBtnDeleteKeyword.setVerticalTextPosition(SwingConstants.BOTTOM);
					jBtnDeleteKeyword.setHorizontalTextPosition(SwingConstants.CENTER);
					jBtnDeleteKeyword.setToolTipText("Odstrániť");
					jBtnDeleteKeyword.setActionCommand("ksOdstrániť");
					jBtnDeleteKeyword.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							jBtnDeleteKeywordActionPerformed(evt);
						}
					});
				}
				{
					jBtnNewPicture = new JButton();
					getContentPane().add(jBtnNewPicture);
					jBtnNewPicture.setBounds(487, 446, 20, 20);
					jBtnNewPicture.setIcon(iconAdd);
					jBtnNewPicture.setVerticalTextPosition(SwingConstants.BOTTOM);
					jBtnNewPicture.setHorizontalTextPosition(SwingConstants.CENTER);
					jBtnNewPicture.setToolTipText("Nový");
					jBtnNewPicture.setActionCommand("picNový");
					jBtnNewPicture.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							jBtnNewPictureActionPerformed(evt);
						}
					});
				}
				{
					jBtnDeletePicture = new JButton();
					getContentPane().add(jBtnDeletePicture);
					jBtnDeletePicture.setBounds(539, 446, 20, 20);
					jBtnDeletePicture.setIcon(iconDelete);
					jBtnDeletePicture.setVerticalTextPosition(SwingConstants.BOTTOM);
					jBtnDeletePicture.setHorizontalTextPosition(SwingConstants.CENTER);
					jBtnDeletePicture.setToolTipText("Odstrániť");
					jBtnDeletePicture.setActionCommand("picOdstrániť");
					jBtnDeletePicture.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							jBtnDeletePictureActionPerformed(evt);
						}
					});
				}
			}
			this.setSize(577, 551);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Parses the selected item and sets the bar to that value; for example, choosing "4" sets the
	 * bar to 4. The combo also fires this when fillFields sets its index, so the bar matches the
	 * loaded difficulty.
	 */
	private void jCbxDifficultyActionPerformed(ActionEvent evt)
	{
		int diff = Integer.parseInt(jCbxDifficulty.getSelectedItem().toString());
		jPbrDifficulty.setValue(diff);
	}

	private void jBtnNewAnswerActionPerformed(ActionEvent evt)
	{
		// showInputDialog returns null when the prompt is cancelled, which is silently ignored; an
		// empty string instead produces a hint.
		String name = JOptionPane.showInputDialog(this, "Text odpovede:", "Nová odpoveď",
		                                          JOptionPane.QUESTION_MESSAGE);
		if (name == null) return;
		if (name.length() == 0) hint("Musíte zadať text odpovede!");
		else model.addData(name, false);
	}

	private void jBtnEditAnswerActionPerformed(ActionEvent evt)
	{
		int sel = jTblAnswers.getSelectedRow();
		if (sel != -1)
		{
			String name = JOptionPane.showInputDialog(this, "Text odpovede:", "Upraviť odpoveď",
			                                          JOptionPane.QUESTION_MESSAGE);
			if (name == null) return;
			if (name.length() == 0) hint("Musíte zadať text odpovede!");
			else model.setRow(sel, name, (Boolean) model.getValueAt(sel, 1));
		}
		else hint("Musíte vybrať odpoveď, ktorú chcete upraviť!");
	}

	private void jBtnDeleteAnswerActionPerformed(ActionEvent evt)
	{
		int sel = jTblAnswers.getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected, which shows a hint instead of
		// removing anything.
		if (sel != -1) model.removeRow(sel);
		else hint("Musíte vybrať odpoveď, ktorú chcete odstrániť!");
	}

	private void jBtnNewKeywordActionPerformed(ActionEvent evt)
	{
		String name = JOptionPane.showInputDialog(this, "Kľúčové slovo:", "Nové kľúčové slovo",
		                                          JOptionPane.QUESTION_MESSAGE);
		if (name == null) return;
		if (name.length() == 0) hint("Musíte zadať kľúčové slovo!");
		else
		{
			// The keyword goes straight into the question's vector, which the list displays;
			// Cancel undoes it by restoring keywordsBefore.
			ret.getKeywords().add(name);
			jLstKeywords.updateUI();
		}
	}

	private void jBtnEditKeywordActionPerformed(ActionEvent evt)
	{
		int sel = jLstKeywords.getSelectedIndex();
		if (sel == -1)
		{
			hint("Musíte vybrať kľúčové slovo, ktoré chcete upraviť!");
			return;
		}
		// This overload of showInputDialog pre-fills the field with the current keyword and
		// returns an Object, so the result is turned into a String before use.
		Object name = JOptionPane.showInputDialog(this, "Kľúčové slovo:", "Upraviť kľúčové slovo",
		                                          JOptionPane.QUESTION_MESSAGE, null, null, ret.getKeywords().get(sel));
		if (name == null) return;
		if (name.toString().length() == 0) hint("Musíte zadať kľúčové slovo!");
		else
		{
			ret.getKeywords().set(sel, name.toString());
			jLstKeywords.updateUI();
		}
	}

	private void jBtnDeleteKeywordActionPerformed(ActionEvent evt)
	{
		// An empty list gets its own message, shown before the selection check.
		if (ret.getKeywords().size() == 0)
		{
			hint("Zoznam kľúčových slov je prázdny!");
			return;
		}
		int sel = jLstKeywords.getSelectedIndex();
		if (sel != -1)
		{
			ret.getKeywords().remove(sel);
			jLstKeywords.updateUI();
		}
		else hint("Musíte vybrať kľúčové slovo, ktoré chcete odstrániť!");
	}

	private void jBtnNewPictureActionPerformed(ActionEvent evt)
	{
		JFileChooser chooser = new JFileChooser();
		// Only gif, jpg, jpeg and png files are offered; the full file path is stored as a string,
		// not the image data.
		chooser.setFileFilter(new FileNameExtensionFilter("Obrázky", "gif", "jpg", "jpeg", "png"));
		// If the chooser is closed without approving a file, the picture list is left unchanged.
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			ret.getPixs().add(chooser.getSelectedFile().getPath());
			jLstPictures.updateUI();
		}
	}

	private void jBtnDeletePictureActionPerformed(ActionEvent evt)
	{
		// As with keywords, an empty picture list is reported before the selection is checked.
		if (ret.getPixs().size() == 0)
		{
			hint("Zoznam obrázkov je prázdny!");
			return;
		}
		int sel = jLstPictures.getSelectedIndex();
		if (sel != -1)
		{
			ret.getPixs().remove(sel);
			jLstPictures.updateUI();
		}
		else hint("Musíte vybrať obrázok, ktorý chcete odstrániť!");
	}

	/**
	 * Puts back the snapshot vectors and type, then clears ret so showDialog returns null. Text,
	 * answers and difficulty need no restore because they are written to the question only in the
	 * OK handler.
	 */
	private void jBtnCancelActionPerformed(ActionEvent evt)
	{
		ret.setKeywords(keywordsBefore);
		ret.setPixs(pixsBefore);
		ret.setQType(qTypeBefore);
		ret = null;
		setVisible(false);
	}

	private void jBtnOKActionPerformed(ActionEvent evt)
	{
		// Copies the remaining controls into the question; keywords and pictures are already there
		// from their handlers.
		ret.setText(jTxtQuestionText.getText());
		ret.setQType(jCbxQuestionType.getSelectedIndex());
		ret.setAnswers(model.getData());
		// The combo index is 0-based and difficulty is 1 to 5, so index 4 is stored as 5.
		ret.setDifficulty(jCbxDifficulty.getSelectedIndex() + 1);
		setVisible(false);
	}

	/**
	 * Replaces the text of the yellow read-only area at the top; the handlers use it for
	 * validation messages instead of pop-ups.
	 */
	public void hint(String s)
	{
		jTxtHint.setText(s);
	}

	public Question showDialog()
	{
		// Application-modal is set before showing, so setVisible blocks until OK or Cancel hides
		// the dialog, and ret is read only afterwards.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setVisible(true);
		return ret;
	}

	/**
	 * Loads a question into the controls. Answers are appended to the table rather than replacing
	 * it, so this suits the single call the constructor makes on an empty table.
	 */
	public void fillFields(Question q)
	{
		jTxtQuestionText.setText(q.getText());
		// Difficulty 1 to 5 maps to combo index 0 to 4; for example, difficulty 3 selects index 2.
		jCbxDifficulty.setSelectedIndex(q.getDifficulty() - 1);
		// This fires the type item listener, but when q is ret its type already matches, so the
		// handler returns early and the answers loaded below are not cleared or replaced.
		jCbxQuestionType.setSelectedIndex(q.getQType());
		// Single-choice questions limit the table to one checked answer from the start.
		if (q.getQType() == 0) model.setSingleSelect(true);
		for (BooleanString bs : q.getAnswers())
			model.addData(bs.text, bs.bVal);
		jLstKeywords.setListData(q.getKeywords());
		jLstPictures.setListData(q.getPixs());
		jCbxDifficulty.updateUI();
		jCbxQuestionType.updateUI();
		update(getGraphics());
	}

	/**
	 * Applies a type change to the answer table and stores the new type in the question. JComboBox
	 * fires two item events per change; after the first one stores the type in ret, the second
	 * returns at the equality check, so the work is done once.
	 */
	private void jCbxQuestionTypeItemStateChanged(ItemEvent evt)
	{
		int qType = jCbxQuestionType.getSelectedIndex();
		int prevQtype = ret.getQType();
		if (qType == prevQtype) return;

		switch (qType)
		{
		case 0://"Single choice"
			// Single choice keeps the table visible but allows only one correct answer.
			jScrollPane2.setVisible(true);
			model.setSingleSelect(true);
			break;
		case 1://"Multi choice"
			jScrollPane2.setVisible(true);
			// Multi choice allows any number of answers to be marked correct.
			model.setSingleSelect(false);
			break;
		case 2://"True/False"
			{
				model.setSingleSelect(true);
				// True/False throws away the current answers and puts in exactly two, "Áno" marked
				// correct and "Nie" not, with single select on.
				model.data.clear();
				model.data.add(new BooleanString("Áno", true));
				model.data.add(new BooleanString("Nie", false));
				jScrollPane2.setVisible(true);
				break;
			}
		case 3://"Fill in"
			// Fill in and essay have no answer list, so the answers are cleared and the table is
			// hidden; switching back to a choice type shows an empty table.
			model.data.clear();
			jScrollPane2.setVisible(false);
			break;
		case 4://Essay
			model.data.clear();
			jScrollPane2.setVisible(false);
			break;
		// Any other index changes nothing in the table, but the new type is still stored below.
		default://chyba
			break;
		}
		// The type is written to the question at once, which is why Cancel restores qTypeBefore.
		ret.setQType(qType);
		// The cases above change model.data directly, bypassing the model's own methods, so this
		// call is needed for the table to redraw.
		model.fireTableDataChanged();
	}

}
