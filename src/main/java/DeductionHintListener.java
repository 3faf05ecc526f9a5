/*
 * Turns the deduction amount column header into a help link. Entering it shows AppConfig's hover
 * text with a hand cursor, and leaving restores the plain two-line text and the default cursor. A
 * click opens a help dialog on how the amount is worked out; press and release do nothing.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class DeductionHintListener implements MouseListener {
    private final ExpensesAndMileagePanel expensesPanel;

    DeductionHintListener(ExpensesAndMileagePanel expPanel) {
        this.expensesPanel = expPanel;
    }

    public final void mouseClicked(MouseEvent e) {
        // replaceAll turns each <br> into a space, so the dialog title reads "Deduction Amount" on
        // one line.
        new HelpDialog(DPro.instance, true,
                "<html><body>Deduction<br>Amount</body></html>".replaceAll("<br>", " "),
                "<html><body>The Deduction Amount is equal to Miles times Mileage Rate <br>plus Expenses.<br><br>The mileage rate is 14 cents per mile for non-Katrina miles and <br>32 cents per mile for Katrina miles. " +
                        "<br><br>DeductionPro automatically calculates this value for you.</body></html>");
    }

    public final void mouseEntered(MouseEvent e) {

        ExpensesAndMileagePanel.getDeductionAmountHeader(expensesPanel).setText(AppConfig.deductionAmountHeaderHtml);
        ExpensesAndMileagePanel.getDeductionAmountHeader(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ExpensesAndMileagePanel.getDeductionAmountHeader(expensesPanel).repaint();
    }

    public final void mouseExited(MouseEvent e) {
        ExpensesAndMileagePanel.getDeductionAmountHeader(expensesPanel).setText("<html><body>Deduction<br>Amount</body></html>");
        ExpensesAndMileagePanel.getDeductionAmountHeader(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent e) {
    }

    public final void mouseReleased(MouseEvent e) {
    }
}
