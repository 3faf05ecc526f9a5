import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
* Mouse listener class to capture mouse events fired by the label behind description field.
*/
class DescriptionLabelMouseListener implements MouseListener {
	//The expenses panel
	private final ExpensesAndMileagePanel expensesPanel;
	
	/**
	* Constructor to provide reference to the expenses panel.
	* @param expensesPanel The expenses panel instance
	*/
	DescriptionLabelMouseListener(ExpensesAndMileagePanel expensesPanel) {
		this.expensesPanel=expensesPanel;
	}
	
	/**
	 * Opens a modal help dialog. The 40-character limit it states is not checked here.
	 */
	public final void mouseClicked(MouseEvent me) {
		// The &nbsp; padding matches the label's plain text restored in mouseExited.
		String title="<html><body>&nbsp;&nbsp;&nbsp;Description&nbsp;&nbsp;&nbsp;</body></html>";
		title=title.replaceAll("<br>"," ");
		String message="<html><body>Enter a description of the expense that you incurred. <br><br>The description cannot exceed 40 characters.<br><br><b>Tip:</b> Be sure to enter enough detail to remind you of why you <br>incurred the expense in case the IRS questions your deduction.</body></html>";
		new HelpDialog(DPro.instance,true,title,message);
    }
    /**
     * Hovering shows the highlighted label text and a hand cursor, and repaints the label.
     */
    public final void mouseEntered(MouseEvent me) {
		ExpensesAndMileagePanel.getDescriptionLabel(expensesPanel).setText(AppConfig.descriptionLabelHtml);
		ExpensesAndMileagePanel.getDescriptionLabel(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		ExpensesAndMileagePanel.getDescriptionLabel(expensesPanel).repaint();
    }

    public final void mouseExited(MouseEvent me) {
		// Restores the padded plain text and the default cursor; keep this string equal to the
		// title above.
		ExpensesAndMileagePanel.getDescriptionLabel(expensesPanel).setText("<html><body>&nbsp;&nbsp;&nbsp;Description&nbsp;&nbsp;&nbsp;</body></html>");
		ExpensesAndMileagePanel.getDescriptionLabel(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    public final void mousePressed(MouseEvent me) {}
    public final void mouseReleased(MouseEvent me) {}
}
