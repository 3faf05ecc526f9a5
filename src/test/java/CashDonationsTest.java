/*
 * Checks the cash-donation helpers of CashDonations and TaxCalculator directly, without the
 * window. Entries are built as row vectors of charity, date, pay method, amount, benefit and ZX
 * id, with recurring rows adding start, end and frequency. The sort helper returns the ZX ids in
 * the order sortAndFilterEntries gives them.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.apache.xpath.XPathAPI;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Cash donations: the recurring date-range check (stored dd/MM/yyyy dates), a one-time entry
 * written into an account document and totalled, a recurring schedule's totals and the sort of
 * each column of the cash list.
 */
public class CashDonationsTest {

	@Test
	public void compareDatesRejectsEndBeforeStartAndOutsideTheTaxYear() {
		// Codes: 1 for a valid range, 2 for an end before the start, 3 for an end in 2007, past
		// the 2006 start's year.
		assertEquals(1, CashDonations.compareDates("01/03/2006", "15/03/2006"));
		assertEquals(2, CashDonations.compareDates("01/03/2006", "01/02/2006"));
		assertEquals(3, CashDonations.compareDates("01/03/2006", "15/01/2007"));
	}

	@Test
	public void oneTimeEntryIsWrittenAndTotalled() throws Exception {
		// addOneTimeEntry takes no document; the checks below read the one Accounts.open made
		// current.
		Document doc = Accounts.open(Accounts.EMPTY).document;

		CashDonations.addOneTimeEntry(row("Red Cross", "25/12/2006", "1,250.00", "50.00", "3"));
		CashDonations.addOneTimeEntry(row("Red Cross", "25/12/2006", "100.00", "0.00", "4"));

		Element entry = (Element) XPathAPI.selectSingleNode(doc,
				"/UsrAcc/Year[@yr='2006']/Cash/Contribution[@organization='Red Cross']/Event[@contribDate='25/12/2006']/Entry[@ZX='3']");
		assertEquals("1,250.00", entry.getAttribute("amount"));
		assertEquals("Check", entry.getAttribute("payMethod"));
		// Two entries, yet one Organization: a second entry for a listed charity adds no
		// duplicate.
		assertEquals(2, XPathAPI.selectNodeList(doc, "//Event/Entry").getLength());
		assertEquals(1, XPathAPI.selectNodeList(doc, "/UsrAcc/Organizations/Organization[@name='Red Cross']").getLength());
		// The benefit is subtracted: (1,250 - 50) + (100 - 0) = 1,300, while 2007 holds nothing.
		assertEquals(1300.0, TaxCalculator.sumCashContributions(doc, "2006"), 0.001);
		assertEquals(0.0, TaxCalculator.sumCashContributions(doc, "2007"), 0.001);
	}

	@Test
	public void recurringTotalsCountTheScheduledDates() {
		// Twelve monthly dates times 25.00 gives 300.00.
		assertEquals("300.00", CashDonations.computeRecurringAmount("01/01/2006", "31/12/2006", "Monthly", "25.00"));
		// 1 January to 31 December 2006 holds 53 Sundays
		assertEquals("53,000.00", CashDonations.computeRecurringAmount("01/01/2006", "31/12/2006", "Weekly", "$1,000.00"));
		// Twelve months of 10.00 less a 2.00 benefit gives 12 x 8 = 96, shown with a dollar sign;
		// an unparsable end date gives $0.00.
		assertEquals("$96.00", CashDonations.computeTotalAmount("01/01/2006", "31/12/2006", "Monthly", "10.00", "2.00"));
		assertEquals("$0.00", CashDonations.computeTotalAmount("01/01/2006", "mm/dd/yyyy", "Monthly", "10.00", "2.00"));
	}

	@Test
	public void everyColumnSortsBothWays() {
		// Lowercase food bank (4) sorts between Alpha (7) and Red Cross (3), so names do not
		// compare by raw character codes.
		assertEquals("7 4 3 8", sorted(0, "A"));
		assertEquals("8 3 4 7", sorted(0, "D"));
		// dates in the order of their year-month-day keys; "Recurring" sorts after the digits
		assertEquals("7 3 8 4", sorted(1, "A"));
		assertEquals("4 8 3 7", sorted(1, "D"));
		// Pay methods sort alphabetically: Cash, Check, Credit Card, Payroll Deduction.
		assertEquals("4 3 8 7", sorted(2, "A"));
		assertEquals("7 8 3 4", sorted(2, "D"));
		// Amounts compare as numbers, 15 < 25 < 40 < 1,250, not as text.
		assertEquals("8 4 7 3", sorted(3, "A"));
		assertEquals("3 7 4 8", sorted(3, "D"));
		// Benefits likewise: 0, 2, 5, 50.
		assertEquals("4 8 7 3", sorted(4, "A"));
		assertEquals("3 7 8 4", sorted(4, "D"));
		// deductions 1,200, 300 (twelve monthly 25s), 35 and 13
		assertEquals("8 7 4 3", sorted(5, "A"));
		assertEquals("3 4 7 8", sorted(5, "D"));
	}

	/** Row ids of four cash rows, as collectCashEntries gives them, sorted on one column. */
	private static String sorted(int column, String direction) {
		Vector rows = new Vector();
		rows.add(row("Red Cross", "25/12/2006", "1,250.00", "50.00", "3"));
		Vector recurring = row("food bank", "Recurring", "25.00", "0.00", "4");
		recurring.set(2, "Cash");
		recurring.add("01/01/2006");
		recurring.add("31/12/2006");
		recurring.add("Monthly");
		rows.add(recurring);
		rows.add(row("Alpha", "10/03/2006", "40.00", "5.00", "7"));
		((Vector) rows.get(2)).set(2, "Payroll Deduction");
		rows.add(row("Zeta", "05/01/2007", "15.00", "2.00", "8"));
		((Vector) rows.get(3)).set(2, "Credit Card");
		String ids = "";
		// Index 5 of each row holds its ZX id.
		for (Object r : CashDonations.sortAndFilterEntries(rows, column, direction))
			ids += ((Vector) r).get(5) + " ";
		return ids.trim();
	}

	private static Vector row(String charity, String date, String amount, String benefit, String zx) {
		Vector row = new Vector();
		row.add(charity);
		row.add(date);
		row.add("Check");
		row.add(amount);
		row.add(benefit);
		row.add(zx);
		return row;
	}
}
