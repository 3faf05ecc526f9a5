/*
 * Makes the Description column header of ExpensesAndMileagePanel act as a help link. Hovering
 * swaps its text for AppConfig.descriptionHeaderAltHtml and shows a hand cursor. Leaving restores
 * the plain header and the default cursor, and clicking opens a modal HelpDialog about the field.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class DescriptionHelpListener implements MouseListener {
	private final ExpensesAndMileagePanel expensesPanel;
	
	DescriptionHelpListener(ExpensesAndMileagePanel panel) {
		expensesPanel = panel;
	}

	public final void mouseClicked(MouseEvent mouseevent)
	  {
	    // The title contains no <br>, so the replaceAll leaves it unchanged.
	    HelpDialog helpdialog = new HelpDialog(DPro.instance, true, "<html><body>Description</body></html>".replaceAll("<br>", " "), "<html><body>Enter a description of the expense that you incurred. <br><br>The description cannot exceed 40 characters.<br><br><b>Tip:</b> Be sure to enter enough detail to remind you of why you <br>incurred the expense in case the IRS questions your deduction.</body></html>");
	    
	    
	  }

	public final void mouseEntered(MouseEvent mouseevent)
	  {
		ExpensesAndMileagePanel.getDescriptionHeader(expensesPanel).setText(AppConfig.descriptionHeaderAltHtml);
	    ExpensesAndMileagePanel.getDescriptionHeader(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	    ExpensesAndMileagePanel.getDescriptionHeader(expensesPanel).repaint();
	  }

	public final void mouseExited(MouseEvent mouseevent)
	  {
	    
		// The header is reset to this fixed literal rather than to a saved value, so any change to
		// the header's normal text has to be repeated here.
		ExpensesAndMileagePanel.getDescriptionHeader(expensesPanel).setText("<html><body>Description</body></html>");
	    ExpensesAndMileagePanel.getDescriptionHeader(expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    
	  }

	

	/**
	 * Press and release are ignored, so only a complete click opens the help.
	 */
	public final void mousePressed(MouseEvent mouseevent) {
	}
	
	

	public final void mouseReleased(MouseEvent mouseevent) {
	}
}
