/*
 * Renders each tree node as a new JLabel in 12-point Arial on the cream background, rather than
 * reusing the default renderer's label. Selection only changes the text color, dark green when
 * selected and black otherwise, and both states show the same icon. Values that are not tree nodes
 * with a user object fall back to a plain label built from their toString.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class ColoredTreeCellRenderer extends DefaultTreeCellRenderer {

  private final ValueCheck valueCheck;

  ColoredTreeCellRenderer(ValueCheck valueCheck) {
    this.valueCheck = valueCheck;
  }

  public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // Stays null unless the value is a DefaultMutableTreeNode with a non-null user object.
    Component ret = null;

    if (value != null) {
      if (value instanceof DefaultMutableTreeNode) {
        Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
        if (userObject != null) {
          ret = new JLabel(userObject.toString());
          ((JLabel) ret).setFont(new Font("Arial", Font.PLAIN, 12));
          if (selected) {
            ((JLabel) ret).setBackground(AppConfig.backgroundCream);
            ((JLabel) ret).setForeground(AppConfig.darkGreen);
            ((JLabel) ret).setOpaque(true);
            ((JLabel) ret).setIcon(new ImageIcon("======open.gif"));
          } else {
            ((JLabel) ret).setBackground(AppConfig.backgroundCream);
            ((JLabel) ret).setForeground(Color.black);
            ((JLabel) ret).setOpaque(true);
            ((JLabel) ret).setIcon(new ImageIcon("======open.gif"));
          }
        }
      }
    }
    // Reached for values that are not tree nodes and for nodes with a null user object; these
    // labels get the font but are not made opaque, so they show no cream background.
    if (ret == null) {
      ret = new JLabel(value.toString());
      ((JLabel) ret).setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return ret;
  }
}
