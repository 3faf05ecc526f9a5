import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code Form8283HelpListener} opens the help page about creating Form 8283.
 *
 */
class Form8283HelpListener implements ActionListener {

	private final Form8283Panel form;

	/**
	 * Sets the reference {@link Form8283Panel} to this listener
	 *
	 * @param form8283Panel takes the Form 8283 panel
	 */
	Form8283HelpListener(final Form8283Panel form8283Panel) {
		form = form8283Panel;
	}

	public final void actionPerformed(final ActionEvent ae) {
		String filePath = "";

		// Both header texts open the same page. For any other header no file is written and
		// filePath stays empty.
		if (Form8283Panel.getHeaderLabel(form).getText().equals("<html><body><b>Form 8283 - Noncash Charitable Contributions</b></body></html>")) {
			filePath = "file://" + DProUtility.writeHelpFile("creating_form_8283.htm");
		} else if (Form8283Panel.getHeaderLabel(form).getText().equals("<html><body><b>Multiple Form 8283s Required</b></body></html>")) {
			filePath = "file://" +DProUtility.writeHelpFile("creating_form_8283.htm");
		}
		// On Mac, spaces in the path become %20 so the file URL opens. Other platforms get the
		// path unchanged.
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
			filePath = filePath.replaceAll(" ", "%20");
		}
		BrowserLauncher.openUrl(filePath);
	}
}
