/*
 * Builds the Tax Tips screen: a header of title, save button and help button placed by absolute
 * bounds, above a scrolling tree in which each FAQ question node holds its answer as its only
 * child. The panel listens to its own buttons and tree, swapping button icons on hover, press and
 * focus. Moving the pointer over a tree row selects it and installs a TreeNodeRenderer, and any
 * mouse exit installs a FolderTreeRenderer. create() stores the newest panel in the static
 * instance, and the constructor clears DPro.detailPanel.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TaxTipsPanel extends JPanel
		implements ActionListener, MouseListener, MouseMotionListener, ComponentListener, FocusListener {
	/**
	 * Each create call replaces this with the newest panel.
	 */
	public static  TaxTipsPanel instance;
	private JFrame frame;
	private JTabbedPane tabbedPane;
	private JPanel parentPanel;
	private JLabel titleLabel;
	private JButton saveButton,helpButton;
	/**
	 * Static, so each buildTree call replaces the scroll pane seen by all code reading it.
	 */
	public static JScrollPane treeScroll;
	public DefaultMutableTreeNode rootNode;
	public JTree tree;
	/**
	 * Set in mousePressed to the tree path under the pointer, or null when no row is there.
	 */
	private TreePath selectedPath;
	public boolean clicked=false ;
	/**
	 * An instance of the panel is created and handed back to the caller
	 */
	public static final TaxTipsPanel create(JFrame frame, JTabbedPane tabbedPane, JPanel parentPanel) {
		instance = new TaxTipsPanel(frame, tabbedPane, parentPanel);
		return instance;
	}
	/**
	 * Private constructor; instances are created through create().
	 */
	private TaxTipsPanel(JFrame frame, JTabbedPane tabbedPane, JPanel parentPanel) {
		this.frame = frame;
		this.tabbedPane = tabbedPane;
		this.parentPanel = parentPanel;
		
		this.setBackground(AppConfig.backgroundCream);
		//Set default icons
		UIManager.put("Tree.leafIcon",new ImageIcon("====Images\\open.gif"));
		// The Tree defaults around here are put before buildTree creates the JTree so it picks
		// them up; UIManager defaults are process-wide and reach trees created later as well.
		UIManager.put("Tree.openIcon",new ImageIcon("======open.gif"));
		UIManager.put("Tree.closedIcon",new ImageIcon("--Images/open.gif"));
		UIManager.put("Tree.expandedIcon", AppConfig.closeGifIcon		);
		UIManager.put("Tree.collapsedIcon", AppConfig.openGifIcon);
		UIManager.put("Tree.selectionBackground", "DProConstants.CONTENT_BACKGROUND");
		UIManager.put("Tree.selectionForeground", "DProConstants.CONTENT_SELECTION");
		UIManager.put("Tree.lineStyle","None");
		//Set layout manager to null on this container
		setLayout(null);
		//Set panel's bounds and add components
		setBounds(2, 122, parentPanel.getWidth() - 29, 360);
		// With the null layout every child needs explicit bounds; this panel sits at x 2, y 122,
		// is 360 high and 29 narrower than the parent.
		add(buildHeader());
		// buildTree adds the scroll pane to this panel, so the header is added first and the tree
		// sits below it at y 71.
		buildTree();
		
		// The shared detail panel is emptied and the main window revalidated after this panel is
		// built.
		DPro.detailPanel.removeAll();
		DPro.instance.validate();
		setBorder(null);
		
	}

	/**
	 * This method right now builds the header which has the title, the save
	 * button and the help button
	 */
	private JPanel buildHeader() {
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(null);
		headerPanel.setBackground(AppConfig.backgroundCream);
		// The header spans the parent's width minus 22 and is 55 high; its children are also
		// placed by absolute bounds.
		headerPanel.setBounds(0, 2, this.parentPanel.getWidth() - 22, 55);
		// title
		titleLabel = new JLabel("<html><body>Tax Tips</body></html>");
		titleLabel.setFont(AppConfig.titleFont);
		titleLabel.setBounds(26, 18, 300, 30);
		headerPanel.add(titleLabel);

		// save button
		saveButton = new JButton(AppConfig.saveIdleIcon);		
		saveButton.setBounds(555, 24, AppConfig.saveIdleIcon.getIconWidth(), AppConfig.saveIdleIcon.getIconHeight());
		headerPanel.add(saveButton);
		saveButton.setOpaque(false);
		saveButton.setBorder(null);
		saveButton.setContentAreaFilled(false);

		// This panel handles the save button's hover and press icons, focus icons and click; help
		// shares the icon handling but its click goes to TaxTipsActionListener.
		saveButton.addMouseListener(this);
		saveButton.addActionListener(this);
		saveButton.addFocusListener(this);

		// help button
		helpButton = new JButton(AppConfig.helpIdleIcon);
		helpButton.setBounds(626, 24, AppConfig.helpIdleIcon.getIconWidth(), AppConfig.helpIdleIcon.getIconHeight());
		headerPanel.add(helpButton);
		helpButton.setOpaque(false);
		helpButton.setBorder(null);
		helpButton.setContentAreaFilled(false);

		helpButton.addMouseListener(this);
		helpButton.addFocusListener(this);
		helpButton.addActionListener(new TaxTipsActionListener(this));

		headerPanel.setBorder(null);

		return headerPanel;
	}

	/*
	 * This method builds the tree nodes
	 */
	public final void buildTree() {		
		// The root's empty label is never shown because the root is hidden below; question nodes
		// hang directly under it.
		rootNode=new DefaultMutableTreeNode("");
		tree=new JTree();					
		tree.setModel(new DefaultTreeModel(rootNode));
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setAutoscrolls(true);		
		tree.setBackground(AppConfig.backgroundBeige);

		tree.putClientProperty("JTree.lineStyle", "None");
		populateNodes(rootNode);

		DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer)tree.getCellRenderer();					
		renderer.setBackgroundNonSelectionColor(AppConfig.backgroundBeige);
		renderer.setBackgroundSelectionColor(AppConfig.backgroundBeige);

		treeScroll=new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED , ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);		
		// Under the null layout these bounds decide placement; with mainBounds of 800 by 600 the
		// pane is 764 wide and 456 high.
		treeScroll.setBounds(26,71,WindowLayout.mainBounds.width-36,WindowLayout.mainBounds.height-144);
		treeScroll.setPreferredSize(new Dimension(WindowLayout.mainBounds.width-36,WindowLayout.mainBounds.height-44));
		treeScroll.setViewportBorder(new LineBorder(AppConfig.greyTextColor, 1, true));
		treeScroll.setBorder(null);

		tree.setShowsRootHandles(false);
		// Expanding the root keeps its question rows visible even though the root itself is
		// hidden.
		tree.expandRow(0);	
		tree.expandPath(new TreePath(rootNode));
		treeScroll.getViewport().add(tree);		
		tree.setRootVisible(false);
		tree.setScrollsOnExpand(true);
		tree.setExpandsSelectedPaths(true);
		tree.setFont(new Font("Arial", Font.PLAIN,12));
		tree.setShowsRootHandles(true);		
		tree.addMouseListener(this);
		tree.addComponentListener(this);
		tree.addMouseMotionListener(this);
		tree.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		tree.setOpaque(true);	
		// One click on a question toggles it open or closed to show or hide its answer.
		tree.setToggleClickCount(1);
		// Every row, question or answer, is drawn at a fixed 44 pixels high.
		tree.setRowHeight(44);
		
		JPanel treePanel=new JPanel();
		
		add(treeScroll);
		tree.getSelectionModel().resetRowSelection();
	}	
	
	/*
	 * This method populates the tree nodes
	 */
	public final void populateNodes(DefaultMutableTreeNode node) {
		DefaultMutableTreeNode root = null;
		DefaultMutableTreeNode questionNode = null;
		// Questions and answers pair by index, so taxFaqAnswers needs at least as many entries as
		// taxFaqQuestions or the loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < AppConfig.taxFaqQuestions.length; i++) {
			JLabel question = new JLabel(AppConfig.taxFaqQuestions[i]);
			// The JLabel only carries the text; the node's user object is the same string passed
			// to it.
			questionNode = new DefaultMutableTreeNode(question.getText());
			node.add(questionNode);			
			JLabel answer = new JLabel(AppConfig.taxFaqAnswers[i]);
			answer.setBackground(AppConfig.backgroundCream);
			DefaultMutableTreeNode answerNode = new DefaultMutableTreeNode(answer.getText());
			questionNode.add(answerNode);			
		}
	}


	/*
	 * This method is fired on the click of save button.
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent evt) {
		// Only the save button's clicks reach this method; the help button has its own listener.
		if (evt.getSource() == this.saveButton) {
			InfoDialog2 infoDialog = new InfoDialog2(DPro.instance, false);
		}
	}

	public final void mouseClicked(MouseEvent e) {		
		clicked=false;
		
	}
	public final void mouseMoved(MouseEvent ev) {	
		// getPathForLocation returns null when the pointer is not over a row, so the cursor
		// reverts and nothing is selected.
		TreePath path=tree.getPathForLocation(ev.getX(),ev.getY());
		if(path==null)
		{
			tree.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		
		tree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); 
		
		// Hovering alone selects the row under the pointer, so the selection follows the mouse
		// rather than clicks.
		tree.setSelectionPath(path);
		tree.getSelectionModel().setSelectionPath(path);
		
		// A fresh TreeNodeRenderer is installed on every move over a row, so the colours are
		// reapplied to it each time; the cast requires it to extend DefaultTreeCellRenderer.
		tree.setCellRenderer(new TreeNodeRenderer(this));
		
		DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer)tree.getCellRenderer();
		
		renderer.setBackgroundNonSelectionColor(AppConfig.backgroundBeige);
		// Selected and unselected backgrounds are the same beige, so the hovered row stands out
		// only by its dark green text.
		renderer.setBackgroundSelectionColor(AppConfig.backgroundBeige);
		renderer.setTextSelectionColor(AppConfig.darkGreen);
		

	}
	public final void mouseDragged(MouseEvent e) {
	}

	public final void mouseEntered(MouseEvent e) {
		if (e.getSource() == this.helpButton) {

			this.helpButton.setIcon(AppConfig.helpOverIcon);
			this.helpButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource() == this.saveButton) {

			this.saveButton.setIcon(AppConfig.saveOverIcon);
			this.saveButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		if (e.getSource() instanceof JLabel) {
			JLabel opTxt = (JLabel) e.getSource();
		}

	}

	public final void mouseExited(MouseEvent e) {
		if (e.getSource() == this.helpButton) {
			helpButton.setIcon(AppConfig.helpIdleIcon);

		}
		if (e.getSource() == this.saveButton) {
			saveButton.setIcon(AppConfig.saveIdleIcon);

		}
		if (e.getSource() instanceof JLabel) {
			((JLabel) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));			
		}
		// Any mouse exit, from a button or the tree, swaps to a FolderTreeRenderer; the next move
		// over a row puts a TreeNodeRenderer back.
		tree.setCellRenderer(new FolderTreeRenderer(this));
		

	}

	public final void mousePressed(MouseEvent e) {
		int selectedRow=tree.getRowForLocation(e.getX(),e.getY());
		selectedPath=tree.getPathForLocation(e.getX(),e.getY());
		if (e.getSource() == this.helpButton) {
			this.helpButton.setIcon(AppConfig.helpDownIcon);
			this.helpButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		if (e.getSource() == this.saveButton) {

			this.saveButton.setIcon(AppConfig.saveDownIcon);
			this.saveButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		if (e.getSource() instanceof JLabel) {
			JLabel opTxt = (JLabel) e.getSource();
		}

	}

	public final void mouseReleased(MouseEvent e) {
	}

	public final void componentResized(ComponentEvent e) {
	}

	public final void componentMoved(ComponentEvent e) {
	}

	public final void componentShown(ComponentEvent e) {
	}

	public final void componentHidden(ComponentEvent e) {
	}

	/**
	 * Focus changes mirror the hover icons so keyboard traversal shows the same over and idle
	 * images.
	 */
	public final void focusGained(FocusEvent e) {
		if (e.getSource() == this.helpButton) {
			this.helpButton.setIcon(AppConfig.helpOverIcon);
		}
		if (e.getSource() == this.saveButton) {
			this.saveButton.setIcon(AppConfig.saveOverIcon);
		}
	}

	public final void focusLost(FocusEvent e) {
		if (e.getSource() == this.helpButton) {
			this.helpButton.setIcon(AppConfig.helpIdleIcon);

		}
		if (e.getSource() == this.saveButton) {
			this.saveButton.setIcon(AppConfig.saveIdleIcon);
		}
	}
	

}
