import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

class ReportPrintAction2 implements ActionListener {
    ReportPrintAction2(Reports reports) {
	this.reports = reports;
    }

    /**
     * Only one preview may be open at a time, so this returns early while PrintPreview.isOpen is
     * true. The footer source is passed empty.
     */
    public final void actionPerformed(ActionEvent ae) {
	if (PrintPreview.isOpen == true)
	    return;

	final PrintPreview printPreview = new PrintPreview();

	final JTextPane headerSource = new JTextPane();
	final JTextPane bodySource = new JTextPane();
	
	headerSource.setText(reports.noncashHeader);
	bodySource.setText(reports.noncashRows);

	final JTextPane footerSource = new JTextPane();
	printPreview.show(Reports.getFrame(reports), headerSource, bodySource, footerSource);

	printPreview.setVisible(true);
    }
    private final Reports reports;
}
