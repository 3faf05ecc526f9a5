/*
 * Hover listener that, whatever component it is attached to, gives the donation panel's print
 * button a hand cursor and the print-preview over icon on entry, and restores the idle icon and
 * default cursor on exit. The button is fetched through the static DonationPanel.getPrintButton
 * accessor.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//Button Hover Listener
class ClickableLabelHoverListener extends MouseAdapter
{
    private final DonationPanel donationPanel;

  ClickableLabelHoverListener(DonationPanel donationPanel)
  {
    super();
    this.donationPanel = donationPanel;
  }

    public final void mouseEntered(MouseEvent e)
    {
        DonationPanel.getPrintButton(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        DonationPanel.getPrintButton(donationPanel).setIcon(AppConfig.printPreviewOverIcon);
    }

    public final void mouseExited(MouseEvent e)
    {
        DonationPanel.getPrintButton(donationPanel).setIcon(AppConfig.printPreviewIdleIcon);
        DonationPanel.getPrintButton(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
