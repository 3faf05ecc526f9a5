/*
 * Swaps the finish-recurring button of an expenses and mileage panel between idle, hover and
 * pressed icons as the mouse moves over and presses it, and shows a hand cursor while it is
 * hovered. Every handler fetches the button from the stored panel rather than from the event
 * source, so it always acts on that one button whichever component it is registered on.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonHoverAdapter4
    extends MouseAdapter {

  /**
   * Mouse listener for the finish button of the expenses and mileage panel.
   */
  ButtonHoverAdapter4(ExpensesAndMileagePanel l) {
    this.panel = l;
  }

  public final void mouseEntered(MouseEvent event) {
    ExpensesAndMileagePanel.getFinishRecurringButton(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    ExpensesAndMileagePanel.getFinishRecurringButton(this.panel).setIcon(AppConfig.finOverIcon);
  }

  public final void mouseExited(MouseEvent event) {

    ExpensesAndMileagePanel.getFinishRecurringButton(this.panel).setIcon(AppConfig.finIdleIcon);
  }

  public final void mousePressed(MouseEvent event) {

    ExpensesAndMileagePanel.getFinishRecurringButton(this.panel).setIcon(AppConfig.finDownIcon);
  }

  public final void mouseReleased(MouseEvent event) {
    // Releasing puts the default cursor back; exiting changes only the icon and leaves the cursor
    // as it is.
    ExpensesAndMileagePanel.getFinishRecurringButton(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    ExpensesAndMileagePanel.getFinishRecurringButton(this.panel).setIcon(AppConfig.finOverIcon);
  }

  public final void mouseClicked(MouseEvent event) {
    ExpensesAndMileagePanel.getFinishRecurringButton(this.panel).setIcon(AppConfig.finOverIcon);

  }
  private final ExpensesAndMileagePanel panel;
}
