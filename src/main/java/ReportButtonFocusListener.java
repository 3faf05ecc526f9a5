/*
 * Shows the print-preview hover icon on a button while it has keyboard focus and the idle icon
 * once focus leaves. The event source is cast to JButton.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class ReportButtonFocusListener
  implements FocusListener
{
  private final Reports reports;

  ReportButtonFocusListener(Reports reports)
  {
    this.reports = reports;
  }

  public final void focusGained(FocusEvent focusEvent)
  {
    ((JButton)focusEvent.getSource()).setIcon(AppConfig.printPreviewOverIcon);
  }

  public final void focusLost(FocusEvent focusEvent)
  {
    ((JButton)focusEvent.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
  }
}
