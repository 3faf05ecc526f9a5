/*
 * Shows the save hover icon on a button while it holds keyboard focus and the save idle icon once
 * focus leaves. The source is cast to JButton unchecked, so attach this only to buttons.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class ButtonFocusIconListener4 implements FocusListener {
    private final NonCashPanel panel;

    ButtonFocusIconListener4(NonCashPanel panel) {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.saveOverIcon);
    }

    public final void focusLost(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.saveIdleIcon);
    }
}
