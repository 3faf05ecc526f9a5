/*
 * Drives the three icon states of a help button. It shows the over icon and a hand cursor on
 * entry, the down icon while pressed, the over icon on release and click, and the idle icon with
 * the default cursor on exit.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class HelpButtonHoverAdapter extends MouseAdapter {
	private final DonationPanel donationPanel;
	
	HelpButtonHoverAdapter(DonationPanel donationPanel) {
		this.donationPanel=donationPanel;
	}
	
    /**
     * Each handler casts the event source to JButton, so this adapter works on any JButton it is
     * added to and throws ClassCastException on other components.
     */
    public final void mouseEntered(MouseEvent me) {
		((JButton)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		((JButton)me.getSource()).setIcon(AppConfig.helpOverIcon);
    }
    
   	public final void mouseExited(MouseEvent me) {
		((JButton)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		((JButton)me.getSource()).setIcon(AppConfig.helpIdleIcon);
    }
	
   	/**
   	 * Press shows the down icon and release the over icon. mouseClicked fires after release and
   	 * shows the over icon too.
   	 */
   	public final void mousePressed(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.helpDownIcon);
    }
	
    public final void mouseReleased(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.helpOverIcon);
    }
	
    public final void mouseClicked(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.helpOverIcon);
    }
}
