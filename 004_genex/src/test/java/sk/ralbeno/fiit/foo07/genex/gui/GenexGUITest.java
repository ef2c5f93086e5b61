/*
 * Checks browsing, question editing and test points in the main window on its sample data, plus
 * Category's ordering on its own. Each test opens a fresh window and disposes of it afterwards.
 * Helpers find tree nodes by a path of labels, or replay a double-click on a table row through the
 * window's own mouse handler.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import static org.junit.Assert.*;
import static sk.ralbeno.fiit.foo07.genex.gui.Swing.*;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sk.ralbeno.fiit.foo07.genex.common.Category;
import sk.ralbeno.fiit.foo07.genex.common.Question;

public class GenexGUITest {
	GenexGUI gui;
	JTree tree;
	JTable table;

	@Before
	public void open() throws Exception {
		gui = edt(() -> { GenexGUI g = new GenexGUI(); g.setVisible(true); return g; });
		tree = gui.getJTreeCategories();
		table = gui.getJTblQuestions();
	}

	@After
	public void close() throws Exception {
		edt(() -> { gui.dispose(); return null; });
	}

	/**
	 * The category the table currently shows, which follows a tree selection or a double-click.
	 */
	Category actual() throws Exception {
		return ((GenexTableModel) table.getModel()).getActualCategory();
	}

	/**
	 * Walks down from the root by child label; a label that is not found leaves the walk at the
	 * current node instead of failing.
	 */
	DefaultMutableTreeNode node(String... names) {
		DefaultMutableTreeNode n = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for (String name : names)
			for (int i = 0; i < n.getChildCount(); i++)
				if (n.getChildAt(i).toString().equals(name)) { n = (DefaultMutableTreeNode) n.getChildAt(i); break; }
		return n;
	}

	void select(DefaultMutableTreeNode n) throws Exception {
		edt(() -> { tree.setSelectionPath(new TreePath(n.getPath())); return null; });
	}

	void doubleClick(int row) throws Exception {
		// Selection and click share one later task because a double-click on a question opens a
		// modal dialog; the empty edt call then returns only once the queue has reached the click.
		later(() -> {
			table.setRowSelectionInterval(row, row);
			gui.mouseClicked(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		edt(() -> null);
	}

	@Test
	public void categoryKeepsCreationOrderAndListsSubCategoriesFirst() {
		// Subcategories sort by creation order, not by name, so z comes before a, and they come
		// before questions whatever the order of adding; the last line puts two questions into a
		// TreeSet.
		Category c = new Category("root");
		Question q = c.addQuestion("q", 3);
		Category z = c.createSubCategory("z");
		Category a = new Category("a");
		c.addSubCategory(a);
		assertEquals(3, c.getItemsCount());
		assertSame(z, c.getItem(0));
		assertSame(a, c.getItem(1));
		assertSame(q, c.getItem(2));
		assertTrue(new java.util.TreeSet<Question>(List.of(c.addQuestion("r", 1), q)).contains(q));
	}

	@Test
	public void browsingShowsCategoryItemsAndPath() throws Exception {
		// Konflikt shows four rows; the column header joins the category path with hyphens, and a
		// category row reports difficulty -1.
		select(node("Kôš", "Konflikt"));
		assertEquals("Konflikt", actual().getName());
		assertEquals(4, table.getRowCount());
		assertEquals("Všetky-Kôš-Konflikt", table.getColumnModel().getColumn(1).getHeaderValue());
		assertEquals(-1, table.getValueAt(0, 3));
		edt(() -> { for (int r = 0; r < tree.getRowCount(); r++) tree.expandRow(r); return null; });
		java.awt.Rectangle last = tree.getRowBounds(tree.getRowCount() - 1);
		assertTrue(tree.getPreferredSize().height >= last.y + last.height); // the scroll pane reaches the last row
	}

	@Test
	public void selectingQuestionShowsItsText() throws Exception {
		// Selecting the question in row 8 puts its text into the question area.
		edt(() -> { table.setRowSelectionInterval(8, 8); return null; });
		assertEquals("Je cislo 13 prvocislo?", ((JTextArea) get(gui, "jTxtQuestion")).getText());
	}

	@Test
	public void addedCategoryIsOpenedByDoubleClick() throws Exception {
		// The new category becomes row 7, after the seven existing ones, making ten rows; a
		// double-click opens it in both the table and the tree.
		later(() -> gui.actionPerformed(new java.awt.event.ActionEvent(gui, 0, "Nová kategória")));
		answer("Nová", JOptionPane.OK_OPTION);
		assertEquals(10, edt(() -> table.getRowCount()).intValue());
		doubleClick(7);
		assertEquals("Nová", actual().getName());
		assertEquals("Nová", tree.getLastSelectedPathComponent().toString());
	}

	@Test
	public void addedQuestionGoesToSelectedCategory() throws Exception {
		// With Import selected, the new question is row 3, after Import's three subcategories.
		select(node("Import"));
		later(() -> gui.newQuestion());
		NewQuestionDialog d = waitFor(NewQuestionDialog.class);
		edt(() -> {
			((JTextArea) get(d, "jTxtQuestionText")).setText("Koľko je 3+4?");
			((JButton) get(d, "jBtnOK")).doClick();
			return null;
		});
		Question q = (Question) edt(() -> table.getValueAt(3, 1));
		assertEquals("Koľko je 3+4?", q.getText());
	}

	@Test
	public void newQuestionClosedWithXAddsNothing() throws Exception {
		later(() -> gui.newQuestion());
		NewQuestionDialog d = waitFor(NewQuestionDialog.class);
		// Closing through the window button leaves the root at nine rows.
		edt(() -> { d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)); return null; });
		assertEquals(9, edt(() -> table.getRowCount()).intValue());
	}

	@Test
	public void editedQuestionChangesInPlace() throws Exception {
		// The first round changes the type and adds a keyword, then cancels, so type and keywords
		// must stay as they were.
		Question q = (Question) table.getValueAt(7, 1);
		int type = q.getQType();
		doubleClick(7);
		NewQuestionDialog cancelled = waitFor(NewQuestionDialog.class);
		edt(() -> { ((JComboBox) get(cancelled, "jCbxQuestionType")).setSelectedIndex(3); return null; });
		later(() -> { try { ((JButton) get(cancelled, "jBtnNewKeyword")).doClick(); } catch (Exception e) { } });
		answer("zrušené", JOptionPane.OK_OPTION);
		edt(() -> { ((JButton) get(cancelled, "jBtnCancel")).doClick(); return null; });
		assertEquals(type, q.getQType());
		assertEquals(new Vector<String>(List.of("matematika", "súčet")), q.getKeywords());
		doubleClick(7);
		NewQuestionDialog d = waitFor(NewQuestionDialog.class);
		JProgressBar bar = get(d, "jPbrDifficulty");
		edt(() -> {
			((JComboBox) get(d, "jCbxQuestionType")).setSelectedIndex(2);
			((JComboBox) get(d, "jCbxDifficulty")).setSelectedIndex(2);
			return null;
		});
		// Difficulty index 2 shows as bar value 3; a click at x 200 then sets the value to 5
		// through the mouse handler.
		assertEquals(3, bar.getValue());
		edt(() -> {
			for (java.awt.event.MouseListener l : bar.getMouseListeners())
				l.mouseClicked(new MouseEvent(bar, MouseEvent.MOUSE_CLICKED, 0, 0, 200, 5, 1, false));
			return null;
		});
		assertEquals(5, bar.getValue());
		later(() -> { try { ((JButton) get(d, "jBtnNewKeyword")).doClick(); } catch (Exception e) { } });
		answer("aritmetika", JOptionPane.OK_OPTION);
		edt(() -> { ((JButton) get(d, "jBtnOK")).doClick(); return null; });
		// After OK, type, difficulty and the extra keyword are stored, and the first answer of
		// type 2 reads "Áno".
		assertEquals(2, q.getQType());
		assertEquals(5, q.getDifficulty());
		assertEquals("Áno", q.getAnswers().get(0).text);
		assertEquals(new Vector<String>(List.of("matematika", "súčet", "aritmetika")), q.getKeywords());
	}

	@Test
	public void editingPointsUpdatesTotal() throws Exception {
		EditTestDialog d = edt(() -> new EditTestDialog(gui));
		JTable t = get(d, "jTblQuestions");
		JLabel total = get(d, "jLabel5");
		// The total starts at 2+3=5; entering 10 for the first row gives 13, and a non-number is
		// stored as "0".
		edt(() -> { d.setQuestions(List.of(new Question("a", 2), new Question("b", 3))); return null; });
		assertEquals("5", total.getText());
		edt(() -> { t.editCellAt(0, 0); ((javax.swing.JTextField) t.getEditorComponent()).setText("10"); t.getCellEditor().stopCellEditing(); return null; });
		assertEquals("13", total.getText());
		edt(() -> { t.editCellAt(1, 0); ((javax.swing.JTextField) t.getEditorComponent()).setText("x"); t.getCellEditor().stopCellEditing(); return null; });
		assertEquals("0", t.getValueAt(1, 0));
	}

	@Test
	public void sortedTableStillShowsTheRightQuestion() throws Exception {
		edt(() -> {
			// Sorted by difficulty, descending; the text area must show the question at view row
			// 0, not the one at model row 0.
			table.getRowSorter().setSortKeys(List.of(new RowSorter.SortKey(3, SortOrder.DESCENDING)));
			table.setRowSelectionInterval(0, 0);
			return null;
		});
		Question top = (Question) table.getValueAt(0, 1);
		assertEquals(top.getText(), ((JTextArea) get(gui, "jTxtQuestion")).getText());
	}

	@Test
	public void exitAsksFirst() throws Exception {
		later(() -> gui.actionPerformed(new java.awt.event.ActionEvent(gui, 0, "Ukončiť")));
		// Answering No to the exit confirmation keeps the window displayable.
		answer(null, JOptionPane.NO_OPTION);
		assertTrue(gui.isDisplayable());
	}
}
