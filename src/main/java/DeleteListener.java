/*
 * Handles the delete action of the noncash panel. It asks the user to confirm through a modal
 * dialog and, only on a yes answer, refreshes the category tree, starts editing at the current
 * path and moves focus to the last description field.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;

class DeleteListener implements ActionListener
{
    private final NonCashPanel nonCashPanel;
    
    DeleteListener(NonCashPanel panel)
    {
        super();
        this.nonCashPanel = panel;
    }
    
    public final void actionPerformed(final ActionEvent e) {
        
        // ConfirmDialog2 is built as modal, so getAnswer below is read only after the user has
        // answered.
        ConfirmDialog2 myConfirm =
            new ConfirmDialog2(DPro.instance, true, "Error Message",
            "<html><body>Are you sure you want to delete the current donation?<br>" +
            "If mileages were added to the donation, <br>" +
            "the associated mileage deduction entry from <br>" +
            "the Expenses & Mileage tab would also <br>" +
            "be deleted.</body></html>", 2);
        
        String selection = myConfirm.getAnswer();
        
        // The comparison ignores case, so "Yes" and "yes" both count.
        if (selection.equalsIgnoreCase("YES")) {
            
            this.nonCashPanel.categoryTree.expandPath(NonCashPanel.getCurrentPath(this.nonCashPanel));
            
            // Raising the height to 1 first makes the following set to 0 a real change, so the
            // tree recomputes its rows with each row sized by its renderer.
            if (this.nonCashPanel.categoryTree.getRowHeight() <= 0)
                this.nonCashPanel.categoryTree.setRowHeight(1);
            this.nonCashPanel.categoryTree.setRowHeight(0);
            this.nonCashPanel.categoryTree.
                setCellEditor(new CategoryTreeCellEditor(this.nonCashPanel.categoryTree,
                (DefaultTreeCellRenderer) this.nonCashPanel.cellRenderer,
                NonCashPanel.instance));
            
            // The cast requires the tree to use a BasicTreeUI, whose startEditingAtPath opens the
            // editor on a path from code.
            final BasicTreeUI treeui = ((BasicTreeUI) this.nonCashPanel.categoryTree.getUI());
            treeui.startEditingAtPath(this.nonCashPanel.categoryTree, NonCashPanel.getCurrentPath(this.nonCashPanel));
            
            if (NonCashPanel.isValidPath(this.nonCashPanel.categoryTree.getModel(),
                NonCashPanel.getCurrentPath(this.nonCashPanel))) {
                this.nonCashPanel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(this.nonCashPanel));
                
            }
            NonCashPanel.contentPanel.repaint();
            DPro.instance.repaint();
            // Focus moves to the last of the current donation's description fields.
            NonCashPanel.getDonationDescFields(this.nonCashPanel)[NonCashPanel.getDonationDescFields(this.nonCashPanel).length - 1].requestFocusInWindow();
            
        }
    }
}
