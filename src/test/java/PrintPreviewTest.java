/*
 * Drives the print preview through its Swing components. openReports builds a Reports window on an
 * account with enough medical entries to fill several pages, and a print listener opens the
 * preview. The helpers find the showing "Print Preview" dialogs, then walk the component tree to
 * reach their buttons and combo boxes. The first test pages and zooms the preview and checks that
 * only one is open until Close. The second cancels one Printable Value Sheet and waits for a later
 * one to reach the preview. tearDown puts back the static state the tests change.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The print preview window: a Reports section preview laid out on pages with the page list,
 * first/previous/next/last, zoom and close, and a second preview after the first is closed; the
 * Printable Value Sheet's "Printing Data" dialog, whose Cancel stops the sheet while a later sheet
 * still reaches the preview. Needs a display (Xvfb).
 */
public class PrintPreviewTest {

	/**
	 * Captured when JUnit builds the instance for each test method, before the test replaces them,
	 * so tearDown can restore these shared statics.
	 */
	private final UDM document = DPro.currentDocument;
	private final SystemDB systemDb = SystemDB.instance;
	private final Rectangle mainBounds = WindowLayout.mainBounds;

	@After
	public void tearDown() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
		PrintPreview.isOpen = false;
		PrintDialog.shown = false;
		Reports.instance = null;
		UDM.instance = document;
		DPro.currentDocument = document;
		SystemDB.instance = systemDb;
		WindowLayout.mainBounds = mainBounds;
	}

	/** An account with 60 medical entries and one expense entry, opened in Reports. */
	private static Reports openReports() throws Exception {
		StringBuilder medical = new StringBuilder();
		for (int i = 0; i < 60; i++) {
			// Each entry is $10.00 with its own ZX number from 1 to 60; sixty rows make the
			// Medical & Other section long enough for the test to expect at least two pages.
			medical.append("<Entry contribDate=\"02/02/2006\" category=\"Medical/Dental\" description=\"Visit " + i + "\" amount=\"10.00\" ZX=\"" + (i + 1) + "\"/>");
		}
		Accounts.open("<UsrAcc name=\"\" tbi=\"0\" filingstatus=\"\" ZX=\"0\"><Organizations ZX=\"2\"/><Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/><NonCash ZX=\"6\"/>"
			+ "<OPE ZX=\"7\"><Contribution organization=\"Food Bank\"><Event contribDate=\"10/11/2006\">"
			+ "<Entry description=\"Delivery\" opeType=\"Mileage\" miles=\"12.0\" amount=\"1.68\" expenses=\"5.00\" ZX=\"1\" override=\"\"/></Event></Contribution></OPE>"
			+ "<OtherD ZX=\"8\">" + medical + "</OtherD></Year>" + Accounts.END);
		WindowLayout.mainBounds = new Rectangle(0, 0, 800, 600);
		// Cleared so getInstance builds a new Reports from the account just opened instead of
		// returning an earlier one.
		Reports.instance = null;
		return Reports.getInstance(null, null, new JPanel());
	}

	private static List<JDialog> previews() {
		List<JDialog> previews = new ArrayList<JDialog>();
		for (Window window : Window.getWindows()) {
			// Only showing dialogs count, so a preview that was closed or disposed drops out of
			// the list.
			if (window.isShowing() && window instanceof JDialog && "Print Preview".equals(((JDialog) window).getTitle())) {
				previews.add((JDialog) window);
			}
		}
		return previews;
	}

	private static List<Component> parts(Container container) {
		List<Component> parts = new ArrayList<Component>();
		// Depth first: each component is added before its own children, so the list holds every
		// descendant, not only direct children.
		for (Component part : container.getComponents()) {
			parts.add(part);
			if (part instanceof Container) {
				parts.addAll(parts((Container) part));
			}
		}
		return parts;
	}

	private static AbstractButton button(Container window, String tip) {
		for (Component part : parts(window)) {
			// A button matches by tool tip or by component name; the first match in tree order
			// wins, and a missing one fails the test with the label sought.
			if (part instanceof AbstractButton && (tip.equals(((AbstractButton) part).getToolTipText()) || tip.equals(part.getName()))) {
				return (AbstractButton) part;
			}
		}
		throw new AssertionError("no button " + tip);
	}

	private static JComboBox combo(Container window, String item) {
		for (Component part : parts(window)) {
			// The combo is picked by its first item: "1" finds the page list and "50%" the zoom
			// list.
			if (part instanceof JComboBox && ((JComboBox) part).getItemAt(0).equals(item)) {
				return (JComboBox) part;
			}
		}
		throw new AssertionError("no combo starting with " + item);
	}

	@Test
	public void sectionPreviewPagesZoomsClosesAndOpensAgain() throws Exception {
		Reports reports = openReports();
		// the Medical & Other section's print button
		new PrintReportListener2(reports).actionPerformed(null);
		JDialog preview = previews().get(0);
		JComboBox pages = combo(preview, "1");
		int count = pages.getItemCount();
		assertTrue(count >= 2);
		// Index 0 is page 1; with 3 pages, Next gives 1, Last gives count - 1 = 2, Previous gives
		// count - 2 = 1 and First gives 0.
		button(preview, "Next Page").doClick();
		assertEquals(1, pages.getSelectedIndex());
		button(preview, "Last Page").doClick();
		assertEquals(count - 1, pages.getSelectedIndex());
		button(preview, "Previous Page").doClick();
		assertEquals(count - 2, pages.getSelectedIndex());
		button(preview, "First Page").doClick();
		assertEquals(0, pages.getSelectedIndex());
		ScalableImagePanel page = null;
		for (Component part : parts(preview)) {
			if (part instanceof ScalableImagePanel) {
				page = (ScalableImagePanel) part;
			}
		}
		// on the event thread, as a user's choice is
		final JComboBox zoom = combo(preview, "50%");
		SwingUtilities.invokeAndWait(() -> zoom.setSelectedItem("50%"));
		preview.validate();
		assertEquals(306, page.getWidth());

		// only one preview at a time; after Close the expenses section opens its own
		new PrintReportListener2(reports).actionPerformed(null);
		assertEquals(1, previews().size());
		button(preview, "Close").doClick();
		assertFalse(PrintPreview.isOpen);
		assertTrue(previews().isEmpty());
		new ReportPrintListener(reports).actionPerformed(null);
		assertEquals(1, previews().size());
		assertTrue(PrintPreview.isOpen);
	}

	@Test
	public void cancelledValueSheetStopsAndTheNextOneIsPreviewed() throws Exception {
		SystemDB.instance = null;
		SystemDB.getInstance(AppConfig.detailFilePaths);
		TreeMap sheet = new TreeMap();
		sheet.put("Appliances", new Vector(Arrays.asList(new String[] { "Household (Small)" })));

		PrintDialog cancelled = new PrintDialog(null, false, sheet);
		// No cancels the sheet; the loop then polls up to 100 times 50 ms, five seconds, for the
		// shown flag to drop.
		button(cancelled.getContentPane(), "No").doClick();
		for (int i = 0; i < 100 && PrintDialog.shown; i++) {
			Thread.sleep(50);
		}
		assertFalse(PrintDialog.shown);
		// The extra half second gives a preview that was started anyway time to appear before
		// asserting that none did.
		Thread.sleep(500);
		assertTrue(previews().isEmpty());

		PrintDialog printed = new PrintDialog(null, false, sheet);
		for (int i = 0; i < 200 && previews().isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(1, previews().size());
		// item, its four condition values and a blank quantity after each
		String rows = printed.styleSettings.mainPane.getText().replaceAll("\\s+", " ");
		// Whitespace is collapsed first because .* without (?s) does not cross line breaks; Iron's
		// prices must fall in order $8.00, $6.00, $4.00, $2.00, each followed by an underlined
		// blank, before the next item.
		assertTrue(rows.matches(".*Iron</font>.*\\$8\\.00</font>.*<u>.*\\$6\\.00</font>.*<u>.*\\$4\\.00</font>.*<u>.*\\$2\\.00</font>.*<u>.*Vacuum Cleaner.*"));
		String header = printed.styleSettings.bodySource.getText();
		assertTrue(header.matches("(?s).*Item.*Like New.*Qty.*Minor Wear.*Qty.*Average Wear.*Qty.*Heavy Wear.*Qty.*"));
	}
}
