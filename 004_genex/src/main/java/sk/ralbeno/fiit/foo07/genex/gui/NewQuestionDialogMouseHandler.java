/*
 * Turns the x position of a click on a bar of known width into a combo box index.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JProgressBar;

/**
 * Kliknutie na pruh narocnosti nastavi narocnost otazky.
 */
public class NewQuestionDialogMouseHandler extends MouseAdapter {
	private int width;
	private JProgressBar bar;
	private JComboBox combo;

	public NewQuestionDialogMouseHandler(int width, JProgressBar bar, JComboBox combo) {
		this.width = width;
		this.bar = bar;
		this.combo = combo;
	}

	public void mouseClicked(MouseEvent e) {
		// Scaled, then clamped: with width 200 and maximum 5, x=200 gives 5, which is cut to index
		// 4; a negative x gives index 0.
		int diff = Math.min(e.getX() * bar.getMaximum() / width, bar.getMaximum() - 1);
		combo.setSelectedIndex(Math.max(diff, 0));
	}
}
