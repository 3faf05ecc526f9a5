/*
 * Makes the "Start Date" label of a MedicalAndOtherPanel behave like a link. Hovering shows
 * AppConfig's hover HTML with a hand cursor, leaving puts back the padded plain label and default
 * cursor, and a click opens a modal help dialog explaining the mm/dd/yyyy entry and the calendar
 * icon.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class StartDateHintMouseListener
implements MouseListener
{
	private final MedicalAndOtherPanel panel;
	
	StartDateHintMouseListener(MedicalAndOtherPanel panel)
	{
		this.panel= panel;
	}

	public final void mouseClicked(MouseEvent event)
	{
	    // This title contains no <br>, so replaceAll leaves it unchanged, &nbsp; padding included.
	    new HelpDialog(DPro.instance, true, "<html><body>&nbsp;&nbsp;&nbsp;Start Date&nbsp;&nbsp;&nbsp;</body></html>".replaceAll("<br>", " "),
	    		"<html><body>Enter the date (in mm/dd/yyyy format) on which you first paid " +
	    		"<br>the expense, or click the calendar icon to select a date.</body></html>");
	}

	public final void mouseEntered(MouseEvent event)
	{
		// The hover text comes from AppConfig, so its look is set there and not in this class.
		MedicalAndOtherPanel.getStartDateLabel(panel).setText(AppConfig.startDateLabelHtml);
		MedicalAndOtherPanel.getStartDateLabel(panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		MedicalAndOtherPanel.getStartDateLabel(panel).repaint();
	}

	public final void mouseExited(MouseEvent event)
	{
		// Restores the same padded text used as the dialog title, so the label's width matches its
		// resting state.
		MedicalAndOtherPanel.getStartDateLabel(panel).setText("<html><body>&nbsp;&nbsp;&nbsp;Start Date&nbsp;&nbsp;&nbsp;</body></html>");
		MedicalAndOtherPanel.getStartDateLabel(panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final void mousePressed(MouseEvent event)
	{
	}

	public final void mouseReleased(MouseEvent event)
	{
	}
}
