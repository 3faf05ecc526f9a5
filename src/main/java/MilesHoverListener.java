/*
 * Mouse handler for a NonCashPanel's miles label. Hovering shows the AppConfig header HTML with a
 * hand cursor, leaving restores the plain text and default cursor, and a click opens a help dialog
 * about entering charity mileage.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MilesHoverListener extends MouseAdapter {
	private final NonCashPanel nonCashPanel;

	MilesHoverListener(NonCashPanel nonCashPanel) {
		this.nonCashPanel = nonCashPanel;
	}

	public final void mouseEntered(MouseEvent arg0) {
		NonCashPanel.getMilesLabel(nonCashPanel).setText(AppConfig.milesOptionalHeaderHtml);
		NonCashPanel.getMilesLabel(nonCashPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		NonCashPanel.getMilesLabel(nonCashPanel).repaint();
	}

	public final void mouseExited(MouseEvent arg0) {
		// This text is hard-coded here, so a change to the label's wording elsewhere needs a
		// matching edit.
		NonCashPanel.getMilesLabel(nonCashPanel).setText("<html><body>Miles&nbsp;(optional)</body></html>");
		NonCashPanel.getMilesLabel(nonCashPanel).setCursor(Cursor.getDefaultCursor());
	}

	public final void mouseClicked(MouseEvent arg0) {
		// The title contains no <br> tags, so replaceAll leaves it unchanged; the body keeps its
		// <br> tags as line breaks.
		new HelpDialog(DPro.instance, true,"<html><body>Miles&nbsp;(optional)</body></html>".replaceAll("<br>", " "),"<html><body>Enter the total number of miles traveled to and from the charity.<br><br>If the mileage you entered was for charity work related to <br>Hurricane Katrina, be sure to go to the Expenses & Mileage tab <br>and select <b>Yes</b> from the <b>Katrina Miles</b> drop-down list. <br><br><b>Tip:</b> If you enter mileage here, DeductionPro automatically <br>enters it as a deduction on the Expenses & Mileage tab.");
	}
}
