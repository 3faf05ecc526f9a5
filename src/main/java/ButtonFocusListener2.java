/*
 * Swaps a button's icon with keyboard focus, showing the view-form over image while focused and
 * the idle image once focus leaves; the event source must be a JButton.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class ButtonFocusListener2 implements FocusListener {
    private final Form8283Panel panel;

    ButtonFocusListener2(Form8283Panel panel) {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent fe) {
        ((JButton) fe.getSource()).setIcon(AppConfig.viewFormOverIcon);
    }

    public final void focusLost(FocusEvent fe) {
        ((JButton) fe.getSource()).setIcon(AppConfig.viewFormIdleIcon);
    }
}
