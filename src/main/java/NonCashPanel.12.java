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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Panel for entering non-cash donations. Much of its state is static, so categoryIndex, action,
 * leafKey and the flags below are shared by every instance, and validateInput reads them as they
 * were last set.
 */
public class NonCashPanel extends JPanel implements ItemListener, 
ActionListener , FocusListener, KeyListener, MouseListener {

    static Logger logger = Logger.getLogger(DProUtility.class.getName());

    public static JScrollPane scrollPane;
    public static NonCashPanel instance;
    static FocusEvent lastFocusEvent;

    private JLabel donationLabel;
    private JLabel fairMarketValueLabel;
    private JLabel quantityLabel;
    
    public static JComboBox charityBox;
    private JComboBox typeBox;
    
    private static JTextField contributionDateField;
    private JTextField milesField;
    protected JTextField amountField;
    private JTextField descriptionField;

    public static JScrollPane childScrollPane;
    public static JScrollPane bottomScrollPane;

    private Vector donationItems;
    private int editCount=0;
    private static String lastKey;

    static Node rootNode=null;
    static NodeList rootNodes=null;

    private static JRadioButton selectedRadio;

    private JPanel topPanel;
    private JPanel bottomPanel;
    public static JPanel mainPanel;
    private JPanel valuePanel;
    
    public DProTree categoryTree;
    private TreePath selectedPath;
    private TreePath previousPath;
    private String confirmAnswer="";
    
    /**
     * validateInput compares this with "Finished" and "Save" to decide on the mileage prompt and
     * on committing.
     */
    public static String action="";
    
    /**
     * Key used for the summary update after a commit. Cleared at the end of each committing pass.
     */
    public static String leafKey="";
    
    protected Vector categories;
    protected Vector stockItems;
    protected Vector artItems;
    protected Vector selectedRows;
    private Vector noncashRows;
    private Vector itemRows;
    
    private LinkedHashMap detailMap;
    
    protected LinkedHashMap categoryRows;
    
    /**
     * Parallel arrays per category: the same index in quantities, descriptions and values refers
     * to one row. In categories 1 and 2 the last index is the open entry row.
     */
    private JTextField[] quantities3; 
    private JTextField[] descriptions3; 
    private JTextField[] values3;
    private JTextField[] quantities2; 
    private JTextField[] descriptions2; 
    private JTextField[] values2;
    private JTextField[] descriptions1; 
    private JTextField[] values1; 
    private JTextField[] descriptions0;

    private JTextField[] extraFields;
    private JButton[] actionButtons;

    /**
     * 999 means no category is selected. The validateInput switch handles only 0 to 3, so this
     * value skips all row checks.
     */
    public static  int categoryIndex=999;
    
    private static boolean busy=false;
    /**
     * Set when validateInput finds the form untouched, in which case it returns true without
     * further checks.
     */
    private static boolean allBlank=false;
    private static boolean hasEntries=false;
    public static boolean enabled=true;
    public static boolean checkEnabled=true;
    private boolean initialized=false;

    /*---------------------------------------------------------------------------*/

    // Validates the panel's entries; error dialogs are shown only when dialogAlso is set.
    public final boolean validateInput(boolean dialogAlso) {

            // Cleared first so a blank result from an earlier call does not carry into this one.
            allBlank = false;
            int complete = 0;

            // The selected item is cast to String, so the charity combo must hold Strings and have
            // a selection. Names of 38 or more characters get the same message as a missing name.
            if (((String)charityBox.getSelectedItem()).length() >= 38) {
                if (dialogAlso) {
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                          "<html><body>Please enter the name of the charity.</body></html>", 1);
                    charityBox.requestFocusInWindow();
                }
                return false;
            }

            // "[Enter New]" is the combo's prompt entry and counts as no charity.
            if (charityBox.getSelectedItem().equals("[Enter New]")) {
                if (dialogAlso) {
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                          "<html><body>Please enter the name of the charity.</body></html>", 1);
                    charityBox.requestFocusInWindow();
                }
                return false;
            }

            if (((String)charityBox.getSelectedItem()).trim().equals("")) {
                if (dialogAlso) {
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                          "<html><body>Please enter the name of the charity.</body></html>", 1);
                    charityBox.requestFocusInWindow();
                }
                return false;
            }

            // Index 1 uses the single amount and description form. Every other type is checked
            // through the category rows below.
            if (typeBox.getSelectedIndex() == 1) {

                // All four fields still hold their prompt text, so the user never touched the
                // form. This counts as a valid blank form, not an error. The charity checks above
                // let "-Select Charity-" through because it is short and not empty.
                if (charityBox.getSelectedItem().equals("-Select Charity-") &&
                    amountField.getText().equals("$0.00") &&
                    descriptionField.getText().equals("[Enter Description]") &&
                    contributionDateField.getText().equals("mm/dd/yyyy")) {
                    allBlank = true;
                    return true;
                }

                String amount = amountField.getText().trim();

                // Strips the currency formatting before the numeric checks, e.g. "$1,234.50"
                // becomes "1234.50". The "$" is escaped because replaceAll takes a regular
                // expression, where "$" is an anchor.
                amount = amount.replaceAll("\\$", "");
                amount = amount.replaceAll(",", "");

                if (amount.length() == 0) {
                    if (dialogAlso) {
                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                "<html><body>Please enter some amount in the Value field.</body></html>", 2);
                        amountField.requestFocusInWindow();
                    }
                    return false;
                }

                if (!DProUtility.isNumeric(amount)) {
                    if (dialogAlso) {
                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                "<html><body>There are some incorrect characters in the " +
                            		   "<br>Donation Value field.  <br>Use only numbers in this field." +
                            		   "</body></html>", 2);
                        amountField.requestFocusInWindow();
                    }
                    return false;
                }

                // Zero in any form, e.g. "0" or "0.00", is rejected the same way as an empty
                // amount.
                if (Double.parseDouble(amount) == 0) {
                    if (dialogAlso) {
                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                              "<html><body>Please enter some amount in the Value field.</body></html>", 2);
                        amountField.requestFocusInWindow();
                    }
                    return false;
                }

                // More than one decimal point, e.g. "1.2.3", is rejected.
                int period = 0;
                for (int i = 0; i < amount.length(); i++) {
                    if (amount.charAt(i) == '.') {
                        period = period + 1;
                        if (period > 1) {
                            String msg =
                                "<html><body>There are some incorrect characters in the " +
                        		   "<br>Donation Value field.  <br>Use only numbers in this field."+
                        		   "</body></html>";
                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                  msg, 2);
                            return false;
                        }
                    }
                }

                // A result of 6 is what this method treats as an amount over the $10 million
                // limit.
                if (DateUtility.checkBelowTenMillion(amount) == 6) {
                    if (dialogAlso) {
                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                               "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", 1);
                        amountField.requestFocusInWindow();
                    }
                    return false;
                }              

                // The field is rewritten only after every numeric check has passed. Later calls
                // strip "$" and "," again, so validating an already formatted value gives the same
                // result.
                amountField.setText(DProUtility.formatCurrency(amount));

                // An empty description or the prompt text both count as missing. The amount is
                // checked first, so an amount error takes precedence.
                if (descriptionField.getText().trim().length() == 0 ||
                    descriptionField.getText().equals("[Enter Description]")) {
                    if (dialogAlso) {
                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                "<html><body>Please enter a description.</body></html>", 1);
                        descriptionField.requestFocusInWindow();
                    }
                    return false;
                }

            } else {

                // Row checks depend on the category set elsewhere. The value 999, meaning no
                // category, falls to default, and no row is checked.
                switch (categoryIndex) {
                    case 0:

                        if (categoryRows != null && categoryRows.size() > 0) {
                        }

                        if (descriptions0 != null) {
                        }

                        break;

                    case 1:

                        // Category 1 rows pair a description with a value. Every row except the
                        // last must have a description. The last row is the open entry row and may
                        // stay blank. It needs a description only when its value is something
                        // other than "", "0.00" or "$0.00".
                        if (descriptions1 != null) {

                            for (int validate1 = 0; validate1 < descriptions1.length; validate1++) {

                                if (descriptions1[validate1] != null) {


                                    if (descriptions1[validate1].getText().trim().length() == 0
                                            && validate1 != descriptions1.length - 1) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter a description.</body></html>", 1);
                                            descriptions1[validate1].requestFocusInWindow();
                                        }
                                        return false;
                                    } else if (validate1 == descriptions1.length - 1 && (descriptions1[validate1].getText().trim().length() == 0
                                            || descriptions1[validate1].getText().trim().equals("[Enter Description]"))
                                            && !values1[validate1].getText().equals("")
                                            && !values1[validate1].getText().equals("0.00")
                                            && !values1[validate1].getText().equals("$0.00")) {

                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter a description.</body></html>", 1);
                                            descriptions1[validate1].requestFocusInWindow();
                                        }
                                        return false;
                                    }
                                }
                            }

                            // descriptions1 is read with the same index, so the two arrays must
                            // have the same length and refer to the same rows.
                            for (int validate2 = 0; validate2 < values1.length; validate2++) {

                            if (values1[validate2] != null) {

                                String fMV = "";

                                fMV = values1[validate2].getText().trim();

                                fMV = fMV.replaceAll("\\$","");
                                fMV = fMV.replaceAll(",","");

                                // A row with a real description must have a non-zero value.
                                if ((fMV.length() == 0 || fMV.equals("0.00"))
                                        && !descriptions1[validate2].getText().trim().equals("[Enter Description]")
                                        && !descriptions1[validate2].getText().trim().equals("")) {
                                    if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                "Please enter Merchandized Fair Market Value.", 1);
                                        values1[validate2].requestFocusInWindow();
                                    }
                                    return false;
                                }

                                if (fMV.length() > 0) {

                                    if (!DProUtility.isNumeric(fMV)) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "<html><body>There are some incorrect characters in the "+
                                                    		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                                    		"</body></html>",2);
                                            values1[validate2].requestFocusInWindow();
                                        }
                                        return false;
                                    }

                                    // Zero is accepted only while the row's description is still
                                    // the prompt text.
                                    if (Double.parseDouble(fMV) == 0 && !descriptions1[validate2].getText().equals("[Enter Description]")) {
                                        if (dialogAlso) {
                                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "Please enter Merchandized Fair Market Value.", 1);
                                            values1[validate2].requestFocusInWindow();
                                        }
                                        return false;
                                    }
                                    int period = 0;
                                    for (int i = 0; i < fMV.length(); i++) {
                                        if (fMV.charAt(i) == '.') {
                                            period++;
                                            if (period > 1 && dialogAlso) {
                                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "<html><body>There are some incorrect characters in the "+
                                                    		"<br>Donation Value field.  <br>Use only numbers in this field.</body></html>",
                                                    2);
                                                return false;
                                            }
                                        }
                                    }

                                    if (DateUtility.checkBelowTenMillion(fMV) == 6) {
                                        if (dialogAlso) {
                                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", 1);
                                            values1[validate2].requestFocusInWindow();
                                        }
                                        return false;
                                    }

                                    values1[validate2].setText(DProUtility.formatCurrency(fMV));
                                } else if (validate2 < descriptions1.length - 1 && dialogAlso) {
                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                            "Please enter Merchandized Fair Market Value.", 1);
                                    values1[validate2].requestFocusInWindow();
                                }
                            }
                        }
                        }
                        break;

                    case 2:

                        // Category 2 rows add a quantity. As in category 1, only the last row may
                        // stay blank. It needs a description once it has a quantity or a value.
                        if (descriptions2 != null) {
                            for (int x = 0; x < descriptions2.length; x++) {
                                if (descriptions2[x] != null) {


                                    if (descriptions2[x].getText().trim().length() == 0 && x != descriptions2.length - 1) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter a description.</body></html>", 1);
                                            descriptions2[x].requestFocusInWindow();
                                        }
                                        return false;
                                    } else if (x == descriptions2.length - 1 && (descriptions2[x].getText().trim().length() == 0 ||
                                                                                 descriptions2[x].getText().trim().equals("[Enter Description]"))
                                               && (quantities2[x].getText().trim().length() > 0 || values2[x].getText().trim().length() > 0)) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter a description.</body></html>", 1);
                                            descriptions2[x].requestFocusInWindow();
                                        }
                                        return false;
                                    }
                                }
                            }
                            // Quantity is required on every row except the last. The last row
                            // needs one only if it has a real description or a value. The last
                            // index is taken from descriptions2, so the arrays must match in
                            // length.
                            for (int x = 0; x < quantities2.length; x++) {
                                if (quantities2[x] != null) {
                                    if (quantities2[x].getText().length() == 0 && x != descriptions2.length - 1) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter the quantity of your donation.</body></html>", 1);
                                            quantities2[x].requestFocusInWindow();
                                        }

                                        return false;
                                    } else if (x == descriptions2.length - 1 && ((descriptions2[x].getText().length() > 0
                                            && !descriptions2[x].getText().equals("[Enter Description]"))
                                            || values2[x].getText().trim().length() > 0)
                                            && (quantities2[x].getText().trim().length() == 0)) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter the quantity of your donation.</body></html>", 1);
                                            quantities2[x].requestFocusInWindow();
                                        }
                                        return false;
                                    }
                                }
                            }

                            for (int x = 0; x < values2.length; x++) {
                                if (values2[x] != null) {

                                    String fMV = values2[x].getText().trim();
                                    fMV = fMV.replaceAll("\\$", "");
                                    fMV = fMV.replaceAll(",", "");

                                    // A value is required once the row has a real description or a
                                    // quantity.
                                    if (fMV.length() == 0 && ((descriptions2[x].getText().trim().length() > 0
                                            && !descriptions2[x].getText().trim().equals("[Enter Description]"))
                                            || quantities2[x].getText().trim().length() > 0) && (values2[x].getText().trim().length() == 0)) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                    "Please enter Merchandized Fair Market Value.", 1);
                                            values2[x].requestFocusInWindow();
                                        }
                                        return false;
                                    } else if (fMV.length() > 0) {
                                        if (!DProUtility.isNumeric(fMV)) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>There are some incorrect characters in the "+
                                                        		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                                        		"</body></html>",2);
                                                values2[x].requestFocusInWindow();
                                            }
                                            return false;
                                        }

                                        if (fMV.length() == 0) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "Please enter Merchandized Fair Market Value.", 1);
                                                values2[x].requestFocusInWindow();
                                            }
                                            return false;
                                        } else if (Double.parseDouble(fMV) == 0 && !descriptions2[x].getText().equals("[Enter Description]")) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "Please enter Merchandized Fair Market Value.", 1);
                                                values2[x].requestFocusInWindow();
                                            }
                                            return false;
                                        }

                                        int period = 0;
                                        for (int i = 0; i < fMV.length(); i++) {
                                            if (fMV.charAt(i) == '.') {
                                                period = period + 1;
                                                if (period > 1 && dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>There are some incorrect characters in the "+
                                                        		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                                        		"</body></html>",2);
                                                    return false;
                                                }
                                            }
                                        }

                                        if (DateUtility.checkBelowTenMillion(fMV) == 6) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", 1);
                                                values2[x].requestFocusInWindow();
                                            }
                                            return false;
                                        }

                                        values2[x].setText(DProUtility.formatCurrency(fMV));
                                    }
                                }
                            }
                        }
                        break;

                    case 3:

                        // Category 3 has no special last row. Every row with a quantity or a value
                        // needs a real description.
                        if (descriptions3 != null) {

                            for (int validate3 = 0; validate3 < descriptions3.length; validate3++) {
                                if (descriptions3[validate3] != null) {
                                    if ((descriptions3[validate3].getText().trim().length() == 0 || descriptions3[validate3].getText().trim().equals("[Enter Description]"))
                                            && (quantities3[validate3].getText().trim().length() > 0 || values3[validate3].getText().trim().length() > 0)) {
                                        if (dialogAlso) {
                                            TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                  "<html><body>Please enter a description.</body></html>", 1);
                                            descriptions3[validate3].requestFocusInWindow();
                                        }
                                        return false;
                                    }
                                }
                            }

                            // Quantity is required on any row that has a real description or a
                            // value.
                            for (int validate4 = 0; validate4 < quantities3.length; validate4++) {
                                if (quantities3[validate4] != null && quantities3[validate4].getText().trim().length() == 0 &&
                                    ((descriptions3[validate4].getText().trim().length() > 0 &&
                                    !descriptions3[validate4].getText().trim().equals("[Enter Description]"))
                                    || values3[validate4].getText().trim().length() > 0)) {
                                    if (dialogAlso) {
                                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                "<html><body>Please enter the quantity of your donation.</body></html>", 1);
                                        quantities3[validate4].requestFocusInWindow();
                                    }
                                    return false;
                                }
                            }

                            // Any row whose description is not exactly the prompt text, including
                            // one left empty, must have a non-zero numeric value.
                            for (int validate5 = 0; validate5 < values3.length; validate5++) {

                                String s = "";
                                if (descriptions3[validate5] != null) {

                                    s = values3[validate5].getText().trim();

                                    s = s.replaceAll("\\$", "");
                                    s = s.replaceAll(",", "");

                                    if (descriptions3[validate5] != null && !descriptions3[validate5].getText().trim().equals("[Enter Description]")) {
                                        if (s.length() == 0) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "Please enter Merchandized Fair Market Value.", 1);
                                                values3[validate5].requestFocusInWindow();
                                            }
                                            return false;
                                        }
                                        if (!DProUtility.isNumeric(s)) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>There are some incorrect characters in the "+
                                                        		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                                        		"</body></html>",2);
                                                values3[validate5].requestFocusInWindow();
                                            }
                                            return false;
                                        }

                                        if (Double.parseDouble(s) == 0) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "Please enter Merchandized Fair Market Value.", 1);
                                                    values3[validate5].requestFocusInWindow();
                                            }
                                            return false;
                                        }

                                        int period = 0;
                                        for (int i = 0; i < s.length(); i++) {
                                            if (s.charAt(i) == '.') {
                                                period = period + 1;
                                                if (period > 1 && dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>There are some incorrect characters in the "+
                                                        		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                                        		"</body></html>",2);
                                                    return false;
                                                }
                                            }
                                        }

                                        if (DateUtility.checkBelowTenMillion(s) == 6) {
                                            if (dialogAlso) {
                                                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                                        "<html><body>DeductionPro does not accept amounts over $10 million.</body></html>", 1);
                                                values3[validate5].requestFocusInWindow();
                                            }
                                            return false;
                                        }
                                    }
                                    // Runs for every row with a description field, including
                                    // prompt-text rows that skipped the checks above.
                                    values3[validate5].setText(DProUtility.formatCurrency(s));
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }

                // After the row checks, the whole form counts as blank when no charity is chosen,
                // no tree path is selected and the date still shows its prompt. Blank is accepted
                // as valid.
                if ((charityBox == null || charityBox.getSelectedItem().equals("-Select Charity-")) &&
                    (categoryTree == null || categoryTree.getSelectionPath() == null) &&
                    contributionDateField.getText().equals("mm/dd/yyyy")) {
                    allBlank = true;
                    return true;
                }

                // "At least one entry" is required only when all these flags agree and dialogs are
                // on.
                if (!allBlank && !hasEntries && !enabled && dialogAlso && checkEnabled) {
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                            "Please make at least one donation entry.", 2);
                    categoryTree.requestFocusInWindow();
                    return false;
                }
            }

            // Reached by both form types. For type 1, an untouched form has already returned true
            // above.
            if (charityBox.getSelectedItem().equals("-Select Charity-")) {
                if (dialogAlso) {
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                            "<html><body>Please enter the name of the charity.</body></html>", 1);
                    charityBox.requestFocusInWindow();
                }
                return false;
            }

            // An empty date goes to the final else and is rejected with the format message. The
            // prompt "mm/dd/yyyy" is not empty, so it is passed on to the date check.
            String contributionDate = contributionDateField.getText().trim();
            if (contributionDate.length() > 0) {

                // An empty result means the date could not be read. "Invalid Date Range" means the
                // date falls outside the accepted years. Any other result lets validation
                // continue.
                String dateMessage = DProUtility.validateTaxYearDate(contributionDate);
                if (dateMessage.length() == 0) {
                    if (dialogAlso) {
                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                "<html><body>Please enter the date in mm/dd/yyyy format,<br> or click the calendar icon to select a date.</body></html>", 1);
                        contributionDateField.requestFocusInWindow();
                    }
                    return false;
                }
                if (dateMessage.equals("Invalid Date Range")) {
                    if (dialogAlso) {
                        TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                "<html><body>The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>", 1);
                        contributionDateField.requestFocusInWindow();
                    }
                    return false;
                }
                // If checkEntries reports something before the panel has been saved once,
                // validation fails with dialogs on, without a dialog of its own here. A silent
                // call goes on.
                boolean messages = checkEntries();

                if (messages && !initialized) {
                    if (dialogAlso) {
                        return false;
                    }
                }

                // Miles are checked only when entered. The value "0.0" and the "[Round..." hint
                // text count as not entered.
                if (milesField.getText().trim().length() > 0 && !milesField.getText().equals("0.0") &&
                    !milesField.getText().startsWith("[Round")) {

                    if (!DProUtility.isNumeric(milesField.getText())) {
                        if (dialogAlso) {
                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                    "<html><body><center>Please enter numeric value for miles.</center></body></html>", 1);
                            milesField.requestFocusInWindow();
                        }
                        return false;
                    }

                    int period = 0;
                    for (int i = 0; i < milesField.getText().length(); i++) {
                        if (milesField.getText().charAt(i) == '.') {
                            period = period + 1;
                            if (period > 1 && dialogAlso) {
                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                    "<html><body>There are some incorrect characters in the "+
                                    		"<br>Donation Value field.  <br>Use only numbers in this field."+
                                    		"</body></html>",2);
                                return false;
                            }
                        }
                    }

                    // A result of 10 is what this method treats as exceeding the 10,000 mile
                    // limit.
                    if (DateUtility.checkNumberRange(milesField.getText()) == 10) {
                        if (dialogAlso) {
                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                    "<html><body>The number of miles you entered is too great.<br>Enter a number in the Miles field that <br>is less than 10,000.</body></html>", 2);
                            milesField.requestFocusInWindow();
                        }
                        return false;
                    }

                    // The mileage prompt appears only for "Finished" or "Save", with dialogs on,
                    // before the first save, when not busy and when mileage is not already
                    // handled.
                    if (!busy && dialogAlso && !initialized && !isMileageHandled()
                            && (action.equals("Finished") || action.equals("Save"))) {

                        String message = "";

                        // If a mileage entry already exists for this charity and date, the user
                        // confirms a second one. Otherwise they are told the mileage will be added
                        // to Expenses and Mileage.
                        if (checkEnabled && mileageEntryExists((String)charityBox.getSelectedItem(), contributionDateField.getText())) {

                            message = "<html><body>One entry already exists for the travel mileage <br>for selected charity for the selected date, <br>do you want to make another entry <br>in Expenses and Mileages?</body></html>";

                            confirmAnswer = new ConfirmDialog2(DPro.instance, true, "Confirmation",
								                                   message, 2).getAnswer();
                        } else {
                            if (checkEnabled) {
                                message = "<html><body>DeductionPro will enter this mileage as a <br>deduction on the Expenses & Mileage screen.<br><br>If this donation is related to Hurricane Katrina,<br> select the Katrina Miles check box on the Expenses & Mileage screen to claim<br> a higher mileage rate.</body></html>";
                                InfoDialog info = new InfoDialog(DPro.instance, true, "Info",
                        				message, 3);
                                confirmAnswer = info.getAnswer();
                                
                                // When the info dialog's check box is ticked, its answer is passed
                                // to setTestState.
                                if (info.isChecked()) {
                                    setTestState(info.getAnswer());
                                }
                            }
                        }
                    }
                }
                allBlank = false;

                // Commit runs for a silent call or for "Save". A "Finished" with dialogs on
                // returns true here without committing.
                if (!dialogAlso || action.equals("Save")) {
                    double summer = 0;
                    double summedAmounts = instance.getDonationTotal();
                    confirmAnswer = "Yes";
                    // With checkEnabled off, a zero donation total fails. Only "Save" shows a
                    // dialog for it. Otherwise the summary is updated under lastKey.
                    if (!checkEnabled) {
                        if (summedAmounts == 0) {

                            if (action.equals("Save")) {
                                TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                                      "Please make at least one donation entry.", 2);
                            }
                            return false;
                        }
                        
                        instance.updateSummary("NonCash", lastKey);
                    }

                    if (!allBlank) {
                        // A zero total fails without a dialog.
                        if (summedAmounts == 0) {
                            return false;
                        }

                        // The summary is updated under leafKey only when checkEntries reported
                        // something and checkEnabled is on.
                        if (messages && checkEnabled) {
                            instance.updateSummary("NonCash", leafKey);
                        }

                        instance.commitEntries();
                    }

                    // "Save" keeps the panel's data and marks it initialized, which skips the
                    // mileage prompt and the checkEntries gate on later calls. Any other action
                    // drops the collected rows and panels, clears lastKey and resets categoryIndex
                    // to 999, meaning no category.
                    if (action.equals("Save")) {
                        initialized = true;
                    } else {
                        artItems = null;
                        selectedRows = null;
                        categories = null;
                        stockItems = null;
                        categoryRows = null;
                        detailMap = null;
                        topPanel = null;
                        bottomPanel = null;
                        previousPath = null;
                        selectedPath = null;
                        lastKey = "";
                        categoryIndex = 999;
                        noncashRows = null;
                        itemRows = null;
                    }

                    // Cleared so the next pass starts without a leaf key and is not treated as
                    // busy.
                    leafKey = "";
                    busy = false;
                    complete = 0;
                }
                return true;
            } else {
                if (dialogAlso) {
                    TitledMessageDialog tmd = new TitledMessageDialog(DPro.instance, true, "Error Message",
                            "<html><body>Please enter the date in mm/dd/yyyy format,<br> or click the calendar icon to select a date.</body></html>", 1);
                    contributionDateField.requestFocusInWindow();
                }
                return false;
            }
    }

}
