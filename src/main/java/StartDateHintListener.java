/*
 * Makes the Start Date label of the expenses and mileage panel act as a help link. Hovering shows
 * AppConfig's hover text and a hand cursor, and leaving restores the padded plain text and the
 * default cursor. A click opens a help dialog on the date format; press and release do nothing.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class StartDateHintListener implements MouseListener {
    private final ExpensesAndMileagePanel expensesPanel;

    StartDateHintListener(ExpensesAndMileagePanel expPanel) {
        this.expensesPanel = expPanel;
    }

    public final void mouseClicked(MouseEvent e) {
        // The title has no <br>, so replaceAll leaves it as is and the &nbsp; padding stays in the
        // dialog title.
        new HelpDialog(DPro.instance, true,
                "<html><body>&nbsp;&nbsp;&nbsp;Start Date&nbsp;&nbsp;&nbsp;</body></html>".replaceAll("<br>", " "),
                "<html><body>Enter the date (in mm/dd/yyyy format) that you first incurred the <br>expense or mileage, or click the calendar icon to select a date.</body></html>");
    }

    public final void mouseEntered(MouseEvent e) {
        ExpensesAndMileagePanel.getStartDateLabel(expensesPanel).setText(AppConfig.startDateLabelHtml);
        ExpensesAndMileagePanel.getStartDateLabel(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ExpensesAndMileagePanel.getStartDateLabel(expensesPanel).repaint();
    }

    public final void mouseExited(MouseEvent e) {
        ExpensesAndMileagePanel.getStartDateLabel(expensesPanel).setText("<html><body>&nbsp;&nbsp;&nbsp;Start Date&nbsp;&nbsp;&nbsp;</body></html>");
        ExpensesAndMileagePanel.getStartDateLabel(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent e) {
    }

    public final void mouseReleased(MouseEvent e) {
    }
}
