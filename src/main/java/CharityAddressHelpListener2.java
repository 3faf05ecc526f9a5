/*
 * Drives the "Charity Address" header label of a NonCashPanel as a help link. Hovering swaps in
 * the AppConfig header text and a hand cursor, leaving restores the plain header and default
 * cursor, and clicking opens a modal help dialog.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CharityAddressHelpListener2 extends MouseAdapter {
    private final NonCashPanel nonCashPanel;

    CharityAddressHelpListener2(NonCashPanel nonCashPanelIn) {
	super();
	nonCashPanel = nonCashPanelIn;
    }

    public final void mouseEntered(MouseEvent mouseEvent) {
	// The label is fetched through the panel's static accessor on every call rather than cached
	// here.
	NonCashPanel.getCharityAddressLabel(nonCashPanel).setText(AppConfig.charityAddressOptionalHeaderHtml);
	NonCashPanel.getCharityAddressLabel(nonCashPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	NonCashPanel.getCharityAddressLabel(nonCashPanel).repaint();
    }

    public final void mouseExited(MouseEvent mouseEvent) {
	// Restores the header as inline HTML, so leaving the label always undoes whatever text
	// hovering installed.
	NonCashPanel.getCharityAddressLabel(nonCashPanel).setText("<html><body><b>Charity Address</b>&nbsp;(optional)</body></html>");
	NonCashPanel.getCharityAddressLabel(nonCashPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mouseClicked(MouseEvent mouseEvent) {
	// Opens a modal HelpDialog owned by the main window, with the header as title and the length
	// limit and tip as body.
	new HelpDialog(DPro.instance, true,
		       "<html><body><b>Charity Address</b>&nbsp;(optional)</body></html>".replaceAll("<br>", " "),
		       "<html><body>Enter the address of the charity.<br><br>The charity address cannot exceed 37 characters.<br><br><b>Tip:</b> The address might be the city and state in which the <br>charity is located, or a Web address if you made a donation <br>online.</body></html>");
    }
}
