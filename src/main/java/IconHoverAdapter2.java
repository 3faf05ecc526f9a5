/*
 * Gives the back button of the Form 8283 screen hover and press feedback by swapping the event
 * source among its idle, over and down icons.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
* Handles hover events on the back icon in the form 8283 screen.
*/
class IconHoverAdapter2 extends MouseAdapter {
	
	//Reference to the form 8283 instance
	private final Form8283Panel form;
	
	IconHoverAdapter2(Form8283Panel form) {
		this.form=form;
	}
	
	public final void mouseEntered(MouseEvent me) {
		((JButton)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		((JButton)me.getSource()).setIcon(AppConfig.backOverIcon);
    }
    public final void mouseExited(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.backIdleIcon);
    }
    public final void mousePressed(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.backDownIcon);
    }
    /**
     * The cursor goes back to default here on release, not in mouseExited, which only restores the
     * idle icon.
     */
    public final void mouseReleased(MouseEvent me) {
		((JButton)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		((JButton)me.getSource()).setIcon(AppConfig.backIdleIcon);
    }
	/**
	 * mouseClicked follows release, so after a full click the down icon stays until the pointer
	 * leaves.
	 */
	public final void mouseClicked(MouseEvent me) {
		((JButton)me.getSource()).setIcon(AppConfig.backDownIcon);
    }
}
