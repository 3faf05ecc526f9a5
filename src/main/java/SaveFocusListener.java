import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/**
* Listener class that swaps the button icon when the button gains or loses focus.
*/
class SaveFocusListener implements FocusListener {
	//Non-cash panel instance
	private final NonCashPanel nonCashPanel;
	
    SaveFocusListener(NonCashPanel nonCashPanel) {
		this.nonCashPanel=nonCashPanel;
    }

    /**
     * The source must be a JButton. It shows the over icon while focused, and focusLost restores
     * the idle icon.
     */
    public final void focusGained(FocusEvent fe) {
		((JButton)fe.getSource()).setIcon(AppConfig.finOverAltIcon);
    }
	public final void focusLost(FocusEvent fe) {
		((JButton)fe.getSource()).setIcon(AppConfig.finIdleAltIcon);
    }
}
