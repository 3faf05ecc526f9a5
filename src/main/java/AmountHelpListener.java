/*
 * Each handler fetches the label again from the panel through MedicalAndOtherPanel.getAmountLabel,
 * so it acts on the panel's current label. Entering and leaving swap both the text and the cursor,
 * a click opens a modal dialog owned by DPro.instance, and press and release do nothing.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Makes the Amount label of the medical recurring row behave like a help link: hover highlight
 * with hand cursor, and help on click.
 */
class AmountHelpListener implements MouseListener {
    private final MedicalAndOtherPanel panel;

    AmountHelpListener(MedicalAndOtherPanel panel) {
        this.panel = panel;
    }

    public final void mouseClicked(MouseEvent event) {
        // The title holds no <br>, so replaceAll leaves it as it is. The run of non-breaking
        // spaces at the end of the body pads the message text.
        new HelpDialog(DPro.instance, true, "<html><body>Amount</body></html>".replaceAll("<br>", " "), "<html><body>Enter the dollar amount of the expense.&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
    }

    public final void mouseEntered(MouseEvent event) {
        MedicalAndOtherPanel.getAmountLabel(this.panel).setText(AppConfig.amountHeaderHtml);
        MedicalAndOtherPanel.getAmountLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Repaints after the text swap so the highlighted text shows at once.
        MedicalAndOtherPanel.getAmountLabel(this.panel).repaint();
    }

    public final void mouseExited(MouseEvent event) {
        // Restores the plain label text.
        MedicalAndOtherPanel.getAmountLabel(this.panel).setText("<html><body>Amount</body></html>");
        // Without this reset the hand cursor would stay on the label after the mouse leaves.
        MedicalAndOtherPanel.getAmountLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent event) {
    }

    public final void mouseReleased(MouseEvent event) {
    }
}
