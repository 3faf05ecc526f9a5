/*
 * Builds a Swing panel that shows a tree of items on the left and an HTML value table on the
 * right, inside a split pane placed with absolute coordinates under a title strip and an Expand
 * All/Collapse All bar. The constructor sets look-and-feel tree icons, gets the shared DProTree
 * for the given document, fills the detail pane with a blank table, lays out the strips, wires
 * listeners, and collapses the tree to its first level. Moving the mouse over a tree row selects
 * that row. updateRightPanel asks DProUtility to build HTML for a selected path and shows it. The
 * panel handles its own hover and focus icon swaps and the expand and collapse clicks.
 * Package-level static accessors at the end let helper classes that receive this panel reach its
 * private tree, stored path and updateRightPanel.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * The panel is its own listener for action, mouse, motion, component and focus events. Each
 * handler tells controls apart by checking the event source's type, then its text, name or current
 * icon.
 */
public class ValueCheck extends JPanel implements ActionListener,
		MouseListener, MouseMotionListener, ComponentListener, FocusListener {

	/**
	 * Obtained from DProTree.getInstance rather than constructed, so the settings and listeners
	 * added here are applied to whatever object that call returns.
	 */
	private DProTree tree;
	/**
	 * Nothing in this class assigns this field directly; it is read and written only through
	 * getSelectedPath and setSelectedPath.
	 */
	private TreePath selectedPath;
	private JScrollPane treeScrollPane;
	/**
	 * Static, so every new ValueCheck overwrites it and static readers see the split pane of the
	 * most recently built panel.
	 */
	public static JSplitPane splitPane;
	/**
	 * Holds HTML; resetTree writes the blank table into it and updateRightPanel writes item
	 * details.
	 */
	JEditorPane detailPane = new JEditorPane();
	private WindowListener windowListener;
	/**
	 * Fetched once when the class loads; used to change the application cursor for some buttons
	 * and to revalidate after the constructor clears the shared detail panel.
	 */
	public static DPro app = DPro.getInstance();
	private JPanel parentPanel;
	/**
	 * Created in buildTopPanel; actionPerformed recognises it by reference identity, so it must
	 * not be replaced after listeners are added.
	 */
	public JButton saveButton;

	static Logger LOG = Logger.getLogger(ValueCheck.class);

	/**
	 * parentPanel must already be sized, because the widths and heights of the split pane, top
	 * strip and expand bar are computed from it once, here. For example, an 800x600 parent gives a
	 * split pane at (19,99) of 800x285, since 600-315=285. A parent not yet laid out gives zero or
	 * negative sizes.
	 */
	public ValueCheck(String userFormsDir, Document IStype, JPanel parentPanel) {

		this.setBackground(AppConfig.backgroundCream);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int height = screenSize.height;
		int width = screenSize.width;

		this.parentPanel = parentPanel;
		// These UIManager entries are global look-and-feel defaults, so they affect any tree whose
		// UI is installed afterwards, not only this one. An exception skips the remaining entries
		// and leaves the ones already put in place.
		try {
			UIManager.put("Tree.leafIcon", new ImageIcon(
					"====Images\\open.gif"));
			UIManager.put("Tree.openIcon", new ImageIcon(
					"======open.gif"));
			UIManager.put("Tree.closedIcon", new ImageIcon(
					"--Images/open.gif"));

			UIManager.put("Tree.expandedIcon", AppConfig.closeGifIcon);
			UIManager.put("Tree.collapsedIcon", AppConfig.openGifIcon);
			UIManager.put("Tree.hash", "None");
		} catch (Exception e) {
			// keep the default tree icons on failure
		}

		// The document passed in decides which tree instance is returned and shown.
		tree = DProTree.getInstance(IStype);

		treeScrollPane = new JScrollPane(
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		treeScrollPane.setBorder(null);
		// The tree becomes the viewport's view, so it scrolls in both directions once it outgrows
		// the left pane.
		treeScrollPane.getViewport().add(tree);
		treeScrollPane.setBorder(null);

		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// Together with setDividerSize(0) further down, this fixes the tree column at 300 pixels
		// with no visible divider to drag.
		splitPane.setDividerLocation(300);
		splitPane.setLeftComponent(treeScrollPane);

		HTMLEditorKit kit = new HTMLEditorKit();
		detailPane.setEnabled(true);
		// JEditorPane only delivers hyperlink events while it is not editable. This is what makes
		// the Value and Est. Tax Savings header links reach the HyperlinkHandler.
		detailPane.setEditable(false);
		detailPane.setEditorKit(kit);
		detailPane.setBorder(new EmptyBorder(5, 5, 5, 5));

		detailPane.setBackground(AppConfig.backgroundCream);
		// listen for hyper link selection in the detail label.
		detailPane.addHyperlinkListener(new HyperlinkHandler(this));
		// Marks the text as HTML so the markup set next is rendered rather than shown as literal
		// text.
		detailPane.setContentType("text/html");
		// detail panel
		splitPane.setRightComponent(detailPane);
		// Initial blank table, identical to the one resetTree writes, so any change must be made
		// in both places. It has a header with an empty Selected Item cell, a row of column links,
		// and four condition rows with "$" placeholders and alternating backgrounds. The five cell
		// widths 125+1+93+1+130 add up to the 350-pixel table width.
		detailPane
				.setText("<html>"
						+ "<body>"
						+ "<table width='"
						+ 350
						+ "' height='"
						+ 50
						+ "' cellspacing='"
						+ 0
						+ "' align='center' cellpadding='"
						+ 0
						+ "'  bgColor='#8fb73d' style='border:solid; border-width:1px;'>"
						+ "<tr>"
						+ "<td colspan='3' width='"
						+ 350
						+ "'><table cellSpacing='0' cellPadding='0' border='0' width='"
						+ 350
						+ "' bgColor='#8fb73d' >"
						+ "<tr>"
						+ "<td vAlign='top' bgColor='#8fb73d'  width='"
						+ 130
						+ "'"
						+ "> <font style='font-family:verdana; font-size:10px;font-weight:bold; text-decoration: none; font-color=#000000;'>&nbsp;Selected Item: </font></td>"
						+ "<td vAlign='top' bgColor='#8fb73d'  width='" + 220
						+ "'" + ">&nbsp;</td> " + "</tr></table></td></tr>"
						+ "<tr width='" + 350 + "'>"
						+ "<td colspan='3' width='" + 350 + "' >"
						+ "<table cellSpacing='"
						+ 2
						+ "' bgColor='#8fb73d' cellPadding='"
						+ 0
						+ "' border='"
						+ 0
						+ "' width='100%'>"
						+ "<tr> <td vAlign='top' bgColor='#ccff99' width='125'><font style='font-family:verdana; font-size:11px;font-weight:bold; text-decoration: none; font-color=#000000;'> &nbsp;</font></td> "
						+ "<td vAlign='top' bgColor='#f7f4e3' width='1' align='center'></td>"
						+ "<td vAlign='top'  bgColor='#ccff99' width='93' align='left'> <font style='font-family:verdana; font-size:10px;font-weight:bold; text-decoration: none; font-color=#000000;'><a  href='hvalue'><font color='black' >Value</font></a></font></td> "
						+ "<td vAlign='top' bgColor='#f7f4e3' width='1' align='left'></td>"
						+ "<td width='130' vAlign='top' bgColor='#ccff99' align='center'><font style='font-family:verdana; font-size:10px;font-weight:bold; text-decoration: none; font-color=#000000;'><a  href='savings'><font color='black' >Est. Tax Savings</font></a></td> </tr></table></td></tr>"
						+

						"<br><tr width='" + 350 + "'>"
						+ "<td colspan='3' width='" + 350 + "' >"
						+ "<table cellSpacing='" + 0 + "' cellPadding='" + 0
						+ "' border='" + 0
						+ "' width='100%'><tr> <td vAlign='top' bgColor='#f7f4e3' width='"
						+ 125
						+ "'"
						+ "><font size='"
						+ 3
						+ "' face='Arial, Arial, Helvetica'>&nbsp;&nbsp; Like New </font></td> "

						+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
						+ "'" + " align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'></font></td>"

						+ "<td vAlign='top'  bgColor='#f7f4e3' width='" + 93
						+ "'"
						+ " align='right'> <font size='" + 3
						+ "' face='Arial, Arial, Helvetica'>$</font></td> "

						+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
						+ "'" + " align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'></font></td>"

						+ "<td width='" + 130 + "' vAlign='top' bgColor='#f7f4e3' "
						+ "align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'>$</font></td> "

						+ "</tr></table></td></tr>"

						+ "<tr width='" + 350 + "'>"
						+ "<td colspan='3' width='" + 350 + "' >"
						+ "<table cellSpacing='" + 0 + "' cellPadding='" + 0
						+ "' border='" + 0
						+ "' width='100%'><tr> <td vAlign='top' bgColor='#ece8cf' width='"
						+ 125
						+ "'"
						+ "><font size='"
						+ 3
						+ "' face='Arial, Arial, Helvetica'>"
						+ " &nbsp;&nbsp;Minor Wear </font></td> "

						+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
						+ "'" + " align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'></font></td>"

						+ "<td vAlign='top'  bgColor='#ece8cf' width='" + 93
						+ "'"
						+ " align='right'> <font size='" + 3
						+ "' face='Arial, Arial, Helvetica'>$</font></td> "

						+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
						+ "'" + " align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'></font></td>"

						+ "<td width='" + 130 + "' vAlign='top' bgColor='#ece8cf' "
						+ "align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'>$</font></td> "

						+ "</tr></table></td></tr>"

						+ "<tr width='" + 350 + "'>"
						+ "<td colspan='3' width='" + 350 + "' >"
						+ "<table cellSpacing='" + 0 + "' cellPadding='" + 0
						+ "' border='" + 0
						+ "' width='100%'><tr> <td vAlign='top' bgColor='#f7f4e3' width='"
						+ 125
						+ "'"
						+ "><font size='"
						+ 3
						+ "' face='Arial, Arial, Helvetica'>"
						+ " &nbsp;&nbsp;Average Wear </font></td> "

						+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
						+ "'" + " align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'></font></td>"

						+ "<td vAlign='top'  bgColor='#f7f4e3' width='" + 93
						+ "'"
						+ " align='right'> <font size='" + 3
						+ "' face='Arial, Arial, Helvetica'>$</font></td> "

						+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
						+ "'" + " align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'></font></td>"

						+ "<td width='" + 130 + "' vAlign='top' bgColor='#f7f4e3' "
						+ "align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'>$</font></td> "

						+ "</tr></table></td></tr>"

						+ "<tr width='" + 350 + "'>"
						+ "<td colspan='3' width='" + 350 + "' >"
						+ "<table cellSpacing='" + 0 + "' cellPadding='" + 0
						+ "' border='" + 0
						+ "' width='100%'><tr> <td vAlign='top' bgColor='#ece8cf' width='"
						+ 125
						+ "'"
						+ "><font size='"
						+ 3
						+ "' face='Arial, Arial, Helvetica'>"
						+ "&nbsp;&nbsp; Heavy Wear </font></td> "

						+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
						+ "'" + " align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'></font></td>"

						+ "<td vAlign='top'  bgColor='#ece8cf' width='" + 93
						+ "'"
						+ " align='right'> <font size='" + 3
						+ "' face='Arial, Arial, Helvetica'>$</font></td> "

						+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
						+ "'" + " align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'></font></td>"

						+ "<td width='" + 130 + "' vAlign='top' bgColor='#ece8cf' "
						+ "align='right'><font size='" + 3
						+ "' face='Arial, Arial, Helvetica'>$</font></td> "

						+ "</tr></table></td></tr>" +
						"</table>" + "</body>" + "</html>");

		// A zero divider size hides the divider between the tree and the detail pane.
		splitPane.setDividerSize(0);
		splitPane.setBounds(19, 99, parentPanel.getWidth(),
				parentPanel.getHeight() - 315);
		splitPane.setBorder(null);
		this.validate();
		this.setVisible(true);
		// A null layout means every child needs its own setBounds. The top strip spans y 7 to 57
		// and the expand bar y 72 to 99, so the split pane at y 99 starts directly below the bar
		// (72+27=99).
		setLayout(null);
		setBorder(null);

		this.setBackground(AppConfig.backgroundCream);

		// The strips are built before the split pane is added, so all three use the same parent
		// size read in this constructor.
		buildTopPanel();
		buildExpandPanel();
		add(splitPane);
		// Listeners are attached only after the tree exists and sits in the scroll pane.
		addListeners2();
		this.setBorder(null);
		windowListener = new WindowEventHandler(this);
		((JScrollPane) treeScrollPane).setAlignmentY(Component.BOTTOM_ALIGNMENT);
		((JScrollPane) treeScrollPane).getVerticalScrollBar()
				.addAdjustmentListener(new ScrollValueListener(this));
		// With the root hidden, the root's children become the top rows. setShowsRootHandles gives
		// those rows expand handles.
		tree.setRootVisible(false);
		tree.setRowHeight(19);
		tree.setShowsRootHandles(true);
		// A single click toggles a node open or closed instead of the default double click.
		tree.setToggleClickCount(1);
		tree.setBackground(AppConfig.backgroundCream);
		tree.setFont(new Font("Arial", Font.PLAIN, 12));
		((DefaultTreeCellRenderer) tree.getCellRenderer())
				.setBackgroundNonSelectionColor(AppConfig.backgroundCream);
		// Collapses every node, then resetTree re-expands only the hidden root so its children
		// stay visible. Collapsing alone would leave an empty-looking tree, because the root row
		// is hidden.
		this.setAllExpanded(tree, false);
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		this.resetTree(new TreePath(root));
		// Empties the application's shared detail panel and re-lays out the application window so
		// the old contents disappear.
		DPro.detailPanel.removeAll();
		app.validate();
		Component[] cs = new Component[] { tree };
		// The traversal policy is given only the tree as its component list.
		setFocusTraversalPolicy(new ComponentOrderPolicy2(this, cs));
		tree.requestFocus();

	}

	/**
	 * Only the save button is routed here, because the help button has its own HelpActionHandler.
	 * Sources from other components are ignored.
	 */
	final public void actionPerformed(ActionEvent e) {
		if (e.getSource() == saveButton) {
			new InfoDialog2(DPro.instance, false);
		}
	}

	/**
	 * Registers this panel as a component listener, whose callbacks are all empty. It adds mouse
	 * and motion listening on the tree, which drives hover selection in mouseMoved, then a
	 * selection handler and an Enter-key handler. An exception is logged and swallowed, and any
	 * listeners after the failing call stay unregistered.
	 */
	private void addListeners2() {
		try {

			// add component listener to this panel.

			this.addComponentListener(this);

			// add mouse listener and mouse motion listener to the tree
			tree.addMouseListener(this);
			tree.addMouseMotionListener(this);

			tree.addTreeSelectionListener(new TreeSelectionHandler2(this));

			KeyEnterExpandListener keyListener = new KeyEnterExpandListener(
					this);
			tree.addKeyListener(keyListener);
		} catch (Exception e1) {
			LOG.error("Error in Value Check at addListeners()" + e1.getMessage());
			e1.printStackTrace();
		}

	}

	/**
	 * A null path leaves the pane unchanged. Otherwise the node names below the root, taken with
	 * toString, are passed with three documents to DProUtility.buildItemList, and the result
	 * replaces the detail HTML. Exceptions are logged and the previous content stays.
	 */
	private void updateRightPanel(TreePath selectedPath) {
		try {
			if (selectedPath == null)
				return;

			Vector parentVec = new Vector();
			Object[] pathObjs1 = selectedPath.getPath();
			// node names of the selected path, without the root
			String[] pathNames = new String[pathObjs1.length - 1];
			// Index i+1 skips the root. For example, a path [root, Clothing, Shirts] gives the
			// names {"Clothing", "Shirts"}.
			for (int i = 0; i < pathNames.length; i++) {
				pathNames[i] = pathObjs1[i + 1].toString();
			}
			// The store document comes from systemDb.secondDoc and is passed with the current
			// document and systemDb.fifthDoc. The argument order must match buildItemList's
			// parameters.
			Document currentStoreDocument = DPro.systemDb.secondDoc;
			String displayOfLabelText = DProUtility.buildItemList(pathNames,
					currentStoreDocument, DPro.currentDocument,
					DPro.systemDb.fifthDoc);
			// An empty result keeps whatever table was shown before, rather than blanking the
			// pane.
			if (!displayOfLabelText.equals("")) {

				this.detailPane.setText(displayOfLabelText);
			}
			// The repaint is queued on the event thread, so it runs after the current event
			// finishes.
			SwingUtilities.invokeLater(new RepaintThread(this));
		} catch (Exception e) {
			LOG.error("Error in Value Check at addRightPanel()"
					+ e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Lays out the title and two icon buttons in a 50-pixel strip at y=7 that spans the parent's
	 * width. The buttons are transparent and borderless, so only their icons show. Each is sized
	 * to its idle icon and placed at x 555 and 626.
	 */
	private void buildTopPanel() {
		JPanel top = new JPanel();
		top.setLayout(null);
		top.setBackground(AppConfig.backgroundCream);
		top.setBounds(0, 7, parentPanel.getWidth(), 50);
		top.setBackground(AppConfig.backgroundCream);
		JLabel title = new JLabel("<html><body>Quick Value Check</body></html>");
		title.setFont(AppConfig.titleFont);
		title.setBounds(26, 17, 260, 23);
		title.setName("ValueCheck");

		saveButton = new JButton(AppConfig.saveIdleIcon);
		saveButton.setName("Save");
		saveButton.setBounds(555, 19, AppConfig.saveIdleIcon.getIconWidth(),
				AppConfig.saveIdleIcon.getIconHeight());
		saveButton.setOpaque(false);
		saveButton.setBorder(null);
		saveButton.setContentAreaFilled(false);
		// This panel listens for mouse and focus events on the save button so it can swap its idle
		// and over icons.
		saveButton.addMouseListener(this);
		saveButton.addActionListener(this);
		saveButton.addFocusListener(this);

		JButton helpButton = new JButton(AppConfig.helpIdleIcon);
		helpButton.setName("Help");
		helpButton.setBounds(626, 19, AppConfig.helpIdleIcon.getIconWidth(),
				AppConfig.helpIdleIcon.getIconHeight());
		helpButton.setOpaque(false);
		helpButton.setBorder(null);
		helpButton.setContentAreaFilled(false);
		helpButton.addMouseListener(this);
		helpButton.addFocusListener(this);
		// Help clicks go to HelpActionHandler, not to actionPerformed.
		helpButton.addActionListener(new HelpActionHandler(this));

		JLabel lineLabel7 = new JLabel(
				"<html><body width='800' bgcolor='#999999'><hr></body></html>");
		lineLabel7.setBounds(0, 30, 745, 2);

		top.add(helpButton);
		top.add(saveButton);
		top.add(title);

		JLabel lineLabel2 = new JLabel(
				"<html><body width='800' bgcolor='#999999'><hr></body></html>");
		lineLabel2.setBounds(15, 378, 735, 2);
		this.add(top);
	}

	/**
	 * Builds a beige bar at (27,72) that is 27 pixels high and 54 pixels narrower than the parent;
	 * an 800-wide parent gives a 746-wide bar. Only the two text labels get mouse listeners, so
	 * the icon labels beside them do not react to clicks.
	 */
	private void buildExpandPanel() {
		JPanel expand = new JPanel();
		expand.setLayout(null);
		expand.setBounds(27, 72, parentPanel.getWidth() - 54, 27);
		expand.setBackground(AppConfig.backgroundBeige);
		JLabel expandIcon = new JLabel(AppConfig.openGifIcon);

		expandIcon.setBounds(0, 3, 10, 24);
		expandIcon.setName("ExpandAll");
		JLabel expandAll = new JLabel("<html><body>Expand All</body></html>");
		expandAll.setBounds(15, 3, 90, 24);
		expandAll.setName("ExpandAll");
		expandAll.addMouseListener(this);
		expandAll.setFont(new Font("Verdana", Font.BOLD, 12));
		JLabel closeIcon = new JLabel(AppConfig.openGifIcon);
		closeIcon.setBounds(115, 3, 10, 24);
		closeIcon.setName("ExpandAll");
		// The initial text differs from the hover text that mouseEntered sets. mouseClicked
		// matches only the hover text, so a collapse click acts only after the pointer has entered
		// the label.
		JLabel closeAll = new JLabel("<html><body>Collapse All</b></body></html>");
		closeAll.setBounds(130, 3, 160, 24);
		closeAll.setName("<html><body>Collapse All</b></body></html>");
		closeAll.addMouseListener(this);
		closeAll.setFont(new Font("Verdana", Font.BOLD, 12));

		expand.add(expandIcon);
		expand.add(expandAll);
		expand.add(closeIcon);
		expand.add(closeAll);

		JLabel lineLabel = new JLabel(
				"<html><body width='800' bgcolor='#999999'><hr></body></html>");
		lineLabel.setBounds(5, 78, 745, 2);

		this.add(expand);
	}

	/**
	 * For labels, the hover text and hand cursor are set. For buttons, the branches are tried in
	 * order and the first match wins: close idle icon, the name "Add Charity", the name "Print",
	 * save idle icon, help idle icon. The two name-matched buttons change the application's cursor
	 * instead of this panel's.
	 */
	public final void mouseEntered(MouseEvent e) {

		if (e.getSource() instanceof JLabel) {
			JLabel label = (JLabel) e.getSource();
			if (label.getText().equals("<html><body>Expand All</body></html>")) {
				this.setCursor(new Cursor(Cursor.HAND_CURSOR));
				label.setText("<html><body>Expand All</body></html>");
			}
			else if (label.getText().equals("<html><body>Collapse All</b></body></html>")){
				this.setCursor(new Cursor(Cursor.HAND_CURSOR));
				label.setText("<html><body>Collapse All</body></html>");
			}
		}
		// Label and button checks are separate ifs, but a source is never both a JLabel and a
		// JButton.
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();
			if (button.getIcon().equals(AppConfig.closeIdleIcon)) {
				this.setCursor(new Cursor(Cursor.HAND_CURSOR));
				button.setIcon(AppConfig.closeOverIcon);
			}

			else if (button.getName().equals("Add Charity")) {
				app.setCursor(new Cursor(Cursor.HAND_CURSOR));
				button.setIcon(AppConfig.addNewDownIcon);
			}

			else if (button.getName().equals("Print")) {
				app.setCursor(new Cursor(Cursor.HAND_CURSOR));
				button.setIcon(AppConfig.printPreviewOverIcon);
			}
			else if (button.getIcon().equals(AppConfig.saveIdleIcon)) {
				this.setCursor(new Cursor(Cursor.HAND_CURSOR));
				button.setIcon(AppConfig.saveOverIcon);
			}
			else if (button.getIcon().equals(AppConfig.helpIdleIcon)) {
				this.setCursor(new Cursor(Cursor.HAND_CURSOR));
				button.setIcon(AppConfig.helpOverIcon);
			}
		}

	}

	/**
	 * Restores the default cursor and idle texts or icons. The save and help buttons return early.
	 * Every other exit, including leaving the tree itself, reaches the last line and installs a
	 * ValueTreeRenderer. This undoes the ColoredTreeCellRenderer that mouseMoved installs while
	 * hovering.
	 */
	public final void mouseExited(MouseEvent e) {
		if (e.getSource() instanceof JLabel) {
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			JLabel label1 = (JLabel) e.getSource();
			if (label1.getText()
					.equals("<html><body>Expand All</body></html>")) {
				label1.setText("<html><body>Expand All</body></html>");
			}
			// Turns the Collapse All hover text back into its idle form, which mouseClicked no
			// longer matches.
			if (label1.getText().equals("<html><body>Collapse All</body></html>")) {
				label1.setText("<html><body>Collapse All</b></body></html>");
			}
		}
		if (e.getSource() instanceof JButton) {
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			JButton button = (JButton) e.getSource();
			if (button.getIcon().equals(AppConfig.closeOverIcon)) {
				button.setIcon(AppConfig.closeIdleIcon);
			}

			if (button.getIcon().equals(AppConfig.addNewDownIcon)) {
				app.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				button.setIcon(AppConfig.addNewIdleIcon);
			}

			if (button.getIcon().equals(AppConfig.printPreviewOverIcon)) {
				app.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				button.setIcon(AppConfig.printPreviewIdleIcon);
			}

			// The save and help branches are reached only after the earlier icon checks. The
			// return skips the renderer swap, which leaves the tree renderer unchanged for these
			// buttons.
			if (button.getIcon().equals(AppConfig.saveOverIcon)) {
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				button.setIcon(AppConfig.saveIdleIcon);
				return;
			}
			else if (button.getIcon().equals(AppConfig.helpOverIcon)) {
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				button.setIcon(AppConfig.helpIdleIcon);
				return;
			}

		}
		// A new renderer object is created on each exit that falls through to this line.
		tree.setCellRenderer(new ValueTreeRenderer(this));
	}

	/**
	 * empty implementation
	 * 
	 * @param e
	 */
	public final void mousePressed(MouseEvent e) {
	}

	/**
	 * empty implementation
	 * 
	 * @param e
	 */
	public final void mouseReleased(MouseEvent e) {
	}

	/**
	 * Hovering over a row selects it, so tree selection listeners fire on mouse motion, not only
	 * on clicks. Moving off all rows only resets the cursor and keeps the current selection.
	 */
	public final void mouseMoved(MouseEvent e) {
		// 1) adds hover affect

		// get the closest path of the tree for the mouse co-ordinates
		// this path contains all the nodes of that path
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path == null) {

			// if there is no path then default the cursor and return
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		// else if path exists then change the cursor to hand to indicate
		// hoveing over tree
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));

		TreeNode node = (TreeNode) path.getLastPathComponent();

		// select the new path
		tree.setSelectionPath(path);

		// send a new selectionchanged event

		tree.getSelectionModel().setSelectionPath(path);

		// A new renderer is installed on every motion event over a row.
		tree.setCellRenderer(new ColoredTreeCellRenderer(this));

	}

	public final void mouseDragged(MouseEvent e) {
	}

	/**
	 * Matches label text exactly. Expand All opens every node. Collapse All, in its hover form,
	 * closes every node, then re-expands the root and writes the blank table back to the detail
	 * pane. Clicks on the tree, which is not a JLabel, pass through both checks untouched.
	 */
	public final void mouseClicked(MouseEvent e) {
		
		if (e.getSource() instanceof JLabel) {
			JLabel exp = (JLabel) e.getSource();
			if (exp.getText().equals("<html><body>Expand All</body></html>"))
			this.setAllExpanded(tree, true);
		}
		if (e.getSource() instanceof JLabel) {
			JLabel exp = (JLabel) e.getSource();
			if (exp.getText().equals("<html><body>Collapse All</body></html>")) {
				this.setAllExpanded(tree, false);
				TreeNode root = (TreeNode) tree.getModel().getRoot();
				this.resetTree(new TreePath(root));
			}
		}
	}

	/**
	 * Starts the recursive walk at the model root and acts on whichever tree is passed in.
	 */
	public final void setAllExpanded(JTree tree, boolean expand) {
		TreeNode root = (TreeNode) tree.getModel().getRoot();

		setExpandedRecursive(tree, new TreePath(root), expand);
	}

	/**
	 * Walks depth-first and handles children before their parent. Collapsing the descendants first
	 * means reopening a parent later does not bring back subtrees that were open before. Recursion
	 * depth equals the tree's depth.
	 */
	private void setExpandedRecursive(JTree tree, TreePath parent,
			boolean expand) {

		// children first, then the node itself
		TreeNode node = (TreeNode) parent.getLastPathComponent();
		if (node.getChildCount() >= 0) {
			// A leaf has no children, so the loop is skipped and the recursion stops there.
			for (Enumeration e = node.children(); e.hasMoreElements();) {
				TreeNode n = (TreeNode) e.nextElement();
				TreePath path = parent.pathByAddingChild(n);
				setExpandedRecursive(tree, path, expand);
			}
		}
		if (expand) {
			tree.expandPath(parent);
		}
		else {
			tree.collapsePath(parent);
		}
	}

	/**
	 * Expands the given path and rewrites the detail pane with the same blank table the
	 * constructor uses, clearing any values from an earlier selection. The stored selectedPath is
	 * left as it is.
	 */
	private void resetTree(TreePath path) {

		tree.expandPath(path);
		detailPane
				.setText("<html>"
								+ "<body>"
								+ "<table width='"
								+ 350
								+ "' height='"
								+ 50
								+ "' cellspacing='"
								+ 0
								+ "' align='center' cellpadding='"
								+ 0
								+ "'  bgColor='#8fb73d' style='border:solid; border-width:1px;'>"
								+ "<tr>"
								+ "<td colspan='3' width='"
								+ 350
								+ "'><table cellSpacing='0' cellPadding='0' border='0' width='"
								+ 350
								+ "' bgColor='#8fb73d' >"
								+ "<tr>"
								+ "<td vAlign='top' bgColor='#8fb73d'  width='"
								+ 130
								+ "'"
								+ "> <font style='font-family:verdana; font-size:10px;font-weight:bold; text-decoration: none; font-color=#000000;'>&nbsp;Selected Item: </font></td>"
								+ "<td vAlign='top' bgColor='#8fb73d'  width='"
								+ 220 + "'" + ">&nbsp;</td> " + "</tr></table></td></tr>"
								+ "<tr width='" + 350 + "'>"
								+ "<td colspan='3' width='" + 350 + "' >"
								+ "<table cellSpacing='" + 2
								+ "' bgColor='#8fb73d' cellPadding='" + 0
								+ "' border='" + 0 + "' width='100%'>"
								+ "<tr> <td vAlign='top' bgColor='#ccff99' width='125'><font style='font-family:verdana; font-size:11px;font-weight:bold; text-decoration: none; font-color=#000000;'> &nbsp;</font></td> "
								+ "<td vAlign='top' bgColor='#f7f4e3' width='1' align='center'></td>"
								+ "<td vAlign='top'  bgColor='#ccff99' width='93' align='left'> <font style='font-family:verdana; font-size:10px;font-weight:bold; text-decoration: none; font-color=#000000;'><a  href='hvalue'><font color='black' >Value</font></a></font></td> "
								+ "<td vAlign='top' bgColor='#f7f4e3' width='1' align='left'></td>"
								+ "<td width='130' vAlign='top' bgColor='#ccff99' align='center'><font style='font-family:verdana; font-size:10px;font-weight:bold; text-decoration: none; font-color=#000000;'><a  href='savings'><font color='black' >Est. Tax Savings</font></a></td> </tr></table></td></tr>"
								+

								"<br><tr width='" + 350 + "'>"
								+ "<td colspan='3' width='" + 350 + "' >"
								+ "<table cellSpacing='" + 0 + "' cellPadding='"
								+ 0 + "' border='" + 0 + "' width='100%'><tr> "
								+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 125
								+ "'" + "><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>&nbsp;&nbsp; "
								+ "Like New </font></td> "

								+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
								+ "'" + " align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'></font></td>"

								+ "<td vAlign='top'  bgColor='#f7f4e3' width='" + 93
								+ "'" + " align='right'> <font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>$</font></td> "

								+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
								+ "'" + " align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'></font></td>"

								+ "<td width='" + 130
								+ "' vAlign='top' bgColor='#f7f4e3' "
								+ "align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>$</font></td> "

								+ "</tr></table></td></tr>"

								+ "<tr width='" + 350 + "'>"
								+ "<td colspan='3' width='" + 350 + "' >"
								+ "<table cellSpacing='" + 0 + "' cellPadding='"
								+ 0 + "' border='" + 0 + "' width='100%'><tr> "
								+ "<td vAlign='top' bgColor='#ece8cf' width='" + 125
								+ "'" + "><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>"
								+ " &nbsp;&nbsp;Minor Wear </font></td> "

								+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
								+ "'" + " align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'></font></td>"

								+ "<td vAlign='top'  bgColor='#ece8cf' width='" + 93
								+ "'" + " align='right'> <font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>$</font></td> "

								+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
								+ "'" + " align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'></font></td>"

								+ "<td width='" + 130
								+ "' vAlign='top' bgColor='#ece8cf' "
								+ "align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>$</font></td> "

								+ "</tr></table></td></tr>"

								+
								"<tr width='" + 350 + "'>"
								+ "<td colspan='3' width='" + 350 + "' >"
								+ "<table cellSpacing='" + 0 + "' cellPadding='"
								+ 0 + "' border='" + 0 + "' width='100%'><tr> "
								+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 125
								+ "'" + "><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>"
								+ " &nbsp;&nbsp;Average Wear </font></td> "

								+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
								+ "'" + " align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'></font></td>"

								+ "<td vAlign='top'  bgColor='#f7f4e3' width='" + 93
								+ "'" + " align='right'> <font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>$</font></td> "

								+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
								+ "'" + " align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'></font></td>"

								+ "<td width='" + 130
								+ "' vAlign='top' bgColor='#f7f4e3' "
								+ "align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>$</font></td> "

								+ "</tr></table></td></tr>"

								+ "<tr width='" + 350 + "'>"
								+ "<td colspan='3' width='" + 350 + "' >"
								+ "<table cellSpacing='" + 0 + "' cellPadding='"
								+ 0 + "' border='" + 0 + "' width='100%'><tr> "
								+ "<td vAlign='top' bgColor='#ece8cf' width='" + 125
								+ "'" + "><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>"
								+ "&nbsp;&nbsp; Heavy Wear </font></td> "

								+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
								+ "'" + " align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'></font></td>"

								+ "<td vAlign='top'  bgColor='#ece8cf' width='" + 93
								+ "'" + " align='right'> <font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>$</font></td> "

								+ "<td vAlign='top' bgColor='#f7f4e3' width='" + 1
								+ "'" + " align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'></font></td>"

								+ "<td width='" + 130
								+ "' vAlign='top' bgColor='#ece8cf' "
								+ "align='right'><font size='" + 3
								+ "' face='Arial, Arial, Helvetica'>$</font></td> "

								+ "</tr></table></td></tr>"

								+
								"</table>" + "</body>" + "</html>");

	}

	/**
	 * empty implementation
	 * 
	 * @param e
	 */
	public final void componentResized(ComponentEvent e) {

	}

	/**
	 * empty implementation
	 * 
	 * @param e
	 */
	public final void componentMoved(ComponentEvent e) {
	}

	/**
	 * empty implementation
	 * 
	 * @param e
	 */
	public final void componentShown(ComponentEvent e) {
	}

	/**
	 * empty implementation
	 * 
	 * @param e
	 */
	public final void componentHidden(ComponentEvent e) {
	}

	/**
	 * changes the icon of the button on focus
	 * 
	 * @param e
	 */
	public final void focusGained(FocusEvent e) {
		// Gives keyboard focus the same icon swap as mouse hover, so tabbing onto a button
		// highlights it.
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();

			// The two checks are independent ifs, but a button's current icon can equal at most
			// one of the idle icons.
			if (button.getIcon().equals(AppConfig.saveIdleIcon)) {
				button.setIcon(AppConfig.saveOverIcon);
			}
			if (button.getIcon().equals(AppConfig.helpIdleIcon)) {
				button.setIcon(AppConfig.helpOverIcon);
			}
		}
	}

	/**
	 * changes the icon of the button on lost focus.
	 * 
	 * @param e
	 */
	public final void focusLost(FocusEvent e) {
		// Reverses focusGained by restoring the idle icon when the button shows the matching over
		// icon.
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();
			if (button.getIcon().equals(AppConfig.saveOverIcon)) {
				button.setIcon(AppConfig.saveIdleIcon);
			}

			if (button.getIcon().equals(AppConfig.helpOverIcon)) {
				button.setIcon(AppConfig.helpIdleIcon);
			}
		}
	}

	/**
	 * Static, package-level accessors that take the panel explicitly, so helper classes given this
	 * panel can reach its private tree and state.
	 */
	static final DProTree getTree(ValueCheck valueCheck) {
		return valueCheck.tree;
	}

	static final TreePath getSelectedPath(ValueCheck valueCheck) {
		return valueCheck.selectedPath;
	}

	/**
	 * Only stores the path; the detail pane is not refreshed until updateRightPanelFor is called.
	 */
	static final void setSelectedPath(ValueCheck valueCheck, TreePath path) {
		valueCheck.selectedPath = path;
	}

	/**
	 * Delegates to the private updateRightPanel, including its null check and exception logging.
	 */
	static final void updateRightPanelFor(ValueCheck valueCheck, TreePath path) {
		valueCheck.updateRightPanel(path);
	}

}
