import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

/**
* Mouse listener class to capture the mouse events on the Export to TaxCut button
* Used to implement a "hot" button mechanism
*/
class ExportButtonMouseListener implements MouseListener {
	//The reference to the ExportToTaxCut instance
	private final ExportToTaxCut exportToTaxCut;
	
	/**
	* Constructor to provide reference to the ExportToTaxCut instance
	*/
	ExportButtonMouseListener(ExportToTaxCut exportToTaxCut) {
		this.exportToTaxCut=exportToTaxCut;
	}

	/**
	 * Hovering shows the over icon and a hand cursor; mouseExited restores the idle icon and the
	 * default cursor.
	 */
	public final void mouseEntered(MouseEvent me) {
		((JButton)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));	
		((JButton)me.getSource()).setIcon(AppConfig.saveOverIcon);
    }
	public final void mouseExited(MouseEvent me) {
		((JButton)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		((JButton)me.getSource()).setIcon(AppConfig.saveIdleIcon);
    }
    /**
     * Press shows the over icon and release shows the idle one. mouseClicked fires after release,
     * so a completed click leaves the over icon until the pointer exits.
     */
    public final void mousePressed(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.saveOverIcon);
    }
    public final void mouseReleased(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.saveIdleIcon);
    }
    public final void mouseClicked(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.saveOverIcon);
    }
}
