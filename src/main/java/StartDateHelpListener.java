/*
 * Makes the Start Date header of the donation panel a help link. Hovering swaps in the highlighted
 * label HTML and a hand cursor. Leaving restores the padded plain text and the default cursor. A
 * click opens help on entering the first regular donation date.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class StartDateHelpListener implements MouseListener {
    private final DonationPanel panel;

    StartDateHelpListener(DonationPanel panel) {
        this.panel = panel;
    }

    public final void mouseClicked(MouseEvent event) {
        // The padded title has no <br>, so the replacement keeps it as is; the body's <br> splits
        // its sentence over two lines.
        new HelpDialog(DPro.instance, true, "<html><body>&nbsp;&nbsp;&nbsp;Start Date&nbsp;&nbsp;&nbsp;</body></html>".replaceAll("<br>", " "), "<html><body>Enter the date (in mm/dd/yyyy format) that you made your first <br>regular donation, or click the calendar icon to select a date.</body></html>");
    }

    public final void mouseEntered(MouseEvent event) {
        DonationPanel.getStartDateLabel(this.panel).setText(AppConfig.startDateLabelHtml);
        DonationPanel.getStartDateLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        DonationPanel.getStartDateLabel(this.panel).repaint();
    }

    public final void mouseExited(MouseEvent event) {
        // Same literal as the dialog title, returning the header to its unhighlighted form.
        DonationPanel.getStartDateLabel(this.panel).setText("<html><body>&nbsp;&nbsp;&nbsp;Start Date&nbsp;&nbsp;&nbsp;</body></html>");
        DonationPanel.getStartDateLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent event) {
    }

    public final void mouseReleased(MouseEvent event) {
    }
}
