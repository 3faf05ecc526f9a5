/*
 * Focus listener whose gain and loss handlers are both empty, so registering it changes no
 * behaviour.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class NoOpFocusListener
    implements FocusListener
{
    private final NonCashPanel panel;

    NoOpFocusListener(NonCashPanel noncashpanel)
    {
        panel = noncashpanel;
    }

    public final void focusLost(FocusEvent fe)
    {
    }

    public final void focusGained(FocusEvent fe)
    {
    }
}
