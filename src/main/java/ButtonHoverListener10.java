/*
 * Mouse listener for a save button that swaps its icon between the shared idle and rollover images
 * and shows a hand pointer while the mouse is over the button.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class ButtonHoverListener10 implements MouseListener {
	/**
	 * Every handler casts the event source to JButton, so the listener must be registered only on
	 * buttons.
	 */
	public final void mouseEntered(MouseEvent e) {
		 ((JButton) e.getSource()).setCursor(new Cursor(Cursor.HAND_CURSOR));
		 ((JButton) e.getSource()).setIcon(AppConfig.saveOverIcon);
	}
	
	public final void mouseExited(MouseEvent e) {
		 ((JButton) e.getSource()).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		 ((JButton) e.getSource()).setIcon(AppConfig.saveIdleIcon);
	}
	
	public final void mousePressed(MouseEvent e) {
		 ((JButton) e.getSource()).setIcon(AppConfig.saveOverIcon);
	}
	
	/**
	 * Release sets the idle icon even while the pointer is still inside, and the click event that
	 * AWT sends after it sets the rollover icon again.
	 */
	public final void mouseReleased(MouseEvent e) {
		 ((JButton) e.getSource()).setIcon(AppConfig.saveIdleIcon);
	}

  	public final void mouseClicked(MouseEvent e) {
		 ((JButton) e.getSource()).setIcon(AppConfig.saveOverIcon);
	}
	
	ButtonHoverListener10(NonCashPanel panel) {
		this.panel = panel;
	}
	private final NonCashPanel panel;
}
