/*
 * Deletes one donation row of a non-cash panel after the user confirms. Before deleting, it
 * validates every description, quantity and amount field in order and stops at the first problem
 * with an error dialog, usually moving focus to that field; the last row is treated as the blank
 * entry row and is checked only once any of its fields has content. Complete rows are then copied
 * into the panel's rows vector, the row named by the button is removed, and the category tree is
 * refreshed and put back into edit mode at the current path.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Validates and stores the donation rows of the non-cash panel, then deletes
 * the row whose delete button was pressed.
 */
class DonationDeleteListener2 implements ActionListener {

  DonationDeleteListener2(NonCashPanel l) {
    this.panel = l;
  }

  public final void actionPerformed(ActionEvent l) {

    ConfirmDialog2 mp1 = new ConfirmDialog2(DPro.instance, true, "Error Message",
        "<html><body>Are you sure you want to delete the current donation?<br>" +
        "If mileages were added to the donation, <br>" +
        "the associated mileage deduction entry from <br>" +
        "the Expenses & Mileage tab would also <br>" +
        "be deleted.</body></html>", 2);
    String answer = mp1.getAnswer();
    // Any answer other than YES, compared case-insensitively, leaves the rows and fields
    // unchanged.
    if (answer.equalsIgnoreCase("YES")) {
      JButton deleteButton = (JButton) l.getSource();

      // Each delete button's name holds its row index as decimal text; a non-numeric name throws
      // NumberFormatException before any validation runs.
      int j = Integer.parseInt(deleteButton.getName());
      // The loop is bounded by the description array's length, so the quantity, amount, condition
      // and appraisal arrays must be at least that long.
      for (int k = 0; k < NonCashPanel.getDescriptionFields(this.panel).length; k++) {

        if (NonCashPanel.getDescriptionFields(this.panel)[k] != null) {
          // A blank description is an error on every row except the last, which is the empty entry
          // row.
          if (NonCashPanel.getDescriptionFields(this.panel)[k].getText().trim().length() == 0 && k !=
              NonCashPanel.getDescriptionFields(this.panel).length - 1) {
            new TitledMessageDialog(DPro.instance, true, "Error Message",
                "<html><body>Please enter a description.</body></html>", 1);

            NonCashPanel.getDescriptionFields(this.panel)[k].requestFocusInWindow();
            return;
          }
          else if (k ==
              NonCashPanel.getDescriptionFields(this.panel).length - 1 && (NonCashPanel.getDescriptionFields(this.panel)[k].getText().trim().length() == 0 || NonCashPanel.getDescriptionFields(this.panel)[k].getText().trim().equals("[Enter Description]")) && (NonCashPanel.getQuantityFields(this.panel)[k].getText().trim().length() > 0 || NonCashPanel.getAmountFields(this.panel)[k].getText().trim().length() > 0)) {
            // Reached when the last row's description is blank or still the placeholder while its
            // quantity or amount has been typed, so a partly filled entry row cannot slip through.
            new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>Please enter a description.</body></html>", 1);
            NonCashPanel.getDescriptionFields(this.panel)[k].requestFocusInWindow();
            return;
          }
        }
        if (NonCashPanel.getQuantityFields(this.panel)[k] != null) {
          // Same rule for quantity: blank is an error on every row but the last.
          if (NonCashPanel.getQuantityFields(this.panel)[k].getText().trim().length() == 0 && k != NonCashPanel.getDescriptionFields(this.panel).length - 1) {
            new TitledMessageDialog(DPro.instance, true, "Error Message",
                "<html><body>Please enter the quantity of your donation.</body></html>",
                                    1);
            NonCashPanel.getQuantityFields(this.panel)[k].requestFocusInWindow();
            return;
          }

          else {

            // On the last row a missing quantity becomes an error only once a real description or
            // an amount has been entered.
            if (k == NonCashPanel.getDescriptionFields(this.panel).length - 1 &&
                ( (NonCashPanel.getDescriptionFields(this.panel)[k].getText().trim().length() >
                   0 && ! (NonCashPanel.getDescriptionFields(this.panel)[k].getText().trim().equals(
                "[Enter Description]")))
                 ||
                 NonCashPanel.getAmountFields(this.panel)[k].getText().trim().length() > 0) &&
                NonCashPanel.getQuantityFields(this.panel)[k].getText().trim().
                length() == 0) {
              new TitledMessageDialog(DPro.instance, true, "Error Message",
                  "<html><body>Please enter the quantity of your donation.</body></html>", 1);
              NonCashPanel.getQuantityFields(this.panel)[k].requestFocusInWindow();
              return;
            }
          }
        }
        if (NonCashPanel.getAmountFields(this.panel)[k] != null) {
          // Dollar signs and commas are stripped, so a typed value such as $1,250.50 becomes
          // 1250.50 for the numeric checks below.
          String descString = NonCashPanel.getAmountFields(this.panel)[k].getText().trim().
              replaceAll("\\$", "");
          descString = descString.replaceAll(",", "");

          // An empty amount is an error only when the row has a real description or a quantity; a
          // fully blank entry row passes.
          if (descString.length() == 0 && (NonCashPanel.getDescriptionFields(this.panel)[k].getText().
                                           trim().length() > 0 && !NonCashPanel.getDescriptionFields(this.panel)[k].getText().
                                           trim().equals("[Enter Description]") || NonCashPanel.getQuantityFields(this.panel)[k].getText().trim().
                                           length() > 0) && NonCashPanel.getAmountFields(this.panel)[k].getText().
              trim().length() == 0) {

            new TitledMessageDialog(DPro.instance, true, "Error Message","Please enter Merchandized Fair Market Value.",1);
            NonCashPanel.getAmountFields(this.panel)[k].requestFocusInWindow();
            return;
          }
          else {
            if (NonCashPanel.getAmountFields(this.panel)[k].getText().trim().length() > 0) {

              // isNumeric receives the stripped text, so the dollar signs and commas removed above
              // cannot be what makes it fail.
              if (! (DProUtility.isNumeric(descString))) {
                new TitledMessageDialog(DPro.instance, true, "Error Message",
                    "<html><body>There are some incorrect characters in the <br>Donation Value field.  <br>Use only numbers in this field.</body></html>", 2);
                NonCashPanel.getAmountFields(this.panel)[k].requestFocusInWindow();
                return;
              }
              // The field itself is non-empty here, so this branch catches text made only of
              // dollar signs or commas, e.g. "$," strips to "".
              if (descString.length() == 0) {
                new TitledMessageDialog(DPro.instance, true, "Error Message","Please enter Merchandized Fair Market Value.",1);
                NonCashPanel.getAmountFields(this.panel)[k].requestFocusInWindow();

                return;
              }
              else if (Double.parseDouble(descString) == 0 && !NonCashPanel.getDescriptionFields(this.panel)[k].getText().equals("[Enter Description]")) {
                new TitledMessageDialog(DPro.instance, true, "Error Message","Please enter Merchandized Fair Market Value.",1);
                NonCashPanel.getAmountFields(this.panel)[k].requestFocusInWindow();
                return;
              }
              else {

                // Counts decimal points and stops at the second one, so 12.5.0 is rejected; unlike
                // the other checks, this one does not move focus to the field.
                int dotcount = 0;
                for (int s = 0; s < descString.length(); ++s) {
                  if (descString.charAt(s) == '.') {
                    dotcount++;
                    if (dotcount > 1) {
                      new TitledMessageDialog(DPro.instance, true, "Error Message","<html><body>There are some incorrect characters in the <br>Donation Value field.  <br>" + "Use only numbers in this field.</body></html>", 2);

                      return;
                    }
                  }
                }
                // When the range check returns 6, the over-ten-million message is shown and the
                // deletion stops.
                if(DateUtility.checkBelowTenMillion(descString)==6)
                {
                	new TitledMessageDialog(DPro.instance, true, "Error Message","<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", 1);
                	NonCashPanel.getAmountFields(this.panel)[k].requestFocusInWindow();
                    return;
                }

                // The value is written back in currency format as soon as its row passes, so
                // earlier rows stay reformatted even if a later row aborts the deletion.
                NonCashPanel.getAmountFields(this.panel)[k].setText(DProUtility.formatCurrency(descString));

              }
            }
          }
        }
      }

      // Only rows whose description is not the placeholder and whose quantity and amount are
      // non-empty are copied; every field at each index is read without a null check here.
      for (int toBeRemoved = 0;toBeRemoved < NonCashPanel.getDescriptionFields(this.panel).length; toBeRemoved++) {
        if (! (NonCashPanel.getDescriptionFields(this.panel)[toBeRemoved].getText().trim().equals("[Enter Description]")) && !(NonCashPanel.getQuantityFields(this.panel)[toBeRemoved].getText().trim().equals("")) && !(NonCashPanel.getAmountFields(this.panel)[toBeRemoved].getText().trim().equals(""))) {
          // Each stored row is a six-element vector: description, quantity, condition, amount
          // without dollar sign, appraisal choice, and the category path selected at this moment,
          // which the replace check below reads as element 5.
          Vector oneRow = new Vector();

          oneRow.add(NonCashPanel.getDescriptionFields(this.panel)[toBeRemoved].getText());

          oneRow.add(NonCashPanel.getQuantityFields(this.panel)[toBeRemoved].getText());
          oneRow.add(NonCashPanel.getConditionBoxes(this.panel)[toBeRemoved].getSelectedItem());

          String merDesc = NonCashPanel.getAmountFields(this.panel)[toBeRemoved].getText();
          // Only the dollar sign is removed; any commas in the field stay in the stored amount.
          if (merDesc.indexOf("$") != -1) {merDesc = merDesc.replaceAll("\\$", "");}
          oneRow.add(merDesc);
          oneRow.add(NonCashPanel.getAppraisalBoxes(this.panel)[toBeRemoved].getSelectedItem());
          oneRow.add(this.panel.categoryTree.getSelectionPath());
          // A stored row at the same index under the same category is replaced in place; otherwise
          // the fresh copy is appended at the end.
          boolean replaced = false;
          if (this.panel.rows.size() > toBeRemoved) {
            Vector existingRow = (Vector) this.panel.rows.get(toBeRemoved);
            if ( ( (TreePath) existingRow.get(5)).toString().equals(this.panel.categoryTree.getSelectionPath().toString())) {
              this.panel.rows.set(toBeRemoved, oneRow);
              replaced = true;
            }
          }
          if (!replaced) {
            this.panel.rows.add(oneRow);
          }

        }
      }

      // j indexes rows, which the rebuild above keeps in the same order as the field arrays.
      this.panel.rows.remove(j);

      panel.instance.validate();
      this.panel.categoryTree.expandPath(NonCashPanel.getCurrentPath(this.panel));

      // A non-positive height is first raised to 1 so the following setRowHeight(0) is a real
      // change that fires a property event; JTree treats zero as variable height, letting each row
      // size itself from its renderer.
      if (this.panel.categoryTree.getRowHeight() <= 0) {
        this.panel.categoryTree.setRowHeight(1);

      }
      this.panel.categoryTree.setRowHeight(0);
      // A fresh cell editor is installed and editing is started at the current path, leaving that
      // category node in edit mode after the refresh.
      this.panel.categoryTree.setCellEditor(new CategoryTreeCellEditor(this.panel.categoryTree,
          (DefaultTreeCellRenderer)
          this.panel.cellRenderer, panel.instance));
      BasicTreeUI ui = (BasicTreeUI) this.panel.categoryTree.getUI();
      ui.startEditingAtPath(this.panel.categoryTree, NonCashPanel.getCurrentPath(this.panel));

      // Scrolling happens only when isValidPath accepts the current path for the tree's model.
      if (NonCashPanel.isValidPath(this.panel.categoryTree.getModel(), NonCashPanel.getCurrentPath(this.panel))) {
        this.panel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(this.panel));
      }

      // Both the shared content panel and the main window are repainted so the removed row
      // disappears at once.
      NonCashPanel.contentPanel.repaint();

      DPro.instance.repaint();

    }
  }
  private final NonCashPanel panel;
}
