/*
 * Gives the donation panel's amount label link-like behavior: hovering swaps in
 * AppConfig.amountDonatedLabelHtml and a hand cursor, and leaving restores the plain text and the
 * default cursor. A click opens a modal HelpDialog explaining the amount field. Every handler
 * fetches the label again through DonationPanel.getAmountLabel rather than keeping its own
 * reference.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class AmountLabelListener implements MouseListener {

  private final DonationPanel donationPanel;

  AmountLabelListener(DonationPanel donationPanel) {
    this.donationPanel = donationPanel;
  }

  public final void mouseClicked(MouseEvent e) {
    String htmlAmount = "<html><body>Amount Donated</body></html>";
    htmlAmount = htmlAmount.replaceAll("<br>", " ");
    new HelpDialog(DPro.instance, true, htmlAmount, ("<html><body>Enter the dollar amount of the donation.<br><br>" + "<b>Note:</b> DeductionPro does not accept amounts over $10 million." + "</body></html>"));
  }

  public final void mouseEntered(MouseEvent e) {
    // Only the entry path repaints explicitly; on exit, setText on a JLabel already schedules its
    // own repaint.
    DonationPanel.getAmountLabel(donationPanel).setText(AppConfig.amountDonatedLabelHtml);
    DonationPanel.getAmountLabel(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    DonationPanel.getAmountLabel(donationPanel).repaint();
  }

  public final void mouseExited(MouseEvent e) {
    // This is the same plain text the click handler uses as the dialog title.
    DonationPanel.getAmountLabel(donationPanel).setText("<html><body>Amount Donated</body></html>");
    DonationPanel.getAmountLabel(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public final void mousePressed(MouseEvent e) {
  }

  public final void mouseReleased(MouseEvent e) {
  }
}
