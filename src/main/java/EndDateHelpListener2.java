import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * End Date label of the expenses panel's recurring row as a help link: hover swaps the text and
 * the cursor, and a click opens a modal help dialog.
 */
class EndDateHelpListener2 implements MouseListener {
    private final ExpensesAndMileagePanel expensesPanel;

    EndDateHelpListener2(ExpensesAndMileagePanel expPanel) {
        this.expensesPanel = expPanel;
    }

    public final void mouseClicked(MouseEvent e) {
        new HelpDialog(DPro.instance, true,
                "<html><body>&nbsp;&nbsp;&nbsp;End Date&nbsp;&nbsp;&nbsp;</body></html>".replaceAll("<br>", " "),
                "<html><body>Enter the date (in mm/dd/yyyy format) that you last incurred the <br>expense or mileage, or click the calendar icon to select a date.</body></html>");
    }

    public final void mouseEntered(MouseEvent e) {
        ExpensesAndMileagePanel.getEndDateLabel(expensesPanel).setText(AppConfig.endDateLabelHtml);
        ExpensesAndMileagePanel.getEndDateLabel(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ExpensesAndMileagePanel.getEndDateLabel(expensesPanel).repaint();
    }

    public final void mouseExited(MouseEvent e) {
        // Must match the label's initial padded text.
        ExpensesAndMileagePanel.getEndDateLabel(expensesPanel).setText("<html><body>&nbsp;&nbsp;&nbsp;End Date&nbsp;&nbsp;&nbsp;</body></html>");
        ExpensesAndMileagePanel.getEndDateLabel(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent e) {
    }

    public final void mouseReleased(MouseEvent e) {
    }
}
