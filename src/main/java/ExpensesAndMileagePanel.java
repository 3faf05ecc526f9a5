/*
 * Shows the expense and mileage deductions as a scrolling table of hand-placed Swing rows and
 * writes edits back to the open document through ExpensesAndMileage. Each entry is an
 * eleven-element Vector in rows: charity, date, description, miles, Katrina-miles title, expenses,
 * row id, start date, end date, frequency and extra. savedRows is a snapshot that is compared with
 * rows to decide what to write. Widgets are found by name, a column prefix plus the row index, and
 * row panels are named by that index. Nearly every action validates, calls resetState or
 * resetRowState, swaps in a fresh createRowsContainer (which runs loadRows) and then restores
 * focus.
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
 * Acts as the action, focus, key, item and mouse listener for most of its own widgets, and
 * dispatches on the widget's identity or on its name. Only one panel is built: getInstance keeps
 * it in the static field instance, which the static helpers below call through.
 */
public class ExpensesAndMileagePanel extends JPanel implements ActionListener, FocusListener, KeyListener, ItemListener, MouseListener {

	/**
	 * Main frame, cast from the JFrame given to the constructor. It owns every dialog opened here,
	 * supplies the summary refresh and holds the detail panel where the footer buttons are placed.
	 */
	private DPro deductionPro;
	private JPanel parentPanel;
	private JPanel headerPanel;
	private JPanel columnHeaderPanel;
	/**
	 * Holds the scroll pane. It is replaced whole on every rebuild, so callers remove the old
	 * container before adding the result of createRowsContainer.
	 */
	public static JPanel scrollContainer;
	/**
	 * Null-layout panel inside the viewport. Row panels are stacked in it at y = nextRowY, and
	 * each createRowsContainer call creates a new one.
	 */
	JPanel rowsPanel;
	public static JScrollPane scrollPane;
	
	/**
	 * Height kept free below the table: the scroll area is the main panel's height minus this
	 * value, so a 700-pixel main panel gives a 367-pixel table.
	 */
	private int bottomMargin = 333;

	private JLabel titleLabel;
	private JLabel charityHeader;
	private JLabel dateHeader;
	private JLabel descriptionHeader;
	private JLabel milesHeader;
	private JLabel katrinaMilesHeader;
	private JLabel expensesHeader;
	private JLabel deductionAmountHeader;
	private JLabel deleteHeader;
	
	private JButton charityNameArrow;
	private JButton dateArrow;
	private JButton descriptionArrow;
	private JButton milesArrow;
	private JButton katrinaMilesArrow;
	private JButton expensesArrow;
	private JButton deductionAmountArrow;

	private JButton saveButton;
	private JButton helpButton;
	private JButton newDedButton;
	private JButton recurDedButton;
	private JButton printPreviewButton;

	private JComboBox charityCombo;
	private JComboBox katrinaMilesCombo;
	private JTextField dateField;
	private JTextField milesField;
	private JTextField expensesField;

	private JTextField startDateField;
	private JTextField endDateField;
	private JTextField recurMilesField;
	private JTextField recurExpensesField;

	private RoundTripField descriptionField;
	private RoundTripField recurDescriptionField;

	private JLabel startCalIcon;
	private JLabel endCalIcon;
	
	private JButton removeButton;
	private JButton finishButton;
	private JButton recurButton;

	private JLabel startDateLabel;
	private JLabel endDateLabel;
	private JLabel frequencyLabel;
	private JLabel expensesLabel;
	private JLabel milesLabel;
	private JLabel descriptionLabel;
	
	public DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
	public Date selectedDate;

	/**
	 * Date picker created with the panel and no owner frame, handed out through getDatePicker.
	 */
	private DatePickerDialog2 datePicker  = new DatePickerDialog2((JFrame)null, "Select Date", 1);	
	private Rectangle pickerBounds = new Rectangle(100,120,130,24);
	
	/**
	 * Scratch values for the row being built. loadRows copies one row's elements here before
	 * calling createRegularRow or createRecurringRow, which read them, and then clears most of
	 * them. Empty values mean a fresh row: an empty charity makes createRegularRow append a new
	 * Vector and take a new id.
	 */
	String description = "";
	String miles = "";
	String katrinaMiles = "";
	String expenses = "";
	String charity = "";
	String date = "";
	String rowId = "";
	String startDate = "";
	String endDate = "";
	String frequency = "";
	String extra = "";

	/**
	 * Live table data in display order, one Vector per row. The index of a Vector equals the name
	 * of its row panel, and recalculateRow copies widget edits into it.
	 */
	Vector rows = new Vector();
	/**
	 * Element-by-element copy of rows taken at the last load, sort or new-row save. validateRows
	 * writes a row to the document only when it differs from its copy here.
	 */
	Vector savedRows = new Vector();
	/**
	 * Maps a row id to the date string the row was last known by, or its start date for recurring
	 * rows. deleteRow and validateRows check how that string ends to choose the OPE node to remove
	 * the entry from.
	 */
	LinkedHashMap rowKeys = new LinkedHashMap();
	
	/**
	 * Last focus gain on a text field or combo box. It is used to run that field's verifier, to
	 * restore focus after a save and to unhook the field before a sort. resetRowState clears it.
	 */
	static FocusEvent lastFocusEvent;
	
	/**
	 * While false, recalculateRow and itemStateChanged ignore changes. This covers item events
	 * fired while rows are being built, such as the Katrina combo's setSelectedIndex after its
	 * listener is attached.
	 */
	static boolean rowsReady = false;	
	
	/**
	 * Index in rows of the row shown as the expanded recurring editor, or -1. While it is set, the
	 * new, recurring and RC buttons refuse with a message, and createRowsContainer rebuilds from
	 * memory with loadRows(1).
	 */
	private static int recurringRowIndex = -1;
	/**
	 * Y position for the next row panel. Each regular row adds 33 (30 plus a 3-pixel gap) and each
	 * recurring editor adds 133, so after loading it equals the rows panel's preferred height.
	 */
	public static int nextRowY = 0;
	/**
	 * Value of nextRowY just after the expanded recurring editor was built. Callers scroll to it
	 * minus 130 to bring the editor into view; 0 means there is nothing to scroll to.
	 */
	public static int scrollTarget;
	/**
	 * Number of row panels built since the last reset. Each new panel is named with the current
	 * count, so the count also serves as that row's index in rows.
	 */
	public static int rowCount = 0;
	/**
	 * Row id of the row being entered as new, or 0. validateRows gives only this row the full
	 * checks and dialogs, and recalculateRow skips its throwing checks for it.
	 */
	public static int currentRowId = 0;

	/**
	 * Set when an unsaved new row has to survive a rebuild. loadRows then re-adds newRowVector or
	 * treats the last row as the new one, and clears the flag.
	 */
	boolean newRowPending = false;
	/**
	 * The unsaved new row carried across a rebuild. It is the very Vector taken from rows, and it
	 * survives rows.clear() because only the outer list is emptied.
	 */
	Vector newRowVector = new Vector();
	/**
	 * Id of a carried-over new row that was recurring, or -1. loadRows rebuilds that row with
	 * createRecurringRow instead of as a collapsed row.
	 */
	int newRecurringRowId = -1;
	
	/**
	 * True while the new-deduction button is handled. validateRows then shows a message for a
	 * blank new row, and loadRows(0) appends an empty row.
	 */
	static boolean addRequested = false;
	/**
	 * True while the recurring-deduction button is handled. validateRows then shows a message for
	 * a blank recurring row, and loadRows(0) appends an empty row.
	 */
	static boolean insertRequested = false;
	
	/**
	 * When true, validateRows shows no dialogs and accepts a blank new row, and isCurrentRowValid
	 * returns true at once. It is set only around the silent check inside isCurrentRowValid.
	 */
	static boolean skipValidation = false;
	/**
	 * Set by validateRows when the new row is still blank. Callers read it as a reason to go on,
	 * dropping or keeping the blank row, rather than stopping on the failed check.
	 */
	static boolean blankRowPending = false;
	
	/**
	 * True once rows is in a header-chosen order. loadRows then keeps that order instead of
	 * sorting by row id.
	 */
	public static boolean sortApplied = false;
	/**
	 * Column of the last header sort, from 0 for charity to 6 for deduction amount, or -1. It is
	 * kept across resets so that loadRows(0) can redo the sort after rows are reread.
	 */
	static int sortColumn = -1;
	/**
	 * Direction, "A" or "D", passed to the next sort of each column. toggleSortIcon flips it after
	 * every sort, so it holds the opposite of the order now shown.
	 */
	static String charitySortDir = "A";
	static String dateSortDir = "A";
	static String descriptionSortDir = "A";
	static String milesSortDir = "A";
	static String katrinaSortDir = "A";
	static String expensesSortDir = "A";
	static String deductionSortDir = "A";

	public static ExpensesAndMileagePanel instance;

	/**
	 * Private, because getInstance creates the single panel. resetState runs before any widget
	 * exists: it clears the counters and rows that createRowsContainer reads, and it loads the
	 * organization lists the charity combos are built from.
	 */
	private ExpensesAndMileagePanel(JFrame deductionPro, JPanel parentPanel) {

		this.deductionPro = (DPro)deductionPro;
		this.parentPanel = parentPanel;
		resetState();

		setLayout(null);
		setBackground(AppConfig.backgroundCream);
		add(createHeaderPanel());
		add(createRowsContainer());

		initButtons();
		this.parentPanel.repaint();
	}

	/**
	 * Lays out the fixed top strip: the title, the save and help icon buttons at fixed x
	 * positions, and the column header row beneath them at y 50.
	 */
	private JPanel createHeaderPanel() {

		headerPanel = new JPanel();
		headerPanel.setLayout(null);
		headerPanel.setBounds(0,10,800,94);
		headerPanel.setBackground(AppConfig.backgroundCream);

		titleLabel = new JLabel("<html><body>Expenses & Mileage</body></html>");
		titleLabel.setFont(AppConfig.titleFont);
		titleLabel.setBounds(25,12,200,26);

		saveButton = new JButton(AppConfig.saveIdleIcon);
		saveButton.setBounds(555,15,AppConfig.saveIdleIcon.getIconWidth(),AppConfig.saveIdleIcon.getIconHeight());
		saveButton.addActionListener(this);
		saveButton.addFocusListener(this);
		saveButton.setName("Save");
		saveButton.setOpaque(false);
		saveButton.setBorder(null);
		saveButton.setContentAreaFilled(false);
		saveButton.addMouseListener(new ButtonHoverAdapter3(this));
		
		headerPanel.add(saveButton);
		
		helpButton = new JButton(AppConfig.helpIdleIcon);
		helpButton.setBounds(626,15,AppConfig.helpIdleIcon.getIconWidth(),AppConfig.helpIdleIcon.getIconHeight());
		helpButton.setOpaque(false);
		helpButton.setBorder(null);
		helpButton.setContentAreaFilled(false);
		helpButton.addActionListener(this);
		helpButton.addFocusListener(this);
		helpButton.addMouseListener(new HoverIconMouseAdapter(this));
		
		headerPanel.add(helpButton);
		
		headerPanel.add(titleLabel);

		headerPanel.add(createColumnHeaders());
		
		return headerPanel;
	}

	/**
	 * Builds the header labels, each with a sort arrow placed 12 pixels to its left. An arrow
	 * button is created only while its field is still null, so existing arrows are reused. Every
	 * arrow gets this panel as its action, mouse, focus and key listener, which drives sorting by
	 * click, hover highlighting and the up and down keys.
	 */
	private JPanel createColumnHeaders() {

		int labelY = 5;
		int labelHeight = 35;
		int buttonY = 17;
		int buttonWidth = AppConfig.arrowDisabledIcon.getIconWidth();
		int buttonHeight = AppConfig.arrowDisabledIcon.getIconHeight();

		columnHeaderPanel = new JPanel();
		columnHeaderPanel.setBorder(null);
		columnHeaderPanel.setLayout(null);
		columnHeaderPanel.setBounds(27,50,761,37);
		columnHeaderPanel.setBackground(AppConfig.backgroundCream);

		charityHeader = new JLabel("<html><body>Charity Name</body></html>", JLabel.LEFT);
		charityHeader.setFont(new Font("Arial",Font.BOLD,12));
		charityHeader.setBounds(35,3,90,labelHeight);
		if (charityNameArrow == null)
			charityNameArrow = new JButton(AppConfig.arrowDisabledIcon);
		// The arrow's x comes from its label: 35 - 12 = 23 for the charity column.
		charityNameArrow.setBounds(charityHeader.getX()-12,buttonY,buttonWidth,buttonHeight);
		charityNameArrow.setName("CharityNameArrow");
		charityNameArrow.addActionListener(this);
		charityNameArrow.addMouseListener(this);
		charityNameArrow.addFocusListener(this);
		charityNameArrow.addKeyListener(this);
		charityNameArrow.setOpaque(false);
		charityNameArrow.setBorder(BorderFactory.createEmptyBorder());
		charityNameArrow.setContentAreaFilled(false);
		charityHeader.setName("CharityNameHeader");
		charityHeader.addMouseListener(new CharityNameHelpListener2(this));
		
		dateHeader = new JLabel("<html><body>Date</body></html>", JLabel.LEFT);
		dateHeader.setFont(new Font("Arial",Font.BOLD,12));
		dateHeader.setBounds(180,3,60,labelHeight);
		if (dateArrow == null)
			dateArrow = new JButton(AppConfig.arrowDisabledIcon);
		dateArrow.setBounds(dateHeader.getX()-12,buttonY,buttonWidth,buttonHeight);
		dateArrow.setName("DateArrow");
		dateArrow.addActionListener(this);
		dateArrow.addMouseListener(this);
		dateArrow.addFocusListener(this);
		dateArrow.addKeyListener(this);
		dateArrow.setOpaque(false);
		dateArrow.setBorder(BorderFactory.createEmptyBorder());
		dateArrow.setContentAreaFilled(false);
		dateHeader.setName("DateHeader");
		dateHeader.addMouseListener(new DateHelpListener(this));
		
		descriptionHeader = new JLabel("<html><body>Description</body></html>", JLabel.LEFT);
		descriptionHeader.setFont(new Font("Arial",Font.BOLD,12));
		descriptionHeader.setBounds(290,3,80,labelHeight);
		if (descriptionArrow == null)
			descriptionArrow = new JButton(AppConfig.arrowDisabledIcon);
		descriptionArrow.setBounds(descriptionHeader.getX()-12,buttonY,buttonWidth,buttonHeight);
		descriptionArrow.setName("DescriptionArrow");
		descriptionArrow.addActionListener(this);
		descriptionArrow.addMouseListener(this);
		descriptionArrow.addFocusListener(this);
		descriptionArrow.addKeyListener(this);
		descriptionArrow.setOpaque(false);
		descriptionArrow.setBorder(BorderFactory.createEmptyBorder());
		descriptionArrow.setContentAreaFilled(false);
		descriptionHeader.setName("DescriptionHeader");
		descriptionHeader.addMouseListener(new DescriptionHelpListener(this));
		
		milesHeader = new JLabel("<html><body>Miles</body></html>", JLabel.LEFT);
		milesHeader.setFont(new Font("Arial",Font.BOLD,12));
		milesHeader.setBounds(402,3,45,labelHeight);
		if (milesArrow == null)
			milesArrow = new JButton(AppConfig.arrowDisabledIcon);
		milesArrow.setBounds(milesHeader.getX()-12,buttonY,buttonWidth,buttonHeight);
		milesArrow.setName("MilesArrow");
		milesArrow.addActionListener(this);
		milesArrow.addMouseListener(this);
		milesArrow.addFocusListener(this);
		milesArrow.addKeyListener(this);
		milesArrow.setOpaque(false);
		milesArrow.setBorder(BorderFactory.createEmptyBorder());
		milesArrow.setContentAreaFilled(false);
		milesHeader.setName("MilesHeader");
		milesHeader.addMouseListener(new MileageHelpListener(this));
		
		katrinaMilesHeader = new JLabel("<html><body>Katrina<br>Miles</body></html>", JLabel.LEFT);
		katrinaMilesHeader.setFont(new Font("Arial",Font.BOLD,12));
		katrinaMilesHeader.setBounds(462,3,60,labelHeight);
		if (katrinaMilesArrow == null)
			katrinaMilesArrow = new JButton(AppConfig.arrowDisabledIcon);
		katrinaMilesArrow.setBounds(katrinaMilesHeader.getX()-12,buttonY,buttonWidth,buttonHeight);
		katrinaMilesArrow.setName("KatrinaMilesArrow");
		katrinaMilesArrow.addActionListener(this);
		katrinaMilesArrow.addMouseListener(this);
		katrinaMilesArrow.addFocusListener(this);
		katrinaMilesArrow.addKeyListener(this);
		katrinaMilesArrow.setOpaque(false);
		katrinaMilesArrow.setBorder(BorderFactory.createEmptyBorder());
		katrinaMilesArrow.setContentAreaFilled(false);
		katrinaMilesHeader.setName("KatrinaMiles");
		katrinaMilesHeader.addMouseListener(new KatrinaMilesHelpListener(this));
		
		expensesHeader = new JLabel("<html><body>Expenses</body></html>", JLabel.LEFT);
		expensesHeader.setFont(new Font("Arial",Font.BOLD,12));
		expensesHeader.setBounds(540,3,75,labelHeight);
		if (expensesArrow == null)
			expensesArrow = new JButton(AppConfig.arrowDisabledIcon);
		expensesArrow.setBounds(expensesHeader.getX()-12,buttonY,buttonWidth,buttonHeight);
		expensesArrow.setName("ExpensesArrow");
		expensesArrow.addActionListener(this);
		expensesArrow.addMouseListener(this);
		expensesArrow.addFocusListener(this);
		expensesArrow.addKeyListener(this);
		expensesArrow.setOpaque(false);
		expensesArrow.setBorder(BorderFactory.createEmptyBorder());
		expensesArrow.setContentAreaFilled(false);
		expensesHeader.setName("ExpensesHeader");
		expensesHeader.addMouseListener(new ExpensesHintListener(this));
		
		deductionAmountHeader = new JLabel("<html><body>Deduction<br>Amount</body></html>", JLabel.LEFT);
		deductionAmountHeader.setFont(new Font("Arial",Font.BOLD,12));
		deductionAmountHeader.setBounds(635,3,75,labelHeight);
		if (deductionAmountArrow == null)
			deductionAmountArrow = new JButton(AppConfig.arrowDisabledIcon);
		deductionAmountArrow.setBounds(deductionAmountHeader.getX()-12,buttonY,buttonWidth,buttonHeight);
		deductionAmountArrow.setName("DedutionAmountArrow");
		deductionAmountArrow.addActionListener(this);
		deductionAmountArrow.addMouseListener(this);
		deductionAmountArrow.addFocusListener(this);
		deductionAmountArrow.addKeyListener(this);
		deductionAmountArrow.setOpaque(false);
		deductionAmountArrow.setBorder(BorderFactory.createEmptyBorder());
		deductionAmountArrow.setContentAreaFilled(false);
		deductionAmountHeader.setName("DedutionAmountHeader");
		deductionAmountHeader.addMouseListener(new DeductionHintListener(this));
		

		// The delete column has a label only and no sort arrow, and it is wider and centred over
		// the remove buttons.
		deleteHeader = new JLabel("<html><body>Delete</body></html>", JLabel.CENTER);
		deleteHeader.setFont(new Font("Arial",Font.BOLD,12));
		deleteHeader.setBounds(675,3,100,labelHeight);
		
		columnHeaderPanel.add(charityNameArrow);
		columnHeaderPanel.add(charityHeader);
		columnHeaderPanel.add(dateArrow);
		columnHeaderPanel.add(dateArrow);
		columnHeaderPanel.add(dateHeader);
		columnHeaderPanel.add(descriptionArrow);
		columnHeaderPanel.add(descriptionHeader);
		columnHeaderPanel.add(milesArrow);
		columnHeaderPanel.add(milesHeader);
		columnHeaderPanel.add(katrinaMilesArrow);
		columnHeaderPanel.add(katrinaMilesHeader);
		columnHeaderPanel.add(expensesArrow);
		columnHeaderPanel.add(expensesHeader);
		columnHeaderPanel.add(deductionAmountArrow);
		columnHeaderPanel.add(deductionAmountHeader);
		columnHeaderPanel.add(deleteHeader);

		return columnHeaderPanel;
	}

	/**
	 * Builds a new scroll container and rows panel and fills in the rows. loadRows(1) rebuilds
	 * from rows already in memory and is used after a sort or while a recurring editor is open;
	 * loadRows(0) rereads every entry from storage. The rows panel's preferred height is nextRowY
	 * once the rows are in, for example 165 for five regular rows.
	 */
	private JPanel createRowsContainer() {

		scrollContainer = new JPanel();
		scrollContainer.setBorder(null);
		scrollContainer.setLayout(null);
		// Sized from the static main panel's current height, so the table follows the window
		// height.
		scrollContainer.setBounds(26,105,774,DPro.mainPanel.getHeight()-bottomMargin);
		scrollContainer.setBackground(AppConfig.backgroundCream);
		
		rowsPanel = new JPanel();
		rowsPanel.setLayout(null);
		rowsPanel.setBackground(AppConfig.backgroundCream);
		
		scrollPane = new JScrollPane();
		scrollPane.setBorder(null);
		if (sortApplied || recurringRowIndex >= 0)
			loadRows(1);
		else
			loadRows(0);
		
		rowsPanel.setPreferredSize(new Dimension(746,nextRowY));
		scrollPane.setAutoscrolls(true);
		scrollPane.getViewport().add(rowsPanel);
		scrollPane.setBounds(0,0,748,DPro.mainPanel.getHeight()-bottomMargin);
		scrollPane.setPreferredSize(new Dimension(748,DPro.mainPanel.getHeight()-bottomMargin));
		scrollPane.setBackground(AppConfig.backgroundCream);
		// Asks for the bottom of the list. sortByButton and the RC handler move the view again
		// afterwards.
		scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getMaximum());
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		JScrollBar sb = (JScrollBar)scrollPane.getVerticalScrollBar();
		sb.setValue(sb.getMaximum());
		scrollPane.setViewportBorder(new LineBorder(AppConfig.greyTextColor));

		// Runs after the bounds above are set, so that it can widen the pane to 764 when its
		// height test fails.
		resizeScrollPane();

		scrollContainer.add(scrollPane);
	
		return scrollContainer;
	}

	/**
	 * Fills rowsPanel from rows and sets the per-row state. Type 0 reloads from storage, re-sorts,
	 * re-adds or appends the new row and snapshots. Type 1 rebuilds from memory, refilling from
	 * savedRows if rows is empty, and decides which row is built expanded. Both types end with
	 * rowsReady true and savedRows copied from rows.
	 */
	private void loadRows(int type) {

		if (type == 0) {
			
			// Entries arrive in storage order; the sort below decides the display order.
			rows = ExpensesAndMileage.readAllEntries();

			// Redoes the last header sort after a reread. toggleSortIcon flipped the stored
			// direction after that sort ran, so it is flipped back here: a charity sort run with
			// "A" left charitySortDir at "D", and "D" turns back into "A".
			if (!sortApplied && sortColumn > -1) {
				String direction = "";
				switch (sortColumn) {
					case 0 :
						direction = charitySortDir.equals("A") ? "D" : "A";
						break;
					case 1 :
						direction = dateSortDir.equals("A") ? "D" : "A";
						break;
					case 2 :
						direction = descriptionSortDir.equals("A") ? "D" : "A";
						break;
					case 3 :
						direction = milesSortDir.equals("A") ? "D" : "A";
						break;
					case 4 :
						direction = katrinaSortDir.equals("A") ? "D" : "A";
						break;
					case 5 :
						direction = expensesSortDir.equals("A") ? "D" : "A";
						break;
					case 6 :
						direction = deductionSortDir.equals("A") ? "D" : "A";
						break;
				}
				rows = ExpensesAndMileage.sortRowsByColumn(rows, sortColumn, direction);
				// Indices change with the sort, so savedRows is snapshotted again and the row
				// counters are reset before any panel is built. resetRowState also clears
				// lastFocusEvent here.
				sortApplied = true;
				snapshotRows();
				resetRowState();
			}
			else
				rows = ExpensesAndMileage.sortByNumericColumn(rows, 6);
			
			// Re-adds the unsaved row kept by deleteRow or finishRecurring unless it is still
			// blank. A blank one is left to the append step below, which sees newRowPending still
			// true.
			if (newRowPending) {
				if (!isBlankRow((Vector)newRowVector)) {
					rows.add((Vector)newRowVector.clone());
					// The re-added row becomes the row being entered.
					currentRowId = Integer.parseInt((String)newRowVector.elementAt(6));
					newRowPending = false;
				}
			}
			
			for (int rowNumber = 0; rowNumber < rows.size(); rowNumber++) {
				
				Vector data = (Vector)rows.elementAt(rowNumber);

				charity = (String)data.elementAt(0);
				date = (String)data.elementAt(1);
				description = (String)data.elementAt(2);
				miles = (String)data.elementAt(3);
				katrinaMiles = (String)data.elementAt(4);
				expenses = (String)data.elementAt(5);
				rowId = (String)data.elementAt(6);
				startDate = (String)data.elementAt(7);
				endDate = (String)data.elementAt(8);
				frequency = (String)data.elementAt(9);
				extra = (String)data.elementAt(10);
				
				// Recurring rows are keyed by their start date and all other rows by their date.
				if (date.startsWith("Recurring"))
					rowKeys.put(rowId, startDate);
				else
					rowKeys.put(rowId, date);

				// A carried-over recurring row is built expanded. recurringRowIndex points at it
				// only while createRecurringRow reads the row's dates from rows, and rowId comes
				// from newRowVector so the remove button keeps the same id.
				if (newRecurringRowId >= 0) {
					if (rowId.equals(String.valueOf(newRecurringRowId)) && date.equalsIgnoreCase("Recurring")) {
						rowId = (String)newRowVector.elementAt(6);
						recurringRowIndex = rowNumber;
						rowsPanel.add(createRecurringRow());
						recurringRowIndex = -1;
						rowId = "";
					}
					else 
						rowsPanel.add(createRegularRow());
				}
				else 
					rowsPanel.add(createRegularRow());
				// Clears the scratch values so that the next row, and any blank row appended
				// below, start empty.
				charity = "";
				date = "";
				description = "";
				miles = "";
				katrinaMiles = "";
				expenses = "";
				rowId = "";
				startDate = "";
				endDate = "";
				frequency = "";
			}	
			// Adds an editing row when the table is empty, when a new or recurring entry was
			// requested, or when the carried-over row was blank. With empty scratch values,
			// createRegularRow appends a fresh Vector to rows with a new id.
			if (rows.size() == 0 || addRequested || insertRequested || newRowPending) {
				if (newRecurringRowId >= 0) {
					// A blank carried-over recurring row is re-added from newRowVector and built
					// expanded under its old id.
					rows.add((Vector)newRowVector.clone());
					rowId = (String)newRowVector.elementAt(6);
					rowsPanel.add(createRecurringRow());
					rowId = "";
				}
				else 
					rowsPanel.add(createRegularRow());
			}
			// The carry-over is used up. Clearing newRowVector empties the same Vector object;
			// rows holds a clone of it.
			newRowPending = false;
			newRowVector.clear();
			newRecurringRowId = -1;
			snapshotRows();
			rowsReady = true;
		}

		// Type 1 rebuilds from the rows in memory and does not read storage.
		if (type == 1) {

			// If rows was emptied, it is refilled from savedRows with element-by-element copies,
			// leaving out the last snapshot row: four saved rows give three.
			if (rows.size() == 0) {
				for (int rowNumber = 0; rowNumber < savedRows.size() - 1; rowNumber++) {
					Vector data = (Vector)savedRows.elementAt(rowNumber);
					Vector data2 = new Vector();
					for (int i = 0; i < data.size(); i++)
						data2.add(data.elementAt(i));
					rows.add(data2);
				}
			}
			// A header sort is kept; otherwise rows are ordered by row id.
			if (!sortApplied) {
				rows = ExpensesAndMileage.sortByNumericColumn(rows, 6);
			}

			if (rows.size() > 0) {
				for (int rowNumber = 0; rowNumber < rows.size(); rowNumber++) {
					Vector data = (Vector)rows.elementAt(rowNumber);

					charity = (String)data.elementAt(0);
					date = (String)data.elementAt(1);
					description = (String)data.elementAt(2);
					miles = (String)data.elementAt(3);
					katrinaMiles = (String)data.elementAt(4);
					expenses = (String)data.elementAt(5);
					rowId = (String)data.elementAt(6);
					startDate = (String)data.elementAt(7);
					endDate = (String)data.elementAt(8);
					frequency = (String)data.elementAt(9);
					extra = (String)data.elementAt(10);
	
					if (date.startsWith("Recurring"))
						rowKeys.put(rowId, startDate);
					else
						rowKeys.put(rowId, date);

					// A row is built expanded when it is the open recurring row, or when it is the
					// last row, its date is exactly Recurring and it was carried over as new.
					// scrollTarget then records the y just below it: after three regular rows that
					// is 99 + 133 = 232, so callers scroll to 232 - 130 = 102.
					if (rowNumber == recurringRowIndex || (rowNumber == rows.size()-1 && date.equals("Recurring") && newRowPending)) {
						recurringRowIndex = rowNumber;
						rowsPanel.add(createRecurringRow());
						scrollTarget = nextRowY;
					}
					else
						rowsPanel.add(createRegularRow());
				
					// The last row of a carried-over set is the row being entered, so its id
					// becomes currentRowId. recurringRowIndex is cleared after that row has been
					// built.
					if (rowNumber == rows.size()-1 && newRowPending) {
						currentRowId = Integer.parseInt(rowId);
						recurringRowIndex = -1;
					}
	
					charity = "";
					date = "";
					description = "";
					miles = "";
					katrinaMiles = "";
					expenses = "";
					rowId = "";
					startDate = "";
					endDate = "";
					frequency = "";
				}
			}
			else
				rowsPanel.add(createRegularRow());
			snapshotRows();
			newRowPending = false;
			rowsReady = true;
			parentPanel.repaint();
		}

	}

	/**
	 * Builds the 130-pixel expanded editor for a recurring row at y = nextRowY from the scratch
	 * values. The left half has the charity, start and end dates with calendar icons, frequency,
	 * description, miles, expenses and a finish button; the right half has the total and the
	 * remove button. When startDate, endDate or frequency is non-empty, their values are read from
	 * rows at recurringRowIndex, so that index must point at this row. nextRowY grows by 133 and
	 * rowCount by one.
	 */
	private JPanel createRecurringRow() {

		JPanel rowPanel = new JPanel();

		int rowHeight = 130;
		int componentHeight = 20;
		
		try {
			JPanel leftPanel = new JPanel();
			JPanel rightPanel = new JPanel();
			rowPanel.setLayout(null);
			rowPanel.setBounds(0,nextRowY,748,rowHeight);
			// The row panel and both of its halves are named with the row index. Handlers parse a
			// widget's parent name to find its Vector in rows.
			rowPanel.setName(String.valueOf(rowCount));
			leftPanel.setLayout(null);
			leftPanel.setBounds(0,0,610,rowHeight);
			leftPanel.setName(String.valueOf(rowCount));
			rightPanel.setLayout(null);
			rightPanel.setBounds(leftPanel.getX() + leftPanel.getWidth(),0,154,rowHeight);
			rightPanel.setName(String.valueOf(rowCount));

			// A charity that is a real name (not empty and not the first or last entry of
			// orgChoices) gets the full organization list with that name selected. Any other value
			// gets the short choice list set to its first entry.
			if (charity.length() > 0 && !charity.equals(ExpensesAndMileage.orgChoices[ExpensesAndMileage.orgChoices.length - 1]) && !charity.equals(ExpensesAndMileage.orgChoices[0])) {
				charityCombo = new JComboBox(ExpensesAndMileage.orgList);
				charityCombo.setSelectedItem(charity);
			}
			else {
				charityCombo = new JComboBox(ExpensesAndMileage.orgChoices);
				charityCombo.setSelectedIndex(0);
			}
			charityCombo.addItemListener(this);
			charityCombo.addActionListener(this);
			charityCombo.addFocusListener(this);
			charityCombo.setBounds(5,3,135,componentHeight);
			// Widget names end in the row index, such as CNRec3 for row 3. recalculateRow and
			// focusField match them by prefix plus the parent panel's name.
			charityCombo.setName("CNRec" + String.valueOf(rowCount));
			charityCombo.setFont(new Font("Arial",Font.PLAIN,12));

			JLabel recurringHeader = new JLabel("<html><body>&nbsp;&nbsp;&nbsp;Recurring Deduction Details&nbsp;&nbsp;&nbsp;</body></html>", JLabel.CENTER);
			recurringHeader.setBounds(275,1,200,30);
			recurringHeader.setFont(new Font("Arial",Font.BOLD,12));

			startDateLabel = new JLabel("<html><body>&nbsp;&nbsp;&nbsp;Start Date&nbsp;&nbsp;&nbsp;</body></html>");
			startDateLabel.setBounds(168,30,80,25);
			startDateLabel.setFont(new Font("Arial",Font.BOLD,12));
			startDateLabel.addMouseListener(new StartDateHintListener(this));
		
			startDateField = new JTextField("mm/dd/yyyy");
			startDateField.setBounds(charityCombo.getX() + charityCombo.getWidth()+ 10,startDateLabel.getY()+20,90,componentHeight);
			startDateField.setName("startDT" + String.valueOf(rowCount));
			startDateField.addFocusListener(this);
			startDateField.setInputVerifier(new DonationFieldVerifier("ExpensesAndMileage", this.deductionPro));
			startDateField.setFont(new Font("Arial",Font.PLAIN,12));
			// The stored start date, element 7, is reformatted to month/day/year for display, and
			// the result also overwrites the scratch date value.
			if (startDate.length() > 0) {
				date = (String)((Vector)rows.elementAt(recurringRowIndex)).elementAt(7).toString();
				date = DateUtility.toMonthDayYearFormat(date);
				startDateField.setText(date);
			}

			startCalIcon = new JLabel(AppConfig.calendarIcon);
			startCalIcon.setBounds(startDateField.getX()+startDateField.getWidth()+1,startDateLabel.getY() + 22,AppConfig.calendarIcon.getIconWidth(),AppConfig.calendarIcon.getIconHeight());
			startCalIcon.setName("startDT" + String.valueOf(rowCount));
			startCalIcon.addMouseListener(new StartCalendarMouseListener(this));
			
			// Putting the caret at 0 keeps the start of the text in view.
			if (startDateField.getText().length() > 0)
				startDateField.setCaretPosition(0);

			endDateLabel = new JLabel("<html><body>&nbsp;&nbsp;&nbsp;End Date&nbsp;&nbsp;&nbsp;</body></html>");
			endDateLabel.setBounds(315,30,75,25);
			endDateLabel.setFont(new Font("Arial",Font.BOLD,12));
			endDateLabel.addMouseListener(new EndDateHelpListener2(this));

			endDateField = new JTextField("mm/dd/yyyy");
			endDateField.setBounds(endDateLabel.getX() - 10, endDateLabel.getY()+20,90,componentHeight);
			endDateField.setName("endDT" + String.valueOf(rowCount));
			endDateField.addFocusListener(this);
			endDateField.setInputVerifier(new DonationFieldVerifier("ExpensesAndMileage", this.deductionPro));
			endDateField.setFont(new Font("Arial",Font.PLAIN,12));
			// The end date is handled the same way from element 8.
			if (endDate.length() > 0) {
				endDate = (String)((Vector)rows.elementAt(recurringRowIndex)).elementAt(8).toString();
				endDateField.setText(DateUtility.toMonthDayYearFormat(endDate));
			}
			
			endCalIcon = new JLabel(AppConfig.calendarIcon); 
			endCalIcon.setBounds(endDateField.getX()+endDateField.getWidth()+1,endDateLabel.getY() + 22,AppConfig.calendarIcon.getIconWidth(),AppConfig.calendarIcon.getIconHeight());
			endCalIcon.setName("endDT" + String.valueOf(rowCount));
			DateLabelMouseAdapter2 endDateAdapter = new DateLabelMouseAdapter2(this);
			endCalIcon.addMouseListener(endDateAdapter);

			if (endDateField.getText().length() > 0)
				endDateField.setCaretPosition(0);
			
			frequencyLabel = new JLabel("<html><body>&nbsp;&nbsp;&nbsp;Frequency&nbsp;&nbsp;&nbsp;</body></html>");
			frequencyLabel.setBounds(endCalIcon.getX() + 50,30,80,componentHeight);
			frequencyLabel.setFont(new Font("Arial",Font.BOLD,12));
			frequencyLabel.addMouseListener(new FrequencyLabelListener(this));

			JComboBox frequencyCombo = new JComboBox(AppConfig.frequencyOptions);
			frequencyCombo.setBounds(frequencyLabel.getX(),frequencyLabel.getY()+20,frequencyLabel.getWidth(),componentHeight);
			// Frequency is preselected only when the scratch value is non-empty, reading element 9
			// of the row at recurringRowIndex; otherwise the first option is shown.
			if (frequency.length() > 0) {
				frequency = (String)((Vector)rows.elementAt(recurringRowIndex)).elementAt(9).toString();
				frequencyCombo.setSelectedItem(frequency);
			}
			frequencyCombo.setName("FQRec" + String.valueOf(rowCount));
			frequencyCombo.addItemListener(this);
			frequencyCombo.addActionListener(this);
			frequencyCombo.setFont(new Font("Arial",Font.PLAIN,12));

			descriptionLabel = new JLabel("<html><body>&nbsp;&nbsp;&nbsp;Description&nbsp;&nbsp;&nbsp;</body></html>");
			descriptionLabel.setBounds(startDateLabel.getX(),startDateField.getY()+25,90,componentHeight);
			descriptionLabel.setFont(new Font("Arial",Font.BOLD,12));
			descriptionLabel.addMouseListener(new DescriptionLabelMouseListener(this));

			// The description field is built with 40 and a message about a 25-character limit.
			// DonationFieldVerifier checks the value before Swing lets focus leave the field.
			recurDescriptionField = new RoundTripField(40, "<html><body>This field only allows 25 characters.<br>Please use abbreviations to shorten your entry.</body></html>");
			recurDescriptionField.addFocusListener(this);
			recurDescriptionField.setInputVerifier(new DonationFieldVerifier("ExpensesAndMileage", this.deductionPro));
			recurDescriptionField.setBounds(startDateField.getX(),descriptionLabel.getY()+20,115,componentHeight);
			recurDescriptionField.setName("DSRec" + String.valueOf(rowCount));
			recurDescriptionField.setFont(new Font("Arial",Font.PLAIN,12));
			if (description.length() > 0) {
				recurDescriptionField.setText(description);
			}
			if (recurDescriptionField.getText().length() > 0)
				recurDescriptionField.setCaretPosition(0);

			milesLabel = new JLabel("<html><body>&nbsp;&nbsp;&nbsp;Miles&nbsp;&nbsp;&nbsp;</body></html>");
			milesLabel.setBounds(300,endDateField.getY()+25,50,componentHeight);
			milesLabel.setFont(new Font("Arial",Font.BOLD,12));
			milesLabel.addMouseListener(new MilesMouseListener(this));

			// The placeholders 0.0 and $0.00 stay unless the scratch values hold data; stored
			// values are reformatted with formatDecimal and formatCurrency.
			recurMilesField = new JTextField("0.0");
			recurMilesField.setHorizontalAlignment(JTextField.RIGHT);
			recurMilesField.setBounds(milesLabel.getX()-10,milesLabel.getY()+20,65,componentHeight);
			recurMilesField.setName("MLRec" + String.valueOf(rowCount));
			recurMilesField.addFocusListener(this);
			recurMilesField.setInputVerifier(new DonationFieldVerifier("ExpensesAndMileage", this.deductionPro));
			recurMilesField.setFont(new Font("Arial",Font.PLAIN,12));
			if (miles.length() > 0) { 
				recurMilesField.setText(DProUtility.formatDecimal(miles));
			}
			if (recurMilesField.getText().length() > 0)
				recurMilesField.setCaretPosition(0);

			expensesLabel = new JLabel("<html><body>Expenses</body></html>");
			expensesLabel.setBounds(395,frequencyCombo.getY()+25,75,componentHeight);
			expensesLabel.setFont(new Font("Arial",Font.BOLD,12));
			expensesLabel.addMouseListener(new ExpenseLabelListener(this));

			recurExpensesField = new JTextField("$0.00");
			recurExpensesField.setHorizontalAlignment(JTextField.RIGHT);
			recurExpensesField.setBounds(expensesLabel.getX()-15,expensesLabel.getY()+20,90,componentHeight);
			recurExpensesField.setName("EXRec" + String.valueOf(rowCount));
			recurExpensesField.addFocusListener(this);
			recurExpensesField.setInputVerifier(new DonationFieldVerifier("ExpensesAndMileage",this.deductionPro));
			recurExpensesField.setFont(new Font("Arial",Font.PLAIN,12));
			if (expenses.length() > 0) {
				recurExpensesField.setText(DProUtility.formatCurrency(expenses));
			}
			if (recurExpensesField.getText().length() > 0) {
				recurExpensesField.setCaretPosition(0);
			}

			finishButton = new JButton(AppConfig.finIdleIcon);
			finishButton.addActionListener(this);
			finishButton.setBounds(recurExpensesField.getX()+115,frequencyCombo.getY()+45, AppConfig.finIdleIcon.getIconWidth(),AppConfig.finIdleIcon.getIconHeight());
			finishButton.setName("FinishRec" + String.valueOf(rowCount));
			finishButton.setOpaque(false);
			finishButton.setBorder(null);
			finishButton.setContentAreaFilled(false);
			finishButton.addMouseListener(new ButtonHoverAdapter4(this));

			JLabel rowTotalLabel = new JLabel("$0.00",JLabel.RIGHT);
			rowTotalLabel.setBounds(0,3,90,componentHeight);
			rowTotalLabel.setFont(new Font("Arial",Font.PLAIN,12));
			// The total is computed only when miles or expenses were stored. Without components,
			// calculateRowTotal returns the unformatted amount, multiplied by the number of
			// scheduled dates.
			if (expenses.length() > 0 || miles.length() > 0) {
				rowTotalLabel.setText(calculateRowTotal(null,startDate,endDate,frequency,miles,katrinaMiles,expenses));
			}
			rowTotalLabel.setName("DARec" + String.valueOf(rowCount));

			removeButton = new JButton(AppConfig.closeIdleIcon);
			removeButton.addActionListener(this);
			removeButton.setBounds(110,7,AppConfig.closeIdleIcon.getIconWidth(),AppConfig.closeIdleIcon.getIconHeight());

			// The remove button's name is the row id. A stored id raises
			// ExpensesAndMileage.rowIndex to the highest id seen. An empty id gets the next id: if
			// 7 is the highest, the new row takes id 8 and defaultIndex becomes 8.
			if (rowId.length() > 0) {
				removeButton.setName(rowId);
				if (Integer.parseInt(rowId) > ExpensesAndMileage.rowIndex)
					ExpensesAndMileage.rowIndex = Integer.parseInt(rowId);
			}
			else {
				AppConfig.defaultIndex = ExpensesAndMileage.rowIndex;
				rowId = String.valueOf(++AppConfig.defaultIndex);
				removeButton.setName(rowId);
			}
			removeButton.setOpaque(false);
			removeButton.setBorder(null);
			removeButton.setContentAreaFilled(false);
			removeButton.addMouseListener(new IconButtonMouseAdapter(this));
			removeButton.addFocusListener(new ScrollOnFocusListener(this));
			
			leftPanel.add(charityCombo);
			leftPanel.add(recurringHeader);
			leftPanel.add(startDateLabel);
			leftPanel.add(startDateField);
			leftPanel.add(startCalIcon);
			leftPanel.add(endDateLabel);
			leftPanel.add(endDateField);
			leftPanel.add(endCalIcon);
			leftPanel.add(frequencyLabel);
			leftPanel.add(frequencyCombo);
			leftPanel.add(descriptionLabel);
			leftPanel.add(recurDescriptionField);
			leftPanel.add(milesLabel);
			leftPanel.add(recurMilesField);
			leftPanel.add(expensesLabel);
			leftPanel.add(recurExpensesField);
			leftPanel.add(finishButton);

			// An empty charity marks the row being entered, so currentRowId takes defaultIndex,
			// the last id handed out.
			if (charity.length() == 0) {
				currentRowId = AppConfig.defaultIndex;
			}
			rowPanel.add(leftPanel);
			
			rightPanel.add(rowTotalLabel);
			rightPanel.add(removeButton);
			rowPanel.add(rightPanel);

			rowPanel.setBackground(AppConfig.backgroundBeige);
			leftPanel.setBackground(AppConfig.backgroundBeige);
			rightPanel.setBackground(AppConfig.backgroundBeige);

			// Advances by the height plus a 3-pixel gap and enlarges the rows panel so the scroll
			// pane can reach this row.
			nextRowY += rowHeight + 3;

			rowsPanel.setPreferredSize(new Dimension(746,nextRowY));
			scrollPane.setPreferredSize(new Dimension(748,DPro.mainPanel.getHeight()-375));

			rowCount++;
			
		}
		catch (Exception ex) {
			// A failure is printed, and the partly filled panel is still returned and added. If
			// the failure came before nextRowY and rowCount were advanced, they stay unchanged.
			ex.printStackTrace();
		}
		return rowPanel;
	}

	/**
	 * Builds a 30-pixel row at y = nextRowY from the scratch values. A row whose date is Recurring
	 * is shown collapsed: it has an RC button in place of the date field, and every widget name
	 * carries Rec so recalculateRow can tell the two kinds apart. A row with an empty charity is
	 * new: its default values are appended to rows as a new Vector and its id becomes
	 * currentRowId.
	 */
	private JPanel createRegularRow() {

		JPanel rowPanel = new JPanel();

		int componentHeight = 20;
		int rowHeight = 30;
		int componentY = 5;

		try {

			JPanel leftPanel = new JPanel();
			JPanel rightPanel = new JPanel();
			rowPanel.setLayout(null);
			rowPanel.setBounds(0,nextRowY,748,rowHeight);
			rowPanel.setName(String.valueOf(rowCount));
			leftPanel.setLayout(null);
			leftPanel.setBounds(0,0,610,rowHeight);
			leftPanel.setName(String.valueOf(rowCount));
			rightPanel.setLayout(null);
			rightPanel.setBounds(leftPanel.getX() + leftPanel.getWidth(),0,154,rowHeight);
			rightPanel.setName(String.valueOf(rowCount));

			if (charity.length() > 0 && !charity.equals(ExpensesAndMileage.orgChoices[ExpensesAndMileage.orgChoices.length - 1]) && !charity.equals(ExpensesAndMileage.orgChoices[0])) {
				charityCombo = new JComboBox(ExpensesAndMileage.orgList);
				charityCombo.setSelectedItem(charity);
			}
			else {
				charityCombo = new JComboBox(ExpensesAndMileage.orgChoices);
				charityCombo.setSelectedIndex(0);
			}
			charityCombo.setFocusable(true);
			charityCombo.addItemListener(this);
			charityCombo.addKeyListener(this);
			charityCombo.addActionListener(this);
			charityCombo.addFocusListener(this);
			charityCombo.setBackground(AppConfig.whiteColor);
			charityCombo.setBounds(5,componentY,135,componentHeight);
			charityCombo.setFont(new Font("Arial",Font.PLAIN,12));
			if (date.equalsIgnoreCase("Recurring"))
				charityCombo.setName("CNRec" + String.valueOf(rowCount));
			else
				charityCombo.setName("CN" + String.valueOf(rowCount));

			// The RC button opens this row as the expanded editor; its parent's name gives the row
			// index.
			if (date.equalsIgnoreCase("Recurring")) {
				recurButton = new JButton(AppConfig.recurIdleIcon);
				recurButton.setBounds(charityCombo.getX()+charityCombo.getWidth()+5,componentY,AppConfig.recurIdleIcon.getIconWidth(),AppConfig.recurIdleIcon.getIconHeight());
				recurButton.setName("RC" + String.valueOf(rowCount));
				recurButton.addActionListener(this);
				recurButton.setOpaque(false);
				recurButton.setBorder(null);
				recurButton.setContentAreaFilled(false);
				recurButton.addMouseListener(new RecurringButtonMouseListener(this));
				recurButton.addFocusListener(new IconFocusAdapter(this));
			}
			else {
				dateField = new JTextField("mm/dd/yyyy");
				dateField.setBounds(charityCombo.getX()+charityCombo.getWidth()+5,componentY,90,componentHeight);
				dateField.setName("DT" + String.valueOf(rowCount));
				dateField.addFocusListener(this);
				dateField.setInputVerifier(new DonationFieldVerifier("ExpensesAndMileage", this.deductionPro));
				dateField.setFont(new Font("Arial",Font.PLAIN,12));
				// Stored dates are converted to month/day/year for display.
				if (date.length() > 0) {
					date = DateUtility.toMonthDayYearFormat(date);
					dateField.setText(date);
				}
				// The calendar icon carries the same name as the date field, DT plus the row
				// index.
				startCalIcon = new JLabel(AppConfig.calendarIcon);
				startCalIcon.setBounds(dateField.getX()+dateField.getWidth()+1,componentY+1,AppConfig.calendarIcon.getIconWidth(),AppConfig.calendarIcon.getIconHeight());
				startCalIcon.setName("DT" + String.valueOf(rowCount));
				DateFieldMouseListener2 dateFieldAdapter = new DateFieldMouseListener2(this);
				startCalIcon.addMouseListener(dateFieldAdapter);

				if (dateField.getText().length() > 0)
					dateField.setCaretPosition(0);
			}

			descriptionField = new RoundTripField(40, "<html><body>This field only allows 25 characters.<br>Please use abbreviations to shorten your entry.</body></html>");
			descriptionField.setBounds(259,componentY,115,componentHeight);
			descriptionField.addFocusListener(this);
			descriptionField.setInputVerifier(new DonationFieldVerifier("ExpensesAndMileage", this.deductionPro));
			descriptionField.setFont(new Font("Arial",Font.PLAIN,12));
			if (date.equalsIgnoreCase("Recurring")) {
				if (description.length() > 0) {
					descriptionField.setText(description);
				}
				descriptionField.setName("DSRec" + String.valueOf(rowCount));
			}
			else {
				if (description.length() > 0) {
					descriptionField.setText(description);
				}	
				descriptionField.setName("DS" + String.valueOf(rowCount));
			}
			if (descriptionField.getText().length() > 0)
				descriptionField.setCaretPosition(0);

			milesField = new JTextField("0.0");
			milesField.setHorizontalAlignment(JTextField.RIGHT);
			milesField.setBounds(descriptionField.getX()+descriptionField.getWidth()+5,componentY,65,componentHeight);
			milesField.addFocusListener(this);
			milesField.setInputVerifier(new DonationFieldVerifier("ExpensesAndMileage", this.deductionPro));
			milesField.setFont(new Font("Arial",Font.PLAIN,12));
			if (date.equalsIgnoreCase("Recurring")) {
				if (miles.length() > 0) { 
					milesField.setText(DProUtility.formatDecimal(miles));
				}
				milesField.setName("MLRec" + String.valueOf(rowCount));
			}
			else {
				if (miles.length() > 0) { 
					milesField.setText(DProUtility.formatDecimal(miles));
				}
				milesField.setName("ML" + String.valueOf(rowCount));
			}
			if (miles.length() > 0) { 
				milesField.setText(DProUtility.formatDecimal(miles));
			}
			if (milesField.getText().length() > 0)
				milesField.setCaretPosition(0);

			katrinaMilesCombo = new JComboBox(ExpensesAndMileage.yesNoOptions);
			katrinaMilesCombo.setBounds(milesField.getX() + milesField.getWidth()+5,componentY,65,componentHeight);
			katrinaMilesCombo.addItemListener(this);
			katrinaMilesCombo.setFont(new Font("Arial",Font.PLAIN,12));
			if (date.equalsIgnoreCase("Recurring"))
				katrinaMilesCombo.setName("KTMLRec" + String.valueOf(rowCount));
			else
				katrinaMilesCombo.setName("KTML" + String.valueOf(rowCount));
			// Stored values are the mileage titles from AppConfig, while the combo shows
			// yesNoOptions: index 1 for the Katrina title and 0 for the plain one. Any other value
			// keeps the first option.
			if (katrinaMiles.length() > 0) {
				if (katrinaMiles.equals(AppConfig.katrinaMileageTitle))
					katrinaMilesCombo.setSelectedIndex(1);
				else if (katrinaMiles.equals(AppConfig.mileageTitle))
					katrinaMilesCombo.setSelectedIndex(0);
			}

			expensesField = new JTextField("$0.00");
			expensesField.setHorizontalAlignment(JTextField.RIGHT);
			expensesField.addFocusListener(this);
			expensesField.setInputVerifier(new DonationFieldVerifier("ExpensesAndMileage", this.deductionPro));
			expensesField.setFont(new Font("Arial",Font.PLAIN,12));
			expensesField.setBounds(katrinaMilesCombo.getX() + katrinaMilesCombo.getWidth()+5,componentY,90,componentHeight);
			// Stored expenses are reformatted as currency, and the scratch value keeps that form
			// for the total computed below.
			if (date.equalsIgnoreCase("Recurring")) {
				expensesField.setName("EXRec" + String.valueOf(rowCount));
				if (expenses.length() > 0) {
					expenses = DProUtility.formatCurrency(expenses);
					expensesField.setText(expenses);
				}
			}
			else {
				expensesField.setName("EX" + String.valueOf(rowCount));
				if (expenses.length() > 0) {
					expenses = DProUtility.formatCurrency(expenses);
					expensesField.setText(expenses);
				}
			}
			if (expensesField.getText().length() > 0)
				expensesField.setCaretPosition(0);

			JLabel rowTotalLabel = new JLabel("$0.00",JLabel.RIGHT);
			rowTotalLabel.setBounds(0,3,90,componentHeight);
			rowTotalLabel.setFont(new Font("Arial",Font.PLAIN,12));
			// A collapsed recurring row uses the date-multiplied total. A dated row uses a single
			// occurrence with the Katrina choice as it is now shown.
			if (date.equalsIgnoreCase("Recurring")) {
				rowTotalLabel.setName("DARec" + String.valueOf(rowCount));
				if (expenses.length() > 0 || miles.length() > 0)
					rowTotalLabel.setText(calculateRowTotal(null,startDate,endDate,frequency,miles,katrinaMiles,expenses));
			}
			else {
				rowTotalLabel.setName("DA" + String.valueOf(rowCount));
				if (expenses.length() > 0 || miles.length() > 0)
					rowTotalLabel.setText(ExpensesAndMileage.calculateTotalExpenses(miles, katrinaMilesCombo.getSelectedItem().toString(), expenses));
			}
			
			// Ids are allocated the same way as in createRecurringRow.
			removeButton = new JButton(AppConfig.closeIdleIcon);
			removeButton.addActionListener(this);
			removeButton.setBounds(110,7,AppConfig.closeIdleIcon.getIconWidth(),AppConfig.closeIdleIcon.getIconHeight());

			if (rowId.length() > 0) {
				removeButton.setName(rowId);
				if (Integer.parseInt(rowId) > ExpensesAndMileage.rowIndex)
					ExpensesAndMileage.rowIndex = Integer.parseInt(rowId);
			}
			else {
				AppConfig.defaultIndex = ExpensesAndMileage.rowIndex;
				rowId = String.valueOf(++AppConfig.defaultIndex);
				removeButton.setName(rowId);
			}
			removeButton.setOpaque(false);
			removeButton.setBorder(null);
			removeButton.setContentAreaFilled(false);
			removeButton.addMouseListener(new ButtonHoverListener2(this));
			removeButton.addFocusListener(new FocusIconScrollListener(this));

			leftPanel.add(charityCombo);
			if (date.equalsIgnoreCase("Recurring"))
				leftPanel.add(recurButton);
			else {
				leftPanel.add(dateField);
				leftPanel.add(startCalIcon);
			}
			leftPanel.add(descriptionField);
			leftPanel.add(milesField);
			leftPanel.add(katrinaMilesCombo);
			leftPanel.add(expensesField);

			rightPanel.add(rowTotalLabel);
			rightPanel.add(removeButton);
			
			// Keeps rows in step with the panels. The new row's Vector holds the widgets' initial
			// values (the first charity choice, mm/dd/yyyy, 0.0 and $0.00), then the id and four
			// empty strings, giving eleven elements like a stored row.
			if (charity.length() == 0) {
				Vector data = new Vector();
				data.add(charityCombo.getSelectedItem());
				data.add(dateField.getText());
				data.add(descriptionField.getText());
				data.add(milesField.getText());
				data.add(katrinaMilesCombo.getSelectedItem());
				data.add(expensesField.getText());
				data.add(rowId);
				data.add("");
				data.add("");
				data.add("");
				data.add("");

				rows.add(data);
				currentRowId = AppConfig.defaultIndex;
			}

			rowPanel.setBackground(AppConfig.backgroundBeige);
			leftPanel.setBackground(AppConfig.backgroundBeige);
			rightPanel.setBackground(AppConfig.backgroundBeige);
			
			rowPanel.add(leftPanel);
			rowPanel.add(rightPanel);

			// Regular rows take 33 pixels each, the pitch validateAndRefresh multiplies by when it
			// scrolls to a row.
			nextRowY += rowHeight + 3;
			rowCount++;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return rowPanel;
	}

	/**
	 * Returns the deduction total for a recurring entry. Miles and expenses are each multiplied by
	 * the number of dates scheduleDates finds between the start and end dates, then passed to
	 * calculateTotalExpenses. When components is given, each JLabel in it is set to the
	 * currency-formatted total and that formatted value is returned. Any failure, such as empty or
	 * non-numeric miles, prints a message and returns "0.00".
	 */
	private String calculateRowTotal(Component [] components,String startDate,String endDate,String freq,String miles,String katMiles,String expenses) {

		String total = "0.00";
		int multFactor = 0;
		String startDt = ""; 
		String endDt = ""; 
		String frequency = ""; 
		
		try {

			// Placeholder text counts as no date, which leaves the multiplier at 0.
			if (startDate.equalsIgnoreCase("mm/dd/yyyy"))
				startDate = "";
			if (endDate.equalsIgnoreCase("mm/dd/yyyy"))
				endDate = "";
			
			if (expenses.length() == 0)
				expenses = "0.0";
			
			if (katMiles.length() == 0)
				katMiles = "No";

			startDt = DateUtility.toMonthDayYearFormat(startDate); 
			endDt = DateUtility.toMonthDayYearFormat(endDate); 
			frequency = freq; 
			
			// The count is taken from the first element of the schedule result, and only when both
			// dates are present. Otherwise multFactor stays 0 and the total is computed from zero
			// miles and zero expenses.
			if(startDt.length() > 0 && endDt.length() > 0) {
				Vector frequencies = TaxCalculator.scheduleDates(startDt, endDt, frequency);
				multFactor = Integer.parseInt(frequencies.elementAt(0).toString());
			}
			
			// For example, a multiplier of 4 with miles "12.5" and expenses "$1,000.00" gives 50.0
			// miles and 4000.0 in expenses.
			String expense = expenses.replaceAll("\\$","").replaceAll("\\,","");

			double milesmult = multFactor * Double.parseDouble(miles.replaceAll("\\,", ""));
			double expmult = multFactor * Double.parseDouble(expense);

			total = ExpensesAndMileage.calculateTotalExpenses(String.valueOf(milesmult),katMiles,String.valueOf(expmult));
			// The formatted value replaces total, so callers get the currency form only when they
			// passed labels.
			if (components != null) {	
				for (int c = 0; c < components.length; c++) {
					if (components[c] instanceof JLabel) {
						JLabel totalLabel = (JLabel)components[c];
						total = DProUtility.formatCurrency(total);
						totalLabel.setText(total.trim());
					}
				}
			}
		}
		catch (java.lang.Exception ex) {
			System.err.println("Wrong data for Miles or Expenses");
			total = "0.00";
		}
		
		return total;
	}

	/**
	 * Sets each JLabel in components to the currency-formatted single-occurrence total. It is used
	 * for rows without a full date range.
	 */
	private void clearRowTotals(Component [] components,String miles,String katMiles,String expenses) {
		for (int c = 0; c < components.length; c++) {
			if (components[c] instanceof JLabel) {
				JLabel totalLabel = (JLabel)components[c];
				totalLabel.setText(DProUtility.formatCurrency(ExpensesAndMileage.calculateTotalExpenses(miles,katMiles,expenses)).trim());
			}
		}
	}
	
	/**
	 * Static entry point that lets code outside this panel push a changed field into rows.
	 * getInstance must have run first.
	 */
	public static final void notifyFieldChanged(Object o) {
		
		instance.recalculateRow(o);
	}	
	
	/**
	 * Important: Whatever the code inside here, always keep the rows variable updated
	 *
	 */
	private void recalculateRow(Object source) {

		// Events that arrive while rows are being built are ignored; at that point the widgets
		// hold only what rows already contains.
		if (!rowsReady) 
			return;
		
		String charityName = "";
		String dateValue = "";
		String descriptionValue = "";
		String milesValue = "";
		String katrinaMilesValue = "";
		String expensesValue = "";
		String rowIdValue = "";
		String startDateValue = ""; 
		String endDateValue = ""; 
		String frequencyValue = ""; 
		int rowIndex = 0;
		Object outerPanel = null;
		Object innerPanel = null;
		Object butPanel = null;
		Component [] rowComps = null;

		try {

			// Only text fields, combo boxes and labels are handled. Any other source leaves
			// rowComps null, and the lookup below fails into the catch.
			if (source instanceof JTextField)
				rowComps = ((JTextField)source).getParent().getParent().getComponents();
			else if (source instanceof JComboBox)
				rowComps = ((JComboBox)source).getParent().getParent().getComponents();
			else if (source instanceof JLabel)
				rowComps = ((JLabel)source).getParent().getParent().getComponents();

			int panelCount = 0;
			int selectedRow = Integer.parseInt(((Component)source).getParent().getName());
			
			// Reads the left half only, index 0. Each widget is matched by prefix plus its
			// parent's name, such as ML2 in the panel named 2, and the Rec names cover the
			// expanded recurring editor.
			for (int i = 0; i < 1; i++) {
				Component [] subComps = ((JPanel)rowComps[i]).getComponents();
				for (int c = 0; c < subComps.length; c++) {
					if (subComps[c] instanceof JTextField) {
						JTextField textField = (JTextField)subComps[c];
						if (textField.getName().equals("DT" + textField.getParent().getName())) 
							dateValue = DateUtility.toDayMonthYearFormat(textField.getText().trim());
						if (textField.getName().equals("DS" + textField.getParent().getName())) 
							descriptionValue = textField.getText();
						if (textField.getName().equals("ML" + textField.getParent().getName())) 
							milesValue = textField.getText();
						if (textField.getName().equals("EX" + textField.getParent().getName())) 
							expensesValue = textField.getText().replaceAll("\\$","");
						if (textField.getName().equals("startDT" + textField.getParent().getName())) 
							startDateValue = DateUtility.toDayMonthYearFormat(textField.getText().trim());
						if (textField.getName().equals("endDT" + textField.getParent().getName())) 
							endDateValue = DateUtility.toDayMonthYearFormat(textField.getText().trim());
						if (textField.getName().equals("DSRec" + textField.getParent().getName())) 
							descriptionValue = textField.getText(); 
						if (textField.getName().equals("MLRec" + textField.getParent().getName())) 
							milesValue = textField.getText(); 
						if (textField.getName().equals("EXRec" + textField.getParent().getName())) 
							expensesValue = textField.getText().replaceAll("\\$","");
					}
					if (subComps[c] instanceof JComboBox) {
						JComboBox combo = (JComboBox)subComps[c];
						if (combo.getName().equals("CN" + combo.getParent().getName()))
							charityName = (String)combo.getSelectedItem();
						if (combo.getName().equals("KTMLRec" + combo.getParent().getName()))
							katrinaMilesValue = (String)combo.getSelectedItem();
						if (combo.getName().equals("KTML" + combo.getParent().getName()))
							katrinaMilesValue = (String)combo.getSelectedItem();
						if (combo.getName().equals("CNRec" + combo.getParent().getName()))
							charityName = (String)combo.getSelectedItem();
						if (combo.getName().equals("FQRec" + combo.getParent().getName()))
							frequencyValue = (String)combo.getSelectedItem();
					}
					else if (subComps[c] instanceof JButton) {
						JButton button = (JButton)subComps[c];
						// A collapsed recurring row has no date widgets, so its start date, end
						// date and frequency come from the stored Vector.
						if (button.getName().equals("RC" + button.getParent().getName())) {
							startDateValue = ((Vector)rows.elementAt(selectedRow)).elementAt(7).toString();
							endDateValue = ((Vector)rows.elementAt(selectedRow)).elementAt(8).toString();
							frequencyValue = ((Vector)rows.elementAt(selectedRow)).elementAt(9).toString(); 
						}						
					}
				}
			}
			
			// Empty amounts count as zero, so a blank miles field is stored as "0.00".
			String milesAmount = milesValue.trim();
			if (milesAmount.length() == 0)
				milesAmount = "0.00";

			String expensesAmount = expensesValue.trim();
			if (expensesAmount.length() == 0)
				expensesAmount = "0.00";
			
			// A charity name longer than 37 characters is treated as the last choice, which a
			// later step swaps for the stored name, so an over-long typed name is never stored.
			if (charityName.length() > 37)
				charityName = ExpensesAndMileage.orgChoices[ExpensesAndMileage.orgChoices.length - 1];

			boolean newRow = false;

			// The first button in the right half with a non-empty name is the remove button, and
			// its name is the row id.
			for (int i = 1; i < 2; i++) {
				Component [] subComps = ((JPanel)rowComps[i]).getComponents();
				if (!newRow) {
					for (int c = 0; c < subComps.length; c++) {
						if (subComps[c] instanceof JButton) {
							rowIdValue = ((JButton)subComps[c]).getName();
							if (rowIdValue.length() > 0)
								break;
						}
					}
				}
			}

			// Marks the row being entered so the throwing checks below are skipped for it.
			if (Integer.parseInt(rowIdValue) == currentRowId) {
				rowIndex = 1;
			}

			Vector data = (Vector)rows.elementAt(selectedRow);

			// When the row has no Katrina combo, as in the expanded editor, the stored value is
			// kept.
			if (katrinaMilesValue.length() == 0)
				katrinaMilesValue = data.elementAt(4).toString();
			
			// A full date range uses the multiplied total, and anything less shows a single
			// occurrence. Both write into the label in the right half.
			if (startDateValue.length() > 0 && endDateValue.length() > 0) 
				calculateRowTotal(((JPanel)rowComps[1]).getComponents(),startDateValue,endDateValue,frequencyValue,milesAmount,katrinaMilesValue,expensesAmount);
			else 
				clearRowTotals(((JPanel)rowComps[1]).getComponents(),milesAmount, katrinaMilesValue, expensesAmount);

			// Yes or No from the combo becomes the stored mileage title, and an empty value counts
			// as No.
			if (katrinaMilesValue.equals("Yes"))
				katrinaMilesValue = AppConfig.katrinaMileageTitle;
			else if (katrinaMilesValue.equals("No") || katrinaMilesValue.equals(""))
				katrinaMilesValue = AppConfig.mileageTitle;

			String extraValue = (String)data.elementAt(10);
			
			// A row with a start date but no plain date, or one already stored as recurring, keeps
			// Recurring in its date slot.
			if ((dateValue.length() == 0 && startDateValue.length() > 0) || ((String)data.elementAt(1)).equals("Recurring")) {
				dateValue = "Recurring";
			}
			
			if (charityName.equals(ExpensesAndMileage.orgChoices[ExpensesAndMileage.orgChoices.length - 1]))
				charityName = data.elementAt(0).toString();
				
			double dmiles = Double.parseDouble(milesAmount.replaceAll("\\,",""));
			double dexpenses = Double.parseDouble(expensesAmount.replaceAll("\\,",""));

			// Validating the row unless it is the new row being entered
			if (rowIndex == 0) {
				// Each failing check parses a non-numeric string, which throws
				// NumberFormatException into the catch. No dialog is shown, and rows keeps the old
				// Vector.
				if (Double.parseDouble(milesAmount.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expensesAmount.replaceAll("\\,","")) == 0.0) {
					milesAmount = "Wrong Miles and Expenses Data";
					double failure = Double.parseDouble(milesAmount); 
				}
				if (dateValue.trim().length() == 0) {
					dateValue = "wrong date";
					double failure = Double.parseDouble(dateValue);
				}
				charityName = charityName.trim();
				if (charityName.length() == 0 || charityName.equals(ExpensesAndMileage.orgChoices[0]) || charityName.equals(ExpensesAndMileage.orgChoices[ExpensesAndMileage.orgChoices.length-1])) {
					double failure = Double.parseDouble("Invalid Charity Name"); 
				}
			}
			// The same Vector is cleared, refilled and put back at its index, so every other
			// reference to it, such as newRowVector, sees the new values. The element order
			// matches what loadRows reads, and a row without a start date stores three empty
			// strings.
			rows.removeElementAt(selectedRow);
			data.clear();
			data.add(charityName.trim());
			data.add(dateValue);
			data.add(descriptionValue);
			data.add(milesAmount);
			data.add(katrinaMilesValue);
			data.add(expensesAmount);
			data.add(rowIdValue);
			if (startDateValue.length() > 0) {
				data.add(startDateValue);
				data.add(endDateValue);
				data.add(frequencyValue);
			}
			else {
				data.add("");
				data.add("");
				data.add("");
			}
			data.add(extraValue);
			rows.add(selectedRow, data);

		}
		catch (Exception ex) {
			System.err.println("There are some wrong data, pls check. Possibly Date.. "); 
			System.err.println(ex.getCause() + " == " + ex.getMessage());
		}
	}

	/**
	 * Deletes the row whose remove button was pressed, or only its mileage. The button's name is
	 * the row id and its parent's name is the row index. Deleting a whole row removes the entry
	 * from the document, keeps any unsaved new row for re-adding, and rebuilds everything from
	 * storage. validated is the caller's silent check of the row being entered.
	 */
	private void deleteRow(JButton button, boolean validated) {

		String name = button.getName();
		boolean remove = false;
		boolean deleted = false;

		int selectedRow = Integer.parseInt(button.getParent().getName());
		String date = (String)((Vector)rows.elementAt(selectedRow)).elementAt(1);
		String miles = (String)((Vector)rows.elementAt(selectedRow)).elementAt(3);
		String expenses = (String)((Vector)rows.elementAt(selectedRow)).elementAt(5);
		
		// Empty miles count as zero so the parses below do not throw.
		if (miles.length() == 0)
			miles = "0.0";
		
		// A non-empty extra value is read as an interval only when the row has miles; a positive
		// interval forces the two-way choice below.
		int recurInterval = 0;
		String extra = (String)((Vector)rows.elementAt(selectedRow)).elementAt(10);
		if (extra.length() > 0 && Double.parseDouble(miles.replaceAll("\\,","")) > 0.0)
			recurInterval = Integer.parseInt(extra);
		
		if (expenses.length() == 0)
			expenses = "0.0";
		
		// The date key recorded for this id; how it ends picks the OPE node the entry is removed
		// from.
		String date1 = (String)rowKeys.get(name);
		String date2 = (String)rowKeys.get(name);
		// Rows with both miles and expenses, or with an interval, offer deleting the whole entry
		// or only the mileage. Other rows get a yes/no confirmation.
		if ((Double.parseDouble(miles.replaceAll("\\,","")) > 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) > 0.0) || recurInterval > 0) {
			ChoiceDialog choiceDialog = new ChoiceDialog(this.deductionPro, true, "Confirmation","<html><body>Would you like to delete the entire entry or only the mileage portion?</body></html>",1); 
			if (choiceDialog.getResult().equalsIgnoreCase("Delete")) { 
				deleted = true;
			}
			else if (choiceDialog.getResult().equalsIgnoreCase("Mileage")) {
				// Mileage-only delete zeroes the miles field and element 3, recalculates the row and
				// saves at once, without rebuilding.
				Component[] subPanels = ((JPanel)button.getParent().getParent().getComponents()[0]).getComponents();
				for (int i=0;i<subPanels.length;i++) {
					if (subPanels[i] instanceof JTextField) {
						JTextField textField = (JTextField)subPanels[i];
						if (textField.getName().equals("MLRec" + textField.getParent().getName()) || textField.getName().equals("ML" + textField.getParent().getName())) {
							textField.setText("0.0");
							// If nothing is left after zeroing, for example an interval row with
							// zero expenses, recalculateRow rejects the row and keeps the old
							// Vector, so element 3 is also set directly.
							recalculateRow(textField);
							((Vector)rows.elementAt(selectedRow)).removeElementAt(3);
							((Vector)rows.elementAt(selectedRow)).add(3, "0.0");
							try {
								// A recurring row is stored as a RecurringEvent.
								if (date.equals("Recurring"))
									ExpensesAndMileage.updateRecurringEntry((Vector)rows.elementAt(selectedRow));
								else
									ExpensesAndMileage.updateEntry((Vector)rows.elementAt(selectedRow));
								// Refreshes the summary and the total table after the write.
								deductionPro.refreshSummary();
								DPro.instance.totalTable = DProTotalTable.getInstance(DPro.instance);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				}
			}
		}
		else {
			ConfirmDialog2 dialog = new ConfirmDialog2(this.deductionPro,true,"Confirmation","<html><body>Are you sure you want to delete the selected record?</body></html>",2); 
			if (dialog.getAnswer().equalsIgnoreCase("YES"))
				deleted = true;
		}

		// Before the rebuild, an unsaved new row at the end is kept in newRowVector when the table
		// did not validate or that row is blank. Such a row has an id equal to currentRowId and is
		// not the row being deleted, and loadRows(0) adds it back after rereading storage.
		if (deleted) {
			String lastRowId = (String)((Vector)rows.elementAt(rows.size()-1)).elementAt(6);
			
			newRowPending = false;
			newRecurringRowId = -1;
			
			if (!validated || isBlankRow((Vector)rows.elementAt(rows.size() - 1))) {
				if (Integer.parseInt(lastRowId) == currentRowId && !lastRowId.equals(button.getName()) ) {
					System.out.println(lastRowId + ". New row is there " + currentRowId);
					newRowPending = true;
					newRowVector = (Vector)rows.elementAt(rows.size()-1);
					if (((String)((Vector)rows.elementAt(rows.size()-1)).elementAt(1)).equalsIgnoreCase("Recurring"))
						newRecurringRowId = currentRowId;
				}
			}

			// The button's grandparent is the whole row panel.
			rowsPanel.remove(button.getParent().getParent());

			// Entries live under the open document's OPE elements. A date key ending in 2006
			// selects the first element and one ending in 2007 the second; any other key removes
			// nothing from the document.
			NodeList root = DPro.currentDocument.document.getElementsByTagName("OPE");
			
			if (date.equals("Recurring")) {
				if (date2 != null) {
					if (date2.endsWith("2006"))
						ExpensesAndMileage.removeRecurringEventById(root.item(0), name);
					else if (date2.endsWith("2007"))
						ExpensesAndMileage.removeRecurringEventById(root.item(1), name);
				}
			}
			else {
				if (date1 != null) {
					if (date1.endsWith("2006"))
						ExpensesAndMileage.removeEntriesById(root.item(0), name);
					else if (date1.endsWith("2007"))
						ExpensesAndMileage.removeEntriesById(root.item(1), name);
				}
			}
			
			// resetState clears rows, sortApplied and recurringRowIndex, so createRowsContainer
			// always takes loadRows(0) here. That rereads every stored entry and reapplies the
			// last sort if a column was chosen. The remembered focus may name a removed row.
			resetState();
			lastFocusEvent = null;
			remove(scrollContainer);
			add(createRowsContainer());
			// Focuses the charity box of the last row, or its CNRec box when that row is
			// recurring.
			focusField(rows.size() - 1, 0);
			parentPanel.repaint();
		}
	}

	/**
	 * Handles the finish button of the expanded recurring editor: it validates, keeps any unsaved
	 * new row, and rebuilds from storage. The rebuild closes the editor because resetState sets
	 * recurringRowIndex to -1. If the edited row is the one being entered, a charity must be
	 * chosen first; the first or last choice shows an error and focuses CNRec on the last row.
	 */
	public final void finishRecurring(JButton button) {

		int selectedRow = Integer.parseInt(button.getParent().getName());
	
		String lastRowId = (String)((Vector)rows.elementAt(rows.size()-1)).elementAt(6);

		int tempCounter = 0;
		boolean fieldsValid = false;
		
		if (Integer.parseInt((String)((Vector)rows.elementAt(selectedRow)).elementAt(6)) == currentRowId) {
			// The charity is read from the last row, where the new row is kept.
			String charity = (String)((Vector)rows.elementAt(rows.size()-1)).elementAt(0);
			if (charity.equals(ExpensesAndMileage.orgChoices[ExpensesAndMileage.orgChoices.length - 1]) || charity.equals(ExpensesAndMileage.orgChoices[0])) {
				TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro,true,"Error Message","<html><body>Please enter the name of the charity.</body></html>", 1);
				focusField(rows.size() - 1, 11);
				return;
			}
			else {
				fieldsValid = validateRows();
				if (!fieldsValid)
					return;
			}
		}
		else
			fieldsValid = isCurrentRowValid();
		
		newRowPending = false;
		newRecurringRowId = -1;
		
		// Same carry-over of an unsaved new row as in deleteRow.
		if (!fieldsValid || isBlankRow((Vector)rows.elementAt(rows.size() - 1))) {
			if (Integer.parseInt(lastRowId) == currentRowId && !lastRowId.equals(button.getName()) ) {
				System.out.println(lastRowId + ". New row is there " + currentRowId);
				newRowPending = true;
				newRowVector = (Vector)rows.elementAt(rows.size()-1);
				if (((String)((Vector)rows.elementAt(rows.size()-1)).elementAt(1)).equalsIgnoreCase("Recurring"))
					newRecurringRowId = currentRowId;
			}
		}

		resetState();
		remove(scrollContainer);
		add(createRowsContainer());
		focusField(rows.size() - 1, 0);
		parentPanel.repaint();
	}

	/**
	 * Save button handler. It writes changed rows through validateRows, rebuilds from storage and
	 * puts focus back where it was. It returns false early when validation fails for any reason
	 * other than a blank new row, and true otherwise.
	 */
	private boolean validateAndRefresh() {
		
		boolean validated = instance.validateRows();
		if (!validated && !blankRowPending) 
			return validated;
		new InfoDialog2(this.deductionPro, false);

		int lastRow = 0;
		String recurCase = "";
		String selFieldName = "";
		// The focused widget's parent name is its row index. Focus in the last row is restored to
		// that row's charity box.
		if (lastFocusEvent != null) {
			recurCase = ((JComponent)lastFocusEvent.getSource()).getParent().getName();
			selFieldName = ((JComponent)lastFocusEvent.getSource()).getName();
		
			if (Integer.parseInt(recurCase) == rows.size()-1)
				lastRow = 1;
		}
		// resetState keeps lastFocusEvent, but a header sort redone inside loadRows clears it, so
		// it is checked for null again below.
		resetState();
		remove(scrollContainer);
		add(createRowsContainer());
		if (lastRow == 1)
			focusField(rows.size() - 1, 0);
		else {
			int selIndex = 0;
			if (recurCase.length() > 0) {
				// Rec prefixes are tested before their shorter forms because CNRec3 also starts
				// with CN. Start and end date fields match no prefix and fall back to 0, the
				// charity box.
				if (selFieldName.startsWith("CNRec"))
					selIndex = 11;
				else if (selFieldName.startsWith("CN"))
					selIndex = 0;
				else if (selFieldName.startsWith("DT"))
					selIndex = 1;
				else if (selFieldName.startsWith("DSRec"))
					selIndex = 13;
				else if (selFieldName.startsWith("DS"))
					selIndex = 2;
				else if (selFieldName.startsWith("MLRec"))
					selIndex = 12;
				else if (selFieldName.startsWith("ML"))
					selIndex = 3;
				else if (selFieldName.startsWith("KTML"))
					selIndex = 4;
				else if (selFieldName.startsWith("EXRec"))
					selIndex = 14;
				else if (selFieldName.startsWith("EX"))
					selIndex = 5;
				focusField(Integer.parseInt(recurCase), selIndex);
				if (lastFocusEvent != null) {
					// Scrolls by the regular row pitch; for example, row 4 scrolls to y 132.
					int viewY = Integer.parseInt(((JComponent)lastFocusEvent.getSource()).getParent().getName()) * 33;
					scrollPane.getViewport().setViewPosition(new Point(0,viewY));
					scrollPane.validate();
				}
			}
		}
		parentPanel.repaint();
		return true;
	}

	/**
	 * Checks the row being entered without showing dialogs: first the verifier of the last focused
	 * field, then validateRows with skipValidation set. A nested call made during that check
	 * returns true at once. The silent pass still writes changed rows to the document, since
	 * validateRows saves every row that passes.
	 */
	public static final boolean isCurrentRowValid() {
		
		if (skipValidation)
			return true;
		
		if (lastFocusEvent != null) {
			InputVerifier iv = ((JComponent)lastFocusEvent.getSource()).getInputVerifier();
			if (iv != null) {
				// The cast relies on DonationFieldVerifier being the only verifier this panel
				// sets.
				boolean result = ((DonationFieldVerifier)iv).verifyExpensesAndMileage((JComponent)lastFocusEvent.getSource());
				if (!result)
					return false;
			}
		}
		skipValidation = true;
		boolean validated = instance.validateRows();
		skipValidation = false;
		return validated;
	}

	/**
	 * Checks the row being entered, the one whose id equals currentRowId, and saves every row that
	 * differs from savedRows. The new row goes through rule chains for recurring and for dated
	 * entries; each chain shows its first failing message, focuses the field and returns false, or
	 * returns false silently under skipValidation. Other changed rows are only date-checked if
	 * recurring, then updated, with remove-and-add as the fallback. The result is false for an
	 * empty table or any exception.
	 */
	public final boolean validateRows() {

		// Cleared on entry; only a blank new row sets it again.
		blankRowPending = false;
		boolean success = false;
		
		try {
			for (int row = 0; row < rows.size(); row++) {

				Vector data = (Vector)rows.elementAt(row);
				// Only the row being entered gets the full checks. The focusField numbers used are
				// 7 start date, 8 end date, 11 charity and 12 miles for recurring rows, and 0
				// charity, 1 date and 3 miles for dated rows.
				if (currentRowId == Integer.parseInt((String)data.elementAt(6))) {
					String charityName = (String)data.elementAt(0);
					String date = (String)data.elementAt(1);
					String description = (String)data.elementAt(2);
					String miles = (String)data.elementAt(3);
					if (miles.length() == 0) miles = "0.0";
					String expenses = ((String)data.elementAt(5)).replaceAll("\\$","").replaceAll("\\,","");

					String defaultOption = ExpensesAndMileage.orgChoices[0];
					String otherOption = ExpensesAndMileage.orgChoices[ExpensesAndMileage.orgChoices.length-1];
					
					if (date.equals("Recurring")) {
						String startDate = (String)data.elementAt(7);
						String endDate = (String)data.elementAt(8);
						// First recurring case: a real charity but no amounts or a missing date.
						// Messages come in the order start date, end date, amounts, and
						// validateTaxYearDate returning an empty string counts as an invalid date.
						if (!charityName.equals(defaultOption) && !charityName.equals(otherOption) && charityName.length() != 0 && ((Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) || startDate.length() == 0 || startDate.equalsIgnoreCase("mm/dd/yyyy") || endDate.length() == 0 || endDate.equalsIgnoreCase("mm/dd/yyyy"))) { 
							if (!skipValidation) {
								if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(startDate)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the start date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 7);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(endDate)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the end date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 8);
									return false;
								}
								if (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Both Miles and Expenses can't be left empty.</body></html>", 1); 
									focusField(row, 12);
									return false;
								}
							}
							return false;
						}
						else if (((startDate.length() > 0 && !startDate.equalsIgnoreCase("mm/dd/yyyy")) && (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0 || (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) || endDate.length() == 0))) {
							if (!skipValidation) {
								if (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1); 
									focusField(row, 11);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(endDate)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the end date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 8);
									return false;
								}
								if (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Both Miles and Expenses can't be left empty.</body></html>", 1); 
									focusField(row, 12);
									return false;
								}
							}
							return false;
						}						
						else if (((endDate.length() > 0 && !endDate.equalsIgnoreCase("mm/dd/yyyy")) && (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0 || (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) || startDate.length() == 0))) {
							if (!skipValidation) {
								if (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1); 
									focusField(row, 11);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(startDate)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the start date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 7);
									return false;
								}
								if (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Both Miles and Expenses can't be left empty.</body></html>", 1); 
									focusField(row, 12);
									return false;
								}
							}
							return false;
						}
						else if (((Double.parseDouble(miles.replaceAll("\\,","")) > 0.0) && (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0 || startDate.length() == 0 || startDate.equalsIgnoreCase("mm/dd/yyyy") || endDate.length() == 0 || endDate.equalsIgnoreCase("mm/dd/yyyy")))) {
							if (!skipValidation) {
								if (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1); 
									focusField(row, 11);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(startDate)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the start date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 7);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(endDate)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the end date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 8);
									return false;
								}
							}
							return false;
						}
						else if (((Double.parseDouble(expenses.replaceAll("\\,","")) > 0.0) && (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0 || startDate.length() == 0 || startDate.equalsIgnoreCase("mm/dd/yyyy") || endDate.length() == 0 || endDate.equalsIgnoreCase("mm/dd/yyyy")))) {
							if (!skipValidation) {
								if (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1); 
									focusField(row, 11);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(startDate)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the start date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 7);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(endDate)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the end date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 8);
									return false;
								}
							}
							return false;
						}
						else if (description.length() != 0 && ((Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) || charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0 || startDate.length() == 0 || startDate.equalsIgnoreCase("mm/dd/yyyy") || endDate.length() == 0 || endDate.equalsIgnoreCase("mm/dd/yyyy"))) {
							if (!skipValidation) {
								if (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1); 
									focusField(row, 11);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(startDate)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the start date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 7);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(endDate)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the end date in mm/dd/yyyy format, or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 8);
									return false;
								}
								if (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Both Miles and Expenses can't be left empty.</body></html>", 1); 
									focusField(row, 12);
									return false;
								}
							}
							return false;
						}

						// compareDates results used here: 3 means the two dates fall in different
						// tax years and 2 means the end is before the start, as the messages say.
						int result = CashDonations.compareDates(startDate,endDate);
						if (result == 3) { 	
							TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro,true,"Error Message","<html><body>You must select a Start Date and End Date <br>from the same tax year.</body></html>", 1); 
							return false;
						}
						else if (result == 2) { 	
							TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro,true,"Error Message","<html><body>The End Date you entered is earlier than the <br>Start Date.  Please enter an End Date that is <br>later than the Start Date.</body></html>", 2); 
							return false;
						}
							
						// A recurring row with a placeholder charity, no dates and no amounts is
						// blank. Silent checks accept it; otherwise it fails, with a message only
						// for the recurring-deduction button.
						if (charityName.equals(defaultOption) || charityName.equals(otherOption)) {
							if ((startDate.length() == 0 || startDate.equalsIgnoreCase("mm/dd/yyyy"))&& (endDate.length() == 0 || endDate.equalsIgnoreCase("mm/dd/yyyy")) && Double.parseDouble(miles) == 0.0 && Double.parseDouble(expenses) == 0.0) {
								blankRowPending = true;
								if (skipValidation)
									return true;
								if (insertRequested) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1); 
								}
								return false;
							}
						}
							
						// A changed row refreshes its snapshot copy and its rowKeys entry before
						// it is written.
						if (!((Vector)rows.elementAt(row)).equals((Vector)savedRows.elementAt(row))) {
							savedRows.remove(row);
							rowKeys.put(data.elementAt(6), startDate);
							savedRows.add(row, ((Vector)rows.elementAt(row)).clone());
							// A row written by an earlier silent check is replaced, not added twice.
							NodeList root = DPro.currentDocument.document.getElementsByTagName("OPE");
							for (int y = 0; y < root.getLength(); y++)
								ExpensesAndMileage.removeRecurringEventById(root.item(y), (String)data.elementAt(6));
							ExpensesAndMileage.addRecurringEntry((Vector)rows.elementAt(row));
						}
						success = true;
					}
					else if (!date.equals("Recurring")) {
						// Dated chain: first a real charity with no date or no amounts; then a
						// valid date with a bad charity or no amounts; then a description,
						// positive expenses or positive miles with something missing. Messages
						// focus 0 for charity, 1 for date and 3 for miles.
						if (!charityName.equals(defaultOption) && !charityName.equals(otherOption) && charityName.length() != 0 && ((date.length() == 0 || date.equalsIgnoreCase("mm/dd/yyyy")) || (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0))) { 
							if (!skipValidation) {
								if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(date)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format, <br>or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 1);
									return false;
								}
								if (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Both Miles and Expenses can't be left empty.</body></html>", 1); 
									focusField(row, 3);
									return false;
								}
							}
							return false;
						}
						else if ((DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(date)).length() != 0) && (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0 || (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0))) {
							if (!skipValidation) {
								if (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1); 
									focusField(row, 0);
									return false;
								}
								else if (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Both Miles and Expenses can't be left empty.</body></html>", 1); 
									focusField(row, 3);
									return false;
								}
							}
							return false;
						}
						else if ((description.length() != 0) && (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0 || (date.length() == 0 || date.equalsIgnoreCase("mm/dd/yyyy")) || (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0))) {
							if (!skipValidation) {
								if (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1); 
									focusField(row, 0);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(date)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format, <br>or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 1);
									return false;
								}
								if (Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Both Miles and Expenses can't be left empty.</body></html>", 1); 
									focusField(row, 3);
									return false;
								}
							}
							return false;
						}
						else if ((Double.parseDouble(expenses.replaceAll("\\,","")) > 0.0) && (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0 || (date.length() == 0 || date.equalsIgnoreCase("mm/dd/yyyy")))) {
							if (!skipValidation) {
								if (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1); 
									focusField(row, 0);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(date)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format, <br>or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 1);
									return false;
								}
							}
							return false;
						}
						else if ((Double.parseDouble(miles.replaceAll("\\,","")) > 0.0) && (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0 || (date.length() == 0 || date.equalsIgnoreCase("mm/dd/yyyy")))) {
							if (!skipValidation) {
								if (charityName.equals(defaultOption) || charityName.equals(otherOption) || charityName.length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1); 
									focusField(row, 0);
									return false;
								}
								else if (DProUtility.validateTaxYearDate(DateUtility.toMonthDayYearFormat(date)).length() == 0) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format, <br>or click the calendar icon to select a date.</body></html>", 1); 
									focusField(row, 1);
									return false;
								}
							}
							return false;
						}
						// A dated row with a placeholder charity, no date and no amounts is blank.
						// Silent checks accept it. For the new-deduction button it shows a
						// message, focuses the last row and clears blankRowPending, so that caller
						// stops.
						if (charityName.equals(defaultOption) || charityName.equals(otherOption)) {
							if ((date.length() == 0 || date.equalsIgnoreCase("mm/dd/yyyy")) && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0 && Double.parseDouble(miles.replaceAll("\\,","")) == 0.0 && Double.parseDouble(expenses.replaceAll("\\,","")) == 0.0) {
								blankRowPending = true;
								if (skipValidation)
									return true;
								if (addRequested) {
									TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro, true, "Error Message", "<html><body>Please enter the name of the charity.</body></html>", 1); 
									focusField(rows.size()-1, 0);
									blankRowPending = false;
								}
								
								return false;
							}
						}
						if (!((Vector)rows.elementAt(row)).equals((Vector)savedRows.elementAt(row))) {
							savedRows.remove(row);
							// Dated rows are keyed by their date in rowKeys.
							rowKeys.put(data.elementAt(6), date);
							savedRows.add(row, ((Vector)data).clone());
							// A row written by an earlier silent check is replaced, not added twice.
							NodeList root = DPro.currentDocument.document.getElementsByTagName("OPE");
							for (int y = 0; y < root.getLength(); y++)
								ExpensesAndMileage.removeEntriesById(root.item(y), (String)data.elementAt(6));
							ExpensesAndMileage.addEntry((Vector)data);
						}
						success = true;
					}
				}
				else {
					// Rows other than the new one are saved only when they differ from the
					// snapshot; savedRows is not updated in this branch.
					Vector saved = (Vector)savedRows.elementAt(row);
					if (saved.equals((Vector)rows.elementAt(row)))
						success = true;
					else {
						NodeList root = DPro.currentDocument.document.getElementsByTagName("OPE");

						String lastRowId = (String)data.elementAt(6);
						String date1 = (String)rowKeys.get(lastRowId);
						String date2 = (String)rowKeys.get(lastRowId);
						String date = (String)((Vector)rows.elementAt(row)).elementAt(1);
						if (date.equals("Recurring")) {
							// Changed recurring rows get the same tax-year and order checks, which
							// focus the start or end date field.
							int result = CashDonations.compareDates((String)((Vector)rows.elementAt(row)).elementAt(7),(String)((Vector)rows.elementAt(row)).elementAt(8));
							if (result == 3) { 	
								TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro,true,"Error Message","<html><body>You must select a Start Date and End Date <br>from the same tax year.</body></html>", 1); 
								focusField(row, 7);
								return false;
							}
							else if (result == 2) { 	
								TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro,true,"Error Message","<html><body>The End Date you entered is earlier than the <br>Start Date.  Please enter an End Date that is <br>later than the Start Date.</body></html>", 1); 
								focusField(row, 8);
								return false;
							}
						}
						try {
							if (date.equals("Recurring")) {
								// When the update reports false, the entry is removed from the OPE
								// element chosen by the ending of its rowKeys date and then added
								// again.
								boolean writeStatus = ExpensesAndMileage.updateRecurringEntry((Vector)data);
								if (!writeStatus) {
									if (date2.endsWith("2006"))
										ExpensesAndMileage.removeRecurringEventById(root.item(0), lastRowId);
									else if (date2.endsWith("2007"))
										ExpensesAndMileage.removeRecurringEventById(root.item(1), lastRowId);
									ExpensesAndMileage.addRecurringEntry((Vector)data);
								}
								success = true;
							}
							else {
								boolean writeStatus = ExpensesAndMileage.updateEntry((Vector)data);
								if (!writeStatus) {
									if (date1.endsWith("2006"))
										ExpensesAndMileage.removeEntriesById(root.item(0), lastRowId);
									else if (date1.endsWith("2007"))
										ExpensesAndMileage.removeEntriesById(root.item(1), lastRowId);
									ExpensesAndMileage.addEntry((Vector)data);
								}
								success = true;
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		}
		catch (Exception ex) {
			System.err.println("Wrong data as input, Please check.");
			return false;
		}
		
		return success;
	}

	/**
	 * Copies each row into savedRows as a new Vector holding the same elements. A twelfth element,
	 * if present, is first removed from the live row, so both rows and savedRows have eleven.
	 */
	public final void snapshotRows() {
		
		savedRows.clear();
		for (int rowNumber = 0; rowNumber < rows.size(); rowNumber++) {
			Vector data = (Vector)rows.elementAt(rowNumber);
			if (data.size() == 12)
				data.removeElementAt(11);
			Vector data2 = new Vector();
			for (int i = 0; i < data.size(); i++)
				data2.add(data.elementAt(i));
			savedRows.add(data2);
		}
	}
	
	/**
	 * Focuses the charity box of the last row.
	 */
	public static final void focusLastRow() {
		instance.focusField(instance.rows.size()-1, 0);
	}	
	
	/**
	 * Moves the focus to a field of the given row.
	 * @param rowNumber Index of the row.
	 * @param field Index of the field to focus; 0 on a recurring row means its charity box.
	 */
	private void focusField(int rowNumber, int field) {

		// A recurring row's charity box is named CNRec, so field 0 is redirected to 11.
		if (((String)((Vector)rows.elementAt(rowNumber)).elementAt(1)).equalsIgnoreCase("Recurring")) {
			if (field == 0)
				field = 11;
		}
		
		Component [] mainPanels = rowsPanel.getComponents();
		Component [] leftPanels = rowsPanel.getComponents();
		Component [] rightPanels = rowsPanel.getComponents();
		
		String match = "";
		
		// Maps field numbers to name prefixes; row 4, field 3 looks for ML4. Numbers not listed
		// leave match empty and focus nothing.
		switch (field) {
			case 0 :
				match = "CN" + rowNumber;
				break;
			case 1 :
				match = "DT" + rowNumber;
				break;
			case 2 : 
				match = "DS" + rowNumber;
				break;
			case 3 :
				match = "ML" + rowNumber;
				break;
			case 4 :
				match = "KTML" + rowNumber;
				break;
			case 5 :
				match = "EX" + rowNumber;
				break;
			case 7 :
				match = "startDT" + rowNumber;
				break;
			case 8 :
				match = "endDT" + rowNumber;
				break;
			case 11 :
				match = "CNRec" + rowNumber;
				break;
			case 12 :
				match = "MLRec" + rowNumber;
				break;
			case 13 :
				match = "DSRec" + rowNumber;
				break;
			case 14 :
				match = "EXRec" + rowNumber;
				break;
		}

		JPanel panel = new JPanel();
		JTextField textField = new JTextField();
		JComboBox comboBox = new JComboBox();

		for (int p = 0; p < mainPanels.length; p++) {
			if (mainPanels[p] instanceof JPanel) {
				JPanel mainPanel = (JPanel)mainPanels[p];
				Component [] panels = mainPanel.getComponents();
				for (int s = 0; s < panels.length; s++) {
					Component [] actPanels = ((JPanel)panels[s]).getComponents();
					// Only halves with more than two children are searched, which skips the right
					// half holding just the total label and the remove button.
					if (actPanels.length > 2) {
						for (int r = 0; r < actPanels.length; r++) {
							if (actPanels[r] instanceof JTextField) {
								JTextField textF = (JTextField)actPanels[r];
								if (textF.getName().equals(match))
									textF.requestFocusInWindow();
							}
							if (actPanels[r] instanceof JComboBox) {
								JComboBox combo = (JComboBox)actPanels[r];
								if (combo.getName().equals(match))
									combo.requestFocusInWindow();
							}	
						}
					}
				}
			}
		}
	}

	/**
	 * Places the footer buttons on the main frame.
	 */
	private void initButtons() {

		placeholder();
		createRecurringButtons();
	}

	/**
	 * Creates the new, recurring and print-preview buttons once and places them on the main
	 * frame's detail panel, removing whatever it held. It runs again on every rebuild so that
	 * panel shows these three buttons.
	 */
	private void createRecurringButtons() {
	
		if (newDedButton == null) {
			newDedButton = new JButton(AppConfig.newDedIdleIcon);
			newDedButton.addActionListener(this);
			newDedButton.addFocusListener(this);
			newDedButton.setOpaque(false);
			newDedButton.setBorder(null);
			newDedButton.setContentAreaFilled(false);
			newDedButton.addMouseListener(new ButtonHoverListener4(this));
		}
	
		if (recurDedButton == null) {
			recurDedButton = new JButton(AppConfig.recurDedIdleIcon);
			recurDedButton.addActionListener(this);
			recurDedButton.addFocusListener(this);
			recurDedButton.setOpaque(false);
			recurDedButton.setBorder(null);
			recurDedButton.setContentAreaFilled(false);
			recurDedButton.addMouseListener(new ButtonHoverCursorListener(this));
		}
		
		if (printPreviewButton == null) {
			printPreviewButton = new JButton(AppConfig.printPreviewIdleIcon);	
			printPreviewButton.setOpaque(false);
			printPreviewButton.setBorder(null);
			printPreviewButton.addActionListener(this);
			printPreviewButton.addFocusListener(this);
			printPreviewButton.setContentAreaFilled(false);
			printPreviewButton.addMouseListener(new PanelButtonHoverAdapter(this));
			recurDedButton.setName("<html><body><font size='3'>Print</font></body></html>");
		}
		
		newDedButton.setBounds(35,27,AppConfig.newDedIdleIcon.getIconWidth(),AppConfig.newDedIdleIcon.getIconHeight()); 
		recurDedButton.setBounds(194,27,AppConfig.recurDedIdleIcon.getIconWidth(),AppConfig.recurDedIdleIcon.getIconHeight()); 
		printPreviewButton.setBounds(361,27,AppConfig.printPreviewIdleIcon.getIconWidth(),AppConfig.printPreviewIdleIcon.getIconHeight()); 

		deductionPro.detailPanel.removeAll();
		deductionPro.detailPanel.add(newDedButton);
		deductionPro.detailPanel.add(recurDedButton);
		deductionPro.detailPanel.add(printPreviewButton);

		deductionPro.detailPanel.repaint();
		deductionPro.feedbackPanel.repaint();
	}
	
	private void placeholder() {
	}

	/**
	 * Returns the index in rows of the row with the given id, the last one if several match, or -1
	 * when the id is -1 or not found. It is used to follow the open recurring row across a sort.
	 */
	private int findRowIndex(int recRowId) {
		
		int recRowIndex = -1; 
		if (recRowIndex == recRowId)
			return recRowIndex;
		for (int r = 0; r < rows.size(); r++) {	
			if (recRowId == Integer.parseInt(((Vector)rows.elementAt(r)).elementAt(6).toString())){
				recRowIndex = r; 
			}
		}
		return recRowIndex;
	}
	
	/**
	 * Resets every arrow to the plain icon, then flips the clicked column's direction: from A the
	 * arrow points down and the direction becomes D, from D it points up and becomes A. It records
	 * the column in sortColumn and marks rows as sorted.
	 */
	private void toggleSortIcon(JButton button) {
		
		sortApplied = true;
		charityNameArrow.setIcon(AppConfig.arrowDisabledIcon);
		dateArrow.setIcon(AppConfig.arrowDisabledIcon);
		descriptionArrow.setIcon(AppConfig.arrowDisabledIcon);
		milesArrow.setIcon(AppConfig.arrowDisabledIcon);
		katrinaMilesArrow.setIcon(AppConfig.arrowDisabledIcon);
		expensesArrow.setIcon(AppConfig.arrowDisabledIcon);
		deductionAmountArrow.setIcon(AppConfig.arrowDisabledIcon);
		
		if (button == charityNameArrow) {
			if (charitySortDir.equals("A")) {
				charityNameArrow.setIcon(AppConfig.arrowDownIcon);
				charitySortDir = "D";
			}
			else { 
				charityNameArrow.setIcon(AppConfig.arrowUpIcon);
				charitySortDir = "A";
			}
			sortColumn = 0;
		}
		else if (button == dateArrow) {
			if (dateSortDir.equals("A")) {
				dateArrow.setIcon(AppConfig.arrowDownIcon);
				dateSortDir = "D";
			}
			else { 
				dateArrow.setIcon(AppConfig.arrowUpIcon);
				dateSortDir = "A";
			}
			sortColumn = 1;
		}
		else if (button == descriptionArrow) {
			if (descriptionSortDir.equals("A")) {
				descriptionArrow.setIcon(AppConfig.arrowDownIcon);
				descriptionSortDir = "D";
			}
			else { 
				descriptionArrow.setIcon(AppConfig.arrowUpIcon);
				descriptionSortDir = "A";
			}
			sortColumn = 2;
		}
		else if (button == milesArrow) {
			if (milesSortDir.equals("A")) {
				milesArrow.setIcon(AppConfig.arrowDownIcon);
				milesSortDir = "D";
			}
			else { 
				milesArrow.setIcon(AppConfig.arrowUpIcon);
				milesSortDir = "A";
			}
			sortColumn = 3;
		}
		else if (button == katrinaMilesArrow) {
			if (katrinaSortDir.equals("A")) {
				katrinaMilesArrow.setIcon(AppConfig.arrowDownIcon);
				katrinaSortDir = "D";
			}
			else { 
				katrinaMilesArrow.setIcon(AppConfig.arrowUpIcon);
				katrinaSortDir = "A";
			}
			sortColumn = 4;
		}
		else if (button == expensesArrow) {
			if (expensesSortDir.equals("A")) {
				expensesArrow.setIcon(AppConfig.arrowDownIcon);
				expensesSortDir = "D";
			}
			else { 
				expensesArrow.setIcon(AppConfig.arrowUpIcon);
				expensesSortDir = "A";
			}
			sortColumn = 5;
		}
		else if (button == deductionAmountArrow) {
			if (deductionSortDir.equals("A")) {
				deductionAmountArrow.setIcon(AppConfig.arrowDownIcon);
				deductionSortDir = "D";
			}
			else { 
				deductionAmountArrow.setIcon(AppConfig.arrowUpIcon);
				deductionSortDir = "A";
			}
			sortColumn = 6;
		}
	}

	/**
	 * Sorts rows by the clicked column and rebuilds from memory. The unsaved last row is kept out
	 * of the sort and appended again as the new row, and an open recurring row is found again by
	 * its id.
	 */
	private void sortByButton(JButton button) {

		// A table holding only the blank new row just toggles the sort icon
		if (rows.size() == 1 && isBlankRow((Vector)rows.elementAt(rows.size() - 1))) {
			toggleSortIcon(button);
			return;
		}
			
		Vector tempData = new Vector();
		int recurRowId = -1;
		// The recurring row is remembered by id because its index changes with the sort. It is
		// closed here and reopened afterwards through findRowIndex.
		if (recurringRowIndex >= 0) {
			recurRowId = Integer.parseInt(((Vector)rows.elementAt(recurringRowIndex)).elementAt(6).toString());
			recurringRowIndex = -1;
		}
		// An empty charity on the last row is set to the first choice. The row is replaced by a
		// clone, so clearing data afterwards touches only the old object.
		if (((String)((Vector)rows.elementAt(rows.size()-1)).elementAt(0)).length() == 0) {
			System.out.println("Expenses charity emtpy. Putting back 'Select' to charity name");
			Vector data = (Vector)rows.elementAt(rows.size() - 1);
			data.add(0, ExpensesAndMileage.orgChoices[0]);
			data.removeElementAt(1);
			rows.removeElementAt(rows.size()-1);
			rows.add((Vector)data.clone());
			data.clear();
		}

		if (button == charityNameArrow) {
			// A last row that fails the silent check, or is blank, is detached so it stays at the
			// end after the sort.
			if (!isCurrentRowValid()) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (blankRowPending) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			// The focused widget is about to be discarded. Removing its verifier or this item
			// listener keeps it from validating or recalculating when focus moves.
			if (lastFocusEvent != null) {
				if (lastFocusEvent.getSource() instanceof JTextField)
					((JTextField)lastFocusEvent.getSource()).setInputVerifier(null);
				if (lastFocusEvent.getSource() instanceof JComboBox)
					((JComboBox)lastFocusEvent.getSource()).removeItemListener(this);
			}
			// Sorts with the direction as it was before toggling. The detached row is appended and
			// flagged newRowPending, so loadRows(1) makes it the row being entered.
			rows = ExpensesAndMileage.sortRowsByColumn(rows, 0, charitySortDir);
			if (tempData.size() > 0) {
				rows.add(tempData);
				newRowPending = true;
			}
			toggleSortIcon(button);
			snapshotRows();
			// resetRowState keeps rows and sortApplied, so createRowsContainer uses loadRows(1).
			// recurringRowIndex must be set before that call.
			resetRowState();
			remove(scrollContainer);
			recurringRowIndex = findRowIndex(recurRowId);
			add(createRowsContainer());
			charityNameArrow.requestFocus();
			charityNameArrow.requestFocusInWindow();
		}
		
		// Each remaining column repeats the charity block with its own index and direction: 1
		// date, 2 description, 3 miles, 4 Katrina miles, 5 expenses, 6 deduction amount.
		if (button == dateArrow) {
			if (!isCurrentRowValid()) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (blankRowPending) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (lastFocusEvent != null) {
				if (lastFocusEvent.getSource() instanceof JTextField)
					((JTextField)lastFocusEvent.getSource()).setInputVerifier(null);
				if (lastFocusEvent.getSource() instanceof JComboBox)
					((JComboBox)lastFocusEvent.getSource()).removeItemListener(this);
			}
			rows = ExpensesAndMileage.sortRowsByColumn(rows, 1, dateSortDir);
			if (tempData.size() > 0) {
				rows.add(tempData);
				newRowPending = true;
			}
			toggleSortIcon(button);
			snapshotRows();
			resetRowState();
			remove(scrollContainer);
			recurringRowIndex = findRowIndex(recurRowId);
			add(createRowsContainer());
			dateArrow.requestFocus();
			dateArrow.requestFocusInWindow();
		}
		if (button == descriptionArrow) {
			if (!isCurrentRowValid()) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (blankRowPending) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (lastFocusEvent != null) {
				if (lastFocusEvent.getSource() instanceof JTextField)
					((JTextField)lastFocusEvent.getSource()).setInputVerifier(null);
				if (lastFocusEvent.getSource() instanceof JComboBox)
					((JComboBox)lastFocusEvent.getSource()).removeItemListener(this);
			}
			rows = ExpensesAndMileage.sortRowsByColumn(rows, 2, descriptionSortDir);
			if (tempData.size() > 0) {
				rows.add(tempData);
				newRowPending = true;
			}
			toggleSortIcon(button);
			snapshotRows();
			resetRowState();
			remove(scrollContainer);
			recurringRowIndex = findRowIndex(recurRowId);
			add(createRowsContainer());
			descriptionArrow.requestFocus();
			descriptionArrow.requestFocusInWindow();
		}
		if (button == milesArrow) {
			if (!isCurrentRowValid()) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (blankRowPending) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (lastFocusEvent != null) {
				if (lastFocusEvent.getSource() instanceof JTextField)
					((JTextField)lastFocusEvent.getSource()).setInputVerifier(null);
				if (lastFocusEvent.getSource() instanceof JComboBox)
					((JComboBox)lastFocusEvent.getSource()).removeItemListener(this);
			}
			rows = ExpensesAndMileage.sortRowsByColumn(rows, 3, milesSortDir);
			if (tempData.size() > 0) {
				rows.add(tempData);
				newRowPending = true;
			}
			toggleSortIcon(button);
			snapshotRows();
			resetRowState();
			remove(scrollContainer);
			recurringRowIndex = findRowIndex(recurRowId);
			add(createRowsContainer());
			milesArrow.requestFocus();
			milesArrow.requestFocusInWindow();
		}
		if (button == katrinaMilesArrow) {
			if (!isCurrentRowValid()) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (blankRowPending) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (lastFocusEvent != null) {
				if (lastFocusEvent.getSource() instanceof JTextField)
					((JTextField)lastFocusEvent.getSource()).setInputVerifier(null);
				if (lastFocusEvent.getSource() instanceof JComboBox)
					((JComboBox)lastFocusEvent.getSource()).removeItemListener(this);
			}
			rows = ExpensesAndMileage.sortRowsByColumn(rows, 4, katrinaSortDir);
			if (tempData.size() > 0) {
				rows.add(tempData);
				newRowPending = true;
			}
			toggleSortIcon(button);
			snapshotRows();
			resetRowState();
			remove(scrollContainer);
			recurringRowIndex = findRowIndex(recurRowId);
			add(createRowsContainer());
			katrinaMilesArrow.requestFocus();
			katrinaMilesArrow.requestFocusInWindow();
		}
		if (button == expensesArrow) {
			if (!isCurrentRowValid()) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (blankRowPending) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (lastFocusEvent != null) {
				if (lastFocusEvent.getSource() instanceof JTextField)
					((JTextField)lastFocusEvent.getSource()).setInputVerifier(null);
				if (lastFocusEvent.getSource() instanceof JComboBox)
					((JComboBox)lastFocusEvent.getSource()).removeItemListener(this);
			}
			rows = ExpensesAndMileage.sortRowsByColumn(rows, 5, expensesSortDir);
			if (tempData.size() > 0) {
				rows.add(tempData);
				newRowPending = true;
			}
			toggleSortIcon(button);
			snapshotRows();
			resetRowState();
			remove(scrollContainer);
			recurringRowIndex = findRowIndex(recurRowId);
			add(createRowsContainer());
			expensesArrow.requestFocus();
			expensesArrow.requestFocusInWindow();
		}
		if (button == deductionAmountArrow) {
			if (!isCurrentRowValid()) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (blankRowPending) {
				tempData = (Vector)rows.elementAt(rows.size() - 1);
				rows.removeElementAt(rows.size()-1);
			}
			if (lastFocusEvent != null) {
				if (lastFocusEvent.getSource() instanceof JTextField)
					((JTextField)lastFocusEvent.getSource()).setInputVerifier(null);
				if (lastFocusEvent.getSource() instanceof JComboBox)
					((JComboBox)lastFocusEvent.getSource()).removeItemListener(this);
			}
			rows = ExpensesAndMileage.sortRowsByColumn(rows, 6, deductionSortDir);
			if (tempData.size() > 0) {
				rows.add(tempData);
				newRowPending = true;
			}
			toggleSortIcon(button);
			snapshotRows();
			resetRowState();
			remove(scrollContainer);
			recurringRowIndex = findRowIndex(recurRowId);
			add(createRowsContainer());
			deductionAmountArrow.requestFocus();
			deductionAmountArrow.requestFocusInWindow();
		}
		// Starts at the top, or shows an open recurring editor by scrolling to 130 above the y
		// just below it.
		JScrollBar sb = (JScrollBar)scrollPane.getVerticalScrollBar();
		sb.setValue(sb.getMinimum());
		if (scrollTarget > 0)
			scrollPane.getViewport().setViewPosition(new Point(0,scrollTarget-130));
	}
	
	/**
	 * Dispatches by source: sort arrows first, then charity combos, then buttons by identity, then
	 * by name prefix. Any other named button is a remove button whose name is a row id.
	 */
	@Override
	public final void actionPerformed(ActionEvent ae) {

		Object source = ae.getSource();

		if (ae.getSource() instanceof JButton && (ae.getSource() == charityNameArrow ||ae.getSource() == dateArrow || ae.getSource() == descriptionArrow || ae.getSource() == milesArrow || ae.getSource() == katrinaMilesArrow || ae.getSource() == expensesArrow || ae.getSource() == deductionAmountArrow)) { 
			sortByButton((JButton)ae.getSource());
			return;
		}
		if (ae.getSource() instanceof JComboBox) {
			JComboBox combo = (JComboBox)ae.getSource();
			// Choosing the last choice or an empty entry makes the combo editable with its text
			// selected, so a new name can be typed. itemStateChanged makes it read-only again on a
			// later selection.
			if (combo.getName().startsWith("CN") || combo.getName().startsWith("CNRec")) {
				String otherField = ExpensesAndMileage.orgChoices[ExpensesAndMileage.orgChoices.length - 1]; 
				if (combo.getSelectedItem().toString().equals(otherField) || combo.getSelectedItem().toString().equals("")) { 
					combo.setEditable(true);
					combo.getEditor().selectAll();
				}
				String currCharity = ((String)combo.getSelectedItem()).trim();
			}
			return;
		}
		if (!(source instanceof JButton))
			return;
		
		JButton sourceButton = (JButton)source;	
		String buttonName = sourceButton.getName();

		// Only one print preview can be open. The report gets a copy of rows without the unsaved
		// last row when that row fails the silent check or is blank.
		if (source == printPreviewButton) {
			if (PrintPreview.isOpen) {
				return;
			}
			Vector vector = (Vector)rows.clone();
			if (!isCurrentRowValid())
				vector.removeElementAt(vector.size() - 1);
			else if (blankRowPending)
				vector.removeElementAt(vector.size() - 1);
			if (recurringRowIndex >= 0)
				DeductionReportBuilder.showExpensesAndMileage(vector, deductionPro, true, recurringRowIndex);
			else
				DeductionReportBuilder.showExpensesAndMileage(vector, deductionPro, false, recurringRowIndex);
		}
		else if (sourceButton == newDedButton) {
			// A new entry is refused while a recurring editor is open. addRequested is set during
			// validation so that a blank new row gets a message. It is set again after resetState
			// clears it, so that loadRows(0) appends an empty row.
			if (recurringRowIndex != -1) {
				TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro,true,"Error Message","<html><body>Please complete the previous recurring <br>entry details.</body></html>", 1); 
				return;
			}
			addRequested = true;
			boolean rowsValid = validateRows();
			// Goes on only if everything validated or the new row is blank.
			if (!rowsValid && !blankRowPending) {
				addRequested = false;
				return;
			}	
			blankRowPending = false;
			resetState();
			remove(scrollContainer);
			addRequested = true;
			add(createRowsContainer());
			parentPanel.repaint();
			focusField(rows.size() - 1, 0);
			addRequested = false;
		}
		else if (sourceButton == recurDedButton) {
			// Works like the new-deduction button, then turns the blank row it has just appended
			// into an expanded recurring editor.
			if (recurringRowIndex != -1) {
				TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro,true,"Error Message","<html><body>Please complete the previous recurring <br>entry details.</body></html>", 1); 
				return;
			}
			insertRequested = true;
			boolean rowsValid = validateRows();
			if (!rowsValid && !blankRowPending) {
				insertRequested = false;
				return;
			}
			blankRowPending = false;
			resetState();
			remove(scrollContainer);
			insertRequested = true;
			add(createRowsContainer());
			int currRow = rowCount - 1;
			Object panelR = null;
			// Removes the last panel just built and takes back its space and count, marks its
			// Vector Recurring, and sets the scratch rowId so createRecurringRow reuses the same
			// id. With three rows, panel 2 at y 66 is replaced by a 130-pixel editor at the same
			// y.
			JPanel panelToRepaint  = (JPanel)rowsPanel.getComponent(currRow);
			if (panelToRepaint.getName().equals(String.valueOf(rowCount - 1))) {	
				nextRowY -= panelToRepaint.getHeight() + 3;
				rowCount--;
				rowsPanel.remove(panelToRepaint);
				((Vector)rows.elementAt(currRow)).removeElementAt(1);
				((Vector)rows.elementAt(currRow)).add(1, "Recurring");
				rowId = (String)((Vector)rows.elementAt(currRow)).elementAt(6);
				parentPanel.repaint();
			}
			rowsPanel.add(createRecurringRow());
			rowId = "";
			parentPanel.repaint();
			focusField(rows.size() - 1, 11);
			insertRequested = false;
		}	
		else if (ae.getSource() == helpButton) {
			// Writes the help page to a file and opens it through a file URL; when os.name
			// contains mac, spaces become %20.
			String str = "file://" + DProUtility.writeHelpFile("recording_expenses_and_mileage.htm");
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1)
				str = str.replaceAll(" ", "%20");
			BrowserLauncher.openUrl(str);
		}	
		else if (buttonName.startsWith("RC")) {
			if (recurringRowIndex != -1) {
				TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro,true,"Error Message","<html><body>Please complete the previous recurring <br>entry details.</body></html>", 1); 
				return;
			}
			boolean fieldsNotBlank = false;
			if (!isCurrentRowValid())
				fieldsNotBlank = true;
			if (blankRowPending)
				fieldsNotBlank = true;
			if (fieldsNotBlank) {
				String date = (String)((Vector)rows.elementAt(rows.size()-1)).elementAt(1);
				if (recurringRowIndex == -1 && date.equals("Recurring")) {
					TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro,true,"Error Message","<html><body>Please complete the previous recurring <br>entry details.</body></html>",1); 
					int flag = 0;
					return;
				}
			
				String charityName = (String)((Vector)rows.elementAt(rows.size()-1)).elementAt(0);

				if (!charityName.equals(ExpensesAndMileage.orgChoices[ExpensesAndMileage.orgChoices.length - 1]) && !charityName.equals(ExpensesAndMileage.orgChoices[0])) {
					Vector orgsFromFile = CharityManager.listOrganizationNames(DPro.currentDocument.document);
					if (!orgsFromFile.contains(charityName)) {
						Vector charityToWrite = new Vector();
						charityToWrite.add(charityName);
						charityToWrite.add("");
						charityToWrite.add("0.0");
						charityToWrite.add("");
						CharityManager.addOrganization(DPro.currentDocument.document, charityToWrite);
					}
				}
			}

			// Index of the clicked row. resetRowState keeps rows, so createRowsContainer uses
			// loadRows(1) and builds this row expanded.
			recurringRowIndex = Integer.parseInt(((JPanel)sourceButton.getParent()).getName());
			
			resetRowState();
			scrollPane.removeAll();
			remove(scrollContainer);
			scrollContainer = null;
			add(createRowsContainer());
			// Scrolls so that the editor, whose bottom edge is at scrollTarget, comes into view.
			scrollPane.getViewport().setViewPosition(new Point(0,scrollTarget-130));
			scrollPane.validate();
			focusField(recurringRowIndex, 11);

			// resetRowState zeroed currentRowId, so an unfinished last row is made the row being
			// entered again.
			if (fieldsNotBlank) {
				currentRowId = Integer.parseInt((String)((Vector)rows.elementAt(rows.size()-1)).elementAt(6));
			}
			parentPanel.repaint();
		}
		else if (buttonName.startsWith("FinishRec")) {
			finishRecurring(sourceButton);
		}
		else if (sourceButton == saveButton)
			validateAndRefresh();
		else if (((JButton)ae.getSource()).getName() != null)
			deleteRow(sourceButton, isCurrentRowValid());
	}

	/**
	 * Remembers focus on text fields and combo boxes for validation, focus restore and sorting,
	 * and selects a field's text. It also shows the hover icon on header and footer buttons, and
	 * on a sort arrow only while that arrow shows no direction.
	 */
	@Override
	public final void focusGained(FocusEvent fe) {

		Object source = fe.getSource();
		
		if (source instanceof JTextField || source instanceof JComboBox)
			lastFocusEvent = fe;
		
		if (source instanceof JTextField)
			((JTextField)source).selectAll();
		
		if (source instanceof JButton) {
			if (source == saveButton)
				((JButton)source).setIcon(AppConfig.saveOverIcon);
			if (source == helpButton)
				((JButton)source).setIcon(AppConfig.helpOverIcon); 
			if (source == newDedButton)
				((JButton)source).setIcon(AppConfig.newDedOverIcon); 
			if (source == recurDedButton) 
				((JButton)source).setIcon(AppConfig.recurDedOverIcon); 
			if (source == printPreviewButton) 
				((JButton)source).setIcon(AppConfig.printPreviewOverIcon); 
			if (source == charityNameArrow || source == dateArrow || source == descriptionArrow || source == milesArrow || source == katrinaMilesArrow || source == expensesArrow || source == deductionAmountArrow) {
				if (((JButton)source).getIcon() == AppConfig.arrowDisabledIcon)
					((JButton)source).setIcon(AppConfig.arrowOverIcon);
			}
		}
	}

	/**
	 * Puts the caret at the start of a text field and restores idle icons. When focus goes to a
	 * root pane, it asks for focus back on the field or combo box.
	 */
	@Override
	public final void focusLost(FocusEvent fe) {
		
		Object source = fe.getSource();
		if (source instanceof JTextField) {
			JTextField textfield = (JTextField)source;
			if (textfield.getText().length() > 0)
				textfield.setCaretPosition(0);
		}
		if (source instanceof JButton) {
			if (source == saveButton)
				((JButton)source).setIcon(AppConfig.saveIdleIcon);
			if (source == helpButton) 
				((JButton)source).setIcon(AppConfig.helpIdleIcon);
			if (source == newDedButton)
				((JButton)source).setIcon(AppConfig.newDedIdleIcon); 
			if (source == recurDedButton) 
				((JButton)source).setIcon(AppConfig.recurDedIdleIcon); 
			if (source == printPreviewButton) 
				((JButton)source).setIcon(AppConfig.printPreviewIdleIcon); 
			if (source == charityNameArrow || source == dateArrow || source == descriptionArrow || source == milesArrow || source == katrinaMilesArrow || source == expensesArrow || source == deductionAmountArrow) {
				if (((JButton)source).getIcon() == AppConfig.arrowOverIcon) 
					((JButton)source).setIcon(AppConfig.arrowDisabledIcon);
			}
		}
		if (fe.getOppositeComponent() instanceof JRootPane) {
			if (source instanceof JTextField)
				((JTextField)source).requestFocus();
			else if (source instanceof JComboBox)
				((JComboBox)source).requestFocus();
		}
	}

	public final void keyTyped(KeyEvent kEvent) {
	}

	public final void keyReleased(KeyEvent kEvent) {
	}

	/**
	 * Up and down keys on a sort arrow sort by that column, but only on an arrow showing the
	 * matching direction icon or the hover icon. Down sets every direction to D, so the column is
	 * sorted with D and toggleSortIcon then shows the up arrow and stores A. Up does the reverse.
	 */
	public final void keyPressed(KeyEvent kEvent) {

		Object sourceComp = kEvent.getSource();
		if (kEvent.getKeyCode() == KeyEvent.VK_DOWN && sourceComp instanceof JButton) {
			JButton sourceButton =  (JButton)sourceComp;
			if (sourceButton.getIcon().equals(AppConfig.arrowDownIcon) || sourceButton.getIcon().equals(AppConfig.arrowOverIcon)) {
				if (sourceButton == charityNameArrow || sourceButton == dateArrow || sourceButton == descriptionArrow || sourceButton == milesArrow || sourceButton == katrinaMilesArrow || sourceButton == expensesArrow || sourceButton == deductionAmountArrow) {
					deductionSortDir = "D";
					expensesSortDir = "D";
					katrinaSortDir = "D";
					milesSortDir = "D";
					descriptionSortDir = "D";
					dateSortDir = "D";
					charitySortDir = "D";
					sortByButton(sourceButton);
					return;
				}
			}
		}
		if (kEvent.getKeyCode() == KeyEvent.VK_UP && sourceComp instanceof JButton) {
			JButton sourceButton =  (JButton)sourceComp;
			if (sourceButton.getIcon().equals(AppConfig.arrowUpIcon) || sourceButton.getIcon().equals(AppConfig.arrowOverIcon)) {
				if (sourceButton == charityNameArrow || sourceButton == dateArrow || sourceButton == descriptionArrow || sourceButton == milesArrow || sourceButton == katrinaMilesArrow || sourceButton == expensesArrow || sourceButton == deductionAmountArrow) {
					deductionSortDir = "A";
					expensesSortDir = "A";
					katrinaSortDir = "A";
					milesSortDir = "A";
					descriptionSortDir = "A";
					dateSortDir = "A";
					charitySortDir = "A";
					sortByButton(sourceButton);
					return;
				}
			}
		}
	}

	/**
	 * On a new selection, a charity longer than 37 characters is rejected with a message and focus
	 * stays on the combo; otherwise an editable charity combo is made read-only. Once rows are
	 * built, the change goes to recalculateRow, except when the last charity choice was picked,
	 * which waits for a typed name. Only combo boxes register this listener here.
	 */
	public final void itemStateChanged(ItemEvent ie) {

		JComboBox combo = (JComboBox)ie.getSource();
		
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			if (ie.getSource() instanceof JComboBox && combo.getName().startsWith("CN")) {
				if (((String)combo.getSelectedItem()).length() > 37) { 
					TitledMessageDialog dialog = new TitledMessageDialog(this.deductionPro,true,"Error Message","<html><body>The charity name you entered is more than 37 characters.</body></html>",1); 
					combo.requestFocusInWindow();
					return;
				}
				combo.setEditable(false);	
			}	
			if (rowsReady) {
				if (combo.getName().startsWith("CN") && combo.getSelectedIndex() == (ExpensesAndMileage.orgChoices.length - 1))
					return;
				this.recalculateRow(ie.getSource());
			}
		}
	}

	public final void mouseClicked(MouseEvent mEvent) {	}

	/**
	 * Sets a hand cursor and the hover icon over sort arrows; an arrow that shows a sort direction
	 * keeps its icon.
	 */
	public final void mouseEntered(MouseEvent mEvent) {
		
		if (mEvent.getSource() == charityNameArrow || mEvent.getSource() == dateArrow || mEvent.getSource() == descriptionArrow || mEvent.getSource() == milesArrow || mEvent.getSource() == katrinaMilesArrow || mEvent.getSource() == expensesArrow || mEvent.getSource() == deductionAmountArrow) {
			((JButton)mEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if (((JButton)mEvent.getSource()).getIcon() == AppConfig.arrowDisabledIcon)
				((JButton)mEvent.getSource()).setIcon(AppConfig.arrowOverIcon);
		}
	}

	public final void mouseExited(MouseEvent mEvent) {
		if (mEvent.getSource() == charityNameArrow || mEvent.getSource() == dateArrow  || mEvent.getSource() == descriptionArrow || mEvent.getSource() == milesArrow || mEvent.getSource() == katrinaMilesArrow || mEvent.getSource() == expensesArrow || mEvent.getSource() == deductionAmountArrow) {
			((JButton)mEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if (((JButton)mEvent.getSource()).getIcon() == AppConfig.arrowOverIcon)
				((JButton)mEvent.getSource()).setIcon(AppConfig.arrowDisabledIcon);
		}
	}

	public final void mousePressed(MouseEvent mEvent) { }

	public final void mouseReleased(MouseEvent mEvent) { }

	/**
	 * Rebuilds from storage and places the footer buttons again; getInstance calls it when the
	 * panel already exists.
	 */
	private void rebuild() {

		resetState();
		remove(scrollContainer);
		add(createRowsContainer());
		initButtons();
		parentPanel.repaint();
	}

	/**
	 * Creates the panel on the first call. Later calls rebuild it and return the same instance, so
	 * the frame and parent from the first call stay in use.
	 */
	public static final ExpensesAndMileagePanel getInstance(JFrame deductionPro, JTabbedPane tabbedPane, JPanel parent) {

		if (instance == null)
			instance = new ExpensesAndMileagePanel(deductionPro, parent);
		else {
			instance.rebuild();
		}

		return instance;
	}

	/**
	 * Full reset before a reread. It refreshes the summary and total table, reloads the
	 * organization lists, and clears the request flags, counters, recurring index, sort flag and
	 * rows. It leaves savedRows, rowKeys, lastFocusEvent, sortColumn, the sort directions and the
	 * new-row carry-over alone, and loadRows(0) relies on the last two.
	 */
	private void resetState() {
		
		deductionPro.refreshSummary();
		DPro.instance.totalTable = DProTotalTable.getInstance(DPro.instance);
		ExpensesAndMileage.loadOrganizations();

		addRequested = false;
		insertRequested = false;
		skipValidation = false;
		recurringRowIndex = -1;
		nextRowY = 0;
		scrollTarget = 0;
		rowCount = 0;
		currentRowId = 0;
		rowsReady = false;
		sortApplied = false;
		rows.clear();
	}

	/**
	 * Partial reset before a rebuild from memory. It keeps rows, savedRows and sortApplied, and
	 * clears the counters, currentRowId and lastFocusEvent.
	 */
	private void resetRowState() {
		
		deductionPro.refreshSummary();
		ExpensesAndMileage.loadOrganizations();
		
		nextRowY = 0;
		scrollTarget = 0;
		rowsReady = false;
		rowCount = 0;
		currentRowId = 0;
		lastFocusEvent = null;
	}
	
	/**
	 * Sets the pane to the usable height. The pane is 748 wide while that height exceeds the
	 * scroll bar's current value, and 764 wide otherwise.
	 */
	public final void resizeScrollPane() {
		
		if (DPro.instance.mainPanel.getHeight() - bottomMargin > scrollPane.getVerticalScrollBar().getValue()) {
			scrollPane.setBounds(0,0,748,DPro.instance.mainPanel.getHeight()-bottomMargin);
			scrollPane.setPreferredSize(new Dimension(748,DPro.instance.mainPanel.getHeight()-bottomMargin));
		}
		else {
			scrollPane.setBounds(0,0,764,DPro.instance.mainPanel.getHeight()-bottomMargin);
			scrollPane.setPreferredSize(new Dimension(764,DPro.instance.mainPanel.getHeight()-bottomMargin));
		}

	}

	/**
	 * A row is blank when its charity is a placeholder (the first or last choice), it has no date
	 * (no start and end dates for a recurring row), and its miles and expenses are zero; the
	 * description is ignored. Amounts are parsed after stripping commas and $, so "$1,000.00"
	 * reads as 1000, and an empty amount throws NumberFormatException to the caller.
	 */
	private boolean isBlankRow(Vector rowVector) {
		
		boolean blank = false;
		String charityName = (String)rowVector.elementAt(0);	
		String date = (String)rowVector.elementAt(1);
		String description = (String)rowVector.elementAt(2);
		String miles = ((String)rowVector.elementAt(3)).replaceAll("\\,","");
		String expenses = ((String)rowVector.elementAt(5)).replaceAll("\\,","").replaceAll("\\$","");
		String startDate = (String)rowVector.elementAt(7);
		String endDate = (String)rowVector.elementAt(8);
		
		if (date.equalsIgnoreCase("Recurring")) {
			if ((charityName.equals(ExpensesAndMileage.orgChoices[ExpensesAndMileage.orgChoices.length - 1]) || charityName.equals(ExpensesAndMileage.orgChoices[0])) && (startDate.length() == 0 || startDate.equalsIgnoreCase("mm/dd/yyyy")) && (endDate.length() == 0 || endDate.equalsIgnoreCase("mm/dd/yyyy")) && Double.parseDouble(miles) == 0 && Double.parseDouble(expenses) == 0.0) {
				blank = true;
			}
		}
		else {
			if ((charityName.equals(ExpensesAndMileage.orgChoices[ExpensesAndMileage.orgChoices.length - 1]) || charityName.equals(ExpensesAndMileage.orgChoices[0])) && (date.length() == 0 || date.equalsIgnoreCase("mm/dd/yyyy")) && Double.parseDouble(miles) == 0 && Double.parseDouble(expenses) == 0.0) {
				blank = true;
			}
		}
		return blank;
	}

	/**
	 * Static accessors give code outside the panel the private header labels of the panel passed
	 * in.
	 */
	static final JLabel getCharityHeader(ExpensesAndMileagePanel panel) {
		return panel.charityHeader;
	}

	static final JLabel getDateHeader(ExpensesAndMileagePanel panel) {
		return panel.dateHeader;
	}

	static final JLabel getDescriptionHeader(ExpensesAndMileagePanel panel) {
		return panel.descriptionHeader;
	}

	static final JLabel getMilesHeader(ExpensesAndMileagePanel panel) {
		return panel.milesHeader;
	}

	static final JLabel getKatrinaMilesHeader(ExpensesAndMileagePanel panel) {
		return panel.katrinaMilesHeader;
	}

	static final JLabel getExpensesHeader(ExpensesAndMileagePanel panel) {
		return panel.expensesHeader;
	}

	static final JLabel getDeductionAmountHeader(ExpensesAndMileagePanel panel) {
		return panel.deductionAmountHeader;
	}

	static final JButton getPrintButton(ExpensesAndMileagePanel panel) {
		return panel.printPreviewButton;
	}

	/**
	 * The recurring editor's widgets returned here are those of the row built last, since each
	 * build replaces these fields.
	 */
	static final JButton getFinishRecurringButton(ExpensesAndMileagePanel panel) {
		return panel.finishButton;
	}

	static final JLabel getStartDateLabel(ExpensesAndMileagePanel panel) {
		return panel.startDateLabel;
	}

	static final JLabel getEndDateLabel(ExpensesAndMileagePanel panel) {
		return panel.endDateLabel;
	}

	static final JLabel getFrequencyLabel(ExpensesAndMileagePanel panel) {
		return panel.frequencyLabel;
	}

	static final JLabel getExpensesLabel(ExpensesAndMileagePanel panel) {
		return panel.expensesLabel;
	}

	static final JLabel getMilesLabel(ExpensesAndMileagePanel panel) {
		return panel.milesLabel;
	}

	static final JLabel getDescriptionLabel(ExpensesAndMileagePanel panel) {
		return panel.descriptionLabel;
	}

	/**
	 * Replaces the panel's date field reference, which otherwise points at the last regular row's
	 * field, and returns that same field.
	 */
	static final JTextField setDateField(ExpensesAndMileagePanel panel, JTextField dateField) {
		panel.dateField = dateField;
		return dateField;
	}

	static final JTextField getDateField(ExpensesAndMileagePanel panel) {
		return panel.dateField;
	}

	/**
	 * Returns the date picker created with the panel.
	 */
	static final DatePickerDialog2 getDatePicker(ExpensesAndMileagePanel panel) {
		return panel.datePicker;
	}

	/**
	 * Lets outside code run recalculateRow for a given panel and widget.
	 */
	static final void recalculateRowOf(ExpensesAndMileagePanel panel, Object field) {
		panel.recalculateRow(field);
	}
}
