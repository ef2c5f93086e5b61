/*
 * Table renderer that wraps each cell value in a new IconComponent; every value in its column must
 * be an ImageIcon, or the cast fails.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Vykresluje ikonu polozky tabulky (kategoria alebo otazka).
 */
public class IconCellRenderer implements TableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		return new IconComponent((ImageIcon) value);
	}
}
