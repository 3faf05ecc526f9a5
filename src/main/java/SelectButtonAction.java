import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
* Passes the clicked button to the non-cash panel and returns the focus
* to the charity box.
*/
class SelectButtonAction implements ActionListener {
	//Non-cash panel instance
	private final NonCashPanel nonCashPanel;
	
	SelectButtonAction(NonCashPanel nonCashPanel) {
		this.nonCashPanel =nonCashPanel;
	}
	
	public final void actionPerformed(ActionEvent ae) {
		// The source must be a JButton; any other source throws ClassCastException.
		JButton selectButton = (JButton)ae.getSource();
        NonCashPanel.invokeOpenEntry(nonCashPanel,selectButton);        
        // Focus goes back to the charity box only after the element is created.
        NonCashPanel.charityBox.requestFocusInWindow();
    }
}
