/*
 * Switches a JButton to AppConfig.prrepOverIcon when it gains focus and to prrepIdleIcon when it
 * loses focus; the source must be a JButton.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class FocusIconListener3 implements FocusListener {
  private final Reports reports;

  FocusIconListener3(Reports reports) {
    this.reports = reports;
  }

  public final void focusGained(FocusEvent event) {
    ((JButton) event.getSource()).setIcon(AppConfig.prrepOverIcon);
  }

  public final void focusLost(FocusEvent event) {
    ((JButton) event.getSource()).setIcon(AppConfig.prrepIdleIcon);
  }

}
