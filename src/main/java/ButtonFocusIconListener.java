/*
 * Swaps a JButton's icon as keyboard focus moves: gaining focus shows AppConfig's print-preview
 * over icon, and losing focus restores the idle icon. A source that is not a JButton makes the
 * cast throw.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class ButtonFocusIconListener implements FocusListener {

  private final Reports owner;

  ButtonFocusIconListener(Reports instance) {
    owner = instance;
  }

  public final void focusGained(FocusEvent fe) {
    ( (JButton) fe.getSource()).setIcon(AppConfig.printPreviewOverIcon);
  }

  public final void focusLost(FocusEvent fe) {
    ( (JButton) fe.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
  }
}
