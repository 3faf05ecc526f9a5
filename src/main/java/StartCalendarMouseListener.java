/*
 * Drives the calendar icon labels beside date fields in the expenses panel. Hovering swaps the
 * icon and cursor. A press first verifies whichever other field last had focus. A release finds
 * the sibling text field with the label's name and seeds a date picker from its text when that
 * text is a valid tax-year date. It then writes the picked date back and recalculates the row.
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

class StartCalendarMouseListener extends MouseAdapter {
	private final ExpensesAndMileagePanel expensesPanel;

	StartCalendarMouseListener(ExpensesAndMileagePanel expensesPanel) {
		this.expensesPanel = expensesPanel;
	}

	/** Name prefix of the row's own date field, which is not verified before the picker opens. */
	private String ownFieldPrefix = "startDT";

	/**
	 * Lets the listener serve another date column by giving its field prefix; the one-argument
	 * constructor keeps "startDT".
	 */
	StartCalendarMouseListener(ExpensesAndMileagePanel expensesPanel, String ownFieldPrefix) {
		this(expensesPanel);
		this.ownFieldPrefix = ownFieldPrefix;
	}

	public final void mouseEntered(MouseEvent paramMouseEvent) {
		((JLabel) paramMouseEvent.getSource()).setIcon(AppConfig.calendarIcon1);
		((JLabel) paramMouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public final void mouseExited(MouseEvent paramMouseEvent) {
		((JLabel) paramMouseEvent.getSource()).setIcon(AppConfig.calendarIcon);
		((JLabel) paramMouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final void mousePressed(MouseEvent paramMouseEvent) {
		JLabel label = (JLabel) paramMouseEvent.getSource();
		// The row's own field is named prefix plus the parent's name, so a parent named "3" gives
		// "startDT3".
		String name = label.getParent().getName();

		// Nothing is checked when no focus event has been recorded.
		if (ExpensesAndMileagePanel.lastFocusEvent != null) {
			String lastFocusName = ((JComponent) ExpensesAndMileagePanel.lastFocusEvent.getSource()).getName();
			final InputVerifier verifier = ((JComponent) ExpensesAndMileagePanel.lastFocusEvent.getSource()).getInputVerifier();
			// A field with no verifier is skipped; any other verifier is cast to
			// DonationFieldVerifier.
			if (verifier == null) {
				// do nothing
			} else if (!lastFocusName.equals(ownFieldPrefix + name)) {
				((DonationFieldVerifier) verifier)
						.verifyExpensesAndMileage(((JComponent) ExpensesAndMileagePanel.lastFocusEvent.getSource()));
			}
		}
	}

	public final void mouseReleased(MouseEvent paramMouseEvent) {
		final JLabel label = (JLabel) paramMouseEvent.getSource();
		Component[] comps = label.getParent().getComponents();
		for (int i = 0; i < comps.length; i++) {
			// The null check stops unnamed text fields from failing the name comparison.
			if (comps[i] instanceof JTextField && comps[i].getName() != null) {
				// The first sibling text field named like the label becomes the current date
				// field; if none matches, the previous one stays.
				if (comps[i].getName().equals(label.getName())) {
					ExpensesAndMileagePanel.setDateField(expensesPanel, (JTextField) comps[i]);
					break;
				}
			}

		}
		String dateValue = ExpensesAndMileagePanel.getDateField(expensesPanel).getText().trim();
		// The placeholder, an empty validation result and a range error all blank the value, so
		// the picker opens with no date preset.
		if (dateValue.equalsIgnoreCase("mm/dd/yyyy")
				|| DProUtility.validateTaxYearDate(dateValue).length() == 0
				|| DProUtility.validateTaxYearDate(dateValue).equals("Invalid Date Range")) {
			dateValue = "";
		}
		if (dateValue.length() > 0) {
			// Keeps the validator's returned text, which dateFormat then parses.
			dateValue = DProUtility.validateTaxYearDate(dateValue);
		}
		if (dateValue.length() > 0) {
			// If parsing fails, the stack trace is printed and the picker is not shown.
			try {
				expensesPanel.selectedDate = expensesPanel.dateFormat.parse(dateValue);
				dateValue = ExpensesAndMileagePanel.getDatePicker(expensesPanel).showPicker(expensesPanel.selectedDate, false);
				ExpensesAndMileagePanel.getDateField(expensesPanel).setText(dateValue);
				ExpensesAndMileagePanel.getDateField(expensesPanel).requestFocusInWindow();
				ExpensesAndMileagePanel.recalculateRowOf(expensesPanel, paramMouseEvent.getSource());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A null date opens the picker without a preset date.
			dateValue = ExpensesAndMileagePanel.getDatePicker(expensesPanel).showPicker((Date) null, false);
			ExpensesAndMileagePanel.getDateField(expensesPanel).setText(dateValue);
			ExpensesAndMileagePanel.getDateField(expensesPanel).requestFocusInWindow();
			ExpensesAndMileagePanel.recalculateRowOf(expensesPanel, paramMouseEvent.getSource());
		}
	}
	
}
