import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaxTipsActionListener
    implements ActionListener
{
    private final TaxTipsPanel panel;

    TaxTipsActionListener(TaxTipsPanel taxtipspanel)
    {
        panel = taxtipspanel;
    }

    public final void actionPerformed(ActionEvent e)
    {
        String url = "file://";
        url = (new StringBuilder()).append(url).append(DProUtility.writeHelpFile("tax_tips.htm")).toString();
        // On Mac each space in the URL becomes %20 before the browser is launched.
        if(System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1)
            url = url.replaceAll(" ", "%20");
        BrowserLauncher.openUrl(url);
    }
}
