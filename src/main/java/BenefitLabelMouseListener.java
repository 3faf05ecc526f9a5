/*
 * Mouse listener for the donation panel's benefit-received header. Hovering swaps the header to
 * the alternate HTML in AppConfig with a hand cursor, leaving restores the two-line heading with
 * the default cursor, and a click builds a help dialog that explains the field.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class BenefitLabelMouseListener implements MouseListener
{
    private final DonationPanel donationPanel;

  BenefitLabelMouseListener(DonationPanel donationPanel)
  {
    this.donationPanel = donationPanel;
  }

  public final void mouseClicked(MouseEvent e)
  {
      // The dialog's parent is DPro.instance, and its title is the header text with each <br>
      // replaced by a space, giving a one-line "Benefit Received" title. The dialog object is not
      // kept.
      HelpDialog helpDialog = new HelpDialog(
                                DPro.instance,
                                        true,
                                        "<html><body>Benefit<br>Received</body></html>".replaceAll("<br>", " "),
                                        "<html><body>Enter the dollar value of any goods or services that you <br>received in connection with your donation.<br><br>For example, if you donated $75.00 to a charity and received a <br>hat worth $10.00, then you would enter $10.00.<br><br>If you did not receive any goods or services in exchange for <br>your donation, just leave this field blank.</body></html>");
  }
  public final void mousePressed(MouseEvent e)
  {
  }

  public final void mouseReleased(MouseEvent e)
  {
  }

  public final void mouseEntered(MouseEvent e)
  {
      DonationPanel.getBenefitReceivedHeader(donationPanel).setText(AppConfig.benefitReceivedHeaderHtml);
   
      DonationPanel.getBenefitReceivedHeader(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      
      DonationPanel.getBenefitReceivedHeader(donationPanel).repaint();
  }

  public final void mouseExited(MouseEvent e)
  {
      // Puts back the two-line heading. Unlike mouseEntered, no explicit repaint follows.
      DonationPanel.getBenefitReceivedHeader(donationPanel).setText("<html><body>Benefit<br>Received</body></html>");
   
      DonationPanel.getBenefitReceivedHeader(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
