/*
 * Turns the Benefit Received label of a donation panel into a clickable help link. Hovering swaps
 * in highlighted label text and a hand cursor, leaving restores both, and a click opens a modal
 * help dialog that explains the field.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
* Mouse listener cklass to capture mouse events on the label near benefits received field.
*/
class BenefitReceivedMouseListener implements MouseListener {
	//The donation panel instance
	private final DonationPanel donationPanel;
	
	/**
	* Constructor to provide instance of the donation panel.
	*/
	BenefitReceivedMouseListener(DonationPanel donationPanel) {
		// The panel is kept so that each hover event can reach its label through
		// DonationPanel.getBenefitLabel.
		this.donationPanel=donationPanel;
	}
	
	public final void mouseClicked(MouseEvent me) {
		String title="<html><body>Benefit Received</body></html>";
		title=title.replaceAll("<br>"," ");
		String message="<html><body>Enter the dollar value of any goods or services that you <br>received in connection with your donation.<br><br>For example, if you donated $75.00 to a charity and received a <br>hat worth $10.00, then you would enter $10.00.<br><br>If you did not receive any goods or services in exchange for <br>your donation, just leave this field blank.</body></html>";
		new HelpDialog(DPro.instance,true,title,message);
    }
    public final void mouseEntered(MouseEvent me) {
		// The hover text comes from AppConfig.benefitReceivedLabelHtml, while mouseExited writes
		// back a literal, so a change to the label's wording needs both updated.
		DonationPanel.getBenefitLabel(donationPanel).setText(AppConfig.benefitReceivedLabelHtml);
		DonationPanel.getBenefitLabel(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		DonationPanel.getBenefitLabel(donationPanel).repaint();
    }

    public final void mouseExited(MouseEvent me) {
		DonationPanel.getBenefitLabel(donationPanel).setText("<html><body>Benefit Received</body></html>");
		DonationPanel.getBenefitLabel(donationPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    /**
     * Press and release do nothing, because the help opens on mouseClicked.
     */
    public final void mousePressed(MouseEvent me) {}
    public final void mouseReleased(MouseEvent me) {}
}
