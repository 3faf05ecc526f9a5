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
   // Only one preview at a time; WindowCloseHandler clears this flag when the preview closes.
   if (PrintPreview.isOpen) return;
   
   PrintPreview preview = new PrintPreview();
   
   JTextPane scheduleAHTMLTextPane;
   JTextPane scheduleATextPane;
   JTextPane otherTextPane;
   
        scheduleAHTMLTextPane = new JTextPane();
        scheduleATextPane = new JTextPane();
        otherTextPane = new JTextPane();
        
        // The stored field itself is overwritten, so later reads see the stripped text. Only the
        // exact lowercase tags are removed.
        reports.scheduleAHTML = reports.scheduleAHTML.replaceAll("<body>","");
        reports.scheduleAHTML = reports.scheduleAHTML.replaceAll("<html>","");
        reports.scheduleAHTML = reports.scheduleAHTML.replaceAll("</body>","");
        reports.scheduleAHTML = reports.scheduleAHTML.replaceAll("</html>","");
        
        scheduleAHTMLTextPane.setText(reports.scheduleAHTML);
        scheduleATextPane.setText(reports.scheduleA);
   
   // otherTextPane is passed without any text.
   preview.loadReport(Reports.getFrame(reports), scheduleAHTMLTextPane, scheduleATextPane, otherTextPane);
   
   preview.showPreview(true);
   
}
//**********************************************************************************************
}
