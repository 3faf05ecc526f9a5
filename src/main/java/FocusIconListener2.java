import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/**
 * It changes icon on gaining focus.
 * .To show different icon over the button.
 * .To show default icon after loosing focus from the button.
 */
class FocusIconListener2 implements FocusListener{

	private final Reports reports;
	FocusIconListener2(Reports reports){
		
		this.reports = reports;
	}

	/**
	 * The source must be a JButton. Every button gets the same report icons, whatever icon it
	 * showed before.
	 */
	public final void focusGained(FocusEvent me){		
		((JButton)me.getSource()).setIcon(AppConfig.helpOverIcon);
	}
	
	public final void focusLost(FocusEvent me){		
		((JButton)me.getSource()).setIcon(AppConfig.helpIdleIcon);
	}

}
