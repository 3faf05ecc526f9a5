/*
 * Drives the print-preview button's look from mouse events, setting AppConfig's over, down or idle
 * icon and a hand cursor while the pointer is over it.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ButtonMouseAdapter extends MouseAdapter {
    private final Reports reports;

    ButtonMouseAdapter(Reports reports) {
        super();
        this.reports = reports;
    }

    public final void mouseEntered(MouseEvent e) {
        ( (JButton) e.getSource()).
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ( (JButton) e.getSource()).
                setIcon(AppConfig.printPreviewOverIcon);
    }

    public final void mouseExited(MouseEvent e) {
        ( (JButton) e.getSource()).
        setIcon(AppConfig.printPreviewIdleIcon);
    }

    public final void mousePressed(MouseEvent e) {
        ( (JButton) e.getSource()).
                setIcon(AppConfig.printPreviewDownIcon);
    }

    /**
     * The default cursor comes back on release rather than on exit, so after a press the hand
     * cursor is gone even while the pointer stays over the button.
     */
    public final void mouseReleased(MouseEvent e) {
        ( (JButton) e.getSource()).
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        ( (JButton) e.getSource()).
                setIcon(AppConfig.printPreviewIdleIcon);
    }

    /**
     * AWT reports a click after the release, so this puts the down icon back after mouseReleased
     * set the idle one; it stays until mouseExited.
     */
    public final void mouseClicked(MouseEvent e) {
	    ( (JButton) e.getSource()).
        setIcon(AppConfig.printPreviewDownIcon);
    }
}
