/*
 * Makes DPro's "Total Deductions:" label behave like a link. Hovering shows the same white bold
 * Arial text underlined with a hand cursor, leaving removes the underline and restores the default
 * cursor, and a click opens a modal dialog explaining how the total is summed across the four
 * deduction tabs.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class TotalDeductionsHintMouseListener implements MouseListener
{
	private final DPro window;
	
	TotalDeductionsHintMouseListener(DPro window)
	{
		this.window= window;
	}
	
	public final void mouseClicked(MouseEvent event)
	{
	    // The title is plain text rather than HTML, unlike the dialog body.
	    new HelpDialog(DPro.instance, true, "Total Deductions",
	    		"<html><body>DeductionPro calculates this figure by adding up the deductions " +
	    		" <br>that you have entered on the Noncash Donations, Cash " +  
	    		" <br>Donations, Expenses & Mileage, and Medical & Other " +
	    		" <br>Deductions tabs." +
	    		" <br><br>To view the total deductions for each tab, click the Details " +
	    		" <br>button to display the Summary Details window. " +
	    		"</body></html>");
	}

	public final void mouseEntered(MouseEvent event)
	{
		// Same markup as the resting text in mouseExited plus <u>, so the only visible change on
		// hover is the underline.
		DPro.getTotalDeductionsLabel(window).setText("<html><body><font size='3' face='Arial, Arial, Helvetica' color='#FFFFFF'><b><u>Total Deductions:</u></b></font></body></html>");
		DPro.getTotalDeductionsLabel(window).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		DPro.getTotalDeductionsLabel(window).repaint();
	}

	public final void mouseExited(MouseEvent event)
	{
		// Must match the hover markup except for <u>, or the label's look would shift when the
		// pointer leaves.
		DPro.getTotalDeductionsLabel(window).setText("<html><body><font size='3' face='Arial, Arial, Helvetica' color='#FFFFFF'><b>Total Deductions:</b></font></body></html>");
		DPro.getTotalDeductionsLabel(window).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final void mousePressed(MouseEvent event)
	{
	}

	public final void mouseReleased(MouseEvent event)
	{
	}
}
