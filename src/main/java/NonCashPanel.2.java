import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class NonCashPanel extends JPanel implements ItemListener, ActionListener, FocusListener, KeyListener, MouseListener
{
	private JFrame frame;
	public static JScrollPane scrollPane;
	public static JPanel contentPanel;
	private JButton deleteButton;
	private JButton addButton;
	private JLabel valueLabel;
	private JLabel donationLabel;
	private JLabel amountLabel;
	private JLabel dateLabel;
	private JLabel milesLabel;
	private JLabel noteLabel;
	private JLabel fmvLabel;
	public static JComboBox charityBox;
	private JComboBox paymentCombo;
	private JComboBox evalMethodCombo;
	private static JTextField dateField;
	private JTextField milesField;
	protected JTextField amountField;
	private JTextField descriptionField;
	private JButton saveButton;
	private JButton removeAllButton;
	private JButton addEntryButton;
	private JButton backButton;
	private JButton newButton;
	public static JPanel detailPanel;
	public static JScrollPane childScrollPane;
	private JButton closeButton;
	private static JPanel listPanel;
	public static JPanel bottomPanel;
	/**
	 * openEntry sets 0 for bulk entries and 52 for others; the list starts again at 10.
	 * resizeLayout adds 50 or 175 to it.
	 */
	public static int baseHeight = 10;
	private static String selectedEntryId;
	private static Vector entries;
	private DatePickerDialog2 datePicker = new DatePickerDialog2(DPro.instance, "Select Date", 1);

	private JTextField pathField;
	public static JPanel bulkPanel;
	private JPanel textPanel;
	private JPanel viewportPanel;
	private JPanel widthPanel;
	public DProTree categoryTree;
	private TreePath anchorPath;
	private TreePath currentPath;
	private DefaultMutableTreeNode stocksNode;
	private DefaultMutableTreeNode artNode;
	private DefaultMutableTreeNode otherNode;
	private String editStatus = "";
	public static String action = "";
	protected Vector clothingItems;
	protected Vector stockItems;
	protected Vector artItems;
	private Vector itemRows;
	private Vector entry;
	private LinkedHashMap entryMap;
	protected LinkedHashMap clothingGroups;
	private LinkedHashMap keyMap = new LinkedHashMap<String,String>();
	private JTextField[] acquireFields;
	private JTextField[] nameFields;
	private JTextField[] dateFields;
	private JTextField[]  amountFields;
	private JComboBox[] monthCombos;
	private JComboBox[] yearCombos;
	private JComboBox[] dateCombos;
	private JTextField[]  milesFields;
	private JButton cancelButton;
	private JButton printButton;
	/**
	 * 999 means no item category; openEntry sets 0 for clothing, 1 for stocks and 2 for art.
	 */
	public static int category = 999;
	private static boolean loading = false;
	public static boolean bulkMode = false;
	public boolean dirty = false;
	public static boolean enabled = true;
	public static boolean checkEnabled = true;
	private boolean largeAmount = false;
	private boolean useFieldValue = false;

    static Logger logger = Logger.getLogger(DProUtility.class.getName());  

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
		largeAmount = false;
		enabled = true;
		listPanel = new JPanel();
		listPanel.setBackground(AppConfig.backgroundCream);
		listPanel.setLayout(null);
		resetPanels();		
		listPanel.add(buildEntryPanel(0,"",true));// to create first row
		scrollPane = new JScrollPane();
		// These bounds only hold until resizeLayout at the end replaces them.
		scrollPane.setBounds(26,76, contentPanel.getWidth()-40, contentPanel.getHeight()-90);
		scrollPane.setAutoscrolls(true);
		// With no entries, the detail panel stays open for a first entry and the taller 175 px
		// size is used.
		if(entries.size() > 0){
			removeAllButton.setEnabled(true);
			detailPanel.setVisible(false);
			listPanel.setPreferredSize(new Dimension(contentPanel.getWidth()-56,baseHeight+50));
			scrollPane.setPreferredSize(new Dimension(contentPanel.getWidth()-40,baseHeight+50));
		}else{
			removeAllButton.setEnabled(false);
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
		String yearKey = (String)keyMap.get(entryId);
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
			if(yearEntries.item(i).getNodeType() == 1){// element node
				boolean found = false;
				NodeList childNodes = yearEntries.item(i).getChildNodes();
				for(int j = 0; j < childNodes.getLength(); j++){
					if(childNodes.item(j).getNodeType() == 1){
						found = false;
						contribDate = DProUtility.getChildValues(childNodes.item(j), "contribDate").elementAt(0).toString();
						NamedNodeMap attributes = childNodes.item(j).getAttributes();
						for(int k = 0; k < attributes.getLength(); k++){
							Attr attr = (Attr)attributes.item(k);
							if(attr.getNodeName().equals("ZX") && attr.getNodeValue().equals(entryId)){
								childNodes.item(j).getParentNode().removeChild(childNodes.item(j));
								// organization is read from the parent after the matching child is
								// removed, so it stays "" when no child carries the id in "ZX".
								organization = DProUtility.getChildValues(yearEntries.item(i), "organization").elementAt(0).toString();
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
							if(remaining.item(k).getNodeType() == 1){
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
		String expenseId = findExpenseId(organization, contribDate, entryId);
		if(!expenseId.equals("-1") && (action.equals("Delete") || useFieldValue)){
			NodeList expenseNodes = DPro.currentDocument.document.getElementsByTagName("OPE");
			// yearKey cannot be null here, because a null key leaves yearEntries null and the
			// method returns above.
			if(yearKey.endsWith("2006")){
				ExpensesAndMileage.removeEntry(expenseNodes.item(0), expenseId);
			}else{
				ExpensesAndMileage.removeEntry(expenseNodes.item(1), expenseId);
			}
		}
		// The totals table is rebuilt after every removal so the totals drop the entry.
		DPro.instance.totalTable = DProTotalTable.build(DPro.instance);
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
		anchorPath = null;
		currentPath = null;
		selectedEntryId = lblEditItem.getName();
		baseHeight = 0;
		Vector allEntries = collectEntries();
		entryMap = new LinkedHashMap();
		clothingGroups = new LinkedHashMap();
		clothingItems = null;
		clothingItems = new Vector();
		stockItems = null;
		stockItems = new Vector();
		artItems = null;
		artItems = new Vector();
		anchorPath = null;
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
				    			if(fieldValue("ZX",candidate).equals(selectedEntryId)){
				    				entryMap = entry;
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
			fmvLabel.setText(""+DProUtility.formatCurrency(fieldValue("evtFMV",vecEntry)));
			// largeAmount follows the range check of the shown amount against 500.01 and is
			// recomputed on every open.
			if(DateUtility.checkCurrencyRange(amountField.getText(),500.01) == 6){
				largeAmount = true;
			}else{
				largeAmount = false;
			}
			
			descriptionField.setText(DProUtility.unescapeXml(fieldValue("evtDesc", vecEntry)));
			charityBox.setSelectedItem(entryDate);
			milesField.setText(DProUtility.formatDecimal(nonCashMiles));
			evalMethodCombo.setSelectedItem(fieldValue("evtEvalmethod", vecEntry));
			newButton.setVisible(false);
			saveButton.setVisible(true);
			removeAllButton.setVisible(true);
			addEntryButton.setVisible(true);
			backButton.setVisible(false);
			closeButton.setVisible(false);
			printButton.setVisible(false);
			milesLabel.setVisible(true);
			noteLabel.setVisible(true);
			dateLabel.setVisible(true);
			descriptionField.setVisible(true);
			amountField.setVisible(true);
			evalMethodCombo.setVisible(true);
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
		fmvLabel.setText(""+DProUtility.formatCurrency(fieldValue("evtFMV",vecEntry)));
		
		bottomPanel.setLocation(10,detailPanel.getHeight()-30);
		bottomPanel.setBackground(AppConfig.backgroundBeige);
		charityBox.setSelectedItem(entryDate);
		milesField.setText(nonCashMiles);
		if(DateUtility.checkCurrencyRange(amountField.getText(),500.01) == 6){
			largeAmount = true;
		}else{
			largeAmount = false;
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
		bulkPanel.add(buildChildPane(1));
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
			clothingItems = null;
			clothingItems = new Vector(); 
			clothingGroups = null;
			clothingGroups = new LinkedHashMap();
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
					clothingItems.add(ok);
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
							clothingGroups.put(strCatPath, tempVec);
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
					if(clothingGroups.containsKey(tp.toString().trim())){
						clothingGroups.remove(tp.toString().trim());
					}
					clothingGroups.put(tp.toString().trim(), tempVec);
				}
			}
			// tp is the path of the last row. "[, Other]" is swapped for the tree's real other
			// node; any other path becomes the first group key.
			if(null!= tp){
				if(tp.toString().equals("[, Other]")){
					tp = new TreePath(otherNode.getPath());
				}else{
					if(clothingGroups.keySet().iterator().hasNext()){
						tp = new TreePath(clothingGroups.keySet().iterator().next());
					}
				}
			}

			if(null != clothingGroups && null!=tp){			
				if(isValidPath(categoryTree.getModel(), tp)){
					dirty = true;
					categoryTree.setSelectionPath(tp);
					((BasicTreeUI)categoryTree.getUI()).startEditingAtPath(categoryTree, tp);
					categoryTree.scrollPathToVisible(tp);
				}
			}else{
				if(null != clothingItems && null!=tp){
					if(isValidPath(categoryTree.getModel(), tp)){
						dirty = true;
						categoryTree.setSelectionPath(tp);
						((BasicTreeUI)categoryTree.getUI()).startEditingAtPath(categoryTree, tp);
						categoryTree.scrollPathToVisible(tp);
						currentPath = tp;
					}
				}
			}
			System.out.println("lhmClothngHHold == "+clothingGroups);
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
			
			newButton.setVisible(true);
			saveButton.setVisible(true);
			removeAllButton.setVisible(true);
			addEntryButton.setVisible(true);
			printButton.setVisible(false);
			backButton.setVisible(false);
			closeButton.setVisible(false);
			detailPanel.repaint();
			repaint();
		}
		// The toolbar buttons are repositioned after either branch, so both layouts share these
		// positions.
		newButton.setLocation(77+147, 3);
		saveButton.setLocation(244+146, 3);
		removeAllButton.setLocation(372+133, 3);
		addEntryButton.setLocation(532+98, 3);
		backButton.setLocation(532+98, 3);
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
	}
