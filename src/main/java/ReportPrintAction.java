/*
 * Opens a print preview for the report whose button was clicked, unless a preview is already open.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextPane;

class ReportPrintAction implements ActionListener {
    private final Reports reports;

    ReportPrintAction(Reports reports) {
        super();
        this.reports = reports;
    }

    public final void actionPerformed(ActionEvent ae) {

        //Disable print for all
        if (PrintPreview.isOpen) {
            return;
        }

        final String action = ((JButton) ae.getSource()).getActionCommand();
        // The button's action command keys charityEntries; element 0 of the vector holds the
        // display HTML and element 1 the print HTML.
        final Vector value = (Vector) reports.charityEntries.get(action);
        String showHTML = value.get(0).toString();
        String printHTML = value.get(1).toString();
        // The logo row is inserted before the first "<tr>"; with no "<tr>" the index is -1 and
        // substring throws.
        int plIndex = showHTML.indexOf("<tr>");
        final String logo = showHTML.substring(0, plIndex) + AppConfig.logoRowHtml + "<tr><td >&nbsp;</td></tr>" + showHTML.substring(plIndex);
        // The preview pane gets the display text with its html and body tags removed, pane3 gets
        // the print HTML as is, and pane2 stays empty.
        String previewHTML = logo.replaceAll("<html>", "").replaceAll("<body>", "").replaceAll("</body>", "").replaceAll("</html>", "");

        PrintPreview lib = new PrintPreview();
        JTextPane pane = new JTextPane();
        JTextPane pane2 = new JTextPane();
        JTextPane pane3 = new JTextPane();
        pane.setText(previewHTML);
        pane3.setText(printHTML);
        lib.show(Reports.getFrame(reports), pane, pane3, pane2);
        lib.setVisible(true);
    }


}
