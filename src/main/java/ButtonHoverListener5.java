/*
 * Gives a JButton rollover feedback from mouse events. Entering shows AppConfig.backOverIcon with
 * a hand cursor, and leaving restores AppConfig.backIdleIcon and the default cursor. Press,
 * release and click also set the icon, so the icon shown depends on which event arrived last.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

/**
* Hover listener for the buttons of NonCashPanel.
*
*/
class ButtonHoverListener5 implements MouseListener {
private final NonCashPanel nonCashPanel;

ButtonHoverListener5(NonCashPanel nonCashPanel) {
  this.nonCashPanel = nonCashPanel;
}

public final void mouseEntered(MouseEvent mouseevent) {
  ((JButton) mouseevent.getSource()).setIcon(AppConfig.backOverIcon);
  ((JButton) mouseevent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
}

public final void mouseExited(MouseEvent mouseevent) {
  ((JButton)mouseevent.getSource()).setIcon(AppConfig.backIdleIcon);
  ((JButton)mouseevent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}

public final void mousePressed(MouseEvent mouseevent) {
  ((JButton)mouseevent.getSource()).setIcon(AppConfig.backOverIcon);
}

/**
 * A release switches to the idle icon even while the pointer is still over the button. The click
 * event Swing sends after a matching press and release then sets the over icon again.
 */
public final void mouseReleased(MouseEvent mouseevent) {
  ((JButton)mouseevent.getSource()).setIcon(AppConfig.backIdleIcon);
}

public final void mouseClicked(MouseEvent mouseevent) {
  ((JButton)mouseevent.getSource()).setIcon(AppConfig.backOverIcon);
}
}
