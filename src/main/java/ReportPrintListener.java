/*
 * Opens a print preview of the Reports data unless one is already open. The expense HTML, stripped
 * of its html and body tags, goes into one new text pane, and the expense table goes into a
 * second. PrintPreview.show receives these two panes, a third empty pane and the Reports frame.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

class ReportPrintListener implements ActionListener
{
    private final Reports reports;
//**********************************************************************************************
ReportPrintListener( Reports reports )
{
    this.reports = reports;
}
//**********************************************************************************************
public final void actionPerformed( ActionEvent event )
{
   // PrintPreview.isOpen stops a second preview from opening; WindowCloseHandler clears it when
   // the preview window closes.
   if (PrintPreview.isOpen) return;
   
   PrintPreview preview = new PrintPreview();
   
   JTextPane scheduleAHTMLTextPane;
   JTextPane scheduleATextPane;
   JTextPane otherTextPane;
   
        scheduleAHTMLTextPane = new JTextPane();
        scheduleATextPane = new JTextPane();
        otherTextPane = new JTextPane();
        
        // These replacements overwrite reports.expenseHtml itself, so the stripped text stays on
        // the Reports object and a later click finds no tags left to remove.
        reports.expenseHtml = reports.expenseHtml.replaceAll("<body>","");
        reports.expenseHtml = reports.expenseHtml.replaceAll("<html>","");
        reports.expenseHtml = reports.expenseHtml.replaceAll("</body>","");
        reports.expenseHtml = reports.expenseHtml.replaceAll("</html>","");
        
        scheduleAHTMLTextPane.setText(reports.expenseHtml);
        scheduleATextPane.setText(reports.expenseTable);
   
   preview.show(Reports.getFrame(reports), scheduleAHTMLTextPane, scheduleATextPane, otherTextPane);
   
   preview.setVisible(true);
   
}
//**********************************************************************************************
}
