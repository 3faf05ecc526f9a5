import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
* Handles the delete donation action of the non-cash panel.
*/
class DeleteDonationAction2 implements ActionListener {
	/**
	* Reference for the Non-cash donation panel instance.
	*/
	private final NonCashPanel nonCashPanel;
	
	/**
	* Constructor provides reference to the NonCash panel
	* @param nonCashPanel Reference for the Non-cash donation panel instance.
	*/
	DeleteDonationAction2(NonCashPanel nonCashPanel) {
		this.nonCashPanel=nonCashPanel;
	}
	
	/**
	* Asks for confirmation, then starts editing the current path of the category tree
	* and focuses the last cost basis field.
	*/
	public final void actionPerformed(ActionEvent ae) {
		String message = "<html><body>Are you sure you want to delete the current donation?<br>" +
										 "If mileages were added to the donation, <br>" +
										 "the associated mileage deduction entry from <br>" +
										 "the Expenses & Mileage tab would also <br>" +
										 "be deleted.</body></html>";
		
		// Dialog type 2 selects the layout variant passed to ConfirmDialog2.
		ConfirmDialog2 cd2 = new ConfirmDialog2(DPro.instance,true,"Error Message",message,2);
		
		// Only a "YES" answer, in any case, goes on. Any other answer leaves the tree and the
		// focus unchanged.
		if(cd2.getAnswer().equalsIgnoreCase("YES")) {
			nonCashPanel.categoryTree.expandPath(NonCashPanel.getCurrentPath(nonCashPanel));
			// A height of 0 or less is first raised to 1, so setting 0 next is a real change. A
			// row height of 0 makes each row take its height from the renderer.
			if(nonCashPanel.categoryTree.getRowHeight()<=0) {
				nonCashPanel.categoryTree.setRowHeight(1);
			}
			nonCashPanel.categoryTree.setRowHeight(0);
			// The new editor must be installed before startEditingAtPath, which edits with the
			// tree's current cell editor.
			nonCashPanel.categoryTree.setCellEditor(new CategoryTreeCellEditor(nonCashPanel.categoryTree,(DefaultTreeCellRenderer)nonCashPanel.cellRenderer,NonCashPanel.instance));
			((BasicTreeUI)nonCashPanel.categoryTree.getUI()).startEditingAtPath(nonCashPanel.categoryTree,NonCashPanel.getCurrentPath(nonCashPanel));
			// The tree scrolls only when the current path still exists in the model.
			if (NonCashPanel.isValidPath(nonCashPanel.categoryTree.getModel(), NonCashPanel.getCurrentPath(nonCashPanel))) {
				nonCashPanel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(nonCashPanel));
			}
			NonCashPanel.contentPanel.repaint();
			DPro.instance.repaint();
			// Focuses the last cost basis field; the array must not be empty.
			NonCashPanel.getDescriptionFields(nonCashPanel)[(NonCashPanel.getDescriptionFields(nonCashPanel)).length-1].requestFocusInWindow();
		}
	}
}
