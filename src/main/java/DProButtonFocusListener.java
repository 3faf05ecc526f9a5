/*
 * Switches whichever button gains keyboard focus to the summary hover icon and back to the plain
 * summary icon when focus leaves, so one instance can serve several buttons.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class DProButtonFocusListener implements FocusListener {
	DProButtonFocusListener(DPro pan) {

		this.currentPanel = pan;
	}

	public final void focusGained(FocusEvent l) {
		JButton source = (JButton) l.getSource();
		source.setIcon(DPro.summaryHoverIcon);
	}

	public final void focusLost(FocusEvent l) {
		JButton source = (JButton) l.getSource();
		source.setIcon(DPro.summaryIcon);
	}

	private final DPro currentPanel;
}
