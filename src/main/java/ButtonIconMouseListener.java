/*
 * Moves the print-preview button's icon through idle, over and down states and shows a hand cursor
 * while hovering; every handler casts the event source, so it must be a JButton.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ButtonIconMouseListener extends MouseAdapter
{
    private final Reports reports;

    ButtonIconMouseListener(Reports reports)
    {
        this.reports = reports;
    }

    public final void mouseEntered(MouseEvent e)
    {
        ((JButton)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ((JButton)e.getSource()).setIcon(AppConfig.printPreviewOverIcon);
    }

    public final void mouseExited(MouseEvent e)
    {
        ((JButton)e.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
    }

    public final void mousePressed(MouseEvent e)
    {
        ((JButton)e.getSource()).setIcon(AppConfig.printPreviewDownIcon);
    }

    public final void mouseReleased(MouseEvent e)
    {
        ((JButton)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        ((JButton)e.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
    }

    /**
     * Clicked arrives after released, so a click leaves the down icon showing until the pointer
     * exits.
     */
    public final void mouseClicked(MouseEvent e)
    {
        ((JButton)e.getSource()).setIcon(AppConfig.printPreviewDownIcon);
    }
}
