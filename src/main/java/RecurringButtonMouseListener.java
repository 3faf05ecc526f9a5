/*
 * Swaps the recurring button between its idle, over and down icons on mouse events, with a hand
 * cursor set on entry and cleared on release.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Swaps the recurring button icons and cursor on mouse events.
 *
 */
class RecurringButtonMouseListener extends MouseAdapter {

	private final ExpensesAndMileagePanel expensesPanel;

	RecurringButtonMouseListener(final ExpensesAndMileagePanel expensesPanel) {
		super();
		this.expensesPanel = expensesPanel;
	}

	public final void mouseEntered(final MouseEvent e) {
		((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		((JButton) e.getSource()).setIcon(AppConfig.recurOverIcon);
	}

	/**
	 * Exit leaves the cursor as it is.
	 */
	public final void mouseExited(final MouseEvent e) {
		((JButton) e.getSource()).setIcon(AppConfig.recurIdleIcon);
	}

	public final void mousePressed(final MouseEvent e) {
		((JButton) e.getSource()).setIcon(AppConfig.recurDownIcon);
	}

	/**
	 * Release shows the over icon, not idle, but a click then follows and sets the down icon,
	 * which stays until the mouse exits.
	 */
	public final void mouseReleased(final MouseEvent e) {
		((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		((JButton) e.getSource()).setIcon(AppConfig.recurOverIcon);
	}

	public final void mouseClicked(final MouseEvent e) {
		((JButton) e.getSource()).setIcon(AppConfig.recurDownIcon);
	}
}
