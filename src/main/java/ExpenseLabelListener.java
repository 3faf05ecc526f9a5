/*
 * Makes the Expenses label act like a help link. Hovering swaps its HTML text and sets a hand
 * cursor, leaving restores both, and a click opens a modal help dialog owned by DPro.instance.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class ExpenseLabelListener implements MouseListener {
   private final ExpensesAndMileagePanel panel;

   ExpenseLabelListener(ExpensesAndMileagePanel panel) {
      this.panel = panel;
   }

   public final void mouseClicked(MouseEvent event) {
      // The title literal holds no <br>, so replaceAll returns it unchanged.
      new HelpDialog(DPro.instance, true, "<html><body>Expenses</body></html>".replaceAll("<br>", " "), "<html><body>Enter the dollar amount of the expense that you incurred.&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
   }

   public final void mouseEntered(MouseEvent event) {
      ExpensesAndMileagePanel.getExpensesLabel(this.panel).setText(AppConfig.expensesHeaderHtml);
      ExpensesAndMileagePanel.getExpensesLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      ExpensesAndMileagePanel.getExpensesLabel(this.panel).repaint();
   }

   public final void mouseExited(MouseEvent event) {
      // Exit restores this fixed text rather than saving what enter replaced, and unlike enter it
      // does not call repaint.
      ExpensesAndMileagePanel.getExpensesLabel(this.panel).setText("<html><body>Expenses</body></html>");
      ExpensesAndMileagePanel.getExpensesLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   public final void mousePressed(MouseEvent event) {
   }

   public final void mouseReleased(MouseEvent event) {
   }
}
