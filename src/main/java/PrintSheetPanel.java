/*
 * Builds the printable value sheet view: a header with a title, save and help buttons, a
 * scrollable grid of category and subcategory check boxes, and a print button that is placed in
 * DPro.detailPanel. Each check box's component name, not its label, carries the hierarchy: a
 * top-level box uses the category name, a subcategory box uses category, underscore, subcategory,
 * and the select-all box uses "all". itemStateChanged cascades a parent's or select-all's new
 * state to the matching boxes. actionPerformed runs for a box the user clicks, since Swing sends
 * no action event for setSelected, and keeps selectedCategories as a map from category to a Vector
 * of selected subcategory names. The print button hands that map to PrintDialog, while the mouse
 * and focus handlers only swap button icons and cursors; panels are made through create, which
 * stores the newest one in the static instance.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

//printable value sheet panel
public class PrintSheetPanel extends JPanel implements ItemListener, ActionListener, MouseListener, FocusListener {    
	//panel instance
	public static PrintSheetPanel instance = null;
    private JFrame frame;
    private JTabbedPane tabbedPane;
    private JPanel parentPanel;
    private JLabel titleLabel;
    private JButton saveButton;
    private JButton helpButton;
    private JLabel instructionLabel;
    /**
     * Static, so the scroll pane built by buildCategories can be reached without the instance;
     * each construction reassigns it to the newest panel's scroll pane.
     */
    public static JScrollPane scrollPane;
    /**
     * Holds only JCheckBox children, in the order they are added; itemStateChanged,
     * actionPerformed and clearSelections cast every child to JCheckBox, so adding any other kind
     * of component here would make them throw ClassCastException.
     */
    public JPanel checkBoxPanel;
    /**
     * The handlers tell boxes apart only by getName(), so the names set in buildCategories, not
     * these field names or the labels, define the category tree.
     */
    public JCheckBox selectAllBox, appliancesBox, householdSmallBox, kitchenSmallBox, majorBox, babyToddlerBox, booksBox, clothingBox, clothingBabyBox, boysBox, girlsBox, mensBox, womensBox, decorationsBox, electronicsBox, computerBox, gamesBox, officeEquipBox, telephonesBox, tvStereoBox, furnitureBox, bedroomBox, kitchenDiningBox, livingOfficeBox, outdoorBox, homeDecorBox, housewaresBox, cookingBox, diningBox, laundryBox, lawnGardenBox, linensBox, luggageBox, musicMoviesBox, sportingGoodsBox, baseballBox, campingBox, cyclesBox, footballBox, golfBox, hockeyBox, homeGymBox, otherSportsBox, skatesBox, skiBox, toolsBox, toysGamesBox;
    public Vector unusedVector = new Vector();
    /**
     * Maps each top-level box name to its label; select-all and subcategory boxes are never put
     * here, so its keys are exactly the categories that the select-all branch of actionPerformed
     * walks.
     */
    public Hashtable nameToText = new Hashtable();
    
    /**
     * Category name to a Vector of selected subcategory names, sent to PrintDialog on print; a key
     * goes away when its top-level box or its last subcategory is unchecked, and Books, which has
     * no subcategory boxes, is stored with an empty Vector. Keys stay in String order, so
     * "Baby/Toddler Gear" precedes "Books".
     */
    public TreeMap selectedCategories = new TreeMap();
    
    //factory method builds the panel and stores it as the instance
    public final static PrintSheetPanel create(
    	JFrame frame, 
    	JTabbedPane tabbedPane, 
    	JPanel parentPanel) {
    		// Each call replaces instance, so it always refers to the panel made by the latest
    		// call.
    		instance = new PrintSheetPanel(frame, tabbedPane, parentPanel);
    		return instance;
    	
    }
	
    /**
     * Private so that panels are built through create. parentPanel must already have its final
     * size, because this panel's bounds, the header, the instructions strip and the grid's
     * preferred width are all derived from its width and height; frame must be a DPro, since its
     * feedbackPanel is reached through a cast.
     */
    private PrintSheetPanel(
    	JFrame frame, 
    	JTabbedPane tabbedPane,
    	JPanel parentPanel) {
        this.frame = frame;
        this.tabbedPane = tabbedPane;
        this.parentPanel = parentPanel;
        setBackground(AppConfig.backgroundCream);
        // With no layout manager, every child below is placed purely by the setBounds values given
        // to it.
        setLayout(null);
        setBorder(null);
        int offset = 10;
        // Placed 2 px in and 122 px down, 10 px narrower and 25 px shorter than parentPanel; an
        // 800 by 600 parent gives a 790 by 575 panel.
        setBounds(2, 122, parentPanel.getWidth() - offset, parentPanel.getHeight() - 25);
      
        // The header fills y 2 to 92; buildCategories then adds the scroll pane at y 105 beneath
        // it, and initButton puts the print button outside this panel.
        final JPanel headerPanel = createHeaderPanel();
        add(headerPanel);
        
		buildCategories();
		initButton();
        ((DPro)frame).feedbackPanel.repaint();
        // Repaints the surrounding containers so the new header, grid and print button show up;
        // validate makes DPro.mainPanel lay out its children again.
        DPro.mainPanel.repaint();
        DPro.mainPanel.validate();
        
        parentPanel.repaint();
        tabbedPane.repaint();          
    }
    
    public Vector unusedList = new Vector();
    
    /**
     * Not a child of this panel: it lives in DPro.detailPanel, yet its action, hover and focus
     * events still come to this panel's handlers.
     */
    public JButton printButton;
    
    /**
     * Creates the icon-only print button and registers this panel as its action, mouse and focus
     * listener, which is how actionPerformed opens the print dialog and the hover and focus
     * handlers swap its icon.
     */
    private void initButton() {
    	printButton = new JButton(AppConfig.prListIdleIcon);
    	int xPos = 316;
    	int yPos = 25;
    	// Sized to the idle icon; x 316 and y 25 only take effect if DPro.detailPanel has no
    	// layout manager.
    	printButton.setBounds(xPos, yPos, AppConfig.prListIdleIcon.getIconWidth(), AppConfig.prListIdleIcon.getIconHeight());
    	printButton.addActionListener(this);
    	// Turning off opacity, border and content fill leaves just the icon drawn.
    	printButton.setOpaque(false);
    	printButton.setBorder(null);
    	printButton.setContentAreaFilled(false);
    	printButton.addMouseListener(this);
    	printButton.addFocusListener(this);
    	parentPanel.repaint();
    	// Empties DPro.detailPanel before adding the button, so building this panel replaces
    	// whatever was shown there.
    	DPro.detailPanel.removeAll();
    	DPro.detailPanel.add(printButton);
        DPro.detailPanel.repaint();
    }

    

   
    
    /**
     * Set by createHeaderPanel, which also returns it for the constructor to add.
     */
    JPanel headerPanel;
    /**
     * Lays out the header with absolute bounds: title at x 25, save at x 555 and help at x 626
     * near y 24, and a beige instructions strip at y 69.
     */
    private JPanel createHeaderPanel() {
        headerPanel = new JPanel();
        headerPanel.setLayout(null);
        headerPanel.setBackground(AppConfig.backgroundCream);
        // 22 px narrower than the parent and 90 px tall.
        headerPanel.setBounds(0, 2, parentPanel.getWidth() - 22, 90);

        titleLabel = new JLabel("<html><body>Printable Value Sheet</body></html>");
        titleLabel.setBounds(25, 23, 205, 20);
        titleLabel.setFont(AppConfig.titleFont);
        headerPanel.add(titleLabel);

        saveButton = new JButton(AppConfig.saveIdleIcon);
        // Save and help sit at fixed x positions while the header's width follows parentPanel.
        saveButton.setBounds(555, 24, AppConfig.saveIdleIcon.getIconWidth(), AppConfig.saveIdleIcon.getIconHeight());
        headerPanel.add(saveButton);
        saveButton.setOpaque(false);
        saveButton.setBorder(null);
        saveButton.setContentAreaFilled(false);
        saveButton.addMouseListener(this);
        // Save clicks go to actionPerformed, which opens InfoDialog2; its mouse and focus events
        // only change the icon.
        saveButton.addActionListener(this);
        saveButton.addFocusListener(this);
        
        helpButton = new JButton(AppConfig.helpIdleIcon);
        helpButton.setBounds(626, 24, AppConfig.helpIdleIcon.getIconWidth(), AppConfig.helpIdleIcon.getIconHeight());
        headerPanel.add(helpButton);
        helpButton.setOpaque(false);
        helpButton.setBorder(null);
        helpButton.setContentAreaFilled(false);
        helpButton.addMouseListener(this);
        helpButton.addFocusListener(this);
        // Help clicks are handled by PrintableValueSheetAction, given this panel, rather than by
        // actionPerformed, which has no help branch.
        helpButton.addActionListener(new PrintableValueSheetAction(this));
        
        JPanel instructionsPanel = new JPanel();
        // Inset 25 px to line up with the title and 54 px narrower than the parent; the label
        // inside is 10 px narrower again.
        instructionsPanel.setBounds(25, 69, parentPanel.getWidth() - 54, 33);
        instructionsPanel.setLayout(null);
        instructionsPanel.setBackground(AppConfig.backgroundBeige);

        instructionLabel = new JLabel("<html><body><font size='3'>Select the categories you want to print.</font></body></html>");
        instructionLabel.setBounds(0, 2, parentPanel.getWidth() - 64, 18);
        instructionsPanel.add(instructionLabel);
        headerPanel.add(instructionsPanel);
        
        parentPanel.repaint();
        tabbedPane.repaint();
        return headerPanel;
    }
    
    public Hashtable unusedTable = new Hashtable();
    public Hashtable unusedHashtable = new Hashtable();
    
   	/**
   	 * Creates each check box in a null-layout panel inside a vertical scroll pane, giving it
   	 * bounds, font, name and the same item, action and mouse listeners. Top-level category boxes
   	 * are bold and recorded in nameToText; subcategory boxes are plain and indented 20 px under
   	 * their parent.
   	 */
   	private void buildCategories() {
   	    try {   		
           
   		checkBoxPanel = new JPanel();
           checkBoxPanel.setBackground(AppConfig.backgroundCream);
           checkBoxPanel.setLayout(null);
           
           //create the checkboxes and add them to the panel
           int marginInset = 18;
           int widthAdjust = 29;
           // With a null layout the panel computes no size from its children, so this fixed 300 px
           // height is what the scroll pane uses to decide on a vertical scrollbar.
           checkBoxPanel.setPreferredSize(new Dimension(parentPanel.getWidth() - widthAdjust, 300));    
           selectAllBox = new JCheckBox("Select All");
           // The first column starts at marginInset + 5 = 23 px for top-level boxes, with
           // subcategories 20 px further right at 43 px; rows step down by 20 px, and select-all
           // sits alone at y 5.
           selectAllBox.setBounds(marginInset + 5, 5, 120, 20);
           selectAllBox.setBackground(AppConfig.backgroundCream);
           // Both handlers test for the name "all", so no category box may use that name.
           selectAllBox.setName("all");
           
           selectAllBox.addItemListener(this);
           selectAllBox.addActionListener(this);
           selectAllBox.setFont(new Font("Arial", Font.BOLD, 12));
           checkBoxPanel.add(selectAllBox);
           
           selectAllBox.addMouseListener(this);

           appliancesBox = new JCheckBox("Appliances");
           appliancesBox.setBounds(marginInset + 5, 25, 120, 20);
           appliancesBox.setBackground(AppConfig.backgroundCream);
           // No underscore in a top-level name, so actionPerformed takes its one-token branch and
           // rebuilds the whole subcategory list for it.
           appliancesBox.setName("Appliances");
           appliancesBox.addItemListener(this);
           appliancesBox.addActionListener(this);
           appliancesBox.setFont(new Font("Arial", Font.BOLD, 12));

           checkBoxPanel.add(appliancesBox);
           
           // Only top-level boxes are recorded in nameToText.
           nameToText.put(appliancesBox.getName(), appliancesBox.getText());
               	
           	appliancesBox.addMouseListener(this);
           
           householdSmallBox = new JCheckBox("Household (Small)");
           householdSmallBox.setBounds(marginInset + 25, 45, 150, 20);
           householdSmallBox.setBackground(AppConfig.backgroundCream);
           // Category and subcategory are joined by one underscore: actionPerformed splits on it,
           // and itemStateChanged finds children by the prefix "Appliances", so the part before
           // the underscore must match the parent's name exactly.
           householdSmallBox.setName("Appliances_Household (Small)");
           householdSmallBox.addItemListener(this);
           householdSmallBox.addActionListener(this);
           householdSmallBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(householdSmallBox);
       	
           householdSmallBox.addMouseListener(this);
           
           kitchenSmallBox = new JCheckBox("Kitchen (Small)");
           kitchenSmallBox.setBounds(marginInset + 25, 65, 120, 20);
           kitchenSmallBox.setBackground(AppConfig.backgroundCream);
           kitchenSmallBox.setName("Appliances_Kitchen (Small)");
           kitchenSmallBox.addItemListener(this);
           kitchenSmallBox.addActionListener(this);
           kitchenSmallBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(kitchenSmallBox);
       	
           kitchenSmallBox.addMouseListener(this);
           
           majorBox = new JCheckBox("Major");
           majorBox.setBounds(marginInset + 25, 85, 120, 20);
           majorBox.setBackground(AppConfig.backgroundCream);
           majorBox.setName("Appliances_Major");
           majorBox.addItemListener(this);
           majorBox.addActionListener(this);
           majorBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(majorBox);
       	
           majorBox.addMouseListener(this);
           
           babyToddlerBox = new JCheckBox("Baby/Toddler Gear");
           // Back at the top-level inset of 23 px, one row below the last Appliances child.
           babyToddlerBox.setBounds(marginInset + 5, 105, 135, 20);
           babyToddlerBox.setBackground(AppConfig.backgroundCream);
           babyToddlerBox.setName("Baby/Toddler Gear");
           babyToddlerBox.setFont(new Font("Arial", Font.BOLD, 12));
           babyToddlerBox.addItemListener(this);
           babyToddlerBox.addActionListener(this);

           checkBoxPanel.add(babyToddlerBox);
           
           nameToText.put(babyToddlerBox.getName(), babyToddlerBox.getText());
          
           babyToddlerBox.addMouseListener(this);
           
           booksBox = new JCheckBox("Books");
           // Books has no subcategory boxes, so checking it stores "Books" with an empty Vector.
           booksBox.setBounds(marginInset + 5, 125, 90, 20);
           booksBox.setBackground(AppConfig.backgroundCream);
           booksBox.setName("Books");
           booksBox.setFont(new Font("Arial", Font.BOLD, 12));
           booksBox.addItemListener(this);
           booksBox.addActionListener(this);

           checkBoxPanel.add(booksBox);
           
           nameToText.put(booksBox.getName(), booksBox.getText());
       	
           booksBox.addMouseListener(this);
           
           clothingBox = new JCheckBox("Clothing");
           clothingBox.setBounds(marginInset + 5, 145, 120, 20);
           clothingBox.setBackground(AppConfig.backgroundCream);
           clothingBox.setName("Clothing");
           clothingBox.setFont(new Font("Arial", Font.BOLD, 12));
           clothingBox.addItemListener(this);
           clothingBox.addActionListener(this);

           checkBoxPanel.add(clothingBox);
           
           nameToText.put(clothingBox.getName(), clothingBox.getText());
       	
           clothingBox.addMouseListener(this);
           
           clothingBabyBox = new JCheckBox("Baby");
           clothingBabyBox.setBounds(marginInset + 25, 165, 90, 20);
           clothingBabyBox.setBackground(AppConfig.backgroundCream);
           // Its subcategory token is just "Baby", filed under "Clothing" and unrelated to the
           // top-level "Baby/Toddler Gear".
           clothingBabyBox.setName("Clothing_Baby");
           clothingBabyBox.addItemListener(this);
           clothingBabyBox.addActionListener(this);
           clothingBabyBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(clothingBabyBox);
       	
           clothingBabyBox.addMouseListener(this);
           
           boysBox = new JCheckBox("Boy's");
           boysBox.setBounds(marginInset + 25, 185, 90, 20);
           boysBox.setBackground(AppConfig.backgroundCream);
           // Only underscores split names, so the apostrophe stays and the stored subcategory is
           // "Boy's".
           boysBox.setName("Clothing_Boy's");
           boysBox.addItemListener(this);
           boysBox.addActionListener(this);
           boysBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(boysBox);
       	
           boysBox.addMouseListener(this);
           
           girlsBox = new JCheckBox("Girl's");
           girlsBox.setBounds(marginInset + 25, 205, 90, 20);
           girlsBox.setBackground(AppConfig.backgroundCream);
           girlsBox.setName("Clothing_Girl's");
           girlsBox.addItemListener(this);
           girlsBox.addActionListener(this);
           girlsBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(girlsBox);
       	
           girlsBox.addMouseListener(this);
           
           mensBox = new JCheckBox("Men's");
           mensBox.setBounds(marginInset + 25, 225, 90, 20);
           mensBox.setBackground(AppConfig.backgroundCream);
           mensBox.setName("Clothing_Men's");
           mensBox.addItemListener(this);
           mensBox.addActionListener(this);
           mensBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(mensBox);
       	
           mensBox.addMouseListener(this);
           
           womensBox = new JCheckBox("Women's");
           womensBox.setBounds(marginInset + 25, 245, 90, 20);
           womensBox.setBackground(AppConfig.backgroundCream);
           womensBox.setName("Clothing_Women's");
           womensBox.addItemListener(this);
           womensBox.addActionListener(this);
           womensBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(womensBox);
       	
           womensBox.addMouseListener(this);
           
           decorationsBox = new JCheckBox("Decorations and Costumes");
           // Widened to 220 px for its long label; at y 265 it is the last row of the first
           // column.
           decorationsBox.setBounds(marginInset + 5, 265, 220, 20);
           decorationsBox.setBackground(AppConfig.backgroundCream);
           decorationsBox.setName("Decorations and Costumes");
           decorationsBox.setFont(new Font("Arial", Font.BOLD, 12));
           decorationsBox.addItemListener(this);
           decorationsBox.addActionListener(this);

           checkBoxPanel.add(decorationsBox);
           
           nameToText.put(decorationsBox.getName(), decorationsBox.getText());
       	
           decorationsBox.addMouseListener(this);
           
           electronicsBox = new JCheckBox("Electronics");
           // Second column: top-level boxes at 18 + 187 = 205 px and subcategories at 225 px, with
           // rows starting again at y 25.
           electronicsBox.setBounds(marginInset + 187, 25, 120, 20);
           electronicsBox.setBackground(AppConfig.backgroundCream);
           electronicsBox.setName("Electronics");
           electronicsBox.setFont(new Font("Arial", Font.BOLD, 12));
           electronicsBox.addItemListener(this);
           electronicsBox.addActionListener(this);

           checkBoxPanel.add(electronicsBox);
           
           nameToText.put(electronicsBox.getName(), electronicsBox.getText());
       	
           electronicsBox.addMouseListener(this);
           
           computerBox = new JCheckBox("Computer Equipment");
           computerBox.setBounds(marginInset + 207, 45, 155, 20);
           computerBox.setBackground(AppConfig.backgroundCream);
           computerBox.setName("Electronics_Computer Equipment");
           computerBox.addItemListener(this);
           computerBox.addActionListener(this);
           computerBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(computerBox);
       	
           computerBox.addMouseListener(this);
           
           gamesBox = new JCheckBox("Games");
           gamesBox.setBounds(marginInset + 207, 65, 90, 20);
           gamesBox.setBackground(AppConfig.backgroundCream);
           gamesBox.setName("Electronics_Games");
           gamesBox.addItemListener(this);
           gamesBox.addActionListener(this);
           gamesBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(gamesBox);
       	
           gamesBox.addMouseListener(this);
           
           officeEquipBox = new JCheckBox("Office Equipment");
           officeEquipBox.setBounds(marginInset + 207, 85, 120, 20);
           officeEquipBox.setBackground(AppConfig.backgroundCream);
           officeEquipBox.setName("Electronics_Office Equipment");
           officeEquipBox.addItemListener(this);
           officeEquipBox.addActionListener(this);
           officeEquipBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(officeEquipBox);
       	
           officeEquipBox.addMouseListener(this);
           
           telephonesBox = new JCheckBox("Telephones");
           telephonesBox.setBounds(marginInset + 207, 105, 120, 20);
           telephonesBox.setBackground(AppConfig.backgroundCream);
           telephonesBox.setName("Electronics_Telephones");
           telephonesBox.addItemListener(this);
           telephonesBox.addActionListener(this);
           telephonesBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(telephonesBox);
       	
           telephonesBox.addMouseListener(this);
           
           tvStereoBox = new JCheckBox("TV/Stereo");
           tvStereoBox.setBounds(marginInset + 207, 125, 90, 20);
           tvStereoBox.setBackground(AppConfig.backgroundCream);
           // The slash is kept, so the subcategory stored for this box is "TV/Stereo".
           tvStereoBox.setName("Electronics_TV/Stereo");
           tvStereoBox.addItemListener(this);
           tvStereoBox.addActionListener(this);
           tvStereoBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(tvStereoBox);
       	
           tvStereoBox.addMouseListener(this);
           
           furnitureBox = new JCheckBox("Furniture");
           furnitureBox.setBounds(marginInset + 187, 145, 120, 20);
           furnitureBox.setBackground(AppConfig.backgroundCream);
           furnitureBox.setName("Furniture");
           furnitureBox.setFont(new Font("Arial", Font.BOLD, 12));
           furnitureBox.addItemListener(this);
           furnitureBox.addActionListener(this);

           checkBoxPanel.add(furnitureBox);
           
           nameToText.put(furnitureBox.getName(), furnitureBox.getText());
       	
           furnitureBox.addMouseListener(this);
           
           bedroomBox = new JCheckBox("Bedroom");
           bedroomBox.setBounds(marginInset + 207, 165, 90, 20);
           bedroomBox.setBackground(AppConfig.backgroundCream);
           bedroomBox.setName("Furniture_Bedroom");
           bedroomBox.addItemListener(this);
           bedroomBox.addActionListener(this);
           bedroomBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(bedroomBox);
       	
           bedroomBox.addMouseListener(this);
           
           kitchenDiningBox = new JCheckBox("Kitchen/Dining");
           kitchenDiningBox.setBounds(marginInset + 207, 185, 140, 20);
           kitchenDiningBox.setBackground(AppConfig.backgroundCream);
           kitchenDiningBox.setName("Furniture_Kitchen/Dining");
           kitchenDiningBox.addItemListener(this);
           kitchenDiningBox.addActionListener(this);
           kitchenDiningBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(kitchenDiningBox);
       	
           kitchenDiningBox.addMouseListener(this);
           
           livingOfficeBox = new JCheckBox("Living/Office");
           livingOfficeBox.setBounds(marginInset + 207, 205, 140, 20);
           livingOfficeBox.setBackground(AppConfig.backgroundCream);
           livingOfficeBox.setName("Furniture_Living/Office");
           livingOfficeBox.addItemListener(this);
           livingOfficeBox.addActionListener(this);
           livingOfficeBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(livingOfficeBox);
       	
           livingOfficeBox.addMouseListener(this);
           
           outdoorBox = new JCheckBox("Outdoor");
           outdoorBox.setBounds(marginInset + 207, 225, 90, 20);
           outdoorBox.setBackground(AppConfig.backgroundCream);
           outdoorBox.setName("Furniture_Outdoor");
           outdoorBox.addItemListener(this);
           outdoorBox.addActionListener(this);
           outdoorBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(outdoorBox);
       	
           outdoorBox.addMouseListener(this);
           
           homeDecorBox = new JCheckBox("Home Decor");
           // Third column: top-level boxes at 390 px; only the Housewares subcategories are
           // indented, to 410 px.
           homeDecorBox.setBounds(marginInset + 372, 25, 120, 20);
           homeDecorBox.setBackground(AppConfig.backgroundCream);
           homeDecorBox.setName("Home Decor");
           homeDecorBox.setFont(new Font("Arial", Font.BOLD, 12));
           homeDecorBox.addItemListener(this);
           homeDecorBox.addActionListener(this);

           checkBoxPanel.add(homeDecorBox);
           
           nameToText.put(homeDecorBox.getName(), homeDecorBox.getText());
       	
           homeDecorBox.addMouseListener(this);
           
           housewaresBox = new JCheckBox("Housewares");
           housewaresBox.setBounds(marginInset + 372, 45, 110, 20);
           housewaresBox.setBackground(AppConfig.backgroundCream);
           housewaresBox.setName("Housewares");
           housewaresBox.setFont(new Font("Arial", Font.BOLD, 12));
           housewaresBox.addItemListener(this);
           housewaresBox.addActionListener(this);

           checkBoxPanel.add(housewaresBox);
           
           nameToText.put(housewaresBox.getName(), housewaresBox.getText());
       	
           housewaresBox.addMouseListener(this);
           
           cookingBox = new JCheckBox("Cooking");
           cookingBox.setBounds(marginInset + 392, 65, 90, 20);
           cookingBox.setBackground(AppConfig.backgroundCream);
           cookingBox.setName("Housewares_Cooking");
           cookingBox.addItemListener(this);
           cookingBox.addActionListener(this);
           cookingBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(cookingBox);
       	
           cookingBox.addMouseListener(this);
           
           diningBox = new JCheckBox("Dining");
           diningBox.setBounds(marginInset + 392, 85, 90, 20);
           diningBox.setBackground(AppConfig.backgroundCream);
           diningBox.setName("Housewares_Dining");
           diningBox.addItemListener(this);
           diningBox.addActionListener(this);
           diningBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(diningBox);
       	
           diningBox.addMouseListener(this);
           
           laundryBox = new JCheckBox("Laundry");
           laundryBox.setBounds(marginInset + 392, 105, 90, 20);
           laundryBox.setBackground(AppConfig.backgroundCream);
           laundryBox.setName("Housewares_Laundry");
           laundryBox.addItemListener(this);
           laundryBox.addActionListener(this);
           laundryBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(laundryBox);
       	
           laundryBox.addMouseListener(this);
           
           lawnGardenBox = new JCheckBox("Lawn/Garden");
           lawnGardenBox.setBounds(marginInset + 372, 125, 140, 20);
           lawnGardenBox.setBackground(AppConfig.backgroundCream);
           lawnGardenBox.setName("Lawn/Garden");
           lawnGardenBox.setFont(new Font("Arial", Font.BOLD, 12));
           lawnGardenBox.addItemListener(this);
           lawnGardenBox.addActionListener(this);

           checkBoxPanel.add(lawnGardenBox);
           
           nameToText.put(lawnGardenBox.getName(), lawnGardenBox.getText());
       	
           lawnGardenBox.addMouseListener(this);
           
           linensBox = new JCheckBox("Linens");
           linensBox.setBounds(marginInset + 372, 145, 90, 20);
           linensBox.setBackground(AppConfig.backgroundCream);
           linensBox.setName("Linens");
           linensBox.setFont(new Font("Arial", Font.BOLD, 12));
           linensBox.addItemListener(this);
           linensBox.addActionListener(this);

           checkBoxPanel.add(linensBox);
           
           nameToText.put(linensBox.getName(), linensBox.getText());
       	
           linensBox.addMouseListener(this);
           
           luggageBox = new JCheckBox("Luggage");
           luggageBox.setBounds(marginInset + 372, 165, 90, 20);
           luggageBox.setBackground(AppConfig.backgroundCream);
           luggageBox.setName("Luggage");
           luggageBox.setFont(new Font("Arial", Font.BOLD, 12));
           luggageBox.addItemListener(this);
           luggageBox.addActionListener(this);

           checkBoxPanel.add(luggageBox);
           
           nameToText.put(luggageBox.getName(), luggageBox.getText());
       	
           luggageBox.addMouseListener(this);
           
           musicMoviesBox = new JCheckBox("Music/Movies");
           musicMoviesBox.setBounds(marginInset + 372, 185, 120, 20);
           musicMoviesBox.setBackground(AppConfig.backgroundCream);
           musicMoviesBox.setName("Music/Movies");
           musicMoviesBox.setFont(new Font("Arial", Font.BOLD, 12));
           musicMoviesBox.addItemListener(this);
           musicMoviesBox.addActionListener(this);

           checkBoxPanel.add(musicMoviesBox);
           
           nameToText.put(musicMoviesBox.getName(), musicMoviesBox.getText());
       	
           musicMoviesBox.addMouseListener(this);
           
           sportingGoodsBox = new JCheckBox("Sporting Goods");
           // Fourth column: Sporting Goods at 545 px, with its subcategories at 565 px in rows y
           // 45 to 225.
           sportingGoodsBox.setBounds(marginInset + 527, 25, 135, 20);
           sportingGoodsBox.setBackground(AppConfig.backgroundCream);
           sportingGoodsBox.setName("Sporting Goods");
           sportingGoodsBox.setFont(new Font("Arial", Font.BOLD, 12));
           sportingGoodsBox.addItemListener(this);
           sportingGoodsBox.addActionListener(this);

           checkBoxPanel.add(sportingGoodsBox);
           
           nameToText.put(sportingGoodsBox.getName(), sportingGoodsBox.getText());
       	
           sportingGoodsBox.addMouseListener(this);
           
           baseballBox = new JCheckBox("Baseball/Softball");
           baseballBox.setBounds(marginInset + 547, 45, 120, 20);
           baseballBox.setBackground(AppConfig.backgroundCream);
           baseballBox.setName("Sporting Goods_Baseball/Softball");
           baseballBox.addItemListener(this);
           baseballBox.addActionListener(this);
           baseballBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(baseballBox);
       	
           baseballBox.addMouseListener(this);
           
           campingBox = new JCheckBox("Camping");
           campingBox.setBounds(marginInset + 547, 65, 90, 20);
           campingBox.setBackground(AppConfig.backgroundCream);
           campingBox.setName("Sporting Goods_Camping");
           campingBox.addItemListener(this);
           campingBox.addActionListener(this);
           campingBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(campingBox);
       	
           campingBox.addMouseListener(this);
           
           cyclesBox = new JCheckBox("Cycles/Scooters");
           cyclesBox.setBounds(marginInset + 547, 85, 120, 20);
           cyclesBox.setBackground(AppConfig.backgroundCream);
           cyclesBox.setName("Sporting Goods_Cycles/Scooters");
           cyclesBox.addItemListener(this);
           cyclesBox.addActionListener(this);
           cyclesBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(cyclesBox);
       	
           cyclesBox.addMouseListener(this);
           
           footballBox = new JCheckBox("Football");
           footballBox.setBounds(marginInset + 547, 105, 90, 20);
           footballBox.setBackground(AppConfig.backgroundCream);
           footballBox.setName("Sporting Goods_Football");
           footballBox.addItemListener(this);
           footballBox.addActionListener(this);
           footballBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(footballBox);
       	
           footballBox.addMouseListener(this);
           
           golfBox = new JCheckBox("Golf");
           golfBox.setBounds(marginInset + 547, 125, 90, 20);
           golfBox.setBackground(AppConfig.backgroundCream);
           golfBox.setName("Sporting Goods_Golf");
           golfBox.addItemListener(this);
           golfBox.addActionListener(this);
           golfBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(golfBox);
       	
           golfBox.addMouseListener(this);
           
           hockeyBox = new JCheckBox("Hockey");
           hockeyBox.setBounds(marginInset + 547, 145, 90, 20);
           hockeyBox.setBackground(AppConfig.backgroundCream);
           hockeyBox.setName("Sporting Goods_Hockey");
           hockeyBox.addItemListener(this);
           hockeyBox.addActionListener(this);
           hockeyBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(hockeyBox);
       	
           hockeyBox.addMouseListener(this);
           
           homeGymBox = new JCheckBox("Home Gym");
           homeGymBox.setBounds(marginInset + 547, 165, 90, 20);
           homeGymBox.setBackground(AppConfig.backgroundCream);
           homeGymBox.setName("Sporting Goods_Home Gym");
           homeGymBox.addItemListener(this);
           homeGymBox.addActionListener(this);
           homeGymBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(homeGymBox);
       	
           homeGymBox.addMouseListener(this);
           
           otherSportsBox = new JCheckBox("Other - Sports");
           otherSportsBox.setBounds(marginInset + 547, 185, 110, 20);
           otherSportsBox.setBackground(AppConfig.backgroundCream);
           // Spaces and the hyphen survive tokenizing, so the subcategory stored is "Other -
           // Sports".
           otherSportsBox.setName("Sporting Goods_Other - Sports");
           otherSportsBox.addItemListener(this);
           otherSportsBox.addActionListener(this);
           otherSportsBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(otherSportsBox);
       	
           otherSportsBox.addMouseListener(this);
           
           skatesBox = new JCheckBox("Skates");
           skatesBox.setBounds(marginInset + 547, 205, 90, 20);
           skatesBox.setBackground(AppConfig.backgroundCream);
           skatesBox.setName("Sporting Goods_Skates");
           skatesBox.addItemListener(this);
           skatesBox.addActionListener(this);
           skatesBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(skatesBox);
       	
           skatesBox.addMouseListener(this);
           
           skiBox = new JCheckBox("Ski/Snowboard");
           skiBox.setBounds(marginInset + 547, 225, 120, 20);
           skiBox.setBackground(AppConfig.backgroundCream);
           skiBox.setName("Sporting Goods_Ski/Snowboard");
           skiBox.addItemListener(this);
           skiBox.addActionListener(this);
           skiBox.setFont(new Font("Arial", Font.PLAIN, 12));

           checkBoxPanel.add(skiBox);
       	
           skiBox.addMouseListener(this);
           
           toolsBox = new JCheckBox("Tools");
           // Tools and Toys/Games return to the top-level x of 545 px below the Sporting Goods
           // list.
           toolsBox.setBounds(marginInset + 527, 245, 90, 20);
           toolsBox.setBackground(AppConfig.backgroundCream);
           toolsBox.setName("Tools");
           toolsBox.setFont(new Font("Arial", Font.BOLD, 12));
           toolsBox.addItemListener(this);
           toolsBox.addActionListener(this);

           checkBoxPanel.add(toolsBox);
           
           nameToText.put(toolsBox.getName(), toolsBox.getText());
       	
           toolsBox.addMouseListener(this);
           
           toysGamesBox = new JCheckBox("Toys/Games");
           // The last row: y 265 plus a height of 20 ends at 285, inside the 300 px preferred
           // height set above.
           toysGamesBox.setBounds(marginInset + 527, 265, 140, 20);
           toysGamesBox.setBackground(AppConfig.backgroundCream);
           toysGamesBox.setName("Toys/Games");
           toysGamesBox.setFont(new Font("Arial", Font.BOLD, 12));
           toysGamesBox.addItemListener(this);
           toysGamesBox.addActionListener(this);
          
           checkBoxPanel.add(toysGamesBox);
           
           nameToText.put(toysGamesBox.getName(), toysGamesBox.getText());
       	
           toysGamesBox.addMouseListener(this);
           
           checkBoxPanel.setBorder(null);
           checkBoxPanel.validate();
           
           // A vertical bar appears only when the viewport is shorter than 300 px; horizontal
           // scrolling is never offered, so anything wider than the viewport is cut off.
           scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

           int scrollOffset = 12;
           scrollPane.getViewport().add(checkBoxPanel);
           // Sized from WindowLayout.mainBounds rather than parentPanel, unlike the rest of this
           // panel. At y = 105 it sits below the 90 px header drawn from y = 2.
           scrollPane.setBounds(0, 105, WindowLayout.mainBounds.width - scrollOffset, WindowLayout.mainBounds.height - 167);
           scrollPane.setPreferredSize(new Dimension(WindowLayout.mainBounds.width - 27, WindowLayout.mainBounds.height - 67));
           scrollPane.setBorder(null);
           
           // Every box is created unselected, so this changes no state and fires no item events
           // here; it never touches selectedCategories.
           clearSelections();
           
           add(scrollPane);
           this.repaint();
           scrollPane.validate();
           
           
           parentPanel.repaint();
          
           tabbedPane.repaint();
   	    } catch (Exception e) {
          	// Any exception while building is printed and swallowed, so the constructor carries on
          	// to initButton with whatever boxes were made up to that point.
          	e.printStackTrace();
   	    }
   	}
   
   	/**
   	 * Keeps box states in step: when a box changes, every other box whose name starts with its
   	 * name takes the new state, and select-all passes its state to every box. Because setSelected
   	 * fires item events of its own, a parent set by select-all cascades again to its children.
   	 * Unchecking a child never unchecks its parent, and selectedCategories is left to
   	 * actionPerformed.
   	 */
   	public final void itemStateChanged(ItemEvent ev) {
        JComponent source = (JComponent)ev.getSource();
        JCheckBox ck;
        if (source instanceof JCheckBox) {
           
           ck = (JCheckBox)(source);
           
           for (int i = 0; i < checkBoxPanel.getComponents().length; i++) {
              // The cast holds only while checkBoxPanel contains nothing but check boxes.
              JCheckBox box = (JCheckBox)checkBoxPanel.getComponent(i);
              String checkBoxName = checkBoxPanel.getComponent(i).getName();
              // && binds tighter than ||, so a source named "all" matches every box. Example:
              // unchecking "Electronics" matches "Electronics_Games" and its other four siblings
              // by prefix and unchecks them, while unchecking "Electronics_Games" matches only
              // itself, which the equals test excludes.
              if (checkBoxName.startsWith(ck.getName()) && !checkBoxName.equals(ck.getName()) || ck.getName().equals("all")) {
                 if (ck.isSelected()) {
                    box.setSelected(true);
                 } else if (!ck.isSelected()) {
                    box.setSelected(false);
                 }
              }
           }           
    
        }
     }

    
    /**
     * Updates selectedCategories for the box the user clicked and handles the print and save
     * buttons. By the time this runs the clicked box already holds its new state, so isSelected
     * reports the state after the click.
     */
    public final void actionPerformed(ActionEvent ev) {
        JComponent source3 = (JComponent)ev.getSource();
        JCheckBox ck2;
        
        if (source3 instanceof JCheckBox) {
           ck2 = (JCheckBox)(source3);
           //checkbox names are "category_subcategory"; selectedCategories maps a category to its selected subcategories
           StringTokenizer st = new StringTokenizer(ck2.getName(), "_");
           // Two or more tokens mean a subcategory box; only the first two tokens are used.
           if (st.countTokens() > 1) {
              String category = st.nextToken();
              String subcategory = st.nextToken();
              // A category not yet in the map starts a one-element Vector with this subcategory;
              // this branch adds without checking isSelected.
              if (!selectedCategories.containsKey(category)) {
                 Vector v = new Vector();            
                 v.add(subcategory);
                 selectedCategories.put(category, v);
              }
              else if (selectedCategories.containsKey(category)) {
                 Vector v = (Vector)selectedCategories.get(category);
                 // A checked box adds its subcategory once; the contains test stops a duplicate
                 // when the parent branch has already listed it.
                 if (ck2.isSelected()) {
                 	if (!v.contains(subcategory)) {
                 		v.add(subcategory);
                        selectedCategories.put(category, v);
                 	}
                 } else if (!ck2.isSelected()) { 
                    // An unchecked box removes its subcategory; with Electronics holding five
                    // names, unchecking Games leaves four, and removing the last one drops the
                    // Electronics key entirely.
                    if (v.contains(subcategory)) { 
                       v.remove(subcategory);
                       if (v.isEmpty()) {
                          //none of the subcategories remain selected
                          selectedCategories.remove(category);
                       } else {
                         selectedCategories.put(category, v);
                       }                 
                    }
                 }
              }
           } else {
              // A top-level or select-all box yields a single token, its whole name.
              String category = st.nextToken();
              if (!category.equals("all")) {
              	 Vector v = new Vector();
                 // Collects, in panel order, the subcategory token of every box whose category
                 // token equals this name exactly; Clothing gives Baby, Boy's, Girl's, Men's,
                 // Women's.
                 for (int i = 0; i < checkBoxPanel.getComponents().length; i++) {
                    JCheckBox box = (JCheckBox)checkBoxPanel.getComponent(i);
                 	StringTokenizer stack = new StringTokenizer(box.getName(), "_");
                 	if (stack.countTokens() > 1) {
                       String cat2 = stack.nextToken();
                       if (category.equals(cat2)) {
                       	  String subc = stack.nextToken();
                       	  // Names are gathered only while the parent is checked; otherwise the
                       	  // Vector stays empty and is discarded below.
                       	  if (ck2.isSelected()) {
                       	     v.add(subc);
                       	  }
                       }
                    }
                 }
                 // Unchecking drops the category along with whatever subcategories it had;
                 // checking replaces any earlier list with the full one, matching itemStateChanged
                 // having checked every child.
                 if (!ck2.isSelected()) {
                    selectedCategories.remove(category);
                 } else {
                 	selectedCategories.put(category, v);
                 }
              }
              else if (category.equals("all")) 
              {
            	  //select all
            	  Enumeration names = (nameToText.keys());
            	  // Runs nameToText.size() times over the key enumeration, so each top-level
            	  // category is visited once and gets its full subcategory list, or an empty
            	  // Vector when it has none.
            	  for (int i = 0; i < nameToText.size(); i++) {
            		  String key = names.nextElement().toString();
            		  Vector all = new Vector();
            		  for (int k2 = 0; k2 < checkBoxPanel.getComponents().length; k2++) {
                          JCheckBox box = (JCheckBox)checkBoxPanel.getComponent(k2);
                          StringTokenizer stack = new StringTokenizer(box.getName(), "_");
                          if (stack.countTokens() > 1) {
                          	String catt = stack.nextToken();
                          	if (key.equals(catt))
                              all.add(stack.nextToken());                   
                          }
            		  }
            		  selectedCategories.put(key, all);
            		  
            	  }
            	  
            	  // The map is filled first and cleared afterwards when select-all is being
            	  // unchecked, which leaves selectedCategories empty, matching every box having
            	  // been unchecked.
            	  if (!ck2.isSelected())
                	 selectedCategories.clear();
              }

           }

        }
        // Print clicks arrive here because initButton registered this panel as the print button's
        // action listener.
        if (ev.getSource() == printButton) {
        	
        	// A PrintDialog is given DPro.instance and selectedCategories, and opens only when the
        	// static flags PrintDialog.shown and PrintPreview.isOpen are both false; otherwise the
        	// click does nothing.
        	if(!PrintDialog.shown && !PrintPreview.isOpen)
        		new PrintDialog(DPro.instance, false, selectedCategories);
        }
        
        // Save opens InfoDialog2 on DPro.instance; selectedCategories is not passed to it.
        if (ev.getSource() == saveButton) {
          new InfoDialog2(DPro.instance, false);
        }
     }
    
    /**
     * Left empty: clicks are handled through action events in actionPerformed.
     */
    public final void mouseClicked(MouseEvent event) {
        
    }
    
    /**
     * Hover feedback: a button gets its over icon and a hand cursor.
     */
    public final void mouseEntered(MouseEvent event) {
        if (event.getSource() == helpButton) {
            helpButton.setIcon(AppConfig.helpOverIcon);
	     helpButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
        if (event.getSource() == saveButton) {
            saveButton.setIcon(AppConfig.saveOverIcon);
            saveButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
        if (event.getSource() == printButton) {
            printButton.setIcon(AppConfig.prListOverIcon);
            printButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
        // Every check box registered this listener in buildCategories, so any box under the
        // pointer shows a hand cursor.
        if (event.getSource() instanceof JCheckBox) {
            ((JCheckBox)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

    }
    
    /**
     * Restores the idle icon and default cursor, which also replaces the down icon left by
     * mousePressed.
     */
    public final void mouseExited(MouseEvent event) {
        if (event.getSource() == helpButton) {
            helpButton.setIcon(AppConfig.helpIdleIcon);
	     helpButton.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        if (event.getSource() == saveButton) {
            saveButton.setIcon(AppConfig.saveIdleIcon);
            saveButton.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        }
        if (event.getSource() == printButton) {
            printButton.setIcon(AppConfig.prListIdleIcon);
            printButton.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        if (event.getSource() instanceof JCheckBox) {
            ((JCheckBox)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        
    }
    
    /**
     * Shows a button's down icon while it is pressed; because mouseReleased does nothing, that
     * icon stays until another handler changes it.
     */
    public final void mousePressed(MouseEvent event) {
        if (event.getSource() == helpButton) {
            helpButton.setIcon(AppConfig.helpDownIcon);
	     helpButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
        if (event.getSource() == saveButton) {
            saveButton.setIcon(AppConfig.saveDownIcon);
            saveButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        }
        if (event.getSource() == printButton) {
            printButton.setIcon(AppConfig.prListDownIcon);
            printButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
        if (event.getSource() instanceof JCheckBox) {
            ((JCheckBox)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }
    
    /**
     * Empty, so a button keeps the down icon from mousePressed after release.
     */
    public final void mouseReleased(MouseEvent event) {
        
    }
    
    /**
     * Unchecks every box. The item events this fires cascade through itemStateChanged, but no
     * action events are sent, so selectedCategories keeps its entries.
     */
    public final void clearSelections() {
    	for (int i = 0; i < checkBoxPanel.getComponents().length; i++) {
    		((JCheckBox)checkBoxPanel.getComponent(i)).setSelected(false);
    	}
    }

   /**
    * Keyboard focus on a button shows the same over icon as hovering; check boxes have no focus
    * listener.
    */
   public final void focusGained(FocusEvent e) {
      if (e.getSource() == helpButton) {
         helpButton.setIcon(AppConfig.helpOverIcon);
      }
      if (e.getSource() == saveButton) {
         saveButton.setIcon(AppConfig.saveOverIcon);
      }
      if (e.getSource() == printButton) {
         printButton.setIcon(AppConfig.prListOverIcon);
      }
   }

   /**
    * Losing focus restores the idle icon but leaves the cursor alone; mouseExited resets the
    * cursor.
    */
   public final void focusLost(FocusEvent e) {
      if (e.getSource() == helpButton) {
         helpButton.setIcon(AppConfig.helpIdleIcon);
      }
      if (e.getSource() == saveButton) {
         saveButton.setIcon(AppConfig.saveIdleIcon);
      }
      if (e.getSource() == printButton) {
         printButton.setIcon(AppConfig.prListIdleIcon);
      }
   }

}
