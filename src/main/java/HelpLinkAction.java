import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Help > Technical Support: opens the help page's technical support topic in the browser.
 */
class HelpLinkAction extends AbstractAction {
	private final DPro dw;

	HelpLinkAction(DPro dw, String name) {
		super(name);
		this.dw = dw;
	}

	public final void actionPerformed(ActionEvent e) {
		String fileURL = "file://" + DProUtility.writeHelpFile("technical_support.htm");
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
			fileURL = fileURL.replaceAll(" ", "%20");
		}
		BrowserLauncher.openUrl(fileURL);
	}
}
