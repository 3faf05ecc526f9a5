/*
 * Turns the Frequency label of a DonationPanel into a help link: entering swaps in the highlighted
 * HTML text and a hand cursor, leaving puts back the padded plain text and default cursor, and a
 * click opens a modal help dialog showing HelpTexts.frequencyHelp.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class FrequencyHelpListener2 implements MouseListener {
    private final DonationPanel panel;

    FrequencyHelpListener2(DonationPanel panel) {
        this.panel = panel;
    }

    public final void mouseClicked(MouseEvent event) {
        // The title holds no <br>, so the replaceAll leaves it as written, non-breaking spaces
        // included.
        new HelpDialog(DPro.instance, true, "<html><body>&nbsp;&nbsp;&nbsp;Frequency&nbsp;&nbsp;&nbsp;</body></html>".replaceAll("<br>", " "), HelpTexts.frequencyHelp);
    }

    public final void mouseEntered(MouseEvent event) {
        DonationPanel.getFrequencyLabel(this.panel).setText(AppConfig.frequencyLabelHtml);
        DonationPanel.getFrequencyLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        DonationPanel.getFrequencyLabel(this.panel).repaint();
    }

    public final void mouseExited(MouseEvent event) {
        // Uses the same padded text as the dialog title, so the label's width does not change
        // between hover and rest.
        DonationPanel.getFrequencyLabel(this.panel).setText("<html><body>&nbsp;&nbsp;&nbsp;Frequency&nbsp;&nbsp;&nbsp;</body></html>");
        DonationPanel.getFrequencyLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent event) {
    }

    public final void mouseReleased(MouseEvent event) {
    }
}
