/*
 * Drives a close button's icons through idle, over and down states from mouse events, and shows a
 * hand cursor on entry.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class IconHoverAdapter extends MouseAdapter {
   private final DonationPanel panel;

   IconHoverAdapter(DonationPanel panel) {
      this.panel = panel;
   }

   public final void mouseEntered(MouseEvent event) {
      ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      ((JButton)event.getSource()).setIcon(AppConfig.closeOverIcon);
   }

   public final void mouseExited(MouseEvent event) {
      ((JButton)event.getSource()).setIcon(AppConfig.closeIdleIcon);
   }

   /**
    * mouseClicked fires after mouseReleased, so a full press and release on the button ends on the
    * down icon: press gives down, release gives over, click gives down again.
    */
   public final void mousePressed(MouseEvent event) {
      ((JButton)event.getSource()).setIcon(AppConfig.closeDownIcon);
   }

   /**
    * Restores the default cursor but leaves the hover icon. Exiting does not reset the cursor.
    */
   public final void mouseReleased(MouseEvent event) {
      ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      ((JButton)event.getSource()).setIcon(AppConfig.closeOverIcon);
   }

   public final void mouseClicked(MouseEvent event) {
      ((JButton)event.getSource()).setIcon(AppConfig.closeDownIcon);
   }
}
