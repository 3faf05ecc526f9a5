/*
 * Turns the white bold tax-savings label into a link. Entering underlines it and shows a hand
 * cursor, exiting restores the plain text and cursor, and a click opens a help dialog with the
 * savings explanation.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Makes the estimated tax savings label in the main window act as a help link.
 */
class TaxSavingsLabelListener implements MouseListener
{
	/**
	 * Used only to reach the label through DPro.getTaxSavingsLabel; the dialog is parented on
	 * DPro.instance instead.
	 */
	private final DPro window;

	TaxSavingsLabelListener(DPro window)
	{
		this.window= window;
	}

	public final void mouseClicked(MouseEvent event)
	{
	    new HelpDialog(DPro.instance, true, "Est. Tax Savings",
	    		"<html><body>This is your estimated tax savings for the deductions that you <br>have entered." +
	    		" <br><br>DeductionPro calculates your estimated tax savings based on <br>IRS averages and assumptions, as well as the filing status and <br>estimated total income that you enter in the program. The <br>amount calculated is an estimate, and may not reflect the actual <br>amount you save when you complete your tax return." +
	    		"</body></html>");
	}

	public final void mouseEntered(MouseEvent event)
	{
		// Same markup as the label's text in DPro, with <u> added while hovered.
		DPro.getTaxSavingsLabel(window).setText("<html><body><font size='3' face='Arial, Arial, Helvetica' color='#FFFFFF' ><b><u>Est. Tax Savings:</u></b></font></body></html>");
		DPro.getTaxSavingsLabel(window).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		DPro.getTaxSavingsLabel(window).repaint();
	}

	public final void mouseExited(MouseEvent event)
	{
		// Must match the text DPro gives the label, or the label will look different after its
		// first hover.
		DPro.getTaxSavingsLabel(window).setText("<html><body><font size='3' face='Arial, Arial, Helvetica' color='#FFFFFF' ><b>Est. Tax Savings:</b></font></body></html>");
		DPro.getTaxSavingsLabel(window).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Press and release do nothing; the click handler alone opens the help.
	 */
	public final void mousePressed(MouseEvent event)
	{
	}

	public final void mouseReleased(MouseEvent event)
	{
	}
}
