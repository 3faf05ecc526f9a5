import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Makes the Payment Method header act as a help link: hovering swaps the text and the cursor, and
 * a click opens a modal help dialog.
 */
class PaymentMethodHelpListener2 implements MouseListener
{
    private final DonationPanel panel;
//**********************************************************************************************
PaymentMethodHelpListener2( DonationPanel panel )
{
    this.panel = panel;
}
//**********************************************************************************************
public final void mouseClicked(MouseEvent event) 
{
    // The br becomes a space, so the dialog title reads on one line while the header keeps two.
    new HelpDialog(DPro.instance, true, "<html><body>Payment<br>Method</body></html>".replaceAll("<br>", " "), "<html><body>Select from the drop-down list how you paid the donation.</body></html>");
}

public final void mouseEntered(MouseEvent event) {

    DonationPanel.getPaymentMethodHeader(panel).setText(AppConfig.paymentMethodHeaderHtml);
    DonationPanel.getPaymentMethodHeader(panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    DonationPanel.getPaymentMethodHeader(panel).repaint();
}
 
public final void mouseExited(MouseEvent event) {

    // Restores the two-line plain header the label is created with.
    DonationPanel.getPaymentMethodHeader(panel).setText("<html><body>Payment<br>Method</body></html>");
    DonationPanel.getPaymentMethodHeader(panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}

public final void mousePressed(MouseEvent event) {}
public final void mouseReleased(MouseEvent event) {}
//**********************************************************************************************
}
