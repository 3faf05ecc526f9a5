/*
 * Jumps the main DPro window to the reports view. It selects main tab 3, gets the ReviewAndFinish
 * instance and selects its tab 2. It then gets the Reports instance, shows Schedule A and picks
 * entry 3 of the report combo box. Last, it repaints the tabbed pane, the main panel and the
 * window.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReviewAndFinishAction extends AbstractAction
{
    private final DPro window;
 //**********************************************************************************************
ReviewAndFinishAction( DPro window, String title )
{
    super(title);
    this.window = window;
}
 //**********************************************************************************************
public final void actionPerformed( ActionEvent event ) 
{
    window.tabbedPane.setSelectedIndex(3);
    ReviewAndFinish.getInstance(DPro.instance, DPro.instance.tabbedPane, DPro.mainPanel);
    ReviewAndFinish.tabs.setSelectedIndex(2);
    Reports reports = Reports.getInstance(DPro.instance, DPro.instance.tabbedPane, DPro.mainPanel);
    reports.showScheduleA();
    reports.reportCombo.setSelectedIndex(3);
    window.tabbedPane.repaint();
    window.mainPanel.repaint();
    window.repaint();
}
 //**********************************************************************************************
}
