/*
 * Makes the miles column header act as a help link. Hovering swaps in the alternate header HTML
 * and a hand cursor, and leaving restores the plain header and default cursor. A click opens a
 * HelpDialog with mileage guidance, owned by the main window.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class MileageHelpListener implements MouseListener {  
    private final ExpensesAndMileagePanel milesPanel;

    MileageHelpListener(ExpensesAndMileagePanel panel) {
         milesPanel = panel;
    }

    public final void mouseClicked(MouseEvent mouseEvent) {
        // The title is the plain header HTML, with any line break tag replaced by a space; this
        // title has none, so it passes through unchanged.
        HelpDialog dialog = new HelpDialog(DPro.instance, true, 
               "<html><body>Miles</body></html>".replaceAll("<br>", " "),
                   "<html><body>Enter the total number of miles traveled to and from the charity. <br><br><b>Tip:</b> The mileage rate for 2006 is 14 cents per mile. However, <br>the amount you can deduct if you used your vehicle for charity <br>work related to Hurricane Katrina during 2006 is 32 cents per <br>mile. If this is the case, be sure to select <b>Yes</b> from the Katrina <br>Miles drop-down list.</body></html>");
    }

    public final void mouseEntered(MouseEvent mouseEvent) {
        // Each step fetches the header again through the static accessor on the stored panel, so
        // the label is never held by this listener.
        ExpensesAndMileagePanel.getMilesHeader(milesPanel)
                .setText(AppConfig.milesHeaderAltHtml);
        ExpensesAndMileagePanel.getMilesHeader(milesPanel)
                .setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The repaint redraws the new header text at once; mouseExited makes no such call and
        // leaves the redraw to setText.
        ExpensesAndMileagePanel.getMilesHeader(milesPanel).repaint();
    }

    public final void mouseExited(MouseEvent mouseEvent) {
        ExpensesAndMileagePanel.getMilesHeader(milesPanel)
            .setText("<html><body>Miles</body></html>");      
        ExpensesAndMileagePanel.getMilesHeader(milesPanel)
            .setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    public final void mousePressed(MouseEvent mouseEvent) {}

    public final void mouseReleased(MouseEvent mouseEvent) {}
}
