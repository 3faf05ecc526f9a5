/*
 * Turns the Publicly Traded label into a link-like control: hovering underlines its HTML text and
 * shows a hand cursor, leaving restores plain bold text and the default cursor, and clicking
 * builds a help dialog explaining the Yes or No choice.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class PublicTradedHoverListener extends MouseAdapter
{
    private final NonCashPanel panel;

    PublicTradedHoverListener(NonCashPanel noncashpanel)
    {
        panel = noncashpanel;
    }

    public final void mouseEntered(MouseEvent e)
    {
        // Enter and exit handlers ignore sources that are not labels, so the casts below cannot
        // fail.
        if(e.getSource() instanceof JLabel)
        {
            ((JLabel)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            ((JLabel)e.getSource()).setText("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b><u>Publicly Traded</u></b></font></td></tr></table></body></html>");
        }
    }

    public final void mouseExited(MouseEvent e)
    {
        if(e.getSource() instanceof JLabel)
        {
            ((JLabel)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            ((JLabel)e.getSource()).setText("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Publicly Traded</b></font></td></tr></table></body></html>");
        }
    }

    /**
     * Unlike the hover handlers, this one does not check the source; it passes the main window
     * instance, a true flag, the heading and the message to HelpDialog.
     */
    public final void mouseClicked(MouseEvent e)
    {
        String heading = "<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Publicly Traded</b></font></td></tr></table></body></html>";
        String message = "<html><body>Select <b>Yes</b> or <b>No</b> to specify whether or not the stock is publicly <br>traded.</html></body>";
        heading = heading.replaceAll("<br>", " ");
        HelpDialog helpDialog = new HelpDialog(DPro.instance, true, heading, message);
    }
}
