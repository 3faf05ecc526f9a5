/*
 * Tree cell editor that swaps in a form panel when a category node is clicked. The panel is built
 * only while the NonCashPanel's dirty flag is set and the node is selected and not the root. The
 * node's text picks the builder: three named categories each get their own NonCashPanel panel, and
 * every other category gets a wear panel built for its tree path. In all other cases the cell is a
 * plain label. Each call builds a new component, attaches click listeners to it and returns it.
 * The editor hands back no value.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

class CategoryTreeCellEditor extends DefaultTreeCellEditor
{

    /**
     * Source of the dirty flag and of the panel builders, so it must be non-null before the tree
     * asks for an editor.
     */
    protected NonCashPanel settings = null;
    
    /**
     * Holds the component built by the latest call. It is reset at the start of every call.
     */
    protected Component editorComponent = null;

    /**
     * This field hides the inherited renderer field of the same name. The constructor sets both to
     * the same renderer.
     */
    protected DefaultTreeCellRenderer renderer = null;
    
    public CategoryTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer, NonCashPanel settings)
    {
        super(tree, renderer);
        this.settings = settings;
        this.renderer = renderer;
    }

    public final Component getTreeCellEditorComponent(JTree tree, Object value,
                                                  boolean selected, boolean willExpand,
                                                  boolean leaf, int row)
    {

        editorComponent = null;
        
        Object clicked = null;
        
        JLabel titleLabel = null;
        
        JTextField fld = null;
        
        JPanel gridPanel = null;
        
        if(value != null && (value instanceof DefaultMutableTreeNode))
        {
            clicked = ((DefaultMutableTreeNode)value).getUserObject();
            
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)value;
            
            // A height of 0 lets each row size itself to its component. Moving a zero or negative
            // height to 1 first makes the reset to 0 a real change the tree reports, so row sizes
            // are recomputed for the taller editor panel.
            if(tree.getRowHeight() <=0)
                tree.setRowHeight(1);
            
            tree.setRowHeight(0);
                
            
            // Default branch. It covers any selected, non-root node whose text is not one of the
            // three named categories.
            if(settings.dirty && selected && !((DefaultMutableTreeNode)selectedNode).isRoot() &&
               !selectedNode.toString().equals("Other") &&
               !selectedNode.toString().equals("Stocks, Bonds & Mutual Funds") &&
               !selectedNode.toString().equals("Art & Collectibles"))
            {
                JPanel borderPanel = new JPanel(new BorderLayout());
                titleLabel = new JLabel(clicked.toString());
                titleLabel.setIcon(AppConfig.closeGifIcon);
                titleLabel.setFont(new Font("Arial", Font.PLAIN, 12));
                JLabel spacer = new JLabel("           ");
                titleLabel.setForeground(Color.black);
                JLabel spacer2 = new JLabel("           ");
                borderPanel.add(spacer2, BorderLayout.EAST);
                borderPanel.add(titleLabel, BorderLayout.NORTH);
                // The wear panel gets the full path of the clicked node, so it can tell which
                // category it is editing.
                borderPanel.add(settings.buildWearPanel(new TreePath(selectedNode.getPath())), BorderLayout.CENTER);
                
                borderPanel.setBackground(AppConfig.backgroundBeige);
                editorComponent = borderPanel;
                editorComponent.setEnabled(tree.isEnabled());
            }
            else
            if(settings.dirty && selected && !((DefaultMutableTreeNode)selectedNode).isRoot() &&
               selectedNode.toString().equals("Stocks, Bonds & Mutual Funds"))
            {
                JPanel borderPanel = new JPanel(new BorderLayout());
                titleLabel = new JLabel(clicked.toString());
                titleLabel.setIcon(AppConfig.closeGifIcon);
                titleLabel.setForeground(Color.black);
                titleLabel.setFont(new Font("Arial", Font.PLAIN, 12));
                JLabel spacer = new JLabel("           ");
                JLabel spacer2 = new JLabel("           ");
                borderPanel.add(spacer2, BorderLayout.EAST);
                borderPanel.add(spacer, BorderLayout.WEST);
                borderPanel.add(titleLabel, BorderLayout.NORTH);
                JPanel balancesPanel = settings.buildDonationPanel();
                borderPanel.add(balancesPanel, BorderLayout.CENTER);
                borderPanel.setBackground(AppConfig.backgroundBeige);
                editorComponent = borderPanel;
                editorComponent.setEnabled(tree.isEnabled());
            }
            else
            if(settings.dirty && selected && !((DefaultMutableTreeNode)selectedNode).isRoot() &&
                    selectedNode.toString().equals("Other"))
            {
                JPanel mainPanel = null;
                JPanel borderPanel = new JPanel(new BorderLayout());
                titleLabel = new JLabel(clicked.toString());
        
                titleLabel.setIcon(AppConfig.closeGifIcon);
                titleLabel.setForeground(Color.black);
                titleLabel.setFont(new Font("Arial", Font.PLAIN, 12));
                JLabel spacer = new JLabel("           ");
                JLabel spacer2 = new JLabel("           ");
                borderPanel.add(spacer, BorderLayout.WEST);
                borderPanel.add(titleLabel, BorderLayout.NORTH);
                borderPanel.add(spacer2, BorderLayout.EAST);
                // Other uses buildDonationPanel2, a different builder from the Stocks branch.
                JPanel balancesPanel = settings.buildDonationPanel2();
                borderPanel.add(balancesPanel, BorderLayout.CENTER);
                borderPanel.setBackground(AppConfig.backgroundBeige);
                editorComponent = borderPanel;
                editorComponent.setEnabled(tree.isEnabled());
            }
            else
            if(settings.dirty && selected && !((DefaultMutableTreeNode)selectedNode).isRoot() &&
               selectedNode.toString().equals("Art & Collectibles"))
            {
                JPanel borderPanel = new JPanel(new BorderLayout());
                titleLabel = new JLabel(clicked.toString());
                titleLabel.setIcon(AppConfig.closeGifIcon);
                titleLabel.setName("titleLabel");
                titleLabel.setFont(new Font("Arial", Font.PLAIN, 12));
                titleLabel.setForeground(Color.black);
                JLabel spacer = new JLabel("           ");
                JLabel spacer2 = new JLabel("           ");
                borderPanel.add(spacer2, BorderLayout.EAST);
                borderPanel.add(spacer, BorderLayout.WEST);
                borderPanel.add(titleLabel, BorderLayout.NORTH);
                // Art & Collectibles is the only branch that names its title label and uses the
                // valuation panel.
                borderPanel.add(settings.buildValuationPanel(), BorderLayout.CENTER);
                borderPanel.setBackground(AppConfig.backgroundBeige);
                editorComponent = borderPanel;
                editorComponent.setEnabled(tree.isEnabled());
            }
            else
            {
                // The closed state: a 400 by 30 label with the open icon. This is used when the
                // flag is clear, the node is not selected, or the node is the root.
                JLabel txt = new JLabel(clicked.toString());
                
                txt.setSize(new Dimension(400, 30));
                
                txt.setIcon(AppConfig.openGifIcon);
                
                txt.setFont(new Font("Arial", Font.PLAIN, 12));
                
                editorComponent = txt;
            }
        }
        // Reached only when the value is not a DefaultMutableTreeNode. The label then uses the
        // value's own text.
        if(editorComponent == null)
        {
            JLabel txt = new JLabel(value.toString());
            
            txt.setFont(new Font("Arial", Font.PLAIN, 12));
            
            txt.setIcon(AppConfig.openGifIcon);
            
            txt.setSize(new Dimension(400, 30));
            
            editorComponent = txt;
        }
        
        // Only form panels have a title label, so only they get the collapse listener on their
        // close-icon heading.
        if(titleLabel != null)
        titleLabel.addMouseListener(new TreeCollapseMouseListener(this));
        
        // Each returned component is new, so listeners do not pile up across calls.
        editorComponent.addMouseListener(new ClickConsumeListener(this));

        return editorComponent;
    }

    /**
     * The panels write their own data, so editing yields no value to store into the node.
     */
    public final Object getCellEditorValue()
    {
        return null;
    }
}
