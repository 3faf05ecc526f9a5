/*
 * Handles the calendar icon of a donation row: hover swaps its icon and cursor, a press verifies
 * the last focused field, and a release opens the date picker for the row's date field, seeded
 * from its text, then writes the pick back and refreshes the row. AWT fires the press before the
 * release, so the check always runs first.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Called when the calendar icon is clicked in the donation table.
 *
 */
class DateCalendarMouseListener extends MouseAdapter {

	private final DonationPanel donationPanel;

	DateCalendarMouseListener(final DonationPanel donationPanel) {
		super();
		this.donationPanel = donationPanel;
	}

	public final void mouseEntered(final MouseEvent e) {
		((JLabel) e.getSource()).setIcon(AppConfig.calendarIcon1);
		((JLabel) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public final void mouseExited(final MouseEvent e) {
		((JLabel) e.getSource()).setIcon(AppConfig.calendarIcon);
		((JLabel) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final void mousePressed(final MouseEvent e) {
		String lSuffix = ((JLabel) e.getSource()).getParent().getName();
		if (DonationPanel.lastFocusEvent != null) {
			String name = ((JComponent) DonationPanel.lastFocusEvent.getSource()).getName();
			InputVerifier verifier = ((JComponent) DonationPanel.lastFocusEvent.getSource()).getInputVerifier();
			// Skips the check when the last focus was on the field named "DT" plus the parent's
			// suffix, so only other fields are verified before the picker opens.
			if (verifier != null && !name.equals("DT" + lSuffix)) {
				((DonationFieldVerifier) verifier).verifyCashDonations((JComponent) DonationPanel.lastFocusEvent.getSource());
			}
		}
	}
	
	public final void mouseReleased(final MouseEvent e) {
		JLabel lbl = (JLabel) e.getSource();
		Component[] components = lbl.getParent().getComponents();
		for (int k = 0; k < components.length; k++) {
			if (components[k] instanceof JTextField && (components[k].getName() != null)) {
				// The wanted field has the same name as the label; the first match becomes the
				// panel's date field.
				if (components[k].getName().equals(lbl.getName())) {
					DonationPanel.setDateField(donationPanel, (JTextField) components[k]);
					break;
				}
			}
		}
		String startDate = DonationPanel.getDateField(donationPanel).getText().trim();
		// The placeholder, an empty validator result and "Invalid Date Range" all count as no
		// date; for example "mm/dd/yyyy" becomes "", so the else branch runs.
		if (startDate.equalsIgnoreCase("mm/dd/yyyy")
				|| (DProUtility.validateTaxYearDate(startDate).length() == 0)
				|| DProUtility.validateTaxYearDate(startDate).equals("Invalid Date Range")) {
			startDate = "";
		}
		if (startDate.length() > 0) {
			// Keeps the validator's returned form of the date, which dateFormat then parses.
			startDate = DProUtility.validateTaxYearDate(startDate);
		}

		if (startDate.length() > 0) {
			try {
				donationPanel.selectedDate = donationPanel.dateFormat.parse(startDate);
				String strDate1 = DonationPanel.getDatePicker(donationPanel).showPicker(donationPanel.selectedDate, false);
				DonationPanel.getDateField(donationPanel).setText(strDate1);
				DonationPanel.getDateField(donationPanel).requestFocusInWindow();

				DonationPanel.refreshRowFor(donationPanel, e.getSource());
			} catch (Exception ex) {
				// A parse failure is only printed, leaving the field and row as they were.
				ex.printStackTrace();
			}
		} else {
			String dateStr1 = DonationPanel.getDateField(donationPanel).getText().trim();

			Date date1 = null;

			// Passes null as the start date when the field holds no usable date.
			String strDate1 = DonationPanel.getDatePicker(donationPanel).showPicker(date1, false);
			DonationPanel.getDateField(donationPanel).setText(strDate1);
			DonationPanel.getDateField(donationPanel).requestFocusInWindow();

			DonationPanel.refreshRowFor(donationPanel, e.getSource());
		}
	}
}
