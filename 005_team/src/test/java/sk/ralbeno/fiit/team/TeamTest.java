/*
 * Drives the whole presenter end to end in one JVM. A BeforeClass step writes a two-slide PPT, a
 * blank 64 by 48 PNG and a one-page PDF. The tests then run in name order and share static state:
 * frame, files, password, TCP socket and reader, client identifiers and SOAP port, so each test
 * relies on what the earlier ones left. GUI steps use edt, click, button and waitFor; network
 * steps use send and reply or the SOAP port. Shown images are told apart by width: 720 for a PPT
 * slide, 64 for the PNG.
 */
package sk.ralbeno.fiit.team;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.xml.namespace.QName;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.hslf.model.Slide;
import org.apache.poi.hslf.model.TextBox;
import org.apache.poi.hslf.usermodel.SlideShow;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import sk.ralbeno.fiit.team.files.FileManager;
import sk.ralbeno.fiit.team.gui.ImageFrame;
import sk.ralbeno.fiit.team.gui.MainFrame;
import sk.ralbeno.fiit.team.managers.PresentationManager;
import sk.ralbeno.fiit.team.network.NetworkManager;
import sk.ralbeno.fiit.team.webservice.Service;

/**
 * The presenter as a user and remote clients use it, on 127.0.0.1, in the order of a real session:
 * the servers can be started once per process.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TeamTest {
	static MainFrame frame;
	static File dir, ppt, png, pdf;
	/**
	 * Opened in d_ and replaced in h_; send writes to it and reply reads from in, which wraps its
	 * input stream.
	 */
	static Socket tcp;
	static JsonReader in;
	/**
	 * id starts as the TCP client jano and id2 as the SOAP client fero; h_ and r_ assign new
	 * clients to both.
	 */
	static String id, id2;
	static Service soap;

	@BeforeClass
	public static void slides() throws Exception {
		dir = new File("target/slides");
		dir.mkdirs();
		SlideShow show = new SlideShow();
		for (String text : new String[] { "Prvy slajd", "Druhy slajd" }) {
			Slide s = show.createSlide();
			TextBox box = new TextBox();
			box.setText(text);
			box.setAnchor(new Rectangle(50, 50, 400, 100));
			s.addShape(box);
		}
		ppt = new File(dir, "a.ppt");
		try (OutputStream o = new FileOutputStream(ppt)) { show.write(o); }
		png = new File(dir, "b.png");
		// A new TYPE_INT_RGB image is all black; only its 64-pixel width is checked later, to tell
		// when the PNG is on screen.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
		pdf = new File(dir, "c.pdf");
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage();
			doc.addPage(page);
			try (PDPageContentStream c = new PDPageContentStream(doc, page)) {
				c.beginText(); c.setFont(PDType1Font.HELVETICA, 20); c.newLineAtOffset(50, 700); c.showText("PDF strana"); c.endText();
			}
			doc.save(pdf);
		}
	}

	/**
	 * Runs c on the event thread and blocks until it ends. The one-element array carries the
	 * result out of the lambda. A checked exception from c is wrapped in RuntimeException and
	 * reaches the caller inside invokeAndWait's InvocationTargetException.
	 */
	static <T> T edt(Callable<T> c) throws Exception {
		Object[] r = new Object[1];
		SwingUtilities.invokeAndWait(() -> { try { r[0] = c.call(); } catch (Exception e) { throw new RuntimeException(e); } });
		@SuppressWarnings("unchecked") T t = (T) r[0];
		return t;
	}

	@SuppressWarnings("unchecked")
	static <T> T waitFor(Class<T> type) throws Exception {
		// Polls all windows up to 200 times with a 50 ms sleep after each miss, about 10 seconds.
		// Option panes and file choosers are components rather than windows, so for a showing
		// JDialog whose first content component has the type, that component is returned.
		for (int i = 0; i < 200; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (w.isShowing() && type.isInstance(w)) return (T) w;
				else if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
						&& type.isInstance(((JDialog) w).getContentPane().getComponent(0)))
					return (T) ((JDialog) w).getContentPane().getComponent(0);
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * Sets the chosen option on the event thread and returns at once, without waiting for the pane
	 * to close.
	 */
	static void answer(int option) throws Exception {
		JOptionPane p = waitFor(JOptionPane.class);
		edt(() -> { p.setValue(option); return null; });
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) throws Exception {
		// getDeclaredField sees only fields declared by the object's runtime class, not inherited
		// ones, so name must belong to that exact class.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/**
	 * Depth-first search for the n-th match, counted from 0: a button of the type whose text
	 * equals text, or that has an icon when text is null. A recursive call gets its own copy of n,
	 * so the count carries across matches only inside one container.
	 */
	static <T extends AbstractButton> T button(java.awt.Container c, Class<T> type, String text, int n) {
		for (java.awt.Component x : c.getComponents()) {
			if (type.isInstance(x) && (text == null ? ((AbstractButton) x).getIcon() != null : text.equals(((AbstractButton) x).getText())) && n-- == 0)
				return type.cast(x);
			if (x instanceof java.awt.Container) {
				T b = button((java.awt.Container) x, type, text, n);
				if (b != null) return b;
			}
		}
		return null;
	}

	/**
	 * invokeLater lets a click that opens a modal dialog return at once, so the test thread can
	 * then find the dialog with waitFor.
	 */
	static void click(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	/** One JSON request over TCP; the reply has no terminator, so it is read as one JSON object. */
	static String request(int command, String args) {
		// The command number is repeated inside arguments. With args "identifier":"x", request(2,
		// ...) yields {"command":2,"arguments":{"command":2,"identifier":"x"}} and a newline;
		// empty args leaves only the command.
		return "{\"command\":" + command + ",\"arguments\":{\"command\":" + command + (args.isEmpty() ? "" : "," + args) + "}}\n";
	}

	static JsonObject reply() {
		// Parses the next JSON value from the shared reader, so replies are taken one per call in
		// the order the server wrote them.
		return com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
	}

	static JsonObject send(int command, String args) throws Exception {
		tcp.getOutputStream().write(request(command, args).getBytes());
		return reply();
	}

	static JsonObject send(int command) throws Exception {
		return send(command, "\"identifier\":\"" + id + "\"");
	}

	/**
	 * Digest of the string's default-charset bytes, always 16 bytes, which d_ places into and
	 * checks against UDP packets.
	 */
	static byte[] md5(String s) throws Exception {
		return MessageDigest.getInstance("MD5").digest(s.getBytes());
	}

	@Test
	public void a_mainWindowOpens() throws Exception {
		Main.main(new String[0]);
		frame = get(Main.getInstance(), "mainFrame");
		assertTrue(frame.isShowing());
		assertEquals("Team presenter", frame.getTitle());
		// Disabled at launch; f_ finds it enabled after the earlier steps, and s_ finds it
		// disabled again once no master is left.
		assertFalse(button(frame, JButton.class, "3. Start presentation", 0).isEnabled());
	}

	@Test
	public void b_filesAreChosenAndOrdered() throws Exception {
		click(button(frame, JButton.class, "1. Choose files", 0));
		JDialog d = waitFor(sk.ralbeno.fiit.team.gui.dialogs.FileBrowseDialog.class);
		JList list = get(d, "fileList");
		click(button(d, JButton.class, null, 0));
		JFileChooser cancelled = waitFor(JFileChooser.class);
		edt(() -> { cancelled.setSelectedFiles(new File[] { png }); cancelled.cancelSelection(); return null; }); // adds nothing
		click(button(d, JButton.class, null, 0));
		JFileChooser fc = waitFor(JFileChooser.class);
		// The list then holds pdf, ppt, png, as the moves below show.
		edt(() -> { fc.setSelectedFiles(new File[] { pdf, ppt, png }); fc.approveSelection(); return null; });
		while (list.getModel().getSize() < 3) Thread.sleep(20);
		// Trace: pdf, ppt, png; moving index 1 up gives ppt, pdf, png; moving the new index 1 down
		// gives ppt, png, pdf.
		edt(() -> { list.setSelectedIndex(1); button(d, JButton.class, null, 2).doClick(); // up: ppt first
			list.setSelectedIndex(1); button(d, JButton.class, null, 3).doClick(); // down: pdf last
			return null; });
		edt(() -> { list.setSelectedIndex(0); return null; });
		// Removing index 0 with the second icon button leaves png, pdf, so the size is 2.
		edt(() -> { button(d, JButton.class, null, 1).doClick(); return null; });
		assertEquals(2, list.getModel().getSize());
		// Same reorder through FileManager: adding ppt gives png, pdf, ppt; moveFileUp(2) gives
		// png, ppt, pdf; moveFileUp(1) gives ppt, png, pdf.
		edt(() -> { FileManager.getInstance().addFile(ppt); FileManager.getInstance().moveFileUp(2); FileManager.getInstance().moveFileUp(1); return null; });
		edt(() -> { button(d, JButton.class, "OK", 0).doClick(); return null; });
		assertEquals(Arrays.asList(ppt, png, pdf), FileManager.getInstance().getFiles().stream().map(FileManager.PrezentaciaSubor::getSubor).toList());
		assertTrue(((javax.swing.JLabel) get(frame.getWelcomePanel(), "lblStatusFile")).getText().contains("3 file(s) selected"));
	}

	@Test
	public void c_networkDialogSetsPasswordAndSearches() throws Exception {
		click(button(frame, JButton.class, "2. Network settings", 0));
		JDialog d = waitFor(sk.ralbeno.fiit.team.gui.dialogs.NetworkDialog.class);
		edt(() -> { ((JPasswordField) ((JButton) get(d, "btnPasswdOk")).getParent().getComponent(1)).setText("tajne"); return null; });
		click(get(d, "btnPasswdOk"));
		answer(JOptionPane.OK_OPTION);
		assertEquals("tajne", NetworkManager.getInstance().getHeslo());
		edt(() -> new sk.ralbeno.fiit.team.gui.dialogs.NetworkDialog(frame)); // a new dialog keeps the password
		assertEquals("tajne", NetworkManager.getInstance().getHeslo());
		NetworkManager.getInstance().clearListeners();
		NetworkManager.getInstance().addNewClientEventListener(frame.getNetworkDialog());
		edt(() -> { button(d, javax.swing.JToggleButton.class, "Start searching for clients", 0).doClick(); return null; });
		assertNotNull(button(d, javax.swing.JToggleButton.class, "Stop searching for clients", 0));
	}

	@Test
	public void d_clientJoinsOverUdpTcpAndSoap() throws Exception {
		// Bound to 1751, the port written as text into the packet, so the server's answers come
		// back to this socket; receive fails after 5 seconds.
		try (DatagramSocket udp = new DatagramSocket(1751, InetAddress.getByName("127.0.0.1"))) {
			udp.setSoTimeout(5000);
			byte[] hash = md5("tajne");
			// Layout: four header bytes, then the name, the 16-byte MD5 of the password and the
			// port as text. Header bytes 1 to 3 hold those lengths, 4, 16 and 4, for 28 bytes in
			// total.
			byte[] p = new byte[4 + 4 + 16 + 4];
			p[0] = 1; p[1] = 4; p[2] = 16; p[3] = 4;
			System.arraycopy("jano".getBytes(), 0, p, 4, 4);
			System.arraycopy(hash, 0, p, 8, 16);
			System.arraycopy("1751".getBytes(), 0, p, 24, 4);
			InetAddress local = InetAddress.getByName("127.0.0.1");
			udp.send(new DatagramPacket(new byte[] { 1, -1, 16, 4 }, 4, local, 1750)); // lengths it does not hold
			udp.send(new DatagramPacket(p, p.length, local, 1750));
			DatagramPacket r = new DatagramPacket(new byte[64], 64);
			udp.receive(r);
			// From byte 2 the answer carries the MD5 of password, name and the text ack joined,
			// here of tajnejanoack.
			assertArrayEquals(md5("tajnejanoack"), Arrays.copyOfRange(r.getData(), 2, 18));
			udp.send(new DatagramPacket(new byte[] { 2, 127, 0, 0, 1 }, 5, local, 1750));
			udp.receive(r);
			assertArrayEquals(new byte[] { 2, 0 }, Arrays.copyOf(r.getData(), 2));
		}
		soap = javax.xml.ws.Service.create(new URL("http://127.0.0.1:9000/PresentationService?wsdl"),
				new QName("http://webservice.team.fiit.ralbeno.sk/", "PresentationServiceService")).getPort(Service.class);
		tcp = new Socket("127.0.0.1", 9877);
		in = new JsonReader(new InputStreamReader(tcp.getInputStream()));
		in.setLenient(true);
		// A wrong password gets command 601 with a message instead of an identifier.
		JsonObject wrong = send(1, "\"meno\":\"jano\",\"heslo\":\"zle\",\"mac\":[1,2,3]");
		assertEquals(601, wrong.get("command").getAsInt());
		assertEquals("Wrong password", wrong.getAsJsonObject("arguments").get("message").getAsString());
		id = send(1, "\"meno\":\"jano\",\"heslo\":\"tajne\",\"mac\":[1,2,3]").getAsJsonObject("arguments").get("vystup").getAsString();
		id2 = soap.autentify("fero", "ab", "tajne");
		String id3 = soap.autentify("zlosyn", "cd", "tajne");
		// jano, who logged in over TCP, is reported as master; fero, over SOAP, is not.
		assertTrue(send(2).getAsJsonObject("arguments").get("master").getAsBoolean());
		assertEquals("false", soap.isMaster(id2));
		// The loop below waits until the table lists jano, fero and zlosyn; later checks show jano
		// in row 0 and fero in row 1, so selecting row 1 makes fero master.
		JTable t = get(frame.getNetworkDialog(), "najdenyKlientiTable");
		while (t.getRowCount() < 3) Thread.sleep(20);
		JDialog d = frame.getNetworkDialog();
		edt(() -> { t.setRowSelectionInterval(1, 1); button(d, JButton.class, "Set as master", 0).doClick(); return null; });
		assertTrue(NetworkManager.getInstance().isMaster(id2));
		// Makes jano master again, then the second icon button moves jano down, so row 0 becomes
		// fero.
		edt(() -> { t.setRowSelectionInterval(0, 0); button(d, JButton.class, "Set as master", 0).doClick();
			button(d, JButton.class, null, 1).doClick(); return null; }); // down
		assertEquals("fero", t.getValueAt(0, 1).toString());
		edt(() -> { t.setRowSelectionInterval(1, 1); button(d, JButton.class, null, 0).doClick(); return null; }); // up
		assertEquals("jano", t.getValueAt(0, 1).toString());
		edt(() -> { t.setRowSelectionInterval(2, 2); return null; });
		click(button(d, JButton.class, "Ban user", 0));
		// Confirming the ban removes zlosyn's row, and his identifier is no longer authorised.
		answer(JOptionPane.YES_OPTION);
		while (t.getRowCount() > 2) Thread.sleep(20);
		assertFalse(NetworkManager.getInstance().isUserAuthorised(id3));
		edt(() -> { button(d, JButton.class, "Close", 0).doClick(); return null; });
		assertTrue(NetworkManager.getInstance().isMaster(id));
	}

	@Test
	public void e_settingsAreStored() throws Exception {
		edt(() -> { frame.showSettingsDialog(); return null; });
		JDialog d = waitFor(sk.ralbeno.fiit.team.gui.dialogs.SettingsDialog.class);
		edt(() -> { ((javax.swing.JRadioButton) get(d, "radioImage")).setSelected(true); return null; });
		click(button(d, JButton.class, "Browse...", 0));
		JFileChooser fc = waitFor(JFileChooser.class);
		edt(() -> { fc.setSelectedFile(png); fc.approveSelection(); return null; });
		edt(() -> { button(d, JButton.class, "Close", 0).doClick(); return null; });
		assertEquals(png, Settings.getInstance().getSplashImage());
		assertNull(Settings.getInstance().getSplashSolidColor());
		// Switching to the blank option with a blue preview stores blue as the solid colour and
		// clears the splash image chosen just before.
		edt(() -> { ((javax.swing.JRadioButton) get(d, "radioBlank")).setSelected(true); ((sk.ralbeno.fiit.team.gui.dialogs.SettingsDialog) d).changeColorPreview(Color.BLUE);
			button(d, JButton.class, "Close", 0).doClick(); return null; });
		assertEquals(Color.BLUE, Settings.getInstance().getSplashSolidColor());
		assertEquals(0, Settings.getInstance().getCisloObrazovky());
	}

	@Test
	public void f_startShowsSplash() throws Exception {
		JButton start = button(frame, JButton.class, "3. Start presentation", 0);
		assertTrue(start.isEnabled());
		edt(() -> { start.doClick(); return null; });
		ImageFrame splash = waitFor(ImageFrame.class);
		// A pixel near the corner is blue, so the splash is the solid colour chosen in e_.
		assertEquals(Color.BLUE.getRGB(), ((BufferedImage) splash.getObrazok()).getRGB(5, 5));
		assertTrue(PresentationManager.isPresentationReady());
		assertFalse(start.isEnabled());
	}

	@Test
	public void g_masterDrivesThePresentation() throws Exception {
		assertEquals(602, send(9).get("command").getAsInt()); // NEXT before START
		assertEquals(8, send(8).getAsJsonObject("arguments").get("ackCode").getAsInt());
		assertTrue(send(11).getAsJsonObject("arguments").get("vysl").getAsBoolean());
		// The first next returns the PPT's slide count and the slide image as a JSON array of
		// bytes that ImageIO can read, while the window shows it 720 pixels wide.
		JsonObject a = send(9).getAsJsonObject("arguments");
		assertEquals(2, a.get("pocet").getAsInt());
		byte[] image = new byte[a.getAsJsonArray("obrazok").size()];
		for (int i = 0; i < image.length; i++) image[i] = a.getAsJsonArray("obrazok").get(i).getAsByte();
		assertNotNull(ImageIO.read(new java.io.ByteArrayInputStream(image)));
		assertEquals(720, ((BufferedImage) waitFor(ImageFrame.class).getObrazok()).getWidth());
		assertEquals("", send(12).getAsJsonObject("arguments").get("notes").getAsString());
		assertTrue(send(16).getAsJsonObject("arguments").get("text").getAsString().contains("Prvy slajd"));
		assertEquals(1, send(14).getAsJsonObject("arguments").get("vysl").getAsInt());
		assertEquals(2, send(15).getAsJsonObject("arguments").get("vysl").getAsInt());
		assertEquals("1 / 2", send(17).getAsJsonObject("arguments").get("text").getAsString());
		send(9);
		send(9); // the image file
		assertEquals("1", soap.getPocetSlajdov(id2));
		// Replies echo the request command plus 100, so previous (10) comes back as 110. From the
		// PNG, previous goes to slide 2 of the PPT, the next one goes to slide 1, and the third
		// has nowhere to go.
		assertEquals(110, send(10).get("command").getAsInt());
		send(10);
		assertEquals("You are at the beginning.", send(10).getAsJsonObject("arguments").get("message").getAsString());
		// Hands master to fero: nextMaster is id2's bytes as a JSON number array, written by
		// Arrays.toString as [n, n, ...].
		assertEquals(4, send(4, "\"identifier\":\"" + id + "\",\"master\":[],\"nextMaster\":" + Arrays.toString(id2.getBytes())).getAsJsonObject("arguments").get("ackCode").getAsInt());
		assertTrue(NetworkManager.getInstance().isMaster(id2));
		assertFalse(NetworkManager.getInstance().isUserAuthorised(id));
		assertEquals("1", soap.hello(id2));
		soap.disconnect(id2);
		// hello answered 1 to fero as master; after fero disconnects, the loop waits for the start
		// button to be enabled again.
		JButton start = button(frame, JButton.class, "3. Start presentation", 0);
		while (!start.isEnabled()) Thread.sleep(20);
		soap.dropMaster(id2);
		assertFalse(NetworkManager.getInstance().isMasterSet());
	}

	static JsonObject args(JsonObject reply) {
		return reply.getAsJsonObject("arguments");
	}

	/**
	 * Width of the image in the presentation window: 720 for a PPT slide, 64 for the PNG, 360 for
	 * the zoomed part in k_.
	 */
	static int shownWidth() throws Exception {
		return ((BufferedImage) waitFor(ImageFrame.class).getObrazok()).getWidth();
	}

	@Test
	public void h_searchRestartsLikeTheFirstTime() throws Exception {
		JDialog d = frame.getNetworkDialog();
		// Stopping and starting the search again must answer the same UDP exchange as in d_.
		edt(() -> { button(d, javax.swing.JToggleButton.class, "Stop searching for clients", 0).doClick(); return null; });
		edt(() -> { button(d, javax.swing.JToggleButton.class, "Start searching for clients", 0).doClick(); return null; });
		try (DatagramSocket udp = new DatagramSocket(1751, InetAddress.getByName("127.0.0.1"))) {
			udp.setSoTimeout(5000);
			udp.send(new DatagramPacket(new byte[] { 2, 127, 0, 0, 1 }, 5, InetAddress.getByName("127.0.0.1"), 1750));
			DatagramPacket r = new DatagramPacket(new byte[64], 64);
			udp.receive(r);
			assertArrayEquals(new byte[] { 2, 0 }, Arrays.copyOf(r.getData(), 2));
		}
		tcp = new Socket("127.0.0.1", 9877);
		in = new JsonReader(new InputStreamReader(tcp.getInputStream()));
		in.setLenient(true);
		JsonObject joined = send(1, "\"meno\":\"jano\",\"heslo\":\"tajne\",\"mac\":[1,2,3]");
		id = args(joined).get("vystup").getAsString();
		id2 = soap.autentify("fero", "ab", "tajne");
		assertTrue(args(send(2)).get("master").getAsBoolean());
		edt(() -> { button(d, JButton.class, "Close", 0).doClick(); return null; });
	}

	@Test
	public void i_tcpAndSoapShareThePresentationState() throws Exception {
		edt(() -> { button(frame, JButton.class, "3. Start presentation", 0).doClick(); return null; });
		assertEquals(8, args(send(8)).get("ackCode").getAsInt());
		assertTrue(args(send(11)).get("vysl").getAsBoolean());
		assertEquals("true", soap.isPresentationRunning(id));
		String asked = "\"identifier\":\"" + id + "\"";
		// A missing reply now fails after 5 seconds instead of blocking the test.
		tcp.setSoTimeout(5000);
		tcp.getOutputStream().write((request(2, asked) + request(15, asked)).getBytes()); // two requests in one write
		// Both replies come back in request order, each with its command plus 100: 102, then 115.
		assertEquals(102, reply().get("command").getAsInt());
		assertEquals(115, reply().get("command").getAsInt());
		try (Socket gone = new Socket("127.0.0.1", 9877)) {
			gone.setSoTimeout(3000);
			// Half-closes the connection so the server sees end of stream from this client.
			gone.shutdownOutput();
			assertEquals(-1, gone.getInputStream().read()); // the server closes a connection whose client has ended
		}
	}

	@Test
	public void j_notesTextAndZoomBeforeTheFirstSlide() throws Exception {
		// Before any next, notes, text and a zoom all answer with empty strings.
		assertEquals("", args(send(12)).get("notes").getAsString());
		assertEquals("", args(send(16)).get("text").getAsString());
		assertEquals("", args(send(13, "\"identifier\":\"" + id + "\",\"zoomSelection\":{\"x\":0,\"y\":0,\"width\":9,\"height\":9}")).get("obrazok").getAsString());
	}

	@Test
	public void k_zoomShowsAndSendsTheEnlargedPart() throws Exception {
		// Moves to the first PPT slide; a 360 by 270 selection from its top-left corner comes back
		// as a Base64 PNG of that size, and the window now shows it.
		send(9);
		String png = args(send(13, "\"identifier\":\"" + id + "\",\"zoomSelection\":{\"x\":0,\"y\":0,\"width\":360,\"height\":270}")).get("obrazok").getAsString();
		BufferedImage part = ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(png)));
		assertEquals(360, part.getWidth());
		assertEquals(270, part.getHeight());
		assertEquals(360, shownWidth());
	}

	@Test
	public void l_switchModePausesAndResumes() throws Exception {
		// Mode 1 is acknowledged with 6, pauses the presentation and shows the blue splash; a SOAP
		// switch from fero, who is not master, throws and leaves it paused.
		assertEquals(6, args(send(6, "\"identifier\":\"" + id + "\",\"mode\":1")).get("ackCode").getAsInt());
		assertTrue(PresentationManager.isPresentationPaused());
		assertEquals(Color.BLUE.getRGB(), ((BufferedImage) waitFor(ImageFrame.class).getObrazok()).getRGB(5, 5));
		try {
			soap.switchMode(0, id2);
			fail("only the master switches modes");
		} catch (Exception e) {
			assertTrue(PresentationManager.isPresentationPaused());
		}
		// Mode 0 resumes, and the window shows a full PPT slide again.
		send(6, "\"identifier\":\"" + id + "\",\"mode\":0");
		assertFalse(PresentationManager.isPresentationPaused());
		assertEquals(720, shownWidth());
	}

	@Test
	public void m_previousFromAFileStartGoesToTheLastSlideBefore() throws Exception {
		// From slide 1, two nexts reach slide 2 and then the PNG.
		send(9);
		send(9);
		assertEquals(64, shownWidth());
		JsonObject a = args(send(10));
		assertEquals(2, a.get("akt").getAsInt());
		assertEquals(2, a.get("pocet").getAsInt());
	}

	@Test
	public void n_secondPresentationStartsAtTheFirstFile() throws Exception {
		send(9); // the image, second file
		// Command 7 is acknowledged with 7, after which the start button comes back.
		assertEquals(7, args(send(7)).get("ackCode").getAsInt());
		JButton start = button(frame, JButton.class, "3. Start presentation", 0);
		while (!start.isEnabled()) Thread.sleep(20);
		edt(() -> { start.doClick(); return null; });
		// After the restart, two nexts go through the PPT and a third lands on the PNG, whose
		// count is 1.
		send(8);
		send(9);
		send(9);
		assertEquals(1, args(send(9)).get("pocet").getAsInt());
		assertEquals(64, shownWidth());
		// SOAP previous from the PNG returns the Base64 bytes of a 720-wide PPT slide.
		byte[] back = java.util.Base64.getDecoder().decode(soap.previous(id));
		assertEquals(720, ImageIO.read(new java.io.ByteArrayInputStream(back)).getWidth());
	}

	@Test
	public void o_potentialNextMasterFollowsTheDropRule() throws Exception {
		assertEquals(id2, args(send(5)).get("vysl").getAsString());
	}

	@Test
	public void p_clientThatIsNotMasterIsDropped() throws Exception {
		// Dropping fero, who is not master, removes his row and his authorisation; command 5 then
		// names nobody, and jano stays master.
		NetworkManager.getInstance().dropKlient(NetworkManager.getInstance().getKlientByIdentifier(id2));
		assertFalse(NetworkManager.getInstance().isUserAuthorised(id2));
		JTable t = get(frame.getNetworkDialog(), "najdenyKlientiTable");
		assertEquals(1, t.getRowCount());
		assertNull(args(send(5)).get("vysl"));
		assertTrue(NetworkManager.getInstance().isMaster(id));
	}

	@Test
	public void q_customImageWithoutFileShowsPlainSplash() throws Exception {
		JDialog d = edt(() -> new sk.ralbeno.fiit.team.gui.dialogs.SettingsDialog(frame));
		// Choosing the image option without picking a file leaves no splash image, and showSplash
		// then paints the window black.
		edt(() -> { ((javax.swing.JRadioButton) get(d, "radioImage")).setSelected(true); button(d, JButton.class, "Close", 0).doClick(); return null; });
		assertNull(Settings.getInstance().getSplashImage());
		edt(() -> { sk.ralbeno.fiit.team.helpers.SplashHelper.getInstance().showSplash(); return null; });
		assertEquals(Color.BLACK.getRGB(), ((BufferedImage) waitFor(ImageFrame.class).getObrazok()).getRGB(5, 5));
	}

	@Test
	public void r_handOverFlagsOnlyTheChosenClient() throws Exception {
		// anna keeps jano's identifier; boris and cyril log in over SOAP, and handing over to
		// cyril flags only him as master.
		String anna = id;
		id2 = soap.autentify("boris", "bb", "tajne");
		id = soap.autentify("cyril", "cc", "tajne");
		assertEquals(4, args(send(4, "\"identifier\":\"" + anna + "\",\"master\":[],\"nextMaster\":" + Arrays.toString(id.getBytes()))).get("ackCode").getAsInt());
		assertTrue(NetworkManager.getInstance().isMaster(id));
		assertEquals("", soap.hello(id2));
		assertEquals("1", soap.hello(id));
	}

	@Test
	public void s_statusAfterTheLastClientLeaves() throws Exception {
		javax.swing.JLabel status = get(frame.getWelcomePanel(), "lblStatusNetwork");
		// Dropping cyril passes master to boris; dropping boris leaves none, so the status reads
		// not set and start is disabled.
		soap.dropMaster(id);
		assertTrue(NetworkManager.getInstance().isMaster(id2));
		assertTrue(status.getText().contains("master is set"));
		soap.dropMaster(id2);
		assertTrue(edt(() -> status.getText()).contains("not set"));
		assertFalse(button(frame, JButton.class, "3. Start presentation", 0).isEnabled());
	}
}
