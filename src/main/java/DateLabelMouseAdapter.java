/*
 * Handles the mouse on a donation row's calendar label: hover swaps icon and cursor, press first
 * verifies whichever field last had focus, and release finds the row's date field, opens the
 * panel's date picker seeded from that field's text, writes the result back, refocuses the field
 * and refreshes the row.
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

class DateLabelMouseAdapter extends MouseAdapter {

    private final DonationPanel donationPanel;

    DateLabelMouseAdapter(DonationPanel dp) {
        super();
        this.donationPanel = dp;
    }

    public final void mouseEntered(MouseEvent me) {
        ((JLabel) me.getSource()).setIcon(AppConfig.calendarIcon1);
        ((JLabel) me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public final void mouseExited(MouseEvent me) {
        ((JLabel) me.getSource()).setIcon(AppConfig.calendarIcon);
        ((JLabel) me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent me) {

        // The label's parent name identifies the row; for a parent named "3" the row's start-date
        // field is expected to be named "startDT3".
        String name = ((JLabel) me.getSource()).getParent().getName();
        if (DonationPanel.lastFocusEvent != null) {
            String lastName = ((JComponent) DonationPanel.lastFocusEvent.getSource()).getName();
            InputVerifier iv = ((JComponent) DonationPanel.lastFocusEvent.getSource()).getInputVerifier();

            // The last focused field is verified unless it is this row's own start-date field, so
            // leftover input elsewhere is checked before the picker opens.
            if ((iv != null) && (!(lastName.equals("startDT" + name)))) {
                ((DonationFieldVerifier) iv).verifyCashDonations(((JComponent) DonationPanel.lastFocusEvent.getSource()));
            }
        }
    }

    public final void mouseReleased(MouseEvent me) {


        JLabel statusLabel = (JLabel) me.getSource();
        Component[] c = statusLabel.getParent().getComponents();
        // The date field is the first JTextField sibling whose name equals the label's; if none
        // matches, the panel keeps the date field set by an earlier call.
        for (int i = 0; i < c.length; i++) {
            if ((c[i] instanceof JTextField) && (c[i].getName() != null) && (c[i].getName().equals(statusLabel.getName()))) {
                DonationPanel.setDateField(donationPanel, (JTextField) c[i]);
                break;
            }
        }
        String dateValue = DonationPanel.getDateField(donationPanel).getText().trim();
        // Placeholder text, an empty validation result or "Invalid Date Range" clear the value so
        // the picker opens blank.
        if (dateValue.equalsIgnoreCase("mm/dd/yyyy") || DProUtility.validateTaxYearDate(dateValue).length() == 0 || DProUtility.validateTaxYearDate(dateValue).equals("Invalid Date Range")) {
            dateValue = "";
        }
        if (dateValue.length() > 0) {

            dateValue = DProUtility.validateTaxYearDate(dateValue);
        }
        if (dateValue.length() > 0) {
            try {
                donationPanel.selectedDate = donationPanel.dateFormat.parse(dateValue);
                String chosendate = DonationPanel.getDatePicker(donationPanel).showPicker(donationPanel.selectedDate, false);
                DonationPanel.getDateField(donationPanel).setText(chosendate);
                DonationPanel.getDateField(donationPanel).requestFocusInWindow();
                DonationPanel.refreshRowFor(donationPanel, me.getSource());
            } catch (Exception e) {
                // If parsing fails only the stack trace is printed; no picker opens and the field
                // is left unchanged.
                e.printStackTrace(System.err);
            }
        } else {
            String chosendate = DonationPanel.getDatePicker(donationPanel).showPicker((Date) null, false);
            DonationPanel.getDateField(donationPanel).setText(chosendate);
            DonationPanel.getDateField(donationPanel).requestFocusInWindow();
            DonationPanel.refreshRowFor(donationPanel, me.getSource());
        }
    }


}
