/*
 * Swaps a JButton's icon as keyboard focus moves. The button that gains focus shows
 * AppConfig.helpOverIcon, and the one that loses focus goes back to AppConfig.helpIdleIcon.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/**
* Focus listener that swaps the icon of a JButton on Form8283Panel.
*
*/
class ButtonFocusIconListener3 implements FocusListener {
private final Form8283Panel form8283Panel;

ButtonFocusIconListener3(Form8283Panel form8283Panel) {
  this.form8283Panel = form8283Panel;
}

/**
 * The event source is cast to JButton, so registering this listener on any other component throws
 * ClassCastException.
 */
public final void focusGained(FocusEvent focusevent) {
  ((JButton) focusevent.getSource()).setIcon(AppConfig.helpOverIcon);
}

public final void focusLost(FocusEvent focusevent) {
  ((JButton)focusevent.getSource()).setIcon(AppConfig.helpIdleIcon);
}
}
