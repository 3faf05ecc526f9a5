import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Category tree over the item catalogue (SystemDB secondDoc, DPNoncashDetails.xml): one node per
 * Category element, nested as in the file. The root is an empty node, so paths print as
 * "[, A, B]".
 * The donation tree (forDonations true) adds an "Other" child under each top-level category and
 * ends with the Stocks, Art and Other nodes, kept in the static fields. The Quick Value Check
 * tree (getInstance) lists each category's items instead, one leaf per desc.
 */
public class DProTree extends JTree {

	public static DefaultMutableTreeNode stocksNode;
	public static DefaultMutableTreeNode artNode;
	public static DefaultMutableTreeNode otherNode;

	static Logger logger = Logger.getLogger(DProTree.class);

	public DProTree(Document noncashDb, boolean forDonations) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
		try {
			addCategories(root, noncashDb.getDocumentElement(), forDonations);
		} catch (Exception e) {
			logger.error("DProTree :: DProTree() - " + e);
		}
		if (forDonations) {
			stocksNode = new DefaultMutableTreeNode("Stocks, Bonds & Mutual Funds");
			artNode = new DefaultMutableTreeNode("Art & Collectibles");
			otherNode = new DefaultMutableTreeNode("Other");
			root.add(stocksNode);
			root.add(artNode);
			root.add(otherNode);
		}
		setModel(new DefaultTreeModel(root));
	}

	/**
	 * The Quick Value Check tree: categories with their items as leaves.
	 */
	public static DProTree getInstance(Document noncashDb) {
		return new DProTree(noncashDb, false);
	}

	/**
	 * The path of this tree whose text is pathText (as a stored path prints, "[, A, B]"), or null.
	 */
	public TreePath getPath(String pathText) {
		Enumeration nodes = ((DefaultMutableTreeNode) getModel().getRoot()).breadthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			TreePath path = new TreePath(((DefaultMutableTreeNode) nodes.nextElement()).getPath());
			if (path.toString().equals(pathText)) {
				return path;
			}
		}
		return null;
	}

	/**
	 * Adds a node for each Category child of parentElement. Items share a desc in runs of four
	 * (one per condition), so a leaf is added only when the desc changes.
	 */
	private void addCategories(DefaultMutableTreeNode parent, Node parentElement, boolean forDonations) {
		NodeList children = parentElement.getChildNodes();
		String lastDesc = null;
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			if (child.getNodeName().equals("Category")) {
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(((Element) child).getAttribute("name"));
				parent.add(node);
				addCategories(node, child, forDonations);
				// "Other" items of a category are stored under [, category, Other].
				if (forDonations && parent.isRoot()) {
					node.add(new DefaultMutableTreeNode("Other"));
				}
			} else if (!forDonations && child.getNodeName().equals("Item")) {
				String desc = ((Element) child).getAttribute("desc");
				if (!desc.equals(lastDesc)) {
					parent.add(new DefaultMutableTreeNode(desc));
					lastDesc = desc;
				}
			}
		}
	}
}
