import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Charity Name header of the expenses panel as a help link: hover swaps the text and the cursor,
 * and a click opens a modal help dialog.
 */
class CharityNameHelpListener2 implements MouseListener {
    private final ExpensesAndMileagePanel expensesPanel;

    CharityNameHelpListener2(ExpensesAndMileagePanel panel) {
        this.expensesPanel = panel;
    }

    public final void mouseClicked(MouseEvent e) {
        new HelpDialog(DPro.instance, true, "<html><body>Charity Name</body></html>".replaceAll("<br>", " "), "<html><body>Select a charity from the drop-down list, or select <b>Enter New</b> to  <br>enter a new charity.<br><br>The charity name cannot exceed 37 characters.</body></html>");
    }

    public final void mouseEntered(MouseEvent e) {
        ExpensesAndMileagePanel.getCharityHeader(expensesPanel).setText(AppConfig.charityNameColumnHtml);
        ExpensesAndMileagePanel.getCharityHeader(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ExpensesAndMileagePanel.getCharityHeader(expensesPanel).repaint();
    }

    public final void mouseExited(MouseEvent e) {
        // Must match the header's initial text.
        ExpensesAndMileagePanel.getCharityHeader(expensesPanel).setText("<html><body>Charity Name</body></html>");
        ExpensesAndMileagePanel.getCharityHeader(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent e) {
    }

    public final void mouseReleased(MouseEvent e) {
    }
}
