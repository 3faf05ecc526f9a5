import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * The "Valuation Method" header of the "Other" items grid as a link: hover underlines it, a click
 * opens the help that also lists the vehicle methods this grid offers.
 */
class ValuationMethodLabelListener extends MouseAdapter {
    private final NonCashPanel panel;

    ValuationMethodLabelListener(NonCashPanel panel) {
        this.panel = panel;
    }

    public final void mouseEntered(MouseEvent event) {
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
        new HelpDialog(DPro.instance, true, "<html><body>Valuation Method</body></html>", HelpTexts.valuationMethodVehicleHelp);
    }
}
