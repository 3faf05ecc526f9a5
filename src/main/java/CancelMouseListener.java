/*
 * Gives a button rollover feedback. It shows the over icon and a hand cursor while the pointer is
 * over the button or pressing it, and the idle icon and default cursor once the pointer leaves.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

/**
* Swaps the icon and cursor of a button on mouse events.
*/
class CancelMouseListener implements MouseListener {
	
    private final NonCashPanel nonCashPanel;

	CancelMouseListener(NonCashPanel nonCashPanel) {
		this.nonCashPanel=nonCashPanel;
    }

	public final void mouseEntered(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.addOverIcon);
		((JButton)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public final void mouseExited(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.addIdleIcon);
		((JButton)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.addOverIcon);
    }
    public final void mouseReleased(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.addIdleIcon);
    }

    /**
     * Swing fires mouseClicked after mouseReleased. Release sets the idle icon and this handler
     * sets the over icon again, so a clicked button still under the pointer stays highlighted.
     */
    public final void mouseClicked(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.addOverIcon);
    }
}
