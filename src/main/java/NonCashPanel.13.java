import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.LinkedHashMap;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.text.html.HTMLDocument;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is the panel for non-cash donations. It switches between entry mode (enabled), item entry,
 * review and summary views by swapping children of the static contentPanel.
 */
public class NonCashPanel extends JPanel implements ItemListener, ActionListener, FocusListener, KeyListener, MouseListener {

	/**
	 * Log lines from this panel appear under the DProUtility logger name.
	 */
	static Logger logger = Logger.getLogger(DProUtility.class.getName());
	private JFrame frame;
	private JTabbedPane tabbedPane;
	public static JScrollPane scrollPane;  // Main Scroll Pane - Doesn't contain the details section
	public static JPanel contentPanel;  // contains the above scroll pane.
	private JLabel statusLabel;
	private JButton infoButton;
	private JButton helpButton;
	/**
	 * Most view and mode fields are static, so they are shared by all instances and read through
	 * instance elsewhere.
	 */
	public static NonCashPanel instance;
	static FocusEvent lastFocusEvent;	
	private JLabel donationLabel;
	private JLabel quantityLabel;
	private JLabel createAttributeLabel;
	private JLabel createElementLabel;
	private JLabel valueLabel;
	private JLabel dateLabel;
	public static JComboBox charityBox;
	private JComboBox typeBox;
	private JComboBox monthBox;	
	private static JTextField dateField;
	private JTextField cityField;
	private JTextField addressField;
	protected JTextField amountField;
	private JTextField descriptionField;
	private JButton printButton;
	private JButton deleteButton;
	private JButton finishButton;
	private JButton addItemsButton;
	private JButton reviewButton;
	public static JPanel detailPanel;
	public static JScrollPane childScrollPane;
	private JButton saveButton;
	private static JPanel headerPanel;
	private JPanel iconPanel;
	public static JPanel bottomPanel;
	public static JScrollPane bottomScrollPane;
	private Document document;
	private Vector childIndexes;
	private Vector verifiers;
	private Vector items;
	/**
	 * baseHeight is 10 in entry mode and 52 while items are being added.
	 */
	public static int baseHeight = 10;
	private static int itemCount = 0;
	private int keyCount = 0;
    private static String lastChild;
    private int length = 0;
	static Node rootNode = null;
	static NodeList nodeList = null;
	private static Vector entries;
	private JTextField  notesField;
	private JComboBox unitBox;
	private JRadioButton defaultRadio;
	private static JRadioButton otherRadio;
	private JPanel selectedPanel;
	private JPanel sourcePanel;
	public static JPanel mainPanel;
	public static JPanel bulkPanel;
	private JPanel textPanel;
	private JPanel verticalPanel;
	private JPanel viewportPanel;
	private JPanel widthPanel;
	public DProTree categoryTree;
	private TreePath anchorPath;
	private TreePath leadPath;
	private static String editState = "";
	/**
	 * This holds the last button action: "AddItems", "Finished", "Delete", "Save", "ReviewItems"
	 * or "PrintDonation". The help button checks it for "ReviewItems".
	 */
	public static String action = "";
	public static String leafId = "";
	
	protected Vector rows;
	protected Vector cells;
	protected Vector categoryVectors;
	protected Vector selectedRows;
	private Vector visibleRows;
	private Vector itemVector;
	
	private LinkedHashMap contributionMap;
	protected LinkedHashMap categoryRows;
	
	private JTextField[] dateFields;  
	private JComboBox[] monthCombos;
	private JComboBox[] yearCombos;
	
	private JTextField[] milesFields;
	private JTextField[] descFields;
	private JButton[] editButtons;
	private JButton[] clearButtons;
	private JButton[] calendarButtons;
	private JButton cancelButton;
	private JButton backButton;
	
	/**
	 * 999 means that no category is chosen, as in bulk mode. Review headers and help pages have
	 * their own case for it.
	 */
	public static int category = 999;  // Used with Bulk Donation Mode
	
	private static boolean itemsLoaded = false;
	private static boolean detailsSaved = false;
	public static boolean bulkMode = false;
	private static boolean resetPending = false;
	public static boolean enabled = true;
	private boolean busy = false;
	static boolean editing = false;
	public static boolean checkEnabled = true;
	private boolean viewing = false;
	private boolean pending = false;
	public static boolean detailsShown = false;
	public static boolean readOnly = false;
	private HTMLDocument htmlDocument;
	private JLabel headerLabel;

	
	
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
		
		categoryVectors = null;
		selectedRows = null;
		rows = null;
		cells = null;
		categoryRows = null; 	
		contributionMap = null;
		selectedPanel = null;
		sourcePanel = null;
		if (defaultRadio != null) {
			defaultRadio.setSelected(true);
			notesField.setText("");
		}
		
		leadPath = null;
		anchorPath = null;
		checkEnabled = true;
		this.lastChild = "";
		this.enabled = true;
		this.category = 999;
		if (visibleRows != null)
			visibleRows = null;
		itemVector = null;
		this.childIndexes = null;
		this.verifiers = null;
		this.items = null;
		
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
				this.leadPath = null;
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
				contentPanel.add(buildDetailPanel(0,"",true));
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
			bulkPanel.add(buildChildScrollPane(0));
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
			saveButton.setVisible(false);
			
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
			if ( (!pending) && (validateEntries(true)) ) {
 
				double total = 0;
            	// The total is computed only for items entered in this session. Loaded items pass
            	// 0 to the summary.
            	if (!this.itemsLoaded) {
            		total = computeTotal();
            	}
				
				// While viewing, Finish only puts the summary or the selected panel back and saves
				// nothing.
				if ( viewing ) {					

					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					
					contentPanel.remove(detailPanel);
					
					scrollPane.getViewport().removeAll();
					
					if (selectedPanel == null) {
						scrollPane.getViewport().add(buildSummaryPanel(total));
					} else {
						scrollPane.getViewport().add(selectedPanel);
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
					
					createAttributeLabel.setVisible(false);
					createElementLabel.setVisible(false);
					quantityLabel.setVisible(false);
					
					descriptionField.setVisible(false);
					amountField.setVisible(false);
					monthBox.setVisible(false);
					
					saveButton.setVisible(false);
					
					repaint();
					
				} else {
					
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					
					// The stored record under lastChild is removed before saveRecord runs. The
					// order matters because lastChild is reset to an empty string further down,
					// after which the old record can no longer be found.
					if (!checkEnabled && this.itemsLoaded) {
						this.deleteRecord("NonCash", this.lastChild);
					}
					
					// if we are leaving without saving this record, then save and reload
					if (!this.detailsSaved) {
						this.saveRecord();
						this.reloadRecords(DPro.currentDocument.document);
					}

					categoryVectors = null;
					selectedRows = null;
					rows = null;
					cells = null;
					categoryRows = null;
					contributionMap = null;
					selectedPanel = null;
					sourcePanel = null;
					if (defaultRadio != null) {
						defaultRadio.setSelected(true);
						notesField.setText("");
					}
										
					scrollPane.getViewport().removeAll();
					
					contentPanel.remove(scrollPane);
					contentPanel.remove(detailPanel);
					
					this.itemsLoaded = false;
					viewing = false;
					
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
					
					buildMainContent();
					
					leadPath = null;
					anchorPath = null;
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
					
					if (visibleRows != null) {
						visibleRows = null;
					}
					itemVector = null;
										
					// repaint those...
					detailPanel.repaint();
					
					reviewButton.setVisible(false);
					printButton.setVisible(false);
					deleteButton.setVisible(true);
					finishButton.setVisible(false);
					addItemsButton.setVisible(true);
					addItemsButton.setLocation(630,3);
					typeBox.setSelectedIndex(0);
					if (category != 999) {
						categoryTree.setSelectionPath(null);
					}
					
					backButton.setVisible(false);
					
					pending = false;
					
					createAttributeLabel.setVisible(false);
					createElementLabel.setVisible(false);
					quantityLabel.setVisible(false);							
					descriptionField.setVisible(false);
					amountField.setVisible(false);
					monthBox.setVisible(false);				
					saveButton.setVisible(true);
					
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
            		total = computeTotal();
            	}
				
				if ( viewing ) {					
					
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					
					contentPanel.remove(detailPanel);
					
					scrollPane.getViewport().removeAll();
					
					if (selectedPanel == null) {
						scrollPane.getViewport().add(buildSummaryPanel(total));
					} else {
						scrollPane.getViewport().add(selectedPanel);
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
					
					createAttributeLabel.setVisible(false);
					createElementLabel.setVisible(false);
					quantityLabel.setVisible(false);
					
					descriptionField.setVisible(false);
					amountField.setVisible(false);
					monthBox.setVisible(false);
					
					saveButton.setVisible(false);
										
					repaint();
					
				} else {
					
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					
					if (!checkEnabled && this.itemsLoaded) {
						this.deleteRecord("NonCash", this.lastChild);
					}
					
					// In the pending path the leaf record named by the static leafId is also
					// removed, but only while checkEnabled is still true.
					if (hasLeafRecord() && checkEnabled) {
						this.instance.deleteRecord("NonCash",this.leafId);
					}
					
					// if we are leaving without saving this record, then save and reload
					if (!this.detailsSaved) {
						this.saveRecord();
						this.reloadRecords(DPro.currentDocument.document);
					}

					categoryVectors = null;
					selectedRows = null;
					rows = null;
					cells = null;
					categoryRows = null;
					contributionMap = null;	
					selectedPanel = null;
					sourcePanel = null;
					if (defaultRadio != null) {
						defaultRadio.setSelected(true);
						notesField.setText("");
					}
					
					scrollPane.getViewport().removeAll();
					
					contentPanel.remove(scrollPane);
					contentPanel.remove(detailPanel);
					
					this.itemsLoaded = false;
					viewing = false;
					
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
					
					buildMainContent();
					
					leadPath = null;
					anchorPath = null;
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
					
					if (visibleRows != null) {
						visibleRows = null;
					}
					itemVector = null;
										
					categoryTree.setSelectionPath(null);
					
					// repaint those...
					detailPanel.repaint();
					
					reviewButton.setVisible(false);
					printButton.setVisible(false);
					deleteButton.setVisible(true);
					finishButton.setVisible(false);
					addItemsButton.setVisible(true);
					addItemsButton.setLocation(630,3);
					typeBox.setSelectedIndex(0);
					
					backButton.setVisible(false);		
					scrollPane.setViewportBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1));			
					
					createAttributeLabel.setVisible(false);
					createElementLabel.setVisible(false);
					quantityLabel.setVisible(false);							
					descriptionField.setVisible(false);
					amountField.setVisible(false);
					monthBox.setVisible(false);						
					saveButton.setVisible(true);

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
						this.deleteRecord("NonCash", this.lastChild);
					}
					
					this.reloadRecords(DPro.currentDocument.document);
					
					categoryVectors = null;
					selectedRows = null;
					rows = null;
					cells = null;

					scrollPane.getViewport().removeAll();
					
					contentPanel.remove(scrollPane);
					contentPanel.remove(detailPanel);
					
					this.itemsLoaded = false;
					viewing = false;
					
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
					contentPanel.add(buildEntryPanel());
					
					enabled = true;
					checkEnabled = true;
					category = 999;
					detailsShown = false;
					readOnly = false;
					resetPending = false;
					if (visibleRows != null) {
						visibleRows = null;
					}
					itemVector = null;
					anchorPath = null;
					leadPath = null;
										
					// repaint those...
					detailPanel.repaint();
					
					reviewButton.setVisible(false);
					backButton.setVisible(false);
					printButton.setVisible(false);
					deleteButton.setVisible(true);
					finishButton.setVisible(false);
					addItemsButton.setVisible(true);
					addItemsButton.setLocation(630,3);
					typeBox.setSelectedIndex(0);
					
					createAttributeLabel.setVisible(false);
					createElementLabel.setVisible(false);
					quantityLabel.setVisible(false);							
					descriptionField.setVisible(false);
					amountField.setVisible(false);
					monthBox.setVisible(false);	
					saveButton.setVisible(true);
					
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
						
					clearEntry();
					contentPanel.repaint();
					charityBox.requestFocusInWindow();
						
				} else {						
					
					ConfirmDialog2 deleteQuestion2 = new ConfirmDialog2(DPro.instance, true, "Error Message", "<html><body>Are you sure you want to delete <br>the selected record?</body></html>", 2);
					String response2 = deleteQuestion2.getAnswer();
					// This answer must equal "Yes" exactly.
					if (response2.equals("Yes")) {

						clearEntry();
						contentPanel.repaint();
						
					}		
						
				}
						
			} 
			
		}
		
		if (e.getSource() == saveButton) {
			
			this.action = "Save";
			
			if (!pending) {
			
				// Outside entry mode the form is reset only after the entries validate.
				// resizeLayout below runs either way.
				if ((!enabled) && (validateEntries(true))) {
					
					checkEnabled = true;
					enabled = true;
					pending = false;			
					detailPanel.setVisible(true);
					bulkMode = false;
					typeBox.setSelectedIndex(0);
					// The placeholder texts written here are the same ones the Delete branch
					// checks to detect an untouched form.
					dateField.setText("mm/dd/yyyy");
					descriptionField.setText("[Enter Description]");
					// The month box returns to index 1, not 0.
					monthBox.setSelectedIndex(1);
					charityBox.setSelectedIndex(0);
					cityField.setText("[City & State or Web Address]");
					valueLabel.setText("$0.00");
					addressField.setText("");		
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
					typeBox.setSelectedIndex(0);
					dateField.setText("mm/dd/yyyy");
					descriptionField.setText("[Enter Description]");
					monthBox.setSelectedIndex(1);
					charityBox.setSelectedIndex(0);
					cityField.setText("[City & State or Web Address]");
					valueLabel.setText("$0.00");
					addressField.setText("");		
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
				typeBox.setSelectedIndex(0);
				dateField.setText("mm/dd/yyyy");
				descriptionField.setText("[Enter Description]");
				monthBox.setSelectedIndex(1);
				charityBox.setSelectedIndex(0);
				cityField.setText("[City & State or Web Address]");
				valueLabel.setText("$0.00");
				addressField.setText("");		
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
			if ((!pending) && (validateEntries(true))) {
				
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
          	   
          	   iconPanel.setVisible(false);	           	  
          	   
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
          	   bottomScrollPane = new JScrollPane(buildReviewPane(""));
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
      		   
      		   saveButton.setVisible(false);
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
          	   
          	   iconPanel.setVisible(false);	           	  
          	   
          	   detailPanel.setLocation(27,76);
          	   
          	   if (bulkPanel != null) {
          		   // need to clear
      			   detailPanel.remove(bulkPanel);
      			   detailPanel.remove(childScrollPane);
      			   repaint();
          	   }
          	   
          	   bottomScrollPane = new JScrollPane(buildReviewPane(""));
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
      		   
      		   saveButton.setVisible(false);
      		   charityBox.requestFocusInWindow();
      		   
      		   setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			}
			
		}
		
		if (e.getSource() == printButton) {
			
			// The click is ignored while a print job is running, but the cursor is reset either
			// way.
			if (!PrintJob.running) {

		    	   this.action = "PrintDonation";
		    	   
		    	   if ( (!pending) && (validateEntries(true)) ) {
		    		   
		    		   // Printing leaves entry mode off, so later clicks behave as in review.
		    		   printDonation(this.category);
		    		   enabled = false;  
		    		   
		    	   } else if (pending) {  
		    		   
		    		   printDonation(this.category);
		    		   enabled = false;  
		    		   
		    	   }   		 

		    	   charityBox.requestFocusInWindow();
			}
			
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		}
		
		if (e.getSource() == infoButton) {		
			
			this.action = "Save";
			
          	boolean valid = false;
          	
          	// Outside entry mode the open form is validated before the dialog opens. Details are
          	// checked when they are shown, otherwise the entries are checked. The dialog opens
          	// only if the form is valid and a document is loaded.
          	if (!this.enabled) {
          		if (detailsShown) {
          			valid = this.instance.validateDetails(true);
          		} else {
          			valid = this.instance.validateEntries(true);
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
	            if ( (charityBox.getSelectedIndex() != -1) && (cityField != null) ) {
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
	                                    cityField.setText((String)localVector.get(1));
	                                    addressField.setText((String)localVector.get(2));
	                                }
	                            }
	                        }
	                    }                      

	                    // A known organization's city and address cannot be edited.
	                    cityField.setEditable(false);
	                    addressField.setEditable(false);
	            }
			
			} else {
				
		    	cb.setEditable(true);
		        // Selecting the editor text means the first keystroke replaces it.
		        cb.getEditor().selectAll();
		        cityField.setEditable(true);
		        addressField.setEditable(true);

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

	
}
