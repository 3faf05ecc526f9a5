/*
 * A Swing action that moves to the fourth main tab and shows the deduction summary. It makes sure
 * the ReviewAndFinish singleton exists and selects its third sub-tab. It then fills the summary
 * report, resets the report combo to its first entry, and repaints the tabbed pane, main panel and
 * main window.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReviewAction extends AbstractAction {

		private final DPro deductionPro;
		ReviewAction(DPro deductionPro, String name) {
			super(name);
			this.deductionPro = deductionPro;
		}
		public final void actionPerformed(ActionEvent e) {
			
			deductionPro.tabbedPane.setSelectedIndex(3);
			ReviewAndFinish.getInstance(DPro.instance, DPro.instance.tabbedPane, DPro.mainPanel);
			ReviewAndFinish.tabs.setSelectedIndex(2);
			Reports reports = Reports.getInstance(DPro.instance, DPro.instance.tabbedPane, DPro.mainPanel);
			reports.showDeductionSummary();
			reports.reportCombo.setSelectedIndex(0);
			deductionPro.tabbedPane.repaint();
			DPro.mainPanel.repaint();
			deductionPro.repaint();
		}
	}
