/*
 * Named action that selects tab 2 of the main tabbed pane, calls TabNavigationPanel.getInstance
 * with the main window, pane and panel, selects the first of its tabs, and repaints the affected
 * components.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenTaxTipsAction extends AbstractAction {
    private final DPro window;

    OpenTaxTipsAction(DPro dp, String option) {        
        super(option);
        this.window = dp;
    }

    public final void actionPerformed(ActionEvent e) {
       
        DPro.instance.tabbedPane.setSelectedIndex(2);
        TabNavigationPanel.getInstance(DPro.instance, DPro.instance.tabbedPane, DPro.mainPanel);
        TabNavigationPanel.tabs.setSelectedIndex(0);
        window.tabbedPane.repaint();
        DPro.mainPanel.repaint();

        window.repaint();
    }
}
