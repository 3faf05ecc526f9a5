/*
 * While the pointer is over a JButton, shows the hand cursor and sets the static
 * NonCashPanel.action to "Delete". Leaving restores the default cursor and clears action to an
 * empty string. Events whose source is not a JButton are ignored.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class DeleteHoverAdapter extends MouseAdapter {
	private final NonCashPanel nonCashPanel;

    DeleteHoverAdapter(final NonCashPanel panel) {
        nonCashPanel = panel;
    }

    public final void mouseEntered(final MouseEvent event) {
        if (event.getSource() instanceof JButton) {
			((JButton) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			NonCashPanel.action = "Delete";
        }
    }

    public final void mouseExited(final MouseEvent event) {
        if (event.getSource() instanceof JButton) {
			((JButton) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			NonCashPanel.action = "";
        }
    }
}
