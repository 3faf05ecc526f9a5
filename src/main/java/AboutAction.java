import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
* Used to open the About DeductionPro window.
*/

class AboutAction extends AbstractAction {
	/**
	* Reference to the main DeductionPro window.
	*/
	private final DPro app;

	/**
	* Stores the constructor parameter in a member variable.
	*/
	AboutAction(DPro theApplet, String actionName) {
		super(actionName);
		app=theApplet;
	}

	/**
	* Creates a new About dialog box when the "About DeductionPro" menu option is clicked.
	*/
	public final void actionPerformed(ActionEvent ae) {
		// Each selection builds a new modal About dialog owned by DPro.instance.
		new MessageDialog(DPro.instance,true,"About DeductionPro");
	}
}
