import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Mouse listener for delete buttons.
 *
 */
class DeleteHoverListener2
    extends MouseAdapter {

  /**
   * This constructor returns MouseListener for delete buttons.
   *
   * @param l NonCashPanel - donation panel.
   */
  DeleteHoverListener2(NonCashPanel l) {
    this.panel = l;
  }

  /**
   * This overriden function changes cursor on mouse entered.
   *
   * @param l MouseEvent event
   */
  public final void mouseEntered(MouseEvent l) {
    // Only JButton sources are handled; other sources leave cursor and action unchanged.
    if ( (l.getSource() instanceof JButton)) {
      ( (JButton) l.getSource()).setCursor(
          Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      // The panel's action reads "Delete" only while the pointer is over a delete button and is
      // cleared on exit.
      this.panel.action = "Delete";

    }
  }

  /**
   * This overriden function changes cursor on mouse exited.
   *
   * @param l MouseEvent event
   */
  public final void mouseExited(MouseEvent l) {
    if ( (l.getSource() instanceof JButton)) {
      ( (JButton) l.getSource()).setCursor(
          Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      this.panel.action = "";
    }
  }

  private final NonCashPanel panel;
}
