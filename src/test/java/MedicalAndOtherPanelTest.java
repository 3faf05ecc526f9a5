/*
 * Exercises the Medical & Other panel on an account with two 2006 entries and one 2007 entry: how
 * it lists them, sorts them, and checks and writes new entries and edits. setUp builds the window,
 * opens ACCOUNT and clears the static instance, so getInstance builds a panel on this account;
 * tearDown clears the instance, the static entries list and the last focused field. Rows are found
 * by the entry's id, fields inside a row by component name, and each typed value must pass its
 * field's verifier. The assertions read account.document directly, the file written by Save, or
 * TaxCalculator's medical and other totals.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.xpath.XPathAPI;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Enter Deductions > Medical & Other, built by MedicalAndOtherPanel.getInstance on the program's
 * window as ProfileTabsPanel does, on an account with a medical entry and a recurring tax
 * preparation fee in 2006 and another deduction in 2007. Save writes the account file, which is
 * read back.
 */
public class MedicalAndOtherPanelTest {

	/**
	 * Stored dates are day/month/year ("15/03/2006"), while the panel takes month/day/year. The
	 * monthly $50 recurring fee from January to December has a totalAmount of 600.0, which is 12 ×
	 * 50, and the entries carry ids 1 to 3.
	 */
	static final String ACCOUNT = ExpensesAndMileagePanelTest.START
		+ "<Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/><NonCash ZX=\"6\"/><OPE ZX=\"7\"/><OtherD ZX=\"8\">"
		+ "<Entry contribDate=\"15/03/2006\" category=\"Medical/Dental\" description=\"Dentist\" amount=\"1234.50\" ZX=\"1\"/>"
		+ "<RecurringEntry startDate=\"01/01/2006\" endDate=\"31/12/2006\" frequency=\"Monthly\" category=\"Tax Preparation\""
		+ " description=\"Advisor\" amount=\"50\" totalAmount=\"600.0\" ZX=\"2\"/></OtherD></Year>"
		+ "<Year yr=\"2007\" ZX=\"9\"><Cash ZX=\"10\"/><NonCash ZX=\"11\"/><OPE ZX=\"12\"/><OtherD ZX=\"13\">"
		+ "<Entry contribDate=\"01/02/2007\" category=\"Other\" description=\"Misc\" amount=\"75\" ZX=\"3\"/></OtherD></Year></UsrAcc>";

	/**
	 * Static but reassigned by setUp before every test.
	 */
	private static DPro window;

	private UDM account;
	private MedicalAndOtherPanel panel;

	@Before
	public void setUp() throws Exception {
		// The window is built on another test's account; the entries come from ACCOUNT, which is
		// opened after it.
		window = Accounts.window(ExpensesAndMileagePanelTest.ACCOUNT);
		account = Accounts.open(ACCOUNT);
		MedicalAndOtherPanel.instance = null;
		panel = (MedicalAndOtherPanel) MedicalAndOtherPanel.getInstance(window);
	}

	@After
	public void tearDown() {
		MedicalAndOtherPanel.instance = null;
		// The entries list is static and would otherwise carry one test's rows into the next.
		MedicalAndOtherPanel.entries = null;
		MedicalAndOtherPanel.lastFocusedField = null;
	}

	@AfterClass
	public static void restoreStatics() {
		Accounts.restoreStatics();
	}

	/** The row of an entry: its panel is named with the entry's id, "Not defined" for a new one. */
	private Container row(String id) {
		return (Container) Accounts.find(panel, id, JPanel.class);
	}

	private JTextField field(String id, String name) {
		return (JTextField) Accounts.find(row(id), name, JTextField.class);
	}

	/** Types into a field and leaves it, which runs the field's verifier. */
	private void type(String id, String name, String text) {
		JTextField field = field(id, name);
		field.setText(text);
		// Each call asserts acceptance, so every value typed through this helper must be valid.
		assertTrue(field.getInputVerifier().verify(field));
	}

	private JComboBox combo(String id, String name) {
		return (JComboBox) Accounts.find(row(id), name, JComboBox.class);
	}

	private void click(Container root, String name) {
		((JButton) Accounts.find(root, name, JButton.class)).doClick();
	}

	private static Element node(Document doc, String path) throws Exception {
		return (Element) XPathAPI.selectSingleNode(doc, path);
	}

	private String ids() {
		// Column 5 of an entry row holds its id; joined with spaces, the ids show both which
		// entries are listed and their order, as "1 2 3".
		String ids = "";
		for (Object entry : MedicalAndOtherPanel.entries)
			ids += ((Vector) entry).get(5) + " ";
		return ids.trim();
	}

	@Test
	public void listShowsEveryEntryAndTheCategoriesOfDPOtherD() {
		// Entries from both years are listed: ids 1 and 2 (2006), then 3 (2007).
		assertEquals("1 2 3", ids());
		JComboBox category = combo("1", "Category");
		assertEquals(12, category.getItemCount());
		assertEquals("Medical/Dental", category.getSelectedItem());
		assertEquals("Other", combo("3", "Category").getSelectedItem());
		// Amounts are shown with a dollar sign and a thousands separator.
		assertEquals("$1,234.50", field("1", "Amount").getText());
		// twelve months of $50
		assertEquals("$600.00", field("2", "Amount").getText());
	}

	@Test
	public void newDeductionsAreWrittenAndSplitIntoMedicalAndOther() throws Exception {
		// Adds a blank one-time row keyed "Not defined"; its date field is named "Calender" as it
		// stands.
		click(DPro.detailPanel, "NewDeduction");
		type("Not defined", "Calender", "05/05/2006");
		type("Not defined", "Description", "Glasses");
		type("Not defined", "Amount", "250");
		// Opening a recurring row while the one-time row is pending writes that row first, as id 4
		// with the amount exactly as typed.
		click(DPro.detailPanel, "NewRecurDeduction");
		assertEquals("250", node(account.document, "/UsrAcc/Year[@yr='2006']/OtherD/Entry[@ZX='4']").getAttribute("amount"));

		combo("Not defined", "Category").setSelectedItem("Gambling Loss");
		type("Not defined", "StartDate", "01/01/2006");
		// Typed as month/day, stored as day/month: "06/30/2006" becomes "30/06/2006".
		type("Not defined", "EndDate", "06/30/2006");
		combo("Not defined", "Frequency").setSelectedItem("Monthly");
		type("Not defined", "Description", "Bingo");
		type("Not defined", "Amount", "20");
		// Six monthly payments from January through June at $20 give a totalAmount of 120.0; this
		// entry gets id 5.
		click(row("Not defined"), "Finish");

		Element bingo = node(account.document, "/UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[@ZX='5']");
		assertEquals("Gambling Loss", bingo.getAttribute("category"));
		assertEquals("30/06/2006", bingo.getAttribute("endDate"));
		assertEquals("120.0", bingo.getAttribute("totalAmount"));
		// Medical/Dental entries count as medical, every other category as other deductions
		assertEquals(1484.5, TaxCalculator.sumMedicalDental(account.document, "2006"), 0.001);
		assertEquals(720.0, TaxCalculator.sumOtherNonMedical(account.document, "2006"), 0.001);
	}

	@Test
	public void editedEntriesAreSavedAndADateMovesTheEntryToItsYear() throws Exception {
		// A 2006 date moves entry 3 out of the 2007 year into 2006 under the same id, leaving 2007
		// with no entry.
		type("3", "Calender", "08/08/2006");
		type("1", "Description", "Dentist visit");
		// Opens recurring entry 2 for editing; after Finish, $60 a month over twelve months is
		// saved as a totalAmount of 720.0.
		click(row("2"), "Recurring");
		type("2", "Amount", "60");
		click(row("2"), "Finish");

		click(panel, "Save");
		Document saved = Accounts.saved(account);
		assertEquals("08/08/2006", node(saved, "/UsrAcc/Year[@yr='2006']/OtherD/Entry[@ZX='3']").getAttribute("contribDate"));
		assertNull(node(saved, "/UsrAcc/Year[@yr='2007']/OtherD/Entry"));
		assertEquals("Dentist visit", node(saved, "//Entry[@ZX='1']").getAttribute("description"));
		assertEquals("720.0", node(saved, "//RecurringEntry[@ZX='2']").getAttribute("totalAmount"));
	}

	@Test
	public void deletedEntryLeavesTheAccountAndTheList() throws Exception {
		// what the row's delete button does once the confirmation is answered Yes
		MedicalAndOther.removeEntryNode(account.document, "1");
		// Calling getInstance again reloads the entries from the document, so the deleted id 1
		// drops out of the list.
		MedicalAndOtherPanel.getInstance(window);
		assertEquals("2 3", ids());
		// Entry 1 was the only medical entry in 2006.
		assertEquals(0.0, TaxCalculator.sumMedicalDental(account.document, "2006"), 0.001);
	}

	@Test
	public void sortArrowsSortTheEntries() {
		// Ascending by amount: 75 (id 3), 600 (id 2), 1234.50 (id 1); the second click reverses
		// that.
		click(panel, "AmountArrow");
		assertEquals("3 2 1", ids());
		click(panel, "AmountArrow");
		assertEquals("1 2 3", ids());
		// Alphabetical by category: Medical/Dental (1), Other (3), Tax Preparation (2).
		click(panel, "CategoryArrow");
		assertEquals("1 3 2", ids());
	}

	@Test
	public void zeroOrLetterAmountsAndAnEndBeforeTheStartAreRefused() throws Exception {
		click(DPro.detailPanel, "NewRecurDeduction");
		JTextField amount = field("Not defined", "Amount");
		// the amount field's check without its messages
		amount.setText("12abc");
		assertFalse(MedicalAndOther.validateField(amount, MedicalAndOtherPanel.entries, window, false, panel));
		amount.setText("0");
		assertFalse(MedicalAndOther.validateField(amount, MedicalAndOtherPanel.entries, window, false, panel));

		// A start date after the end date fails the date check and the full check, and nothing is
		// written: no recurring entry with the next id, 4, appears.
		type("Not defined", "StartDate", "06/01/2006");
		type("Not defined", "EndDate", "01/01/2006");
		type("Not defined", "Amount", "30");
		assertFalse(panel.validateDates("Not defined", false));
		assertFalse(panel.validateAll());
		assertNull(node(account.document, "//RecurringEntry[@ZX='4']"));
	}
}
