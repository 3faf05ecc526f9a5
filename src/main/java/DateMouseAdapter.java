/*
 * Makes the panel's Date label act as a help link: hovering swaps in AppConfig's hover HTML and a
 * hand cursor, leaving restores the plain text and default cursor, and a click opens a HelpDialog
 * explaining mm/dd/yyyy entry or the calendar icon.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DateMouseAdapter extends MouseAdapter {
    private final NonCashPanel panel;

    DateMouseAdapter(NonCashPanel Panel) {
        super();
        this.panel=Panel;
    }

    public final void mouseEntered(MouseEvent e) {
	    NonCashPanel.getDateLabel(this.panel).setText(AppConfig.dateHeaderHtml);
	    NonCashPanel.getDateLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	    NonCashPanel.getDateLabel(this.panel).repaint();
    }

    public final void mouseExited(MouseEvent e) {
        // Puts back the plain Date text that mouseEntered replaced with the hover HTML.
        NonCashPanel.getDateLabel(this.panel).setText("<html><body>Date</body></html>");
        NonCashPanel.getDateLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mouseClicked(MouseEvent e) {
        new HelpDialog(DPro.instance, true,
                "<html><body>Date</body></html>".replaceAll("<br>", " "),
                                "<html><body>Enter the date that you made the donation in mm/dd/yyyy " +
        		                "<br>format, or click the calendar icon to select a date.</body></html>");
    }
}
