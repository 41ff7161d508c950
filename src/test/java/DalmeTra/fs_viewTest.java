/*
 * Tests of the fs_view form driven the way a user would drive it. The helpers reach its private
 * AWT fields by reflection, set their text, and fire their listeners directly. They also wait for
 * the dialogs the form opens. Most tests call start first: it gives the form a host stub and sizes
 * the shop for TWELVE. The tests then check the status message, which buttons are enabled, and the
 * results kept in f.r.
 */
package DalmeTra;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The jobs, through the form as a user drives it. */
class fs_viewTest {
	static final URL BASE = fs_view.class.getProtectionDomain().getCodeSource().getLocation();
	/**
	 * Twelve values, one per line, for 3 machines × 4 jobs, read three per job: job 3 gets 2, 2,
	 * 7, so f.t.j[3].getTime(2) is 7.0.
	 */
	static final String TWELVE = "3\n2\n4\n1\n5\n2\n6\n1\n3\n2\n2\n7\n";

	/**
	 * JUnit builds a new test instance per test method, so each test starts with a fresh form.
	 */
	final fs_view f = new fs_view();

	@AfterEach
	void closeWindows() {
		// Disposes every window a test opened: input, inputURL, analyser and FileDialog windows.
		// Otherwise a later window() call could find a stale one still showing.
		for (Window w : Window.getWindows()) w.dispose();
	}

	static Object get(Object o, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so the field must be declared
		// there, not inherited.
		Field fl = o.getClass().getDeclaredField(name);
		fl.setAccessible(true);
		return fl.get(o);
	}

	static void press(Object o, String button) throws Exception {
		Button b = (Button) get(o, button);
		// Calls each listener on the calling thread rather than through the event queue, so the
		// press's effects are visible as soon as this returns.
		for (ActionListener l : b.getActionListeners())
			l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	void set(String field, String text) throws Exception {
		((TextComponent) get(f, field)).setText(text);
	}

	/** Types into a count field: its text, then the key event the field hands to the form. */
	void type(String field, String text) throws Exception {
		set(field, text);
		// The key event carries the first character of the text. The form treats any typed key in
		// a count field as a change, which disables Calculate and clears job_initialized.
		f.keyTyped(new KeyEvent((Component) get(f, field), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED,
				text.charAt(0)));
	}

	void pick(String box) throws Exception {
		Checkbox c = (Checkbox) get(f, box);
		c.setState(true);
		// setState alone fires no event, so each item listener is called with SELECTED to mimic a
		// click.
		for (ItemListener l : c.getItemListeners())
			l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
	}

	boolean enabled(String button) throws Exception {
		return ((Component) get(f, button)).isEnabled();
	}

	static <T extends Window> T window(Class<T> type) throws Exception {
		// Polls up to 100 times, 50 ms apart (about 5 s), because a dialog may be shown by another
		// thread or after the press returns.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing()) return type.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** Starts the form as the host does, with the shop sized for TWELVE. */
	void start() throws Exception {
		// The code base is the folder or jar the form's classes came from, so the URL dialog
		// proposes BASE + "data.txt". No applet context is given.
		f.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return BASE; }
			public URL getCodeBase() { return BASE; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		// init builds the text fields, so the counts can only be set after it.
		f.init();
		set("n_of_Mashines", "3");
		set("n_of_Jobs", "4");
		set("n_of_Iterations", "10");
	}

	static void assertPermutation(result r) {
		// Sorts a copy so best_j_seq itself keeps its order; a valid sequence for 4 jobs sorts to
		// 0..3.
		int[] seq = r.best_j_seq.clone();
		Arrays.sort(seq);
		assertArrayEquals(new int[] { 0, 1, 2, 3 }, seq);
	}

	void paste(String text) throws Exception {
		press(f, "b_dialog");
		input in = window(input.class);
		((TextArea) get(in, "ta")).setText(text);
		// Closing the input window is what makes the form parse the pasted text.
		press(in, "close");
	}

	@Test
	void startBuildsTheFormWithCalculateAndResultsOff() throws Exception {
		f.init();
		assertFalse(enabled("b_calc"));
		assertFalse(enabled("b_res"));
		assertTrue(enabled("b_close"));
		assertTrue(((Checkbox) get(f, "h_LongestJob")).getState());
		assertTrue(((Checkbox) get(f, "r_Tailor")).getState());
		assertEquals("Flow-Shop task vizualization by Petras Vardenis", f.getAppletInfo());
		assertEquals(25, f.pro(5, 20));
	}

	@Test
	void shopOptionsRefuseZeroCountsAndTypingDisablesCalculate() throws Exception {
		start();
		set("n_of_Mashines", "0");
		press(f, "b_dialog");
		assertEquals("Enter mashine count", f.msg.getText());
		set("n_of_Mashines", "3");
		set("n_of_Jobs", "0");
		press(f, "b_dialog");
		assertEquals("Enter jobs count", f.msg.getText());
		set("n_of_Jobs", "4");
		paste(TWELVE);
		assertTrue(enabled("b_calc"));
		// Any typed count invalidates the prepared data until it is pasted or read again.
		type("n_of_Mashines", "3");
		assertFalse(enabled("b_calc"));
		assertFalse(f.t.job_initialized);
	}

	@Test
	void pastedDataIsParsedOnClose() throws Exception {
		start();
		paste("1\n2\n3\n");
		assertEquals("Data not enough. Data set is not initialized.", f.msg.getText());
		assertFalse(enabled("b_calc"));
		paste(TWELVE.replace("6", "six"));
		assertEquals("In data resides not number. Please check.", f.msg.getText());
		assertFalse(enabled("b_calc"));
		paste(TWELVE);
		assertEquals("Data prepared OK. Please continue.", f.msg.getText());
		assertTrue(enabled("b_calc"));
		assertEquals(7.0, f.t.j[3].getTime(2));
	}

	/** Presses "Read from local disk" and answers the file dialog with dir and file (null: cancel). */
	void readLocal(String dir, String file) throws Exception {
		// The file dialog is modal and blocks the thread that pressed b_read until it is hidden.
		// So the press runs on its own thread while this one fills in and hides the dialog, then
		// joins for up to 5 s. A null file acts as a cancel.
		Thread reader = new Thread(() -> {
			try {
				press(f, "b_read");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		reader.start();
		FileDialog fd = window(FileDialog.class);
		fd.setDirectory(dir);
		fd.setFile(file);
		fd.setVisible(false);
		reader.join(5000);
	}

	@Test
	void localDiskReadsTheChosenFile() throws Exception {
		start();
		File data = File.createTempFile("shop", ".txt");
		data.deleteOnExit();
		Files.writeString(data.toPath(), TWELVE);
		String dir = data.getParent() + File.separator;
		readLocal(dir, null);
		assertFalse(enabled("b_calc"));
		readLocal(dir, "no-such-file.txt");
		assertEquals("File does not exists.", f.msg.getText());
		assertFalse(enabled("b_calc"));
		readLocal(dir, data.getName());
		assertEquals("Data prepared OK. Please continue.", f.msg.getText());
		assertTrue(enabled("b_calc"));
	}

	@Test
	void internetHostReadsTheShippedDataTxt() throws Exception {
		start();
		set("n_of_Mashines", "10");
		set("n_of_Jobs", "20");
		// With 10 machines and 20 jobs, the data.txt found next to the classes fills 20 jobs.
		press(f, "b_internet");
		inputURL in = window(inputURL.class);
		assertEquals(BASE + "data.txt", ((TextComponent) get(in, "tf")).getText());
		press(in, "close");
		assertEquals("Data prepared OK. Please continue.", f.msg.getText());
		assertTrue(enabled("b_calc"));
		assertEquals(20, f.t.j.length);
	}

	@Test
	void eachRandomizationReachesTheTaskWithItsHeuristic() throws Exception {
		start();
		// each job takes the same time on every machine, and jobs 1 and 2 tie
		paste("1\n1\n1\n2\n2\n2\n2\n2\n2\n4\n4\n4\n");
		// Each row holds: randomization box, message suffix, heuristic box, expected randomization
		// code and expected heuristic code. The heuristic is picked before the randomization.
		String[][] picks = { { "r_Legendre", "LEGENDRE", "h_LongestJob", "1", "1" },
				{ "r_Tailor", "MIX(TAYLOR)", "h_LongestRemainingTime", "3", "2" },
				{ "r_Delta", "DELTA", "h_Gupta", "2", "3" } };
		int run = 0;
		for (String[] p : picks) {
			pick(p[2]);
			pick(p[0]);
			assertTrue(f.msg.getText().startsWith("Selected randomisation -"));
			assertTrue(f.msg.getText().endsWith(p[1]));
			press(f, "b_calc");
			assertEquals(Integer.parseInt(p[3]), f.t.randomization);
			assertEquals(Integer.parseInt(p[4]), f.t.heuristic);
			assertTrue(((Checkbox) get(f, p[2])).getState());
			// Results are stored from index 1, so the pre-increment makes the first Calculate land
			// in f.r[1].
			assertPermutation(f.r[++run]);
		}
	}

	@Test
	void calculateRefusesBadInputAndReportsTheBestOfItsHistory() throws Exception {
		start();
		paste(TWELVE);
		set("x1", "0.6");
		press(f, "b_calc");
		assertEquals("The sum of point x values must be equal to 1. Now is ", f.msg.getText());
		set("x1", "0.3");
		set("x3", "a");
		press(f, "b_calc");
		assertEquals("Enter numeric values everywhere", f.msg.getText());
		set("x3", "0.5");
		set("n_of_Iterations", "0");
		press(f, "b_calc");
		assertEquals("Enter number of iterations", f.msg.getText());
		assertFalse(enabled("b_res"));
		set("n_of_Iterations", "10");
		press(f, "b_calc");
		result r = f.r[1];
		// One convergence entry per iteration: 10 iterations give 10 values, and the message
		// reports their minimum.
		assertEquals(10, r.cnvrg.length);
		double min = Arrays.stream(r.cnvrg).min().getAsDouble();
		assertEquals("Optimised minimum: " + min, f.msg.getText());
		assertPermutation(r);
		// x1 alone draws at random; x2 alone, with Gupta, can give every job weight 0
		set("x1", "1");
		set("x2", "0");
		set("x3", "0");
		press(f, "b_calc");
		// More than one distinct value shows the random draws differ between iterations.
		assertTrue(Arrays.stream(f.r[2].cnvrg).distinct().count() > 1);
		pick("h_Gupta");
		set("x1", "0");
		set("x2", "1");
		press(f, "b_calc");
		assertPermutation(f.r[3]);
		// weights whose float sum rounds below 1
		set("x1", "0.35");
		set("x2", "0.45");
		set("x3", "0.2");
		press(f, "b_calc");
		assertTrue(f.msg.getText().startsWith("Optimised minimum: "));
		// A run that succeeds enables View Results, even after the earlier refusals.
		assertTrue(enabled("b_res"));
		press(f, "b_res");
		Choice ch = (Choice) get(f.a, "ch_results");
		// Four stored results give five items; item 0 is not a result, since item 1 reads "Nr: 1".
		assertEquals(5, ch.getItemCount());
		assertEquals("Nr: 1 Mashines: 3 Jobs: 4 Iter.: 10 Heuristic:  Longest Job", ch.getItem(1));
	}

	@Test
	void viewResultsDrawsEachStoredResultWithItsOwnCounts() throws Exception {
		start();
		paste(TWELVE);
		press(f, "b_calc");
		// The results then differ in size: first 3×4 with 10 iterations, then 10×20 with 30, then
		// 10×20 with 5.
		type("n_of_Mashines", "10");
		type("n_of_Jobs", "20");
		set("n_of_Iterations", "30");
		press(f, "b_internet");
		press(window(inputURL.class), "close");
		press(f, "b_calc");
		set("n_of_Iterations", "5");
		press(f, "b_calc");
		press(f, "b_res");
		analyser a = f.a;
		Choice ch = (Choice) get(a, "ch_results");
		assertEquals(4, ch.getItemCount());
		for (int i = 1; i <= 3; i++) {
			ch.select(i);
			for (ItemListener l : ch.getItemListeners())
				l.itemStateChanged(new ItemEvent(ch, ItemEvent.ITEM_STATE_CHANGED, ch.getItem(i), ItemEvent.SELECTED));
			// Both canvases are painted into an offscreen 600×300 image. After painting, each must
			// hold the result chosen in the list as curr_r.
			for (String canvas : new String[] { "c", "cc" }) {
				Component c = (Component) get(a, canvas);
				c.setSize(600, 300);
				BufferedImage img = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
				c.paint(img.getGraphics());
				assertSame(f.r[i], get(c, "curr_r"));
			}
		}
		press(a, "b_close");
		// Close on the analyser disposes its window.
		assertFalse(a.isDisplayable());
	}

	@Test
	void closeRemovesTheComponents() throws Exception {
		f.init();
		press(f, "b_close");
		assertEquals("Exiting....", f.msg.getText());
		// Close on the form shows its farewell message and removes every component.
		assertEquals(0, f.getComponentCount());
	}
}
