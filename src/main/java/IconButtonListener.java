/*
 * Drives the delete-donation button's icon and the shared NonCashPanel.action flag. The flag reads
 * "Delete" while the pointer is over the button or after a click, and is cleared when the pointer
 * leaves. The event source is cast to JButton, so this listener works only on buttons.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class IconButtonListener implements MouseListener {
    private final NonCashPanel noncashPanel;

    IconButtonListener(NonCashPanel ncPanel) {

        this.noncashPanel = ncPanel;
    }

    public final void mouseEntered(MouseEvent e) {
        NonCashPanel.action = "Delete";
        ((JButton) e.getSource()).setIcon(AppConfig.deleteDonationOverIcon);
        ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public final void mouseExited(MouseEvent e) {
        NonCashPanel.action = "";
        ((JButton) e.getSource()).setIcon(AppConfig.deleteDonationIdleIcon);
        ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent e) {
        ((JButton) e.getSource()).setIcon(AppConfig.deleteDonationOverIcon);
    }

    /**
     * Release restores the idle icon even while the pointer is still over the button.
     */
    public final void mouseReleased(MouseEvent e) {
        ((JButton) e.getSource()).setIcon(AppConfig.deleteDonationIdleIcon);
    }

    public final void mouseClicked(MouseEvent e) {
        NonCashPanel.action = "Delete";
        ((JButton) e.getSource()).setIcon(AppConfig.deleteDonationOverIcon);
    }
}
