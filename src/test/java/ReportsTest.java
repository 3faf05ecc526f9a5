/*
 * Builds Reports on fixed accounts and checks what it produces: the Deduction Summary's cash and
 * expense rows, the Medical & Other table, and the paging done by PrintPreview with PagePrinter.
 * Each test opens its account first, then clears the Reports singleton so getInstance builds from
 * that account.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.junit.Test;

/**
 * Reports: the Deduction Summary HTML built from an account with one cash and one expense entry,
 * its Medical & Other section reading only 2006,
 * and PagePrinter laying that report out on pages with the footer "Page n of N".
 */
public class ReportsTest {

	private static final String ACCOUNT =
		Accounts.NAMELESS + "<Organizations ZX=\"2\"/><Year yr=\"2006\" ZX=\"4\">"
		+ "<Cash ZX=\"5\"><Contribution organization=\"Red Cross\"><Event contribDate=\"25/12/2006\">"
		+ "<Entry date=\"#DATE#\" organization=\"#ORG#\" payMethod=\"Check\" amount=\"1,250.00\" benefit=\"50.00\" ZX=\"3\"/>"
		+ "</Event></Contribution></Cash>"
		+ "<NonCash ZX=\"6\"/>"
		+ "<OPE ZX=\"7\"><Contribution organization=\"Food Bank\"><Event contribDate=\"10/11/2006\">"
		+ "<Entry description=\"Delivery\" opeType=\"Mileage\" miles=\"12.0\" amount=\"1.68\" expenses=\"5.00\" ZX=\"1\" override=\"\"/>"
		+ "</Event></Contribution></OPE>"
		+ "<OtherD ZX=\"8\"/></Year>" + Accounts.END;

	private static Reports reports(String account) throws Exception {
		Accounts.open(account);
		WindowLayout.mainBounds = new Rectangle(0, 0, 800, 600);
		Reports.instance = null;
		return Reports.getInstance(null, null, new JPanel());
	}

	private static String summaryHtml() throws Exception {
		// Each call reopens ACCOUNT and builds a fresh Reports, so tests do not share summary
		// HTML.
		return reports(ACCOUNT).summaryHtml;
	}

	@Test
	public void deductionSummaryListsTheCashAndTheExpenseEntry() throws Exception {
		String html = summaryHtml();
		int cash = html.indexOf("Cash Donations");
		int expenses = html.indexOf("Expenses & Mileage");
		assertTrue(cash >= 0 && expenses > cash);
		// Cutting at the second heading ties each value to its own section: the cash figures must
		// appear before "Expenses & Mileage" and the expense figures after it.
		String cashPart = html.substring(cash, expenses);
		String expensePart = html.substring(expenses);
		// charity, date as MM/dd/yyyy, pay method, amount, benefit and deduction
		assertTrue(cashPart.contains(">Red Cross<") && cashPart.contains(">12/25/2006<") && cashPart.contains(">Check<"));
		// The deduction is the amount minus the benefit, 1,250.00 - 50.00 = 1200.00, and the shown
		// amounts carry no thousands comma.
		assertTrue(cashPart.contains(">$1250.00<") && cashPart.contains(">$50.00<") && cashPart.contains(">$1200.00<"));
		// charity, date, description, expenses, miles and deduction (expenses + mileage amount)
		assertTrue(expensePart.contains(">Food Bank<") && expensePart.contains(">11/10/2006<") && expensePart.contains(">Delivery<"));
		// The deduction is the expenses plus the mileage amount: 5.00 + 1.68 = 6.68.
		assertTrue(expensePart.contains(">$5.00<") && expensePart.contains(">12.0<") && expensePart.contains(">$6.68<"));
		assertTrue(!html.contains("You have not entered any donations"));
	}

	@Test
	public void medicalAndOtherSectionTakesOnlyThe2006Entries() throws Exception {
		// 2006: $1234.50 and a recurring $600.0; 2007: $75
		String other = reports(MedicalAndOtherPanelTest.ACCOUNT).otherTable;
		assertTrue(other.contains(">Dentist<") && other.contains(">Advisor<") && !other.contains(">Misc<"));
		// $1834.50 is 1234.50 + 600.0; the 2007 $75 stays out of the total.
		assertTrue(other.contains(">$1834.50&nbsp;"));
	}

	@Test
	public void pagePrinterFootersCountTheRealPages() throws Exception {
		String report = summaryHtml();
		StringBuilder body = new StringBuilder();
		// Twelve copies of the summary make the body long enough that the test expects more than
		// one page.
		for (int i = 0; i < 12; i++) {
			body.append(report);
		}
		JTextPane header = new JTextPane();
		JTextPane bodyPane = new JTextPane();
		bodyPane.setText(body.toString());
		PrintPreview preview = new PrintPreview();
		// The footer pane is passed in empty and read back after page 0 has been printed.
		preview.layoutPanes(header, bodyPane, new JTextPane());
		int pages = preview.renderPages().size();
		assertTrue(pages > 1);

		PagePrinter printer = new PagePrinter(preview);
		printer.pageCount = pages;
		PageFormat format = new PageFormat();
		// The loop runs one index past the last page: indices 0 to pages - 1 must print, and index
		// pages must return NO_SUCH_PAGE, which by the Printable contract ends the job.
		for (int i = 0; i <= pages; i++) {
			Graphics2D g = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB).createGraphics();
			assertEquals(i < pages ? Printable.PAGE_EXISTS : Printable.NO_SUCH_PAGE, printer.print(g, format, i));
			if (i == 0) {
				String footer = preview.footerPane.getDocument().getText(0, preview.footerPane.getDocument().getLength());
				assertTrue(footer.replaceAll("\\s+", " ").contains("Page 1 of " + pages));
			}
		}
	}
}
