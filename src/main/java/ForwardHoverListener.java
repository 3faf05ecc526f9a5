import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
* Listener class that listens to hover events on a button
* to implement a "hot" button like interface.
*/
class ForwardHoverListener implements MouseListener {
	private final PrintPreview printPreview;
	
	//Constructor to provide reference to PrintPreview instance.
	ForwardHoverListener(PrintPreview printPreview) {
		this.printPreview=printPreview;
	}
	
	/**
	 * Only enabled buttons get the raised bevel, so disabled buttons show no hover effect.
	 */
	public final void mouseEntered(MouseEvent me) {
		if(((JButton)me.getSource()).isEnabled()) {
			((JButton)me.getSource()).setBorder(BorderFactory.createRaisedBevelBorder());
		}
    }

    /**
     * Every exit, enabled or not, resets to an empty 2-pixel border on each side.
     */
    public final void mouseExited(MouseEvent me) {
		((JButton)me.getSource()).setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
    }
    public final void mousePressed(MouseEvent me) {}
    public final void mouseReleased(MouseEvent me) {}
	public final void mouseClicked(MouseEvent me) {}
}
