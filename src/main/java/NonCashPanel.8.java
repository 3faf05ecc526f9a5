import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel for entering non-cash donations. It builds two editable lists:
 * <ul>
 *   <li>donations with a fair market value and a publicly traded flag</li>
 *   <li>donations with a quantity, a fair market value and a valuation method</li>
 * </ul>
 * Each list shows one row per existing item plus an empty row for a new entry.
 */
public class NonCashPanel extends JPanel
    implements ItemListener, ActionListener, FocusListener, KeyListener, MouseListener
{

    /*
     * Class variables
     */
    public static NonCashPanel instance = null;
    public static JPanel contentPanel = null;

    /*
     * Class constants
     */
    private static final Color DPRO_GREEN = new Color(153, 204, 102);

    /*
     * Panel components
     */
    private JPanel valuationPanel = null;
    private JPanel donationPanel = null;
    private JButton valuationButton = null;
    private JButton donationButton = null;

    /*
     * Data Domain
     */

    protected Vector stockItems = null;
    protected Vector artItems = null;


    /*
     * Panel Components
     */
    private JTextField[] quantityFields = null;
    private JTextField[] valuationDescFields = null;
    private JTextField[] valuationAmountFields = null;
    private JTextField[] donationDescFields = null;
    private JTextField[] donationAmountFields = null;
    private JComboBox[] valuationMethodCombos = null;
    private JComboBox[] donationYesNoCombos = null;
    private JButton[] valuationDeleteButtons = null;
    private JButton[] valuationAddButtons = null;
    private JButton[] donationDeleteButtons = null;
    private JButton[] donationAddButtons = null;

    /**
     * Builds the panel listing the donations with their fair market value and
     * publicly traded flag, followed by an empty row for a new entry.
     *
     * @return the newly built panel
     * @see <code>JPanel</code>
     */
    public final JPanel buildDonationPanel()
    {
        int panelHeight = 110;
        int yCoord = 30;
        // A null list is replaced by an empty one. The panel then shows only the header and the
        // entry row, and the size arithmetic below never sees null.
        if (stockItems == null)
        {
            stockItems = new Vector();
        }
        JPanel outer = new JPanel(new BorderLayout());
        // Height grows by 30 per stored row: 25 for the row panel plus the 5-pixel FlowLayout
        // vertical gap. With 3 items the outer panel is 110 + 90 = 200 high and the inner panel 80
        // + 90 = 170. Only the preferred size counts once a layout manager places the panel,
        // because it replaces the setSize values.
        outer.setSize(350, panelHeight + stockItems.size() * 30);
        outer.setPreferredSize(new Dimension(410, panelHeight + stockItems.size() * 30));
        outer.setEnabled(true);
        outer.setBackground(AppConfig.backgroundBeige);
        donationPanel = new JPanel();


        donationPanel.setSize(new Dimension(410, panelHeight - 30 + stockItems.size() * 30));
        donationPanel.setPreferredSize(new Dimension(410, panelHeight - 30 + stockItems.size() * 30));
        donationPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel fairMarketValueLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Fair Market Value</b>" + "</font></td></tr></table></body></html>");
        JLabel publiclyTradedLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Publicly Traded</b>" + "</font></td></tr></table></body></html>");
        JLabel deleteLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Delete</b>" + "</font></td></tr></table></body></html>");
        fairMarketValueLabel.setBackground(DPRO_GREEN);
        publiclyTradedLabel.setBackground(DPRO_GREEN);
        deleteLabel.setBackground(DPRO_GREEN);

        fairMarketValueLabel.setPreferredSize(new Dimension(110, 25));
        publiclyTradedLabel.setPreferredSize(new Dimension(100, 25));
        deleteLabel.setPreferredSize(new Dimension(50, 25));
        // JLabel is not opaque by default; without this the green background set above is not
        // painted.
        fairMarketValueLabel.setOpaque(true);
        publiclyTradedLabel.setOpaque(true);
        deleteLabel.setOpaque(true);
        fairMarketValueLabel.addMouseListener(new FairMarketValueHoverListener(this));
        publiclyTradedLabel.addMouseListener(new PublicTradedHoverListener(this));

        // Each array has one slot per stored item plus one. Slot i holds the components of item i,
        // and the last slot, at stockItems.size(), holds the empty row for a new entry. The arrays
        // are replaced on every build, so components from an earlier build can no longer be
        // reached through them.
        donationDescFields = new JTextField[stockItems.size() + 1];
        donationAmountFields = new JTextField[stockItems.size() + 1];
        donationYesNoCombos = new JComboBox[stockItems.size() + 1];
        donationDeleteButtons = new JButton[stockItems.size() + 1];
        donationAddButtons = new JButton[stockItems.size() + 1];



        JLabel spacer = new JLabel("            ");
        // The spacer stands in for a description header. Its width of 125 matches the 120-wide
        // description field plus the 5-pixel FlowLayout gap, so each header sits over its column.
        spacer.setPreferredSize(new Dimension(125, 25));
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        labelPanel.setPreferredSize(new Dimension(410, 25));
        labelPanel.setBackground(AppConfig.backgroundBeige);
        labelPanel.setSize(410, 25);
        labelPanel.add(spacer);
        labelPanel.add(fairMarketValueLabel);
        labelPanel.add(publiclyTradedLabel);
        labelPanel.add(deleteLabel);
        int index = 0;
        index = stockItems.size();
        if (stockItems.size() > 0)
        {
            // Stored rows are added before the entry row, so FlowLayout shows the new-entry row
            // last. The returned offset is not used here.
            addDonationRows(yCoord);
        }
        /*
         * Load up the text fields and combo boxes for the "extra" row
         */
        donationDescFields[index] = new RoundTripField(25, "[Enter Description]", "");
        donationDescFields[index].setMargin(new Insets(1, 5, 1, 1));
        donationDescFields[index].setFont(new Font("Arial", Font.PLAIN, 12));
        donationDescFields[index].setRequestFocusEnabled(true);
        // Every description field gets this same name, so the name tells the kind of field, not
        // the row.
        donationDescFields[index].setName("desc");
        donationDescFields[index].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
        donationAmountFields[index] = new JTextField("");
        donationAmountFields[index].setName("donation");
        donationAmountFields[index].setFont(new Font("Arial", Font.PLAIN, 12));
        donationAmountFields[index].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
        donationAmountFields[index].setHorizontalAlignment(JTextField.RIGHT);
        donationYesNoCombos[index] = new JComboBox();
        // "Yes" is added first, so it is the initial selection of the entry row.
        donationYesNoCombos[index].addItem("Yes");
        donationYesNoCombos[index].addItem("No");
        donationYesNoCombos[index].setFont(new Font("Arial", Font.PLAIN, 12));
        donationDeleteButtons[index] = new JButton(AppConfig.closeIdleIcon);
        donationDeleteButtons[index].addMouseListener(new ButtonHoverListener3(this));
        donationDeleteButtons[index].addActionListener(new DeleteListener(this));
        donationAddButtons[index] = new JButton(AppConfig.addAnIdleIcon);
        // The add button is named with its index, which equals stockItems.size(), the slot of the
        // new entry in the arrays.
        donationAddButtons[index].setName("" + index);
        donationAddButtons[index].addMouseListener(this);
        donationAddButtons[index].addActionListener(new ItemsSaveListener(this));

        donationDescFields[index].setPreferredSize(new Dimension(120, 20));
        donationAmountFields[index].setPreferredSize(new Dimension(110, 20));
        donationYesNoCombos[index].setPreferredSize(new Dimension(100, 20));
        donationDeleteButtons[index].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
        donationAddButtons[index].setPreferredSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));
        donationDescFields[index].setSize(new Dimension(120, 20));
        donationAmountFields[index].setSize(new Dimension(110, 20));
        donationYesNoCombos[index].setSize(new Dimension(100, 20));
        donationDeleteButtons[index].setSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
        donationAddButtons[index].setSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));
        donationDescFields[index].addFocusListener(this);
        donationAmountFields[index].addFocusListener(this);
        donationYesNoCombos[index].addFocusListener(this);
        // With no fill and no border, only the icon is visible.
        donationDeleteButtons[index].setContentAreaFilled(false);
        donationDeleteButtons[index].setBorder(null);
        donationAddButtons[index].setContentAreaFilled(false);
        donationAddButtons[index].setBorder(null);


        JPanel somePanel = new JPanel();
        somePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        somePanel.setBackground(AppConfig.backgroundCream);
        somePanel.setPreferredSize(new Dimension(410, 55));
        somePanel.add(donationDescFields[index]);
        somePanel.add(donationAmountFields[index]);
        somePanel.add(donationYesNoCombos[index]);
        somePanel.add(donationDeleteButtons[index]);
        JPanel alongPanel = new JPanel();
        alongPanel.add(donationAddButtons[index]);
        alongPanel.setBackground(AppConfig.backgroundCream);
        somePanel.add(alongPanel);
        donationPanel.add(somePanel);
        donationPanel.setBackground(AppConfig.backgroundCream);
        outer.add(labelPanel, "North");
        outer.add(donationPanel, "Center");
        donationDescFields[index].requestFocusInWindow();
        return outer;
    }

    /**
     * Adds one row per existing donation (description, fair market value,
     * publicly traded flag and delete button) to the donation panel.
     *
     * @param yCoord starting vertical offset
     * @return the offset advanced by 30 for each row added
     */
    public final int addDonationRows(int yCoord)
    {
        // Must run after buildDonationPanel has sized the arrays and created donationPanel.
        // Otherwise it throws NullPointerException or ArrayIndexOutOfBoundsException.
        for (int i = 0; i < stockItems.size(); i++)
        {
            // Each stored item is a Vector whose elements 0, 1 and 2 are the description, the
            // amount and the publicly traded flag. All three are cast to String, so any other
            // element type throws ClassCastException here.
            Vector donation = (Vector) stockItems.elementAt(i);
            donationDescFields[i] = new RoundTripField(25, (String) donation.get(0), "");
            donationDescFields[i].setName("desc");
            donationDescFields[i].setFont(new Font("Arial", Font.PLAIN, 12));
            donationDescFields[i].setMargin(new Insets(1, 5, 1, 1));
            donationDescFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            donationAmountFields[i] = new JTextField(DProUtility.formatCurrency((String) donation.get(1)));
            donationAmountFields[i].setName("donation");
            donationAmountFields[i].setFont(new Font("Arial", Font.PLAIN, 12));
            donationAmountFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
            donationAmountFields[i].setHorizontalAlignment(JTextField.RIGHT);
            donationYesNoCombos[i] = new JComboBox();
            donationYesNoCombos[i].setFont(new Font("Arial", Font.PLAIN, 12));
            donationYesNoCombos[i].addItem("Yes");
            donationYesNoCombos[i].addItem("No");

            // A non-editable JComboBox ignores a value that is not in its list. A stored flag
            // other than "Yes" or "No" therefore leaves the first item, "Yes", selected.
            donationYesNoCombos[i].setSelectedItem((String) donation.get(2));
            donationDeleteButtons[i] = new JButton(AppConfig.closeIdleIcon);
            // The delete button carries its row index as its name, matching the item's position in
            // stockItems.
            donationDeleteButtons[i].setName("" + i);
            donationDeleteButtons[i].addMouseListener(new DeleteHoverAdapter(this));
            donationDeleteButtons[i].setContentAreaFilled(false);
            donationDeleteButtons[i].setBorder(null);
            donationDeleteButtons[i].addActionListener(new DonationDeleteListener(this));
            donationDescFields[i].addFocusListener(this);
            donationAmountFields[i].addFocusListener(this);
            donationYesNoCombos[i].addFocusListener(this);

            donationDescFields[i].setSize(new Dimension(110, 20));
            donationAmountFields[i].setSize(new Dimension(110, 20));
            donationYesNoCombos[i].setSize(new Dimension(100, 20));
            donationDeleteButtons[i].setSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));

            donationDescFields[i].setPreferredSize(new Dimension(120, 20));
            donationAmountFields[i].setPreferredSize(new Dimension(110, 20));
            donationYesNoCombos[i].setPreferredSize(new Dimension(100, 20));
            donationDeleteButtons[i].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));

            JPanel np = new JPanel();
            np.setBackground(AppConfig.backgroundCream);
            np.setSize(new Dimension(410, 25));
            np.setPreferredSize(new Dimension(410, 25));
            np.setLayout(new FlowLayout(FlowLayout.LEFT));
            np.add(donationDescFields[i]);
            np.add(donationAmountFields[i]);
            np.add(donationYesNoCombos[i]);
            np.add(donationDeleteButtons[i]);
            donationPanel.add(np);
            // Starting at 30 with 2 items, the method returns 90.
            yCoord += 30;
        }
        return yCoord;
    }

    /**
     * Builds the panel listing the donations with their quantity, fair market
     * value and valuation method, followed by an empty row for a new entry.
     *
     * @return the newly built panel
     */
    public final JPanel buildValuationPanel()
    {
        int panelHeight = 110;
        int yCoord = 30;
        if (artItems == null)
        {
            artItems = new Vector();
        }
        JPanel outer = new JPanel(new BorderLayout());
        // Same arithmetic as the donation panel, at 450 wide. With 2 items the outer panel is 110
        // + 60 = 170 high and the inner panel 80 + 60 = 140.
        outer.setSize(450, panelHeight + artItems.size() * 30);
        outer.setPreferredSize(new Dimension(450, panelHeight + artItems.size() * 30));

        outer.setBackground(AppConfig.backgroundBeige);
        valuationPanel = new JPanel();
        valuationPanel.setSize(new Dimension(450, panelHeight - 30 + artItems.size() * 30));
        valuationPanel.setPreferredSize(new Dimension(450, panelHeight - 30 + artItems.size() * 30));
        valuationPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        JLabel qtyLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Qty.</b>" + "</font></td></tr></table></body></html>");
        JLabel fairMarketValueLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Fair Market Value</b>" + "</font></td></tr></table></body></html>");

        JLabel valuationMethodLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Valuation Method</b>" + "</font></td></tr></table></body></html>");

        JLabel deleteLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'>" + "<b>Delete</b>" + "</font></td></tr></table></body></html>");
        // All four headers share the green background. It shows only because of the setOpaque
        // calls below.
        qtyLabel.setBackground(DPRO_GREEN);
        fairMarketValueLabel.setBackground(DPRO_GREEN);
        valuationMethodLabel.setBackground(DPRO_GREEN);
        deleteLabel.setBackground(DPRO_GREEN);


        qtyLabel.setOpaque(true);
        fairMarketValueLabel.setOpaque(true);
        valuationMethodLabel.setOpaque(true);
        deleteLabel.setOpaque(true);


        qtyLabel.setPreferredSize(new Dimension(30, 25));
        fairMarketValueLabel.setPreferredSize(new Dimension(110, 25));
        valuationMethodLabel.setPreferredSize(new Dimension(110, 25));
        deleteLabel.setPreferredSize(new Dimension(50, 25));

        fairMarketValueLabel.addMouseListener(new FairMarketValueLabelListener(this));
        valuationMethodLabel.addMouseListener(new ValuationMethodLinkListener(this));

        // One slot per stored item plus the entry row at artItems.size(), rebuilt on every call,
        // as in buildDonationPanel.
        quantityFields = new JTextField[artItems.size() + 1];
        valuationDescFields = new JTextField[artItems.size() + 1];
        valuationAmountFields = new JTextField[artItems.size() + 1];
        valuationMethodCombos = new JComboBox[artItems.size() + 1];
        valuationDeleteButtons = new JButton[artItems.size() + 1];
        valuationAddButtons = new JButton[artItems.size() + 1];

        int index = 0;
        index = artItems.size();


        JLabel spacer = new JLabel("            ");
        // The spacer covers the description column: 110-wide field plus the 5-pixel gap, rounded
        // to 120. The 30-wide quantity header then sits over the 30-wide quantity field.
        spacer.setPreferredSize(new Dimension(120, 25));
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        labelPanel.setPreferredSize(new Dimension(450, 25));
        labelPanel.setBackground(AppConfig.backgroundBeige);
        labelPanel.setSize(450, 25);
        labelPanel.add(spacer);
        labelPanel.add(qtyLabel);
        labelPanel.add(fairMarketValueLabel);
        labelPanel.add(valuationMethodLabel);
        labelPanel.add(deleteLabel);
        if (artItems.size() > 0)
        {
            // Stored rows come first so the entry row is shown last.
            addValuationRows(yCoord);
        }
        // The field is created with 6 columns, but the 30-pixel preferred size set below decides
        // its width under FlowLayout.
        quantityFields[index] = new RoundTripField(6, "", "");
        quantityFields[index].setName("quantity");
        quantityFields[index].setFont(new Font("Arial", Font.PLAIN, 12));
        quantityFields[index].setHorizontalAlignment(JTextField.RIGHT);
        quantityFields[index].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
        valuationDescFields[index] = new RoundTripField(25, "[Enter Description]", "");
        valuationAmountFields[index] = new JTextField("");
        valuationAmountFields[index].setFont(new Font("Arial", Font.PLAIN, 12));
        valuationAmountFields[index].setName("donation");
        valuationAmountFields[index].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
        valuationAmountFields[index].setHorizontalAlignment(JTextField.RIGHT);
        // These three methods are the only choices for a new entry. A JComboBox built from an
        // array selects its first item, so "Catalog" is the default.
        String[] vmval = {"Catalog", "Comparable Sales", "Appraisal"};
        valuationMethodCombos[index] = new JComboBox(vmval);
        valuationMethodCombos[index].setFont(new Font("Arial", Font.PLAIN, 12));
        valuationDescFields[index].setName("desc");
        valuationDescFields[index].setFont(new Font("Arial", Font.PLAIN, 12));
        valuationDescFields[index].setMargin(new Insets(1, 5, 1, 1));
        valuationDescFields[index].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
        valuationDeleteButtons[index] = new JButton(AppConfig.closeIdleIcon);
        valuationDeleteButtons[index].setContentAreaFilled(false);
        valuationDeleteButtons[index].setBorder(null);
        valuationDeleteButtons[index].addMouseListener(new DeleteButtonHoverAdapter(this));
        valuationDeleteButtons[index].addActionListener(new DeleteDonationAction(this));
        valuationAddButtons[index] = new JButton(AppConfig.addAnIdleIcon);
        valuationAddButtons[index].setName("" + index);


        valuationAddButtons[index].setContentAreaFilled(false);
        valuationAddButtons[index].setBorder(null);
        valuationAddButtons[index].addMouseListener(this);
        valuationAddButtons[index].addActionListener(new ValuationRowActionListener(this));

        valuationDescFields[index].setSize(new Dimension(110, 20));
        quantityFields[index].setSize(new Dimension(30, 20));
        valuationAmountFields[index].setSize(new Dimension(110, 20));
        valuationMethodCombos[index].setSize(new Dimension(110, 20));
        valuationDeleteButtons[index].setSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
        valuationAddButtons[index].setSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));

        valuationDescFields[index].setPreferredSize(new Dimension(110, 20));
        quantityFields[index].setPreferredSize(new Dimension(30, 20));
        valuationAmountFields[index].setPreferredSize(new Dimension(110, 20));
        valuationMethodCombos[index].setPreferredSize(new Dimension(110, 20));
        valuationDeleteButtons[index].setPreferredSize(new Dimension(AppConfig.closeIdleIcon.getIconWidth(), AppConfig.closeIdleIcon.getIconHeight()));
        valuationAddButtons[index].setPreferredSize(new Dimension(AppConfig.addAnIdleIcon.getIconWidth(), AppConfig.addAnIdleIcon.getIconHeight()));

        valuationDescFields[index].addFocusListener(this);
        valuationAmountFields[index].addFocusListener(this);
        quantityFields[index].addFocusListener(this);
        valuationMethodCombos[index].addFocusListener(this);
        // Only the entry row's quantity field receives key events from this panel.
        quantityFields[index].addKeyListener(this);


        JPanel somePanel = new JPanel();
        somePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        somePanel.setBackground(AppConfig.backgroundCream);
        somePanel.setPreferredSize(new Dimension(450, 55));
        somePanel.setSize(450, 50);
        somePanel.add(valuationDescFields[index]);
        somePanel.add(quantityFields[index]);
        somePanel.add(valuationAmountFields[index]);
        somePanel.add(valuationMethodCombos[index]);
        somePanel.add(valuationDeleteButtons[index]);
        JPanel alongPanel = new JPanel();
        alongPanel.add(valuationAddButtons[index]);
        somePanel.add(alongPanel);
        alongPanel.setBackground(AppConfig.backgroundCream);
        valuationPanel.add(somePanel);

        valuationPanel.setBackground(AppConfig.backgroundCream);
        outer.add(labelPanel, "North");
        outer.add(valuationPanel, "Center");
        valuationDescFields[index].requestFocusInWindow();
        return outer;
    }

}
