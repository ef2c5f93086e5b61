/*
 * Table renderer that reuses one progress bar for every cell and sets its value per cell; a
 * negative value returns a shared empty label instead.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Zobrazuje narocnost otazky (1 az 5) ako pruh, pre kategoriu (-1) nic.
 */
public class ProgressCellRenderer extends JProgressBar implements TableCellRenderer {
	private static final long serialVersionUID = 1L;
	private JLabel empty = new JLabel();

	public ProgressCellRenderer() {
		// A range of 0 to 5, so difficulty 5 fills the bar.
		super(0, 5);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		int diff = (Integer) value;
		if (diff < 0)
			return empty;
		setValue(diff);
		return this;
	}
}
