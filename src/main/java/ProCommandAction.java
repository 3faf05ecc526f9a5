import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * {@code ProCommandAction} calls <code>openAccount()</code> on the main window.
 *
 */
class ProCommandAction extends AbstractAction {

	private final DPro frame;

	ProCommandAction(final DPro localFrame, final String str) {
		super(str);
		frame = localFrame;
	}

	/**
	 * Hands the action to openAccount on the main window. The event is not used.
	 */
	public final void actionPerformed(final ActionEvent e) {
		frame.openAccount();
	}
}
