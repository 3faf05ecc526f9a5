/*
 * Checks the stock rows of a NonCashPanel and copies them into its stockItems. The first pass
 * walks the rows in order. It stops at the first faulty row, shows an error dialog and puts focus
 * on the bad field. Each row that passes has its value rewritten as currency. Only when every row
 * passes does the second pass replace stockItems and restart tree editing on the panel's current
 * path.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Add button of the stocks grid. Validates every row, then rebuilds stockItems from the complete
 * rows and reopens editing on the selected category, like ValuationRowActionListener does for art.
 * The last row is the blank entry row and is checked only once something in it is filled.
 */
class ItemsSaveListener implements ActionListener {
	private final NonCashPanel nonCashPanel;

	ItemsSaveListener(NonCashPanel nonCashPanel) {
		this.nonCashPanel = nonCashPanel;
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		JTextField[] descFields = NonCashPanel.getDonationDescFields(nonCashPanel);
		JTextField[] valueFields = NonCashPanel.getDonationAmountFields(nonCashPanel);

		for (int i = 0; i < descFields.length; i++) {
			String desc = descFields[i].getText().trim();
			String value = valueFields[i].getText().trim().replaceAll("\\$", "").replaceAll(",", "");
			boolean noDesc = desc.length() == 0 || desc.equals("[Enter Description]");
			// A blank description is an error on any row but the last, and on the last row too
			// once its value is filled. For example, with three rows a blank row 0 fails, while a
			// blank row 2 with an empty value is skipped.
			if (noDesc && (i != descFields.length - 1 || value.length() > 0)) {
				new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>Please enter a description.</body></html>", 1);
				descFields[i].requestFocusInWindow();
				return;
			}
			if (noDesc) {
				continue;
			}
			// Empty text or a numeric zero such as 0.00 counts as missing. Non-numeric text is
			// left to the next check, since the isNumeric guard keeps it away from parseDouble.
			if (value.length() == 0 || (DProUtility.isNumeric(value) && Double.parseDouble(value) == 0)) {
				new TitledMessageDialog(DPro.instance, true, "Error Message", "Please enter Merchandized Fair Market Value.", 1);
				valueFields[i].requestFocusInWindow();
				return;
			}
			if (!DProUtility.isNumeric(value)) {
				new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>There are some incorrect characters in the <br>Donation Value field.  <br>Use only numbers in this field.</body></html>", 2);
				valueFields[i].requestFocusInWindow();
				return;
			}
			// The limit is strictly greater than, so 10000000 passes and 10000000.01 is rejected.
			if (DateUtility.checkBelowTenMillion(value) == 6) {
				new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", 1);
				valueFields[i].requestFocusInWindow();
				return;
			}
			// The second pass reads this rewritten text, so each stored value is the
			// formatCurrency output with any $ removed.
			valueFields[i].setText(DProUtility.formatCurrency(value));
		}

		// Element order is description, value without "$", publicly traded.
		nonCashPanel.stockItems = new Vector();
		// Every other row passed the first pass, so the only row skipped here is the blank last
		// entry row.
		for (int i = 0; i < descFields.length; i++) {
			String desc = descFields[i].getText().trim();
			if (desc.length() == 0 || desc.equals("[Enter Description]") || valueFields[i].getText().trim().length() == 0) {
				continue;
			}
			Vector stockItem = new Vector();
			stockItem.add(descFields[i].getText());
			stockItem.add(valueFields[i].getText().replaceAll("\\$", ""));
			// The combo is read at the same index as the text fields, so the combo array must be
			// at least as long as the row arrays.
			stockItem.add(NonCashPanel.getDonationYesNoCombos(nonCashPanel)[i].getSelectedItem());
			nonCashPanel.stockItems.add(stockItem);
		}

		// start editing the selected tree path
		nonCashPanel.categoryTree.expandPath(NonCashPanel.getCurrentPath(nonCashPanel));
		nonCashPanel.categoryTree.setCellEditor(new CategoryTreeCellEditor(nonCashPanel.categoryTree,
				(DefaultTreeCellRenderer) nonCashPanel.cellRenderer, NonCashPanel.instance));
		((BasicTreeUI) nonCashPanel.categoryTree.getUI()).startEditingAtPath(nonCashPanel.categoryTree,
				NonCashPanel.getCurrentPath(nonCashPanel));
		if (NonCashPanel.isValidPath(nonCashPanel.categoryTree.getModel(), NonCashPanel.getCurrentPath(nonCashPanel))) {
			nonCashPanel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(nonCashPanel));
		}
		NonCashPanel.contentPanel.repaint();
		DPro.mainPanel.repaint();
		// Focus returns to the last row, the blank entry row, ready for the next stock.
		NonCashPanel.getDonationDescFields(nonCashPanel)[NonCashPanel.getDonationDescFields(nonCashPanel).length - 1].requestFocusInWindow();
	}
}
