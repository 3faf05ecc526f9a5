/*
 * Makes the expenses panel's Date column header act like a help link. Hovering swaps in the
 * AppConfig header text and a hand cursor. Leaving restores the plain "Date" text and the default
 * cursor. A click opens a modal help dialog that explains the mm/dd/yyyy entry format and the
 * calendar icon.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class DateHelpListener implements MouseListener {
	private final ExpensesAndMileagePanel expensesPanel;

    DateHelpListener(final ExpensesAndMileagePanel panel) {
        expensesPanel = panel;
    }

    public final void mouseClicked(final MouseEvent event) {
		// The dialog is owned by DPro.instance with modal set to true, and the title passes
		// through a replaceAll that turns any <br> into a space.
		new HelpDialog(DPro.instance, true, "<html><body>Date</body></html>".replaceAll("<br>", " "), "<html><body>Enter the date that you incurred the expense in mm/dd/yyyy <br>format, or click the calendar icon to select a date.</body></html>");
	}

    public final void mouseEntered(final MouseEvent event) {
		ExpensesAndMileagePanel.getDateHeader(expensesPanel).setText(AppConfig.dateColumnHtml);
		ExpensesAndMileagePanel.getDateHeader(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// The repaint makes the header redraw with the hover text straight away.
		ExpensesAndMileagePanel.getDateHeader(expensesPanel).repaint();
	}

    public final void mouseExited(final MouseEvent event) {
		ExpensesAndMileagePanel.getDateHeader(expensesPanel).setText("<html><body>Date</body></html>");
		ExpensesAndMileagePanel.getDateHeader(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final void mousePressed(final MouseEvent me) {
	}

	public final void mouseReleased(final MouseEvent me) {
	}
}
