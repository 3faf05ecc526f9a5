/*
 * Makes a donation panel's End Date label act as a help link. Hovering shows AppConfig's hover
 * text and a hand cursor, and leaving restores the padded plain text and the default cursor. A
 * click opens a help dialog on the date format; press and release do nothing.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class EndDateHintListener implements MouseListener {
    private final DonationPanel donationPanel;

    EndDateHintListener(DonationPanel dPanel) {
        this.donationPanel = dPanel;
    }

    public final void mouseClicked(MouseEvent e) {
        // The title has no <br>, so replaceAll leaves it unchanged, padding included.
        new HelpDialog(DPro.instance, true, "<html><body>&nbsp;&nbsp;&nbsp;End Date&nbsp;&nbsp;&nbsp;</body></html>".replaceAll("<br>", " "),
                "<html><body>Enter the date (in mm/dd/yyyy format) that you made your last <br>regular donation, or click the calendar icon to select a date.</body></html>");
    }

    public final void mouseEntered(MouseEvent e) {
        DonationPanel.getEndDateLabel(donationPanel).setText(AppConfig.endDateLabelHtml);
        DonationPanel.getEndDateLabel(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        DonationPanel.getEndDateLabel(donationPanel).repaint();
    }

    public final void mouseExited(MouseEvent e) {
        DonationPanel.getEndDateLabel(donationPanel).setText("<html><body>&nbsp;&nbsp;&nbsp;End Date&nbsp;&nbsp;&nbsp;</body></html>");
        DonationPanel.getEndDateLabel(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent e) {
    }

    public final void mouseReleased(MouseEvent e) {
    }
}
