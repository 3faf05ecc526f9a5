import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Help > How to Use: opens the help page's introduction in the browser.
 */
class HomeIntroAction extends AbstractAction {
	private final DPro dw;

	HomeIntroAction(DPro dw, String name) {
		super(name);
		this.dw = dw;
	}

	public final void actionPerformed(ActionEvent e) {
		String fileURL = "file://" + DProUtility.writeHelpFile("home_intro.htm");
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
			fileURL = fileURL.replaceAll(" ", "%20");
		}
		BrowserLauncher.openUrl(fileURL);
	}
}
