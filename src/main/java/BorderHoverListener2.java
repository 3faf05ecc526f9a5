/*
 * Gives a button a raised bevel border while the pointer is over it and a flat border when the
 * pointer leaves; press, release and click do nothing.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

class BorderHoverListener2 implements MouseListener {
   private final PrintPreview printPreview;

   BorderHoverListener2(PrintPreview printPreview) {
      this.printPreview = printPreview;
   }

   public final void mouseEntered(MouseEvent event) {
      // Only enabled buttons get the bevel, but exit resets every button, enabled or not, to a
      // 2-pixel empty border.
      if (((JButton)event.getSource()).isEnabled()) {
         ((JButton)event.getSource()).setBorder(BorderFactory.createRaisedBevelBorder());
      }

   }

   public final void mouseExited(MouseEvent event) {
      ((JButton)event.getSource()).setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
   }

   public final void mousePressed(MouseEvent event) {
   }

   public final void mouseReleased(MouseEvent event) {
   }

   public final void mouseClicked(MouseEvent event) {
   }
}
