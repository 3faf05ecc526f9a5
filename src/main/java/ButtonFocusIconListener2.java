/*
 * Focus listener that shows AppConfig's "next" over icon while a button holds focus and its idle
 * icon after focus leaves. Each event source must be a JButton, or the cast throws.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

//Button Focus Listener
class ButtonFocusIconListener2 implements FocusListener
{
    private final Form8283Panel form8283Panel;

    ButtonFocusIconListener2(Form8283Panel pnl)
    {
        form8283Panel = pnl;
    }

    public final void focusGained(FocusEvent e)
    {
        ((JButton)e.getSource()).setIcon(AppConfig.nextOverIcon);
    }

    public final void focusLost(FocusEvent fe)
    {
        ((JButton)fe.getSource()).setIcon(AppConfig.nextIdleIcon);
    }
}
