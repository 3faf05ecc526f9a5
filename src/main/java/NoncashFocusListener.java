import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/**
* Listen to focus events on the button representing the Print Preview button
* This is used to swap an image for a button. The image is used to provide a
* "hot" button interface.
*/
class NoncashFocusListener implements FocusListener {

	//Reference to the Reports instance.
    private final Reports reports;
    
    //Constructor provides reference to the Reports instance.
    NoncashFocusListener(Reports reports) {
		// Both focus handlers cast the event source to JButton, so add this listener to buttons
		// only.
		this.reports=reports;
    }

	//Upon gaining focus swap button with "hot" image.   
   public final void focusGained(FocusEvent e) {
		((JButton)e.getSource()).setIcon(AppConfig.printPreviewOverIcon);
    }
	
	//Restore button when losing focus.
	public final void focusLost(FocusEvent e) {
		((JButton)e.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
    }
}
