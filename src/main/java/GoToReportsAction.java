/*
 * Action that jumps to the reports view. It selects the window's fourth tab and makes sure the
 * ReviewAndFinish instance exists before switching its static tabs to the third page. It then
 * rebuilds the Reports singleton, selects its third report, and repaints the tab pane, main panel
 * and window.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

class GoToReportsAction extends AbstractAction
{
    private final DPro window;
    
    GoToReportsAction(DPro window, String name)
    {
        super(name);
        this.window = window;
    }
    
    public final void actionPerformed(ActionEvent ae)
    {
        window.tabbedPane.setSelectedIndex(3);
        
        ReviewAndFinish.getInstance(DPro.instance, DPro.instance.tabbedPane, DPro.instance.mainPanel);

        // ReviewAndFinish.getInstance is called first, so this static field is touched only after
        // an instance has been obtained.
        ReviewAndFinish.tabs.setSelectedIndex(2);
        
        Reports reports = Reports.getInstance(DPro.instance, DPro.instance.tabbedPane, DPro.instance.mainPanel);
            
        reports.rebuild();
        
        // The report is chosen after rebuild, so the selection applies to the rebuilt combo
        // contents.
        reports.reportCombo.setSelectedIndex(2);
        
        window.tabbedPane.repaint();
        
        DPro.instance.mainPanel.repaint();
        
        window.repaint();
    }
}
