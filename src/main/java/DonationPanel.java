/*
 * Edits cash donations as a grid of absolutely positioned row panels inside a scroll pane, with
 * sortable column headers and toolbar buttons placed in the main window. Each entry is a
 * nine-column vector in rows. Every redraw runs resetState or resetPartialState and then
 * buildScrollArea, whose loadRows calls buildSingleRow or buildRecurRow for each row while
 * nextRowY and rowCount advance. Widget events come back to this one listener: refreshRow copies a
 * row's widgets into its vector, and validateRows compares rows with the rowsBackup snapshot and
 * writes changed rows to the document's Cash nodes through CashDonations. Most counters and flags
 * are static and shared through the singleton instance.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.w3c.dom.NodeList;

/**
 * One object, kept in instance and made by getInstance, listens for actions, focus, items, keys
 * and mouse events on its own widgets. Handlers tell sources apart in two ways: by identity with
 * the header, toolbar and arrow buttons, or by the name each row widget gets. That name is a
 * prefix such as CN, DT, PM, AD, BR, startDT, endDT, FQRec, RC or FinishRec followed by the row's
 * index. Delete buttons carry the row id instead. These names link widgets to rows in focusField,
 * refreshRow and actionPerformed.
 */
public class DonationPanel extends JPanel
        implements ActionListener, FocusListener, ItemListener, KeyListener, MouseListener, JComboBox.KeySelectionManager {

    /**
     * The constructor casts the frame to DPro, so a frame of any other class fails with a
     * ClassCastException. setupButtons puts the three toolbar buttons into its detailPanel, and
     * refreshSummary runs on each reset.
     */
    private DPro mainWindow;
    private JTabbedPane tabs;
    private JPanel parentPanel;

    private JPanel headerPanel;

    /**
     * Holds rowScrollPane. deleteRow, finishRow, sortRows, the toolbar actions and reloadPanel
     * remove this panel and add a freshly built one, so any reference to an old row widget is
     * stale after a rebuild.
     */
    public static JPanel donationListPanel;

    private JLabel titleLabel;

    private JButton saveButton;

    private JButton helpButton;
    private JButton newDonationButton;
    private JButton newRecurButton;
    private JButton printButton;
    private JButton finishButton;
    private JButton deleteButton;

    private JPanel columnHeaderPanel;

    private JLabel charityNameHeader;
    private JLabel dateHeader;
    private JLabel paymentMethodHeader;
    private JLabel amountDonatedHeader;
    private JLabel benefitReceivedHeader;
    private JLabel deductionAmountHeader;
    private JLabel deleteHeader;

    private JButton charityArrow;
    private JButton dateArrow;
    private JButton paymentArrow;
    private JButton amountArrow;
    private JButton benefitArrow;
    private JButton deductionArrow;
    private JPanel rowsPanel;

    /**
     * Static so that the static resizeScrollArea can resize it. buildScrollArea replaces it with a
     * new scroll pane on each rebuild.
     */
    public static JScrollPane rowScrollPane;

    /**
     * The list area is the main panel's height minus this margin in pixels. With a main panel 700
     * pixels high, the scroll pane is 700 - 333 = 367 pixels tall.
     */
    private static int bottomMargin = 333;

    private JComboBox charityBox;

    private JTextField benefitField;
    private JTextField benefitRecurField;
    public DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
    public Date selectedDate;
    /**
     * Built with no owner frame. Nothing in this class opens it; getDatePicker hands it to
     * callers.
     */
    private DatePickerDialog2 datePicker =
            new DatePickerDialog2((JFrame) null, "Select Date", 1);

    private Rectangle defaultBounds = new Rectangle(100, 120, 130, 24);

    private JButton recurCharityButton;
    private JTextField dateField;
    private JTextField amountField;
    private JTextField amountRecurField;

    private JTextField startDateField;
    private JTextField endDateField;

    private JLabel calendarLabel;
    private JLabel endCalendarLabel;
    private JLabel startDateLabel;
    private JLabel endDateLabel;
    private JLabel frequencyLabel;

    private JLabel benefitLabel;
    private JLabel amountLabel;

    private JLabel paymentLabel;
    /**
     * These nine strings carry the row being drawn. loadRows copies them from a row vector,
     * buildSingleRow or buildRecurRow reads them, and loadRows empties them again afterwards. A
     * builder called while they are empty draws a blank row, and for a single row it also appends
     * a new vector to rows.
     */
    String charityName = "";
    String entryType = "";
    String paymentMethod = "";
    String amountDonated = "";
    String benefitReceived = "";
    String rowId = "";
    String startDate = "";
    String endDate = "";
    String frequency = "";

    /**
     * Each element is a vector of nine strings: 0 charity name, 1 date or the word Recurring, 2
     * payment method, 3 amount donated, 4 benefit received, 5 row id, 6 start date, 7 end date, 8
     * frequency. After a rebuild, a row's index here equals the rowCount it got when drawn, which
     * is the number in its widget names. Rows and panels therefore have to be drawn in the same
     * order.
     */
    Vector rows = new Vector();
    /**
     * A copy taken by snapshotRows. validateRows compares rows and this list element by element at
     * the same index to find edited rows, so both must hold the same rows in the same order.
     */
    Vector rowsBackup = new Vector();
    /**
     * Maps a row id to the date it is stored under: column 1 for a single entry, the start date
     * for a recurring one. deleteRow and validateRows read its year suffix to choose which Cash
     * node to remove the old entry from. Insertion order is kept.
     */
    LinkedHashMap rowIdToDate = new LinkedHashMap();
    /**
     * Index in rows of the recurring row drawn at full height, or -1 when there is none.
     * buildRecurRow reads stored dates and frequency from rows at this index. While it is not -1,
     * the two new-entry buttons and the RC button refuse to act.
     */
    private static int expandedRow = -1;
    /**
     * Y coordinate for the next row panel. Each single row adds 33 and each recurring row adds
     * 133, and the total becomes the preferred height of rowsPanel.
     */
    public static int nextRowY = 0;

    /**
     * The value of nextRowY right after the expanded recurring row was drawn in loadRows mode 1.
     * Subtracting 130 gives a scroll position 3 pixels below that row's top.
     */
    public static int lastRecurRowY = 0;
    /**
     * Index given to the next row panel and appended to its widget names. It is reset to 0 before
     * each rebuild.
     */
    public static int rowCount = 0;
    /**
     * Row id of the entry being typed in. validateRows gives this row full checks with prompts and
     * treats other rows as complete. refreshRow skips its strict checks for this row.
     */
    public static int currentRowId = 0;
    /**
     * pendingNewRow, pendingRow and pendingRecurId carry an unsaved last row across a rebuild.
     * deleteRow and finishRow set them; loadRows mode 0 appends the row again, draws it expanded
     * if pendingRecurId names a recurring row, and then clears all three.
     */
    boolean pendingNewRow = false;
    Vector pendingRow = new Vector();
    int pendingRecurId = -1;
    /**
     * Set by the New Donation and New Recurring Donation actions. While either is true, loadRows
     * mode 0 appends a blank row, and validateRows answers a blank current row with a charity
     * prompt.
     */
    static boolean clearingRow = false;
    static boolean cloningRow = false;
    /**
     * The last focus gained by a text field or combo box. isInputValid reruns its verifier,
     * saveRecords returns focus to it, and sortRows detaches listeners from it.
     */
    static FocusEvent lastFocusEvent;
    /**
     * True while isInputValid runs validateRows, which then shows no dialogs and accepts a blank
     * current row. It also makes a nested isInputValid call return true at once.
     */
    static boolean quietCheck = false;
    /**
     * Set by validateRows when the current row is blank. Callers read it after validation to tell
     * a blank entry line from an invalid one, and most of them let a blank line pass.
     */
    static boolean emptyRowPending = false;
    /**
     * False while rows are being rebuilt and set again when loadRows finishes. refreshRow and the
     * refresh step of itemStateChanged skip events fired while combos receive their first
     * selection.
     */
    static boolean rowsReady = false;
    /**
     * True once a column sort has been applied. buildScrollArea then redraws the rows in memory
     * with loadRows mode 1, which keeps their order instead of reordering by row id.
     */
    public static boolean sortActive = false;
    /**
     * The column last sorted, 0 to 5, or -1. resetState leaves it alone, so after a reset loadRows
     * mode 0 applies the same sort again.
     */
    static int sortColumn = -1;
    /**
     * Each holds A or D: the direction the next sort of its column will use. toggleSortIcon flips
     * it after every sort.
     */
    static String charitySortDir = "A";
    static String dateSortDir = "A";
    static String paymentSortDir = "A";
    static String amountSortDir = "A";
    static String benefitSortDir = "A";

    static String deductionSortDir = "A";
    /**
     * Set once by getInstance. Static methods such as isInputValid and refreshField work through
     * it.
     */
    public static DonationPanel instance;

    /**
     * resetState runs first, so CashDonations.loadLists has filled the lists the row combos read
     * before buildScrollArea draws any row. The header goes in before the list, and setupPanels
     * then places the toolbar buttons in the main window.
     */
    private DonationPanel(JFrame mainWindow, JTabbedPane tabs, JPanel parentPanel) {
        this.mainWindow = (DPro) mainWindow;
        this.tabs = tabs;
        this.parentPanel = parentPanel;
        resetState();
        setBackground(AppConfig.backgroundCream);
        setBorder(null);
        setLayout(null);
        add(buildHeaderPanel());
        add(buildScrollArea());
        setupPanels();
    }

    /**
     * Builds the title, the Save and Help buttons and the column headers at fixed pixel positions.
     * With the null layout every child needs explicit bounds, and the buttons are sized from their
     * icons.
     */
    private JPanel buildHeaderPanel() {
        headerPanel = new JPanel();
        headerPanel.setLayout(null);
        headerPanel.setBounds(0, 11, 800, 94);
        headerPanel.setBackground(AppConfig.backgroundCream);

        titleLabel =
                new JLabel("<html><body>Cash Donations</body></html>");
        titleLabel.setFont(AppConfig.titleFont);
        titleLabel.setBounds(25, 11, 200, 26);
        headerPanel.add(titleLabel);

        this.saveButton = new JButton(AppConfig.saveIdleIcon);
        saveButton.setBounds(555, 15, AppConfig.saveIdleIcon.getIconWidth(),
                AppConfig.saveIdleIcon.getIconHeight());

        saveButton.addActionListener(this);
        saveButton.addFocusListener(this);
        saveButton.setName("Save");

        saveButton.setOpaque(false);
        saveButton.setBorder(null);
        saveButton.setContentAreaFilled(false);

        // These are icon-only buttons: with no border and no filled content area only the icon
        // shows, and the hover adapter swaps it.
        saveButton.addMouseListener(new ButtonHoverAdapter(this));

        headerPanel.add(saveButton);

        helpButton  =  new JButton(AppConfig.helpIdleIcon);
        helpButton.setBounds(626, 15, AppConfig.helpIdleIcon.getIconWidth(),
                AppConfig.helpIdleIcon.getIconHeight());
        helpButton.setOpaque(false);
        helpButton.setBorder(null);
        helpButton.setContentAreaFilled(false);

        helpButton.addActionListener(this);
        helpButton.addFocusListener(this);

        helpButton.addMouseListener(new HelpButtonHoverAdapter(this));

        headerPanel.add(helpButton);

        // The column header strip sits at y 50 inside this 94-pixel header, below the title row.
        headerPanel.add(buildColumnHeaders());

        return headerPanel;
    }

    /**
     * setupItems has no body, so only setupButtons takes effect.
     */
    private void setupPanels() {
        setupItems();
        setupButtons();
    }

    /**
     * Each toolbar button is created only when its field is null. Repeated calls from reloadPanel
     * therefore reuse the same buttons without adding listeners twice; only their bounds and
     * placement are redone.
     */
    private void setupButtons() {
        if (newDonationButton == null) {
            newDonationButton = new JButton(AppConfig.newDonationIdleIcon);
            newDonationButton.addActionListener(this);
            newDonationButton.addFocusListener(this);
            newDonationButton.setOpaque(false);
            newDonationButton.setBorder(null);

            newDonationButton.setContentAreaFilled(false);

            newDonationButton.addMouseListener(new CloseButtonCursorListener(this));
            newDonationButton.setName("New Donation");
        }

        if (newRecurButton == null) {
            newRecurButton = new JButton(AppConfig.newRecurIdleIcon);

            newRecurButton.setContentAreaFilled(false);
            newRecurButton.addActionListener(this);
            newRecurButton.addFocusListener(this);
            newRecurButton.setOpaque(false);
            newRecurButton.setBorder(null);
            newRecurButton.addMouseListener(new ButtonHoverListener(this));
            newRecurButton.setName("New Recurring Donation");
        }

        if (printButton == null) {
            printButton = new JButton(AppConfig.printPreviewIdleIcon);
            printButton.setOpaque(false);
            printButton.setBorder(null);
            printButton.addActionListener(this);
            printButton.addFocusListener(this);
            printButton.setContentAreaFilled(false);

            printButton.addMouseListener(new ClickableLabelHoverListener(this));
            printButton.setName(
                    "<html><body><font size='3'>Print</font></body></html>");
        }

        this.newDonationButton.setBounds(
                35, 27, AppConfig.newDonationIdleIcon.getIconWidth(),
                AppConfig.newDonationIdleIcon.getIconHeight());

        this.newRecurButton.setBounds(194, 27,
                AppConfig.newRecurIdleIcon.getIconWidth(),
                AppConfig.newRecurIdleIcon.getIconHeight());

        this.printButton.setBounds(361, 27,
                AppConfig.printPreviewIdleIcon.getIconWidth(),
                AppConfig.printPreviewIdleIcon.getIconHeight());

        // The detail panel is emptied first, so after any number of calls it holds exactly these
        // three buttons.
        mainWindow.detailPanel.removeAll();
        mainWindow.detailPanel.add(this.newDonationButton);
        mainWindow.detailPanel.add(this.newRecurButton);
        mainWindow.detailPanel.add(this.printButton);
        mainWindow.detailPanel.repaint();
        this.mainWindow.feedbackPanel.repaint();
    }

    private void setupItems() {
    }

    /**
     * Rebuilds the whole list area: a new holder panel, a new rowsPanel filled by loadRows, and a
     * new scroll pane around it. Callers remove the old donationListPanel before adding the one
     * returned.
     */
    private JPanel buildScrollArea() {
        donationListPanel = new JPanel();
        donationListPanel.setBorder(null);
        donationListPanel.setLayout(null);
        donationListPanel.setBounds(26, 105, 774,
                DPro.mainPanel.getHeight() - bottomMargin);
        donationListPanel.setBackground(AppConfig.backgroundCream);

        rowsPanel = new JPanel();
        rowsPanel.setLayout(null);
        rowsPanel.setBackground(AppConfig.backgroundCream);

        this.rowScrollPane = new JScrollPane();
        rowScrollPane.setBorder(null);
        // Mode 1 redraws the rows in memory when a sort is active or a recurring row is expanded,
        // so that order and expansion are kept. Otherwise mode 0 reloads from storage.
        if ((sortActive) || (this.expandedRow >= 0))
            loadRows(1);
        else {
            loadRows(0);
        }
        // Set after loadRows so the height covers every row drawn; three single rows give 3 x 33 =
        // 99 pixels.
        this.rowsPanel.setPreferredSize(
                new Dimension(746, nextRowY));

        rowScrollPane.setAutoscrolls(true);
        this.rowScrollPane.getViewport().add(this.rowsPanel);

        this.rowScrollPane.setBounds(0, 0, 748,
                DPro.mainPanel.getHeight() - bottomMargin);

        this.rowScrollPane.setPreferredSize(new Dimension(748,
                DPro.mainPanel.getHeight() - bottomMargin));

        this.rowScrollPane.setBackground(AppConfig.backgroundCream);
        // Scrolling to the maximum brings the last row, where new entries are added, into view.
        this.rowScrollPane.getVerticalScrollBar().setValue(
                this.rowScrollPane.getVerticalScrollBar().getMaximum());

        // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER.
        this.rowScrollPane.setHorizontalScrollBarPolicy(
                31);
        JScrollBar s = this.rowScrollPane.getVerticalScrollBar();
        s.setValue(s.getMaximum());

        this.rowScrollPane.getVerticalScrollBar().setValue(this.rowScrollPane.getVerticalScrollBar().getMaximum());
        this.rowScrollPane.setViewportBorder(
                new LineBorder(AppConfig.greyTextColor));

        // Runs after the first bounds are set and may widen the pane from 748 to 764 pixels.
        resizeScrollArea();

        donationListPanel.add(rowScrollPane);

        return donationListPanel;
    }

    /**
     * Builds the strip of column labels. Each sortable label gets a sort arrow button 12 pixels to
     * its left; Delete has no arrow. Arrows are created only when their field is null, and each
     * gets this panel as action, mouse, focus and key listener.
     */
    private JPanel buildColumnHeaders() {
        int headerTop = 5;
        int headerHeight = 35;
        int arrowY = 17;
        int arrowWidth = AppConfig.arrowDisabledIcon.getIconWidth();
        int arrowHeight = AppConfig.arrowDisabledIcon.getIconHeight();

        this.columnHeaderPanel = new JPanel();
        columnHeaderPanel.setBorder(null);
        columnHeaderPanel.setLayout(null);
        columnHeaderPanel.setBounds(27, 50, 761, 37);
        columnHeaderPanel.setBackground(AppConfig.backgroundCream);

        // 2 is SwingConstants.LEFT, and font style 1 is Font.BOLD.
        charityNameHeader = new JLabel("<html><body>Charity Name</body></html>", 2);
        charityNameHeader.setFont(new Font("Arial", 1, 12));

        charityNameHeader.setBounds(45, 3, 100, headerHeight);

        if (this.charityArrow == null) {
            this.charityArrow = new JButton(AppConfig.arrowDisabledIcon);
        }
        // The arrow's x is the label's x minus 12, so the Charity Name arrow sits at 45 - 12 = 33.
        this.charityArrow.setBounds(charityNameHeader.getX() - 12, arrowY, arrowWidth,
                arrowHeight);
        // The name is set on the button, but actionPerformed matches arrows by identity.
        this.charityArrow.setName("CharityNameArrow");
        this.charityArrow.addActionListener(this);
        this.charityArrow.addMouseListener(this);
        this.charityArrow.addFocusListener(this);
        this.charityArrow.addKeyListener(this);
        this.charityArrow.setOpaque(false);
        this.charityArrow.setBorder(BorderFactory.createEmptyBorder());
        this.charityArrow.setContentAreaFilled(false);

        this.charityNameHeader.setName("CharityNameHeader");
        this.charityNameHeader.addMouseListener(new CharityNameHelpListener(this));

        dateHeader = new JLabel("<html><body>Date</body></html>", 2);
        dateHeader.setFont(new Font("Arial", 1, 12));

        dateHeader.setBounds(210, 3, 70, headerHeight);

        if (this.dateArrow == null) {
            this.dateArrow = new JButton(AppConfig.arrowDisabledIcon);
        }
        this.dateArrow.setBounds(dateHeader.getX() - 12, arrowY, arrowWidth, arrowHeight);
        this.dateArrow.addActionListener(this);
        this.dateArrow.addMouseListener(this);
        this.dateArrow.addFocusListener(this);
        this.dateArrow.addKeyListener(this);
        this.dateArrow.setName("DateArrow");

        this.dateArrow.setOpaque(false);
        this.dateArrow.setBorder(BorderFactory.createEmptyBorder());
        this.dateArrow.setContentAreaFilled(false);

        dateHeader.setName("DateHeader");
        dateHeader.addMouseListener(new DateHintMouseListener(this));

        paymentMethodHeader = new JLabel("<html><body>Payment<br>Method</body></html>", 2);
        paymentMethodHeader.setFont(new Font("Arial", 1, 12));

        paymentMethodHeader.setBounds(312, 3, 80, headerHeight);

        if (this.paymentArrow == null)
            this.paymentArrow = new JButton(AppConfig.arrowDisabledIcon);
        this.paymentArrow.setBounds(paymentMethodHeader.getX() - 12, arrowY, arrowWidth,
                arrowHeight);
        this.paymentArrow.addActionListener(this);
        this.paymentArrow.addMouseListener(this);
        this.paymentArrow.addFocusListener(this);
        this.paymentArrow.addKeyListener(this);
        this.paymentArrow.setFocusable(true);
        this.paymentArrow.setName("PaymentMethodArrow");

        this.paymentArrow.setOpaque(false);
        this.paymentArrow.setBorder(BorderFactory.createEmptyBorder());
        this.paymentArrow.setContentAreaFilled(false);

        paymentMethodHeader.setName("PaymentMethodHeader");
        paymentMethodHeader.addMouseListener(new PaymentMethodHelpListener2(this));

        amountDonatedHeader = new JLabel("<html><body>Amount<br>Donated</body></html>", 2);
        amountDonatedHeader.setFont(new Font("Arial", 1, 12));

        amountDonatedHeader.setBounds(420, 3, 75, headerHeight);

        if (this.amountArrow == null) {
            this.amountArrow = new JButton(AppConfig.arrowDisabledIcon);
        }
        this.amountArrow.setBounds(amountDonatedHeader.getX() - 12, arrowY, arrowWidth,
                arrowHeight);
        this.amountArrow.addActionListener(this);
        this.amountArrow.addMouseListener(this);
        this.amountArrow.addFocusListener(this);
        this.amountArrow.addKeyListener(this);
        this.amountArrow.setName("AmountDonatedArrow");

        this.amountArrow.setOpaque(false);
        this.amountArrow.setBorder(BorderFactory.createEmptyBorder());
        this.amountArrow.setContentAreaFilled(false);

        amountDonatedHeader.setName("AmountDonatedHeader");
        amountDonatedHeader.addMouseListener(new AmountHintMouseListener(this));

        benefitReceivedHeader
                = new JLabel("<html><body>Benefit<br>Received</body></html>", 2);
        benefitReceivedHeader.setFont(new Font("Arial", 1, 12));

        benefitReceivedHeader.setBounds(520, 3, 70, headerHeight);

        if (this.benefitArrow == null) {
            this.benefitArrow = new JButton(AppConfig.arrowDisabledIcon);
        }
        this.benefitArrow.setBounds(benefitReceivedHeader.getX() - 12, arrowY, arrowWidth,
                arrowHeight);
        this.benefitArrow.addActionListener(this);
        this.benefitArrow.addMouseListener(this);
        this.benefitArrow.addFocusListener(this);
        this.benefitArrow.addKeyListener(this);
        this.benefitArrow.setName("BenifitReceivedArrow");

        this.benefitArrow.setOpaque(false);
        this.benefitArrow.setBorder(BorderFactory.createEmptyBorder());
        this.benefitArrow.setContentAreaFilled(false);

        benefitReceivedHeader.setName("BenifitReceivedHeader");
        benefitReceivedHeader.addMouseListener(new BenefitLabelMouseListener(this));

        deductionAmountHeader = new JLabel("<html><body>Deduction<br>Amount</body></html>", 2);
        deductionAmountHeader.setFont(new Font("Arial", 1, 12));

        deductionAmountHeader.setBounds(615, 3, 75, headerHeight);

        if (this.deductionArrow == null) {
            this.deductionArrow = new JButton(AppConfig.arrowDisabledIcon);
        }
        this.deductionArrow.setBounds(deductionAmountHeader.getX() - 12, arrowY, arrowWidth,
                arrowHeight);
        this.deductionArrow.addActionListener(this);
        this.deductionArrow.addMouseListener(this);
        this.deductionArrow.addFocusListener(this);
        this.deductionArrow.addKeyListener(this);
        this.deductionArrow.setName("DedutionAmountArrow");

        this.deductionArrow.setOpaque(false);
        this.deductionArrow.setBorder(BorderFactory.createEmptyBorder());
        this.deductionArrow.setContentAreaFilled(false);

        deductionAmountHeader.setName("DedutionAmountHeader");
        deductionAmountHeader.addMouseListener(new DeductionAmountHelpListener(this));

        // 0 is SwingConstants.CENTER. This column has no arrow and cannot be sorted.
        deleteHeader = new JLabel("<html><body>Delete</body></html>", 0);
        deleteHeader.setFont(new Font("Arial", 1, 12));

        deleteHeader.setBounds(665, 3, 100, headerHeight);

        this.columnHeaderPanel.add(charityArrow);
        this.columnHeaderPanel.add(charityNameHeader);

        this.columnHeaderPanel.add(dateArrow);
        this.columnHeaderPanel.add(dateHeader);

        this.columnHeaderPanel.add(paymentArrow);
        this.columnHeaderPanel.add(paymentMethodHeader);

        this.columnHeaderPanel.add(amountArrow);
        this.columnHeaderPanel.add(amountDonatedHeader);

        this.columnHeaderPanel.add(benefitArrow);
        this.columnHeaderPanel.add(benefitReceivedHeader);

        this.columnHeaderPanel.add(deductionArrow);
        this.columnHeaderPanel.add(deductionAmountHeader);

        this.columnHeaderPanel.add(deleteHeader);

        return this.columnHeaderPanel;
    }

    // Mode 0 reloads the rows from the stored entries, mode 1 redraws the rows held in memory.
    private void loadRows(int pMode) {
        // Mode 0 replaces rows with the stored entries from CashDonations.collectCashEntries.
        if (pMode == 0) {
            this.rows = CashDonations.collectCashEntries();

            // A sort column left from before a reset is applied again. toggleSortIcon flipped the
            // stored direction after that sort, so taking its opposite recovers the direction
            // used. For example, a charity sort run with A leaves charitySortDir at D, and here D
            // becomes A again.
            if ((!sortActive) && (this.sortColumn > -1)) {
                String direction = "";
                switch (this.sortColumn) {
                    case 0:
                        direction = charitySortDir.equals("A") ? "D" : "A";
                        break;
                    case 1:
                        direction = dateSortDir.equals("A") ? "D" : "A";
                        break;
                    case 2:
                        direction = paymentSortDir.equals("A") ? "D" : "A";
                        break;
                    case 3:
                        direction = amountSortDir.equals("A") ? "D" : "A";
                        break;
                    case 4:
                        direction = benefitSortDir.equals("A") ? "D" : "A";
                        break;
                    case 5:
                        direction = deductionSortDir.equals("A") ? "D" : "A";
                }

                // The rows are sorted and filtered and sortActive is set. resetPartialState then
                // clears the counters before anything is drawn.
                this.rows = CashDonations.sortAndFilterEntries(this.rows, this.sortColumn, direction);
                sortActive = true;
                snapshotRows();
                resetPartialState();

            } else {
                // Without a sort, rows are ordered by the row id in column 5.
                this.rows = ExpensesAndMileage.sortByNumericColumn(this.rows, 5);
            }

            // A clone is appended because pendingRow is cleared after the loop; appending the same
            // vector would leave an empty row in rows. Its id becomes currentRowId, so validation
            // treats it as the entry in progress.
            if ((this.pendingNewRow) && (!isEmptyRow((Vector) this.pendingRow))) {
                System.out.println(this.rows.size() + ". Adding the last record " + this.pendingRow);
                this.rows.add((Vector) this.pendingRow.clone());
                currentRowId = Integer.parseInt((String) this.pendingRow.elementAt(5));
                this.pendingNewRow = false;
            }
            for (int i = 0; i < this.rows.size(); ++i) {
                Vector row = (Vector) this.rows.elementAt(i);
                this.charityName = ((String) row.elementAt(0));
                this.entryType = ((String) row.elementAt(1));
                this.paymentMethod = ((String) row.elementAt(2));
                this.amountDonated = ((String) row.elementAt(3));
                this.benefitReceived = ((String) row.elementAt(4));
                this.rowId = ((String) row.elementAt(5));
                this.startDate = ((String) row.elementAt(6));
                this.endDate = ((String) row.elementAt(7));
                this.frequency = ((String) row.elementAt(8));

                // For a single entry column 1 holds its date, so the map receives the date each
                // row is stored under.
                if (this.entryType.startsWith("Recurring"))
                    rowIdToDate.put(this.rowId, this.startDate);
                else {
                    rowIdToDate.put(this.rowId, this.entryType);
                }

                // The pending recurring row is drawn expanded. expandedRow is set to i only for
                // this call, because buildRecurRow reads stored dates from rows at that index.
                // rowId is taken from pendingRow so the row keeps its id.
                if ((this.pendingRecurId >= 0) && (this.rowId.equals(String.valueOf(this.pendingRecurId))) && (this.entryType.equalsIgnoreCase("Recurring"))) {
                    this.rowId = ((String) this.pendingRow.elementAt(5));
                    this.expandedRow = i;
                    this.rowsPanel.add(buildRecurRow());
                    this.rowId = "";
                    this.expandedRow = -1;
                } else {
                    this.rowsPanel.add(buildSingleRow());
                }
                // Emptied so the next builder call does not inherit this row's values.
                this.charityName = "";
                this.entryType = "";
                this.paymentMethod = "";
                this.amountDonated = "";
                this.benefitReceived = "";
                this.rowId = "";
                this.startDate = "";
                this.endDate = "";
                this.frequency = "";
            }
            // A blank row is added when there are no rows, or while a new entry, a clone or a
            // pending row has been requested.
            if ((this.rows.size() == 0) || (clearingRow) || (cloningRow) || (pendingNewRow)) {
                // A pending recurring row is added to rows, keeps its id, and is drawn from the
                // emptied scratch fields. A single blank row instead gets a fresh id, and
                // buildSingleRow appends its own vector.
                if (pendingRecurId >= 0) {
                    rows.add((Vector) this.pendingRow.clone());
                    this.rowId = ((String) this.pendingRow.elementAt(5));
                    this.rowsPanel.add(buildRecurRow());
                    this.rowId = "";
                } else {
                    this.rowsPanel.add(buildSingleRow());
                }
            }
            // Pending state is cleared and the snapshot taken after drawing, so the new blank row
            // is also in rowsBackup and compares as unchanged.
            this.pendingNewRow = false;
            this.pendingRow.clear();
            this.pendingRecurId = -1;
            snapshotRows();
            rowsReady = true;
        }

        if (pMode == 1) {
            // If rows is empty it is rebuilt from rowsBackup, copying each row into a new vector.
            // The loop stops one short, so the last backup row is not copied.
            if (rows.size() == 0) {
                for (int i = 0; i < this.rowsBackup.size() - 1; ++i) {
                    Vector tempRow = (Vector) this.rowsBackup.elementAt(i);
                    Vector backupRow = new Vector();
                    for (int j = 0; j < tempRow.size(); ++j) {
                        backupRow.add(tempRow.elementAt(j));
                    }

                    this.rows.add(backupRow);
                }

            }

            if (!sortActive) {
                this.rows = ExpensesAndMileage.sortByNumericColumn(this.rows, 5);
            }

            if (this.rows.size() > 0) {
                for (int i = 0; i < this.rows.size(); ++i) {
                    Vector row = (Vector) this.rows.elementAt(i);

                    this.charityName = ((String) row.elementAt(0));
                    this.entryType = ((String) row.elementAt(1));
                    this.paymentMethod = ((String) row.elementAt(2));
                    this.amountDonated = ((String) row.elementAt(3));
                    this.benefitReceived = ((String) row.elementAt(4));
                    this.rowId = ((String) row.elementAt(5));
                    this.startDate = ((String) row.elementAt(6));
                    this.endDate = ((String) row.elementAt(7));
                    this.frequency = ((String) row.elementAt(8));

                    // A row is drawn expanded when it is the expanded index, or when it is the
                    // last row, recurring and pending. lastRecurRowY records nextRowY right after
                    // it for later scrolling.
                    if ((i == this.expandedRow) || ((i == this.rows.size() - 1) && (this.entryType.equals("Recurring")) && (this.pendingNewRow))) {
                        this.expandedRow = i;
                        this.rowsPanel.add(buildRecurRow());
                        lastRecurRowY = nextRowY;
                    } else {
                        this.rowsPanel.add(buildSingleRow());
                    }
                    // After drawing, the pending last row becomes the entry in progress and the
                    // expansion is cleared.
                    if ((i == this.rows.size() - 1) && (this.pendingNewRow)) {
                        currentRowId = Integer.parseInt(this.rowId);
                        this.expandedRow = -1;
                    }
                    this.charityName = "";
                    this.entryType = "";
                    this.paymentMethod = "";
                    this.amountDonated = "";
                    this.benefitReceived = "";
                    this.rowId = "";
                    this.startDate = "";
                    this.endDate = "";
                    this.frequency = "";
                }
            } else {
                // With no rows at all, one blank single row is drawn, and it appends its own
                // vector.
                this.rowsPanel.add(buildSingleRow());
            }

            // validateRows compares against the snapshot taken here, so the rows drawn now count
            // as unchanged.
            snapshotRows();
            this.pendingNewRow = false;
            rowsReady = true;
            this.parentPanel.repaint();
        }
    }

    /**
     * Draws a 130-pixel recurring row: a 595-pixel detail panel and a 171-pixel panel holding the
     * deduction total and the delete button. The detail panel has charity, start and end dates,
     * frequency, payment, amount, benefit and Finish. When a stored start date, end date or
     * frequency is present, it is read from rows at expandedRow, so that index must point at this
     * row. Any exception is printed, and the partly built panel is still returned and added.
     */
    private JPanel buildRecurRow() {
        JPanel recurPanel = new JPanel();
        int rowHeight = 130;

        int fieldHeight = 20;
        try {
            JPanel recurDetailPanel = new JPanel();
            JPanel totalPanel = new JPanel();

            recurPanel.setLayout(null);
            recurPanel.setBounds(0, nextRowY, 748, rowHeight);
            recurPanel.setName(String.valueOf(rowCount));

            recurDetailPanel.setLayout(null);
            recurDetailPanel.setBounds(0, 0, 595, rowHeight);
            recurDetailPanel.setName(String.valueOf(rowCount));

            totalPanel.setLayout(null);
            totalPanel.setBounds(recurDetailPanel.getX() + recurDetailPanel.getWidth(), 0, 171, rowHeight);
            totalPanel.setName(String.valueOf(rowCount));

            // A blank charity, or one equal to the first or last organization name, gets a combo
            // over organizationNames set to index 0. Any other name gets a combo over
            // organizationKeys with that name selected.
            if ((this.charityName.length() <= 0) || (this.charityName.equals(CashDonations.organizationNames[(CashDonations.organizationNames.length - 1)])) || (this.charityName.equals(CashDonations.organizationNames[0]))) {
                this.charityBox = new JComboBox(CashDonations.organizationNames);
                this.charityBox.setSelectedIndex(0);
            } else {
                this.charityBox = new JComboBox(CashDonations.organizationKeys);
                this.charityBox.setSelectedItem(this.charityName);
            }

            this.charityBox.addItemListener(this);
            this.charityBox.addActionListener(this);
            this.charityBox.addFocusListener(this);
            this.charityBox.setBounds(5, 3, 155, fieldHeight);

            this.charityBox.setName("CNRec" + String.valueOf(rowCount));
            this.charityBox.setFont(new Font("Arial", 0, 12));

            JLabel recurHeaderLabel = new JLabel("<html><body>&nbsp;&nbsp;&nbsp;Recurring Donation Details&nbsp;&nbsp;&nbsp;</body></html>", 0);

            recurHeaderLabel.setBounds(150, 1, 400, 30);
            recurHeaderLabel.setFont(new Font("Arial", 1, 12));

            this.startDateLabel = new JLabel("<html><body>&nbsp;&nbsp;&nbsp;Start Date&nbsp;&nbsp;&nbsp;</body></html>");
            this.startDateLabel.setBounds(185, 30, 100, 25);
            this.startDateLabel.setFont(new Font("Arial", 1, 12));
            this.startDateLabel.addMouseListener(new StartDateHelpListener(this));

            // The mm/dd/yyyy text stays as a placeholder when no date is stored. validateRows and
            // computeRowTotal treat it like an empty date.
            this.startDateField = new JTextField("mm/dd/yyyy");

            this.startDateField.setBounds(this.charityBox.getX() + this.charityBox.getWidth() + 10, this.startDateLabel.getY() + 20, 90, fieldHeight);

            this.startDateField.setName("startDT" + String.valueOf(rowCount));

            this.startDateField.addFocusListener(this);

            this.startDateField.setInputVerifier(new DonationFieldVerifier("CashDonations", this.mainWindow));

            this.startDateField.setFont(new Font("Arial", 0, 12));

            if (this.startDate.length() > 0) {
                // entryType serves as scratch space for the stored start date, converted with
                // DateUtility.toMonthDayYearFormat for display. loadRows empties it after the row
                // is built.
                this.entryType = ((Vector) this.rows.elementAt(this.expandedRow)).elementAt(6).toString();
                this.entryType = DateUtility.toMonthDayYearFormat(this.entryType);
                this.startDateField.setText(this.entryType);
            }

            this.calendarLabel = new JLabel(AppConfig.calendarIcon);
            this.calendarLabel.setBounds(this.startDateField.getX() + this.startDateField.getWidth() + 1, this.startDateLabel.getY() + 22, AppConfig.calendarIcon.getIconWidth(), AppConfig.calendarIcon.getIconHeight());

            this.calendarLabel.setName("startDT" + String.valueOf(rowCount));
            this.calendarLabel.addMouseListener(new DateLabelMouseAdapter(this));

            // Caret position 0 shows the start of text that is wider than the field.
            if (this.startDateField.getText().length() > 0) {
                this.startDateField.setCaretPosition(0);
            }

            this.endDateLabel = new JLabel("<html><body>&nbsp;&nbsp;&nbsp;End Date&nbsp;&nbsp;&nbsp;</body></html>");
            this.endDateLabel.setBounds(317, 30, 100, 25);
            this.endDateLabel.setFont(new Font("Arial", 1, 12));
            this.endDateLabel.addMouseListener(new EndDateHintListener(this));

            this.endDateField = new JTextField("mm/dd/yyyy");

            this.endDateField.setBounds(this.endDateLabel.getX() - 10, this.endDateLabel.getY() + 20, 90, fieldHeight);

            this.endDateField.setName("endDT" + String.valueOf(rowCount));

            this.endDateField.addFocusListener(this);

            this.endDateField.setInputVerifier(new DonationFieldVerifier("CashDonations", this.mainWindow));

            this.endDateField.setFont(new Font("Arial", 0, 12));

            if (this.endDate.length() > 0) {
                this.endDate = ((Vector) this.rows.elementAt(this.expandedRow)).elementAt(7).toString();
                this.endDateField.setText(DateUtility.toMonthDayYearFormat(this.endDate));
            }

            this.endCalendarLabel = new JLabel(AppConfig.calendarIcon);
            this.endCalendarLabel.setBounds(this.endDateField.getX() + this.endDateField.getWidth() + 1, this.endDateLabel.getY() + 22, AppConfig.calendarIcon.getIconWidth(), AppConfig.calendarIcon.getIconHeight());

            this.endCalendarLabel.setName("endDT" + String.valueOf(rowCount));
            this.endCalendarLabel.addMouseListener(new DateFieldMouseListener(this));

            if (this.endDateField.getText().length() > 0) {
                this.endDateField.setCaretPosition(0);
            }

            this.frequencyLabel = new JLabel("<html><body>&nbsp;&nbsp;&nbsp;Frequency&nbsp;&nbsp;&nbsp;</body></html>");
            this.frequencyLabel.setBounds(this.endCalendarLabel.getX() + 50, 30, 100, fieldHeight);
            this.frequencyLabel.setFont(new Font("Arial", 1, 12));
            this.frequencyLabel.addMouseListener(new FrequencyHelpListener2(this));

            // This combo is local, not a field; refreshRow finds it again by its FQRec name.
            JComboBox frequencyBox = new JComboBox(AppConfig.frequencyOptions);
            frequencyBox.setBounds(this.frequencyLabel.getX() - 10, this.frequencyLabel.getY() + 20, 110, fieldHeight);

            if (this.frequency.length() > 0) {
                this.frequency = ((Vector) this.rows.elementAt(this.expandedRow)).elementAt(8).toString();
                frequencyBox.setSelectedItem(this.frequency);
            }

            frequencyBox.setName("FQRec" + String.valueOf(rowCount));
            frequencyBox.addItemListener(this);
            frequencyBox.addActionListener(this);
            frequencyBox.setFont(new Font("Arial", 0, 12));

            this.paymentLabel = new JLabel("<html><body>Payment Method</body></html>");
            this.paymentLabel.setBounds(170, this.startDateField.getY() + 25, 105, fieldHeight);
            this.paymentLabel.setFont(new Font("Arial", 1, 12));
            this.paymentLabel.addMouseListener(new PaymentMethodHelpListener(this));

            JComboBox paymentMethodBoxUI = new JComboBox(CashDonations.categories);

            paymentMethodBoxUI.setBounds(this.startDateField.getX(), this.paymentLabel.getY() + 20, 100, fieldHeight);

            paymentMethodBoxUI.setName("PMRec" + String.valueOf(rowCount));
            paymentMethodBoxUI.addItemListener(this);
            paymentMethodBoxUI.addActionListener(this);
            paymentMethodBoxUI.setFont(new Font("Arial", 0, 12));

            if (this.paymentMethod.length() > 0) {
                paymentMethodBoxUI.setSelectedItem(this.paymentMethod);
            }

            this.amountLabel = new JLabel("<html><body>Amount Donated</body></html>", 2);

            this.amountLabel.setBounds(280, this.endDateField.getY() + 25, 100, fieldHeight);
            this.amountLabel.setFont(new Font("Arial", 1, 12));
            this.amountLabel.addMouseListener(new AmountLabelListener(this));

            // Alignment 4 is SwingConstants.RIGHT, so amounts line up on the right.
            this.amountRecurField = new JTextField("$0.00");
            this.amountRecurField.setHorizontalAlignment(4);

            this.amountRecurField.setBounds(this.amountLabel.getX(), this.amountLabel.getY() + 20, 90, fieldHeight);

            this.amountRecurField.setName("ADRec" + String.valueOf(rowCount));

            this.amountRecurField.addFocusListener(this);

            this.amountRecurField.setInputVerifier(new DonationFieldVerifier("CashDonations", this.mainWindow));

            this.amountRecurField.setFont(new Font("Arial", 0, 12));

            if (this.amountDonated.length() > 0) {
                this.amountRecurField.setText(DProUtility.formatCurrency(this.amountDonated));
            }

            if (this.amountRecurField.getText().length() > 0) {
                this.amountRecurField.setCaretPosition(0);
            }

            this.benefitLabel = new JLabel("<html><body>Benefit Received</body></html>");
            this.benefitLabel.setBounds(383, frequencyBox.getY() + 25, 105, fieldHeight);
            this.benefitLabel.setFont(new Font("Arial", 1, 12));
            this.benefitLabel.addMouseListener(new BenefitReceivedMouseListener(this));

            this.benefitRecurField = new JTextField("$0.00");
            this.benefitRecurField.setHorizontalAlignment(4);

            this.benefitRecurField.setBounds(this.benefitLabel.getX(), this.benefitLabel.getY() + 20, 90, fieldHeight);

            this.benefitRecurField.setName("BRRec" + String.valueOf(rowCount));

            this.benefitRecurField.addFocusListener(this);

            this.benefitRecurField.setInputVerifier(new DonationFieldVerifier("CashDonations", this.mainWindow));
            this.benefitRecurField.setFont(new Font("Arial", 0, 12));

            if (this.benefitReceived.length() > 0) {
                this.benefitRecurField.setText(DProUtility.formatCurrency(this.benefitReceived));
            }

            if (this.benefitRecurField.getText().length() > 0) {
                this.benefitRecurField.setCaretPosition(0);
            }

            JLabel totalLabel = new JLabel("$0.00", 4);
            totalLabel.setBounds(0, 3, 90, fieldHeight);

            totalLabel.setName("DARec" + String.valueOf(rowCount));

            totalLabel.setFont(new Font("Arial", 0, 12));

            if (this.amountDonated.length() > 0) {
                // The total comes from computeRowTotal: the count of scheduled dates times the
                // amount, minus the same count times the benefit. The null component array means
                // only the returned value is used. With a count of 12, 50.00 donated and 5.00
                // benefit, 600.0 - 60.0 gives 540.
                totalLabel.setText(
                        DProUtility.formatCurrency(

                                computeRowTotal(null, this.startDate, this.endDate, this.frequency, this.amountDonated.replaceAll("\\$", ""),
                                        this.benefitReceived.replaceAll("\\$", ""))));
            }

            this.deleteButton = new JButton(AppConfig.closeIdleIcon);
            this.deleteButton.addActionListener(this);

            this.deleteButton.setBounds(115, 3, AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight());

            // A stored id is kept, and it raises CashDonations.counter when larger, so counter
            // holds the highest id drawn. A blank row takes counter plus one through
            // AppConfig.defaultIndex; with counter 7 a new row gets id 8, and counter itself is
            // not raised here.
            if (this.rowId.length() > 0) {
                this.deleteButton.setName(this.rowId);
                if (Integer.parseInt(this.rowId) > CashDonations.counter)
                    CashDonations.counter = Integer.parseInt(this.rowId);
            } else {
                AppConfig.defaultIndex = CashDonations.counter;
                this.rowId = String.valueOf(++AppConfig.defaultIndex);
                this.deleteButton.setName(this.rowId);
            }

            this.deleteButton.setOpaque(false);
            this.deleteButton.setBorder(null);
            this.deleteButton.setContentAreaFilled(false);

            this.deleteButton.addMouseListener(new IconHoverAdapter(this));

            this.deleteButton.addFocusListener(new ButtonFocusScroller(this));

            this.finishButton = new JButton(AppConfig.finIdleIcon);
            this.finishButton.addActionListener(this);
            // Finish sits 100 pixels right of the benefit field, below the frequency box.
            this.finishButton.setBounds(this.benefitRecurField.getX() + 100, frequencyBox.getY() + 45, AppConfig.finIdleIcon.getIconWidth(),
                    AppConfig.finIdleIcon.getIconHeight());

            this.finishButton.setName("FinishRec" + String.valueOf(rowCount));
            this.finishButton.setOpaque(false);
            this.finishButton.setBorder(null);
            this.finishButton.setContentAreaFilled(false);

            this.finishButton.addMouseListener(new EntryButtonHoverAdapter(this));

            recurDetailPanel.add(this.charityBox);
            recurDetailPanel.add(recurHeaderLabel);
            recurDetailPanel.add(this.startDateLabel);
            recurDetailPanel.add(this.startDateField);
            recurDetailPanel.add(this.calendarLabel);
            recurDetailPanel.add(this.endDateLabel);
            recurDetailPanel.add(this.endDateField);
            recurDetailPanel.add(this.endCalendarLabel);
            recurDetailPanel.add(this.frequencyLabel);
            recurDetailPanel.add(frequencyBox);
            recurDetailPanel.add(this.paymentLabel);
            recurDetailPanel.add(paymentMethodBoxUI);
            recurDetailPanel.add(this.amountLabel);
            recurDetailPanel.add(this.amountRecurField);
            recurDetailPanel.add(this.benefitLabel);
            recurDetailPanel.add(this.benefitRecurField);
            recurDetailPanel.add(this.finishButton);

            // For a blank charity the row becomes the entry in progress, using
            // AppConfig.defaultIndex, the id last handed out here or in buildSingleRow.
            if (this.charityName.length() == 0) {
                currentRowId = AppConfig.defaultIndex;
            }
            recurPanel.add(recurDetailPanel);

            totalPanel.add(totalLabel);
            totalPanel.add(this.deleteButton);

            recurPanel.add(totalPanel);

            recurPanel.setBackground(AppConfig.backgroundBeige);
            recurDetailPanel.setBackground(AppConfig.backgroundBeige);
            totalPanel.setBackground(AppConfig.backgroundBeige);

            // The 3-pixel gap makes the pitch 133. The preferred sizes are updated for each row,
            // so the scroll range grows as rows are drawn.
            nextRowY += rowHeight + 3;
            this.rowsPanel.setPreferredSize(new Dimension(746, nextRowY));
            this.rowScrollPane.setPreferredSize(new Dimension(748, DPro.mainPanel.getHeight() - bottomMargin));

            ++rowCount;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return recurPanel;
    }

    /**
     * Draws a 30-pixel row for a single entry, or for a collapsed recurring entry that shows an RC
     * button where the date field would be. Widget names take CN, PM, AD, BR and DA, or their Rec
     * forms for a recurring entry, plus rowCount. A blank charity marks a new entry, whose vector
     * is appended to rows. Exceptions are printed and the panel is returned anyway.
     */
    private JPanel buildSingleRow() {
        JPanel singleRowPanel = new JPanel();
        int fieldHeight = 20;
        int rowHeight = 30;
        int topY = 5;
        try {
            JPanel recurDetailPanel = new JPanel();
            JPanel totalPanel = new JPanel();

            singleRowPanel.setLayout(null);
            singleRowPanel.setBounds(0, nextRowY, 748, rowHeight);
            singleRowPanel.setName(String.valueOf(rowCount));

            recurDetailPanel.setLayout(null);
            recurDetailPanel.setBounds(0, 0, 595, rowHeight);
            recurDetailPanel.setName(String.valueOf(rowCount));

            totalPanel.setLayout(null);
            totalPanel.setBounds(recurDetailPanel.getX() + recurDetailPanel.getWidth(), 0, 152, rowHeight);
            totalPanel.setName(String.valueOf(rowCount));

            if ((this.charityName.length() <= 0) || (this.charityName.equals(CashDonations.organizationNames[(CashDonations.organizationNames.length - 1)])) || (this.charityName.equals(CashDonations.organizationNames[0]))) {
                this.charityBox = new JComboBox(CashDonations.organizationNames);

                this.charityBox.setSelectedIndex(0);
            } else {
                this.charityBox = new JComboBox(CashDonations.organizationKeys);

                this.charityBox.setSelectedItem(this.charityName);
            }

            // Only single rows register the key listener on their charity combo.
            this.charityBox.setFocusable(true);

            this.charityBox.addItemListener(this);
            this.charityBox.addKeyListener(this);
            this.charityBox.addActionListener(this);
            this.charityBox.addFocusListener(this);

            this.charityBox.setBackground(AppConfig.whiteColor);

            this.charityBox.setBounds(5, topY, 155, fieldHeight);

            this.charityBox.setFont(new Font("Arial", 0, 12));

            if (this.entryType.equalsIgnoreCase("Recurring")) {
                this.charityBox.setName("CNRec" + String.valueOf(rowCount));
            } else {
                this.charityBox.setName("CN" + String.valueOf(rowCount));
            }

            if (this.entryType.equalsIgnoreCase("Recurring")) {
                this.recurCharityButton = new JButton(AppConfig.recurIdleIcon);
                this.recurCharityButton.setBounds(this.charityBox.getX() + this.charityBox.getWidth() + 10, topY, AppConfig.recurIdleIcon.getIconWidth(), AppConfig.recurIdleIcon.getIconHeight());

                this.recurCharityButton.setName("RC" + String.valueOf(rowCount));
                this.recurCharityButton.addActionListener(this);

                this.recurCharityButton.setOpaque(false);
                this.recurCharityButton.setBorder(null);
                this.recurCharityButton.setContentAreaFilled(false);

                this.recurCharityButton.addMouseListener(new IconButtonMouseAdapter2(this));

                this.recurCharityButton.addFocusListener(new ButtonFocusAdapter(this));
            } else {
                this.dateField = new JTextField("mm/dd/yyyy");

                this.dateField.setBounds(this.charityBox.getX() + this.charityBox.getWidth() + 10, topY, 90, fieldHeight);

                this.dateField.setName("DT" + String.valueOf(rowCount));

                this.dateField.addFocusListener(this);

                this.dateField.setInputVerifier(new DonationFieldVerifier("CashDonations", this.mainWindow));
                this.dateField.setFont(new Font("Arial", 0, 12));

                // For a single entry entryType holds the stored date; it is converted for display
                // and written back into the scratch field.
                if (this.entryType.length() > 0) {
                    this.entryType = DateUtility.toMonthDayYearFormat(this.entryType);
                    this.dateField.setText(this.entryType);
                }
                this.calendarLabel = new JLabel(AppConfig.calendarIcon);
                this.calendarLabel.setBounds(this.dateField.getX() + this.dateField.getWidth() + 1, 6, AppConfig.calendarIcon.getIconWidth(), AppConfig.calendarIcon.getIconHeight());

                this.calendarLabel.setName("DT" + String.valueOf(rowCount));
                this.calendarLabel.addMouseListener(new DateCalendarMouseListener(this));

                if (this.dateField.getText().length() > 0) {
                    this.dateField.setCaretPosition(0);
                }
            }

            JComboBox paymentMethodBoxUI = new JComboBox(CashDonations.categories);

            paymentMethodBoxUI.setFocusable(true);
            paymentMethodBoxUI.addFocusListener(this);
            paymentMethodBoxUI.addItemListener(this);
            paymentMethodBoxUI.addActionListener(this);

            paymentMethodBoxUI.setFont(new Font("Arial", 0, 12));

            // x 287 places the payment box under its column header.
            paymentMethodBoxUI.setBounds(287, topY, 100, fieldHeight);

            if (this.entryType.equalsIgnoreCase("Recurring")) {
                paymentMethodBoxUI.setName("PMRec" + String.valueOf(rowCount));
            } else {
                paymentMethodBoxUI.setName("PM" + String.valueOf(rowCount));
            }

            // With no stored method, the first category is chosen.
            if (this.paymentMethod.length() > 0) {
                paymentMethodBoxUI.setSelectedItem(this.paymentMethod);
            } else {
                paymentMethodBoxUI.setSelectedIndex(0);
            }

            this.amountField = new JTextField("$0.00");
            this.amountField.setHorizontalAlignment(4);
            this.amountField.setFont(new Font("Arial", 0, 12));

            this.amountField.addFocusListener(this);

            this.amountField.setBounds(paymentMethodBoxUI.getX() + paymentMethodBoxUI.getWidth() + 10, topY, 90, fieldHeight);

            this.amountField.setInputVerifier(new DonationFieldVerifier("CashDonations", this.mainWindow));

            // For a recurring entry the amount text is set even when empty, which replaces the
            // $0.00 default; a single entry keeps $0.00 when no amount is stored. The benefit
            // field below follows the same rule.
            if (this.entryType.equalsIgnoreCase("Recurring")) {
                this.amountField.setName("ADRec" + String.valueOf(rowCount));

                if (this.amountDonated.length() > 0) {
                    this.amountDonated = DProUtility.formatCurrency(this.amountDonated);
                }
                this.amountField.setText(this.amountDonated);
            } else {
                this.amountField.setName("AD" + String.valueOf(rowCount));

                if (this.amountDonated.length() > 0) {
                    this.amountField.setText(DProUtility.formatCurrency(this.amountDonated));
                }
            }
            if (this.amountField.getText().length() > 0) {
                this.amountField.setCaretPosition(0);
            }
            this.benefitField = new JTextField("$0.00");
            this.benefitField.setHorizontalAlignment(4);
            this.benefitField.setFont(new Font("Arial", 0, 12));

            this.benefitField.setBounds(this.amountField.getX() + this.amountField.getWidth() + 10, topY, 90, fieldHeight);

            if (this.entryType.equalsIgnoreCase("Recurring")) {
                this.benefitField.setName("BRRec" + String.valueOf(rowCount));

                if (this.benefitReceived.length() > 0) {
                    this.benefitReceived = DProUtility.formatCurrency(this.benefitReceived);
                }
                this.benefitField.setText(this.benefitReceived);
            } else {
                this.benefitField.setName("BR" + String.valueOf(rowCount));

                if (this.benefitReceived.length() > 0) {
                    this.benefitField.setText(DProUtility.formatCurrency(this.benefitReceived));
                }
            }

            if (this.benefitField.getText().length() > 0) {
                this.benefitField.setCaretPosition(0);
            }

            this.benefitField.addFocusListener(this);

            this.benefitField.setInputVerifier(
                    new DonationFieldVerifier("CashDonations", this.mainWindow));

            JLabel totalLabel = new JLabel("$0.00", 4);
            totalLabel.setBounds(0, 3, 90, fieldHeight);
            totalLabel.setFont(new Font("Arial", 0, 12));

            if (this.entryType.equalsIgnoreCase("Recurring")) {
                totalLabel.setName("DARec" + String.valueOf(rowCount));

                if (this.amountDonated.length() > 0) {
                    totalLabel.setText(
                            DProUtility.formatCurrency(

                                    computeRowTotal(null, this.startDate, this.endDate, this.frequency, this.amountDonated.replaceAll("\\$", ""),
                                            this.benefitReceived.replaceAll("\\$", ""))));
                }
            } else {
                totalLabel.setName("DA" + String.valueOf(rowCount));

                if (this.amountDonated.length() > 0) {
                    // A single entry's total is amount minus benefit through
                    // CashDonations.subtractAmounts, so 100.00 and 25.00 show as the formatted 75.
                    totalLabel.setText(

                            DProUtility.formatCurrency(CashDonations.subtractAmounts(this.amountDonated, this.benefitReceived)));
                }

            }

            this.deleteButton = new JButton(AppConfig.closeIdleIcon);

            this.deleteButton.addActionListener(this);

            // y 7 centres the icon in the 30-pixel row; the recurring row uses 3.
            this.deleteButton.setBounds(115, 7, AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight());

            if (this.rowId.length() > 0) {
                this.deleteButton.setName(this.rowId);
                if (Integer.parseInt(this.rowId) > CashDonations.counter)
                    CashDonations.counter = Integer.parseInt(this.rowId);
            } else {
                AppConfig.defaultIndex = CashDonations.counter;
                this.rowId = String.valueOf(++AppConfig.defaultIndex);
                this.deleteButton.setName(this.rowId);
            }

            this.deleteButton.setOpaque(false);
            this.deleteButton.setBorder(null);
            this.deleteButton.setContentAreaFilled(false);

            this.deleteButton.addMouseListener(new ButtonHoverMouseAdapter(this));

            this.deleteButton.addFocusListener(new ButtonFocusScroller(this));

            recurDetailPanel.add(this.charityBox);

            if (this.entryType.equalsIgnoreCase("Recurring")) {
                recurDetailPanel.add(this.recurCharityButton);
            } else {
                recurDetailPanel.add(this.dateField);
                recurDetailPanel.add(this.calendarLabel);
            }

            recurDetailPanel.add(paymentMethodBoxUI);
            recurDetailPanel.add(this.amountField);
            recurDetailPanel.add(this.benefitField);

            singleRowPanel.add(recurDetailPanel);

            totalPanel.add(totalLabel);
            totalPanel.add(this.deleteButton);

            singleRowPanel.add(totalPanel);

            // A row without a charity is a fresh entry; record it in the row list
            if (this.charityName.length() == 0) {
                Vector newRow = new Vector();
                // The vector follows the column order of rows, with the dollar sign stripped from
                // both amounts. With the defaults and counter 7 it holds: the first organization
                // name, mm/dd/yyyy, the first category, 0.00, 0.00, 8, and three empty strings.
                newRow.add(this.charityBox.getSelectedItem());

                newRow.add(this.dateField.getText());
                newRow.add(paymentMethodBoxUI.getSelectedItem());

                newRow.add(this.amountField.getText().replaceAll("\\$", ""));

                newRow.add(this.benefitField.getText().replaceAll("\\$", ""));

                newRow.add(this.rowId);
                newRow.add("");
                newRow.add("");
                newRow.add("");
                this.rows.add(newRow);

                // The new row becomes the entry in progress.
                currentRowId = AppConfig.defaultIndex;
            }

            singleRowPanel.setBackground(AppConfig.backgroundBeige);
            recurDetailPanel.setBackground(AppConfig.backgroundBeige);
            totalPanel.setBackground(AppConfig.backgroundBeige);

            // The pitch is 30 + 3 = 33 pixels, so the fourth row starts at y 99.
            nextRowY += rowHeight + 3;

            ++rowCount;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return singleRowPanel;
    }

    /**
     * Copies each row into a new vector. When refreshRow later refills a row vector in rows, the
     * backup row is left untouched for comparison.
     */
    public final void snapshotRows() {
        this.rowsBackup.clear();
        for (int i = 0; i < this.rows.size(); ++i) {
            Vector tempRow = (Vector) this.rows.elementAt(i);
            Vector backupRow = new Vector();
            for (int j = 0; j < tempRow.size(); ++j) {
                backupRow.add(tempRow.elementAt(j));
            }

            this.rowsBackup.add(backupRow);
        }
    }

    /**
     * Deletes the row whose delete button was pressed. Its panel leaves rowsPanel, its stored
     * entry leaves the Cash node chosen by its date's year, and the list is rebuilt. pInputValid
     * is measured before the confirmation dialog and decides whether an unsaved last row must be
     * carried through the rebuild.
     */
    private void deleteRow(JButton pDeleteButton, boolean pInputValid) {
        String rowId = pDeleteButton.getName();
        // The button's parent is the row's total panel, which is named with the row index.
        int rowIndex = Integer.parseInt(pDeleteButton.getParent().getName());

        String lastRowId = (String) ((Vector) this.rows.elementAt(this.rows.size() - 1)).elementAt(5);

        this.pendingNewRow = false;
        this.pendingRecurId = -1;

        // The entry in progress may be the last row, invalid or blank, and not the row being
        // deleted. In that case it is kept as pendingRow so that loadRows adds it again after the
        // reload from storage.
        if ((!pInputValid) || (isEmptyRow((Vector) this.rows.elementAt(this.rows.size() - 1)))) {
            if ((Integer.parseInt(lastRowId) == currentRowId) && (!lastRowId.equals(pDeleteButton.getName()))) {
                System.out.println(lastRowId + ". New row is there " + currentRowId);

                this.pendingNewRow = true;
                this.pendingRow = ((Vector) this.rows.elementAt(this.rows.size() - 1));

                if (((String) ((Vector) this.rows.elementAt(this.rows.size() - 1)).elementAt(1)).equalsIgnoreCase("Recurring"))
                    this.pendingRecurId = currentRowId;
            }
        }
        // The grandparent of the delete button is the row panel.
        this.rowsPanel.remove(pDeleteButton.getParent().getParent());

        String type = (String) ((Vector) this.rows.elementAt(rowIndex)).elementAt(1);

        String date = (String) this.rowIdToDate.get(rowId);
        String changeDate = (String) this.rowIdToDate.get(rowId);

        // The document's Cash elements: item(0) takes entries whose stored date ends in the year
        // literal tested here, and item(1) takes all others. A row with no entry in rowIdToDate
        // has nothing removed.
        NodeList nodeList = DPro.currentDocument.document.getElementsByTagName("Cash");

        if (type.equals("Recurring")) {
            if (changeDate != null) {
                if (changeDate.endsWith("2006")) {
                    CashDonations.updateRecurringEvent(nodeList.item(0), rowId, null);
                } else {
                    CashDonations.updateRecurringEvent(nodeList.item(1), rowId, null);
                }
            }
        } else if (date != null) {
            if (date.endsWith("2006")) {
                CashDonations.removeEntriesByZx(nodeList.item(0), rowId);
            } else {
                CashDonations.removeEntriesByZx(nodeList.item(1), rowId);
            }
        }
        // After a delete, the list is reloaded from storage, because resetState clears rows and
        // turns off sortActive. The remembered focus may name a removed row, so it is dropped.
        resetState();
        lastFocusEvent = null;
        remove( donationListPanel);
        add(buildScrollArea());
    }

    /**
     * Completes a recurring entry when its Finish button is pressed. The entry in progress gets
     * full validation with prompts; any other row gets only the silent isInputValid. An unsaved
     * last row is then carried over as in deleteRow, the list is rebuilt from storage, and focus
     * goes to the last row.
     */
    public final void finishRow(JButton pFinishButton) {
        // Finish lives in the detail panel, which is named with the row index.
        int rowIndex = Integer.parseInt(pFinishButton.getParent().getName());

        String lastRowId = (String) ((Vector) this.rows.elementAt(this.rows.size() - 1)).elementAt(5);
        boolean validate;
        int atRow;
        // The finished row may be the entry in progress while the last row's charity is still the
        // first or last organization name. The user is then asked for a charity, and the last
        // row's recurring charity box gets focus.
        if (Integer.parseInt((String) ((Vector) this.rows.elementAt(rowIndex)).elementAt(5)) == currentRowId)
            if ((((String) ((Vector) this.rows.elementAt(this.rows.size() - 1)).elementAt(0)).equals(CashDonations.organizationNames[(CashDonations.organizationNames.length - 1)])) || (((String) ((Vector) this.rows.elementAt(this.rows.size() - 1)).elementAt(0)).equals(CashDonations.organizationNames[0]))) {
                new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1);

                focusField(this.rows.size() - 1, 11);
                return;
            } else {
                validate = validateRows();

                if (!validate) {
                    return;
                }
            }
        else {
            validate = isInputValid();
        }

        this.pendingNewRow = false;
        this.pendingRecurId = -1;
        if ((!validate) || (isEmptyRow((Vector) this.rows.elementAt(this.rows.size() - 1)))) {
            if ((Integer.parseInt(lastRowId) == currentRowId) && (!lastRowId.equals(pFinishButton.getName()))) {
                System.out.println(lastRowId + ". New row is there " + currentRowId);

                this.pendingNewRow = true;
                this.pendingRow = ((Vector) this.rows.elementAt(this.rows.size() - 1));

                if (((String) ((Vector) this.rows.elementAt(this.rows.size() - 1)).elementAt(1)).equalsIgnoreCase("Recurring"))
                    this.pendingRecurId = currentRowId;
            }
        }
        resetState();
        remove( donationListPanel);
        add(buildScrollArea());
        atRow = this.rows.size() - 1;
        focusField(atRow, 0);
        this.parentPanel.repaint();
    }

    /**
     * Saves through validateRows and puts focus back where it was. It returns false when
     * validation fails and the entry in progress is not simply blank. Otherwise it creates the
     * non-modal InfoDialog2, restores focus and scroll position, rebuilds the totals table and
     * returns true.
     */
    private boolean saveRecords() {
        boolean zSaved = instance.validateRows();

        if ((!zSaved) && (!emptyRowPending)) {
            return zSaved;
        }
        InfoDialog2 savedDialog = new InfoDialog2(this.mainWindow, false);

        emptyRowPending = false;

        int lastRowIndex = 0;
        String focusRowId = "";
        String fieldName = "";
        if (lastFocusEvent != null) {
            // The focused widget's parent is its row's detail panel, whose name is the row index.
            focusRowId = ((JComponent) lastFocusEvent.getSource()).getParent().getName();

            fieldName = ((JComponent) lastFocusEvent.getSource()).getName();

            if (Integer.parseInt(focusRowId) == this.rows.size() - 1) {
                lastRowIndex = 1;
            }
        }

        // Focus on the last row goes to its first field. Focus elsewhere goes back to the same
        // kind of field in the same row.
        if (lastRowIndex != 0) {
            focusField(this.rows.size() - 1, 0);
        } else if (focusRowId.length() > 0) {
            int tempFieldId = 0;
            // Rec names are tested before the shorter prefix they begin with, since CNRec4 also
            // starts with CN. ADRec3 maps to 12 and AD3 to 3, matching the field ids of
            // focusField.
            if (fieldName.startsWith("CNRec")) {
                tempFieldId = 11;
            } else if (fieldName.startsWith("CN")) {
                tempFieldId = 0;
            } else if (fieldName.startsWith("DT")) {
                tempFieldId = 1;
            } else if (fieldName.startsWith("ADRec")) {
                tempFieldId = 12;
            } else if (fieldName.startsWith("AD")) {
                tempFieldId = 3;
            } else if (fieldName.startsWith("BRRec")) {
                tempFieldId = 13;
            } else if (fieldName.startsWith("BR")) {
                tempFieldId = 4;
            } else if (fieldName.startsWith("PMRec")) {
                tempFieldId = 14;
            } else if (fieldName.startsWith("PM")) {
                tempFieldId = 2;
            }
            focusField(Integer.parseInt(focusRowId), tempFieldId);

            if (lastFocusEvent != null) {
                // The scroll offset is the focused row index times the row pitch of 33, so row 4
                // scrolls to 132.
                int totalHeight = Integer.parseInt(((JComponent) lastFocusEvent.getSource()).getParent().getName()) * 33;
                this.rowScrollPane.getViewport().setViewPosition(new Point(0, totalHeight));
                this.rowScrollPane.validate();
            }
        }

        try {
            // The totals table is rebuilt after the save; a failure is printed and true is still
            // returned.
            DPro.instance.totalTable = DProTotalTable.getInstance(DPro.instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.parentPanel.repaint();

        return true;
    }

    // Runs a silent validation after checking the focused field's own verifier.
    public static final boolean isInputValid() {
        // Returns true at once for a call nested inside a quiet check already running.
        if (quietCheck) {
            return true;
        }
        // The focused field's own DonationFieldVerifier is asked first, so a bad value in that
        // field fails even when the row data would pass.
        if (lastFocusEvent != null) {
            InputVerifier verifier = ((JComponent) lastFocusEvent.getSource()).getInputVerifier();
            if ((verifier != null) && (!((DonationFieldVerifier) verifier).verify((JComponent) lastFocusEvent.getSource()))) {
                return false;
            }
        }
        // quietCheck is set around validateRows and cleared afterwards. During the call
        // validateRows shows no dialogs and accepts a blank entry line.
        quietCheck = true;
        boolean valid = instance.validateRows();
        quietCheck = false;
        return valid;
    }

    /**
     * Checks every row and writes changed rows to storage. The entry in progress, whose id is
     * currentRowId, gets field-by-field checks that prompt and move focus unless quietCheck is
     * set. Other rows that match rowsBackup pass; changed ones are date-checked and stored again.
     * It returns false at the first failure, on any exception, or for an empty list; otherwise it
     * returns true when the loop completes.
     */
    public final boolean validateRows() {
        emptyRowPending = false;
        boolean status = false;
        try {
            for (int i = 0; i < this.rows.size(); ++i) {
                Vector row = (Vector) this.rows.elementAt(i);
                String charity = (String) row.elementAt(0);
                String date = (String) row.elementAt(1);
                // Dollar signs and commas are removed before parsing, so $1,250.00 becomes
                // 1250.00.
                String amount = ((String) row.elementAt(3)).replaceAll("\\$", "").replaceAll("\\,", "");
                String benefit = ((String) row.elementAt(4)).replaceAll("\\$", "").replaceAll("\\,", "");

                // The first and last organization names both count as no charity chosen.
                String selectedCharity = CashDonations.organizationNames[0];

                String newRowCharity = CashDonations.organizationNames[(CashDonations.organizationNames.length - 1)];

                if (currentRowId == Integer.parseInt((String) row.elementAt(5))) {
                    if (date.equals("Recurring")) {
                        String startDate = (String) row.elementAt(6);
                        String endDate = (String) row.elementAt(7);

                        if ((charity.equals(selectedCharity)) && (!charity.equals(newRowCharity))) {
                        }
                        // This case covers a real charity with a zero amount or a missing start or
                        // end date. The user is told of the first of start date, end date or
                        // amount that is missing or rejected. A date is rejected when
                        // DProUtility.validateTaxYearDate returns an empty string. In quiet mode,
                        // or when none of the three prompts applies, the row still fails.
                        if ((!charity.equals(selectedCharity)) && (!charity.equals(newRowCharity)) && (charity.length() != 0) && ((Double.parseDouble(amount) == 0.0D) || (startDate.length() == 0) || (startDate.equalsIgnoreCase("mm/dd/yyyy")) ||
                                (endDate.length() == 0) || (endDate.equalsIgnoreCase("mm/dd/yyyy")))) {
                            if (!quietCheck) {
                                if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(startDate)).length() == 0) {
                                    new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the start date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 2);

                                    focusField(i, 6);

                                    return false;
                                }
                                if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(endDate)).length() == 0) {
                                    new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the end date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 2);

                                    focusField(i, 7);

                                    return false;
                                }
                                if (Double.parseDouble(amount.replaceAll("\\,", "")) == 0.0D) {
                                    new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the amount that you donated.</body></html>", 2);

                                    focusField(i, 12);

                                    return false;
                                }
                            }
                            return false;
                        }
                        // A start date without a charity, an amount or an end date fails. With a
                        // real charity the prompt names the end date or the amount; otherwise it
                        // asks for the charity.
                        if ((startDate.length() > 0) && (!startDate.equalsIgnoreCase("mm/dd/yyyy")) && ((charity.equals(selectedCharity)) || (charity.equals(newRowCharity)) || (charity.length() == 0) || (Double.parseDouble(amount) == 0.0D) || (endDate.length() == 0))) {
                            if (!quietCheck) {
                                if ((!charity.equals(selectedCharity)) && (!charity.equals(newRowCharity)) && (charity.length() != 0)) {
                                    if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(endDate)).length() == 0) {
                                        new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the end date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 2);

                                        focusField(i, 7);

                                        return false;
                                    }
                                    if (Double.parseDouble(amount.replaceAll("\\,", "")) == 0.0D) {
                                        new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the amount that you donated.</body></html>", 1);

                                        focusField(i, 12);

                                        return false;
                                    }
                                    return false;
                                }
                                new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1);

                                focusField(i, 11);

                                return false;
                            }
                            return false;
                        }
                        // The same rule as the block above, with the two dates swapped.
                        if ((endDate.length() > 0) && (!endDate.equalsIgnoreCase("mm/dd/yyyy")) && ((charity.equals(selectedCharity)) || (charity.equals(newRowCharity)) || (charity.length() == 0) || (Double.parseDouble(amount) == 0.0D) || (startDate.length() == 0))) {
                            if (!quietCheck) {
                                if ((!charity.equals(selectedCharity)) && (!charity.equals(newRowCharity)) && (charity.length() != 0)) {
                                    if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(startDate)).length() == 0) {
                                        new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the start date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1);

                                        focusField(i, 6);

                                        return false;
                                    }
                                    if (Double.parseDouble(amount.replaceAll("\\,", "")) == 0.0D) {
                                        new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the amount that you donated.</body></html>", 1);

                                        focusField(i, 12);

                                        return false;
                                    }
                                    return false;
                                }
                                new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1);

                                focusField(i, 11);

                                return false;
                            }
                            return false;
                        }
                        // An amount that lacks a charity or either date fails. The prompt asks for
                        // the missing date or for the charity.
                        if ((Double.parseDouble(amount) > 0.0D) && ((charity.equals(selectedCharity)) || (charity.equals(newRowCharity)) || (charity.length() == 0) || (startDate.length() == 0) || (startDate.equalsIgnoreCase("mm/dd/yyyy")) || (endDate.length() == 0) || (endDate.equalsIgnoreCase("mm/dd/yyyy")))) {
                            if (!quietCheck) {
                                if ((!charity.equals(selectedCharity)) && (!charity.equals(newRowCharity)) && (charity.length() != 0)) {
                                    if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(startDate)).length() == 0) {
                                        new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the start date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1);

                                        focusField(i, 6);

                                        return false;
                                    }
                                    if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(endDate)).length() == 0) {
                                        new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the end date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1);

                                        focusField(i, 7);

                                        return false;
                                    }
                                    return false;
                                }
                                new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1);

                                focusField(i, 11);

                                return false;
                            }
                            return false;
                        }

                        // Per the messages, CashDonations.compareDates returns 3 when the dates
                        // fall in different tax years and 2 when the end date is earlier than the
                        // start date.
                        int lCompare = CashDonations.compareDates(startDate, endDate);
                        if (lCompare == 3) {
                            new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>You must select a Start Date and End Date <br>from the same tax year.</body></html>", 1);

                            return false;
                        }
                        if (lCompare == 2) {
                            new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>The End Date you entered is earlier than the <br>Start Date.  Please enter an End Date that is <br>later than the Start Date.</body></html>", 1);

                            return false;
                        }
                        // A recurring entry line that is still blank sets emptyRowPending. A quiet
                        // check accepts it; otherwise it fails, with a charity prompt only while a
                        // clone is being made.
                        if (((charity.equals(selectedCharity)) || (charity.equals(newRowCharity))) && ((startDate.length() == 0) || (startDate.equalsIgnoreCase("mm/dd/yyyy"))) && ((endDate.length() == 0) || (endDate.equalsIgnoreCase("mm/dd/yyyy"))) && (Double.parseDouble(amount) == 0.0D)) {
                            emptyRowPending = true;
                            if (quietCheck) {
                                return true;
                            }
                            if (cloningRow) {
                                new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1);
                            }

                            return false;
                        }

                        // The benefit may not exceed the amount: a benefit of 30 against an amount
                        // of 25 fails and focuses the recurring benefit field.
                        if ((Double.parseDouble(benefit.replaceAll("\\,", "")) > 0.0D) && (Double.parseDouble(benefit) > Double.parseDouble(amount))) {
                            new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>\"Benefit Received\" cannot be larger than \"Amount Donated\"</body></html>", 2);

                            focusField(i, 13);

                            return false;
                        }
                        // Only a row that differs from its snapshot is stored. The snapshot and
                        // rowIdToDate are updated first. The entry is then dropped from both Cash
                        // nodes with the call deleteRow uses for recurring entries, and added
                        // again.
                        if (!((Vector) this.rows.elementAt(i)).equals((Vector) this.rowsBackup.elementAt(i))) {
                            this.rowsBackup.remove(i);
                            this.rowIdToDate.put(row.elementAt(5), startDate);
                            this.rowsBackup.add(i, new Vector(row));
                            // A row saved before is taken out first, so it is stored once.
                            CashDonations.updateRecurringEvent(DPro.currentDocument.document.getElementsByTagName("Cash").item(0), (String) row.elementAt(5), null);
                            CashDonations.updateRecurringEvent(DPro.currentDocument.document.getElementsByTagName("Cash").item(1), (String) row.elementAt(5), null);

                            CashDonations.addRecurringEntry((Vector) this.rows.elementAt(i));
                        }
                        // status records that at least one row passed; a failing row returns
                        // before the loop ends.
                        status = true;
                    } else if (!date.equals("Recurring")) {
                        // The single-entry checks mirror the recurring ones, with one date in
                        // column 1. They cover a charity without an amount or date, a date without
                        // a charity or amount, and an amount without a charity or date.
                        if ((!charity.equals(selectedCharity)) && (!charity.equals(newRowCharity)) && (charity.length() != 0) && ((Double.parseDouble(amount.replaceAll("\\,", "")) == 0.0D) || (date.length() == 0) || (date.equalsIgnoreCase("mm/dd/yyyy")))) {
                            if (!quietCheck) {
                                if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(date)).length() == 0) {
                                    new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format, <br>or click the calendar icon to select a date.</body></html>", 1);

                                    focusField(i, 1);

                                    return false;
                                }
                                if (Double.parseDouble(amount.replaceAll("\\,", "")) == 0.0D) {
                                    new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the amount that you donated.</body></html>", 1);

                                    focusField(i, 3);

                                    return false;
                                }
                            }
                            return false;
                        }
                        if ((date.length() > 0) && (!date.equalsIgnoreCase("mm/dd/yyyy")) && ((charity.equals(selectedCharity)) || (charity.equals(newRowCharity)) || (charity.length() == 0) || (Double.parseDouble(amount.replaceAll("\\,", "")) == 0.0D))) {
                            if (!quietCheck) {
                                if ((!charity.equals(selectedCharity)) && (!charity.equals(newRowCharity)) && (charity.length() != 0)) {
                                    if (Double.parseDouble(amount.replaceAll("\\,", "")) == 0.0D) {
                                        new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the amount that you donated.</body></html>", 1);

                                        focusField(i, 3);

                                        return false;
                                    }
                                    return false;
                                }
                                new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1);

                                focusField(i, 0);

                                return false;
                            }
                            return false;
                        }
                        if ((Double.parseDouble(amount.replaceAll("\\,", "")) > 0.0D) && ((charity.equals(selectedCharity)) || (charity.equals(newRowCharity)) || (charity.length() == 0) || (date.length() == 0) || (date.equalsIgnoreCase("mm/dd/yyyy")))) {
                            if (!quietCheck) {
                                if ((!charity.equals(selectedCharity)) && (!charity.equals(newRowCharity)) && (charity.length() != 0)) {
                                    if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(date)).length() == 0) {
                                        new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format, <br>or click the calendar icon to select a date.</body></html>", 1);

                                        focusField(i, 1);

                                        return false;
                                    }
                                    return false;
                                }
                                new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1);

                                focusField(i, 0);

                                return false;
                            }
                            return false;
                        }
                        // A blank single entry line sets emptyRowPending. While a new row is being
                        // requested, the user is asked for a charity and emptyRowPending is
                        // cleared so that the request stops. The list also scrolls to the bottom.
                        if (((charity.equals(selectedCharity)) || (charity.equals(newRowCharity))) && ((date.length() == 0) || (date.equalsIgnoreCase("mm/dd/yyyy"))) && (Double.parseDouble(amount.replaceAll("\\,", "")) == 0.0D)) {
                            emptyRowPending = true;
                            if (quietCheck) {
                                return true;
                            }
                            if (clearingRow) {
                                new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1);

                                focusField(this.rows.size() - 1, 0);

                                emptyRowPending = false;

                                this.rowScrollPane.getVerticalScrollBar().setValue(this.rowScrollPane.getVerticalScrollBar().getMaximum());
                            }

                            return false;
                        }

                        // The same benefit rule as for recurring rows, this time focusing the
                        // single-row benefit field.
                        if ((Double.parseDouble(benefit.replaceAll("\\,", "")) > 0.0D) && (Double.parseDouble(benefit) > Double.parseDouble(amount))) {
                            new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>\"Benefit Received\" cannot be larger than \"Amount Donated\"</body></html>", 2);

                            focusField(i, 4);

                            return false;
                        }
                        // A changed single entry is removed from both Cash nodes by its id and
                        // then added once with CashDonations.addOneTimeEntry.
                        if (!((Vector) this.rows.elementAt(i)).equals((Vector) this.rowsBackup.elementAt(i))) {
                            this.rowsBackup.remove(i);
                            this.rowIdToDate.put(row.elementAt(5), date);
                            this.rowsBackup.add(i, new Vector(row));
                            CashDonations.removeEntriesByZx(DPro.currentDocument.document.getElementsByTagName("Cash").item(0), (String) row.elementAt(5));
                            CashDonations.removeEntriesByZx(DPro.currentDocument.document.getElementsByTagName("Cash").item(1), (String) row.elementAt(5));
                            CashDonations.addOneTimeEntry(row);
                        }
                        status = true;
                    }
                } else if (((Vector) this.rows.elementAt(i)).equals((Vector) this.rowsBackup.elementAt(i))) {
                    // Rows other than the entry in progress need no work when they equal their
                    // snapshot.
                    int isSameRow = 1;
                    status = true;
                } else {
                    // A changed recurring row that is not the entry in progress is checked only
                    // for date order and tax year before it is stored.
                    if (((String) ((Vector) this.rows.elementAt(i)).elementAt(1)).equals("Recurring")) {
                        int lCompare = CashDonations.compareDates((String) ((Vector) this.rows.elementAt(i)).elementAt(6),
                                (String) ((Vector) this.rows.elementAt(i)).elementAt(7));
                        if (lCompare == 3) {
                            new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>You must select a Start Date and End Date <br>from the same tax year.</body></html>", 1);

                            focusField(i, 7);

                            return false;
                        }
                        if (lCompare == 2) {
                            new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>The End Date you entered is earlier than the <br>Start Date.  Please enter an End Date that is <br>later than the Start Date.</body></html>", 1);

                            focusField(i, 7);

                            return false;
                        }

                    }

                    // Both names read the same mapped date: the one the row was last stored under.
                    String rowId = (String) ((Vector) this.rows.elementAt(i)).elementAt(5);
                    String changeDate = (String) this.rowIdToDate.get(rowId);
                    String recurDate = (String) this.rowIdToDate.get(rowId);

                    NodeList nlist = DPro.currentDocument.document.getElementsByTagName(
                            "Cash");

                    String type = (String) ((Vector) this.rows.elementAt(i)).elementAt(1);

                    try {
                        if (type.equals("Recurring")) {
                            // When CashDonations.updateRecurringEntry returns false, the old entry
                            // is dropped from the node matching its stored start date's year and
                            // the row is added again. A single entry is removed from the node
                            // matching its stored date's year, or from neither if the year matches
                            // neither literal, and then added. Errors here are printed and the
                            // loop goes on.
                            if (!CashDonations.updateRecurringEntry((Vector) this.rows.elementAt(i))) {
                                if (recurDate.endsWith("2006")) {
                                    CashDonations.updateRecurringEvent(nlist.item(0), rowId, null);
                                } else {
                                    CashDonations.updateRecurringEvent(nlist.item(1), rowId, null);
                                }

                                CashDonations.addRecurringEntry((Vector) this.rows.elementAt(i));
                            }
                            status = true;
                        } else {
                            if (changeDate.endsWith("2006")) {
                                CashDonations.removeEntriesByZx(nlist.item(0), rowId);
                            } else if (changeDate.endsWith("2007")) {
                                CashDonations.removeEntriesByZx(nlist.item(1), rowId);
                            }
                            CashDonations.addOneTimeEntry((Vector) this.rows.elementAt(i));
                            status = true;
                        }
                        // The row is now stored under this date's year, where the next change or delete looks.
                        this.rowIdToDate.put(rowId, ((Vector) this.rows.elementAt(i)).elementAt(type.equals("Recurring") ? 6 : 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty list leaves status false.
            return status;
        }
        catch (Exception e) {
            // Any exception makes the whole check fail, for example a NumberFormatException from
            // an amount such as 12a.
            System.err.println("Wrong data as input, Please check.");
            e.printStackTrace();
            return false; }
    }

    /**
     * Focuses the charity box of the last row, or its recurring charity box when that row is
     * recurring.
     */
    public static final void focusLastRow() {
        int atRow = instance.rows.size() - 1;
        instance.focusField(atRow, 0);
    }

    // Field ids: 0 charity, 1 date, 2 payment, 3 amount, 4 benefit, 6/7 start/end date, 11-14 recurring variants.
    private void focusField(int pRowIndex, int pFieldId) {
        // On a recurring row the charity request is mapped to the CNRec box, since that row has no
        // CN box.
        if ((((String) ((Vector) this.rows.elementAt(pRowIndex)).elementAt(1)).equalsIgnoreCase("Recurring")) && (pFieldId == 0)) {
            pFieldId = 11;
        }
        Component[] jpanelRowList = null;
        Component[] SingleComps = null;
        Component[] rowComps = null;
        String requiredName = "";

        jpanelRowList = this.rowsPanel.getComponents();

        SingleComps = this.rowsPanel.getComponents();
        rowComps = this.rowsPanel.getComponents();
        // Field names end with the row index, which equals the index in rows because rows are
        // drawn in order. Field ids 5, 8, 9 and 10 build no name and focus nothing.
        switch (pFieldId) {
            case 0:
                requiredName = "CN" + pRowIndex;
                break;
            case 1:
                requiredName = "DT" + pRowIndex;
                break;
            case 2:
                requiredName = "PM" + pRowIndex;
                break;
            case 3:
                requiredName = "AD" + pRowIndex;
                break;
            case 4:
                requiredName = "BR" + pRowIndex;
                break;
            case 6:
                requiredName = "startDT" + pRowIndex;
                break;
            case 7:
                requiredName = "endDT" + pRowIndex;
                break;
            case 11:
                requiredName = "CNRec" + pRowIndex;
                break;
            case 12:
                requiredName = "ADRec" + pRowIndex;
                break;
            case 13:
                requiredName = "BRRec" + pRowIndex;
                break;
            case 14:
                requiredName = "PMRec" + pRowIndex;
        }

        JPanel tempPanel = new JPanel();
        JTextField tempTextBox = new JTextField();
        JComboBox tempCombobox = new JComboBox();

        // The search walks rowsPanel, then each row panel and its two subpanels, and looks only
        // inside subpanels with more than two children. The total panel holds just a label and a
        // delete button, so only detail panels are searched. Every text field or combo with the
        // wanted name is asked for focus.
        for (int i = 0; i < jpanelRowList.length; ++i)
            if (jpanelRowList[i] instanceof JPanel) {
                JPanel tempComp = (JPanel) jpanelRowList[i];
                Component[] panelComp = tempComp.getComponents();
                for (int j = 0; j < panelComp.length; ++j) {
                    JPanel tempPanel1 = (JPanel) panelComp[j];
                    Component[] panelComp1 = tempPanel1.getComponents();
                    if (panelComp1.length > 2) {
                        for (int p = 0; p < panelComp1.length; ++p) {
                            if ((panelComp1[p] instanceof JTextField)) {
                                JTextField tempTextBox1 = (JTextField) panelComp1[p];
                                if (tempTextBox1.getName().equals(requiredName)) {
                                    tempTextBox1.requestFocusInWindow();
                                }
                            }
                            if ((panelComp1[p] instanceof JComboBox)) {
                                JComboBox tempCombobox1 = (JComboBox) panelComp1[p];
                                if (tempCombobox1.getName().equals(requiredName)) {
                                    tempCombobox1.requestFocusInWindow();
                                }
                            }
                        }

                    }

                }

            }
    }

    /**
     * Computes a recurring entry's deduction. The first element returned by
     * TaxCalculator.scheduleDates for the two dates and the frequency is used as a count. The
     * result is count times amount minus count times benefit, through
     * CashDonations.subtractAmounts. With a count of 4, 1,000.00 and 100.00 give 4000.0 - 400.0,
     * so 3600. A missing date makes the count 0. When rowComps is given, every JLabel in it shows
     * the formatted result.
     */
    private String computeRowTotal(Component[] rowComps, String pStartDate, String pEndDate, String pFrequency, String pAmount, String pBenefit)
    {
        // The placeholder counts as no date, so a count is computed only when both dates are
        // filled in.
        if (pStartDate.equalsIgnoreCase("mm/dd/yyyy")) {
            pStartDate = "";
        }

        if (pEndDate.equalsIgnoreCase("mm/dd/yyyy")) {
            pEndDate = "";
        }
        pStartDate = DateUtility.toMonthDayYearFormat(pStartDate);
        pEndDate = DateUtility.toMonthDayYearFormat(pEndDate);

        int frequency = 0;
        if ((pStartDate.length() > 0) && (pEndDate.length() > 0)) {
            frequency = Integer.parseInt(TaxCalculator.scheduleDates(pStartDate, pEndDate, pFrequency).elementAt(0).toString());
        }

        // An empty amount counts as 0.00 so that parsing succeeds.
        if (pAmount.length() == 0) {
            pAmount = "0.00";
        }

        if (pBenefit.length() == 0) {
            pBenefit = "0.00";
        }
        pAmount = pAmount.replaceAll("\\$", "").replaceAll("\\,", "");
        pBenefit = pBenefit.replaceAll("\\$", "").replaceAll("\\,", "");

        double amount = frequency * Double.parseDouble(pAmount);

        double benefit = frequency * Double.parseDouble(pBenefit);

        String deduction = CashDonations.subtractAmounts(String.valueOf(amount), String.valueOf(benefit));
        if (rowComps != null) {
            for (int i = 0; i < rowComps.length; ++i) {
                if ((!(rowComps[i] instanceof JLabel)))
                    continue;
                JLabel dedLabel = (JLabel) rowComps[i];
                deduction = DProUtility.formatCurrency(deduction);
                dedLabel.setText(deduction.trim());
            }
        }
        return deduction;
    }

    /**
     * Sets every JLabel in rowComps to amount minus benefit for a single entry; empty values count
     * as 0.00. For example, $1,200.00 and $200.00 become 1200.00 and 200.00 and show as the
     * formatted 1000.
     */
    private void updateTotals(Component[] rowComps, String pAmount, String pBenefit) {
        for (int i = 0; i < rowComps.length; ++i)
            if ((rowComps[i] instanceof JLabel)) {
                JLabel dedLabel = (JLabel) rowComps[i];
                if (pAmount.length() == 0) {
                    pAmount = "0.00";
                }
                if (pBenefit.length() == 0) {
                    pBenefit = "0.00";
                }
                pAmount = pAmount.replaceAll("\\$", "").replaceAll("\\,", "");
                pBenefit = pBenefit.replaceAll("\\$", "").replaceAll("\\,", "");

                String deductionTotal = CashDonations.subtractAmounts(pAmount, pBenefit);
                deductionTotal = DProUtility.formatCurrency(deductionTotal);
                dedLabel.setText(deductionTotal.trim());
            }
    }

    /**
     * A static entry point that lets other classes refresh a row through the singleton.
     */
    public static final void refreshField(Object pField) {
        instance.refreshRow(pField);
    }

    /**
     * Rebuilds one row vector from the widgets of the row containing pField, updates its total
     * label, and replaces the vector at the same index in rows. It is ignored while rows are being
     * rebuilt. The entry in progress is copied as typed. For any other row, a zero amount, missing
     * date, placeholder charity or benefit above the amount deliberately throws a
     * NumberFormatException, which leaves that row's vector as it was.
     */
    private void refreshRow(Object pField) {
        if (!rowsReady) {
            return;
        }
        String zCharity = "";
        String zDate = "";
        String zPayment = "";
        String zAmount = "";
        String zBenefit = "";
        String zRowId = "";
        String zStartDate = "";
        String zEndDate = "";
        String zFrequency = "";
        String zAmount1 = "";
        String zBenefit1 = "";

        int zWriteCheck = 0;
        Component zDCompSrc = null;
        String zModify = null;
        String zHint = null;

        Component[] dedRowComps = null;
        try {
            Component[] rowComps;
            if ((pField instanceof JTextField)) {
                // A field's parent is the detail panel. Its grandparent is the row panel, whose
                // two children are the detail and total panels.
                rowComps = ((JTextField) pField).getParent().getParent().getComponents();
            } else
                rowComps = (pField instanceof JComboBox) ? ((JComboBox) pField).getParent().getParent().getComponents() :
                        (pField instanceof JLabel) ? ((JLabel) pField).getParent().getParent().getComponents() : null;

            Component[] tempRowComps = ((JPanel) rowComps[0]).getComponents();
            Component[] totalRowComps = ((JPanel) rowComps[1]).getComponents();

            int rowIndex = 0;
            // The detail panel's name is the row's index in rows.
            rowIndex = Integer.parseInt(((Component) pField).getParent().getName());
            int k;
            for (k = 0; k < tempRowComps.length; ++k) {
                if ((tempRowComps[k] instanceof JTextField)) {
                    JTextField txt = (JTextField) tempRowComps[k];

                    // Exact name matches keep DT3 from matching startDT3 or endDT3. Dates are
                    // stored after DateUtility.toDayMonthYearFormat, while display uses
                    // toMonthDayYearFormat.
                    if (txt.getName().equals("DT" + txt.getParent().getName())) {
                        zDate = DateUtility.toDayMonthYearFormat(txt.getText().trim());
                    }

                    if (txt.getName().equals("AD" + txt.getParent().getName())) {
                        zAmount = txt.getText();
                    }

                    if (txt.getName().equals("BR" + txt.getParent().getName())) {
                        zBenefit = txt.getText();
                    }
                    if (txt.getName().equals("ADRec" + txt.getParent().getName())) {
                        zAmount = txt.getText();
                    }

                    if (txt.getName().equals("BRRec" + txt.getParent().getName())) {
                        zBenefit = txt.getText();
                    }

                    if (txt.getName().equals("startDT" + txt.getParent().getName())) {
                        zStartDate = DateUtility.toDayMonthYearFormat(txt.getText().trim());
                    }

                    if (txt.getName().equals("endDT" + txt.getParent().getName()))
                        zEndDate = DateUtility.toDayMonthYearFormat(txt.getText().trim());
                }
                if ((tempRowComps[k] instanceof JComboBox)) {
                    JComboBox cmb = (JComboBox) tempRowComps[k];
                    if (cmb.getName().equals("CN" + cmb.getParent().getName())) {
                        zCharity = (String) cmb.getSelectedItem();
                    }

                    if (cmb.getName().equals("CNRec" + cmb.getParent().getName())) {
                        zCharity = (String) cmb.getSelectedItem();
                    }

                    if (cmb.getName().equals("PMRec" + cmb.getParent().getName())) {
                        zPayment = (String) cmb.getSelectedItem();
                    }

                    if (cmb.getName().equals("PM" + cmb.getParent().getName())) {
                        zPayment = (String) cmb.getSelectedItem();
                    }

                    if (cmb.getName().equals("FQRec" + cmb.getParent().getName())) {
                        zFrequency = (String) cmb.getSelectedItem();
                    }
                }
                else if ((tempRowComps[k] instanceof JButton)) {
                    JButton btn = (JButton) tempRowComps[k];
                    // A collapsed recurring row has no date widgets, so its start date, end date
                    // and frequency come from the stored row.
                    if (btn.getName().equals("RC" + btn.getParent().getName())) {
                        zStartDate = ((Vector) this.rows.elementAt(rowIndex)).elementAt(6).toString();

                        zEndDate = ((Vector) this.rows.elementAt(rowIndex)).elementAt(7).toString();

                        zFrequency = ((Vector) this.rows.elementAt(rowIndex)).elementAt(8).toString();
                    }
                }
            }
            // A charity name longer than 37 characters is swapped for the last organization name.
            // The step below then replaces that with the stored charity, so an over-long typed
            // name is not kept.
            if (zCharity.length() > 37) {
                zCharity = CashDonations.organizationNames[(CashDonations.organizationNames.length - 1)];
            }

            // The row id is the name of the first named button in the total panel, which is the
            // delete button.
            for (k = 0; k < totalRowComps.length; ++k) {
                if ((totalRowComps[k] instanceof JButton)) {
                    zRowId = ((JButton) totalRowComps[k]).getName();
                    if (zRowId.length() > 0) {
                        break;
                    }
                }
            }
            // Only the entry in progress skips the strict checks below.
            if (Integer.parseInt(zRowId) == currentRowId) {
                zWriteCheck = 1;
            }
            // With both dates present the recurring total is computed; otherwise the single-entry
            // total is used.
            if ((zStartDate.length() > 0) && (zEndDate.length() > 0))
                computeRowTotal(((JPanel) rowComps[1]).getComponents(), zStartDate, zEndDate,
                        zFrequency, zAmount.replaceAll("\\$", ""), zBenefit.replaceAll("\\$", ""));
            else {
                updateTotals(((JPanel) rowComps[1]).getComponents(), zAmount, zBenefit);
            }
            Vector tempVector = (Vector) this.rows.elementAt(rowIndex);

            // A row with a start date but no single date, or one already stored as recurring,
            // keeps Recurring in column 1.
            if (((zDate.length() == 0) && (zStartDate.length() > 0)) || (((String) tempVector.elementAt(1)).equals("Recurring"))) {
                zDate = "Recurring";
            }

            // The last organization name stands for a typed name in progress, so the stored name
            // is kept instead.
            if (zCharity.equals(CashDonations.organizationNames[(CashDonations.organizationNames.length - 1)])) {
                zCharity = tempVector.elementAt(0).toString();
            }

            // Dollar signs are removed and an empty amount becomes 0.00; commas stay in the stored
            // text.
            zAmount1 = zAmount.replaceAll("\\$", "").trim();
            if (zAmount1.length() == 0) {
                zAmount1 = "0.00";
            }

            zBenefit1 = zBenefit.replaceAll("\\$", "").trim();
            if (zBenefit1.length() == 0) {
                zBenefit1 = "0.00";
            }
            Double zAmCheck = Double.parseDouble(zAmount1.replaceAll("\\,", ""));

            Double zBeCheck = Double.parseDouble(zBenefit1.replaceAll("\\,", ""));
            String zChTest;
            // Rows other than the one being entered must be complete; the thrown parse errors abort the update.
            if (zWriteCheck == 0) {
                if (Double.parseDouble(zAmount1.replaceAll("\\,", "")) == 0.0D) {
                    zAmount1 = "Wrong Amount Donated data";
                    zAmCheck = Double.parseDouble(zAmount1);
                }

                if (zDate.trim().length() == 0) {
                    zDate = "Wrong Date";
                    zAmCheck = Double.parseDouble(zDate);
                }

                zChTest = zCharity.trim();

                if ((zChTest.length() == 0) || (zChTest.equals(CashDonations.organizationNames[0])) || (zChTest.equals(CashDonations.organizationNames[(CashDonations.organizationNames.length - 1)]))) {
                    zAmCheck = Double.parseDouble("Invalid Charity Name");
                }

                // The dialog and the focus change happen before the deliberate parse failure
                // aborts the update.
                if (Double.parseDouble(zBenefit1.replaceAll("\\,", "")) > Double.parseDouble(zAmount1.replaceAll("\\,", ""))) {
                    new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>\"Benefit Received\" cannot be larger than \"Amount Donated\"</body></html>", 2);

                    focusField(rowIndex, 4);

                    zBeCheck = Double.parseDouble("Benefit is more");
                }

            }
            // The same vector is refilled in column order. Start date, end date and frequency are
            // kept only when a start date was found; otherwise three empty strings are added.
            tempVector.clear();

            tempVector.add(zCharity.trim());

            tempVector.add(zDate);
            tempVector.add(zPayment);
            tempVector.add(zAmount1.replaceAll("\\$", ""));
            tempVector.add(zBenefit1.replaceAll("\\$", ""));
            tempVector.add(zRowId);

            if (zStartDate.length() > 0) {
                tempVector.add(zStartDate);
                tempVector.add(zEndDate);
                tempVector.add(zFrequency);
            } else {
                tempVector.add("");
                tempVector.add("");
                tempVector.add("");
            }
            // Removing and re-adding at the same index keeps the row in place.
            this.rows.removeElementAt(rowIndex);
            this.rows.add(rowIndex, tempVector);
        } catch (Exception e)
        {
            // Any failure, including the deliberate ones above, is printed, and the row's vector
            // keeps its earlier contents.
            System.err.println("There are some wrong data, pls check. Possibly Date.. ");
            System.err.println(e.getCause() + " == " + e.getMessage());
        }
    }

    /**
     * Returns the index in rows of the last row whose id equals pRowId, or -1 if none does. An id
     * of -1 returns -1 without searching. sortRows uses it to find the expanded row again after
     * its index changes.
     */
    private int findRowIndex(int pRowId) {
        int findIndex = -1;
        if (findIndex == pRowId) {
            return findIndex;
        }

        for (int k = 0; k < this.rows.size(); ++k) {
            String rowId = ((Vector) this.rows.elementAt(k)).elementAt(5).toString();

            if (pRowId == Integer.parseInt(rowId)) {
                findIndex = k;
            }
        }
        return findIndex;
    }

    /**
     * Marks a sort as active, resets all six arrows to the idle icon, then flips the clicked
     * column's direction and shows the icon for the sort just applied. A gives the up icon and
     * stores D; D gives the down icon and stores A. sortColumn records which column was sorted.
     */
    private void toggleSortIcon(JButton pButton) {
        sortActive = true;
        this.charityArrow.setIcon(AppConfig.arrowDisabledIcon);
        this.dateArrow.setIcon(AppConfig.arrowDisabledIcon);
        this.paymentArrow.setIcon(AppConfig.arrowDisabledIcon);
        this.amountArrow.setIcon(AppConfig.arrowDisabledIcon);
        this.benefitArrow.setIcon(AppConfig.arrowDisabledIcon);
        this.deductionArrow.setIcon(AppConfig.arrowDisabledIcon);

        if (pButton == this.charityArrow) {
            if (charitySortDir.equals("A")) {
                this.charityArrow.setIcon(AppConfig.arrowUpIcon);
                charitySortDir = "D";
            } else {
                this.charityArrow.setIcon(AppConfig.arrowDownIcon);
                charitySortDir = "A";
            }
            this.sortColumn = 0;
        } else if (pButton == this.dateArrow) {
            if (dateSortDir.equals("A")) {
                this.dateArrow.setIcon(AppConfig.arrowUpIcon);
                dateSortDir = "D";
            } else {
                this.dateArrow.setIcon(AppConfig.arrowDownIcon);
                dateSortDir = "A";
            }
            this.sortColumn = 1;
        } else if (pButton == this.paymentArrow) {
            if (paymentSortDir.equals("A")) {
                this.paymentArrow.setIcon(AppConfig.arrowUpIcon);
                paymentSortDir = "D";
            } else {
                this.paymentArrow.setIcon(AppConfig.arrowDownIcon);
                paymentSortDir = "A";
            }
            this.sortColumn = 2;
        } else if (pButton == this.amountArrow) {
            if (amountSortDir.equals("A")) {
                this.amountArrow.setIcon(AppConfig.arrowUpIcon);
                amountSortDir = "D";
            } else {
                this.amountArrow.setIcon(AppConfig.arrowDownIcon);
                amountSortDir = "A";
            }
            this.sortColumn = 3;
        } else if (pButton == this.benefitArrow) {
            if (benefitSortDir.equals("A")) {
                this.benefitArrow.setIcon(AppConfig.arrowUpIcon);
                benefitSortDir = "D";
            } else {
                this.benefitArrow.setIcon(AppConfig.arrowDownIcon);
                benefitSortDir = "A";
            }
            this.sortColumn = 4;
        } else if (pButton == this.deductionArrow) {
            if (deductionSortDir.equals("A")) {
                this.deductionArrow.setIcon(AppConfig.arrowUpIcon);
                deductionSortDir = "D";
            } else {
                this.deductionArrow.setIcon(AppConfig.arrowDownIcon);
                deductionSortDir = "A";
            }
            this.sortColumn = 5;
        }
    }

    /**
     * Sorts rows by the clicked column and redraws them in mode 1. The six branches differ only in
     * column number and direction field. An invalid or blank last row is held out of the sort and
     * appended again as pending, and the focused widget loses its verifier or item listener. The
     * rows are then sorted with the column's stored direction, the icon flips, and the list is
     * rebuilt with the expanded row found again by id.
     */
    private void sortRows(JButton pButton) {
        // A list holding only a blank row has nothing to sort; only the arrow changes.
        if ((this.rows.size() == 1) && (isEmptyRow((Vector) this.rows.elementAt(this.rows.size() - 1)))) {
            toggleSortIcon(pButton);
            return;
        }
        Vector unsavedRow = new Vector();

        // The expanded row is remembered by id, since its index changes after sorting.
        int iExpandingRecuring_Row = -1;
        if (this.expandedRow >= 0) {
            iExpandingRecuring_Row = Integer.parseInt(((Vector) this.rows.elementAt(this.expandedRow)).elementAt(5).toString());

            this.expandedRow = -1;
        }

        String zChName = (String) ((Vector) this.rows.elementAt(this.rows.size() - 1)).elementAt(0);

        // An empty charity in the last row is replaced by the first organization name. The clone
        // goes into rows before the original is cleared, so the cleared vector is no longer in the
        // list.
        if (zChName.length() == 0) {
            System.out.println("Putting back 'Select' to charity name, since it was emtpy");
            Vector zTempRow = (Vector) this.rows.elementAt(this.rows.size() - 1);
            zTempRow.add(0, CashDonations.organizationNames[0]);

            zTempRow.removeElementAt(1);

            this.rows.removeElementAt(this.rows.size() - 1);
            this.rows.add((Vector) zTempRow.clone());
            zTempRow.clear();
        }

        if (pButton == this.charityArrow) {
            // The check runs quietly so no dialog interrupts the sort.
            boolean zCheckInput = isInputValid();

            if (!zCheckInput) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            if (emptyRowPending) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            // The discarded widget keeps no verifier or item listener of this panel, so it cannot
            // block focus moves or refresh a row during the rebuild.
            if (lastFocusEvent != null) {
                int zRowIndex = Integer.parseInt(((JComponent) lastFocusEvent.getSource()).getParent().getName());

                if ((lastFocusEvent.getSource() instanceof JTextField)) {
                    ((JTextField) lastFocusEvent.getSource()).setInputVerifier(null);
                }
                if ((lastFocusEvent.getSource() instanceof JComboBox)) {
                    ((JComboBox) lastFocusEvent.getSource()).removeItemListener(this);
                }

            }

            // The sort uses the direction stored before toggleSortIcon flips it.
            this.rows = CashDonations.sortAndFilterEntries(this.rows, 0, charitySortDir);
            if (unsavedRow.size() > 0) {
                this.rows.add(unsavedRow);
                this.pendingNewRow = true;
            }
            toggleSortIcon(pButton);

            // The sorted order becomes the snapshot. resetPartialState clears the counters without
            // dropping rows or sortActive, so buildScrollArea redraws in mode 1.
            snapshotRows();
            resetPartialState();
            remove( donationListPanel);
            this.expandedRow = findRowIndex(iExpandingRecuring_Row);
            System.out.println("iExpandingRecuring_Row calculated is " + this.expandedRow);

            add(buildScrollArea());
            // Focus returns to the arrow so the Up and Down keys can sort again.
            this.charityArrow.requestFocus();
            this.charityArrow.requestFocusInWindow();
        }
        if (pButton == this.dateArrow) {
            boolean zCheckInput = isInputValid();

            if (!zCheckInput) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            if (emptyRowPending) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            if (lastFocusEvent != null) {
                int zRowIndex = Integer.parseInt(((JComponent) lastFocusEvent.getSource()).getParent().getName());

                if ((lastFocusEvent.getSource() instanceof JTextField)) {
                    ((JTextField) lastFocusEvent.getSource()).setInputVerifier(null);
                }
                if ((lastFocusEvent.getSource() instanceof JComboBox)) {
                    ((JComboBox) lastFocusEvent.getSource()).removeItemListener(this);
                }

            }

            this.rows = CashDonations.sortAndFilterEntries(this.rows, 1, dateSortDir);
            if (unsavedRow.size() > 0) {
                this.rows.add(unsavedRow);
                this.pendingNewRow = true;
            }
            toggleSortIcon(pButton);

            snapshotRows();
            resetPartialState();
            remove( donationListPanel);
            this.expandedRow = findRowIndex(iExpandingRecuring_Row);
            add(buildScrollArea());
            this.dateArrow.requestFocus();
            this.dateArrow.requestFocusInWindow();
        }
        if (pButton == this.paymentArrow) {
            boolean zCheckInput = isInputValid();

            if (!zCheckInput) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            if (emptyRowPending) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            if (lastFocusEvent != null) {
                int zRowIndex = Integer.parseInt(((JComponent) lastFocusEvent.getSource()).getParent().getName());

                if ((lastFocusEvent.getSource() instanceof JTextField)) {
                    ((JTextField) lastFocusEvent.getSource()).setInputVerifier(null);
                }
                if ((lastFocusEvent.getSource() instanceof JComboBox)) {
                    ((JComboBox) lastFocusEvent.getSource()).removeItemListener(this);
                }
            }

            this.rows = CashDonations.sortAndFilterEntries(this.rows, 2, paymentSortDir);
            if (unsavedRow.size() > 0) {
                this.rows.add(unsavedRow);
                this.pendingNewRow = true;
            }
            toggleSortIcon(pButton);

            snapshotRows();
            resetPartialState();
            remove( donationListPanel);
            this.expandedRow = findRowIndex(iExpandingRecuring_Row);
            add(buildScrollArea());
            this.paymentArrow.requestFocus();
            this.paymentArrow.requestFocusInWindow();
        }
        if (pButton == this.amountArrow) {
            boolean zCheckInput = isInputValid();

            if (!zCheckInput) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            if (emptyRowPending) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            if (lastFocusEvent != null) {
                int zRowIndex = Integer.parseInt(((JComponent) lastFocusEvent.getSource()).getParent().getName());

                if ((lastFocusEvent.getSource() instanceof JTextField)) {
                    ((JTextField) lastFocusEvent.getSource()).setInputVerifier(null);
                }
                if ((lastFocusEvent.getSource() instanceof JComboBox)) {
                    ((JComboBox) lastFocusEvent.getSource()).removeItemListener(this);
                }

            }

            this.rows = CashDonations.sortAndFilterEntries(this.rows, 3, amountSortDir);
            if (unsavedRow.size() > 0) {
                this.rows.add(unsavedRow);
                this.pendingNewRow = true;
            }
            toggleSortIcon(pButton);

            snapshotRows();
            resetPartialState();
            remove( donationListPanel);
            this.expandedRow = findRowIndex(iExpandingRecuring_Row);
            add(buildScrollArea());
            this.amountArrow.requestFocus();
            this.amountArrow.requestFocusInWindow();
        }
        if (pButton == this.benefitArrow) {
            boolean zCheckInput = isInputValid();

            if (!zCheckInput) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            if (emptyRowPending) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            if (lastFocusEvent != null) {
                int zRowIndex = Integer.parseInt(((JComponent) lastFocusEvent.getSource()).getParent().getName());

                if ((lastFocusEvent.getSource() instanceof JTextField)) {
                    ((JTextField) lastFocusEvent.getSource()).setInputVerifier(null);
                }
                if ((lastFocusEvent.getSource() instanceof JComboBox)) {
                    ((JComboBox) lastFocusEvent.getSource()).removeItemListener(this);
                }

            }

            this.rows = CashDonations.sortAndFilterEntries(this.rows, 4, benefitSortDir);
            if (unsavedRow.size() > 0) {
                this.rows.add(unsavedRow);
                this.pendingNewRow = true;
            }
            toggleSortIcon(pButton);

            snapshotRows();
            resetPartialState();
            remove( donationListPanel);
            this.expandedRow = findRowIndex(iExpandingRecuring_Row);
            add(buildScrollArea());
            this.benefitArrow.requestFocus();
            this.benefitArrow.requestFocusInWindow();
        }
        if (pButton == this.deductionArrow) {
            boolean zCheckInput = isInputValid();

            if (!zCheckInput) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            if (emptyRowPending) {
                unsavedRow = (Vector) this.rows.elementAt(this.rows.size() - 1);

                this.rows.removeElementAt(this.rows.size() - 1);
            }
            if (lastFocusEvent != null) {
                int zRowIndex = Integer.parseInt(((JComponent) lastFocusEvent.getSource()).getParent().getName());

                if ((lastFocusEvent.getSource() instanceof JTextField)) {
                    ((JTextField) lastFocusEvent.getSource()).setInputVerifier(null);
                }
                if ((lastFocusEvent.getSource() instanceof JComboBox)) {
                    ((JComboBox) lastFocusEvent.getSource()).removeItemListener(this);
                }

            }

            this.rows = CashDonations.sortAndFilterEntries(this.rows, 5, deductionSortDir);

            if (unsavedRow.size() > 0) {
                this.rows.add(unsavedRow);
                this.pendingNewRow = true;
            }
            toggleSortIcon(pButton);

            snapshotRows();
            resetPartialState();

            remove( donationListPanel);
            this.expandedRow = findRowIndex(iExpandingRecuring_Row);

            add(buildScrollArea());
            this.deductionArrow.requestFocus();
            this.deductionArrow.requestFocusInWindow();
        }

        // After any branch the view goes to the top and then to lastRecurRowY minus 130. For an
        // expanded row drawn from y 66 that is 66 + 133 - 130 = 69.
        JScrollBar s = this.rowScrollPane.getVerticalScrollBar();
        s.setValue(s.getMinimum());

        this.rowScrollPane.getViewport().setViewPosition(new Point(0, lastRecurRowY - 130));
    }

    /**
     * Reacts only to selections. A charity longer than 37 characters is refused with a message; a
     * valid one makes the combo non-editable again. Once rows are ready the row is refreshed,
     * unless the last organization name, which opens typing, was chosen.
     */
    public final void itemStateChanged(ItemEvent event) {
        // The cast holds because this listener is added only to combo boxes.
        JComboBox source = (JComboBox) event.getSource();
        // 1 is ItemEvent.SELECTED; deselection events are ignored.
        if (event.getStateChange() == 1) {
            if (((event.getSource() instanceof JComboBox)) &&
                    (source.getName().startsWith("CN"))) {
                // The CN test also matches CNRec boxes, so both kinds are checked. After the
                // refusal, focus stays in the box.
                if (((String) source.getSelectedItem()).length() > 37) {
                    new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>The charity name you entered is more than 37 characters.</body></html>", 1);

                    source.requestFocusInWindow();

                    return;
                }

                source.setEditable(false);
            }

            if (rowsReady) {
                if ((source.getName().startsWith("CN")) && (source.getSelectedIndex() == CashDonations.organizationNames.length - 1)) {
                    return;
                }

                refreshRow(event.getSource());
            }
        }
    }

    /**
     * Sort arrows are recognised by identity first, then combo boxes, then other buttons. Help and
     * print are matched by identity, followed by the toolbar buttons and then the RC, FinishRec
     * and Save name prefixes. Any remaining named button is treated as a delete button whose name
     * is a row id.
     */
    public final void actionPerformed(ActionEvent event) {
        if (((event.getSource() instanceof JButton)) && ((event.getSource() == this.charityArrow) ||
                (event.getSource() == this.dateArrow) || (event.getSource() == this.paymentArrow) ||
                (event.getSource() == this.amountArrow) || (event.getSource() == this.benefitArrow) ||
                (event.getSource() == this.deductionArrow))) {
            JButton sourceButton = (JButton) event.getSource();
            sortRows(sourceButton);
        }
        else if ((event.getSource() instanceof JComboBox)) {
            JComboBox source = (JComboBox) event.getSource();
            // Testing for CN already covers CNRec names.
            if ((source.getName().startsWith("CN")) || (source.getName().startsWith("CNRec"))) {
                String zLastCharity = CashDonations.organizationNames[
                        CashDonations.organizationNames.length - 1];

                // The last entry lets the user type a new charity name
                if ((source.getSelectedItem().toString().equals(zLastCharity)) || (source.getSelectedItem().toString().equals(""))) {
                    source.setEditable(true);
                    // Selecting the editor's text lets typing replace it at once.
                    source.getEditor().selectAll();
                }

                String zSelectedItem = ((String) source.getSelectedItem()).trim();

            }

        }
        else if ((event.getSource() instanceof JButton)) {
            JButton tempButton = (JButton) event.getSource();
            String btnName = tempButton.getName();

            if (event.getSource() == this.helpButton) {
                // The help page is written out and opened as a file URL. When the system name
                // contains mac, spaces become %20 so the URL stays well formed.
                String filePath = "file://" + DProUtility.writeHelpFile("recording_cash_donations.htm");

                String osName = System.getProperty("os.name")
                        .toLowerCase();

                if (osName.lastIndexOf("mac") != -1) {
                    filePath = filePath.replaceAll(" ", "%20");
                }

                BrowserLauncher.openUrl(filePath);
            } else if (event.getSource() == this.printButton) {
                // Nothing happens while a preview is already open.
                if (PrintPreview.isOpen) {
                    return;
                }
                // A shallow clone, so dropping the unfinished last row from the printed list
                // leaves rows alone.
                Vector tempRows = (Vector) this.rows.clone();

                boolean zCheckInput = isInputValid();
                if (!zCheckInput)
                    tempRows.removeElementAt(tempRows.size() - 1);
                else if (emptyRowPending) {
                    tempRows.removeElementAt(tempRows.size() - 1);
                }

                // The report builder is told whether a row is expanded, and which one.
                if (expandedRow >= 0)

                    DeductionReportBuilder.showCashDonations(tempRows, this.mainWindow, true, this.expandedRow);

                else {
                    DeductionReportBuilder.showCashDonations(tempRows, this.mainWindow, false, this.expandedRow);
                }
            }

            else if (event.getSource() == this.newDonationButton) {
                // Starts a new single entry. It is refused while a recurring row is expanded or
                // while the current entry fails validation. A blank single entry line fails too,
                // since with clearingRow set validateRows prompts and clears emptyRowPending.
                if (expandedRow != -1) {
                    new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please complete the previous recurring <br>entry details.</body></html>", 1);

                    return;
                }
                clearingRow = true;

                boolean zSave = validateRows();

                if ((!zSave) && (!emptyRowPending)) {
                    clearingRow = false;

                    return;
                }
                emptyRowPending = false;

                // resetState clears clearingRow, so it is set again before the rebuild to make
                // loadRows append the blank row.
                resetState();

                remove( donationListPanel);

                clearingRow = true;

                add(buildScrollArea());

                this.parentPanel.repaint();

                // Focus goes to the new row's charity box.
                focusField(this.rows.size() - 1, 0);

                clearingRow = false;
            } else if (event.getSource() == this.newRecurButton) {
                if (expandedRow != -1) {
                    new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please complete the previous recurring <br>entry details.</body></html>", 1);

                    return;
                }
                cloningRow = true;

                boolean zSave = validateRows();

                if ((!zSave) && (!emptyRowPending)) {
                    cloningRow = false;

                    return;
                }
                emptyRowPending = false;

                resetState();

                remove( donationListPanel);

                cloningRow = true;

                add(buildScrollArea());

                // Replace the freshly added single row with a recurring row
                int zLastRowIndex = rowCount - 1;
                JPanel zLastRowPanel = null;
                // rowsPanel holds the row panels in drawing order, so index rowCount - 1 is the
                // blank row just appended.
                zLastRowPanel = (JPanel) this.rowsPanel.getComponent(zLastRowIndex);

                if (zLastRowPanel.getName().equals(String.valueOf(rowCount - 1))) {
                    // nextRowY and rowCount are rewound so the recurring row takes the same place
                    // and index. A blank row at y 66 had moved nextRowY to 99, which goes back to
                    // 66.
                    nextRowY -= zLastRowPanel.getHeight() + 3;

                    --rowCount;

                    this.rowsPanel.remove(zLastRowPanel);
                    ((Vector) this.rows.elementAt(zLastRowIndex)).removeElementAt(1);
                    ((Vector) this.rows.elementAt(zLastRowIndex)).add(1, "Recurring");

                    // The blank row's id is reused, and its column 1 now reads Recurring.
                    this.rowId = ((String) ((Vector) this.rows.elementAt(zLastRowIndex)).elementAt(5));
                }

                // The scratch fields are empty, so the row is drawn blank and buildRecurRow never
                // reads rows at expandedRow, which is -1 here.
                this.rowsPanel.add(buildRecurRow());
                this.rowId = "";
                this.parentPanel.repaint();

                focusField(this.rows.size() - 1, 11);

                cloningRow = false;
            } else if (btnName.startsWith("RC")) {
                if (this.expandedRow != -1) {
                    new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please complete the previous recurring <br>entry details.</body></html>", 1);

                    return;
                }
                boolean zAddedToDB = false;

                boolean zCheckInput = isInputValid();

                if (!zCheckInput) {
                    zAddedToDB = true;
                }

                if (emptyRowPending) {
                    zAddedToDB = true;
                }

                if (zAddedToDB) {
                    String entryType = (String) ((Vector) this.rows.elementAt(this.rows.size() - 1)).elementAt(1);

                    if ((this.expandedRow == -1) && (entryType.equals("Recurring"))) {
                        new TitledMessageDialog(this.mainWindow, true, "Error Message", "<html><body>Please complete the previous recurring <br>entry details.</body></html>", 1);

                        int rowIndex = 0;

                        return;
                    }
                    String newCharityName = (String) ((Vector) this.rows.elementAt(this.rows.size() - 1)).elementAt(0);

                    Vector newCharity = null;

                    // A name that is neither placeholder and is not yet listed is added with the
                    // vector: name, empty string, 0.0, empty string.
                    if ((!newCharityName.equals(CashDonations.organizationNames[(CashDonations.organizationNames.length - 1)])) && (!newCharityName.equals(CashDonations.organizationNames[0]))
                            && (!CharityManager.listOrganizationNames(DPro.currentDocument.document).contains(newCharityName))) {
                        newCharity = new Vector();
                        newCharity.add(newCharityName);

                        newCharity.add("");
                        newCharity.add("0.0");
                        newCharity.add("");
                        CharityManager.addOrganization(DPro.currentDocument.document, newCharity);
                    }

                }

                // The RC button's parent is the detail panel, which is named with the row index.
                this.expandedRow = Integer.parseInt(((JPanel) tempButton.getParent()).getName());

                // resetPartialState keeps rows, and with expandedRow set buildScrollArea redraws
                // in mode 1.
                resetPartialState();

                remove( donationListPanel);
                add(buildScrollArea());

                // lastRecurRowY - 130 puts the view 3 pixels below the expanded row's top: for a
                // row drawn at 66, 66 + 133 - 130 = 69.
                this.rowScrollPane.getViewport().setViewPosition(new Point(0, lastRecurRowY - 130));

                focusField(this.expandedRow, 11);

                // resetPartialState zeroed currentRowId, so the last row, the unfinished entry,
                // becomes the entry in progress again.
                if (zAddedToDB) {
                    currentRowId = Integer.parseInt((String) ((Vector) this.rows.elementAt(this.rows.size() - 1)).elementAt(5));
                }

                this.parentPanel.repaint();
            } else if (btnName.startsWith("FinishRec")) {
                finishRow(tempButton);
            } else if (btnName.startsWith("Save")) {
                saveRecords();
            } else {
                // Validity is measured before the confirmation dialog appears. deleteRow uses it
                // to decide whether to carry the last row over.
                if (((JButton) event.getSource()).getName() != null) {
                    boolean zCheckInput = isInputValid();

                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(this.mainWindow, true, "Confirmation", "<html><body>Are you sure you want to delete the selected record?</body></html>", 2);

                    String answer = confirmDialog.getAnswer();

                    if (answer.equalsIgnoreCase("YES")) {
                        deleteRow(tempButton, zCheckInput);

                        this.parentPanel.repaint();

                        // Focus ends on the last row's charity box; for a recurring row focusField
                        // maps field 0 to its CNRec box.
                        focusField(this.rows.size() - 1, 1);

                        focusField(this.rows.size() - 1, 0);
                    }
                }

                this.parentPanel.repaint();
            }
        }
    }

    /**
     * Shows the start of a field's text once it loses focus. Restores the idle icons of the header
     * and toolbar buttons, and of an arrow showing the hover icon. When focus moves to the root
     * pane, it asks for focus back on the field or combo.
     */
    public final void focusLost(FocusEvent event) {
        JComponent srcComponent = (JComponent) event.getSource();

        if ((event.getSource() instanceof JTextField)) {
            JTextField sourceTxtBox = (JTextField) event.getSource();

            if (sourceTxtBox.getText().length() > 0) {
                sourceTxtBox.setCaretPosition(0);
            }
        }

        if ((event.getSource() instanceof JButton)) {
            if (event.getSource() == this.saveButton) {
                ((JButton) event.getSource()).setIcon(AppConfig.saveIdleIcon);
            }

            if (event.getSource() == this.helpButton) {
                ((JButton) event.getSource()).setIcon(AppConfig.helpIdleIcon);
            }
            if (event.getSource() == this.newDonationButton) {
                ((JButton) event.getSource()).setIcon(AppConfig.newDonationIdleIcon);
            }

            if (event.getSource() == this.newRecurButton) {
                ((JButton) event.getSource()).setIcon(AppConfig.newRecurIdleIcon);
            }

            if (event.getSource() == this.printButton) {
                ((JButton) event.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
            }

            if (((event.getSource() == this.charityArrow) || (event.getSource() == this.dateArrow) ||
                    (event.getSource() == this.paymentArrow) || (event.getSource() == this.amountArrow) ||
                    (event.getSource() == this.benefitArrow) || (event.getSource() == this.deductionArrow)) &&
                    (((JButton) event.getSource()).getIcon() == AppConfig.arrowOverIcon)) {
                ((JButton) event.getSource()).setIcon(AppConfig.arrowDisabledIcon);
            }

        }

        if ((event.getOppositeComponent() instanceof JRootPane)) {
            if ((event.getSource() instanceof JTextField)) {
                ((JTextField) event.getSource()).requestFocus();
            } else if ((event.getSource() instanceof JComboBox)) {
                ((JComboBox) event.getSource()).requestFocus();
            }
        }
    }

    /**
     * Only text fields and combo boxes are recorded in lastFocusEvent, so a button gaining focus
     * does not replace the field that saveRecords returns to. Text fields select all their text on
     * focus, so typing replaces it.
     */
    public final void focusGained(FocusEvent event) {
        if (((event.getSource() instanceof JTextField)) ||
                ((event.getSource() instanceof JComboBox)))
            lastFocusEvent = event;

        if ((event.getSource() instanceof JTextField)) {
            JTextField sourceTxtBox = (JTextField) event.getSource();
            sourceTxtBox.selectAll();
        }
        if ((event.getSource() instanceof JButton)) {
            if (event.getSource() == this.saveButton) {
                ((JButton) event.getSource()).setIcon(AppConfig.saveOverIcon);
            }

            if (event.getSource() == this.helpButton) {
                ((JButton) event.getSource()).setIcon(AppConfig.helpOverIcon);
            }

            if (event.getSource() == this.newDonationButton) {
                ((JButton) event.getSource()).setIcon(AppConfig.newDonationOverIcon);
            }

            if (event.getSource() == this.newRecurButton) {
                ((JButton) event.getSource()).setIcon(AppConfig.newRecurOverIcon);
            }

            if (event.getSource() == this.printButton) {
                ((JButton) event.getSource()).setIcon(AppConfig.printPreviewOverIcon);
            }

            // A sort arrow shows the hover icon only when it is idle, so an arrow showing its sort
            // direction keeps that icon.
            if (((event.getSource() == this.charityArrow) || (event.getSource() == this.dateArrow) ||
                    (event.getSource() == this.paymentArrow) || (event.getSource() == this.amountArrow) ||
                    (event.getSource() == this.benefitArrow) || (event.getSource() == this.deductionArrow)) &&
                    (((JButton) event.getSource()).getIcon() == AppConfig.arrowDisabledIcon)) {
                ((JButton) event.getSource()).setIcon(AppConfig.arrowOverIcon);
            }

        }

    }

    public final void keyTyped(KeyEvent event) {
    }

    public final void keyReleased(KeyEvent keyevent) {
    }

    /**
     * 40 is KeyEvent.VK_DOWN and 38 is KeyEvent.VK_UP. Down on an arrow showing the up or hover
     * icon sets every stored direction to D, so sortRows sorts descending and toggleSortIcon
     * leaves the down icon. Up does the reverse with A.
     */
    public final void keyPressed(KeyEvent event) {
        if ((event.getKeyCode() == 40) &&
                ((event.getSource() instanceof JButton))) {
            JButton source = (JButton) event.getSource();
            if (((source.getIcon().equals(AppConfig.arrowUpIcon)) || (source.getIcon().equals(AppConfig.arrowOverIcon))) && ((source == this.charityArrow) || (source == this.dateArrow) ||
                    (source == this.paymentArrow) || (source == this.amountArrow) || (source == this.benefitArrow) ||
                    (source == this.deductionArrow))) {
                deductionSortDir = benefitSortDir = amountSortDir = paymentSortDir = dateSortDir = charitySortDir = "D";
                sortRows(source);
            }

        } else if ((event.getKeyCode() == 38) &&
                ((event.getSource() instanceof JButton))) {
            JButton source = (JButton) event.getSource();

            if (((source.getIcon().equals(AppConfig.arrowDownIcon)) || (source.getIcon().equals(AppConfig.arrowOverIcon))) && ((source == this.charityArrow) || (source == this.dateArrow) ||
                    (source == this.paymentArrow) || (source == this.amountArrow) || (source == this.benefitArrow) ||
                    (source == this.deductionArrow))) {
                deductionSortDir = benefitSortDir = amountSortDir = paymentSortDir = dateSortDir = charitySortDir = "A";
                sortRows(source);
            }

        }
    }

    public final void mouseClicked(MouseEvent mouseevent) {
    }

    /**
     * The hover icon replaces only the idle icon, so an up or down sort
     * icon stays visible.
     */
    public final void mouseEntered(MouseEvent event) {
        // Only the six sort arrows react, and they get a hand cursor.
        if ((event.getSource() == this.charityArrow) || (event.getSource() == this.dateArrow) ||
                (event.getSource() == this.paymentArrow) || (event.getSource() == this.amountArrow) ||
                (event.getSource() == this.benefitArrow) || (event.getSource() == this.deductionArrow)) {
            ((JButton) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            if (((JButton) event.getSource()).getIcon() == AppConfig.arrowDisabledIcon)
                ((JButton) event.getSource()).setIcon(AppConfig.arrowOverIcon);
        }
    }

    /**
     * Reverses mouseEntered: the cursor returns to default, and a hover icon goes back to idle
     * while a sort icon stays.
     */
    public final void mouseExited(MouseEvent event) {
        if ((event.getSource() == this.charityArrow) || (event.getSource() == this.dateArrow) ||
                (event.getSource() == this.paymentArrow) || (event.getSource() == this.amountArrow) ||
                (event.getSource() == this.benefitArrow) || (event.getSource() == this.deductionArrow)) {
            ((JButton) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            if (((JButton) event.getSource()).getIcon() == AppConfig.arrowOverIcon)
                ((JButton) event.getSource()).setIcon(AppConfig.arrowDisabledIcon);
        }
    }

    public final void mousePressed(MouseEvent mouseevent) {
    }

    public final void mouseReleased(MouseEvent mouseevent) {
    }

    /**
     * Performs a full reload: state is reset, the list is rebuilt from storage, and setupButtons
     * empties and refills the main window's detail panel with the toolbar buttons.
     */
    private void reloadPanel() {
        resetState();

        remove( donationListPanel);
        add(buildScrollArea());
        setupPanels();
    }

    /**
     * The first call builds the panel; later calls ignore their arguments and reload the existing
     * one. In both cases focus goes to the last row and ends on its charity box.
     */
    public static final DonationPanel getInstance(JFrame mainFrame, JTabbedPane tabs, JPanel parentPanel) {

        if (instance == null)
            instance = new DonationPanel(mainFrame, tabs, parentPanel);
        else {
            instance.reloadPanel();
        }

        instance.focusField(instance.rows.size() - 1, 1);
        instance.focusField(instance.rows.size() - 1, 0);
        return instance;
    }

    /**
     * Starts a full rebuild. It refreshes the summary and totals table, reloads the lists, and
     * clears the quiet and new-row flags, the expansion, the layout counters and currentRowId, so
     * loadRows mode 0 reloads from storage. sortColumn and the sort directions are kept.
     */
    private void resetState() {
        this.mainWindow.refreshSummary();
        DPro.instance.totalTable = DProTotalTable.getInstance(DPro.instance);
        CashDonations.loadLists();

        quietCheck = clearingRow = cloningRow = quietCheck = false;
        this.expandedRow = -1;
        nextRowY = rowCount = currentRowId = 0;
        rowsReady = false;

        sortActive = false;
        this.rows.clear();
    }

    /**
     * Prepares a redraw of the rows in memory. It works like resetState, but rows, sortActive and
     * expandedRow stay, and pendingRecurId and lastFocusEvent are cleared.
     */
    private void resetPartialState() {
        this.mainWindow.refreshSummary();
        DPro.instance.totalTable = DProTotalTable.getInstance(DPro.instance);
        CashDonations.loadLists();

        nextRowY = 0;
        rowsReady = false;
        rowCount = currentRowId = 0;

        this.pendingRecurId = -1;

        lastFocusEvent = null;
    }

    /**
     * When the list height exceeds the vertical scroll bar's current value, the pane is 748 wide;
     * otherwise it is 764. With a height of 367 and a value of 400 it becomes 764.
     */
    public static final void resizeScrollArea() {
        if (DPro.mainPanel.getHeight() - bottomMargin > rowScrollPane.getVerticalScrollBar().getValue()) {
            rowScrollPane.setBounds(0, 0, 748, DPro.mainPanel.getHeight() - bottomMargin);

            rowScrollPane.setPreferredSize(new Dimension(748, DPro.mainPanel.getHeight() - bottomMargin));
        } else {
            rowScrollPane.setBounds(0, 0, 764, DPro.mainPanel.getHeight() - bottomMargin);

            rowScrollPane.setPreferredSize(new Dimension(764, DPro.mainPanel.getHeight() - bottomMargin));
        }
    }

    /**
     * A row is blank when its charity is the first or last organization name, it has no date, and
     * both amount and benefit parse to zero. For a recurring row both start and end dates must be
     * missing instead, and the placeholder counts as missing. Amounts lose commas and dollar signs
     * first, and a non-numeric amount throws.
     */
    private boolean isEmptyRow(Vector aRow) {
        boolean zEmpty = false;

        String zCharity = (String) aRow.elementAt(0);
        String zDate = (String) aRow.elementAt(1);
        String zPayment = (String) aRow.elementAt(2);
        String zAmount = ((String) aRow.elementAt(3)).replaceAll("\\,", "").replaceAll("\\$", "");

        String zBenefit = ((String) aRow.elementAt(4)).replaceAll("\\,", "").replaceAll("\\$", "");

        String zStartDate = (String) aRow.elementAt(6);
        String zEndDate = (String) aRow.elementAt(7);

        if (zDate.equalsIgnoreCase("Recurring")) {
            if (((zCharity.equals(CashDonations.organizationNames[(CashDonations.organizationNames.length - 1)])) || (zCharity.equals(CashDonations.organizationNames[0]))) && ((zStartDate.length() == 0) || (zStartDate.equalsIgnoreCase("mm/dd/yyyy"))) && ((zEndDate.length() == 0) || (zEndDate.equalsIgnoreCase("mm/dd/yyyy"))) && (Double.parseDouble(zAmount) == 0.0D) && (Double.parseDouble(zBenefit) == 0.0D))
                zEmpty = true;
        }
        else if (((zCharity.equals(CashDonations.organizationNames[(CashDonations.organizationNames.length - 1)])) || (zCharity.equals(CashDonations.organizationNames[0]))) && ((zDate.length() == 0) || (zDate.equalsIgnoreCase("mm/dd/yyyy"))) && (Double.parseDouble(zAmount) == 0.0D) && (Double.parseDouble(zBenefit) == 0.0D)) {
            zEmpty = true;
        }

        return zEmpty;
    }

    /**
     * Answers 0 for any key and any model.
     */
    public final int selectionForKey(char pChar, ComboBoxModel pModel)
    {
        return 0;
    }

    /**
     * These static accessors reach the private widgets and helpers of a given panel.
     */
    static final JButton getPrintButton(DonationPanel panel) {
        return panel.printButton;
    }

    static final JLabel getCharityNameHeader(DonationPanel panel) {
        return panel.charityNameHeader;
    }

    static final JLabel getDateHeader(DonationPanel panel) {
        return panel.dateHeader;
    }

    static final JLabel getPaymentMethodHeader(DonationPanel panel) {
        return panel.paymentMethodHeader;
    }

    static final JLabel getAmountDonatedHeader(DonationPanel panel) {
        return panel.amountDonatedHeader;
    }

    static final JLabel getBenefitReceivedHeader(DonationPanel panel) {
        return panel.benefitReceivedHeader;
    }

    static final JLabel getDeductionAmountHeader(DonationPanel panel) {
        return panel.deductionAmountHeader;
    }

    static final JLabel getStartDateLabel(DonationPanel panel) {
        return panel.startDateLabel;
    }

    /**
     * Replaces the panel's dateField reference and returns the argument unchanged.
     */
    static final JTextField setDateField(DonationPanel panel, JTextField dateField) {
        panel.dateField = dateField;
        return dateField;
    }

    static final JTextField getDateField(DonationPanel panel) {
        return panel.dateField;
    }

    static final DatePickerDialog2 getDatePicker(DonationPanel panel) {
        return panel.datePicker;
    }

    static final void refreshRowFor(DonationPanel panel, Object field) {
        panel.refreshRow(field);
    }

    static final JLabel getEndDateLabel(DonationPanel panel) {
        return panel.endDateLabel;
    }

    static final JLabel getFrequencyLabel(DonationPanel panel) {
        return panel.frequencyLabel;
    }

    static final JLabel getPaymentLabel(DonationPanel panel) {
        return panel.paymentLabel;
    }

    static final JLabel getAmountLabel(DonationPanel panel) {
        return panel.amountLabel;
    }

    static final JLabel getBenefitLabel(DonationPanel panel) {
        return panel.benefitLabel;
    }

    static final JButton getFinishButton(DonationPanel panel) {
        return panel.finishButton;
    }
}
