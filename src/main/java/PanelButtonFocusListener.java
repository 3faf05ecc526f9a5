/*
 * Shows the hover help icon on a button while it has keyboard focus and the idle help icon once
 * focus leaves. The event source is cast to JButton.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class PanelButtonFocusListener
  implements FocusListener
{
  private final NonCashPanel nonCashPanel;

  PanelButtonFocusListener(NonCashPanel nonCashPanel)
  {
    this.nonCashPanel = nonCashPanel;
  }

  public final void focusGained(FocusEvent focusEvent)
  {
    ((JButton)focusEvent.getSource()).setIcon(AppConfig.helpOverIcon);
  }

  public final void focusLost(FocusEvent focusEvent)
  {
    ((JButton)focusEvent.getSource()).setIcon(AppConfig.helpIdleIcon);
  }
}
