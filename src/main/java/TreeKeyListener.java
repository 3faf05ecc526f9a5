/*
 * Handles Enter and Space on the category tree's current path. Category nodes are expanded. For
 * leaves, for the three named categories, and for a node whose first child is a leaf named Other,
 * it makes the tree editable and asks the panel to update the category; when that succeeds it
 * marks the panel dirty, starts in-place editing and scrolls the path into view. Other keys, and a
 * missing current path, are ignored.
 */
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;

class TreeKeyListener implements KeyListener {
    public final void keyPressed(KeyEvent e) {
        if(NonCashPanel.getCurrentPath(panel) == null){
            return;
        }
        if(! (e.getKeyCode() == KeyEvent.VK_ENTER
              || e.getKeyCode() == KeyEvent.VK_SPACE)
            ){
            return;
        }
        // The current path is read again at each step instead of being kept, so the value after
        // updateCategory is the one used for editing and scrolling.
        DefaultMutableTreeNode node =
                (DefaultMutableTreeNode)NonCashPanel.getCurrentPath(panel).getLastPathComponent();
        if(node.getChildCount() == 0
            || node.toString().equals("Other")
            || node.toString().equals("Stocks, Bonds & Mutual Funds")
            || node.toString().equals("Art & Collectibles")){
            // These are the same names TreeExpansionGuard will not expand, so they go straight to
            // editing without an expandPath call.
            if (node.toString().equals("Other")
                || node.toString().equals("Stocks, Bonds & Mutual Funds")
                || node.toString().equals("Art & Collectibles")) {
                // dirty is cleared first and set again only when updateCategory returns true.
                panel.dirty = false;

		// The tree must be editable before startEditingAtPath is called, or the tree UI will not
		// start editing.
		panel.categoryTree.setEditable(true);

                if(panel.updateCategory(NonCashPanel.getCurrentPath(panel))){
                    panel.dirty = true;
                    ((BasicTreeUI)panel.categoryTree.getUI()).startEditingAtPath(
                        panel.categoryTree,NonCashPanel.getCurrentPath(panel));
                    // Scrolling happens only when NonCashPanel.isValidPath accepts the path
                    // against the current model.
                    if(NonCashPanel.isValidPath(panel.categoryTree.getModel(),NonCashPanel.getCurrentPath(panel))){
                        panel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(panel));
                    }
                }
            }else{
                if(node.getChildCount() == 0){
                    panel.categoryTree.setEditable(true);
                    panel.categoryTree.expandPath(NonCashPanel.getCurrentPath(panel));
                    panel.dirty = false;
                    if(panel.updateCategory(NonCashPanel.getCurrentPath(panel))){
                        panel.dirty = true;
                        ((BasicTreeUI)panel.categoryTree.getUI()).startEditingAtPath(
                            panel.categoryTree,NonCashPanel.getCurrentPath(panel));
                        if(NonCashPanel.isValidPath(panel.categoryTree.getModel(),NonCashPanel.getCurrentPath(panel))){
                            panel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(panel));
                        }
                    }
                }
            }
        }else if(node.getFirstChild().getChildCount() == 0){ // if first child is a leaf
            panel.categoryTree.expandPath(NonCashPanel.getCurrentPath(panel));
            if (((DefaultMutableTreeNode)node.getFirstChild()).getUserObject() != null){

              if(((DefaultMutableTreeNode)node.getFirstChild()).getUserObject().toString().equals("Other")){
                panel.dirty = false;

                panel.categoryTree.setEditable(true);
                if(panel.updateCategory(NonCashPanel.getCurrentPath(panel))){
                    panel.dirty = true;
    		    ((BasicTreeUI)panel.categoryTree.getUI()).startEditingAtPath(panel.categoryTree,
			NonCashPanel.getCurrentPath(panel));

                    if(NonCashPanel.isValidPath(panel.categoryTree.getModel(),NonCashPanel.getCurrentPath(panel))){
                        panel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(panel));
                    }
                }
              }
            }
        }else{
            // Deeper nodes are only expanded, with dirty cleared.
            panel.dirty = false;
            panel.categoryTree.expandPath(NonCashPanel.getCurrentPath(panel));
        }
    }

    public final void keyReleased(KeyEvent e) {
    }

    public final void keyTyped(KeyEvent e) {
    }

    TreeKeyListener(NonCashPanel panel) {
	this.panel = panel;
    }
    private final NonCashPanel panel;
}
