/*
 * Drives the help-style icons and cursor of whichever button raised the mouse event, so one
 * instance can be shared by several buttons of a non-cash panel. Entering, pressing and clicking
 * show the hover icon, exiting and releasing restore the idle one, and only entering and exiting
 * change the cursor.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class DonationButtonMouseListener
implements MouseListener{

	/**
	 * Mouse Listener adapter for the button in NC panel.
	 */
	DonationButtonMouseListener(NonCashPanel l){
		this.panel=l;
	}
	public final void mouseEntered(MouseEvent l){
		JButton source=(JButton)l.getSource();
		source.setCursor(new Cursor(Cursor.HAND_CURSOR));
		 	source.setIcon(AppConfig.helpOverIcon);
	}
	public final void mouseExited(MouseEvent l){
		JButton source=(JButton)l.getSource();
		source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		source.setIcon(AppConfig.helpIdleIcon);
	}
	public final void mousePressed(MouseEvent l){
		JButton source=(JButton)l.getSource();
		source.setIcon(AppConfig.helpOverIcon);
	}
	public final void mouseReleased(MouseEvent l){
		JButton source=(JButton)l.getSource();
		source.setIcon(AppConfig.helpIdleIcon);
	}
	public final void mouseClicked(MouseEvent l){
	   	JButton source=(JButton)l.getSource();
	   	source.setIcon(AppConfig.helpOverIcon);
	}



	private final NonCashPanel panel;
}
