/*
 * Adds one-time and recurring entries straight to an empty account's document, with no panel
 * involved, and checks TaxCalculator's per-year totals: "Medical/Dental" entries go to the medical
 * sum, and every other category goes to the other sum.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Medical and other deductions: entries of the "Medical/Dental" category count as medical, all
 * others as other deductions.
 */
public class MedicalAndOtherTest {

	@Test
	public void medicalAndOtherTotalsSplitOnTheCategory() throws Exception {
		Document doc = DProUtility.parseXmlDocument(Accounts.EMPTY);
		// A recurring entry's date slot holds a list of start date, end date and frequency, where
		// a one-time entry holds a single date string.
		Vector monthly = new Vector();
		monthly.add("01/01/2006");
		monthly.add("12/31/2006");
		monthly.add("Monthly");

		// Dates given here are month/day/year, and the amount may contain a thousands comma.
		MedicalAndOther.addEntryNode(doc, entry("Medical/Dental", "1,234.50", "03/15/2006", "Entry"));
		MedicalAndOther.addEntryNode(doc, entry("Medical/Dental", "50", monthly, "RecurringEntry"));
		MedicalAndOther.addEntryNode(doc, entry("Tax Preparation", "200", "04/01/2006", "Entry"));
		MedicalAndOther.addEntryNode(doc, entry("Other", "75", "02/01/2007", "Entry"));

		// 1234.50 plus twelve monthly payments of $50 (600) make 1834.5; the 2007 entry counts
		// only in 2007.
		assertEquals(1834.5, TaxCalculator.sumMedicalDental(doc, "2006"), 0.001);
		assertEquals(200.0, TaxCalculator.sumOtherNonMedical(doc, "2006"), 0.001);
		assertEquals(0.0, TaxCalculator.sumMedicalDental(doc, "2007"), 0.001);
		assertEquals(75.0, TaxCalculator.sumOtherNonMedical(doc, "2007"), 0.001);
	}

	private static Vector entry(String category, String amount, Object date, String kind) {
		// Field order is category, description, amount, date, entry kind and id; "Not defined"
		// marks the entry as new, the same key a new panel row has.
		Vector entry = new Vector();
		entry.add(category);
		entry.add("test");
		entry.add(amount);
		entry.add(date);
		entry.add(kind);
		entry.add("Not defined");
		return entry;
	}
}
