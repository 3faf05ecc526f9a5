import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/**
 * It changes icon on gaining focus.
 * .To show different icon over the button.
 * .To show default icon after loosing focus from the button.
 */
class ArrowFocusListener implements FocusListener{

	private final NonCashPanel noncashPanel;
	ArrowFocusListener(NonCashPanel noncashPanel){
		
		this.noncashPanel = noncashPanel;
	}

	/**
	 * The source must be a JButton. Gaining focus shows the arrow focus icon, and losing it
	 * restores the plain arrow icon.
	 */
	public final void focusGained(FocusEvent me){		
		((JButton)me.getSource()).setIcon(AppConfig.deleteDonationOverIcon);
	}
	
	public final void focusLost(FocusEvent me){		
		((JButton)me.getSource()).setIcon(AppConfig.deleteDonationIdleIcon);
	}

}
