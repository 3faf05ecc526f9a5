import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectTabAction extends AbstractAction {
	private final DeductionProWindow window;
	
	SelectTabAction(DeductionProWindow window, String s)
	  {
		super(s);
		this.window = window;
	  }

	  public final void actionPerformed(ActionEvent actionevent)
	  {
		// Index 2 is selected on both the window's tabbedPane and TabNavigationPanel.tabs so the
		// two stay in step.
		DeductionProWindow.instance.tabbedPane.setSelectedIndex(2);
		// Called for its effect before TabNavigationPanel.tabs is used; the result is discarded.
		TabNavigationPanel.getInstance(DeductionProWindow.instance, DeductionProWindow.instance.tabbedPane, DeductionProWindow.mainPanel);
	    TabNavigationPanel.tabs.setSelectedIndex(2);
	    window.repaint();
	  }
}
