/*
 * Focus listener that swaps a button between AppConfig's "back" over and idle icons as focus
 * arrives and leaves. The event source is cast to JButton, so the listener is only valid on
 * buttons.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

//Button Focus Listener
class ButtonFocusListener implements FocusListener
{
    private final NonCashPanel nonCashPanel;

    ButtonFocusListener(NonCashPanel nonCashPanel)
    {
        this.nonCashPanel = nonCashPanel;
    }
    public final void focusGained(FocusEvent e)
    {
        ((JButton)e.getSource()).setIcon(AppConfig.backOverIcon);

    }

    public final void focusLost(FocusEvent fe)
    {
         ((JButton)fe.getSource()).setIcon(AppConfig.backIdleIcon);
    }
}
