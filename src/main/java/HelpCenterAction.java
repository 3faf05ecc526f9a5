import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HelpCenterAction extends AbstractAction{
	private final DPro dw;
	HelpCenterAction(DPro dw, String name) {
		super(name);
		this.dw = dw;
	}
	public final void actionPerformed(ActionEvent e) {
		try{
			String filePath = DProUtility.writeHelpFile("home_intro.htm");
			String fileURL = "file://" + filePath;
			String os = System.getProperty("os.name");
			// When the OS name contains "mac", spaces in the URL become %20.
			if (os.toLowerCase().lastIndexOf("mac") != -1) {
				fileURL = fileURL.replaceAll(" ","%20");
			}
			BrowserLauncher.openUrl(fileURL);
		}catch (Exception e1) {
			DPro.logger.info("Exception while opening Help Center");
		}
	}
}
