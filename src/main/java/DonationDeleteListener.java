/*
 * Handles a row's delete button in NonCashPanel. Once the user confirms, every description and
 * amount row is validated. The first bad row shows an error dialog, gets focus and stops the
 * handler with nothing deleted. Otherwise nonCashPanel.stockItems is rebuilt from the rows with
 * content, leaving out the clicked row, and the category tree is re-laid out and put back into
 * editing at the current path.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;

class DonationDeleteListener implements ActionListener {
	private final NonCashPanel nonCashPanel;
	
	DonationDeleteListener(NonCashPanel panel) {
		nonCashPanel = panel;
	}

	public final void actionPerformed(ActionEvent actionevent)
	  {
	    	  ConfirmDialog2 noncashdonation_insertAttrib_confirmDialog= new ConfirmDialog2(DPro.instance, true, "Error Message", "<html><body>Are you sure you want to delete the current donation?<br>If mileages were added to the donation, <br>the associated mileage deduction entry from <br>the Expenses & Mileage tab would also <br>be deleted.</body></html>", 2);
	      	  
	      	  // The answer is compared to YES without regard to case, and any other answer leaves
	      	  // everything unchanged.
	      	  if(noncashdonation_insertAttrib_confirmDialog.getAnswer().equalsIgnoreCase("YES"))
	      	  {
	    		  
	      		// The button's name carries its row index. A name that is not an integer throws
	      		// NumberFormatException before any validation runs.
	      		int rowIndex = Integer.parseInt(((JButton)actionevent.getSource()).getName());
	      		for(int i = 0; i < NonCashPanel.getDonationDescFields(nonCashPanel).length; i++)
	      		{
	      			if(NonCashPanel.getDonationDescFields(nonCashPanel)[i] != null)
	      			{
		      			// Every row except the last must have non-blank description text. The last
		      			// row is exempt here and is checked by the next condition instead.
		      			if(NonCashPanel.getDonationDescFields(nonCashPanel)[i].getText().trim().length() == 0 && i != NonCashPanel.getDonationDescFields(nonCashPanel).length - 1)
		      			{
		      				new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>Please enter a description.</body></html>", 1);
		      				NonCashPanel.getDonationDescFields(nonCashPanel)[i].requestFocusInWindow();
		      				return;
		      			}
		      			// The last row needs a real description only when an amount is filled in.
		      			// A blank or [Enter Description] description is rejected unless the amount
		      			// is empty, 0.00 or $0.00.
		      			if(i == NonCashPanel.getDonationDescFields(nonCashPanel).length - 1 && (NonCashPanel.getDonationDescFields(nonCashPanel)[i].getText().trim().length() == 0 || NonCashPanel.getDonationDescFields(nonCashPanel)[i].getText().trim().equals("[Enter Description]")) && !NonCashPanel.getDonationAmountFields(nonCashPanel)[i].getText().trim().equals("") && !NonCashPanel.getDonationAmountFields(nonCashPanel)[i].getText().trim().equals("0.00") && !NonCashPanel.getDonationAmountFields(nonCashPanel)[i].getText().trim().equals("$0.00"))
		      			{
		      				new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>Please enter a description.</body></html>", 1);
		      				NonCashPanel.getDonationDescFields(nonCashPanel)[i].requestFocusInWindow();
		      				return;
		      			}
	      			}
		      		if(NonCashPanel.getDonationAmountFields(nonCashPanel)[i] != null)
		      		{
	
		      			// Dollar signs and commas are stripped, so $1,250.50 becomes 1250.50
		      			// before the numeric checks.
		      			String amount = NonCashPanel.getDonationAmountFields(nonCashPanel)[i].getText().trim().replaceAll("\\$", "").replaceAll(",", "");
		      			// An empty amount is an error only when the row's description is real
		      			// text, neither blank nor the placeholder.
		      			if(amount.length() == 0 && !NonCashPanel.getDonationDescFields(nonCashPanel)[i].getText().trim().equals("[Enter Description]") && !NonCashPanel.getDonationDescFields(nonCashPanel)[i].getText().trim().equals(""))
		      			{
		      				new TitledMessageDialog(DPro.instance, true, "Error Message", "Please enter Merchandized Fair Market Value.", 1);
		      				NonCashPanel.getDonationAmountFields(nonCashPanel)[i].requestFocusInWindow();
		      				return;
		      			}	
		      			if(amount.length() > 0)
	      				{
		      				if(!DProUtility.isNumeric(amount))
		      				{
		      					new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>There are some incorrect characters in the <br>Donation Value field.  <br>Use only numbers in this field.</body></html>", 2);
		      					NonCashPanel.getDonationAmountFields(nonCashPanel)[i].requestFocusInWindow();
		      					return;
		      				}
		      				// A zero value is rejected unless the description is exactly the
		      				// placeholder. This comparison does not trim, so 0.00 passes on an
		      				// untouched row.
		      				if(Double.parseDouble(amount) == 0.0D && !NonCashPanel.getDonationDescFields(nonCashPanel)[i].getText().equals("[Enter Description]"))
		      				{
		      					new TitledMessageDialog(DPro.instance, true, "Error Message", "Please enter Merchandized Fair Market Value.", 1);
		      					NonCashPanel.getDonationAmountFields(nonCashPanel)[i].requestFocusInWindow();
		      					return;
		      				}
		      				// Counts decimal points, and a second one, as in 1.2.3, ends the
		      				// handler with an error. Unlike the other checks, this one does not
		      				// move focus.
		      				int dotCount = 0;
		      				for(int i2 = 0; i2 < amount.length(); i2++)
		      				{
		      					if(amount.charAt(i2) == '.')
		      					{
		      						dotCount++;
		      						if(dotCount > 1)
		      						{
		      							new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>There are some incorrect characters in the <br>Donation Value field.  <br>Use only numbers in this field.</body></html>", 2);
		      							return;
		      						}
		      					}
		      				}
		      				// A result of 6 from DateUtility.checkBelowTenMillion leads to the $10
		      				// million limit error.
		      				if(DateUtility.checkBelowTenMillion(amount) == 6)
		      				{
		      					new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", 1);
		      					NonCashPanel.getDonationAmountFields(nonCashPanel)[i].requestFocusInWindow();
		      					return;
		      				}
		      			}
		      		}
		      	}
	      		
	      		// A fresh Vector replaces the old list, so stockItems ends up holding only the
	      		// rows collected below.
	      		nonCashPanel.stockItems = new Vector();
	      		int removeAt = -1;
	      		
	      		for(int row = 0; row < NonCashPanel.getDonationDescFields(nonCashPanel).length; row++)
		      	{
		      		// Rows with a blank or placeholder description or a blank amount are left out.
		      		// rowIndex counts every row, so the clicked row's position in this filtered
		      		// list is recorded as it is added.
		      		if(NonCashPanel.getDonationDescFields(nonCashPanel)[row].getText().trim().equals("[Enter Description]") || NonCashPanel.getDonationDescFields(nonCashPanel)[row].getText().trim().equals("") || NonCashPanel.getDonationAmountFields(nonCashPanel)[row].getText().trim().equals(""))
		      			continue;
		      		// Each kept row becomes a three-element Vector of description, amount and the
		      		// selected item of the row's yes/no combo.
		      		Vector rowData = new Vector();
		      		rowData.add(NonCashPanel.getDonationDescFields(nonCashPanel)[row].getText());
		      		String amountText = NonCashPanel.getDonationAmountFields(nonCashPanel)[row].getText();
		      		// Only the dollar sign is removed here and commas stay, so $1,250.50 is stored
		      		// as 1,250.50.
		      		if(amountText.indexOf("$") != -1)
					amountText = amountText.replaceAll("\\$", "");
		      		rowData.add(amountText);
		      		rowData.add(NonCashPanel.getDonationYesNoCombos(nonCashPanel)[row].getSelectedItem());
		      		if(row == rowIndex)
		      			removeAt = nonCashPanel.stockItems.size();
		      		nonCashPanel.stockItems.add(rowData);
		      	}
	      		
	      		// If the clicked row was skipped as empty, removeAt stays -1. That row is already
	      		// absent from the list, so nothing more is removed.
	      		if(removeAt != -1)
	      			nonCashPanel.stockItems.remove(removeAt);
	      		NonCashPanel.instance.validate();
	      		nonCashPanel.categoryTree.expandPath(NonCashPanel.getCurrentPath(nonCashPanel));
	      		// A row height of 0 tells JTree to ask the renderer for each row's height. When
	      		// the height is already 0, setting it to 1 first makes the next call a real
	      		// change, so the rows are re-measured.
	      		if(nonCashPanel.categoryTree.getRowHeight() <= 0)
	      			nonCashPanel.categoryTree.setRowHeight(1);
	      		nonCashPanel.categoryTree.setRowHeight(0);
	      		// A new editor is installed and editing restarts at the current path, so that node
	      		// is shown again as an editor built after the rebuild.
	      		nonCashPanel.categoryTree.setCellEditor(new CategoryTreeCellEditor(nonCashPanel.categoryTree, (DefaultTreeCellRenderer)nonCashPanel.cellRenderer, NonCashPanel.instance));
	      		((BasicTreeUI)nonCashPanel.categoryTree.getUI()).startEditingAtPath(nonCashPanel.categoryTree, NonCashPanel.getCurrentPath(nonCashPanel));
	      		// The tree scrolls only when NonCashPanel.isValidPath confirms the current path
	      		// still exists in the tree model.
	      		if(NonCashPanel.isValidPath(nonCashPanel.categoryTree.getModel(), NonCashPanel.getCurrentPath(nonCashPanel)))
	      			nonCashPanel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(nonCashPanel));
	      		NonCashPanel.contentPanel.repaint();
	      		DPro.instance.repaint();
	      	  }
	}

}
