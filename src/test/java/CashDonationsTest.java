import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.apache.xpath.XPathAPI;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Cash donations: the recurring date-range check (stored dd/MM/yyyy dates) and a one-time entry
 * written into an account document and totalled.
 */
public class CashDonationsTest {

	private static final String ACCOUNT =
		"<UsrAcc name=\"\" verNo=\"\" fName=\"\" mName=\"\" lName=\"\" tbi=\"0\" suffix=\"\" filingstatus=\"\" ssn=\"\" som=\"X\" valUpdID=\"2006.0\" ZX=\"0\">"
		+ "<Advisor Charities=\" \" Other=\" \" ZX=\"1\"/><Organizations ZX=\"2\"/>"
		+ "<Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/><NonCash ZX=\"6\"/><OPE ZX=\"7\"/><OtherD ZX=\"8\"/></Year>"
		+ "<Year yr=\"2007\" ZX=\"9\"><Cash ZX=\"10\"/><NonCash ZX=\"11\"/><OPE ZX=\"12\"/><OtherD ZX=\"13\"/></Year>"
		+ "</UsrAcc>";

	@Test
	public void compareDatesRejectsEndBeforeStartAndOutsideTheTaxYear() {
		assertEquals(1, CashDonations.compareDates("01/03/2006", "15/03/2006"));
		assertEquals(2, CashDonations.compareDates("01/03/2006", "01/02/2006"));
		assertEquals(3, CashDonations.compareDates("01/03/2006", "15/01/2007"));
	}

	@Test
	public void oneTimeEntryIsWrittenAndTotalled() throws Exception {
		File file = File.createTempFile("account", ".d06");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(ACCOUNT);
		writer.close();
		UDM.instance = null;
		DPro.currentDocument = UDM.getInstance(new String[] { file.getPath() });
		Document doc = DPro.currentDocument.document;

		CashDonations.addOneTimeEntry(row("Red Cross", "25/12/2006", "1,250.00", "50.00", "3"));
		CashDonations.addOneTimeEntry(row("Red Cross", "25/12/2006", "100.00", "0.00", "4"));

		Element entry = (Element) XPathAPI.selectSingleNode(doc,
				"/UsrAcc/Year[@yr='2006']/Cash/Contribution[@organization='Red Cross']/Event[@contribDate='25/12/2006']/Entry[@ZX='3']");
		assertEquals("1,250.00", entry.getAttribute("amount"));
		assertEquals("Check", entry.getAttribute("payMethod"));
		assertEquals(2, XPathAPI.selectNodeList(doc, "//Event/Entry").getLength());
		assertEquals(1, XPathAPI.selectNodeList(doc, "/UsrAcc/Organizations/Organization[@name='Red Cross']").getLength());
		assertEquals(1300.0, TaxCalculator.sumCashContributions(doc, "2006"), 0.001);
		assertEquals(0.0, TaxCalculator.sumCashContributions(doc, "2007"), 0.001);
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
