import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Keeps NonCashPanel's selected path in step with the category tree's selection (null when
 * nothing is selected). TreeClickListener, TreeKeyListener and the row listeners read it back.
 */
class TreeSelectionHandler implements TreeSelectionListener {
	private final NonCashPanel panel;

	TreeSelectionHandler(NonCashPanel panel) {
		this.panel = panel;
	}

	public final void valueChanged(TreeSelectionEvent e) {
		NonCashPanel.setCurrentPath(panel, ((JTree) e.getSource()).getSelectionPath());
	}
}
