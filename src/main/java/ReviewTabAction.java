/*
 * Takes the user straight to the itemized report by selecting index 3 of the main tabbed pane,
 * index 2 of the review tabs and index 1 of the report combo, then repainting.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

/** 
 * Switches to the review and finish tab and selects its reports view
 */
class ReviewTabAction extends AbstractAction {
	
	private final DPro deductionPro;

	ReviewTabAction(DPro dpw, String s) {
		super(s);
		deductionPro = dpw;
	}

	public final void actionPerformed(ActionEvent e) {
        deductionPro.tabbedPane.setSelectedIndex(3);
        // Called before the static tabs field is read on the next line.
        ReviewAndFinish.getInstance(DPro.instance, DPro.instance.tabbedPane, DPro.mainPanel);
        ReviewAndFinish.tabs.setSelectedIndex(2);
        Reports report = Reports.getInstance(DPro.instance, DPro.instance.tabbedPane, DPro.mainPanel);
        report.showItemizedReport();
        report.reportCombo.setSelectedIndex(1);
        deductionPro.tabbedPane.repaint();
        DPro.mainPanel.repaint();
        deductionPro.repaint();
	}

}
