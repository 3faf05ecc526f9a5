/*
 * Makes the Frequency column header behave as a help link. Hovering swaps in the highlighted
 * header HTML and a hand cursor. Leaving restores the padded plain text and the default cursor. A
 * click opens the frequency help text.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class FrequencyHelpListener implements MouseListener {
    private final MedicalAndOtherPanel panel;

    FrequencyHelpListener(MedicalAndOtherPanel panel) {
        this.panel = panel;
    }

    public final void mouseClicked(MouseEvent event) {
        // Non-breaking spaces pad the title, and with no <br> in it the replacement changes
        // nothing; the body text comes from HelpTexts.
        new HelpDialog(DPro.instance, true, "<html><body>&nbsp;&nbsp;&nbsp;Frequency&nbsp;&nbsp;&nbsp;</body></html>".replaceAll("<br>", " "), HelpTexts.frequencyHelp);
    }

    public final void mouseEntered(MouseEvent event) {
        MedicalAndOtherPanel.getFrequencyLabel(this.panel).setText(AppConfig.frequencyLabelHtml);
        MedicalAndOtherPanel.getFrequencyLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        MedicalAndOtherPanel.getFrequencyLabel(this.panel).repaint();
    }

    public final void mouseExited(MouseEvent event) {
        // Same padded literal as the dialog title, so the header returns to its unhighlighted
        // width and text.
        MedicalAndOtherPanel.getFrequencyLabel(this.panel).setText("<html><body>&nbsp;&nbsp;&nbsp;Frequency&nbsp;&nbsp;&nbsp;</body></html>");
        MedicalAndOtherPanel.getFrequencyLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent event) {
    }

    public final void mouseReleased(MouseEvent event) {
    }
}
