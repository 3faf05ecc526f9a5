/*
 * Validates every valuation row of the non-cash panel when a row button is pressed. It then
 * rebuilds the panel's artItems list from the complete rows and starts editing the category tree
 * at its current path. Rows before the last must have a description and a quantity. The last row
 * is checked only when some of its fields hold text. Amounts are stripped of "$" and commas,
 * checked to be numeric and nonzero with at most one decimal point and under ten million, and then
 * written back in currency format. The first failure shows an error dialog, usually focuses the
 * offending field, and stops.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;

class ValuationRowActionListener implements ActionListener {
	private final NonCashPanel nonCashPanel;
	
	ValuationRowActionListener(NonCashPanel nonCashPanel){
		this.nonCashPanel = nonCashPanel;
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		
		JButton selectedButton = (JButton) actionEvent.getSource();

		// The button name must parse as an integer, or NumberFormatException escapes before any
		// row is checked.
		Integer.parseInt(selectedButton.getName());

		// Loops over the length of the description array; the quantity, amount and method arrays
		// are indexed with the same i.
		for (int i = 0; i < NonCashPanel.getValuationDescFields(nonCashPanel).length; i++) {

			if (NonCashPanel.getValuationDescFields(nonCashPanel)[i] != null) {
				// Rows other than the last need a description; the last row is handled in the else
				// branch.
				if (NonCashPanel.getValuationDescFields(nonCashPanel)[i].getText().trim().length() == 0
						&& i != NonCashPanel.getValuationDescFields(nonCashPanel).length - 1) {
					new TitledMessageDialog(DPro.instance,true, "Error Message", "<html><body>Please enter a description.</body></html>",1); 
					NonCashPanel.getValuationDescFields(nonCashPanel)[i].requestFocusInWindow();
					return;
				} else {
					if (i == NonCashPanel.getValuationDescFields(nonCashPanel).length - 1) {
						// On the last row, an empty or placeholder description is an error only
						// when the quantity or the amount holds text.
						if ((NonCashPanel.getValuationDescFields(nonCashPanel)[i].getText().trim().length() == 0 ||
							 NonCashPanel.getValuationDescFields(nonCashPanel)[i].getText().trim().equals("[Enter Description]")) &&
							((NonCashPanel.getQuantityArtFields(nonCashPanel)[i].getText().trim().length() > 0) ||
							 (NonCashPanel.getValuationAmountFields(nonCashPanel)[i].getText().trim().length() > 0))){
							new TitledMessageDialog(DPro.instance,true, "Error Message", "<html><body>Please enter a description.</body></html>",1); 
							NonCashPanel.getValuationDescFields(nonCashPanel)[i].requestFocusInWindow();
							return;
						}
					}
				}
			}

			if (NonCashPanel.getQuantityArtFields(nonCashPanel)[i] != null) {
				if (NonCashPanel.getQuantityArtFields(nonCashPanel)[i].getText().trim().length() == 0
						&& i != NonCashPanel.getValuationDescFields(nonCashPanel).length - 1) {
					new TitledMessageDialog(DPro.instance,true, "Error Message", "<html><body>Please enter the quantity of your donation.</body></html>",1); 
					NonCashPanel.getQuantityArtFields(nonCashPanel)[i].requestFocusInWindow();
					return;
				} else {
					if (i == NonCashPanel.getValuationDescFields(nonCashPanel).length - 1) {
						// The last row needs a quantity once it has a real description or an
						// amount.
						if (((NonCashPanel.getValuationDescFields(nonCashPanel)[i].getText().trim().length() > 0 &&
							  !NonCashPanel.getValuationDescFields(nonCashPanel)[i].getText().trim().equals("[Enter Description]")) ||
							 (NonCashPanel.getValuationAmountFields(nonCashPanel)[i].getText().trim().length() > 0))
								&& NonCashPanel.getQuantityArtFields(nonCashPanel)[i].getText().trim().length() == 0) {
							new TitledMessageDialog(DPro.instance,true, "Error Message", "<html><body>Please enter the quantity of your donation.</body></html>",1); 
							NonCashPanel.getQuantityArtFields(nonCashPanel)[i].requestFocusInWindow();
							return;
						}
					}
				}
			}

			if (NonCashPanel.getValuationAmountFields(nonCashPanel)[i] != null) {
				// Strips "$" and commas, so "$1,250.50" becomes "1250.50".
				String fixValue = NonCashPanel.getValuationAmountFields(nonCashPanel)[i].getText().trim().replaceAll("\\$", "");
				fixValue = fixValue.replaceAll(",", "");

				// Flags an empty amount when the row has a real description or a quantity. The
				// raw-text check lets text such as "$," fall through to the checks below.
				if (fixValue.length() == 0
						&& ((NonCashPanel.getValuationDescFields(nonCashPanel)[i].getText().trim().length() > 0 &&
						     !NonCashPanel.getValuationDescFields(nonCashPanel)[i].getText().trim().equals("[Enter Description]")) ||
						   (NonCashPanel.getQuantityArtFields(nonCashPanel)[i].getText().trim().length() > 0)) &&
						   NonCashPanel.getValuationAmountFields(nonCashPanel)[i].getText().trim().length() == 0) {
					new TitledMessageDialog(DPro.instance,true, "Error Message", "Please enter Merchandized Fair Market Value.",1);
					NonCashPanel.getValuationAmountFields(nonCashPanel)[i].requestFocusInWindow();
					return;
				}

				if (NonCashPanel.getValuationAmountFields(nonCashPanel)[i].getText().trim().length() > 0) {

					if (!DProUtility.isNumeric(fixValue)) {
						new TitledMessageDialog(DPro.instance,true, "Error Message", "<html><body>There are some incorrect characters in the <br>Donation Value field.  <br>Use only numbers in this field.</body></html>",2);
						NonCashPanel.getValuationAmountFields(nonCashPanel)[i].requestFocusInWindow();
						return;
					} else {
						// This case applies when the text, for example "$,", strips to nothing.
						if (fixValue.length() == 0) {
							new TitledMessageDialog(DPro.instance,true, "Error Message", "Please enter Merchandized Fair Market Value.",1);
							NonCashPanel.getValuationAmountFields(nonCashPanel)[i].requestFocusInWindow();
							return;
						}
						// A zero amount is accepted only when the untrimmed description is exactly
						// the placeholder.
						if (Double.parseDouble(fixValue) == 0
								&& !NonCashPanel.getValuationDescFields(nonCashPanel)[i].getText().equals("[Enter Description]")) {
							new TitledMessageDialog(DPro.instance,true, "Error Message", "Please enter Merchandized Fair Market Value.",1);
							NonCashPanel.getValuationAmountFields(nonCashPanel)[i].requestFocusInWindow();
							return;
						} else {
							int dotCount = 0;
							// Counts decimal points, so "1.2.3" fails at its second dot.
							for (int m = 0; m < fixValue.length(); m++) {
								if (fixValue.charAt(m) == '.') {
									dotCount++;
									if (dotCount > 1) {
										new TitledMessageDialog(DPro.instance,true,"Error Message", "<html><body>There are some incorrect characters in the <br>Donation Value field.  <br>Use only numbers in this field.</body></html>",2);
										return;
									}
								}
							}
							// A result of 6 from checkBelowTenMillion triggers the
							// over-ten-million message.
							if (DateUtility.checkBelowTenMillion(fixValue) == 6) {

								new TitledMessageDialog(DPro.instance,true, "Error Message", "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>",1);
								NonCashPanel.getValuationAmountFields(nonCashPanel)[i].requestFocusInWindow();
								return;
							}

							// The formatted amount is written back into the field before artItems
							// is built from it.
							fixValue = DProUtility.formatCurrency(fixValue);
							NonCashPanel.getValuationAmountFields(nonCashPanel)[i].setText(fixValue);
						}
					}
				}
			}
		}

		// artItems is rebuilt from scratch on every press that passes validation.
		nonCashPanel.artItems = new Vector<>();
		for (int i = 0; i < NonCashPanel.getValuationDescFields(nonCashPanel).length; i++) {
			// A row is kept only if its description is not the placeholder and its quantity and
			// amount are both non-empty.
			if (!NonCashPanel.getValuationDescFields(nonCashPanel)[i].getText().trim().equals("[Enter Description]") &&
				!NonCashPanel.getQuantityArtFields(nonCashPanel)[i].getText().trim().equals("") &&
			   !NonCashPanel.getValuationAmountFields(nonCashPanel)[i].getText().trim().equals("")) {
				// Each item holds the description, the quantity, the amount with "$" removed and
				// the selected valuation method, in that order.
				Vector<Object> artItem = new Vector<>();
				artItem.add(NonCashPanel.getValuationDescFields(nonCashPanel)[i].getText());
				artItem.add(NonCashPanel.getQuantityArtFields(nonCashPanel)[i].getText());
				String cashValue = NonCashPanel.getValuationAmountFields(nonCashPanel)[i].getText();
				if (cashValue.indexOf("$") != -1)
					cashValue = cashValue.replaceAll("\\$", "");
				artItem.add(cashValue);

				artItem.add(NonCashPanel.getValuationMethodCombos(nonCashPanel)[i].getSelectedItem());

				if (nonCashPanel.artItems.size() > i) {
					nonCashPanel.artItems.remove(i);
				}
				nonCashPanel.artItems.add(artItem);
			}
		}

		// start editing the selected tree path
		nonCashPanel.categoryTree.expandPath(NonCashPanel.getCurrentPath(nonCashPanel));
		// A new CategoryTreeCellEditor is installed before editing starts at the current path.
		nonCashPanel.categoryTree.setCellEditor(new CategoryTreeCellEditor(nonCashPanel.categoryTree,
				(DefaultTreeCellRenderer) nonCashPanel.cellRenderer, NonCashPanel.instance));
		((BasicTreeUI) nonCashPanel.categoryTree.getUI()).startEditingAtPath(nonCashPanel.categoryTree,
				NonCashPanel.getCurrentPath(nonCashPanel));
		// Scrolls only when isValidPath confirms that the current path exists in the tree's model.
		if (NonCashPanel.isValidPath(nonCashPanel.categoryTree.getModel(), NonCashPanel.getCurrentPath(nonCashPanel))) {
			nonCashPanel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(nonCashPanel));
		}
		NonCashPanel.contentPanel.repaint();
		DPro.mainPanel.repaint();
		// Focus returns to the description field of the last row.
		NonCashPanel.getValuationDescFields(nonCashPanel)[NonCashPanel.getValuationDescFields(nonCashPanel).length - 1].requestFocusInWindow();
	}
	
}
