/*
 * Turns left clicks on the category tree into category edits. Every click resets panel.dirty. When
 * the click lands on a row and the panel has a current path, the node at that path is checked.
 * Leaves, the three named categories, and parents whose first child is a leaf named Other go to
 * updateCategory. When updateCategory returns true, dirty is set and editing starts at the path,
 * with a scroll to it if the path is valid. Hovering a label source toggles the tree's hand
 * cursor, and leaving clears the tree selection unless an edit is active.
 */
import java.awt.Cursor;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;

class TreeClickListener implements java.awt.event.MouseListener {

        private final NonCashPanel panel;

        TreeClickListener(NonCashPanel panel) {
                this.panel = panel;
        }

        public final void mousePressed(java.awt.event.MouseEvent mouseEvent) {
        }

        public final void mouseReleased(java.awt.event.MouseEvent mouseEvent) {
        }

        public final void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
                int x = mouseEvent.getX(), y = mouseEvent.getY();

                // getRowForLocation returns -1 when the point is on no row, and the check below
                // then ignores the click.
                int row = ((JTree) mouseEvent.getSource()).getRowForLocation(x, y);

                // dirty starts every click as false and becomes true only when updateCategory
                // accepts the path, so a click that starts no edit leaves it false.
                panel.dirty = false;

                // The node comes from the panel's current path, not from the clicked row; row only
                // confirms that the click landed on some row. Right and middle clicks only reset
                // dirty.
                if ((row != -1 && NonCashPanel.getCurrentPath(panel) != null) && SwingUtilities.isLeftMouseButton(mouseEvent)) {
                        DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) (NonCashPanel.getCurrentPath(panel).getLastPathComponent());

                        // The three named categories are tested before the leaf case, so they are
                        // edited even when they have children.
                        if (currentNode.getChildCount() == 0 || currentNode.toString().equals("Other")
                                || currentNode.toString().equals("Stocks, Bonds & Mutual Funds")
                                || currentNode.toString().equals("Art & Collectibles")) {
                                if (currentNode.toString().equals("Other")
                                        || currentNode.toString().equals("Stocks, Bonds & Mutual Funds")
                                        || currentNode.toString().equals("Art & Collectibles")) {
                                        panel.categoryTree.setEditable(true);
                                        panel.dirty = false;
                                        // The click's x and y go to setSelectedRow and
                                        // setSelectedColumn in that order; the leaf branch below
                                        // stores neither.
                                        NonCashPanel.setSelectedRow(panel, mouseEvent.getX());
                                        NonCashPanel.setSelectedColumn(panel, mouseEvent.getY());
                                        // When updateCategory returns false, the tree is left
                                        // editable but not editing, and dirty stays false.
                                        if (panel.updateCategory(NonCashPanel.getCurrentPath(panel))) {
                                                panel.dirty = true;
                                                ((BasicTreeUI) panel.categoryTree.getUI()).startEditingAtPath(panel.categoryTree, NonCashPanel.getCurrentPath(panel));
                                                if (NonCashPanel.isValidPath(panel.categoryTree.getModel(), NonCashPanel.getCurrentPath(panel))) {
                                                    panel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(panel));
                                                }
                                        }
                                } else if (currentNode.getChildCount() == 0) {
                                        panel.dirty = false;
                                        panel.categoryTree.setEditable(true);
                                        if (panel.updateCategory(NonCashPanel.getCurrentPath(panel))) {
                                                panel.dirty = true;
                                                ((BasicTreeUI) panel.categoryTree.getUI()).startEditingAtPath(panel.categoryTree, NonCashPanel.getCurrentPath(panel));
                                                if (NonCashPanel.isValidPath(panel.categoryTree.getModel(), NonCashPanel.getCurrentPath(panel))) {
                                                    panel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(panel));
                                                }
                                        }
                                }
                        } else
                        if (currentNode.getFirstChild().getChildCount() == 0) {
                                panel.dirty = false;

                                NonCashPanel.setSelectedRow(panel, mouseEvent.getX());
                                NonCashPanel.setSelectedColumn(panel, mouseEvent.getY());

                                // Such a parent is edited only when its first child's user object
                                // prints as Other; the coordinates above are stored either way.
                                if (((DefaultMutableTreeNode) currentNode.getFirstChild()).getUserObject() != null
                                        && ((DefaultMutableTreeNode) currentNode.getFirstChild()).getUserObject().toString().equals("Other")) {
                                        panel.dirty = false;
                                        panel.categoryTree.setEditable(true);
                                        if (panel.updateCategory(NonCashPanel.getCurrentPath(panel))) {
                                                panel.dirty = true;
                                                ((BasicTreeUI) panel.categoryTree.getUI()).startEditingAtPath(panel.categoryTree, NonCashPanel.getCurrentPath(panel));
                                                if (NonCashPanel.isValidPath(panel.categoryTree.getModel(), NonCashPanel.getCurrentPath(panel))) {
                                                    panel.categoryTree.scrollPathToVisible(NonCashPanel.getCurrentPath(panel));
                                                }
                                        }
                                }
                        } else {
                                panel.dirty = false;
                        }
                }
        }

        /**
         * The hand cursor is applied only for label sources. It is set on the tree,
         * not on the label.
         */
        public final void mouseEntered(java.awt.event.MouseEvent mouseEvent) {
                if (mouseEvent.getSource() instanceof JLabel) {
                        panel.categoryTree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                }
        }

        public final void mouseExited(java.awt.event.MouseEvent mouseEvent) {
                if (mouseEvent.getSource() instanceof JLabel) {
                        panel.categoryTree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }

                // The selection is cleared only while no edit is active, so an edit in progress
                // keeps its selected row.
                if (!panel.categoryTree.isEditing()) {
                        panel.categoryTree.setSelectionRow(-1);
                }
        }
}
