/*
 * Makes the Miles label of an ExpensesAndMileagePanel behave like a help link: hovering shows
 * AppConfig's hover HTML with a hand cursor, leaving restores the padded plain label and default
 * cursor, and a click opens a HelpDialog about entering miles and choosing the Katrina Miles
 * option.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class MilesMouseListener implements MouseListener {
    private final ExpensesAndMileagePanel panel;

    MilesMouseListener(ExpensesAndMileagePanel Panel) {
        super();
        this.panel=Panel;
    }

    public final void mouseClicked(MouseEvent e) {
    	new HelpDialog(DPro.instance, true,
                "<html><body>&nbsp;&nbsp;&nbsp;Miles&nbsp;&nbsp;&nbsp;</body></html>".replaceAll("<br>", " "),
                "<html><body>Enter the total number of miles traveled to and from the charity. <br><br><b>Tip:</b> The mileage rate for 2006 is 14 cents per mile. However, <br>the amount you can deduct if you used your vehicle for charity <br>work related to Hurricane Katrina during 2006 is 32 cents per <br>mile. If this is the case, be sure to select <b>Yes</b> from the Katrina <br>Miles drop-down list.</body></html>");   
    }

    public final void mouseEntered(MouseEvent e) {
    	ExpensesAndMileagePanel.getMilesLabel(this.panel).setText(AppConfig.milesLabelHtml);
    	ExpensesAndMileagePanel.getMilesLabel(this.panel).setCursor(Cursor.
                getPredefinedCursor(Cursor.HAND_CURSOR));
    	ExpensesAndMileagePanel.getMilesLabel(this.panel).repaint();
    }

    public final void mouseExited(MouseEvent e) {
    	// Puts back the padded plain text that mouseEntered replaced with the hover HTML.
    	ExpensesAndMileagePanel.getMilesLabel(this.panel).setText("<html><body>&nbsp;&nbsp;&nbsp;Miles&nbsp;&nbsp;&nbsp;</body></html>");
    	ExpensesAndMileagePanel.getMilesLabel(this.panel).setCursor(Cursor.
    			getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Press and release need no action but must be defined, because MouseListener is implemented
     * directly rather than through MouseAdapter.
     */
    public final void mousePressed(MouseEvent e) {}

    public final void mouseReleased(MouseEvent e) {}
}
