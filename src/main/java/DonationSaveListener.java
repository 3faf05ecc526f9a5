/*
 * Handles a donation row's delete button on the non-cash panel. After a YES confirmation it checks
 * each row's description, quantity and value fields, and stops at the first problem with a message
 * and focus on that field. It then rebuilds panel.artItems from the complete rows other than the
 * one named by the button. Finally it re-expands, re-edits and repaints the category tree at the
 * panel's current path. The field arrays and the valuation combo array are all indexed by row.
 */
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;

class DonationSaveListener implements java.awt.event.ActionListener {

        private final NonCashPanel panel;

        DonationSaveListener(NonCashPanel panel) {
                this.panel = panel;
        }

        public final void actionPerformed(java.awt.event.ActionEvent actionEvent) {
                ConfirmDialog2 deleteDialog = new ConfirmDialog2(DPro.instance, true, "Error Message", "<html><body>"
                + "Are you sure you want to delete the current donation?<br>"
                + "If mileages were added to the donation, <br>"
                + "the associated mileage deduction entry from <br>"
                + "the Expenses & Mileage tab would also <br>"
                + "be deleted." + "</body></html>",
                2);
                String answer = deleteDialog.getAnswer();

                // Only an answer equal to YES, ignoring case, goes on; any other answer leaves the
                // fields, artItems and the tree untouched.
                if (answer.equalsIgnoreCase("YES")) {

                        Vector tempCurrent;

                        // The pressed button's name must be a decimal row index such as "2"; any
                        // other name makes parseInt throw before a field is checked. That row is
                        // skipped only when artItems is rebuilt, so it is still validated below
                        // and an incomplete entry there stops the delete.
                        int tempIndex = Integer.parseInt(((JButton)actionEvent.getSource()).getName());

                        //// Validate all of the entries ////
                        for (int i = 0; i < NonCashPanel.getValuationDescFields(panel).length; i++) {
                                // Rows are checked in order, and the first failing check shows its
                                // message, moves focus and returns, so one press shows at most one
                                // message and rebuilds nothing on failure.
                                if (NonCashPanel.getValuationDescFields(panel)[i] != null) {
                                        // Every row but the last needs a non-blank description,
                                        // and the placeholder [Enter Description] counts as filled
                                        // here; the last row may stay blank.
                                        if (NonCashPanel.getValuationDescFields(panel)[i].getText().trim().length() != 0 || i == NonCashPanel.getValuationDescFields(panel).length - 1) {
                                        } else {
                                            new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "<html><body>Please enter a description.</body></html>", 1);
                                                NonCashPanel.getValuationDescFields(panel)[i].requestFocusInWindow();
                                                return;
                                        }

                                        // The last row needs a real description only once its
                                        // quantity or value has text, so an all-blank last row
                                        // passes.
                                        if (i == NonCashPanel.getValuationDescFields(panel).length - 1 && (NonCashPanel.getValuationDescFields(panel)[i].getText().trim().length() == 0
                                                || NonCashPanel.getValuationDescFields(panel)[i].getText().trim().equals("[Enter Description]"))
                                                && (NonCashPanel.getQuantityArtFields(panel)[i].getText().trim().length() > 0
                                                || NonCashPanel.getValuationAmountFields(panel)[i].getText().trim().length() > 0)) {
                                            new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "<html><body>Please enter a description.</body></html>", 1);
                                                NonCashPanel.getValuationDescFields(panel)[i].requestFocusInWindow();
                                                return;
                                        }
                                } 
    if (NonCashPanel.getQuantityArtFields(panel)[i] != null) {
                                        // This is the description rule applied to quantity. The
                                        // row count comes from getValuationDescFields, so the three field
                                        // arrays must have the same length.
                                        if (NonCashPanel.getQuantityArtFields(panel)[i].getText().trim().length() != 0 || i == NonCashPanel.getValuationDescFields(panel).length - 1) {
                                        } else {
                                            new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "<html><body>Please enter the quantity of your donation.</body></html>",
                                                    1);
                                                NonCashPanel.getQuantityArtFields(panel)[i].requestFocusInWindow();
                                                return;
                                        }

                                        // Because && binds tighter than ||, this reads ((real
                                        // description and not placeholder) or value present) and
                                        // quantity blank, for the last row only; a last row with
                                        // value "50" and no quantity fails.
                                        if (i == NonCashPanel.getValuationDescFields(panel).length - 1 && (NonCashPanel.getValuationDescFields(panel)[i].getText().trim().length() > 0
                                                && !NonCashPanel.getValuationDescFields(panel)[i].getText().trim().equals("[Enter Description]")
                                                || NonCashPanel.getValuationAmountFields(panel)[i].getText().trim().length() > 0)
                                                && NonCashPanel.getQuantityArtFields(panel)[i].getText().trim().length() == 0) {
                                            new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "<html><body>Please enter the quantity of your donation.</body></html>", 1);
                                                NonCashPanel.getQuantityArtFields(panel)[i].requestFocusInWindow();
                                                return;
                                        }
                                } 
    if (NonCashPanel.getValuationAmountFields(panel)[i] != null) {

                                        // doneVal is the value without dollar signs and commas, so
                                        // "$1,250.50" becomes "1250.50"; the checks below test it,
                                        // while the raw text decides whether the field counts as
                                        // filled.
                                        String doneVal = NonCashPanel.getValuationAmountFields(panel)[i].getText().trim().replaceAll("\\$", "").replaceAll(",", "");
                                        // Fires when the field is blank and the row has a real
                                        // description or a quantity; a field holding only "$" has
                                        // non-blank raw text, so it skips this check and meets the
                                        // checks below.
                                        if (doneVal.length() == 0 && (NonCashPanel.getValuationDescFields(panel)[i].getText().trim().length() > 0
                                                && !NonCashPanel.getValuationDescFields(panel)[i].getText().trim().equals("[Enter Description]")
                                                || NonCashPanel.getQuantityArtFields(panel)[i].getText().trim().length() > 0)
                                                && NonCashPanel.getValuationAmountFields(panel)[i].getText().trim().length() == 0) {
                                            new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "Please enter Merchandized Fair Market Value.", 1);
                                                NonCashPanel.getValuationAmountFields(panel)[i].requestFocusInWindow();
                                                return;
                                        }

                                        if (NonCashPanel.getValuationAmountFields(panel)[i].getText().trim().length() > 0) {
                                                // DProUtility.isNumeric decides which characters are
                                                // accepted once dollar signs and commas are gone.
                                                if (!DProUtility.isNumeric(doneVal)) {
                                                    new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>"
                                                            + "There are some incorrect characters in the <br>"
                                                            + "Donation Value field.  <br>"
                                                            + "Use only numbers in this field."
                                                            + "</body></html>", 2);
                                                        NonCashPanel.getValuationAmountFields(panel)[i].requestFocusInWindow();
                                                        return;
                                                }

                                                // Catches raw text made only of dollar signs and
                                                // commas, such as "$", if isNumeric accepted the
                                                // empty remainder.
                                                if (doneVal.length() == 0) {
                                                    new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                            "Please enter Merchandized Fair Market Value.", 1);
                                                        NonCashPanel.getValuationAmountFields(panel)[i].requestFocusInWindow();
                                                        return;
                                                }

                                                // A zero amount such as "0.00" is rejected unless
                                                // the description is exactly the placeholder.
                                                if (Double.parseDouble(doneVal) == 0 && !NonCashPanel.getValuationDescFields(panel)[i].getText().equals("[Enter Description]")) {
                                                    new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                            "Please enter Merchandized Fair Market Value.", 1);
                                                        NonCashPanel.getValuationAmountFields(panel)[i].requestFocusInWindow();
                                                        return;
                                                }

                                                // Counts decimal points; a second one, as in
                                                // "1.2.3", shows the message and returns without
                                                // moving focus.
                                                int counter = 0;
                                                for (int j = 0; j < doneVal.length(); j++) {
                                                        if (doneVal.charAt(j) == '.') {
                                                                counter++;
                                                                if (counter > 1) {
                                                                    new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>"
                                                                            + "There are some incorrect characters in the <br>"
                                                                            + "Donation Value field.  <br>"
                                                                            + "Use only numbers in this field."
                                                                            + "</body></html>", 2);
                                                                        return;
                                                                }
                                                        }
                                                }

                                                // A result of 6 from
                                                // DateUtility.checkBelowTenMillion is the one that
                                                // stops the save here, with the over-$10 million
                                                // message.
                                                if (DateUtility.checkBelowTenMillion(doneVal) == 6) {
                                                    new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>"
                                                            + "DeductionPro does not accept amounts over $10 million."
                                                            + "</body></html>", 1);
                                                        NonCashPanel.getValuationAmountFields(panel)[i].requestFocusInWindow();
                                                        return;
                                                }
                                                // A value that passes every check is written back in
                                                // the form DProUtility.formatCurrency gives, so the
                                                // rebuild loop reads the reformatted text.
                                                NonCashPanel.getValuationAmountFields(panel)[i].setText(DProUtility.formatCurrency(doneVal));
                                        }


                                } 
    
                        }

                        //// Validation Complete ///

                        panel.artItems = new Vector();
                        // artItems is refilled in row order with one four-element Vector per kept
                        // row: description, quantity, value text and the selected valuation
                        // method.
                        for (int i = 0; i < NonCashPanel.getValuationDescFields(panel).length; i++) {
                                // A row is kept only when its description is not the placeholder,
                                // its quantity and value are non-blank, and it is not tempIndex,
                                // so leaving that row out is what deletes the donation.
                                if (!NonCashPanel.getValuationDescFields(panel)[i].getText().trim().equals("[Enter Description]")
                                        && !NonCashPanel.getQuantityArtFields(panel)[i].getText().trim().equals("")
                                        && !NonCashPanel.getValuationAmountFields(panel)[i].getText().trim().equals("")
                                        && tempIndex != i) {

                                        tempCurrent = new Vector();
                                        tempCurrent.add(NonCashPanel.getValuationDescFields(panel)[i].getText());
                                        tempCurrent.add(NonCashPanel.getQuantityArtFields(panel)[i].getText());
                                        String doneVal = NonCashPanel.getValuationAmountFields(panel)[i].getText();
                                        // Only dollar signs are stripped, so commas stay: a field
                                        // reading "$1,250.50" is stored as "1,250.50".
                                        if (doneVal.indexOf("$") != -1) {
                                                doneVal = doneVal.replaceAll("\\$", "");
                                        }
                                        tempCurrent.add(doneVal);
                                        tempCurrent.add(NonCashPanel.getValuationMethodCombos(panel)[i].getSelectedItem());

                                        if (panel.artItems.size() > i) {
                                            panel.artItems.remove(i);
                                        }
                                        panel.artItems.add(tempCurrent);
                                }
                        }
                        NonCashPanel.instance.validate();

                        panel.categoryTree.expandPath(NonCashPanel.getCurrentPath(panel));
                        // setRowHeight fires a change only when the value differs, so forcing 1
                        // first makes the following setRowHeight(0) a real change even at height
                        // 0, and the UI recomputes row heights from the renderer.
                        if (panel.categoryTree.getRowHeight() <= 0) {
                            panel.categoryTree.setRowHeight(1);
                        }
                        panel.categoryTree.setRowHeight(0);
                        // The panel's cell renderer must be a DefaultTreeCellRenderer for this
                        // cast, and the tree's UI must be a BasicTreeUI for the startEditingAtPath
                        // call that follows.
                        panel.categoryTree.setCellEditor(new CategoryTreeCellEditor(panel.categoryTree, (DefaultTreeCellRenderer)
                         panel.cellRenderer, NonCashPanel.instance));
                        ((BasicTreeUI) panel.categoryTree.getUI()).startEditingAtPath(panel.categoryTree, NonCashPanel.getCurrentPath(panel));
                        if (NonCashPanel.isValidPath(panel.categoryTree.getModel(), NonCashPanel.getCurrentPath(panel))) {
                            panel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(panel));
                        }
                        NonCashPanel.contentPanel.repaint();
                        DPro.instance.repaint();

                }

        }
}
