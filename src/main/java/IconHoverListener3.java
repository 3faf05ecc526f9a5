/*
 * Gives a JButton hover feedback with AppConfig.editOverIcon and editIdleIcon. The over icon shows
 * while the pointer is inside and on press and click, and the idle icon on exit and release. A
 * hand cursor shows only while the pointer is inside. Since release precedes click, a click ends
 * on the over icon; the source must be a JButton.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class IconHoverListener3 implements MouseListener {
  private final NonCashPanel nonCashPanel;

  IconHoverListener3(NonCashPanel nonCashPanel) {
    this.nonCashPanel = nonCashPanel;
  }

  public final void mouseEntered(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.editOverIcon);
    ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  public final void mouseExited(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.editIdleIcon);
    ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public final void mousePressed(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.editOverIcon);
  }

  public final void mouseReleased(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.editIdleIcon);
  }

  public final void mouseClicked(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.editOverIcon);
  }
}
