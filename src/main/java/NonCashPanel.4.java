import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Panel for entering a non-cash donation. addNonCashDonation turns the current selection into rows
 * for addTableRow and can also record drop-off mileage in Expenses & Mileage.
 */
public class NonCashPanel extends JPanel implements
java.awt.event.ItemListener, ActionListener, FocusListener, KeyListener, MouseListener {
    /**
     * The logger takes DProUtility's class name, so this panel's messages appear under that
     * logger's category.
     */
    static Logger logger = Logger.getLogger(DProUtility.class.getName());

    //Charity Information
    private JLabel dateLabel;
    private JLabel milesLabel;
    public static JComboBox charityBox;

    //Non-Cash Panel
    private JComboBox typeCombo;
    private JComboBox subtypeCombo;
    private static JTextField dateField;
    private JTextField milesField;
    private JTextField amountField;
    private JTextField descriptionField;
    /**
     * A non-empty value marks an existing entry being edited. It then becomes the mileage entry id
     * and sends the mileage to updateEntry instead of addEntry.
     */
    private static String entryId;
    static Node cachedNode = null;
    private JTextField cityField;
    private JTextField addressField;
    private JComboBox valuationCombo;
    private JRadioButton goodRadio;
    private JRadioButton likeNewRadio;

    private String addToOpeValue = "";
    //Non-Cash Category Panel
    //Clothing/Household Category
    protected Vector clothingItems;

    //Stock/Bonds/Mutual Funds
    protected Vector stockItems;

    //Art/Collectibles
    protected Vector artItems;

    private LinkedHashMap rowLookup;
    protected LinkedHashMap categoryRows;

    /**
     * Maps entry id to a year string. Its suffix picks which OPE element an override entry is
     * removed from.
     */
    private LinkedHashMap entryYears = new LinkedHashMap();
    private JTextField[] artQuantityFields;
    private JTextField[] artDescriptionFields;
    private JTextField[] artUnitValueFields;
    private JTextField[] stockDescriptionFields;
    private JTextField[] stockValueFields;
    private JComboBox[] artAcquiredCombos;
    private JComboBox[] stockAcquiredCombos;

    //Non-Cash category identifier
    public static int category = 999;
    public static boolean enabled = true;

    private boolean busy = false;

    /**
     * The whole body runs inside one try. A failure part way keeps the rows already passed to
     * addTableRow, and it is logged only by method name. A null type selection fails at the first
     * equals and is caught here.
     */
    public final void addNonCashDonation() {
        Vector infoVector = new Vector();
        Vector subInfoVector = new Vector();
        // subInfoVector columns: 0 charity, 1 date, 2 type, 3 valuation method or acquired date, 4
        // total, 5 item or category name, 6 appraisal, 7 city, 8 address, 9 condition, 10 acquired
        // flag.
        subInfoVector.add(0,"" + charityBox.getSelectedItem());
        subInfoVector.add(1,dateField.getText());
        // Defaults to the next id after the last donation entry. It is replaced by entryId when an
        // existing entry is being edited.
        String nonCashEntryId = "" + (DonationEntries.lastEntryId + 1);
        try {
            if (typeCombo.getSelectedItem().equals("Bulk Donation")) {
                subInfoVector.add(2,""+typeCombo.getSelectedItem());
                subInfoVector.add(3,""+subtypeCombo.getSelectedItem());
                subInfoVector.add(4,""+amountField.getText());
                subInfoVector.add(5,""+descriptionField.getText());
                // These controls are null when the panel did not build them. In this branch each
                // null control becomes "Not Necessary".
                subInfoVector.add(6,""+(valuationCombo == null ? "Not Necessary" : valuationCombo.getSelectedItem()));
                // A blank city is stored as "Various".
                subInfoVector.add(7,""+(cityField == null ? "Not Necessary" : cityField.getText().trim().equals("") ? "Various" :cityField.getText()));
                subInfoVector.add(8,""+(addressField == null ? "Not Necessary" : addressField.getText()));
                // Condition code: "G" for good, "L" for like new, "" when neither radio is
                // selected.
                subInfoVector.add(9,""+(goodRadio == null ? "Not Necessary" : (goodRadio.isSelected() ? "G" : (likeNewRadio.isSelected() ? "L" : ""))));
                subInfoVector.add(10,"No");
                // infoVector always has nine columns here, and only column 3 (the description) has
                // a value.
                for (int i = 0; i < 9; i++) {
                    if (i == 3) {
                        infoVector.add(i,  "" + descriptionField.getText());
                    }
                    else {
                        infoVector.add(i,  "");
                    }
                }
                addTableRow(subInfoVector, infoVector);
            }
            else {
                if ((category == 3) || (category == 0)) {
                    subInfoVector.add(2,"Clothing/Household Items");
                    String categoryName = "";
                    // With rows chosen from the category table, the total adds those rows' values
                    // to the hand-entered items. Every row then carries the same combined total.
                    if (categoryRows != null && categoryRows.size() > 0) {
                        double clothingTotal = 0;
                        Iterator clothingKeys = categoryRows.keySet().iterator();
                        Vector clothingRow;
                        while (clothingKeys.hasNext()) {
                            clothingRow = (Vector) categoryRows.get(clothingKeys.next());
                            if (clothingRow != null) {
                                for (int i = 0; i < clothingRow.size(); i++) {
                                    Vector vector = (Vector) clothingRow.get(i);
                                    // Column 6 holds the row value. A leading "$" and the
                                    // thousands commas are removed, so "$1,250.50" becomes 1250.5.
                                    // Any other text throws NumberFormatException.
                                    if (vector.size() > 6) {
                                        String s = (String) vector.get(6);
                                        if (s.startsWith("$")) s = s.substring(1);
                                        clothingTotal += Double.parseDouble(s.replaceAll(",", ""));
                                    }
                                }
                            }
                        }
                        // Hand-entered item rows: [0] category, [1] quantity, [3] unit value, [4]
                        // valuation method, [5] an optional TreePath. Each adds quantity × unit
                        // value, so "3" × "$12.50" adds 37.5.
                        if (clothingItems != null) {
                            for (int i = 0; i < clothingItems.size(); i++) {
                                Vector vector = (Vector) clothingItems.get(i);
                                String s1 = (String) vector.get(1);
                                String s2 = (String) vector.get(3);
                                if (s2.startsWith("$")) s2 = s2.substring(1);
                                String s = s2.replaceAll(",", "");
                                clothingTotal += Double.parseDouble(s1) * Double.parseDouble(s);
                            }
                        }
                        clothingKeys = categoryRows.keySet().iterator();
                        while (clothingKeys.hasNext()) {
                            clothingRow = (Vector) categoryRows.get(clothingKeys.next());
                            if (clothingRow != null) {
                                // Name derivation from the table rows applies only when no items
                                // were entered by hand. One shared column-3 name is kept; mixed
                                // names fall back to "Clothing/Household Items".
                                if (clothingItems == null || clothingItems.size() == 0) {
                                    for (int i = 0; i < clothingRow.size(); i++) {
                                        Vector vector = (Vector) clothingRow.get(i);
                                        if (i == 0) {
                                            categoryName = (String) vector.get(3);
                                        } else if (!categoryName.equals((String) vector.get(3))) {
                                            categoryName = "Clothing/Household Items";
                                            break;
                                        }
                                    }
                                }
                                if (categoryName.equals("")) categoryName = "Clothing/Household Items";
                                for (int i = 0; i < clothingRow.size(); i++) {
                                    Vector vector = (Vector) clothingRow.get(i);
                                    subInfoVector.add(3, "Comp Retail Value");
                                    // Here the total is formatted as currency. The stock and art
                                    // branches store the raw double text, such as "1500.0".
                                    subInfoVector.add(4, DProUtility.formatCurrency("" + clothingTotal));
                                    subInfoVector.add(5, categoryName);
                                    subInfoVector.add(6, "" + (valuationCombo == null ? "Not Necessary" : valuationCombo.getSelectedItem()));
                                    subInfoVector.add(7, "" + (cityField == null ? "Not Necessary" : cityField.getText().trim().equals("") ? "Various" : cityField.getText()));
                                    subInfoVector.add(8, "" + (addressField == null ? "Not Necessary" : addressField.getText()));
                                    // With no radio controls, this branch stores "" rather than
                                    // "Not Necessary".
                                    subInfoVector.add(9, "" + (goodRadio == null ? "" : (goodRadio.isSelected() ? "G" : (likeNewRadio.isSelected() ? "L" : ""))));
                                    subInfoVector.add(10, "No");
                                    infoVector.add(0, "" + vector.get(0));
                                    infoVector.add(1, "" + vector.get(1));
                                    infoVector.add(2, "" + vector.get(2));
                                    infoVector.add(3, "" + vector.get(3));
                                    infoVector.add(4, "" + vector.get(4));
                                    infoVector.add(5, "" + vector.get(5));
                                    infoVector.add(6, "" + vector.get(6));
                                    infoVector.add(7, "No");
                                    infoVector.add(8, "Comp Retail Value");
                                    addTableRow(subInfoVector, infoVector);
                                }
                            }
                        }
                        if (clothingItems != null) {
                            // A name already derived from the table rows is kept for the
                            // hand-entered items. Otherwise it comes from their column 0 by the
                            // same one-name-or-generic rule.
                            if (categoryName.equals("")) {
                                for (int i = 0; i < clothingItems.size(); i++) {
                                    Vector vector = (Vector) clothingItems.get(i);
                                    if (i == 0) {
                                        categoryName = (String) vector.get(0);
                                    } else if (!categoryName.equals((String) vector.get(0))) {
                                        categoryName = "Clothing/Household Items";
                                        break;
                                    }
                                }
                            }
                            if (categoryName.equals("")) categoryName = "Clothing/Household Items";
                            for (int i = 0; i < clothingItems.size(); i++) {
                                Vector vector = (Vector) clothingItems.get(i);
                                subInfoVector.add(3, "" + vector.get(4));
                                subInfoVector.add(4, DProUtility.formatCurrency("" + clothingTotal));
                                subInfoVector.add(5, categoryName);
                                subInfoVector.add(6, "" + (valuationCombo == null ? "Not Necessary" : valuationCombo.getSelectedItem()));
                                subInfoVector.add(7, "" + (cityField == null ? "Not Necessary" : cityField.getText().trim().equals("") ? "Various" : cityField.getText()));
                                subInfoVector.add(8, "" + (addressField == null ? "Not Necessary" : addressField.getText()));
                                // When neither radio is selected, this branch stores "0" rather
                                // than "".
                                subInfoVector.add(9, "" + (goodRadio == null ? "" : (goodRadio.isSelected() ? "G" : (likeNewRadio.isSelected() ? "L" : "0"))));
                                subInfoVector.add(10, "No");
                                if (vector.size() > 5) {
                                    // Up to three levels below the root of the category tree path
                                    Object[] temp = ((TreePath) vector.get(5)).getPath();
                                    // Slot 0 stays empty and only slots 1–3 are read. Path [root,
                                    // Clothing, Men, Shirts, Tie] gives Clothing/Men/Shirts, and
                                    // [root, Clothing] gives Clothing with two blanks.
                                    String columnName[] = new String[4];
                                    columnName[0] = "";
                                    for (int k = 0; k < columnName.length; k++) {
                                        columnName[k] = "";
                                    }
                                    // The cap at 4 keeps j inside columnName when the path is
                                    // deeper than four nodes.
                                    int last = temp.length > 4 ? 4 : temp.length;
                                    for (int j = 1; j < last; j++) {
                                        columnName[j] = temp[j].toString();
                                    }
                                    infoVector.add(0, "" + columnName[1]);
                                    infoVector.add(1, "" + columnName[2]);
                                    infoVector.add(2, "" + columnName[3]);
                                } else {
                                    // Items without a tree path are filed under "Other" at all
                                    // three levels.
                                    infoVector.add(0, "Other");
                                    infoVector.add(1, "Other");
                                    infoVector.add(2, "Other");
                                }
                                // Column mapping: 3 name, 4 item column 2, 5 quantity, 6 unit
                                // value, 8 valuation method. Columns 5 and 6 are swapped relative
                                // to the item's own order.
                                infoVector.add(3, "" + vector.get(0));
                                infoVector.add(4, "" + vector.get(2));
                                infoVector.add(5, "" + vector.get(1));
                                infoVector.add(6, "" + vector.get(3));
                                infoVector.add(7, "No");
                                infoVector.add(8, "" + vector.get(4));
                                addTableRow(subInfoVector, infoVector);
                            }
                        }
                    } else {
                        // No table rows were chosen, so only the hand-entered items are used for
                        // both the total and the rows.
                        if (clothingItems != null) {
                            double clothingTotal = 0;
                            for (int i = 0; i < clothingItems.size(); i++) {
                                Vector vector = (Vector) clothingItems.get(i);
                                String s2 = (String) vector.get(3);
                                String s1 = (String) vector.get(1);
                                String s = (String) vector.get(3);
                                if (s.startsWith("$")) s = s.substring(1);
                                String s3 = s.replaceAll(",", "");
                                clothingTotal += Double.parseDouble(s1) * Double.parseDouble(s3);
                            }
                            if (categoryName.equals("")) {
                                for (int i = 0; i < clothingItems.size(); i++) {
                                    Vector vector = (Vector) clothingItems.get(i);
                                    if (i == 0) {
                                        categoryName = (String) vector.get(0);
                                    } else if (!categoryName.equals((String) vector.get(0))) {
                                        categoryName = "Clothing/Household Items";
                                        break;
                                    }
                                }
                            }
                            if (categoryName.equals("")) categoryName = "Clothing/Household Items";
                            for (int i = 0; i < clothingItems.size(); i++) {
                                Vector vector = (Vector) clothingItems.get(i);
                                subInfoVector.add(3, "" + vector.get(4));
                                subInfoVector.add(4, "" + DProUtility.formatCurrency("" + clothingTotal));
                                // A single item is labelled with its own category; more than one
                                // uses the generic label.
                                subInfoVector.add(5, clothingItems.size() > 1 ? "Clothing/Household Items" : vector.get(0));
                                subInfoVector.add(6, "" + (valuationCombo == null ? "Not Necessary" : valuationCombo.getSelectedItem()));
                                subInfoVector.add(7, "" + (cityField == null ? "Not Necessary" : cityField.getText().trim().equals("") ? "Various" : cityField.getText()));
                                subInfoVector.add(8, "" + (addressField == null ? "Not Necessary" : addressField.getText()));
                                subInfoVector.add(9, "" + (goodRadio == null ? "" : (goodRadio.isSelected() ? "G" : (likeNewRadio.isSelected() ? "L" : "0"))));
                                subInfoVector.add(10, "No");
                                if (vector.size() > 5) {
                                    Object[] temp = ((TreePath) vector.get(5)).getPath();
                                    String columnName[] = new String[4];
                                    columnName[0] = "";
                                    for (int k = 0; k < columnName.length; k++) {
                                        columnName[k] = "";
                                    }
                                    int last = temp.length > 4 ? 4 : temp.length;
                                    for (int j = 1; j < last; j++) {
                                        columnName[j] = temp[j].toString();
                                    }
                                    infoVector.add(0, "" + columnName[1]);
                                    infoVector.add(1, "" + columnName[2]);
                                    infoVector.add(2, "" + columnName[3]);
                                } else {
                                    infoVector.add(0, "Other");
                                    infoVector.add(1, "Other");
                                    infoVector.add(2, "Other");
                                }
                                infoVector.add(3, "" + vector.get(0));
                                infoVector.add(4, "" + vector.get(2));
                                infoVector.add(5, "" + vector.get(1));
                                infoVector.add(6, "" + vector.get(3));
                                infoVector.add(7, "No");
                                infoVector.add(8, "" + vector.get(4));
                                addTableRow(subInfoVector, infoVector);
                            }
                        }
                    }
                }
                if (category == 1) { //Stock/Bonds/Mutual Funds
                    subInfoVector.add(2,"Stock/Bonds/MutualFunds");
                    if (stockItems != null) {
                        // When description fields exist, stockItems is rebuilt from them and its
                        // previous contents are dropped. stockItems must still be non-null to
                        // reach this point.
                        if (stockDescriptionFields != null) {
                            stockItems = new Vector();
                            for (int i = 0; i < stockDescriptionFields.length; i++) {
                                // A row is skipped when its description is the placeholder or its
                                // value is blank, "0.00" or "$0.00".
                                if (!stockDescriptionFields[i].getText().equals("[Enter Description]") &&
                                    !stockValueFields[i].getText().equals("") &&
                                     !stockValueFields[i].getText().trim().equals("0.00")
                                     &&
                                     !stockValueFields[i].getText().trim().equals("$0.00")
                                    ) {
                                    Vector row = new Vector();
                                    row.add(stockDescriptionFields[i].getText());
                                    row.add(stockValueFields[i].getText());
                                    row.add(stockAcquiredCombos[i].getSelectedItem());
                                    stockItems.add(row);
                                }
                            }
                        }
                            double stockTotal = 0;
                            String acquiredDate = "";
                            // The acquired date is kept only when every row shares it. Rows dated
                            // "A", "A", "B" give "Various".
                            for (int i = 0; i < stockItems.size(); i++) {
                                Vector vector = (Vector) stockItems.get(i);
                                String s = (String) vector.get(1);
                                if(s.startsWith("$")) s = s.substring(1);
                                stockTotal += Double.parseDouble(s.replaceAll(",", ""));
                                if (i == 0) {
                                    acquiredDate = (String) vector.get(2);
                                } else if (!((String) vector.get(2)).equals(acquiredDate)) {
                                    acquiredDate = "Various";
                                }
                            }
                            for (int i = 0; i < stockItems.size(); i++) {
                                Vector vector = (Vector) stockItems.get(i);
                                subInfoVector.add(3, "Fair Market Value");
                                subInfoVector.add(4, "" + stockTotal);
                                // One holding is named by its description; several use the
                                // category label.
                                subInfoVector.add(5, stockItems.size() > 1 ? "Stock/Bonds/MutualFunds" : vector.get(0));
                                subInfoVector.add(6, "" + (valuationCombo == null ? "Not Necessary" : valuationCombo.getSelectedItem()));
                                subInfoVector.add(7, "" + (cityField == null ? "Not Necessary" : cityField.getText().trim().equals("") ? "Various" : cityField.getText()));
                                subInfoVector.add(8, "" + (addressField == null ? "Not Necessary" : addressField.getText()));
                                subInfoVector.add(9, "" + (goodRadio == null ? "" : (goodRadio.isSelected() ? "G" : (likeNewRadio.isSelected() ? "L" : ""))));
                                subInfoVector.add(10, "" + (acquiredDate));
                                infoVector.add(0, "Stock/Bonds/MutualFunds");
                                infoVector.add(1, "Stock/Bonds/MutualFunds");
                                infoVector.add(2, "Stock/Bonds/MutualFunds");
                                infoVector.add(3, "" + vector.get(0));
                                infoVector.add(4, "");
                                infoVector.add(5, "");
                                infoVector.add(6, "" + vector.get(1));
                                infoVector.add(7, "" + vector.get(2));
                                infoVector.add(8, "Fair Market Value");
                                addTableRow(subInfoVector, infoVector);
                            }
                    }
                }
                // Art rows need a real description plus a non-blank quantity and unit value. A
                // zero value is still kept, unlike the stock rows.
                if (category == 2) { //Art/Collectibles
                    subInfoVector.add(2,"Art/Collectibles");
                    if (artItems != null) {
                        if (artDescriptionFields != null) {
                            artItems = new Vector();
                            for (int i = 0; i < artDescriptionFields.length; i++) {
                                if (!artDescriptionFields[i].getText().equals("[Enter Description]")
                                    && !artUnitValueFields[i].getText().equals("") && !artQuantityFields[i].getText().equals("")) {
                                    Vector row = new Vector();
                                    row.add(artDescriptionFields[i].getText());
                                    row.add(artQuantityFields[i].getText());
                                    row.add(artUnitValueFields[i].getText());
                                    row.add(artAcquiredCombos[i].getSelectedItem());
                                    artItems.add(row);
                                }
                            }

                        }

                        double artTotal = 0;
                        String acquiredDate = "";
                        for (int i = 0; i < artItems.size(); i++) {
                            Vector vector = (Vector) artItems.get(i);
                            String s2 = (String) vector.get(1);
                            String s1 = (String) vector.get(2);
                            if(s1.startsWith("$")) s1 = s1.substring(1);
                            String s = s1.replaceAll(",", "");
                            // Each row adds quantity × unit value, so "2" × "$1,000" adds 2000.0.
                            artTotal += Double.parseDouble(s2) * Double.parseDouble(s);
                            if (i == 0) {
                                acquiredDate = (String) vector.get(3);
                            } else if (!((String) vector.get(3)).equals(acquiredDate)) {
                                acquiredDate = "Various";
                            }
                        }
                        for (int i = 0; i < artItems.size(); i++) {
                            Vector vector = (Vector) artItems.get(i);
                            // In this branch column 3 holds the acquired date, where the other
                            // categories put the valuation method.
                            subInfoVector.add(3, "" + acquiredDate);
                            subInfoVector.add(4, "" + artTotal);
                            subInfoVector.add(5, artItems.size() > 1 ? "Art/Collectibles" : vector.get(0));
                            subInfoVector.add(6, "" + (valuationCombo == null ? "Not Necessary" : valuationCombo.getSelectedItem()));
                            subInfoVector.add(7, "" + (cityField == null ? "Not Necessary" : cityField.getText().trim().equals("") ? "Various" : cityField.getText()));
                            subInfoVector.add(8, "" + (addressField == null ? "Not Necessary" : addressField.getText()));
                            subInfoVector.add(9, "" + (goodRadio == null ? "" : (goodRadio.isSelected() ? "G" : (likeNewRadio.isSelected() ? "L" : ""))));
                            subInfoVector.add(10, "No");
                            infoVector.add(0, "Art/Collectibles");
                            infoVector.add(1, "Art/Collectibles");
                            infoVector.add(2, "Art/Collectibles");
                            infoVector.add(3, "" + vector.get(0));
                            infoVector.add(4, "");
                            infoVector.add(5, "" + vector.get(1));
                            infoVector.add(6, "" + vector.get(2));
                            infoVector.add(7, "No");
                            infoVector.add(8, "" + vector.get(3));
                            addTableRow(subInfoVector, infoVector);
                        }
                    }
                }
            }
            busy = false;
            // The addToOPE attribute is read from the first UsrAcc element only when isAddToOpe()
            // is true. Otherwise the previous value stays, starting as "", and no mileage is
            // added.
            if(isAddToOpe()){
                addToOpeValue = DProUtility.getAttributeValues(DPro.currentDocument.document.getElementsByTagName("UsrAcc").item(0), "addToOPE").elementAt(0).toString();
            }
            if(addToOpeValue.equals("Yes")) {
                //Add to ope
                Vector vector = new Vector();
                try {
                    // "-1" means no matching expense entry. The confirm prompt appears only when
                    // one exists and isAddToOpe() is false. With no prompt, cd2 stays null and the
                    // mileage proceeds.
                    String prevEntryID = findExistingEntryId("" + charityBox.getSelectedItem(),dateField.getText(), entryId);
                    ConfirmDialog2 cd2 = null;
                    int k = 0;
                    if(!prevEntryID.equals("-1") && !isAddToOpe()) {
                        cd2 = new ConfirmDialog2(DPro.instance,
                                                    true,
                                                    "Error Message","<html><body>Entry in Expenses & mileage already exists. <br>Do U wish to add it anyways?</body></html>",2);
                    }
                    if(cd2 ==null || cd2.getAnswer().equalsIgnoreCase("YES")) {
                        // Only the exact text "0.0" skips mileage, so "0" or "" still goes on to
                        // be recorded.
                        if(!milesField.getText().equals("0.0")){
                            // Mileage row layout: charity, day-month-year date, description,
                            // miles, type, amount "0.00", "-1", three blanks, then the linked
                            // entry id last.
                            vector.add("" + charityBox.getSelectedItem());
                            vector.add(DateUtility.toDayMonthYearFormat(dateField.getText()));
                            vector.add("Travel to drop-off noncash donation.");
                            vector.add(milesField.getText());
                            vector.add("Mileage");
                            vector.add("0.00");
                            vector.add("-1");
                            vector.add("");
                            vector.add("");
                            vector.add("");

                            if(entryId != null && !entryId.equals("")) {
                                nonCashEntryId = entryId;
                            }
                            vector.add(""+nonCashEntryId);

                            // && binds before ||, so this path runs when editing an existing entry
                            // or when miles is blank.
                            if(entryId != null && !entryId.equals("") || milesField.getText().trim().equals("")) {
                                // When no entry was updated, any override entry is removed from
                                // the OPE element chosen by the year suffix and the mileage is
                                // added again. A year matching neither suffix removes nothing but
                                // still adds. With no override entry found, nothing is added. A
                                // missing year in entryYears throws here and is dropped by the
                                // catch below.
                                if(!ExpensesAndMileage.updateEntry(vector)) {
                                    String mileageYear = (String)entryYears.get(nonCashEntryId);
                                    NodeList opes = DPro.currentDocument.document.getElementsByTagName("OPE");
                                    String entryOveride = ExpensesAndMileage.findEntryIdByOverride(nonCashEntryId);
                                    if(!entryOveride.equals("")) {
                                        if(mileageYear.endsWith("2006") ) {
                                            ExpensesAndMileage.removeEntriesById(opes.item(0),entryOveride);
                                        }
                                        else if(mileageYear.endsWith("2007") ) {
                                            ExpensesAndMileage.removeEntriesById(opes.item(1),entryOveride);
                                        }
                                        ExpensesAndMileage.addEntry(vector);
                                    }

                                }
                            }
                            else {
                                ExpensesAndMileage.addEntry(vector);
                            }


                        }

                    }
                }
                catch (Exception eee) { }
            }
            // The totals table is fetched again after rows are added, so the totals include this
            // donation.
            DPro.instance.totalTable = DProTotalTable.getInstance(DPro.instance);
        } catch (Exception e) {
            logger.info("NonCashPanel :: addNonCashDonation()");
        }
    }
}
