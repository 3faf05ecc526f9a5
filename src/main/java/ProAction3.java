import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * {@code ProAction3} asks the main window to confirm closing.
 *
 */
class ProAction3 extends AbstractAction {

	private final DPro frame;

	ProAction3(final DPro localFrame, final String str) {
		super(str);
		frame = localFrame;
	}

	/**
	 * Hands the close request to the main window's confirmClose.
	 */
	public final void actionPerformed(final ActionEvent e) {
		if (frame.confirmClose()) {
		}
	}
}
