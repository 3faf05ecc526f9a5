/*
 * Tree listener that refuses to expand nodes whose text is Other, Stocks, Bonds & Mutual Funds, or
 * Art & Collectibles, and lets every other expansion and every collapse go ahead.
 */
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.ExpandVetoException;

class TreeExpansionGuard implements TreeWillExpandListener{
    public final void treeWillExpand(TreeExpansionEvent evt) throws ExpandVetoException{
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                evt.getPath().getLastPathComponent();
        if( node.toString().equals("Other") ||
            node.toString().equals("Stocks, Bonds & Mutual Funds") ||
            node.toString().equals("Art & Collectibles") ){


            // Throwing ExpandVetoException makes JTree cancel the expansion, so expandPath calls
            // on these nodes leave them collapsed.
            throw new ExpandVetoException(evt);
        }

    }

    public final void treeWillCollapse(TreeExpansionEvent evt) {
        return;
    }
    TreeExpansionGuard(NonCashPanel panel) {
	this.panel = panel;
    }
    private final NonCashPanel panel;
}
