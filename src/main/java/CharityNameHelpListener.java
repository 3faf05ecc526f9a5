/*
 * Turns the Charity Name header of a DonationPanel into a help link. Hovering sets the header to
 * AppConfig's HTML and a hand cursor, and leaving restores the plain header text and the default
 * cursor. Clicking opens a HelpDialog over DPro.instance that explains the charity field.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class CharityNameHelpListener implements MouseListener
{
    private final DonationPanel panel;
//**********************************************************************************************
CharityNameHelpListener( DonationPanel panel )
{
    this.panel = panel;
}
//**********************************************************************************************
public final void mouseClicked(MouseEvent event) 
{
    // Each <br> in the title becomes a space so the title reads on one line; the body text keeps
    // its breaks.
    new HelpDialog(DPro.instance, true, "<html><body>Charity Name</body></html>".replaceAll("<br>", " "), "<html><body>Select a charity from the drop-down list, or select <b>Enter New</b> to  <br>enter a new charity.<br><br>The charity name cannot exceed 37 characters.</body></html>");
}

public final void mouseEntered(MouseEvent event) {

    DonationPanel.getCharityNameHeader(panel).setText(AppConfig.charityNameColumnHtml);
    DonationPanel.getCharityNameHeader(panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    DonationPanel.getCharityNameHeader(panel).repaint();
}
 
public final void mouseExited(MouseEvent event) {

    DonationPanel.getCharityNameHeader(panel).setText("<html><body>Charity Name</body></html>");
    DonationPanel.getCharityNameHeader(panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}

/**
 * These are empty because MouseListener requires them, so pressing alone changes nothing.
 */
public final void mousePressed(MouseEvent event) {}
public final void mouseReleased(MouseEvent event) {}
//**********************************************************************************************
}
