/*
 * Drives the Expenses & Mileage panel through its named Swing fields and buttons. It checks the
 * deduction labels, the row list, and the XML kept in the live account or written by Save. setUp
 * builds a fresh window, account and panel from ACCOUNT, and tearDown resets the panel's static
 * instance, sort, focus and tab state so the tests can run in any order. Values go in by setting a
 * field's text and running its InputVerifier, with dates typed month first and stored day first. A
 * deduction is 14 cents a mile, or 32 with the Katrina answer, plus expenses, and a recurring
 * entry multiplies that by its number of occurrences.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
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
 * Enter Deductions > Expenses & Mileage, built by ExpensesAndMileagePanel.getInstance on the
 * program's window as ProfileTabsPanel does, on an account with a drop-off mileage entry of a
 * noncash donation (followed by a recurring entry of the same charity), a one-time and a recurring
 * Katrina entry. Save writes the account file, which is read back.
 */
public class ExpensesAndMileagePanelTest {

	/**
	 * Account header with two charities, Goodwill and Red Cross. ACCOUNT appends the 2006 year and
	 * Accounts.END to it.
	 */
	static final String START = "<UsrAcc name=\"Ann Lee\" verNo=\"\" fName=\"Ann\" mName=\"\" lName=\"Lee\" tbi=\"0\" suffix=\"\""
		+ " filingstatus=\"Single\" ssn=\"\" som=\"X\" valUpdID=\"2006.0\" ZX=\"0\"><Advisor Charities=\" \" Other=\" \" ZX=\"1\"/>"
		+ "<Organizations ZX=\"2\"><Organization name=\"Goodwill\" addr=\"\" miles=\"0.0\" ZX=\"3\"/>"
		+ "<Organization name=\"Red Cross\" addr=\"\" miles=\"0.0\" ZX=\"14\"/></Organizations>";

	/**
	 * Row ids are the OPE ZX values 1 to 4. Red Cross has one-time mileage (1) and Katrina
	 * recurring (2). Goodwill has drop-off mileage (3) and recurring sorting (4); the drop-off
	 * entry's override of 41 ties it to the noncash event with ZX 41. The noncash event and entry
	 * themselves (41, 42) are not rows of this panel.
	 */
	static final String ACCOUNT = START
		+ "<Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/><NonCash ZX=\"6\"><Contribution organization=\"Goodwill\">"
		+ "<Event contribDate=\"10/05/2006\" evtCat=\"Bulk Donation\" evtDesc=\"Bags\" evtFMV=\"100.00\" OPEmiles=\"20.0\" ZX=\"41\">"
		+ "<Entry category=\"Bulk Donation\" description=\"Bags\" fmv=\"100.00\" amount=\"100.00\" override=\"0\" ZX=\"42\"/></Event>"
		+ "</Contribution></NonCash><OPE ZX=\"7\"><Contribution organization=\"Goodwill\"><Event contribDate=\"10/05/2006\">"
		+ "<Entry description=\"Travel to drop-off noncash donation.\" opeType=\"Mileage\" miles=\"20.0\" amount=\"2.80\""
		+ " expenses=\"0.00\" ZX=\"3\" override=\"41\"/></Event>"
		+ "<RecurringEvent startDate=\"01/02/2006\" endDate=\"01/07/2006\" frequency=\"Monthly\" description=\"Sorting\""
		+ " opeType=\"Mileage\" miles=\"10.0\" amount=\"8.40\" expenses=\"1.00\" totalAmount=\"14.40\" ZX=\"4\"/></Contribution>"
		+ "<Contribution organization=\"Red Cross\"><Event contribDate=\"15/03/2006\">"
		+ "<Entry description=\"Volunteer driving\" opeType=\"Mileage\" miles=\"100.0\" amount=\"14.00\" expenses=\"5.00\" ZX=\"1\" override=\"\"/>"
		+ "</Event><RecurringEvent startDate=\"01/01/2006\" endDate=\"31/12/2006\" frequency=\"Monthly\" description=\"Meals\""
		+ " opeType=\"Katrina Mileage\" miles=\"10.0\" amount=\"38.40\" expenses=\"2.00\" totalAmount=\"62.40\" ZX=\"2\"/>"
		+ "</Contribution></OPE><OtherD ZX=\"8\"/></Year>" + Accounts.END;

	private DPro window;
	private UDM account;
	private ExpensesAndMileagePanel panel;

	@AfterClass
	public static void restoreStatics() {
		Accounts.restoreStatics();
	}

	@Before
	public void setUp() throws Exception {
		window = Accounts.window(ACCOUNT);
		account = Accounts.open(ACCOUNT);
		// the fields' checks run only while the Expenses & Mileage tab is the selected one
		ProfileTabsPanel.selectedTab = 2;
		ExpensesAndMileagePanel.instance = null;
		// Clearing instance first makes getInstance build a new panel on this test's account.
		panel = ExpensesAndMileagePanel.getInstance(window, new JTabbedPane(), new JPanel());
	}

	@After
	public void tearDown() {
		ExpensesAndMileagePanel.instance = null;
		ExpensesAndMileagePanel.sortColumn = -1;
		ExpensesAndMileagePanel.deductionSortDir = "A";
		ExpensesAndMileagePanel.lastFocusEvent = null;
		// Moves the tab away from 2, so the checks that run only on that tab do not carry into
		// other tests.
		ProfileTabsPanel.selectedTab = -99;
	}

	/** Types into a field and leaves it, which runs the field's verifier. */
	private void type(String name, String text) {
		JTextField field = (JTextField) Accounts.find(panel, name, JTextField.class);
		field.setText(text);
		assertTrue(field.getInputVerifier().verify(field));
	}

	private void choose(String name, String item) {
		((JComboBox) Accounts.find(panel, name, JComboBox.class)).setSelectedItem(item);
	}

	private void click(String name) {
		((JButton) Accounts.find(panel, name, JButton.class)).doClick();
	}

	/** New Deduction, New Recurring Deduction and Print sit in that order on the window's bottom bar. */
	private void clickBottom(int index) {
		((JButton) DPro.detailPanel.getComponent(index)).doClick();
	}

	private String deduction(String name) {
		return ((JLabel) Accounts.find(panel, name, JLabel.class)).getText();
	}

	/** Save, then the account file as the save dialog's worker wrote it. */
	private Document save() throws Exception {
		click("Save");
		return Accounts.saved(account);
	}

	private static Element node(Document doc, String path) throws Exception {
		return (Element) XPathAPI.selectSingleNode(doc, path);
	}

	/**
	 * Column 6 holds the ZX id here, one column later than in the donation panel's rows.
	 */
	private String rowIds() {
		String ids = "";
		for (Object row : panel.rows)
			ids += ((Vector) row).get(6) + " ";
		return ids.trim();
	}

	@Test
	public void listShowsEveryEntryWithItsDeduction() {
		// Rows come out in id order 1 to 4, even though the account holds Goodwill's 3 and 4
		// first.
		assertEquals("1 2 3 4", rowIds());
		// 100 miles at 14 cents plus $5.00; twelve months of 10 Katrina miles at 32 cents plus $2.00
		assertEquals("$19.00", deduction("DA0"));
		// The Katrina recurring row: 12 × (10 × 0.32 + 2.00) = $62.40.
		assertEquals("$62.40", deduction("DARec1"));
		// 20 miles × 14 cents, with no expenses.
		assertEquals("$2.80", deduction("DA2"));
		// Six monthly trips, February to July, of 10 miles ($1.40) plus $1.00 each: 6 × 2.40 =
		// $14.40.
		assertEquals("$14.40", deduction("DARec3"));
		// A Katrina Mileage entry shows Yes in its Katrina box.
		assertEquals("Yes", ((JComboBox) Accounts.find(panel, "KTMLRec1", JComboBox.class)).getSelectedItem());
	}

	@Test
	public void dropOffMileageIsListedWithItsDonationAndGoesWithIt() throws Exception {
		// Row index 2 is the drop-off entry. Column 2 is its description and column 10 its
		// override, which is the ZX of its noncash event.
		Vector dropOff = (Vector) panel.rows.get(2);
		assertEquals("Travel to drop-off noncash donation.", dropOff.get(2));
		assertEquals("41", dropOff.get(10));
		// the recurring entry read after it is not linked to the donation
		assertEquals("", ((Vector) panel.rows.get(3)).get(10));

		// what deleting the noncash donation does to its mileage entry
		String id = ExpensesAndMileage.findEntryIdByOverride("41");
		// findEntryIdByOverride maps event 41 back to entry id 3, and removing that id under the
		// OPE node takes the entry out of the account. The panel fetched again then lists only 1,
		// 2 and 4.
		ExpensesAndMileage.removeEntriesById(account.document.getElementsByTagName("OPE").item(0), id);
		panel = ExpensesAndMileagePanel.getInstance(window, new JTabbedPane(), new JPanel());
		assertEquals("1 2 4", rowIds());
	}

	@Test
	public void oneTimeEntryIsSavedFromTheBlankRow() throws Exception {
		// Index 0 is New Deduction, which adds blank row 4.
		clickBottom(0);
		choose("CN4", "Red Cross");
		type("DT4", "04/20/2006");
		type("DS4", "Food bank trip");
		type("ML4", "50");
		choose("KTML4", "Yes");
		type("EX4", "3.50");
		// 50 Katrina miles × 32 cents = $16.00, plus $3.50 in expenses.
		assertEquals("$19.50", deduction("DA4"));

		Document saved = save();
		// The new entry takes id 5, after 1 to 4, with its date stored as 20/04/2006.
		Element entry = node(saved, "/UsrAcc/Year[@yr='2006']/OPE/Contribution[@organization='Red Cross']/Event[@contribDate='20/04/2006']/Entry[@ZX='5']");
		// amount holds only the mileage part; the expenses are kept in their own attribute.
		assertEquals("16.00", entry.getAttribute("amount"));
		assertEquals("3.50", entry.getAttribute("expenses"));
		// The Yes answer is stored as the opeType Katrina Mileage.
		assertEquals("Katrina Mileage", entry.getAttribute("opeType"));
	}

	@Test
	public void rowEditedAfterASilentCheckIsWrittenWithTheEdit() throws Exception {
		clickBottom(0);
		choose("CN4", "Red Cross");
		type("DT4", "04/20/2006");
		type("EX4", "3.50");
		// the silent check print preview runs writes the row
		assertTrue(ExpensesAndMileagePanel.isCurrentRowValid());
		type("EX4", "4.50");
		Document saved = save();
		// The edit made after that write must update entry 5 in place: exactly one node with that
		// id, holding the later 4.50.
		assertEquals(1, XPathAPI.selectNodeList(saved, "//Entry[@ZX='5']").getLength());
		assertEquals("4.50", node(saved, "//Entry[@ZX='5']").getAttribute("expenses"));
	}

	@Test
	public void finishedRecurringEntryIsWrittenWithItsTotal() throws Exception {
		// Index 1 is New Recurring Deduction.
		clickBottom(1);
		choose("CNRec4", "Goodwill");
		type("startDT4", "02/01/2007");
		type("endDT4", "07/01/2007");
		choose("FQRec4", "Monthly");
		type("DSRec4", "Weekly sorting");
		type("MLRec4", "10");
		type("EXRec4", "1.00");
		// February 1 to July 1, monthly, is six trips: 6 × (10 × 0.14 + 1.00) = $14.40.
		assertEquals("$14.40", deduction("DARec4"));
		click("FinishRec4");

		// Both dates are in 2007, so the event goes under Year 2007. Finish writes it at once,
		// without Save.
		Element event = node(account.document, "/UsrAcc/Year[@yr='2007']/OPE/Contribution[@organization='Goodwill']/RecurringEvent[@ZX='5']");
		assertEquals("01/07/2007", event.getAttribute("endDate"));
		// amount is the mileage total alone (6 × 1.40); totalAmount adds the $6.00 of expenses.
		assertEquals("8.40", event.getAttribute("amount"));
		assertEquals("14.40", event.getAttribute("totalAmount"));
		assertEquals("1 2 3 4 5", rowIds());
	}

	@Test
	public void expandedRecurringRowAndAChangedOneTimeRowAreSaved() throws Exception {
		// RC1 opens recurring row 1 for editing.
		click("RC1");
		assertEquals("$62.40", deduction("DARec1"));
		type("MLRec1", "20");
		click("FinishRec1");
		assertEquals("1 2 3 4", rowIds());
		// 12 × (20 × 0.32 + 2.00) = $100.80, and the row keeps its place.
		assertEquals("$100.80", deduction("DARec1"));

		type("DT0", "03/22/2006");
		type("ML0", "120");
		Document saved = save();
		assertEquals("100.80", node(saved, "//RecurringEvent[@ZX='2']").getAttribute("totalAmount"));
		assertEquals(1, XPathAPI.selectNodeList(saved, "//Entry[@ZX='1']").getLength());
		// 120 miles × 14 cents = 16.80. The entry moves to an Event dated 22/03/2006, and id 1
		// still occurs only once.
		assertEquals("16.80", node(saved, "//Contribution[@organization='Red Cross']/Event[@contribDate='22/03/2006']/Entry[@ZX='1']").getAttribute("amount"));
	}

	@Test
	public void newRowCheckedBeforeItsDeleteIsKeyedUnderItsOwnId() throws Exception {
		clickBottom(1);
		choose("CNRec4", "Goodwill");
		type("startDT4", "06/01/2006");
		// June 1 to 30, 2006 with the default frequency.
		type("endDT4", "06/30/2006");
		type("EXRec4", "7.00");
		// the silent check the delete button runs first writes the row
		assertTrue(ExpensesAndMileagePanel.isCurrentRowValid());
		// No miles, so five weekly dates at $7.00 give 35.00. rowKeys maps the row id to the start
		// date it was written with.
		assertEquals("35.00", node(account.document, "//RecurringEvent[@ZX='5']").getAttribute("totalAmount"));
		// so the delete finds the year it was written to
		assertEquals("01/06/2006", panel.rowKeys.get("5"));
	}

	@Test
	public void sortArrowSortsTheRowsOneWayThenTheOther() {
		click("DedutionAmountArrow");
		// The first click sorts deductions ascending: 2.80 (3), 14.40 (4), 19.00 (1), 62.40 (2).
		// The second click reverses that.
		assertEquals("3 4 1 2", rowIds());
		click("DedutionAmountArrow");
		assertEquals("2 1 4 3", rowIds());
		click("MilesArrow");
		// A new column sorts ascending by miles: 10 (2), 10 (4), 20 (3), 100 (1). The tied 2 and 4
		// keep the order they had before.
		assertEquals("2 4 3 1", rowIds());
	}

	@Test
	public void rowWithoutCharityAndTooManyMilesOrAnotherYearAreRefused() throws Exception {
		clickBottom(0);
		type("DT4", "06/01/2006");
		type("EX4", "7.00");
		// With no charity chosen the check fails, and nothing is written for id 5.
		assertFalse(ExpensesAndMileagePanel.isCurrentRowValid());
		assertNull(node(account.document, "//Entry[@ZX='5']"));
		// the checks the date and miles fields' verifier makes before its error messages
		assertEquals("Invalid Date Range", DProUtility.validateTaxYearDate("01/01/2005"));
		// 10,000 miles gives a nonzero refusal code, while 9,999.9 passes with 0.
		assertEquals(10, DateUtility.checkNumberRange("10,000"));
		assertEquals(0, DateUtility.checkNumberRange("9999.9"));
	}
}
