import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Est. Tax Savings: the totals bar computes it from the account and the tax-bracket file
 * (XMLDB/DPTaxBrackets.xml, loaded as the program does into SystemDB.fifthDoc); a bracket's saving
 * is its rate on the amount, and on medical costs only above 7.5% of the band's lower limit.
 */
public class TaxSavingsTest {

	/** Single, band 2 (25%): cash 1,250 less 50, noncash 300 + 800, mileage 1.68 + 5, tax preparation 200, medical 3,000. */
	private static final String ACCOUNT = Accounts.START + "<Organizations ZX=\"2\"/><Year yr=\"2006\" ZX=\"4\">"
		+ "<Cash ZX=\"5\"><Contribution organization=\"Red Cross\"><Event contribDate=\"25/12/2006\">"
		+ "<Entry date=\"#DATE#\" organization=\"#ORG#\" payMethod=\"Check\" amount=\"1,250.00\" benefit=\"50.00\" ZX=\"3\"/></Event></Contribution></Cash>"
		+ "<NonCash ZX=\"6\"><Contribution organization=\"Goodwill\"><Event contribDate=\"15/03/2006\" evtCat=\"Bulk Donation\" evtDesc=\"Clothes\" evtFMV=\"300.00\" ZX=\"41\"/>"
		+ "<Event contribDate=\"20/06/2006\" evtCat=\"Art/Collectibles\" evtDesc=\"Oil painting\" evtFMV=\"800.00\" ZX=\"43\"/></Contribution></NonCash>"
		+ "<OPE ZX=\"7\"><Contribution organization=\"Food Bank\"><Event contribDate=\"10/11/2006\">"
		+ "<Entry description=\"Delivery\" opeType=\"Mileage\" miles=\"12.0\" amount=\"1.68\" expenses=\"5.00\" ZX=\"1\" override=\"\"/></Event></Contribution></OPE>"
		+ "<OtherD ZX=\"8\"><Entry contribDate=\"05/05/2006\" category=\"Medical/Dental\" description=\"Surgery\" amount=\"3000.00\" ZX=\"1\"/>"
		+ "<Entry contribDate=\"10/04/2006\" category=\"Tax Preparation\" description=\"Accountant\" amount=\"200.00\" ZX=\"2\"/></OtherD></Year>"
		+ Accounts.END;

	private UDM document;
	private SystemDB systemDb;

	@Before
	public void setUp() {
		document = DPro.currentDocument;
		systemDb = DPro.systemDb;
	}

	@After
	public void tearDown() {
		DPro.currentDocument = document;
		UDM.instance = document;
		DPro.systemDb = systemDb;
		SystemDB.instance = systemDb;
		DProTotalTable.instance = null;
	}

	@Test
	public void totalsBarShowsTheSavingOfTheAccountsBracket() throws Exception {
		Accounts.open(ACCOUNT);
		SystemDB.instance = null;
		DPro.systemDb = SystemDB.getInstance(AppConfig.detailFilePaths);
		DProTotalTable.instance = null;
		DProTotalTable table = DProTotalTable.getInstance(null);
		assertEquals("$5,506.68", table.getValueAt(0, 0));
		// 25% of the 2,506.68 of gifts, expenses and other deductions, plus 25% of the medical
		// costs above 7.5% of 30,650
		assertEquals("$801.98", table.getValueAt(1, 0));
	}

	@Test
	public void bracketSavesItsRateAndMedicalOnlyAboveTheFloor() {
		Document brackets = DProUtility.parseXmlDocument("<TaxBrackets><TaxBracket filingStatus=\"Single\" stdDeduction=\"5150\" exemption=\"3300\">"
			+ "<Band lLimit=\"0\" uLimit=\"7550\" taxPCent=\"10\"/><Band lLimit=\"7550\" uLimit=\"30650\" taxPCent=\"15\"/></TaxBracket></TaxBrackets>");
		assertEquals("$150.00", TaxCalculator.computeBracketTax(brackets, "1", "Single", "1000", false));
		assertEquals("$65.06", TaxCalculator.computeBracketTax(brackets, "1", "Single", "1000", true));
		assertEquals("$0.00", TaxCalculator.computeBracketTax(brackets, "1", "Single", "500", true));
	}
}
