/*
 * Opens the printable value sheet help page in the browser, through a file URL built from the path
 * that DProUtility.writeHelpFile returns.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the help page on the printable value sheet.
 */
class PrintableValueSheetAction
    implements ActionListener
{
    private final PrintSheetPanel panel;

    PrintableValueSheetAction(PrintSheetPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e)
    {
        String url = "file://";
        url = (new StringBuilder()).append(url).append(DProUtility.writeHelpFile("printable_value_sheet.htm")).toString();
        // Spaces become %20 only when the lowercased os.name contains "mac"; other systems get the
        // URL with its spaces as they are.
        if(System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1)
            url = url.replaceAll(" ", "%20");
        BrowserLauncher.openUrl(url);
    }
}
