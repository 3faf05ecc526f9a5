/*
 * Switches a JButton between the delete-donation over and idle icons as the mouse acts on it.
 * Entering, pressing and clicking show the over icon, while exiting and releasing show the idle
 * icon. Entering and exiting also switch between the hand cursor and the default cursor. Each
 * event source is cast to JButton.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class IconHoverListener implements MouseListener {
	private final NonCashPanel nonCashPanel;

    IconHoverListener(final NonCashPanel panel) {
        nonCashPanel = panel;
    }

    public final void mouseEntered(final MouseEvent event) {
		((JButton) event.getSource()).setIcon(AppConfig.deleteDonationOverIcon);
		((JButton) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

    public final void mouseExited(final MouseEvent event) {
		((JButton) event.getSource()).setIcon(AppConfig.deleteDonationIdleIcon);
		((JButton) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

    public final void mousePressed(final MouseEvent event) {
		((JButton) event.getSource()).setIcon(AppConfig.deleteDonationOverIcon);
	}

    public final void mouseReleased(final MouseEvent event) {
		((JButton) event.getSource()).setIcon(AppConfig.deleteDonationIdleIcon);
	}

    /**
     * A click is delivered after the release, so the over icon set here stays until the pointer
     * exits.
     */
    public final void mouseClicked(final MouseEvent event) {
		((JButton) event.getSource()).setIcon(AppConfig.deleteDonationOverIcon);
	}
}
