/*
 * Gives a JButton a raised bevel border while the pointer is over it, and a 2-pixel empty border
 * on each side once it leaves. Press, release and click events do nothing, and every event source
 * is cast to JButton.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

class BevelHoverListener implements MouseListener {

	private final PrintPreview printPreview;

	BevelHoverListener(final PrintPreview printPreview) {
		this.printPreview = printPreview;
	}

	public final void mousePressed(final MouseEvent me) {
	}

	public final void mouseReleased(final MouseEvent me) {
	}

	public final void mouseEntered(final MouseEvent me) {
		((JButton) me.getSource()).setBorder(BorderFactory.createRaisedBevelBorder());
	}

	public final void mouseExited(final MouseEvent me) {
		((JButton) me.getSource()).setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}

	public final void mouseClicked(final MouseEvent me) {
	}
}
