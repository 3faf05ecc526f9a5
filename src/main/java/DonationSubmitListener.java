/*
 * Validates every row of the non-cash donation entry fields, then saves the valid rows under the
 * category selected in the tree and refreshes the tree and panels. Rows are checked top to bottom,
 * description first, then quantity, then amount, and the first failure shows an error dialog and
 * ends the handler before anything is saved. The last row is the blank entry row: it passes when
 * fully empty and fails only when partly filled. Once every row passes, the rows stored for the
 * selected category are replaced by the current field contents, the tree goes back into editing at
 * the current path, and focus goes to the last description field.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

class DonationSubmitListener implements ActionListener {
    private final NonCashPanel panel;

    DonationSubmitListener(NonCashPanel Panel) {
        super();
        this.panel=Panel;
    }

    public final void actionPerformed(ActionEvent e) {
      
      // The button name is expected to be numeric
      Integer.parseInt(( (JButton) e.getSource()).getName());
      
      // Assumes the quantity, amount, condition and appraisal arrays are at least as long as the
      // description array, since the same index i reaches all of them and the description array's
      // last index marks the entry row.
      for (int i = 0; i < NonCashPanel.getDescriptionFields(this.panel).length; i++) {
          if(NonCashPanel.getDescriptionFields(this.panel)[i] != null) {
              // On any row but the last only blank text fails, so a non-last row still holding the
              // "[Enter Description]" placeholder passes this check.
              if((NonCashPanel.getDescriptionFields(this.panel)[i].getText().trim().length() == 0) &&
                      (i != NonCashPanel.getDescriptionFields(this.panel).length - 1)) {
                  new TitledMessageDialog(DPro.instance,
                      true, "Error Message", 
                      "<html><body>Please enter a description.</body></html>", JOptionPane.INFORMATION_MESSAGE);
                  NonCashPanel.getDescriptionFields(this.panel)[i].requestFocusInWindow();
                  return;
            }
            else if((i == NonCashPanel.getDescriptionFields(this.panel).length - 1)) {
                
                // On the entry row a blank or placeholder description is an error only if quantity
                // or amount holds text; e.g. the placeholder with quantity "2" fails, while an
                // untouched row passes.
                if ((NonCashPanel.getDescriptionFields(this.panel)[i].getText().trim().length() == 0 || 
                	NonCashPanel.getDescriptionFields(this.panel)[i].getText().trim().equals("[Enter Description]")) && 
                        (NonCashPanel.getQuantityFields(this.panel)[i].getText().trim().length() > 0 || 
                        NonCashPanel.getAmountFields(this.panel)[i].getText().trim().length() > 0)) {

                    new TitledMessageDialog(DPro.instance,
                            true, "Error Message", 
                        "<html><body>Please enter a description.</body></html>", JOptionPane.INFORMATION_MESSAGE);
                    NonCashPanel.getDescriptionFields(this.panel)[i].requestFocusInWindow();
                        return;
                }
                
            }
        }
        // Reached only after this row's description passed; a non-last row with an empty quantity
        // fails outright.
        if(NonCashPanel.getQuantityFields(this.panel)[i] != null) {
	            if((NonCashPanel.getQuantityFields(this.panel)[i].getText().trim().length() == 0) &&
	                    (i != NonCashPanel.getDescriptionFields(this.panel).length - 1)) {
	                new TitledMessageDialog(DPro.instance,
	                        true, "Error Message", 
	                    "<html><body>Please enter the quantity of your donation.</body></html>", JOptionPane.INFORMATION_MESSAGE);
	                NonCashPanel.getQuantityFields(this.panel)[i].requestFocusInWindow();
	                return;
	            }
            
            else if(i == NonCashPanel.getDescriptionFields(this.panel).length - 1) {
                // On the entry row a missing quantity fails only when a real description or an
                // amount was typed, e.g. description "Coat" with no quantity.
                if(((NonCashPanel.getDescriptionFields(this.panel)[i].getText().trim().length() > 0 &&
                	!NonCashPanel.getDescriptionFields(this.panel)[i].getText().trim().equals("[Enter Description]")) || 
                   (NonCashPanel.getAmountFields(this.panel)[i].getText().trim().length() > 0)) &&
                   (NonCashPanel.getQuantityFields(this.panel)[i].getText().trim().length() == 0)) { 
		                        new TitledMessageDialog(DPro.instance,
		                                true, "Error Message", 
		                                "<html><body>Please enter the quantity of your donation.</body></html>", JOptionPane.INFORMATION_MESSAGE);
		                       NonCashPanel.getQuantityFields(this.panel)[i].requestFocusInWindow(); 
		                       return;
                            }
                
            }
       }
             
            if(NonCashPanel.getAmountFields(this.panel)[i] != null) {
            // Strips "$" and "," so "$1,250.50" becomes "1250.50" for the numeric tests below,
            // while the raw text is still used to tell an empty field apart.
            String unformattedDesc = 
                    NonCashPanel.getAmountFields(this.panel)[i].getText().trim().replaceAll("\\$", "").replaceAll(",", "");
            // An empty value is an error only when the description or quantity is filled in. Text
            // made only of "$" or "," strips to empty but is not raw-empty, so it is handled by the
            // next branch.
            if((unformattedDesc.length() == 0) && 
                    (NonCashPanel.getDescriptionFields(this.panel)[i].getText().trim().length() > 0 &&
                    !NonCashPanel.getDescriptionFields(this.panel)[i].getText().trim().equals("[Enter Description]") || 
		                   (NonCashPanel.getQuantityFields(this.panel)[i].getText().trim().length() > 0)) && 
		                   (NonCashPanel.getAmountFields(this.panel)[i].getText().trim().length() == 0)) {	
				                new TitledMessageDialog(DPro.instance,
				                        true, "Error Message", 
				                    "Please enter Merchandized Fair Market Value.", JOptionPane.INFORMATION_MESSAGE);
				                NonCashPanel.getAmountFields(this.panel)[i].requestFocusInWindow();
				                return;	
            }
            
               else if(NonCashPanel.getAmountFields(this.panel)[i].getText().trim().length() > 0) {
                    
                        // Runs only for a non-empty raw field; text rejected by
                        // DProUtility.isNumeric fails with a warning before any parse is tried.
                        if(!DProUtility.isNumeric(unformattedDesc)) {
                                new TitledMessageDialog(DPro.instance,
                                    true, "Error Message", 
                                "<html><body>There are some incorrect characters in the <br>Donation Value field.  <br>" +
                                "Use only numbers in this field.</body></html>", JOptionPane.WARNING_MESSAGE);
                                NonCashPanel.getAmountFields(this.panel)[i].requestFocusInWindow();
                                return;
                        }

                        else if(unformattedDesc.length() == 0) {
                            new TitledMessageDialog(DPro.instance,
                                    true, "Error Message", 
                                "Please enter Merchandized Fair Market Value.", JOptionPane.INFORMATION_MESSAGE);
                            NonCashPanel.getAmountFields(this.panel)[i].requestFocusInWindow();
                            return;
                        }
                        
		        else if ( (Double.parseDouble(unformattedDesc) == 0) && (!NonCashPanel.getDescriptionFields(this.panel)[i].getText().equals("[Enter Description]")) ){				    
	                    // A zero value such as "0.00" fails unless the untrimmed description is
	                    // exactly the placeholder, so an untouched row with amount 0 passes this
	                    // test.
	                    new TitledMessageDialog(DPro.instance,
	                        true, "Error Message", 
	                    "Please enter Merchandized Fair Market Value.", JOptionPane.INFORMATION_MESSAGE);
		                 NonCashPanel.getAmountFields(this.panel)[i].requestFocusInWindow();
		                return; 
		        }
		        else {	
	                        // Counts periods so that a value like "1.2.3" fails at its second
	                        // period.
	                        int numPeriods = 0;
		                    for(int j = 0; j < unformattedDesc.length(); j++) {
		                        if(unformattedDesc.charAt(j) == '.') {
		                            numPeriods++;
		                            if(numPeriods > 1) {
		                                new TitledMessageDialog(DPro.instance,
		                                    true, "Error Message", 
		                    "<html><body>There are some incorrect characters in the <br>Donation Value field.  <br>" +
		                    "Use only numbers in this field.</body></html>", JOptionPane.WARNING_MESSAGE);
		                                return;
		                            }
		                        }
		                    }

			                // Only a result of 6 from DateUtility.checkBelowTenMillion is treated
			                // as over the limit here; any other result lets the value through.
			                int liabResult = DateUtility.checkBelowTenMillion(unformattedDesc);
			                if(liabResult == 6) {
			                    new TitledMessageDialog(DPro.instance,
			                        true, "Error Message", 
			                "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", JOptionPane.INFORMATION_MESSAGE);
			                NonCashPanel.getAmountFields(this.panel)[i].requestFocusInWindow();
			                return;			                
						   }			                

                    // Only values that passed every check are rewritten with
                    // DProUtility.formatCurrency before the rows are saved.
                    NonCashPanel.getAmountFields(this.panel)[i].setText(DProUtility.formatCurrency(unformattedDesc));
		           }
                  
                }      
	  }
            
        }
        
        // Drops stored rows whose sixth element, their category TreePath, has the same string form
        // as the current tree selection, so resubmitting a category replaces its rows instead of
        // adding duplicates.
        Vector newEntries = new Vector();
        if(this.panel.rows.size() > 0) {
        for(int j = 0; j < this.panel.rows.size(); j++) {
            Vector entry = (Vector) this.panel.rows.get(j);
            if (!((TreePath) entry.get(5)).
                    toString().
                    equals(this.panel.categoryTree.getSelectionPath().
                           toString().trim())) {
                        newEntries.add(entry);
                    }
                }
            this.panel.rows = newEntries;
        }
      // A row is saved only with a non-placeholder description and a non-empty quantity and
      // amount; each saved Vector holds description, quantity, condition, amount, appraisal and
      // selection path in that order, keeping the path at index 5 where the removal loop above
      // looks for it.
      for (int k = 0; k<NonCashPanel.getDescriptionFields(this.panel).length; k++) {
      		if(!(NonCashPanel.getDescriptionFields(this.panel)[k].getText().trim().equals("[Enter Description]")) &&
                !NonCashPanel.getQuantityFields(this.panel)[k].getText().trim().equals("") && !NonCashPanel.getAmountFields(this.panel)[k].getText().trim().equals("")) {
	            Vector data = new Vector();
	            data.add(NonCashPanel.getDescriptionFields(this.panel)[k].getText());
	            data.add(NonCashPanel.getQuantityFields(this.panel)[k].getText());
	            data.add(NonCashPanel.getConditionBoxes(this.panel)[k].getSelectedItem());
	            String fieldText = NonCashPanel.getAmountFields(this.panel)[k].getText();
	            // Only the "$" is removed from the stored amount; commas stay, so text such as
	            // "$1,250.00" is stored as "1,250.00".
	            if(fieldText.indexOf("$") != -1) {
	                fieldText = fieldText.replaceAll("\\$", "");
	            }					            
	            data.add(fieldText);
	            data.add(NonCashPanel.getAppraisalBoxes(this.panel)[k].getSelectedItem());
	            data.add(this.panel.categoryTree.getSelectionPath());
	            this.panel.rows.add(data);					            
        	}
      }
      // Re-expands the current category, installs a new CategoryTreeCellEditor and starts editing
      // at that path through BasicTreeUI, which requires the tree's UI to be a BasicTreeUI for the
      // cast.
      this.panel.categoryTree.expandPath(NonCashPanel.getCurrentPath(this.panel));
      this.panel.categoryTree.setCellEditor(new CategoryTreeCellEditor(this.panel.categoryTree, 
              (DefaultTreeCellRenderer) this.panel.cellRenderer, NonCashPanel.instance));    
      ( (BasicTreeUI) this.panel.categoryTree.getUI()).
              startEditingAtPath(this.panel.categoryTree, NonCashPanel.getCurrentPath(this.panel));
	        // Scrolling happens only when NonCashPanel.isValidPath accepts the current path
	        // against the tree model.
	        if(NonCashPanel.isValidPath(this.panel.categoryTree.getModel(), NonCashPanel.getCurrentPath(this.panel))) {
	            this.panel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(this.panel));
	        }

      // Both the shared content panel and the main panel are repainted so the changed rows and
      // tree show at once.
      NonCashPanel.contentPanel.repaint();

      DPro.mainPanel.repaint();      

	  // Set focus to last item
      (NonCashPanel.getDescriptionFields(this.panel))[(NonCashPanel.getDescriptionFields(this.panel)).length - 1].requestFocusInWindow();
    }
}
