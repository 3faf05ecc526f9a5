/*
 * Gives a JButton hover feedback with AppConfig.prrepOverIcon and prrepIdleIcon, plus a hand
 * cursor while the pointer is inside. It extends MouseAdapter but overrides all five button
 * events, so the icon also follows press, release and click. Because release arrives before click,
 * a full click ends on the over icon.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class HoverCursorAdapter extends MouseAdapter {
  private final Reports reports;

  HoverCursorAdapter(Reports reports) {
    this.reports = reports;
  }

  public final void mouseEntered(MouseEvent me) {
    ((JButton) me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    ((JButton) me.getSource()).setIcon(AppConfig.prrepOverIcon);
  }

  public final void mouseExited(MouseEvent me) {
    ((JButton) me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    ((JButton) me.getSource()).setIcon(AppConfig.prrepIdleIcon);
  }

  public final void mousePressed(MouseEvent me) {
    ((JButton) me.getSource()).setIcon(AppConfig.prrepOverIcon);
  }

  public final void mouseReleased(MouseEvent me) {
    ((JButton) me.getSource()).setIcon(AppConfig.prrepIdleIcon);
  }

  public final void mouseClicked(MouseEvent me) {
    ((JButton) me.getSource()).setIcon(AppConfig.prrepOverIcon);
  }

}
