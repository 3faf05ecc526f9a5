import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NonCashPanel extends JPanel implements ItemListener, ActionListener,
	FocusListener, KeyListener, MouseListener {

	static Logger logger = Logger.getLogger(DProUtility.class.getName());

	private JFrame frame;

	private JTabbedPane tabbedPane;

	public static JScrollPane scrollPane;

	private JPanel centerPanel;

	public static JPanel contentPanel;

	private JPanel headerPanel;

	private JLabel titleLabel;
	private JLabel dividerLabel;

	private JButton saveButton;
	private JButton helpButton;

	public static NonCashPanel instance;

	static FocusEvent lastFocusEvent;

	private JLabel donationLabel;
	private JLabel quantityLabel;
	private JLabel amountLabel;
	private JLabel descriptionLabel;
	private JLabel dateLabel;
	private JLabel milesLabel;
	private JLabel statusLabel;

	private JLabel costBasisLabel;
	private JLabel acquireDateLabel;

	private JLabel headerLabel;

	public static JComboBox charityBox;
	private JComboBox categoryCombo;
	private JComboBox subCategoryCombo;

	private static JTextField errorField;

	private JTextField nameField;
	private JTextField sharesField;
	protected JTextField amountField;
	private JTextField descriptionField;

	private JButton calendarButton;
	private JButton editButton;
	private JButton clearButton;
	private JButton closeButton;
	private JButton addButton;

	public static JPanel detailPanel;
	public static JScrollPane childScrollPane;

	private JButton newDonationButton;

	private static JPanel listPanel;

	private JPanel rowsPanel;

	public static JPanel bottomPanel;

	public static JScrollPane bottomScrollPane;

	private Document xmlDocument;

	private Vector organizationNames;
	private Vector cityNames;
	private Vector amounts;
	public static int baseHeight = 10;
	private static int rowCount = 0;
	private int keyIndex = 0;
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
	private JLabel valueLabel;

	private ImageIcon calendarIcon;
	private ImageIcon calendarIconDisabled;
	private ImageIcon iconPlain;

	private JTextField yearField;
	private JTextField dateField;

	private JComboBox monthCombo;
	private JRadioButton donationRadio;
	private JRadioButton valuationRadio;

	private static JRadioButton defaultRadio;

	private JPanel valuationPanel;
	private JPanel donationPanel;

	public static JPanel mainPanel;
	public static JPanel bulkPanel;

	private JPanel donationPanel2;
	private JPanel wearPanel;
	private JPanel yearPanel;
	private JPanel datePanel;

	private JPanel contentWrap;

	public CategoryTree categoryTree;
	private TreePath selectedPath;
	private TreePath pendingPath;

	private DefaultMutableTreeNode stocksNode;
	private DefaultMutableTreeNode artNode;
	private DefaultMutableTreeNode otherNode;
	private DefaultMutableTreeNode rootTreeNode;

	public TreeCellRenderer cellRenderer;
	private int selectedRow;
	private int selectedColumn;
	private String filterText = "";
	private static String statusText = "";

	public static String action = "";
	public static String tipText = "";

	protected Vector bulkRows;
	protected Vector stockItems;
	protected Vector artItems;
	protected Vector selectedRows;

	private Vector visibleRows;

	private Vector itemList;

	private LinkedHashMap itemMap;
	protected LinkedHashMap categoryRows;
	private LinkedHashMap rowMap = new LinkedHashMap();

	private JTextField nameFields[];
	private JTextField dateFields[];
	private JTextField amountFields[];
	private JTextField descFields[];
	private JTextField quantityFields[];
	private JTextField milesFields[];
	private JTextField costBasisFields[];
	private JTextField acquireFields[];
	private JComboBox monthCombos[];
	private JComboBox yearCombos[];
	private JComboBox dayCombos[];
	private JComboBox typeCombos[];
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

	private JButton backButton;
	private JButton nextButton;

	public static int maxRows = 999;

	private static boolean resizing = false;
	private static boolean busy = false;

	public static boolean bulkMode = false;
	public boolean dirty = false;
	private static boolean loaded = false;
	public static boolean enabled = true;
	private boolean initialized = false;
	static boolean refreshing = false;
	static boolean inEdit = false;
	public static boolean checkEnabled = true;
	private boolean focusPending = false;
	private boolean validating = false;
	public static boolean detailsShown = false;
	public static boolean readOnly = false;

	private HTMLDocument htmlDoc;
	private HTMLEditorKit htmlKit;
	private JLabel hintLabel;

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
		contentPanel.add(buildListScrollPane());
		this.add(contentPanel);

		enabled = true;
		((DPro) frame).detailPanel.removeAll();
		((DPro) frame).detailPanel.add(buildNewDonationPanel());
		((DPro) frame).detailPanel.repaint();
		((DPro) frame).mainPanel.repaint();

		// RefreshRunnable runs only after the constructor returns and queued events are processed,
		// once the panel is on screen.
		SwingUtilities.invokeLater(new RefreshRunnable(this));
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
			organizationNames = CharityManager.getCharityNames(DPro.currentDocument.document);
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
		resetList();
		// Rows are placed starting at baseHeight, so it must be reset before the list is rebuilt
		// or new rows would start below the old ones.
		baseHeight = 10;

		// The document is reread because it may have changed since the last visit.
		xmlDocument = DPro.currentDocument.document;
		loadCharities(xmlDocument);

		contentPanel.add(buildHeaderPanel());
		contentPanel.add(buildListScrollPane());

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
							row.add(DProUtility.formatName(orgName));
							Object objA = iteratorA.next();
							Vector vectorA = (Vector) objA;
							Vector vectorB = (Vector) contributionMap
							.get(objA);
							String totalAmount = "";
							for (int j = 0; j < vectorA.size(); j++) {
								Vector vectorD = (Vector) vectorA
								.elementAt(j);
								String eventDate = findAttributeValue(
									"contribDate", vectorD);
								String eventAmount = findAttributeValue(
									"evtFMV", vectorD);
								String id = findAttributeValue("ZX",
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
			vector = DProUtility.readNodes(nodelist1);
		}
		return vector;
	}

	/***************************************************************************
	 * Method: findAttributeValue(). Return the text after "=" of the last
	 * "name=value" entry containing s, or " " if none.
	 **************************************************************************/
	public final String findAttributeValue(String s, Vector vector) {
		String str = " ";
		int counter = 0;
		for (int i = 0; i < vector.size(); i++) {
			int count2 = 0;
			// The match is a substring test, so any entry containing s anywhere, including in its
			// value, counts; the last match wins.
			if (vector.elementAt(i).toString().indexOf(s) >= 0) {
				// Text after the first "=" is returned, e.g. "evtFMV=25.00" gives "25.00"; an
				// entry without "=" is returned whole because indexOf gives -1.
				int count3 = vector.elementAt(i).toString().indexOf("=");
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
					Vector v2 = DProUtility.getValues(node, "ZX");
					String entryZX = v2.elementAt(0).toString();

					Vector v3 = DProUtility.getValues(node, "override");
					String travelZX = v3.elementAt(0).toString();

					Vector v4 = DProUtility.getValues(node, "description");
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
			NodeList nl = XPathAPI.selectNodeList(DPro.systemDb.document
					.getDocumentElement(), xpath);
			String strKey = "";
			String strKeyA = "";
			String strKey2 = "";
			String strRow[] = new String[5];
			Vector rowVec = new Vector();
			for (int i = 0; i < nl.getLength(); i++) {
				Node node = nl.item(i);
				Vector vecDesc = DProUtility.getValues(node, "desc");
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
				Vector vector1 = DProUtility.getValues(node, "fmv");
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
					+ DProUtility.formatAmount(strArr[2]) + "</body></html>", SwingUtilities.RIGHT);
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
			editButton.addActionListener(new EditButtonListener(this));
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

}
