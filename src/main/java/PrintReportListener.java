/*
 * Opens a print preview of the cash report. The preview gets a pane of the cash report's HTML with
 * its html and body tags removed, a pane of the cash table, and an empty non-cash pane.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

class PrintReportListener implements ActionListener
{
  private final Reports reports;
  PrintReportListener(Reports reports)
  {
    this.reports = reports;
  }

  public final void actionPerformed(ActionEvent e)
  {
    // While a preview is open, further clicks do nothing, so a second window is never built.
    if (PrintPreview.isOpen)
      return;

    PrintPreview previewer = new PrintPreview();
    JTextPane cashHtmlTxt = new JTextPane();
    JTextPane cashTableHtmlTxt = new JTextPane();
    JTextPane noncashHtmlTxt = new JTextPane();
    // The stripped text is written back into reports.cashHtml, so later clicks see tags already
    // gone. Repeating the stripping changes nothing.
    reports.cashHtml = reports.cashHtml.replaceAll("<body>", "");
    reports.cashHtml = reports.cashHtml.replaceAll("<html>", "");
    reports.cashHtml = reports.cashHtml.replaceAll("</body>", "");
    reports.cashHtml = reports.cashHtml.replaceAll("</html>", "");
    cashHtmlTxt.setText(reports.cashHtml);
    cashTableHtmlTxt.setText(reports.cashTable);

    // show receives the three panes before setVisible, so the content is in place when the preview
    // appears.
    previewer.show(Reports.getFrame(reports),
                    cashHtmlTxt, cashTableHtmlTxt, noncashHtmlTxt);
    previewer.setVisible(true);
  }
}
