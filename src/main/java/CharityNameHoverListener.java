/*
 * Makes the Charity Name header of the non-cash panel act as a help link. Entering shows the
 * highlighted header HTML and a hand cursor, exiting restores the plain text and default cursor,
 * and a click opens a modal help dialog.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Extends MouseAdapter, so press and release keep its empty defaults and only enter, exit and
 * click are handled.
 */
class CharityNameHoverListener extends MouseAdapter {
	//Maintains reference to NonCash  panel instance
	private final NonCashPanel nonCashPanel;
	
	/**
 	* Constructor taking reference to NonCash panel instance.
	* @param nonCashPanel NonCash panel instance
	*/
	CharityNameHoverListener(NonCashPanel nonCashPanel) {
		this.nonCashPanel=nonCashPanel;
	}
	
   public final void mouseEntered(MouseEvent me) {
		NonCashPanel.getCharityNameLabel(nonCashPanel).setText(AppConfig.charityNameHeaderHtml);
		NonCashPanel.getCharityNameLabel(nonCashPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		NonCashPanel.getCharityNameLabel(nonCashPanel).repaint();
    }
    public final void mouseExited(MouseEvent me) {
		// The plain text written back here and AppConfig.charityNameHeaderHtml are set separately,
		// so a renamed header needs both changed.
		NonCashPanel.getCharityNameLabel(nonCashPanel).setText("<html><body>Charity Name</body></html>");
		NonCashPanel.getCharityNameLabel(nonCashPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
	public final void mouseClicked(MouseEvent me) {
		String title="<html><body>Charity Name</body></html>";
		title=title.replaceAll("<br>"," ");
		// The 37-character limit is only stated in this help text; this listener checks no input.
		String message="<html><body>Select a charity from the drop-down list, or select <b>Enter New</b> to  <br>enter a new charity.<br><br>The charity name cannot exceed 37 characters.</body></html>";
		new HelpDialog(DPro.instance,true,title,message);
    
	}
}
