/*
 * After the user confirms in a ConfirmDialog2, puts the non-cash category tree into editing at the
 * current path. The path is expanded, row heights are reset, a fresh CategoryTreeCellEditor is
 * installed and editing starts; the path is scrolled into view when it is valid. Then the panels
 * repaint and the last valuation description field takes focus.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;

class DeleteDonationAction implements ActionListener {
    private final NonCashPanel noncashPanel;

    DeleteDonationAction(NonCashPanel nc) {
        this.noncashPanel = nc;
    }

    public final void actionPerformed(ActionEvent e) {
        ConfirmDialog2 deleteDialog = new ConfirmDialog2(DPro.instance,
                true,
                "Error Message",
                "<html><body>Are you sure you want to delete the current donation?<br>" +
                        "If mileages were added to the donation, <br>the associated mileage deduction entry from <br>" +
                        "the Expenses & Mileage tab would also <br>be deleted.</body></html>",
                2);
        String deleteAnswer = deleteDialog.getAnswer();
        // Any answer other than yes, in any letter case, leaves everything unchanged.
        if (deleteAnswer.equalsIgnoreCase("YES")) {
            noncashPanel.categoryTree.expandPath(NonCashPanel.getCurrentPath(noncashPanel));
            // Going through 1 first makes the later set to 0 a real change of the rowHeight
            // property, so listeners are notified even when the height was already 0 or less. A
            // height of 0 makes each row take its height from the renderer.
            if (noncashPanel.categoryTree.getRowHeight() <= 0) {
                noncashPanel.categoryTree.setRowHeight(1);
            }
            noncashPanel.categoryTree.setRowHeight(0);
            noncashPanel.categoryTree.setCellEditor(new CategoryTreeCellEditor(noncashPanel.categoryTree, (DefaultTreeCellRenderer) noncashPanel.cellRenderer, NonCashPanel.instance));
            ((BasicTreeUI) noncashPanel.categoryTree.getUI()).startEditingAtPath(noncashPanel.categoryTree, NonCashPanel.getCurrentPath(noncashPanel));
            if (NonCashPanel.isValidPath(noncashPanel.categoryTree.getModel(), NonCashPanel.getCurrentPath(noncashPanel))) {
                noncashPanel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(noncashPanel));
            }
            NonCashPanel.contentPanel.repaint();
            DPro.instance.repaint();
            NonCashPanel.getValuationDescFields(noncashPanel)[NonCashPanel.getValuationDescFields(noncashPanel).length - 1].requestFocusInWindow();
        }
    }
}
