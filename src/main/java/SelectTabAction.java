/*
 * Switches the main window to the tab at index 2, selecting it in both DPro.instance.tabbedPane
 * and TabNavigationPanel.tabs, and then repaints.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectTabAction extends AbstractAction {
	private final DPro window;
	
	SelectTabAction(DPro window, String s)
	  {
		super(s);
		this.window = window;
	  }

	  public final void actionPerformed(ActionEvent actionevent)
	  {
		DPro.instance.tabbedPane.setSelectedIndex(2);
		// getInstance is called before TabNavigationPanel.tabs is read, and its return value is
		// not kept.
		TabNavigationPanel.getInstance(DPro.instance, DPro.instance.tabbedPane, DPro.mainPanel);
	    TabNavigationPanel.tabs.setSelectedIndex(2);
	    window.repaint();
	  }
}
