import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Listener class used by the donation panel to show a hint when the user clicks the date <em>label</em>
 */
class DateHintMouseListener implements MouseListener {
	
	
	private final DonationPanel donationPanel;

	
	/**
	 * Constructor for the MouseListener
	 */
	DateHintMouseListener(DonationPanel dp) {
		this.donationPanel = dp;
	}

	/**
	 * Clicking the date label shows a help dialog box
	 * @param me 
	 */
	public final void mouseClicked(MouseEvent me) {
		// The dialog is modal. Any br tag in the title would become a space, while the message
		// keeps its br as a line break.
		HelpDialog hd = new HelpDialog(DPro.instance, true,
				new String("<html><body>Date</body></html>".replaceAll("<br>", " ")),
				new String("<html><body>Enter the date that you made the donation in mm/dd/yyyy <br>format, or click the calendar icon to select a date.</body></html>"));
	}

	/**
	 * When the date label is entered, its text is set to its alt-text, and the mouse cursor
	 * is changed to a hand.
	 * @param me 
	 */
	public final void mouseEntered(MouseEvent me) {

		// The hover text comes from AppConfig, but the exit text below is a literal. Keep the
		// two in step.
		DonationPanel.getDateHeader(donationPanel).setText(AppConfig.dateColumnHtml);
		DonationPanel.getDateHeader(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		DonationPanel.getDateHeader(donationPanel).repaint();


	}

	/**
	 * 	When the date label is exited, its text is set to its regular text, and the mouse
	 *  cursor is changed to default.
	 * @param me 
	 */
	public final void mouseExited(MouseEvent me) {

		// setText schedules its own repaint, so no explicit repaint is needed here.
		DonationPanel.getDateHeader(donationPanel).setText("<html><body>Date</body></html>");
		DonationPanel.getDateHeader(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	}

	public final void mousePressed(MouseEvent me) {
	}

	public final void mouseReleased(MouseEvent me) {
	}

}
