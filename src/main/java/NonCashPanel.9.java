import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Swing panel that edits non-cash donation rows and art items. It listens to its own fields for
 * focus, keys and mouse events.
 */
public class NonCashPanel extends JPanel implements ItemListener, ActionListener, FocusListener, KeyListener, MouseListener {
    
    private JPanel contentPanel;
 	private JPanel artPanel;
    private JPanel mainPanel;
    public DProTree categoryTree;
    private TreePath lastPath;
    private TreePath selectedPath;
    private DefaultMutableTreeNode selectedNode;
    private LinkedHashMap contributionMap;
    private JTextField quantityFields[];
    private JTextField descriptionFields[];
    private JTextField amountFields[];
    private JTextField quantityArtFields[];
    private JTextField descriptionArtFields[];
    private JTextField amountArtFields[];
    private JComboBox conditionBoxes[];
    private JComboBox appraisalBoxes[];
    private JComboBox methodBoxes[];
    private JButton deleteArtButtons[];
    private JButton deleteButtons[];
    private JButton addButtons[];
    protected Vector artItems;
    protected Vector noncashRows;
    private JButton donationAddButton;
    private JButton artAddButton;
    private JButton donationActionButton;
    private JButton artActionButton;
    /**
     * Static, so every panel matches against the same key.
     */
    private static String targetKey;
    public static boolean enabled = true;
    static FocusEvent lastFocusEvent;
    /**
     * Static and shared by all instances. Only when false does buildAdditionalInfo fill in the
     * placeholders.
     */
    public static boolean checkEnabled = true;
          

    /**
     * Builds the non-cash donation table: a header strip, one row per stored donation in the
     * selected category, and a trailing blank row for a new entry. The field arrays are
     * reallocated on every call, so components from an earlier build are dropped.
     */
    public final JPanel buildDonationPanel2() {
        // This is the extra height added to the base panel size. It matches the 30 added per
        // displayed row.
        int screenTransition = 30;
        // Created on first use, so the rows survive rebuilds of the panel.
        if (noncashRows == null) {
            noncashRows = new Vector();
        }
        // Records the category path this build was made for.
        lastPath = selectedPath;
        
    
        mainPanel = new JPanel(new BorderLayout());
        mainPanel.setSize(550, 110 + screenTransition);
        mainPanel.setPreferredSize(new Dimension(550, 110 + screenTransition));
        mainPanel.setBackground(AppConfig.backgroundBeige);

       
        contentPanel = new JPanel();
        contentPanel.setSize(new Dimension(550, 80 + screenTransition));
        mainPanel.setPreferredSize(new Dimension(550, 80 + screenTransition));
        
        contentPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
               
        JLabel lb1 = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Qty.</b></font></td></tr></table></body></html>", JLabel.CENTER);
        JLabel lb2 = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Quality</b></font></td></tr></table></body></html>", JLabel.CENTER);
        JLabel lb3 = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Value</b></font></td></tr></table></body></html>", JLabel.CENTER);
        JLabel lb4 = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Valuation Method</b></font></td></tr></table></body></html>", JLabel.CENTER);
        JLabel lb5 = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Delete</b></font></td></tr></table></body></html>", JLabel.CENTER);
        
        lb1.setBackground(new Color(153, 204, 102));
        lb2.setBackground(new Color(153, 204, 102));
        lb3.setBackground(new Color(153, 204, 102));
        lb4.setBackground(new Color(153, 204, 102));
        lb5.setBackground(new Color(153, 204, 102));
        lb1.setOpaque(true); lb2.setOpaque(true); lb3.setOpaque(true); lb4.setOpaque(true); lb5.setOpaque(true);
        lb1.setPreferredSize(new Dimension(30, 20));
        lb2.setPreferredSize(new Dimension(100, 20));
        lb3.setPreferredSize(new Dimension(90, 20));
        lb4.setPreferredSize(new Dimension(140, 20));
        lb5.setPreferredSize(new Dimension(50, 20));
        lb4.addMouseListener(new ValuationMethodLabelListener(this));
        
        int i = 0;
        
        // Each array has one slot per stored row plus one, and the last slot holds the blank entry
        // row. With 3 stored rows, slots 0 to 2 mirror those rows and slot 3 is the new row.
        quantityFields = new JTextField[noncashRows.size() + 1];
        descriptionFields = new JTextField[noncashRows.size() + 1];
        amountFields = new JTextField[noncashRows.size() + 1];
        conditionBoxes = new JComboBox[noncashRows.size() + 1];
        appraisalBoxes = new JComboBox[noncashRows.size() + 1];
        deleteButtons = new JButton[noncashRows.size() + 1];
        addButtons = new JButton[noncashRows.size() + 1];
        JLabel lbblank = new JLabel("            ");
        lbblank.setPreferredSize(new Dimension(105, 20));
        JPanel header = new JPanel();
        header.setLayout(new FlowLayout(FlowLayout.LEFT));
        header.setPreferredSize(new Dimension(550, 22));
        header.setBackground(AppConfig.backgroundBeige);
        header.add(lbblank);
        header.add(lb1);
        header.add(lb2);
        header.add(lb3);
        header.add(lb4);
        header.add(lb5);

        if (noncashRows.size() > 0) {
            // i becomes the index of the blank entry row. It stays 0 when no rows are stored.
            i = noncashRows.size();
            populateDonationRows(screenTransition);
        }
         quantityFields[i] = new RoundTripField(6, "", "");
            quantityFields[i].setName("quantity");
            quantityFields[i].setFont(new Font("Arial", Font.PLAIN, 12));
            quantityFields[i].setHorizontalAlignment(JTextField.RIGHT);
            quantityFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            
            descriptionFields[i] = new RoundTripField(25, "[Enter Description]", "");
            amountFields[i] = new JTextField("");
            amountFields[i].setFont(new Font("Arial", Font.PLAIN, 12));
            amountFields[i].setName("donation");
            amountFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            amountFields[i].setHorizontalAlignment(JTextField.RIGHT);
            
            conditionBoxes[i] = new JComboBox(AppConfig.conditionNames);
            // Index 2 is the default condition, so conditionNames must hold at least three
            // entries.
            conditionBoxes[i].setSelectedIndex(2);
            conditionBoxes[i].setFont(new Font("Arial", Font.PLAIN, 12));
         
            String[] empty = {"Catalog", "Thrift Shop Value", "Comparable Sales", "Appraisal", "Used Vehicle Price Guide", "Vehicle Sales Price on 1098-C"};;
            
            appraisalBoxes[i] = new JComboBox(empty);
            // A new row starts on "Thrift Shop Value".
            appraisalBoxes[i].setSelectedIndex(1);
            appraisalBoxes[i].setFont(new Font("Arial", Font.PLAIN, 12));
            descriptionFields[i].setName("desc");
            descriptionFields[i].setFont(new Font("Arial", Font.PLAIN, 12));
            descriptionFields[i].setMargin(new Insets(1, 5, 1, 1));
            descriptionFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            descriptionFields[i].addFocusListener(this);
            quantityFields[i].addFocusListener(this);
            conditionBoxes[i].addFocusListener(this);
            appraisalBoxes[i].addFocusListener(this);
            amountFields[i].addFocusListener(this);
            quantityFields[i].addKeyListener(this);
            deleteButtons[i] = new JButton(AppConfig.closeIdleIcon);
            deleteButtons[i].addMouseListener(new DeleteButtonHoverListener(this));
            deleteButtons[i].addActionListener(new DonationDeleteListener(this));
            addButtons[i] = new JButton(AppConfig.addAnIdleIcon);
            // The add button is named with its slot index, which is noncashRows.size() at build
            // time.
            addButtons[i].setName(i + "");
            addButtons[i].addMouseListener(this);
            addButtons[i].addActionListener(new DonationSubmitListener(this));
            descriptionFields[i].setSize(new Dimension(110, 20));
            quantityFields[i].setSize(new Dimension(30, 20));
            conditionBoxes[i].setSize(new Dimension(100, 20));
            amountFields[i].setSize(new Dimension(90, 20));
            appraisalBoxes[i].setSize(new Dimension(150, 20));
            deleteButtons[i].setSize(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight());
            addButtons[i].setSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));
            descriptionFields[i].setPreferredSize(new Dimension(110, 20));
            quantityFields[i].setPreferredSize(new Dimension(30, 20));
            conditionBoxes[i].setPreferredSize(new Dimension(100, 20));
            amountFields[i].setPreferredSize(new Dimension(90, 20));
            appraisalBoxes[i].setPreferredSize(new Dimension(150, 20));
            deleteButtons[i].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
            addButtons[i].setPreferredSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));
            deleteButtons[i].setContentAreaFilled(false);
            deleteButtons[i].setBorder(null);
            addButtons[i].setContentAreaFilled(false);
            addButtons[i].setBorder(null);
            JPanel headerRow = new JPanel();
            headerRow.setLayout(new FlowLayout(FlowLayout.LEFT));
            headerRow.setPreferredSize(new Dimension(550, 55));
            headerRow.setSize(new Dimension(550, 55));
            headerRow.setBackground(AppConfig.backgroundCream);
            headerRow.add(descriptionFields[i]);
            headerRow.add(quantityFields[i]);
            headerRow.add(conditionBoxes[i]);
            headerRow.add(amountFields[i]);
            headerRow.add(appraisalBoxes[i]);
            headerRow.add(deleteButtons[i]);
            JPanel saveLabel = new JPanel();
            saveLabel.setBackground(AppConfig.backgroundCream);
            
            saveLabel.add(addButtons[i]);
            headerRow.add(saveLabel);
            contentPanel.add(headerRow);

        contentPanel.setBackground(AppConfig.backgroundCream);
        
        
        
        mainPanel.add(header, BorderLayout.NORTH);
        mainPanel.add(contentPanel, BorderLayout.CENTER);

        return mainPanel;

        }


    // only rows under the selected tree category are shown; the height grows by 30 per row
    public final int populateDonationRows(int panelHeight){
        // Row vectors hold description, quantity, condition, amount, method and TreePath at
        // indexes 0 to 5. Slot k in each field array always matches noncashRows index k, even when
        // earlier rows are skipped.
        for(int k = 0; k < noncashRows.size(); k++){
            Vector temp = (Vector) noncashRows.elementAt(k);
            
            // With no tree selection no row is built, and every slot below noncashRows.size()
            // stays null.
            if(categoryTree.getSelectionPath() != null){
                // Element 5 of each row is its TreePath. TreePath.toString prints a bracketed
                // list, so the prefix test matches a stored path that prints like the selection,
                // e.g. "[Root, Clothing]". It does not match "[Root, Clothing, Shoes]", because
                // the closing bracket differs.
                String elem = ((TreePath) temp.get(5)).toString();
            
                if(elem.startsWith(categoryTree.getSelectionPath().toString())){
                    
                    
                    descriptionFields[k] = new RoundTripField(25, "", "");
                    descriptionFields[k].setText((String) temp.get(0));
                    descriptionFields[k].setName("desc");
                    descriptionFields[k].setFont(new Font("Arial", Font.PLAIN, 12));
                    descriptionFields[k].setMargin(new Insets(1, 5, 1, 1));
                    descriptionFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));

                    quantityFields[k] = new RoundTripField(6, "", "");
                    quantityFields[k].setText((String) temp.get(1));
                    quantityFields[k].setName("quantity");
                    quantityFields[k].setFont(new Font("Arial", Font.PLAIN, 12));
                    quantityFields[k].setHorizontalAlignment(JTextField.RIGHT);
                    quantityFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
                    
                    amountFields[k] = new JTextField("");
                    amountFields[k].setText(DProUtility.formatCurrency((String) temp.get(3)));
                    amountFields[k].setName("donation");
                    amountFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
                    amountFields[k].setHorizontalAlignment(JTextField.RIGHT);
                    
                    conditionBoxes[k] = new JComboBox(AppConfig.conditionNames);
                    conditionBoxes[k].setFont(new Font("Arial", Font.PLAIN, 12));
                    // For a non-editable combo box, setSelectedItem ignores a value not in the
                    // list. A stored condition outside conditionNames therefore leaves the first
                    // entry selected.
                    conditionBoxes[k].setSelectedItem((String) temp.get(2));
            
                    String[] empty = {"Catalog", "Thrift Shop Value", "Comparable Sales", "Appraisal", "Used Vehicle Price Guide", "Vehicle Sales Price on 1098-C"};

                    appraisalBoxes[k] = new JComboBox(empty);
                    appraisalBoxes[k].setFont(new Font("Arial", Font.PLAIN, 12));
                    // A stored method missing from this list likewise leaves "Catalog" selected.
                    appraisalBoxes[k].setSelectedItem((String) temp.get(4));
                    descriptionFields[k].addFocusListener(this);
                    quantityFields[k].addFocusListener(this);
                    conditionBoxes[k].addFocusListener(this);
                    appraisalBoxes[k].addFocusListener(this);
                    amountFields[k].addFocusListener(this);
                    quantityFields[k].addKeyListener(this);
                    deleteButtons[k] = new JButton(AppConfig.closeIdleIcon);
                    // The name carries the index into noncashRows, not the visible position. A
                    // delete listener reading it therefore maps to the stored row even when other
                    // rows are hidden.
                    deleteButtons[k].setName(k + "");
                    deleteButtons[k].addMouseListener(new DeleteHoverListener(this));
                    deleteButtons[k].setContentAreaFilled(false);
                    deleteButtons[k].setBorder(null);
                    deleteButtons[k].addActionListener(new DonationDeleteListener2(this));
                    descriptionFields[k].setPreferredSize(new Dimension(110, 20));
                    quantityFields[k].setPreferredSize(new Dimension(30, 20));
                    conditionBoxes[k].setPreferredSize(new Dimension(100, 20));
                    amountFields[k].setPreferredSize(new Dimension(90, 20));
                    appraisalBoxes[k].setPreferredSize(new Dimension(150, 20));
                    deleteButtons[k].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
                    
                    descriptionFields[k].setSize(new Dimension(110, 20));
                    quantityFields[k].setSize(new Dimension(30, 20));
                    conditionBoxes[k].setSize(new Dimension(100, 20));
                    amountFields[k].setSize(new Dimension(90, 20));
                    appraisalBoxes[k].setSize(new Dimension(150, 20));
                    deleteButtons[k].setSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
                    JPanel userInputRow = new JPanel();
                    userInputRow.setLayout(new FlowLayout(FlowLayout.LEFT));
                    userInputRow.setPreferredSize(new Dimension(550, 25));
                    userInputRow.setSize(new Dimension(550, 25));
                    userInputRow.setBackground(AppConfig.backgroundCream);
                    userInputRow.add(descriptionFields[k]);
                    userInputRow.add(quantityFields[k]);
                    userInputRow.add(conditionBoxes[k]);
                    userInputRow.add(amountFields[k]);
                    userInputRow.add(appraisalBoxes[k]);
                    userInputRow.add(deleteButtons[k]);
                    // Each shown row adds 30 to the height. With the initial 30 and two matching
                    // rows, the returned height is 90 and the preferred height becomes 170.
                    panelHeight += 30;
                    contentPanel.setSize(new Dimension(550, panelHeight + 80));
                    mainPanel.setPreferredSize(new Dimension(550, panelHeight + 80));
                    contentPanel.add(userInputRow);
                }
            }
            }
        return panelHeight;
        }

    /**
     * The art field, method and button arrays must already hold at least artItems.size() slots,
     * and artPanel must exist, or this throws. Art rows hold description, quantity, amount and
     * method at indexes 0 to 3. Unlike donation rows, every item is shown with no category filter.
     */
    public final int populateArtRows(int panelHeight){
        for(int k = 0; k < artItems.size(); k ++){
            Vector temp = (Vector) artItems.elementAt(k);
            descriptionArtFields[k] = new RoundTripField(25, (String) temp.get(0), "");
            quantityArtFields[k] = new RoundTripField(6, (String) temp.get(1), "");
            quantityArtFields[k].setName("quantity");
            quantityArtFields[k].setFont(new Font("Arial", Font.PLAIN, 12));
            quantityArtFields[k].setHorizontalAlignment(JTextField.RIGHT);
            quantityArtFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            amountArtFields[k] = new JTextField(DProUtility.formatCurrency((String) temp.get(2)));
            descriptionArtFields[k].setName("desc");
            descriptionArtFields[k].setFont(new Font("Arial", Font.PLAIN, 12));
            descriptionArtFields[k].setMargin(new Insets(1, 5, 1, 1));
            descriptionArtFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            amountArtFields[k].setName("donation");
            amountArtFields[k].setFont(new Font("Arial", Font.PLAIN, 12));
            amountArtFields[k].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            amountArtFields[k].setHorizontalAlignment(JTextField.RIGHT);
            // Art items offer only three valuation methods, so a stored value outside them leaves
            // "Catalog" selected.
            String[] empty = {"Catalog", "Comparable Sales", "Appraisal"};
            methodBoxes[k] = new JComboBox(empty);
            methodBoxes[k].setFont(new Font("Arial", Font.PLAIN, 12));
            methodBoxes[k].setSelectedItem((String) temp.get(3));
            deleteArtButtons[k] = new JButton(AppConfig.closeIdleIcon);
            // The name holds the index into artItems.
            deleteArtButtons[k].setName(k + "");
            deleteArtButtons[k].addMouseListener(new DeleteHoverListener2(this));
            deleteArtButtons[k].setContentAreaFilled(false);
            deleteArtButtons[k].setBorder(null);
            deleteArtButtons[k].addActionListener(new DonationSaveListener(this));
            descriptionArtFields[k].setSize(new Dimension(110, 20));
            quantityArtFields[k].setSize(new Dimension(30, 20));
            amountArtFields[k].setSize(new Dimension(110, 20));
            methodBoxes[k].setSize(new Dimension(110, 20));
            deleteArtButtons[k].setSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
            descriptionArtFields[k].setPreferredSize(new Dimension(110, 20));
            quantityArtFields[k].setPreferredSize(new Dimension(30, 20));
            amountArtFields[k].setPreferredSize(new Dimension(110, 20));
            methodBoxes[k].setPreferredSize(new Dimension(110, 20));
            deleteArtButtons[k].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
            
            descriptionArtFields[k].addFocusListener(this);
            amountArtFields[k].addFocusListener(this);
            quantityArtFields[k].addFocusListener(this);
            methodBoxes[k].addFocusListener(this);
            quantityArtFields[k].addKeyListener(this);
            JPanel userInputRow = new JPanel();
            userInputRow.setBackground(AppConfig.backgroundCream);
            userInputRow.setSize(new Dimension(450, 25));
            userInputRow.setPreferredSize(new Dimension(450, 25));
            userInputRow.setLayout(new FlowLayout(FlowLayout.LEFT));
            userInputRow.add(descriptionArtFields[k]);
            userInputRow.add(quantityArtFields[k]);
            userInputRow.add(amountArtFields[k]);
            userInputRow.add(methodBoxes[k]);
            userInputRow.add(deleteArtButtons[k]);
            
            artPanel.add(userInputRow);
            panelHeight += 30;
            }

        return panelHeight;
        }
    
    
    
    /**
     * Returns the HTML table for the over-$500 section, filled from the contribution row whose ZX
     * tag equals targetKey. The ~name~ markers are placeholders replaced below.
     */
    private String buildAdditionalInfo(){
        
        String ttext = "<table width='720' >" + 
                    "<tr>" + 
                    "<td><font face='ArialBlack' size='3'><b>Additional Information for Donations Over $500</b></font></td>" + 
                    "</tr>" + 
                    "<tr>" + 
                    "<td><font face='ArialBlack' size='3'>Acquisition Method:  ~acquisition~</font></td>" + 
                    "</tr>" + 
                    "<tr>" + 
                    "<td><font face='ArialBlack' size='3'>Acquisition Date: ~AcquireDate~</font></td>" + 
                    "</tr>" + 
                    "<tr>" + 
                    "<td><font face='ArialBlack' size='3'>Amount Paid: $~costBasis~</font></td>" + 
                    "</tr>" + 
                    "<tr>" + 
                    "<td><font face='ArialBlack' size='3'>Deduction Amount: ~Over500Text~ </font></td>" + 
                    "</tr>" + 
                    "</table>";
        
        
        // The placeholders are only filled when checkEnabled is false. Otherwise the template is
        // returned with its ~...~ markers still in it.
        if(!checkEnabled){
        Vector vRow = null;
        String deductionText = "";
        
        // With no contributions recorded, the unfilled template is returned.
        if(contributionMap == null){
            return ttext;
        }
        
        Iterator iter = contributionMap.keySet().iterator();

            while(iter.hasNext()){
                
                String key = (String) iter.next();
                LinkedHashMap myKey = (LinkedHashMap) contributionMap.get(key);
            
            
            Iterator iter2 = myKey.keySet().iterator();

            while(iter2.hasNext()){
                
                Vector key2 = (Vector) iter2.next();
                
                // Every row in every inner map is scanned without stopping early, so when several
                // rows carry the same ZX tag the last one wins.
                for(int i = 0; i < key2.size(); i++){
                    Vector tempp = (Vector) key2.elementAt(i);
                    // match the row whose ZX tag equals the target key
                    
                    if(getTagValue("ZX", tempp).equals(targetKey)){
                    vRow = tempp;
                    }
                    
                }
                
            }
            
            }  
            if(vRow != null){
            // A basis of "Not Necessary" or "Incomplete Entry" leaves nothing to report, so the
            // whole section becomes an empty string.
            if(   (getTagValue("evtBasis", vRow).equals("Not Necessary")) || (getTagValue("evtBasis", vRow).equals("Incomplete Entry")  )           ){
            ttext = "";
            }
            else{
            
            String dModified = "";
                
            String myFMV = getTagValue("evtFMV", vRow);
            // Strips "$" and "," so the text parses as a number, e.g. "$1,250.00" becomes
            // "1250.00".
            String numD = myFMV.replaceAll("\\$", "");
            String numC = numD.replaceAll(",", "");
                        
            String myCostBasis = getTagValue("evtBasis", vRow);
            String numCB = myCostBasis.replaceAll("\\$", "");
            String numBC = numCB.replaceAll(",", "");
                        
            int oYear = 0;
            
            // Inherited items skip the basis comparison and the holding-period test entirely. The
            // message only receives the FMV.
            if(getTagValue("evtHowacq", vRow).equals("Inheritance")){  
            // The backslash makes replaceAll take the first character of the formatted amount
            // literally, so a leading "$" is not read as a group reference. Without it the
            // replacement would throw or insert the wrong text.
            String inheritanceText = AppConfig.inheritedMessage.replaceAll("~XX.XX~", "\\" + DProUtility.formatCurrency(numC));
            dModified = inheritanceText;
            }
            else{
                //not inherited: compare FMV with cost basis to see if there was appreciation
                if(Double.parseDouble(numC) <= Double.parseDouble(numBC)){
                String appreciationText = AppConfig.noAppreciationMessage.replaceAll("~XX.XX~", "\\" + DProUtility.formatCurrency(numC));
                dModified = appreciationText;
                
                
            }
            
                //holding period: 2 = more than one year, 1 = one year or less
                
               
                    if(((getTagValue("evtDoacq", vRow).equals("Various")) ||  (getTagValue("evtDoacq", vRow).equals("")))    || (getTagValue("evtDoacq", vRow).equals("Not Necessary"))  ){
                        if( getTagValue("evtVarDt", vRow).equals("L")){
                        oYear = 1;
                        }
                        else{
                        oYear = 2;
                        }
                        
                    }
                    else{
                        // Exactly 365 days counts as one year or less (oYear 1). Only a count
                        // above 365.0 gives oYear 2.
                        if(DateUtility.daysBetween(DateUtility.toMonthDayYearFormat(getTagValue("contribDate", vRow)), DateUtility.toMonthDayYearFormat(getTagValue("evtDoacq", vRow)))> 365.0){
                        oYear = 2;
                        }
                        else{oYear = 1;}
                        
                    }
                    
                    // The holding period decides which appreciation message applies. 2 means more
                    // than one year and 1 means one year or less.
                    if(((Double.parseDouble(numC)) > (Double.parseDouble(numBC)) ) && (oYear > 1)){
                        
                        String basisText = AppConfig.purchasedOverYearMessage.replaceAll("~YY.YY~", "\\" + DProUtility.formatCurrency(numC));
                        dModified = basisText;
                        }
                        if(((Double.parseDouble(numC)) > (Double.parseDouble(numBC)) ) && (oYear <= 1)){
                        String basisText = AppConfig.purchasedUnderYearMessage.replaceAll("~YY.YY~", "\\" + DProUtility.formatCurrency(numC));
                        dModified = basisText;
                        }
                    }
                // Any placeholder still left in the chosen message is filled with the FMV. Both
                // ~XX.XX~ and ~YY.YY~ get the same amount.
                if( dModified.indexOf("~XX.XX~") != -1 ){  
                dModified = dModified.replaceAll("~XX.XX~", "\\" + DProUtility.formatCurrency(numC));
                }
                if( dModified.indexOf("~YY.YY~") != -1 ){
                dModified = dModified.replaceAll("~YY.YY~", "\\" + DProUtility.formatCurrency(numC));
                }
                
                // The messages are wrapped in their own html/body tags. They are stripped to
                // spaces because the text is embedded inside a cell of the table above.
                dModified = dModified.replaceAll("<html><body>", " ");
                dModified = dModified.replaceAll("</body></html>", " ");
                                   
                
                int location = ttext.indexOf("~Over500Text~");
                // Copying up to location-1 drops the one character just before the placeholder,
                // which in this template is the space after "Deduction Amount:". The template
                // always holds "~Over500Text~", so location is positive here.
                StringBuffer deductionTextB = new StringBuffer(ttext.substring(0, location-1));
                deductionTextB.append(dModified);
                deductionTextB.append(ttext.substring(location + "~Over500Text~".length(), ttext.length()));       
                
                deductionText = deductionTextB.toString();
                // Substitutes the raw basis text, which still carries its "$" and commas.
                deductionText = deductionText.replaceAll("~costBasis~", getTagValue("evtBasis", vRow));
                deductionText = deductionText.replaceAll("~evtFMV~", getTagValue("evtFMV", vRow));
                
                // This uses the same date test as the holding period, so the date text shown
                // always agrees with the oYear chosen above.
                if(((getTagValue("evtDoacq", vRow).equals("Various")) ||  (getTagValue("evtDoacq", vRow).equals("")))  || (getTagValue("evtDoacq", vRow).equals("Not Necessary"))  ){
                    
                    
                        if( getTagValue("evtVarDt", vRow).equals("L")){
                        deductionText = deductionText.replaceAll("~AcquireDate~", "Various dates, less than one year ago.");
                        }
                        else{
                        deductionText = deductionText.replaceAll("~AcquireDate~", "Various dates, more than one year ago.");
                        }
                        
                    
                }
                else{
                    deductionText = deductionText.replaceAll("~AcquireDate~", DateUtility.toMonthDayYearFormat(getTagValue("evtDoacq", vRow)));
                }
                
                // The acquisition method text is shown as stored.
                deductionText = deductionText.replaceAll("~acquisition~", getTagValue("evtHowacq", vRow));
                ttext = deductionText;
            }
         
            return ttext;
            }
            return ttext;
        }
        else{
        return ttext;
        }
        }
    }
