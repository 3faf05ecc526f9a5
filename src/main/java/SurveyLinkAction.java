import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SurveyLinkAction extends AbstractAction {
    private final DPro parent;

    SurveyLinkAction(DPro parent, String text) {
        super(text);

        this.parent = parent;
    }

    public final void actionPerformed(ActionEvent e) {
        String link = "";
        String os = System.getProperty("os.name").toLowerCase();
        link = "file://" +
                DProUtility.writeHelpFile("http://www.vendor.example/deductionpro2006/survey4.html");
        // Spaces in the path become %20 only when os.name contains "mac"; on other systems the
        // link keeps them.
        if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
            link = link.replaceAll(" ", "%20");
        }
        BrowserLauncher.openUrl(link);
    }
}
