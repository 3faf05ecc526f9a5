import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/**
 * Swaps a donation row's edit button icon while it holds keyboard focus. The event source must be a JButton,
 * or the cast throws.
 */
class ButtonFocusIconListener5 implements FocusListener {
    private final NonCashPanel panel;

    ButtonFocusIconListener5(NonCashPanel panel) {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.editOverIcon);
    }

    public final void focusLost(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.editIdleIcon);
    }
}
