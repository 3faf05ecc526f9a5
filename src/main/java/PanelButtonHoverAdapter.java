/*
 * Gives the expenses panel's print button a hand cursor and the highlighted print-preview icon on
 * hover, and restores the idle icon and default cursor on exit. It ignores the event source and
 * always changes the button returned by getPrintButton, so attaching it to another component still
 * changes that print button.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelButtonHoverAdapter extends MouseAdapter
{
  private final ExpensesAndMileagePanel expensesPanel;

  PanelButtonHoverAdapter(ExpensesAndMileagePanel expensesPanel)
  {
    super();
    this.expensesPanel = expensesPanel;
  }

  public final void mouseEntered(MouseEvent mouseEvent) {
    ExpensesAndMileagePanel.getPrintButton(this.expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    ExpensesAndMileagePanel.getPrintButton(this.expensesPanel).setIcon(AppConfig.printPreviewOverIcon);
  }

  public final void mouseExited(MouseEvent mouseEvent)
  {
    ExpensesAndMileagePanel.getPrintButton(this.expensesPanel).setIcon(AppConfig.printPreviewIdleIcon);
    ExpensesAndMileagePanel.getPrintButton(this.expensesPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
