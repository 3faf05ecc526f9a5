/*
 * build lays out the entry page: name and number fields, plus one address row for each 2006
 * contribution. The Create Form button sends the createForm command to actionPerformed, which
 * calls createForms. createForms deletes old copies, writes the XFDF text that buildCopies returns
 * for each copy, stores the SSN and addresses back into the account document, and then hands the
 * written files to showForms, which replaces the page. charityNames and addressFields are
 * parallel, so a charity's address is the field at the same index. The public static panels and
 * buttons are replaced by every build or showForms, so they refer only to the latest page.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Form 8283 page. It gathers the taxpayer's name and Social Security Number and an address for
 * each charity given 2006 noncash donations, then writes the form data (one file per copy of the
 * form, five donations a copy) into the data folder, and lists the copies with a View Form button.
 * tabName is "ExportToTaxCut" when the page is reached from the export page, whose next page it
 * leads to, or "ReviewAndFinish" on the Review & Finish tab.
 */
public class Form8283Panel extends JPanel implements ActionListener, MouseListener {
    /**
     * Owner of the error dialog in createForms; also returned by getFrame.
     */
    private JFrame frame;
    private JPanel parentPanel;
    /**
     * Set by build and read by showForms to choose between the Next button and the Back button.
     */
    private String tabName;
    private JLabel headerLabel;
    /**
     * Replaced by each createHeader call; actionPerformed spots a save click by comparing the
     * event source with this field, so only the latest header's button counts.
     */
    private JButton saveButton;
    private JButton backButton;
    /**
     * Recreated by build; holds the column headers and the charity rows.
     */
    private JPanel charityPanel;
    /**
     * These three fields are assigned only when build takes the form branch. buildCopies reads
     * them with no null check, so it relies on that branch having run.
     */
    private JTextField firstNameField;
    private JTextField lastNameField;
    private JTextField ssnField;
    // Charity names (unescaped) and their address fields, in the order of the form rows.
    private Vector charityNames = new Vector();
    private Vector addressFields = new Vector();
    /**
     * Header of the address column, given its own CharityAddressMouseListener.
     */
    JLabel charityAddressLabel;
    /**
     * These fields are static, so only one live page exists at a time: each build or showForms
     * overwrites them.
     */
    public static JPanel formPanel;
    public static JScrollPane scrollPane;
    public static JScrollPane multiScrollPane;
    public static JLabel surveyLabel;
    public static JLabel surveyLink;
    public static JButton continueButton;
    public static JButton submitButton;

    /**
     * Builds the entry page at once, so the fields exist as soon as the panel does when the
     * threshold is passed.
     */
    public Form8283Panel(JFrame f, JTabbedPane tp, JPanel p, String tabName) {
        frame = f;
        parentPanel = p;
        setBackground(AppConfig.backgroundCream);
        setBorder(null);
        setLayout(null);
        // build sizes its panels from these bounds.
        setBounds(0, 0, WindowLayout.mainBounds.width, (WindowLayout.mainBounds.height - 40));
        build(tabName);
    }

    /**
     * Static accessors for classes holding this panel; each returns the field as it stands, which
     * is null before it is set.
     */
    static JFrame getFrame(Form8283Panel p) {
        return p.frame;
    }

    static JLabel getHeaderLabel(Form8283Panel p) {
        return p.headerLabel;
    }

    static JTextField getSsnField(Form8283Panel p) {
        return p.ssnField;
    }

    static JPanel getCharityPanel(Form8283Panel p) {
        return p.charityPanel;
    }

    /**
     * Builds the entry page. With noncash donations of $500 or less it only says that no form is
     * needed.
     */
    public final void build(String tabName) {
        // Clears both vectors so that rows from an earlier build cannot be matched by indexOf in
        // buildCopies.
        this.tabName = tabName;
        charityNames = new Vector();
        addressFields = new Vector();
        // formPanel covers the whole panel; the header, scroll pane and bottom-row buttons are
        // placed on it with absolute bounds.
        formPanel = new JPanel();
        formPanel.setBackground(AppConfig.backgroundCream);
        formPanel.setLayout(null);
        formPanel.setBounds(0, 0, getWidth(), getHeight());
        formPanel.add(createHeader("<html><body><b>Form 8283 - Noncash Charitable Contributions</b></body></html>"));
        charityPanel = new JPanel();
        charityPanel.setLayout(null);
        charityPanel.setBackground(AppConfig.backgroundCream);

        JPanel content = new JPanel();
        content.setLayout(null);
        content.setBackground(AppConfig.backgroundCream);
        // y is the next free top in content. Each block adds its own height so the preferred size
        // set at the end fits everything.
        int y = 5;
        try {
            Document doc = DPro.currentDocument.document;
            // TaxCalculator decides whether the sum of the 2006 noncash contributions passes the
            // threshold; below it, only the short message is shown.
            if (!TaxCalculator.exceedsThreshold(TaxCalculator.sumNonCashContributions(doc, "2006"))) {
                content.add(createText("Form 8283 is needed only when your noncash donations for 2006 total more than $500.", y, 40));
            } else {
                content.add(createText("DeductionPro fills in Section A of Form 8283 from your 2006 noncash donations. Enter the name and "
                        + "Social Security Number shown on your tax return and an address for each charity, then create the form.", y, 60));
                y += 65;
                // Gifts over $500 also need the date acquired, how acquired and the cost.
                if (DProUtility.hasLargeNoncashGift()) {
                    JLabel note = new JLabel(AppConfig.irsForm8283Message);
                    note.setFont(new Font("Arial", Font.PLAIN, 12));
                    note.setBounds(10, y, 700, 50);
                    content.add(note);
                    y += 55;
                }
                // Assumes a UsrAcc element exists. Without one, item(0) is null, getAttribute
                // throws inside the try, and the page is finished without the fields.
                Element user = (Element) doc.getElementsByTagName("UsrAcc").item(0);
                firstNameField = createField(content, AppConfig.firstNameHeaderHtml, DProUtility.unescapeXml(user.getAttribute("fName")), 10, y, 170);
                lastNameField = createField(content, AppConfig.lastNameHeaderHtml, DProUtility.unescapeXml(user.getAttribute("lName")), 200, y, 170);
                // The SSN is shown as stored, while the names are unescaped first.
                ssnField = createField(content, AppConfig.ssnHeaderHtml, user.getAttribute("ssn"), 390, y, 120);
                ssnField.addFocusListener(new SsnFocusListener(this));
                y += 55;

                JLabel charityNameLabel = new JLabel("<html><body>Charity Name</body></html>");
                charityNameLabel.setBounds(10, 0, 300, 20);
                charityPanel.add(charityNameLabel);
                charityAddressLabel = new JLabel("<html><body>Charity Address</body></html>");
                charityAddressLabel.setBounds(330, 0, 300, 20);
                charityAddressLabel.addMouseListener(new CharityAddressMouseListener(this));
                charityPanel.add(charityAddressLabel);
                // Adds one row per Contribution element, so a charity with two contributions gets
                // two rows. buildCopies then uses indexOf, which finds the first of them.
                NodeList contributions = XPathAPI.selectNodeList(doc, "//UsrAcc/Year[@yr='2006']/NonCash/Contribution");
                for (int i = 0; i < contributions.getLength(); i++) {
                    String charity = DProUtility.unescapeXml(((Element) contributions.item(i)).getAttribute("organization"));
                    Element organization = findOrganization(doc, charity);
                    JLabel nameLabel = new JLabel(charity);
                    // Rows are 25 pixels apart below the header row: row i sits at 25 + 25*i, so
                    // the third row is at 75.
                    nameLabel.setBounds(10, 25 + 25 * i, 300, 20);
                    charityPanel.add(nameLabel);
                    // Prefilled from the matching Organizations entry; with no entry the field
                    // starts empty.
                    JTextField addressField = new JTextField(organization == null ? "" : DProUtility.unescapeXml(organization.getAttribute("addr")));
                    addressField.setBounds(330, 25 + 25 * i, 300, 20);
                    charityPanel.add(addressField);
                    charityNames.add(charity);
                    addressFields.add(addressField);
                }
                // Tabbing out of the last address goes on to the Create Form button.
                if (addressFields.size() > 0)
                    ((JTextField) addressFields.lastElement()).addFocusListener(new FocusRequeueListener(this));
                // The height covers the header row plus every row; for example, three rows give 25
                // + 75 = 100.
                charityPanel.setBounds(0, y, 720, 25 + 25 * addressFields.size());
                content.add(charityPanel);
                y += charityPanel.getHeight();

                // Placed on formPanel rather than inside the scroll pane, so the Create Form
                // button stays in view while the rows scroll.
                submitButton = createButton(AppConfig.form8283IdleIcon, 710);
                submitButton.addActionListener(this);
                submitButton.setActionCommand("createForm");
                submitButton.addFocusListener(new FocusIconListener32(this));
                submitButton.addMouseListener(new IconHoverListener2(this));
                formPanel.add(submitButton);
            }
        } catch (Exception e) {
            // A failure keeps the rows added so far, and the code below still finishes the page.
            e.printStackTrace();
        }
        // The preferred height drives the vertical scroll bar; the width stays fixed because
        // horizontal scrolling is turned off.
        content.setPreferredSize(new Dimension(720, y + 10));
        scrollPane = createScrollPane(content);
        formPanel.add(scrollPane);
        add(formPanel);
        // Rebuilt after removeAll (the Back button), the new scroll pane needs laying out.
        validate();
        repaint();
    }

    /**
     * Shows the written copies, each with a View Form button that opens it. From the export page a
     * Next button leads on to "Ready to Export"; on the Review & Finish tab a Back button returns
     * to the entry page.
     */
    public final void showForms(File[] copies) {
        // Drops the entry page from view, but its fields and vectors keep their values.
        removeAll();
        formPanel = new JPanel();
        formPanel.setBackground(AppConfig.backgroundCream);
        formPanel.setLayout(null);
        formPanel.setBounds(0, 0, getWidth(), getHeight());
        // An empty array, when nothing was written, still gets the single-form title and the text
        // "created 0 copies".
        if (copies.length > 1) {
            formPanel.add(createHeader("<html><body><b>Multiple Form 8283s Required</b></body></html>"));
        } else {
            formPanel.add(createHeader("<html><body><b>Form 8283 - Noncash Charitable Contributions</b></body></html>"));
        }
        JPanel content = new JPanel();
        content.setLayout(null);
        content.setBackground(AppConfig.backgroundCream);
        // A count of 1 gives "copy"; any other count gives "copies".
        content.add(createText("Form 8283 has room for five donations, so DeductionPro has created " + copies.length
                + " cop" + (copies.length == 1 ? "y" : "ies") + " of the form. Print each copy and file it with your tax return.", 5, 40));
        int y = 50;
        for (int i = 0; i < copies.length; i++) {
            JLabel copyLabel = new JLabel(copies[i].getName());
            copyLabel.setBounds(10, y, 350, 20);
            content.add(copyLabel);
            JButton viewButton = new JButton(AppConfig.viewFormIdleIcon);
            viewButton.setBorder(null);
            viewButton.setContentAreaFilled(false);
            viewButton.setBounds(380, y, AppConfig.viewFormIdleIcon.getIconWidth(), AppConfig.viewFormIdleIcon.getIconHeight());
            // The action command carries the copy's absolute path for OpenPdfAction to open.
            viewButton.setActionCommand(copies[i].getAbsolutePath());
            viewButton.addActionListener(new OpenPdfAction(this));
            viewButton.addFocusListener(new ButtonFocusListener2(this));
            viewButton.addMouseListener(new ButtonHoverAdapter2(this));
            content.add(viewButton);
            // Rows step by the icon height plus 5 but never by less than 25; for example, a
            // 30-pixel icon gives a 35-pixel step.
            y += Math.max(25, AppConfig.viewFormIdleIcon.getIconHeight() + 5);
        }
        content.setPreferredSize(new Dimension(720, y + 10));
        multiScrollPane = createScrollPane(content);
        formPanel.add(multiScrollPane);

        // The "continue" command of this Next button is handled in actionPerformed.
        if (tabName.equals("ExportToTaxCut")) {
            continueButton = createButton(AppConfig.nextIdleIcon, 710);
            continueButton.addActionListener(this);
            continueButton.setActionCommand("continue");
            continueButton.addFocusListener(new ButtonFocusIconListener2(this));
            continueButton.addMouseListener(new ButtonHoverListener6(this));
            formPanel.add(continueButton);
        } else {
            backButton = createButton(AppConfig.backIdleIcon, 615);
            backButton.addActionListener(new ReviewAndFinishListener(this));
            backButton.addFocusListener(new FocusIconListener6(this));
            backButton.addMouseListener(new IconHoverAdapter2(this));
            formPanel.add(backButton);

            surveyLabel = new JLabel("<html><body>Would you like to take a quick survey?</body></html>");
            surveyLabel.setFont(new Font("Arial", Font.PLAIN, 12));
            // The survey prompt sits on the bottom row, at the same height as the buttons.
            surveyLabel.setBounds(21, WindowLayout.mainBounds.height - 82, 210, 20);
            formPanel.add(surveyLabel);
            surveyLink = new JLabel("<html><body><a href='#'>Start Now</a></body></html>");
            surveyLink.setFont(new Font("Arial", Font.PLAIN, 12));
            // This panel listens only on the link, so its mouse handlers act only for the survey
            // link.
            surveyLink.addMouseListener(this);
            surveyLink.setBounds(230, WindowLayout.mainBounds.height - 82, 100, 20);
            formPanel.add(surveyLink);
        }
        add(formPanel);
        validate();
        repaint();
        parentPanel.repaint();
    }

    /**
     * The form data of every copy: the taxpayer's name and number, then one row per 2006 noncash
     * donation with a valid date, from DProUtility.buildFieldXml. Each copy restarts the field
     * numbering.
     */
    public final Vector buildCopies() throws Exception {
        // Each string is one copy's field XML: the two header fields followed by up to five
        // donation rows.
        Vector copies = new Vector();
        // The first and last names are joined with a space and escaped; when both are blank the
        // name is a single space.
        String header = "<field name=\"f1-1\"><value>" + DProUtility.escapeXml(firstNameField.getText().trim() + " " + lastNameField.getText().trim())
                + "</value></field><field name=\"f1-2\"><value>" + DProUtility.escapeXml(ssnField.getText().trim()) + "</value></field>";
        String fields = "";
        int rows = 0;
        // Reads the stored contributions again, so every Event of every contribution can become a
        // row, not just one row per charity.
        NodeList contributions = XPathAPI.selectNodeList(DPro.currentDocument.document, "//UsrAcc/Year[@yr='2006']/NonCash/Contribution");
        for (int i = 0; i < contributions.getLength(); i++) {
            String charity = DProUtility.unescapeXml(((Element) contributions.item(i)).getAttribute("organization"));
            // The address comes from the first row with this charity's name; a contribution with
            // no row gets an empty address.
            int row = charityNames.indexOf(charity);
            String address = (row == -1) ? "" : ((JTextField) addressFields.elementAt(row)).getText().trim();
            NodeList events = XPathAPI.selectNodeList(contributions.item(i), "Event");
            for (int j = 0; j < events.getLength(); j++) {
                Vector entry = DProUtility.getAttributePairs(events.item(j));
                // Events whose contribDate is not a valid dd/MM/yyyy date are skipped and take no
                // slot on the form.
                if (!DateUtility.isValidDate(DProUtility.findAttributeValue("contribDate", entry)))
                    continue;
                // Every fifth row starts a new copy. The finished rows are stored with the header,
                // and the shared DProUtility field counters are reset so numbering starts again.
                // With 7 rows, rows 0 and 5 start copies: the first copy holds 5 rows, and the
                // second holds 2 and is added after the loop.
                if (rows % 5 == 0) {
                    if (rows > 0)
                        copies.add(header + fields);
                    fields = "";
                    DProUtility.fieldIndexX = 0;
                    DProUtility.fieldIndexK = 13;
                    DProUtility.fieldIndexZ = 0;
                }
                Vector contribution = new Vector();
                contribution.add(entry);
                fields += DProUtility.buildFieldXml(contribution, new Vector(), charity, address);
                rows++;
            }
        }
        // Adds the last copy, which may be only partly filled; with no valid rows the vector stays
        // empty.
        if (rows > 0)
            copies.add(header + fields);
        return copies;
    }

    /**
     * Deletes the old copies, writes one "IRS Form 8283 - Copy n.xfdf" per copy into the data
     * folder, filling the blank form f8283*.pdf found in the Forms folder, and keeps the SSN and
     * the addresses in the account.
     */
    public final void createForms() {
        // The 2006 data folder, created below if it is missing.
        File dir = new File(DProUtility.getDataFilePath("2006", ""));
        try {
            dir.mkdirs();
            // Deletes the files DocumentsCleanupFilter accepts; listFiles can return null, which
            // the loop condition checks.
            File[] old = dir.listFiles(new DocumentsCleanupFilter(this));
            for (int i = 0; old != null && i < old.length; i++)
                old[i].delete();
            File formsDir = new File(DProUtility.getApplicationPath() + "Forms");
            String[] templates = formsDir.list(new Form8283FileFilter(this));
            // Uses the first template name the filter returns; with none, the bare name f8283.pdf
            // goes into the href instead.
            String template = (templates != null && templates.length > 0) ? new File(formsDir, templates[0]).getAbsolutePath() : "f8283.pdf";
            // Runs after the delete, so if it throws, no copies are on disk and the error dialog
            // follows.
            Vector copies = buildCopies();
            for (int i = 0; i < copies.size(); i++) {
                String xfdf = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xfdf xmlns=\"http://ns.adobe.com/xfdf/\"><f href=\""
                        + DProUtility.escapeXml(template) + "\"/><fields>" + copies.elementAt(i) + "</fields></xfdf>";
                // Copies are numbered from 1, so the third string is written as "Copy 3".
                FileOutputStream out = new FileOutputStream(new File(dir, "IRS Form 8283 - Copy " + (i + 1) + ".xfdf"));
                // The XML declares UTF-8, so the bytes are encoded the same way.
                out.write(xfdf.getBytes("UTF-8"));
                out.close();
            }
            Document doc = DPro.currentDocument.document;
            // The SSN and addresses are stored only after every copy is written, so a failure
            // while writing leaves them unsaved.
            DProUtility.setElementAttribute(doc.getElementsByTagName("UsrAcc").item(0), "ssn", ssnField.getText().trim());
            for (int i = 0; i < charityNames.size(); i++) {
                Element organization = findOrganization(doc, (String) charityNames.elementAt(i));
                if (organization != null)
                    organization.setAttribute("addr", DProUtility.escapeXml(((JTextField) addressFields.elementAt(i)).getText().trim()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            new TitledMessageDialog(frame, true, "Error Message",
                    "<html><body>Form 8283 could not be created completely. Please check your entries and try again.</body></html>", 1);
        }
        // Lists the copies actually on disk, even after a failure, so the page shows what was
        // written.
        File[] written = dir.listFiles(new Form8283CopyFilter(this));
        if (written == null)
            written = new File[0];
        Arrays.sort(written, new Comparator() {
            // "Copy 2" before "Copy 10": the names differ only in the copy number.
            public int compare(Object a, Object b) {
                String x = ((File) a).getName(), y = ((File) b).getName();
                return x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
            }
        });
        showForms(written);
    }

    // The Organizations entry with this (unescaped) name, or null.
    private Element findOrganization(Document doc, String charity) throws Exception {
        // Compares unescaped names, because the charity names passed in are unescaped; the first
        // match wins.
        NodeList organizations = XPathAPI.selectNodeList(doc, "//UsrAcc/Organizations/Organization");
        for (int i = 0; i < organizations.getLength(); i++) {
            Node organization = organizations.item(i);
            if (DProUtility.unescapeXml(((Element) organization).getAttribute("name")).equals(charity))
                return (Element) organization;
        }
        return null;
    }

    /**
     * The header with the title and the save and help buttons, as on the export page.
     */
    public final JPanel createHeader(String labelName) {
        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(null);
        // Reads formPanel's width, so formPanel must already be created and sized, as it is in
        // build and showForms.
        headerPanel.setBounds(0, 5, formPanel.getWidth() - 5, 59);
        headerPanel.setBackground(AppConfig.backgroundCream);

        // headerLabel and saveButton are replaced on every call.
        headerLabel = new JLabel(labelName);
        headerLabel.setFont(AppConfig.titleFont);
        headerLabel.setBounds(25, 16, 520, 30);
        headerPanel.add(headerLabel);

        saveButton = new JButton(AppConfig.saveIdleIcon);
        saveButton.setBorder(null);
        saveButton.setBounds(555, 21, AppConfig.saveIdleIcon.getIconWidth(), AppConfig.saveIdleIcon.getIconHeight());
        saveButton.setContentAreaFilled(false);
        saveButton.addActionListener(this);
        saveButton.addFocusListener(new FocusIconListener5(this));
        saveButton.addMouseListener(new ButtonMouseListener(this));
        headerPanel.add(saveButton);

        JButton helpButton = new JButton(AppConfig.helpIdleIcon);
        helpButton.setBorder(null);
        helpButton.setBounds(626, 21, AppConfig.helpIdleIcon.getIconWidth(), AppConfig.helpIdleIcon.getIconHeight());
        helpButton.setContentAreaFilled(false);
        helpButton.addActionListener(new Form8283HelpListener(this));
        helpButton.addFocusListener(new ButtonFocusIconListener3(this));
        helpButton.addMouseListener(new ButtonHoverMouseListener(this));
        headerPanel.add(helpButton);

        return headerPanel;
    }

    private JLabel createText(String text, int y, int height) {
        // The HTML body makes the label wrap long text within its 700-pixel width.
        JLabel label = new JLabel("<html><body><font style='font-family:arial; font-size: 12px;'>" + text + "</font></body></html>");
        label.setBounds(10, y, 700, height);
        return label;
    }

    /**
     * Puts the header label at y and the field 22 pixels below it; callers then add 55 to y to
     * clear both.
     */
    private JTextField createField(JPanel content, String header, String value, int x, int y, int width) {
        JLabel label = new JLabel(header);
        label.setBounds(x, y, 180, 20);
        content.add(label);
        JTextField field = new JTextField(value);
        field.setBounds(x, y + 22, width, 20);
        content.add(field);
        return field;
    }

    // A bottom-row button, at the height DPro keeps it on resizing.
    private JButton createButton(Icon icon, int x) {
        JButton button = new JButton(icon);
        button.setBorder(null);
        button.setContentAreaFilled(false);
        // Bottom-row buttons sit 82 pixels above the bottom of the main window bounds, the same
        // height as the survey prompt.
        button.setBounds(x, (WindowLayout.mainBounds.height - 82), icon.getIconWidth(), icon.getIconHeight());
        return button;
    }

    private JScrollPane createScrollPane(JPanel content) {
        JScrollPane pane = new JScrollPane();
        pane.setBorder(null);
        // Starts just below the header block, which spans y 5 to 64, and leaves 150 pixels of the
        // window height for the header and the bottom row.
        pane.setBounds(26, 64, (formPanel.getWidth() - 36), (WindowLayout.mainBounds.height - 150));
        pane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        pane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        pane.getViewport().add(content);
        return pane;
    }

    public final void actionPerformed(ActionEvent ae) {
        // createForm and continue are matched by action command; any other event counts only when
        // it comes from the current save button.
        if ("createForm".equals(ae.getActionCommand())) {
            createForms();
        } else if ("continue".equals(ae.getActionCommand())) {
            // Relies on the export page's static instance having been set.
            ExportToTaxCut.instance.showReadyToExport();
        } else if (ae.getSource() == saveButton) {
            new InfoDialog2(DPro.instance, false);
        }
    }

    // The survey link opens the survey in the browser, as on the export page.
    public final void mouseEntered(MouseEvent e) {
        surveyLink.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public final void mouseExited(MouseEvent e) {
        surveyLink.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mouseClicked(MouseEvent e) {
        // A click anywhere on the link opens the survey page, while press and release are ignored.
        BrowserLauncher.openUrl("http://www.survey-host.example/deductionpro2006/survey5.html");
    }

    public final void mousePressed(MouseEvent e) {}

    public final void mouseReleased(MouseEvent e) {}
}
