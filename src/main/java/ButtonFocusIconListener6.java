import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/**
 * Swaps the review button's icon while it holds keyboard focus. The event source must be a JButton,
 * or the cast throws.
 */
class ButtonFocusIconListener6 implements FocusListener {
    private final NonCashPanel panel;

    ButtonFocusIconListener6(NonCashPanel panel) {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.reviewOverIcon);
    }

    public final void focusLost(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.reviewIdleIcon);
    }
}
