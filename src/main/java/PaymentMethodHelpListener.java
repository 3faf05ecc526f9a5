import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Makes the Payment Method label of the recurring row behave like a help link. Hover shows the
 * highlighted text and hand cursor; a click opens its help.
 */
class PaymentMethodHelpListener implements MouseListener {
    private final DonationPanel panel;

    PaymentMethodHelpListener(DonationPanel panel) {
        this.panel = panel;
    }

    public final void mouseClicked(MouseEvent event) {
        // The title has no <br>, so replaceAll leaves it unchanged.
        new HelpDialog(DPro.instance, true, "<html><body>Payment Method</body></html>".replaceAll("<br>", " "), "<html><body>Select from the drop-down list how you paid the donation.</body></html>");
    }

    public final void mouseEntered(MouseEvent event) {
        DonationPanel.getPaymentLabel(this.panel).setText(AppConfig.paymentMethodLabelHtml);
        DonationPanel.getPaymentLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        DonationPanel.getPaymentLabel(this.panel).repaint();
    }

    public final void mouseExited(MouseEvent event) {
        // Restores the plain label. Keep it matching the title used in mouseClicked.
        DonationPanel.getPaymentLabel(this.panel).setText("<html><body>Payment Method</body></html>");
        DonationPanel.getPaymentLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent event) {
    }

    public final void mouseReleased(MouseEvent event) {
    }
}
