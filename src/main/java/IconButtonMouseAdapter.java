/*
 * Gives whichever button raised the mouse event close-style icons: hover on enter and after
 * release, pressed on press and on click, idle on exit. The cursor becomes a hand on enter and
 * returns to the default only on release, so a pointer that leaves without pressing leaves the
 * hand cursor set on the button.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class IconButtonMouseAdapter
    extends MouseAdapter {

  /**
   * Mouse listener for the close button of the expenses and mileage panel.
   */
  IconButtonMouseAdapter(ExpensesAndMileagePanel l) {
    this.panel = l;
  }

  public final void mouseEntered(MouseEvent event) {
    JButton b = (JButton) event.getSource();
    b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    b.setIcon(AppConfig.closeOverIcon);
  }

  public final void mouseExited(MouseEvent event) {
    JButton b = (JButton) event.getSource();
    b.setIcon(AppConfig.closeIdleIcon);

  }

  public final void mousePressed(MouseEvent event) {
    JButton b = (JButton) event.getSource();

    b.setIcon(AppConfig.closeDownIcon);
  }

  public final void mouseReleased(MouseEvent event) {
    JButton b = (JButton) event.getSource();
    b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    b.setIcon(AppConfig.closeOverIcon);

  }

  /**
   * A click arrives after the release, so the pressed icon set here replaces the hover icon that
   * mouseReleased has just shown.
   */
  public final void mouseClicked(MouseEvent event) {
    JButton b = (JButton) event.getSource();
    b.setIcon(AppConfig.closeDownIcon);
  }
  private final ExpensesAndMileagePanel panel;
}
