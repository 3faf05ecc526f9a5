import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code HelpActionHandler} opens the help page about the quick value check.
 *
 */
class HelpActionHandler implements ActionListener {

	private final ValueCheck valueCheck;

	/**
	 * Sets the reference {@link ValueCheck} to this listener
	 *
	 * @param valuationCheck takes the value check panel
	 */
	HelpActionHandler(final ValueCheck valuationCheck) {
		valueCheck = valuationCheck;
	}

	public final void actionPerformed(final ActionEvent ae) {
		String filePath = "file://" + DProUtility.writeHelpFile("quick_value_check.htm");
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
			filePath = filePath.replaceAll(" ", "%20");
		}
		BrowserLauncher.openUrl(filePath);
	}
}
