import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Medical and other deductions: entries of the "Medical/Dental" category count as medical, all
 * others as other deductions.
 */
public class MedicalAndOtherTest {

	private static final String ACCOUNT =
		"<UsrAcc name=\"\" verNo=\"\" fName=\"\" mName=\"\" lName=\"\" tbi=\"0\" suffix=\"\" filingstatus=\"\" ssn=\"\" som=\"X\" valUpdID=\"2006.0\" ZX=\"0\">"
		+ "<Advisor Charities=\" \" Other=\" \" ZX=\"1\"/><Organizations ZX=\"2\"/>"
		+ "<Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/><NonCash ZX=\"6\"/><OPE ZX=\"7\"/><OtherD ZX=\"8\"/></Year>"
		+ "<Year yr=\"2007\" ZX=\"9\"><Cash ZX=\"10\"/><NonCash ZX=\"11\"/><OPE ZX=\"12\"/><OtherD ZX=\"13\"/></Year>"
		+ "</UsrAcc>";

	@Test
	public void medicalAndOtherTotalsSplitOnTheCategory() throws Exception {
		Document doc = DProUtility.parseXmlDocument(ACCOUNT);
		Vector monthly = new Vector();
		monthly.add("01/01/2006");
		monthly.add("12/31/2006");
		monthly.add("Monthly");

		MedicalAndOther.addEntryNode(doc, entry("Medical/Dental", "1,234.50", "03/15/2006", "Entry"));
		MedicalAndOther.addEntryNode(doc, entry("Medical/Dental", "50", monthly, "RecurringEntry"));
		MedicalAndOther.addEntryNode(doc, entry("Tax Preparation", "200", "04/01/2006", "Entry"));
		MedicalAndOther.addEntryNode(doc, entry("Other", "75", "02/01/2007", "Entry"));

		assertEquals(1834.5, TaxCalculator.sumMedicalDental(doc, "2006"), 0.001);
		assertEquals(200.0, TaxCalculator.sumOtherNonMedical(doc, "2006"), 0.001);
		assertEquals(0.0, TaxCalculator.sumMedicalDental(doc, "2007"), 0.001);
		assertEquals(75.0, TaxCalculator.sumOtherNonMedical(doc, "2007"), 0.001);
	}

	private static Vector entry(String category, String amount, Object date, String kind) {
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
