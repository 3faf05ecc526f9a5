/*
 * Keeps a JButton on AppConfig.form8283OverIcon while it has keyboard focus and returns it to
 * form8283IdleIcon when focus moves away; the source must be a JButton.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class FocusIconListener32 implements FocusListener {
  private final Form8283Panel form8283Panel;

  FocusIconListener32(Form8283Panel form8283Panel) {
    this.form8283Panel = form8283Panel;
  }

  public final void focusGained(FocusEvent event) {
    ((JButton) event.getSource()).setIcon(AppConfig.form8283OverIcon);
  }

  public final void focusLost(FocusEvent event) {
    ((JButton) event.getSource()).setIcon(AppConfig.form8283IdleIcon);
  }

}
