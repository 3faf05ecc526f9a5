/*
 * Gives the print preview button its idle, over and down icons as the mouse enters, presses,
 * releases, clicks and leaves; the hand cursor is set on entry and reset only on release.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Swaps the print preview button icons and cursor on mouse events.
 *
 */
class NoncashRowMouseListener extends MouseAdapter {

	private final Reports reports;

	NoncashRowMouseListener(final Reports reports) {
		super();
		this.reports = reports;
	}

	public final void mouseEntered(final MouseEvent e) {
		((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		((JButton) e.getSource()).setIcon(AppConfig.printPreviewOverIcon);
	}

	public final void mouseExited(final MouseEvent e) {
		((JButton) e.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
	}

	public final void mousePressed(final MouseEvent e) {
		((JButton) e.getSource()).setIcon(AppConfig.printPreviewDownIcon);
	}

	public final void mouseReleased(final MouseEvent e) {
		((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		((JButton) e.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
	}

	/**
	 * Click follows release, so after a full click the button keeps the down icon until the mouse
	 * exits.
	 */
	public final void mouseClicked(final MouseEvent e) {
		((JButton) e.getSource()).setIcon(AppConfig.printPreviewDownIcon);
	}
}
