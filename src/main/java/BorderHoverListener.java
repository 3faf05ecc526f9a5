/*
 * Shows a raised bevel border on a button while the pointer is over it, and swaps it for a 2-pixel
 * empty border on exit. Press, release and click are ignored. The event source must be a JButton
 * or the cast throws.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

class BorderHoverListener implements MouseListener {

  private final PrintPreview printPreview;

  BorderHoverListener(PrintPreview printPreview) {
    this.printPreview = printPreview;
  }

  /* mouse handlers */
  @Override
  public final void mouseEntered(final MouseEvent e) {
    ((JButton) e.getSource()).setBorder(BorderFactory.createRaisedBevelBorder());
  }

  @Override
  public final void mouseExited(final MouseEvent e) {
    ((JButton) e.getSource()).setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
  }

  @Override
  public final void mousePressed(final MouseEvent e) {
  }

  @Override
  public final void mouseReleased(final MouseEvent e) {

  }

  @Override
  public final void mouseClicked(final MouseEvent e) {

  }
}
