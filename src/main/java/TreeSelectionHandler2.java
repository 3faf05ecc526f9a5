import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Stores the Quick Value Check tree's selection in the panel and shows the value table for it.
 */
class TreeSelectionHandler2 implements TreeSelectionListener {
	private final ValueCheck valueCheck;

	TreeSelectionHandler2(ValueCheck valueCheck) {
		this.valueCheck = valueCheck;
	}

	public final void valueChanged(TreeSelectionEvent e) {
		TreePath path = ValueCheck.getTree(valueCheck).getSelectionPath();
		ValueCheck.setSelectedPath(valueCheck, path);
		ValueCheck.updateRightPanelFor(valueCheck, path);
	}
}
