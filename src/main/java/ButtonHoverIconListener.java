/*
 * Switches a JButton between AppConfig.newDonationDownAltIcon and newDonationIdleAltIcon. The down
 * icon shows while the pointer is inside and on press and click, and the idle icon shows on exit
 * and release. The cursor is a hand only while the pointer is inside, and the source must be a
 * JButton.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class ButtonHoverIconListener implements MouseListener {

  private final NonCashPanel nonCashPanel;

  ButtonHoverIconListener(NonCashPanel nonCashPanel) {
    this.nonCashPanel = nonCashPanel;
  }

  public final void mouseEntered(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.newDonationDownAltIcon);
    ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  public final void mouseExited(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.newDonationIdleAltIcon);
    ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public final void mousePressed(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.newDonationDownAltIcon);
  }

  public final void mouseReleased(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.newDonationIdleAltIcon);
  }

  /**
   * AWT delivers release before click, so a full click inside the button ends on the down icon.
   */
  public final void mouseClicked(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.newDonationDownAltIcon);
  }
}
