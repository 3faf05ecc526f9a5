import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/**
 * Swaps the details page's next button icon while it holds keyboard focus. The event source must be a JButton,
 * or the cast throws.
 */
class ButtonFocusIconListener8 implements FocusListener {
    private final NonCashPanel panel;

    ButtonFocusIconListener8(NonCashPanel panel) {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.nextOverIcon);
    }

    public final void focusLost(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.nextIdleIcon);
    }
}
