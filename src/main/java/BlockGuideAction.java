import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
* Opens the Block Guide to Giving help page in the browser.
*/
class BlockGuideAction extends AbstractAction {
	/**
	* Reference to the main DeductionPro window.
	*/
	private final DPro program;
	
	/**
	* Constructor takes reference to the main DeductionPro window.
	* @param program Main window.
	*/
	BlockGuideAction(DPro program, String actionName) {
		super(actionName);
		this.program=program;
	}

	public final void actionPerformed(ActionEvent ae) {

		String url = "file://";
		url+=DProUtility.writeHelpFile("block_guide_to_giving.htm");
		// Only when os.name contains "mac" in any case are spaces in the URL escaped as %20.
		if(System.getProperty("os.name").toLowerCase().lastIndexOf("mac")!=-1) {
			url=url.replaceAll(" ","%20");
		}
		BrowserLauncher.openUrl(url);
	}
}
