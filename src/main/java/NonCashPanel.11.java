import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Entry panel for non-cash donations. Most state is static, and validateFocus reaches the panel
 * through instance, so only one panel is expected at a time.
 */
public class NonCashPanel extends JPanel implements ItemListener, ActionListener, FocusListener,
KeyListener, MouseListener 

{
	static Logger logger = Logger.getLogger(DProUtility.class.getName());

	private JFrame owner;									//Owning frame

	public static JScrollPane scrollPane;

	public static JPanel contentPanel;					//Holds the item entry panel and scroll pane

	private JPanel addItemPanel;							//Item entry panel

	private JButton addButton;								//'Add' button

	private JButton appendButton;							//'Append' button

	public static NonCashPanel instance;						//Instance of this panel

	static FocusEvent lastFocusEvent;						//Last focus event

	private JLabel consumeLabel;

	private JLabel keyLabel;								//Bulk donation field label

	private JLabel attributeLabel;							//Bulk donation field label
	
	private JLabel elementLabel;							//Bulk donation field label
	
	private JLabel amountLabel;								//Amount label
	
	public static JComboBox charityBox;						//Charity Name combo

	private JComboBox donationTypeCombo;					//Donation type combo

	private JComboBox dateCombo;							//Bulk donation combo
	
	private static JTextField dateField;						//Contribution date field

	private JTextField cityField;							//City & state or web address field

	private JTextField stateField;

	protected JTextField amountField;						//Amount field

	private JTextField descriptionField;					//Description field

	private JButton childButton;

	private JButton componentsButton;
	
	private JButton documentButton;
	
	private JButton documentElementButton;
	
	private JButton editorButton;
	
	public static JPanel detailPanel;						//Panel containing non-cash detail information

	public static JScrollPane childScrollPane;

	private JButton tagButton;

	private static JPanel detailHolderPanel;					//Panel for holding item details

	private JPanel iconPanel;

	public static JPanel bottomPanel;						//Bottom buttons panel

	public static JScrollPane bottomScrollPane;				//Scroll Pane hosting detail information

	private Document xmlDocument;							//XML document instance

	private Vector charityNames;							//Charity Name combo item name holder

	private Vector inputRows;

	private Vector itemRows;

	public static int baseHeight = 10;						//Vertical position of the detail panel

	private static int itemCount = 0;

	private int keyCount = 0;
	
	private static String lastText;
	
	private JTextField acquireDateField;					//Acquisition Date entry field

	private JTextField costBasisField;						//Cost Basis entry field

	private JComboBox acquisitionCombo;						//Acquisition combo (index 2 is inherited)

	private JRadioButton overYearRadio;						//Over year, purchased property indicator	

	private JRadioButton inheritedRadio;					//Cost basis property inherited indicator 

	private static JRadioButton purchasedRadio;				//Purchased property indicator (acquisition date entered)

	private JPanel summaryPanel;							//Description summary panel

	public static JPanel mainPanel;

	public static JPanel bulkPanel;

	private TreePath selectedPath;							//Selected tree path

	public static String zxValue = "";						//'ZX' value of the last checked row

	protected Vector rows;									//Clothing/Household items list	

	protected Vector stockItems;							//Stock items list

	protected Vector artItems;								//Collectible items list

	private LinkedHashMap rowMap;

	protected LinkedHashMap categoryRows;					//LinkedHashMap holding category items

	private JTextField artQuantityFields[];					//Collectible item quantity fields

	private JTextField artDescriptionFields[];				//Collectible description item fields

	private JTextField artValueFields[];					//Collectible value fields

	private JTextField stockDescriptionFields[];			//Stock item description fields

	private JTextField stockAmountFields[];					//Stock item amount fields

	private JComboBox artTypeCombos[];						//Collectible item combos

	private JComboBox stockTypeCombos[];					//Stock item combos

	private JTextField [] extraFields;

	private JButton borderButton;

	public static int category = 999;						//Selected donation category (999 is bulk donation)

	private static boolean boundsSet = false;

	public static boolean bulkMode = false;					//False in individual item mode

	public static boolean enabled = true;

	private boolean useCostBasis = false;					//Shows cost basis as the donation amount in the summary

	public static boolean checkEnabled = true;				//If false, skips the duplicate donation check

	private boolean overLimit = false;						//Total over $500

	private boolean allowDuplicate = false;					//If true, the duplicate donation popup is not shown

	public static boolean detailsShown = false;				//Flow control indicator

	public static boolean readOnly = false;					//Set when the summary is shown

	private JLabel headerLabel;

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
		if (purchasedRadio.isSelected() == true &&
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
		if (purchasedRadio.isSelected() == true &&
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
			if (overYearRadio.isSelected() == true) {
				uYear = 2;
			}

			//Flags 'Inherited' as set
			if (inheritedRadio.isSelected() == true) {

				uYear = 0;

			}

			//Checks if date (none, or over year or under year)method is selected
			if (purchasedRadio.isSelected() == true) {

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
			summaryPanel.add(createBottomPanel());

		}else {

			//	Adds bottom buttons panel		
			summaryPanel.add(bottomPanel);
		}

		//Sets bottom buttons panel position
		bottomPanel.setLocation(10,WindowLayout.mainBounds.height - 175);
		bottomPanel.setBackground(AppConfig.backgroundCream);

		documentButton.setVisible(true);		
		borderButton.setVisible(true);	

		//Clears the over limit flag
		overLimit = false;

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

				//Builds/shows non-cash detail item panel for base non-cash detail panel
				buildDetailPanel();

				detailHolderPanel.add(detailPanel);
				scrollPane.getViewport().add(detailHolderPanel);

				//Hides bulk labels and fields
				attributeLabel.setVisible(false);
				elementLabel.setVisible(false);
				keyLabel.setVisible(false);
				descriptionField.setVisible(false);
				amountField.setVisible(false);
				dateCombo.setVisible(false);

				iconPanel.setVisible(true);

				// Never lets the panel start above 10.
				if (NonCashPanel.baseHeight > 10) {

					NonCashPanel.baseHeight -= 10;

				}

				//Sets panel to prior position and color
				detailPanel.setLocation(0,NonCashPanel.baseHeight);
				detailPanel.setBackground(AppConfig.backgroundBeige);

				//Resets standard non-cash button set, moves buttons to non-cash entry screen set positions
				editorButton.setVisible(false);
				childButton.setVisible(false);
				componentsButton.setVisible(true);
				documentButton.setVisible(false);
				documentElementButton.setVisible(true);
				tagButton.setVisible(true);

				editorButton.setLocation(224,3);
				childButton.setLocation(390,3);
				componentsButton.setLocation(505,3);
				documentButton.setLocation(630,3);
				documentElementButton.setLocation(630,3);

				bottomPanel.repaint();

				scrollPane.repaint();
				contentPanel.repaint();
				((DPro) owner).mainPanel.repaint();

				if (cityField.isEditable()) {

					cityField.requestFocus();

				}

			}else if (ie.getItem().equals("Bulk Donation")) {

				componentsButton.setEnabled(true);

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

				//Builds/shows non-cash detail item panel for base non-cash detail panel
				buildDetailPanel();

				detailHolderPanel.add(detailPanel);
				scrollPane.getViewport().add(detailHolderPanel);

				iconPanel.setVisible(true);

				if (baseHeight > 10) {

					baseHeight -= 10;

				}

				//Sets panel to prior position and color
				detailPanel.setLocation(0,NonCashPanel.baseHeight);
				detailPanel.setBackground(AppConfig.backgroundBeige);

				//Resets standard non-cash button set, moves buttons to non-cash entry screen set positions
				editorButton.setVisible(false);
				childButton.setVisible(true);
				componentsButton.setVisible(true);
				documentButton.setVisible(true);
				documentElementButton.setVisible(false);
				tagButton.setVisible(true);

				childButton.setLocation(390,3);
				componentsButton.setLocation(505,3);
				documentButton.setLocation(630,3);

				//Shows bulk labels and fields
				attributeLabel.setVisible(true);
				elementLabel.setVisible(true);
				keyLabel.setVisible(true);
				descriptionField.setVisible(true);
				amountField.setVisible(true);
				dateCombo.setVisible(true);

				//Removes prior panels and rebuilds the content panel
				if (childScrollPane != null) {

					detailPanel.remove(childScrollPane);

					detailPanel.remove(NonCashPanel.bulkPanel);

					contentPanel.removeAll();
					contentPanel.add(addItemPanel);
					contentPanel.add(scrollPane);

					repaint();
				}

				bottomPanel.setBounds(0,135,detailPanel.getWidth(),25);

				scrollPane.repaint();
				contentPanel.repaint();
				((DPro) owner).mainPanel.repaint();

				if (cityField.isEditable()) {

					cityField.requestFocus();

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

			}else if (cb.getSelectedIndex() == charityNames.size() - 1) {

				cb.setEditable(true);

				//Clears city and state fields, makes sure they do not contain other value
				cityField.setText("");
				stateField.setText("");

				//Enables city and state fields
				cityField.setEditable(true);
				stateField.setEditable(true);

			}else {
				cb.setEditable(false);

			}

		}

		bottomPanel.repaint();

		scrollPane.repaint();
		((DPro) owner).mainPanel.repaint();

	}

	//Totals the entered non-cash items for the current category
	public final double getGrandTotal() {

		double grandTotal = 0.00; 

		//Adds category tree items amount total per line
		if (NonCashPanel.category == 0 || NonCashPanel.category == 3) {

			//Processes and adds any new category items
			if (selectedPath != null) {

				updateCategory(selectedPath);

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

				if (stockDescriptionFields != null) { 

					stockItems = new Vector ();

					for (int x = 0; x < stockDescriptionFields.length; x++) {

						// Rows keeping the description placeholder, or with an empty, "0.00" or
						// "$0.00" amount, are left out. Other zero spellings such as "0" are kept.
						if (stockDescriptionFields[x].getText().equals("[Enter Description]") == false &&
								stockAmountFields[x].getText().trim().equals("") == false &&
								stockAmountFields[x].getText().trim().equals("0.00") == false &&
								stockAmountFields[x].getText().trim().equals("$0.00") == false) {

							//Parses row (item) Node
							Vector cItem = new Vector ();
							cItem.add(stockDescriptionFields[x].getText());
							cItem.add(stockAmountFields[x].getText().replaceAll("\\$", "")
									.replaceAll(",",""));
							cItem.add(stockTypeCombos[x].getSelectedItem());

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

				if (artDescriptionFields != null) { 

					artItems = new Vector ();

					for (int x = 0; x < artDescriptionFields.length; x++) {

						if (artDescriptionFields[x].getText().equals("[Enter Description]") == false &&
								artQuantityFields[x].getText().equals("") == false &&
								artValueFields[x].getText().equals("") == false) {

							Vector cItem = new Vector ();
							cItem.add(artDescriptionFields[x].getText());
							cItem.add(artQuantityFields[x].getText());
							cItem.add(artValueFields[x].getText().replaceAll("\\$", "")
									.replaceAll(",",""));
							cItem.add(artTypeCombos[x].getSelectedItem());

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
		donationTypeCombo.setSelectedIndex(0); 

		//Resets amount label 
		amountLabel.setText("$0.00"); 

		//Resets date field for next entry
		dateField.setText("mm/dd/yyyy");

		//Resets description field
		descriptionField.setText("[Enter Description]");
		dateCombo.setSelectedIndex(1);

		//Resets charity combo 
		charityBox.setSelectedIndex(0);

		//Clears city and state 
		stateField.setText("0.0");
		cityField.setText("[City & State or Web Address]");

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

							validReturn = instance.validateItems(false);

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

						validReturn = instance.validateItems(false);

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
		Vector combinedVector = getDonationMaps();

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

									String contribDate = DateUtility.toMonthDayYearFormat(getRowValue("contribDate",rItem));
									String lineAmount = getRowValue("evtCat",rItem);

									// Overwritten for every row scanned. On a match it holds the
									// matching row's value.
									zxValue = getRowValue("ZX",rItem);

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

}
