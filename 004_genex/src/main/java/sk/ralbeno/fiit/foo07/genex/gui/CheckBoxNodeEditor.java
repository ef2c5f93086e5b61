/*
 * Tree cell editor that shows a category node as a checkbox labelled with the category name, and
 * writes each toggle straight into the category's selected flag.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;

import sk.ralbeno.fiit.foo07.genex.common.Category;

/**
 * Editor uzla stromu s checkboxom (oznacenie kategorie pre test).
 */
public class CheckBoxNodeEditor extends AbstractCellEditor implements TreeCellEditor {
	private static final long serialVersionUID = 1L;
	private Category cat;

	public Object getCellEditorValue() {
		return cat;
	}

	public Component getTreeCellEditorComponent(JTree tree, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row) {
		// The node's user object must be a Category; each edit replaces cat, so the editor value
		// is the category edited last.
		cat = (Category) ((DefaultMutableTreeNode) value).getUserObject();
		JCheckBox cb = new JCheckBox(cat.getName(), cat.isSelected());
		cb.addActionListener(e -> cat.setSelected(cb.isSelected()));
		return cb;
	}
}
