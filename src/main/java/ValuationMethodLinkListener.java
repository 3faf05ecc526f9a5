/*
 * Turns the Valuation Method label into a help link. Entering adds an underline and a hand cursor.
 * Leaving removes both. A click opens the short valuation help.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class ValuationMethodLinkListener extends MouseAdapter {
    private final NonCashPanel panel;

    ValuationMethodLinkListener(NonCashPanel panel) {
        this.panel = panel;
    }

    public final void mouseEntered(MouseEvent event) {
        // The type check lets the listener sit on other components without a cast failure; those
        // get no hover effect.
        if (event.getSource() instanceof JLabel) {
            ((JLabel)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            ((JLabel)event.getSource()).setText("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b><u>" + "Valuation Method" + "</u></b></font></td></tr></table></body></html>");

        }

    }

    public final void mouseExited(MouseEvent event) {
        if (event.getSource() instanceof JLabel) {
            ((JLabel)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            ((JLabel)event.getSource()).setText("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>" + "Valuation Method" + "</b></font></td></tr></table></body></html>");

        }

    }

    public final void mouseClicked(MouseEvent event) {
        // The method call binds tighter than +, so replaceAll applies only to the last literal;
        // none of them contains <br>, so the title is the full bold HTML unchanged.
        new HelpDialog(DPro.instance, true, "<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>" + "Valuation Method" + "</b></font></td></tr></table></body></html>".replaceAll("<br>", " "), HelpTexts.valuationMethodShortHelp);
    }
}
