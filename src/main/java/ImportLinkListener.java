import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Makes the "Learn more." label beside the import option a link to the importing help page.
 */
class ImportLinkListener implements MouseListener
{
	private final DProAccountSetup setup;

	ImportLinkListener(DProAccountSetup setup)
	{
		this.setup = setup;
	}

	public final void mouseClicked(MouseEvent event)
	{
		String filepath = "file://" + DProUtility.writeHelpFile("importing_data.htm");
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
			filepath = filepath.replaceAll(" ", "%20");
		}
		BrowserLauncher.openUrl(filepath);
	}

	public final void mouseEntered(MouseEvent event)
	{
		setup.learnMoreLabel.setText(AppConfig.learnMoreHtml);
		setup.learnMoreLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public final void mouseExited(MouseEvent event)
	{
		// The label's text as DProAccountSetup sets it.
		setup.learnMoreLabel.setText("<html><body>Learn more.</body></html>");
		setup.learnMoreLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final void mousePressed(MouseEvent event)
	{
	}

	public final void mouseReleased(MouseEvent event)
	{
	}
}
