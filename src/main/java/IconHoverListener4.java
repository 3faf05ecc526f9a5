/*
 * Swaps a help button between its over and idle icons as the mouse enters, leaves, presses,
 * releases and clicks, with a hand cursor only while the pointer is inside.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class IconHoverListener4 implements MouseListener {
   private final ExportToTaxCut exportToTaxCut;

   IconHoverListener4(ExportToTaxCut exportToTaxCut) {
      this.exportToTaxCut = exportToTaxCut;
   }

   public final void mouseEntered(MouseEvent event) {
      ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      ((JButton)event.getSource()).setIcon(AppConfig.helpOverIcon);
   }

   public final void mouseExited(MouseEvent event) {
      ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      ((JButton)event.getSource()).setIcon(AppConfig.helpIdleIcon);
   }

   public final void mousePressed(MouseEvent event) {
      ((JButton)event.getSource()).setIcon(AppConfig.helpOverIcon);
   }

   /**
    * A click inside the button runs press, release, click in that order, so the icon goes over,
    * idle, then over again and settles on over.
    */
   public final void mouseReleased(MouseEvent event) {
      ((JButton)event.getSource()).setIcon(AppConfig.helpIdleIcon);
   }

   public final void mouseClicked(MouseEvent event) {
      ((JButton)event.getSource()).setIcon(AppConfig.helpOverIcon);
   }
}
