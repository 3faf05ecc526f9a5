import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Many fields here are static, so viewMode, the flags, mainPanel, detailPanel and
 * specificDateButton are shared by every instance and keep their values when the panel is rebuilt.
 */
public class NonCashPanel extends JPanel implements ItemListener, ActionListener, FocusListener, KeyListener, MouseListener {

	static Logger logger = Logger.getLogger(DProUtility.class.getName());
	public static JScrollPane scrollPane;
	public static JPanel contentPanel;
		private JButton attributeButton;
		private JComboBox categoryCombo;
		private JTextField dateField;
		protected JTextField totalField;
		private JTextField descriptionField;
		private JButton editButton;
	public static JPanel detailPanel;
		private JButton addButton;
	private static JPanel bottomPanel;
		private JPanel innerPanel; 
		private static String lastChildKey;
		private JLabel dateLabel;
		private JTextField acquireDateField;
		private JTextField costBasisField;
		private JComboBox acquisitionCombo;
		private JRadioButton oldDatesButton;
		private JRadioButton recentDatesButton;
		private static JRadioButton specificDateButton;
		private JPanel resultPanel;
		public static JPanel mainPanel;
	private TreePath selectedPath;
	protected Vector otherRows;
	protected Vector stockItems;
	protected Vector artItems;
	private Vector selectedItems;
	private LinkedHashMap categoryMap;
	protected LinkedHashMap categoryRows;
	private JTextField[] quantityFields;
	private JTextField[] noncashDescFields;
	private JTextField[] noncashAmountFields;
	private JTextField[] cashDescFields;
	private JTextField[] cashAmountFields;
	private JComboBox[] noncashTypeCombos;
	private JComboBox[] cashTypeCombos;
	private JButton backButton;
	private JButton nextButton;
	/**
	 * Selects the summary layout. 0 and 3 show category rows plus other rows, 1 shows cash rows, 2
	 * shows noncash rows, and 999 shows one row from the description, category and total fields.
	 * Any other value yields an empty summary.
	 */
	public static int viewMode = 999;
	public static boolean enabled = true;
	public static boolean checkEnabled = true;
	private boolean initialized = false;
	public static boolean detailsShown = false;
	public static boolean readOnly = false;
	private HTMLDocument htmlDocument;
	private HTMLEditorKit editorKit;
	
	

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
		
		switch(viewMode) {
		
		    case 0:
		    case 3:
		    	boolean gridActive = true;
		    	if(selectedPath != null && viewMode == 0) {
		    		// In mode 0 the category rows are shown only if updateCategory returns true.
		    		// In mode 3 they are always shown, and updateCategory runs later, before the
		    		// other rows.
		    		gridActive = updateCategory(selectedPath);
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
							    	thisAmount = DProUtility.formatAmount(categoryItemVector.get(6) + "");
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
				if(otherRows == null) {
					otherRows = new Vector();
				}
				if(otherRows != null) {
					 if(selectedPath != null && viewMode == 3) {
					 	updateCategory(selectedPath);
					 }
					 for(int i = 0; i < otherRows.size(); i++) {
						// Other-row layout: index 0 is the description, 1 the quantity, 2 the type
						// and 3 the unit price, which may start with "$". The line total is price
						// times quantity, for example "$12.50" and "4" give 50.00.
						Vector rowVector = (Vector)otherRows.get(i);
				    	leftRow = tableHeader + "<tr>";
				    	leftRow += "<td align='left' bgcolor='" + bgColor + "' width='220' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(0) + "</font></td>";
				    	leftRow += "<td align='left' bgcolor='" + bgColor + "' width='160' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(2) + "</font></td>";
				    	leftRow += "<td align='right' bgcolor='" + bgColor + "' width='160' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(1) + "</font></td>";
				    	String priceString = (String)rowVector.get(3);
				    	if(priceString.startsWith("$")) {
				    		priceString = priceString.substring(1);
				    	}
				    	leftRow += "<td align='right' bgcolor='" + bgColor + "' width='150' valign='top'><font face='ArialBlack' size='4'>" + DProUtility.formatAmount(Double.parseDouble(priceString) * Double.parseDouble((String)rowVector.get(1)) + "") + "</font></td>";
				    	tableHeader = leftRow + "</tr>";
				    	subtotal += Double.parseDouble(priceString) * Double.parseDouble((String)rowVector.get(1));
					 }
				}
				String subtotalRow = tableHeader + "<tr><td colspan=3 align='right'>&nbsp;</td><td align='right' width='180' valign='top'><font face='ArialBlack' size='4'><b>Total</b>  " + DProUtility.formatAmount(subtotal + "") + "</font></td></tr>";
				if(subtotal > 500.00 && selectedItems != null && selectedItems.size() > 0) {
						subtotalRow = subtotalRow + "<tr><td colspan=4 align='left'>" + buildLargeDonationNote() + "</td></tr>";
					}
				summaryHtml = subtotalRow + "</table>";
			    break;	
		    case 1:		
				summaryHtml = "<html><body><table width='720' border='0'>";
				// If stockItems is null, only the opening tags are returned. Otherwise the list is
				// rebuilt from the cash fields whenever those fields exist.
				if(stockItems != null) {
					if(cashDescFields != null) {
						stockItems = new Vector();
						for(int i = 0; i < cashDescFields.length; i++) {
							// Rows that still show the placeholder description or have an empty
							// amount are skipped. The cash arrays are indexed together, so they
							// must all have the same length.
							if(cashDescFields[i].getText().equals("[Enter Description]") || cashAmountFields[i].getText().equals("")) {
							} else {
								Vector rowVector = new Vector();
								rowVector.add(cashDescFields[i].getText());
								// The "$" and "," are stripped so the amount parses, for example
								// "$1,250.00" becomes "1250.00". Cash row layout: 0 is the
								// description, 1 the amount and 2 the type.
								rowVector.add(cashAmountFields[i].getText().replaceAll("\\$", "").replaceAll(",", ""));
								rowVector.add(cashTypeCombos[i].getSelectedItem());
								stockItems.add(rowVector);
							}
						}
					}
					for(int i = 0; i < stockItems.size(); i++) {
						
						Vector rowVector = (Vector)stockItems.get(i);
						leftRow = summaryHtml + "<tr>";
						leftRow += "<td align='left' bgcolor='" + bgColor + "' width='270' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(0) + "</font></td>";
						leftRow += "<td align='left' bgcolor='" + bgColor + "' width='210' valign='top'><font face='ArialBlack' size='4'>" + rowVector.get(2) + "</font></td>";
						leftRow += "<td align='right' bgcolor='" + bgColor + "' width='240' valign='top'><font face='ArialBlack' size='4'>" + DProUtility.formatAmount(rowVector.get(1) + "") + "</font></td>";
						summaryHtml = leftRow + "</tr>";
						String priceString = (String)rowVector.get(1);
				    	if(priceString.startsWith("$")) {
				    		priceString = priceString.substring(1);
				    	}
						subtotal += Double.parseDouble(priceString);
					}
					subtotalRow = summaryHtml + "<tr><td colspan=2 align='right'>&nbsp;</td><td align='right' width='180' valign='top'><font face='ArialBlack' size='4'><b>Total</b> " + DProUtility.formatAmount(subtotal + "") + "</font></td></tr>";
					if(subtotal > 500.00 && selectedItems != null && selectedItems.size() > 0) {
						subtotalRow = subtotalRow + "<tr><td colspan=3 align='left'>" + buildLargeDonationNote() + "</td></tr>";
					}
					summaryHtml = subtotalRow + "</table></body></html>";
					
				}
			    break;
		    case 2:
				summaryHtml = "<html><body><table width='720' border='0'>";
				if(artItems != null) {
					if(noncashDescFields != null) {
						artItems = new Vector();
						for(int i = 0; i < noncashDescFields.length; i++) {
							// A noncash row needs a description, a quantity and an amount. Its
							// layout is 0 for the description, 1 the quantity, 2 the unit amount
							// and 3 the type.
							if(noncashDescFields[i].getText().equals("[Enter Description]") || quantityFields[i].getText().equals("") || noncashAmountFields[i].getText().equals("")) {
								
							} else { 
								Vector rowVector = new Vector();
								rowVector.add(noncashDescFields[i].getText());
								rowVector.add(quantityFields[i].getText());
								rowVector.add(noncashAmountFields[i].getText().replaceAll("\\$", "").replaceAll(",", ""));
								rowVector.add(noncashTypeCombos[i].getSelectedItem());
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
						leftRow += "<td align='right' bgcolor='" + bgColor + "' width='240' valign='top'><font face='ArialBlack' size='4'>" + DProUtility.formatAmount((Double.parseDouble(priceString) * Double.parseDouble((String)rowVector.get(1))) + "") + "</font></td>";
						subtotal += Double.parseDouble(priceString) * Double.parseDouble((String)rowVector.get(1));
						summaryHtml = leftRow + "</tr>";
					}
					subtotalRow = summaryHtml + "<tr><td colspan=2 align='right'>&nbsp;</td><td align='right' width='180' valign='top'><font face='ArialBlack' size='4'><b>Total</b> " + DProUtility.formatAmount(subtotal + "") + "</font></td></tr>";
					if(subtotal > 500.00 && selectedItems != null && selectedItems.size() > 0) {
						subtotalRow = subtotalRow + "<tr><td colspan=3 align='left'>" + buildLargeDonationNote() + "</td></tr>";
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
		    	leftRow += "<td align='left' width='210' valign='top'><font face='ArialBlack' size='4'>" + categoryCombo.getSelectedItem() + "</td>";
		    	leftRow += "<td align='right' width='240' valign='top'><font face='ArialBlack' size='4'>" + totalField.getText() + "</td>";
		    	summaryHtml = leftRow + "</tr>";
		    	subtotalRow = summaryHtml + "<tr><td colspan=2 align='right'>&nbsp;</td><td align='right' width='180' valign='top'><font face='ArialBlack' size='4'><b>Total</b> " + totalField.getText() + "</font></td></tr>";
		    	if(subtotal > 500.00 && selectedItems != null && selectedItems.size() > 0) {
						subtotalRow = subtotalRow + "<tr><td colspan=3 align='left'>" + buildLargeDonationNote() + "</td></tr>";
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
		if(viewMode == 999) {
			htmlText = buildSummaryHtml(null);
		} else {
			
			// With no selected path, a path of "" / category / subCategory is built from the
			// selected items. Each pass replaces the nodes, so only the last selected item decides
			// the path.
			if(selectedItems != null && selectedPath == null) {
				for(int i = 0; i < selectedItems.size(); i++) {
				categoryNodes = new TreeNode[3];
				categoryNodes[0] = new DefaultMutableTreeNode("");
				categoryNodes[1] = new DefaultMutableTreeNode(getFieldValue("category", (Vector)selectedItems.get(i)));
				categoryNodes[2] = new DefaultMutableTreeNode(getFieldValue("subCategory", (Vector)selectedItems.get(i)));
				}
				htmlText = buildSummaryHtml(new TreePath(categoryNodes));
			
			} else if(selectedPath != null) {
				htmlText = buildSummaryHtml(selectedPath);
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
		setValue(false);
		// The placeholder is set again after setValue(false) so the field always starts with it.
		acquireDateField.setText("mm/dd/yyyy");
    	acquireDateField.setEnabled(false);
    	// dateLabel is not created here, so it must already exist before this method runs.
    	dateLabel.setEnabled(false);
    	acquireDateField.setName("acquireDate");
    	acquireDateField.setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
    	acquireDateField.addFocusListener(new AcquireDateFocusListener(this));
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
    		 if(categoryMap != null) {
    		 	Iterator categoryMapIterator = categoryMap.keySet().iterator();
    		 	Vector subCategoryRow = null;
    		 	// The category map holds, per category, a map whose keys are Vectors of item rows.
    		 	// The scan does not stop at the first match, so the last row whose "ZX" value
    		 	// equals lastChildKey wins.
    		 	while(categoryMapIterator.hasNext()) {
    		 		String categoryKey = (String)categoryMapIterator.next();
    		 		LinkedHashMap subCategoryMap = (LinkedHashMap)categoryMap.get(categoryKey);
    		 		Iterator subCategoryIterator = subCategoryMap.keySet().iterator();
    		 		while(subCategoryIterator.hasNext()) {
    		 			Vector subKey = (Vector)subCategoryIterator.next();
    		 			Vector itemVector = (Vector)subCategoryMap.get(subKey);
    		 			for(int i = 0; i < subKey.size(); i++) {
    		 				
    		 				Vector itemCategoryVector = (Vector)subKey.elementAt(i);
    		 				if(getFieldValue("ZX",itemCategoryVector).equals(lastChildKey)) {
    		 					subCategoryRow = itemCategoryVector;
    		 				}
    		 				
    		 			}						
    		 		}											
    		 	
    		 	}
    		 	if(subCategoryRow != null) {
    		 		getFieldValue("evtCat",subCategoryRow);
    		 		getFieldValue("evtFMV",subCategoryRow).replaceAll("\\$", "");
    		 		// The placeholder values "Not Necessary" and "Incomplete Entry" are not copied
    		 		// into the field.
    		 		if(!(getFieldValue("evtBasis",subCategoryRow).equals("Not Necessary")) && !(getFieldValue("evtBasis",subCategoryRow).equals("Incomplete Entry"))) {
    		 			costBasisField.setText(getFieldValue("evtBasis",subCategoryRow));
    		 		}
    		 		// A saved date is restored only when it is a real date and a basis was needed.
    		 		// It is converted to month/day/year and selects the specific-date option.
    		 		if(!(getFieldValue("evtDoacq",subCategoryRow).equals("Incomplete Entry")) && !(getFieldValue("evtDoacq",subCategoryRow).equals("Various")) && !(getFieldValue("evtBasis",subCategoryRow).equals("Not Necessary"))) {
    		 			
    		 			acquireDateField.setText(DateUtility.toMonthDayYearFormat(getFieldValue("evtDoacq",subCategoryRow)));
    		 			specificDateButton.setSelected(true);
    		 		} 
    		 		// This runs after the date check, so a non-empty evtVarDt overrides the
    		 		// specific-date selection. "L" picks the recent option, and any other value
    		 		// picks the old one.
    		 		if(!(getFieldValue("evtVarDt",subCategoryRow).equals(""))) {  
    		 			if(getFieldValue("evtVarDt",subCategoryRow).equals("L")) {
    		 				recentDatesButton.setSelected(true);
    		 			} else {
    		 				oldDatesButton.setSelected(true);
    		 			}
    		 		}
    		 		if(!(getFieldValue("evtHowacq",subCategoryRow).equals("Incomplete Entry"))){ 
    		 			
    		 			// On a non-editable combo, a value not in the list leaves the current
    		 			// selection unchanged.
    		 			acquisitionCombo.setSelectedItem(getFieldValue("evtHowacq",subCategoryRow));
    		 		}
    		 	}
    		 }
    		
    		 }
	    	
    	mainPanel = new JPanel();
    	mainPanel.setLayout(null);
    	mainPanel.setBackground(AppConfig.backgroundCream);
    	// The y position is the main window height minus 175, for example 700 gives 525.
    	mainPanel.setBounds(10,(int)WindowLayout.mainBounds.height - 235 + 60, detailPanel.getWidth() -27,25);
		backButton = new JButton(AppConfig.backIdleIcon);
		nextButton = new JButton(AppConfig.nextIdleIcon);
		backButton.setBounds(12,3,AppConfig.backIdleIcon.getIconWidth(),AppConfig.backIdleIcon.getIconHeight());
		backButton.addMouseListener(this);
		backButton.addFocusListener(new ButtonFocusListener(this));
		backButton.addActionListener(new ViewSwitchListener(this));
		nextButton.setBounds(630,3,AppConfig.nextIdleIcon.getIconWidth(),AppConfig.nextIdleIcon.getIconHeight());
		// Holds the amount as Double's string form, for example 750.0 becomes "750.0".
		nextButton.setName("" + amount + "");
		nextButton.addActionListener(new ViewButtonActionListener(this));
		// With no fill, no border and no opacity, only the icon is drawn for each button.
		backButton.setContentAreaFilled(false);
		backButton.setBorder(null);
		backButton.setOpaque(false);
		nextButton.setContentAreaFilled(false);
		nextButton.setBorder(null);
		nextButton.setOpaque(false);
		nextButton.addMouseListener(this);
		nextButton.addFocusListener(new ButtonFocusIconListener8(this));
    	mainPanel.add(backButton);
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

	

}
