/*
 * Makes the Frequency label on the expenses and mileage panel act like a help link. Hovering swaps
 * in AppConfig.frequencyLabelHtml and a hand cursor, and leaving restores the padded plain text
 * and the default cursor. A click opens a modal HelpDialog with HelpTexts.frequencyHelp. The label
 * is looked up through ExpensesAndMileagePanel.getFrequencyLabel on every event.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class FrequencyLabelListener implements MouseListener {

  private final ExpensesAndMileagePanel expensesAndMileagePanel;

  FrequencyLabelListener(ExpensesAndMileagePanel expensesAndMileagePanel) {
    this.expensesAndMileagePanel = expensesAndMileagePanel;
  }

  public final void mouseClicked(MouseEvent e) {
    // The three &nbsp; on each side are part of the dialog title and match the plain label text
    // restored below.
    String htmlFrequency = "<html><body>&nbsp;&nbsp;&nbsp;Frequency&nbsp;&nbsp;&nbsp;</body></html>";
    htmlFrequency = htmlFrequency.replaceAll("<br>", " ");
    new HelpDialog(DPro.instance, true, htmlFrequency, HelpTexts.frequencyHelp);
  }

  public final void mouseEntered(MouseEvent e) {
    ExpensesAndMileagePanel.getFrequencyLabel(expensesAndMileagePanel).setText(AppConfig.frequencyLabelHtml);
    ExpensesAndMileagePanel.getFrequencyLabel(expensesAndMileagePanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    // Only the entry path repaints explicitly; on exit, setText schedules the repaint itself.
    ExpensesAndMileagePanel.getFrequencyLabel(expensesAndMileagePanel).repaint();
  }

  public final void mouseExited(MouseEvent e) {
    ExpensesAndMileagePanel.getFrequencyLabel(expensesAndMileagePanel).setText("<html><body>&nbsp;&nbsp;&nbsp;Frequency&nbsp;&nbsp;&nbsp;</body></html>");
    ExpensesAndMileagePanel.getFrequencyLabel(expensesAndMileagePanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public final void mousePressed(MouseEvent e) {
  }

  public final void mouseReleased(MouseEvent e) {
  }
}
