/*
 * Switches a help button between hover, pressed and idle icons as the mouse enters, presses,
 * releases, clicks and leaves it, and shows a hand cursor from entry until release.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Every handler casts the event source to JButton, so this listener must only be attached to
 * buttons.
 */
class FillMouseListener extends MouseAdapter {
	private final Reports reports;
	
	FillMouseListener(Reports reports){
		this.reports = reports;
	}

	/**
	 * Release restores the default cursor. Leaving the button does not reset it.
	 */
	public final void mouseEntered(MouseEvent actionEvent) {
		((JButton) actionEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		((JButton) actionEvent.getSource()).setIcon(AppConfig.helpOverIcon);
	}

	public final void mouseExited(MouseEvent actionEvent) {
		((JButton) actionEvent.getSource()).setIcon(AppConfig.helpIdleIcon);
	}

	public final void mousePressed(MouseEvent actionEvent) {
		((JButton) actionEvent.getSource()).setIcon(AppConfig.helpDownIcon);
	}

	public final void mouseReleased(MouseEvent actionEvent) {
		((JButton) actionEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		((JButton) actionEvent.getSource()).setIcon(AppConfig.helpIdleIcon);
	}

	/**
	 * A click arrives after the release, so this sets the idle icon again even while the pointer
	 * is still over the button.
	 */
	public final void mouseClicked(MouseEvent actionEvent) {
		((JButton) actionEvent.getSource()).setIcon(AppConfig.helpIdleIcon);
	}
	
}
