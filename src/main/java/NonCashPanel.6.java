import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.LinkedHashMap;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;
import org.w3c.dom.NodeList;

// Panel for non-cash donations: the entry row of labels and fields, the button row,
// and the category tree.
public class NonCashPanel extends JPanel implements ItemListener, ActionListener, FocusListener, KeyListener, MouseListener {
  static Class utilityClass;
  /**
   * The logger is named after the class loaded under the name "DProUtility", not after this panel,
   * so its output is grouped under that class's name. The loaded class is kept in utilityClass.
   */
  static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(((utilityClass == null) ?
                    (utilityClass = classForName("DProUtility")) :
                    utilityClass).getName());
  private JFrame frame;
  private JTabbedPane tabbedPane;
  private JPanel tabPanel;
  public static JPanel contentPanel;
  private JLabel statusLabel;
  private JButton extraButton;
  private JLabel valueHeaderLabel;
  private JLabel charityAddressLabel;
  private JLabel dateLabel;
  private JLabel entryTypeLabel;
  private JLabel milesLabel;
  private JLabel valueLabel;
  private JLabel descriptionLabel;
  private JLabel valuationMethodLabel;
  private JLabel amountDisplayLabel;
  private JLabel charityNameLabel;
  public static JComboBox charityBox;
  private JComboBox donationTypeBox, valuationMethodBox;
  private static JTextField dateField;
  private JTextField addressField, milesField;
  protected JTextField amountField;
  private JTextField descriptionField;
  private JButton printButton, deleteButton, finButton;
  private JButton addButton, reviewButton;
  public static JPanel detailPanel;
  public static JScrollPane childScrollPane;
  private static JPanel headerPanel;
  public static JPanel bottomPanel;
  private Vector charityNames;
  public static int baseHeight = 10;
  private static int itemCount = 0;
  private JLabel dateCalendarLabel;
  private JLabel altCalendarLabel;
  private ImageIcon calendarIcon;
  private ImageIcon calendarIcon1;
  private ImageIcon altCalendarIcon;
  private JTextField altDateField;
  private JPanel altPanel;
  public static JPanel mainPanel;
  private JPanel textPanel;
  private JPanel widthPanel;
  public DProTree categoryTree;
  private DefaultMutableTreeNode stocksNode, artNode, otherNode, rootNode;
  protected LinkedHashMap categoryRows;
  private JTextField [] textFields;
  private JButton helpButton;
  private JButton backButton;
  private static boolean initialized = false;
  private static boolean ready = false;
  public boolean dirty = false;
  public static boolean enabled = true;
  static boolean editable = false;
  private HTMLDocument htmlDocument;
  private HTMLEditorKit htmlEditorKit;

  /**
   * Builds a new entry panel and stores it in the static detailPanel, replacing the one from any
   * earlier call. The same goes for charityBox and dateField. contentPanel must already be set,
   * because its size decides this panel's bounds. An action of 1 pre-fills the row from the
   * organization named by value.
   */
  public final JPanel buildEntryPanel(int action, String value, boolean change) {
    loadDocument(DPro.currentDocument.document);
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
    new ValidatingComboBoxModel(charityNames, "CharityName");
    ValidatingComboBoxModel model = new ValidatingComboBoxModel(charityNames, "CharityName");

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
        altCalendarLabel.setBounds((altDateField.getX() + altDateField.getWidth()) + 7, altDateField.getY(), calendarIcon.getIconWidth(), calendarIcon.getIconHeight());
        altCalendarLabel.addMouseListener(new DateFieldHoverListener(this));
        altCalendarLabel.setOpaque(false);
        altPanel.add(altCalendarLabel);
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
    finButton = new JButton(AppConfig.finIdleAltIcon);
    addButton = new JButton(AppConfig.addIdleIcon);
    backButton = new JButton(AppConfig.backIdleIcon);
    reviewButton.setBounds(234, 3, AppConfig.reviewIdleIcon.getIconWidth(), AppConfig.reviewIdleIcon.getIconHeight());
    printButton.setBounds(400, 3, AppConfig.printIdleAltIcon.getIconWidth(), AppConfig.printIdleAltIcon.getIconHeight());
    deleteButton.setBounds(515, 3, AppConfig.deleteDonationIdleIcon.getIconWidth(), AppConfig.deleteDonationIdleIcon.getIconHeight());
    finButton.setBounds(630, 3, AppConfig.finIdleAltIcon.getIconWidth(), AppConfig.finIdleAltIcon.getIconHeight());
    addButton.setBounds(630, 3, AppConfig.addIdleIcon.getIconWidth(), AppConfig.addIdleIcon.getIconHeight());
    backButton.setBounds(12, 3, AppConfig.backIdleIcon.getIconWidth(), AppConfig.backIdleIcon.getIconHeight());
    reviewButton.setBorder(null);
    printButton.setBorder(null);
    deleteButton.setBorder(null);
    finButton.setBorder(null);
    addButton.setBorder(null);
    backButton.setBorder(null);
    reviewButton.setContentAreaFilled(false);
    printButton.setContentAreaFilled(false);
    deleteButton.setContentAreaFilled(false);
    finButton.setContentAreaFilled(false);
    addButton.setContentAreaFilled(false);
    backButton.setContentAreaFilled(false);
    reviewButton.setVisible(false);
    printButton.setVisible(false);
    deleteButton.setVisible(true);
    finButton.setVisible(false);
    addButton.setVisible(true);
    backButton.setVisible(false);
    reviewButton.addActionListener(this);
    printButton.addActionListener(this);
    deleteButton.addActionListener(this);
    finButton.addActionListener(this);
    addButton.addActionListener(this);
    backButton.addActionListener(new ViewportToggleAction(this));
    backButton.addMouseListener(new ButtonHoverListener5(this));
    backButton.addFocusListener(new ButtonFocusHighlightListener(this));
    deleteButton.addMouseListener(new IconButtonListener(this));
    deleteButton.addFocusListener(new ArrowFocusListener(this));
    reviewButton.addMouseListener(new ButtonHoverListener8(this));
    reviewButton.addFocusListener(new ButtonFocusIconListener6(this));
    finButton.addMouseListener(new IconCursorListener(this));
    finButton.addFocusListener(new SaveFocusListener(this));
    addButton.addMouseListener(new CancelMouseListener(this));
    addButton.addFocusListener(new FocusIconListener4(this));
    printButton.addMouseListener(new ButtonHoverListener9(this));
    printButton.addFocusListener(new IconFocusListener(this));
    deleteButton.setName("Delete");
    // deleteButton also reports focus to this panel, in addition to its own focus listener.
    deleteButton.addFocusListener(this);
    bottomPanel.add(finButton);
    bottomPanel.add(printButton);
    bottomPanel.add(deleteButton);
    bottomPanel.add(reviewButton);
    bottomPanel.add(addButton);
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
      categoryTree = new DProTree(DPro.systemDb.document, true);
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

    rootNode = (DefaultMutableTreeNode) ( (DefaultTreeModel) (categoryTree.getModel())).getRoot();
    TreeNodeRenderer2 renderer = new TreeNodeRenderer2();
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

}
