/*
 * Keeps the review button's icon and cursor in step with the mouse. Entering and pressing show the
 * over icon, while exiting and releasing show the idle one. Entering and exiting also switch
 * between the hand and default cursors. Every handler casts the event source, so the listener must
 * sit on a button.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

/**
 * Hover feedback for the review button. The event source is cast to JButton, so this listener
 * must only be attached to buttons.
 */
class ButtonHoverListener8 implements MouseListener {
    private final NonCashPanel nonCashPanel;

    ButtonHoverListener8(NonCashPanel nonCashPanelIn) {
	nonCashPanel = nonCashPanelIn;
    }

    public final void mouseEntered(MouseEvent mouseEvent) {
	((JButton) mouseEvent.getSource()).setIcon(AppConfig.reviewOverIcon);
	((JButton) mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public final void mouseExited(MouseEvent mouseEvent) {
	((JButton) mouseEvent.getSource()).setIcon(AppConfig.reviewIdleIcon);
	((JButton) mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent mouseEvent) {
	((JButton) mouseEvent.getSource()).setIcon(AppConfig.reviewOverIcon);
    }

    public final void mouseReleased(MouseEvent mouseEvent) {
	((JButton) mouseEvent.getSource()).setIcon(AppConfig.reviewIdleIcon);
    }

    /**
     * Swing delivers clicked after released, so a full click ends with the over icon while the
     * pointer is still on the button. Without this the button would look idle under the mouse.
     */
    public final void mouseClicked(MouseEvent mouseEvent) {
	((JButton) mouseEvent.getSource()).setIcon(AppConfig.reviewOverIcon);
    }
}
