import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class ExpensesHintListener implements MouseListener {
	
	
	private final ExpensesAndMileagePanel expensesPanel;

	
	/**
	 * Constructor takes in an instance of the expenses and mileage panel.
	 * @param fd 
	 */
	ExpensesHintListener(ExpensesAndMileagePanel fd) {
		this.expensesPanel = fd;
	}

	/**
	 * When expense label is clicked, it shows a hint dialog 
	 */
	public final void mouseClicked(MouseEvent me) {
		// The dialog is modal. Any br tag in the title would become a space, and the trailing
		// non-breaking spaces are kept in the message.
		HelpDialog hd = new HelpDialog(DPro.instance,
				true, new String("<html><body>Expenses</body></html>".replaceAll("<br>", " ")), new String("<html><body>Enter the dollar amount of the expense that you incurred.&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>"));
	}

	/**
	 * When mouse cursor enters the expense label, its label text is set to the
	 * alt-text, thereby showing a hint to the user. Also the cursor is changed
	 * to a hand cursor.
	 * 
	 * @param me
	 */
	public final void mouseEntered(MouseEvent me) {

		// The hover text comes from AppConfig, but the exit text below is a literal. Keep the
		// two in step.
		ExpensesAndMileagePanel.getExpensesHeader(expensesPanel).setText(AppConfig.expensesHeaderAltHtml);
		ExpensesAndMileagePanel.getExpensesHeader(expensesPanel).setCursor(Cursor.getPredefinedCursor(
				Cursor.HAND_CURSOR));
		ExpensesAndMileagePanel.getExpensesHeader(expensesPanel).repaint();
	}

	/**
	 * When cursor exits the expense label, it reverts the text to regular text,
	 * and also the cursor is reverted to default.
	 * 
	 * @param me
	 */
	public final void mouseExited(MouseEvent me) {

		// setText schedules its own repaint, so no explicit repaint is needed on exit.
		ExpensesAndMileagePanel.getExpensesHeader(expensesPanel).setText("<html><body>Expenses</body></html>");
		ExpensesAndMileagePanel.getExpensesHeader(expensesPanel).setCursor(Cursor.getPredefinedCursor(
				Cursor.DEFAULT_CURSOR));
	}

	public final void mousePressed(MouseEvent me) {
	}

	public final void mouseReleased(MouseEvent me) {
	}

}
