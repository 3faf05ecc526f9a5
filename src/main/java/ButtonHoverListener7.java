/*
 * Drives the print-preview button's look from mouse events. Entering gives a hand cursor and the
 * hover icon, and leaving restores the idle icon. Pressing shows the down icon, and releasing
 * restores the default cursor and the idle icon.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ButtonHoverListener7 extends MouseAdapter {
    private final Reports reports;

    ButtonHoverListener7(Reports reports) {
        this.reports = reports;
    }

    public final void mouseEntered(MouseEvent event) {
        ((JButton) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ((JButton) event.getSource()).setIcon(AppConfig.printPreviewOverIcon);
    }

    public final void mouseExited(MouseEvent event) {
        ((JButton) event.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
    }

    public final void mousePressed(MouseEvent event) {
        ((JButton) event.getSource()).setIcon(AppConfig.printPreviewDownIcon);
    }

    public final void mouseReleased(MouseEvent event) {
        ((JButton) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        ((JButton) event.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
    }

    /**
     * A click fires press, release and then click, so the down icon stays showing after a click
     * until the pointer exits.
     */
    public final void mouseClicked(MouseEvent event) {
        ((JButton) event.getSource()).setIcon(AppConfig.printPreviewDownIcon);
    }
}
