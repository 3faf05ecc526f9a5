/*
 * Turns the Deduction Amount header of a DonationPanel into a help link. Hovering sets AppConfig's
 * HTML text and a hand cursor, and leaving puts back the two-line header text and the default
 * cursor. A click opens a HelpDialog over DPro.instance that explains how the amount is derived.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class DeductionAmountHelpListener implements MouseListener
{
    private final DonationPanel panel;
//**********************************************************************************************
DeductionAmountHelpListener( DonationPanel panel )
{
    this.panel = panel;
}
//**********************************************************************************************
public final void mouseClicked(MouseEvent event) 
{
   // The header's <br> becomes a space, so the dialog title reads "Deduction Amount" on one line
   // instead of the two lines the header uses.
   new HelpDialog(DPro.instance, true, "<html><body>Deduction<br>Amount</body></html>".replaceAll("<br>", " "), "<html><body>The Deduction Amount is equal to the Amount Donated minus <br>the Benefit Received. DeductionPro automatically calculates <br>this value for you.</body></html>");
}
public final void mouseEntered(MouseEvent event) {

   DonationPanel.getDeductionAmountHeader(panel).setText(AppConfig.deductionAmountHeaderHtml);
   DonationPanel.getDeductionAmountHeader(panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
   DonationPanel.getDeductionAmountHeader(panel).repaint();
}
public final void mouseExited(MouseEvent event) {

   DonationPanel.getDeductionAmountHeader(panel).setText("<html><body>Deduction<br>Amount</body></html>");
   DonationPanel.getDeductionAmountHeader(panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}
/**
 * Required by MouseListener and left empty.
 */
public final void mousePressed(MouseEvent event) {}
public final void mouseReleased(MouseEvent event) {}
//**********************************************************************************************
}
