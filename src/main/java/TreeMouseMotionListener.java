import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Listens for mouse movement in the category tree and changes the mouse cursor depending on whether a tree node is
 * being edited. While no node is edited, also selects the row under the mouse.
 *
 */
class TreeMouseMotionListener implements MouseMotionListener {

	private final NonCashPanel nonCashPanel;

	TreeMouseMotionListener(final NonCashPanel nonCashPanel) {
		this.nonCashPanel = nonCashPanel;
	}

	/**
	 * While editing, the cursor is a hand except over the edited path. Otherwise hovering also
	 * selects the row under the pointer.
	 */
	public final void mouseMoved(final MouseEvent e) {
		TreePath path = nonCashPanel.categoryTree.getPathForLocation(e.getX(), e.getY());
		if (path == null) {
			nonCashPanel.categoryTree.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		} else {
			if (nonCashPanel.categoryTree.isEditing()) {
				// Paths are compared by value with equals.
				if (!path.equals(nonCashPanel.categoryTree.getEditingPath())) {
					nonCashPanel.categoryTree.setCursor(new Cursor(Cursor.HAND_CURSOR));
				} else {
					nonCashPanel.categoryTree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			} else {
				nonCashPanel.categoryTree.setCursor(new Cursor(Cursor.HAND_CURSOR));
				JTree tree = (JTree) e.getSource();
				int row = tree.getRowForLocation(e.getX(), e.getY());

				// -1 means no row at this point; the selection is then left as it is.
				if (row != -1) {
					tree.setSelectionRow(row);
				}
			}
		}
	}

	public final void mouseDragged(final MouseEvent e) { /*	INTENTIONALLY LEFT BLANK */
	}
}
