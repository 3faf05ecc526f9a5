/*
 * Makes the Fair Market Value label act as a help link. Hovering underlines the label's bold text
 * and shows a hand cursor. Leaving restores the plain bold text and the default cursor. A click
 * opens a HelpDialog over DPro.instance that tells the user how to find the value.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class FairMarketValueLabelListener extends MouseAdapter
{
    private final NonCashPanel panel;
//**********************************************************************************************
FairMarketValueLabelListener( NonCashPanel panel )
{
    this.panel = panel;
}
//**********************************************************************************************
public final void mouseEntered( MouseEvent event )
{
    // Hover changes apply only when the source is a JLabel and other sources are ignored here,
    // though a click on any source still opens the dialog.
    if (event.getSource() instanceof JLabel) {
        ((JLabel)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ((JLabel)event.getSource()).setText("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b><u>Fair Market Value</u></b></font></td></tr></table></body></html>");
    }
}
//**********************************************************************************************
public final void mouseExited(MouseEvent event)
{
    if (event.getSource() instanceof JLabel) {
        ((JLabel)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        ((JLabel)event.getSource()).setText("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Fair Market Value</b></font></td></tr></table></body></html>");
    }   
}
//**********************************************************************************************
public final void mouseClicked(MouseEvent event) 
{
    // The title reuses the label's idle HTML, which holds no <br>, so replaceAll leaves it
    // unchanged and the dialog title matches the label.
    new HelpDialog(DPro.instance, true, "<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Fair Market Value</b></font></td></tr></table></body></html>".replaceAll("<br>", " "), "<html><body>Enter the fair market value of the item. If you need assistance <br>determining this value, you may need to consult an art or <br>antiques dealer.<br><br>For more information on fair market value, see IRS Publication <br>561, Determining the Value of Donated Property.</html></body");
}
//**********************************************************************************************
}
