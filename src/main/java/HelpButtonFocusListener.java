/*
 * Switches a JButton between AppConfig's help over icon while it holds keyboard focus and its help
 * idle icon after focus leaves.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class HelpButtonFocusListener implements FocusListener {
    private final ExportToTaxCut cut;

    HelpButtonFocusListener(ExportToTaxCut cut) {
        this.cut = cut;
    }

    public final void focusGained(FocusEvent e) {
	    ((JButton) e.getSource()).
	    setIcon(AppConfig.helpOverIcon);
    }

    public final void focusLost(FocusEvent e) {
	    ((JButton) e.getSource()).setIcon(AppConfig.helpIdleIcon);
    }
}
