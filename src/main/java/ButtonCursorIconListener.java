import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

/**
 * Hover feedback for the next button: hand cursor and the "over" icon while the pointer is inside
 * or pressing, the idle icon and default cursor otherwise. The source must be a JButton.
 */
class ButtonCursorIconListener implements MouseListener {

  private final ExportToTaxCut exportToTaxCut;

  ButtonCursorIconListener(ExportToTaxCut exportToTaxCut) {
    this.exportToTaxCut = exportToTaxCut;
  }

  /* mouse handlers */
  @Override
  public final void mouseEntered(final MouseEvent e) {
    ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    ((JButton) e.getSource()).setIcon(AppConfig.nextOverIcon);
  }

  @Override
  public final void mouseExited(final MouseEvent e) {
    ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    ((JButton) e.getSource()).setIcon(AppConfig.nextIdleIcon);
  }

  @Override
  public final void mousePressed(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.nextOverIcon);
  }

  /**
   * Release shows the idle icon, but the click event that follows sets the over icon again.
   */
  @Override
  public final void mouseReleased(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.nextIdleIcon);
  }

  @Override
  public final void mouseClicked(final MouseEvent e) {
    ((JButton) e.getSource()).setIcon(AppConfig.nextOverIcon);
  }

}
