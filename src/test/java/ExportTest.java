/*
 * Runs the export page end to end with Swing clicks against a temporary home folder, so the files
 * it writes land in a new Documents directory and can be read back. setUp swaps user.home, the
 * main window bounds and the current document. tearDown restores all three and clears
 * ExportToTaxCut.instance so the next getInstance builds a new page. One account holds an $800
 * painting and the other holds nothing, which covers both paths from Next.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Review & Finish > Export: the export page's Next leads through Form 8283 when the 2006 noncash
 * donations pass $500 and straight to Ready to Export otherwise; Export writes the account data
 * file into the data folder (user.home/Documents) and shows Export Successful.
 */
public class ExportTest {

	/**
	 * The painting's evtFMV of 800.00 takes Next to Form 8283; the cash gift is not part of the
	 * noncash total.
	 */
	private static final String PAINTING = Accounts.START
		+ "<Organizations ZX=\"2\"><Organization name=\"Art Museum\" addr=\"\" miles=\"0.0\" ZX=\"1\"/></Organizations>"
		+ "<Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"><Contribution organization=\"Red Cross\"><Event contribDate=\"25/12/2006\">"
		+ "<Entry date=\"#DATE#\" organization=\"#ORG#\" payMethod=\"Check\" amount=\"100.00\" benefit=\"0.00\" ZX=\"3\"/></Event></Contribution></Cash>"
		+ "<NonCash ZX=\"6\"><Contribution organization=\"Art Museum\"><Event contribDate=\"20/06/2006\" evtCat=\"Art/Collectibles\" evtDesc=\"Oil painting\" evtFMV=\"800.00\""
		+ " evtDoacq=\"10/02/1999\" evtHowacq=\"Purchase\" evtBasis=\"450.00\" evtEvalmethod=\"Appraisal\" evtVarDt=\"L\" evtPubTrd=\"No\" OPEmiles=\"0.0\" ZX=\"43\"/></Contribution></NonCash>"
		+ "<OPE ZX=\"7\"/><OtherD ZX=\"8\"/></Year>" + Accounts.END;

	/**
	 * Only the empty 2006 year, so there are no noncash donations.
	 */
	private static final String EMPTY = Accounts.START + "<Organizations ZX=\"2\"/>" + Accounts.EMPTY_2006 + Accounts.END;

	private File home;
	private String userHome;
	private Rectangle bounds;
	private UDM document;

	@Before
	public void setUp() throws Exception {
		home = Files.createTempDirectory("home").toFile();
		// Creates the data folder the export writes into.
		new File(home, "Documents").mkdir();
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getPath());
		bounds = WindowLayout.mainBounds;
		// Fixed bounds replace whatever WindowLayout held; tearDown puts the old ones back.
		WindowLayout.mainBounds = new Rectangle(0, 0, 800, 600);
		document = DPro.currentDocument;
		ExportToTaxCut.instance = null;
	}

	@After
	public void tearDown() {
		System.setProperty("user.home", userHome);
		WindowLayout.mainBounds = bounds;
		DPro.currentDocument = document;
		UDM.instance = document;
		ExportToTaxCut.instance = null;
	}

	private static String header() {
		// The page header is the first label of the first panel on detailPanel.
		return ((JLabel) ((JPanel) ExportToTaxCut.detailPanel.getComponent(0)).getComponent(0)).getText();
	}

	@Test
	public void largeNoncashGiftLeadsThroughForm8283ToExport() throws Exception {
		Accounts.open(PAINTING);
		ExportToTaxCut.getInstance(null, null, new JPanel());
		ExportToTaxCut.nextButton.doClick();
		// After Next, the Form 8283 page is the first component of detailPanel.
		Form8283Panel form = (Form8283Panel) ExportToTaxCut.detailPanel.getComponent(0);
		Form8283Panel.getSsnField(form).setText("123-45-6789");
		Form8283Panel.submitButton.doClick();
		// Submit writes the first copy of the form before Continue moves on.
		assertTrue(new File(home, "Documents/IRS Form 8283 - Copy 1.xfdf").isFile());
		Form8283Panel.continueButton.doClick();
		assertTrue(header().contains("Ready to Export"));
		ExportToTaxCut.confirmButton.doClick();
		assertTrue(header().contains("Export Successful"));
		// The data file is named after the account holder with a .d06 extension, and it holds the
		// SSN typed on the form.
		String written = new String(Files.readAllBytes(new File(home, "Documents/Ann Lee.d06").toPath()), "UTF-8");
		assertTrue(written.contains("ssn=\"123-45-6789\"") && written.contains("evtDesc=\"Oil painting\""));
	}

	@Test
	public void exportWithNothingEnteredSkipsForm8283AndStillExports() throws Exception {
		Accounts.open(EMPTY);
		ExportToTaxCut.getInstance(null, null, new JPanel());
		ExportToTaxCut.nextButton.doClick();
		assertTrue(header().contains("Ready to Export"));
		ExportToTaxCut.confirmButton.doClick();
		assertTrue(header().contains("Export Successful"));
		assertTrue(new File(home, "Documents/Ann Lee.d06").isFile());
	}
}
