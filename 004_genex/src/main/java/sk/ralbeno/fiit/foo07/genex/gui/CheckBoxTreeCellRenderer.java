/*
 * Draws each category-tree row as one shared check box, labelled and ticked from the Category
 * stored in the node, with a second background colour when ticked.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import sk.ralbeno.fiit.foo07.genex.common.Category;

/**
 * Trieda vykresluje jednotlive riadky stromu s checkboxmi
 * pouzivane v GenerateTestDialog
 */
public class CheckBoxTreeCellRenderer extends DefaultTreeCellRenderer {
    /**
     * One check box is reused for every row, so each render call must reset its text, tick and
     * background.
     */
    JCheckBox cb;
    private static final long serialVersionUID = 8107334924911925818L;
    public CheckBoxTreeCellRenderer(){
        cb = new JCheckBox();
        cb.setBackground(new Color(255,255,240));
    }
    /**
     * @return the leafRenderer
     */
    public JCheckBox getLeafRenderer() {
        return cb;
    }
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
	    boolean leaf, int row, boolean hasFocus) {
        // The default renderer is still configured, but its returned component is ignored; cb is
        // returned instead.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
	// Every node must hold a Category user object, or this cast throws ClassCastException.
	Category cat=(Category)((DefaultMutableTreeNode)value).getUserObject();
                cb.setText(cat.getName());
				cb.setSelected(cat.isSelected());
		if (cb.isSelected())cb.setBackground(new Color(255,255,190));
		else cb.setBackground(new Color(255,255,240));
		return cb;
	    
	}
	}
