/*
 * Shows the back hover icon on a button while it holds keyboard focus and the back idle icon once
 * focus leaves. The event source is cast to JButton without a check, so attach this only to
 * buttons.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class ButtonFocusHighlightListener implements FocusListener {

    private final NonCashPanel panel;

    ButtonFocusHighlightListener(NonCashPanel panel) {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.backOverIcon);
    }

    public final void focusLost(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.backIdleIcon);
    }
}
