/*
 * Paints each JTree row as a newly built JLabel. A DefaultMutableTreeNode holding a user object
 * gets that object's text in 12-point Arial, black on an opaque beige background, with an image
 * from the relative path "--Images/open.gif". Any other value gets just its own text in the same
 * font. The selected, expanded and focus flags are never read, so a row looks the same in every
 * state.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class FolderTreeRenderer extends DefaultTreeCellRenderer
{
    private final TaxTipsPanel panel;
//**********************************************************************************************
   FolderTreeRenderer( TaxTipsPanel panel )
   {
       this.panel = panel;
   }
//**********************************************************************************************


   public final Component getTreeCellRendererComponent(JTree pJTree, Object pValue
                                                     , boolean pIsSelected
                                                     , boolean pIsExpanded
                                                     , boolean pIsLeaf
                                                     , int     pRow
                                                     , boolean pHasFocus ) 
   {
   JLabel jlabel            = null;
   Object userObj           = null;
      
   if (pValue!=null && pValue instanceof DefaultMutableTreeNode) 
   {
       userObj = ((DefaultMutableTreeNode)pValue).getUserObject();
     if (userObj != null)
     {
       jlabel = new JLabel(userObj.toString());
       jlabel.setFont(new Font("Arial", Font.PLAIN, 12));
       jlabel.setBackground(AppConfig.backgroundBeige);
       jlabel.setForeground(Color.black);
       // A new ImageIcon is built from this file path on every call rather than being kept between
       // rows.
       ImageIcon gifIcon = new ImageIcon("--Images/open.gif");
       jlabel.setIcon(gifIcon);
       jlabel.setOpaque(true);
      }
   }
   
   if (jlabel==null) {
      // This runs when pValue is not a node or its user object is null; pValue must not be null
      // here.
      jlabel = new JLabel(pValue.toString());
      jlabel.setFont(new Font("Arial", Font.PLAIN, 12));
   }
   return jlabel;
   }
//**********************************************************************************************
}
