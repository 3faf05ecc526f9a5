/*
 * Selects main tab 2 and calls TabNavigationPanel.getInstance before its static tabs is used. It
 * then selects inner tab 1 there and repaints the window passed in.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Tools > Printable Value Sheet: main tab 2 (tools), inner tab 1.
 */
class SwitchToReviewAction extends AbstractAction {
	private final DPro window;

	SwitchToReviewAction(DPro window, String s) {
		super(s);
		this.window = window;
	}

	public final void actionPerformed(ActionEvent e) {
		DPro.instance.tabbedPane.setSelectedIndex(2);
		TabNavigationPanel.getInstance(DPro.instance, DPro.instance.tabbedPane, DPro.mainPanel);
		TabNavigationPanel.tabs.setSelectedIndex(1);
		window.repaint();
	}
}
