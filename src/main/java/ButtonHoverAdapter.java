/*
 * Switches a JButton between save icons as the mouse acts on it. Entering shows the hand cursor
 * and the over icon, and exiting restores the default cursor and the idle icon. Pressing shows the
 * down icon and releasing goes back to the over icon. The icons come from shared AppConfig fields,
 * and each event source is cast to JButton.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ButtonHoverAdapter extends MouseAdapter {
	private final DonationPanel donationPanel;

        ButtonHoverAdapter(final DonationPanel panel) {
            donationPanel = panel;
        }

	public final void mouseEntered(final MouseEvent event) {
		((JButton) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		((JButton) event.getSource()).setIcon(AppConfig.saveOverIcon);
	}

	public final void mouseExited(final MouseEvent event) {
		((JButton) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		((JButton) event.getSource()).setIcon(AppConfig.saveIdleIcon);
	}

	public final void mousePressed(final MouseEvent event) {
		((JButton) event.getSource()).setIcon(AppConfig.saveDownIcon);
	}

	public final void mouseReleased(final MouseEvent event) {
		((JButton) event.getSource()).setIcon(AppConfig.saveOverIcon);
	}

	/**
	 * A click is delivered after the release, so the button keeps the down icon until the pointer
	 * exits.
	 */
	public final void mouseClicked(final MouseEvent event) {
		((JButton) event.getSource()).setIcon(AppConfig.saveDownIcon);
	}
}
