/*
 * Tree cell renderer that builds a new Arial label for each cell. Nodes with a user object get its
 * text in black on the cream background, with an icon loaded from a fixed file; anything else gets
 * a plain label of its own text.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class ValueTreeRenderer extends DefaultTreeCellRenderer {

	public final Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// The selection, expansion and focus flags are not used, so selected rows look the same as
		// the others.
		JLabel renderer = null;

		// default display
		if ((value != null) && (value instanceof DefaultMutableTreeNode)) {
			Object oval = ((DefaultMutableTreeNode) value).getUserObject();

			if (oval != null) {
				renderer = new JLabel(oval.toString());
				renderer.setFont(new Font("Arial",Font.PLAIN,12));
				renderer.setBackground(AppConfig.backgroundCream);
				renderer.setForeground(Color.black);
				renderer.setOpaque(true);
				renderer.setIcon(new ImageIcon("======open.gif"));
			}
		}
		if (renderer == null) {
			renderer = new JLabel(value.toString());			
			renderer.setFont(new Font("Arial",Font.PLAIN,12));
		}

		return renderer;
	}

	ValueTreeRenderer(ValueCheck valueCheck) {
		this.valueCheck = valueCheck;
	}
	private final ValueCheck valueCheck;
}
