/*
 * Builds and runs a screen for listing, adding, sorting, deleting, saving and printing charities,
 * shown as a header with sortable column titles above a scrolling list of editable rows. One
 * shared instance, made or rebuilt through getPanel, keeps its state in static fields: the list
 * model in charities, the y position of the next row in rowY, and the list height in panelHeight.
 * Each model entry holds name, address, miles, total and an id, and a row with the id "Not
 * defined" is an unsaved placeholder. Button, mouse, focus and key events all come back to this
 * one class, which checks that placeholder, stores it through CharityManager, reloads the list and
 * then redraws every row.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;

/**
 * Acts as the listener for every button, header label and row field it creates, so each handler
 * below first works out which component fired by its class, name or current icon.
 */
public class ManageCharitiesPanel extends JPanel implements ActionListener,
		MouseListener, FocusListener, KeyListener {

	/**
	 * The single shared panel; it stays null until getPanel first runs.
	 */
	public static ManageCharitiesPanel instance = null;

	/**
	 * The main window, replaced on each getPanel call; dialogs, cursors and repaints go through
	 * it.
	 */
	public static DPro mainWindow = null;

	/**
	 * The y position where the next row panel goes; each row takes 30 pixels (27 of panel plus a 3
	 * pixel gap).
	 */
	public static int rowY = 0;

	/**
	 * Preferred height of the rows panel; ensureRowsHeight grows it as rows are added, and
	 * deleting a row takes 30 off it.
	 */
	public static int panelHeight;

	private static JPanel headerPanel;

	/**
	 * Holds one child panel per charity, placed by explicit bounds; each child is named with the
	 * charity id, and that name is how unsaved rows are found.
	 */
	private static JPanel rowsPanel;
	
	/**
	 * Replaced with a new scroll pane every time layoutScrollPane runs.
	 */
	public static JScrollPane scrollPane;

	/**
	 * Vector of five-element Vectors: name, address, miles, total, id. An id of "Not defined"
	 * marks a row that is not yet stored in the document.
	 */
	public static Vector charities;

	/**
	 * Sort arrows in column order name, address, miles, total, so index i sorts column i + 1.
	 * Their icon is the sort state: up means ascending, down means descending, and the disabled or
	 * hover icon means unsorted.
	 */
	public static JButton[] arrowButtons = new JButton[4];

	/**
	 * The text field last typed into, set by keyReleased and checked by validateFields; saving or
	 * printing sets it back to null.
	 */
	public static JTextField lastEditedField = null;

	/**
	 * Private so that getPanel is the only way to build it. The header has to come first because
	 * buildCharityList calls resetAllArrows, which uses the arrow buttons that createHeaderPanel
	 * makes.
	 */
	private ManageCharitiesPanel() {

		// With no layout manager, every child is placed by the setBounds calls below.
		setLayout(null);
		setBorder(null);
		setBackground(AppConfig.backgroundCream);

		createHeaderPanel();
		buildCharityList();
	}

	/**
	 * Returns the single panel. The first call builds it; later calls keep the header and rebuild
	 * the list from the current document. The frame passed in must be a DPro, or the cast throws
	 * ClassCastException.
	 */
	public static final JPanel getPanel(JFrame main) {

		if (ManageCharitiesPanel.instance == null) {

			ManageCharitiesPanel.mainWindow = (DPro) main;

			ManageCharitiesPanel.instance = new ManageCharitiesPanel();

			return ManageCharitiesPanel.instance;
		} else {

			ManageCharitiesPanel.mainWindow = (DPro) main;

			// The old rows panel and scroll pane are removed before buildCharityList makes new
			// ones; otherwise the old scroll pane would stay under the new one, because nothing
			// here lays them out.
			ManageCharitiesPanel.instance.remove(rowsPanel);
			ManageCharitiesPanel.instance.remove(scrollPane);
			ManageCharitiesPanel.instance.repaint();
			ManageCharitiesPanel.instance.buildCharityList();

			return ManageCharitiesPanel.instance;
		}
	}

	/**
	 * Builds the fixed top strip: title, Save and Help buttons, and a row of column titles, each
	 * with a sort arrow. Only the Delete title gets no mouse listener, so it has no hover effect
	 * and no help dialog.
	 */
	private void createHeaderPanel() {

		headerPanel = new JPanel();
		headerPanel.setLayout(null);
		headerPanel.setBackground(AppConfig.backgroundCream);

		headerPanel.setBounds(0, 11, 800, 94);

		JLabel title = new JLabel("<html><body>Manage Charities"
				+ "</body></html>");

		title.setBounds(26, 11, 200, 26);

		title.setName("ManageCharities");
		title.setFont(AppConfig.titleFont);

		JButton save = new JButton(AppConfig.saveIdleIcon);
		save.setName("Save");
		save.setBounds(555, 15, AppConfig.saveIdleIcon.getIconWidth(),
				AppConfig.saveIdleIcon.getIconHeight());
		save.setOpaque(false);
		save.setBorder(null);
		save.setContentAreaFilled(false);
		save.addMouseListener(this);
		save.addActionListener(this);
		save.addFocusListener(this);

		JButton help = new JButton(AppConfig.helpIdleIcon);
		help.setName("Help");
		help.setBounds(626, 15, AppConfig.helpIdleIcon.getIconWidth(),
				AppConfig.helpIdleIcon.getIconHeight());
		help.setOpaque(false);
		help.setBorder(null);
		help.setContentAreaFilled(false);
		help.addMouseListener(this);
		help.addActionListener(this);
		help.addFocusListener(this);

		JPanel sortPanel = new JPanel();

		sortPanel.setLayout(null);
		sortPanel.setBackground(AppConfig.backgroundCream);

		sortPanel.setBounds(26 + 1, 60, 761, 27);

		JLabel CharityNameTH = new JLabel("<html><body>Charity Name"
				+ "</body></html>");

		CharityNameTH.setFont(new Font("Arial", Font.BOLD, 12));

		CharityNameTH.setBounds(70, 0, 110, 25);

		CharityNameTH.setName("CharityName");

		CharityNameTH.addMouseListener(this);

		// Each arrow sits 12 pixels left of its title; for example, the name title at x 70 puts
		// its arrow at x 58.
		arrowButtons[0] = new JButton(AppConfig.arrowDisabledIcon);

		arrowButtons[0].setBounds(CharityNameTH.getX() - 12, 10,
				AppConfig.arrowDisabledIcon.getIconWidth(),
				AppConfig.arrowDisabledIcon.getIconHeight());

		arrowButtons[0].setName("CharityNameArrow");
		arrowButtons[0].setOpaque(false);
		arrowButtons[0].setBorder(BorderFactory.createEmptyBorder());
		arrowButtons[0].setBackground(AppConfig.backgroundCream);
		arrowButtons[0].setContentAreaFilled(false);

		arrowButtons[0].addMouseListener(this);
		arrowButtons[0].addActionListener(this);
		arrowButtons[0].addFocusListener(this);
		arrowButtons[0].addKeyListener(this);

		JLabel CharityAddressTH = new JLabel("<html><body>Charity Address"
				+ "</body></html>");

		CharityAddressTH.setFont(new Font("Arial", Font.BOLD, 12));

		CharityAddressTH.setBounds(290, 0, 130, 25);

		CharityAddressTH.setName("CharityAddress");

		CharityAddressTH.addMouseListener(this);

		arrowButtons[1] = new JButton(AppConfig.arrowDisabledIcon);

		arrowButtons[1].setBounds(CharityAddressTH.getX() - 12, 10,
				AppConfig.arrowDisabledIcon.getIconWidth(),
				AppConfig.arrowDisabledIcon.getIconHeight());

		arrowButtons[1].setName("CharityAddressArrow");
		arrowButtons[1].setOpaque(false);
		arrowButtons[1].setBorder(BorderFactory.createEmptyBorder());
		arrowButtons[1].setBackground(AppConfig.backgroundCream);
		arrowButtons[1].setContentAreaFilled(false);

		arrowButtons[1].addMouseListener(this);
		arrowButtons[1].addActionListener(this);
		arrowButtons[1].addFocusListener(this);
		arrowButtons[1].addKeyListener(this);

		JLabel CharityMilesTH = new JLabel("<html><body>Miles" + "</body></html>");

		CharityMilesTH.setFont(new Font("Arial", Font.BOLD, 12));

		CharityMilesTH.setBounds(465, 0, 45, 25);

		CharityMilesTH.setName("Miles");

		CharityMilesTH.addMouseListener(this);

		arrowButtons[2] = new JButton(AppConfig.arrowDisabledIcon);

		arrowButtons[2].setBounds(CharityMilesTH.getX() - 12, 10,
				AppConfig.arrowDisabledIcon.getIconWidth(),
				AppConfig.arrowDisabledIcon.getIconHeight());

		arrowButtons[2].setName("MilesArrow");
		arrowButtons[2].setOpaque(false);
		arrowButtons[2].setBorder(BorderFactory.createEmptyBorder());
		arrowButtons[2].setBackground(AppConfig.backgroundCream);
		arrowButtons[2].setContentAreaFilled(false);

		arrowButtons[2].addMouseListener(this);
		arrowButtons[2].addActionListener(this);
		arrowButtons[2].addFocusListener(this);
		arrowButtons[2].addKeyListener(this);

		JLabel TotalsTH = new JLabel("<html><body>Total" + "</body></html>");

		TotalsTH.setFont(new Font("Arial", Font.BOLD, 12));

		TotalsTH.setBounds(580, 0, 45, 25);

		TotalsTH.setName("Total");

		TotalsTH.addMouseListener(this);

		arrowButtons[3] = new JButton(AppConfig.arrowDisabledIcon);

		arrowButtons[3].setBounds(TotalsTH.getX() - 12, 10, AppConfig.arrowDisabledIcon.getIconWidth(),
				AppConfig.arrowDisabledIcon.getIconHeight());

		arrowButtons[3].setName("TotalArrow");
		arrowButtons[3].setOpaque(false);
		arrowButtons[3].setBorder(BorderFactory.createEmptyBorder());
		arrowButtons[3].setBackground(AppConfig.backgroundCream);
		arrowButtons[3].setContentAreaFilled(false);

		arrowButtons[3].addMouseListener(this);
		arrowButtons[3].addActionListener(this);
		arrowButtons[3].addFocusListener(this);
		arrowButtons[3].addKeyListener(this);

		JLabel DeleteButtonTH = new JLabel("<html><body>Delete"
				+ "</body></html>");

		DeleteButtonTH.setFont(new Font("Arial", Font.BOLD, 12));

		DeleteButtonTH.setBounds(670, 0, 50, 25);

		sortPanel.add(CharityNameTH);
		sortPanel.add(arrowButtons[0]);
		sortPanel.add(CharityAddressTH);
		sortPanel.add(arrowButtons[1]);
		sortPanel.add(CharityMilesTH);
		sortPanel.add(arrowButtons[2]);
		sortPanel.add(TotalsTH);
		sortPanel.add(arrowButtons[3]);
		sortPanel.add(DeleteButtonTH);

		headerPanel.add(help);
		headerPanel.add(save);
		headerPanel.add(title);
		headerPanel.add(sortPanel);

		add(headerPanel);
	}

	/**
	 * Rebuilds the list part of the screen: a new rows panel, all arrows reset to unsorted, fresh
	 * Add and Print buttons in the detail panel, and the charities reloaded from the current
	 * document. It then draws the rows and puts them in a new scroll pane.
	 */
	public final void buildCharityList() {
		
		rowsPanel = new JPanel();
		
		rowsPanel.setLayout(null);

		rowsPanel.setBackground(AppConfig.backgroundCream);
		
		// For example, a main panel 700 pixels tall gives the rows panel a starting height of 365.
		rowsPanel.setPreferredSize(new Dimension(746, DPro.mainPanel.getHeight() - 335));
		
		panelHeight = DPro.mainPanel.getHeight() - 335;
		
		resetAllArrows();
		
		//Create Buttons ADD NEW Charity and PRINT Preview
		buildActionButtons();
		
		charities = CharityManager.loadOrganizations(DPro.currentDocument.document);
		
		populateRows();
		
		// An empty document still gets one placeholder row, so there is always a row to type into.
		// The model entry and the row panel are each built from their own fresh placeholder
		// vector.
		if(charities.size() <= 0){
			
			ensureRowsHeight();
			
		    charities.add(newCharityRow());
		    rowsPanel.add(createRowPanel(newCharityRow()));
			
			rowY += 30;
		}
		
		layoutScrollPane();
		
		adjustScrollBounds();

		mainWindow.mainPanel.repaint();
	}
	
	/**
	 * Wraps the current rowsPanel in a new JScrollPane with no horizontal scroll bar and adds it
	 * to this panel. Callers must remove the previous scroll pane themselves, as getPanel and
	 * addNewRow do.
	 */
	public final void layoutScrollPane() {
		
		//Add to a scroll pane
		scrollPane = new JScrollPane();
		scrollPane.setAutoscrolls(true);
		scrollPane.getViewport().add(rowsPanel);
		
		scrollPane.setBounds(25+1, 105, 746 + 2, DPro.mainPanel.getHeight() - 333);
		
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		scrollPane.setViewportBorder(new LineBorder(AppConfig.greyTextColor));
        
		scrollPane.setBorder(null);

		// Scrolls to the bottom of the list, where addNewRow places a new row.
		scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getMaximum());
			
		JScrollBar vertical = scrollPane.getVerticalScrollBar();
		    
		    vertical.setValue(vertical.getMaximum());
			 
		
		add(scrollPane);
	}
	
	/**
	 * Resets the scroll pane bounds. When the scroll value is below the viewport height (main
	 * panel height minus 333), it uses the default box at x 26 and width 748. Otherwise it moves
	 * the box 1 pixel right and makes it 16 pixels wider. For example, with a 700 pixel main panel
	 * the limit is 367, so a scroll value of 0 keeps the default and 400 widens it.
	 */
	public final void adjustScrollBounds(){
		
		if((DPro.mainPanel.getHeight() - 333) > scrollPane.getVerticalScrollBar().getValue()){
		    
			//Default
			scrollPane.setBounds(25+1, 110, 746 + 2, DPro.mainPanel.getHeight() - 333);	
		}
		else{
		    
		   scrollPane.setBounds(25+2, 110, 746 + 18, DPro.mainPanel.getHeight() - 333);  
		}	
	}
	
	/**
	 * Starts rowY at 0 and adds one row panel per model entry, in list order, each 30 pixels below
	 * the one before. It does not clear the rows panel, so callers such as refreshRows must do
	 * that first.
	 */
	public final void populateRows() {
		
		rowY = 0;
		
		for (int i = 0; i < charities.size(); i++) {
			
			ensureRowsHeight();
			
			Vector charityRow = (Vector) charities.get(i);
		  
			rowsPanel.add(createRowPanel(charityRow));
			
			rowY += 30;
		}
	}
	
	/**
	 * Keeps at least 30 pixels free below rowY for the next row. For example, with panelHeight 400
	 * and rowY 390 only 10 remain, so the height grows by 20 to 420. It always resets the
	 * preferred size, so the scroll pane sees the new height.
	 */
	private void ensureRowsHeight() {
		
		if (panelHeight - rowY < 30) {
			
			int heightIncrease = 30 - (panelHeight - rowY);
			
			panelHeight = panelHeight + heightIncrease;
		}
		
		rowsPanel.setPreferredSize(new Dimension(746, panelHeight));
	}
	
	/**
	 * Builds a placeholder entry. The bracketed texts are what allRowsBlank and validateRows
	 * compare against, so changing them here means changing them there as well. The Vector grows
	 * past its starting capacity of 3 to hold all five items.
	 */
	private Vector newCharityRow() {
		
		Vector charityRow = new Vector(3);
        charityRow.add(0, "[Enter name upto 37 characters]");
        charityRow.add(1, "[City & State or Web Address]");
        charityRow.add(2, "[Round Trip]");
        charityRow.add(3, "0.00");
        charityRow.add(4, "Not defined");
        
        return charityRow;
	}
	
	/**
	 * Clears the shared detail panel and puts this screen's Add Charity and Print buttons in it.
	 * Their names are what actionPerformed and highlightButton test.
	 */
	private void buildActionButtons() {
		
		DPro.detailPanel.removeAll();
		DPro.detailPanel.repaint();
		
		JButton addNew = new JButton(AppConfig.addNewIdleIcon);

		addNew.setName("Add Charity");
		addNew.setBounds(205 - 3, 27, AppConfig.addNewIdleIcon.getIconWidth(),
				AppConfig.addNewIdleIcon.getIconHeight());

		addNew.addActionListener(this);
		addNew.addMouseListener(this);
		addNew.setOpaque(false);
		addNew.setBorder(null);
		addNew.setContentAreaFilled(false);
		addNew.addFocusListener(this);
		
		//Print
		JButton printButton = new JButton(AppConfig.printPreviewIdleIcon);
		
		printButton.setName("Print");
		printButton.setBounds(210 + 151, 27, AppConfig.printPreviewIdleIcon.getIconWidth(), AppConfig.printPreviewIdleIcon.getIconHeight());
		printButton.setOpaque(false);
		printButton.setBorder(null);
		printButton.setContentAreaFilled(false);

		printButton.addMouseListener(this);
		printButton.addActionListener(this);
		printButton.addFocusListener(this);
		
		DPro.detailPanel.add(addNew);
		DPro.detailPanel.add(printButton);
		
		DPro.mainPanel.repaint();
	}

	/**
	 * Sends each button press to its handler by icon or by name. The source is cast to JButton
	 * because every action listener here is attached to a button: save, help, arrows, add, print
	 * and the row close buttons.
	 */
	public final void actionPerformed(ActionEvent event) {

			JButton eventSrc = (JButton) event.getSource();

			// A sort arrow is known by its icon, since the icon changes with sort state and the
			// arrow names are never tested here.
			if (eventSrc.getIcon() != null) {

				if (eventSrc.getIcon().equals(AppConfig.arrowDisabledIcon)
						|| eventSrc.getIcon().equals(AppConfig.arrowDownIcon)
						|| eventSrc.getIcon().equals(AppConfig.arrowUpIcon)
						|| eventSrc.getIcon().equals(AppConfig.arrowOverIcon)) {

					toggleArrow(eventSrc);
				}
			}

			// Before adding another row, any unsaved row must pass validation and be stored.
			// Return runs whether or not validation passed, so an incomplete row blocks adding
			// another until it is finished; validateRows(true) shows the error dialog.
			if(eventSrc.getName().equals("Add Charity")) {
	
				Component[] currentRows = rowsPanel.getComponents();
				
				for(int i = 0; i < currentRows.length; i++){
					
					if(currentRows[i].getName().equals("Not defined")){
						
						if(validateRows(true)){
							
							CharityManager.addOrganization(DPro.currentDocument.document, findUndefinedRow());

							charities = CharityManager.loadOrganizations(DPro.currentDocument.document);
							
							refreshRows();

							addNewRow();
							
							adjustScrollBounds();
							
							mainWindow.mainPanel.repaint();
						}
						return;
					}
				}
				addNewRow();
				
				adjustScrollBounds();

				mainWindow.mainPanel.repaint();

				return;
			}
			
			if(eventSrc.getName().equals("Help")){
				
				// The help page is written out through DProUtility, and its path is opened as a
				// file URL in the system browser.
				String helpPath = "file://"
					+ DProUtility.writeHelpFile("managing_charities.htm");

			// On macOS, spaces in the path are turned into %20 so the URL opens.
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
				
				helpPath = helpPath.replaceAll(" ", "%20");
			}

			BrowserLauncher.openUrl(helpPath);
			}

			if (eventSrc.getName().equals("Save")) {

				if (saveCharities()) {
				
					new InfoDialog2(mainWindow, false);
				}

				return;
			}

			// Stores any unsaved row before printing, skipping one that is still all placeholder
			// text. A row that fails the silent validation ends the scan, but the report below is
			// still built from the current list.
			if (eventSrc.getName().equals("Print")) {

				Component[] currentRows = rowsPanel.getComponents();

				for (int i = 0; i < currentRows.length; i++) {

					if (currentRows[i].getName().equals("Not defined")) {

						if (allRowsBlank()) {
							continue;
						}
						
						if (validateRows(false)) {

							CharityManager.addOrganization(DPro.currentDocument.document, findUndefinedRow());

							ManageCharitiesPanel.lastEditedField = null;
							
							charities = CharityManager.loadOrganizations(DPro.currentDocument.document);

							refreshRows();
						}
						else{
							break;
						}
					}
				}

				DeductionReportBuilder.showCharities(charities, mainWindow);
				
				return;
			}
			
			// Any other button is a row close button, whose name is that row's id. The first entry
			// with a matching id is deleted; for an unsaved row the id is "Not defined", so the
			// first placeholder matches.
			for (int i = 0; i < charities.size(); i++) {

				Vector charityRow = (Vector) charities.get(i);
				
				if (charityRow.get(4).equals(eventSrc.getName())) {

					String dialogMessage = "<html><body>Are you sure you want to delete the selected <br>"
							+ "Charity and donations made to this Charity?</body></html>";

					ConfirmDialog2 confirm = new ConfirmDialog2(mainWindow,
							true, AppConfig.deleteConfirmationTitle, dialogMessage,
							1);

					if (confirm.getAnswer().equalsIgnoreCase("NO")) {

						return;
					}
					
					// The document entry is removed by charity name, not by id, and the in-memory
					// entry is dropped after that.
					CharityManager.removeCharity(DPro.currentDocument.document, (String) charityRow.get(0));

					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					
					mainWindow.refreshSummary();

					charities.remove(i);
					
					// Takes back the row height that ensureRowsHeight added for this row.
					panelHeight -= 30;

					refreshRows();

					// The totals table is rebuilt after the delete.
					DPro.instance.totalTable = DProTotalTable.getInstance(DPro.instance);

					// Puts back a placeholder when the last charity is deleted, so the list is
					// never empty.
					if (charities.size() <= 0) {
						
						addNewRow();
					}
					
					adjustScrollBounds();

					mainWindow.mainPanel.repaint();

					return;
				}
			}
	}

	/**
	 * Needs getPanel to have run first, since it works through the shared instance.
	 */
	public static final void focusCharityName() {
		ManageCharitiesPanel.instance.focusField("CharityName");
	}

	/**
	 * Appends a placeholder to the model and a matching row panel at rowY, then focuses that row's
	 * name field. The row panel must be made before rowY moves on, because createRowPanel places
	 * it at the current rowY. When a scroll pane exists it is replaced so the new one scrolls to
	 * the bottom.
	 */
	public final void addNewRow() {
		
		ensureRowsHeight();
		
		charities.add(newCharityRow());
		
		if(scrollPane != null){
			this.remove(scrollPane);
			rowsPanel.add(createRowPanel(newCharityRow()));
			layoutScrollPane();
		}
		else{
			rowsPanel.add(createRowPanel(newCharityRow()));	
		}
		rowY += 30;
		
		adjustScrollBounds();
		
		focusField("CharityName");
	}
	
	/**
	 * Stores each unsaved row that has been filled in, showing error dialogs for missing values,
	 * then rebuilds the rows. Returns false, without rebuilding, at the first unsaved row that
	 * fails validation. Placeholder rows that are all blank are skipped, so Save still succeeds
	 * without storing them.
	 */
	public final boolean saveCharities() {
		
		Component[] currentRows = rowsPanel.getComponents();
		
		for(int i = 0; i < currentRows.length; i++){
			
			if(currentRows[i].getName().equals("Not defined")){
				
				if(allRowsBlank()){
					continue;
				}
				
				if(validateRows(true)){
				
					CharityManager.addOrganization(DPro.currentDocument.document, findUndefinedRow());
					
					charities = CharityManager.loadOrganizations(DPro.currentDocument.document);
				}
				else{
					
					return false;
				}
			}
		}
		
		refreshRows();
		
		ManageCharitiesPanel.lastEditedField = null;
		
		return true;
	}
	
	/**
	 * Silent version of the save check. Returns false if the last edited field or the first
	 * unsaved row fails validation. Otherwise returns true, storing and redrawing when an unsaved
	 * row has been filled in, and leaving an all-blank placeholder unsaved.
	 */
	public final boolean refreshCharities() {

		if (!validateFields(false)) {

			System.out.println("inside update");
			return false;
		}

		System.out.println("outside update");

		Component[] currentRows = rowsPanel.getComponents();

		for (int i = 0; i < currentRows.length; i++) {

			if (currentRows[i].getName().equals("Not defined")) {

				if (allRowsBlank()) {
					break;
				}

				if (validateRows(false)) {

					CharityManager.addOrganization(DPro.currentDocument.document, findUndefinedRow());

					charities = CharityManager.loadOrganizations(DPro.currentDocument.document);

					refreshRows();

					return true;
				} else {

					return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * Any click on a listened component first checks the last edited field, showing its error, and
	 * stops if that fails. Only clicks on column titles go further, where they open a help dialog
	 * for that column.
	 */
	public final void mouseClicked(MouseEvent event) {
		
		JLabel eventSrcLabel;
		
		if (!validateFields(true)) {
			return;
		}

		if (event.getSource() instanceof JLabel) {

			eventSrcLabel = (JLabel) event.getSource();

			// The title text is compared with its hover version, which mouseEntered sets, so the
			// text matches while the pointer is over the label.
			if (eventSrcLabel.getText().equals(AppConfig.charityAddressHeaderHtml)) {

				String charityAddressTitle = "Charity Address";

				charityAddressTitle =
					"<html><body>"+charityAddressTitle+"</body></html>";

				charityAddressTitle = charityAddressTitle.replaceAll("<br>", " ");

				String charityAddress1 = "Enter the address of the charity.<br><br>"
						+ "The charity address cannot exceed 37 characters.<br><br>";

				String charityAddress2 = "<b>Tip:</b> The address might be the city and state in which the <br>"
						+ "charity is located, or a Web address if you made a donation <br>"
						+ "online.";

				charityAddress1 = "<html><body>"+charityAddress1+charityAddress2+"</body></html>";

				new HelpDialog(DPro.instance, true,
						charityAddressTitle, charityAddress1);
			}

			if (eventSrcLabel.getText().equals(AppConfig.charityNameHeaderHtml)) {

				String charityNameTitle = "Charity Name";

				charityNameTitle =
					"<html><body>"+charityNameTitle+"</body></html>";

				charityNameTitle = charityNameTitle.replaceAll("<br>", " ");

				String charityName1 = "Select a charity from the drop-down list, or select <b>Enter New</b> to  <br>"
						+ "enter a new charity.<br><br>"
						+ "The charity name cannot exceed 37 characters.";

				charityName1 = "<html><body>"+charityName1+"</body></html>";

				new HelpDialog(DPro.instance, true, charityNameTitle,
						charityName1);
			}

			if (eventSrcLabel.getText().equals(AppConfig.milesHeaderHtml)) {

				String charityMilesTitle = "Miles";

				charityMilesTitle = "<html><body>"+charityMilesTitle+"</body></html>";

				charityMilesTitle = charityMilesTitle.replaceAll("<br>", " ");

				String charityMiles1 = "Enter the total number of miles traveled to and from the charity. <br><br>";

				String charityMiles2 = "<b>Tip:</b> If you enter mileage on this tab, DeductionPro will <br>"
						+ "automatically enter the value in the Miles field on the Noncash <br>"
						+ "Donations tab when you enter a donation.";

				charityMiles1 = "<html><body>"+charityMiles1+charityMiles2+"</body></html>";

				new HelpDialog(DPro.instance, true, charityMilesTitle,
						charityMiles1);
			}

			if (eventSrcLabel.getText().equals(AppConfig.totalHeaderHtml)) {

				String charityTotalTitle = "Total";

				charityTotalTitle = "<html><body>"+charityTotalTitle+"</body></html>";

				charityTotalTitle = charityTotalTitle.replaceAll("<br>", " ");

				String charityTotal1 = "For each charity, DeductionPro automatically calculates the <br>"
						+ "total amount of all donations and expenses entered on the <br>"
						+ "Noncash Donations, Cash Donations, and Expenses & Mileage <br>"
						+ "tabs.";

				charityTotal1 = "<html><body>"+charityTotal1+"</body></html>";

				new HelpDialog(DPro.instance, true, charityTotalTitle,
						charityTotal1);
			}
		}
	}

	/**
	 * Stores a filled-in unsaved row before sorting, using silent validation; if it fails, it
	 * stays unsaved and the sort still runs. After sorting, the list scrolls back to the top.
	 */
	public final void toggleArrow(JButton arrowBtn) {
		
		Component[] currentRows = rowsPanel.getComponents();
		
		for(int i = 0; i < currentRows.length; i++){
			
			if(currentRows[i].getName().equals("Not defined")){
				
				if(validateRows(false)){
					
					CharityManager.addOrganization(DPro.currentDocument.document, findUndefinedRow());

					charities = CharityManager.loadOrganizations(DPro.currentDocument.document);
				}
			}
		}

		// the second argument is the 1-based column to sort by
		if (arrowBtn.getName().equals("CharityNameArrow")) {
			
			sortByColumn(arrowBtn, 1);
			
			JScrollBar vertical = scrollPane.getVerticalScrollBar();
		    
		    vertical.setValue(vertical.getMinimum());
			
			return;
		}
		
		if (arrowBtn.getName().equals("CharityAddressArrow")) {
			
			sortByColumn(arrowBtn, 2);
			
			JScrollBar vertical = scrollPane.getVerticalScrollBar();
		    
		    vertical.setValue(vertical.getMinimum());
			
			return;
		}
		
		if (arrowBtn.getName().equals("MilesArrow")) {
			
			sortByColumn(arrowBtn, 3);
			
			JScrollBar vertical = scrollPane.getVerticalScrollBar();
		    
		    vertical.setValue(vertical.getMinimum());
			
			return;
		}
		
		if (arrowBtn.getName().equals("TotalArrow")) {
			
			sortByColumn(arrowBtn, 4);
			
			JScrollBar vertical = scrollPane.getVerticalScrollBar();
		    
		    vertical.setValue(vertical.getMinimum());
			
			return;
		}
	}

	/**
	 * Works as a toggle. A down, unsorted or hover arrow becomes up and sorts ascending ('A'); an
	 * up arrow becomes down and sorts descending ('D'). For example, clicking Miles twice gives
	 * ascending and then descending miles. The other three arrows go back to unsorted.
	 */
	public final void sortByColumn(JButton arrowBtn, int sortByColumn) {
		
		if (arrowBtn.getIcon().equals(AppConfig.arrowDownIcon)
				|| arrowBtn.getIcon().equals(AppConfig.arrowDisabledIcon)
				|| arrowBtn.getIcon().equals(AppConfig.arrowOverIcon)) {

			arrowBtn.setIcon(AppConfig.arrowUpIcon);
			
			charities = CharityManager.sortCharities(charities, sortByColumn, 'A');
			
			refreshRows();
			
			resetOtherArrows(arrowBtn);
			
			return;
		} 
		
		else if (arrowBtn.getIcon().equals(AppConfig.arrowUpIcon)) {

			arrowBtn.setIcon(AppConfig.arrowDownIcon);

			charities = CharityManager.sortCharities(charities, sortByColumn, 'D');
			
			refreshRows();
			
			resetOtherArrows(arrowBtn);

			return;
		}
	}

	/**
	 * Resets every arrow except the one passed in, so only one column shows a sort direction.
	 */
	public final void resetOtherArrows(JButton arrowBtn) {

		for (int i = 0; i < arrowButtons.length; i++) {

			if (!arrowButtons[i].equals(arrowBtn)) {

				arrowButtons[i].setIcon(AppConfig.arrowDisabledIcon);
			}
		}
	}

	public final void resetAllArrows() {

		for (int i = 0; i < arrowButtons.length; i++) {

			arrowButtons[i].setIcon(AppConfig.arrowDisabledIcon);
		}
	}
	
	/**
	 * Redraws every row from the current model. The rows panel is emptied first because
	 * populateRows only adds rows.
	 */
	public final void refreshRows() {
		
        rowsPanel.removeAll();
        
        populateRows();
        
        mainWindow.mainPanel.repaint();
	}

	/**
	 * Builds one row at the current rowY: name, address and miles fields, a read-only total and a
	 * close button. The caller moves rowY on afterwards. The panel and the close button both take
	 * the entry's id as their name, which is how unsaved rows are found and how deletes find their
	 * entry.
	 */
	public final JPanel createRowPanel(Vector charityRow) {

		JPanel tempRowPanel = new JPanel();

		tempRowPanel.setLayout(null);

		tempRowPanel.setBounds(0, rowY, 746, 27);

		tempRowPanel.setBackground(AppConfig.backgroundBeige);

		tempRowPanel.setName((String) charityRow.get(4));

		//Charity Field
		JTextField charityField = new RoundTripField(37, (String) charityRow
				.get(0), "This field allows only 37 characters.");

		charityField.setBounds(5, 3, 210, 20);

		charityField.setName("CharityName");

		// Each field's verifier gets the shared charities list and this panel, so it can check the
		// field against the other charities.
		charityField.setInputVerifier(new DonationFieldVerifier(charities,
				"CharityManager", mainWindow, this));

		charityField.addKeyListener(this);
		charityField.addFocusListener(this);

		charityField.setHorizontalAlignment(JTextField.LEFT);
		// Puts the caret at the start so a long value shows its beginning.
		charityField.setCaretPosition(0);
		charityField.setFont(new Font("Arial", Font.PLAIN, 12));

		charityField.addFocusListener(this);

		//Address Field
		JTextField addressField = new RoundTripField(37, (String) charityRow
				.get(1), "This field allows only 37 characters.");

		addressField.setBounds(249 + 3, 3, 155, 20);

		addressField.setName("CharityAddress");

		addressField.setInputVerifier(new DonationFieldVerifier(charities,
				"CharityManager", mainWindow, this));

		addressField.addKeyListener(this);
		addressField.addFocusListener(this);

		addressField.setHorizontalAlignment(JTextField.LEFT);
		addressField.setCaretPosition(0);
		addressField.setFont(new Font("Arial", Font.PLAIN, 12));

		charityField.addFocusListener(this);

		//Miles	Field
		JTextField milesField = new RoundTripField(9, charityRow.get(2)
				.toString(), "This field allows only 9 digits.");

		milesField.setBounds(208 + 219, 3, 100, 20);

		milesField.setName("CharityMiles");

		milesField.setHorizontalAlignment(JTextField.RIGHT);

		milesField.setInputVerifier(new DonationFieldVerifier(charities,
				"CharityManager", mainWindow, this));

		milesField.addKeyListener(this);
		milesField.addFocusListener(this);

		milesField.setCaretPosition(0);

		milesField.setFont(new Font("Arial", Font.PLAIN, 12));

		//Total column
		JLabel totalField = new JLabel(DProUtility.formatCurrency(charityRow
				.get(3).toString()));

		totalField.setBounds(560, 0, 70, 30);

		totalField.setHorizontalAlignment(JTextField.RIGHT);

		totalField.setFont(new Font("Arial", Font.PLAIN, 12));

		//Close Icon
		JButton closeButton = new JButton(AppConfig.closeIdleIcon);

		closeButton.setBounds(3 + 679, 6, AppConfig.closeIdleIcon.getIconWidth(),
				AppConfig.closeIdleIcon.getIconHeight());

		closeButton.setName((String) charityRow.get(4));
		closeButton.setOpaque(false);
		closeButton.setBorder(null);
		closeButton.setContentAreaFilled(false);
		closeButton.addActionListener(this);
		closeButton.addMouseListener(this);
		closeButton.addFocusListener(this);

		tempRowPanel.add(charityField);
		tempRowPanel.add(addressField);
		tempRowPanel.add(milesField);
		tempRowPanel.add(totalField);
		tempRowPanel.add(closeButton);

		return tempRowPanel;
	}
	
	/**
	 * Focuses the named field in the first unsaved row and selects its text. When no unsaved row
	 * exists it uses the last row panel, which must exist, or the array index is out of range.
	 */
	public final void focusField(String fieldName) {

		Component[] currentRows = rowsPanel.getComponents();

		for (int i = 0; i < currentRows.length; i++) {

			if (currentRows[i].getName().equals("Not defined")) {

				Component[] components = ((JPanel) currentRows[i]).getComponents();
				
				for(int j = 0; j < components.length; j++){
					
					if(components[j] instanceof JTextField){
						
						if(components[j].getName().equals(fieldName)){
							
							JTextField temp = (JTextField) components[j];
							
							temp.requestFocus();
							temp.selectAll();
							
							return;
						}
					}
				}
			}	
		}
		
		Component[] lastRow = rowsPanel.getComponents();

		Component[] components = ((JPanel) lastRow[lastRow.length - 1]).getComponents();
		
		for(int j = 0; j < components.length; j++){
			
			if(components[j] instanceof JTextField){
				
				if(components[j].getName().equals(fieldName)){
					
					JTextField temp = (JTextField) components[j];
					
					temp.requestFocus();
					temp.selectAll();
					
					return;
				}
			}
		}
	}
	
	/**
	 * A button gaining focus gets the same highlight as on mouse hover, and a field gaining focus
	 * has its text selected so typing replaces it.
	 */
	public final void focusGained(FocusEvent event) {

		if (event.getSource() instanceof JButton) {

			highlightButton((JButton) event.getSource());
		}
		
		Object eventSrc = event.getSource();

		if (eventSrc instanceof JTextField) {

			((JTextField) eventSrc).selectAll();
		}
	}

	/**
	 * Clears a button's highlight when it loses focus, and scrolls the list when focus moves from
	 * a button into a row field. A name field scrolls one row (30 pixels) down, and a miles field
	 * scrolls one row up.
	 */
	public final void focusLost(FocusEvent event) {
		
		Object eventSrc = event.getSource();

		if (event.getSource() instanceof JButton) {

			restoreIcon((JButton) event.getSource());
		}
		
		if (eventSrc instanceof JButton && event.getOppositeComponent() instanceof JTextField) {

			JTextField currentField = (JTextField) event.getOppositeComponent();

			if (currentField.getName().equals("CharityName")) {

				// Moves down 30 pixels, or to the maximum when that would go past it. For example,
				// value 500 with maximum 520 goes to 520.
				if ((scrollPane.getVerticalScrollBar().getValue() + 30) <= scrollPane.getVerticalScrollBar().getMaximum()) {

					scrollPane.getViewport().setViewPosition(
								new Point(0, scrollPane.getVerticalScrollBar().getValue() + 30));

					scrollPane.validate();
					mainWindow.mainPanel.repaint();				
				}
				else if(scrollPane.getVerticalScrollBar().getValue() <= scrollPane.getVerticalScrollBar().getMaximum()){
					
					scrollPane.getViewport().setViewPosition(
							new Point(0, scrollPane.getVerticalScrollBar().getMaximum()));

				scrollPane.validate();
				
				mainWindow.mainPanel.repaint();
				}
			}
			if (currentField.getName().equals("CharityMiles")) {

				// Moves up 30 pixels, or to the minimum when that would go below 0.
				if ((scrollPane.getVerticalScrollBar().getValue() - 30) >= 0) {

					scrollPane.getViewport().setViewPosition(
								new Point(0, scrollPane.getVerticalScrollBar().getValue() - 30));
					scrollPane.validate();
					mainWindow.mainPanel.repaint();				
				}
				else if(scrollPane.getVerticalScrollBar().getValue() >= scrollPane.getVerticalScrollBar().getMinimum()){

					scrollPane.getViewport().setViewPosition(
							new Point(0, scrollPane.getVerticalScrollBar().getMinimum()));

				scrollPane.validate();
				
				mainWindow.mainPanel.repaint();
				}
			}
		}
		
		// When a field loses focus to the window's root pane, focus is asked back for the field.
		if (event.getOppositeComponent() instanceof JRootPane && event.getSource() instanceof JTextField) {
			
			((JTextField)event.getSource()).requestFocus();
		}
	}

	/**
	 * Swaps a column title to its hover version and shows a hand cursor. mouseClicked and
	 * mouseExited compare against that hover text. Sort arrows also get a hand cursor, and any
	 * button is highlighted.
	 */
	public final void mouseEntered(MouseEvent event) {

		if (event.getSource() instanceof JLabel) {

			JLabel eventSrc = (JLabel) event.getSource();

			if (eventSrc.getText().equals("<html><body>Charity Address"
					+ "</body></html>")) {
				
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				
				eventSrc.setText(AppConfig.charityAddressHeaderHtml);

				return;
			}

			if (eventSrc.getText().equals("<html><body>Charity Name"
					+ "</body></html>")) {
				
				setCursor(new Cursor(Cursor.HAND_CURSOR));

				eventSrc.setText(AppConfig.charityNameHeaderHtml);

				return;
			}
			
			if (eventSrc.getText().equals("<html><body>Miles" + "</body></html>")) {
				
				setCursor(new Cursor(Cursor.HAND_CURSOR));

				eventSrc.setText(AppConfig.milesHeaderHtml);

				return;
			}

			if (eventSrc.getText().equals("<html><body>Total" + "</body></html>")) {
				
				setCursor(new Cursor(Cursor.HAND_CURSOR));

				eventSrc.setText(AppConfig.totalHeaderHtml);

				return;
			}
		}

		if (event.getSource() instanceof JButton) {

			JButton eventSrc = (JButton) event.getSource();

			if (eventSrc.getIcon().equals(AppConfig.arrowDisabledIcon)
					|| eventSrc.getIcon().equals(AppConfig.arrowDownIcon)
					|| eventSrc.getIcon().equals(AppConfig.arrowUpIcon)
					|| eventSrc.getIcon().equals(AppConfig.arrowOverIcon)) {
				
				setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
		}

		if (event.getSource() instanceof JButton) {

			highlightButton((JButton) event.getSource());
		}
	}

	/**
	 * Puts column titles back to their plain text and clears any button highlight.
	 */
	public final void mouseExited(MouseEvent event) {

		if (event.getSource() instanceof JLabel) {
			
			setCursor(Cursor.getDefaultCursor());

			JLabel eventSrc = (JLabel) event.getSource();

			if (eventSrc.getText().equals(AppConfig.charityAddressHeaderHtml)) {

				eventSrc.setText("<html><body>Charity Address"
						+ "</body></html>");
			}

			if (eventSrc.getText().equals(AppConfig.charityNameHeaderHtml)) {

				eventSrc.setText("<html><body>Charity Name"
						+ "</body></html>");
			}
			
			if (eventSrc.getText().equals(AppConfig.milesHeaderHtml)) {

				eventSrc.setText("<html><body>Miles"
						+ "</body></html>");
			}

			if (eventSrc.getText().equals(AppConfig.totalHeaderHtml)) {

				eventSrc.setText("<html><body>Total" + "</body></html>");
			}
		}

		if (event.getSource() instanceof JButton) {

			restoreIcon((JButton) event.getSource());
		}
	}

	/**
	 * Reverses highlightButton by turning each hover icon back into its idle icon. Up and down
	 * arrow icons are left alone, so the current sort direction stays visible. Add and Print live
	 * in DPro.detailPanel, so their cursor is set on the main window.
	 */
	public final void restoreIcon(JButton eventSrc) {

		setCursor(Cursor.getDefaultCursor());

		if (eventSrc.getIcon().equals(AppConfig.closeOverIcon)) {

			eventSrc.setIcon(AppConfig.closeIdleIcon);
		}
		
		if(eventSrc.getIcon().equals(AppConfig.addNewDownIcon)){

			mainWindow.setCursor(Cursor.getDefaultCursor());
        	
        	eventSrc.setIcon(AppConfig.addNewIdleIcon);
		}
		
		if(eventSrc.getIcon().equals(AppConfig.printPreviewOverIcon)){

			mainWindow.setCursor(Cursor.getDefaultCursor());
        	
        	eventSrc.setIcon(AppConfig.printPreviewIdleIcon);
		}
		
		if (eventSrc.getIcon().equals(AppConfig.saveOverIcon)) {

			setCursor(Cursor.getDefaultCursor());

			eventSrc.setIcon(AppConfig.saveIdleIcon);
			return;
		}

		if (eventSrc.getIcon().equals(AppConfig.helpOverIcon)) {

			setCursor(Cursor.getDefaultCursor());

			eventSrc.setIcon(AppConfig.helpIdleIcon);
			return;
		}

		if (eventSrc.getIcon().equals(AppConfig.arrowOverIcon)) {

			setCursor(Cursor.getDefaultCursor());

			eventSrc.setIcon(AppConfig.arrowDisabledIcon);

			return;
		}

	}

	/**
	 * Turns a button's idle icon into its hover icon. The close button is found by icon, while Add
	 * and Print are found by name so they highlight whatever icon they show. An arrow is only
	 * highlighted while unsorted, so up and down stay as they are.
	 */
	public final void highlightButton(JButton eventSrc) {

		if (eventSrc.getIcon().equals(AppConfig.closeIdleIcon)) {

			setCursor(new Cursor(Cursor.HAND_CURSOR));

			eventSrc.setIcon(AppConfig.closeOverIcon);
			return;
		}

		if (eventSrc.getName().equals("Add Charity")) {

			mainWindow.setCursor(new Cursor(Cursor.HAND_CURSOR));

			eventSrc.setIcon(AppConfig.addNewDownIcon);
			return;
		}

		if (eventSrc.getName().equals("Print")) {

			mainWindow.setCursor(new Cursor(Cursor.HAND_CURSOR));

			eventSrc.setIcon(AppConfig.printPreviewOverIcon);
			return;
		}

		if (eventSrc.getIcon().equals(AppConfig.saveIdleIcon)) {

			setCursor(new Cursor(Cursor.HAND_CURSOR));

			eventSrc.setIcon(AppConfig.saveOverIcon);
			return;
		}

		if (eventSrc.getIcon().equals(AppConfig.helpIdleIcon)) {

			setCursor(new Cursor(Cursor.HAND_CURSOR));

			eventSrc.setIcon(AppConfig.helpOverIcon);
			return;
		}

		if (eventSrc.getIcon().equals(AppConfig.arrowDisabledIcon)) {

			setCursor(new Cursor(Cursor.HAND_CURSOR));

			eventSrc.setIcon(AppConfig.arrowOverIcon);

			return;
		}
	}

	/**
	 * Checks the field last typed into through CharityManager.validateCharityField. When nothing
	 * has been typed since the last save or print, there is nothing to check and it returns true.
	 */
	public final boolean validateFields(boolean directFocus) {

		if (lastEditedField != null) {

			return CharityManager.validateCharityField(lastEditedField, charities, mainWindow, directFocus, this);
		}

		return true;
	}
	
	/**
	 * Checks only the first unsaved entry in the model, in this order: name, address, miles. A
	 * name or address fails if it is empty or still the placeholder text, and miles fails if
	 * empty. The first failure moves focus to that field, shows an error dialog when directFocus
	 * is true, and returns false. With no unsaved entry it returns true.
	 */
	public final boolean validateRows(boolean directFocus) {
		
		for (int i = 0; i < charities.size(); i++) {

				Vector charity = (Vector) charities.get(i);

				Object organisationID = charity.get(4);

				if (organisationID.equals("Not defined")) {
					
					if(charity.get(0).equals("[Enter name upto 37 characters]") || charity.get(0).toString().length() == 0){
						
						if (directFocus) {

							String CharityNameErrorTitle = "Error Message";
							
							String CharityNameError1 = "<html><body>Please enter the Charity Name.</body></html>";

							new TitledMessageDialog(mainWindow, true, CharityNameErrorTitle, CharityNameError1,
									1);
						}
						
						focusField("CharityName");
						return false;
					}
					
					if(charity.get(1).equals("[City & State or Web Address]") || charity.get(1).toString().length() == 0){
						
						if (directFocus) {

							String CharityAddressErrorTitle = "Error Message";
							
							String CharityAddressError1 = "<html><body>Please enter the address of your Charity.</body></html>";

							new TitledMessageDialog(mainWindow, true, CharityAddressErrorTitle, CharityAddressError1,
									1);
						}
						
						focusField("CharityAddress");
						return false;
					}
					
					if(charity.get(2).toString().length() == 0){
						
						if (directFocus) {

							String MileErrorTitle = "Error Message";
							
							String MileError1 = "<html><body><center>Please enter roundtrip miles to the Charity.</center></body></html>";

							new TitledMessageDialog(mainWindow, true, MileErrorTitle, MileError1,
									1);
						}
						
						focusField("CharityMiles");
						return false;
					}
					
					return true;
				}
		}
		
		return true;
	}
	
	/**
	 * True when there is no unsaved entry, or when the first one still has all three placeholder
	 * texts. For example, a typed name "Red Cross" with the other two left as placeholders gives
	 * false.
	 */
	public final boolean allRowsBlank() {
		
		for (int i = 0; i < charities.size(); i++) {

			Vector charity = (Vector) charities.get(i);

			Object organisationID = charity.get(4);

			if (organisationID.equals("Not defined")) {
				
				if(!charity.get(0).equals("[Enter name upto 37 characters]")){
					
					return false;
				}
				
				if(!charity.get(2).equals("[Round Trip]")){
					
					return false;
				}
				
				if(!charity.get(1).equals("[City & State or Web Address]")){
					
					return false;
				}
				
				return true;
			}
		}
		return true;
	}

	/**
	 * Returns the first unsaved entry, or null when every entry is stored.
	 */
	private Vector findUndefinedRow() {

		for (int i = 0; i < charities.size(); i++) {

			Vector charity = (Vector) charities.get(i);

			if (charity.get(4).equals("Not defined")) {

				return charity;
			}
		}
		return null;
	}
	
	/**
	 * Lets the keyboard drive a focused sort arrow. The Down key on an up (ascending) arrow
	 * toggles it to descending, and the Up key on any other arrow toggles it to ascending.
	 */
	public final void keyPressed(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.VK_DOWN && event.getSource() instanceof JButton) {
			
			JButton eventSrc = (JButton) event.getSource();
			
			if(eventSrc.getIcon().equals(AppConfig.arrowUpIcon)){
				
				toggleArrow(eventSrc);
				
				return;
			}	
		}

		if (event.getKeyCode() == KeyEvent.VK_UP && event.getSource() instanceof JButton) {
			
			JButton eventSrc = (JButton) event.getSource();
			
			if(eventSrc.getIcon().equals(AppConfig.arrowDownIcon) ||
					eventSrc.getIcon().equals(AppConfig.arrowDisabledIcon) ||
					eventSrc.getIcon().equals(AppConfig.arrowOverIcon)){
				
				toggleArrow(eventSrc);
				
				return;
			}
		}
	}

	/**
	 * Records the field the user is typing in, so validateFields can check it before a click or
	 * save goes ahead.
	 */
	public final void keyReleased(KeyEvent event) {

		Object eventSrc = event.getSource();

		if (eventSrc instanceof JTextField) {

			ManageCharitiesPanel.lastEditedField = (JTextField) eventSrc;
		}
	}
	
	/**
	 * Needed for KeyListener; typing is tracked in keyReleased instead.
	 */
	public final void keyTyped(KeyEvent event) {
	}

	/**
	 * Needed for MouseListener; presses and releases need no handling here.
	 */
	public final void mousePressed(MouseEvent event) {
		
	}

	public final void mouseReleased(MouseEvent event) {
		
	}

}
