/*
 * Paints each tree row as a newly built JLabel in 12-point Arial, sized 600 by 20. For a
 * DefaultMutableTreeNode holding a user object, the icon follows the expanded flag and the text
 * colour follows selection, on an opaque beige background. Any other value gets its own text and
 * AppConfig.openGifIcon, with no colours set.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class TreeNodeRenderer2 extends DefaultTreeCellRenderer
{
//**********************************************************************************************
   public TreeNodeRenderer2()
   {
   }
//**********************************************************************************************
   public final Component getTreeCellRendererComponent(JTree pJTree, Object pValue
                                                     , boolean pIsSelected
                                                     , boolean pIsExpanded
                                                     , boolean pIsLeaf
                                                     , int     pRow
                                                     , boolean pHasFocus ) 
   {
   JLabel jlabel         = null;
   Object userObj        = null;
   Icon   icon = null;
      
   if (pValue!=null && pValue instanceof DefaultMutableTreeNode) 
   {
     userObj  = ((DefaultMutableTreeNode)pValue).getUserObject();
     if (userObj != null)
     {
         jlabel     = new JLabel(userObj.toString());
         jlabel.setFont(new Font("Arial", Font.PLAIN, 12));
         // Expanded nodes take AppConfig.closeGifIcon and collapsed ones take
         // AppConfig.openGifIcon.
         if (pIsExpanded) icon = AppConfig.closeGifIcon;
         else             icon = AppConfig.openGifIcon;
         jlabel.setIcon(icon);
         // Selection shows only through the foreground colour, RGB 0x33, 0x66, 0x00 in place of
         // black; the beige background is the same either way.
         if (pIsSelected)
         {
             jlabel.setForeground(new Color(0x33, 0x66, 0x00));
             jlabel.setBackground(AppConfig.backgroundBeige);
             jlabel.setOpaque(true);
          } else {
             jlabel.setBackground(AppConfig.backgroundBeige);
             jlabel.setForeground(Color.black);
             jlabel.setOpaque(true);
          }
      }
   }
   
   if (jlabel==null) { 
      // Fallback for values that are not nodes or have no user object; pValue must not be null
      // here.
      jlabel = new JLabel(pValue.toString());
      jlabel.setIcon(AppConfig.openGifIcon);
      jlabel.setFont(new Font("Arial", Font.PLAIN, 12));
   }
   // Every row gets the same 600 by 20 size whatever its text length or depth, so rows do not size
   // themselves to their labels.
   jlabel.setPreferredSize(new Dimension(600, 20) );
   jlabel.setSize(new Dimension(600, 20) );
   return jlabel;
   }
//**********************************************************************************************
}
