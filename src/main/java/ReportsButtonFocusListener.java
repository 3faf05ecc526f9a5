import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/**
 * In the Reports Tab if one of the button get focus then this listener would change the icon image.
 * @see Reports
 *
 */
class ReportsButtonFocusListener implements FocusListener {
	ReportsButtonFocusListener(Reports panel) {
		currentPanel = panel;
	}

	/**
	 * Keyboard focus shows the same save over icon as hover, whatever icon the button had. The
	 * source must be a JButton.
	 */
	public final void focusGained(FocusEvent l) {
		JButton source = (JButton) l.getSource();
		source.setIcon(AppConfig.saveOverIcon);

	}

	public final void focusLost(FocusEvent l) {
		JButton source = (JButton) l.getSource();
		source.setIcon(AppConfig.saveIdleIcon);

	}

	private final Reports currentPanel;
}
