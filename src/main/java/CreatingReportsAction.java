import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the help page on creating reports.
 */
class CreatingReportsAction
    implements ActionListener
{
    private final Reports reports;

    CreatingReportsAction(Reports reports)
    {
        this.reports = reports;
    }

    public final void actionPerformed(ActionEvent e)
    {
        String url = "file://";
        url = (new StringBuilder()).append(url).append(DProUtility.writeHelpFile("creating_reports.htm")).toString();
        // On macOS spaces become %20, which BrowserLauncher.openUrl decodes again before building
        // the URI.
        if(System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1)
            url = url.replaceAll(" ", "%20");
        BrowserLauncher.openUrl(url);
    }
}
