/*
 * Swaps the focused button's icon to the alternate print-over image and back to the alternate
 * print-idle image on focus loss; a source that is not a JButton makes the cast throw.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class IconFocusListener implements FocusListener {
 private final NonCashPanel nonCashPanel;


 IconFocusListener(NonCashPanel nonCashPanel) {
		this.nonCashPanel = nonCashPanel;
	}

	public final void focusGained(FocusEvent arg0) {
	 ((JButton) arg0.getSource()).setIcon(AppConfig.printOverAltIcon);
	}

	public final void focusLost(FocusEvent arg0) {
	 ((JButton) arg0.getSource()).setIcon(AppConfig.printIdleAltIcon);
	}
}
