/*
 * Runs DProUtility.buildScheduleARows on a parsed two-year account and reads single form-line
 * amounts out of the returned rows with a regular expression. The 2006 year holds cash, recurring,
 * noncash, expense and Medical & Other entries in several categories; the 2007 year holds one
 * medical entry that must not be counted.
 */
import static org.junit.Assert.assertEquals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * IRS Schedule A (Reports): the 2006 account entries summed per form line by
 * DProUtility.buildScheduleARows, the rows Reports shows and prints.
 */
public class ScheduleATest {

	/**
	 * Cash is 1,250 less a 50 benefit plus a recurring gift totalling 300 less 60; noncash is 300
	 * + 1,800; the expense is 5.00 plus 1.68 of mileage; Medical & Other spreads over six
	 * categories.
	 */
	private static final String ACCOUNT =
		"<UsrAcc name=\"\" tbi=\"0\" filingstatus=\"\" ZX=\"0\"><Organizations ZX=\"2\"/>"
		+ "<Year yr=\"2006\" ZX=\"4\">"
		+ "<Cash ZX=\"5\"><Contribution organization=\"Red Cross\"><Event contribDate=\"25/12/2006\">"
		+ "<Entry date=\"#DATE#\" organization=\"#ORG#\" payMethod=\"Check\" amount=\"1,250.00\" benefit=\"50.00\" ZX=\"3\"/></Event>"
		+ "<RecurringEvent startDate=\"01/01/2006\" endDate=\"31/12/2006\" frequency=\"Monthly\" payMethod=\"Check\" amount=\"25.00\" benefit=\"5.00\""
		+ " totalAmount=\"300.00\" totalBenefit=\"60.00\" ZX=\"4\"/></Contribution></Cash>"
		+ "<NonCash ZX=\"6\"><Contribution organization=\"Goodwill\"><Event contribDate=\"15/03/2006\" evtCat=\"Bulk Donation\" evtFMV=\"300.00\" ZX=\"41\"/>"
		+ "<Event contribDate=\"20/06/2006\" evtCat=\"Art/Collectibles\" evtFMV=\"1,800.00\" ZX=\"43\"/></Contribution></NonCash>"
		+ "<OPE ZX=\"7\"><Contribution organization=\"Food Bank\"><Event contribDate=\"10/11/2006\">"
		+ "<Entry description=\"Delivery\" opeType=\"Mileage\" miles=\"12.0\" amount=\"1.68\" expenses=\"5.00\" ZX=\"1\" override=\"\"/></Event></Contribution></OPE>"
		+ "<OtherD ZX=\"8\"><Entry contribDate=\"05/05/2006\" category=\"Medical/Dental\" amount=\"1,000.00\" ZX=\"1\"/>"
		+ "<RecurringEntry startDate=\"01/01/2006\" endDate=\"31/12/2006\" frequency=\"Monthly\" category=\"Medical/Dental\" amount=\"50\" totalAmount=\"600.0\" ZX=\"2\"/>"
		+ "<Entry contribDate=\"10/04/2006\" category=\"Tax Preparation\" amount=\"200.00\" ZX=\"3\"/>"
		+ "<Entry contribDate=\"11/04/2006\" category=\"Hobby Expense\" amount=\"40.00\" ZX=\"4\"/>"
		+ "<Entry contribDate=\"12/04/2006\" category=\"Trustee Fees\" amount=\"60.00\" ZX=\"5\"/>"
		+ "<Entry contribDate=\"13/04/2006\" category=\"Gambling Loss\" amount=\"75.00\" ZX=\"6\"/>"
		+ "<Entry contribDate=\"14/04/2006\" category=\"Other\" amount=\"25.00\" ZX=\"7\"/></OtherD></Year>"
		+ "<Year yr=\"2007\" ZX=\"9\"><Cash ZX=\"10\"/><NonCash ZX=\"11\"/><OPE ZX=\"12\"/>"
		+ "<OtherD ZX=\"13\"><Entry contribDate=\"05/05/2007\" category=\"Medical/Dental\" amount=\"999.00\" ZX=\"8\"/></OtherD></Year></UsrAcc>";

	/** The amount shown on the given form line, "" for an empty line. */
	private static String line(String rows, int number) {
		Matcher m = Pattern.compile(">Line " + number + "<.*?align='right' ?> ?<font[^>]*>([^<]*)<").matcher(rows);
		return m.find() ? m.group(1) : null;
	}

	@Test
	public void eachLineSumsItsCategoriesFor2006() {
		String rows = DProUtility.buildScheduleARows(DProUtility.parseXmlDocument(ACCOUNT));
		// medical and dental: 1,000 + the recurring 600 (the 2007 entry is left out)
		assertEquals("$1600.00", line(rows, 1));
		// cash net of benefits (1,200 + 240) and expenses with mileage (6.68)
		assertEquals("$1446.68", line(rows, 15));
		// noncash gifts
		assertEquals("$2100.00", line(rows, 16));
		assertEquals("$3546.68", line(rows, 18));
		assertEquals("$200.00", line(rows, 21));
		// hobby expense and trustee fees
		assertEquals("$100.00", line(rows, 22));
		// gambling loss and other
		assertEquals("$100.00", line(rows, 27));
	}

	@Test
	public void aDescriptionNamingTheAmountLeavesTheAmount() {
		String rows = DProUtility.buildScheduleARows(DProUtility.parseXmlDocument(
			ACCOUNT.replace("description=\"Delivery\"", "description=\"Delivery, gas amount\"")));
		assertEquals("$1446.68", line(rows, 15));
	}
}
