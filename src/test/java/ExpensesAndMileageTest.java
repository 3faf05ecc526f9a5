/*
 * Checks the static ExpensesAndMileage calculations and writers without any window.
 * calculateTotalExpenses works on strings, addEntry and addRecurringEntry write into
 * DPro.currentDocument, and TaxCalculator.sumExpenseContributions adds a year's deductions back up
 * from the XML. Each writing test first opens Accounts.EMPTY, which replaces the current document,
 * so @After puts the captured one back in both DPro.currentDocument and UDM.instance. Rows are
 * Vectors in the layout row() builds; a recurring row has "Recurring" in its date column.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.apache.xpath.XPathAPI;
import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Expenses and mileage: 14 cents a mile, 32 with the Katrina answer, plus the expenses.
 */
public class ExpensesAndMileageTest {

	/**
	 * Captured when the class loads, before any test opens an account.
	 */
	private static final UDM document = DPro.currentDocument;

	@After
	public void restoreDocument() {
		DPro.currentDocument = document;
		UDM.instance = document;
	}

	@Test
	public void deductionIsMileageAtTheRatePlusExpenses() {
		// 100 × 0.14 + 5 = $19.00; with Katrina, 100 × 0.32 + 5 = $37.00.
		assertEquals("$19.00", ExpensesAndMileage.calculateTotalExpenses("100", "No", "5.00"));
		assertEquals("$37.00", ExpensesAndMileage.calculateTotalExpenses("100", "Yes", "5.00"));
	}

	@Test
	public void entriesAreWrittenAndTotalled() throws Exception {
		Accounts.open(Accounts.EMPTY);
		Document doc = DPro.currentDocument.document;

		ExpensesAndMileage.addEntry(row("Red Cross", "15/03/2006", "100", AppConfig.mileageTitle, "5.00", "1"));
		// The comma in 1,000 is accepted: 1,000 × 0.32 = 320.00.
		ExpensesAndMileage.addEntry(row("Red Cross", "15/03/2006", "1,000", AppConfig.katrinaMileageTitle, "0.00", "2"));

		String event = "/UsrAcc/Year[@yr='2006']/OPE/Contribution[@organization='Red Cross']/Event[@contribDate='15/03/2006']";
		assertEquals("14.00", ((Element) XPathAPI.selectSingleNode(doc, event + "/Entry[@ZX='1']")).getAttribute("amount"));
		assertEquals("320.00", ((Element) XPathAPI.selectSingleNode(doc, event + "/Entry[@ZX='2']")).getAttribute("amount"));
		// 339 = 14 + 5 + 320, so the sum counts each entry's mileage amount and its expenses.
		// There are no 2007 entries, so 2007 gives 0.
		assertEquals(339.0, TaxCalculator.sumExpenseContributions(doc, "2006"), 0.001);
		assertEquals(0.0, TaxCalculator.sumExpenseContributions(doc, "2007"), 0.001);
	}

	@Test
	public void recurringDeductionIsEachOccurrencesMileagePlusExpenses() throws Exception {
		Accounts.open(Accounts.EMPTY);
		// five Thursdays in June 2006, 10 miles at 14 cents and $1.00 each
		ExpensesAndMileage.addRecurringEntry(recurring("01/06/2006", "30/06/2006", "Weekly", "10", AppConfig.mileageTitle, "1.00", "1"));
		// twelve months, 10 Katrina miles at 32 cents and $2.00 each
		ExpensesAndMileage.addRecurringEntry(recurring("01/01/2006", "31/12/2006", "Monthly", "10", AppConfig.katrinaMileageTitle, "2.00", "2"));

		Element weekly = recurringEvent("1");
		// amount is mileage only, 5 × 1.40; totalAmount adds 5 × $1.00.
		assertEquals("7.00", weekly.getAttribute("amount"));
		assertEquals("12.00", weekly.getAttribute("totalAmount"));
		assertEquals("62.40", recurringEvent("2").getAttribute("totalAmount"));
		// 12.00 + 62.40.
		assertEquals(74.4, TaxCalculator.sumExpenseContributions(DPro.currentDocument.document, "2006"), 0.001);
		// expenses left empty count as none
		ExpensesAndMileage.addRecurringEntry(recurring("01/06/2006", "30/06/2006", "Weekly", "10", AppConfig.mileageTitle, "", "3"));
		assertEquals("7.00", recurringEvent("3").getAttribute("totalAmount"));
	}

	@Test
	public void mileageOnlyDeleteKeepsTheEntryWithItsExpenses() throws Exception {
		Accounts.open(Accounts.EMPTY);
		ExpensesAndMileage.addEntry(row("Red Cross", "15/03/2006", "100", AppConfig.mileageTitle, "5.00", "1"));
		ExpensesAndMileage.addRecurringEntry(recurring("01/01/2006", "31/12/2006", "Monthly", "10", AppConfig.katrinaMileageTitle, "2.00", "2"));

		// what the delete button's "Mileage" answer writes: the row with its miles set to 0.0
		for (Object entry : ExpensesAndMileage.readAllEntries()) {
			Vector row = (Vector) entry;
			// Column 3 is miles. Dropping column 11 leaves the eleven columns that row() builds,
			// which is the shape the update methods are given here.
			row.setElementAt("0.0", 3);
			row.removeElementAt(11);
			if (row.get(1).equals("Recurring"))
				assertTrue(ExpensesAndMileage.updateRecurringEntry(row));
			else
				assertTrue(ExpensesAndMileage.updateEntry(row));
		}
		Element recurring = recurringEvent("2");
		assertEquals("0.00", recurring.getAttribute("amount"));
		// Only the mileage goes: the recurring event keeps its 12 × $2.00 = 24.00.
		assertEquals("24.00", recurring.getAttribute("totalAmount"));
		assertEquals("0.00", ((Element) XPathAPI.selectSingleNode(DPro.currentDocument.document, "//Entry[@ZX='1']")).getAttribute("amount"));
		assertEquals("1 2", ids(ExpensesAndMileage.readAllEntries()));
		// Both ids stay, and the year sums to the one-time $5.00 plus 24.00, which is 29.
		assertEquals(29.0, TaxCalculator.sumExpenseContributions(DPro.currentDocument.document, "2006"), 0.001);
	}

	private static Element recurringEvent(String zx) throws Exception {
		return (Element) XPathAPI.selectSingleNode(DPro.currentDocument.document,
			"/UsrAcc/Year[@yr='2006']/OPE/Contribution[@organization='Red Cross']/RecurringEvent[@ZX='" + zx + "']");
	}

	private static String ids(Vector rows) {
		String ids = "";
		for (Object row : rows)
			ids += ((Vector) row).get(6) + " ";
		return ids.trim();
	}

	/**
	 * A Red Cross row with "Recurring" in the date column and the start, end and frequency in
	 * columns 7 to 9.
	 */
	private static Vector recurring(String start, String end, String frequency, String miles, String opeType, String expenses, String zx) {
		Vector row = row("Red Cross", "Recurring", miles, opeType, expenses, zx);
		row.setElementAt(start, 7);
		row.setElementAt(end, 8);
		row.setElementAt(frequency, 9);
		return row;
	}

	/**
	 * Column order is charity, date, description, miles, type, expenses and id. Columns 7 to 9 are
	 * filled by recurring(), and column 10 is left empty.
	 */
	private static Vector row(String charity, String date, String miles, String opeType, String expenses, String zx) {
		Vector row = new Vector();
		row.add(charity);
		row.add(date);
		row.add("Volunteer driving");
		row.add(miles);
		row.add(opeType);
		row.add(expenses);
		row.add(zx);
		row.add("");
		row.add("");
		row.add("");
		row.add("");
		return row;
	}
}
