/*
 * Switches a JButton between print-preview icons as the mouse acts on it. Entering shows the hand
 * cursor and the over icon, pressing and clicking show the down icon, and exiting or releasing
 * restore the idle icon. The default cursor comes back only on release, not on exit. Each event
 * source is cast to JButton.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ToolbarHoverAdapter extends MouseAdapter {
	private final Reports reports;

        ToolbarHoverAdapter(final Reports reports) {
            this.reports = reports;
        }

        public final void mouseEntered(final MouseEvent me) {
		((JButton) me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		((JButton) me.getSource()).setIcon(AppConfig.printPreviewOverIcon);
	}

        public final void mouseExited(final MouseEvent me) {
		((JButton) me.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
	}

        public final void mousePressed(final MouseEvent me) {
		((JButton) me.getSource()).setIcon(AppConfig.printPreviewDownIcon);
	}

        public final void mouseReleased(final MouseEvent me) {
		((JButton) me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		((JButton) me.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
	}

	public final void mouseClicked(final MouseEvent me) {
		((JButton) me.getSource()).setIcon(AppConfig.printPreviewDownIcon);
	}
}
