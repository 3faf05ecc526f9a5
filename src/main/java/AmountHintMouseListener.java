/*
 * Makes the "Amount Donated" header of a DonationPanel behave like a link. Hovering swaps in the
 * AppConfig hover HTML and a hand cursor, leaving restores the plain two-line text and default
 * cursor, and a click opens a modal HelpDialog over DPro.instance. Press and release do nothing.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class AmountHintMouseListener
implements MouseListener
{
	private final DonationPanel panel;
	
	AmountHintMouseListener(DonationPanel panel)
	{
		this.panel= panel;
	}
	
	public final void mouseClicked(MouseEvent event)
	{
	    // replaceAll turns the header's "<br>" into a space, so the dialog title reads "Amount
	    // Donated" on one line while the header label stacks the two words.
	    new HelpDialog(DPro.instance, true, "<html><body>Amount<br>Donated</body></html>".replaceAll("<br>", " "),
	    		"<html><body>Enter the dollar amount of the donation." +
	    		"<br><br><b>Note:</b> DeductionPro does not accept amounts over $10 million.</body></html>");
	}

	public final void mouseEntered(MouseEvent event)
	{
		DonationPanel.getAmountDonatedHeader(panel).setText(AppConfig.amountDonatedHeaderHtml);
		DonationPanel.getAmountDonatedHeader(panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		DonationPanel.getAmountDonatedHeader(panel).repaint();
	}

	public final void mouseExited(MouseEvent event)
	{
		// This literal is the resting text of the header; keep it in step with the title text
		// built in mouseClicked.
		DonationPanel.getAmountDonatedHeader(panel).setText("<html><body>Amount<br>Donated</body></html>");
		DonationPanel.getAmountDonatedHeader(panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final void mousePressed(MouseEvent event)
	{
	}

	public final void mouseReleased(MouseEvent event)
	{
	}
}
