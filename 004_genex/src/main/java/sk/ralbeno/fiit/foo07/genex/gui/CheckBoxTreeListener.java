/*
 * Handles single clicks on the category tree. It gives the clicked category and its whole subtree
 * the opposite of the clicked category's state. It then recounts questions in all selected
 * categories from the dialog's root category, passes the count to the dialog and repaints the
 * tree.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.TreeSet;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import sk.ralbeno.fiit.foo07.genex.common.Category;

/**
 * Listener pre strom, ktory umoznuje oznacit ake kategorie budu v teste.
 */
public class CheckBoxTreeListener implements MouseListener {
	GenerateTestDialog dialog;

	public CheckBoxTreeListener(GenerateTestDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void mouseClicked(MouseEvent e) {
		// A double click also fires a click with count 1 first, so the toggle still runs once.
		if (e.getClickCount() == 2)
			return;
		JTree tree = (JTree) e.getSource();
		// Uses the tree's current selection, not the click position, to find the node.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
				.getLastSelectedPathComponent();
		if (node == null)
			return;
		Category cat = (Category) node.getUserObject();
		// Descendants take the clicked node's new value whatever their own state was.
		setSubCategories(cat, !cat.isSelected());
		int qCount = getQuestionCount(dialog.getTreeData().getRootCategory());
		dialog.setQuestionCount(qCount);
		tree.updateUI();

	}
	
    public void setSubCategories(Category cat, boolean value){
    	TreeSet<Category> cats=cat.getSubCategories();
    	cat.setSelected(value);
    	for (Category c:cats){
    		setSubCategories(c,value);
    	}
    }
    
    public int getQuestionCount(Category root){
    	TreeSet<Category> cats=root.getSubCategories();
    	int count=0;
    	// Example: root selected with 3 questions, one selected child with 2, one unselected child
    	// with 4, gives 5. An unselected parent does not stop its selected children from counting.
    	if (root.isSelected())count=root.getQuestions().size();
    	for (Category c:cats){
    		count+=getQuestionCount(c);
    	}
    	return count;
    }
	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {

	}

}
