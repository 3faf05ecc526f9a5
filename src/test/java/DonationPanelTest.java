/*
 * Drives the Cash Donations panel through its own Swing parts, found by name with Accounts.find,
 * and checks both the deduction labels it shows and the XML the account holds or saves. Each test
 * starts from a fresh window and account built from ACCOUNT and clears DonationPanel.instance, so
 * getInstance builds a new panel; tearDown resets the panel's static sort and focus state so one
 * test's order cannot leak into the next. Values go in by setting a field's text and running its
 * InputVerifier, and buttons are pressed with doClick. Dates are typed month first and stored day
 * first: typing 07/04/2006 saves contribDate 04/07/2006.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.xpath.XPathAPI;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Enter Deductions > Cash Donations, built by DonationPanel.getInstance on the program's window as
 * ProfileTabsPanel does, on an account with a one-time and a recurring gift to Red Cross and a
 * gift to Food Bank in each year. Save writes the account file, which is read back.
 */
public class DonationPanelTest {

	/**
	 * Row ids are the ZX values on Entry and RecurringEvent. Red Cross has one 2006 gift (id 3,
	 * $1,250 with a $50 benefit) and a $25 monthly gift through 2006 (id 4). Food Bank has one
	 * 2006 gift (id 7) and one 2007 gift (id 8).
	 */
	static final String ACCOUNT = Accounts.START
		+ "<Organizations ZX=\"2\"><Organization name=\"Red Cross\" addr=\"Memphis, TN\" miles=\"12.0\" ZX=\"1\"/>"
		+ "<Organization name=\"Food Bank\" addr=\"\" miles=\"0.0\" ZX=\"2\"/></Organizations>"
		+ "<Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"><Contribution organization=\"Red Cross\"><Event contribDate=\"25/12/2006\">"
		+ "<Entry date=\"#DATE#\" organization=\"#ORG#\" payMethod=\"Check\" amount=\"1,250.00\" benefit=\"50.00\" ZX=\"3\"/></Event>"
		+ "<RecurringEvent startDate=\"01/01/2006\" endDate=\"31/12/2006\" frequency=\"Monthly\" payMethod=\"Check\" amount=\"25.00\""
		+ " benefit=\"0.00\" totalAmount=\"300.00\" totalBenefit=\"0.00\" ZX=\"4\"/></Contribution>"
		+ "<Contribution organization=\"Food Bank\"><Event contribDate=\"10/03/2006\">"
		+ "<Entry date=\"#DATE#\" organization=\"#ORG#\" payMethod=\"Cash\" amount=\"40.00\" benefit=\"0.00\" ZX=\"7\"/></Event></Contribution></Cash>"
		+ "<NonCash ZX=\"6\"/><OPE ZX=\"7\"/><OtherD ZX=\"8\"/></Year>"
		+ "<Year yr=\"2007\" ZX=\"9\"><Cash ZX=\"10\"><Contribution organization=\"Food Bank\"><Event contribDate=\"05/01/2007\">"
		+ "<Entry date=\"#DATE#\" organization=\"#ORG#\" payMethod=\"Cash\" amount=\"15.00\" benefit=\"0.00\" ZX=\"8\"/></Event></Contribution></Cash>"
		+ "<NonCash ZX=\"11\"/><OPE ZX=\"12\"/><OtherD ZX=\"13\"/></Year></UsrAcc>";

	/**
	 * The UDM loaded from ACCOUNT. save() reads back the file written for it, and some tests look
	 * at its live document directly.
	 */
	private UDM account;
	private DonationPanel panel;

	@AfterClass
	public static void tearDownClass() {
		Accounts.restoreStatics();
	}

	@Before
	public void setUp() throws Exception {
		DPro frame = Accounts.window(ACCOUNT);
		account = Accounts.open(ACCOUNT);
		// selectedTab is static, so it is set here before getInstance rather than left over from
		// whichever test ran last.
		ProfileTabsPanel.selectedTab = 1;
		DonationPanel.instance = null;
		// Clearing instance first makes getInstance build a panel on the fresh account instead of
		// returning the previous test's panel.
		panel = DonationPanel.getInstance(frame, new JTabbedPane(), new JPanel());
	}

	@After
	public void tearDown() {
		DonationPanel.instance = null;
		// These statics outlive the panel. Putting them back to -1 and "A" keeps the sort test's
		// expected order independent of the order the tests run in.
		DonationPanel.sortColumn = -1;
		DonationPanel.amountSortDir = "A";
		DonationPanel.lastFocusEvent = null;
	}

	private JTextField field(String name) {
		return (JTextField) Accounts.find(panel, name, JTextField.class);
	}

	/** Types into a field and leaves it, which runs the field's verifier. */
	private void type(String name, String text) {
		JTextField field = field(name);
		field.setText(text);
		// Asserting true makes a refused value fail right here, at the field that refused it.
		assertTrue(field.getInputVerifier().verify(field));
	}

	private void choose(String name, String item) {
		((JComboBox) Accounts.find(panel, name, JComboBox.class)).setSelectedItem(item);
	}

	private void click(Container root, String name) {
		((JButton) Accounts.find(root, name, JButton.class)).doClick();
	}

	private String deduction(String name) {
		return ((JLabel) Accounts.find(panel, name, JLabel.class)).getText();
	}

	/** Save, then the account file as the save dialog's worker wrote it. */
	private Document save() throws Exception {
		click(panel, "Save");
		return Accounts.saved(account);
	}

	private static Element node(Document doc, String path) throws Exception {
		return (Element) XPathAPI.selectSingleNode(doc, path);
	}

	private String rowIds() {
		// Column 5 of each row vector holds the row's ZX id, so this lists the ids in display
		// order, for example "3 4 7 8".
		String ids = "";
		for (Object row : panel.rows)
			ids += ((Vector) row).get(5) + " ";
		return ids.trim();
	}

	@Test
	public void listShowsEveryDonationWithItsDeduction() {
		assertEquals("3 4 7 8", rowIds());
		// $1,250.00 donated less the $50.00 benefit.
		assertEquals("$1,200.00", deduction("DA0"));
		// twelve monthly gifts of $25
		assertEquals("$300.00", deduction("DARec1"));
		assertEquals("$40.00", deduction("DA2"));
		assertEquals("$15.00", deduction("DA3"));
	}

	@Test
	public void oneTimeDonationToANewCharityIsSavedFromTheBlankRow() throws Exception {
		// New Donation sits on the window's bottom bar, not in the panel. It adds blank row 4, so
		// that row's fields end in 4.
		click(DPro.detailPanel, "New Donation");
		JComboBox charity = (JComboBox) Accounts.find(panel, "CN4", JComboBox.class);
		// Picking the last item and then setting a name that is not in the list enters a new
		// charity. After the save, Hope House is listed among the Organizations with miles 0.0.
		charity.setSelectedIndex(charity.getItemCount() - 1);
		charity.setSelectedItem("Hope House");
		type("DT4", "07/04/2006");
		type("AD4", "100");
		type("BR4", "10");
		// $100 donated less the $10 benefit.
		assertEquals("$90.00", deduction("DA4"));

		Document saved = save();
		// The new row takes id 9, after the existing 3, 4, 7 and 8. payMethod comes out as Check
		// even though none was chosen.
		Element entry = node(saved, "/UsrAcc/Year[@yr='2006']/Cash/Contribution[@organization='Hope House']/Event[@contribDate='04/07/2006']/Entry[@ZX='9']");
		assertEquals("100.00", entry.getAttribute("amount"));
		assertEquals("10.00", entry.getAttribute("benefit"));
		assertEquals("Check", entry.getAttribute("payMethod"));
		assertEquals("0.0", node(saved, "/UsrAcc/Organizations/Organization[@name='Hope House']").getAttribute("miles"));

		// the saved row changed again is saved again, once
		type("AD4", "200");
		saved = save();
		// Counting the nodes with id 9, rather than selecting one, would catch a second copy
		// written by the second save.
		assertEquals(1, XPathAPI.selectNodeList(saved, "//Entry[@ZX='9']").getLength());
		assertEquals("200.00", node(saved, "//Entry[@ZX='9']").getAttribute("amount"));
	}

	@Test
	public void finishedRecurringDonationIsWrittenWithItsTotals() throws Exception {
		click(DPro.detailPanel, "New Recurring Donation");
		choose("CNRec4", "Food Bank");
		type("startDT4", "01/01/2006");
		// Typed month first; checked below as 31/12/2006.
		type("endDT4", "12/31/2006");
		choose("FQRec4", "Monthly");
		type("ADRec4", "10");
		type("BRRec4", "2");
		// Finish writes the recurring event into the live document at once, without Save.
		click(panel, "FinishRec4");

		Element event = node(account.document, "/UsrAcc/Year[@yr='2006']/Cash/Contribution[@organization='Food Bank']/RecurringEvent[@ZX='9']");
		assertEquals("31/12/2006", event.getAttribute("endDate"));
		// Twelve monthly gifts give 12 × $10 = $120.00 and 12 × $2 = $24.00, so the label shows
		// $120 − $24 = $96.00.
		assertEquals("120.00", event.getAttribute("totalAmount"));
		assertEquals("24.00", event.getAttribute("totalBenefit"));
		assertEquals("3 4 7 8 9", rowIds());
		assertEquals("$96.00", deduction("DARec4"));
	}

	@Test
	public void expandedRecurringRowAndAOneTimeRowMovedToTheOtherYearAreSaved() throws Exception {
		// RC1 opens recurring row 1 for editing; FinishRec1 then rewrites event 4.
		click(panel, "RC1");
		assertEquals("$300.00", deduction("DARec1"));
		type("ADRec1", "30");
		click(panel, "FinishRec1");
		// Twelve months at the new $30 gives 360.00.
		assertEquals("360.00", node(account.document, "//RecurringEvent[@ZX='4']").getAttribute("totalAmount"));

		// Moving the date to 12/25/2007 shifts entry 3 from Year 2006 into a Red Cross
		// contribution under Year 2007. The double save checks that the move is not written out as
		// a second copy.
		type("DT0", "12/25/2007");
		save();
		Document saved = save();
		assertEquals(1, XPathAPI.selectNodeList(saved, "//Entry[@ZX='3']").getLength());
		assertEquals("1,250.00", node(saved, "/UsrAcc/Year[@yr='2007']/Cash/Contribution[@organization='Red Cross']/Event[@contribDate='25/12/2007']/Entry[@ZX='3']").getAttribute("amount"));
		assertEquals("360.00", node(saved, "/UsrAcc/Year[@yr='2006']/Cash/Contribution/RecurringEvent[@ZX='4']").getAttribute("totalAmount"));
	}

	@Test
	public void deletedRowsDoNotComeBack() throws Exception {
		click(DPro.detailPanel, "New Recurring Donation");
		choose("CNRec4", "Food Bank");
		type("startDT4", "01/01/2006");
		type("endDT4", "12/31/2006");
		type("ADRec4", "10");
		save();
		// No frequency was chosen, so the saved event carries the panel's default, Weekly.
		assertEquals("Weekly", node(account.document, "//RecurringEvent[@ZX='9']").getAttribute("frequency"));

		// what the row's delete button does once the confirmation is answered Yes
		Method delete = DonationPanel.class.getDeclaredMethod("deleteRow", JButton.class, boolean.class);
		delete.setAccessible(true);
		// Each delete button is named by its row's id, so "9" and "3" pick the new recurring row
		// and the Red Cross one-time gift.
		delete.invoke(panel, Accounts.find(panel, "9", JButton.class), true);
		delete.invoke(panel, Accounts.find(panel, "3", JButton.class), true);

		assertEquals("4 7 8", rowIds());
		Document saved = save();
		assertNull(node(saved, "//RecurringEvent[@ZX='9']"));
		assertNull(node(saved, "//Entry[@ZX='3']"));
		// The Red Cross contribution stays because recurring event 4 still sits in it; only entry
		// 3 left.
		assertFalse(node(saved, "//Contribution[@organization='Red Cross']") == null);
	}

	@Test
	public void rowLeftWithAZeroAmountKeepsItsPlace() {
		// what the row's fields hand over when one of them changes
		field("AD0").setText("0");
		// refreshField is static and takes the field itself. A zero amount must neither drop the
		// row nor move it.
		DonationPanel.refreshField(field("AD0"));
		assertEquals("3 4 7 8", rowIds());
	}

	@Test
	public void sortArrowSortsTheRowsOneWayThenTheOther() {
		click(panel, "AmountDonatedArrow");
		// The first click sorts ascending. The ids match amounts of 15.00, 25.00 (the recurring
		// row's per-gift amount), 40.00 and 1,250.00, and the second click reverses that order.
		assertEquals("8 4 7 3", rowIds());
		click(panel, "AmountDonatedArrow");
		assertEquals("3 7 4 8", rowIds());
	}

	@Test
	public void amountsWithLettersOrOverTenMillionAreRefused() {
		// the checks the amount fields' verifier makes before its error messages
		assertFalse(DProUtility.isNumeric("12abc"));
		// A dollar sign and a thousands comma pass, while letters do not.
		assertTrue(DProUtility.isNumeric("$1,250.50"));
		// A nonzero result refuses the value; 9,999,999.99 is just under the limit and returns 0.
		assertEquals(6, DateUtility.checkBelowTenMillion("20000000"));
		assertEquals(0, DateUtility.checkBelowTenMillion("9999999.99"));
	}
}
