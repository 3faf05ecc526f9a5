/*
 * Turns a non-cash panel's Value column heading into a help link. Entering swaps in the hover
 * heading from AppConfig with a hand cursor, leaving restores plain Value text, and clicking opens
 * a help dialog about the calculated total. The label is reached through NonCashPanel's static
 * getValueHeaderLabel.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DonationTotalMouseAdapter extends MouseAdapter
{
  private final NonCashPanel nonCashPanel;

  DonationTotalMouseAdapter(NonCashPanel nonCashPanel)
  {
    super();
    this.nonCashPanel = nonCashPanel;
  }

  public final void mouseEntered(MouseEvent mouseEvent)
  {
    NonCashPanel.getValueHeaderLabel(this.nonCashPanel).setText(AppConfig.valueHeaderHtml);
    NonCashPanel.getValueHeaderLabel(this.nonCashPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    NonCashPanel.getValueHeaderLabel(this.nonCashPanel).repaint();
  }

  public final void mouseExited(MouseEvent mouseEvent)
  {
    NonCashPanel.getValueHeaderLabel(this.nonCashPanel).setText("<html><body>Value</body></html>");
    NonCashPanel.getValueHeaderLabel(this.nonCashPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public final void mouseClicked(MouseEvent mouseEvent)
  {
    // The title has each <br> replaced by a space so a multi-line heading fits on one title line;
    // the present heading has none, so it passes through unchanged.
    new HelpDialog(DPro.instance, true, "<html><body>Value</body></html>".replaceAll("<br>", " "), "<html><body>The total value of your donation. DeductionPro automatically <br>calculates the total value for you, and then displays it here.</html></body>");
  }
}
