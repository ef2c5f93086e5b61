/*
 * Drives the main window through action commands, key events and dialogs, working on the sample
 * tree it opens with. The root has seven subcategories, Kôš at index 5 and Import at index 6,
 * followed by two questions, so table rows 0 to 6 are categories and rows 7 and 8 are questions.
 * Each test opens a fresh window and disposes of it afterwards. Steps that open a modal dialog are
 * started through later and finished with answer or waitFor; all other steps run through edt.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import static org.junit.Assert.*;
import static sk.ralbeno.fiit.foo07.genex.gui.Swing.*;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sk.ralbeno.fiit.foo07.genex.common.Category;
import sk.ralbeno.fiit.foo07.genex.common.Question;

/** Delete, cut, copy, paste, search, help, the question dialog's keyword and picture, the test dialog and test generation. */
public class GenexActionsTest {
	GenexGUI gui;
	JTree tree;
	JTable table;
	/**
	 * Read straight after opening, while the table still shows the root's items.
	 */
	Category root;

	@Before
	public void open() throws Exception {
		gui = edt(() -> { GenexGUI g = new GenexGUI(); g.setVisible(true); return g; });
		tree = gui.getJTreeCategories();
		table = gui.getJTblQuestions();
		root = ((GenexTableModel) table.getModel()).getActualCategory();
	}

	@After
	public void close() throws Exception {
		edt(() -> { gui.dispose(); return null; });
	}

	/**
	 * Sends a command label to the window's actionPerformed on the event thread, without going
	 * through the menu.
	 */
	void command(String c) throws Exception {
		edt(() -> { gui.actionPerformed(new ActionEvent(gui, 0, c)); return null; });
	}

	void selectRow(int row) throws Exception {
		edt(() -> { table.setRowSelectionInterval(row, row); return null; });
	}

	/**
	 * Selects a direct child of the tree root; tree children follow the subcategory order, so
	 * index 6 is Import.
	 */
	void selectNode(int child) throws Exception {
		edt(() -> { DefaultMutableTreeNode r = (DefaultMutableTreeNode) tree.getModel().getRoot();
			tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) r.getChildAt(child)).getPath())); return null; });
	}

	/**
	 * Casts a table item to Category, so i must fall among the subcategories, which come before
	 * the questions.
	 */
	Category child(Category c, int i) {
		return (Category) c.getItem(i);
	}

	@Test
	public void deleteRemovesQuestionOrCategoryAndNeedsASelection() throws Exception {
		// With nothing selected, delete leaves all nine rows in place and only sets the hint.
		command("Odstrániť");
		assertEquals(9, table.getRowCount());
		assertEquals("Musíte vybrať otázku alebo kategóriu!", ((JTextArea) get(gui, "jTxtHint")).getText());
		// Row 8 is a root question and row 5 is Kôš; removing Kôš leaves six children in the tree
		// as well, and Import moves up to index 5.
		selectRow(8);
		command("Odstrániť");
		assertEquals(1, root.getQuestions().size());
		selectRow(5);
		command("Odstrániť");
		assertEquals(6, root.getSubCategories().size());
		assertEquals(6, ((DefaultMutableTreeNode) tree.getModel().getRoot()).getChildCount());
		assertEquals("Import", tree.getModel().getChild(tree.getModel().getRoot(), 5).toString());
	}

	@Test
	public void cutMovesAndCopyDuplicates() throws Exception {
		// Column 1 holds the Question object itself, so moves can be checked by identity.
		Question q = (Question) table.getValueAt(8, 1);
		selectRow(8);
		command("Vystrihnúť");
		selectNode(6);
		// Pasting with Import selected moves the same object: it becomes Import's first question
		// and is gone from the root.
		command("Vložiť");
		Category kos = child(root, 5), imp = child(root, 6);
		assertSame(q, imp.getQuestions().get(0));
		assertFalse(root.getQuestions().contains(q));
		// Tree row 0 is the root, selected again so the table shows the root's items before row 5,
		// Kôš, is copied.
		edt(() -> { tree.setSelectionRow(0); return null; });
		selectRow(5);
		command("Kopírovať");
		selectNode(6);
		command("Vložiť");
		// Import already has three subcategories, and the copy, created last, sorts after them as
		// item 3; it gets its own Konflikt with three questions, while the original Kôš keeps its
		// two subcategories.
		Category copy = child(imp, 3);
		assertNotSame(kos, copy);
		assertEquals("Kôš", copy.getName());
		assertEquals("Konflikt", child(copy, 1).getName());
		assertEquals(3, child(copy, 1).getQuestions().size());
		assertEquals(2, kos.getSubCategories().size());
		// The Import node also gains a fourth child, so pasting updates the tree as well as the
		// model.
		assertEquals(4, ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getChildCount());
	}

	@Test
	public void cutCategoryStandsInTheTreeAsInTheTable() throws Exception {
		// The moved category sorts first in Kôš because categories order by creation, and it was
		// created before Kôš's own subcategories.
		Category first = child(root, 0), kos = child(root, 5);
		selectRow(0);
		command("Vystrihnúť");
		selectNode(5);
		command("Vložiť");
		DefaultMutableTreeNode kosNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		assertSame(first, child(kos, 0));
		// Each tree child matches the table item at the same index, so the moved node is placed at
		// its sorted position, not appended.
		for (int i = 0; i < 3; i++)
			assertSame(child(kos, i), ((DefaultMutableTreeNode) kosNode.getChildAt(i)).getUserObject());
	}

	@Test
	public void deleteAndCutOnSearchResultsActOnTheQuestionsCategory() throws Exception {
		// Delete and cut on a search hit act on the category the question belongs to, not on the
		// category the table showed before the search.
		Question prime = (Question) table.getValueAt(8, 1);
		Category konflikt = child(child(root, 5), 1), imp = child(root, 6);
		Question root25 = konflikt.getQuestions().get(0);
		later(() -> gui.actionPerformed(new ActionEvent(gui, 0, "Hľadať")));
		answer("13", JOptionPane.OK_OPTION);
		selectRow(0);
		command("Odstrániť");
		assertFalse(root.getQuestions().contains(prime));
		// The hit list is refreshed after the delete and is left empty.
		assertEquals(0, table.getRowCount());
		later(() -> gui.actionPerformed(new ActionEvent(gui, 0, "Hľadať")));
		answer("odmocnina", JOptionPane.OK_OPTION);
		selectRow(0);
		command("Vystrihnúť");
		selectNode(6);
		command("Vložiť");
		assertFalse(konflikt.getQuestions().contains(root25));
		assertEquals(List.of(root25), imp.getQuestions());
	}

	@Test
	public void clipboardKeysReachTheMenuFromTableAndTree() throws Exception {
		Question q = (Question) table.getValueAt(8, 1);
		selectRow(8);
		// Raw Ctrl+X and Ctrl+V key presses on table and tree must end in the same cut and paste
		// as the commands.
		edt(() -> { table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_X, KeyEvent.CHAR_UNDEFINED)); return null; });
		selectNode(6);
		edt(() -> { tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_V, KeyEvent.CHAR_UNDEFINED)); return null; });
		assertSame(q, child(root, 6).getQuestions().get(0));
		assertFalse(root.getQuestions().contains(q));
	}

	@Test
	public void searchFindsTextAndKeywords() throws Exception {
		later(() -> gui.actionPerformed(new ActionEvent(gui, 0, "Hľadať")));
		// The upper-case query still finds one question, so matching ignores case; row counts are
		// read through edt so that the table update is seen.
		answer("SÚČET", JOptionPane.OK_OPTION);
		assertEquals(1, edt(() -> table.getRowCount()).intValue());
		later(() -> gui.actionPerformed(new ActionEvent(gui, 0, "Hľadať")));
		answer("je", JOptionPane.OK_OPTION);
		assertEquals(5, edt(() -> table.getRowCount()).intValue());
	}

	@Test
	public void helpAndAboutAreShown() throws Exception {
		for (String c : new String[] { "Pomoc", "O programe ..." }) {
			later(() -> gui.actionPerformed(new ActionEvent(gui, 0, c)));
			// Help mentions "Dvojklik" and About mentions "GenEx"; each box is closed before the
			// next command.
			assertTrue(waitFor(JOptionPane.class).getMessage().toString().contains(c.equals("Pomoc") ? "Dvojklik" : "GenEx"));
			answer(null, JOptionPane.OK_OPTION);
		}
	}

	@Test
	public void keywordIsEditedAndPictureAdded() throws Exception {
		// The row-7 question starts with keywords matematika and súčet; editing index 1 replaces
		// the second one.
		Question q = (Question) table.getValueAt(7, 1);
		NewQuestionDialog d = edt(() -> new NewQuestionDialog(gui, q, null));
		later(() -> d.showDialog());
		waitFor(NewQuestionDialog.class);
		// With no keyword selected, the edit button only sets the hint.
		edt(() -> { ((JButton) get(d, "jBtnEditKeyword")).doClick(); return null; });
		assertEquals("Musíte vybrať kľúčové slovo, ktoré chcete upraviť!", ((JTextArea) get(d, "jTxtHint")).getText());
		edt(() -> { ((JList) get(d, "jLstKeywords")).setSelectedIndex(1); return null; });
		later(() -> { try { ((JButton) get(d, "jBtnEditKeyword")).doClick(); } catch (Exception e) { } });
		answer("sčítanie", JOptionPane.OK_OPTION);
		later(() -> { try { ((JButton) get(d, "jBtnNewPicture")).doClick(); } catch (Exception e) { } });
		JFileChooser fc = waitFor(JFileChooser.class);
		// The chooser's absolute path is stored as the picture, and OK writes the dialog's
		// keywords and pictures into the question.
		File pic = new File("src/main/resources/icons/cut.gif").getAbsoluteFile();
		edt(() -> { fc.setSelectedFile(pic); fc.approveSelection(); return null; });
		edt(() -> { ((JButton) get(d, "jBtnOK")).doClick(); return null; });
		assertEquals(List.of("matematika", "sčítanie"), q.getKeywords());
		assertEquals(List.of(pic.getPath()), q.getPixs());
	}

	@Test
	public void testDialogDeletesReordersAndEdits() throws Exception {
		EditTestDialog d = edt(() -> new EditTestDialog(gui));
		JTable t = get(d, "jTblQuestions");
		List<Question> qs = new ArrayList<Question>();
		// Eight questions of difficulty 1 each, so after the first is deleted the total label
		// reads 7.
		for (int i = 1; i <= 8; i++) qs.add(new Question("q" + i, 1));
		edt(() -> { d.setQuestions(qs); ((JButton) get(d, "jBtnDeleteQuestion")).doClick(); return null; });
		assertEquals(8, t.getRowCount());
		assertEquals("Musíte vybrať otázku, ktorú chcete odstrániť!", ((JTextArea) get(d, "jTxtHint")).getText());
		edt(() -> { t.setRowSelectionInterval(0, 0); ((JButton) get(d, "jBtnDeleteQuestion")).doClick(); return null; });
		assertEquals("7", ((JLabel) get(d, "jLabel5")).getText());
		assertEquals("q2", t.getValueAt(0, 1).toString());
		// A reorder may leave the same first row, so it is clicked up to ten times until q2 moves;
		// the row count must stay at seven.
		for (int i = 0; i < 10 && t.getValueAt(0, 1).toString().equals("q2"); i++)
			edt(() -> { ((JButton) get(d, "jBtnReorder")).doClick(); return null; });
		assertNotEquals("q2", t.getValueAt(0, 1).toString());
		assertEquals(7, t.getRowCount());
		edt(() -> { t.clearSelection(); t.setRowSelectionInterval(2, 2); return null; });
		Object edited = t.getValueAt(2, 1);
		// Editing row 2 changes the same object in place: after OK the table holds the identical
		// question with the new text.
		later(() -> { try { ((JButton) get(d, "jBtnEditQuestion")).doClick(); } catch (Exception e) { } });
		NewQuestionDialog nq = waitFor(NewQuestionDialog.class);
		edt(() -> { ((JTextArea) get(nq, "jTxtQuestionText")).setText("zmenená"); ((JButton) get(nq, "jBtnOK")).doClick(); return null; });
		assertSame(edited, t.getValueAt(2, 1));
		assertEquals("zmenená", edt(() -> t.getValueAt(2, 1).toString()));
	}

	/** ticks Konflikt below the unticked Kôš */
	void tickKonflikt(JTree gt) throws Exception {
		// Selects Konflikt under Kôš in the dialog's own tree and calls each
		// CheckBoxTreeListener's mouseClicked directly, so the tests below find Konflikt ticked
		// without depending on screen coordinates.
		edt(() -> {
			DefaultMutableTreeNode r = (DefaultMutableTreeNode) gt.getModel().getRoot();
			gt.setSelectionPath(new TreePath(((DefaultMutableTreeNode) r.getChildAt(5).getChildAt(1)).getPath()));
			for (java.awt.event.MouseListener l : gt.getMouseListeners())
				if (l instanceof CheckBoxTreeListener)
					l.mouseClicked(new MouseEvent(gt, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			return null;
		});
	}

	@Test
	public void reopenedGenerateDialogCountsTickedQuestions() throws Exception {
		// Cancel keeps the tick, and a second dialog from the same window counts Konflikt's three
		// questions.
		later(() -> gui.newTest());
		GenerateTestDialog g = waitFor(GenerateTestDialog.class);
		tickKonflikt(get(g, "jTreeCategories"));
		edt(() -> { ((JButton) get(g, "jBtnCancel")).doClick(); return null; });
		later(() -> gui.newTest());
		GenerateTestDialog again = waitFor(GenerateTestDialog.class);
		assertEquals("3", ((JLabel) get(again, "jLabel2")).getText());
		edt(() -> { ((JButton) get(again, "jBtnCancel")).doClick(); return null; });
	}

	@Test
	public void generatedTestMatchesCriteria() throws Exception {
		later(() -> gui.newTest());
		GenerateTestDialog g = waitFor(GenerateTestDialog.class);
		JTree gt = get(g, "jTreeCategories");
		tickKonflikt(gt);
		// Empty keywords, two questions and a points target of 100, with only Konflikt and its
		// three questions ticked.
		edt(() -> {
			((JTextArea) get(g, "jTxtKeywords")).setText("");
			((JTextField) get(g, "jTfdQuestionCount")).setText("2");
			((JTextField) get(g, "jTfdPoints")).setText("100");
			return null;
		});
		assertEquals("3", ((JLabel) get(g, "jLabel2")).getText());
		edt(() -> { ((JButton) get(g, "jBtnOK")).doClick(); return null; });
		EditTestDialog e = waitFor(EditTestDialog.class);
		JTable t = get(e, "jTblQuestions");
		Category konflikt = child(child(root, 5), 1);
		// Two rows, both from Konflikt, and the edit dialog's total equals the sum of their
		// difficulties.
		assertEquals(2, t.getRowCount());
		int sum = 0;
		for (int i = 0; i < 2; i++) {
			Question q = (Question) t.getValueAt(i, 1);
			assertTrue(konflikt.getQuestions().contains(q));
			sum += q.getDifficulty();
		}
		assertEquals(Integer.toString(sum), ((JLabel) get(e, "jLabel5")).getText());
		// A points target of 0 yields an empty test.
		edt(() -> { ((JTextField) get(g, "jTfdPoints")).setText("0"); ((JButton) get(g, "jBtnOK")).doClick(); return null; });
		assertTrue(g.getTest().isEmpty());
		// Ticks root category 0 and gives it a question with the keyword "Java"; the filter "java"
		// then picks just that question, so keyword matching ignores case.
		child(root, 0).setSelected(true);
		child(root, 0).addQuestion(new Question("kľúč", 1, new java.util.Vector<String>(List.of("Java")), new java.util.Vector<String>(), new java.util.Vector<>(), 1));
		edt(() -> { ((JTextArea) get(g, "jTxtKeywords")).setText("java"); ((JTextField) get(g, "jTfdPoints")).setText("5"); ((JButton) get(g, "jBtnOK")).doClick(); return null; });
		assertEquals("kľúč", g.getTest().get(0).getText());
		assertEquals(1, g.getTest().size());
	}

	@Test
	public void generateChecksItsInput() throws Exception {
		later(() -> gui.newTest());
		GenerateTestDialog g = waitFor(GenerateTestDialog.class);
		JTextArea hint = get(g, "jTxtHint");
		// A non-numeric count and then a valid count with nothing ticked each stop with their own
		// hint, and the dialog stays open.
		edt(() -> { ((JTextField) get(g, "jTfdQuestionCount")).setText("x"); ((JButton) get(g, "jBtnOK")).doClick(); return null; });
		assertTrue(hint.getText().startsWith("Počet otázok a počet bodov"));
		edt(() -> { ((JTextField) get(g, "jTfdQuestionCount")).setText("3"); ((JButton) get(g, "jBtnOK")).doClick(); return null; });
		assertTrue(hint.getText().startsWith("Označte kategórie"));
		assertTrue(g.isShowing());
		edt(() -> { ((JButton) get(g, "jBtnCancel")).doClick(); return null; });
	}

	@Test
	public void createdTestHoldsSelectedQuestions() throws Exception {
		// Rows 6 to 8 select one category and both questions; only the two questions go into the
		// new test, row 7's question first.
		edt(() -> { table.setRowSelectionInterval(6, 8); return null; });
		command("Vytvoriť");
		EditTestDialog e = waitFor(EditTestDialog.class);
		JTable t = get(e, "jTblQuestions");
		assertEquals(2, t.getRowCount());
		assertSame(table.getValueAt(7, 1), t.getValueAt(0, 1));
		assertEquals("Novy test", ((JTextArea) get(e, "jTxtHint")).getText());
	}
}
