import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JLabel;

/**
 * Mouse handler for the calendar label beside the acquisition date field of the details page:
 * icons change on hover and release opens the date picker (1900 on). The source must be a JLabel.
 */
class DateFieldHoverListener extends MouseAdapter {
    private final NonCashPanel panel;

    DateFieldHoverListener(NonCashPanel panel) {
        this.panel = panel;
    }

    public final void mouseEntered(MouseEvent me) {
        ((JLabel) me.getSource()).setIcon(AppConfig.calendarIcon1);
        ((JLabel) me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public final void mouseExited(MouseEvent me) {
        ((JLabel) me.getSource()).setIcon(AppConfig.calendarIcon);
        ((JLabel) me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * The field is disabled unless a specific acquisition date is chosen; the picker then stays
     * closed.
     */
    public final void mouseReleased(MouseEvent me) {
        if (!NonCashPanel.getAcquireDateField(panel).isEnabled()) {
            return;
        }
        String dateValue = NonCashPanel.getAcquireDateField(panel).getText().trim();
        // The placeholder or a date that does not validate opens the picker with nothing chosen.
        if (dateValue.equalsIgnoreCase("mm/dd/yyyy") || DProUtility.validateDate2(dateValue).length() == 0 || DProUtility.validateDate2(dateValue).equals("Invalid Date Range")) {
            dateValue = "";
        }
        try {
            Date date = (dateValue.length() > 0) ? panel.dateFormat.parse(DProUtility.validateDate2(dateValue)) : null;
            NonCashPanel.getAcquireDateField(panel).setText(NonCashPanel.getPickerDialog(panel).pickDate(date, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
