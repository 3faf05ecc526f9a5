/*
 * Opens a print preview of the current report, one at a time. The html and body tags are stripped
 * from reports.otherHtml, which then fills one text pane while reports.otherTable fills another.
 * Both go with an empty third pane to PrintPreview.show.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

/**
* Generates and displays a print preview of a report.
*
*/
class PrintReportListener2 implements ActionListener {
private final Reports reports;
PrintReportListener2(Reports reports) {
  this.reports = reports;
}

public final void actionPerformed(ActionEvent actionevent) {
  // While PrintPreview.isOpen is set, a further click returns before anything is built.
  if (PrintPreview.isOpen) {
    return;
  }
  PrintPreview printPreview = new PrintPreview();
  JTextPane leftHtml = new JTextPane();
  JTextPane rightHtml = new JTextPane();
  JTextPane bottomHtml = new JTextPane();
  // The stripping writes back to reports.otherHtml, so the report text itself loses its tags.
  // Running it again is harmless because the tags are already gone.
  reports.otherHtml = reports.otherHtml.replaceAll("<html>", "");
  reports.otherHtml = reports.otherHtml.replaceAll("<body>", "");
  reports.otherHtml = reports.otherHtml.replaceAll("</body>", "");
  reports.otherHtml = reports.otherHtml.replaceAll("</html>", "");
  leftHtml.setText(reports.otherHtml);
  rightHtml.setText(reports.otherTable);
  printPreview.show(Reports.getFrame(reports), leftHtml, rightHtml, bottomHtml);
  printPreview.setVisible(true);
}
}
