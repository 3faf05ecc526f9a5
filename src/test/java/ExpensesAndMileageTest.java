import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.apache.xpath.XPathAPI;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Expenses and mileage: 14 cents a mile, 32 with the Katrina answer, plus the expenses.
 */
public class ExpensesAndMileageTest {

	private static final String ACCOUNT =
		"<UsrAcc name=\"\" verNo=\"\" fName=\"\" mName=\"\" lName=\"\" tbi=\"0\" suffix=\"\" filingstatus=\"\" ssn=\"\" som=\"X\" valUpdID=\"2006.0\" ZX=\"0\">"
		+ "<Advisor Charities=\" \" Other=\" \" ZX=\"1\"/><Organizations ZX=\"2\"/>"
		+ "<Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/><NonCash ZX=\"6\"/><OPE ZX=\"7\"/><OtherD ZX=\"8\"/></Year>"
		+ "<Year yr=\"2007\" ZX=\"9\"><Cash ZX=\"10\"/><NonCash ZX=\"11\"/><OPE ZX=\"12\"/><OtherD ZX=\"13\"/></Year>"
		+ "</UsrAcc>";

	@Test
	public void deductionIsMileageAtTheRatePlusExpenses() {
		assertEquals("$19.00", ExpensesAndMileage.calculateTotalExpenses("100", "No", "5.00"));
		assertEquals("$37.00", ExpensesAndMileage.calculateTotalExpenses("100", "Yes", "5.00"));
	}

	@Test
	public void entriesAreWrittenAndTotalled() throws Exception {
		File file = File.createTempFile("account", ".d06");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(ACCOUNT);
		writer.close();
		UDM.instance = null;
		DPro.currentDocument = UDM.getInstance(new String[] { file.getPath() });
		Document doc = DPro.currentDocument.document;

		ExpensesAndMileage.addEntry(row("Red Cross", "15/03/2006", "100", AppConfig.mileageTitle, "5.00", "1"));
		ExpensesAndMileage.addEntry(row("Red Cross", "15/03/2006", "1,000", AppConfig.katrinaMileageTitle, "0.00", "2"));

		String event = "/UsrAcc/Year[@yr='2006']/OPE/Contribution[@organization='Red Cross']/Event[@contribDate='15/03/2006']";
		assertEquals("14.00", ((Element) XPathAPI.selectSingleNode(doc, event + "/Entry[@ZX='1']")).getAttribute("amount"));
		assertEquals("320.00", ((Element) XPathAPI.selectSingleNode(doc, event + "/Entry[@ZX='2']")).getAttribute("amount"));
		assertEquals(339.0, TaxCalculator.sumExpenseContributions(doc, "2006"), 0.001);
		assertEquals(0.0, TaxCalculator.sumExpenseContributions(doc, "2007"), 0.001);
	}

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
