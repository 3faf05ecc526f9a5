/*
 * Shows AppConfig.saveOverIcon on a JButton while it holds keyboard focus and saveIdleIcon once
 * focus leaves; the event source must be a JButton.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class FocusIconListener22 implements FocusListener {
  private final ExportToTaxCut exportToTaxCut;

  FocusIconListener22(ExportToTaxCut exportToTaxCut) {
    this.exportToTaxCut = exportToTaxCut;
  }

  public final void focusGained(FocusEvent event) {
    ((JButton) event.getSource()).setIcon(AppConfig.saveOverIcon);
  }

  public final void focusLost(FocusEvent event) {
    ((JButton) event.getSource()).setIcon(AppConfig.saveIdleIcon);
  }

}
