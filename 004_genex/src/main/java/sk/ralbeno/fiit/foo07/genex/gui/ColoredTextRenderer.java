/*
 * Table cell renderer that draws cell text in a fixed dark red and otherwise acts like the default
 * renderer.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.Color;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Vykresluje text bunky farebne.
 */
public class ColoredTextRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	public ColoredTextRenderer() {
		setForeground(new Color(100, 0, 0));
	}
}
