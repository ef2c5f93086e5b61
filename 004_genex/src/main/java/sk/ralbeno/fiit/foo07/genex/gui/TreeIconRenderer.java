/*
 * Tree renderer that gives leaves, open nodes and closed nodes the same single icon.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Vykresluje kategorie v strome s ikonou kategorie.
 */
public class TreeIconRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;

	public TreeIconRenderer(ImageIcon icon) {
		setLeafIcon(icon);
		setOpenIcon(icon);
		setClosedIcon(icon);
	}
}
