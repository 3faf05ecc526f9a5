/*
 * Gives a button a hand cursor and the recur-over icon on hover, restoring the idle icon and
 * default cursor on exit; the event source must be a JButton.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ButtonHoverListener extends MouseAdapter
{
    private final DonationPanel panel;

    ButtonHoverListener(DonationPanel donationpanel)
    {
        panel = donationpanel;
    }

    public final void mouseEntered(MouseEvent e)
    {
        ((JButton)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ((JButton)e.getSource()).setIcon(AppConfig.newRecurOverIcon);
    }

    public final void mouseExited(MouseEvent e)
    {
        ((JButton)e.getSource()).setIcon(AppConfig.newRecurIdleIcon);
        ((JButton)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
