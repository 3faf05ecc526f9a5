/*
 * Shows AppConfig's add over icon on a JButton while it holds keyboard focus and its idle icon
 * once focus leaves; any other event source fails the cast.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class AddButtonFocusListener implements FocusListener {
    private final NonCashPanel panel;

    AddButtonFocusListener(NonCashPanel Panel) {
        super();
        this.panel=Panel;
    }

    public final void focusGained(FocusEvent e) {
	    ((JButton) e.getSource()).setIcon(AppConfig.addOverIcon);
    }

    public final void focusLost(FocusEvent e) {
	    ((JButton) e.getSource()).setIcon(AppConfig.addIdleIcon);
    }
}
