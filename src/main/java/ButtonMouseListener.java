/*
 * Gives whichever button raised the mouse event save-style icons and a hand cursor while hovered,
 * so one instance can serve several buttons of a Form 8283 panel. Pressing and clicking show the
 * hover icon and releasing shows the idle one, so no separate pressed image is used.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class ButtonMouseListener implements MouseListener {

  /**
   * Hover and press icons for the buttons of the Form 8283 panel.
   */

  ButtonMouseListener(Form8283Panel l) {
    this.panel = l;
  }

  public final void mouseEntered(MouseEvent event) {
    // The cast requires the listener to be registered only on JButton instances; any other source
    // throws ClassCastException.
    JButton b = (JButton) event.getSource();
    b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    b.setIcon(AppConfig.saveOverIcon);
  }

  public final void mouseExited(MouseEvent event) {
    JButton b = (JButton) event.getSource();
    b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    b.setIcon(AppConfig.saveIdleIcon);
  }

  public final void mousePressed(MouseEvent event) {
    JButton b = (JButton) event.getSource();
    b.setIcon(AppConfig.saveOverIcon);
  }

  public final void mouseReleased(MouseEvent event) {
    JButton b = (JButton) event.getSource();
    b.setIcon(AppConfig.saveIdleIcon);
  }

  public final void mouseClicked(MouseEvent event) {
    JButton b = (JButton) event.getSource();
    b.setIcon(AppConfig.saveOverIcon);

  }
  private final Form8283Panel panel;
}
