/*
 * Handles the mouse on a non-cash panel's calendar label: hover swaps the label's icon and cursor,
 * and release opens the panel's date picker seeded from the contribution date field and writes the
 * picker's result back into that field.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

class DateFocusHandler extends MouseAdapter {
    private final NonCashPanel panel;


    DateFocusHandler(NonCashPanel lge) {
        super();
        this.panel = lge;
    }

    public final void mouseEntered(MouseEvent me) {
        NonCashPanel.getDateCalendarLabel(panel).setIcon(NonCashPanel.getCalendarIcon1(panel));
        NonCashPanel.getDateCalendarLabel(panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public final void mouseExited(MouseEvent me) {
        NonCashPanel.getDateCalendarLabel(panel).setIcon(NonCashPanel.getCalendarIcon(panel));
        NonCashPanel.getDateCalendarLabel(panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent me) {
        // Pressing and releasing both show the alt icon; the plain calendar icon returns only in
        // mouseExited.
        NonCashPanel.getDateCalendarLabel(panel).setIcon(NonCashPanel.getAltCalendarIcon(panel));
    }

    public final void mouseReleased(MouseEvent me) {


        NonCashPanel.getDateCalendarLabel(panel).setIcon(NonCashPanel.getAltCalendarIcon(panel));

        // The contribution date field is fetched through a static getter, not through this
        // handler's panel.
        String dateValue = NonCashPanel.getContributionDateField().getText().trim();
        // The placeholder "mm/dd/yyyy", an empty validation result or "Invalid Date Range" all
        // clear the value, so the picker opens with no date.
        if (dateValue.equalsIgnoreCase("mm/dd/yyyy") || DProUtility.validateTaxYearDate(dateValue).length() == 0 || DProUtility.validateTaxYearDate(dateValue).equals("Invalid Date Range")) {
            dateValue = "";
        }

        if (dateValue.length() > 0) {
            // The text that gets parsed is the string validateTaxYearDate returns, not the raw
            // field text.
            dateValue = DProUtility.validateTaxYearDate(dateValue);
        }
        if (dateValue.length() > 0) {
            try {
                // The parsed date is also kept in panel.selectedDate before the picker opens.
                panel.selectedDate = panel.dateFormat.parse(dateValue);
                String chosendate = NonCashPanel.getCalendarDialog(panel).showPicker(panel.selectedDate, false);
                NonCashPanel.getContributionDateField().setText(chosendate);
            } catch (Exception e) {
                // If parsing fails, the chooser opens empty and its result is written to the
                // field.
                String chosendate = NonCashPanel.getCalendarDialog(panel).showPicker((Date) null, false);
                NonCashPanel.getContributionDateField().setText(chosendate);
            }
        } else {
            String chosendate = NonCashPanel.getCalendarDialog(panel).showPicker((Date) null, false);
            NonCashPanel.getContributionDateField().setText(chosendate);
        }
    }


}
