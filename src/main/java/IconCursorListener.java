/*
 * Swaps a JButton between AppConfig.finOverAltIcon and finIdleAltIcon on hover, press, release and
 * click. Unlike the listeners that set the cursor on the button, this one sets the hand cursor on
 * the static NonCashPanel.instance. The whole panel therefore shows the hand while the pointer is
 * over the button.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class IconCursorListener implements MouseListener {
  private final NonCashPanel nonCashPanel;

  IconCursorListener(NonCashPanel nonCashPanel) {
    this.nonCashPanel = nonCashPanel;
  }

  public final void mouseEntered(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.finOverAltIcon);
    NonCashPanel.instance.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  public final void mouseExited(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.finIdleAltIcon);
    NonCashPanel.instance.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public final void mousePressed(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.finOverAltIcon);
  }

  public final void mouseReleased(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.finIdleAltIcon);
  }

  public final void mouseClicked(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.finOverAltIcon);
  }
}
