/*
 * Builds a Swing panel showing four deduction reports as HTML in JTextPanes inside one scroll
 * pane, reading XPath data for one fixed year from DPro.currentDocument. getInstance makes the
 * single instance and rebuilds it on later calls; buildPanel lays out the header and scroll pane,
 * and initScrollPane shows the Deduction Summary first. Choosing a report in the combo empties the
 * viewport and calls that report's show method, which resets a print HTML field that the builder
 * methods append to while they add panes. The header print-preview button then carries a command
 * naming the report, which actionPerformed uses to pick the string to preview.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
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
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Acts as its own listener. Item events from the report combo, actions from the save and
 * print-preview header buttons, and mouse events from the title and View labels all arrive at the
 * methods at the end of the class. Per-row buttons use separate listener objects that receive this
 * panel as a constructor argument.
 */
public class Reports extends JPanel implements ItemListener,
    ActionListener, MouseListener {
    /**
     * The single shared instance, set only by getInstance. Because it is public and static, other
     * code can reach the current reports panel through it.
     */
    public static Reports instance;
    private JFrame frame;
    private JTabbedPane tabPane;
    private JPanel parentPanel;
    /**
     * Recreated by every buildPanel call, so a reference kept from before a rebuild points at a
     * panel that is no longer attached to this one.
     */
    public static JPanel contentPanel;
    private JPanel headerPanel;
    private JPanel deductionPanel;
    private JPanel itemizedPanel;
    private JPanel charityPanel;
    private JPanel scheduleAPanel;
    /**
     * Created once with the object and reused by every report. Each show method empties it,
     * detaches it from the header, sets its bounds and title label, then adds it back, so the
     * header holds one title strip at a time.
     */
    private JPanel titlePanel = new JPanel();
    public JComboBox reportCombo;
    /**
     * Replaced by initScrollPane on every build. Each show method puts a new view into its
     * viewport, and itemStateChanged empties the viewport before that happens.
     */
    public static JScrollPane scrollPane;
    private JButton saveButton;
    private JButton helpButton;
    private JButton printPreviewButton;
    public static JLabel viewLabel;
    private JLabel titleLabel;
    /**
     * Reset to 40 by initScrollPane and increased by 500 for the Other section and by 520 for each
     * charity shown.
     */
    private int rowOffset = 40;
    /**
     * Rebuilt by buildItemizedRows. The key is the charity name, a tilde and the raw contribution
     * date, the same string that is set as the action command of that row's button. The value is a
     * Vector holding the row's header HTML at index 0 and its detail HTML at index 1.
     */
    public LinkedHashMap nonCashEntries;
    /**
     * Rebuilt by buildCharityRows. The key is the organization name, which is also that row's
     * print button action command. The value is a Vector of the name-and-address HTML at index 0
     * and the detail rows table at index 1.
     */
    public LinkedHashMap charityEntries;
    /**
     * Section header and row strings written by the Deduction Summary builders. Each header is
     * rewritten after its pane is built, first with a rule row below the title and then with the
     * logo row in front, and it keeps that last form once the builder returns.
     */
    public String noncashHeader;
    public String noncashRows;
    public String cashHtml;
    public String cashTable;
    public String expenseHtml;
    public String expenseTable;
    public String otherHtml;
    public String otherTable;
    public String scheduleATable;
    /**
     * Print HTML for each report. The matching show method resets it to a logo-and-title table,
     * the builders append each section, and actionPerformed strips the html and body tags before
     * previewing.
     */
    public String itemizedHtml = "";
    public String summaryHtml = "";
    public String charityHtml = "";
    public String scheduleAFullHtml = "";
    public int selectedIndex = 0;
    /**
     * Shared by most builders and changed field by field before each setConstraints call.
     * GridBagLayout keeps a copy at that call, but any field a builder does not set keeps the
     * value left by the previous builder, for example the insets applied to the next section.
     */
    public GridBagConstraints constraints = new GridBagConstraints();
    /**
     * One layout per report panel. Each show method gives its new panel the matching layout, and
     * the builders register child constraints on that same object, so the panel passed to a
     * builder must use it.
     */
    public GridBagLayout deductionLayout = new GridBagLayout();
    public GridBagLayout itemizedLayout = new GridBagLayout();
    public GridBagLayout charityLayout = new GridBagLayout();
    public GridBagLayout scheduleALayout = new GridBagLayout();
    /**
     * Counts the sections added by the three summary builders. showDeductionSummary sets it to
     * zero before they run and shows the no-donations message when it is still zero afterwards.
     */
    private int rowCount = 0;
    /**
     * Plays the same role for the charity report: set to zero in showCharityReport and increased
     * once for each organization that has at least one row.
     */
    private int charityCount = 0;

    /**
     * Private, so construction goes through getInstance. With a null layout every child is placed
     * by bounds. This panel's bounds must be set before buildPanel, because contentPanel takes its
     * size from getWidth and getHeight. For main bounds of 800 by 700, this panel is 795 by 650
     * and contentPanel is 795 by 640.
     */
    private Reports(JFrame frame, JTabbedPane tabPane, JPanel parentPanel) {
        this.frame = frame;
        this.tabPane = tabPane;
        this.parentPanel = parentPanel;
        this.setBackground(AppConfig.backgroundCream);
        this.setBorder(null);
        this.setLayout(null);
        this.setBounds(2, 122, WindowLayout.mainBounds.width - 5,
                       WindowLayout.mainBounds.height - 50);
        buildPanel();
    }

    /**
     * The first call builds the instance with the given frame, tab pane and parent panel. Later
     * calls ignore their arguments and rebuild the existing instance, so the frame used for print
     * previews and the panel repainted by the show methods stay those of the first call.
     */
    public static final Reports getInstance(JFrame frame, JTabbedPane tabPane,
                                            JPanel parentPanel) {
        if (instance == null)
            instance = new Reports(frame, tabPane, parentPanel);
        else
            instance.rebuild();
        return instance;
    }

    /**
     * Order matters here. contentPanel must exist before buildHeader reads its width, and the
     * header must exist before initScrollPane, whose call to showDeductionSummary adds the title
     * strip to the header and sets the print-preview button's command.
     */
    public final void buildPanel() {
        // Panel that holds the header and the scrollpane
        contentPanel = new JPanel();
        contentPanel.setLayout(null);
        // Ten pixels shorter than this panel. Its children are placed by absolute bounds because
        // its layout is null.
        contentPanel.setBounds(0, 0,
                               this.getWidth(), this.getHeight() - 10);
        contentPanel.setBorder(null);
        contentPanel.setBackground(AppConfig.backgroundCream);
        buildHeader();
        initScrollPane();
        this.add(contentPanel);
    }

    /**
     * The position of each combo item is the index tested in itemStateChanged: 0 summary, 1
     * itemized, 2 by charity, 3 Schedule A. Reordering the items needs the same change in that
     * switch.
     */
    public final void buildHeader() {
        // Reports header with the title, the report chooser and the buttons
        String[] items = {"Deduction Summary",
            "Itemized Deductions",
            "Donations By Charity",
            "IRS Schedule A" };
        // The header is 140 pixels high. The title strip placed at y 106 with height 27 ends at
        // 133, and the scroll pane starts at y 162 below it.
        headerPanel = new JPanel();
        headerPanel.setLayout(null);
        headerPanel.setBounds(0, 2,
                              contentPanel.getWidth() - 5,
                              140);
        headerPanel.setBorder(null);
        headerPanel.setBackground(AppConfig.backgroundCream);
        titleLabel = new JLabel(
            "<html><body><b>Reports</b></body></html>");
        titleLabel.setFont(AppConfig.titleFont);
        // For this label, this panel only resets the text and cursor on mouse exit; enter and
        // click events for it change nothing.
        titleLabel.addMouseListener(this);
        titleLabel.setBounds(25, 18,
                             325, 30);
        headerPanel.add(titleLabel);
        saveButton = new JButton(AppConfig.saveIdleIcon);
        // Handled by actionPerformed, which opens an InfoDialog2 for this button.
        saveButton.addActionListener(this);
        saveButton.setBorder(null);
        saveButton.setBounds(555, 24,
                             AppConfig.saveIdleIcon.getIconWidth(),
                             AppConfig.saveIdleIcon.getIconHeight());
        saveButton.setOpaque(false);
        saveButton.setBorder(null);
        saveButton.setContentAreaFilled(false);
        headerPanel.add(saveButton);
        saveButton.addFocusListener(new ReportsButtonFocusListener(this));
        saveButton.addMouseListener(new ReportButtonHoverAdapter(this));
        //Help button
        helpButton = new JButton(AppConfig.helpIdleIcon);
        helpButton.setBorder(null);
        helpButton.setBounds(626, 24, AppConfig.helpIdleIcon.getIconWidth(),
                             AppConfig.helpIdleIcon.getIconHeight());
        helpButton.setOpaque(false);
        helpButton.setBorder(null);
        helpButton.setContentAreaFilled(false);
        helpButton.addFocusListener(new FocusIconListener2(this));
        headerPanel.add(helpButton);
        helpButton.addMouseListener(new FillMouseListener(this));
        // The help button's clicks go to a separate action object, so actionPerformed never sees
        // this button.
        helpButton.addActionListener(new CreatingReportsAction(this));
        // mouseExited restores exactly this HTML after the hover text from
        // AppConfig.viewHeaderHtml, so a change here should be made there too.
        viewLabel = new JLabel("<html><body><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>View</b></font></body></html>");
        viewLabel.setFont(new Font("Arial", Font.BOLD, 12));
        viewLabel.setVisible(true);
        viewLabel.setBounds(26, 59, 50, 30);
        viewLabel.addMouseListener(this);
        headerPanel.add(viewLabel);
        reportCombo = new JComboBox(items);
        reportCombo.setVisible(true);
        reportCombo.setBounds(80, 61, 120, 20);
        reportCombo.setBackground(Color.white);
        // The item listener is attached only after this initial selection, so index 0 causes no
        // itemStateChanged call. initScrollPane shows the summary directly instead.
        reportCombo.setSelectedIndex(0);
        headerPanel.add(reportCombo);
        reportCombo.addItemListener(this);
        printPreviewButton = new JButton(AppConfig.prrepIdleIcon);
        printPreviewButton.setVisible(true);
        printPreviewButton.setBorder(null);
        printPreviewButton.setBounds(225, 60,
                                     AppConfig.prrepIdleIcon.getIconWidth(),
                                     AppConfig.prrepIdleIcon.getIconHeight());
        printPreviewButton.addFocusListener(new FocusIconListener3(this));
        printPreviewButton.addMouseListener(new HoverCursorAdapter(this));
        headerPanel.add(printPreviewButton);
        // Its action command is set by whichever show method ran last, and actionPerformed reads
        // it to pick the HTML to preview.
        printPreviewButton.addActionListener(this);
        contentPanel.add(headerPanel);
    }

    /**
     * Creates the scroll pane, fills its viewport with the summary, and only then adds it to
     * contentPanel, so the first view already holds the summary. rowOffset restarts at 40 for
     * every build.
     */
    public final void initScrollPane() {
        scrollPane = new JScrollPane();
        scrollPane.setBorder(null);
        scrollPane.setAutoscrolls(true);
        // With a main bounds height of 700, the scroll pane is 465 pixels high. Because the
        // horizontal bar is never shown, content wider than the viewport cannot be scrolled into
        // view.
        scrollPane.setBounds(25, 162,
                             contentPanel.getWidth() - 33,
                             WindowLayout.mainBounds.height - 235);
        scrollPane.setPreferredSize(new Dimension(
            contentPanel.getWidth() - 33,
            WindowLayout.mainBounds.height - 235));
        scrollPane.setViewportBorder(new LineBorder(new Color(102, 102, 102),
                1));
        rowOffset = 40;
        scrollPane.setHorizontalScrollBarPolicy(
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        showDeductionSummary();
        contentPanel.add(scrollPane);
    }

    /**
     * Adds a one-pixel-high pane holding a non-breaking space, drawn cream on cream so nothing
     * shows, using whatever the shared constraints hold at this moment. Index 0 puts it first in
     * the panel's component order.
     */
    public final void addSpacer(JPanel panel, GridBagLayout layout){
        JTextPane spacerTextPane = new JTextPane();
        HTMLDocument htmlDoc = new HTMLDocument();
        HTMLEditorKit htmlKit = new HTMLEditorKit();
		spacerTextPane.setDocument(htmlDoc);
		// setEditorKit replaces the pane's document with a fresh one from the kit, so the document
		// set on the line before is not the one the pane keeps. The same call order recurs for
		// every pane in the class.
		spacerTextPane.setEditorKit(htmlKit);
        spacerTextPane.setForeground(AppConfig.backgroundCream);
        spacerTextPane.setText("<html><body>&nbsp;<body></html>");
        spacerTextPane.setCaretPosition(0);
        spacerTextPane.setEditable(false);
        spacerTextPane.setBackground(AppConfig.backgroundCream);
        spacerTextPane.setPreferredSize(new Dimension(0,1));
        layout.setConstraints(spacerTextPane,constraints);
        panel.add(spacerTextPane,0);
    }   

    /**
     * Shows noncash contributions one pane per event, with their detail lines. The steps match
     * showDeductionSummary except for the scroll pane x of 24, the itemized title, and the command
     * "ItemizedReport" that selects itemizedHtml for preview.
     */
    public final void showItemizedReport() {
        scrollPane.setBounds(24, 162,
                             contentPanel.getWidth() - 33,
                             WindowLayout.mainBounds.height - 235);
        JPanel tempPanel1 = new JPanel();
        tempPanel1.setBackground(AppConfig.backgroundCream);
        tempPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        itemizedPanel = new JPanel();
        itemizedPanel.setLayout(itemizedLayout);
        itemizedPanel.setBorder(null);
        itemizedPanel.setBackground(AppConfig.backgroundCream);
        // Emptying the strip and detaching it from the header before rebuilding keeps the header
        // from ending up with two copies of the strip or two labels in it.
        titlePanel.removeAll();
        headerPanel.remove(titlePanel);
        titlePanel.setLayout(null);
        titlePanel.setBounds(27, 106, 746, 27);
        titlePanel.setBorder(null);
        titlePanel.setBackground(AppConfig.backgroundBeige);
        JLabel itemLabel = new JLabel(
            "<html><body><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Itemized Deductions</b></font></body></html>");
        itemLabel.setFont(new Font("Arial", Font.BOLD, 12));
        itemLabel.setVisible(true);
        itemLabel.setBounds(5, 0, 250, 27);
        titlePanel.add(itemLabel);
        headerPanel.add(titlePanel);
        headerPanel.repaint();
        // Print heading: a table with the logo row, a blank row, the title and another blank row.
        // It carries its own html and body tags, which actionPerformed removes before the preview.
        String itemizedCutHtml = "<table border='0' cellspacing='0'" +
            " cellpadding='0' width='720' >" + AppConfig.logoRowHtml +
            "<tr><td >&nbsp;</td></tr>" +
            "<tr><td>" +
            "<html><body><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Itemized Deductions</b></font></body></html>" +
            "</td></tr>" +
            "<tr><td >&nbsp;</td></tr>" + "</table>";
        itemizedHtml = itemizedCutHtml;
        printPreviewButton.setActionCommand("ItemizedReport");
        // Method to process noncash contributions and display
        buildItemizedRows(itemizedPanel);
        // The left-aligned FlowLayout wrapper lets itemizedPanel keep its preferred size at the
        // top left of the viewport instead of being stretched to fill it.
        tempPanel1.add(itemizedPanel);
        scrollPane.getViewport().add(tempPanel1);
        // Adding the scroll pane again moves it to the end of contentPanel's children, because
        // Swing removes a component from its old parent before adding it.
        contentPanel.add(scrollPane);
        parentPanel.repaint();
    }

    /**
     * Groups each NonCash node's contributions by charity, then by a Vector of event records
     * mapped to a detail group shared by those events. Each event whose contribDate passes the
     * year check becomes an inner panel holding an HTML pane and a print-preview button. The pane
     * shows the charity name, the formatted date, a column header chosen by category and the
     * detail table. Each row is also stored in nonCashEntries and appended to itemizedHtml.
     */
    public final void buildItemizedRows(JPanel panel1) {
        int vSpace = 50;
        int rowOffset = 30;
        int yC = 0;
        int count = 0;
        int count1 = 0;
        int tempoffset = 0;
        try {
            // Selects the NonCash elements under the Year element with the fixed yr attribute,
            // inside any UsrAcc element of the current document.
            NodeList nonCashNodes = XPathAPI.selectNodeList(
                DPro.currentDocument.document,
                "//UsrAcc/Year[@yr='2006']/NonCash");
            nonCashEntries = new LinkedHashMap();
            HTMLDocument htmldoc = new HTMLDocument();
            HTMLEditorKit editorKit = new HTMLEditorKit();
            GridBagLayout gblItemized = new GridBagLayout();
            if (nonCashNodes.getLength() > 0 && nonCashNodes != null) {
                for (int i = 0; i < nonCashNodes.getLength(); i++) {
                    LinkedHashMap noncashMap =
                        DProUtility.buildContributionMapByOrg(
                            nonCashNodes.item(i));
                    // A nonempty map adds its qualifying rows followed by one spacer, which
                    // addSpacer inserts at index 0 of panel1 rather than after the rows.
                    if (noncashMap.size() > 0) {

                        Set keys = noncashMap.keySet();
                        Iterator iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            String charityName = (String) iterator.next();
                            LinkedHashMap evtMap = (LinkedHashMap) noncashMap.
                                get(charityName);
                            Set keys2 = evtMap.keySet();
                            Iterator iterator2 = keys2.iterator();
                            while (iterator2.hasNext()) {
                                // The keys of the inner map are Vectors of event attribute lists,
                                // and each element read below is one event, queried with
                                // findAttributeValue.
                                Vector dates = (Vector) iterator2.next();
                                Vector detailGroup = (Vector) evtMap.get(dates);
                                // keep only contributions whose date passes
                                // the year check
                                for (int h = 0; h < dates.size(); h++) {
                                    Vector eachEvent = (Vector) dates.elementAt(
                                        h);
                                    String evt = DProUtility.
                                        findAttributeValue("evtCat", eachEvent);
                                    String evt2 = "";
                                    String date = DProUtility.
                                        findAttributeValue("contribDate",
                                        eachEvent);
                                    // Events outside the year produce no pane, no nonCashEntries
                                    // entry and no print HTML.
                                    boolean yearOk = DateUtility.isYear2006(date);
                                    if (yearOk == true) {
                                        ++count;
                                        // create and contruct containers
                                        JPanel innerPanel = new JPanel();
                                        innerPanel.setLayout(gblItemized);
                                        innerPanel.setBackground(
                                            AppConfig.backgroundCream);
                                        // create printer icon button
                                        JButton printPrevButton =
                                            new JButton(
                                            AppConfig.printPreviewIdleIcon);
                                        printPrevButton.setBorder(null);
                                        printPrevButton.setVisible(true);
                                        printPrevButton.setBounds(500, 6,
                                            AppConfig.printPreviewIdleIcon.
                                            getIconWidth(),
                                            AppConfig.printPreviewIdleIcon.
                                            getIconHeight());
                                        printPrevButton.setOpaque(false);
                                        printPrevButton.setBorder(null);
                                        printPrevButton.setContentAreaFilled(
                                            false);
                                        printPrevButton.addFocusListener(new
                                            NoncashFocusListener(this));
                                        printPrevButton.addMouseListener(new
                                            ButtonMouseAdapter(this));
                                        StringBuffer dateBuffer2 = new
                                            StringBuffer(charityName);
                                        dateBuffer2.append("~");
                                        dateBuffer2.append(date);
                                        // The command is the charity name, a tilde and the raw
                                        // date; charity A with date string d gives A~d. This is
                                        // the same text used as the nonCashEntries key below, so
                                        // the details action can reach the row's HTML from the
                                        // button.
                                        printPrevButton.setActionCommand(
                                            dateBuffer2.toString());
                                        printPrevButton.addActionListener(
                                            new ReportDetailsAction(this));
                                        String t2 = "<html><body><table border='0' cellspacing='0' cellpadding='0' width='740' #bgcolor='#ece8cf'><tr><td width='200' ><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>~ChartiyName~</b></font></td><td width='80' ><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>~ContributeDate~</b></font></td><td>&nbsp;</td></tr><tr><td colspan='4'>&nbsp;</td></tr></table>";
                                        // Only the shown date is reformatted. The button command
                                        // and the map key keep the raw contribDate value.
                                        String contributionDate2 = DateUtility.toMonthDayYearFormat(date);
                                        // fill the placeholders of the template
                                        int cIndex = t2.indexOf("~ChartiyName~");
                                        if (cIndex != -1) {
                                            StringBuffer temp = new
                                                StringBuffer(t2.substring(0,
                                                cIndex));
                                            t2 = temp.append(charityName).
                                                append(t2.substring(cIndex +
                                                "~ChartiyName~".length(), t2.
                                                length())).toString();
                                        }
                                        int cIndex2 = t2.indexOf(
                                            "~ContributeDate~");
                                        if (cIndex2 != -1) {
                                            StringBuffer temp = new
                                                StringBuffer(t2.substring(0,
                                                cIndex2));
                                            t2 = temp.append(contributionDate2).
                                                append(t2.substring(cIndex2 +
                                                "~ContributeDate~".length(), t2.
                                                length())).toString();
                                        }
                                        String txt;
                                        // The category picks the column header table.
                                        // Art/Collectibles and Bulk Donation get the same header.
                                        // Any other category gets none, leaving only the name and
                                        // date table above the detail lines.
                                        if (evt.equals("Clothing/Household Items")) {
                                            txt =
                                                "<table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf'><tr><td width='200' ><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Item</b></font></td><td width='160'><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Quality</b></font></td><td width='100' align='right'><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Qty</b></font></td><td align='right' width='100'><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Value</b></font></td><td>&nbsp;</td></tr><tr><td colspan='4'><hr></td></tr></table>";
                                            t2 = t2 + txt;
                                        } else if (evt.equals("Art/Collectibles")) {
                                            txt =
                                                "<table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf' ><tr><td width='190' ><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Description</b></font></td><td width='160' ><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Valuation Method </b></font></td><td align='right' width='100'><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Total Value</b></font></td><td>&nbsp;</td></tr><tr><td colspan='3'><hr></td></tr></table>";
                                            t2 = t2 + txt;
                                        } else if (evt.equals(
                                            "Stock/Bonds/MutualFunds")) {
                                            txt =
                                                "<table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf'><tr><td width='190' ><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Description</b></font></td><td width='160'><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Publicly Traded</b></font></td><td align='right' width='100' ><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Total Value</b></font></td><td>&nbsp;</td></tr><tr><td colspan='3'><hr></td></tr></table>";
                                            t2 = t2 + txt;
                                        } else if (evt.equals("Bulk Donation")) {
                                            txt =
                                                "<table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf'><tr><td width='190' ><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Description</b></font></td><td width='160' ><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Valuation Method </b></font></td><td align='right' width='100'><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Total Value</b></font></td><td>&nbsp;</td></tr><tr><td colspan='3'><hr></td></tr></table>";
                                            t2 = t2 + txt;
                                        }
                                        // call to builder for detailed line items
                                        String SubHtml = DProUtility.
                                            buildItemizedDetailTable(eachEvent,
                                            charityName, detailGroup);
                                        // The detail rows come from the event, the charity name
                                        // and the detail group of its key. evt2 is empty, so the
                                        // entry HTML equals that sub table.
                                        String itemizedEntryHtml =
                                            evt2;
                                        itemizedEntryHtml += SubHtml;
                                        String individualContributionHtml =
                                            (t2 + itemizedEntryHtml);
                                        // Each piece carries its own html and body tags; removing
                                        // them lets the parts join into one body. replaceAll takes
                                        // a regular expression, but these tags hold no special
                                        // characters, so they match literally.
                                        individualContributionHtml =
                                            individualContributionHtml.
                                            replaceAll("<html>", "");
                                        individualContributionHtml =
                                            individualContributionHtml.
                                            replaceAll("</html>", "");
                                        individualContributionHtml =
                                            individualContributionHtml.
                                            replaceAll("<body>", "");
                                        individualContributionHtml =
                                            individualContributionHtml.
                                            replaceAll("</body>", "");
                                        JTextPane itemizedTextPane = new
                                            JTextPane();
                                        // A bottom inset of 10 leaves a 10-pixel gap below each
                                        // row's pane. weightx and weighty are not set here, so the
                                        // values left from the previous use of the shared
                                        // constraints apply.
                                        constraints.fill =
                                            GridBagConstraints.BOTH;
                                        constraints.gridwidth =
                                            GridBagConstraints.REMAINDER;
                                        constraints.insets = new Insets(0, 0,
                                            10, 0);
                                        gblItemized.setConstraints(
                                            itemizedTextPane,
                                            constraints);
                                        itemizedTextPane.setEditable(false);
                                        // Because setEditorKit installs a new document from the
                                        // kit, each row pane ends up with its own document rather
                                        // than the htmldoc shared by this loop.
                                        itemizedTextPane.setDocument(
                                            htmldoc);
                                        itemizedTextPane.setEditorKit(
                                            editorKit);
                                        itemizedTextPane.setFont(new Font(
                                            "Arial", Font.BOLD, 12));
                                        itemizedTextPane.setText(
                                            individualContributionHtml);
                                        itemizedTextPane.setBackground(
                                            AppConfig.backgroundCream);
                                        itemizedTextPane.setBorder(null);
                                        // The button becomes a child of the text pane rather than
                                        // of the inner panel, so it is shown inside the pane's
                                        // area. Each row gets its own button.
                                        itemizedTextPane.add(printPrevButton);
                                        innerPanel.add(
                                            itemizedTextPane);
                                        constraints.fill =
                                            GridBagConstraints.BOTH;
                                        constraints.weightx = 1.0;
                                        constraints.weighty = 1.0;
                                        constraints.gridwidth =
                                            GridBagConstraints.REMAINDER;
                                        // The inner panel is registered with itemizedLayout, the
                                        // layout of the itemizedPanel that showItemizedReport
                                        // passes in. Weights of 1.0 let the rows share spare
                                        // space.
                                        itemizedLayout.setConstraints(
                                            innerPanel,
                                            constraints);
                                        panel1.add(innerPanel);
                                        Vector entry = new Vector();
                                        // Index 0 holds the name and date header with its chosen
                                        // column header, and index 1 holds the detail table.
                                        entry.add(0,
                                            t2);
                                        entry.add(1,
                                            itemizedEntryHtml);
                                        // An event with the same charity and raw date as an
                                        // earlier one replaces that entry while keeping its
                                        // position in the LinkedHashMap.
                                        nonCashEntries.put(
                                            charityName + "~" + date,
                                            entry);
                                        // The print copy keeps the tags inside t2; actionPerformed
                                        // strips them when this report is previewed.
                                        itemizedHtml = itemizedHtml +
                                            t2 + itemizedEntryHtml + "<br>";
                                    }
                                }
                            }
                        }
                        //add spacer here
                        addSpacer(panel1, itemizedLayout);
                    } else { // empty tp
                        // An empty map clears everything from panel1, including rows already added
                        // for earlier NonCash nodes in this loop, and shows the no-noncash message
                        // with zero insets in their place.
                        panel1.removeAll();
                        JTextPane emp = new JTextPane();
                        emp.setEditable(false);
                        emp.setDocument(htmldoc);
                        emp.setEditorKit(editorKit);
                        emp.setText(
                            "<html><body><table border='0' cellspacing='0' cellpadding='0' width='744' height='70' bgcolor='#ece8cf'><tr><td valign='top'width='740'  height='50' bgcolor='#ece8cf' ><font style='font-family:arial; font-size: 10px;'>You have not entered any noncash donations</font></td></tr></table></body></html>");
                        emp.setBackground(AppConfig.backgroundBeige);
                        constraints.fill = GridBagConstraints.BOTH;
                        constraints.weighty = 1.0;
                        constraints.weightx = 1.0;
                        constraints.insets = new Insets(0, 0, 0, 0);
                        constraints.gridwidth = GridBagConstraints.REMAINDER;
                        itemizedLayout.setConstraints(emp,
                            constraints);
                        panel1.add(
                            emp);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and ends the build, and rows added up to that point stay on
            // the panel.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the summary: a fresh panel, the title strip, the print heading, then three builders
     * in a fixed order, whose sections appear and print in that same order. If none of them added
     * a section, a message pane stands in. A spacer is always added before the panel goes into its
     * wrapper in the viewport.
     */
    public final void showDeductionSummary(){
        scrollPane.setBounds(25, 162,
                             contentPanel.getWidth() - 33,
                             WindowLayout.mainBounds.height - 235);
        JPanel tempPanel1 = new JPanel();
        tempPanel1.setBackground(AppConfig.backgroundCream);
        tempPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        deductionPanel = new JPanel();
        deductionPanel.setLayout(deductionLayout);
        deductionPanel.setBorder(null);
        deductionPanel.setBackground(AppConfig.backgroundCream);
        titlePanel.removeAll();
        headerPanel.remove(titlePanel);
        titlePanel.setLayout(null);
        titlePanel.setBounds(26, 106, 746, 27);
        titlePanel.setBorder(null);
        titlePanel.setBackground(AppConfig.backgroundBeige);
        JLabel summaryTitleLabel = new JLabel(
            "<html><body><table border='0' cellspacing='0' cellpadding='0'><tr><td ><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Deduction Summary</b></font></td></tr></table></body></html>");
        summaryTitleLabel.setFont(new Font("Arial", Font.BOLD, 12));
        summaryTitleLabel.setVisible(true);
        summaryTitleLabel.setBounds(5, 0, 285, 27);
        titlePanel.add(summaryTitleLabel);
        // Sets the command that makes actionPerformed preview summaryHtml.
        printPreviewButton.setActionCommand("DeductionSummary");
        String summaryCutHtml =
            "<table border='0' cellspacing='0' cellpadding='0' width='720' >" +
            AppConfig.logoRowHtml +
            "<tr><td >&nbsp;</td></tr>" +
            "<tr><td>" +
            "<html><body><table border='0' cellspacing='0' cellpadding='0'><tr><td ><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Deduction Summary</b></font></td></tr></table></body></html>" +
            "</td></tr>" +
            "<tr><td >&nbsp;</td></tr>" + "</table>";
        summaryHtml = summaryCutHtml;
        headerPanel.add(titlePanel);
        // Set to zero here because each builder below adds one for every section it shows.
        rowCount = 0;
        buildNoncashRows(deductionPanel);
        buildCashAndExpenseRows(deductionPanel);
        buildOtherRows(deductionPanel);
        if(rowCount == 0){
            HTMLDocument htmlDoc = new HTMLDocument();
            HTMLEditorKit htmlKit = new HTMLEditorKit();
            String tempSummaryText =
                "<html><body><table border='0' cellspacing='0' cellpadding='0' width='744' height='70' bgcolor='#ece8cf'><tr><td valign='top'width='740'  height='50' bgcolor='#ece8cf' ><font style='font-family:arial; font-size: 10px;'>You have not entered any donations</font></td></tr></table></body></html>";
            JTextPane summaryNoNDonationsPane = new JTextPane();
            summaryNoNDonationsPane.setEditable(false);
            summaryNoNDonationsPane.setDocument(htmlDoc);
            summaryNoNDonationsPane.setEditorKit(htmlKit);
            summaryNoNDonationsPane.setFont(
                new Font(
                    "Arial", Font.BOLD, 12));
            summaryNoNDonationsPane.setText(tempSummaryText);
            summaryNoNDonationsPane.setBackground(
                AppConfig.backgroundBeige);
            // The shared constraints are set in full here, including zero insets, so the message
            // pane fills the width with no gap below it.
            constraints.fill = GridBagConstraints.BOTH;
            constraints.weighty = 1.0;
            constraints.weightx = 1.0;
            constraints.insets = new Insets(0, 0, 0, 0);
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            deductionLayout.setConstraints(
                summaryNoNDonationsPane,
                constraints);
            deductionPanel.add(
                summaryNoNDonationsPane);
        }
        addSpacer(deductionPanel, deductionLayout);
        tempPanel1.add(deductionPanel);
        scrollPane.getViewport().add(tempPanel1);
        parentPanel.repaint();	
    }

    /**
     * For each NonCash node with contributions, builds an inner panel with one HTML pane showing
     * the section header and noncashRows, plus a details button. noncashRows is not reset per
     * node, so the pane for a second node also shows the first node's rows. Each node appends the
     * header and all rows so far to summaryHtml.
     */
    public final void buildNoncashRows(JPanel panel1) {
        /*
         Builds noncash section of Deduction Summary
         */
        int count = 0;
        String date = "";
        try {
            //******************************** Noncash section
            NodeList nonCashNodes = XPathAPI.selectNodeList(
                DPro.currentDocument.document,
                "//UsrAcc/Year[@yr='2006']/NonCash");
            // Four columns under a title row: charity, date, description and deduction amount.
            noncashHeader =
                "<html><body><table border='0' cellspacing='0' cellpadding='0' width='740' valign='top' bgcolor='#ece8cf'><tr><td valign='top'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Noncash Donations</b></font></td></tr><tr><td colspan='4' >&nbsp;</td></tr><tr><td width='200'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Charity</b></font></td><td width ='100'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Date</b></font></td><td width ='200'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Description</b></font></td><td width ='200' align='right'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Deduction Amount</b></font></td><td width='10'>&nbsp;</td></tr><tr><td colspan='4'>&nbsp;</td></tr></table></body></html>";
            // Opens the table that the per-charity detail rows are appended to.
            noncashRows =
                "<table border='0' cellspacing='0' cellpadding='0' width='740' valign='top' bgcolor='#ece8cf' >";
            if (nonCashNodes.getLength() > 0 && nonCashNodes != null) {
                for (int i = 0; i < nonCashNodes.getLength(); i++) {
                    LinkedHashMap nonCashMap =
                        DProUtility.buildContributionMapByOrg(nonCashNodes.item(
                            i));
                    // Nodes with a null or empty map add nothing and leave rowCount unchanged.
                    if (nonCashMap != null && nonCashMap.size() > 0) {
                    	//create layouts and panels
                    	JPanel innerPanel = new JPanel();
                        GridBagLayout gblNonCashSummary = new GridBagLayout();
                        innerPanel.setLayout(gblNonCashSummary);
                        innerPanel.setBackground(
                            AppConfig.backgroundCream);

                        // button that opens the detail report
                        JButton nonCashDetailsButton = new JButton(
                            AppConfig.printPreviewIdleIcon);
                        nonCashDetailsButton.setVisible(true);
                        nonCashDetailsButton.setBorder(null);
                        nonCashDetailsButton.setBounds(650, 7,
                            AppConfig.printPreviewIdleIcon.
                            getIconWidth(), AppConfig.printPreviewIdleIcon.
                            getIconHeight());
                        nonCashDetailsButton.setOpaque(false);
                        nonCashDetailsButton.setBorder(null);
                        nonCashDetailsButton.setContentAreaFilled(false);
                        nonCashDetailsButton.addFocusListener(new
                            ButtonFocusListener3(this));
                        nonCashDetailsButton.addMouseListener(new
                            NoncashRowMouseListener(this));
                        
                        noncashRows = noncashRows +
                            DProUtility.buildNoncashDetailRows(nonCashMap);
                        // Strips the tags before joining header and rows. From the second node on,
                        // the header already contains the rule and logo rows inserted further
                        // down.
                        noncashHeader = noncashHeader.replaceAll("<html>", "");
                        noncashHeader = noncashHeader.replaceAll("</html>", "");
                        noncashHeader = noncashHeader.replaceAll("<body>", "");
                        noncashHeader = noncashHeader.replaceAll("</body>", "");
                        String htmlText = noncashHeader + noncashRows;
                        HTMLDocument htmldoc3 = new HTMLDocument();
                        HTMLEditorKit HTMLEditorKit3 = new HTMLEditorKit();
                        JTextPane printTextPane =
                            new JTextPane();
                        // A bottom inset of 10 applies to the pane within the inner panel; it is
                        // reset to 0 below for the inner panel within the summary panel.
                        constraints.fill = GridBagConstraints.BOTH;
                        constraints.gridwidth = GridBagConstraints.REMAINDER;
                        constraints.weighty = 1.0;
                        constraints.weightx = 1.0;
                        constraints.insets = new Insets(0, 0, 10, 0);
                        gblNonCashSummary.setConstraints(printTextPane,
                        												constraints);
                        printTextPane.setEditable(false);
                        printTextPane.setDocument(htmldoc3);
                        printTextPane.setEditorKit(HTMLEditorKit3);
                        printTextPane.setFont(new Font("Arial", Font.BOLD, 12));
                        printTextPane.setText(htmlText);
                        printTextPane.setBackground(
                            AppConfig.backgroundBeige);
                        innerPanel.add(printTextPane);

                        constraints.fill = GridBagConstraints.BOTH;
                        constraints.weighty = 1.0;
                        constraints.weightx = 1.0;
                        constraints.insets = new Insets(0, 0, 0, 0);
                        constraints.gridwidth = GridBagConstraints.REMAINDER;
                        deductionLayout.setConstraints(innerPanel,
                            constraints);
                        panel1.add(innerPanel);

                        // the printed copy gets a rule under the title row
                        int markIndex = noncashHeader.indexOf("</tr>");
                        noncashHeader = noncashHeader.substring(0,
                            markIndex + 5) +
                            "<tr><td bgcolor='black' colspan='4'><hr></td></tr>" +
                            noncashHeader.substring(markIndex + 5);
                        summaryHtml = summaryHtml + noncashHeader + noncashRows;
                        // Inserting the logo row and a blank row before the first row leaves
                        // noncashHeader in that logo-prefixed form after the method returns.
                        markIndex = noncashHeader.indexOf("<tr>");
                        noncashHeader = noncashHeader.substring(0, markIndex) +
                            AppConfig.logoRowHtml + "<tr><td >&nbsp;</td></tr>"
                            + noncashHeader.substring(markIndex);
                        // Event listener for printbutton
                        nonCashDetailsButton.addActionListener(
                            new ReportPrintAction2(this));
                        // As with the itemized rows, the details button is placed inside the text
                        // pane. Its action goes to a separate object that receives this panel.
                        printTextPane.add(nonCashDetailsButton);
                        rowCount++;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   /**
    * builds cash and expense sections
    */
    public final void buildCashAndExpenseRows(JPanel panel1) {
        JPanel[] tempPanel2 = new JPanel[2];
        JButton[] cashDetailsButton = new JButton[2];
        int count = 0;
        int count2 = 0;
        try {
            Vector nodeName1 = new Vector();
            Vector nodeName2 = new Vector();
            Vector nodeName3 = new Vector();
            String date = "";
            NodeList nodeList = null;
            Document root = DPro.currentDocument.document;

            // The two-element panel and button arrays are indexed by position in this array.
            String[] nodeTypes = {"Cash", "OPE"};

            GridBagLayout gbl = new GridBagLayout();

            for (int i = 0; i < nodeTypes.length; i++) {
                tempPanel2[i] = new JPanel();
                tempPanel2[i].setLayout(gbl);
                tempPanel2[i].setBackground(AppConfig.backgroundCream);
                if (nodeTypes[i].equals("Cash")) {
                    nodeList = XPathAPI.selectNodeList(root,
                        "//UsrAcc/Year[@yr='2006']/Cash");

                    cashDetailsButton[i] = new JButton(
                        AppConfig.printPreviewIdleIcon);
                    cashDetailsButton[i].setBorder(null);
                    cashDetailsButton[i].setVisible(true);
                    cashDetailsButton[i].setBounds(650, 7,
                        AppConfig.printPreviewIdleIcon.getIconWidth(),
                        AppConfig.printPreviewIdleIcon.getIconHeight());
                    cashDetailsButton[i].addFocusListener(new
                        ReportButtonFocusListener(this));
                    cashDetailsButton[i].addMouseListener(new
                        ButtonHoverListener7(this));

                    // Six columns: charity, date, payment method, donation amount, benefit
                    // received and deduction amount.
                    cashHtml =
                        "<html><body><table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf'><tr><td valign='top'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Cash Donations</b></font></td></tr><tr><td colspan='6'>&nbsp;</td></tr><tr><td width='190' valign='top' ><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Charity</b></font></td><td width ='100' valign='top'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Date</b></font></td><td width ='80'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Payment<br>Method</b></font></td><td width ='90' align='right' ><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Donation<br>Amount</b></font></td><td width ='90' align='right'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Benefit<br>Received</b></font></td><td width ='150' align='right' valign='top' ><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Deduction Amount</b></font></td><td width='10'>&nbsp;</td></tr><tr><td colspan='6'>&nbsp;</td></tr></table></body></html>";

                } else if (nodeTypes[i].equals("OPE")) {
                    nodeList = XPathAPI.selectNodeList(root,
                        "//UsrAcc/Year[@yr='2006']/OPE");
                    cashDetailsButton[i] = new JButton(AppConfig.
                        printPreviewIdleIcon);
                    cashDetailsButton[i].setVisible(true);
                    cashDetailsButton[i].setBorder(null);
                    cashDetailsButton[i].setBounds(650, 7,
                        AppConfig.printPreviewIdleIcon.getIconWidth(),
                        AppConfig.printPreviewIdleIcon.getIconHeight());
                    cashDetailsButton[i].setBounds(650, 7,
                        AppConfig.printPreviewIdleIcon.getIconWidth(),
                        AppConfig.printPreviewIdleIcon.getIconHeight());
                    cashDetailsButton[i].addFocusListener(new
                        ButtonFocusIconListener(this));
                    cashDetailsButton[i].addMouseListener(new
                        ButtonIconMouseListener(this));
                    // Six columns: charity, date, description, expenses, miles and deduction
                    // amount.
                    expenseHtml =
                        "<html><body><table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf'><tr><td valign='top'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Expenses & Mileage</b></td></tr><tr><td colspan='6'>&nbsp;</td></tr><tr><td width='190'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Charity</b></font></td><td width ='95'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>&nbsp;Date</b></font></td><td width ='110'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>&nbsp;Description</b></font></td><td width ='100' align='right' ><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Expenses</b></font></td><td width ='70' align='right' ><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Miles</b></font></td><td width ='120' align='right'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Deduction Amount</b></font></td><td width='10'>&nbsp;</td></tr><tr><td colspan='6'>&nbsp;</td></tr></table></body></html>";

                }
                // nodeList comes from the branch matching the current type; each of the two
                // branches sets it.
                if (nodeList.getLength() > 0 && nodeList != null) {
                    for (int b = 0; b < nodeList.getLength(); b++) {
                        LinkedHashMap cashMap =
                            DProUtility.buildContributionMap(nodeList.item(b));
                        if (cashMap != null && cashMap.size() > 0) {
                            int count5 = 0, count6 = 0, tempyC2 = 0;
                            String cashNodeStr = "";

                            // Opens a table and appends the detail rows built for this node and
                            // type. Each branch closes it with its own "</table>".
                            String detailsTable =
                                    new StringBuffer()
                                    .append("<table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf'>")
                                    .append(
                                    DProUtility.buildDonationDetailRows(
                                            cashMap,
                                            nodeTypes[i])).toString();
							String detailsText2 = "";
                            HTMLDocument htmldoc2 = new HTMLDocument();
                            HTMLEditorKit HTMLEditorKit2 = new HTMLEditorKit();
                            JTextPane detailTextPane =
                                new JTextPane();
                            detailTextPane.setEditable(false);
                            detailTextPane.setDocument(htmldoc2);
                            detailTextPane.setEditorKit(HTMLEditorKit2);
                            detailTextPane.setBackground(
                                AppConfig.backgroundBeige);
                            detailTextPane.setFont(new Font("Arial", Font.BOLD,
                                12));
							// Sets fill, gridwidth and the weights here. Each branch then sets a
							// bottom inset of 5 before registering the pane.
							constraints.fill = GridBagConstraints.BOTH;
					        constraints.gridwidth = 
								GridBagConstraints.REMAINDER;
					        constraints.weighty = 1.0;
					        constraints.weightx = 1.0;
                            detailTextPane.add(cashDetailsButton[i]);

                            // cashTable is replaced for each node rather than accumulated.
                            if (nodeTypes[i].equals("Cash")) {
                                cashTable = detailsTable;
                                cashTable =
                                    new StringBuffer().append(cashTable).
                                    append("</table>").toString();
                                String contentText =
                                    	new StringBuffer(cashHtml).
                                        append(cashTable).toString();
                                contentText = contentText.replaceAll("<html>", "");
                                contentText = contentText.replaceAll(
                                	"</html>", "");
                                contentText = contentText.replaceAll("<body>", "");
                                contentText = contentText.replaceAll("</body>", "");				                                
                                detailTextPane.setText(contentText);
								constraints.insets = new Insets(0, 0, 5, 0);
								gbl.setConstraints(detailTextPane, constraints);
                                tempPanel2[i].add(detailTextPane);
								// Uses the same splice as buildNoncashRows: a six-column rule row
								// after the title row for the printed copy, then the logo row in
								// front, leaving cashHtml in the logo form.
								int markIndex = cashHtml.indexOf("</tr>");
                                cashHtml = cashHtml.substring(0, markIndex +
                                    5) +
                                    "<tr><td  colspan='6'><hr></td></tr>" +
                                    cashHtml.substring(markIndex + 5);
                                summaryHtml = summaryHtml + cashHtml +
                                    cashTable;
                                markIndex = cashHtml.indexOf("<tr>");
                                cashHtml = cashHtml.substring(0, markIndex) +
                                    AppConfig.logoRowHtml +
                                    "<tr><td >&nbsp;</td></tr>" +
                                    cashHtml.substring(markIndex);
                                cashDetailsButton[i].addActionListener(new
                                    PrintReportListener(this));
                                rowCount++;

                            } else if (nodeTypes[i].equals("OPE")) {
                                expenseTable = detailsTable;
                                expenseTable =
                                    new StringBuffer().append(expenseTable).
                                    append("</table>").toString();
								String contentText =
                                    	new StringBuffer(expenseHtml).
                                        append(expenseTable).toString();
                                contentText = contentText.replaceAll("<html>", "");
                                contentText = contentText.replaceAll(
                                	"</html>", "");
                                contentText = contentText.replaceAll("<body>", "");
                                contentText = contentText.replaceAll("</body>", "");				                                
                                detailTextPane.setText(contentText);
								constraints.insets = new Insets(0, 0, 5, 0);
								gbl.setConstraints(detailTextPane, constraints);
                                tempPanel2[i].add(detailTextPane);
                                int markIndex = expenseHtml.indexOf("</tr>");
                                expenseHtml = expenseHtml.substring(0,
                                    markIndex + 5) +
                                    "<tr><td  colspan='6'><hr></td></tr>" +
                                    expenseHtml.substring(markIndex + 5);
                                summaryHtml = summaryHtml + expenseHtml +
                                    expenseTable;
                                markIndex = expenseHtml.indexOf("<tr>");
                                expenseHtml = expenseHtml.substring(0,
                                    markIndex) +
                                    AppConfig.logoRowHtml +
                                    "<tr><td >&nbsp;</td></tr>" +
                                    expenseHtml.substring(markIndex);
                                cashDetailsButton[i].addActionListener(new
                                    ReportPrintListener(this));
                                rowCount++;
                            } //end OPE section

                            // The insets are not reset here, so the section panel keeps the bottom
                            // inset of 5 in deductionLayout.
                            constraints.fill = GridBagConstraints.BOTH;
                            constraints.weighty = 1.0;
                            constraints.weightx = 1.0;
                            constraints.gridwidth = GridBagConstraints.REMAINDER;
							deductionLayout.setConstraints(
										tempPanel2[i],
										constraints);
							// Adding the same type panel for a later node moves it to the end
							// rather than adding a second copy, since a component has only one
							// parent.
							panel1.add(
										tempPanel2[i]);
                        } // end size > 0 if clause
                    } // end node list length for loop
                } // end node list length if clause
            } // end for loop nodetypes
        } catch (Exception e) {
        }

    }

    /**
     * Builds the Medical & Other section from every OtherD node at once. The button and panel are
     * created before the document is read. buildDeductionRows returns all the rows as one string;
     * an empty string means no section, no listener and no count.
     */
    public final void buildOtherRows(JPanel panel1) {
        /*
         Builds other deduction section of Deduction Summary
         */
        JButton otherDetailsButton;
        JPanel tempPanel2 = new JPanel();
        JTextPane tempTextPane = new JTextPane();
        GridBagLayout gbl3 = new GridBagLayout();
        tempPanel2.setLayout(gbl3);
        tempTextPane = new JTextPane();
        tempPanel2.setBackground(AppConfig.backgroundCream);
        otherDetailsButton = new JButton(AppConfig.printPreviewIdleIcon);
        otherDetailsButton.setBorder(null);
        otherDetailsButton.setVisible(true);
        otherDetailsButton.setBounds(650, 7,
                                     AppConfig.printPreviewIdleIcon.
                                     getIconWidth(), AppConfig.
                                     printPreviewIdleIcon.getIconHeight());
        otherDetailsButton.setOpaque(false);
        otherDetailsButton.setBorder(null);
        otherDetailsButton.setContentAreaFilled(false);
        otherDetailsButton.addFocusListener(new
                                                  ButtonFocusListener3(
                this));
        otherDetailsButton.addMouseListener(new ToolbarHoverAdapter(this));

        try {
            Document root = DPro.currentDocument.document;

            String otherDeductions = "";
            // other deduction nodes
            NodeList otherNodes = XPathAPI.selectNodeList(root,
                "//UsrAcc/Year[@yr='2006']/OtherD");
            // The row string covers every selected node; the section is shown only when it is
            // nonempty.
            otherDeductions = DProUtility.buildDeductionRows(otherNodes);
            if (otherDeductions.length() > 0) {
                otherHtml =
                    "<html><body><table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf'><tr><td valign='top'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Medical & Other</b></font></td></tr><tr><td colspan='4'>&nbsp;</td></tr><tr><td width='150'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Category</b></font></td><td width ='100'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Date</b></font></td><td width ='200'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Description</b></font></td><td width ='150' align='right'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Deduction Amount &nbsp;&nbsp;&nbsp;</b></font></td></tr><tr><td colspan='4'>&nbsp;</td></tr></table></body></html>";
                otherTable =
                    "<table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf' >";
                otherTable += otherDeductions;

                String htmlText = otherHtml + otherTable;
                htmlText = htmlText.replaceAll("<html>", "");
                htmlText = htmlText.replaceAll("</html>", "");
                htmlText = htmlText.replaceAll("<body>", "");
                htmlText = htmlText.replaceAll("</body>", "");
                HTMLDocument htmldoc3 = new HTMLDocument();
                HTMLEditorKit HTMLEditorKit3 = new HTMLEditorKit();
                JTextPane detailTextPane2 =
                    new JTextPane();
                detailTextPane2.setEditable(false);
                detailTextPane2.setDocument(htmldoc3);
                detailTextPane2.setEditorKit(HTMLEditorKit3);
                detailTextPane2.setText(htmlText);
                detailTextPane2.setFont(new Font("Arial", Font.BOLD, 12));
                detailTextPane2.setBackground(AppConfig.backgroundBeige);
                // Uses a local constraints object, so these settings do not reach the shared
                // constraints field. The pane gets weightx 0 and the default weighty within its
                // own panel.
                GridBagConstraints c = new GridBagConstraints();
                c.fill = GridBagConstraints.BOTH;
                c.gridwidth = GridBagConstraints.REMAINDER;
                c.weightx = 0.0;

                gbl3.setConstraints(detailTextPane2, c);
                tempPanel2.add(detailTextPane2);
                detailTextPane2.add(otherDetailsButton);

                // Adds a rule row with colspan 4 for the four columns, then the logo row, as in
                // the other summary sections.
                int markIndex = otherHtml.indexOf("</tr>");
                otherHtml = otherHtml.substring(0, markIndex + 5) +
                    "<tr><td  colspan='4'><hr></td></tr>" +
                    otherHtml.substring(markIndex + 5);
                summaryHtml = summaryHtml + otherHtml + otherTable;
                markIndex = otherHtml.indexOf("<tr>");
                otherHtml = otherHtml.substring(0, markIndex) +
                    AppConfig.logoRowHtml + "<tr><td >&nbsp;</td></tr>" +
                    otherHtml.substring(markIndex);
                otherDetailsButton.addActionListener(new
                    PrintReportListener2(this));
                c.fill = GridBagConstraints.BOTH;
                c.weighty = 1.0;
                c.weightx = 1.0;
                c.gridwidth = GridBagConstraints.REMAINDER;
                deductionLayout.setConstraints(tempPanel2,
                    c);
                panel1.add(tempPanel2);
                // Increased once, since there is at most one Other section per build.
                rowOffset += 500;
                rowCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one pane per organization that has rows: a fresh panel, the title strip, a print
     * heading with the command "DonationByCharity", and the rows from buildCharityRows. The
     * no-donations message appears when no rows were added. A spacer follows, then the viewport,
     * scrolled back to the top.
     */
    public final void showCharityReport() {
        // called when the combo box selects this report
        charityPanel = new JPanel();
        scrollPane.setBounds(24, 162,
                             contentPanel.getWidth() - 33,
                             WindowLayout.mainBounds.height - 235);
        JPanel tempPanel1 = new JPanel();
        tempPanel1.setBackground(AppConfig.backgroundCream);
        tempPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        charityPanel = new JPanel();
        charityPanel.setLayout(charityLayout);
        charityPanel.setBorder(null);
        charityPanel.setBackground(AppConfig.backgroundCream);
        titlePanel.removeAll();
        headerPanel.remove(titlePanel);
        titlePanel.setLayout(null);
        titlePanel.setBounds(27, 106, 746, 27);
        titlePanel.setBorder(null);
        titlePanel.setBackground(AppConfig.backgroundBeige);
        JLabel charityLabelTitle = new JLabel(
            "<html><body><table border='0' cellspacing='0' cellpadding='0'><tr><td><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Donations by Charity</b></font></td></tr></table></body></html>");
        charityLabelTitle.setFont(new Font("Arial", Font.BOLD, 12));
        charityLabelTitle.setVisible(true);
        charityLabelTitle.setBounds(5, 0, 250, 27);
        titlePanel.add(charityLabelTitle);
        printPreviewButton.setActionCommand("DonationByCharity");
        String charityCutHtml =
            "<table border='0' cellspacing='0' cellpadding='0' width='720' >" +
            AppConfig.logoRowHtml +
            "<tr><td >&nbsp;</td></tr>" +
            "<tr><td>" +
            "<html><body><table border='0' cellspacing='0' cellpadding='0'><tr><td><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Donations by Charity</b></font></td></tr></table></body></html>" +
            "</td></tr>" +
            "<tr><td >&nbsp;</td></tr>" + "</table>";
        charityHtml = charityCutHtml;
        // call the method build table rows
        charityCount = 0;
        // charityCount was set to zero just before, because this builder adds one for each
        // organization it shows.
        buildCharityRows();
        if(charityCount == 0){
			HTMLDocument htmlDoc = new HTMLDocument();
            HTMLEditorKit htmlKit = new HTMLEditorKit();
			String tempSummaryText =
            	"<html><body><table border='0' cellspacing='0' cellpadding='0' width='744' height='70' bgcolor='#ece8cf'><tr><td valign='top'width='740'  height='50' bgcolor='#ece8cf' ><font style='font-family:arial; font-size: 10px;'>You have not entered any donations</font></td></tr></table></body></html>";
			JTextPane summaryNoNDonationsPane = new JTextPane();
        	summaryNoNDonationsPane.setEditable(false);
        	summaryNoNDonationsPane.setDocument(htmlDoc);
        	summaryNoNDonationsPane.setEditorKit(htmlKit);
        	summaryNoNDonationsPane.setFont(
				new Font(
					"Arial", Font.BOLD, 12));
        	summaryNoNDonationsPane.setText(tempSummaryText);
			summaryNoNDonationsPane.setBackground(
				AppConfig.backgroundBeige);
        	constraints.fill = GridBagConstraints.BOTH;
        	constraints.weighty = 1.0;
        	constraints.weightx = 1.0;
        	constraints.insets = new Insets(0, 0, 0, 0);
        	constraints.gridwidth = GridBagConstraints.REMAINDER;
        	charityLayout.setConstraints(
				summaryNoNDonationsPane,
				constraints);
			charityPanel.add(
				summaryNoNDonationsPane);
		}
		// empty line so the grid bag layout lays out properly
        addSpacer(charityPanel,charityLayout);
        headerPanel.add(titlePanel);
        tempPanel1.add(charityPanel);
        scrollPane.getViewport().add(tempPanel1);
        // Moves the view to the top-left so the new report does not open at the previous scroll
        // position.
        scrollPane.getViewport().setViewPosition(new Point(0, 0));
        contentPanel.add(scrollPane);
        parentPanel.repaint();
    }

    /**
     * Reads every organization record, then asks buildScheduleSummaryRows for each one's rows over
     * the Cash, NonCash and OPE data. Organizations with no rows are skipped. Each of the rest
     * gets a pane with name, address, column header and rows plus a print button, an entry in
     * charityEntries, and its HTML appended to charityHtml.
     */
    public final void buildCharityRows() {
        try {
            Document root = DPro.currentDocument.document;
            Vector allOrgs = new Vector();
            Vector orgNames = new Vector();
            Vector orgAddr = new Vector();
            Vector allOrgs2 = new Vector();
            String[] graphCats = {"Cash", "NonCash", "OPE"};
            String graphOrgName = "";
            String addr = "";
            String addr2 = "";
            charityEntries = new LinkedHashMap();
            // retrive all orgs from doc
            NodeList orgNodes = root.getElementsByTagName("Organizations");
            // getElementsByTagName searches the whole document at any depth, so records under
            // several Organizations elements are all collected.
            for (int j = 0; j < orgNodes.getLength(); j++) {
                Node nc = orgNodes.item(j);
                if (nc.getNodeType() == Node.ELEMENT_NODE) {
                    NodeList children = nc.getChildNodes();
                    for (int h = 0; h < children.getLength(); h++) {
                        // Only element children are kept, so whitespace text nodes between records
                        // do not become empty entries.
                        if (children.item(h).getNodeType() ==
                            Node.ELEMENT_NODE) {
                            allOrgs.add(DProUtility.getAttributePairs(children.
                                item(h)));
                        }
                    }
                }
            }
            // retrive name and address from returned orgs into separate vec
            for (int i = 0; i < allOrgs.size(); i++) {
                // orgNames and orgAddr are filled in the same pass, so index i in both refers to
                // the same record.
                Vector rec = (Vector) allOrgs.get(i);
                orgNames.add(DProUtility.findAttributeValue("name", rec));
                orgAddr.add(DProUtility.findAttributeValue("addr", rec));
            }

            // loops thru org names
            for (int i = 0; i < orgNames.size(); i++) {
                graphOrgName = (String) orgNames.get(i);
                addr = (String) orgAddr.get(i);
                String detailsText = "";
                JPanel tempPanel4 = new JPanel();
                GridBagLayout gbl = new GridBagLayout();
                tempPanel4.setLayout(gbl);
                tempPanel4.setBorder(null);
                tempPanel4.setSize(new Dimension(720, 20));
                tempPanel4.setBackground(AppConfig.backgroundCream);
                String charity = graphOrgName;
                JButton printButton = new JButton(AppConfig.printIdleIcon);
                printButton.setBounds(450, 10,
                                      AppConfig.printIdleIcon.getIconWidth(),
                                      AppConfig.printIdleIcon.getIconHeight());
                printButton.setBorder(null);
                // Using the organization name as the command, matching the charityEntries key set
                // below, lets the print action find this organization's HTML.
                printButton.setActionCommand(graphOrgName);
                printButton.addFocusListener(new FocusIconListener(this));
                printButton.addMouseListener(new ButtonMouseAdapter(this));
                printButton.addActionListener(new ReportPrintAction(this));
                HTMLDocument htmldoc = new HTMLDocument();
                HTMLEditorKit htmlEditorKit = new HTMLEditorKit();
                String detailRows = "";
                String conInfo =
                    DProUtility.buildScheduleSummaryRows(root, graphCats,
                    graphOrgName);
                String tempHtml = "";
                // An empty result skips the organization, so it gets no pane, no entry and no
                // count.
                if (conInfo.length() > 0) {

                    tempHtml =
                        "<html><body><table border='0' width='740' cellspacing='0' cellpadding='0' bgcolor='#ece8cf'><tr><td width ='300'><font style='font-family:arial; font-size: 12px;font-weight:bold;'>" +
                        graphOrgName +
                        "</font></td></tr><tr><td width ='300'><font style='font-family:arial; font-size: 12px;font-weight:bold;'>" +
                        addr + "</font></td></tr><tr><td><hr></td></tr></table>";

                } else {
                    continue;
                }
                tempHtml = tempHtml +
                    "<table border='0' cellspacing='0' cellpadding='0' width ='740' bgcolor='#ece8cf'><tr><td width='200'><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Donation Type</b></font></td><td width='100'><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Date</b></font></td><td width='200' align='right'><font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Deduction Amount</b></font></td><td>&nbsp;</td></tr></table>";

                detailRows =
                    "<table border='0' align='top' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf' >" +
                    conInfo;
                charityHtml = charityHtml + tempHtml + detailRows;
                // printableHtml is what the pane shows; infoHtml keeps only the name, address and
                // column header, for index 0 of the entry.
                String printableHtml = tempHtml + detailRows + "</body></html>";
                String infoHtml = tempHtml + "</body></html>";
                JTextPane txtPane = new JTextPane();
                // A local constraints object with a bottom inset of 10. It is reused for the outer
                // panel below and keeps that inset there.
                GridBagConstraints charityConstraints = new GridBagConstraints();
                charityConstraints.fill = GridBagConstraints.BOTH;
                charityConstraints.gridwidth = GridBagConstraints.REMAINDER;
                charityConstraints.weighty = 1.0;
                charityConstraints.weightx = 1.0;
                charityConstraints.insets = new Insets(0, 0, 10, 0);
                gbl.setConstraints(txtPane, charityConstraints);
                txtPane.setEditable(false);
                txtPane.setDocument(htmldoc);
                txtPane.setEditorKit(htmlEditorKit);
                txtPane.setText(printableHtml);
                txtPane.setBackground(AppConfig.backgroundCream);
                txtPane.add(printButton);
                tempPanel4.add(txtPane);
                Vector charityEntry = new Vector();
                charityEntry.add(0, infoHtml);
                charityEntry.add(1, detailRows);
                charityConstraints.fill = GridBagConstraints.BOTH;
                charityConstraints.weightx = 1.0;
                charityConstraints.weighty = 1.0;
                charityConstraints.gridwidth = GridBagConstraints.REMAINDER;
                charityLayout.setConstraints(tempPanel4,charityConstraints);
                charityPanel.add(tempPanel4);
                // Two records with the same name leave one entry that holds the later HTML at the
                // earlier position, while both panes stay on the panel.
                charityEntries.put(graphOrgName, charityEntry);
                rowOffset = rowOffset + 520;
                charityCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Schedule A view: a note, a line, item and amount header, and the rows from
     * buildScheduleARows, all in one pane. The panel is set as the viewport view directly, without
     * the FlowLayout wrapper the other reports use. The print copy scheduleAFullHtml puts the
     * logo-and-title table in front of the same content.
     */
    public final void showScheduleA() {
        try {
            // These bounds differ from the other reports: x 27, y 158, and a width 49 pixels less
            // than contentPanel instead of 33.
            scrollPane.setBounds(27, 158, contentPanel.getWidth() - 49,
                                 WindowLayout.mainBounds.height - 235);
            scheduleAPanel = new JPanel();
            scheduleAPanel.setLayout(scheduleALayout);
            scheduleAPanel.setBackground(AppConfig.backgroundCream);
            titlePanel.removeAll();
            headerPanel.remove(titlePanel);
            titlePanel.setLayout(null);
            titlePanel.setBounds(27, 106, 746, 27);
            titlePanel.setBorder(null);
            titlePanel.setBackground(AppConfig.backgroundBeige);
            JLabel detailLabelTitle = new JLabel(
                "<html><body><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>IRS Schedule A</b></font></body></html>");
            detailLabelTitle.setFont(new Font("Arial", Font.BOLD, 12));
            detailLabelTitle.setVisible(true);
            detailLabelTitle.setBounds(5, 0, 200, 30);
            titlePanel.add(detailLabelTitle);
            headerPanel.add(titlePanel);

            JPanel tempPanel = new JPanel();
            GridBagLayout gbl2 = new GridBagLayout();
            tempPanel.setLayout(gbl2);
            tempPanel.setBorder(null);
            tempPanel.setBackground(AppConfig.backgroundCream);

            printPreviewButton.setActionCommand("ScheduleA");
            HTMLDocument htmlDoc = new HTMLDocument();
            HTMLEditorKit htmlKit = new HTMLEditorKit();
            // create document and editorKit;
            JTextPane detailTextPane = new JTextPane();
            detailTextPane.setDocument(htmlDoc);
            detailTextPane.setEditorKit(htmlKit);
            // The note and column header that the pane shows; the same string follows the title in
            // the print copy.
            String schedAHeader =
                "<table border='0' cellspacing='0' cellpadding='0'  width='700' ><tr><td><font style='font-family:arial; font-size: 10px;'>The items below should be entered on Schedule A on your 2006 tax return.</font></td></tr></table>" +
                "<html><body><table table border='0' cellspacing='0' cellpadding='0'  ><tr><td width='100'><font style='font-family:arial; font-size: 12px;font-weight:bold;'>Line</font></td><td width='250'><font style='font-family:arial; font-size: 10px;font-weight:bold;'>Item</font></td><td width='150' align='right' ><font style='font-family:arial; font-size: 10px;font-weight:bold;'>Amount</font></td></tr></table>";
            // detail table
            String detailsTable = "<table border='0' cellspacing='0' cellpadding='0'>" +
                DProUtility.buildScheduleARows(DPro.currentDocument.document);
            // Closes the detail table and the html and body tags.
            String detailsText2 = detailsTable + "</table></body></html>";

            scheduleAFullHtml =
                "<table border='0' cellspacing='0' cellpadding='0' width='740'>" +
                AppConfig.logoRowHtml +
                "<tr><td >&nbsp;</td></tr>" +
                "<tr><td>" +
                "<html><body><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>IRS Schedule A</b></font></body></html>" +
                "</td></tr>" +
                "<tr><td>&nbsp;</td></tr>" + "</table>" + schedAHeader +
                detailsText2;
            detailTextPane.setText(schedAHeader + detailsText2);
            detailTextPane.setBackground(AppConfig.backgroundBeige);
            detailTextPane.setEditable(false);
            // The insets are not set here, so the pane uses whatever the shared constraints last
            // held.
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.weighty = 1.0;
            constraints.weightx = 1.0;
            gbl2.setConstraints(detailTextPane, constraints);
            // Kept in a public field: the detail rows plus the closing tags, without the headers.
            scheduleATable = detailsText2;
            tempPanel.add(detailTextPane);
            constraints.fill = GridBagConstraints.BOTH;
            constraints.weighty = 1.0;
            constraints.weightx = 1.0;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            scheduleALayout.setConstraints(tempPanel,constraints);
            scheduleAPanel.add(tempPanel);
            scrollPane.getViewport().add(scheduleAPanel);
            contentPanel.add(scrollPane);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selecting a new item sends DESELECTED for the old item and SELECTED for the new one, and
     * only SELECTED acts. Reselecting the current item sends no event, so the view stays as it is.
     * Each case empties the viewport before the show method puts its new view in.
     */
    public final void itemStateChanged(ItemEvent ie) {
        // Call method based on choice from Combo Box
        int selection = 0;
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            selection = reportCombo.getSelectedIndex();
            switch (selection) {
                case 0:
                    scrollPane.getViewport().removeAll();
                    showDeductionSummary();
                    break;
                case 1:
                    scrollPane.getViewport().removeAll();
                    showItemizedReport();
                    break;
                case 2:
                    scrollPane.getViewport().removeAll();
                    showCharityReport();
                    break;
                case 3:
                    scrollPane.getViewport().removeAll();
                    showScheduleA();
                    break;
            }
        } else if (ie.getStateChange() == ItemEvent.DESELECTED) {
        }
    }

    /**
     * Drops contentPanel and builds a new one, with a new combo at index 0, new header buttons and
     * a new scroll pane. The view returns to the Deduction Summary, read from the document as it
     * is at that moment.
     */
    public final void rebuild() {
        contentPanel.removeAll();
        this.remove(contentPanel);
        buildPanel();
        repaint();
    }

    /**
     * Returns at once while PrintPreview.isOpen is set, so no second preview opens while one is
     * shown. Only saveButton and printPreviewButton deliver actions here, since the other buttons
     * use their own listeners. A PrintPreview and three panes are created before the source is
     * checked, also on the save path.
     */
    public final void actionPerformed(ActionEvent ae) {
        // Handle PrintPreview access
        if(PrintPreview.isOpen){
			return;
		}
		PrintPreview printPreview = new PrintPreview();
        JTextPane printTextPane1 = new JTextPane();
        JTextPane printTextPane2 = new JTextPane();
        JTextPane printTextPane3 = new JTextPane();
        int modelidx = 0;
        String htmlText = "";
        if (ae.getSource() == saveButton) {
            InfoDialog2 info = new InfoDialog2(DPro.instance, false);
        } else if (ae.getSource() == printPreviewButton) {
            // The command names the report last shown. The stripped HTML is stored back in the
            // field, so later previews of the same report find no tags left to remove. Only the
            // middle pane argument gets text; the other two are passed empty.
            if (((JButton) ae.getSource()).getActionCommand().equals(
                "DonationByCharity")) {
                charityHtml = charityHtml.replaceAll("<html>", "");
                charityHtml = charityHtml.replaceAll("</html>", "");
                charityHtml = charityHtml.replaceAll("<body>", "");
                charityHtml = charityHtml.replaceAll("</body>", "");
                printTextPane3.setText(charityHtml);
                printPreview.show(frame, printTextPane1,
                                     printTextPane3, printTextPane2);
                printPreview.setVisible(true);
            } else if (((JButton) ae.getSource()).getActionCommand().equals(
                "DeductionSummary")) {
                summaryHtml = summaryHtml.replaceAll("<html>", "");
                summaryHtml = summaryHtml.replaceAll("<body>", "");
                summaryHtml = summaryHtml.replaceAll("</body>", "");
                summaryHtml = summaryHtml.replaceAll("</html>", "");
                printTextPane3.setText(summaryHtml);
                printPreview.show(frame, printTextPane1,
                                     printTextPane3, printTextPane2);
                printPreview.setVisible(true);
            } else if (((JButton) ae.getSource()).getActionCommand().equals(
                "ScheduleA")) {
                scheduleAFullHtml = scheduleAFullHtml.replaceAll("<html>", "");
                scheduleAFullHtml = scheduleAFullHtml.replaceAll("</html>", "");
                scheduleAFullHtml = scheduleAFullHtml.replaceAll("<body>", "");
                scheduleAFullHtml = scheduleAFullHtml.replaceAll("</body>", "");
                printTextPane3.setText(scheduleAFullHtml);
                printPreview.show(frame, printTextPane1,
                                     printTextPane3, printTextPane2);
                printPreview.setVisible(true);
            } else if (((JButton) ae.getSource()).getActionCommand().equals(
                "ItemizedReport")) {
                itemizedHtml = itemizedHtml.replaceAll("<html>", "");
                itemizedHtml = itemizedHtml.replaceAll("</html>", "");
                itemizedHtml = itemizedHtml.replaceAll("<body>", "");
                itemizedHtml = itemizedHtml.replaceAll("</body>", "");
                printTextPane3.setText(itemizedHtml);
                printPreview.show(frame, printTextPane1,
                                     printTextPane3, printTextPane2);
                printPreview.setVisible(true);
            }
        }
    }

    /**
     * Only the View label reacts when the mouse enters, taking hover HTML from AppConfig and a
     * hand cursor. mouseExited restores both.
     */
    public final void mouseEntered(MouseEvent me) {
        if (me.getSource() == viewLabel) {
            viewLabel.setText(AppConfig.viewHeaderHtml);
            viewLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    /**
     * Restores the text and the default cursor. titleLabel never changes on entry, so its reset
     * only writes its first text again.
     */
    public final void mouseExited(MouseEvent me) {
        if (me.getSource() == titleLabel) {
            titleLabel.setText("<html><body><b>Reports</b></body></html>");
            titleLabel.setCursor(Cursor.getPredefinedCursor(
                Cursor.DEFAULT_CURSOR));
        }
        if (me.getSource() == viewLabel) {
            viewLabel.setText("<html><body><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>View</b></font></body></html>");
            viewLabel.setCursor(Cursor.getPredefinedCursor(
                Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * A click on View opens a HelpDialog with a title string and HelpTexts.reportChoiceHelp; the
     * reference to it is not kept.
     */
    public final void mouseClicked(MouseEvent me) {
        if (me.getSource() == viewLabel) {
            HelpDialog hd = new HelpDialog(DPro.instance,
                                           true,
                                           "<html><body><b><font size='4'>Value</font></b></body></html>",
                                           HelpTexts.reportChoiceHelp);
        }
    }

    /**
     * Required by MouseListener; presses and releases are ignored.
     */
    public final void mousePressed(MouseEvent me) {
    }

    public final void mouseReleased(MouseEvent me) {
    }

    /**
     * Gives code in the same package the frame that was passed to the given instance's
     * constructor.
     */
    static final JFrame getFrame(Reports reports) {
        return reports.frame;
    }
}
