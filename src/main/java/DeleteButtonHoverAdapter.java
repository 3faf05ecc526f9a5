/*
 * Shows a hand cursor over a button and sets NonCashPanel's static action to "Delete" while the
 * pointer is over it, resetting it to an empty string on exit; non-button sources are ignored.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class DeleteButtonHoverAdapter extends MouseAdapter {
    private final NonCashPanel panel;

    DeleteButtonHoverAdapter(NonCashPanel lge) {
        super();
        this.panel = lge;
    }

    public final void mouseEntered(MouseEvent e) {
        if ((e.getSource() instanceof JButton)) {
            ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            // The field is static, so one value is shared by every NonCashPanel.
            NonCashPanel.action = "Delete";
        }
    }

    public final void mouseExited(MouseEvent e) {
        if ((e.getSource() instanceof JButton)) {
            ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            NonCashPanel.action = "";
        }
    }

}
