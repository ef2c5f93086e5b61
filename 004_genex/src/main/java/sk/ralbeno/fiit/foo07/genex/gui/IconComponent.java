/*
 * AWT canvas that draws one ImageIcon at its top-left corner. With a null icon it paints only what
 * Canvas.paint draws.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.Canvas;
import java.awt.Graphics;

import javax.swing.ImageIcon;

public class IconComponent extends Canvas {

	private static final long serialVersionUID = 8519335936997621021L;
	ImageIcon icon = null;

	public IconComponent(ImageIcon value) {
		icon = value;
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (icon == null) {
			return;
		}
		icon.paintIcon(this, g, 0, 0);
	}
}
