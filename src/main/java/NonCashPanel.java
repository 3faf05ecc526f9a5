import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NonCashPanel extends JPanel implements ItemListener, ActionListener,
	FocusListener, KeyListener, MouseListener {

	/**
	 * The logger takes DProUtility's class name, so this panel's messages appear under that
	 * logger's category.
	 */
	/**
	 * The logger uses the DProUtility category, so these messages appear under that name.
	 */
	/**
	 * The logger is named after the class loaded under the name "DProUtility", not after this panel,
	 * so its output is grouped under that class's name. The loaded class is kept in utilityClass.
	 */
	/**
	 * Log output from this class appears under DProUtility's logger name.
	 */
	/**
	 * Log lines from this panel appear under the DProUtility logger name.
	 */
	static Logger logger = Logger.getLogger(DProUtility.class.getName());

	//Owning frame
	private JFrame frame;

	private JTabbedPane tabbedPane;

	// Main Scroll Pane - Doesn't contain the details section
	public static JScrollPane scrollPane;

	private JPanel centerPanel;

	//Holds the item entry panel and scroll pane
	// contains the above scroll pane.
	public static JPanel contentPanel;

	//Item entry panel
	private JPanel headerPanel;

	private JLabel titleLabel;
	private JLabel dividerLabel;

	private JButton saveButton;
	private JButton helpButton;

	/*
	 * Class variables
	 */
	//Instance of this panel
	/**
	 * Most view and mode fields are static, so they are shared by all instances and read through
	 * instance elsewhere.
	 */
	public static NonCashPanel instance;

	//Last focus event
	static FocusEvent lastFocusEvent;

	private JLabel milesLabel;

	/**
	 * This is static, so the report reads whichever combo box was assigned last.
	 */
	//Charity Name combo
	public static JComboBox charityBox;

	private static JTextField errorField;

	private JTextField nameField;
	private JTextField sharesField;
	//Amount field
	protected JTextField amountField;
	//Description field
	private JTextField descriptionField;

	private JButton calendarButton;
	private JButton editButton;
	private JButton clearButton;
	private JButton closeButton;
	//'Add' button
	private JButton addButton;

	//Panel containing non-cash detail information
	public static JPanel detailPanel;
	public static JScrollPane childScrollPane;

	private JButton newDonationButton;

	//Panel for holding item details
	private static JPanel listPanel;

	private JPanel rowsPanel;

	//Bottom buttons panel
	public static JPanel bottomPanel;

	//Scroll Pane hosting detail information
	public static JScrollPane bottomScrollPane;

	//XML document instance
	private Document xmlDocument;

	//Charity Name combo item name holder
	private Vector organizationNames;
	private Vector cityNames;
	private Vector amounts;
	/**
	 * openEntry sets 0 for bulk entries and 52 for others; the list starts again at 10.
	 * resizeLayout adds 50 or 175 to it.
	 */
	//Vertical position of the detail panel
	/**
	 * baseHeight is 10 in entry mode and 52 while items are being added.
	 */
	public static int baseHeight = 10;
	private static int rowCount = 0;
	private int keyIndex = 0;
	/**
	 * A non-empty value marks an existing entry being edited. It then becomes the mileage entry id
	 * and sends the mileage to updateEntry instead of addEntry.
	 */
	/**
	 * Static, so every panel matches against the same key.
	 */
	private static String lastChild;

	private int offset = 0;

	static Node rootNode = null;
	static NodeList nodeList = null;

	private static Vector rowData;

	public DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
	public Date selectedDate;
	private DatePickerDialog2 calendarDialog = new DatePickerDialog2(
			DPro.instance, "Select Date", 1);
	private DatePickerDialog pickerDialog = new DatePickerDialog(
			DPro.instance, "Select Date");
	private JLabel noteLabel;
	//Bulk donation field label
	private JLabel valueLabel;

	private ImageIcon calendarIcon;

	private JTextField yearField;

	private JComboBox monthCombo;
	private JRadioButton donationRadio;
	private JRadioButton valuationRadio;

	//Purchased property indicator (acquisition date entered)
	/* selected once a valid acquisition date has been entered */
	private static JRadioButton specificDateButton;

	/*
	 * Panel components
	 */
	private JPanel valuationPanel;
	private JPanel donationPanel;

	public static JPanel mainPanel;
	public static JPanel bulkPanel;

	private JPanel donationPanel2;
	private JPanel wearPanel;
	private JPanel yearPanel;
	private JPanel datePanel;

	private JPanel contentWrap;

	public DProTree categoryTree;
	private TreePath selectedPath;

	private DefaultMutableTreeNode stocksNode;
	private DefaultMutableTreeNode artNode;
	private DefaultMutableTreeNode otherNode;
	private DefaultMutableTreeNode rootTreeNode;

	public TreeCellRenderer cellRenderer;
	private int selectedRow;
	private int selectedColumn;
	private String filterText = "";
	private static String statusText = "";

	/**
	 * validateInput compares this with "Finished" and "Save" to decide on the mileage prompt and
	 * on committing.
	 */
	/**
	 * This holds the last button action: "AddItems", "Finished", "Delete", "Save", "ReviewItems"
	 * or "PrintDonation". The help button checks it for "ReviewItems".
	 */
	/**
	 * validateField reads this value. "Delete" makes every field pass, and "donationType" lets an
	 * empty or zero donation amount through.
	 */
	public static String action = "";
	public static String tipText = "";

	//Non-Cash Category Panel
	//Clothing/Household Category
	//Clothing/Household items list
	protected Vector rows;
	//Stock/Bonds/Mutual Funds
	//Stock items list
	protected Vector stockItems;
	//Art/Collectibles
	//Collectible items list
	protected Vector artItems;
	protected Vector selectedRows;

	private LinkedHashMap itemMap;
	//LinkedHashMap holding category items
	protected LinkedHashMap categoryRows;
	/**
	 * Maps entry id to a year string. Its suffix picks which OPE element an override entry is
	 * removed from.
	 */
	private LinkedHashMap rowMap = new LinkedHashMap();

	/**
	 * Parallel arrays per category: the same index in quantities, descriptions and values refers
	 * to one row. In categories 1 and 2 the last index is the open entry row.
	 */
	private JTextField quantityFields[];
	private JTextField valueFields[];
	private JTextField taxYearFields[];
	private JTextField shareFields[];
	private JTextField noteFields[];

	private JButton editButtons[];
	private JButton deleteButtons[];
	private JButton calendarButtons[];
	private JButton clearButtons[];
	private JButton helpButtons[];
	private JButton addButtons[];

	private JButton okButton;

	private JButton detailsBackButton;
	private JButton nextButton;

	public static int maxRows = 999;

	private static boolean resizing = false;
	private static boolean busy = false;

	//False in individual item mode
	public static boolean bulkMode = false;
	public boolean dirty = false;
	private static boolean loaded = false;
	public static boolean enabled = true;
	static boolean refreshing = false;
	static boolean inEdit = false;
	/**
	 * Static and shared by all instances. Only when false does buildAdditionalInfo fill in the
	 * placeholders.
	 */
	//If false, skips the duplicate donation check
	/**
	 * When false, validateField also rejects an empty description, an empty contribution date and
	 * an empty or zero donation amount.
	 */
	public static boolean checkEnabled = true;
	private boolean focusPending = false;
	private boolean validating = false;
	//Flow control indicator
	public static boolean detailsShown = false;
	//Set when the summary is shown
	public static boolean readOnly = false;

	/***************************************************************************
	 * Description: static singleton method. Instantiate the NonCash object
	 * required.
	 **************************************************************************/
	public static final NonCashPanel getInstance(JFrame frame, JTabbedPane tabs,
			JPanel center) {
		// The first call builds the panel; every later call keeps the same instance and rebuilds
		// its contents through resetView, so state held in fields survives between visits.
		if (instance == null) {
			instance = new NonCashPanel(frame, tabs, center);
		} else {
			instance.resetView();
		}
		// Focus is requested three ways because the charity combo may not be showing yet;
		// focusCharity targets the combo in the newest row.
		instance.requestFocus();
		charityBox.requestFocusInWindow();
		instance.focusCharity();

		return instance;
	}

	/***************************************************************************
	 * Description: Refresh and set focus to charity combo box.
	 **************************************************************************/
	public static final void refresh() {
		// Requires getInstance to have run first, since instance is only assigned there.
		instance.focusCharity();
	}

	/***************************************************************************
	 * Description: Search panel components and set focus to charity
	 * combo.
	 **************************************************************************/
	public final void focusCharity() {
		JPanel rootPanel = new JPanel();
		Component components[] = listPanel.getComponents();
		listPanel.getComponents();
		JPanel lastPanel = null;
		// Only the last component of listPanel is searched, so focus goes to the charity combo of
		// the most recently added row.
		for (int i = 0; i < components.length; i++) {
			if (i == (components.length - 1)) {
				if (components[i] instanceof JPanel) {
					lastPanel = (JPanel) components[i];
					Component subComponents[] = lastPanel.getComponents();
					for (int sc = 0; sc < subComponents.length; sc++) {
						// Within that panel the first combo named "charityName" receives focus and
						// the search stops.
						if (subComponents[sc] instanceof JComboBox) {
							if (subComponents[sc].getName().equals(
									"charityName")) {
								subComponents[sc].requestFocusInWindow();
								break;
							}
						}
					}
				}
			}
		}
	}

	/***************************************************************************
	 * Description: Constructor method. Initialize class variables and build
	 * tree panel from the input frame, tabbed pane and parent panel.
	 * 
	 * @param frame
	 * @param tabbedPane
	 * @param panel
	 **************************************************************************/
	private NonCashPanel(JFrame frame, JTabbedPane tabbedPane, JPanel panel) {
		this.frame = frame;
		this.tabbedPane = tabbedPane;
		this.centerPanel = panel;
		xmlDocument = DPro.currentDocument.document;

		/***********************************************************************
		 * Set top panel background to backgroundCream.
		 **********************************************************************/
		this.setBackground(AppConfig.backgroundCream);
		this.setBorder(null);
		// Null layout: every child here is placed with explicit setBounds pixel values.
		this.setLayout(null);

		/***********************************************************************
		 * Remove Tree control icons.
		 **********************************************************************/
		UIManager.put("Tree.leafIcon", new ImageIcon(""));
		UIManager.put("Tree.openIcon", new ImageIcon(""));
		UIManager.put("Tree.closedIcon", new ImageIcon(""));
		UIManager.put("Tree.expandedIcon", new ImageIcon(""));
		UIManager.put("Tree.collapsedIcon", new ImageIcon(""));

		UIManager.put("Tree.hash", "None");

		/***********************************************************************
		 * Load charities and initialize.
		 **********************************************************************/
		loadCharities(xmlDocument);
		contentPanel = new JPanel();
		contentPanel.setLayout(null);
		contentPanel.setBackground(AppConfig.backgroundCream);
		contentPanel.setBorder(null);
		// The content panel is 60 pixels shorter than the main bounds.
		contentPanel.setBounds(0, 0, WindowLayout.mainBounds.width,
				WindowLayout.mainBounds.height - 60);
		contentPanel.add(buildHeaderPanel());
		contentPanel.add(buildScrollPane());
		this.add(contentPanel);

		enabled = true;
		((DPro) frame).detailPanel.removeAll();
		((DPro) frame).detailPanel.add(buildNewDonationPanel());
		((DPro) frame).detailPanel.repaint();
		((DPro) frame).mainPanel.repaint();

		// RefreshRunnable runs only after the constructor returns and queued events are processed,
		// once the panel is on screen.
		SwingUtilities.invokeLater(new RepaintRunnable(this));
		charityBox.requestFocusInWindow();
		enabled = true;
	}

	/***************************************************************************
	 * Description: load/reload list of charities and initialize.
	 * 
	 * @param xmlDoc
	 **************************************************************************/
	public final void loadCharities(Document xmlDoc) {
		try {
			// Names come from DPro.currentDocument; a null result becomes an empty list so the
			// added entries below always exist.
			organizationNames = CharityManager.listOrganizationNames(DPro.currentDocument.document);
			if (organizationNames == null) {
				organizationNames = new Vector();
			}

			cityNames = new Vector();
			amounts = new Vector();

			// The list always begins with "-Select Charity-" and ends with "[Enter New]", so an
			// empty document still gives two choices.
			organizationNames.add(0, new String("-Select Charity-"));
			organizationNames.add(new String("[Enter New]"));

			// cityNames and amounts hold only the entries for those two added choices, first and
			// last.
			cityNames.add(0, "[City & State or Web Address]");
			cityNames.add("[City & State or Web Address]");
			amounts.add(0, "");
			amounts.add("0.0");
		} catch (Exception e) {
			logger.error("NonCashPanel :: readUDM() - " + e);
		}
	}

	/***************************************************************************
	 * Method: buildHeaderPanel(). Build page header and components.
	 **************************************************************************/
	public final JPanel buildHeaderPanel() {
		headerPanel = new JPanel();
		headerPanel.setLayout(null);
		headerPanel.setBounds(2, 2, WindowLayout.contentBounds.width, 71);
		headerPanel.setBackground(AppConfig.backgroundCream);

		titleLabel = new JLabel("<html><body>" + "Noncash Donations"
				+ "</body></html>");
		titleLabel.setFont(AppConfig.titleFont);
		titleLabel.setBounds(25, 20, 200, 26);
		headerPanel.add(titleLabel);

		saveButton = new JButton(AppConfig.saveIdleIcon);
		// Button positions are fixed pixel offsets in the null-layout header; the size follows the
		// icon.
		saveButton.setBounds(553, 24, AppConfig.saveIdleIcon.getIconWidth(),
				AppConfig.saveIdleIcon.getIconHeight());
		saveButton.addActionListener(this);
		saveButton.addMouseListener(new ButtonHoverListener10(this));
		saveButton.addFocusListener(new ButtonFocusIconListener4(this));
		saveButton.setContentAreaFilled(false);
		saveButton.setBorder(null);
		headerPanel.add(saveButton);
		/***********************************************************************
		 * Help button.
		 **********************************************************************/
		helpButton = new JButton(AppConfig.helpIdleIcon);
		helpButton.setBounds(624, 24, AppConfig.helpIdleIcon.getIconWidth(),
				AppConfig.helpIdleIcon.getIconHeight());
		helpButton.setContentAreaFilled(false);
		helpButton.setBorder(null);
		helpButton.addMouseListener(new DonationButtonMouseListener(this));
		helpButton.addFocusListener(new PanelButtonFocusListener(this));
		headerPanel.add(helpButton);
		helpButton.addActionListener(this);

		// The divider is built but not added to the header.
		dividerLabel = new JLabel(
				"<html><body width='800' bgcolor='#999999'><hr></body></html>");
		dividerLabel.setBackground(new Color(189, 190, 198));
		dividerLabel.setBounds(17, 48, (WindowLayout.statusBounds.width - 41), 2);

		return headerPanel;
	}

	/***************************************************************************
	 * Method: buildNewDonationPanel(). Build the panel holding the new
	 * donation button.
	 **************************************************************************/
	public final JPanel buildNewDonationPanel() {
		JPanel rootPanel = new JPanel();
		// The panel is sized to the icon plus 15 pixels of height, placed at a fixed offset in the
		// frame's detail panel.
		rootPanel.setBounds(320, 22, AppConfig.newDonationIdleAltIcon
				.getIconWidth(), AppConfig.newDonationIdleAltIcon.getIconHeight() + 15);
		rootPanel.setBackground(new Color(189, 190, 198));
		rootPanel.setOpaque(false);

		newDonationButton = new JButton(AppConfig.newDonationIdleAltIcon);
		newDonationButton.setContentAreaFilled(false);
		newDonationButton.setSize(AppConfig.newDonationIdleAltIcon.getIconWidth(),
				AppConfig.newDonationIdleAltIcon.getIconHeight());
		newDonationButton.setPreferredSize(new Dimension(
				AppConfig.newDonationIdleAltIcon.getIconWidth(),
				AppConfig.newDonationIdleAltIcon.getIconHeight()));
		newDonationButton.setBorder(null);
		newDonationButton.setOpaque(false);
		newDonationButton.addMouseListener(new ButtonHoverIconListener(
				this));
		newDonationButton.setVisible(true);
		newDonationButton.addActionListener(this);

		rootPanel.add(newDonationButton);
		return rootPanel;
	}

	/***************************************************************************
	 * Method: resetView(). Reset panel for revisits.
	 **************************************************************************/
	public final void resetView() {
		// Remove Tree control icons.
		UIManager.put("Tree.leafIcon", new ImageIcon(""));
		UIManager.put("Tree.openIcon", new ImageIcon(""));
		UIManager.put("Tree.closedIcon", new ImageIcon(""));
		UIManager.put("Tree.expandedIcon", new ImageIcon(""));
		UIManager.put("Tree.collapsedIcon", new ImageIcon(""));
		UIManager.put("Tree.hash", "None");

		// Old content is removed first so the header and list are not added twice on a revisit.
		contentPanel.removeAll();
		clearData();
		// Rows are placed starting at baseHeight, so it must be reset before the list is rebuilt
		// or new rows would start below the old ones.
		baseHeight = 10;

		// The document is reread because it may have changed since the last visit.
		xmlDocument = DPro.currentDocument.document;
		loadCharities(xmlDocument);

		contentPanel.add(buildHeaderPanel());
		contentPanel.add(buildScrollPane());

		((DPro) frame).detailPanel.removeAll();
		((DPro) frame).detailPanel.add(buildNewDonationPanel());
		((DPro) frame).detailPanel.repaint();
		((DPro) frame).mainPanel.repaint();
	}

	/***************************************************************************
	 * Method: buildRowData(). Collect one row (charity, date, value, id) per
	 * noncash event, ordered by id.
	 **************************************************************************/
	private Vector buildRowData(String xpath) {

		Object udmDocument1 = null;
		Object vector = null;
		Object udmDocument = null;
		Object vector2 = null;
		// Result rows have the form [charity name, contribDate, evtFMV, ZX].
		Vector vector3 = new Vector();
		String amount = "";
		Vector noncashVec = readNonCashNodes();
		// With no NonCash nodes an empty vector is returned.
		if (noncashVec != null) {
			for (int i = 0; i < noncashVec.size(); i++) {
				// Each entry maps an organization name to a map whose keys are vectors of event
				// attribute lists.
				LinkedHashMap receeieptMap = (LinkedHashMap) noncashVec.get(i);
				if (receeieptMap != null) {
					for (Iterator iterator = receeieptMap.keySet().iterator(); iterator.hasNext();) {
						String orgName = "";
						Object key = iterator.next();
						String str = (String) key;
						orgName = str;
						LinkedHashMap contributionMap = (LinkedHashMap) receeieptMap
							.get(str);
						for (Iterator iteratorA = contributionMap.keySet().iterator(); iteratorA.hasNext();) {
							Vector row = new Vector();
							row.add(DProUtility.unescapeXml(orgName));
							Object objA = iteratorA.next();
							Vector vectorA = (Vector) objA;
							Vector vectorB = (Vector) contributionMap
							.get(objA);
							String totalAmount = "";
							for (int j = 0; j < vectorA.size(); j++) {
								Vector vectorD = (Vector) vectorA
								.elementAt(j);
								String eventDate = fieldValue(
									"contribDate", vectorD);
								String eventAmount = fieldValue(
									"evtFMV", vectorD);
								String id = fieldValue("ZX",
									vectorD);
								row.add(eventDate);
								row.add(eventAmount);
								row.add(id);
								// Insertion position does not matter here because the rows are
								// sorted by id below.
								vector3.add(j, row);
								row = null;
							}
							for (int k = 0; k < vectorB.size(); k++) {
								Vector vectorE = (Vector) vectorB
								.elementAt(k);
							}
						}
					}
				}
			}
			String dateStr = "";
			LinkedHashMap orderedMap = new LinkedHashMap();

			String strM4[] = new String[4];
			// Only the first four values of each row are read; the fourth is the id.
			for (int j = 0; j < vector3.size(); j++) {
				Vector vecM = (Vector) vector3.get(j);
				for (int k = 0; k < vecM.size(); k++) {
					if (k < 4) {
						strM4[k] = vecM.get(k) + "";
					}
				}
				// Rows are keyed by numeric id: a later row with the same id replaces the earlier
				// one, and a non-numeric id throws NumberFormatException.
				orderedMap.put(new Integer(strM4[3]), vector3.get(j));
			}
			// TreeMap orders ids numerically, so ids 10, 9, 2 come out as 2, 9, 10, whereas string
			// order would put 10 first.
			TreeMap treemap = new TreeMap(orderedMap);
			orderedMap.clear();
			// Copying back into the LinkedHashMap keeps that ascending order for the loop below.
			orderedMap.putAll(treemap);
			vector3.removeAllElements();
			for (Iterator itr = orderedMap.keySet().iterator(); itr.hasNext();) {
				vector3.add((Vector) orderedMap.get(itr.next()));
			}
		}
		return vector3;
	}

	/***************************************************************************
	 * Method: readNonCashNodes(). Read the NonCash nodes of the current
	 * document; null when there are none.
	 **************************************************************************/
	public final Vector readNonCashNodes() {
		NodeList nodelist1 = DPro.currentDocument.document
				.getElementsByTagName("NonCash");
		Vector vector = null;
		// Callers must handle null, which is returned when the document has no NonCash elements.
		if (nodelist1.getLength() > 0 && nodelist1 != null) {
			vector = DProUtility.buildContributionList(nodelist1);
		}
		return vector;
	}

	/***************************************************************************
	 * Method: findAttributeValue(). Return the text after "=" of the last
	 * "name=value" entry containing s, or " " if none.
	 **************************************************************************/
	public final String fieldValue(String s, Vector vector) {
		String str = " ";
		int counter = 0;
		for (int i = 0; i < vector.size(); i++) {
			int count2 = 0;
			// The match is a substring test on the name before the first "=", not on the value;
			// the last match wins. Text after the "=" is returned, e.g. "evtFMV=25.00" gives "25.00".
			int count3 = vector.elementAt(i).toString().indexOf("=");
			if (count3 >= 0 && vector.elementAt(i).toString().substring(0, count3).indexOf(s) >= 0) {
				str = vector.elementAt(i).toString().substring(count3 + 1);
			}
		}
		return str;
	}

	/***************************************************************************
	 * Method: findEntryValue(). Return the id of the drop-off travel entry
	 * that overrides zx, or "-1". Only the first entry is checked.
	 **************************************************************************/
	private String findEntryValue(String name, String date, String zx) {
		String name2 = "";
		String str = "-1";
		String description = "Travel to drop-off noncash donation.";
		String description2 = "";
		// A null or empty zx returns "-1" without a lookup.
		if (zx != null && !zx.equals("")) {
			// Only the year of the date is used to pick the Year node.
			Date date2 = DateUtility.parseDate(DateUtility.toMonthDayYearFormat(date));
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(date2);
			int year = calendar.get(Calendar.YEAR);
			// The expression is
			// //UsrAcc/Year[@yr='Y']/OPE/Contribution[@organization="name"]/Event[@contribDate="date"]/Entry,
			// with Y the year of date.
			String str4 = name2 + "//" + "UsrAcc" + "/" + "Year" + "[@" + "yr"
					+ "='" + year + "']/OPE";
			String str5 = str4 + "/" + "Contribution" + "[@" + "organization"
					+ "=\"" + name + "\"]";
			String str6 = str5 + "/" + "Event" + "[@" + "contribDate" + "=\""
					+ date + "\"]";
			String str7 = str6 + "/" + "Entry" + "";
			try {
				// Any failure, including a name or date containing a double quote, is swallowed
				// and leaves the result "-1".
				NodeList nl = XPathAPI.selectNodeList(DPro.currentDocument.document,
						str7);
				int i = 0;
				if (i < nl.getLength()) {
					Node node = nl.item(i);
					Vector v2 = DProUtility.getAttributeValues(node, "ZX");
					String entryZX = v2.elementAt(0).toString();

					Vector v3 = DProUtility.getAttributeValues(node, "override");
					String travelZX = v3.elementAt(0).toString();

					Vector v4 = DProUtility.getAttributeValues(node, "description");
					description2 = v4.elementAt(0).toString();

					// The entry counts only when its override equals zx and its description is
					// exactly the drop-off travel text.
					if (travelZX.equals(zx)
							&& description2.equals(description)) {
						str = entryZX;
					}
				}
			} catch (Exception e) {
			}
			return str;
		} else {
			return str;
		}
	}

	/***************************************************************************
	 * Method: buildTreeTableData(). Read the items under the selected category
	 * path: one row per description followed by its fair market values.
	 **************************************************************************/
	private Vector buildTreeTableData(TreePath location) {
		Vector vector = new Vector();
		String str = "";
		Object path[] = location.getPath();
		String pathL[] = new String[path.length];
		// Index 0 is the tree root and is not part of the path expression.
		for (int i = 1; i < path.length; i++) {
			pathL[i] = path[i].toString();
		}
		try {
			String xpath = "";
			// A path holding only the root throws here, inside the try, so an empty vector is
			// returned.
			xpath = str + "Category" + "[@" + "name"
					+ "=\"" + path[1] + "\"]";
			for (int i = 2; i < path.length; i++) {
				xpath = xpath + "/" + "Category" + "[@" + "name"
						+ "=\"" + path[i] + "\"]";
			}
			xpath = xpath + "/" + "Item" + "";
			// The expression is evaluated relative to the system database's document element, not
			// the user document.
			NodeList nl = XPathAPI.selectNodeList(DPro.systemDb.secondDoc
					.getDocumentElement(), xpath);
			String strKey = "";
			String strKeyA = "";
			String strKey2 = "";
			String strRow[] = new String[5];
			Vector rowVec = new Vector();
			for (int i = 0; i < nl.getLength(); i++) {
				Node node = nl.item(i);
				Vector vecDesc = DProUtility.getAttributeValues(node, "desc");
				strKeyA = vecDesc.elementAt(0).toString();
				// Consecutive items with the same desc share one row: (A,5), (A,10), (B,3) give
				// [A,5,10] and [B,3]; a desc that reappears later starts a new row.
				if (!strKey2.equals(strKeyA)) {
					if (i > 0) {
						vector.add(rowVec);
						rowVec = new Vector();
					}
					strKey2 = strKeyA;
					rowVec.add(strKeyA);
				}
				Vector vector1 = DProUtility.getAttributeValues(node, "fmv");
				strKey = vector1.elementAt(0).toString();
				rowVec.add(strKey);
			}
			// The last row is added after the loop, so a category with no items still yields one
			// empty row.
			vector.add(rowVec);
		} catch (Exception e) {
			logger.info("NonCashPanel :: getNonCashTreeTabledata() - " + e);
		}
		return vector;
	}

	/***************************************************************************
	 * Method: buildRowPanel(). Build one donation row with its delete and
	 * edit buttons.
	 **************************************************************************/
	private JPanel buildRowPanel(String strArr[], boolean flag) {
		JPanel rowPanel = new JPanel();
		try {
			rowPanel.setLayout(null);
			rowPanel.setBounds(0, baseHeight, contentPanel.getWidth() - 45, 30);
			rowPanel.setBackground(AppConfig.backgroundBeige);
			// The row and its buttons carry the id as their name so listeners can tell which
			// donation they act on.
			rowPanel.setName(strArr[3]);

			// rowMap maps each id to its formatted date; rebuildRows clears it before rows
			// register again.
			rowMap.put(strArr[3], DateUtility.toMonthDayYearFormat(strArr[1]));
			// selectedTipIndex tracks the largest id seen so far.
			if (Integer.parseInt(strArr[3]) > AppConfig.selectedTipIndex) {
				AppConfig.selectedTipIndex = Integer.parseInt(strArr[3]);
			}
			JLabel charityLabel = new JLabel("<html><body><table><tr><td nowrap>"
							+ strArr[0] + "</td></tr></table></body></html>");
			charityLabel.setBounds(5, 3, 140, 25);
			charityLabel.setFont(new Font("Arial", Font.PLAIN, 12));
			rowPanel.add(charityLabel);

			JLabel dateLabel = new JLabel("<html><body>" + DateUtility.toMonthDayYearFormat(strArr[1])
					+ "</body></html>");
			dateLabel.setBounds(190, 3, 100, 25);
			dateLabel.setFont(new Font("Arial", Font.PLAIN, 12));
			rowPanel.add(dateLabel);

			JLabel valueLabel = new JLabel("<html><body>"
					+ DProUtility.formatCurrency(strArr[2]) + "</body></html>", SwingUtilities.RIGHT);
			valueLabel.setBounds(320, 3, 100, 25);
			valueLabel.setFont(new Font("Arial", Font.PLAIN, 12));
			rowPanel.add(valueLabel);

			JButton deleteButton = new JButton(AppConfig.deleteDonationIdleIcon);
			deleteButton.setName(strArr[3]);
			deleteButton.setContentAreaFilled(false);
			deleteButton.setBorder(null);
			deleteButton.addFocusListener(new FocusScrollListener(this));
			deleteButton.addMouseListener(new IconHoverListener(this));
			deleteButton.addActionListener(new DeleteConfirmListener(this));
			deleteButton.setBounds(470, 3, AppConfig.deleteDonationIdleIcon
					.getIconWidth(), AppConfig.deleteDonationIdleIcon
					.getIconHeight());
			rowPanel.add(deleteButton);

			JButton editButton = new JButton(AppConfig.editIdleIcon);
			editButton.setContentAreaFilled(false);
			editButton.setBorder(null);
			editButton.addFocusListener(new ButtonFocusIconListener5(this));
			editButton.addMouseListener(new IconHoverListener3(this));
			editButton.setName(strArr[3]);
			editButton.addActionListener(new SelectButtonAction(this));
			editButton.setBounds((600), 3, AppConfig.editIdleIcon
					.getIconWidth(), AppConfig.editIdleIcon.getIconHeight());
			rowPanel.add(editButton);

			// Rows are 30 pixels high with a 3 pixel gap; starting from 10 the rows sit at y = 10,
			// 43, 76.
			baseHeight += 33;
			rowCount += 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowPanel;
	}

	/***************************************************************************
	 * Method: rebuildRows(). Rebuild the donation rows in the list panel.
	 **************************************************************************/
	public final void rebuildRows() {
		int iCounter = 1;
		rowsPanel = new JPanel();
		rowsPanel.setBackground(AppConfig.backgroundCream);
		rowsPanel.setLayout(null);
		rowsPanel.setBounds(2, 2, (contentPanel.getWidth() - 45), 300);

		String strArr[] = new String[11];
		rowData = buildRowData("");

		// Cleared first so only ids of rows rebuilt now remain.
		rowMap.clear();
		if (rowData.size() > 0) {
			// This local rowCount shadows the static field, which buildRowPanel increments.
			for (int rowCount = 0; rowCount < rowData.size(); rowCount++) {
				boolean flag = false;
				// The flag alternates false, true, false by row index.
				if (rowCount % 2 == 0) {
					flag = false;
				} else {
					flag = true;
				}
				Vector vector = (Vector) rowData.get(rowCount);
				for (int i = 0; i < vector.size(); i++) {
					// Only the first four values are copied; strArr is reused across rows.
					if (i < 4) {
						strArr[i] = "" + vector.get(i);
					}
				}

				listPanel.add(buildRowPanel(strArr, flag));
			}
			// Ten pixels of padding follow the last row; with no rows baseHeight becomes 0.
			baseHeight += 10;
		} else {
			baseHeight = 0;
		}
	}


	private JButton deleteButton;
	private JLabel donationLabel;
	private JLabel amountLabel;
	//Contribution date field
	/* contribution date, compared against the acquisition date */
	private static JTextField dateField;
	private JTextField milesField;

	private JTextField pathField;
	private JPanel textPanel;
	private JPanel viewportPanel;
	private JPanel widthPanel;
	//Selected tree path
	private TreePath currentPath;
	private String editStatus = "";
	private Vector itemRows;
	private Vector entry;
	private JButton cancelButton;
	/**
	 * This is static, so every panel shares one category. 999 is the starting value, and the
	 * report switch treats it as its own case.
	 */
	//Non-Cash category identifier
	/**
	 * Shared across all instances. 999 means no category yet; 0 is wear items, 1 is stocks, 2
	 * is art and 3 is other.
	 */
	/**
	 * Selects the summary layout. 0 and 3 show category rows plus other rows, 1 shows cash rows, 2
	 * shows noncash rows, and 999 shows one row from the description, category and total fields.
	 * Any other value yields an empty summary.
	 */
	//Selected donation category (999 is bulk donation)
	/**
	 * 999 means no category is selected. The validateInput switch handles only 0 to 3, so this
	 * value skips all row checks.
	 */
	/**
	 * 999 means that no category is chosen, as in bulk mode. Review headers and help pages have
	 * their own case for it.
	 */
	// Used with Bulk Donation Mode
	/**
	 * validateField applies its stricter donation amount checks only while this is 999.
	 */
	/**
	 * 999 means no item category; openEntry sets 0 for clothing, 1 for stocks and 2 for art.
	 */
	public static int category = 999;
	private static boolean loading = false;
	private boolean useFieldValue = false;

	/**
	 * Sizes the list from baseHeight: 50 px extra with the detail panel hidden, 175 px with it
	 * shown, so baseHeight 10 gives 60 or 185. The width grows by 17 px only when the vertical
	 * scroll value has reached finalHeight, the main height minus 150.
	 */
	public static final void resizeLayout() {
		int finalHeight = WindowLayout.mainBounds.height - 150;
		int newHeight = NonCashPanel.baseHeight + 50;
		if(NonCashPanel.detailPanel.isVisible()){
			newHeight = NonCashPanel.baseHeight + 175;
		}
		if(finalHeight > scrollPane.getVerticalScrollBar().getValue()){
				scrollPane.setBounds(76-50, 76, 696+50, finalHeight);
				NonCashPanel.listPanel.setPreferredSize(new Dimension(678+50, newHeight));
				scrollPane.setPreferredSize(new Dimension(696+50, newHeight));
		}else{
				scrollPane.setBounds(76-50, 76, 696+50+17, finalHeight);
				NonCashPanel.listPanel.setPreferredSize(new Dimension(678+50+17, newHeight));
				scrollPane.setPreferredSize(new Dimension(696+50+17, newHeight));
		}
	} 
		
	public final JScrollPane buildScrollPane() {
		overLimit = false;
		enabled = true;
		listPanel = new JPanel();
		listPanel.setBackground(AppConfig.backgroundCream);
		listPanel.setLayout(null);
		rebuildRows();		
		listPanel.add(buildEntryPanel(0,"",true));// to create first row
		scrollPane = new JScrollPane();
		// These bounds only hold until resizeLayout at the end replaces them.
		scrollPane.setBounds(26,76, contentPanel.getWidth()-40, contentPanel.getHeight()-90);
		scrollPane.setAutoscrolls(true);
		// With no entries, the detail panel stays open for a first entry and the taller 175 px
		// size is used.
		if(rowData.size() > 0){
			deleteButton.setEnabled(true);
			detailPanel.setVisible(false);
			listPanel.setPreferredSize(new Dimension(contentPanel.getWidth()-56,baseHeight+50));
			scrollPane.setPreferredSize(new Dimension(contentPanel.getWidth()-40,baseHeight+50));
		}else{
			deleteButton.setEnabled(false);
			detailPanel.setVisible(true);
			listPanel.setPreferredSize(new Dimension(contentPanel.getWidth()-56,baseHeight+175));
			scrollPane.setPreferredSize(new Dimension(contentPanel.getWidth()-40,baseHeight+175));
		}
		scrollPane.setViewportBorder(new LineBorder(new Color(102,102,102),1));
		scrollPane.getViewport().add(listPanel);
		scrollPane.setBackground(AppConfig.backgroundCream);
		scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getMaximum());
		JScrollBar verticalBar = scrollPane.getVerticalScrollBar();
		verticalBar.setValue( verticalBar.getMaximum() );
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(null);
		resizeLayout();
		return scrollPane;
	}

	public final void removeEntry(String tagName, String entryId) {
		NodeList categoryNodes = DPro.currentDocument.document.getElementsByTagName(tagName);
		NodeList yearEntries = null;
		if(entryId == null){
			return;
		}
		// The year key comes from keyMap. It falls back to the date field only when useFieldValue
		// is set, and without a key nothing is removed.
		String yearKey = (String)rowMap.get(entryId);
		if(useFieldValue && yearKey == null){
			yearKey = dateField.getText().trim();
		}
		// entries of 2006 are kept under the first node, all others under the second
		if(yearKey != null){
			if(yearKey.endsWith("2006")){
				yearEntries = categoryNodes.item(0).getChildNodes();
			}else{
				yearEntries = categoryNodes.item(1).getChildNodes();
			}
		}
		if(yearEntries == null){
			return;
		}
		String organization = "";
		String contribDate = "";
		int count = 0;
		for(int i = 0; i < yearEntries.getLength(); i++){
			if(yearEntries.item(i).getNodeType() == Node.ELEMENT_NODE){
				boolean found = false;
				NodeList childNodes = yearEntries.item(i).getChildNodes();
				for(int j = 0; j < childNodes.getLength(); j++){
					if(childNodes.item(j).getNodeType() == Node.ELEMENT_NODE){
						found = false;
						contribDate = DProUtility.getAttributeValues(childNodes.item(j), "contribDate").elementAt(0).toString();
						NamedNodeMap attributes = childNodes.item(j).getAttributes();
						for(int k = 0; k < attributes.getLength(); k++){
							Attr attr = (Attr)attributes.item(k);
							if(attr.getNodeName().equals("ZX") && attr.getNodeValue().equals(entryId)){
								childNodes.item(j).getParentNode().removeChild(childNodes.item(j));
								// organization is read from the parent after the matching child is
								// removed, so it stays "" when no child carries the id in "ZX".
								organization = DProUtility.getAttributeValues(yearEntries.item(i), "organization").elementAt(0).toString();
								found = true;
							}
						}
					}
				}
				if(found){
					if(!yearEntries.item(i).hasChildNodes()){
						yearEntries.item(i).getParentNode().removeChild(yearEntries.item(i));
					}else{
						// drop leftover text nodes and the parent itself when no element remains
						NodeList remaining = yearEntries.item(i).getChildNodes();
						boolean noElements = true;
						for(int k = 0; k < remaining.getLength(); k++){
							if(remaining.item(k).getNodeType() == Node.ELEMENT_NODE){
								noElements = false;
							}else{
								remaining.item(k).getParentNode().removeChild(remaining.item(k));
							}
						}
						if(noElements){
							yearEntries.item(i).getParentNode().removeChild(yearEntries.item(i));
						}
					}
				}
			}
		}
		// "-1" means no matching expense. The expense record goes only on an explicit "Delete"
		// action or when the key came from the date field.
		String expenseId = findEntryValue(organization, contribDate, entryId);
		if(!expenseId.equals("-1") && (action.equals("Delete") || useFieldValue)){
			NodeList expenseNodes = DPro.currentDocument.document.getElementsByTagName("OPE");
			// yearKey cannot be null here, because a null key leaves yearEntries null and the
			// method returns above.
			if(yearKey.endsWith("2006")){
				ExpensesAndMileage.removeEntriesById(expenseNodes.item(0), expenseId);
			}else{
				ExpensesAndMileage.removeEntriesById(expenseNodes.item(1), expenseId);
			}
		}
		// The totals table is rebuilt after every removal so the totals drop the entry.
		DPro.instance.totalTable = DProTotalTable.getInstance(DPro.instance);
		DPro pro = DPro.instance;
		DPro.mainPanel.repaint();
	}

	/**
	 * The button name carries the entry id. The row leaves the list before the data is removed,
	 * and baseHeight goes back to 10 so the rebuilt list starts from its base height.
	 */
	private void deleteEntry(JButton button) {
		String name = button.getName();
		listPanel.remove(button.getParent());
		removeEntry("NonCash", name);
		baseHeight = 10;
		contentPanel.remove(scrollPane);
		contentPanel.add(buildScrollPane());
		repaint();
	}

	/**
	 * Loads the entry whose "ZX" field equals the button name; if several match, the last one
	 * wins. bulkMode stays true while the fields are filled and is cleared at the end.
	 */
	private void openEntry(final JButton lblEditItem) {
		checkEnabled = false;
		enabled = false;
		loading = false;
		bulkMode = true;
		useFieldValue = false;
		selectedPath = null;
		currentPath = null;
		lastChild = lblEditItem.getName();
		baseHeight = 0;
		Vector allEntries = readNonCashNodes();
		contributionMap = new LinkedHashMap();
		categoryRows = new LinkedHashMap();
		rows = null;
		rows = new Vector();
		stockItems = null;
		stockItems = new Vector();
		artItems = null;
		artItems = new Vector();
		selectedPath = null;
		currentPath = null;
		Vector vecEntry = null;
		Set dateSet = null;
		Set entrySet = null;
		Vector entryList = null;
		Vector itemWrapper = null;
		String entryDate = "";
		if(null != allEntries){
			for(int i = 0; i < allEntries.size(); i++){
				LinkedHashMap entry = (LinkedHashMap)allEntries.get(i);
				if(null != entry){
					dateSet = entry.keySet();
					for(Iterator itDate = dateSet.iterator();itDate.hasNext();){
						String dateKey = (String)itDate.next();
						entrySet = (Set)((LinkedHashMap)entry.get(dateKey)).keySet();
				        for(Iterator it = entrySet.iterator(); it.hasNext();){
				        	entryList = (Vector)it.next();
				        	Vector items = (Vector)((LinkedHashMap)entry.get(dateKey)).get(entryList);
				    		for(int j = 0; j < entryList.size(); j++){
				    			Vector candidate = (Vector)entryList.elementAt(j);
				    			// entryMap, vecEntry and itemWrapper are set together, so all
				    			// three describe the same matched entry.
				    			if(fieldValue("ZX",candidate).equals(lastChild)){
				    				contributionMap = entry;
				    				vecEntry = candidate;
				    				itemWrapper = items;
				    				entryDate = DProUtility.unescapeXml(dateKey);
				    			}
				    		}
				        }
					}
				}
			}
		}
		String entryCat = fieldValue("evtCat",vecEntry);
		String nonCashMiles = fieldValue("OPEmiles",vecEntry);
		editStatus = "Yes";
		// Bulk donations are edited in the existing scroll pane; every other category replaces the
		// list with an entry panel and a category tree.
		if(entryCat.equals("Bulk Donation")){
			scrollPane.getViewport().removeAll();
			scrollPane.getViewport().add(buildEntryPanel(1,entryDate,false));
			detailPanel.setLocation(0,0);
			bottomPanel.setLocation(0,135);
			bottomPanel.setBackground(AppConfig.backgroundBeige);
			dateField.setText(DateUtility.toMonthDayYearFormat(fieldValue("contribDate", vecEntry)));
			amountField.setText(DProUtility.formatCurrency(fieldValue("amount",(Vector)itemWrapper.get(0))));
			amountDisplayLabel.setText(""+DProUtility.formatCurrency(fieldValue("evtFMV",vecEntry)));
			// largeAmount follows the range check of the shown amount against 500.01 and is
			// recomputed on every open.
			if(DateUtility.checkCurrencyRange(amountField.getText(),500.01) == 6){
				overLimit = true;
			}else{
				overLimit = false;
			}
			
			descriptionField.setText(DProUtility.unescapeXml(fieldValue("evtDesc", vecEntry)));
			charityBox.setSelectedItem(entryDate);
			milesField.setText(DProUtility.formatDecimal(nonCashMiles));
			valuationMethodBox.setSelectedItem(fieldValue("evtEvalmethod", vecEntry));
			reviewButton.setVisible(false);
			printButton.setVisible(true);
			deleteButton.setVisible(true);
			finishButton.setVisible(true);
			addItemsButton.setVisible(false);
			backButton.setVisible(false);
			newDonationButton.setVisible(false);
			descriptionLabel.setVisible(true);
			valuationMethodLabel.setVisible(true);
			valueLabel.setVisible(true);
			descriptionField.setVisible(true);
			amountField.setVisible(true);
			valuationMethodBox.setVisible(true);
			if(null!= childScrollPane){
				detailPanel.remove(childScrollPane);
				repaint();
			}
			category = 999;
		}else{
		
		contentPanel.remove(scrollPane);
		baseHeight = 52;
		contentPanel.add(buildEntryPanel(1,entryDate,true));
		detailPanel.setBounds(27,76, contentPanel.getWidth()-40, contentPanel.getHeight()-90);
		dateField.setText(DateUtility.toMonthDayYearFormat(fieldValue("contribDate",vecEntry)));
		amountDisplayLabel.setText(""+DProUtility.formatCurrency(fieldValue("evtFMV",vecEntry)));
		
		bottomPanel.setLocation(10,detailPanel.getHeight()-30);
		bottomPanel.setBackground(AppConfig.backgroundBeige);
		charityBox.setSelectedItem(entryDate);
		milesField.setText(nonCashMiles);
		if(DateUtility.checkCurrencyRange(amountField.getText(),500.01) == 6){
			overLimit = true;
		}else{
			overLimit = false;
		}
		
		// bulkPanel is created once and then cleared and resized on later opens.
		if(bulkPanel == null){
			bulkPanel = new JPanel();
			bulkPanel.setLayout(null);
			bulkPanel.setBounds(0,100,detailPanel.getWidth(),contentPanel.getHeight()-230);
		}else{
			bulkPanel.removeAll();
			bulkPanel.setBounds(0,100,detailPanel.getWidth(),contentPanel.getHeight()-230);
		}
		// categoryTree is cleared before buildChildPane runs. childScrollPane must be non-null
		// after that call, since the next lines use it.
		if(null!= childScrollPane){
			childScrollPane.getViewport().removeAll();
			categoryTree = null;
		}
		bulkPanel.add(buildTreePanel(1));
		childScrollPane.setBounds(0,0,bulkPanel.getWidth(),bulkPanel.getHeight());
		childScrollPane.setOpaque(false);
		bulkPanel.add(childScrollPane);
		detailPanel.add(bulkPanel);
		entry = vecEntry;
		itemRows = itemWrapper;
		
		// Clothing rows split two ways. Rows whose category or subCategory is "Other" go to
		// clothingItems as description, quantity, quality, amount, evalMethod and tree path. All
		// other rows are grouped in clothingGroups by path string.
		if(entryCat.equals("Clothing/Household Items")){
			rows = null;
			rows = new Vector(); 
			categoryRows = null;
			categoryRows = new LinkedHashMap();
			Vector tempVec = new Vector();
			String strCatPath = "";
			TreePath tp = null;
			category = 0;
			for(int i = 0; i < itemRows.size(); i++){
				if(fieldValue("category",(Vector)itemRows.get(i)).trim().equals("Other")|| fieldValue("subCategory",(Vector)itemRows.get(i)).trim().equals("Other")){
					Vector ok = new Vector();
					ok.add(0,DProUtility.unescapeXml(fieldValue("description",(Vector)itemRows.get(i)).trim()));
					ok.add(1,fieldValue("quantity",(Vector)itemRows.get(i)));
					ok.add(2,fieldValue("quality",(Vector)itemRows.get(i)));
					ok.add(3,fieldValue("amount",(Vector)itemRows.get(i)));
					ok.add(4,fieldValue("evalMethod",(Vector)itemRows.get(i)));
					TreeNode[] treeNodeArray = null;
					// A three-level path is used only when subCategory is non-empty and not both
					// levels are "Other"; otherwise the path stops at the category.
					if(!fieldValue("subCategory",(Vector)itemRows.get(i)).trim().toString().equals("") &&
							(!fieldValue("subCategory",(Vector)itemRows.get(i)).trim().toString().equals("Other") || !fieldValue("category",(Vector)itemRows.get(i)).trim().toString().equals("Other"))){
						treeNodeArray = new TreeNode[3];
						treeNodeArray[0] = new DefaultMutableTreeNode("");
						treeNodeArray[1] = new DefaultMutableTreeNode(fieldValue("category",(Vector)itemRows.get(i)).trim());
						treeNodeArray[2] = new DefaultMutableTreeNode(fieldValue("subCategory",(Vector)itemRows.get(i)).trim());
					}else{
						treeNodeArray = new TreeNode[2];
						treeNodeArray[0] = new DefaultMutableTreeNode("");
						treeNodeArray[1] = new DefaultMutableTreeNode(fieldValue("category",(Vector)itemRows.get(i)).trim());									
					}
					tp = new TreePath(treeNodeArray);
					ok.add(5,tp);
					rows.add(ok);
				}
				else{// not OTHER
					TreeNode[] tna = null;
					if(!fieldValue("subCategory",(Vector)itemRows.get(i)).trim().toString().equals("")){
						if(!fieldValue("subSubCategory",(Vector)itemRows.get(i)).trim().toString().equals("")){										
							tna = new TreeNode[4];
							tna[0] = new DefaultMutableTreeNode("");
							tna[1] = new DefaultMutableTreeNode(fieldValue("category",(Vector)itemRows.get(i)).trim());									
							tna[2] = new DefaultMutableTreeNode(fieldValue("subCategory",(Vector)itemRows.get(i)).trim());
							tna[3] = new DefaultMutableTreeNode(fieldValue("subSubCategory",(Vector)itemRows.get(i)).trim());									
						}else{
							tna = new TreeNode[3];
							tna[0] = new DefaultMutableTreeNode("");
							tna[1] = new DefaultMutableTreeNode(fieldValue("category",(Vector)itemRows.get(i)).trim());									
							tna[2] = new DefaultMutableTreeNode(fieldValue("subCategory",(Vector)itemRows.get(i)).trim());
						}
					}else{
						tna = new TreeNode[2];
						tna[0] = new DefaultMutableTreeNode("");
						tna[1] = new DefaultMutableTreeNode(fieldValue("category",(Vector)itemRows.get(i)).trim());
					}
					// The root node is empty, so a path prints as "[, A, B]"; that string is the
					// group key.
					tp = new TreePath(tna);
					// start a new group whenever the category path changes
					if(!strCatPath.equals(tp.toString())){
						if(i > 0){
							categoryRows.put(strCatPath, tempVec);
							tempVec = new Vector();
						}
						strCatPath = tp.toString();
					}			
					Vector okTemp = new Vector();
					okTemp.add(0,fieldValue("category",(Vector)itemRows.get(i)).trim());									
					okTemp.add(1,fieldValue("subCategory",(Vector)itemRows.get(i)).trim());									
					okTemp.add(2,fieldValue("subSubCategory",(Vector)itemRows.get(i)).trim());									
					okTemp.add(3,fieldValue("description",(Vector)itemRows.get(i)).trim());
					okTemp.add(4,fieldValue("quality",(Vector)itemRows.get(i)));
					okTemp.add(5,fieldValue("quantity",(Vector)itemRows.get(i)));
					okTemp.add(6,fieldValue("amount",(Vector)itemRows.get(i)));
					tempVec.add(okTemp);
					// Removing before put moves the key to the end of the LinkedHashMap's order; a
					// plain put would keep its old position.
					if(categoryRows.containsKey(tp.toString().trim())){
						categoryRows.remove(tp.toString().trim());
					}
					categoryRows.put(tp.toString().trim(), tempVec);
				}
			}
			// tp is the path of the last row. "[, Other]" is swapped for the tree's real other
			// node; any other path becomes the first group key.
			if(null!= tp){
				if(tp.toString().equals("[, Other]")){
					tp = new TreePath(otherNode.getPath());
				}else{
					if(categoryRows.keySet().iterator().hasNext()){
						tp = categoryTree.getPath((String)categoryRows.keySet().iterator().next());
					}
				}
			}
			// the rebuilt path is matched to the same path of the new tree, so it can be reselected
			tp = (null == tp) ? null : categoryTree.getPath(tp.toString());

			if(null != categoryRows && null!=tp){			
				if(isValidPath(categoryTree.getModel(), tp)){
					dirty = true;
					categoryTree.setSelectionPath(tp);
					((BasicTreeUI)categoryTree.getUI()).startEditingAtPath(categoryTree, tp);
					categoryTree.scrollPathToVisible(tp);
				}
			}else{
				if(null != rows && null!=tp){
					if(isValidPath(categoryTree.getModel(), tp)){
						dirty = true;
						categoryTree.setSelectionPath(tp);
						((BasicTreeUI)categoryTree.getUI()).startEditingAtPath(categoryTree, tp);
						categoryTree.scrollPathToVisible(tp);
						currentPath = tp;
					}
				}
			}
			System.out.println("lhmClothngHHold == "+categoryRows);
		}
		
		// Stock rows keep description, fmv and pubTraded; category 1 selects this view.
		if(entryCat.equals("Stock/Bonds/MutualFunds")){
			category = 1;
			stockItems = new Vector();
			for(int i = 0; i < itemRows.size(); i++){
					Vector row = (Vector)itemRows.get(i);
					Vector ok = new Vector();
					ok.add(0,DProUtility.unescapeXml(fieldValue("description",row)));
					ok.add(1,fieldValue("fmv",row));
					ok.add(2,fieldValue("pubTraded",row));
					stockItems.add(ok);
			}
			if(null != stocksNode){
				TreePath tp = new TreePath(stocksNode.getPath());
				if(isValidPath(categoryTree.getModel(), tp)){
					dirty = true;
					categoryTree.setSelectionPath(tp);
					((BasicTreeUI)categoryTree.getUI()).startEditingAtPath(categoryTree, tp);
					categoryTree.scrollPathToVisible(tp);
					currentPath = tp;
				}
			}
		}
		// Art rows keep description, quantity, fmv and evalMethod; category 2 selects this view.
		if(entryCat.equals("Art/Collectibles")){
			category = 2;
			artItems = new Vector();
			for(int i = 0; i < itemRows.size(); i++){
				Vector row = (Vector)itemRows.get(i);
				Vector ok = new Vector();
				ok.add(0,DProUtility.unescapeXml(fieldValue("description",row)));
				ok.add(1,fieldValue("quantity",row));
				ok.add(2,fieldValue("fmv",row));
				ok.add(3,fieldValue("evalMethod",row));
				artItems.add(ok);
				}
				if(null != artNode){
					TreePath tp = new TreePath(artNode.getPath());
					if(isValidPath(categoryTree.getModel(), tp)){
						dirty = true;
						categoryTree.setSelectionPath(tp);
						((BasicTreeUI)categoryTree.getUI()).startEditingAtPath(categoryTree, tp);
						categoryTree.scrollPathToVisible(tp);
						currentPath = tp;
					}
				}
		}
			
			reviewButton.setVisible(true);
			printButton.setVisible(true);
			deleteButton.setVisible(true);
			finishButton.setVisible(true);
			newDonationButton.setVisible(false);
			addItemsButton.setVisible(false);
			backButton.setVisible(false);
			detailPanel.repaint();
			repaint();
		}
		// The toolbar buttons are repositioned after either branch, so both layouts share these
		// positions.
		reviewButton.setLocation(77+147, 3);
		printButton.setLocation(244+146, 3);
		deleteButton.setLocation(372+133, 3);
		finishButton.setLocation(532+98, 3);
		addItemsButton.setLocation(532+98, 3);
		bulkMode = false;
		bottomPanel.repaint();
		scrollPane.repaint();
		repaint();
	}
	
	public static final boolean isValidPath(TreeModel treeModel, TreePath path)
	  {
	        // A null path and an empty path both count as valid; only a non-empty path is checked
	        // against the model.
	        if (path != null)
	        {
	            Object[] pathAsArray = path.getPath();
	            int pathLength = pathAsArray.length;

	            if (pathLength == 0)
	            {
	                // Case 0: Empty path is valid
	                return true;
	            }
	            // Case 1: Root not valid: return false
	            else if (!treeModel.getRoot().equals(pathAsArray[0]))
	            {
	                return false;
	            }
	            else
	            {
	                for (int nodeIndex = 1; nodeIndex < pathLength; nodeIndex++)
	                {
	                    Object parent = pathAsArray[nodeIndex - 1];
	                    Object child = pathAsArray[nodeIndex];

	                            //No children or not a child node: return false
	                    if (treeModel.isLeaf(parent)
	                            || treeModel.getIndexOfChild(parent, child) == -1)
	                    {
	                        return false;
	                    }
	                }
	                return true;
	            }
	        }
	        return true;
	    }

    private JLabel label;
    //City & state or web address field
    private JTextField addressField;
    private static JPanel heightPanel;
    private HTMLEditorKit editorKit;

    // Builds the report header for the selected charity and current category, then opens the print preview.
    private void buildReport(int category2) {
        // Concatenating with an empty string turns a null selection into the text "null" instead
        // of throwing.
        String charity = "" + charityBox.getSelectedItem();
        JTextPane footer = createSummaryPane(charity);
        String header = "";
        header = header + "<table width='720'>" + AppConfig.logoRowHtml + "<tr><td><br><font face='ArialBlack' size='4'> <b>Noncash Donation -  ~CharityName~ </b></font><hr></td></tr></table>";
        header = header + "<table width='600'><tr><td width='250' valign='top'><font face='ArialBlack' size='4'><b>Date: </b></font></td><td width='350' valign='top'><font face='ArialBlack' size='4'>~Date~ </font></td></tr>";
        header = header + "<tr><td width='250' valign='top'><font face='ArialBlack' size='4'><b>Address:  </b></font></td><td width='350' valign='top'><font face='ArialBlack' size='4'>~Address~ </font></td></tr>";
        header = header + "<tr><td width='250' valign='top'><font face='ArialBlack' size='4'><b>Miles: </b></font></td><td width='350' valign='top'><font face='ArialBlack' size='4'>~Miles~ </font></td></table>";
        // Unlike line 29, this cast requires the selected item to be a String, and a null
        // selection fails here. replaceAll reads each field's text as a regex replacement, so a
        // '$' or '\' in it is taken as a group reference or escape, not copied as typed.
        String displayHeader = header.replaceAll("~CharityName~", (String) charityBox.getSelectedItem()).replaceAll("~Address~", addressField.getText()).replaceAll("~Date~", dateField.getText()).replaceAll("~Miles~", milesField.getText());
        JTextPane headerPane = new JTextPane();
        headerPane.setEditable(false);
        JTextPane tableHeaderPane = new JTextPane();
        tableHeaderPane.setEditable(false);
        tableHeaderPane.setEditorKit(this.editorKit);
        String tableHeader = "";
        tableHeader = tableHeader + displayHeader + "<br><br>";
        // The switch reads the static field category, not the parameter category2. Categories 0
        // and 3 get identical columns, and 999 gets the same columns as 2. Any other value adds no
        // column heading row.
        switch (category) {
            case 0: {
                tableHeader = tableHeader + "<table width='720'><tr><td width='220' valign='top'><font face='ArialBlack' size='4'><b>Item</b></font></td><td width='160' valign='top'><font face='ArialBlack' size='4'><b>Quality</b></font></td><td width='160' align='right' valign='top'><font face='ArialBlack' size='4'><b>Quantity</b></font></td><td width='150' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></tr></table>";
                break;
            }
            case 1: {
                tableHeader = tableHeader + "<table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Publicly Traded</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></font></tr></table>";
                break;
            }
            case 2: {
                tableHeader = tableHeader + "<table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Valuation Method</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></font></tr></table>";
                break;
            }
            case 3: {
                tableHeader = tableHeader + "<table width='720'><tr><td width='220' valign='top'><font face='ArialBlack' size='4'><b>Item</b></font></td><td width='160' valign='top'><font face='ArialBlack' size='4'><b>Quality</b></font></td><td width='160' align='right' valign='top'><font face='ArialBlack' size='4'><b>Quantity</b></font></td><td width='150' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></tr></table>";
                break;
            }
            case 999: {
                tableHeader = tableHeader + "<table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Valuation Method</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></b></font></tr></table>";
            }
        }
        // The column headings go into headerPane along with the details block. tableHeaderPane is
        // passed to the preview empty.
        headerPane.setText(tableHeader);
        tableHeaderPane.setText("");
        PrintPreview pp = new PrintPreview();
        pp.show(DPro.instance, headerPane, footer, tableHeaderPane);
        pp.setVisible(true);
    }

	/**
	 * Panel for entering a non-cash donation. addNonCashDonation turns the current selection into rows
	 * for addTableRow and can also record drop-off mileage in Expenses & Mileage.
	 */

    //Charity Information
    private JLabel dateLabel;

    static Node cachedNode = null;

    private String addToOpeValue = "";

    /**
     * The whole body runs inside one try. A failure part way keeps the rows already passed to
     * addTableRow, and it is logged only by method name. A null type selection fails at the first
     * equals and is caught here.
     */
    public final void addNonCashDonation() {
        Vector infoVector = new Vector();
        Vector subInfoVector = new Vector();
        // subInfoVector columns: 0 charity, 1 date, 2 type, 3 valuation method or acquired date, 4
        // total, 5 item or category name, 6 appraisal, 7 city, 8 address, 9 condition, 10 acquired
        // flag.
        subInfoVector.add(0,"" + charityBox.getSelectedItem());
        subInfoVector.add(1,dateField.getText());
        // Defaults to the next id after the last donation entry. It is replaced by entryId when an
        // existing entry is being edited.
        String nonCashEntryId = "" + (AppConfig.selectedTipIndex + 1);
        try {
            if (donationTypeBox.getSelectedItem().equals("Bulk Donation")) {
                subInfoVector.add(2,""+donationTypeBox.getSelectedItem());
                subInfoVector.add(3,""+valuationMethodBox.getSelectedItem());
                subInfoVector.add(4,""+amountField.getText());
                subInfoVector.add(5,""+descriptionField.getText());
                // These controls are null when the panel did not build them. In this branch each
                // null control becomes "Not Necessary".
                subInfoVector.add(6,""+(acquisitionCombo == null ? "Not Necessary" : acquisitionCombo.getSelectedItem()));
                // A blank city is stored as "Various".
                subInfoVector.add(7,""+(acquireDateField == null ? "Not Necessary" : acquireDateField.getText().trim().equals("") ? "Various" :acquireDateField.getText()));
                subInfoVector.add(8,""+(costBasisField == null ? "Not Necessary" : costBasisField.getText()));
                // Condition code: "G" for good, "L" for like new, "" when neither radio is
                // selected.
                subInfoVector.add(9,""+(oldDatesButton == null ? "Not Necessary" : (oldDatesButton.isSelected() ? "G" : (recentDatesButton.isSelected() ? "L" : ""))));
                subInfoVector.add(10,"No");
                // infoVector always has nine columns here, and only column 3 (the description) has
                // a value.
                for (int i = 0; i < 9; i++) {
                    if (i == 3) {
                        infoVector.add(i,  "" + descriptionField.getText());
                    }
                    else {
                        infoVector.add(i,  "");
                    }
                }
                createDonationEntryInDOM(subInfoVector, infoVector);
            }
            else {
                if ((category == 3) || (category == 0)) {
                    subInfoVector.add(2,"Clothing/Household Items");
                    String categoryName = "";
                    // With rows chosen from the category table, the total adds those rows' values
                    // to the hand-entered items. Every row then carries the same combined total.
                    if (categoryRows != null && categoryRows.size() > 0) {
                        double clothingTotal = 0;
                        Iterator clothingKeys = categoryRows.keySet().iterator();
                        Vector clothingRow;
                        while (clothingKeys.hasNext()) {
                            clothingRow = (Vector) categoryRows.get(clothingKeys.next());
                            if (clothingRow != null) {
                                for (int i = 0; i < clothingRow.size(); i++) {
                                    Vector vector = (Vector) clothingRow.get(i);
                                    // Column 6 holds the row value. A leading "$" and the
                                    // thousands commas are removed, so "$1,250.50" becomes 1250.5.
                                    // Any other text throws NumberFormatException.
                                    if (vector.size() > 6) {
                                        String s = (String) vector.get(6);
                                        if (s.startsWith("$")) s = s.substring(1);
                                        clothingTotal += Double.parseDouble(s.replaceAll(",", ""));
                                    }
                                }
                            }
                        }
                        // Hand-entered item rows: [0] category, [1] quantity, [3] unit value, [4]
                        // valuation method, [5] an optional TreePath. Each adds quantity × unit
                        // value, so "3" × "$12.50" adds 37.5.
                        if (rows != null) {
                            for (int i = 0; i < rows.size(); i++) {
                                Vector vector = (Vector) rows.get(i);
                                String s1 = (String) vector.get(1);
                                String s2 = (String) vector.get(3);
                                if (s2.startsWith("$")) s2 = s2.substring(1);
                                String s = s2.replaceAll(",", "");
                                clothingTotal += Double.parseDouble(s1) * Double.parseDouble(s);
                            }
                        }
                        clothingKeys = categoryRows.keySet().iterator();
                        while (clothingKeys.hasNext()) {
                            clothingRow = (Vector) categoryRows.get(clothingKeys.next());
                            if (clothingRow != null) {
                                // Name derivation from the table rows applies only when no items
                                // were entered by hand. One shared column-3 name is kept; mixed
                                // names fall back to "Clothing/Household Items".
                                if (rows == null || rows.size() == 0) {
                                    for (int i = 0; i < clothingRow.size(); i++) {
                                        Vector vector = (Vector) clothingRow.get(i);
                                        if (i == 0) {
                                            categoryName = (String) vector.get(3);
                                        } else if (!categoryName.equals((String) vector.get(3))) {
                                            categoryName = "Clothing/Household Items";
                                            break;
                                        }
                                    }
                                }
                                if (categoryName.equals("")) categoryName = "Clothing/Household Items";
                                for (int i = 0; i < clothingRow.size(); i++) {
                                    Vector vector = (Vector) clothingRow.get(i);
                                    subInfoVector.add(3, "Comp Retail Value");
                                    // Here the total is formatted as currency. The stock and art
                                    // branches store the raw double text, such as "1500.0".
                                    subInfoVector.add(4, DProUtility.formatCurrency("" + clothingTotal));
                                    subInfoVector.add(5, categoryName);
                                    subInfoVector.add(6, "" + (acquisitionCombo == null ? "Not Necessary" : acquisitionCombo.getSelectedItem()));
                                    subInfoVector.add(7, "" + (acquireDateField == null ? "Not Necessary" : acquireDateField.getText().trim().equals("") ? "Various" : acquireDateField.getText()));
                                    subInfoVector.add(8, "" + (costBasisField == null ? "Not Necessary" : costBasisField.getText()));
                                    // With no radio controls, this branch stores "" rather than
                                    // "Not Necessary".
                                    subInfoVector.add(9, "" + (oldDatesButton == null ? "" : (oldDatesButton.isSelected() ? "G" : (recentDatesButton.isSelected() ? "L" : ""))));
                                    subInfoVector.add(10, "No");
                                    infoVector.add(0, "" + vector.get(0));
                                    infoVector.add(1, "" + vector.get(1));
                                    infoVector.add(2, "" + vector.get(2));
                                    infoVector.add(3, "" + vector.get(3));
                                    infoVector.add(4, "" + vector.get(4));
                                    infoVector.add(5, "" + vector.get(5));
                                    infoVector.add(6, "" + vector.get(6));
                                    infoVector.add(7, "No");
                                    infoVector.add(8, "Comp Retail Value");
                                    createDonationEntryInDOM(subInfoVector, infoVector);
                                }
                            }
                        }
                        if (rows != null) {
                            // A name already derived from the table rows is kept for the
                            // hand-entered items. Otherwise it comes from their column 0 by the
                            // same one-name-or-generic rule.
                            if (categoryName.equals("")) {
                                for (int i = 0; i < rows.size(); i++) {
                                    Vector vector = (Vector) rows.get(i);
                                    if (i == 0) {
                                        categoryName = (String) vector.get(0);
                                    } else if (!categoryName.equals((String) vector.get(0))) {
                                        categoryName = "Clothing/Household Items";
                                        break;
                                    }
                                }
                            }
                            if (categoryName.equals("")) categoryName = "Clothing/Household Items";
                            for (int i = 0; i < rows.size(); i++) {
                                Vector vector = (Vector) rows.get(i);
                                subInfoVector.add(3, "" + vector.get(4));
                                subInfoVector.add(4, DProUtility.formatCurrency("" + clothingTotal));
                                subInfoVector.add(5, categoryName);
                                subInfoVector.add(6, "" + (acquisitionCombo == null ? "Not Necessary" : acquisitionCombo.getSelectedItem()));
                                subInfoVector.add(7, "" + (acquireDateField == null ? "Not Necessary" : acquireDateField.getText().trim().equals("") ? "Various" : acquireDateField.getText()));
                                subInfoVector.add(8, "" + (costBasisField == null ? "Not Necessary" : costBasisField.getText()));
                                // When neither radio is selected, this branch stores "0" rather
                                // than "".
                                subInfoVector.add(9, "" + (oldDatesButton == null ? "" : (oldDatesButton.isSelected() ? "G" : (recentDatesButton.isSelected() ? "L" : "0"))));
                                subInfoVector.add(10, "No");
                                if (vector.size() > 5) {
                                    // Up to three levels below the root of the category tree path
                                    Object[] temp = ((TreePath) vector.get(5)).getPath();
                                    // Slot 0 stays empty and only slots 1–3 are read. Path [root,
                                    // Clothing, Men, Shirts, Tie] gives Clothing/Men/Shirts, and
                                    // [root, Clothing] gives Clothing with two blanks.
                                    String columnName[] = new String[4];
                                    columnName[0] = "";
                                    for (int k = 0; k < columnName.length; k++) {
                                        columnName[k] = "";
                                    }
                                    // The cap at 4 keeps j inside columnName when the path is
                                    // deeper than four nodes.
                                    int last = temp.length > 4 ? 4 : temp.length;
                                    for (int j = 1; j < last; j++) {
                                        columnName[j] = temp[j].toString();
                                    }
                                    infoVector.add(0, "" + columnName[1]);
                                    infoVector.add(1, "" + columnName[2]);
                                    infoVector.add(2, "" + columnName[3]);
                                } else {
                                    // Items without a tree path are filed under "Other" at all
                                    // three levels.
                                    infoVector.add(0, "Other");
                                    infoVector.add(1, "Other");
                                    infoVector.add(2, "Other");
                                }
                                // Column mapping: 3 name, 4 item column 2, 5 quantity, 6 unit
                                // value, 8 valuation method. Columns 5 and 6 are swapped relative
                                // to the item's own order.
                                infoVector.add(3, "" + vector.get(0));
                                infoVector.add(4, "" + vector.get(2));
                                infoVector.add(5, "" + vector.get(1));
                                infoVector.add(6, "" + vector.get(3));
                                infoVector.add(7, "No");
                                infoVector.add(8, "" + vector.get(4));
                                createDonationEntryInDOM(subInfoVector, infoVector);
                            }
                        }
                    } else {
                        // No table rows were chosen, so only the hand-entered items are used for
                        // both the total and the rows.
                        if (rows != null) {
                            double clothingTotal = 0;
                            for (int i = 0; i < rows.size(); i++) {
                                Vector vector = (Vector) rows.get(i);
                                String s2 = (String) vector.get(3);
                                String s1 = (String) vector.get(1);
                                String s = (String) vector.get(3);
                                if (s.startsWith("$")) s = s.substring(1);
                                String s3 = s.replaceAll(",", "");
                                clothingTotal += Double.parseDouble(s1) * Double.parseDouble(s3);
                            }
                            if (categoryName.equals("")) {
                                for (int i = 0; i < rows.size(); i++) {
                                    Vector vector = (Vector) rows.get(i);
                                    if (i == 0) {
                                        categoryName = (String) vector.get(0);
                                    } else if (!categoryName.equals((String) vector.get(0))) {
                                        categoryName = "Clothing/Household Items";
                                        break;
                                    }
                                }
                            }
                            if (categoryName.equals("")) categoryName = "Clothing/Household Items";
                            for (int i = 0; i < rows.size(); i++) {
                                Vector vector = (Vector) rows.get(i);
                                subInfoVector.add(3, "" + vector.get(4));
                                subInfoVector.add(4, "" + DProUtility.formatCurrency("" + clothingTotal));
                                // A single item is labelled with its own category; more than one
                                // uses the generic label.
                                subInfoVector.add(5, rows.size() > 1 ? "Clothing/Household Items" : vector.get(0));
                                subInfoVector.add(6, "" + (acquisitionCombo == null ? "Not Necessary" : acquisitionCombo.getSelectedItem()));
                                subInfoVector.add(7, "" + (acquireDateField == null ? "Not Necessary" : acquireDateField.getText().trim().equals("") ? "Various" : acquireDateField.getText()));
                                subInfoVector.add(8, "" + (costBasisField == null ? "Not Necessary" : costBasisField.getText()));
                                subInfoVector.add(9, "" + (oldDatesButton == null ? "" : (oldDatesButton.isSelected() ? "G" : (recentDatesButton.isSelected() ? "L" : "0"))));
                                subInfoVector.add(10, "No");
                                if (vector.size() > 5) {
                                    Object[] temp = ((TreePath) vector.get(5)).getPath();
                                    String columnName[] = new String[4];
                                    columnName[0] = "";
                                    for (int k = 0; k < columnName.length; k++) {
                                        columnName[k] = "";
                                    }
                                    int last = temp.length > 4 ? 4 : temp.length;
                                    for (int j = 1; j < last; j++) {
                                        columnName[j] = temp[j].toString();
                                    }
                                    infoVector.add(0, "" + columnName[1]);
                                    infoVector.add(1, "" + columnName[2]);
                                    infoVector.add(2, "" + columnName[3]);
                                } else {
                                    infoVector.add(0, "Other");
                                    infoVector.add(1, "Other");
                                    infoVector.add(2, "Other");
                                }
                                infoVector.add(3, "" + vector.get(0));
                                infoVector.add(4, "" + vector.get(2));
                                infoVector.add(5, "" + vector.get(1));
                                infoVector.add(6, "" + vector.get(3));
                                infoVector.add(7, "No");
                                infoVector.add(8, "" + vector.get(4));
                                createDonationEntryInDOM(subInfoVector, infoVector);
                            }
                        }
                    }
                }
                if (category == 1) { //Stock/Bonds/Mutual Funds
                    subInfoVector.add(2,"Stock/Bonds/MutualFunds");
                    if (stockItems != null) {
                        // When description fields exist, stockItems is rebuilt from them and its
                        // previous contents are dropped. stockItems must still be non-null to
                        // reach this point.
                        if (donationDescFields != null) {
                            stockItems = new Vector();
                            for (int i = 0; i < donationDescFields.length; i++) {
                                // A row is skipped when its description is the placeholder or its
                                // value is blank, "0.00" or "$0.00".
                                if (!donationDescFields[i].getText().equals("[Enter Description]") &&
                                    !donationAmountFields[i].getText().equals("") &&
                                     !donationAmountFields[i].getText().trim().equals("0.00")
                                     &&
                                     !donationAmountFields[i].getText().trim().equals("$0.00")
                                    ) {
                                    Vector row = new Vector();
                                    row.add(donationDescFields[i].getText());
                                    row.add(donationAmountFields[i].getText());
                                    row.add(donationYesNoCombos[i].getSelectedItem());
                                    stockItems.add(row);
                                }
                            }
                        }
                            double stockTotal = 0;
                            String acquiredDate = "";
                            // The acquired date is kept only when every row shares it. Rows dated
                            // "A", "A", "B" give "Various".
                            for (int i = 0; i < stockItems.size(); i++) {
                                Vector vector = (Vector) stockItems.get(i);
                                String s = (String) vector.get(1);
                                if(s.startsWith("$")) s = s.substring(1);
                                stockTotal += Double.parseDouble(s.replaceAll(",", ""));
                                if (i == 0) {
                                    acquiredDate = (String) vector.get(2);
                                } else if (!((String) vector.get(2)).equals(acquiredDate)) {
                                    acquiredDate = "Various";
                                }
                            }
                            for (int i = 0; i < stockItems.size(); i++) {
                                Vector vector = (Vector) stockItems.get(i);
                                subInfoVector.add(3, "Fair Market Value");
                                subInfoVector.add(4, "" + stockTotal);
                                // One holding is named by its description; several use the
                                // category label.
                                subInfoVector.add(5, stockItems.size() > 1 ? "Stock/Bonds/MutualFunds" : vector.get(0));
                                subInfoVector.add(6, "" + (acquisitionCombo == null ? "Not Necessary" : acquisitionCombo.getSelectedItem()));
                                subInfoVector.add(7, "" + (acquireDateField == null ? "Not Necessary" : acquireDateField.getText().trim().equals("") ? "Various" : acquireDateField.getText()));
                                subInfoVector.add(8, "" + (costBasisField == null ? "Not Necessary" : costBasisField.getText()));
                                subInfoVector.add(9, "" + (oldDatesButton == null ? "" : (oldDatesButton.isSelected() ? "G" : (recentDatesButton.isSelected() ? "L" : ""))));
                                subInfoVector.add(10, "" + (acquiredDate));
                                infoVector.add(0, "Stock/Bonds/MutualFunds");
                                infoVector.add(1, "Stock/Bonds/MutualFunds");
                                infoVector.add(2, "Stock/Bonds/MutualFunds");
                                infoVector.add(3, "" + vector.get(0));
                                infoVector.add(4, "");
                                infoVector.add(5, "");
                                infoVector.add(6, "" + vector.get(1));
                                infoVector.add(7, "" + vector.get(2));
                                infoVector.add(8, "Fair Market Value");
                                createDonationEntryInDOM(subInfoVector, infoVector);
                            }
                    }
                }
                // Art rows need a real description plus a non-blank quantity and unit value. A
                // zero value is still kept, unlike the stock rows.
                if (category == 2) { //Art/Collectibles
                    subInfoVector.add(2,"Art/Collectibles");
                    if (artItems != null) {
                        if (valuationDescFields != null) {
                            artItems = new Vector();
                            for (int i = 0; i < valuationDescFields.length; i++) {
                                if (!valuationDescFields[i].getText().equals("[Enter Description]")
                                    && !valuationAmountFields[i].getText().equals("") && !quantityArtFields[i].getText().equals("")) {
                                    Vector row = new Vector();
                                    row.add(valuationDescFields[i].getText());
                                    row.add(quantityArtFields[i].getText());
                                    row.add(valuationAmountFields[i].getText());
                                    row.add(valuationMethodCombos[i].getSelectedItem());
                                    artItems.add(row);
                                }
                            }

                        }

                        double artTotal = 0;
                        String acquiredDate = "";
                        for (int i = 0; i < artItems.size(); i++) {
                            Vector vector = (Vector) artItems.get(i);
                            String s2 = (String) vector.get(1);
                            String s1 = (String) vector.get(2);
                            if(s1.startsWith("$")) s1 = s1.substring(1);
                            String s = s1.replaceAll(",", "");
                            // Each row adds quantity × unit value, so "2" × "$1,000" adds 2000.0.
                            artTotal += Double.parseDouble(s2) * Double.parseDouble(s);
                            if (i == 0) {
                                acquiredDate = (String) vector.get(3);
                            } else if (!((String) vector.get(3)).equals(acquiredDate)) {
                                acquiredDate = "Various";
                            }
                        }
                        for (int i = 0; i < artItems.size(); i++) {
                            Vector vector = (Vector) artItems.get(i);
                            // In this branch column 3 holds the acquired date, where the other
                            // categories put the valuation method.
                            subInfoVector.add(3, "" + acquiredDate);
                            subInfoVector.add(4, "" + artTotal);
                            subInfoVector.add(5, artItems.size() > 1 ? "Art/Collectibles" : vector.get(0));
                            subInfoVector.add(6, "" + (acquisitionCombo == null ? "Not Necessary" : acquisitionCombo.getSelectedItem()));
                            subInfoVector.add(7, "" + (acquireDateField == null ? "Not Necessary" : acquireDateField.getText().trim().equals("") ? "Various" : acquireDateField.getText()));
                            subInfoVector.add(8, "" + (costBasisField == null ? "Not Necessary" : costBasisField.getText()));
                            subInfoVector.add(9, "" + (oldDatesButton == null ? "" : (oldDatesButton.isSelected() ? "G" : (recentDatesButton.isSelected() ? "L" : ""))));
                            subInfoVector.add(10, "No");
                            infoVector.add(0, "Art/Collectibles");
                            infoVector.add(1, "Art/Collectibles");
                            infoVector.add(2, "Art/Collectibles");
                            infoVector.add(3, "" + vector.get(0));
                            infoVector.add(4, "");
                            infoVector.add(5, "" + vector.get(1));
                            infoVector.add(6, "" + vector.get(2));
                            infoVector.add(7, "No");
                            infoVector.add(8, "" + vector.get(3));
                            createDonationEntryInDOM(subInfoVector, infoVector);
                        }
                    }
                }
            }
            busy = false;
            // The addToOPE attribute is read from the first UsrAcc element only when attributeExists()
            // is true. Otherwise the answer to the mileage prompt stays, starting as "", so no
            // mileage is added without it.
            if(attributeExists()){
                confirmAnswer = DProUtility.getAttributeValues(DPro.currentDocument.document.getElementsByTagName("UsrAcc").item(0), "addToOPE").elementAt(0).toString();
            }
            // confirmAnswer holds the mileage prompt's answer (validateInput) unless addToOPE is stored
            if(confirmAnswer.equals("Yes")) {
                //Add to ope
                Vector vector = new Vector();
                try {
                    // "-1" means no matching expense entry. The confirm prompt appears only when
                    // one exists and isAddToOpe() is false. With no prompt, cd2 stays null and the
                    // mileage proceeds.
                    String prevEntryID = findEntryValue("" + charityBox.getSelectedItem(),DateUtility.toDayMonthYearFormat(dateField.getText()), lastChild);
                    ConfirmDialog2 cd2 = null;
                    int k = 0;
                    if(!prevEntryID.equals("-1") && !attributeExists()) {
                        cd2 = new ConfirmDialog2(DPro.instance,
                                                    true,
                                                    "Error Message","<html><body>Entry in Expenses & mileage already exists. <br>Do U wish to add it anyways?</body></html>",2);
                    }
                    if(cd2 ==null || cd2.getAnswer().equalsIgnoreCase("YES")) {
                        // Only the exact text "0.0" skips mileage, so "0" or "" still goes on to
                        // be recorded.
                        if(!milesField.getText().equals("0.0")){
                            // Mileage row layout: charity, day-month-year date, description,
                            // miles, type, amount "0.00", "-1", three blanks, then the linked
                            // entry id last.
                            vector.add("" + charityBox.getSelectedItem());
                            vector.add(DateUtility.toDayMonthYearFormat(dateField.getText()));
                            vector.add("Travel to drop-off noncash donation.");
                            vector.add(milesField.getText());
                            vector.add("Mileage");
                            vector.add("0.00");
                            vector.add("-1");
                            vector.add("");
                            vector.add("");
                            vector.add("");

                            if(lastChild != null && !lastChild.equals("")) {
                                nonCashEntryId = lastChild;
                            }
                            vector.add(""+nonCashEntryId);

                            // && binds before ||, so this path runs when editing an existing entry
                            // or when miles is blank.
                            if(lastChild != null && !lastChild.equals("") || milesField.getText().trim().equals("")) {
                                // When no entry was updated, any override entry is removed from
                                // the OPE element chosen by the year suffix and the mileage is
                                // added again. A year matching neither suffix removes nothing but
                                // still adds. With no override entry found, nothing is added. A
                                // missing year in entryYears throws here and is dropped by the
                                // catch below.
                                if(!ExpensesAndMileage.updateEntry(vector)) {
                                    String mileageYear = (String)rowMap.get(nonCashEntryId);
                                    NodeList opes = DPro.currentDocument.document.getElementsByTagName("OPE");
                                    String entryOveride = ExpensesAndMileage.findEntryIdByOverride(nonCashEntryId);
                                    if(!entryOveride.equals("")) {
                                        if(mileageYear.endsWith("2006") ) {
                                            ExpensesAndMileage.removeEntriesById(opes.item(0),entryOveride);
                                        }
                                        else if(mileageYear.endsWith("2007") ) {
                                            ExpensesAndMileage.removeEntriesById(opes.item(1),entryOveride);
                                        }
                                        ExpensesAndMileage.addEntry(vector);
                                    }

                                }
                            }
                            else {
                                ExpensesAndMileage.addEntry(vector);
                            }


                        }

                    }
                }
                catch (Exception eee) { }
            }
            // The totals table is fetched again after rows are added, so the totals include this
            // donation.
            DPro.instance.totalTable = DProTotalTable.getInstance(DPro.instance);
        } catch (Exception e) {
            logger.info("NonCashPanel :: addNonCashDonation()");
        }
    }

	/**
	 * Panel for non-cash contributions.
	 */
	
	private JComboBox equalsComboBox;
	private JComboBox equalsIgnoreCaseComboBox;
	
	private int sequenceNumber=0;

	/**
	 * This is static, so it is shared by all panels and not cleared between calls. It is read only
	 * when the organization was found but no event matched.
	 */
	static Node targetNode = null;

	static boolean orgFound=false;
	static boolean entryAdded=false;
	private boolean pendingFlag=false;

	// checks whether an OPE event exists for the organization on the given date
	private boolean hasOpeContribution(String organization, String contribDate)	{
		Date date = DateUtility.parseDate(contribDate); // contribDate is the shown mm/dd/yyyy
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		try	{
			// Only the first OPE node of the year and the first contribution for the organization
			// are searched. Any exception counts as no event.
			NodeList years = XPathAPI.selectNodeList(DPro.currentDocument.document,
					"//UsrAcc/Year[@yr=\"" + calendar.get(Calendar.YEAR) + "\"]/OPE");
			if(years.getLength() <= 0)	{
				return false;
			}
			NodeList contributions = XPathAPI.selectNodeList(years.item(0),
					"Contribution[@organization=" + xpathLiteral(organization) + "]");
			if(contributions.getLength() <= 0 || XPathAPI.selectNodeList(contributions.item(0),
					"Event[@contribDate=" + xpathLiteral(DateUtility.toDayMonthYearFormat(contribDate)) + "]").getLength() <= 0)	{
				return false;
			}
			return true;
		}	catch(Exception e)	{
			e.printStackTrace();
			return false;
		}
	}

	// quotes a value as an XPath string literal
	private static String xpathLiteral(String value)	{
		// XPath 1.0 string literals have no escape character, so a value holding both quote kinds
		// is built with concat(). For a"b'c the result is concat("a", '"', "b'c"). The -1 limit in
		// split keeps trailing empty parts, so x" becomes concat("x", '"', ""). A null value is
		// quoted as the text "null".
		String text = String.valueOf(value);
		if(text.indexOf('"') < 0) return "\"" + text + "\"";
		if(text.indexOf('\'') < 0) return "'" + text + "'";
		StringBuffer literal = new StringBuffer("concat(");
		String[] parts = text.split("\"", -1);
		for(int k = 0; k < parts.length; k++)	{
			if(k > 0) literal.append(", '\"', ");
			literal.append('"').append(parts[k]).append('"');
		}
		return literal.append(")").toString();
	}

	public final void createDonationEntryInDOM(Vector aContributionData, Vector aBulkData)	{
		// These flags are static and shared by all panels, so every call resets them first.
		pendingFlag=false;
		entryAdded=false;
		orgFound=false;

		Document doc=DPro.currentDocument.document;
		// The shared index is advanced twice per call. The first value numbers the Event and the
		// second numbers the Entry. Starting from 4, the Event gets ZX 5 and the Entry gets ZX 6.
		AppConfig.selectedTipIndex++;
		sequenceNumber = AppConfig.selectedTipIndex;
		String evtPubTrd = "";

		String lMiles=addressField.getText();
		String lOpeMiles=milesField.getText();

		String organization = "";
		String evtVarDt = "";
		String lContribDate = "";
		String lEvtCat = "";
		String lEvtDesc = "";
		String lEvtFMV = "";
		String evtDoacq = "";
		String lEvtHowAcq = "";
		String lEvtBasis = "";
		String lEvtEvalmethod = "";

		String lId = sequenceNumber + "";

		// By index, aContributionData holds the organization (0), contribution date (1), category
		// (2), evaluation method (3), FMV (4), description (5), how acquired (6), date acquired
		// (7), basis (8), various date (9) and publicly traded flag (10). It needs at least 11
		// elements.
		organization=(aContributionData.get(0)==null?"":(String)aContributionData.get(0));
		evtVarDt=(aContributionData.get(9)==null?"0":(String)aContributionData.get(9));
		evtPubTrd=(aContributionData.get(10)==null?"":(String)aContributionData.get(10));
		lContribDate=(aContributionData.get(1)==null?"":(String)aContributionData.get(1));
		// A null category means "Bulk Donation". That later gives the entry the event's category
		// and formatted FMV.
		lEvtCat=(aContributionData.get(2)==null?"Bulk Donation":(String)aContributionData.get(2));
		lEvtDesc=(aContributionData.get(5)==null?"":(String)aContributionData.get(5));
		lEvtFMV=(aContributionData.get(4)==null?"":(String)aContributionData.get(4));
		evtDoacq=(aContributionData.get(7)==null?"Not Necessary":(String)aContributionData.get(7));
		lEvtHowAcq=(aContributionData.get(6)==null?"Not Necessary":(String)aContributionData.get(6));
		// A null basis falls back to the unformatted FMV text.
		lEvtBasis=(aContributionData.get(8)==null?lEvtFMV:(String)aContributionData.get(8));
		lEvtEvalmethod=(aContributionData.get(3)==null?"":(String)aContributionData.get(3));

		String lEvtFMVAmt = DProUtility.formatCurrency(lEvtFMV).replaceAll("\\$", "");
		String lContributionDate = DateUtility.toDayMonthYearFormat(lContribDate);

		// The literal mask text "mm/dd/yyyy" counts as "Various". Any other value except empty,
		// "Various" or "Not Necessary" is converted to XML date form.
		if(evtDoacq.equals("mm/dd/yyyy"))	{
			evtDoacq = "Various";
		}	else if(!evtDoacq.equals("") && !evtDoacq.equals("Various") && !evtDoacq.equals("Not Necessary"))	{
			String dateString = evtDoacq;
			evtDoacq = DateUtility.toDayMonthYearFormat(dateString);
		}

		// NON-CASH ENTRY DATA
		String zx="";
		AppConfig.selectedTipIndex++;
		sequenceNumber = AppConfig.selectedTipIndex;
		// aBulkData needs at least nine elements, because index 8 is read unconditionally. The fmv
		// and amount values both come from index 6.
		String category = (aBulkData.get(0)==null?"":(String)aBulkData.get(0));
		String subCategory = (aBulkData.get(1)==null?"":(String)aBulkData.get(1));
		String subSubCategory = (aBulkData.get(2)==null?"":(String)aBulkData.get(2));
		String description = (aBulkData.get(3)==null?"":(String)aBulkData.get(3));
		String quality = (aBulkData.get(4)==null?"":(String)aBulkData.get(4));
		String quantity = (aBulkData.get(5)==null?"":(String)aBulkData.get(5));
		String fmv = (aBulkData.get(6)==null?"":(String)aBulkData.get(6));
		String amount = (aBulkData.get(6)==null?"":(String)aBulkData.get(6));
		// The Entry's doacq, howacq and basis are always written empty, and acquisition data is
		// kept on the Event.
		String doacq = "";
		String howAcq = "";
		String basis = "";
		String evalMethod = (aBulkData.get(8)==null?"":(String)aBulkData.get(8));
		String defaultAmount = "";
		String pubTraded = "";
		String override = "0";
		zx = sequenceNumber+"";

		if(aBulkData.size() > 7)	pubTraded = (aBulkData.get(7)==null?"":(String)aBulkData.get(7));
		// EOC ENTRY DATA

		String lEvtDescRaw = description;
		String lEvtDesc1 = DProUtility.escapeXml(lMiles); // location
		String lEvtDesc2 = DProUtility.escapeXml(lEvtDesc); // description

		// the entry description is not escaped for clothing/household items
		if(!lEvtCat.equals("Clothing/Household Items")) lEvtDescRaw = DProUtility.escapeXml(lEvtDescRaw); // description

		// NON-CASH ENTRY DATA - EOF AMT
		String lAmt = DProUtility.formatCurrency(amount).replaceAll("\\$", "");
		fmv = DProUtility.formatCurrency(fmv).replaceAll("\\$", "");
		basis = DProUtility.formatCurrency(basis).replaceAll("\\$", "");

		// an existing ID replaces the new sequence number of the event
		if(lastChild != null && !lastChild.equals("")) lId = lastChild;

		// a bulk donation's entry takes the event's category and amount
		if(lEvtCat.equals("Bulk Donation"))	{
			category = lEvtCat;
			fmv = lEvtFMVAmt;
			lAmt = lEvtFMVAmt;
		}

		// This runs before the try below. If the formatted FMV is empty or not numeric,
		// parseDouble throws to the caller before anything is written. Commas are stripped first,
		// so "1,250.00" parses as 1250.0.
		String lEvtFMVVal = lEvtFMVAmt.replaceAll(",", "");
		// At 500 or less, all three acquisition fields become "Not Necessary". This must come
		// before the checks below so that small donations are never marked incomplete. For
		// example, 500.00 stays "Not Necessary", while 500.01 with no basis becomes "Incomplete
		// Entry".
		if(Double.parseDouble(lEvtFMVVal) <= 500)	{
			lEvtBasis = "Not Necessary";
			evtDoacq = "Not Necessary";
			lEvtHowAcq = "Not Necessary";
		}

		// Above 500, a missing basis or acquisition date marks the event incomplete. A
		// how-acquired value of "Purchase" or "Not Necessary" is then marked incomplete too.
		if(lEvtBasis.equals("") || lEvtBasis.equals("Not Necessary"))	{
			if(Double.parseDouble(lEvtFMVVal)>500)	{
				lEvtBasis = "Incomplete Entry";
				if(lEvtHowAcq.equals("Purchase") || lEvtHowAcq.equals("Not Necessary"))lEvtHowAcq = "Incomplete Entry";
			}
		}
		if(evtDoacq.equals("") || evtDoacq.equals("Not Necessary"))	{
			if(Double.parseDouble(lEvtFMVVal)>500)	{
				evtDoacq = "Incomplete Entry";
				if(lEvtHowAcq.equals("Purchase") || lEvtHowAcq.equals("Not Necessary"))lEvtHowAcq = "Incomplete Entry";
			}
		}
		// evtVarDt defaults to "0" when null, so only an explicit empty string makes a "Various"
		// date incomplete.
		if(evtDoacq.equals("Various"))	{
			if(evtVarDt.equals(""))	evtDoacq = "Incomplete Entry";
		}

		// override
		if(useCostBasis)	lEvtFMVAmt = lEvtBasis;

		String lTaxYear = "";
		try	{
			// The tax year is read from the end of the XML date, and only 2006 and 2007 are
			// recognised. Any other year leaves it empty and no Year node matches. The null node
			// then makes getChildNodes throw into the outer catch, which only logs, so nothing is
			// added.
			if(lContributionDate.endsWith("2006"))lTaxYear = "2006";
			else if(lContributionDate.endsWith("2007"))lTaxYear = "2007";

			String expression = "//UsrAcc/Year[@yr='" + lTaxYear + "']/NonCash";

			NodeList nodes = XPathAPI.selectNodeList(DPro.currentDocument.document, expression);

			Node node = nodes.item(0);

			NodeList children = node.getChildNodes();

			// find the organization's contribution among the year's contributions
			for(int i = 0; i < children.getLength(); i++ )	{
				if (children.item(i).getNodeType() == Node.ELEMENT_NODE)	{
					// Every element under NonCash must carry an organization attribute. Stored
					// names are escaped, so they are unescaped here and compared without regard to
					// case.
					String nodeOrganization = DProUtility.unescapeXml(DProUtility.getAttributeValues(children.item(i),"organization").elementAt(0).toString());
					if(nodeOrganization.equalsIgnoreCase(organization))	{
						orgFound = true;

						NodeList event=children.item(i).getChildNodes();

						// A contribution with no children at all becomes the place where a new
						// Event is appended.
						if(event.getLength()==0) targetNode = children.item(i);

						for(int j = 0; j < event.getLength(); j++ ){
							if (event.item(j).getNodeType() == Node.ELEMENT_NODE)	{
								String evtContribDate= DProUtility.getAttributeValues(event.item(j),"contribDate").elementAt(0).toString();
								DateUtility.toMonthDayYearFormat(evtContribDate.trim());
								String evtCategory= DProUtility.getAttributeValues(event.item(j),"evtCat").elementAt(0).toString();
								DProUtility.getAttributeValues(event.item(j),"ZX").elementAt(0).toString();

								// Matching uses the exact XML date string and the exact category.
								// The loop does not stop on a match, so every matching event gets
								// an entry, and each has its evtFMV and OPEmiles overwritten with
								// the new values.
								if(evtContribDate.equals(lContributionDate) && evtCategory.equals(lEvtCat))	{
									// the event exists: add the entry to it
									((Element) event.item(j)).setAttribute("evtFMV", lEvtFMVAmt);
									((Element) event.item(j)).setAttribute("OPEmiles", lOpeMiles);

									Element currentElement = doc.createElement("Entry");
									currentElement.setAttributeNode(doc.createAttribute("category"));
									currentElement.setAttributeNode(doc.createAttribute("subCategory"));
									currentElement.setAttributeNode(doc.createAttribute("subSubCategory"));
									currentElement.setAttributeNode(doc.createAttribute("description"));
									currentElement.setAttributeNode(doc.createAttribute("quality"));
									currentElement.setAttributeNode(doc.createAttribute("quantity"));
									currentElement.setAttributeNode(doc.createAttribute("fmv"));
									currentElement.setAttributeNode(doc.createAttribute("amount"));
									currentElement.setAttributeNode(doc.createAttribute("doacq"));
									currentElement.setAttributeNode(doc.createAttribute("howacq"));
									currentElement.setAttributeNode(doc.createAttribute("basis"));
									currentElement.setAttributeNode(doc.createAttribute("evalMethod"));
									currentElement.setAttributeNode(doc.createAttribute("defaultContribAmt"));
									currentElement.setAttributeNode(doc.createAttribute("pubTraded"));
									currentElement.setAttributeNode(doc.createAttribute("override"));
									currentElement.setAttributeNode(doc.createAttribute("ZX"));

									currentElement.setAttribute("category", category);
									currentElement.setAttribute("subCategory", subCategory);
									currentElement.setAttribute("subSubCategory", subSubCategory);
									currentElement.setAttribute("description", lEvtDescRaw);
									currentElement.setAttribute("quality", quality);
									currentElement.setAttribute("quantity", quantity);
									currentElement.setAttribute("fmv", fmv);
									currentElement.setAttribute("amount", lAmt);
									currentElement.setAttribute("doacq", doacq);
									currentElement.setAttribute("howacq", howAcq);
									currentElement.setAttribute("basis", basis);
									currentElement.setAttribute("evalMethod", evalMethod);
									currentElement.setAttribute("defaultContribAmt", defaultAmount);
									currentElement.setAttribute("pubTraded", pubTraded);
									currentElement.setAttribute("override", override);
									currentElement.setAttribute("ZX", zx);

									event.item(j).appendChild( currentElement );

									entryAdded=true;
								} else if(!entryAdded)	{
									// Until an entry is added, the contribution holding a
									// non-matching event becomes the place where a new Event is
									// appended.
									targetNode = children.item(i);
								}
							}
						}
					}
				}
			}

			if (!orgFound) {
				try{
					//"year"
					Element currentElement = doc.createElement("Contribution");
					currentElement.setAttributeNode(doc.createAttribute("organization"));
					currentElement.setAttribute("organization", DProUtility.escapeXml(organization));
					// The name is stored escaped, and the lookup above unescapes it before
					// comparing.
					nodes.item(0).appendChild( currentElement );

					//"Event"
					Element currentElement1 = doc.createElement("Event");
					currentElement1.setAttributeNode(doc.createAttribute("evtVarDt"));
					currentElement1.setAttributeNode(doc.createAttribute("evtPubTrd"));
					currentElement1.setAttributeNode(doc.createAttribute("contribDate"));
					currentElement1.setAttributeNode(doc.createAttribute("evtCat"));
					currentElement1.setAttributeNode(doc.createAttribute("evtDesc"));
					currentElement1.setAttributeNode(doc.createAttribute("evtFMV"));
					currentElement1.setAttributeNode(doc.createAttribute("evtDoacq"));
					currentElement1.setAttributeNode(doc.createAttribute("evtHowacq"));
					currentElement1.setAttributeNode(doc.createAttribute("evtBasis"));
					currentElement1.setAttributeNode(doc.createAttribute("evtEvalmethod"));
					currentElement1.setAttributeNode(doc.createAttribute("OPEmiles"));
					currentElement1.setAttributeNode(doc.createAttribute("ZX"));

					currentElement1.setAttribute("evtVarDt", evtVarDt);
					currentElement1.setAttribute("evtPubTrd", evtPubTrd);
					currentElement1.setAttribute("contribDate", lContributionDate);
					currentElement1.setAttribute("evtCat", lEvtCat);
					currentElement1.setAttribute("evtDesc", lEvtDesc2);
					currentElement1.setAttribute("evtFMV", lEvtFMVAmt);
					currentElement1.setAttribute("evtDoacq", evtDoacq);
					currentElement1.setAttribute("evtHowacq", lEvtHowAcq);
					currentElement1.setAttribute("evtBasis", lEvtBasis);
					currentElement1.setAttribute("evtEvalmethod", lEvtEvalmethod);
					currentElement1.setAttribute("OPEmiles", lOpeMiles);
					currentElement1.setAttribute("ZX", lId);

					// The Contribution just appended is the last child of NonCash. This step and
					// the Entry step below reach it and its Event through getLastChild(), so
					// nothing may be appended to NonCash in between.
					nodes.item(0).getLastChild().appendChild( currentElement1 );

					// NON-CASH ENTRY DATA
					Element currentElement2 = doc.createElement("Entry");
					currentElement2.setAttributeNode(doc.createAttribute("category"));
					currentElement2.setAttributeNode(doc.createAttribute("subCategory"));
					currentElement2.setAttributeNode(doc.createAttribute("subSubCategory"));
					currentElement2.setAttributeNode(doc.createAttribute("description"));
					currentElement2.setAttributeNode(doc.createAttribute("quality"));
					currentElement2.setAttributeNode(doc.createAttribute("quantity"));
					currentElement2.setAttributeNode(doc.createAttribute("fmv"));
					currentElement2.setAttributeNode(doc.createAttribute("amount"));
					currentElement2.setAttributeNode(doc.createAttribute("doacq"));
					currentElement2.setAttributeNode(doc.createAttribute("howacq"));
					currentElement2.setAttributeNode(doc.createAttribute("basis"));
					currentElement2.setAttributeNode(doc.createAttribute("evalMethod"));
					currentElement2.setAttributeNode(doc.createAttribute("defaultContribAmt"));
					currentElement2.setAttributeNode(doc.createAttribute("pubTraded"));
					currentElement2.setAttributeNode(doc.createAttribute("override"));
					currentElement2.setAttributeNode(doc.createAttribute("ZX"));

					currentElement2.setAttribute("category", category);
					currentElement2.setAttribute("subCategory", subCategory);
					currentElement2.setAttribute("subSubCategory", subSubCategory);
					currentElement2.setAttribute("description", lEvtDescRaw);
					currentElement2.setAttribute("quality", quality);
					currentElement2.setAttribute("quantity", quantity);
					currentElement2.setAttribute("fmv", fmv);
					currentElement2.setAttribute("amount", lAmt);
					currentElement2.setAttribute("doacq", doacq);
					currentElement2.setAttribute("howacq", howAcq);
					currentElement2.setAttribute("basis", basis);
					currentElement2.setAttribute("evalMethod", evalMethod);
					currentElement2.setAttribute("defaultContribAmt", defaultAmount);
					currentElement2.setAttribute("pubTraded", pubTraded);
					currentElement2.setAttribute("override", override);
					currentElement2.setAttribute("ZX", zx);

					nodes.item(0).getLastChild().getLastChild().appendChild( currentElement2 );

					// CHECK TO SEE IF THIS ORGANIZATION EXISTS IN THE CHARITY PANEL
					// IF IT DOESN'T EXIST CREATE IT
					if(!CharityManager.listOrganizationNames(DPro.currentDocument.document).contains(organization))
					{
						// The row order is name, location, distance and total. The location prompt
						// text counts as no location, and the distance prompt text or an empty
						// field counts as 0.0.
						Vector organization_row = new Vector();
						// name
						organization_row.add(DProUtility.escapeXml(organization));

						// location
						if(lEvtDesc1.equals("[City & State or Web Address]")) organization_row.add("");
						else organization_row.add(lEvtDesc1);

						// distance
						if(lOpeMiles.equals("[Roundtrip]") || lOpeMiles.equals("")) organization_row.add("0.0");
						else organization_row.add(lOpeMiles.trim());

						// total
						organization_row.add("");

						CharityManager.addOrganization(DPro.currentDocument.document, organization_row);
					}
				}catch(Exception exe){ exe.printStackTrace();}
			}else if (!entryAdded) {
				// NON-CASH ENTRY DATA
				Element currentElement1 = doc.createElement("Event");
				currentElement1.setAttributeNode(doc.createAttribute("evtVarDt"));
				currentElement1.setAttributeNode(doc.createAttribute("evtPubTrd"));
				currentElement1.setAttributeNode(doc.createAttribute("contribDate"));
				currentElement1.setAttributeNode(doc.createAttribute("evtCat"));
				currentElement1.setAttributeNode(doc.createAttribute("evtDesc"));
				currentElement1.setAttributeNode(doc.createAttribute("evtFMV"));
				currentElement1.setAttributeNode(doc.createAttribute("evtDoacq"));
				currentElement1.setAttributeNode(doc.createAttribute("evtHowacq"));
				currentElement1.setAttributeNode(doc.createAttribute("evtBasis"));
				currentElement1.setAttributeNode(doc.createAttribute("evtEvalmethod"));
				currentElement1.setAttributeNode(doc.createAttribute("OPEmiles"));
				currentElement1.setAttributeNode(doc.createAttribute("ZX"));

				currentElement1.setAttribute("evtVarDt", evtVarDt);
				currentElement1.setAttribute("evtPubTrd", evtPubTrd);
				currentElement1.setAttribute("contribDate", lContributionDate);
				currentElement1.setAttribute("evtCat", lEvtCat);
				currentElement1.setAttribute("evtDesc", lEvtDesc2);
				currentElement1.setAttribute("evtFMV", lEvtFMVAmt);
				currentElement1.setAttribute("evtDoacq", evtDoacq);
				currentElement1.setAttribute("evtHowacq", lEvtHowAcq);
				currentElement1.setAttribute("evtBasis", lEvtBasis);
				currentElement1.setAttribute("evtEvalmethod", lEvtEvalmethod);
				currentElement1.setAttribute("OPEmiles", lOpeMiles);
				currentElement1.setAttribute("ZX", lId);

				targetNode.appendChild(currentElement1);
				Element currentElement2 = doc.createElement("Entry");
				currentElement2.setAttributeNode(doc.createAttribute("category"));
				currentElement2.setAttributeNode(doc.createAttribute("subCategory"));
				currentElement2.setAttributeNode(doc.createAttribute("subSubCategory"));
				currentElement2.setAttributeNode(doc.createAttribute("description"));
				currentElement2.setAttributeNode(doc.createAttribute("quality"));
				currentElement2.setAttributeNode(doc.createAttribute("quantity"));
				currentElement2.setAttributeNode(doc.createAttribute("fmv"));
				currentElement2.setAttributeNode(doc.createAttribute("amount"));
				currentElement2.setAttributeNode(doc.createAttribute("doacq"));
				currentElement2.setAttributeNode(doc.createAttribute("howacq"));
				currentElement2.setAttributeNode(doc.createAttribute("basis"));
				currentElement2.setAttributeNode(doc.createAttribute("evalMethod"));
				currentElement2.setAttributeNode(doc.createAttribute("defaultContribAmt"));
				currentElement2.setAttributeNode(doc.createAttribute("pubTraded"));
				currentElement2.setAttributeNode(doc.createAttribute("override"));
				currentElement2.setAttributeNode(doc.createAttribute("ZX"));

				currentElement2.setAttribute("category", category);
				currentElement2.setAttribute("subCategory", subCategory);
				currentElement2.setAttribute("subSubCategory", subSubCategory);
				currentElement2.setAttribute("description", lEvtDescRaw);
				currentElement2.setAttribute("quality", quality);
				currentElement2.setAttribute("quantity", quantity);
				currentElement2.setAttribute("fmv", fmv);
				currentElement2.setAttribute("amount", lAmt);
				currentElement2.setAttribute("doacq", doacq);
				currentElement2.setAttribute("howacq", howAcq);
				currentElement2.setAttribute("basis", basis);
				currentElement2.setAttribute("evalMethod", evalMethod);
				currentElement2.setAttribute("defaultContribAmt", defaultAmount);
				currentElement2.setAttribute("pubTraded", pubTraded);
				currentElement2.setAttribute("override", override);
				currentElement2.setAttribute("ZX", zx);

				// The Event just appended is the last child of targetNode, so the Entry goes into
				// it.
				targetNode.getLastChild().appendChild(currentElement2);
			}
		}
		catch(Exception exe){ logger.error("NonCashPanel :: createDonationEntryInDOM() - "+ exe); exe.printStackTrace();}
	}

	// Panel for non-cash donations: the entry row of labels and fields, the button row,
	// and the category tree.
  static Class utilityClass;
  private JLabel statusLabel;
  private JLabel valueHeaderLabel;
  private JLabel charityAddressLabel;
  private JLabel entryTypeLabel;
  //Bulk donation field label
  private JLabel descriptionLabel;
  //Bulk donation field label
  private JLabel valuationMethodLabel;
  //Amount label
  private JLabel amountDisplayLabel;
  private JLabel charityNameLabel;
  //Non-Cash Panel
  //Donation type combo
  //Bulk donation combo
  private JComboBox donationTypeBox, valuationMethodBox;
  private static int itemCount = 0;
  private JLabel dateCalendarLabel;
  private JLabel altCalendarLabel;
  private ImageIcon calendarIcon1;
  private ImageIcon altCalendarIcon;
  private JTextField [] textFields;
  private JButton backButton;
  private static boolean initialized = false;
  private static boolean ready = false;
  static boolean editable = false;
  private HTMLDocument htmlDocument;

  /**
   * Builds a new entry panel and stores it in the static detailPanel, replacing the one from any
   * earlier call. The same goes for charityBox and dateField. contentPanel must already be set,
   * because its size decides this panel's bounds. An action of 1 pre-fills the row from the
   * organization named by value.
   */
  public final JPanel buildEntryPanel(int action, String value, boolean change) {
    loadCharities(DPro.currentDocument.document);
    initialized = false;
    detailPanel = new JPanel();

    // Set detailPanel dimensions
    if (NonCashPanel.enabled) {
      // Each build while enabled moves the panel up by 10 until baseHeight reaches 10. For
      // example, 35 becomes 25. This step never takes it below 10.
      if (baseHeight > 10) {
        baseHeight -= 10;
      }
      // When enabled the height is fixed at 172. Otherwise the panel fills contentPanel less 200.
      // In both cases the width is contentPanel's width less 45.
      detailPanel.setBounds(0, baseHeight, contentPanel.getWidth() - 45, 172);
    } else {
      detailPanel.setBounds(0, baseHeight, contentPanel.getWidth() - 45, contentPanel.getHeight() - 200);
    }

    detailPanel.setBackground(AppConfig.backgroundBeige);
    // With a null layout nothing is placed automatically, so every child added below needs
    // explicit bounds.
    detailPanel.setLayout(null);
    detailPanel.setBorder(null);
    charityNameLabel = new JLabel("<html><body>Charity Name</body></html>", JLabel.LEFT);
    dateLabel = new JLabel("<html><body>Date</body></html>", JLabel.LEFT);
    charityAddressLabel = new JLabel("<html><body><b>Charity Address</b>&nbsp;(optional)</body></html>", JLabel.LEFT);
    entryTypeLabel = new JLabel("<html><body>Entry Type</body></html>", JLabel.LEFT);
    milesLabel = new JLabel("<html><body>Miles&nbsp;(optional)</body></html>", JLabel.LEFT);
    valueLabel = new JLabel("<html><body>Value</body></html>", JLabel.LEFT);
    descriptionLabel = new JLabel("<html><body>Description</body></html>", JLabel.LEFT);
    valuationMethodLabel = new JLabel("<html><body>Valuation Method</body></html>", JLabel.LEFT);
    valueHeaderLabel = new JLabel("<html><body>Value</body></html>", JLabel.CENTER);
    charityNameLabel.setFont(new Font("Arial", Font.BOLD, 12));
    dateLabel.setFont(new Font("Arial", Font.BOLD, 12));
    charityAddressLabel.setFont(new Font("Arial", Font.BOLD, 12));
    entryTypeLabel.setFont(new Font("Arial", Font.BOLD, 12));
    milesLabel.setFont(new Font("Arial", Font.BOLD, 12));
    valueLabel.setFont(new Font("Arial", Font.BOLD, 12));
    descriptionLabel.setFont(new Font("Arial", Font.BOLD, 12));
    valuationMethodLabel.setFont(new Font("Arial", Font.BOLD, 12));
    valueHeaderLabel.setFont(new Font("Arial", Font.BOLD, 12));
    charityNameLabel.addMouseListener(new CharityNameHoverListener(this));
    dateLabel.addMouseListener(new DateMouseAdapter(this));
    charityAddressLabel.addMouseListener(new CharityAddressHelpListener2(this));
    entryTypeLabel.addMouseListener(new EntryTypeHintListener(this));
    milesLabel.addMouseListener(new MilesHoverListener(this));
    descriptionLabel.addMouseListener(new DescriptionHoverListener(this));
    valuationMethodLabel.addMouseListener(new ValuationHoverListener(this));
    valueHeaderLabel.addMouseListener(new DonationTotalMouseAdapter(this));
    valueLabel.addMouseListener(new ValueLabelListener(this));
    new ValidatingComboBoxModel(organizationNames, "CharityName");
    ValidatingComboBoxModel model = new ValidatingComboBoxModel(organizationNames, "CharityName");

    model.addValidator(new CharityNameValidator(this));
    charityBox = new JComboBox(model);
    charityBox.setBackground(Color.white);
    charityBox.addItemListener(this);
    charityBox.addActionListener(this);

    // Selecting index 0 on an empty model would throw, hence the guard. Both listeners are already
    // attached, so any selection event this raises reaches this panel.
    if (charityBox.getItemCount() > 0) {
      charityBox.setSelectedIndex(0);
    }

    charityBox.setEditable(false);
    charityBox.setName("charityName");
    charityBox.addFocusListener(new BottomScrollFocusListener(this));

    // Set valuation method field
    valuationMethodBox = new JComboBox(AppConfig.appraisalMethods);
    // Index 1 requires at least two appraisal methods, or the call throws.
    valuationMethodBox.setSelectedIndex(1);
    valuationMethodBox.setBackground(Color.white);
    valuationMethodBox.addItemListener(this);
    valuationMethodBox.setName("valuationMethod");
    valuationMethodBox.setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
    // The limit in the message repeats the width argument of 37. The two must be changed together.
    addressField = new RoundTripField(37, "[City & State or Web Address]", "This field only allows 37 characters. Please use abbreviations to shorten your entry.");
    addressField.setName("address");
    addressField.setCaretPosition(0);
    addressField.setMargin(new Insets(1, 5, 1, 1));
    addressField.setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
    addressField.addFocusListener(this);
    addressField.setBackground(Color.white);
    // The 25 in the message must match the width argument, as above.
    descriptionField = new RoundTripField(25, "[Enter Description]", "This field only allows 25 characters. Please use abbreviations to shorten your entry.");
    descriptionField.setMargin(new Insets(1, 5, 1, 1));
    descriptionField.setName("desc");

    if (descriptionField.getText().length() > 0) {
      descriptionField.setCaretPosition(0);
    }

    descriptionField.setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
    descriptionField.addFocusListener(this);
    dateField = new JTextField(10);

    dateField.setText("mm/dd/yyyy");
    dateField.setMargin(new Insets(1, 5, 1, 1));
    dateField.setName("date");
    dateField.setInputVerifier( new DonationFieldVerifier( "NonCashDonations", DPro.instance));
    dateField.addFocusListener(this);
    amountDisplayLabel = new JLabel("$0.00");
    amountDisplayLabel.setFont(new Font("Arial", Font.BOLD, 11));
    model = new ValidatingComboBoxModel(AppConfig.donationTypes, "DonationType");
    model.addValidator(new ValidationRule(this));
    donationTypeBox = new JComboBox(model);

    // A new entry starts on the second donation type, so at least two types must exist. On a
    // change the model's own selection is kept.
    if (!change) {
      donationTypeBox.setSelectedIndex(1);
    }
    donationTypeBox.setBackground(Color.white);
    donationTypeBox.addItemListener(this);
    donationTypeBox.setName("donationType");
    donationTypeBox.addMouseListener(new DonationTypeHoverListener(this));
    milesField = new RoundTripField(9, "", "");
    milesField.setName("miles");
    if (milesField.getText().length() > 0) {
      milesField.setCaretPosition(0);
    }
    milesField.setMargin(new Insets(1, 5, 1, 1));
    milesField.setHorizontalAlignment(JTextField.RIGHT);
    milesField.setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
    milesField.addFocusListener(this);
    milesField.setBackground(Color.white);
    amountField = new JTextField("$0.00");
    amountField.setHorizontalAlignment(JTextField.RIGHT);
    amountField.setName("donation");
    if (amountField.getText().length() > 0) {
      amountField.setCaretPosition(0);
    }
    amountField.setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
    amountField.addFocusListener(this);
    // This is a fixed grid. Rows sit at y 2/25, 46/66 and 86/106 (label/field), and columns at x
    // 2, 185 and 386. The value header and amount display sit further right.
    charityNameLabel.setBounds(2, 2, 150, 20);
    dateLabel.setBounds(185, 2, 150, 20);
    entryTypeLabel.setBounds(386, 2, 150, 20);
    valueHeaderLabel.setBounds(506, 2, 150, 20);
    charityAddressLabel.setBounds(2, 46, 178, 20);
    milesLabel.setBounds(185, 46, 150, 20);
    descriptionLabel.setBounds(2, 86, 150, 20);
    valueLabel.setBounds(185, 86, 150, 20);
    valuationMethodLabel.setBounds(386, 86, 150, 20);
    charityBox.setBounds(2, 25, 145, 20);
    dateField.setBounds(185, 25, 145, 20);
    donationTypeBox.setBounds(386, 25, 145, 20);
    amountDisplayLabel.setBounds(560, 25, 145, 20);
    addressField.setBounds(2, 66, 145, 20);
    milesField.setBounds(185, 66, 145, 20);
    descriptionField.setBounds(2, 106, 145, 20);
    amountField.setBounds(185, 106, 145, 20);
    valuationMethodBox.setBounds(386, 106, 145, 20);
    charityBox.setFont(new Font("Arial", Font.PLAIN, 12));
    dateField.setFont(new Font("Arial", Font.PLAIN, 12));
    donationTypeBox.setFont(new Font("Arial", Font.PLAIN, 12));
    amountDisplayLabel.setFont(new Font("Arial", Font.PLAIN, 12));
    addressField.setFont(new Font("Arial", Font.PLAIN, 12));
    milesField.setFont(new Font("Arial", Font.PLAIN, 12));
    descriptionField.setFont(new Font("Arial", Font.PLAIN, 12));
    amountField.setFont(new Font("Arial", Font.PLAIN, 12));
    valuationMethodBox.setFont(new Font("Arial", Font.PLAIN, 12));
    // The button panel takes its position from detailPanel's bounds, so detailPanel must be sized
    // before this call. With a height of 172 the buttons sit at y 142.
    detailPanel.add(buildButtonPanel());
    detailPanel.add(charityNameLabel);
    detailPanel.add(dateLabel);
    detailPanel.add(entryTypeLabel);
    detailPanel.add(valueLabel);
    detailPanel.add(descriptionLabel);
    detailPanel.add(valuationMethodLabel);
    detailPanel.add(valueHeaderLabel);
    detailPanel.add(amountDisplayLabel);
    detailPanel.add(charityBox);
    detailPanel.add(dateField);
    detailPanel.add(donationTypeBox);
    detailPanel.add(amountField);
    detailPanel.add(descriptionField);
    detailPanel.add(valuationMethodBox);
    detailPanel.add(addressField);
    detailPanel.add(milesField);
    detailPanel.add(charityAddressLabel);
    detailPanel.add(milesLabel);
    // The third row (description, value, valuation method) starts hidden, so only the first two
    // rows show at first.
    descriptionLabel.setVisible(false);
    valuationMethodLabel.setVisible(false);
    valueLabel.setVisible(false);
    descriptionField.setVisible(false);
    amountField.setVisible(false);
    valuationMethodBox.setVisible(false);

    // If no organization matches, details is empty and the address and miles keep their defaults.
    // The charity selection is still set to value.
    if (action == 1) {
      Vector details = getOrganizationDetails(value);
      charityBox.setSelectedItem(value);

      if (details.size() > 0) {
        addressField.setText((String) details.get(0));
        milesField.setText((String) details.get(1));
      }
    }

    // The icon is placed from dateField's bounds, so this must run after dateField.setBounds. Here
    // the icon lands at x 185 + 145 + 3 = 333.
    addCalendarIcon(true);
    return detailPanel;
  }

  /**
   * When flag is true, the icon goes beside dateField in detailPanel. When it is false, it goes
   * beside altDateField in altPanel, so both of those must already exist. Any exception, such as a
   * missing icon, is printed and the label is not added.
   */
  public final void addCalendarIcon(boolean flag) {
    try {
      calendarIcon = (ImageIcon) AppConfig.calendarIcon;
      calendarIcon1 = (ImageIcon) AppConfig.calendarIcon1;
      altCalendarIcon = (ImageIcon) AppConfig.calendarIcon1;
      dateCalendarLabel = new JLabel(calendarIcon);

      if (flag) {
        dateCalendarLabel.setBounds(dateField.getX() + dateField.getWidth() + 3, dateField.getY(), calendarIcon.getIconWidth(), calendarIcon.getIconHeight());
        dateCalendarLabel.addMouseListener(new DateFocusHandler(this));
        dateCalendarLabel.setOpaque(false);
        detailPanel.add(dateCalendarLabel);
      } else {
        altCalendarLabel = new JLabel(calendarIcon);
        altCalendarLabel.setBounds((acquireDateField.getX() + acquireDateField.getWidth()) + 7, acquireDateField.getY(), calendarIcon.getIconWidth(), calendarIcon.getIconHeight());
        altCalendarLabel.addMouseListener(new DateFieldHoverListener(this));
        altCalendarLabel.setOpaque(false);
        resultPanel.add(altCalendarLabel);
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the row of icon buttons along the bottom of detailPanel. finButton and addButton share
   * the same bounds at x 630, and only addButton is visible at first. Keep their visibility
   * exclusive so they do not overlap.
   */
  private JPanel buildButtonPanel() {
    bottomPanel = new JPanel();
    bottomPanel.setBorder(null);
    bottomPanel.setVisible(true);
    // The row starts 30 px above detailPanel's bottom edge and is 15 px narrower than detailPanel.
    bottomPanel.setBounds(0, detailPanel.getHeight() - 30, detailPanel.getWidth() - 15, 25);
    bottomPanel.setLayout(null);
    bottomPanel.setBackground(AppConfig.backgroundBeige);
    printButton = new JButton(AppConfig.printIdleAltIcon);
    deleteButton = new JButton(AppConfig.deleteDonationIdleIcon);
    reviewButton = new JButton(AppConfig.reviewIdleIcon);
    finishButton = new JButton(AppConfig.finIdleAltIcon);
    addItemsButton = new JButton(AppConfig.addIdleIcon);
    backButton = new JButton(AppConfig.backIdleIcon);
    reviewButton.setBounds(234, 3, AppConfig.reviewIdleIcon.getIconWidth(), AppConfig.reviewIdleIcon.getIconHeight());
    printButton.setBounds(400, 3, AppConfig.printIdleAltIcon.getIconWidth(), AppConfig.printIdleAltIcon.getIconHeight());
    deleteButton.setBounds(515, 3, AppConfig.deleteDonationIdleIcon.getIconWidth(), AppConfig.deleteDonationIdleIcon.getIconHeight());
    finishButton.setBounds(630, 3, AppConfig.finIdleAltIcon.getIconWidth(), AppConfig.finIdleAltIcon.getIconHeight());
    addItemsButton.setBounds(630, 3, AppConfig.addIdleIcon.getIconWidth(), AppConfig.addIdleIcon.getIconHeight());
    backButton.setBounds(12, 3, AppConfig.backIdleIcon.getIconWidth(), AppConfig.backIdleIcon.getIconHeight());
    reviewButton.setBorder(null);
    printButton.setBorder(null);
    deleteButton.setBorder(null);
    finishButton.setBorder(null);
    addItemsButton.setBorder(null);
    backButton.setBorder(null);
    reviewButton.setContentAreaFilled(false);
    printButton.setContentAreaFilled(false);
    deleteButton.setContentAreaFilled(false);
    finishButton.setContentAreaFilled(false);
    addItemsButton.setContentAreaFilled(false);
    backButton.setContentAreaFilled(false);
    reviewButton.setVisible(false);
    printButton.setVisible(false);
    deleteButton.setVisible(true);
    finishButton.setVisible(false);
    addItemsButton.setVisible(true);
    backButton.setVisible(false);
    reviewButton.addActionListener(this);
    printButton.addActionListener(this);
    deleteButton.addActionListener(this);
    finishButton.addActionListener(this);
    addItemsButton.addActionListener(this);
    backButton.addActionListener(new ViewportToggleAction(this));
    backButton.addMouseListener(new ButtonHoverListener5(this));
    backButton.addFocusListener(new ButtonFocusHighlightListener(this));
    deleteButton.addMouseListener(new IconButtonListener(this));
    deleteButton.addFocusListener(new ArrowFocusListener(this));
    reviewButton.addMouseListener(new ButtonHoverListener8(this));
    reviewButton.addFocusListener(new ButtonFocusIconListener6(this));
    finishButton.addMouseListener(new IconCursorListener(this));
    finishButton.addFocusListener(new SaveFocusListener(this));
    addItemsButton.addMouseListener(new CancelMouseListener(this));
    addItemsButton.addFocusListener(new AddButtonFocusListener(this));
    printButton.addMouseListener(new ButtonHoverListener9(this));
    printButton.addFocusListener(new IconFocusListener(this));
    deleteButton.setName("Delete");
    // deleteButton also reports focus to this panel, in addition to its own focus listener.
    deleteButton.addFocusListener(this);
    bottomPanel.add(finishButton);
    bottomPanel.add(printButton);
    bottomPanel.add(deleteButton);
    bottomPanel.add(reviewButton);
    bottomPanel.add(addItemsButton);
    bottomPanel.add(backButton);
    return bottomPanel;
  }

  // Returns the address and miles of the named organization, or an empty vector.
  private Vector getOrganizationDetails(String value) {
    // The first organization whose name matches wins. The result holds either nothing or exactly
    // addr then miles. Each Organization element must carry name, addr and miles attributes, or
    // the lookup fails.
    org.w3c.dom.NodeList orgNodes = DPro.currentDocument.document.getElementsByTagName("Organization");
    Vector details = new Vector(orgNodes.getLength());

    for (int i = 0; i < orgNodes.getLength(); i++) {
      String s = new String(orgNodes.item(i).getAttributes().getNamedItem("name").getNodeValue());

      if (s.equals(value)) {
        details.add(0, new String(orgNodes.item(i).getAttributes().getNamedItem("addr").getNodeValue()));
        details.add(1, new String(orgNodes.item(i).getAttributes().getNamedItem("miles").getNodeValue()));
        return details;
      }
    }

    return details;
  }

  /**
   * Builds the category tree inside a new scroll pane, which is stored in the static
   * childScrollPane.
   */
  private JScrollPane buildTreePanel(int panelType) {
    childScrollPane = new JScrollPane();

    // categoryRows is created once and then kept across rebuilds.
    if (categoryRows == null) {
      categoryRows = new LinkedHashMap();
    }

    // Clear default tree icons
    UIManager.put("Tree.leafIcon", new ImageIcon(""));
    UIManager.put("Tree.openIcon", new ImageIcon(""));
    UIManager.put("Tree.closedIcon", new ImageIcon(""));
    UIManager.put("Tree.expandedIcon", new ImageIcon(""));
    UIManager.put("Tree.collapsedIcon", new ImageIcon(""));
    UIManager.put("Tree.hash", "None");
    childScrollPane.setBorder(null);
    childScrollPane.setBackground(AppConfig.backgroundBeige);
    int elementIndex = 0;

    try {
      categoryTree = new DProTree(DPro.systemDb.secondDoc, true);
    } catch (Exception ex) {
      logger.error("NonCashPanel :: addNonCashPanel() - " + ex);
    }

    // Reuses the category nodes that DProTree holds statically. When those are not set, the
    // fallback nodes are new and not attached to the tree.
    if (DProTree.stocksNode != null) {
      stocksNode = DProTree.stocksNode;
      artNode = DProTree.artNode;
      otherNode = DProTree.otherNode;
    } else {
      stocksNode = new DefaultMutableTreeNode("Stocks, Bonds & Mutual Funds");
      artNode = new DefaultMutableTreeNode("Art & Collectibles");
      otherNode = new DefaultMutableTreeNode("Other");
    }

    rootTreeNode = (DefaultMutableTreeNode) ( (DefaultTreeModel) (categoryTree.getModel())).getRoot();
    TreeNodeRenderer2 renderer = new TreeNodeRenderer2();
    cellRenderer = renderer; // the row listeners rebuild the cell editor with it
    categoryTree.setCellRenderer(renderer);
    categoryTree.setCellEditor(new CategoryTreeCellEditor(categoryTree, renderer, this));
    categoryTree.setEditable(true);
    categoryTree.setBackground(AppConfig.backgroundBeige);
    // A row height of 0 makes each row take its renderer's preferred height, so rows can differ in
    // height.
    categoryTree.setRowHeight(0);
    categoryTree.setEnabled(true);
    // The root is hidden while handles are shown, so the top-level categories act as the visible
    // roots and can be expanded.
    categoryTree.setRootVisible(false);
    categoryTree.setShowsRootHandles(true);
    // A single click expands or collapses a node.
    categoryTree.setToggleClickCount(1);
    // A freshly built tree has no unsaved edits.
    dirty = false;

    try {
      categoryTree.addMouseListener(new TreeClickListener(this));
      categoryTree.addMouseMotionListener(new TreeMouseMotionListener(this));
      categoryTree.addTreeWillExpandListener(new TreeExpansionGuard(this));
      categoryTree.addTreeSelectionListener(new TreeSelectionHandler(this));
      categoryTree.addKeyListener(new TreeKeyListener(this));

      categoryTree.validate();
      // Each scroll step moves the view 10 px.
      childScrollPane.getVerticalScrollBar().setUnitIncrement(10);
      childScrollPane.setViewportBorder(new LineBorder(new Color(102, 102, 102), 1));
      childScrollPane.getViewport().add(categoryTree);
      // Rows wider than the viewport are clipped rather than scrolled.
      childScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    } catch (Exception ex) {
      logger.info("NonCashPanel :: addNonCashPanel()");
    }

    return childScrollPane;
  }



	
	   private JLabel headerLabel;
	    private JTextField[] likeNewFields;
	    private JTextField[] minorWearFields;
	    private JTextField[] averageWearFields;
	    private JTextField[] heavyWearFields;
	    private JTextField[] amountFields;
	    
	/**
	 * Saves what the user entered for the current path, then switches the shared category to match
	 * the new path. Returns false, shows an error dialog and leaves the category unchanged when
	 * the previous category still holds items of a conflicting type. On an exception it logs and
	 * returns true without changing the category.
	 */
	public final boolean updateCategory(final TreePath path) {

        try {
             int debugC = 999;
             int oldDebugC = 999 ;
        	// Captured before the save steps below so the type check compares against the category
        	// that was active when this call began. The save steps never change
        	// NonCashPanel.category themselves.
        	oldDebugC = NonCashPanel.category;

            // Store the quantities entered for the currently selected wear category.
            if (NonCashPanel.category == 0&& this.selectedPath != null) {

            Vector list = this.buildTreeTableData(this.selectedPath);

            java.util.Vector rowsVector = new java.util.Vector();
            Object[] nodes = this.selectedPath.getPath();
            
            String[] JCBStrings = {"", "", "", ""};

            // nodes[0] is the root and is skipped; at most three levels below it are kept,
            // matching the four slots of JCBStrings. With a path of three nodes, slots 1 and 2 are
            // filled and slot 3 stays "".
            int bCount = ((nodes.length > 4) ? 4 : (nodes.length));

            for (int i = 1; i < bCount; i ++) {
                JCBStrings[i] = (nodes[i].toString().trim());
            }

            if ((list != null) && (list.size() > 0)) {
                // Index i must line up with the field arrays built by buildWearPanel from the same
                // getWearItems list. Each item holds its name at 0 and the Like New, Minor,
                // Average and Heavy prices at 1 to 4. The other three field arrays are not
                // null-checked and are assumed to have been built together with likeNewFields.
                for (int i = 0; i < list.size(); i ++) {
                    final Vector item = (Vector)(list.get(i));
                    if ((item != null) && (this.likeNewFields != null) && (i < this.likeNewFields.length) &&
                        (item.size() > 0)) {

                        // Each non-empty wear field becomes one row laid out as: path levels at 0
                        // to 2, item name at 3, wear label at 4, quantity text at 5, and price
                        // times quantity at 6. For example, a price of "12.50" and a quantity of
                        // "2" give "25.0". A quantity that is not numeric throws, which aborts the
                        // whole save and leaves categoryRows unchanged.
                        if (!(likeNewFields[i].getText().equals(""))) {
                            
                        	java.util.Vector vector2 = new java.util.Vector();
                            
                            vector2.add(0,new String("" + JCBStrings[1]));
                            vector2.add(1,new String("" + JCBStrings[2]));
                            vector2.add(2,new String("" + JCBStrings[3]));
                            
                            vector2.add(3,((String)item.get(0)).trim());
                            vector2.add(4,"Like New");
                            vector2.add(5,new String("" + likeNewFields[i].getText()));
                            vector2.add(6,new String("" + Double.parseDouble(((String)item.get(1))) * Double.parseDouble((likeNewFields[i].getText().trim()))));
                            
                            
                            rowsVector.add(vector2);
                        }

                        if (!(minorWearFields[i].getText().equals(""))) {
                        	
                        	java.util.Vector vector2 = new java.util.Vector();
                        	vector2.add(0,JCBStrings[1]);
                        	vector2.add(1,JCBStrings[2]);
                        	vector2.add(2,JCBStrings[3]);
                        	vector2.add(3,((String)item.get(0)).trim());
                        	vector2.add(4,"Minor Wear");
                        	vector2.add(5,new String("" + minorWearFields[i].getText()));
                        	vector2.add(6,new String("" + Double.parseDouble(((String)item.get(2))) * Double.parseDouble((minorWearFields[i].getText().trim()))));
                        	
                        	rowsVector.add(vector2);
                            
                        }

                        if (!(this.averageWearFields[i].getText().equals(""))) {

                           java.util.Vector vector2 = new java.util.Vector();
                           
                           vector2.add(0,JCBStrings[1]);
                          	vector2.add(1,JCBStrings[2]);
                         	vector2.add(2,JCBStrings[3]);
                          	vector2.add(3,((String)item.get(0)).trim());
                          	vector2.add(4,"Average Wear");
                          	vector2.add(5,new String("" + averageWearFields[i].getText()));
                        	vector2.add(6,new String("" + Double.parseDouble(((String)item.get(3))) * Double.parseDouble((averageWearFields[i].getText().trim()))));
                      	
                      	rowsVector.add(vector2);
                        }

                        if (!(heavyWearFields[i].getText().equals(""))) {
                            
                        	final java.util.Vector vector2 = new java.util.Vector();
                        	
                            
                            vector2.add(0,JCBStrings[1]);
                            vector2.add(1,JCBStrings[2]);
                            vector2.add(2,JCBStrings[3]);
                            vector2.add(3,((String)item.get(0)).trim());
                            vector2.add(4,"Heavy Wear");
                            vector2.add(5,new String("" + heavyWearFields[i].getText()));
                            vector2.add(6,new String("" + Double.parseDouble(((String)item.get(4))) * Double.parseDouble((heavyWearFields[i].getText().trim()))));
                            
                            rowsVector.add(vector2);
                            
                      }
                    }
                }

            
            // The entry for this path is dropped before rows are re-added, so clearing every field
            // on a path removes its entry entirely instead of keeping stale rows. The key is the
            // trimmed TreePath string, the same form buildWearPanel compares against.
            if (this.categoryRows.containsKey(this.selectedPath.toString().trim())== true) {
        		this.categoryRows.remove(this.selectedPath.toString().trim());
        	}
            
            if (rowsVector.size() > 0) { 
        	
            	this.categoryRows.put(this.selectedPath.toString().trim(), rowsVector);
            	
            }
            }
            
            
            

            }

            // Replace the "other" items of the selected path with the rows currently entered.
            if (NonCashPanel.category == 3) {
                java.util.Vector newVector = new java.util.Vector();

                String accept = "";
                if (this.selectedPath != null) {
                    accept = this.selectedPath.toString();
                }

                // Every stored "other" row for the selected path is dropped first, then the
                // currently filled rows are re-added, so the fields on screen fully replace
                // earlier entries for that path. Rows for other paths are kept. otherItems must
                // not be null here.
                if (this.rows.size() > 0) {
                    for (int i = 0; i < this.rows.size(); i ++) {
                        java.util.Vector v = (java.util.Vector)(this.rows.get(i));
                        if (!(((TreePath)v.get(5)).toString().equals(accept))) {
                            newVector.add(v);
                        }
                    }
                    this.rows = newVector;
                }
                if ((this.descriptionFields != null) && (this.amountFields != null) &&
                    (this.descriptionFields.length > 0)) {
                    for (int i = 0; i < this.descriptionFields.length; i ++) {
                        // Rows still showing the "[Enter Description]" placeholder or with a blank
                        // amount are not stored.
                        if ((this.amountFields[i] != null) && (this.descriptionFields[i] != null) &&
                        		(!(((String)this.descriptionFields[i].getText().trim()).equals("[Enter Description]"))) &&
                            (!((this.amountFields[i].getText().trim()).equals("")))) {

                            final java.util.Vector vector2 = new java.util.Vector();

                            // Row layout: description at 0, name at 1, month selection at 2,
                            // amount at 3, year selection at 4, and the TreePath at 5, which the
                            // filter above compares against.
                            vector2.add(this.descriptionFields[i].getText());
                            vector2.add(this.quantityFields[i].getText());
                            vector2.add(this.conditionBoxes[i].getSelectedItem());
                            final String replacement = "";
                            // Dollar signs and commas are stripped, so "$1,250.00" is stored as
                            // "1250.00".
                            vector2.add(this.amountFields[i].getText().replaceAll("\\$", replacement).replaceAll(",", ""));
                            vector2.add(this.appraisalBoxes[i].getSelectedItem());
                            vector2.add(this.selectedPath);

                            this.rows.add(vector2);
                        }
                    }
                }
            }

            // The new category comes only from substrings of the incoming path's text, checked in
            // this order: stocks, then art, then any path containing "Other" except "Other -
            // Sports", then everything else as wear items. So "Other - Sports" paths fall through
            // to category 0. Each branch returns before the next is tried.
            if ((path != null) &&
                (path.toString().indexOf("Stocks, Bonds & Mutual Funds") != -1)) {
                // A donation may only hold items of one type.
                if (((oldDebugC == 3) && ((this.rows != null) && (this.rows.size() > 0))) ||
                    ((oldDebugC == 2) && ((this.artItems != null) && (this.artItems.size() > 0))) ||
                    ((oldDebugC == 0) && (this.categoryRows != null) && (this.categoryRows.size() > 0)))  {
                    new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>You cannot enter items of more than <br>one type for a single donation. <br>Please create a separate donation <br>for this type of item.</body></html>", 2);
                    return false;
                }

                NonCashPanel.category = 1;
                return true;
            }

            if ((path != null) &&
                (path.toString().indexOf("Art & Collectibles") !=-1)) {
                if (((oldDebugC == 3) && ((this.rows != null) && (this.rows.size() > 0))) ||
                    ((oldDebugC == 1) && ((this.stockItems != null) && (this.stockItems.size() > 0))) ||
                    ((oldDebugC == 0) && (this.categoryRows != null) && (this.categoryRows.size() > 0))) {
                     new TitledMessageDialog(DPro.instance,  true, "Error Message", "<html><body>You cannot enter items of more than <br>one type for a single donation. <br>Please create a separate donation <br>for this type of item.</body></html>", 2);                      
                     return false;
                    }
                NonCashPanel.category = 2;
                return true;
            }

            if ((path != null) &&
                (path.toString().indexOf("Other") != -1) && (path.toString().indexOf("Other - Sports") == -1)) {
                // Only art and stock items block this switch, so wear rows in categoryRows may
                // remain alongside "other" items.
                if (((oldDebugC == 2) && ((this.artItems != null) && (this.artItems.size() > 0))) ||
                    ((oldDebugC == 1) && ((this.stockItems != null) && (this.stockItems.size() > 0)))) {
                    new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>You cannot enter items of more than <br>one type for a single donation. <br>Please create a separate donation <br>for this type of item.</body></html>", 2);
                    return false;
                }
                NonCashPanel.category = 3;

                return true;
            }

            // The default (wear) branch likewise checks only art and stock items, so leaving
            // category 3 with stored other items is allowed.
            if (((oldDebugC == 2) && ((this.artItems != null) && (this.artItems.size() > 0))) ||
                ((oldDebugC == 1) && ((this.stockItems != null) && (this.stockItems.size() > 0)))) {
                new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>You cannot enter items of more than <br>one type for a single donation. <br>Please create a separate donation <br>for this type of item.</body></html>", 2);
                return false;
            }
            NonCashPanel.category = 0;        	
            		           
            return true;
            	
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("NonCashPanel :: addRightPanel()");
        }

        return true;
   	}

	/**
	 * Builds the wear-item grid for a path: one header row, then one row per non-empty item with
	 * four quantity fields and their prices. Returns null for a null path. With no items it
	 * returns an empty panel and leaves selectedPath and the field arrays as they were.
	 */
	public final JPanel buildWearPanel(final TreePath path) {
        if (path != null) {

            final Vector wearItems = this.buildTreeTableData(path);

            final JPanel wpParent = new JPanel();
            wpParent.setLayout(new BorderLayout());

            if (wearItems.size() > 0) {

                // Height is 25 per item plus 20. For example, 4 items give 120.
                wpParent.setSize(630, (wearItems.size()*25) + 20);
                wpParent.setEnabled(true);
                wpParent.setBackground(AppConfig.backgroundBeige);
                
                // This becomes the key under which updateCategory later saves these fields, so it
                // must be set before any restore or save.
                selectedPath = path;
                
                wearPanel = new JPanel();
                wearPanel.setBackground(AppConfig.backgroundCream);
                wearPanel.setSize(630, (wearItems.size()*25) + 20);
                wearPanel.setPreferredSize(new Dimension(630, (wearItems.size() *25) + 20));
                wearPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
                wearPanel.setOpaque(true);
                wearPanel.setEnabled(true);
                
                JLabel likeNewLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Like</b></font></td><td><font face='Arial, Arial, Helvetica' size='3'><b>New</b></font></td></tr><tr><td><font face='Arial, Arial, Helvetica' size='3'>Qty</td><td><font face='Arial, Arial, Helvetica' size='3'>Price</font></td></tr></table></body></html>" ,SwingConstants.CENTER);
                JLabel minorWearlabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Minor</b></font></td><td><font face='Arial, Arial, Helvetica' size='3'><b>Wear</b></font></td></tr><tr><td><font face='Arial, Arial, Helvetica' size='3'>Qty</td><td><font face='Arial, Arial, Helvetica' size='3'>Price</font></td></tr></table></body></html>" ,SwingConstants.CENTER);
                JLabel averagewearlabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Average</b></font></td><td><font face='Arial, Arial, Helvetica' size='3'><b>Wear</b></font></td></tr><tr><td><font face='Arial, Arial, Helvetica' size='3'>Qty</td><td><font face='Arial, Arial, Helvetica' size='3'>Price</font></td></tr></table></body></html>" ,SwingConstants.CENTER);
                JLabel heavywearlabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Heavy</b></font></td><td><font face='Arial, Arial, Helvetica' size='3'><b>Wear</b></font></td></tr><tr><td><font face='Arial, Arial, Helvetica' size='3'>Qty</td><td><font face='Arial, Arial, Helvetica' size='3'>Price</font></td></tr></table></body></html>" ,SwingConstants.CENTER);
                
                
                likeNewLabel.setBackground(new Color(153,204,102));
                
                minorWearlabel.setBackground(new Color(153,204,102));
                averagewearlabel.setBackground(new Color(153,204,102));
                heavywearlabel.setBackground(new Color(153,204,102));
               
                likeNewLabel.setPreferredSize(new Dimension(120, 40));
                minorWearlabel.setPreferredSize(new Dimension(120, 40));
                averagewearlabel.setPreferredSize(new Dimension(120, 40));
                heavywearlabel.setPreferredSize(new Dimension(120, 40));
                likeNewLabel.setOpaque(true);
                minorWearlabel.setOpaque(true);
                averagewearlabel.setOpaque(true);
                heavywearlabel.setOpaque(true);
                
               

                final JLabel spacerLabel = new JLabel("            ");
                spacerLabel.setPreferredSize(new Dimension(140, 40));
                
                final JPanel likeNewPanel = new JPanel();
                likeNewPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 1));
                likeNewPanel.setPreferredSize(new Dimension(650,40));
                likeNewPanel.setBackground(AppConfig.backgroundBeige);
                likeNewPanel.setSize(650,40);
                
                likeNewPanel.add(spacerLabel);

                likeNewPanel.add(likeNewLabel);
                likeNewPanel.add(new JLabel("<html><body><font face='Arial, Arial, Helvetica'>&nbsp;</font></body></html>"));
                likeNewPanel.add(minorWearlabel);
                
                likeNewPanel.add(new JLabel("<html><body><font face='Arial, Arial, Helvetica'>&nbsp;</font></body></html>"));
                likeNewPanel.add(averagewearlabel);
                likeNewPanel.add(new JLabel("<html><body><font face='Arial, Arial, Helvetica'>&nbsp;</font></body></html>"));

                likeNewPanel.add(heavywearlabel);
                
                int j = 40;
                     
                // The arrays are sized to the full item list. Items with no data leave null slots
                // at their index, which is why updateCategory skips items whose size is 0.
                likeNewFields = new JTextField[wearItems.size()];
                minorWearFields   = new JTextField[wearItems.size()];
                averageWearFields  = new JTextField[wearItems.size()];
                heavyWearFields  = new JTextField[wearItems.size()];
                
                for (int i = 0; i < wearItems.size(); i ++) {

                final Vector item = (Vector)(wearItems.get(i));

                if (item.size() > 0) {

                final JLabel wearLabel = new JLabel((String)item.get(0), SwingConstants.LEFT);
                wearLabel.setToolTipText((String)item.get(0));
                final JLabel likeNewValueLabel = new JLabel(DProUtility.formatCurrency((String)item.get(1)), SwingConstants.LEFT);
                likeNewFields[i] = new RoundTripField(6,"","");
                final JLabel minorWearValueLabel = new JLabel(DProUtility.formatCurrency((String)item.get(2)), SwingConstants.LEFT);

                minorWearFields[i] = new RoundTripField(6,"","");

                final JLabel averageWearValueLabel = new JLabel(DProUtility.formatCurrency((String)item.get(3)), SwingConstants.LEFT);
                averageWearFields[i]=new RoundTripField(6,"","");

                final JLabel heavyWearValueLabel = new JLabel(DProUtility.formatCurrency((String)item.get(4)), SwingConstants.LEFT);
                heavyWearFields[i]=new RoundTripField(6,"","");

                likeNewFields[i].addFocusListener(this);
                minorWearFields[i].addFocusListener(this);
                averageWearFields[i].addFocusListener(this);
                heavyWearFields[i].addFocusListener(this);

                likeNewFields[i].addKeyListener(this);
                minorWearFields[i].addKeyListener(this);
                averageWearFields[i].addKeyListener(this);
                heavyWearFields[i].addKeyListener(this);
                
                likeNewFields[i].setHorizontalAlignment(SwingConstants.RIGHT);
                minorWearFields[i].setHorizontalAlignment(SwingConstants.RIGHT);
                averageWearFields[i].setHorizontalAlignment(SwingConstants.RIGHT);
                heavyWearFields[i].setHorizontalAlignment(SwingConstants.RIGHT);

                likeNewFields[i].setName("LNquantity");
                    likeNewFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
                minorWearFields[i].setName("MWquantity");
                         minorWearFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
                
                averageWearFields[i].setName("AWquantity");
                          averageWearFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
                
                heavyWearFields[i].setName("HWquantity");
                          heavyWearFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));

                wearLabel.setFont(new Font("Arial", Font.PLAIN, 11));
                wearLabel.setPreferredSize(new Dimension(140, 20));

                likeNewValueLabel.setPreferredSize(new Dimension(60,20));
                likeNewFields[i].setPreferredSize(new Dimension(50,20));
                minorWearValueLabel.setPreferredSize(new Dimension(60,20));

                minorWearFields[i].setPreferredSize(new Dimension(50,20));
                averageWearValueLabel.setPreferredSize(new Dimension(60,20));

                averageWearFields[i].setPreferredSize(new Dimension(50,20));
                heavyWearValueLabel.setPreferredSize(new Dimension(60,20));

               
                heavyWearFields[i].setPreferredSize(new Dimension(50,20));
                   
                wearLabel.setSize(new Dimension(140,20));
                likeNewValueLabel.setSize(new Dimension(60,20));
                likeNewFields[i].setSize(new Dimension(50,20));
                minorWearValueLabel.setSize(new Dimension(60,20));
                minorWearFields[i].setSize(new Dimension(50,20));
                averageWearValueLabel.setSize(new Dimension(60,20));
                averageWearFields[i].setSize(new Dimension(50,20));
                heavyWearValueLabel.setSize(new Dimension(60,20));
                heavyWearFields[i].setSize(new Dimension(50,20));
                
                // Restore the quantities saved earlier for this item under the selected path.
                if (categoryRows != null) {

                	Set keySet = categoryRows.keySet();

                	if (keySet != null) {

                		Iterator iter = keySet.iterator();

                		if (iter != null) {

                			// The entry count bounds the iterator's next() calls, so the map must
                			// not change during this loop.
                			for (int a = 0; a < categoryRows.size(); a ++) {

                				Object path1 = iter.next();

                				Vector vector = (Vector)this.categoryRows.get(path1);

                				String trimmedKey = ((String)path1).trim();

                				if (vector != null) {

                					for (int j1 = 0; j1 < vector.size(); j1 ++) {

                						Vector rowsVector = (Vector)vector.get(j1);

                						if (((String)rowsVector.get(3)).trim().equals(((String)item.get(0)).trim()) &&
                								(trimmedKey.equals(this.selectedPath.toString().trim()))) {
                							String quantityValue = (String)rowsVector.get(4);

                							
                							
                							if (quantityValue.equals("Like New")) {
                								this.likeNewFields[i].setText((String)rowsVector.get(5));
                							}
                							
                							if (quantityValue.equals("Minor Wear")) {
                								this.minorWearFields[i].setText((String)rowsVector.get(5));
                							}
                							
                							if (quantityValue.equals("Average Wear")) {
                								this.averageWearFields[i].setText((String)rowsVector.get(5));
                							}
                							
                							if (quantityValue.equals("Heavy Wear")) {
                								this.heavyWearFields[i].setText((String)rowsVector.get(5));
                							}
                														
                							
                						}


                					} //end for j1
                				} //end if vector != null

                			} //end for a

                		} //end if iter != null

                	} //end if key set != null

                } //end if categoryRows != null

                final JPanel quantityPanel = new JPanel();
                quantityPanel.setBackground(AppConfig.backgroundCream);
                quantityPanel.setSize(new Dimension(630,25));
                quantityPanel.setPreferredSize(new Dimension(630,25));
                quantityPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    
                quantityPanel.add(wearLabel);
                quantityPanel.add(likeNewFields[i]);
                quantityPanel.add(likeNewValueLabel);
                
                
                quantityPanel.add(minorWearFields[i]);
                quantityPanel.add(minorWearValueLabel);
                
                quantityPanel.add(averageWearFields[i]);
                quantityPanel.add(averageWearValueLabel);
                
                
                quantityPanel.add(heavyWearFields[i]);
                quantityPanel.add(heavyWearValueLabel);
                quantityPanel.add(new JLabel("  "));
                

                wearPanel.add(quantityPanel);
                wearPanel.setBackground(AppConfig.backgroundCream);
                
                j = j + 25;
                
                }
                
                }
                
                // add the wear panel header.
                wpParent.add(likeNewPanel, BorderLayout.NORTH);
                wpParent.add(wearPanel, BorderLayout.CENTER);
             
            } //wearItems.size() > 0.

            return wpParent;

        } //end path != null.
        
        return null;

    }
	

	/**
	 * Panel for entering non-cash donations. It builds two editable lists:
	 * <ul>
	 *   <li>donations with a fair market value and a publicly traded flag</li>
	 *   <li>donations with a quantity, a fair market value and a valuation method</li>
	 * </ul>
	 * Each list shows one row per existing item plus an empty row for a new entry.
	 */

    /*
     * Class constants
     */
    private static final Color DPRO_GREEN = new Color(153, 204, 102);

    private JButton valuationButton = null;
    private JButton donationButton = null;

    /*
     * Data Domain
     */


    //Collectible description item fields
    private JTextField[] valuationDescFields = null;
    //Collectible value fields
    private JTextField[] valuationAmountFields = null;
    //Stock item description fields
    private JTextField[] donationDescFields = null;
    //Stock item amount fields
    private JTextField[] donationAmountFields = null;
    //Collectible item combos
    private JComboBox[] valuationMethodCombos = null;
    //Stock item combos
    private JComboBox[] donationYesNoCombos = null;
    private JButton[] valuationDeleteButtons = null;
    private JButton[] valuationAddButtons = null;
    private JButton[] donationDeleteButtons = null;
    private JButton[] donationAddButtons = null;

    /**
     * Builds the panel listing the donations with their fair market value and
     * publicly traded flag, followed by an empty row for a new entry.
     *
     * @return the newly built panel
     * @see <code>JPanel</code>
     */
    public final JPanel buildDonationPanel()
    {
        int panelHeight = 110;
        int yCoord = 30;
        // A null list is replaced by an empty one. The panel then shows only the header and the
        // entry row, and the size arithmetic below never sees null.
        if (stockItems == null)
        {
            stockItems = new Vector();
        }
        JPanel outer = new JPanel(new BorderLayout());
        // Height grows by 30 per stored row: 25 for the row panel plus the 5-pixel FlowLayout
        // vertical gap. With 3 items the outer panel is 110 + 90 = 200 high and the inner panel 80
        // + 90 = 170. Only the preferred size counts once a layout manager places the panel,
        // because it replaces the setSize values.
        outer.setSize(350, panelHeight + stockItems.size() * 30);
        outer.setPreferredSize(new Dimension(410, panelHeight + stockItems.size() * 30));
        outer.setEnabled(true);
        outer.setBackground(AppConfig.backgroundBeige);
        donationPanel = new JPanel();


        donationPanel.setSize(new Dimension(410, panelHeight - 30 + stockItems.size() * 30));
        donationPanel.setPreferredSize(new Dimension(410, panelHeight - 30 + stockItems.size() * 30));
        donationPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel fairMarketValueLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Fair Market Value</b>" + "</font></td></tr></table></body></html>");
        JLabel publiclyTradedLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Publicly Traded</b>" + "</font></td></tr></table></body></html>");
        JLabel deleteLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Delete</b>" + "</font></td></tr></table></body></html>");
        fairMarketValueLabel.setBackground(DPRO_GREEN);
        publiclyTradedLabel.setBackground(DPRO_GREEN);
        deleteLabel.setBackground(DPRO_GREEN);

        fairMarketValueLabel.setPreferredSize(new Dimension(110, 25));
        publiclyTradedLabel.setPreferredSize(new Dimension(100, 25));
        deleteLabel.setPreferredSize(new Dimension(50, 25));
        // JLabel is not opaque by default; without this the green background set above is not
        // painted.
        fairMarketValueLabel.setOpaque(true);
        publiclyTradedLabel.setOpaque(true);
        deleteLabel.setOpaque(true);
        fairMarketValueLabel.addMouseListener(new FairMarketValueHoverListener(this));
        publiclyTradedLabel.addMouseListener(new PublicTradedHoverListener(this));

        // Each array has one slot per stored item plus one. Slot i holds the components of item i,
        // and the last slot, at stockItems.size(), holds the empty row for a new entry. The arrays
        // are replaced on every build, so components from an earlier build can no longer be
        // reached through them.
        donationDescFields = new JTextField[stockItems.size() + 1];
        donationAmountFields = new JTextField[stockItems.size() + 1];
        donationYesNoCombos = new JComboBox[stockItems.size() + 1];
        donationDeleteButtons = new JButton[stockItems.size() + 1];
        donationAddButtons = new JButton[stockItems.size() + 1];



        JLabel spacer = new JLabel("            ");
        // The spacer stands in for a description header. Its width of 125 matches the 120-wide
        // description field plus the 5-pixel FlowLayout gap, so each header sits over its column.
        spacer.setPreferredSize(new Dimension(125, 25));
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        labelPanel.setPreferredSize(new Dimension(410, 25));
        labelPanel.setBackground(AppConfig.backgroundBeige);
        labelPanel.setSize(410, 25);
        labelPanel.add(spacer);
        labelPanel.add(fairMarketValueLabel);
        labelPanel.add(publiclyTradedLabel);
        labelPanel.add(deleteLabel);
        int index = 0;
        index = stockItems.size();
        if (stockItems.size() > 0)
        {
            // Stored rows are added before the entry row, so FlowLayout shows the new-entry row
            // last. The returned offset is not used here.
            addDonationRows(yCoord);
        }
        /*
         * Load up the text fields and combo boxes for the "extra" row
         */
        donationDescFields[index] = new RoundTripField(25, "[Enter Description]", "");
        donationDescFields[index].setMargin(new Insets(1, 5, 1, 1));
        donationDescFields[index].setFont(new Font("Arial", Font.PLAIN, 12));
        donationDescFields[index].setRequestFocusEnabled(true);
        // Every description field gets this same name, so the name tells the kind of field, not
        // the row.
        donationDescFields[index].setName("desc");
        donationDescFields[index].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
        donationAmountFields[index] = new JTextField("");
        donationAmountFields[index].setName("donation");
        donationAmountFields[index].setFont(new Font("Arial", Font.PLAIN, 12));
        donationAmountFields[index].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
        donationAmountFields[index].setHorizontalAlignment(JTextField.RIGHT);
        donationYesNoCombos[index] = new JComboBox();
        // "Yes" is added first, so it is the initial selection of the entry row.
        donationYesNoCombos[index].addItem("Yes");
        donationYesNoCombos[index].addItem("No");
        donationYesNoCombos[index].setFont(new Font("Arial", Font.PLAIN, 12));
        donationDeleteButtons[index] = new JButton(AppConfig.closeIdleIcon);
        donationDeleteButtons[index].addMouseListener(new ButtonHoverListener3(this));
        donationDeleteButtons[index].addActionListener(new DeleteListener(this));
        donationAddButtons[index] = new JButton(AppConfig.addAnIdleIcon);
        // The add button is named with its index, which equals stockItems.size(), the slot of the
        // new entry in the arrays.
        donationAddButtons[index].setName("" + index);
        donationAddButtons[index].addMouseListener(this);
        donationAddButtons[index].addActionListener(new ItemsSaveListener(this));

        donationDescFields[index].setPreferredSize(new Dimension(120, 20));
        donationAmountFields[index].setPreferredSize(new Dimension(110, 20));
        donationYesNoCombos[index].setPreferredSize(new Dimension(100, 20));
        donationDeleteButtons[index].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
        donationAddButtons[index].setPreferredSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));
        donationDescFields[index].setSize(new Dimension(120, 20));
        donationAmountFields[index].setSize(new Dimension(110, 20));
        donationYesNoCombos[index].setSize(new Dimension(100, 20));
        donationDeleteButtons[index].setSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
        donationAddButtons[index].setSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));
        donationDescFields[index].addFocusListener(this);
        donationAmountFields[index].addFocusListener(this);
        donationYesNoCombos[index].addFocusListener(this);
        // With no fill and no border, only the icon is visible.
        donationDeleteButtons[index].setContentAreaFilled(false);
        donationDeleteButtons[index].setBorder(null);
        donationAddButtons[index].setContentAreaFilled(false);
        donationAddButtons[index].setBorder(null);


        JPanel somePanel = new JPanel();
        somePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        somePanel.setBackground(AppConfig.backgroundCream);
        somePanel.setPreferredSize(new Dimension(410, 55));
        somePanel.add(donationDescFields[index]);
        somePanel.add(donationAmountFields[index]);
        somePanel.add(donationYesNoCombos[index]);
        somePanel.add(donationDeleteButtons[index]);
        JPanel alongPanel = new JPanel();
        alongPanel.add(donationAddButtons[index]);
        alongPanel.setBackground(AppConfig.backgroundCream);
        somePanel.add(alongPanel);
        donationPanel.add(somePanel);
        donationPanel.setBackground(AppConfig.backgroundCream);
        outer.add(labelPanel, "North");
        outer.add(donationPanel, "Center");
        donationDescFields[index].requestFocusInWindow();
        return outer;
    }

    /**
     * Adds one row per existing donation (description, fair market value,
     * publicly traded flag and delete button) to the donation panel.
     *
     * @param yCoord starting vertical offset
     * @return the offset advanced by 30 for each row added
     */
    public final int addDonationRows(int yCoord)
    {
        // Must run after buildDonationPanel has sized the arrays and created donationPanel.
        // Otherwise it throws NullPointerException or ArrayIndexOutOfBoundsException.
        for (int i = 0; i < stockItems.size(); i++)
        {
            // Each stored item is a Vector whose elements 0, 1 and 2 are the description, the
            // amount and the publicly traded flag. All three are cast to String, so any other
            // element type throws ClassCastException here.
            Vector donation = (Vector) stockItems.elementAt(i);
            donationDescFields[i] = new RoundTripField(25, (String) donation.get(0), "");
            donationDescFields[i].setName("desc");
            donationDescFields[i].setFont(new Font("Arial", Font.PLAIN, 12));
            donationDescFields[i].setMargin(new Insets(1, 5, 1, 1));
            donationDescFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            donationAmountFields[i] = new JTextField(DProUtility.formatCurrency((String) donation.get(1)));
            donationAmountFields[i].setName("donation");
            donationAmountFields[i].setFont(new Font("Arial", Font.PLAIN, 12));
            donationAmountFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            donationAmountFields[i].setHorizontalAlignment(JTextField.RIGHT);
            donationYesNoCombos[i] = new JComboBox();
            donationYesNoCombos[i].setFont(new Font("Arial", Font.PLAIN, 12));
            donationYesNoCombos[i].addItem("Yes");
            donationYesNoCombos[i].addItem("No");

            // A non-editable JComboBox ignores a value that is not in its list. A stored flag
            // other than "Yes" or "No" therefore leaves the first item, "Yes", selected.
            donationYesNoCombos[i].setSelectedItem((String) donation.get(2));
            donationDeleteButtons[i] = new JButton(AppConfig.closeIdleIcon);
            // The delete button carries its row index as its name, matching the item's position in
            // stockItems.
            donationDeleteButtons[i].setName("" + i);
            donationDeleteButtons[i].addMouseListener(new DeleteHoverAdapter(this));
            donationDeleteButtons[i].setContentAreaFilled(false);
            donationDeleteButtons[i].setBorder(null);
            donationDeleteButtons[i].addActionListener(new DonationDeleteListener(this));
            donationDescFields[i].addFocusListener(this);
            donationAmountFields[i].addFocusListener(this);
            donationYesNoCombos[i].addFocusListener(this);

            donationDescFields[i].setSize(new Dimension(110, 20));
            donationAmountFields[i].setSize(new Dimension(110, 20));
            donationYesNoCombos[i].setSize(new Dimension(100, 20));
            donationDeleteButtons[i].setSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));

            donationDescFields[i].setPreferredSize(new Dimension(120, 20));
            donationAmountFields[i].setPreferredSize(new Dimension(110, 20));
            donationYesNoCombos[i].setPreferredSize(new Dimension(100, 20));
            donationDeleteButtons[i].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));

            JPanel np = new JPanel();
            np.setBackground(AppConfig.backgroundCream);
            np.setSize(new Dimension(410, 25));
            np.setPreferredSize(new Dimension(410, 25));
            np.setLayout(new FlowLayout(FlowLayout.LEFT));
            np.add(donationDescFields[i]);
            np.add(donationAmountFields[i]);
            np.add(donationYesNoCombos[i]);
            np.add(donationDeleteButtons[i]);
            donationPanel.add(np);
            // Starting at 30 with 2 items, the method returns 90.
            yCoord += 30;
        }
        return yCoord;
    }

    /**
     * Builds the panel listing the donations with their quantity, fair market
     * value and valuation method, followed by an empty row for a new entry.
     *
     * @return the newly built panel
     */
    public final JPanel buildValuationPanel()
    {
        int panelHeight = 110;
        int yCoord = 30;
        if (artItems == null)
        {
            artItems = new Vector();
        }
        JPanel outer = new JPanel(new BorderLayout());
        // Same arithmetic as the donation panel, at 450 wide. With 2 items the outer panel is 110
        // + 60 = 170 high and the inner panel 80 + 60 = 140.
        outer.setSize(450, panelHeight + artItems.size() * 30);
        outer.setPreferredSize(new Dimension(450, panelHeight + artItems.size() * 30));

        outer.setBackground(AppConfig.backgroundBeige);
        valuationPanel = new JPanel();
        valuationPanel.setSize(new Dimension(450, panelHeight - 30 + artItems.size() * 30));
        valuationPanel.setPreferredSize(new Dimension(450, panelHeight - 30 + artItems.size() * 30));
        valuationPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        JLabel qtyLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Qty.</b>" + "</font></td></tr></table></body></html>");
        JLabel fairMarketValueLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Fair Market Value</b>" + "</font></td></tr></table></body></html>");

        JLabel valuationMethodLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Valuation Method</b>" + "</font></td></tr></table></body></html>");

        JLabel deleteLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Delete</b>" + "</font></td></tr></table></body></html>");
        // All four headers share the green background. It shows only because of the setOpaque
        // calls below.
        qtyLabel.setBackground(DPRO_GREEN);
        fairMarketValueLabel.setBackground(DPRO_GREEN);
        valuationMethodLabel.setBackground(DPRO_GREEN);
        deleteLabel.setBackground(DPRO_GREEN);


        qtyLabel.setOpaque(true);
        fairMarketValueLabel.setOpaque(true);
        valuationMethodLabel.setOpaque(true);
        deleteLabel.setOpaque(true);


        qtyLabel.setPreferredSize(new Dimension(30, 25));
        fairMarketValueLabel.setPreferredSize(new Dimension(110, 25));
        valuationMethodLabel.setPreferredSize(new Dimension(110, 25));
        deleteLabel.setPreferredSize(new Dimension(50, 25));

        fairMarketValueLabel.addMouseListener(new FairMarketValueLabelListener(this));
        valuationMethodLabel.addMouseListener(new ValuationMethodLinkListener(this));

        // One slot per stored item plus the entry row at artItems.size(), rebuilt on every call,
        // as in buildDonationPanel.
        quantityArtFields = new JTextField[artItems.size() + 1];
        valuationDescFields = new JTextField[artItems.size() + 1];
        valuationAmountFields = new JTextField[artItems.size() + 1];
        valuationMethodCombos = new JComboBox[artItems.size() + 1];
        valuationDeleteButtons = new JButton[artItems.size() + 1];
        valuationAddButtons = new JButton[artItems.size() + 1];

        int index = 0;
        index = artItems.size();


        JLabel spacer = new JLabel("            ");
        // The spacer covers the description column: 110-wide field plus the 5-pixel gap, rounded
        // to 120. The 30-wide quantity header then sits over the 30-wide quantity field.
        spacer.setPreferredSize(new Dimension(120, 25));
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        labelPanel.setPreferredSize(new Dimension(450, 25));
        labelPanel.setBackground(AppConfig.backgroundBeige);
        labelPanel.setSize(450, 25);
        labelPanel.add(spacer);
        labelPanel.add(qtyLabel);
        labelPanel.add(fairMarketValueLabel);
        labelPanel.add(valuationMethodLabel);
        labelPanel.add(deleteLabel);
        if (artItems.size() > 0)
        {
            // Stored rows come first so the entry row is shown last.
            populateArtRows(yCoord);
        }
        // The field is created with 6 columns, but the 30-pixel preferred size set below decides
        // its width under FlowLayout.
        quantityArtFields[index] = new RoundTripField(6, "", "");
        quantityArtFields[index].setName("quantity");
        quantityArtFields[index].setFont(new Font("Arial", Font.PLAIN, 12));
        quantityArtFields[index].setHorizontalAlignment(JTextField.RIGHT);
        quantityArtFields[index].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
        valuationDescFields[index] = new RoundTripField(25, "[Enter Description]", "");
        valuationAmountFields[index] = new JTextField("");
        valuationAmountFields[index].setFont(new Font("Arial", Font.PLAIN, 12));
        valuationAmountFields[index].setName("donation");
        valuationAmountFields[index].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
        valuationAmountFields[index].setHorizontalAlignment(JTextField.RIGHT);
        // These three methods are the only choices for a new entry. A JComboBox built from an
        // array selects its first item, so "Catalog" is the default.
        String[] vmval = {"Catalog", "Comparable Sales", "Appraisal"};
        valuationMethodCombos[index] = new JComboBox(vmval);
        valuationMethodCombos[index].setFont(new Font("Arial", Font.PLAIN, 12));
        valuationDescFields[index].setName("desc");
        valuationDescFields[index].setFont(new Font("Arial", Font.PLAIN, 12));
        valuationDescFields[index].setMargin(new Insets(1, 5, 1, 1));
        valuationDescFields[index].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
        valuationDeleteButtons[index] = new JButton(AppConfig.closeIdleIcon);
        valuationDeleteButtons[index].setContentAreaFilled(false);
        valuationDeleteButtons[index].setBorder(null);
        valuationDeleteButtons[index].addMouseListener(new DeleteButtonHoverAdapter(this));
        valuationDeleteButtons[index].addActionListener(new DeleteDonationAction(this));
        valuationAddButtons[index] = new JButton(AppConfig.addAnIdleIcon);
        valuationAddButtons[index].setName("" + index);


        valuationAddButtons[index].setContentAreaFilled(false);
        valuationAddButtons[index].setBorder(null);
        valuationAddButtons[index].addMouseListener(this);
        valuationAddButtons[index].addActionListener(new ValuationRowActionListener(this));

        valuationDescFields[index].setSize(new Dimension(110, 20));
        quantityArtFields[index].setSize(new Dimension(30, 20));
        valuationAmountFields[index].setSize(new Dimension(110, 20));
        valuationMethodCombos[index].setSize(new Dimension(110, 20));
        valuationDeleteButtons[index].setSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
        valuationAddButtons[index].setSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));

        valuationDescFields[index].setPreferredSize(new Dimension(110, 20));
        quantityArtFields[index].setPreferredSize(new Dimension(30, 20));
        valuationAmountFields[index].setPreferredSize(new Dimension(110, 20));
        valuationMethodCombos[index].setPreferredSize(new Dimension(110, 20));
        valuationDeleteButtons[index].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
        valuationAddButtons[index].setPreferredSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));

        valuationDescFields[index].addFocusListener(this);
        valuationAmountFields[index].addFocusListener(this);
        quantityArtFields[index].addFocusListener(this);
        valuationMethodCombos[index].addFocusListener(this);
        // Only the entry row's quantity field receives key events from this panel.
        quantityArtFields[index].addKeyListener(this);


        JPanel somePanel = new JPanel();
        somePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        somePanel.setBackground(AppConfig.backgroundCream);
        somePanel.setPreferredSize(new Dimension(450, 55));
        somePanel.setSize(450, 50);
        somePanel.add(valuationDescFields[index]);
        somePanel.add(quantityArtFields[index]);
        somePanel.add(valuationAmountFields[index]);
        somePanel.add(valuationMethodCombos[index]);
        somePanel.add(valuationDeleteButtons[index]);
        JPanel alongPanel = new JPanel();
        alongPanel.add(valuationAddButtons[index]);
        somePanel.add(alongPanel);
        alongPanel.setBackground(AppConfig.backgroundCream);
        valuationPanel.add(somePanel);

        valuationPanel.setBackground(AppConfig.backgroundCream);
        outer.add(labelPanel, "North");
        outer.add(valuationPanel, "Center");
        valuationDescFields[index].requestFocusInWindow();
        return outer;
    }


	/**
	 * Swing panel that edits non-cash donation rows and art items. It listens to its own fields for
	 * focus, keys and mouse events.
	 */
    
    private DefaultMutableTreeNode selectedNode;
    private LinkedHashMap contributionMap;
    private JTextField descriptionFields[];
    /*
     * Panel Components
     */
    //Collectible item quantity fields
    private JTextField quantityArtFields[];
    private JComboBox conditionBoxes[];
    private JComboBox appraisalBoxes[];
    private JButton donationAddButton;
    private JButton artAddButton;
    private JButton donationActionButton;
    private JButton artActionButton;
          

    /**
     * Builds the non-cash donation table: a header strip, one row per stored donation in the
     * selected category, and a trailing blank row for a new entry. The field arrays are
     * reallocated on every call, so components from an earlier build are dropped.
     */
    public final JPanel buildDonationPanel2() {
        // This is the extra height added to the base panel size. It matches the 30 added per
        // displayed row.
        int screenTransition = 30;
        // Created on first use, so the rows survive rebuilds of the panel.
        if (rows == null) {
            rows = new Vector();
        }
        // Records the category path this build was made for.
        selectedPath = currentPath;
        
    
        contentWrap = new JPanel(new BorderLayout());
        contentWrap.setSize(550, 110 + screenTransition);
        contentWrap.setPreferredSize(new Dimension(550, 110 + screenTransition));
        contentWrap.setBackground(AppConfig.backgroundBeige);

       
        donationPanel2 = new JPanel();
        donationPanel2.setSize(new Dimension(550, 80 + screenTransition));
        contentWrap.setPreferredSize(new Dimension(550, 80 + screenTransition));
        
        donationPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
               
        JLabel lb1 = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Qty.</b></font></td></tr></table></body></html>", JLabel.CENTER);
        JLabel lb2 = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Quality</b></font></td></tr></table></body></html>", JLabel.CENTER);
        JLabel lb3 = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Value</b></font></td></tr></table></body></html>", JLabel.CENTER);
        JLabel lb4 = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Valuation Method</b></font></td></tr></table></body></html>", JLabel.CENTER);
        JLabel lb5 = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Delete</b></font></td></tr></table></body></html>", JLabel.CENTER);
        
        lb1.setBackground(new Color(153, 204, 102));
        lb2.setBackground(new Color(153, 204, 102));
        lb3.setBackground(new Color(153, 204, 102));
        lb4.setBackground(new Color(153, 204, 102));
        lb5.setBackground(new Color(153, 204, 102));
        lb1.setOpaque(true); lb2.setOpaque(true); lb3.setOpaque(true); lb4.setOpaque(true); lb5.setOpaque(true);
        lb1.setPreferredSize(new Dimension(30, 20));
        lb2.setPreferredSize(new Dimension(100, 20));
        lb3.setPreferredSize(new Dimension(90, 20));
        lb4.setPreferredSize(new Dimension(140, 20));
        lb5.setPreferredSize(new Dimension(50, 20));
        lb4.addMouseListener(new ValuationMethodLabelListener(this));
        
        int i = 0;
        
        // Each array has one slot per stored row plus one, and the last slot holds the blank entry
        // row. With 3 stored rows, slots 0 to 2 mirror those rows and slot 3 is the new row.
        quantityFields = new JTextField[rows.size() + 1];
        descriptionFields = new JTextField[rows.size() + 1];
        amountFields = new JTextField[rows.size() + 1];
        conditionBoxes = new JComboBox[rows.size() + 1];
        appraisalBoxes = new JComboBox[rows.size() + 1];
        deleteButtons = new JButton[rows.size() + 1];
        addButtons = new JButton[rows.size() + 1];
        JLabel lbblank = new JLabel("            ");
        lbblank.setPreferredSize(new Dimension(105, 20));
        JPanel header = new JPanel();
        header.setLayout(new FlowLayout(FlowLayout.LEFT));
        header.setPreferredSize(new Dimension(550, 22));
        header.setBackground(AppConfig.backgroundBeige);
        header.add(lbblank);
        header.add(lb1);
        header.add(lb2);
        header.add(lb3);
        header.add(lb4);
        header.add(lb5);

        if (rows.size() > 0) {
            // i becomes the index of the blank entry row. It stays 0 when no rows are stored.
            i = rows.size();
            populateDonationRows(screenTransition);
        }
         quantityFields[i] = new RoundTripField(6, "", "");
            quantityFields[i].setName("quantity");
            quantityFields[i].setFont(new Font("Arial", Font.PLAIN, 12));
            quantityFields[i].setHorizontalAlignment(JTextField.RIGHT);
            quantityFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            
            descriptionFields[i] = new RoundTripField(25, "[Enter Description]", "");
            amountFields[i] = new JTextField("");
            amountFields[i].setFont(new Font("Arial", Font.PLAIN, 12));
            amountFields[i].setName("donation");
            amountFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            amountFields[i].setHorizontalAlignment(JTextField.RIGHT);
            
            conditionBoxes[i] = new JComboBox(AppConfig.conditionNames);
            // Index 2 is the default condition, so conditionNames must hold at least three
            // entries.
            conditionBoxes[i].setSelectedIndex(2);
            conditionBoxes[i].setFont(new Font("Arial", Font.PLAIN, 12));
         
            String[] empty = {"Catalog", "Thrift Shop Value", "Comparable Sales", "Appraisal", "Used Vehicle Price Guide", "Vehicle Sales Price on 1098-C"};;
            
            appraisalBoxes[i] = new JComboBox(empty);
            // A new row starts on "Thrift Shop Value".
            appraisalBoxes[i].setSelectedIndex(1);
            appraisalBoxes[i].setFont(new Font("Arial", Font.PLAIN, 12));
            descriptionFields[i].setName("desc");
            descriptionFields[i].setFont(new Font("Arial", Font.PLAIN, 12));
            descriptionFields[i].setMargin(new Insets(1, 5, 1, 1));
            descriptionFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            descriptionFields[i].addFocusListener(this);
            quantityFields[i].addFocusListener(this);
            conditionBoxes[i].addFocusListener(this);
            appraisalBoxes[i].addFocusListener(this);
            amountFields[i].addFocusListener(this);
            quantityFields[i].addKeyListener(this);
            deleteButtons[i] = new JButton(AppConfig.closeIdleIcon);
            deleteButtons[i].addMouseListener(new DeleteHoverListener(this));
            deleteButtons[i].addActionListener(new DeleteDonationAction2(this)); // the blank "Other" row (not the stock handler)
            addButtons[i] = new JButton(AppConfig.addAnIdleIcon);
            // The add button is named with its slot index, which is noncashRows.size() at build
            // time.
            addButtons[i].setName(i + "");
            addButtons[i].addMouseListener(this);
            addButtons[i].addActionListener(new DonationSubmitListener(this));
            descriptionFields[i].setSize(new Dimension(110, 20));
            quantityFields[i].setSize(new Dimension(30, 20));
            conditionBoxes[i].setSize(new Dimension(100, 20));
            amountFields[i].setSize(new Dimension(90, 20));
            appraisalBoxes[i].setSize(new Dimension(150, 20));
            deleteButtons[i].setSize(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight());
            addButtons[i].setSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));
            descriptionFields[i].setPreferredSize(new Dimension(110, 20));
            quantityFields[i].setPreferredSize(new Dimension(30, 20));
            conditionBoxes[i].setPreferredSize(new Dimension(100, 20));
            amountFields[i].setPreferredSize(new Dimension(90, 20));
            appraisalBoxes[i].setPreferredSize(new Dimension(150, 20));
            deleteButtons[i].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
            addButtons[i].setPreferredSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));
            deleteButtons[i].setContentAreaFilled(false);
            deleteButtons[i].setBorder(null);
            addButtons[i].setContentAreaFilled(false);
            addButtons[i].setBorder(null);
            JPanel headerRow = new JPanel();
            headerRow.setLayout(new FlowLayout(FlowLayout.LEFT));
            headerRow.setPreferredSize(new Dimension(550, 55));
            headerRow.setSize(new Dimension(550, 55));
            headerRow.setBackground(AppConfig.backgroundCream);
            headerRow.add(descriptionFields[i]);
            headerRow.add(quantityFields[i]);
            headerRow.add(conditionBoxes[i]);
            headerRow.add(amountFields[i]);
            headerRow.add(appraisalBoxes[i]);
            headerRow.add(deleteButtons[i]);
            JPanel saveLabel = new JPanel();
            saveLabel.setBackground(AppConfig.backgroundCream);
            
            saveLabel.add(addButtons[i]);
            headerRow.add(saveLabel);
            donationPanel2.add(headerRow);

        donationPanel2.setBackground(AppConfig.backgroundCream);
        
        
        
        contentWrap.add(header, BorderLayout.NORTH);
        contentWrap.add(donationPanel2, BorderLayout.CENTER);

        return contentWrap;

        }


    // only rows under the selected tree category are shown; the height grows by 30 per row
    public final int populateDonationRows(int panelHeight){
        // Row vectors hold description, quantity, condition, amount, method and TreePath at
        // indexes 0 to 5. Slot k in each field array always matches noncashRows index k, even when
        // earlier rows are skipped.
        for(int k = 0; k < rows.size(); k++){
            Vector temp = (Vector) rows.elementAt(k);
            
            // With no tree selection no row is built, and every slot below noncashRows.size()
            // stays null.
            if(categoryTree.getSelectionPath() != null){
                // Element 5 of each row is its TreePath. TreePath.toString prints a bracketed
                // list, so the prefix test matches a stored path that prints like the selection,
                // e.g. "[Root, Clothing]". It does not match "[Root, Clothing, Shoes]", because
                // the closing bracket differs.
                String elem = ((TreePath) temp.get(5)).toString();
            
                if(elem.startsWith(categoryTree.getSelectionPath().toString())){
                    
                    
                    descriptionFields[k] = new RoundTripField(25, "", "");
                    descriptionFields[k].setText((String) temp.get(0));
                    descriptionFields[k].setName("desc");
                    descriptionFields[k].setFont(new Font("Arial", Font.PLAIN, 12));
                    descriptionFields[k].setMargin(new Insets(1, 5, 1, 1));
                    descriptionFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));

                    quantityFields[k] = new RoundTripField(6, "", "");
                    quantityFields[k].setText((String) temp.get(1));
                    quantityFields[k].setName("quantity");
                    quantityFields[k].setFont(new Font("Arial", Font.PLAIN, 12));
                    quantityFields[k].setHorizontalAlignment(JTextField.RIGHT);
                    quantityFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
                    
                    amountFields[k] = new JTextField("");
                    amountFields[k].setText(DProUtility.formatCurrency((String) temp.get(3)));
                    amountFields[k].setName("donation");
                    amountFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
                    amountFields[k].setHorizontalAlignment(JTextField.RIGHT);
                    
                    conditionBoxes[k] = new JComboBox(AppConfig.conditionNames);
                    conditionBoxes[k].setFont(new Font("Arial", Font.PLAIN, 12));
                    // For a non-editable combo box, setSelectedItem ignores a value not in the
                    // list. A stored condition outside conditionNames therefore leaves the first
                    // entry selected.
                    conditionBoxes[k].setSelectedItem((String) temp.get(2));
            
                    String[] empty = {"Catalog", "Thrift Shop Value", "Comparable Sales", "Appraisal", "Used Vehicle Price Guide", "Vehicle Sales Price on 1098-C"};

                    appraisalBoxes[k] = new JComboBox(empty);
                    appraisalBoxes[k].setFont(new Font("Arial", Font.PLAIN, 12));
                    // A stored method missing from this list likewise leaves "Catalog" selected.
                    appraisalBoxes[k].setSelectedItem((String) temp.get(4));
                    descriptionFields[k].addFocusListener(this);
                    quantityFields[k].addFocusListener(this);
                    conditionBoxes[k].addFocusListener(this);
                    appraisalBoxes[k].addFocusListener(this);
                    amountFields[k].addFocusListener(this);
                    quantityFields[k].addKeyListener(this);
                    deleteButtons[k] = new JButton(AppConfig.closeIdleIcon);
                    // The name carries the index into noncashRows, not the visible position. A
                    // delete listener reading it therefore maps to the stored row even when other
                    // rows are hidden.
                    deleteButtons[k].setName(k + "");
                    deleteButtons[k].addMouseListener(new DeleteHoverListener(this));
                    deleteButtons[k].setContentAreaFilled(false);
                    deleteButtons[k].setBorder(null);
                    deleteButtons[k].addActionListener(new DonationDeleteListener2(this));
                    descriptionFields[k].setPreferredSize(new Dimension(110, 20));
                    quantityFields[k].setPreferredSize(new Dimension(30, 20));
                    conditionBoxes[k].setPreferredSize(new Dimension(100, 20));
                    amountFields[k].setPreferredSize(new Dimension(90, 20));
                    appraisalBoxes[k].setPreferredSize(new Dimension(150, 20));
                    deleteButtons[k].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
                    
                    descriptionFields[k].setSize(new Dimension(110, 20));
                    quantityFields[k].setSize(new Dimension(30, 20));
                    conditionBoxes[k].setSize(new Dimension(100, 20));
                    amountFields[k].setSize(new Dimension(90, 20));
                    appraisalBoxes[k].setSize(new Dimension(150, 20));
                    deleteButtons[k].setSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
                    JPanel userInputRow = new JPanel();
                    userInputRow.setLayout(new FlowLayout(FlowLayout.LEFT));
                    userInputRow.setPreferredSize(new Dimension(550, 25));
                    userInputRow.setSize(new Dimension(550, 25));
                    userInputRow.setBackground(AppConfig.backgroundCream);
                    userInputRow.add(descriptionFields[k]);
                    userInputRow.add(quantityFields[k]);
                    userInputRow.add(conditionBoxes[k]);
                    userInputRow.add(amountFields[k]);
                    userInputRow.add(appraisalBoxes[k]);
                    userInputRow.add(deleteButtons[k]);
                    // Each shown row adds 30 to the height. With the initial 30 and two matching
                    // rows, the returned height is 90 and the preferred height becomes 170.
                    panelHeight += 30;
                    donationPanel2.setSize(new Dimension(550, panelHeight + 80));
                    contentWrap.setPreferredSize(new Dimension(550, panelHeight + 80));
                    donationPanel2.add(userInputRow);
                }
            }
            }
        return panelHeight;
        }

    /**
     * The art field, method and button arrays must already hold at least artItems.size() slots,
     * and artPanel must exist, or this throws. Art rows hold description, quantity, amount and
     * method at indexes 0 to 3. Unlike donation rows, every item is shown with no category filter.
     */
    public final int populateArtRows(int panelHeight){
        for(int k = 0; k < artItems.size(); k ++){
            Vector temp = (Vector) artItems.elementAt(k);
            valuationDescFields[k] = new RoundTripField(25, (String) temp.get(0), "");
            quantityArtFields[k] = new RoundTripField(6, (String) temp.get(1), "");
            quantityArtFields[k].setName("quantity");
            quantityArtFields[k].setFont(new Font("Arial", Font.PLAIN, 12));
            quantityArtFields[k].setHorizontalAlignment(JTextField.RIGHT);
            quantityArtFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            valuationAmountFields[k] = new JTextField(DProUtility.formatCurrency((String) temp.get(2)));
            valuationDescFields[k].setName("desc");
            valuationDescFields[k].setFont(new Font("Arial", Font.PLAIN, 12));
            valuationDescFields[k].setMargin(new Insets(1, 5, 1, 1));
            valuationDescFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            valuationAmountFields[k].setName("donation");
            valuationAmountFields[k].setFont(new Font("Arial", Font.PLAIN, 12));
            valuationAmountFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            valuationAmountFields[k].setHorizontalAlignment(JTextField.RIGHT);
            // Art items offer only three valuation methods, so a stored value outside them leaves
            // "Catalog" selected.
            String[] empty = {"Catalog", "Comparable Sales", "Appraisal"};
            valuationMethodCombos[k] = new JComboBox(empty);
            valuationMethodCombos[k].setFont(new Font("Arial", Font.PLAIN, 12));
            valuationMethodCombos[k].setSelectedItem((String) temp.get(3));
            valuationDeleteButtons[k] = new JButton(AppConfig.closeIdleIcon);
            // The name holds the index into artItems.
            valuationDeleteButtons[k].setName(k + "");
            valuationDeleteButtons[k].addMouseListener(new DeleteHoverListener2(this));
            valuationDeleteButtons[k].setContentAreaFilled(false);
            valuationDeleteButtons[k].setBorder(null);
            valuationDeleteButtons[k].addActionListener(new DonationSaveListener(this));
            valuationDescFields[k].setSize(new Dimension(110, 20));
            quantityArtFields[k].setSize(new Dimension(30, 20));
            valuationAmountFields[k].setSize(new Dimension(110, 20));
            valuationMethodCombos[k].setSize(new Dimension(110, 20));
            valuationDeleteButtons[k].setSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
            valuationDescFields[k].setPreferredSize(new Dimension(110, 20));
            quantityArtFields[k].setPreferredSize(new Dimension(30, 20));
            valuationAmountFields[k].setPreferredSize(new Dimension(110, 20));
            valuationMethodCombos[k].setPreferredSize(new Dimension(110, 20));
            valuationDeleteButtons[k].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
            
            valuationDescFields[k].addFocusListener(this);
            valuationAmountFields[k].addFocusListener(this);
            quantityArtFields[k].addFocusListener(this);
            valuationMethodCombos[k].addFocusListener(this);
            quantityArtFields[k].addKeyListener(this);
            JPanel userInputRow = new JPanel();
            userInputRow.setBackground(AppConfig.backgroundCream);
            userInputRow.setSize(new Dimension(450, 25));
            userInputRow.setPreferredSize(new Dimension(450, 25));
            userInputRow.setLayout(new FlowLayout(FlowLayout.LEFT));
            userInputRow.add(valuationDescFields[k]);
            userInputRow.add(quantityArtFields[k]);
            userInputRow.add(valuationAmountFields[k]);
            userInputRow.add(valuationMethodCombos[k]);
            userInputRow.add(valuationDeleteButtons[k]);
            
            valuationPanel.add(userInputRow);
            panelHeight += 30;
            }

        return panelHeight;
        }
    
    
    
    /**
     * Returns the HTML table for the over-$500 section, filled from the contribution row whose ZX
     * tag equals targetKey. The ~name~ markers are placeholders replaced below.
     */
    private String buildAdditionalInfo(){
        
        String ttext = "<table width='720' >" + 
                    "<tr>" + 
                    "<td><font face='ArialBlack' size='3'><b>Additional Information for Donations Over $500</b></font></td>" + 
                    "</tr>" + 
                    "<tr>" + 
                    "<td><font face='ArialBlack' size='3'>Acquisition Method:  ~acquisition~</font></td>" + 
                    "</tr>" + 
                    "<tr>" + 
                    "<td><font face='ArialBlack' size='3'>Acquisition Date: ~AcquireDate~</font></td>" + 
                    "</tr>" + 
                    "<tr>" + 
                    "<td><font face='ArialBlack' size='3'>Amount Paid: $~costBasis~</font></td>" + 
                    "</tr>" + 
                    "<tr>" + 
                    "<td><font face='ArialBlack' size='3'>Deduction Amount: ~Over500Text~ </font></td>" + 
                    "</tr>" + 
                    "</table>";
        
        
        // The placeholders are only filled when checkEnabled is false. Otherwise the template is
        // returned with its ~...~ markers still in it.
        if(!checkEnabled){
        Vector vRow = null;
        String deductionText = "";
        
        // With no contributions recorded, the unfilled template is returned.
        if(contributionMap == null){
            return ttext;
        }
        
        Iterator iter = contributionMap.keySet().iterator();

            while(iter.hasNext()){
                
                String key = (String) iter.next();
                LinkedHashMap myKey = (LinkedHashMap) contributionMap.get(key);
            
            
            Iterator iter2 = myKey.keySet().iterator();

            while(iter2.hasNext()){
                
                Vector key2 = (Vector) iter2.next();
                
                // Every row in every inner map is scanned without stopping early, so when several
                // rows carry the same ZX tag the last one wins.
                for(int i = 0; i < key2.size(); i++){
                    Vector tempp = (Vector) key2.elementAt(i);
                    // match the row whose ZX tag equals the target key
                    
                    if(fieldValue("ZX", tempp).equals(lastChild)){
                    vRow = tempp;
                    }
                    
                }
                
            }
            
            }  
            if(vRow != null){
            // A basis of "Not Necessary" or "Incomplete Entry" leaves nothing to report, so the
            // whole section becomes an empty string.
            if(   (fieldValue("evtBasis", vRow).equals("Not Necessary")) || (fieldValue("evtBasis", vRow).equals("Incomplete Entry")  )           ){
            ttext = "";
            }
            else{
            
            String dModified = "";
                
            String myFMV = fieldValue("evtFMV", vRow);
            // Strips "$" and "," so the text parses as a number, e.g. "$1,250.00" becomes
            // "1250.00".
            String numD = myFMV.replaceAll("\\$", "");
            String numC = numD.replaceAll(",", "");
                        
            String myCostBasis = fieldValue("evtBasis", vRow);
            String numCB = myCostBasis.replaceAll("\\$", "");
            String numBC = numCB.replaceAll(",", "");
                        
            int oYear = 0;
            
            // Inherited items skip the basis comparison and the holding-period test entirely. The
            // message only receives the FMV.
            if(fieldValue("evtHowacq", vRow).equals("Inheritance")){  
            // The backslash makes replaceAll take the first character of the formatted amount
            // literally, so a leading "$" is not read as a group reference. Without it the
            // replacement would throw or insert the wrong text.
            String inheritanceText = AppConfig.inheritedMessage.replaceAll("~XX.XX~", "\\" + DProUtility.formatCurrency(numC));
            dModified = inheritanceText;
            }
            else{
                //not inherited: compare FMV with cost basis to see if there was appreciation
                if(Double.parseDouble(numC) <= Double.parseDouble(numBC)){
                String appreciationText = AppConfig.noAppreciationMessage.replaceAll("~XX.XX~", "\\" + DProUtility.formatCurrency(numC));
                dModified = appreciationText;
                
                
            }
            
                //holding period: 2 = more than one year, 1 = one year or less
                
               
                    if(((fieldValue("evtDoacq", vRow).equals("Various")) ||  (fieldValue("evtDoacq", vRow).equals("")))    || (fieldValue("evtDoacq", vRow).equals("Not Necessary"))  ){
                        if( fieldValue("evtVarDt", vRow).equals("L")){
                        oYear = 1;
                        }
                        else{
                        oYear = 2;
                        }
                        
                    }
                    else{
                        // Exactly 365 days counts as one year or less (oYear 1). Only a count
                        // above 365.0 gives oYear 2.
                        if(DateUtility.daysBetween(DateUtility.toMonthDayYearFormat(fieldValue("contribDate", vRow)), DateUtility.toMonthDayYearFormat(fieldValue("evtDoacq", vRow)))> 365.0){
                        oYear = 2;
                        }
                        else{oYear = 1;}
                        
                    }
                    
                    // The holding period decides which appreciation message applies. 2 means more
                    // than one year and 1 means one year or less.
                    if(((Double.parseDouble(numC)) > (Double.parseDouble(numBC)) ) && (oYear > 1)){
                        
                        String basisText = AppConfig.purchasedOverYearMessage.replaceAll("~YY.YY~", "\\" + DProUtility.formatCurrency(numC));
                        dModified = basisText;
                        }
                        if(((Double.parseDouble(numC)) > (Double.parseDouble(numBC)) ) && (oYear <= 1)){
                        String basisText = AppConfig.purchasedUnderYearMessage.replaceAll("~YY.YY~", "\\" + DProUtility.formatCurrency(numC));
                        dModified = basisText;
                        }
                    }
                // Any placeholder still left in the chosen message is filled with the FMV. Both
                // ~XX.XX~ and ~YY.YY~ get the same amount.
                if( dModified.indexOf("~XX.XX~") != -1 ){  
                dModified = dModified.replaceAll("~XX.XX~", "\\" + DProUtility.formatCurrency(numC));
                }
                if( dModified.indexOf("~YY.YY~") != -1 ){
                dModified = dModified.replaceAll("~YY.YY~", "\\" + DProUtility.formatCurrency(numC));
                }
                
                // The messages are wrapped in their own html/body tags. They are stripped to
                // spaces because the text is embedded inside a cell of the table above.
                dModified = dModified.replaceAll("<html><body>", " ");
                dModified = dModified.replaceAll("</body></html>", " ");
                                   
                
                int location = ttext.indexOf("~Over500Text~");
                // Copying up to location-1 drops the one character just before the placeholder,
                // which in this template is the space after "Deduction Amount:". The template
                // always holds "~Over500Text~", so location is positive here.
                StringBuffer deductionTextB = new StringBuffer(ttext.substring(0, location-1));
                deductionTextB.append(dModified);
                deductionTextB.append(ttext.substring(location + "~Over500Text~".length(), ttext.length()));       
                
                deductionText = deductionTextB.toString();
                // Substitutes the raw basis text, which still carries its "$" and commas.
                deductionText = deductionText.replaceAll("~costBasis~", fieldValue("evtBasis", vRow));
                deductionText = deductionText.replaceAll("~evtFMV~", fieldValue("evtFMV", vRow));
                
                // This uses the same date test as the holding period, so the date text shown
                // always agrees with the oYear chosen above.
                if(((fieldValue("evtDoacq", vRow).equals("Various")) ||  (fieldValue("evtDoacq", vRow).equals("")))  || (fieldValue("evtDoacq", vRow).equals("Not Necessary"))  ){
                    
                    
                        if( fieldValue("evtVarDt", vRow).equals("L")){
                        deductionText = deductionText.replaceAll("~AcquireDate~", "Various dates, less than one year ago.");
                        }
                        else{
                        deductionText = deductionText.replaceAll("~AcquireDate~", "Various dates, more than one year ago.");
                        }
                        
                    
                }
                else{
                    deductionText = deductionText.replaceAll("~AcquireDate~", DateUtility.toMonthDayYearFormat(fieldValue("evtDoacq", vRow)));
                }
                
                // The acquisition method text is shown as stored.
                deductionText = deductionText.replaceAll("~acquisition~", fieldValue("evtHowacq", vRow));
                ttext = deductionText;
            }
         
            return ttext;
            }
            return ttext;
        }
        else{
        return ttext;
        }
        }

	/**
	 * Many fields here are static, so viewMode, the flags, mainPanel, detailPanel and
	 * specificDateButton are shared by every instance and keep their values when the panel is rebuilt.
	 */

		private JButton attributeButton;
		private JPanel innerPanel; 
		//Acquisition Date entry field
		private JTextField acquireDateField;
		//Cost Basis entry field
		private JTextField costBasisField;
		//Acquisition combo (index 2 is inherited)
		private JComboBox acquisitionCombo;
		//Over year, purchased property indicator
		private JRadioButton oldDatesButton;
		//Cost basis property inherited indicator
		private JRadioButton recentDatesButton;
		private JPanel resultPanel;
	
	

	/**
	 * Builds the summary table as HTML for the current viewMode. Amounts are parsed with
	 * Double.parseDouble, so a non-numeric amount or quantity throws NumberFormatException. The
	 * donation note is added only when the subtotal is strictly above 500.00 and selectedItems is
	 * non-empty, so exactly 500.00 gets no note.
	 */
	public final String buildSummaryHtml(TreePath tp) {
		String summaryHtml = "";
		String bgColor = "#ECE8CF";
		String thisDescription = "";
		String thisAmount = "";
		String thisCategory = "";
		String thisSubcategory = "";
		double subtotal = 0.00;
		
		switch(category) {
		
		    case 0:
		    case 3:
		    	boolean gridActive = true;
		    	if(currentPath != null && category == 0) {
		    		// In mode 0 the category rows are shown only if updateCategory returns true.
		    		// In mode 3 they are always shown, and updateCategory runs later, before the
		    		// other rows.
		    		gridActive = updateCategory(currentPath);
		    	}
		    	System.out.println("lhmClothngHHold in format string == " + categoryRows);
		    	// In modes 0 and 3 this string holds the whole table built so far, and each row is
		    	// appended to it. The result has no html or body wrapper, unlike the other modes.
		    	String tableHeader = "<table width='720' border='0'>";
		    	String leftRow = "";
				if(categoryRows != null && gridActive && categoryRows.size() > 0) {
					Iterator categoriesIt = categoryRows.keySet().iterator();
					while(categoriesIt.hasNext()) {
						Vector categoryVector = (Vector)categoryRows.get(categoriesIt.next());
							if(categoryVector != null) {
								for(int i = 0; i < categoryVector.size(); i++) {
									Vector categoryItemVector = (Vector)categoryVector.get(i);
							    	// Category item layout: index 3 is the description, 4 the
							    	// category, 5 the subcategory and 6 the amount.
							    	thisDescription = categoryItemVector.get(3) + "";
							    	thisCategory = categoryItemVector.get(4) + "";
							    	thisSubcategory = categoryItemVector.get(5) + "";
							    	thisAmount = DProUtility.formatCurrency(categoryItemVector.get(6) + "");
									leftRow = tableHeader + "<tr>";
									leftRow += "<td align='left' bgcolor='" + bgColor + "' width='220' valign='top'><font face='ArialBlack' size='4'>" + thisDescription + "</font></td>";
									leftRow += "<td align='left' bgcolor='" + bgColor + "' width='160' valign='top'><font face='ArialBlack' size='4'>" + thisCategory + "</font></td>";
									leftRow += "<td align='right' bgcolor='" + bgColor + "' width='160' valign='top'><font face='ArialBlack' size='4'>" + thisSubcategory + "</font></td>";
						    		leftRow += "<td align='right' bgcolor='" + bgColor + "' width='150' valign='top''><font face='ArialBlack' size='4'>" + thisAmount + "</font></td>";
										tableHeader = leftRow + "</tr>";
										subtotal += Double.parseDouble(categoryItemVector.get(6) + "");
								}			    	
							}
					
						}
				}
				// A missing list becomes empty, so the loop below adds no rows rather than
				// failing.
				if(rows == null) {
					rows = new Vector();
				}
				if(rows != null) {
					 if(currentPath != null && category == 3) {
					 	updateCategory(currentPath);
					 }
					 for(int i = 0; i < rows.size(); i++) {
						// Other-row layout: index 0 is the description, 1 the quantity, 2 the type
						// and 3 the unit price, which may start with "$". The line total is price
						// times quantity, for example "$12.50" and "4" give 50.00.
						Vector rowVector = (Vector)rows.get(i);
				    	leftRow = tableHeader + "<tr>";
				    	leftRow += "<td align='left' bgcolor='" + bgColor + "' width='220' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(0) + "</font></td>";
				    	leftRow += "<td align='left' bgcolor='" + bgColor + "' width='160' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(2) + "</font></td>";
				    	leftRow += "<td align='right' bgcolor='" + bgColor + "' width='160' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(1) + "</font></td>";
				    	String priceString = (String)rowVector.get(3);
				    	if(priceString.startsWith("$")) {
				    		priceString = priceString.substring(1);
				    	}
				    	leftRow += "<td align='right' bgcolor='" + bgColor + "' width='150' valign='top'><font face='ArialBlack' size='4'>" + DProUtility.formatCurrency(Double.parseDouble(priceString) * Double.parseDouble((String)rowVector.get(1)) + "") + "</font></td>";
				    	tableHeader = leftRow + "</tr>";
				    	subtotal += Double.parseDouble(priceString) * Double.parseDouble((String)rowVector.get(1));
					 }
				}
				String subtotalRow = tableHeader + "<tr><td colspan=3 align='right'>&nbsp;</td><td align='right' width='180' valign='top'><font face='ArialBlack' size='4'><b>Total</b>  " + DProUtility.formatCurrency(subtotal + "") + "</font></td></tr>";
				if(subtotal > 500.00 && itemRows != null && itemRows.size() > 0) {
						subtotalRow = subtotalRow + "<tr><td colspan=4 align='left'>" + buildAdditionalInfo() + "</td></tr>";
					}
				summaryHtml = subtotalRow + "</table>";
			    break;	
		    case 1:		
				summaryHtml = "<html><body><table width='720' border='0'>";
				// If stockItems is null, only the opening tags are returned. Otherwise the list is
				// rebuilt from the cash fields whenever those fields exist.
				if(stockItems != null) {
					if(donationDescFields != null) {
						stockItems = new Vector();
						for(int i = 0; i < donationDescFields.length; i++) {
							// Rows that still show the placeholder description or have an empty
							// amount are skipped. The cash arrays are indexed together, so they
							// must all have the same length.
							if(donationDescFields[i].getText().equals("[Enter Description]") || donationAmountFields[i].getText().equals("")) {
							} else {
								Vector rowVector = new Vector();
								rowVector.add(donationDescFields[i].getText());
								// The "$" and "," are stripped so the amount parses, for example
								// "$1,250.00" becomes "1250.00". Cash row layout: 0 is the
								// description, 1 the amount and 2 the type.
								rowVector.add(donationAmountFields[i].getText().replaceAll("\\$", "").replaceAll(",", ""));
								rowVector.add(donationYesNoCombos[i].getSelectedItem());
								stockItems.add(rowVector);
							}
						}
					}
					for(int i = 0; i < stockItems.size(); i++) {
						
						Vector rowVector = (Vector)stockItems.get(i);
						leftRow = summaryHtml + "<tr>";
						leftRow += "<td align='left' bgcolor='" + bgColor + "' width='270' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(0) + "</font></td>";
						leftRow += "<td align='left' bgcolor='" + bgColor + "' width='210' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(2) + "</font></td>";
						leftRow += "<td align='right' bgcolor='" + bgColor + "' width='240' valign='top'><font face='ArialBlack' size='4'>" + DProUtility.formatCurrency(rowVector.get(1) + "") + "</font></td>";
						summaryHtml = leftRow + "</tr>";
						String priceString = (String)rowVector.get(1);
				    	if(priceString.startsWith("$")) {
				    		priceString = priceString.substring(1);
				    	}
						subtotal += Double.parseDouble(priceString);
					}
					subtotalRow = summaryHtml + "<tr><td colspan=2 align='right'>&nbsp;</td><td align='right' width='180' valign='top'><font face='ArialBlack' size='4'><b>Total</b> " + DProUtility.formatCurrency(subtotal + "") + "</font></td></tr>";
					if(subtotal > 500.00 && itemRows != null && itemRows.size() > 0) {
						subtotalRow = subtotalRow + "<tr><td colspan=3 align='left'>" + buildAdditionalInfo() + "</td></tr>";
					}
					summaryHtml = subtotalRow + "</table></body></html>";
					
				}
			    break;
		    case 2:
				summaryHtml = "<html><body><table width='720' border='0'>";
				if(artItems != null) {
					if(valuationDescFields != null) {
						artItems = new Vector();
						for(int i = 0; i < valuationDescFields.length; i++) {
							// A noncash row needs a description, a quantity and an amount. Its
							// layout is 0 for the description, 1 the quantity, 2 the unit amount
							// and 3 the type.
							if(valuationDescFields[i].getText().equals("[Enter Description]") || quantityArtFields[i].getText().equals("") || valuationAmountFields[i].getText().equals("")) {
								
							} else { 
								Vector rowVector = new Vector();
								rowVector.add(valuationDescFields[i].getText());
								rowVector.add(quantityArtFields[i].getText());
								rowVector.add(valuationAmountFields[i].getText().replaceAll("\\$", "").replaceAll(",", ""));
								rowVector.add(valuationMethodCombos[i].getSelectedItem());
								artItems.add(rowVector);
							}
						}
					}
					for(int i = 0; i < artItems.size(); i++) {
						Vector rowVector = (Vector)artItems.get(i);
						leftRow = summaryHtml + "<tr>";
						leftRow += "<td align='left' bgcolor='" + bgColor + "' width='270' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(0) + "</font></td>";
						leftRow += "<td align='left' bgcolor='" + bgColor + "' width='210' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(3) + "</font></td>";
						String priceString = (String)rowVector.get(2);
				    	if(priceString.startsWith("$")) {
				    		priceString = priceString.substring(1);
				    	}
						// The line total is unit amount times quantity, for example "300" and "2"
						// give 600.00.
						leftRow += "<td align='right' bgcolor='" + bgColor + "' width='240' valign='top'><font face='ArialBlack' size='4'>" + DProUtility.formatCurrency((Double.parseDouble(priceString) * Double.parseDouble((String)rowVector.get(1))) + "") + "</font></td>";
						subtotal += Double.parseDouble(priceString) * Double.parseDouble((String)rowVector.get(1));
						summaryHtml = leftRow + "</tr>";
					}
					subtotalRow = summaryHtml + "<tr><td colspan=2 align='right'>&nbsp;</td><td align='right' width='180' valign='top'><font face='ArialBlack' size='4'><b>Total</b> " + DProUtility.formatCurrency(subtotal + "") + "</font></td></tr>";
					if(subtotal > 500.00 && itemRows != null && itemRows.size() > 0) {
						subtotalRow = subtotalRow + "<tr><td colspan=3 align='left'>" + buildAdditionalInfo() + "</td></tr>";
					}
					summaryHtml = subtotalRow + "</table></body></html>";
				}
		    	break;		    	
		    case 999:
		    	summaryHtml = "<html><body><table width='720' border='0'>";
		    	leftRow = summaryHtml + "<tr>";
		    	// In this mode the total text is shown as typed, without formatting, and the
		    	// subtotal stays 0.00.
		    	leftRow += "<td align='left' width='270' valign='top'><font face='ArialBlack' size='4'>" + descriptionField.getText() + "</td>";
		    	leftRow += "<td align='left' width='210' valign='top'><font face='ArialBlack' size='4'>" + valuationMethodBox.getSelectedItem() + "</td>";
		    	leftRow += "<td align='right' width='240' valign='top'><font face='ArialBlack' size='4'>" + amountField.getText() + "</td>";
		    	summaryHtml = leftRow + "</tr>";
		    	subtotalRow = summaryHtml + "<tr><td colspan=2 align='right'>&nbsp;</td><td align='right' width='180' valign='top'><font face='ArialBlack' size='4'><b>Total</b> " + amountField.getText() + "</font></td></tr>";
		    	if(subtotal > 500.00 && itemRows != null && itemRows.size() > 0) {
						subtotalRow = subtotalRow + "<tr><td colspan=3 align='left'>" + buildAdditionalInfo() + "</td></tr>";
					}
		    	summaryHtml = subtotalRow + "</table></body></html>";
		    default:
		    	break;
			}
		
		
		return summaryHtml;
	}
	
	/**
	 * Returns a read-only HTML pane showing the summary for the current mode.
	 */
	private JTextPane createSummaryPane(String description) {
		
		String htmlText = "";
		TreeNode[] categoryNodes = null; 
		if(category == 999) {
			htmlText = buildSummaryHtml(null);
		} else {
			
			// With no selected path, a path of "" / category / subCategory is built from the
			// selected items. Each pass replaces the nodes, so only the last selected item decides
			// the path.
			if(itemRows != null && currentPath == null) {
				for(int i = 0; i < itemRows.size(); i++) {
				categoryNodes = new TreeNode[3];
				categoryNodes[0] = new DefaultMutableTreeNode("");
				categoryNodes[1] = new DefaultMutableTreeNode(fieldValue("category", (Vector)itemRows.get(i)));
				categoryNodes[2] = new DefaultMutableTreeNode(fieldValue("subCategory", (Vector)itemRows.get(i)));
				}
				htmlText = buildSummaryHtml(new TreePath(categoryNodes));
			
			} else if(currentPath != null) {
				htmlText = buildSummaryHtml(currentPath);
			} 
		}
		htmlDocument = new HTMLDocument();
		editorKit = new HTMLEditorKit();
		JTextPane summaryHtmlPane = new JTextPane();
		summaryHtmlPane.setEditable(false);
		summaryHtmlPane.setBackground(AppConfig.backgroundBeige);
		summaryHtmlPane.setDocument(htmlDocument);
		// setEditorKit installs a fresh document created by the kit, which is why the field is
		// read back from the pane. setText must come after it so the text is parsed as HTML.
		summaryHtmlPane.setEditorKit(editorKit);
		htmlDocument = (HTMLDocument) summaryHtmlPane.getDocument(); 
		summaryHtmlPane.setText(htmlText);
		return summaryHtmlPane;	
	}
	
	/**
	 * Builds the acquisition-details form: how and when the item was acquired, and its cost basis.
	 * The amount is carried in the Next button's name.
	 */
	private JPanel buildNoncashPanel(double amount) {
		 
		// These static flags are shared with other code and mark the details form as shown and
		// editable.
		detailsShown = true;
		readOnly = false;
		scrollPane.setViewportBorder(null);
		resultPanel = new JPanel();
    	resultPanel.setBackground(AppConfig.backgroundCream);
    	// With a null layout every child is placed by setBounds. The preferred size comes from the
    	// current sizes of contentPanel and scrollPane, so those must already be laid out.
    	resultPanel.setLayout(null);
    	resultPanel.setPreferredSize(new Dimension((int)contentPanel.getWidth() - 45, (int)scrollPane.getHeight() - 10));
    	JLabel firstQuestion = new JLabel(AppConfig.irsExceedMessage);
    	firstQuestion.setFont(new Font("Arial", Font.PLAIN, 12));
    	firstQuestion.setBounds(2, 2, contentPanel.getWidth(), 20);
    	JLabel secondQuestion = new JLabel(AppConfig.acquisitionQuestion);
    	secondQuestion.setFont(new Font("Arial", Font.PLAIN, 12));
    	secondQuestion.setBounds(2, 32, 250, 20);
    	acquisitionCombo = new JComboBox(AppConfig.acquisitionMethods);
		acquisitionCombo.setFont(new Font("Arial", Font.PLAIN, 12));
		acquisitionCombo.setBounds(350, 32, 100, 20);
		acquisitionCombo.setSelectedIndex(0);
		JLabel thirdQuestion = new JLabel(AppConfig.acquisitionDateQuestion);
		thirdQuestion.setFont(new Font("Arial", Font.PLAIN, 12));
		thirdQuestion.setBounds(2,62,250,20);
		
		oldDatesButton = new JRadioButton(AppConfig.variousDatesOldText);
		recentDatesButton = new JRadioButton(AppConfig.variousDatesRecentText);
		specificDateButton = new JRadioButton(AppConfig.specificDateText);
		oldDatesButton.setFont(new Font("Arial", Font.PLAIN, 12));
		recentDatesButton.setFont(new Font("Arial", Font.PLAIN, 12));
		specificDateButton.setFont(new Font("Arial", Font.PLAIN, 12));
		
		// The default is selected before any listener is attached, so it fires no item event.
		oldDatesButton.setSelected(true);
		oldDatesButton.addItemListener(new CheckboxEnableListener(this));
		recentDatesButton.addItemListener(new SecondaryRadioListener(this));
		specificDateButton.addItemListener(new EnableOnCheckListener(this));
		
		oldDatesButton.setBackground(AppConfig.backgroundCream);
		recentDatesButton.setBackground(AppConfig.backgroundCream);
		specificDateButton.setBackground(AppConfig.backgroundCream);
		oldDatesButton.setBounds(350, 62, 320, 20);
		recentDatesButton.setBounds(350,92,320,20);
		specificDateButton.setBounds(350,122,320,20);
		// The group keeps the three date choices mutually exclusive, so selecting one later clears
		// the others.
		ButtonGroup variousDatesGroup = new ButtonGroup();
		variousDatesGroup.add(oldDatesButton);
		variousDatesGroup.add(recentDatesButton);
		variousDatesGroup.add(specificDateButton);
		initialized = false;
		acquireDateField = new JTextField("mm/dd/yyyy");
		acquireDateField.setBounds(360, 144, 100, 20);
		addCalendarIcon(false);
		// The placeholder is set again after setValue(false) so the field always starts with it.
		acquireDateField.setText("mm/dd/yyyy");
    	acquireDateField.setEnabled(false);
    	// dateLabel is not created here, so it must already exist before this method runs.
    	altCalendarLabel.setEnabled(false);
    	acquireDateField.setName("acquireDate");
    	acquireDateField.setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
    	acquireDateField.addFocusListener(new NoOpFocusListener(this));
    	JLabel fourthQuestion = new JLabel(AppConfig.purchasePriceQuestion); 
    	fourthQuestion.setBounds(2,172,250,20);
    	fourthQuestion.setFont(new Font("Arial", Font.PLAIN, 12));
    	JLabel dollarSign = new JLabel("$");
    	dollarSign.setBounds(350,172,15,20);
    	dollarSign.setFont(new Font("Arial", Font.PLAIN, 12));
    	costBasisField = new JTextField();
    	costBasisField.setBounds(365,172,150,20);
    	costBasisField.setHorizontalAlignment(JTextField.RIGHT);
    	costBasisField.setName("costBasis");
    	costBasisField.addFocusListener(new NoOpFocusListener(this));
    	costBasisField.setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
    	// Saved values are restored only when checkEnabled is false.
    	if(!checkEnabled) {
    		
    		 // restore previously saved acquisition details of the item matching the last selected child
    		 if(contributionMap != null) {
    		 	Iterator categoryMapIterator = contributionMap.keySet().iterator();
    		 	Vector subCategoryRow = null;
    		 	// The category map holds, per category, a map whose keys are Vectors of item rows.
    		 	// The scan does not stop at the first match, so the last row whose "ZX" value
    		 	// equals lastChildKey wins.
    		 	while(categoryMapIterator.hasNext()) {
    		 		String categoryKey = (String)categoryMapIterator.next();
    		 		LinkedHashMap subCategoryMap = (LinkedHashMap)contributionMap.get(categoryKey);
    		 		Iterator subCategoryIterator = subCategoryMap.keySet().iterator();
    		 		while(subCategoryIterator.hasNext()) {
    		 			Vector subKey = (Vector)subCategoryIterator.next();
    		 			Vector itemVector = (Vector)subCategoryMap.get(subKey);
    		 			for(int i = 0; i < subKey.size(); i++) {
    		 				
    		 				Vector itemCategoryVector = (Vector)subKey.elementAt(i);
    		 				if(fieldValue("ZX",itemCategoryVector).equals(lastChild)) {
    		 					subCategoryRow = itemCategoryVector;
    		 				}
    		 				
    		 			}						
    		 		}											
    		 	
    		 	}
    		 	if(subCategoryRow != null) {
    		 		fieldValue("evtCat",subCategoryRow);
    		 		fieldValue("evtFMV",subCategoryRow).replaceAll("\\$", "");
    		 		// The placeholder values "Not Necessary" and "Incomplete Entry" are not copied
    		 		// into the field.
    		 		if(!(fieldValue("evtBasis",subCategoryRow).equals("Not Necessary")) && !(fieldValue("evtBasis",subCategoryRow).equals("Incomplete Entry"))) {
    		 			costBasisField.setText(fieldValue("evtBasis",subCategoryRow));
    		 		}
    		 		// A saved date is restored only when it is a real date and a basis was needed.
    		 		// It is converted to month/day/year and selects the specific-date option.
    		 		if(!(fieldValue("evtDoacq",subCategoryRow).equals("Incomplete Entry")) && !(fieldValue("evtDoacq",subCategoryRow).equals("Various")) && !(fieldValue("evtBasis",subCategoryRow).equals("Not Necessary"))) {
    		 			
    		 			acquireDateField.setText(DateUtility.toMonthDayYearFormat(fieldValue("evtDoacq",subCategoryRow)));
    		 			specificDateButton.setSelected(true);
    		 		} 
    		 		// This runs after the date check, so a non-empty evtVarDt overrides the
    		 		// specific-date selection. "L" picks the recent option, and any other value
    		 		// picks the old one.
    		 		if(!(fieldValue("evtVarDt",subCategoryRow).equals(""))) {  
    		 			if(fieldValue("evtVarDt",subCategoryRow).equals("L")) {
    		 				recentDatesButton.setSelected(true);
    		 			} else {
    		 				oldDatesButton.setSelected(true);
    		 			}
    		 		}
    		 		if(!(fieldValue("evtHowacq",subCategoryRow).equals("Incomplete Entry"))){ 
    		 			
    		 			// On a non-editable combo, a value not in the list leaves the current
    		 			// selection unchanged.
    		 			acquisitionCombo.setSelectedItem(fieldValue("evtHowacq",subCategoryRow));
    		 		}
    		 	}
    		 }
    		
    		 }
	    	
    	mainPanel = new JPanel();
    	mainPanel.setLayout(null);
    	mainPanel.setBackground(AppConfig.backgroundCream);
    	// The y position is the main window height minus 175, for example 700 gives 525.
    	mainPanel.setBounds(10,(int)WindowLayout.mainBounds.height - 235 + 60, detailPanel.getWidth() -27,25);
		detailsBackButton = new JButton(AppConfig.backIdleIcon);
		nextButton = new JButton(AppConfig.nextIdleIcon);
		detailsBackButton.setBounds(12,3,AppConfig.backIdleIcon.getIconWidth(),AppConfig.backIdleIcon.getIconHeight());
		detailsBackButton.addMouseListener(this);
		detailsBackButton.addFocusListener(new ButtonFocusListener(this));
		detailsBackButton.addActionListener(new ViewSwitchListener(this));
		nextButton.setBounds(630,3,AppConfig.nextIdleIcon.getIconWidth(),AppConfig.nextIdleIcon.getIconHeight());
		// Holds the amount as Double's string form, for example 750.0 becomes "750.0".
		nextButton.setName("" + amount + "");
		nextButton.addActionListener(new ViewButtonActionListener(this));
		// With no fill, no border and no opacity, only the icon is drawn for each button.
		detailsBackButton.setContentAreaFilled(false);
		detailsBackButton.setBorder(null);
		detailsBackButton.setOpaque(false);
		nextButton.setContentAreaFilled(false);
		nextButton.setBorder(null);
		nextButton.setOpaque(false);
		nextButton.addMouseListener(this);
		nextButton.addFocusListener(new ButtonFocusIconListener8(this));
    	mainPanel.add(detailsBackButton);
    	mainPanel.add(nextButton);
    	resultPanel.add(secondQuestion);
    	resultPanel.add(thirdQuestion);
    	resultPanel.add(fourthQuestion);
    	resultPanel.add(oldDatesButton);
    	resultPanel.add(recentDatesButton);
    	resultPanel.add(specificDateButton);
    	resultPanel.add(dollarSign);
    	resultPanel.add(costBasisField);
    	resultPanel.add(acquireDateField);
    	resultPanel.add(mainPanel);
    	resultPanel.add(acquisitionCombo);	
    	resultPanel.add(firstQuestion);

    	return resultPanel;
    	
	}

	


	/**
	 * Entry panel for non-cash donations. Most state is static, and validateFocus reaches the panel
	 * through instance, so only one panel is expected at a time.
	 */

	private JButton appendButton;							//'Append' button

	private JLabel consumeLabel;

	private Vector inputRows;

	private int keyCount = 0;
	
	private JPanel summaryPanel;							//Description summary panel

	public static String zxValue = "";						//'ZX' value of the last checked row

	private JTextField [] extraFields;

	private static boolean boundsSet = false;

	private boolean useCostBasis = false;					//Shows cost basis as the donation amount in the summary

	/* true when the donation amount is above $500 */
	private boolean overLimit = false;						//Total over $500

	private boolean allowDuplicate = false;					//If true, the duplicate donation popup is not shown

	private boolean validateCostBasis(boolean showPopup) {

		//Only shows popups if indicated

		//Validates cost basis field
		if ( costBasisField.getText().trim().length() > 0) {

			//Gets stripped cost basis field without commas '$'

			String updValue = costBasisField.getText().trim().replaceAll("\\$", "")
			.replaceAll(",","");

			//Ensures single dollar period entry

			int xInt = 0;

			for (int x = 0; x < updValue.length(); x++) {

				if (updValue.charAt(x) == '.') xInt += 1;

				//Issues error popup if selected
				if (xInt > 1) {

					if ( showPopup == true) {

						new TitledMessageDialog(DPro.instance, true,
								"Error Message",
								"<html><body>There are some incorrect characters in the <br>'Cost Basis' field.  <br>Use only numbers in this field.</body></html>" , 2);

						costBasisField.selectAll();
						costBasisField.requestFocusInWindow();
						return false;
					}

					return false;

				}

			}

			//Checks that the value is numeric, otherwise error popup is generated
			if (DProUtility.isNumeric(updValue) == false) {

				if ( showPopup == true) {

					new TitledMessageDialog(DPro.instance, true,
							"Error Message",
							"<html><body>There are some incorrect characters in the <br>'Cost Basis' field.  <br>Use only numbers in this field.</body></html>" , 2);

					costBasisField.selectAll();
					costBasisField.requestFocusInWindow();
					return false;
				}

				return false;

			}

			//Cost basis value is required
			if (Double.parseDouble(updValue) == 0) {

				if ( showPopup == true) {
					new TitledMessageDialog(DPro.instance, true,
							"Error Message",
							"<html><body>Please enter the 'Cost Basis' information.</body></html>" , 1);

					costBasisField.selectAll();
					costBasisField.requestFocusInWindow();
					return false;
				}

				return false;

			}

			//Rejects amounts over $10 million
			if (DateUtility.checkBelowTenMillion(updValue) == 6) {

				if ( showPopup == true) {
					new TitledMessageDialog(DPro.instance, true,
							"Error Message",
							"<html><body>DeductionPro does not accept amounts over $10 million.</body></html>" , 1);

					costBasisField.selectAll();
					costBasisField.requestFocusInWindow();
					return false;
				}

				return false;

			}

		}

		//Purchased acquisition may not hold date after contribution date
		if (specificDateButton.isSelected() == true &&
				acquireDateField.getText().trim().length() > 0 && acquireDateField.getText().equals("mm/dd/yyyy") == false) {

			if (DateUtility.isOnOrBefore(acquireDateField.getText(), dateField.getText()) == false) {

				if ( showPopup == true) {
					new TitledMessageDialog(DPro.instance, true,
							"Error Message",
							"<html><body>Acquisition date should be less than or <br>equal to contribution date.</body></html>" , 1);

					costBasisField.selectAll();
					acquireDateField.requestFocusInWindow();
					return false;
				}

				return false;

			}

		}

		// Every rejection above returns false. A value that passes every check reaches this point.
		if ( showPopup == true) {
			return true;
		}

		return false;
	}

	//Builds detail information panel and adds it to the 'viewport'
	private void showSummary(String tempAmount) {

		readOnly = true;

		detailsShown = false;

		//Clears & resets view viewport
		scrollPane.setViewportBorder(null);

		summaryPanel = null;
		summaryPanel = new JPanel();
		summaryPanel.setBackground(AppConfig.backgroundCream);
		summaryPanel.setLayout(null);

		//Sizes summary panel
		summaryPanel.setPreferredSize(new Dimension(contentPanel.getWidth() - 45, NonCashPanel.scrollPane.getHeight() - 10));

		JLabel showIconLabel = new JLabel();
		showIconLabel.setBounds(15, 82, contentPanel.getWidth() - 45, 150);
		showIconLabel.setFont(new Font("Arial",Font.PLAIN,12));

		String irsMessage = "";

		//Variable declarations
		String tempXX = tempAmount;
		String tempYY = "";
		String costValue = "";
		double fmvgValue = 0.00;
		double valueGain = 0.00;

		//Builds summary message if cost basis and acquisition dates are properly filled in else sends standard legislation message
		if (specificDateButton.isSelected() == true &&
				(acquireDateField.getText().trim().equals("") == true ||
				acquireDateField.getText().equals("mm/dd/yyyy") == true) ||
				costBasisField.getText().trim().length() == 0) {

			//Gets default message
			irsMessage = AppConfig.irsForm8283Message;

		}else {

			//Generates specific summary message
			tempXX = tempXX.replaceAll("\\$", "").replaceAll(",","");
			costValue = costBasisField.getText().replaceAll("\\$", "").replaceAll(",","");

			//Checks for empty cost basis
			if (costValue.equals("")) {
				costValue = "0.00";
			}

			// Positive means appreciation, e.g. amount 1500 and cost basis 1000 give a gain of
			// 500.
			valueGain = Double.parseDouble(tempXX) - Double.parseDouble(costValue);

			//Holding period indicator (0 none, 1 under a year, 2 over a year)
			int uYear = 0;

			//Flags 'Over year' as set
			if (oldDatesButton.isSelected() == true) {
				uYear = 2;
			}

			//Flags 'Inherited' as set
			if (recentDatesButton.isSelected() == true) {

				uYear = 0;

			}

			//Checks if date (none, or over year or under year)method is selected
			if (specificDateButton.isSelected() == true) {

				//Checks for over one year difference between contribution and acquisition dates
				if (DateUtility.daysBetween(dateField.getText().trim(), acquireDateField.getText().trim()) > 365) {
					uYear = 2;
				}else {
					uYear = 1;
				}

			}else {

				//Clears acqusition date if empty date is selected 
				acquireDateField.setText("");

			}

			//Summary message if amount is not greater than cost basis
			if (Double.parseDouble(tempXX)  <=  Double.parseDouble(costValue)) {

				irsMessage = AppConfig.noAppreciationMessage;

			}

			//Acquisition over one year
			if (Double.parseDouble(tempXX) > Double.parseDouble(costValue) && uYear > 1) {

				irsMessage = AppConfig.purchasedOverYearMessage;

			}

			//Acquisition under one year
			if (Double.parseDouble(tempXX) > Double.parseDouble(costValue) && uYear <= 1 && acquisitionCombo.getSelectedIndex() != 2) {

				irsMessage = AppConfig.purchasedUnderYearMessage;

			}

			//Inherited item recommends fair market value
			if (acquisitionCombo.getSelectedIndex() == 2) {

				irsMessage = AppConfig.inheritedMessage;

			}

			//Replaces "XX" in the message with first variable
			if (irsMessage.indexOf("~XX.XX~") != -1) {

				// The leading backslash makes replaceAll take the first character of the formatted
				// amount literally, so a leading '$' is not read as a group reference.
				irsMessage = irsMessage.replaceAll("~XX.XX~", "\\" + DProUtility.formatCurrency(tempXX));

			}

			//Replaces "YY" in the message with second variable based on criteria
			//Recommends item amount if inherited or held over one year
			if (acquisitionCombo.getSelectedIndex() == 2 || uYear > 1) {

				if (irsMessage.indexOf("~YY.YY~") != -1) {

					//For over year purchased, or inherited current fair market value
					irsMessage = irsMessage.replaceAll("~YY.YY~", "\\" + DProUtility.formatCurrency(tempXX));

				}

				//Recommends item cost basis if held under one year and there is value gain
			}else {

				//No appreciation
				if (valueGain <= 0.00) {

					//Not greater than cost, uses current fair market value
					irsMessage = irsMessage.replaceAll("~YY.YY~", "\\" + DProUtility.formatCurrency(tempXX));

				}else {

					//Appreciation
					if (irsMessage.indexOf("~YY.YY~") != -1) {

						irsMessage = irsMessage.replaceAll("~YY.YY~", "\\" + DProUtility.formatCurrency(costValue));

					}

					// Makes the summary table below show the cost basis instead of the amount.
					useCostBasis = true;	

				}

			}

		}

		//Sets up description message area
		JTextPane descriptionPane = new JTextPane();
		descriptionPane.setBounds(10, 22, contentPanel.getWidth() - 45, 90);

		//Sets up HTML Kit
		HTMLDocument doc = new HTMLDocument();
		HTMLEditorKit kit = new HTMLEditorKit();

		//Adds document kit HTML components
		descriptionPane.setEditable(false);
		descriptionPane.setBackground(AppConfig.backgroundCream);
		descriptionPane.setBorder(null);
		descriptionPane.setDocument(doc);
		descriptionPane.setEditorKit(kit);

		// setEditorKit installs a new document created by the kit, which replaces the one set just
		// above, so the live document is fetched again here.
		doc = (HTMLDocument)descriptionPane.getDocument();

		String xmlString = "";

		xmlString = "<html><body><center>" +
				"<table cellSpacing='0' cellPadding='0' align='center' border='0' valign='top' width='100%' height='100%'>"; 

		xmlString += "<tr><th vAlign='top' ><font size='4' face='Verdana' color='#000000'><b>Charity Name</b></font></th>" +
		"<th vAlign='top'><font size='4' face='Verdana' color='#000000'><b>Date</b></font></th>" +
		"<th vAlign='top' ><font size='4' face='Verdana' color='#000000'><b>Donation</b></font></th></tr>";

		xmlString += "<tr><td vAlign='top' align='center'><font size='3' face='Arial, Helvetica, sans-serif' color='#000000'>" + charityBox.getSelectedItem() + "</font></td>";

		xmlString += "<td vAlign='top' align='center'><font size='3' face='Arial, Helvetica, sans-serif' color='#000000'>&nbsp;" + dateField.getText() + "</font></td>";

		if (useCostBasis == true) {

			xmlString += "<td vAlign='top' align='center'><font size='3' face='Arial, Helvetica, sans-serif' color='#000000'>&nbsp;" + DProUtility.formatCurrency(costValue) + "</font></td>";

		}else {

			xmlString += "<td vAlign='top' align='center'><font size='3' face='Arial, Helvetica, sans-serif' color='#000000'>&nbsp;" + DProUtility.formatCurrency(tempXX) + "</font></td>";

		}

		xmlString += "</table><br><br><br></center></body></html>";

		//Adds summary table rendering 
		descriptionPane.setText(xmlString);

		showIconLabel.setText(irsMessage);

		summaryPanel.add(descriptionPane);

		summaryPanel.add(showIconLabel);

		// bottomPanel is used right after this, so createBottomPanel must leave the static field
		// set.
		if (bottomPanel == null) {

			//	Adds bottom buttons panel		
			summaryPanel.add(buildButtonPanel());

		}else {

			//	Adds bottom buttons panel		
			summaryPanel.add(bottomPanel);
		}

		//Sets bottom buttons panel position
		bottomPanel.setLocation(10,WindowLayout.mainBounds.height - 175);
		bottomPanel.setBackground(AppConfig.backgroundCream);

		finishButton.setVisible(true);		
		backButton.setVisible(true);	

		//Clears the over limit flag
		overLimit = false;
		// the total is taken: the next Finish saves instead of totalling and asking again
		itemsLoaded = true;

		//Shows summary panel in the viewport
		scrollPane.getViewport().removeAll();
		scrollPane.getViewport().add(summaryPanel);

		//Refresh viewport	
		scrollPane.repaint();
		contentPanel.repaint();

	}

	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public final void itemStateChanged(ItemEvent ie){ 

		JComboBox cb = (JComboBox) ie.getSource();

		//Handles triggered actions based on Donation Type combo
		if ( ((JComboBox)ie.getSource()).getName().equals("donationType")) {

			if (ie.getItem().equals("Individual Items")) {

				bulkMode = false;				//Flips bulk mode to false

				// Category 0 marks individual items. 999 marks bulk donation.
				category = 0;

				baseHeight = 10;

				//Clears viewport
				scrollPane.getViewport().removeAll();

				//Shows the non-cash detail item panel as filled in (a rebuild would drop the charity and date)

				listPanel.add(detailPanel);
				scrollPane.getViewport().add(listPanel);

				//Hides bulk labels and fields
				descriptionLabel.setVisible(false);
				valuationMethodLabel.setVisible(false);
				valueLabel.setVisible(false);
				descriptionField.setVisible(false);
				amountField.setVisible(false);
				valuationMethodBox.setVisible(false);

				rowsPanel.setVisible(true);

				// Never lets the panel start above 10.
				if (NonCashPanel.baseHeight > 10) {

					NonCashPanel.baseHeight -= 10;

				}

				//Sets panel to prior position and color
				detailPanel.setLocation(0,NonCashPanel.baseHeight);
				detailPanel.setBackground(AppConfig.backgroundBeige);

				//Resets standard non-cash button set, moves buttons to non-cash entry screen set positions
				reviewButton.setVisible(false);
				printButton.setVisible(false);
				deleteButton.setVisible(true);
				finishButton.setVisible(false);
				addItemsButton.setVisible(true);
				newDonationButton.setVisible(true);

				reviewButton.setLocation(224,3);
				printButton.setLocation(390,3);
				deleteButton.setLocation(505,3);
				finishButton.setLocation(630,3);
				addItemsButton.setLocation(630,3);

				bottomPanel.repaint();

				scrollPane.repaint();
				contentPanel.repaint();
				((DPro) frame).mainPanel.repaint();

				if (addressField.isEditable()) {

					addressField.requestFocus();

				}

			}else if (ie.getItem().equals("Bulk Donation")) {

				deleteButton.setEnabled(true);

				enabled = false;

				category = 999;

				//Clears viewport
				scrollPane.getViewport().removeAll();

				//Removes detail panel information from prior selections
				if (bottomScrollPane != null) {

					detailPanel.remove(NonCashPanel.bottomScrollPane);
					detailPanel.remove(headerLabel);

					contentPanel.remove(detailPanel);

				}

				//Resets base height
				baseHeight = 10;

				//Clears viewport
				scrollPane.getViewport().removeAll();

				//Shows the non-cash detail item panel as filled in (a rebuild would drop the charity and date)

				listPanel.add(detailPanel);
				scrollPane.getViewport().add(listPanel);

				rowsPanel.setVisible(true);

				if (baseHeight > 10) {

					baseHeight -= 10;

				}

				//Sets panel to prior position and color
				detailPanel.setLocation(0,NonCashPanel.baseHeight);
				detailPanel.setBackground(AppConfig.backgroundBeige);

				//Resets standard non-cash button set, moves buttons to non-cash entry screen set positions
				reviewButton.setVisible(false);
				printButton.setVisible(true);
				deleteButton.setVisible(true);
				finishButton.setVisible(true);
				addItemsButton.setVisible(false);
				newDonationButton.setVisible(true);

				printButton.setLocation(390,3);
				deleteButton.setLocation(505,3);
				finishButton.setLocation(630,3);

				//Shows bulk labels and fields
				descriptionLabel.setVisible(true);
				valuationMethodLabel.setVisible(true);
				valueLabel.setVisible(true);
				descriptionField.setVisible(true);
				amountField.setVisible(true);
				valuationMethodBox.setVisible(true);

				//Removes prior panels and rebuilds the content panel
				if (childScrollPane != null) {

					detailPanel.remove(childScrollPane);

					detailPanel.remove(NonCashPanel.bulkPanel);

					contentPanel.removeAll();
					contentPanel.add(headerPanel);
					contentPanel.add(scrollPane);

					repaint();
				}

				bottomPanel.setBounds(0,135,detailPanel.getWidth(),25);

				scrollPane.repaint();
				contentPanel.repaint();
				((DPro) frame).mainPanel.repaint();

				if (addressField.isEditable()) {

					addressField.requestFocus();

				}else {

					descriptionField.requestFocus();

				}

			}

		}

		//Handles charity name combo selection
		if ( ((JComboBox)ie.getSource()).getName().equals("charityName"))
		{

			//Ignores the first entry
			if (cb.getSelectedIndex() == 0) {

				return;

			}else if (cb.getSelectedIndex() == organizationNames.size() - 1) {

				cb.setEditable(true);

				//Clears city and state fields, makes sure they do not contain other value
				addressField.setText("");
				milesField.setText("");

				//Enables city and state fields
				addressField.setEditable(true);
				milesField.setEditable(true);

			}else {
				cb.setEditable(false);

			}

		}

		bottomPanel.repaint();

		scrollPane.repaint();
		((DPro) frame).mainPanel.repaint();

	}

	//Totals the entered non-cash items for the current category
	public final double getGrandTotal() {

		double grandTotal = 0.00; 

		//Adds category tree items amount total per line
		if (NonCashPanel.category == 0 || NonCashPanel.category == 3) {

			//Processes and adds any new category items
			if (currentPath != null) {

				updateCategory(currentPath);

			}

			//Totals loaded category items
			if (categoryRows != null && categoryRows.size() > 0) {

				Iterator jj = categoryRows.keySet().iterator();

				while (jj.hasNext()) {

					Vector rowVector = (Vector)categoryRows.get(jj.next());

					if (rowVector != null) {

						//Processes rows for totalling
						for (int k = 0; k < rowVector.size(); k++ ) {

							//Parses row (item) Node
							Vector cVector = (Vector)rowVector.get(k);

							// Only rows with at least 7 columns carry a line amount at index 6.
							// Shorter rows add nothing.
							if (cVector.size() > 6) {

								grandTotal += Double.parseDouble((String) cVector.get(6));

							}

						}

					}

				}

			}

			//Adds clothing/household rows (quantity times value)
			if (rows != null) {

				Vector rowList = new Vector ();

				for (int j = 0; j < rows.size(); j++ ) {

					//Parses row (item) Node
					Vector cItem = (Vector)rows.get(j);

					double moneyAmount = 0.00;

					//Gets stripped value
					String uValue = ((String) cItem.get(3)).replaceAll("\\$", "")
					.replaceAll(",","");

					moneyAmount =  Double.parseDouble((String) cItem.get(1)) * Double.parseDouble(uValue);

					grandTotal += moneyAmount;

				}

			}			

		}

		//Adds stock items
		if (category == 1) {

			//Rebuilds stock items from current fields
			if (stockItems != null) {

				if (donationDescFields != null) { 

					stockItems = new Vector ();

					for (int x = 0; x < donationDescFields.length; x++) {

						// Rows keeping the description placeholder, or with an empty, "0.00" or
						// "$0.00" amount, are left out. Other zero spellings such as "0" are kept.
						if (donationDescFields[x].getText().equals("[Enter Description]") == false &&
								donationAmountFields[x].getText().trim().equals("") == false &&
								donationAmountFields[x].getText().trim().equals("0.00") == false &&
								donationAmountFields[x].getText().trim().equals("$0.00") == false) {

							//Parses row (item) Node
							Vector cItem = new Vector ();
							cItem.add(donationDescFields[x].getText());
							cItem.add(donationAmountFields[x].getText().replaceAll("\\$", "")
									.replaceAll(",",""));
							cItem.add(donationYesNoCombos[x].getSelectedItem());

							stockItems.add(cItem);

						}

					}

				}

				//Sums stock amounts
				for (int y = 0; y < stockItems.size(); y++ ) {

					Vector sItem = (Vector)stockItems.get(y);

					Double tempVal = Double.parseDouble(((String) sItem.get(1)).replaceAll("\\$", ""));

					grandTotal += tempVal; 

				}	

			}

		}

		//Adds art/Collectible items	
		if (category == 2) {

			//Rebuilds collectible items from current fields
			if (artItems != null) {

				if (valuationDescFields != null) { 

					artItems = new Vector ();

					for (int x = 0; x < valuationDescFields.length; x++) {

						if (valuationDescFields[x].getText().equals("[Enter Description]") == false &&
								quantityArtFields[x].getText().equals("") == false &&
								valuationAmountFields[x].getText().equals("") == false) {

							Vector cItem = new Vector ();
							cItem.add(valuationDescFields[x].getText());
							cItem.add(quantityArtFields[x].getText());
							cItem.add(valuationAmountFields[x].getText().replaceAll("\\$", "")
									.replaceAll(",",""));
							cItem.add(valuationMethodCombos[x].getSelectedItem());

							artItems.add(cItem);

						}

					}

				}

				//Sums quantity times value of each collectible
				for (int y = 0; y < artItems.size(); y++ ) {

					//Gets collectibles item Rows value	
					Vector sItem = (Vector)artItems.get(y);

					//Formats collectible field values
					String nxtStr = (String) sItem.get(1);

					String secondStr = ((String) sItem.get(2)).replaceAll("\\$", "");

					Double tempVal = Double.parseDouble(nxtStr) * Double.parseDouble(secondStr);

					grandTotal += tempVal; 

				}	

			}

		}

		if (category == 999) {

			//Sets grand total as representing amount only
			grandTotal = Double.parseDouble(amountField.getText().replaceAll(",","").replaceAll("\\$", ""));

		}

		//Flags totals over $500
		if (grandTotal > 500.00) {

			overLimit = true;

		}else {

			overLimit = false;

		}

		boundsSet = true;

		return grandTotal; 

	}

	//Resets the entry fields
	public final void resetFields() {

		//Sets category combo to first item
		donationTypeBox.setSelectedIndex(0); 

		//Resets amount label 
		amountDisplayLabel.setText("$0.00"); 

		//Resets date field for next entry
		dateField.setText("mm/dd/yyyy");

		//Resets description field
		descriptionField.setText("[Enter Description]");
		valuationMethodBox.setSelectedIndex(1);

		//Resets charity combo 
		charityBox.setSelectedIndex(0);

		//Clears city and state 
		milesField.setText("0.0");
		addressField.setText("[City & State or Web Address]");

		detailPanel.repaint();

	}

	//Validates the component that last had focus
	public static final boolean validateFocus() {

		// With no recorded focus event there is nothing to check, so validation passes.
		if (lastFocusEvent != null) {

			if ( ((JComponent)lastFocusEvent.getSource()).getInputVerifier() != null) {

				if (validateField( (JComponent)lastFocusEvent.getSource(),new Vector(),DPro.instance)){

					// The deeper checks run only when the panel is disabled. detailsShown selects
					// the cost basis checks over the item checks.
					if (NonCashPanel.enabled == false) {

						boolean validReturn = false;

						if (detailsShown == true) {

							validReturn = instance.validateCostBasis(false);

						}else {

							validReturn = instance.validateInput(false);

						}

						DPro.mainPanel.repaint();

						return validReturn;

					}

				}else {

					return false;

				}

			}else {

				// Without an input verifier, the deeper checks also need the duplicate check to be
				// disabled.
				if (NonCashPanel.enabled == false && checkEnabled == false) {

					boolean validReturn = false;

					if (detailsShown == true) {

						validReturn = instance.validateCostBasis(false);

					}else {

						validReturn = instance.validateInput(false);

					}

					DPro.mainPanel.repaint();

					return validReturn;

				}

			}

		}

		return true;


	}

	//Checks whether this charity, date and category combination already exists
	public final boolean isDuplicateDonation() {

		if (checkEnabled == false) {

			return false;

		}

		//Checks for duplicate charity and date combo combinations found, true = exists already, false = does not exist already
		Vector combinedVector = readNonCashNodes();

		if (combinedVector != null) {

			for (int ee = 0; ee < combinedVector.size(); ee++) {

				//Gets category map Node
				LinkedHashMap charityMap = (LinkedHashMap)combinedVector.get(ee);

				//Gets category Rows
				if (charityMap != null) {

					//Gets keyset to retrieve child Nodes
					Set areaObjects = charityMap.keySet();
					Iterator ii = areaObjects.iterator();

					while (ii.hasNext()) {

						//Gets Node elementName
						String nName = (String)ii.next();

						//Compares with the escaped selected charity name
						if (nName.equals(DProUtility.escapeXml((String)charityBox.getSelectedItem()))) {

							//Gets charity node row values
							Set itemRows = ((LinkedHashMap)charityMap.get(nName)).keySet();

							for (Iterator j = itemRows.iterator(); j.hasNext();) {

								Vector cItem = (Vector)j.next();

								for (int k = 0; k < cItem.size(); k ++ ) {

									Vector rItem = (Vector)cItem.elementAt(k);

									String contribDate = DateUtility.toMonthDayYearFormat(fieldValue("contribDate",rItem));
									String lineAmount = fieldValue("evtCat",rItem);

									// Overwritten for every row scanned. On a match it holds the
									// matching row's value.
									zxValue = fieldValue("ZX",rItem);

									String cat = "";

									// Any other category leaves cat empty, which matches only rows
									// with an empty evtCat.
									switch (category) {

									case 0:

										cat = "Clothing/Household Items";
										break;

									case 1:

										cat = "Stock/Bonds/MutualFunds";
										break;

									case 2:

										cat = "Art/Collectibles";
										break;

									case 3:

										// Categories 0 and 3 share one label, so they count as
										// duplicates of each other.
										cat = "Clothing/Household Items";
										break;

									case 999:

										cat = "Bulk Donation";
										break;

									}

									//Compares charity and contribution dates report
									if (contribDate.equals(dateField.getText()) && lineAmount.equals(cat)) {

										// allowDuplicate suppresses only the popup and the date
										// reset. A match still returns true.
										if (allowDuplicate == false) {

											new TitledMessageDialog(DPro.instance,true,"Error Message"
													,"<html><body>This combination of charity name <br>and donation date already exists.<br> Please select another date." +
													"</body></html>",1);

											dateField.setText("");
											dateField.requestFocusInWindow();

										}

										return true;

									}

								}

							}

						}

					}

				}

			}

		}

		return false; 
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public final void keyPressed(KeyEvent ke) {}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public final void keyReleased(KeyEvent ke) {}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public final void keyTyped(KeyEvent ke)
	{

		//Removes key event for non numeric characters that are not backspace in quantity fields	
		if (((JTextField)ke.getSource()).getName().equals("quantity") ||
				((JTextField)ke.getSource()).getName().equals("LNquantity") ||
				((JTextField)ke.getSource()).getName().equals("AWquantity") ||
				((JTextField)ke.getSource()).getName().equals("MWquantity") ||
				((JTextField)ke.getSource()).getName().equals("HWquantity")){

			char kChar = ke.getKeyChar(); 

			// Typed characters are inserted on KEY_TYPED, so consuming the event here keeps
			// non-digits out of the five quantity fields. Backspace still passes.
			if (Character.isDigit(kChar) == false && kChar != KeyEvent.VK_BACK_SPACE) {

				ke.consume();

				return;	

			}

		}

	}

/* (non-Javadoc)
 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
 */
public final void mouseEntered(MouseEvent evt) {

	// Only buttons switch to the hand cursor. mouseExited restores the default cursor.
	if (evt.getSource() instanceof JButton) {

		((JButton)evt.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

	}

}

/* (non-Javadoc)
 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
 */
public final void mouseExited(MouseEvent evt) {

	if (evt.getSource() instanceof JButton) {

		((JButton)evt.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	}

}

/* (non-Javadoc)
 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
 */
public final void mouseClicked(MouseEvent evt) {}

/* (non-Javadoc)
 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
 */
public final void mousePressed(MouseEvent evt) {}

/* (non-Javadoc)
 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
 */
public final void mouseReleased(MouseEvent evt) {}


	/**
	 * Panel for entering non-cash donations. Much of its state is static, so categoryIndex, action,
	 * leafKey and the flags below are shared by every instance, and validateInput reads them as they
	 * were last set.
	 */

    private JLabel fairMarketValueLabel;
    private JLabel quantityLabel;
    
    private Vector donationItems;
    private int editCount=0;

    private String confirmAnswer="";
    
    /**
     * Key used for the summary update after a commit. Cleared at the end of each committing pass.
     */
    public static String leafKey="";
    
    private JTextField[] descriptions0;

    private JButton[] actionButtons;

    /**
     * Set when validateInput finds the form untouched, in which case it returns true without
     * further checks.
     */
    private static boolean allBlank=false;
    private static boolean hasEntries=false;

    /*---------------------------------------------------------------------------*/

    // Validates the panel's entries; error dialogs are shown only when dialogAlso is set.
    public final boolean validateInput(boolean dialogAlso) {

            // Cleared first so a blank result from an earlier call does not carry into this one.
            allBlank = false;
            int complete = 0;

            // The selected item is cast to String, so the charity combo must hold Strings and have
            // a selection. Names of 38 or more characters get the same message as a missing name.
            if (((String)charityBox.getSelectedItem()).length() >= 38) {
                if (dialogAlso) {
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                          "<html><body>Please enter the name of the charity.</body></html>", 1);
                    charityBox.requestFocusInWindow();
                }
                return false;
            }

            // "[Enter New]" is the combo's prompt entry and counts as no charity.
            if (charityBox.getSelectedItem().equals("[Enter New]")) {
                if (dialogAlso) {
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                          "<html><body>Please enter the name of the charity.</body></html>", 1);
                    charityBox.requestFocusInWindow();
                }
                return false;
            }

            if (((String)charityBox.getSelectedItem()).trim().equals("")) {
                if (dialogAlso) {
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                          "<html><body>Please enter the name of the charity.</body></html>", 1);
                    charityBox.requestFocusInWindow();
                }
                return false;
            }

            // Index 1 uses the single amount and description form. Every other type is checked
            // through the category rows below.
            if (donationTypeBox.getSelectedIndex() == 1) {

                // All four fields still hold their prompt text, so the user never touched the
                // form. This counts as a valid blank form, not an error. The charity checks above
                // let "-Select Charity-" through because it is short and not empty.
                if (charityBox.getSelectedItem().equals("-Select Charity-") &&
                    amountField.getText().equals("$0.00") &&
                    descriptionField.getText().equals("[Enter Description]") &&
                    dateField.getText().equals("mm/dd/yyyy")) {
                    allBlank = true;
                    return true;
                }

                String amount = amountField.getText().trim();

                // Strips the currency formatting before the numeric checks, e.g. "$1,234.50"
                // becomes "1234.50". The "$" is escaped because replaceAll takes a regular
                // expression, where "$" is an anchor.
                amount = amount.replaceAll("\\$", "");
                amount = amount.replaceAll(",", "");

                if (amount.length() == 0) {
                    if (dialogAlso) {
                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                "<html><body>Please enter some amount in the Value field.</body></html>", 2);
                        amountField.requestFocusInWindow();
                    }
                    return false;
                }

                if (!DProUtility.isNumeric(amount)) {
                    if (dialogAlso) {
                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                "<html><body>There are some incorrect characters in the " +
                            		   "<br>Donation Value field.  <br>Use only numbers in this field." +
                            		   "</body></html>", 2);
                        amountField.requestFocusInWindow();
                    }
                    return false;
                }

                // Zero in any form, e.g. "0" or "0.00", is rejected the same way as an empty
                // amount.
                if (Double.parseDouble(amount) == 0) {
                    if (dialogAlso) {
                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                              "<html><body>Please enter some amount in the Value field.</body></html>", 2);
                        amountField.requestFocusInWindow();
                    }
                    return false;
                }

                // More than one decimal point, e.g. "1.2.3", is rejected.
                int period = 0;
                for (int i = 0; i < amount.length(); i++) {
                    if (amount.charAt(i) == '.') {
                        period = period + 1;
                        if (period > 1) {
                            String msg =
                                "<html><body>There are some incorrect characters in the " +
                        		   "<br>Donation Value field.  <br>Use only numbers in this field."+
                        		   "</body></html>";
                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                  msg, 2);
                            return false;
                        }
                    }
                }

                // A result of 6 is what this method treats as an amount over the $10 million
                // limit.
                if (DateUtility.checkBelowTenMillion(amount) == 6) {
                    if (dialogAlso) {
                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                               "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", 1);
                        amountField.requestFocusInWindow();
                    }
                    return false;
                }              

                // The field is rewritten only after every numeric check has passed. Later calls
                // strip "$" and "," again, so validating an already formatted value gives the same
                // result.
                amountField.setText(DProUtility.formatCurrency(amount));

                // An empty description or the prompt text both count as missing. The amount is
                // checked first, so an amount error takes precedence.
                if (descriptionField.getText().trim().length() == 0 ||
                    descriptionField.getText().equals("[Enter Description]")) {
                    if (dialogAlso) {
                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                "<html><body>Please enter a description.</body></html>", 1);
                        descriptionField.requestFocusInWindow();
                    }
                    return false;
                }

            } else {

                // Row checks depend on the category set elsewhere. The value 999, meaning no
                // category, falls to default, and no row is checked.
                switch (category) {
                    case 0:

                        if (categoryRows != null && categoryRows.size() > 0) {
                        }

                        if (descriptions0 != null) {
                        }

                        break;

                    case 1:

                        // Category 1 rows pair a description with a value. Every row except the
                        // last must have a description. The last row is the open entry row and may
                        // stay blank. It needs a description only when its value is something
                        // other than "", "0.00" or "$0.00".
                        if (donationDescFields != null) {

                            for (int validate1 = 0; validate1 < donationDescFields.length; validate1++) {

                                if (donationDescFields[validate1] != null) {


                                    if (donationDescFields[validate1].getText().trim().length() == 0
                                            && validate1 != donationDescFields.length - 1) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter a description.</body></html>", 1);
                                            donationDescFields[validate1].requestFocusInWindow();
                                        }
                                        return false;
                                    } else if (validate1 == donationDescFields.length - 1 && (donationDescFields[validate1].getText().trim().length() == 0
                                            || donationDescFields[validate1].getText().trim().equals("[Enter Description]"))
                                            && !donationAmountFields[validate1].getText().equals("")
                                            && !donationAmountFields[validate1].getText().equals("0.00")
                                            && !donationAmountFields[validate1].getText().equals("$0.00")) {

                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter a description.</body></html>", 1);
                                            donationDescFields[validate1].requestFocusInWindow();
                                        }
                                        return false;
                                    }
                                }
                            }

                            // descriptions1 is read with the same index, so the two arrays must
                            // have the same length and refer to the same rows.
                            for (int validate2 = 0; validate2 < donationAmountFields.length; validate2++) {

                            if (donationAmountFields[validate2] != null) {

                                String fMV = "";

                                fMV = donationAmountFields[validate2].getText().trim();

                                fMV = fMV.replaceAll("\\$","");
                                fMV = fMV.replaceAll(",","");

                                // A row with a real description must have a non-zero value.
                                if ((fMV.length() == 0 || fMV.equals("0.00"))
                                        && !donationDescFields[validate2].getText().trim().equals("[Enter Description]")
                                        && !donationDescFields[validate2].getText().trim().equals("")) {
                                    if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                "Please enter Merchandized Fair Market Value.", 1);
                                        donationAmountFields[validate2].requestFocusInWindow();
                                    }
                                    return false;
                                }

                                if (fMV.length() > 0) {

                                    if (!DProUtility.isNumeric(fMV)) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "<html><body>There are some incorrect characters in the "+
                                                    		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                                    		"</body></html>",2);
                                            donationAmountFields[validate2].requestFocusInWindow();
                                        }
                                        return false;
                                    }

                                    // Zero is accepted only while the row's description is still
                                    // the prompt text.
                                    if (Double.parseDouble(fMV) == 0 && !donationDescFields[validate2].getText().equals("[Enter Description]")) {
                                        if (dialogAlso) {
                                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "Please enter Merchandized Fair Market Value.", 1);
                                            donationAmountFields[validate2].requestFocusInWindow();
                                        }
                                        return false;
                                    }
                                    int period = 0;
                                    for (int i = 0; i < fMV.length(); i++) {
                                        if (fMV.charAt(i) == '.') {
                                            period++;
                                            if (period > 1 && dialogAlso) {
                                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "<html><body>There are some incorrect characters in the "+
                                                    		"<br>Donation Value field.  <br>Use only numbers in this field.</body></html>",
                                                    2);
                                                return false;
                                            }
                                        }
                                    }

                                    if (DateUtility.checkBelowTenMillion(fMV) == 6) {
                                        if (dialogAlso) {
                                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", 1);
                                            donationAmountFields[validate2].requestFocusInWindow();
                                        }
                                        return false;
                                    }

                                    donationAmountFields[validate2].setText(DProUtility.formatCurrency(fMV));
                                } else if (validate2 < donationDescFields.length - 1 && dialogAlso) {
                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                            "Please enter Merchandized Fair Market Value.", 1);
                                    donationAmountFields[validate2].requestFocusInWindow();
                                }
                            }
                        }
                        }
                        break;

                    case 2:

                        // Category 2 rows add a quantity. As in category 1, only the last row may
                        // stay blank. It needs a description once it has a quantity or a value.
                        if (valuationDescFields != null) {
                            for (int x = 0; x < valuationDescFields.length; x++) {
                                if (valuationDescFields[x] != null) {


                                    if (valuationDescFields[x].getText().trim().length() == 0 && x != valuationDescFields.length - 1) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter a description.</body></html>", 1);
                                            valuationDescFields[x].requestFocusInWindow();
                                        }
                                        return false;
                                    } else if (x == valuationDescFields.length - 1 && (valuationDescFields[x].getText().trim().length() == 0 ||
                                                                                 valuationDescFields[x].getText().trim().equals("[Enter Description]"))
                                               && (quantityArtFields[x].getText().trim().length() > 0 || valuationAmountFields[x].getText().trim().length() > 0)) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter a description.</body></html>", 1);
                                            valuationDescFields[x].requestFocusInWindow();
                                        }
                                        return false;
                                    }
                                }
                            }
                            // Quantity is required on every row except the last. The last row
                            // needs one only if it has a real description or a value. The last
                            // index is taken from descriptions2, so the arrays must match in
                            // length.
                            for (int x = 0; x < quantityArtFields.length; x++) {
                                if (quantityArtFields[x] != null) {
                                    if (quantityArtFields[x].getText().length() == 0 && x != valuationDescFields.length - 1) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter the quantity of your donation.</body></html>", 1);
                                            quantityArtFields[x].requestFocusInWindow();
                                        }

                                        return false;
                                    } else if (x == valuationDescFields.length - 1 && ((valuationDescFields[x].getText().length() > 0
                                            && !valuationDescFields[x].getText().equals("[Enter Description]"))
                                            || valuationAmountFields[x].getText().trim().length() > 0)
                                            && (quantityArtFields[x].getText().trim().length() == 0)) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter the quantity of your donation.</body></html>", 1);
                                            quantityArtFields[x].requestFocusInWindow();
                                        }
                                        return false;
                                    }
                                }
                            }

                            for (int x = 0; x < valuationAmountFields.length; x++) {
                                if (valuationAmountFields[x] != null) {

                                    String fMV = valuationAmountFields[x].getText().trim();
                                    fMV = fMV.replaceAll("\\$", "");
                                    fMV = fMV.replaceAll(",", "");

                                    // A value is required once the row has a real description or a
                                    // quantity.
                                    if (fMV.length() == 0 && ((valuationDescFields[x].getText().trim().length() > 0
                                            && !valuationDescFields[x].getText().trim().equals("[Enter Description]"))
                                            || quantityArtFields[x].getText().trim().length() > 0) && (valuationAmountFields[x].getText().trim().length() == 0)) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "Please enter Merchandized Fair Market Value.", 1);
                                            valuationAmountFields[x].requestFocusInWindow();
                                        }
                                        return false;
                                    } else if (valuationAmountFields[x].getText().trim().length() > 0) {
                                        if (!DProUtility.isNumeric(fMV)) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>There are some incorrect characters in the "+
                                                        		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                                        		"</body></html>",2);
                                                valuationAmountFields[x].requestFocusInWindow();
                                            }
                                            return false;
                                        }

                                        if (fMV.length() == 0) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "Please enter Merchandized Fair Market Value.", 1);
                                                valuationAmountFields[x].requestFocusInWindow();
                                            }
                                            return false;
                                        } else if (Double.parseDouble(fMV) == 0 && !valuationDescFields[x].getText().equals("[Enter Description]")) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "Please enter Merchandized Fair Market Value.", 1);
                                                valuationAmountFields[x].requestFocusInWindow();
                                            }
                                            return false;
                                        }

                                        int period = 0;
                                        for (int i = 0; i < fMV.length(); i++) {
                                            if (fMV.charAt(i) == '.') {
                                                period = period + 1;
                                                if (period > 1 && dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>There are some incorrect characters in the "+
                                                        		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                                        		"</body></html>",2);
                                                    return false;
                                                }
                                            }
                                        }

                                        if (DateUtility.checkBelowTenMillion(fMV) == 6) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", 1);
                                                valuationAmountFields[x].requestFocusInWindow();
                                            }
                                            return false;
                                        }

                                        valuationAmountFields[x].setText(DProUtility.formatCurrency(fMV));
                                    }
                                }
                            }
                        }
                        break;

                    case 3:

                        // Category 3 has no special last row. Every row with a quantity or a value
                        // needs a real description.
                        if (descriptionFields != null) {

                            for (int validate3 = 0; validate3 < descriptionFields.length; validate3++) {
                                if (descriptionFields[validate3] != null) {
                                    if ((descriptionFields[validate3].getText().trim().length() == 0 || descriptionFields[validate3].getText().trim().equals("[Enter Description]"))
                                            && (quantityFields[validate3].getText().trim().length() > 0 || amountFields[validate3].getText().trim().length() > 0)) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter a description.</body></html>", 1);
                                            descriptionFields[validate3].requestFocusInWindow();
                                        }
                                        return false;
                                    }
                                }
                            }

                            // Quantity is required on any row that has a real description or a
                            // value.
                            for (int validate4 = 0; validate4 < quantityFields.length; validate4++) {
                                if (quantityFields[validate4] != null && quantityFields[validate4].getText().trim().length() == 0 &&
                                    ((descriptionFields[validate4].getText().trim().length() > 0 &&
                                    !descriptionFields[validate4].getText().trim().equals("[Enter Description]"))
                                    || amountFields[validate4].getText().trim().length() > 0)) {
                                    if (dialogAlso) {
                                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                "<html><body>Please enter the quantity of your donation.</body></html>", 1);
                                        quantityFields[validate4].requestFocusInWindow();
                                    }
                                    return false;
                                }
                            }

                            // Any row whose description is not exactly the prompt text, including
                            // one left empty, must have a non-zero numeric value.
                            for (int validate5 = 0; validate5 < amountFields.length; validate5++) {

                                String s = "";
                                if (descriptionFields[validate5] != null) {

                                    s = amountFields[validate5].getText().trim();

                                    s = s.replaceAll("\\$", "");
                                    s = s.replaceAll(",", "");

                                    if (descriptionFields[validate5] != null && !descriptionFields[validate5].getText().trim().equals("[Enter Description]")) {
                                        if (s.length() == 0) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "Please enter Merchandized Fair Market Value.", 1);
                                                amountFields[validate5].requestFocusInWindow();
                                            }
                                            return false;
                                        }
                                        if (!DProUtility.isNumeric(s)) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>There are some incorrect characters in the "+
                                                        		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                                        		"</body></html>",2);
                                                amountFields[validate5].requestFocusInWindow();
                                            }
                                            return false;
                                        }

                                        if (Double.parseDouble(s) == 0) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "Please enter Merchandized Fair Market Value.", 1);
                                                    amountFields[validate5].requestFocusInWindow();
                                            }
                                            return false;
                                        }

                                        int period = 0;
                                        for (int i = 0; i < s.length(); i++) {
                                            if (s.charAt(i) == '.') {
                                                period = period + 1;
                                                if (period > 1 && dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>There are some incorrect characters in the "+
                                                        		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                                        		"</body></html>",2);
                                                    return false;
                                                }
                                            }
                                        }

                                        if (DateUtility.checkBelowTenMillion(s) == 6) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", 1);
                                                amountFields[validate5].requestFocusInWindow();
                                            }
                                            return false;
                                        }
                                    }
                                    // Runs for every row with a description field, including
                                    // prompt-text rows that skipped the checks above.
                                    amountFields[validate5].setText(DProUtility.formatCurrency(s));
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }

                // After the row checks, the whole form counts as blank when no charity is chosen,
                // no tree path is selected and the date still shows its prompt. Blank is accepted
                // as valid.
                if ((charityBox == null || charityBox.getSelectedItem().equals("-Select Charity-")) &&
                    (categoryTree == null || categoryTree.getSelectionPath() == null) &&
                    dateField.getText().equals("mm/dd/yyyy")) {
                    allBlank = true;
                    return true;
                }

                // "At least one entry" is required only when all these flags agree and dialogs are
                // on.
                if (!allBlank && !valueEntered && !enabled && dialogAlso && checkEnabled) { // valueEntered: set by validateField
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                            "Please make at least one donation entry.", 2);
                    categoryTree.requestFocusInWindow();
                    return false;
                }
            }

            // Reached by both form types. For type 1, an untouched form has already returned true
            // above.
            if (charityBox.getSelectedItem().equals("-Select Charity-")) {
                if (dialogAlso) {
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                            "<html><body>Please enter the name of the charity.</body></html>", 1);
                    charityBox.requestFocusInWindow();
                }
                return false;
            }

            // An empty date goes to the final else and is rejected with the format message. The
            // prompt "mm/dd/yyyy" is not empty, so it is passed on to the date check.
            String contributionDate = dateField.getText().trim();
            if (contributionDate.length() > 0) {

                // An empty result means the date could not be read. "Invalid Date Range" means the
                // date falls outside the accepted years. Any other result lets validation
                // continue.
                String dateMessage = DProUtility.validateTaxYearDate(contributionDate);
                if (dateMessage.length() == 0) {
                    if (dialogAlso) {
                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                "<html><body>Please enter the date in mm/dd/yyyy format,<br> or click the calendar icon to select a date.</body></html>", 1);
                        dateField.requestFocusInWindow();
                    }
                    return false;
                }
                if (dateMessage.equals("Invalid Date Range")) {
                    if (dialogAlso) {
                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                "<html><body>The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>", 1);
                        dateField.requestFocusInWindow();
                    }
                    return false;
                }
                // If checkEntries reports something before the panel has been saved once,
                // validation fails with dialogs on, without a dialog of its own here. A silent
                // call goes on.
                boolean messages = isDuplicateDonation();

                if (messages && !initialized) {
                    if (dialogAlso) {
                        return false;
                    }
                }

                // Miles are checked only when entered. The value "0.0" and the "[Round..." hint
                // text count as not entered.
                if (milesField.getText().trim().length() > 0 && !milesField.getText().equals("0.0") &&
                    !milesField.getText().startsWith("[Round")) {

                    if (!DProUtility.isNumeric(milesField.getText())) {
                        if (dialogAlso) {
                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                    "<html><body><center>Please enter numeric value for miles.</center></body></html>", 1);
                            milesField.requestFocusInWindow();
                        }
                        return false;
                    }

                    int period = 0;
                    for (int i = 0; i < milesField.getText().length(); i++) {
                        if (milesField.getText().charAt(i) == '.') {
                            period = period + 1;
                            if (period > 1 && dialogAlso) {
                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                    "<html><body>There are some incorrect characters in the "+
                                    		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                    		"</body></html>",2);
                                return false;
                            }
                        }
                    }

                    // A result of 10 is what this method treats as exceeding the 10,000 mile
                    // limit.
                    if (DateUtility.checkNumberRange(milesField.getText()) == 10) {
                        if (dialogAlso) {
                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                    "<html><body>The number of miles you entered is too great.<br>Enter a number in the Miles field that <br>is less than 10,000.</body></html>", 2);
                            milesField.requestFocusInWindow();
                        }
                        return false;
                    }

                    // The mileage prompt appears only for "Finished" or "Save", with dialogs on,
                    // before the first save, when not busy and when mileage is not already
                    // handled.
                    if (!busy && dialogAlso && !initialized && !attributeExists()
                            && (action.equals("Finished") || action.equals("Save"))) {

                        String message = "";

                        // If a mileage entry already exists for this charity and date, the user
                        // confirms a second one. Otherwise they are told the mileage will be added
                        // to Expenses and Mileage.
                        if (checkEnabled && hasOpeContribution((String)charityBox.getSelectedItem(), dateField.getText())) {

                            message = "<html><body>One entry already exists for the travel mileage <br>for selected charity for the selected date, <br>do you want to make another entry <br>in Expenses and Mileages?</body></html>";

                            confirmAnswer = new ConfirmDialog2(DPro.instance, true, "Confirmation",
								                                   message, 2).getAnswer();
                        } else {
                            if (checkEnabled) {
                                message = "<html><body>DeductionPro will enter this mileage as a <br>deduction on the Expenses & Mileage screen.<br><br>If this donation is related to Hurricane Katrina,<br> select the Katrina Miles check box on the Expenses & Mileage screen to claim<br> a higher mileage rate.</body></html>";
                                InfoDialog info = new InfoDialog(DPro.instance, true, "Info",
                        				message, 3);
                                confirmAnswer = info.getAnswer();
                                
                                // When the info dialog's check box is ticked, its answer is passed
                                // to setTestState.
                                if (info.isDontShowAgain()) {
                                    addToOPE(info.getAnswer());
                                }
                            }
                        }
                    }
                }
                allBlank = false;

                // Commit runs for a silent call or for "Save". A "Finished" with dialogs on
                // returns true here without committing.
                if (!dialogAlso || action.equals("Save")) {
                    double summer = 0;
                    double summedAmounts = instance.getGrandTotal();
                    confirmAnswer = "Yes";
                    // With checkEnabled off, a zero donation total fails. Only "Save" shows a
                    // dialog for it. Otherwise the summary is updated under lastKey.
                    if (!checkEnabled) {
                        if (summedAmounts == 0) {

                            if (action.equals("Save")) {
                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                      "Please make at least one donation entry.", 2);
                            }
                            return false;
                        }
                        
                        instance.removeEntry("NonCash", lastChild);
                    }

                    if (!allBlank) {
                        // A zero total fails without a dialog.
                        if (summedAmounts == 0) {
                            return false;
                        }

                        // The summary is updated under leafKey only when checkEntries reported
                        // something and checkEnabled is on.
                        if (messages && checkEnabled) {
                            instance.removeEntry("NonCash", leafKey);
                        }

                        instance.addNonCashDonation();
                    }

                    // "Save" keeps the panel's data and marks it initialized, which skips the
                    // mileage prompt and the checkEntries gate on later calls. Any other action
                    // drops the collected rows and panels, clears lastKey and resets categoryIndex
                    // to 999, meaning no category.
                    if (action.equals("Save")) {
                        initialized = true;
                    } else {
                        artItems = null;
                        selectedRows = null;
                        rows = null;
                        stockItems = null;
                        categoryRows = null;
                        contributionMap = null;
                        resultPanel = null;
                        summaryPanel = null;
                        selectedPath = null;
                        currentPath = null;
                        lastChild = "";
                        category = 999;
                        itemRows = null;
                        entry = null;
                    }

                    // Cleared so the next pass starts without a leaf key and is not treated as
                    // busy.
                    leafKey = "";
                    busy = false;
                    complete = 0;
                }
                return true;
            } else {
                if (dialogAlso) {
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                            "<html><body>Please enter the date in mm/dd/yyyy format,<br> or click the calendar icon to select a date.</body></html>", 1);
                    dateField.requestFocusInWindow();
                }
                return false;
            }
    }


	/**
	 * This is the panel for non-cash donations. It switches between entry mode (enabled), item entry,
	 * review and summary views by swapping children of the static contentPanel.
	 */

	private JButton printButton;
	private JButton finishButton;
	private JButton addItemsButton;
	private JButton reviewButton;
    private int length = 0;
	private JPanel verticalPanel;
	private static String editState = "";
	public static String leafId = "";
	
	private static boolean itemsLoaded = false;
	private static boolean detailsSaved = false;
	private static boolean resetPending = false;
	static boolean editing = false;
	private boolean pending = false;

	
	
	/**
	 * Only the first UsrAcc element is inspected. With no document, no UsrAcc element, or any
	 * other exception, the result is false; exceptions are logged at info level.
	 */
	public final boolean attributeExists() {
		
		 /* Checks whether the UsrAcc node carries an addToOPE attribute.
         */         
        try {
        	if (DPro.currentDocument.document == null) {
      		  return false;
      	  }
      	NamedNodeMap nodeMap = DPro.currentDocument.document.getElementsByTagName("UsrAcc").item(0).getAttributes();
      		for (int i = 0; i <nodeMap.getLength(); i++) {
      			Attr attribute = (Attr) nodeMap.item(i);
      			String name = attribute.getNodeName();
      			if (name.equals("addToOPE"))
      				return(true);
      		} 

          return(false);
  
        } catch (Exception e) {
          logger.info("NonCashPanel :: attributeExists()"+e);
          return(false);
        }
		
	}

	/**
	 * This sets addToOPE on the first UsrAcc element and returns true on success. It returns false
	 * when no document is loaded, when the node is not an element, or when an exception is caught.
	 * A missing UsrAcc element ends up in the catch as well.
	 */
	public final boolean addToOPE(String value) {
	 
		String testValue = value;
	       /*Add an attribute to the Node.  However, if the attribute already exists
		 * replace its value with value.
		 */
	
	    try {	
	    	if (DPro.currentDocument.document == null) { 
	    		  return false;
	    	  }
	    	
	    	Node usrAcc = DPro.currentDocument.document.getElementsByTagName("UsrAcc").item(0);
	    	
	    	if (attributeExists()) {
	            int i   = 1;
	         
	            // The attribute is already there, so only its value is replaced.
	            DProUtility.setElementAttribute(usrAcc,"addToOPE",value);

	    	} else {

	    		// If the Node associated with the current Object is not an Element, return.
	            if (usrAcc.getNodeType() != Node.ELEMENT_NODE)
	                return(false);

	            Element currentElement = (Element)usrAcc;
	            // The attribute node is attached empty first, and its value is then set by name.
	            currentElement.setAttributeNode(DPro.currentDocument.document.createAttribute("addToOPE"));
	            currentElement.setAttribute("addToOPE",value);
                
	        }

	        return(true);

	    } catch (Exception e) {
	        logger.info("NoncashPanel :: addToOPE() - "+e);
	        return(false);
	    }
	
	}
	
	/**
	 * This resets the row and selection state and the static mode flags to entry defaults:
	 * category 999, enabled true, and lastChild empty. Because those fields are static, the reset
	 * affects every instance. The notes field is cleared only when the radio buttons have been
	 * built.
	 */
	public final void clearData() {
		
		artItems = null;
		selectedRows = null;
		rows = null;
		stockItems = null;
		categoryRows = null; 	
		contributionMap = null;
		resultPanel = null;
		summaryPanel = null;
		if (oldDatesButton != null) {
			oldDatesButton.setSelected(true);
			costBasisField.setText("");
		}
		
		currentPath = null;
		selectedPath = null;
		checkEnabled = true;
		this.lastChild = "";
		this.enabled = true;
		this.category = 999;
		if (itemRows != null)
			itemRows = null;
		entry = null;
		this.organizationNames = null;
		this.cityNames = null;
		this.amounts = null;
		
	}
	
	/**
	 * The event is dispatched by its source. Each component matches at most one block. After any
	 * block except the info button, bottomPanel and the main panel are repainted.
	 */
	public final void actionPerformed(ActionEvent e) {

		if (e.getSource() == addItemsButton) {
			
		    this.action = "AddItems";
		    this.deleteButton.setEnabled(true);
			
			// Coming from entry mode, the category starts at 0 and the earlier row state is
			// dropped. Coming back from review, enabled is already false, so the rows entered so
			// far are kept.
			if (this.enabled) {
				
				this.checkEnabled = true;
				this.category = 0;
				this.enabled = false;
				
				this.categoryRows = null;
				this.selectedRows = null;
				this.currentPath = null;
				this.rows = null; 
				
			}
			
			contentPanel.remove(scrollPane);
			
			// A non-null bottomScrollPane means a review list was built earlier. Its scroll pane
			// and header label are taken off the detail panel before that panel is shown again, so
			// the old review list does not stay under the new item list.
			if (bottomScrollPane != null) { // need to clear old one
				detailPanel.remove(bottomScrollPane);
				detailPanel.remove(headerLabel);   // Get rid of header label, since scroll pane is removed
				contentPanel.remove(detailPanel);
			}
			
			baseHeight = 52;
			
			// Add a new detail panel
			if (detailPanel != null) {
				// The detail panel is inset 27 px left and 76 px from the top. For example, an
				// 800x600 content panel gives a 755x510 detail panel.
				detailPanel.setBounds(27,76,contentPanel.getWidth()-45,contentPanel.getHeight()-90);
				contentPanel.add(detailPanel);
			} else {
				// The setBounds call below relies on buildDetailPanel having assigned the static
				// detailPanel.
				contentPanel.add(buildEntryPanel(0,"",true));
				detailPanel.setBounds(27,76,contentPanel.getWidth()-45,contentPanel.getHeight()-90);
			}
			
			// Add the child panel
			bulkPanel = new JPanel();
			bulkPanel.setBorder(null);
			bulkPanel.setLayout(null);
			// The item list starts 100 px down with a height of content height minus 230. A 600 px
			// content panel gives 370 px.
			bulkPanel.setBounds(0,100,detailPanel.getWidth(),contentPanel.getHeight()-230);
			// A scroll panel is contained currently inside the child panel
			bulkPanel.add(buildTreePanel(0));
			childScrollPane.setBounds(0,0,bulkPanel.getWidth(),bulkPanel.getHeight());
			childScrollPane.setOpaque(false);
			
			// The button bar sits 30 px above the bottom of the detail panel. A 510 px detail
			// panel puts it at y 480.
			bottomPanel.setLocation(5,detailPanel.getHeight()-30);
			bottomPanel.setBackground(AppConfig.backgroundBeige);
			
			detailPanel.add(bulkPanel);
			
			reviewButton.setVisible(true);
			printButton.setVisible(true);
			deleteButton.setVisible(true);
			finishButton.setVisible(true);
			backButton.setVisible(false);
			addItemsButton.setVisible(false);
			newDonationButton.setVisible(false);
			
			// These have to be repositioned after the Review Entry button has been pushed
			reviewButton.setLocation(224,3);
			printButton.setLocation(390,3);
			deleteButton.setLocation(505,3);
			finishButton.setLocation(630,3);		
			addItemsButton.setLocation(630,3);		
			backButton.setLocation(12,3);
			
			detailPanel.setVisible(true);
			detailPanel.repaint();
			
			contentPanel.repaint();
			repaint();
			
			charityBox.requestFocusInWindow();
						
		}
		
		if (e.getSource() == finishButton) {
			
			this.action = "Finished";
			
			// A pending entry skips validation. Otherwise Finish does nothing until
			// validateEntries passes.
			if ( (!pending) && (validateInput(true)) ) {
 
				double total = 0;
            	// The total is computed until the over-$500 summary has been shown (showSummary
            	// sets itemsLoaded); after it, Finish saves.
            	if (!this.itemsLoaded) {
            		total = getGrandTotal();
            	}
				
				// While viewing, Finish only puts the summary or the selected panel back and saves
				// nothing.
				if ( overLimit ) {					

					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					
					contentPanel.remove(detailPanel);
					
					scrollPane.getViewport().removeAll();
					
					if (resultPanel == null) {
						scrollPane.getViewport().add(buildNoncashPanel(total));
					} else {
						scrollPane.getViewport().add(resultPanel);
						scrollPane.setViewportBorder(null);
						detailsShown = true;
					}
					
					contentPanel.add(scrollPane);
					
					reviewButton.setVisible(false);
					printButton.setVisible(false);
					deleteButton.setVisible(false);
					finishButton.setVisible(false);
					backButton.setVisible(false);
					addItemsButton.setVisible(false);
					addItemsButton.setLocation(630,3);	
					
					descriptionLabel.setVisible(false);
					valuationMethodLabel.setVisible(false);
					valueLabel.setVisible(false);
					
					descriptionField.setVisible(false);
					amountField.setVisible(false);
					valuationMethodBox.setVisible(false);
					
					newDonationButton.setVisible(false);
					
					repaint();
					
				} else {
					
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					
					// The stored record under lastChild is removed before saveRecord runs. The
					// order matters because lastChild is reset to an empty string further down,
					// after which the old record can no longer be found. openEntry clears
					// checkEnabled, so an edited donation is replaced (as the Save path does).
					if (!checkEnabled) {
						this.removeEntry("NonCash", this.lastChild);
					}
					
					// if we are leaving without saving this record, then save and reload
					if (!this.detailsSaved) {
						this.addNonCashDonation();
						this.loadCharities(DPro.currentDocument.document);
					}

					artItems = null;
					selectedRows = null;
					rows = null;
					stockItems = null;
					categoryRows = null;
					contributionMap = null;
					resultPanel = null;
					summaryPanel = null;
					if (oldDatesButton != null) {
						oldDatesButton.setSelected(true);
						costBasisField.setText("");
					}
										
					scrollPane.getViewport().removeAll();
					
					contentPanel.remove(scrollPane);
					contentPanel.remove(detailPanel);
					
					this.itemsLoaded = false;
					overLimit = false;
					
					if (bulkPanel != null) {
						if (childScrollPane != null) {
							bulkPanel.remove(childScrollPane);
						}
						detailPanel.remove(bulkPanel);
					}
										
					baseHeight = 10;
					
					// An open edit in the category tree is ended before the panel is torn down and
					// rebuilt.
					if ( (categoryTree != null) && ( (category != 999) && (categoryTree.isEditing()) ) ) {
						categoryTree.stopEditing();
					}

					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					contentPanel.removeAll();
					
					resetView();
					
					currentPath = null;
					selectedPath = null;
					this.checkEnabled = true;
					this.lastChild = "";
					enabled = true;
					action = "";
					// After Finish the panel returns to bulk mode with category 999, the marker
					// with no category chosen.
					bulkMode = true;
					resetPending = false;
					category = 999;
					
					scrollPane.setViewportBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1));

					detailsShown = false;
					readOnly = false;
					
					if (itemRows != null) {
						itemRows = null;
					}
					entry = null;
										
					// repaint those...
					detailPanel.repaint();
					
					reviewButton.setVisible(false);
					printButton.setVisible(false);
					deleteButton.setVisible(true);
					finishButton.setVisible(false);
					addItemsButton.setVisible(true);
					addItemsButton.setLocation(630,3);
					donationTypeBox.setSelectedIndex(0);
					if (category != 999) {
						categoryTree.setSelectionPath(null);
					}
					
					backButton.setVisible(false);
					
					pending = false;
					
					descriptionLabel.setVisible(false);
					valuationMethodLabel.setVisible(false);
					valueLabel.setVisible(false);							
					descriptionField.setVisible(false);
					amountField.setVisible(false);
					valuationMethodBox.setVisible(false);				
					newDonationButton.setVisible(true);
					
					bottomPanel.repaint();
					repaint();
					
					charityBox.requestFocusInWindow();
					
				}
				
				DPro pro = (DPro)frame;
				pro.mainPanel.repaint();
				
				bottomPanel.repaint();
				repaint();
			
			} else if (pending) {
				
				double total = 0;
            	if (!this.itemsLoaded) {
            		total = getGrandTotal();
            	}
				
				if ( overLimit ) {					
					
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					
					contentPanel.remove(detailPanel);
					
					scrollPane.getViewport().removeAll();
					
					if (resultPanel == null) {
						scrollPane.getViewport().add(buildNoncashPanel(total));
					} else {
						scrollPane.getViewport().add(resultPanel);
						detailsShown = true;
					}
					
					contentPanel.add(scrollPane);
					
					reviewButton.setVisible(false);
					printButton.setVisible(false);
					deleteButton.setVisible(false);
					finishButton.setVisible(false);
					backButton.setVisible(false);
					addItemsButton.setVisible(false);
					addItemsButton.setLocation(630,3);	
					categoryTree.setSelectionPath(null);
					
					descriptionLabel.setVisible(false);
					valuationMethodLabel.setVisible(false);
					valueLabel.setVisible(false);
					
					descriptionField.setVisible(false);
					amountField.setVisible(false);
					valuationMethodBox.setVisible(false);
					
					newDonationButton.setVisible(false);
										
					repaint();
					
				} else {
					
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					
					if (!checkEnabled && this.itemsLoaded) {
						this.removeEntry("NonCash", this.lastChild);
					}
					
					// In the pending path the leaf record named by the static leafId is also
					// removed, but only while checkEnabled is still true.
					if (!leafId.equals("") && checkEnabled) {
						this.instance.removeEntry("NonCash",this.leafId);
					}
					
					// if we are leaving without saving this record, then save and reload
					if (!this.detailsSaved) {
						this.addNonCashDonation();
						this.loadCharities(DPro.currentDocument.document);
					}

					artItems = null;
					selectedRows = null;
					rows = null;
					stockItems = null;
					categoryRows = null;
					contributionMap = null;	
					resultPanel = null;
					summaryPanel = null;
					if (oldDatesButton != null) {
						oldDatesButton.setSelected(true);
						costBasisField.setText("");
					}
					
					scrollPane.getViewport().removeAll();
					
					contentPanel.remove(scrollPane);
					contentPanel.remove(detailPanel);
					
					this.itemsLoaded = false;
					overLimit = false;
					
					if (bulkPanel != null) {	
						if (childScrollPane != null) {
							bulkPanel.remove(childScrollPane);
						}
						detailPanel.remove(bulkPanel);
					}
										
					baseHeight = 10;
					
					if ( (categoryTree != null) && ( (category != 999) && (categoryTree.isEditing()) ) ) {
						categoryTree.stopEditing();
					}

					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					contentPanel.removeAll();
					
					resetView();
					
					currentPath = null;
					selectedPath = null;
					checkEnabled = true;
					lastChild = "";
					action = "";
					enabled = true;
					bulkMode = true;
					resetPending = false;
					category = 999;
					
					detailsShown = false;
					readOnly = false;
					
					pending = false;
					
					if (itemRows != null) {
						itemRows = null;
					}
					entry = null;
										
					categoryTree.setSelectionPath(null);
					
					// repaint those...
					detailPanel.repaint();
					
					reviewButton.setVisible(false);
					printButton.setVisible(false);
					deleteButton.setVisible(true);
					finishButton.setVisible(false);
					addItemsButton.setVisible(true);
					addItemsButton.setLocation(630,3);
					donationTypeBox.setSelectedIndex(0);
					
					backButton.setVisible(false);		
					scrollPane.setViewportBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1));			
					
					descriptionLabel.setVisible(false);
					valuationMethodLabel.setVisible(false);
					valueLabel.setVisible(false);							
					descriptionField.setVisible(false);
					amountField.setVisible(false);
					valuationMethodBox.setVisible(false);						
					newDonationButton.setVisible(true);

					bottomPanel.repaint();

					repaint();

					charityBox.requestFocusInWindow();
					
					DPro pro = (DPro)frame;
					pro.mainPanel.repaint();
					
					bottomPanel.repaint();
					repaint();
					
				}
				
			}

		}
		
		if (e.getSource() == deleteButton) {
			
			this.action = "Delete";
			
			// Outside entry mode the whole donation is deleted after confirmation; in entry mode
			// only the form is cleared.
			if (!enabled) {
				
				JButton button = (JButton)e.getSource();
				
				ConfirmDialog2 deleteQuestion2 = new ConfirmDialog2(DPro.instance, true, "Error Message", "<html><body>Are you sure you want to delete the current donation?<br>If mileages were added to the donation, <br>the associated mileage deduction entry from <br>the Expenses & Mileage tab would also <br>be deleted.</body></html>", 2);
				String response2 = deleteQuestion2.getAnswer();
				// This answer is compared ignoring case.
				if (response2.equalsIgnoreCase("YES")) {
					
					bulkMode = true;
					
					// A donation that was never stored has no lastChild, so only the reload runs.
					if (lastChild != null && !lastChild.equals("")) {
						this.removeEntry("NonCash", this.lastChild);
					}
					
					this.loadCharities(DPro.currentDocument.document);
					
					artItems = null;
					selectedRows = null;
					rows = null;
					stockItems = null;

					scrollPane.getViewport().removeAll();
					
					contentPanel.remove(scrollPane);
					contentPanel.remove(detailPanel);
					
					this.itemsLoaded = false;
					overLimit = false;
					
					if (bulkPanel != null) {
						if (childScrollPane != null) {
							bulkPanel.remove(childScrollPane);
						}
						detailPanel.remove(bulkPanel);
					}
										
					baseHeight = 10;
					
					if ( (categoryTree != null) && ( (category != 999) && (categoryTree.isEditing()) ) ) {
						categoryTree.stopEditing();
					}

					// After a delete the entry panel is built through buildEntryPanel rather than
					// buildMainContent.
					contentPanel.add(buildEntryPanel(0,"",true));
					
					enabled = true;
					checkEnabled = true;
					category = 999;
					detailsShown = false;
					readOnly = false;
					resetPending = false;
					if (itemRows != null) {
						itemRows = null;
					}
					entry = null;
					selectedPath = null;
					currentPath = null;
										
					// repaint those...
					detailPanel.repaint();
					
					reviewButton.setVisible(false);
					backButton.setVisible(false);
					printButton.setVisible(false);
					deleteButton.setVisible(true);
					finishButton.setVisible(false);
					addItemsButton.setVisible(true);
					addItemsButton.setLocation(630,3);
					donationTypeBox.setSelectedIndex(0);
					
					descriptionLabel.setVisible(false);
					valuationMethodLabel.setVisible(false);
					valueLabel.setVisible(false);							
					descriptionField.setVisible(false);
					amountField.setVisible(false);
					valuationMethodBox.setVisible(false);	
					newDonationButton.setVisible(true);
					
					bottomPanel.repaint();
					
					charityBox.requestFocusInWindow();		
				} else {
					// On any answer other than yes, focus goes back to the text field that last
					// had it.
					if (lastFocusEvent != null) {
						if (lastFocusEvent.getSource() instanceof JTextField) {
							((JTextField)lastFocusEvent.getSource()).requestFocus();
						}
					}
				}
							
			} else {
						
				// All four fields still hold their placeholder texts, so nothing was entered and
				// the form is cleared without asking. These strings must match the placeholders
				// the Save branch writes back.
				if ( (charityBox.getSelectedIndex() == 0) && 
					 (dateField.getText().equals("mm/dd/yyyy")) &&
					 (descriptionField.getText().equals("[Enter Description]")) &&
					 (amountField.getText().equals("$0.00")) ) {
						
					resetFields();
					contentPanel.repaint();
					charityBox.requestFocusInWindow();
						
				} else {						
					
					ConfirmDialog2 deleteQuestion2 = new ConfirmDialog2(DPro.instance, true, "Error Message", "<html><body>Are you sure you want to delete <br>the selected record?</body></html>", 2);
					String response2 = deleteQuestion2.getAnswer();
					// This answer must equal "Yes" exactly.
					if (response2.equals("Yes")) {

						resetFields();
						contentPanel.repaint();
						
					}		
						
				}
						
			} 
			
		}
		
		if (e.getSource() == newDonationButton) {
			
			this.action = "Save";
			
			if (!pending) {
			
				// Outside entry mode the form is reset only after the entries validate.
				// resizeLayout below runs either way.
				if ((!enabled) && (validateInput(true))) {
					
					checkEnabled = true;
					enabled = true;
					pending = false;			
					detailPanel.setVisible(true);
					bulkMode = false;
					donationTypeBox.setSelectedIndex(0);
					// The placeholder texts written here are the same ones the Delete branch
					// checks to detect an untouched form.
					dateField.setText("mm/dd/yyyy");
					descriptionField.setText("[Enter Description]");
					// The month box returns to index 1, not 0.
					valuationMethodBox.setSelectedIndex(1);
					charityBox.setSelectedIndex(0);
					addressField.setText("[City & State or Web Address]");
					amountDisplayLabel.setText("$0.00");
					milesField.setText("");		
					amountField.setText("$0.00");
					bottomPanel.repaint();
					repaint();
					checkEnabled = true;
					charityBox.requestFocusInWindow();
					
				} else if (enabled) {		
					
					checkEnabled = true;
					enabled = true;
					pending = false;			
					detailPanel.setVisible(true);
					bulkMode = false;
					donationTypeBox.setSelectedIndex(0);
					dateField.setText("mm/dd/yyyy");
					descriptionField.setText("[Enter Description]");
					valuationMethodBox.setSelectedIndex(1);
					charityBox.setSelectedIndex(0);
					addressField.setText("[City & State or Web Address]");
					amountDisplayLabel.setText("$0.00");
					milesField.setText("");		
					amountField.setText("$0.00");
					bottomPanel.repaint();
					repaint();
					checkEnabled = true;
					charityBox.requestFocusInWindow();
			
				}
			
			}  else if (pending) {
				
				checkEnabled = true;
				enabled = true;
				pending = false;			
				detailPanel.setVisible(true);
				bulkMode = false;
				donationTypeBox.setSelectedIndex(0);
				dateField.setText("mm/dd/yyyy");
				descriptionField.setText("[Enter Description]");
				valuationMethodBox.setSelectedIndex(1);
				charityBox.setSelectedIndex(0);
				addressField.setText("[City & State or Web Address]");
				amountDisplayLabel.setText("$0.00");
				milesField.setText("");		
				amountField.setText("$0.00");
				bottomPanel.repaint();
				repaint();
				checkEnabled = true;
				charityBox.requestFocusInWindow();

			}
			
			resizeLayout();
			
		}
		
		if (e.getSource() == reviewButton) {
			
			this.action = "ReviewItems";
			
			// Review needs valid entries unless an entry is pending; the pending path below does
			// the same steps.
			if ((!pending) && (validateInput(true))) {
				
          	   setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          	   
          	   enabled = false;   // set entry mode to false
          	   reviewButton.setVisible(false);
          	   printButton.setVisible(true);
          	   deleteButton.setVisible(true);
          	   finishButton.setVisible(true);
          	   backButton.setVisible(false);
          	   addItemsButton.setVisible(true);

          	   printButton.setLocation(390,3);
          	   deleteButton.setLocation(505,3);
          	   finishButton.setLocation(630,3);		
          	   addItemsButton.setLocation(275,3);	
          	   
          	   rowsPanel.setVisible(false);	           	  
          	   
          	   // Review moves the detail panel back to its standard inset of 27,76 and hides the
          	   // icon panel.
          	   detailPanel.setLocation(27,76);
          	   
          	   if (bulkPanel != null) {
          		   // need to clear
      			   detailPanel.remove(bulkPanel);
      			   detailPanel.remove(childScrollPane);
      			   repaint();
          	   }
          	   
          	   // The review list opens scrolled to the top and never scrolls sideways.
          	   bottomScrollPane = new JScrollPane(createSummaryPane(""));
      		   bottomScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      		   bottomScrollPane.getVerticalScrollBar().setValue(bottomScrollPane.getVerticalScrollBar().getMinimum());
      		   bottomScrollPane.setBorder(null);
      		   bottomScrollPane.setViewportBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1));
		       // The list starts at y 120 with a height of content height minus 250, so a 600 px
		       // content panel gives 350 px. The header label at y 90, 30 px high, fills the gap
		       // above it.
		       bottomScrollPane.setBounds(0,120,detailPanel.getWidth(),contentPanel.getHeight()-250);
		       detailPanel.add(bottomScrollPane);
		       
		       bottomPanel.setLocation(5,detailPanel.getHeight()-30);
		       bottomPanel.setBackground(AppConfig.backgroundBeige);
					
		       // The category picks the column headers. An unlisted category leaves headerLabel as
		       // it was, and it becomes an empty label only if it was never set.
		       switch (category) {
		       
		          case 0:
		          
		        	  this.headerLabel = new JLabel("<html><body><table width='720'><tr><td width='220' valign='top'><font face='ArialBlack' size='4'><b>Item</b></font></td><td width='160' valign='top'><font face='ArialBlack' size='4'><b>Quality</b></font></td><td width='160' align='right' valign='top'><font face='ArialBlack' size='4'><b>Quantity</b></font></td><td width='150' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></tr></table></body></html>");
		        	  break;     
		        	  
		          case 1:
		        	  
		        	  this.headerLabel = new JLabel("<html><body><table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Publicly Traded</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></font></tr></table></body></html>");
		        	  break;
		        		        	  
		          case 2:
		        	  
		        	  this.headerLabel = new JLabel("<html><body><table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Valuation Method</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></font></tr></table></body></html>");
		        	  break;
		        		        	  
		          case 3:
		        	  
		        	  this.headerLabel = new JLabel("<html><body><table width='720'><tr><td width='220' valign='top'><font face='ArialBlack' size='4'><b>Item</b></font></td><td width='160' valign='top'><font face='ArialBlack' size='4'><b>Quality</b></font></td><td width='160' align='right' valign='top'><font face='ArialBlack' size='4'><b>Quantity</b></font></td><td width='150' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></tr></table></body></html>");
		        	  break;
		        	  
		          case 999:
		        	  
		        	  this.headerLabel = new JLabel("<html><body><table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Valuation Method</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></b></font></tr></table></body></html>");
		        	  break;		          
		        		        	  
		          default:
		        	  break;
		          
		        }
		       
		        if (headerLabel == null) {
		        	headerLabel = new JLabel("");
		        }
		       
		       	headerLabel.setBounds(10,90,contentPanel.getWidth()-45,30);
		       	headerLabel.setFont(new Font("Arial",Font.BOLD,12));
		       	headerLabel.setBackground(AppConfig.backgroundBeige);
		       	detailPanel.add(headerLabel);
      		   
      		   newDonationButton.setVisible(false);
      		   charityBox.requestFocusInWindow();
      		   
      		   setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      		   
			} else if (pending) {
				
          	   setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          	   
          	   enabled = false;   // set entry mode to false
          	   reviewButton.setVisible(false);
          	   printButton.setVisible(true);
          	   deleteButton.setVisible(true);
          	   finishButton.setVisible(true);
          	   backButton.setVisible(false);
          	   addItemsButton.setVisible(true);

          	   printButton.setLocation(390,3);
          	   deleteButton.setLocation(505,3);
          	   finishButton.setLocation(630,3);		
          	   addItemsButton.setLocation(275,3);	
          	   
          	   rowsPanel.setVisible(false);	           	  
          	   
          	   detailPanel.setLocation(27,76);
          	   
          	   if (bulkPanel != null) {
          		   // need to clear
      			   detailPanel.remove(bulkPanel);
      			   detailPanel.remove(childScrollPane);
      			   repaint();
          	   }
          	   
          	   bottomScrollPane = new JScrollPane(createSummaryPane(""));
      		   bottomScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      		   bottomScrollPane.getVerticalScrollBar().setValue(bottomScrollPane.getVerticalScrollBar().getMinimum());
      		   bottomScrollPane.setBorder(null);
      		   bottomScrollPane.setViewportBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1));
		       // The pending path insets the list 5 px from the left.
		       bottomScrollPane.setBounds(5,120,detailPanel.getWidth()-5,contentPanel.getHeight()-250);
		       detailPanel.add(bottomScrollPane);
		       
		       bottomPanel.setLocation(5,detailPanel.getHeight()-30);
		       bottomPanel.setBackground(AppConfig.backgroundBeige);
					
		       switch (category) {
		       
		          case 0:
		          
		        	  this.headerLabel = new JLabel("<html><body><table width='720'><tr><td width='220' valign='top'><font face='ArialBlack' size='4'><b>Item</b></font></td><td width='160' valign='top'><font face='ArialBlack' size='4'><b>Quality</b></font></td><td width='160' align='right' valign='top'><font face='ArialBlack' size='4'><b>Quantity</b></font></td><td width='150' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></tr></table></body></html>");
		        	  break;
		        	  
		          case 1:
		        	  
		        	  this.headerLabel = new JLabel("<html><body><table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Publicly Traded</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></font></tr></table></body></html>");
		        	  break;
		        		        	  
		          case 2:
		        	  
		        	  this.headerLabel = new JLabel("<html><body><table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Valuation Method</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></font></tr></table></body></html>");
		        	  break;
		        	  
		          case 3:
		        	  
		        	  this.headerLabel = new JLabel("<html><body><table width='720'><tr><td width='220' valign='top'><font face='ArialBlack' size='4'><b>Item</b></font></td><td width='160' valign='top'><font face='ArialBlack' size='4'><b>Quality</b></font></td><td width='160' align='right' valign='top'><font face='ArialBlack' size='4'><b>Quantity</b></font></td><td width='150' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></tr></table></body></html>");
		        	  break;  
		        		        	  
		          case 999:
		        	  
		        	  this.headerLabel = new JLabel("<html><body><table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Valuation Method</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></b></font></tr></table></body></html>");
		        	  break;
		          		        		        	  
		          default:
		        	  break;
		          
		        }
		       
		        if (headerLabel == null) {
		        	headerLabel = new JLabel("");
		        }
		       
		       	headerLabel.setBounds(10,90,contentPanel.getWidth()-45,30);
		       	headerLabel.setFont(new Font("Arial",Font.BOLD,12));
		       	headerLabel.setBackground(AppConfig.backgroundBeige);
		       	detailPanel.add(headerLabel);
      		   
      		   newDonationButton.setVisible(false);
      		   charityBox.requestFocusInWindow();
      		   
      		   setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			}
			
		}
		
		if (e.getSource() == printButton) {
			
			// The click is ignored while a print job is running, but the cursor is reset either
			// way.
			if (!PrintPreview.isOpen) {

		    	   this.action = "PrintDonation";
		    	   
		    	   if ( (!pending) && (validateInput(true)) ) {
		    		   
		    		   // Printing leaves entry mode off, so later clicks behave as in review.
		    		   buildReport(this.category);
		    		   enabled = false;  
		    		   
		    	   } else if (pending) {  
		    		   
		    		   buildReport(this.category);
		    		   enabled = false;  
		    		   
		    	   }   		 

		    	   charityBox.requestFocusInWindow();
			}
			
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		}
		
		if (e.getSource() == saveButton) {		
			
			this.action = "Save";
			
          	boolean valid = false;
          	
          	// Outside entry mode the open form is validated before the dialog opens. Details are
          	// checked when they are shown, otherwise the entries are checked. The dialog opens
          	// only if the form is valid and a document is loaded.
          	if (!this.enabled) {
          		if (detailsShown) {
          			valid = this.instance.validateCostBasis(true);
          		} else {
          			valid = this.instance.validateInput(true);
          		}
          		DPro.mainPanel.repaint();
          	} else {
          		valid = true;
          	}
          	
          	if (valid) {
			
          		if (DPro.currentDocument.isLoaded()) {
				
          			new InfoDialog2(DPro.instance, false);	
          	
          		}	
			
          	}
			
		    // This early return skips the repaint of bottomPanel and mainPanel at the end of the
		    // method.
		    return;
		}
		
		if (e.getSource() == charityBox) {
			
			/* A known organization fills in its city and address;
			 * "[Enter New]" or a blank entry lets the user type a new one.
			 */			
			
			JComboBox cb = (JComboBox)e.getSource();
			
			// The lookup runs only for a fixed, non-blank choice that is not "[Enter New]".
			// Anything else makes the box and both address fields editable.
			if ((!charityBox.isEditable()) &&
				(!cb.getSelectedItem().equals("[Enter New]")) &&	
				(!((String)charityBox.getSelectedItem()).trim().equals(""))) {
	         
				// Fill in city and address of the chosen organization.
	            if ( (charityBox.getSelectedIndex() != -1) && (addressField != null) ) {
	                    Vector orgs = CharityManager.loadOrganizations(DPro.currentDocument.document);                
	                    
	                    if (orgs != null) {
	                        // Each organization entry is read as a vector holding name, city and
	                        // address at indexes 0 to 2. If several names match, the last one
	                        // wins. If none match, the fields keep their previous text, but they
	                        // are still locked below.
	                        for (int i=0; i<orgs.size(); i++) {
	                            if (orgs.get(i) != null) {
	                                Vector localVector = (Vector)orgs.get(i);
	                                if (((String)localVector.get(0)).equals((String)charityBox.getSelectedItem())) {
	                                    addressField.setText((String)localVector.get(1));
	                                    milesField.setText((String)localVector.get(2));
	                                }
	                            }
	                        }
	                    }                      

	                    // A known organization's city and address cannot be edited.
	                    addressField.setEditable(false);
	                    milesField.setEditable(false);
	            }
			
			} else {
				
		    	cb.setEditable(true);
		        // Selecting the editor text means the first keystroke replaces it.
		        cb.getEditor().selectAll();
		        addressField.setEditable(true);
		        milesField.setEditable(true);

		    }
		    
		}		
		
		if (e.getSource() == helpButton) {
			
			String file = "";
			
			if (enabled) {		
				file = "file://"+DProUtility.writeHelpFile("recording_noncash_donations.htm");	
			} else {	

				if (category == 999) {				
					file = "file://"+DProUtility.writeHelpFile("entering_a_bulk_donation.htm");
				} else {
					file = "file://"+DProUtility.writeHelpFile("recording_noncash_donations.htm");
				}
				
				// Later checks override earlier ones. readOnly and detailsShown win over
				// ReviewItems, which wins over the category choice. Entry mode always gets the
				// general page.
				if (action.equals("ReviewItems")) {
					file = "file://"+DProUtility.writeHelpFile("recording_noncash_donations.htm");
				}
				
				if (detailsShown) {
					file = "file://"+DProUtility.writeHelpFile("entering_details_for_noncash.htm");
				}
				
				if (readOnly) {					
					file = "file://"+DProUtility.writeHelpFile("entering_details_for_noncash.htm");
				}
				
			}
			
			// Escape spaces in the URL on Mac OS
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
				file = file.replaceAll(" ","%20");
			} 
			BrowserLauncher.openUrl(file);
			
		}
		
		// Repaints after every action except the info button, which returned above.
		if (bottomPanel != null) {
			bottomPanel.repaint();
		}
		
		DPro pro = (DPro)frame;
		pro.mainPanel.repaint(); 

	}

	

	/**
	 * Entry panel for a contribution. The static fields are shared by every instance, and the static
	 * validateField reads them. Validation therefore follows whatever action, category, checkEnabled
	 * and tab values were last set by any code.
	 */

	private JLabel infoLabel;
	private JLabel hintLabel;
	private JLabel messageLabel;
	private JLabel captionLabel;
	private JLabel totalLabel;

	private Vector items;

	private JLabel iconLabel;
	private JLabel summaryLabel;
	private ImageIcon expandIcon;
	private ImageIcon collapseIcon;
	private JTextField totalField;

	private JPanel buttonPanel;
	private JPanel rowPanel;
	public static JPanel footerPanel;

	/* text of the date field as last validated or left */
	private static String lastDateText = "";

	private JTextField[] nameFields;
	private JTextField[] dateFields;
	private JTextField[] costFields;

	private JComboBox[] typeComboBoxes;
	private JComboBox[] conditionComboBoxes;
	private JComboBox[] categoryComboBoxes;
	private JComboBox[] unitComboBoxes;

	/* set once a valid value has been entered */
	private static boolean valueEntered = false;

	/**
	 * Checks the specified field for validity.
	 * 
	 * @param field
	 *            the field to check
	 * @param stockItems
	 *            not used by these checks
	 * @param instance
	 *            the owner of the error dialogs
	 * @return whether the value of the field is valid
	 */
	public static final boolean validateField(JComponent field, Vector stockItems,
			DPro instance) {
		// Only the first profile tab is validated. On any other tab every field passes and no
		// dialog is shown.
		if (ProfileTabsPanel.selectedTab != 0) {
			return true;
		}

		// While a delete is in progress every field passes, so the row being removed raises no
		// error dialog.
		if (action.equals("Delete")) {
			return true;
		}

		if (field instanceof JTextField) {
			JTextField curField = (JTextField) field;

			/* if we are verifying the donation amount field value */
			if (curField.getName().equals("donation")) {
				// Dollar signs and commas are stripped before any check, so "$1,250.50" is checked
				// as "1250.50".
				String amtStr = curField.getText().trim().replaceAll("\\$", "").replaceAll(",", "");

				// Stricter pass, used only when checkEnabled is false and category is 999. An
				// empty or zero amount is rejected here unless the action is "donationType".
				if (!checkEnabled && category == 999) {

					if (amtStr.length() == 0) {
						if (action.equals("donationType")) {
							return true;
						}
						if (category == 999) {
							TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
									"Error Message",
									"<html><body>Please enter some amount in the Value "
											+ "field.</body></html>",
									1);
							return false;
						}
					}

					if (!DProUtility.isNumeric(amtStr)) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>There are some incorrect characters in"
										+ " the <br>Donation Value"
										+ " field.  <br>Use only numbers" + " in this field.</body></html>",
								2);
						return false;
					}

					else {
						double amt1 = Double.parseDouble(amtStr);
						if (amt1 == 0) {
							if (action.equals("donationType")) return true;
							if (category == 999) {
								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message",
										"<html><body>Please enter some amount"
												+ " in the Value field.</body></html>",
										1);
							} else {
								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message", "Please enter Merchandized" + " Fair Market Value.",
										1);
							}
							return false;
						}
					}
				}

				// In every mode a non-empty amount must be numeric, have at most one period and
				// pass checkBelowTenMillion. A result of 6 is rejected with the over-$10-million
				// message.
				if (amtStr.length() > 0) {
					if (!DProUtility.isNumeric(amtStr)) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>There are some incorrect characters in"
										+ " the <br>Donation Value"
										+ " field.  <br>Use only numbers" + " in this field.</body></html>",
								2);
						return false;
					}

					// The second period ends the scan with an error, so "1.2.3" is rejected.
					int periodCount = 0;
					for (int i = 0; i < amtStr.length(); i++) {
						if (amtStr.charAt(i) == '.') {
							periodCount++;
							if (periodCount > 1) {
								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message",
										"<html><body>There are some incorrect"
												+ " characters in the <br>Donation Value"
												+ " field.  <br>Use only numbers" + " in this field.</body></html>",
										2);

								return false;
							}
						}
					}

					int c = DateUtility.checkBelowTenMillion(amtStr);
					switch (c) {
					case 6:
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>DeductionPro does not accept amounts"
										+ " over $10 million.</body></html>",
								1);
						return false;
					}

					// Success rewrites the field with formatCurrency output. A later pass strips
					// the "$" and "," again before checking.
					curField.setText(DProUtility.formatCurrency(amtStr));
					// This static flag is shared by all panels, and nothing here clears it.
					valueEntered = true;
				} // end of if (amtStr.length() > 0)
			}

			/* if we are verifying quantity field value */
			if (curField.getName().equals("quantity") || curField.getName().equals("LNquantity")
					|| curField.getName().equals("AWquantity") || curField.getName().equals("MWquantity")
					|| curField.getName().equals("HWquantity")) {

				String quantityStr = curField.getText().trim();

				// We validate the quantity only if user has entered some value.
				if (quantityStr.length() > 0) {
					// Any period is rejected, so only whole quantities are accepted: "2.5" fails
					// before the numeric check.
					if (quantityStr.indexOf(".") != -1) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>There are some incorrect characters in"
										+ " the <br>Donation Value"
										+ " field.  <br>Use only numbers" + " in this field.</body></html>",
								2);

						// The text is selected and refocused so the user can type a replacement
						// straight away.
						curField.selectAll();
						curField.requestFocus();
						return false;
					}

					if (!DProUtility.isNumeric(quantityStr)) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>There are some incorrect characters in"
										+ " the <br>Donation Value"
										+ " field.  <br>Use only numbers" + " in this field.</body></html>",
								2);

						curField.selectAll();
						curField.requestFocus();
						return false;
					} else {
						// Zero is rejected. checkBelowThousand returning 6 means the value is
						// above the stated maximum of 999.
						int quantityFM = Integer.parseInt(quantityStr);
						if (quantityFM == 0) {
							TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
									"Error Message",
									"<html><body>Please enter a value greater than zero.</body></html>",
									1);

							curField.selectAll();
							curField.requestFocus();
							return false;
						} else {
							int c = DateUtility.checkBelowThousand(quantityStr);
							switch (c) {
							case 6:

								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message", "<html><body>The value you entered is too large."
												+ "<br> The maximum value that you can enter is" + " 999."
												+ " <br>Please try again.</body></html>",
										1);
								return false;
							}
							valueEntered = true;
						} // end of else of if (quantityFM == 0)
					} // end of else of if(!DProUtility.isNumeric(quantityStr))
				} // end of if (quantityStr.length() > 0)
			} // end of the quantity fields check

			/* if we are verifying cost basis field value */
			if (curField.getName().equals("costBasis")) {
				String amtStr = curField.getText().trim().replaceAll("\\$", "").replaceAll(",", "");

				// The checks in this block run only when checkEnabled is false, and the block
				// below repeats them in every mode. An error found here also moves the focus back
				// to the field.
				if (!checkEnabled && amtStr.length() > 0) {
					int periodCount = 0;
					for (int i = 0; i < amtStr.length(); i++) {
						if (amtStr.charAt(i) == '.') {
							periodCount++;
							if (periodCount > 1) {
								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message",
										"<html><body>There are some incorrect characters in the "
												+ "<br>'Cost Basis' field."
												+ "  <br>Use only numbers in this field.</body></html>",
										2);

								curField.selectAll();
								curField.requestFocusInWindow();
								return false;
							}
						}
					}
					if (!DProUtility.isNumeric(amtStr)) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>There are some incorrect characters in the "
										+ "<br>'Cost Basis' field."
										+ "  <br>Use only numbers in this field.</body></html>",
								2);

						curField.selectAll();
						curField.requestFocus();
						return false;
					}
				}

				// If the value entered in Cost Basis is a number it is formatted for display
				if (amtStr.length() > 0) {
					if (!DProUtility.isNumeric(amtStr)) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>There are some incorrect characters in the "
										+ "<br>'Cost Basis' field." + "  <br>Use only numbers in "
										+ "this field.</body></html>",
								2);

						curField.selectAll();
						curField.requestFocus();
						return false;
					}

					int periodCount = 0;
					for (int i = 0; i < amtStr.length(); i++) {
						if (amtStr.charAt(i) == '.') {
							periodCount++;
							if (periodCount > 1) {
								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message",
										"<html><body>There are some incorrect characters in the "
												+ "<br>'Cost Basis' field."
												+ "  <br>Use only numbers in this field.</body></html>",
										2);

								return false;
							}
						}
					}

					int c = DateUtility.checkBelowTenMillion(amtStr);
					switch (c) {
					case 6:
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>DeductionPro does not accept amounts"
										+ " over $10 million.</body></html>",
								1);
						curField.selectAll();
						curField.requestFocus();
						return false;
					}
					// the value is valid, so it is shown formatted without currency sign or separators
					curField.setText(DProUtility.formatCurrency(amtStr).replaceAll("\\$", "").replaceAll(",", ""));
				} // end of if (amtStr.length() > 0)
			} // end of if (curField.getName().equals("costBasis"))

			/* if we are verifying description field value */
			if (curField.getName().equals("desc")) {
				String descStr = curField.getText().trim();
				// A blank description is only an error when checkEnabled is false.
				if (!checkEnabled && descStr.length() == 0) {
					TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
							"Error Message",
							"<html><body>Please enter a description.</body></html>",
							1);
					return false;
				}
			} // end of if (curField.getName().equals("desc"))

			/* the address field is not checked */
			if (curField.getName().equals("address")) {
			}

			/* if we are verifying miles field value */
			if (curField.getName().equals("miles")) {
				String milesValue = curField.getText().trim();
				// Text starting with "[Round" skips every mileage check and is left unchanged.
				if (milesValue.startsWith("[Round")) {
					// do nothing
				} else {
					// the mileage field may be left empty
					if (milesValue.length() > 0) {
						int periodCount = 0;
						for (int i = 0; i < milesValue.length(); i++) {
							if (milesValue.charAt(i) == '.') {
								periodCount++;
								if (periodCount > 1) {
									TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
											"Error Message",
											"<html><body>Please enter miles in correct "
													+ "format.</body></html>",
											1);

									return false;
								}
							}
						}

						if (!DProUtility.isNumeric(milesValue)) {
							TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
									"Error Message",
									"<html><body><center>Please enter numeric value for "
											+ "miles.</center></body></html>",
									1);

							return false;
						}

						// A result of 10 from checkNumberRange is rejected with the "less than
						// 10,000" message.
						int c = DateUtility.checkNumberRange(milesValue);
						switch (c) {
						case 10:
							TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
									"Error Message",
									"<html><body>The number of miles you entered is too great."
											+ "<br>Enter a number in the Miles field that <br>is less than"
											+ " 10,000.</body></html>",
									2);
							return false;
						}

						// Accepted mileage is rewritten through formatDecimal.
						curField.setText(DProUtility.formatDecimal(milesValue));
					}
				}
			}

			/* if we are verifying date field value */
			if (curField.getName().equals("date")) {
				String dateString = curField.getText().trim();
				// The text is recorded before any check, so lastDateText may hold a date that is
				// then rejected.
				lastDateText = dateString;
				if (!checkEnabled && dateString.length() == 0) {
					TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
							"Error Message",
							"<html><body>Please enter the date in mm/dd/yyyy"
									+ " format,<br> or click the calendar " + "icon to select a date.</body></html>",
							1);

					return false;
				}

				// An empty field and the literal "mm/dd/yyyy" prompt skip the checks. With
				// checkEnabled false, an empty field has already been rejected above.
				if (dateString.length() > 0 && !dateString.equals("mm/dd/yyyy")) {
					// An empty result means the date could not be read. "Invalid Date Range" means
					// it is outside the tax years. Any other result is the date to write back.
					String validResult = DProUtility.validateTaxYearDate(dateString);
					System.out.println("contrib date validResult === " + validResult);
					if (validResult.length() == 0) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>Please enter the date in mm/dd/yyyy"
										+ " format,<br> or click the calendar " + "icon to select a date.</body></html>",
								1);

						curField.selectAll();
						return false;
					} else if (validResult.equals("Invalid Date Range")) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>The date you entered is invalid. Enter a"
										+ " valid date that falls in 2006 or 2007.</body></html>",
								1);

						curField.selectAll();
						return false;
					} else if (validResult.length() != 0) {
						curField.setText(validResult);
						return true;
					}

				}

			}

			/* if we are verifying Acquire date field value */
			if (curField.getName().equals("acquireDate")) {
				String dateString = curField.getText().trim();
				if (dateString.length() > 0 && !dateString.equals("mm/dd/yyyy")) {
					// Same result convention as validateTaxYearDate, but with the wider range
					// stated in the message below.
					String validResult = DProUtility.validateDate2(dateString);
					if (validResult.length() == 0) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>Please enter the date in mm/dd/yyyy"
										+ " format,<br> or click the calendar " + "icon to select a date.</body></html>",
								1);

						curField.selectAll();
						return false;
					} else if (validResult.equals("Invalid Date Range")) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>The date you entered is invalid.  "
										+ "<br>Enter a valid date that falls in 1900 to" + " 2007.</body></html>",
								1);

						curField.selectAll();
						return false;
					} else {
						// The acquisition date must be on or before the contribution date. The
						// contribution field is re-read and passed through validateTaxYearDate for
						// the comparison.
						if (!DateUtility.isOnOrBefore(validResult, DProUtility.validateTaxYearDate(dateField.getText()))) {
							TitledMessageDialog messageDialog = new TitledMessageDialog(DPro.instance, true,
									"Error Message",
									"<html><body>Acquisition date should be less than or " + "<br>equal to contribution date.</body></html>",
									1);

							curField.selectAll();
							return false;
						} else {
							curField.setText(validResult);
							// The activator button is selected only after the acquisition date
							// passes every check.
							specificDateButton.setSelected(true); // checks the
																	// activator
																	// radio button
							return true;
						}
					}
				}
			}// end of if (curField.getName().equals("acquireDate"))
		}
		// Non-text components, and fields whose names are not listed above, always pass.
		return true;
	}

	/**
	 * Selects the whole text of a text field that gains focus.
	 * 
	 * @param e
	 *            a <code>FocusEvent</code>
	 */
	public final void focusGained(FocusEvent e) {
		// All the text is selected so typing replaces it. The event is kept in a static field
		// shared by all panels.
		if (e.getSource() instanceof JTextField) {
			((JTextField) e.getSource()).selectAll();
			lastFocusEvent = e;
		}
	}

	/**
	 * Moves the caret to the left end of the field.
	 * 
	 * @param e
	 *            a <code>FocusEvent</code>
	 */
	public final void focusLost(FocusEvent e) {
		if (!(e.getSource() instanceof JTextField)) {
			return;
		}
		JTextField textField = (JTextField) e.getSource();

		/* To check donation amount against higher than $500 */
		if (textField.getName().equals("donation")) {
			if (textField.getText().length() > 0) {
				int c = DateUtility.checkCurrencyRange(textField.getText(), 500.01);
				switch (c) {
				case 6:
					overLimit = true;
					break;
				default:
					overLimit = false;
					break;
				}
			}
		}

		if (textField.getName().equals("date")) {
			lastDateText = textField.getText();
		}

		// Move caret to left most end
		if (textField.getText().length() > 0) {
			textField.setCaretPosition(0);
		}

		// only scroll when we are coming from the HW field and going to the LN or AW fields
		if (category == 0) {
			if ((textField.getName().equals("HWquantity")) && (e.getOppositeComponent() instanceof JTextField)) {
				if (((JTextField) e.getOppositeComponent()).getName().equals("LNquantity")) {
					childScrollPane.getViewport()
							.setViewPosition(new Point(0, childScrollPane.getVerticalScrollBar().getValue() + 20));
				}
				if (((JTextField) e.getOppositeComponent()).getName().equals("AWquantity")) {
					childScrollPane.getViewport()
							.setViewPosition(new Point(0, Math.max(0, childScrollPane.getVerticalScrollBar().getValue() - 20)));
				}
				childScrollPane.validate();
			}
		}

		// if the focus went to the root pane, give it back to the text field
		if (e.getOppositeComponent() instanceof JRootPane) {
			((JTextField) e.getSource()).requestFocus();
		}
	}


	// Static accessors used by the listener classes.

	static final JLabel getCharityNameLabel(NonCashPanel panel) {
		return panel.charityNameLabel;
	}

	static final JLabel getDateLabel(NonCashPanel panel) {
		return panel.dateLabel;
	}

	static final JLabel getCharityAddressLabel(NonCashPanel panel) {
		return panel.charityAddressLabel;
	}

	static final JLabel getEntryTypeLabel(NonCashPanel panel) {
		return panel.entryTypeLabel;
	}

	static final JLabel getMilesLabel(NonCashPanel panel) {
		return panel.milesLabel;
	}

	static final JLabel getValueHeaderLabel(NonCashPanel panel) {
		return panel.valueHeaderLabel;
	}

	static final JLabel getDescriptionLabel(NonCashPanel panel) {
		return panel.descriptionLabel;
	}

	static final JLabel getValuationMethodLabel(NonCashPanel panel) {
		return panel.valuationMethodLabel;
	}

	static final JLabel getValueLabel(NonCashPanel panel) {
		return panel.valueLabel;
	}

	static final JTextField getDescriptionField(NonCashPanel panel) {
		return panel.descriptionField;
	}

	static final JComboBox getValuationMethodBox(NonCashPanel panel) {
		return panel.valuationMethodBox;
	}

	static final JLabel getHeaderLabel(NonCashPanel panel) {
		return panel.headerLabel;
	}

	static final JLabel getDateCalendarLabel(NonCashPanel panel) {
		return panel.dateCalendarLabel;
	}

	static final ImageIcon getCalendarIcon(NonCashPanel panel) {
		return panel.calendarIcon;
	}

	static final ImageIcon getCalendarIcon1(NonCashPanel panel) {
		return panel.calendarIcon1;
	}

	static final ImageIcon getAltCalendarIcon(NonCashPanel panel) {
		return panel.altCalendarIcon;
	}

	static final JTextField getContributionDateField() {
		return dateField;
	}

	static final DatePickerDialog2 getCalendarDialog(NonCashPanel panel) {
		return panel.calendarDialog;
	}

	static final DatePickerDialog getPickerDialog(NonCashPanel panel) {
		return panel.pickerDialog;
	}

	static final JTextField[] getDonationDescFields(NonCashPanel panel) {
		return panel.donationDescFields;
	}

	static final JTextField[] getDonationAmountFields(NonCashPanel panel) {
		return panel.donationAmountFields;
	}

	static final JComboBox[] getDonationYesNoCombos(NonCashPanel panel) {
		return panel.donationYesNoCombos;
	}

	static final JTextField[] getValuationDescFields(NonCashPanel panel) {
		return panel.valuationDescFields;
	}

	static final JTextField[] getQuantityArtFields(NonCashPanel panel) {
		return panel.quantityArtFields;
	}

	static final JTextField[] getValuationAmountFields(NonCashPanel panel) {
		return panel.valuationAmountFields;
	}

	static final JComboBox[] getValuationMethodCombos(NonCashPanel panel) {
		return panel.valuationMethodCombos;
	}

	static final JTextField[] getDescriptionFields(NonCashPanel panel) {
		return panel.descriptionFields;
	}

	static final JTextField[] getQuantityFields(NonCashPanel panel) {
		return panel.quantityFields;
	}

	static final JTextField[] getAmountFields(NonCashPanel panel) {
		return panel.amountFields;
	}

	static final JComboBox[] getConditionBoxes(NonCashPanel panel) {
		return panel.conditionBoxes;
	}

	static final JComboBox[] getAppraisalBoxes(NonCashPanel panel) {
		return panel.appraisalBoxes;
	}

	static final TreePath getCurrentPath(NonCashPanel panel) {
		return panel.currentPath;
	}

	static final TreePath setCurrentPath(NonCashPanel panel, TreePath path) {
		panel.currentPath = path;
		return path;
	}

	static final int setSelectedRow(NonCashPanel panel, int row) {
		panel.selectedRow = row;
		return row;
	}

	static final int setSelectedColumn(NonCashPanel panel, int column) {
		panel.selectedColumn = column;
		return column;
	}

	static final void invokeDeleteEntry(NonCashPanel panel, JButton button) {
		panel.deleteEntry(button);
	}

	static final void invokeOpenEntry(NonCashPanel panel, JButton button) {
		panel.openEntry(button);
	}

	static final boolean invokeValidateCostBasis(NonCashPanel panel, boolean showPopup) {
		return panel.validateCostBasis(showPopup);
	}

	static final void invokeShowSummary(NonCashPanel panel, String amount) {
		panel.showSummary(amount);
	}

	static final JPanel getSummaryPanel(NonCashPanel panel) {
		return panel.summaryPanel;
	}

	static final JPanel setSummaryPanel(NonCashPanel panel, JPanel centerPanel) {
		panel.summaryPanel = centerPanel;
		return centerPanel;
	}

	static final JPanel getResultPanel(NonCashPanel panel) {
		return panel.resultPanel;
	}

	static final boolean setBusy(NonCashPanel panel, boolean value) {
		panel.busy = value;
		return value;
	}

	static final JTextField getAcquireDateField(NonCashPanel panel) {
		return panel.acquireDateField;
	}

	static final JLabel getAltCalendarLabel(NonCashPanel panel) {
		return panel.altCalendarLabel;
	}

	static final JFrame getFrame(NonCashPanel panel) {
		return panel.frame;
	}

	static final void setInitialized(boolean value) {
		initialized = value;
	}

	static final JButton getReviewButton(NonCashPanel panel) {
		return panel.reviewButton;
	}

	static final JButton getPrintButton(NonCashPanel panel) {
		return panel.printButton;
	}

	static final JButton getDeleteButton(NonCashPanel panel) {
		return panel.deleteButton;
	}

	static final JButton getFinishButton(NonCashPanel panel) {
		return panel.finishButton;
	}

	static final JButton getAddItemsButton(NonCashPanel panel) {
		return panel.addItemsButton;
	}

	static final JButton getBackButton(NonCashPanel panel) {
		return panel.backButton;
	}

	static final JButton getNewDonationButton(NonCashPanel panel) {
		return panel.newDonationButton;
	}
}
