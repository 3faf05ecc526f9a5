/*
 * Shows a hand cursor over a button and, while the pointer stays there, sets the shared static
 * NonCashPanel.action to "Delete", clearing it to an empty string on exit.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class DeleteHoverListener extends MouseAdapter {
   private final NonCashPanel panel;

   DeleteHoverListener(NonCashPanel panel) {
      this.panel = panel;
   }

   public final void mouseEntered(MouseEvent event) {
      // Sources that are not buttons are ignored on both enter and exit.
      if (event.getSource() instanceof JButton) {
         ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
         NonCashPanel.action = "Delete";
      }

   }

   public final void mouseExited(MouseEvent event) {
      if (event.getSource() instanceof JButton) {
         ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         NonCashPanel.action = "";
      }

   }
}
