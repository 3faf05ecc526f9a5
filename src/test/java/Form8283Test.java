/*
 * Tests Form8283Panel and DProUtility.buildFieldXml, which turn noncash donations into xfdf field
 * lists. Form8283Panel is built directly with a page name, and its static submitButton writes one
 * file per five donations into user.home/Documents, which setUp points at a temporary folder.
 * Submitting also copies the typed SSN and any edited charity address back into the account.
 * buildFieldXml depends on the static counters fieldIndexX, fieldIndexK and fieldIndexZ, which the
 * test sets and tearDown restores to 0, 13 and 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * Form 8283: the page the Review & Finish tab builds takes the SSN and the charity addresses and
 * writes the form data, five donations a copy, as "IRS Form 8283 - Copy n.xfdf" into the data
 * folder (user.home/Documents); and the field data DProUtility.buildFieldXml gives one donation.
 */
public class Form8283Test {

	/**
	 * One stored donation with day-first dates. Its contribDate of 20/06/2006 and acquired date of
	 * 10/02/1999 come out on the form month first.
	 */
	private static final String EVENT = "<Event contribDate=\"20/06/2006\" evtCat=\"Art/Collectibles\" evtDesc=\"Oil painting\" evtFMV=\"800.00\""
		+ " evtDoacq=\"10/02/1999\" evtHowacq=\"Purchase\" evtBasis=\"450.00\" evtEvalmethod=\"Appraisal\" evtVarDt=\"L\" evtPubTrd=\"No\" OPEmiles=\"0.0\" ZX=\"43\"/>";

	private File home;
	private String userHome;
	private Rectangle bounds;
	private UDM document;

	@Before
	public void setUp() throws Exception {
		home = Files.createTempDirectory("home").toFile();
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getPath());
		bounds = WindowLayout.mainBounds;
		WindowLayout.mainBounds = new Rectangle(0, 0, 800, 600);
		document = DPro.currentDocument;
	}

	@After
	public void tearDown() {
		System.setProperty("user.home", userHome);
		WindowLayout.mainBounds = bounds;
		DPro.currentDocument = document;
		UDM.instance = document;
		DProUtility.fieldIndexX = 0;
		DProUtility.fieldIndexK = 13;
		DProUtility.fieldIndexZ = 0;
	}

	/** Six art donations of $600 to $1,100 to Charity 1..6; the sixth has no date acquired. */
	private static String sixDonations() {
		String organizations = "", donations = "";
		for (int i = 1; i <= 6; i++) {
			organizations += "<Organization name=\"Charity " + i + "\" addr=\"Town " + i + ", ST\" miles=\"0.0\" ZX=\"" + i + "\"/>";
			// Donation i is dated 1i/0i/2006 day first, so Charity 1 gets 11/01/2006 and Charity 6
			// gets 16/06/2006. Its FMV is (5+i)00.00 and its basis 20i.00: 600.00 and 201.00 for i
			// = 1, and 1000.00 and 205.00 for i = 5.
			donations += "<Contribution organization=\"Charity " + i + "\"><Event contribDate=\"1" + i + "/0" + i + "/2006\" evtCat=\"Art/Collectibles\""
				+ " evtDesc=\"Print " + i + "\" evtFMV=\"" + (5 + i) + "00.00\" evtDoacq=\"" + (i == 6 ? "Incomplete Entry" : "01/01/2000") + "\""
				+ " evtHowacq=\"Purchase\" evtBasis=\"20" + i + ".00\" evtEvalmethod=\"Appraisal\" evtVarDt=\"L\" evtPubTrd=\"No\" OPEmiles=\"0.0\" ZX=\"" + (40 + i) + "\"/></Contribution>";
		}
		return Accounts.START + "<Organizations ZX=\"2\">" + organizations + "</Organizations><Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/>"
			+ "<NonCash ZX=\"6\">" + donations + "</NonCash><OPE ZX=\"7\"/><OtherD ZX=\"8\"/></Year>" + Accounts.END;
	}

	private String copy(int n) throws Exception {
		return new String(Files.readAllBytes(new File(home, "Documents/IRS Form 8283 - Copy " + n + ".xfdf").toPath()), "UTF-8");
	}

	@Test
	public void sixDonationsAreWrittenAsTwoCopies() throws Exception {
		UDM account = Accounts.open(sixDonations());
		Form8283Panel form = new Form8283Panel(null, null, new JPanel(), "ReviewAndFinish");
		Form8283Panel.getSsnField(form).setText("123-45-6789");
		// Only the first text field in the charity panel is changed, which is Charity 1's address.
		for (Component c : Form8283Panel.getCharityPanel(form).getComponents()) {
			if (c instanceof JTextField) {
				((JTextField) c).setText("New Town");
				break;
			}
		}
		Form8283Panel.submitButton.doClick();

		// Six donations are more than one form's five, so the header reports several forms and
		// exactly two copies exist.
		assertTrue(Form8283Panel.getHeaderLabel(form).getText().contains("Multiple Form 8283s Required"));
		assertFalse(new File(home, "Documents/IRS Form 8283 - Copy 3.xfdf").exists());
		String first = copy(1), second = copy(2);
		// The copy opens with name and SSN. Charity 1's field joins its name and the new address
		// with a newline, and the date 11/01/2006 is written as 01/11/2006.
		assertTrue(first.contains("<field name=\"f1-1\"><value>Ann Lee</value></field><field name=\"f1-2\"><value>123-45-6789</value></field>"
			+ "<field name=\"f1-3\"><value>Charity 1\nNew Town</value></field><field name=\"f1-4\"><value>Print 1</value></field>"
			+ "<field name=\"f1-13\"><value>01/11/2006</value></field><field name=\"f1-14\"><value>01/01/2000</value></field>"));
		// the fifth row ends the copy: its basis field is the one named "48+"
		assertTrue(first.contains("<field name=\"f1-11\"><value>Charity 5\nTown 5, ST</value></field>")
			&& first.contains("<field name=\"f1-48+\"><value>205.00</value></field><field name=\"f1-50\"><value>1000.00</value></field>"));
		// the second copy starts the numbering again; text in the date acquired stays as stored
		assertTrue(second.contains("<value>123-45-6789</value></field><field name=\"f1-3\"><value>Charity 6\nTown 6, ST</value></field>"
			+ "<field name=\"f1-4\"><value>Print 6</value></field><field name=\"f1-13\"><value>06/16/2006</value></field>"
			+ "<field name=\"f1-14\"><value>Incomplete Entry</value></field>"));
		// Charity 5 filled the last row of copy 1, so copy 2 holds only Charity 6.
		assertFalse(second.contains("Charity 5"));
		Element user = (Element) account.document.getElementsByTagName("UsrAcc").item(0);
		// Submit also stores the SSN and the edited address in the account.
		assertEquals("123-45-6789", user.getAttribute("ssn"));
		assertEquals("New Town", ((Element) account.document.getElementsByTagName("Organization").item(0)).getAttribute("addr"));
	}

	@Test
	public void createFormStillWorksOnTheExportPageOnceReviewAndFinishBuiltItsOwn() throws Exception {
		Accounts.open(sixDonations());
		Form8283Panel export = new Form8283Panel(null, null, new JPanel(), "ExportToTaxCut");
		// submitButton is static and is read here, before the second panel is built. Clicking this
		// earlier button must still update the header of the export page it came from.
		JButton create = Form8283Panel.submitButton;
		new Form8283Panel(null, null, new JPanel(), "ReviewAndFinish");
		create.doClick();
		assertTrue(Form8283Panel.getHeaderLabel(export).getText().contains("Multiple Form 8283s Required"));
	}

	@Test
	public void oneDonationFillsOneRowOfFields() throws Exception {
		Vector donation = new Vector();
		// getAttributePairs turns the event element's attributes into the entry that buildFieldXml
		// reads.
		donation.add(DProUtility.getAttributePairs(DProUtility.parseXmlDocument(EVENT).getDocumentElement()));
		DProUtility.fieldIndexX = 0;
		DProUtility.fieldIndexK = 13;
		DProUtility.fieldIndexZ = 0;
		// With the counters at 0, 13 and 0, the charity lands in f1-3 and the dates in f1-13 and
		// f1-14. The apostrophe is written as &#39;, and 10/02/1999 is written as 02/10/1999.
		assertEquals("<field name=\"f1-3\"><value>St. Jude&#39;s\nMemphis, TN</value></field><field name=\"f1-4\"><value>Oil painting</value></field>"
			+ "<field name=\"f1-13\"><value>06/20/2006</value></field><field name=\"f1-14\"><value>02/10/1999</value></field>"
			+ "<field name=\"f1-15\"><value>Purchase</value></field><field name=\"f1-16\"><value>450.00</value></field>"
			+ "<field name=\"f1-18\"><value>800.00</value></field><field name=\"f1-20\"><value>Appraisal</value></field>",
			DProUtility.buildFieldXml(donation, new Vector(), "St. Jude's", "Memphis, TN"));
	}
}
