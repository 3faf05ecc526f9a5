/*
 * Tree cell renderer that draws each node as a new opaque Arial 12 label on the beige background.
 * Selected nodes get dark green text and non-selected nodes black, and each state loads its own
 * image file for the icon. The expanded, leaf and focus flags are ignored.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class TreeNodeRenderer extends DefaultTreeCellRenderer
{
	private final TaxTipsPanel taxTipsPanel;
        TreeNodeRenderer(TaxTipsPanel taxTipsPanel)
        {
          super();
          this.taxTipsPanel = taxTipsPanel;
        }

	public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
					 boolean leaf, int row,	boolean hasFocus)
	{
		JComponent c = null;

		// Only a DefaultMutableTreeNode with a non-null user object gets the styled label. Its
		// text comes from the user object rather than from the node.
		if(value != null && (value instanceof DefaultMutableTreeNode))
		{
			Object o = ((DefaultMutableTreeNode)value).getUserObject();

			if(o != null)
			{
				c = new JLabel(o.toString());
                                ((JLabel)c).setFont(new Font("Arial", Font.PLAIN, 12));

				if (sel)
                                {
					((JLabel)c).setBackground(AppConfig.backgroundBeige);
                                        ((JLabel)c).setForeground(AppConfig.darkGreen);
                                        ((JLabel)c).setIcon(new ImageIcon("======open.gif"));
					((JLabel)c).setOpaque(true);

                                }
				else
				{
					((JLabel)c).setBackground(AppConfig.backgroundBeige);
                                        ((JLabel)c).setForeground(Color.black);
                                        ((JLabel)c).setIcon(new ImageIcon("--Images/open.gif"));
					((JLabel)c).setOpaque(true);
				}
			}
		}
		// Fallback for any other value, or a node with no user object. It gets a plain, non-opaque
		// label with no icon, so it does not share the beige background.
		if(c == null)
		{
			c = new JLabel(value.toString());
                        ((JLabel)c).setFont(new Font("Arial", Font.PLAIN, 12));
                }
		return c;
	}
}
