/*
 * Swaps a save button to its over icon while it holds keyboard focus and back to its idle icon
 * once focus leaves; the event source must be a JButton.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class FocusIconListener5 implements FocusListener {
   private final Form8283Panel panel;

   FocusIconListener5(Form8283Panel panel) {
      this.panel = panel;
   }

   public final void focusGained(FocusEvent event) {
      ((JButton)event.getSource()).setIcon(AppConfig.saveOverIcon);
   }

   public final void focusLost(FocusEvent event) {
      ((JButton)event.getSource()).setIcon(AppConfig.saveIdleIcon);
   }
}
