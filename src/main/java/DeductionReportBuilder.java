/*
 * Builds HTML print-preview reports for four deduction lists (medical and other, charities, cash
 * donations, and expenses and mileage) and opens each one in a PrintPreview window for the given
 * DPro parent. Each static method reads entry Vectors by fixed positions, joins table rows into a
 * StringBuffer, and puts a header table and a body table into separate read-only JTextPanes; the
 * footer pane is never given text. Medical, cash and expenses each have a list mode with a total
 * row and a detail mode for one recurring entry, where a summary table becomes the preview title
 * and one row is written for each scheduled date. The list totals come from TaxCalculator sums
 * over DPro.currentDocument.document for the years "2006" and "2007", not from the rows shown.
 * Nothing is kept between calls, because each call builds new panes and a new preview.
 */
import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Constructs HTML based reports with passed attributes
 */
public class DeductionReportBuilder {

	/**
	 * Chooses its mode from the data rather than from a parameter. Each entry Vector holds the
	 * category at 0, the description at 1, the amount at 2, and at 3 either a date or a
	 * start/end/frequency Vector. Index 4 holds the "RecurringEntry" marker, index 5 is compared
	 * with "Not defined", and index 6 holds the "Expand" flag. If a recurring entry is flagged,
	 * only that entry is shown with its scheduled dates. Otherwise every entry that passes the
	 * index 5 check is listed.
	 */
	public final static void showMedicalAndOtherDeductions(Vector medicalVector,
														   DPro parent) {

		//Create the HTML editor kit so that styles can be used for formatting, the same kit is shared by the HTML panes
		HTMLEditorKit htmlKit = new HTMLEditorKit();

		//Create the panes that will displayed in the print preview window
		JTextPane headerPane = new JTextPane();
		// Every pane is made read-only because the preview only displays the report.
		headerPane.setEditable(false);
		JTextPane bodyPane = new JTextPane();
		bodyPane.setEditable(false);
		// The body and footer share one HTMLEditorKit, so setText on them parses the markup as
		// HTML.
		bodyPane.setEditorKit(htmlKit);
		JTextPane footerPane = new JTextPane();
		footerPane.setEditable(false);
		footerPane.setEditorKit(htmlKit);
		JTextPane recurringDeductionTitlePane = new JTextPane();
		// The title pane is filled and passed to the preview only in the expanded branch.
		recurringDeductionTitlePane.setEditable(false);

		//Stores the index of the recurring deduction that needs to be expanded, if applicable
		int expandDetailsIndex = -1;

		//Boolean value indicated if the recurring details should be shown
		boolean showRecurringDeductionDetails = false;

		//Determines if any deductions are flagged for being expanded, adjusts formatting of the report accordingly
		for (int i = 0; i < medicalVector.size(); i++) {

			//Get current vector, stores information for one entry
			Vector currentVector = (Vector) medicalVector.get(i);

			//Find recurring deduction that needs to be flagged for expansion
			if (currentVector.get(4).equals("RecurringEntry")) {
				// The index 5 check comes before the flag test, so a flagged entry whose index 5
				// value is "Not defined" is never expanded.
				if (! currentVector.get(5).equals("Not defined")) {
					if (currentVector.get(6).equals("Expand") == true) {
						expandDetailsIndex = i;
						showRecurringDeductionDetails = true;
						// Stops at the first match. If several entries carry "Expand", only the
						// one with the lowest index is shown in detail.
						break;
					}
				}
			}
		}

		// When no entry is flagged, expandDetailsIndex stays at -1 and this branch is skipped. The
		// -1 is therefore never used as an index.
		if (showRecurringDeductionDetails == true) {
			//Holders used for dates vector
			Vector startEndFrequencyVector;
			// Element 1 of the Vector returned by scheduleDates is taken as the list of dates, one
			// for each payment of the entry.
			Vector recurringVector;

			//Logo, title, column headers
			StringBuffer htmlPage = new StringBuffer("<table width='720'>" +
													 AppConfig.logoRowHtml +
													 "<tr><td><br><font face='ArialBlack' size='4'> <b>" +
													 "Recurring Medical & Other Deductions" +
													 "\u2013" +
												 	 " " + ((Vector) medicalVector.get(expandDetailsIndex)).get(1).toString() + "</b></font>" +
													 "<hr></td></tr></table>" +
													 "<table width='720'>" +
													 "<tr><td width='144' valign='top'><font face='ArialBlack' size='3'><b>Category</b></font></td>" +
													 "<td width='108' valign='top'><font face='ArialBlack' size='3'><b>Start Date</b></font></td>" +
													 "<td width='108' valign='top'><font face='ArialBlack' size='3'><b>End Date</b></font></td>" +
													 "<td width='108' valign='top'><font face='ArialBlack' size='3'><b>Frequency</b></font></td>" +
													 "<td width='144' valign='top'><font face='ArialBlack' size='3'><b>Description</b></font></td>" +
													 "<td width='108' align='right' valign='top'><font face='ArialBlack' size='3'><b>Deduction Amount</b></font></td></tr>" +
													 "</table>" +
													 "<table width='720'>");

			//Add recurring deduction
			startEndFrequencyVector = (Vector) ((Vector) medicalVector.get(expandDetailsIndex)).get(3);
			// The start, end and frequency strings are read from the entry's index 3 Vector, which
			// must hold at least three String elements in that order.
			recurringVector = (Vector) TaxCalculator.scheduleDates((String) startEndFrequencyVector.get(0), (String) startEndFrequencyVector.get(1), (String) startEndFrequencyVector.get(2)).get(1);
			// The summary row shows the start and end dates through validateTaxYearDate. The total
			// comes from calculateDeduction, using the same start/end/frequency Vector and the
			// per-payment amount at index 2.
			htmlPage.append("<tr><td width='144' valign='top'><font face='ArialBlack' size='3'>" +
							 ((Vector) medicalVector.get(expandDetailsIndex)).get(0).toString() + "</font></td>" +
							 "<td width='108' valign='top'><font face='ArialBlack' size='3'>" +
							 DProUtility.validateTaxYearDate(startEndFrequencyVector.get(0).toString()) + "</font></td>" +
							 "<td width='108' valign='top'><font face='ArialBlack' size='3'>" +
							 DProUtility.validateTaxYearDate(startEndFrequencyVector.get(1).toString()) + "</font></td>" +
							 "<td width='108' valign='top'><font face='ArialBlack' size='3'>" +
							 startEndFrequencyVector.get(2).toString() + "</font></td>" +
							 "<td width='144' valign='top'><font face='ArialBlack' size='3'>" + ((Vector) medicalVector.get(expandDetailsIndex)).get(1).toString() + "</font></td>" +
							 "<td width='108' align='right' valign='top'><font face='ArialBlack' size='3'>" +
							 DProUtility.formatCurrency(MedicalAndOther.calculateDeduction(startEndFrequencyVector, ((Vector) medicalVector.get(expandDetailsIndex)).get(2).toString()).toString()) +
							 "</font></td>" +
							 "</tr>" +
							 "</table>");

			//The summary of the recurring deduction becomes the title of the preview
			recurringDeductionTitlePane.setText(htmlPage.toString());

			// This column header becomes the page header of the detail view, and the recurring
			// summary above is used as the title.
			String columnCategories2 = "<table width='600'>" +
										"<tr><td><br><font face='ArialBlack' size='4'> <b>Individual Donation Details</b></font>" +
										"<hr></tr></td></table>" +
										"<table width='600'>" +
										"<tr><td width='150' valign='top'><font face='ArialBlack' size='3'><b>Date</b></font></td>" +
										"<td width='240' valign='top'><font face='ArialBlack' size='3'><b>Description</b></font></td>" +
										"<td width='210' align='right' valign='top'><font face='ArialBlack' size='3'><b>Deduction Amount</b></font></td>" +
										"</tr></table>";

			//Begin html table for the individual donations
			htmlPage = new StringBuffer("<table width='600'>");

			//Display information about each sub-entry (recurring payments)
			for (int j = 0; j < recurringVector.size(); j++) {
				// Each scheduled date gets one row. Every row repeats the entry's description and
				// the single-payment amount from index 2, so only the date differs between rows.
				htmlPage.append("<tr>" +
								"<td width='150' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.validateTaxYearDate(recurringVector.get(j).toString()) + "</font></td>" +
								"<td width='240' valign='top'><font face='ArialBlack' size='3'>" + ((Vector) medicalVector.get(expandDetailsIndex)).get(1).toString() + "</font></td>" +
								"<td width='210'align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(((Vector) medicalVector.get(expandDetailsIndex)).get(2).toString()) + "</font></td>" +
								"</tr>");
			}

			// The total cell reuses calculateDeduction with the same arguments as the summary row,
			// so the two figures match.
			htmlPage.append("<tr>" +
						 	"<td width='20%'>&nbsp;</td>" +
						 	"<td width='40%'><font face='ArialBlack' size='3'><b>Total</b></font></td>" +
						 	"<td width='20%' align='right'><font face='ArialBlack' size='3'><b>" +
						 	DProUtility.formatCurrency(MedicalAndOther.calculateDeduction(startEndFrequencyVector, ((Vector) medicalVector.get(expandDetailsIndex)).get(2).toString()).toString()) + "</b></font>" +
						 	"</td></tr>");

			// The table is closed only after the total row, so the total sits inside the same
			// table as the date rows.
			htmlPage.append("</table>");

			// Here the header pane gets the detail column titles instead of the report title. The
			// report title reaches the preview through addTitle.
			headerPane.setText(columnCategories2);
			bodyPane.setText(htmlPage.toString());

			//Display print preview
			PrintPreview localPrintPreview = new PrintPreview();
			// addTitle is called only in this branch. The list branch calls show without a title
			// pane.
			localPrintPreview.addTitle(recurringDeductionTitlePane);
			localPrintPreview.show(parent, headerPane, bodyPane, footerPane);
			// The preview is made visible only after show has received all the panes.
			localPrintPreview.setVisible(true);

		} else {

			//Holder used for dates vector
			Vector startEndFrequencyVector;

			//Logo, title, column headers
			String reportHeader = "<table width='720'>" +
								  AppConfig.logoRowHtml +
								  "<tr><td><br><font face='ArialBlack' size='4'> <b>" +
								  "Medical & Other Deductions" +
								  "</b></font><hr></td></tr></table>" +
								  "<table width='720'>" +
								  "<tr><td width='216' valign='top'><font face='ArialBlack' size='3'><b>Category</b></font></td>" +
								  "<td width='108' valign='top'><font face='ArialBlack' size='3'><b>Date</b></font></td>" +
								  "<td width='252' valign='top'><font face='ArialBlack' size='3'><b>Description</b></font></td>" +
								  "<td width='144' align='right' valign='top'><font face='ArialBlack' size='3'><b>Deduction Amount</b></font></td>" +
								  "</tr></table>";

			// This opens the body table. The header table is built separately above, so both use
			// the same 720 width and matching column widths (216, 108, 252, 144) to line up.
			StringBuffer htmlCodeBuffer = new StringBuffer("<table width='720'>");


			//Populate table with all entries that have passed the tests
			for (int i = 0; i < medicalVector.size(); i++) {

				//Get current vector, stores information for one entry
				Vector currentVector = (Vector) medicalVector.get(i);

				// Entries whose index 5 value is "Not defined" are left out of the rows. They can
				// still count toward the total, which is read from the document rather than from
				// these rows.
				if (! currentVector.get(5).equals("Not defined")) {
					//Differentiate between recurring and non-reoccuring entries
					if (currentVector.get(4).equals("RecurringEntry")) {

						//Add recurring deduction
						startEndFrequencyVector = (Vector) currentVector.get(3);
						// The row is added by copying the accumulated HTML into a new buffer and
						// then replacing the reference. The resulting text is the same as
						// appending the row to htmlCodeBuffer directly.
						StringBuffer buffer = new StringBuffer();
						buffer.append(htmlCodeBuffer);
						// For a recurring entry, the date column shows the word "Recurring"
						// instead of a date. The amount is the full calculateDeduction result, not
						// the single-payment value at index 2.
						buffer.append("<tr><td width='216' valign='top'><font face='ArialBlack' size='3'>" + currentVector.get(0).toString() + "</font></td>" +
										 "<td width='108' valign='top'><font face='ArialBlack' size='3'>" + "Recurring" + "</font></td>" +
										 "<td width='252' valign='top'><font face='ArialBlack' size='3'>" + currentVector.get(1).toString() + "</font></td>" +
										 "<td width='144'align='right' valign='top'><font face='ArialBlack' size='3'>" +
										 DProUtility.formatCurrency(MedicalAndOther.calculateDeduction(startEndFrequencyVector, currentVector.get(2).toString()).toString()) +
										 "</font></td>" +
										 "</tr>");
						htmlCodeBuffer = buffer;

					} else {

						//Add non-recurring deduction
						StringBuffer buffer = new StringBuffer();
						buffer.append(htmlCodeBuffer);
						// For a one-off entry, index 3 is a date value that is printed as it
						// stands. Index 2 is formatted directly as the deduction.
						buffer.append("<tr><td width='216' valign='top'><font face='ArialBlack' size='3'>" + currentVector.get(0).toString() + "</font></td>" +
									   "<td width='108' valign='top'><font face='ArialBlack' size='3'>" + currentVector.get(3).toString() + "<font></td>" +
									   "<td width='252' valign='top'><font face='ArialBlack' size='3'>" + currentVector.get(1).toString() + "</font></td>" +
									   "<td width='144' align='right' valign='top'><font face='ArialBlack' size='3'>" +
									   DProUtility.formatCurrency(currentVector.get(2).toString()) +
									   "</font></td>" +
									   "</tr>");
						htmlCodeBuffer = buffer;
					}

				}

			}



			//Add "total" row at the bottom
			Double template1 = new Double(TaxCalculator.sumOtherNonMedical(DPro.currentDocument.document, "2006"));
			// The same two sums are taken for "2007" as for "2006", so the total covers both
			// years.
			Double template2 = new Double(TaxCalculator.sumOtherNonMedical(DPro.currentDocument.document, "2007"));
			Double template3 = new Double(TaxCalculator.sumMedicalDental(DPro.currentDocument.document, "2006"));
			Double template4 = new Double(TaxCalculator.sumMedicalDental(DPro.currentDocument.document, "2007"));
			// The total is the sum of four figures: other non-medical and medical/dental for each
			// of the two years. For example, 100.0 + 50.0 + 200.0 + 25.0 gives 375.0, which is
			// then passed through formatCurrency.
			Double total = new Double(template1.doubleValue() + template2.doubleValue() + template3.doubleValue() + template4.doubleValue());


			// The first two cells are non-breaking spaces so that the label falls under the
			// Description column.
			htmlCodeBuffer.append("<tr><td width='216'>&nbsp;</td>" +
								  "<td width='108'>&nbsp;</td>" +
								  "<td width='252'><font face='ArialBlack' size='3'><b>Total Medical & Other Deductions</b></font></td>" +
								  "<td width='144' align='right'><font face='ArialBlack' size='3'><b>" +
								  DProUtility.formatCurrency(total.toString()) +
								  "</b></font></td>" +
								  "</tr>");
			// The table is closed after the total row. Without this, the body HTML would end
			// inside an open table.
			htmlCodeBuffer.append("</table>");

			headerPane.setText(reportHeader);
			// The body pane holds only the rows. The report title and the column headers go in the
			// header pane.
			bodyPane.setText(htmlCodeBuffer.toString());

			//Display print preview
			PrintPreview localPrintPreview = new PrintPreview();
			// This branch passes no title pane, so the preview gets only the header, body and
			// footer panes.
			localPrintPreview.show(parent, headerPane, bodyPane, footerPane);
			localPrintPreview.setVisible(true);
		}
	}

	/**
	 * Lists every charity entry whose index 4 value is not "Not defined". Each row shows the name
	 * (index 0), address (index 1), miles (index 2) and total (index 3). This report has no
	 * recurring mode and no total row.
	 */
	public final static void showCharities(Vector charityVector, DPro parent) {
		//Create the HTML editor kit so that styles can be used for formatting, the same kit is used for all panes
		HTMLEditorKit htmlKit = new HTMLEditorKit();
		//Create the panes that will displayed in the print preview window
		JTextPane headerPane = new JTextPane();
		headerPane.setEditable(false);
		// Unlike the other reports, the header pane here also gets the HTML kit, so all three
		// panes share it.
		headerPane.setEditorKit(htmlKit);
		JTextPane bodyPane = new JTextPane();
		bodyPane.setEditable(false);
		bodyPane.setEditorKit(htmlKit);
		JTextPane footerPane = new JTextPane();
		footerPane.setEditable(false);
		footerPane.setEditorKit(htmlKit);

		//Create report title, column setup
		String reportHeader = "<table width='700'>" +
							  AppConfig.logoRowHtml +
							  "<tr><td><br><font size='4' face='ArialBlack'><b>Charities</b></font>" +
							  "<hr></td></tr></table>" +
							  "<table width='700'>" +
							  "<tr><td width='224' valign='top'><font face='ArialBlack' size='3'><b>Charity Name</b></font></td>" +
							  "<td width='224' valign='top'><font face='ArialBlack' size='3'><b>Charity Address</b></font></td>" +
							  "<td width='91' align='right' valign='top'><font face='ArialBlack' size='3'><b>Miles</b></font></td>" +
							  "<td width='161' align='right' valign='top'><font face='ArialBlack' size='3'><b>Total</b></font></td>" +
							  "</tr>" +
							  "</table>";

		//Create buffer used to construct HTML code
		StringBuffer htmlCodeBuffer = new StringBuffer("<table width='700'>");

		//Variable used to store information about charity entries
		Vector currentCharity;

		//Populate table with all entries that have passed the tests
		for (int i = 0; i < charityVector.size(); i++) {

			//Get current vector, stores information for one entry
			currentCharity = (Vector) charityVector.get(i);

			// Only defined entries are shown. An empty charityVector still produces a valid empty
			// table.
			if (! currentCharity.get(4).equals("Not defined")) {

				//Truncate currency sign from miles strings
				String tempString = DProUtility.formatCurrency(currentCharity.get(2).toString());
				// substring(1) removes the first character of the formatted text. For example, a
				// formatted value of "$12.50" prints as "12.50". An empty formatted string would
				// make this throw.
				tempString = tempString.substring(1, tempString.length());
				StringBuffer buffer;

				//Append current charity information to HTML code buffer
				buffer = new StringBuffer();
				buffer.append(htmlCodeBuffer);
				// Currency formatting is used for the miles value to get its number layout, and
				// the leading sign is removed above. The total column keeps its sign.
				buffer.append("<tr><td width='224' valign='top'><font face='ArialBlack' size='3'>" + currentCharity.get(0).toString() + "</font></td>" +
							  "<td width='224' valign='top'><font face='ArialBlack' size='3'>" + currentCharity.get(1).toString() + "</font></td>" +
							  "<td width='91'align='right' valign='top'><font face='ArialBlack' size='3'>" + tempString + "</font></td>" +
							  "<td width='161'align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(currentCharity.get(3).toString()) + "</font></td>" +
							  "</tr>");
				// The copied buffer replaces the old one. The old buffer is not changed, and the
				// next pass copies from the new one.
				htmlCodeBuffer = buffer;
			}
		}
		// The table is closed once, after all the rows have been added.
		htmlCodeBuffer.append("</table>");

		headerPane.setText(reportHeader);
		bodyPane.setText(htmlCodeBuffer.toString());

		//Display print preview
		PrintPreview localPrintPreview = new PrintPreview();
		// show receives the panes after their text is set, so the preview opens with the finished
		// report.
		localPrintPreview.show(parent, headerPane, bodyPane, footerPane);
		localPrintPreview.setVisible(true);
	}

	/**
	 * When recurringEntry is true, only the entry at entryIndex is shown, with one row for each
	 * scheduled donation date. Otherwise all entries are listed. Entry fields: charity at 0, date
	 * or "Recurring" at 1, payment method at 2, donation amount at 3, benefit received at 4, and
	 * start date, end date and frequency at 6, 7 and 8.
	 */
	public final static void showCashDonations(Vector cashVector,
											   DPro parent,
											   boolean recurringEntry,
											   int entryIndex) {
		//Create the HTML editor kit so that styles can be used for formatting, the same kit is shared by the HTML panes
		HTMLEditorKit htmlKit = new HTMLEditorKit();

		//Create the panes that will displayed in the print preview window
		JTextPane headerPane = new JTextPane();
		headerPane.setEditable(false);
		JTextPane bodyPane = new JTextPane();
		bodyPane.setEditable(false);
		bodyPane.setEditorKit(htmlKit);
		JTextPane footerPane = new JTextPane();
		footerPane.setEditable(false);
		// Only the body and footer get the HTML kit here. The header pane and title pane keep
		// their default kit.
		footerPane.setEditorKit(htmlKit);
		JTextPane recurringCashDonationTitlePane = new JTextPane();
		recurringCashDonationTitlePane.setEditable(false);

		//A single recurring entry is shown together with each of its donations
		if (recurringEntry == true) {
			//Variable used to store information
			Vector tempVector;

			//Variable used to store deduction amount
			String totalCashDeduction;

			//Holds the vector of dates created from the start and end dates of the recurring entry
			Vector recurringVector;
			// entryIndex must be a valid position in cashVector. Otherwise get throws before any
			// pane is filled.
			tempVector = (Vector) cashVector.get(entryIndex);

			//Get deduction amount and recurring dates
			totalCashDeduction = CashDonations.computeTotalAmount(tempVector.get(6).toString(), tempVector.get(7).toString(), tempVector.get(8).toString(), tempVector.get(3).toString(), tempVector.get(4).toString());
			// The start and end dates are converted with toMonthDayYearFormat before scheduling.
			// The frequency at index 8 is passed unchanged, and element 1 of the result is used as
			// the list of dates.
			recurringVector = (Vector) TaxCalculator.scheduleDates(DateUtility.toMonthDayYearFormat(tempVector.get(6).toString()), DateUtility.toMonthDayYearFormat(tempVector.get(7).toString()), tempVector.get(8).toString()).get(1);

			//Calculate the per donation amount of the entry
			Double donationAmount = new Double(0);
			// Commas are removed before parsing, so "1,250.00" parses as 1250.0. A value that is
			// still not numeric after that throws NumberFormatException.
			double perDollarValue = Double.parseDouble((tempVector.get(3).toString().replaceAll(",","")));
			double perValueReceived = Double.parseDouble((tempVector.get(4).toString().replaceAll(",","")));
			// The per-donation deduction is the donation minus the benefit. For example, 1250.0 -
			// 50.0 = 1200.0, and this is the value shown on each dated row.
			donationAmount = new Double(perDollarValue - perValueReceived);




			// This opens the summary table with the logo row and a title that includes the charity
			// name from index 0. The title is separated by an en dash written as a Unicode escape.
			StringBuffer htmlPage = new StringBuffer("<table width='740'>" +
													 AppConfig.logoRowHtml +
													 "<tr><td><br><font face='ArialBlack' size='4'> <b>" +
													 "Recurring Cash Donation" +
													 " \u2013 " +
													 tempVector.get(0).toString() + "</b></font>" +
													 "<hr></tr></td></table>" +
													 "<table width='740'>" +
													 "<tr><td width='103' valign='top'><font face='ArialBlack' size='3'><b>Charity</b></font></td>" +
													 "<td width='82' valign='top'><font face='ArialBlack' size='3'><b>Start Date</b></font></td>" +
													 "<td width='82' valign='top'><font face='ArialBlack' size='3'><b>End Date</b></font></td>" +
													 "<td width='79' valign='top'><font face='ArialBlack' size='3'><b>Frequency</b></font></td>" +
													 "<td width='80' valign='top'><font face='ArialBlack' size='3'><b>Payment Method</b></font></td>" +
													 "<td width='104' align='right' valign='top'><font face='ArialBlack' size='3'><b>Donation Amount</b></font></td>" +
													 "<td width='104' align='right' valign='top'><font face='ArialBlack' size='3'><b>Benefit Received</b></font></td>" +
													 "<td width='104' align='right' valign='top'><font face='ArialBlack' size='3'><b>Deduction Amount</b></font></td>" +
													 "</tr>" +
													 "</table>" +
													 "<table width='740'>");

			//Add recurring donation
			htmlPage.append("<tr><td width='103' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(0).toString() + "</font></td>" +
							 "<td width='82' valign='top'><font face='ArialBlack' size='3'>" + DateUtility.toMonthDayYearFormat(tempVector.get(6).toString()) + "</font></td>" +
							 "<td width='82' valign='top'><font face='ArialBlack' size='3'>" + DateUtility.toMonthDayYearFormat(tempVector.get(7).toString()) + "</font></td>" +
							 "<td width='79' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(8).toString() + "</font></td>" +
							 "<td width='80' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(2).toString() + "</font></td>" +
							 "<td width='104' align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(tempVector.get(3).toString()) + "</font></td>" +
							 "<td width='104' align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(tempVector.get(4).toString()) + "</font></td>" +
							 "<td width='106' align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(totalCashDeduction) + "</font></td>" +
							 "</tr>" +
							 "</table>");

			//The summary of the recurring donation becomes the title of the preview
			recurringCashDonationTitlePane.setText(htmlPage.toString());

			// This becomes the page header of the detail view. Its five columns match the widths
			// used in the date rows below.
			String columnCategories2 = "<table width='700'>" +
										"<tr><td><br><font face='ArialBlack' size='4'> " +
										"<b>Individual Donation Details</b></font>" +
										"<hr></tr></td></table>" +
										"<table width='700'>" +
										"<tr><td width='108' valign='top'><font face='ArialBlack' size='3'><b>Date</b></font></td>" +
										"<td width='118' valign='top'><font face='ArialBlack' size='3'><b>Payment Method</b></font></td>" +
										"<td width='158' align='right' valign='top'><font face='ArialBlack' size='3'><b>Donation Amount</b></font></td>" +
										"<td width='158' align='right' valign='top'><font face='ArialBlack' size='3'><b>Benefit Received</b></font></td>" +
										"<td width='158' align='right' valign='top'><font face='ArialBlack' size='3'><b>Deduction Amount</b></font></td>" +
										"</tr>" +
										"</table>";

			//Begin html table for output
			htmlPage = new StringBuffer("<table width='700'>");

			//Display information about each sub-entry (recurring payments)
			for (int j = 0; j < recurringVector.size(); j++) {
				// Every dated row repeats the same payment method, donation, benefit and
				// per-donation deduction. Only the date changes from one row to the next.
				htmlPage.append("<tr>" +
								"<td width='108' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.validateTaxYearDate(recurringVector.get(j).toString()) + "</font></td>" +
								"<td width='118' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(2).toString() + "</font></td>" +
								"<td width='158'align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(tempVector.get(3).toString()) + "</font></td>" +
								"<td width='158'align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(tempVector.get(4).toString()) + "</font></td>" +
								"<td width='158'align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(donationAmount.toString()) + "</font></td>" +
								"</tr>");
			}

			// The total shows computeTotalAmount's result for the whole schedule. It is not
			// recomputed from the rows, so it does not depend on how many dates scheduleDates
			// returned.
			htmlPage.append("<tr>" +
						 	"<td width='108'>&nbsp;</td>" +
						 	"<td width='118'>&nbsp;</td>" +
						 	"<td width='158'>&nbsp;</td>" +
						 	"<td width='158' align='right'><font face='ArialBlack' size='3'><b>Total</b></font></td>" +
						 	"<td width='158' align='right'><font face='ArialBlack' size='3'><b>" +
						 	DProUtility.formatCurrency(totalCashDeduction) + "</b></font>" +
						 	"</td></tr>");

			//Finish table
			htmlPage.append("</table>");

			// The detail column titles go in the header pane, and the summary table goes in the
			// title pane.
			headerPane.setText(columnCategories2);
			bodyPane.setText(htmlPage.toString());

			recurringCashDonationTitlePane.validate();

			//Display print preview
			PrintPreview localPrintPreview = new PrintPreview();
			// The title pane is passed to the preview before show, and only in the recurring
			// branch.
			localPrintPreview.addTitle(recurringCashDonationTitlePane);
			localPrintPreview.show(parent, headerPane, bodyPane, footerPane);
			localPrintPreview.setVisible(true);

		} else {
			// This is the list-mode header. The column widths (148, 111, 111, 125, 125, 119) add
			// up to the 740 table width, and the body rows use the same widths.
			String reportHeader = "<table width='740'>" +
								  AppConfig.logoRowHtml +
								  "<tr><td><br><font face='ArialBlack' size='4'> <b>" +
								  "Cash Donations" +
								  "</b></font><hr></tr></td></table>" +
								  "<table width='740'>" +
								  "<tr><td width='148' valign='top'><font face='ArialBlack' size='3'><b>Charity</b></font></td>" +
								  "<td width='111' valign='top'><font face='ArialBlack' size='3'><b>Date</b></font></td>" +
								  "<td width='111' valign='top'><font face='ArialBlack' size='3'><b>Payment Method</b></font></td>" +
								  "<td width='125' align='right' valign='top'><font face='ArialBlack' size='3'><b>Donation Amount</b></font></td>" +
								  "<td width='125'  align='right' valign='top'><font face='ArialBlack' size='3'><b>Benefit Received</b></font></td>" +
								  "<td width='119' align='right' valign='top'><font face='ArialBlack' size='3'><b>Deduction Amount</b></font></td>" +
								  "</tr>" +
								  "</table>";

			// This opens the body table that the row loop fills and the total row closes.
			StringBuffer htmlCodeBuffer = new StringBuffer("<table width='740'>");

			//Variable used to store information
			Vector tempVector;

			//Populate table with all entries that have passed the tests
			for (int i = 0; i < cashVector.size(); i++) {

				//Get current vector, stores information for one entry
				tempVector = (Vector) cashVector.get(i);

				//Variable used to store deduction amount
				String totalDeductionAmount;

				//Differentiate between recurring and non-reoccuring entries
				if (tempVector.get(1).equals("Recurring")) {

					// A "Recurring" marker at index 1 means the row's deduction covers the whole
					// schedule, from start date, end date and frequency at 6–8 and the amounts at
					// 3 and 4.
					totalDeductionAmount = CashDonations.computeTotalAmount(tempVector.get(6).toString(), tempVector.get(7).toString(), tempVector.get(8).toString(), tempVector.get(3).toString(), tempVector.get(4).toString());

				}
				else {

					//Calculate the per donation amount of the entry
					Double donationAmount = new Double(0);
					// For a one-off entry, the deduction is the donation minus the benefit, with
					// commas removed first. For example, "300" - "25" gives "275.0", which
					// formatCurrency then formats.
					double dollarReceived = Double.parseDouble((tempVector.get(3).toString().replaceAll(",","")));
					double amountReceived = Double.parseDouble((tempVector.get(4).toString().replaceAll(",","")));
					donationAmount = new Double(dollarReceived - amountReceived);
					totalDeductionAmount = donationAmount.toString();
				}

				//Append current cash deduction amount information to HTML code buffer
				StringBuffer buffer = new StringBuffer();
				buffer.append(htmlCodeBuffer);
				// The date cell passes index 1 through toMonthDayYearFormat. For recurring
				// entries, index 1 holds the marker text rather than a date.
				buffer.append("<tr><td width='148' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(0).toString() + "</font></td>" +
								 "<td width='111' valign='top'><font face='ArialBlack' size='3'>" + DateUtility.toMonthDayYearFormat(tempVector.get(1).toString()) + "<font></td>" +
								 "<td width='111' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(2).toString() + "</font></td>" +
								 "<td width='125' align='right' valign='top'><font face='ArialBlack' size='3'>" +
								 DProUtility.formatCurrency(tempVector.get(3).toString()) +
								 "</font></td>" +
								 "<td width='125' align='right' valign='top'><font face='ArialBlack' size='3'>" +
								 DProUtility.formatCurrency(tempVector.get(4).toString()) +
								 "</font></td>" +
								 "<td width='119' align='right' valign='top'><font face='ArialBlack' size='3'>" +
								 DProUtility.formatCurrency(totalDeductionAmount) +
								 "</font></td>" +
								 "</tr>");
				// The copied buffer becomes the accumulator for the next entry.
				htmlCodeBuffer = buffer;
			}

			//Get the total information from the document
			Double tempNumber1 = new Double(TaxCalculator.sumCashContributions(DPro.currentDocument.document, "2006"));
			Double tempNumber2 = new Double(TaxCalculator.sumCashContributions(DPro.currentDocument.document, "2007"));
			// The total is the sum of the document's cash contributions for "2006" and "2007". It
			// is independent of the rows listed above.
			Double totalCashReceived = new Double(tempNumber1.doubleValue() + tempNumber2.doubleValue());

			// The label cell spans the first five columns, so the total falls under the Deduction
			// Amount column.
			htmlCodeBuffer.append("<tr><td COLSPAN=5 align='right'><font face='ArialBlack' size='3'><b>Total Cash Donations</b></font></td>" +
								  "<td width='16%' align='right'><font face='ArialBlack' size='3'><b>" + DProUtility.formatCurrency(totalCashReceived.toString()) + "</b></font></td>" +
								  "</tr>");
			// The table is closed after the total row.
			htmlCodeBuffer.append("</table>");

			headerPane.setText(reportHeader);
			bodyPane.setText(htmlCodeBuffer.toString());

			//Display print preview
			PrintPreview localPrintPreview = new PrintPreview();
			localPrintPreview.show(parent, headerPane, bodyPane, footerPane);
			// The preview is shown only after all its panes have their content.
			localPrintPreview.setVisible(true);
		}
	}

	/**
	 * This uses the same two modes as showCashDonations. Entry fields: charity at 0, date or
	 * "Recurring" at 1, description at 2, miles at 3, mileage type at 4, expenses at 5, and start
	 * date, end date and frequency at 7, 8 and 9.
	 */
	public final static void showExpensesAndMileage(Vector expensesVector,
													DPro parent,
													boolean recurringEntry,
													int entryIndex) {
		//Create the HTML document and editor kit so that styles can be used for formatting, the same kit is shared by the HTML panes
		HTMLDocument editorDocument = new HTMLDocument();
		// One kit instance is given to the three report panes.
		HTMLEditorKit htmlKit = new HTMLEditorKit();

		//Create the panes that will displayed in the print preview window
		JTextPane headerPane = new JTextPane();
		headerPane.setEditable(false);
		headerPane.setDocument(editorDocument);
		headerPane.setEditorKit(htmlKit);
		JTextPane bodyPane = new JTextPane();
		bodyPane.setEditable(false);
		bodyPane.setDocument(editorDocument);
		bodyPane.setEditorKit(htmlKit);
		JTextPane footerPane = new JTextPane();
		footerPane.setEditable(false);
		footerPane.setDocument(editorDocument);
		footerPane.setEditorKit(htmlKit);
		JTextPane recurringExpensesAndMileageTitlePane = new JTextPane();
		// The title pane keeps its default kit and receives the recurring summary markup later.
		recurringExpensesAndMileageTitlePane.setEditable(false);

		//Variables used to store information
		String tempString;
		Vector tempVector;

		//Variable used to store deduction amount
		String deductionAmount;

		//A single recurring entry is shown together with each of its donations
		if (recurringEntry == true) {

			//Holds the vector of dates created from the start and end dates of the recurring entry
			Vector recurringVector;
			// entryIndex must be a valid position in expensesVector for the recurring view.
			tempVector = (Vector) expensesVector.get(entryIndex);

			// The deduction for the whole schedule uses start date, end date and frequency (7–9)
			// together with miles, mileage type and expenses (3–5).
			deductionAmount = ExpensesAndMileage.calculateRecurringTotal(tempVector.get(7).toString(), tempVector.get(8).toString(), tempVector.get(9).toString(), tempVector.get(3).toString(), tempVector.get(4).toString(), tempVector.get(5).toString());

			// The dates go through toMonthDayYearFormat before scheduling, and element 1 of the
			// result is the list of dates.
			recurringVector = (Vector) TaxCalculator.scheduleDates(DateUtility.toMonthDayYearFormat(tempVector.get(7).toString()), DateUtility.toMonthDayYearFormat(tempVector.get(8).toString()), tempVector.get(9).toString()).get(1);

			//Determines the deduction amount of each recurring donation
			Double perDonationAmount = new Double(0);
			Double mileageAmount;
			// Commas are removed before parsing the expenses and miles. Input that is not numeric
			// throws NumberFormatException.
			double totalExpenses = Double.parseDouble((tempVector.get(5).toString().replaceAll("\\,","")));
			double totalMiles = Double.parseDouble((tempVector.get(3).toString().replaceAll("\\,","")));
			// The mileage type at index 4 selects the per-mile multiplier: 0.32 when it equals
			// AppConfig.katrinaMileageTitle, and 0.14 otherwise.
			if (tempVector.get(4).toString().equals(AppConfig.katrinaMileageTitle)) {

				//Calculate deduction for Katrina miles
				mileageAmount = new Double(totalMiles * 0.32);
				// For example, 100 miles at 0.32 gives 32.0, and with 20.0 of expenses the
				// per-donation amount is 52.0.
				perDonationAmount = new Double(totalExpenses + mileageAmount.doubleValue());
			} else {
				//Calculate deduction for regular miles
				mileageAmount = new Double(totalMiles * 0.14);
				// For example, 100 miles at 0.14 gives 14.0, and with 20.0 of expenses the
				// per-donation amount is 34.0.
				perDonationAmount = new Double(totalExpenses + mileageAmount.doubleValue());
			}


			//Format the miles and drop the leading currency sign
			tempString = DProUtility.formatCurrency(tempVector.get(3).toString());
			// This removes the first character of the formatted miles, so the Miles column has no
			// sign.
			tempString = tempString.substring(1, tempString.length());


			// This opens the summary table with the logo and a title that includes the charity
			// name from index 0. The following table reuses the 740 width.
			StringBuffer htmlCodeBuffer = new StringBuffer("<table width='740'>" +
														   AppConfig.logoRowHtml +
														   "<tr><td><br><font face='ArialBlack' size='4'> <b>" +
														   "Recurring Expenses & Mileage" +
														   " \u2013" +
														   tempVector.get(0).toString() +
														   "</b></font><hr></tr></td></table>" +
														   "<table width='740'>" +
														   "<tr><td width='88' valign='top'><font face='ArialBlack' size='3'><b>Charity</b></font></td>" +
														   "<td width='82' valign='top'><font face='ArialBlack' size='3'><b>Start Date</b></font></td>" +
														   "<td width='82' valign='top'><font face='ArialBlack' size='3'><b>End Date</b></font></td>" +
														   "<td width='82' valign='top'><font face='ArialBlack' size='3'><b>Frequency</b></font></td>" +
														   "<td width='107' valign='top'><font face='ArialBlack' size='3'><b>Description</b></font></td>" +
														   "<td width='104' align='right' valign='top'><font face='ArialBlack' size='3'><b>Expenses</b></font></td>" +
														   "<td width='94' align='right' valign='top'><font face='ArialBlack' size='3'><b>Miles</b></font></td>" +
														   "<td width='104' align='right' valign='top'><font face='ArialBlack' size='3'><b>Deduction Amount</b></font></td>" +
														   "</tr>" +
														   "</table>" +
														   "<table width='740'>");

			//Append recurring entry to the description buffer
			htmlCodeBuffer.append("<tr><td width='88' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(0).toString() + "</font></td>" +
								   "<td width='82' valign='top'><font face='ArialBlack' size='3'>" + DateUtility.toMonthDayYearFormat(tempVector.get(7).toString()) + "</font></td>" +
								   "<td width='82' valign='top'><font face='ArialBlack' size='3'>" + DateUtility.toMonthDayYearFormat(tempVector.get(8).toString()) + "</font></td>" +
								   "<td width='82' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(9).toString() + "</font></td>" +
								   "<td width='107' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(2).toString() + "</font></td>" +
								   "<td width='104' align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(tempVector.get(5).toString()) + "</font></td>" +
								   "<td width='94' align='right' valign='top'><font face='ArialBlack' size='3'>" + tempString + "</font></td>" +
								   "<td width='104' align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(deductionAmount) + "</font></td>" +
								   "</tr>" +
								   "</table>");

			// The finished summary, including its single data row, becomes the preview title.
			recurringExpensesAndMileageTitlePane.setText(htmlCodeBuffer.toString());

			// This becomes the page header of the detail view. Its columns line up with the dated
			// rows built below.
			String columnCategories2 = "<table width='720'>" +
										"<tr><td><br><font face='ArialBlack' size='4'> <b>Individual Donation Details</b></font>" +
										"<hr></tr></td></table>" +
										"<table width='720'>" +
										"<tr><td width='108' valign='top'><font face='ArialBlack' size='3'><b>Date</b></font></td>" +
										"<td width='187' valign='top'><font face='ArialBlack' size='3'><b>Description</b></font></td>" +
										"<td width='158' align='right' valign='top'><font face='ArialBlack' size='3'><b>Expenses</b></font></td>" +
										"<td width='108' align='right' valign='top'><font face='ArialBlack' size='3'><b>Miles</b></font></td>" +
										"<td width='158' align='right' valign='top'><font face='ArialBlack' size='3'><b>Deduction Amount</b></font></td>" +
										"</tr>" +
										"</table>";

			// This buffer holds the body rows of the detail view, despite its name.
			StringBuffer columnCategories = new StringBuffer("<table width='720'>");

			for (int j = 0; j < recurringVector.size(); j++) {
				// Each scheduled date gets a row that repeats the description, expenses, miles and
				// per-donation amount computed above.
				columnCategories.append("<tr>" +
										 "<td width='108' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.validateTaxYearDate(recurringVector.get(j).toString()) + "</font></td>" +
										 "<td width='187' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(2).toString() + "</font></td>" +
										 "<td width='158'align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(tempVector.get(5).toString()) + "</font></td>" +
										 "<td width='108'align='right' valign='top'><font face='ArialBlack' size='3'>" + tempString + "</font></td>" +
										 "<td width='158'align='right' valign='top'><font face='ArialBlack' size='3'>" + DProUtility.formatCurrency(perDonationAmount.toString()) + "</font></td>" +
										 "</tr>");
			}

			// The total row shows the whole-schedule deduction from calculateRecurringTotal, not a
			// sum of the rows.
			columnCategories.append("<tr>" +
						 	"<td width='108'>&nbsp;</td>" +
						 	"<td width='187'>&nbsp;</td>" +
						 	"<td width='158'>&nbsp;</td>" +
						 	"<td width='108' align='right'><b>Total</b></td>" +
						 	"<td width='158' align='right'><b>" +
						 	DProUtility.formatCurrency(deductionAmount) + "</b></td>" +
						 	"</tr>");

			// The table is closed after the total row.
			columnCategories.append("</table>");

			headerPane.setText(columnCategories2);
			bodyPane.setText(columnCategories.toString());

			//Display print preview
			PrintPreview localPrintPreview = new PrintPreview();
			// Only the recurring view passes a title pane to the preview.
			localPrintPreview.addTitle(recurringExpensesAndMileageTitlePane);
			localPrintPreview.show(parent, headerPane, bodyPane, footerPane);
			localPrintPreview.setVisible(true);

		} else {
			// This is the list-mode header. Its six column widths match the body rows and the
			// total row below.
			String reportHeader = "<table width='740'>" +
								  AppConfig.logoRowHtml +
								  "<tr><td><br><font face='ArialBlack' size='4'> <b>" +
								  "Expenses & Mileage" +
								  "</b></font><hr></tr></td></table>" +
								  "<table width='740'>" +
								  "<tr><td width='148' valign='top'><font face='ArialBlack' size='3'><b>Charity</b></font></td>" +
								  "<td width='90' valign='top'><font face='ArialBlack' size='3'><b>Date</b></font></td>" +
								  "<td width='164' valign='top'><font face='ArialBlack' size='3'><b>Description</b></font></td>" +
								  "<td width='115' align='right' valign='top'><font face='ArialBlack' size='3'><b>Expenses</b></font></td>" +
								  "<td width='90'  align='right' valign='top'><font face='ArialBlack' size='3'><b>Miles</b></font></td>" +
								  "<td width='120' align='right' valign='top'><font face='ArialBlack' size='3'><b>Deduction Amount</b></font></td>" +
								  "</tr>" +
								  "</table>";

			StringBuffer htmlCodeBuffer = new StringBuffer("<table width='740'>");

			//Populate table with all entries that have passed the tests
			for (int i = 0; i < expensesVector.size(); i++) {

				//Get current vector, stores information for one entry
				tempVector = (Vector) expensesVector.get(i);

				//Variable used to store deduction amount
				String totalDeductionAmount;

				//Format the miles and drop the leading currency sign
				StringBuffer buffer = new StringBuffer();
				// The miles are formatted again for each entry because the asterisk added below
				// changes tempString.
				tempString = DProUtility.formatCurrency(tempVector.get(3).toString());
				tempString = tempString.substring(1, tempString.length());

				//Differentiate between recurring and non-reoccuring entries
				if (tempVector.get(1).equals("Recurring")) {

					// Recurring entries use the schedule fields (7–9) to get their whole-period
					// deduction.
					totalDeductionAmount = ExpensesAndMileage.calculateRecurringTotal(tempVector.get(7).toString(), tempVector.get(8).toString(), tempVector.get(9).toString(), tempVector.get(3).toString(), tempVector.get(4).toString(), tempVector.get(5).toString());

				} else {
					// One-off entries compute the deduction from miles, mileage type and expenses
					// only.
					totalDeductionAmount = ExpensesAndMileage.calculateTotalExpenses(tempVector.get(3).toString(), tempVector.get(4).toString(), tempVector.get(5).toString());
				}

				//Mark Katrina mileage entries
				if (tempVector.get(4).equals("Katrina Mileage")) {

					//Indicate that the Katrina miles entries are in the table
					tempString = tempString + "*";

				}

				//Append current expenses and mileage information to HTML code buffer
				buffer.append(htmlCodeBuffer);
				// The asterisk appended above appears in the Miles cell and matches the "* Katrina
				// miles" note in the total row.
				buffer.append("<tr><td width='148' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(0).toString() + "</font></td>" +
								 "<td width='90' valign='top'><font face='ArialBlack' size='3'>" + DateUtility.toMonthDayYearFormat(tempVector.get(1).toString()) + "<font></td>" +
								 "<td width='164' valign='top'><font face='ArialBlack' size='3'>" + tempVector.get(2).toString() + "</font></td>" +
								 "<td width='115' align='right' valign='top'><font face='ArialBlack' size='3'>" +
								 DProUtility.formatCurrency(tempVector.get(5).toString()) +
								 "</font></td>" +
								 "<td width='90' align='right' valign='top'><font face='ArialBlack' size='3'>" + tempString + "</font></td>" +
								 "<td width='120' align='right' valign='top'><font face='ArialBlack' size='3'>" +
								 DProUtility.formatCurrency(totalDeductionAmount) +
								 "</font></td>" +
								 "</tr>");
				// The copied buffer becomes the accumulator for the next entry.
				htmlCodeBuffer = buffer;
			}

			//Get the total information from the document
			Double expenses2006 = new Double(TaxCalculator.sumExpenseContributions(DPro.currentDocument.document, "2006"));
			Double expenses2007 = new Double(TaxCalculator.sumExpenseContributions(DPro.currentDocument.document, "2007"));
			// The total is the document-wide expense contributions for "2006" plus "2007". It is
			// not summed from the rows above.
			Double totalExpenses = new Double(expenses2006.doubleValue() + expenses2007.doubleValue());

			// The first cell holds the footnote for the asterisk. The next cell spans four columns
			// so the total falls under Deduction Amount.
			htmlCodeBuffer.append("<tr><td width='148'><font face='ArialBlack' size='3'>* Katrina miles</font></td>" +
								  "<td COLSPAN=4 align='right'><font face='ArialBlack' size='3'><b>Total Expenses & Mileage</b></font></td>" +
								  "<td width='120' align='right'><font face='ArialBlack' size='3'><b>" + DProUtility.formatCurrency(totalExpenses.toString()) + "</b></font></td>" +
								  "</tr>");
			// The body table is closed after the footnote and total row.
			htmlCodeBuffer.append("</table>");

			headerPane.setText(reportHeader);
			// The body pane holds the rows, and the header pane holds the title and column
			// headings.
			bodyPane.setText(htmlCodeBuffer.toString());

			//Display print preview
			PrintPreview localPrintPreview = new PrintPreview();
			localPrintPreview.show(parent, headerPane, bodyPane, footerPane);
			// The preview is shown without a title pane in list mode.
			localPrintPreview.setVisible(true);
		}
	}

}
