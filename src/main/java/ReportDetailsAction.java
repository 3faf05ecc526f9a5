import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextPane;

/* Listener to display the selected report */
class ReportDetailsAction implements ActionListener {
    /* Handle to the parent form */
    private final Reports reports;

    /* Constructor that keeps a handle to the parent form */
    ReportDetailsAction(Reports reports) {
        this.reports = reports;
    }

    /* Open a print preview of the selected entry */
    @SuppressWarnings("unchecked")
    public final void actionPerformed(ActionEvent event) {
        /* Do nothing while the preview is busy */
        if (PrintPreview.isOpen) {
            // The click is dropped, not queued, while a preview is busy.
            return;
        }
        /* Get the key to the entry based on the selected button */
        final String key = ((JButton)event.getSource()).getActionCommand();

        /* Load up the detailed row and summary html strings from the selected
         * entry */
        final Vector<String> details = ((Vector<String>)reports.nonCashEntries.get(key));
        // The entry must be a vector of at least two strings: detail HTML at 0, summary HTML at 1.
        String detailHTML = details.get(0);
        final String summaryHTML = details.get(1);

        /* Insert the extra row and a blank spacer row before the first table row */
        final int index = detailHTML.indexOf("<tr>");
        // The detail HTML must contain "<tr>". Otherwise index is -1 and substring throws.
        final StringBuffer detailBuffer = new StringBuffer();
        detailBuffer.append(detailHTML.substring(0, index));
        detailBuffer.append(AppConfig.logoRowHtml);
        detailBuffer.append("<tr><td >&nbsp;</td></tr>");
        detailBuffer.append(detailHTML.substring(index));
        // The result is the text before the first row, the logo row, a blank spacer row, then the
        // original rows.
        detailHTML = detailBuffer.toString();

        /* Instantiate a print preview window and build the pane areas for the
         * header and detail */
        final PrintPreview printDialog = new PrintPreview();
        final JTextPane headerPane = new JTextPane();
        final JTextPane detailPane = new JTextPane();
        final JTextPane summaryPane = new JTextPane();

        /* Put the HTML in the header and detail panes */
        headerPane.setText(detailHTML);
        detailPane.setText(summaryHTML);

        /* Pass the panes to the preview dialog */
        printDialog.show(Reports.getFrame(reports), headerPane, detailPane, summaryPane);

        /* Make dialog visible */
        printDialog.setVisible(true);
    }
}
/* end class */
