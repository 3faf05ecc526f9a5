/*
 * Drives the finish button of a donation panel through idle, hover and pressed icons, always
 * fetching the button from the stored panel rather than from the event. Entering sets a hand
 * cursor and releasing restores the default; exiting changes only the icon, and a click, which
 * follows the release, shows the hover icon again.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EntryButtonHoverAdapter
    extends MouseAdapter {

  EntryButtonHoverAdapter(DonationPanel panel) {
    this.panel = panel;
  }

  public final void mouseEntered(MouseEvent event) {
    DonationPanel.getFinishButton(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    DonationPanel.getFinishButton(this.panel).setIcon(AppConfig.finOverIcon);
  }

  public final void mouseExited(MouseEvent event) {

    DonationPanel.getFinishButton(this.panel).setIcon(AppConfig.finIdleIcon);
  }

  public final void mousePressed(MouseEvent event) {
    DonationPanel.getFinishButton(this.panel).setIcon(AppConfig.finDownIcon);
  }

  public final void mouseReleased(MouseEvent event) {
    DonationPanel.getFinishButton(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    DonationPanel.getFinishButton(this.panel).setIcon(AppConfig.finOverIcon);
  }

  public final void mouseClicked(MouseEvent event) {
    DonationPanel.getFinishButton(this.panel).setIcon(AppConfig.finOverIcon);
  }

  private final DonationPanel panel;
}
