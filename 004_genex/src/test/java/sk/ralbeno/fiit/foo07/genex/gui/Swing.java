package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helper: runs code on the event thread and answers the dialogs the program opens. */
public class Swing {
	/**
	 * Runs c on the event thread and blocks until it finishes. A checked exception from c is
	 * wrapped in a RuntimeException, which invokeAndWait reports as an InvocationTargetException.
	 * It must not be called from the event thread itself.
	 */
	public static <T> T edt(Callable<T> c) throws Exception {
		// A one-element array, because the lambda can only capture effectively final locals.
		Object[] r = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try { r[0] = c.call(); } catch (Exception e) { throw new RuntimeException(e); }
		});
		@SuppressWarnings("unchecked") T t = (T) r[0];
		return t;
	}

	public static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/** Waits for a shown window of the given class, or a dialog that holds one (JOptionPane, JFileChooser). */
	@SuppressWarnings("unchecked")
	public static <T> T waitFor(Class<T> type) throws Exception {
		// This allows 200 tries of 50 ms, so about 10 s, before failing.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (!w.isShowing()) continue;
				if (type.isInstance(w)) return (T) w;
				// An option pane or file chooser is the first component of its dialog's content
				// pane, so the window itself is not of the asked type.
				if (w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
						&& type.isInstance(((JDialog) w).getContentPane().getComponent(0)))
					return (T) ((JDialog) w).getContentPane().getComponent(0);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** Answers the next option pane with an input text (or null) and a chosen option. */
	public static void answer(Object input, int option) throws Exception {
		JOptionPane p = waitFor(JOptionPane.class);
		edt(() -> {
			if (input != null) p.setInputValue(input);
			// Setting the value closes the pane. The wait below keeps the next waitFor from
			// finding this same pane again.
			p.setValue(option);
			return null;
		});
		while (p.isShowing()) Thread.sleep(20);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object o, String name) throws Exception {
		// Only fields declared in the object's own class are found, not inherited ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}
}
