/*
 * Swaps a button's icon and cursor as the mouse enters, leaves, presses and clicks it, using the
 * print icon pair from AppConfig. Because Swing delivers pressed, released and clicked in that
 * order, a completed click ends on the highlighted icon.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class ButtonHoverListener9 implements MouseListener {
    private final NonCashPanel nonCashPanel;

    ButtonHoverListener9(NonCashPanel nonCashPanelIn) {
	nonCashPanel = nonCashPanelIn;
    }

    public final void mouseEntered(MouseEvent mouseEvent) {
	((JButton) mouseEvent.getSource()).setIcon(AppConfig.printOverAltIcon);
	((JButton) mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public final void mouseExited(MouseEvent mouseEvent) {
	((JButton) mouseEvent.getSource()).setIcon(AppConfig.printIdleAltIcon);
	((JButton) mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent mouseEvent) {
	((JButton) mouseEvent.getSource()).setIcon(AppConfig.printOverAltIcon);
    }

    /**
     * Release shows the idle icon even if the pointer is still over the button; a following click
     * event restores the highlight.
     */
    public final void mouseReleased(MouseEvent mouseEvent) {
	((JButton) mouseEvent.getSource()).setIcon(AppConfig.printIdleAltIcon);
    }

    public final void mouseClicked(MouseEvent mouseEvent) {
	((JButton) mouseEvent.getSource()).setIcon(AppConfig.printOverAltIcon);
    }
}
