/*
 * Holds the program's shared settings as static fields: colors, fonts, directory and file paths,
 * Swing HTML snippets for headers and labels, option lists, prompt and message text, tax-tip
 * question and answer pairs, and a large set of preloaded images. All of it is computed once, in
 * declaration order, when the class is first initialized, and that order carries the dependencies.
 * DProUtility supplies the base directories before the paths, fonts and icons built on them, and
 * darkGreenHex comes before every header that embeds it. Many fields are public and non-final, so
 * any code can reassign them. Only secretKey belongs to an instance.
 */
import java.awt.Color;
import java.awt.Font;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 *  DPro configuration constants
 *
 */
public class AppConfig {

    // colors
    public static Color backgroundBeige = Color.decode("#ece8cf");
    /**
     * Color.decode reads the literal as a hex RGB value with full opacity. A malformed literal
     * throws NumberFormatException while the class initializes, and then AppConfig fails to load
     * as a whole: the first access gives ExceptionInInitializerError and later accesses give
     * NoClassDefFoundError.
     */
    public static Color backgroundCream = Color.decode("#f7f4e3");
    public static Color accentGreen = Color.decode("#8FB73D");
    public static Color lightGreen = Color.decode("#ccff99");
    public static Color greyTextColor = Color.decode("#666666");
    public static Color darkGreen = Color.decode("#336600");
    /**
     * This holds the same hex literal as darkGreen, written a second time. The HTML headers below
     * embed this string, while components take the Color, so the two literals have to be edited
     * together to keep HTML text and plain components the same shade.
     */
    public static String darkGreenHex = "#336600";

    /**
     * The result of getXmlDbPath is joined to "XMLDB" with no separator in between, so it needs to
     * end in one for XMLDB to be a subfolder. For example, "/data/" gives "/data/XMLDB/" where the
     * separator is "/", and every data file path below then starts with that.
     */
    public static String xmlDbDir = DProUtility.getXmlDbPath()+"XMLDB"+System.getProperty("file.separator");
    /**
     * Reassigning imagesDir after the class has initialized moves none of the paths or icons built
     * from it, because those were concatenated and loaded once, using the value it held then.
     */
    public static String imagesDir = DProUtility.getApplicationPath() + "Images"+System.getProperty("file.separator");
    /**
     * fontsDir shares its root with imagesDir, but xmlDbDir comes from a different DProUtility
     * call, so data files and bundled resources can live under different directories.
     */
    public static String fontsDir = DProUtility.getApplicationPath() + "Fonts"+System.getProperty("file.separator");

    /**
     * Fixed at class initialization from xmlDbDir. With xmlDbDir "/data/XMLDB/" this is
     * "/data/XMLDB/DPError.xml", and the config path below is "/data/XMLDB/DPConfig.xml". Changing
     * xmlDbDir later leaves both unchanged.
     */
    public final static String errorFilePath = xmlDbDir + "DPError.xml";
    public final static String configFilePath = xmlDbDir + "DPConfig.xml";
    /**
     * Six entries; the trailing comma adds no element. Only the array reference is final, so any
     * code can overwrite an element, and the change is then seen by every reader because all of
     * them share this one array.
     */
    public final static String detailFilePaths[] = {
        xmlDbDir + "DPCashDetails.xml",
        xmlDbDir + "DPNoncashDetails.xml",
        xmlDbDir + "DPOPE.xml",
        xmlDbDir + "DPOtherD.xml",
        xmlDbDir + "DPTaxBrackets.xml",
        xmlDbDir + "DPSys.xml",
    };

    // font
    public final static Font titleFont = FontLoader.loadFont(
        fontsDir+"lte50329.ttf",Font.BOLD ,18f);

    /**
     * The same font file is loaded a second time, bold, at 15 points instead of the 18 used for
     * titleFont. Each load runs during class initialization, before any other field below is set.
     */
    public final static Font labelFont = FontLoader.loadFont(
        fontsDir+"lte50329.ttf",Font.BOLD,15f);

    // image urls
    public static String logoPath = "file:///" + imagesDir + "HRB_logo_horiz.gif";
    /**
     * This is only a table row, not a full HTML document, so it renders as intended only when
     * placed inside a table element. The image source is built in file URL form, like logoPath,
     * because an img src in HTML is read as a URL rather than as a file path.
     */
    public static String logoRowHtml = "<tr><td >"
        +"<img src='file:///" + imagesDir + "hrb_deductionpro_logo.gif' "
        +"width='120' height'1' alt='' border='0'></td></tr>";
    public static String bulletSquarePath = "file:///" + imagesDir + "bulletSquare.jpg";

    // condition options
    public final static String conditionNames[] = {"Like New","Minor Wear","Average Wear","Heavy Wear"};

    // html table column headers
    public final static String dateHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Date</font></u></body></html>";
    /**
     * Swing renders a label or header as HTML only when its text starts with "<html>". Without
     * that prefix the underline and color tags would appear literally. Each of these headers
     * embeds the darkGreenHex value that was current when the class initialized.
     */
    public final static String valueHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Value</font></u></body></html>";
    public final static String descriptionHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Description</font></u></body></html>";
    public final static String valuationMethodHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Valuation Method</font></u></body></html>";
    public final static String entryTypeHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Entry Type</font></u></body></html>";
    /**
     * The &nbsp; keeps "(optional)" on the same line as the underlined name, since a wrap cannot
     * happen at a non-breaking space. The uppercase U tags render the same as lowercase u, because
     * HTML tag names are case-insensitive.
     */
    public final static String charityAddressOptionalHeaderHtml = "<html><body><U><font color='"+darkGreenHex+"'>Charity Address</font></U>&nbsp;(optional)</body></html>";
    public final static String milesOptionalHeaderHtml = "<html><body><U><font color='"+darkGreenHex+"'>Miles</font></U>&nbsp;(optional)</body></html>";
    public final static String charityNameHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Charity Name</font></u></body></html>";
    public final static String charityAddressHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Charity Address</font></u></body></html>";
    public final static String milesHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Miles</font></u></body></html>";
    public final static String totalHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Total</font></u></body></html>";
    public final static String categoryHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Category</font></u></body></html>";
    /**
     * This has the same text as dateHeaderHtml, and the description header below repeats
     * descriptionHeaderHtml. These strings are not compile-time constants because darkGreenHex is
     * not final, so each is a separate object: compare them with equals, because == between them
     * gives false.
     */
    public final static String dateColumnHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Date</font></u></body></html>";
    public final static String descriptionColumnHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Description</font></u></body></html>";
    public final static String amountHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Amount</font></u></body></html>";
    /**
     * The runs of &nbsp; place the three words over their columns at font size 3. Changing the
     * size, the font or the column widths shifts the labels out of line, and the counts have to be
     * adjusted by eye.
     */
    public final static String dateFrequencyHeaderHtml =
        "<html><body><font size='3' color ='"+darkGreenHex+"'>Start Date &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; End Date &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Frequency</font></body></html>";

    /**
     * This uses the same spacing approach as the header above, with a single run of &nbsp; between
     * its two words. The run width depends on font size 3 and on the column widths in the same
     * way.
     */
    public final static String descriptionAmountHeaderHtml =
        "<html><body><font size='3' color ='"+darkGreenHex+"'>Description &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; Amount</font></body></html>";

    /**
     * Unlike the headers above, this and the next two are bold as well as underlined, so they come
     * out wider at the same font size.
     */
    public final static String firstNameHeaderHtml= "<html><body><b><U><font color='"+darkGreenHex+"'>First Name</font></U></b></font></body></html>";
    public final static String lastNameHeaderHtml  = "<html><body><b><U><font color='"+darkGreenHex+"'>Last Name</font></U></b></font></body></html>";
    public final static String ssnHeaderHtml = "<html><body><b><U><font color='"+darkGreenHex+"'>Social Security Number</font></U></b></body></html>";
    /**
     * The inline style fixes this header at 12px Arial bold whatever font the component has.
     * Swing's HTML rendering supports a subset of CSS, so a property outside that subset is
     * silently ignored rather than raising an error.
     */
    public final static String viewHeaderHtml = "<html><body><font style='font-family:arial; font-size: 12px;font-weight:bold;'><U><b><font color='"+darkGreenHex+"'>View</font></b></U></font></body></html>";

    /**
     * These option lists, and the appraisal methods on the next line, are positional. If a
     * selection is recorded by index rather than by text, inserting or reordering entries changes
     * what stored indexes mean.
     */
    public final static String[] donationTypes = {"Individual Items","Bulk Donation"};
    public final static String[] appraisalMethods = {"Catalog","Thrift Shop Value","Comparable Sales","Appraisal"};

    // misc icons & buttons
    public static Icon homeBackgroundIcon = new ImageIcon(imagesDir+"homepage-background.jpg");
    /**
     * Each ImageIcon built from a file name waits for its image to load, so the first access to
     * any static field of AppConfig reads every image in this class at that point. A missing file
     * throws nothing: the icon reports width and height -1 and draws nothing.
     */
    public static Icon homeSpaceIcon = new ImageIcon(imagesDir+"home_space.gif");
    /**
     * substring(2) drops the first two characters of the four-character literal, leaving its last
     * two digits. Because of the method call, the string is built at class initialization rather
     * than being a compile-time constant.
     */
    public final static String importTitleHtml = "<html><body>Import from DeductionPro2005-"+
        ("2006").substring(2)+".</body></html>";
    /**
     * The closing period sits outside the underline and color tags, so only the two words show as
     * a link-styled phrase.
     */
    public final static String learnMoreHtml =
        "<html><body><u><font color='"+darkGreenHex+"'>Learn more</font></u>.</body></html>";
    /**
     * These are plain strings; nothing is loaded until some code opens the path. The Icon fields
     * further down are different, because they read their files during class initialization.
     */
    public final static String calendarNormalButtonPath = imagesDir + "Buttons/btn_calendar_norm.png";
    public final static String calendarOverButtonPath = imagesDir + "Buttons/btn_calendar_over.png";
    /**
     * This names the same file as calendarOverButtonPath, so hover and over show the same image.
     * They are still two fields, and changing one does not change the other.
     */
    public final static String calendarHoverButtonPath = imagesDir + "Buttons/btn_calendar_over.png";
    public final static String calendarGreyButtonPath = imagesDir  + "Buttons/btn_calendar_grey.png";
    /**
     * The four print paths and the eight after them name the same files that the printIdleIcon and
     * prrep icon fields later load, kept here as paths instead of preloaded icons.
     */
    public final static String printDownButtonPath = imagesDir + "Buttons/print1_down.gif";
    public final static String printOverButtonPath = imagesDir + "Buttons/print1_over.gif";
    public final static String printIdleButtonPath = imagesDir + "Buttons/print1_idle.gif";
    public final static String printDisabledButtonPath = imagesDir + "Buttons/print1_disabled.gif";
    public final static String printReportDownButtonPath = imagesDir + "Buttons/prrep_down.gif";
    public final static String printReportOverButtonPath = imagesDir + "Buttons/prrep_over.gif";
    public final static String printReportIdleButtonPath = imagesDir + "Buttons/prrep_idle.gif";
    public final static String printReportDisabledButtonPath = imagesDir + "Buttons/prrep_disabled.gif";

    // table column names
    final static public String tableColumnNames[] = {"Charity Name", "Date", "Value","",""};


    /**
     * Unlike the lists above, this one is not final, so any code can replace the whole array as
     * well as its elements. A reference taken before a replacement keeps pointing at the old
     * array.
     */
    public static String frequencyOptions[] = {"Weekly", "Daily", "Monthly", "Bi-Monthly"};
    /**
     * These prompts are plain text, not HTML. As public non-final fields they can be reassigned
     * anywhere, and a copy stored elsewhere before that keeps the old text.
     */
    public static String selectCharityPrompt = "-Select Charity-";
    public static String enterNewPrompt = "[Enter New]";

    /**
     * The Color constructor takes red, green and blue from 0 to 255 and throws
     * IllegalArgumentException outside that range. whiteColor refers to the shared Color.WHITE
     * object itself, not to a copy.
     */
    public final static Color lightGreyColor = new Color(233, 233, 233);
    public final static Color whiteColor = Color.WHITE;
    /**
     * A single mutable value shared by all code in the program, starting at 0. A write from
     * anywhere is seen by every later reader, with no synchronization between threads.
     */
    public static int defaultIndex = 0;

    // html table column headers - 2
    public final static String charityNameColumnHtml = "<html><body><U><font color='"+darkGreenHex+"'>Charity Name</font></U></body></html>";
    /**
     * The rendering is the same as dateHeaderHtml; only the tag case differs.
     */
    public final static String dateColumnHtml = "<html><body><U><font color='"+darkGreenHex+"'>Date</font></U></body></html>";
    /**
     * The <br> splits the header over two lines, and each word is underlined on its own so the
     * underline does not run across the break. The next three headers follow the same pattern.
     */
    public final static String paymentMethodHeaderHtml = "<html><body><U><font color='"+darkGreenHex+"'>Payment</font></U><br><U><font color='"+darkGreenHex+"'>Method</font></U></body></html>";
    public final static String amountDonatedHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Amount</font></u><br><u><font color='"+darkGreenHex+"'>Donated</font></u></body></html>";
    public final static String benefitReceivedHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Benefit</font></u><br><u><font color='"+darkGreenHex+"'>Received</font></u></body></html>";
    public final static String deductionAmountHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Deduction</font></u><br><u><font color='"+darkGreenHex+"'>Amount</font></u></body></html>";

    /**
     * The &nbsp; padding sits outside the <u>, so it widens the label without extending the
     * underline. The end date label below puts one of its leading spaces inside the <u>, which
     * makes its underline start one space earlier.
     */
    public final static String startDateLabelHtml =
        "<html><body>&nbsp;&nbsp;&nbsp;<u><font color='"+darkGreenHex+"'>Start Date</font></u>&nbsp;&nbsp;&nbsp;</body></html>";
    public final static String endDateLabelHtml =
        "<html><body>&nbsp;&nbsp;<u>&nbsp;<font color='"+darkGreenHex+"'>End Date</font></u>&nbsp;&nbsp;&nbsp;</body></html>";
    public final static String frequencyLabelHtml =
        "<html><body>&nbsp;&nbsp;&nbsp;<u><font color='"+darkGreenHex+"'>Frequency</font></u>&nbsp;&nbsp;&nbsp;</body></html>";
    /**
     * These are single-line versions of the two-line payment, amount and benefit headers above,
     * with one underline spanning both words.
     */
    public final static String paymentMethodLabelHtml = "<html><body><u><font color='"+darkGreenHex+"'>Payment Method</font></u></body></html>";
    public final static String amountDonatedLabelHtml = "<html><body><u><font color='"+darkGreenHex+"'>Amount Donated</font></u></body></html>";
    public final static String benefitReceivedLabelHtml = "<html><body><u><font color='"+darkGreenHex+"'>Benefit Received</font></u></body></html>";

    /**
     * These keys are non-final, so they are not compile-time constants: other classes read the
     * current value at run time and cannot use them as switch case labels. Comparisons with
     * String.equals and hash-map lookups are case-sensitive, so "startDate" and "startdate" would
     * be different keys.
     */
    public static String  descriptionKey ="description";
    public static String milesKey = "miles";
    public static String opeTypeKey = "opeType";
    public static String outOfPocketExpensesTitle = "Out of Pocket Expenses";
    public static String amountKey = "amount";
    public static String expensesKey =  "expenses";
    public static String zxCode = "ZX";
    public static String startDateKey="startDate";
    public static String endDateKey ="endDate";
    public  static String frequencyKey = "frequency";
    public static String overrideKey = "override";

    public static String katrinaMileageTitle = "Katrina Mileage";
    public static String mileageTitle = "Mileage";
    public static String travelledToVolunteerTitle = "Travelled to volunteer";

    /**
     * One shared value for the whole program, like defaultIndex. Its starting value of 0 is a
     * valid index only while the target list or table has at least one row.
     */
    public static int selectedRowIndex = 0;

    /**
     * Same padding pattern as the start date label: three &nbsp; on each side, outside the
     * underline. The miles label below is built the same way.
     */
    public final static String descriptionLabelHtml =
        "<html><body>&nbsp;&nbsp;&nbsp;<u><font color='"+darkGreenHex+"'>Description</font></u>&nbsp;&nbsp;&nbsp;</body></html>";
    public final static String milesLabelHtml =
        "<html><body>&nbsp;&nbsp;&nbsp;<u><font color='"+darkGreenHex+"'>Miles</font></u>&nbsp;&nbsp;&nbsp;</body></html>";
    public final static String expensesHeaderHtml =
        "<html><body><u><font color='"+darkGreenHex+"'>Expenses</font></u></body></html>";
    /**
     * This and the next line have the same text as descriptionHeaderHtml and milesHeaderHtml, and
     * the expenses pair below also match each other. Each is a separate object, so compare them by
     * content.
     */
    public final static String descriptionHeaderAltHtml = "<html><body><u><font color='"+darkGreenHex+"'>Description</font></u></body></html>";
    public final static String milesHeaderAltHtml = "<html><body><u><font color='"+darkGreenHex+"'>Miles</font></u></body></html>";
    /**
     * Two underlined lines, split by <br> in the same way as the payment headers. A header area
     * sized for one line would cut off the second.
     */
    public final static String katrinaMilesHeaderHtml = "<html><body><u><font color='"+darkGreenHex+"'>Katrina</font></u><br><u><font color='"+darkGreenHex+"'>Miles</font></u></body></html>";
    public final static String expensesHeaderAltHtml = "<html><body><u><font color='"+darkGreenHex+"'>Expenses</font></u></body></html>";

    /**
     * The icons come in idle, over, down and disabled sets, which fit the four icon slots of a
     * Swing AbstractButton: default, rollover, pressed and disabled. Each field is its own
     * ImageIcon object, even where two fields name the same file.
     */
    public static Icon newDonationIdleIcon = new ImageIcon(imagesDir+"Buttons/newdonation_idle.gif");
    public static Icon newDonationOverIcon = new ImageIcon(imagesDir+"Buttons/newdonation_over.gif");
    public static Icon newDonationDownIcon = new ImageIcon(imagesDir+"Buttons/newdonation_down.gif");
    public static Icon newDonationDisabledIcon = new ImageIcon(imagesDir+"Buttons/newdonation_disabled.gif");
    public static Icon newRecurIdleIcon = new ImageIcon(imagesDir+"Buttons/newrecur_idle.gif");
    public static Icon newRecurOverIcon = new ImageIcon(imagesDir+"Buttons/newrecur_over.gif");
    public static Icon newRecurDownIcon = new ImageIcon(imagesDir+"Buttons/newrecur_down.gif");
    public static Icon newRecurDisabledIcon = new ImageIcon(imagesDir+"Buttons/newrecur_disabled.gif");
    /**
     * These load the same files that printIdleButtonPath and its siblings name. The path fields
     * only hold strings, while these already hold the decoded images.
     */
    public static Icon printIdleIcon = new ImageIcon(imagesDir+"Buttons/print1_idle.gif");
    public static Icon printOverIcon = new ImageIcon(imagesDir+"Buttons/print1_over.gif");
    public static Icon printDownIcon = new ImageIcon(imagesDir+"Buttons/print1_down.gif");
    public static Icon printDisabledIcon = new ImageIcon(imagesDir+"Buttons/print1_disabled.gif");
    public static Icon finIdleIcon = new ImageIcon(imagesDir+"Buttons/fin_idle.gif");
    public static Icon finDownIcon = new ImageIcon(imagesDir+"Buttons/fin_down.gif");
    public static Icon finOverIcon = new ImageIcon(imagesDir+"Buttons/fin_over.gif");
    public static Icon finDisabledIcon = new ImageIcon(imagesDir+"Buttons/fin_disabled.gif");
    public static Icon recurIdleIcon = new ImageIcon(imagesDir+"Buttons/recur_idle.gif");
    public static Icon recurOverIcon = new ImageIcon(imagesDir+"Buttons/recur_over.gif");
    public static Icon recurDownIcon = new ImageIcon(imagesDir+"Buttons/recur_down.gif");
    public static Icon recurDisabledIcon = new ImageIcon(imagesDir+"Buttons/recur_disabled.gif");
    /**
     * Three empty strings in one shared array. The reference is final but the elements are not, so
     * a write to any slot is seen by every user of the array.
     */
    public static final String[] emptyStrings = {"","",""};

    // acquisition questions
    public static String irsExceedMessage =
        "Since the total value of this donation exceeds $500, the IRS requires additional information about your donation.";
    /**
     * The questions here are plain text, while the longer messages below are HTML so that they can
     * carry <br> line breaks.
     */
    public static String acquisitionQuestion = "How did you acquire the item(s) donated?";
    public static String acquisitionDateQuestion = "When did you acquire the item(s)?";
    public static String purchasePriceQuestion = "How much did you pay for the item(s)?";
    public static String variousDatesOldText = "Various dates, more than one year ago.";
    public static String variousDatesRecentText = "Various dates, less than one year ago.";
    public static String specificDateText = "Specific date:";
    /**
     * Four positional entries, subject to the same rule as the other option arrays if a choice is
     * stored by index.
     */
    public static String acquisitionMethods[] = {"Purchase","Gift","Inheritance","Exchange"};
    /**
     * The ~XX.XX~ marker stays in the text as written; nothing in this class replaces it with an
     * amount. Displayed unchanged, it would appear literally.
     */
    public static String noAppreciationMessage = "<html><body>Because the items in this donation have not increased in value since you purchased them, <br>you will be able to deduct the Fair Market Value of ~XX.XX~</body></html>";
    public static String purchasedOverYearMessage = "<html><body>Because you purchased your items more than one year ago, you will be able to deduct the Fair Market value of ~XX.XX~</body></html>";
    /**
     * This message carries two markers, ~XX.XX~ and ~YY.YY~, so showing it correctly takes two
     * separate replacements.
     */
    public static String purchasedUnderYearMessage = "<html><body>Because you purchased your items less than one year ago and the Fair Market Value of ~XX.XX~ is more than what you paid <br>for the items,  you will only be able to deduct the amount that you paid for the items in this donation.  <br><br> The deduction amount for this donation is ~YY.YY~.<br></body></html>";
    public static String inheritedMessage = "<html><body>Because you inherited your items, you will be able to deduct the Fair Market value of ~XX.XX~.</body></html>";
    /**
     * The <br> tags fix where lines break. A JLabel showing HTML otherwise lays out each paragraph
     * at its preferred width, which for text this long is wider than a typical dialog.
     */
    public static String irsForm8283Message = "<html><body>The IRS requires you to enter the date you acquired the items and the amount you paid for them on Form 8283. If you don't<br> enter this information, DeductionPro will enter 'Incomplete Entry' in these fields when it prints the form.</body></html>";

    // tax tips questions and answers
    public static int selectedTipIndex = 0;
    /**
     * Parallel to taxFaqAnswers: each array has 22 entries, and the question at index i goes with
     * the answer at the same index, so an entry has to be added or removed in both at the same
     * position. Several entries contain curly apostrophes, so the source has to be compiled with
     * its actual encoding or they come out garbled.
     */
    public final static String taxFaqQuestions[] = {
        "<html><body>Can I deduct the cost of Girl Scout cookies?</body></html>",
        "<html><body>Can I deduct the cost of items that my child’s class sold to raise money for the school?</body></html>",
        "<html><body>I bought tickets to a dinner to benefit a charity. Can I deduct the full amount?</body></html>",
        "<html><body>I was a winning bidder at the annual fund raising auction for public TV. Can I deduct the amount as a contribution?</body></html>",
        "<html><body>I volunteered to help install new playground equipment for my child’s school. Can I take a deduction for the time I spent?</body></html>",
        "<html><body>I attended a fund raiser to help a family pay for medical expenses. Can I deduct the amount I gave to the family?</body></html>",
        "<html><body>My favorite charity sponsors bingo every week to raise money. Can I deduct the money I spend playing bingo?</body></html>",
        "<html><body>I make and donate blankets, hats, and stuffed animals to children’s wards in local hospitals. Can I deduct the retail price<br> of the donated items?</body></html>",
        "<html><body>My children attend a private non-profit school. Is the tuition deductible?</body></html>",
        "<html><body>I wrote checks to my favorite charities in December but some of the checks were not cashed until January. What year can I <br>claim the deduction?</body></html>",
        "<html><body>I used my credit card to make a few last minute deductions in December but I didn’t get billed until January. What year can <br>I claim the deduction?</body></html>",
        "<html><body>As a volunteer for a local charity, I use my car to drive people to medical appointments once a week. Can I deduct my gas <br>and other vehicle expenses?</body></html>",
        "<html><body>My state tax form has several check boxes for various organizations. Can I deduct the amounts from this year’s tax form?</body></html>",
        "<html><body>A group in my office provides holiday gifts for a family who is sponsored by a non-profit organization; can I deduct my part <br>in this donation?</body></html>",
        "<html><body>What is a qualified charity or qualified organization?</body></html>",
        "<html><body>Can I deduct raffle tickets I purchased at the annual Rotary penny sale?</body></html>",
        "<html><body>We donated canned goods to the local food pantry. How do I determine the amount of the deduction?</body></html>",
        "<html><body>Can I deduct the cost of candy bars the Little League sells to help send the team to a playoff game?</body></html>",
        "<html><body>I donate blood. Can I take a deduction for the donated blood?</body></html>",
        "<html><body>I took a troop of Boy Scouts camping and bought lunch for all of us. Can I take a deduction for the meals?</body></html>",
        "<html><body>I am a volunteer craft instructor for the Boys and Girls Club’s Summer Program. Can I deduct the supplies I purchased?</body></html>",
        "<html><body>How do I determine the fair market value (FMV) of an item that I am donating?</body></html>",
    };
    /**
     * The blank line after the brace adds no element. With 22 entries in each array, index values
     * 0 to 21 reach a matching pair; any other value, including a stray selectedTipIndex, throws
     * ArrayIndexOutOfBoundsException when used as an index.
     */
    public final static String[] taxFaqAnswers = {

        "<html><body>The only amount that is deductible is the difference between what the box of cookies would have cost in a retail store <br>and what you actually paid. Most Girl Scout troops can tell you the deductible amount.</body></html>",
        "<html><body>The only amount that is deductible is the difference between what the item would have cost in a retail store and what you <br>actually paid. For example, an item cost $12.00 in a store but was sold by the class for $19.00. You can deduct $7.00.</body></html>",
        "<html><body>You can deduct the amount over and above the cost of your meal. For example, the tickets cost $100 each and the meal is a <br>$50 value. You can deduct $50 as a donation.</body></html>",
        "<html><body>If your bid exceeded the fair market value of the item you can deduct the difference between the fair market value and the<br>amount of your bid.</body></html>",
        "<html><body>You cannot deduct the value of time you spent on charitable activities.</body></html>",
        "<html><body>No. To qualify as a charitable donation, the contribution must be given to a charity that the IRS has designated as a qualified <br>organization (put a reference here to Pub. 78), not a needy individual or family.</body></html>",
        "<html><body>No. Even though the event is sponsored by a qualified charity, bingo is considered to be gambling, and is not deductible.</body></html>",
        "<html><body>You cannot deduct the retail price, but you can deduct the cost of materials and supplies.</body></html>",
        "<html><body>No. But if any part of the tuition is daycare or before or after school care that you paid for so that you could work, you may be<br> able to claim a dependent care credit.</body></html>",
        "<html><body>The IRS considers that you made the donation on the day you wrote the check. If you wrote a check in December you can claim<br>the deduction for that year.</body></html>",
        "<html><body>The IRS considers that you made the donation on the day you charged your credit card. If you charged it to your credit card in <br>December you can claim the deduction for that year.</body></html>",
        "<html><body>Yes, you can deduct mileage or you can deduct your actual expenses. In addition, no matter which method you use, you can<br>always deduct tolls and parking fees.</body></html>",
        "<html><body>You can deduct donations the year that you check the boxes. For example, on your 2005 tax return that you complete in March<br>2006, you checked off the box to donate $10. Since you made the donation in 2006, you can deduct it on your 2006 tax return.</body></html>",
        "<html><body>If you designate the contribution for a specific person or family, it is not deductible. If you do not indicate that the contribution<br> is for a specific person it is deductible.</body></html>",
        "<html><body>Most religious organizations, non-profit organizations such as the Red Cross, United Way, or C.A.R.E., non-profit hospitals,<br>public parks and recreation areas, war veterans groups and donations to federal, state, or local governments solely for public<br> purposes are qualified organizations. For a more complete list you can see Publication 78 at www.irs.gov.</body></html>",
        "<html><body>Raffles are considered gambling so raffle tickets are not deductible.</body></html>",
        "<html><body>The price that you paid for the goods is the amount of the charitable donation.</body></html>",
        "<html><body>Only the amount that is greater than the cost of the candy bar is considered a donation. For example, if you purchase a candy<br>bar for a $1.25 and you could buy the same candy bar for $1.00, the donation is $.25.</body></html>",
        "<html><body>There is no deduction allowed for the donation of blood but you can deduct the mileage to and from the blood bank.</body></html>",
        "<html><body>Meals that you provided for the scouts who are not members of your family are deductible. The meal you bought for yourself <br>isn’t deductible.</body></html>",
        "<html><body>Yes. The cost of supplies you purchase to use for your volunteer work is deductible.</body></html>",
        "<html><body>DeductionPro will help you determine the fair market value of many common items that are donated. If the item is not listed<br>within DeductionPro the fair market value is the price that a willing, knowledgeable buyer would pay a willing, knowledgeable<br>seller when neither party is forced to buy or sell.</body></html>",
    };

    /**
     * These are plain path strings. closeBIdleJpgIcon and closeBOverJpgIcon further down load the
     * same two jpg files as icons.
     */
    public final static String closeButtonIdlePath = imagesDir + "Buttons/closeb_idle.jpg";
    public final static String closeButtonOverPath = imagesDir  + "Buttons/closeb_over.jpg";
    public final static String detailsIdlePath =  imagesDir + "Buttons/details_idle.gif";
    public final static String detailsOverPath = imagesDir + "Buttons/details_over.gif";
    /**
     * These are gif files named "close_", which are different from the jpg and gif files named
     * "closeb_" used elsewhere in this class.
     */
    public static Icon closeIdleIcon = new ImageIcon(imagesDir+"Buttons/close_idle.gif");
    public static Icon closeOverIcon = new ImageIcon(imagesDir+"Buttons/close_over.gif");
    public static Icon closeDownIcon = new ImageIcon(imagesDir+"Buttons/close_down.gif");
    public static Icon closeDisabledIcon = new ImageIcon(imagesDir+"Buttons/close_disabled.gif");
    public static Icon deleteDonationIdleIcon = new ImageIcon(imagesDir+"Buttons/deletedonation_idle.gif");
    public static Icon deleteDonationOverIcon = new ImageIcon(imagesDir+"Buttons/deletedonation_over.gif");
    /**
     * This loads the same file as newDonationIdleIcon into a second, independent object, so
     * changing one icon's image through setImage does not affect the other.
     */
    public static Icon newDonationIdleAltIcon = new ImageIcon(imagesDir+"Buttons/newdonation_idle.gif");
    public static Icon newDonationDownAltIcon = new ImageIcon(imagesDir+"Buttons/newdonation_down.gif");
    public static Icon addAnIdleIcon = new ImageIcon(imagesDir+"Buttons/addan_idle.gif");
    public static Icon addAnOverIcon = new ImageIcon(imagesDir+"Buttons/addan_over.gif");
    public static Icon editIdleIcon = new ImageIcon(imagesDir+"Buttons/edit_idle.gif");
    public static Icon editOverIcon = new ImageIcon(imagesDir+"Buttons/edit_over.gif");
    public static Icon addIdleIcon = new ImageIcon(imagesDir+"Buttons/add_idle.gif");
    public static Icon addOverIcon = new ImageIcon(imagesDir+"Buttons/add_over.gif");
    public static Icon printIdleAltIcon = new ImageIcon(imagesDir+"Buttons/print_idle.gif");
    public static Icon printOverAltIcon = new ImageIcon(imagesDir+"Buttons/print_over.gif");
    public static Icon finIdleAltIcon = new ImageIcon(imagesDir+"Buttons/fin_idle.gif");
    public static Icon finOverAltIcon = new ImageIcon(imagesDir+"Buttons/fin_over.gif");
    public static Icon reviewIdleIcon = new ImageIcon(imagesDir+"Buttons/review_idle.gif");
    public static Icon reviewOverIcon = new ImageIcon(imagesDir+"Buttons/review_over.gif");
    /**
     * The arrow images sit directly in imagesDir, not in its Buttons subfolder, unlike most button
     * images here.
     */
    public static Icon arrowUpIcon = new ImageIcon(imagesDir+"arrow_up.gif");
    public static Icon arrowDownIcon = new ImageIcon(imagesDir+"arrow_down.gif");
    public static Icon arrowDisabledIcon = new ImageIcon(imagesDir+"arrow_disabled.gif");
    public static Icon arrowOverIcon = new ImageIcon(imagesDir+"arrow_over.gif");
    public static Icon addNewIdleIcon = new ImageIcon(imagesDir+"Buttons/addnew_idle.gif");
    public static Icon addNewDownIcon = new ImageIcon(imagesDir+"Buttons/addnew_down.gif");
    public static Icon backIdleIcon = new ImageIcon(imagesDir+"Buttons/back_idle.gif");
    public static Icon backOverIcon = new ImageIcon(imagesDir+"Buttons/back_over.gif");
    public static Icon backDownIcon = new ImageIcon(imagesDir+"Buttons/back_down.gif");
    public static Icon backDisabledIcon = new ImageIcon(imagesDir+"Buttons/back_disabled.gif");
    public static Icon nextIdleIcon = new ImageIcon(imagesDir+"Buttons/next_idle.gif");
    public static Icon nextOverIcon = new ImageIcon(imagesDir+"Buttons/next_over.gif");
    public static Icon nextDownIcon = new ImageIcon(imagesDir+"Buttons/next_down.gif");
    public static Icon nextDisabledIcon = new ImageIcon(imagesDir+"Buttons/next_disabled.gif");
    public static Icon printPreviewIdleIcon = new ImageIcon(imagesDir+"Buttons/print1_idle.gif");
    public static Icon printPreviewOverIcon = new ImageIcon(imagesDir+"Buttons/print1_over.gif");
    public static Icon printPreviewDownIcon = new ImageIcon(imagesDir+"Buttons/print1_down.gif");
    public static Icon printPreviewDisabledIcon = new ImageIcon(imagesDir+"Buttons/print1_disabled.gif");
    public static Icon saveIdleIcon = new ImageIcon(imagesDir+"Buttons/save_idle.gif");
    public static Icon saveOverIcon = new ImageIcon(imagesDir+"Buttons/save_over.gif");
    public static Icon saveDownIcon = new ImageIcon(imagesDir+"Buttons/save_down.gif");
    public static Icon saveDisabledIcon = new ImageIcon(imagesDir+"Buttons/save_disabled.gif");
    public static Icon helpIdleIcon = new ImageIcon(imagesDir+"Buttons/help_idle.gif");
    public static Icon helpOverIcon = new ImageIcon(imagesDir+"Buttons/help_over.gif");
    public static Icon helpDownIcon = new ImageIcon(imagesDir+"Buttons/help_down.gif");
    public static Icon helpDisabledIcon = new ImageIcon(imagesDir+"Buttons/help_disabled.gif");
    public static Icon summaryHeaderImage = new ImageIcon(imagesDir+"summaryheader.jpg");
    public static Icon crossImage = new ImageIcon(imagesDir+"Buttons/cross.jpg");
    public static Icon etcIdleIcon = new ImageIcon(imagesDir+"Buttons/etc_idle.gif");
    public static Icon etcOverIcon = new ImageIcon(imagesDir+"Buttons/etc_over.gif");
    /**
     * This is a jpg, while etcDownIcon further down loads a gif with the same base name, so the
     * two are different images.
     */
    public static Icon etcDownJpgIcon = new ImageIcon(imagesDir+"Buttons/etc_down.jpg");
    public static Icon prrepDownIcon = new ImageIcon(imagesDir+"Buttons/prrep_down.gif");
    public static Icon prrepOverIcon = new ImageIcon(imagesDir+"Buttons/prrep_over.gif");
    public static Icon prrepIdleIcon = new ImageIcon(imagesDir+"Buttons/prrep_idle.gif");
    public static Icon prrepDisabledIcon = new ImageIcon(imagesDir+"Buttons/prrep_disabled.gif");
    public static Icon viewFormIdleIcon = new ImageIcon(imagesDir+"Buttons/viewform_idle.gif");
    public static Icon viewFormOverIcon = new ImageIcon(imagesDir+"Buttons/viewform_over.gif");
    public static Icon viewFormDownIcon = new ImageIcon(imagesDir+"Buttons/viewform_down.gif");
    public static Icon viewFormDisabledIcon = new ImageIcon(imagesDir+"Buttons/viewform_disabled.gif");
    /**
     * Two different files, cal.gif and cal1.gif.
     */
    public static Icon calendarIcon = new ImageIcon(imagesDir + "cal.gif");
    public static Icon calendarIcon1 = new ImageIcon(imagesDir + "cal1.gif");
    public static Icon newDedIdleIcon = new ImageIcon(imagesDir+"Buttons/newded_idle.gif");
    public static Icon newDedOverIcon = new ImageIcon(imagesDir+"Buttons/newded_over.gif");
    public static Icon newDedDownIcon = new ImageIcon(imagesDir+"Buttons/newded_down.gif");
    public static Icon recurDedIdleIcon = new ImageIcon(imagesDir+"Buttons/recur_ded_idle.gif");
    public static Icon recurDedOverIcon = new ImageIcon(imagesDir+"Buttons/recur_ded_over.gif");
    public static Icon recurDedDownIcon = new ImageIcon(imagesDir+"Buttons/recur_ded_down.gif");
    public static Icon recurIdleAltIcon = new ImageIcon(imagesDir+"Buttons/recur_idle.gif");
    public static Icon recurOverAltIcon = new ImageIcon(imagesDir+"Buttons/recur_over.gif");
    public static Icon enterIdleIcon = new ImageIcon(imagesDir+"Buttons/enter_idle.gif");
    public static Icon enterOverIcon = new ImageIcon(imagesDir + "Buttons/enter_over.gif");
    public static Icon enterDownIcon = new ImageIcon(imagesDir + "Buttons/enter_down.gif");
    public static Icon enterDisabledIcon = new ImageIcon(imagesDir + "Buttons/enter_disabled.gif");
    public static Icon manCharIdleIcon = new ImageIcon(imagesDir+"Buttons/manchar_idle.gif");
    public static Icon manCharOverIcon = new ImageIcon(imagesDir + "Buttons/manchar_over.gif");
    public static Icon manCharDownIcon = new ImageIcon(imagesDir + "Buttons/manchar_down.gif");
    public static Icon manCharDisabledIcon = new ImageIcon(imagesDir + "Buttons/manchar_disabled.gif");
    public static Icon qvcIdleIcon = new ImageIcon(imagesDir+"Buttons/qvc_idle.gif");
    public static Icon qvcOverIcon = new ImageIcon(imagesDir + "Buttons/qvc_over.gif");
    public static Icon qvcDownIcon = new ImageIcon(imagesDir + "Buttons/qvc_down.gif");
    public static Icon qvcDisabledIcon = new ImageIcon(imagesDir + "Buttons/qvc_disabled.gif");
    public static Icon pvsIdleIcon = new ImageIcon(imagesDir+"Buttons/pvs_idle.gif");
    public static Icon pvsOverIcon = new ImageIcon(imagesDir + "Buttons/pvs_over.gif");
    public static Icon pvsDownIcon = new ImageIcon(imagesDir + "Buttons/pvs_down.gif");
    public static Icon pvsDisabledIcon = new ImageIcon(imagesDir + "Buttons/pvs_disabled.gif");
    public static Icon taxIdleIcon = new ImageIcon(imagesDir+"Buttons/tax_idle.gif");
    public static Icon taxOverIcon = new ImageIcon(imagesDir + "Buttons/tax_over.gif");
    public static Icon taxDownIcon = new ImageIcon(imagesDir + "Buttons/tax_down.gif");
    public static Icon taxDisabledIcon = new ImageIcon(imagesDir + "Buttons/tax_disabled.gif");
    public static Icon etcIdleAltIcon = new ImageIcon(imagesDir+"Buttons/etc_idle.gif");
    public static Icon etcOverAltIcon = new ImageIcon(imagesDir + "Buttons/etc_over.gif");
    public static Icon etcDownIcon = new ImageIcon(imagesDir + "Buttons/etc_down.gif");
    public static Icon etcDisabledIcon = new ImageIcon(imagesDir + "Buttons/etc_disabled.gif");
    public static Icon reportIdleIcon = new ImageIcon(imagesDir+"Buttons/report_idle.gif");
    public static Icon reportOverIcon = new ImageIcon(imagesDir + "Buttons/report_over.gif");
    public static Icon reportsDownIcon = new ImageIcon(imagesDir + "Buttons/reports_down.gif");
    public static Icon reportsDisabledIcon = new ImageIcon(imagesDir + "Buttons/reports_disabled.gif");
    public static Icon tourIdleIcon = new ImageIcon(imagesDir+"Buttons/tour_idle.gif");
    public static Icon tourOverIcon = new ImageIcon(imagesDir + "Buttons/tour_over.gif");
    public static Icon tourDownIcon = new ImageIcon(imagesDir + "Buttons/tour_down.gif");
    public static Icon tourDisabledIcon = new ImageIcon(imagesDir + "Buttons/tour_disabled.gif");
    public static Icon accIdleIcon = new ImageIcon(imagesDir+"Buttons/acc_idle.gif");
    public static Icon accOverIcon = new ImageIcon(imagesDir + "Buttons/acc_over.gif");
    public static Icon accDownIcon = new ImageIcon(imagesDir + "Buttons/acc_down.gif");
    public static Icon accDisabledIcon = new ImageIcon(imagesDir + "Buttons/acc_disabled.gif");
    public static Icon saveFileIdleIcon = new ImageIcon(imagesDir+"Buttons/savefile_idle.gif");
    public static Icon saveFileOverIcon = new ImageIcon(imagesDir + "Buttons/savefile_over.gif");
    public static Icon saveFileDownIcon = new ImageIcon(imagesDir + "Buttons/savefile_down.gif");
    public static Icon saveFileDisabledIcon = new ImageIcon(imagesDir + "Buttons/savefile_disabled.gif");
    public static Icon prListIdleIcon = new ImageIcon(imagesDir+"Buttons/prlist_idle.gif");
    public static Icon prListOverIcon = new ImageIcon(imagesDir + "Buttons/prlist_over.gif");
    public static Icon prListDownIcon = new ImageIcon(imagesDir + "Buttons/prlist_down.gif");
    public static Icon prListDisabledIcon = new ImageIcon(imagesDir + "Buttons/prlist_disabled.gif");
    /**
     * Section images come in sets of three, one per file-name suffix, loaded from imagesDir rather
     * than from Buttons.
     */
    public static Icon homeAIcon = new ImageIcon(imagesDir + "home_a.jpg");
    public static Icon homeOIcon = new ImageIcon(imagesDir + "home_o.jpg");
    public static Icon homeIIcon = new ImageIcon(imagesDir + "home_i.jpg");
    public static Icon enterAIcon = new ImageIcon(imagesDir + "enter_a.jpg");
    public static Icon enterOIcon = new ImageIcon(imagesDir + "enter_o.jpg");
    public static Icon enterIIcon = new ImageIcon(imagesDir + "enter_i.jpg");
    public static Icon toolsAIcon = new ImageIcon(imagesDir + "tools_a.jpg");
    public static Icon toolsOIcon = new ImageIcon(imagesDir + "tools_o.jpg");
    public static Icon toolsIIcon = new ImageIcon(imagesDir + "tools_i.jpg");
    public static Icon reviewAIcon = new ImageIcon(imagesDir + "review_a.jpg");
    public static Icon reviewOIcon = new ImageIcon(imagesDir + "review_o.jpg");
    public static Icon reviewIIcon = new ImageIcon(imagesDir + "review_i.jpg");
    public static Icon botArrowIcon = new ImageIcon( imagesDir + "botarrow.jpg");
    public static Icon noncashAIcon = new ImageIcon(imagesDir + "noncash_a.gif");
    public static Icon noncashOIcon = new ImageIcon(imagesDir + "noncash_o.gif");
    public static Icon noncashIIcon = new ImageIcon(imagesDir + "noncash_i.gif");
    public static Icon cashDonAIcon = new ImageIcon(imagesDir + "cash_don_a.gif");
    public static Icon cashDonOIcon = new ImageIcon(imagesDir + "cash_don_o.gif");
    public static Icon cashDonIIcon = new ImageIcon(imagesDir + "cash_don_i.gif");
    public static Icon expMileAIcon = new ImageIcon(imagesDir + "exp_mile_a.gif");
    public static Icon expMileOIcon = new ImageIcon(imagesDir + "exp_mile_o.gif");
    public static Icon expMileIIcon = new ImageIcon(imagesDir + "exp_mile_i.gif");
    public static Icon medAIcon = new ImageIcon(imagesDir + "med_a.gif");
    public static Icon medOIcon = new ImageIcon(imagesDir + "med_o.gif");
    public static Icon medIIcon = new ImageIcon(imagesDir + "med_i.gif");
    public static Icon mangAIcon = new ImageIcon(imagesDir + "mang_a.gif");
    public static Icon mangOIcon = new ImageIcon(imagesDir + "mang_o.gif");
    public static Icon mangIIcon = new ImageIcon(imagesDir + "mang_i.gif");
    /**
     * Declared as ImageIcon rather than Icon, like reviewSpaceIcon below, so callers can use
     * getImage and setImage without a cast.
     */
    public static ImageIcon toolsSpaceIcon = new ImageIcon(imagesDir + "tools_space.gif");
    public static Icon quikValAIcon = new ImageIcon(imagesDir + "quik_val_a.gif");
    public static Icon quikValOIcon = new ImageIcon(imagesDir + "quik_val_o.gif");
    public static Icon quikValIIcon = new ImageIcon(imagesDir + "quik_val_i.gif");
    public static Icon printValAIcon = new ImageIcon(imagesDir + "print_val_a.gif");
    public static Icon printValOIcon = new ImageIcon(imagesDir + "print_val_o.gif");
    public static Icon printValIIcon = new ImageIcon(imagesDir + "print_val_i.gif");
    public static Icon taxTipsAIcon = new ImageIcon(imagesDir + "tax_tips_a.gif");
    public static Icon taxTipsOIcon = new ImageIcon(imagesDir + "tax_tips_o.gif");
    public static Icon taxTipsIIcon = new ImageIcon(imagesDir + "tax_tips_i.gif");
    public static ImageIcon reviewSpaceIcon = new ImageIcon(imagesDir + "review_space.gif");
    public static Icon exportAIcon = new ImageIcon(imagesDir + "export_a.gif");
    public static Icon exportOIcon = new ImageIcon(imagesDir + "export_o.gif");
    public static Icon exportIIcon = new ImageIcon(imagesDir + "export_i.gif");
    public static Icon irsFormAIcon = new ImageIcon(imagesDir + "irs_form_a.gif");
    public static Icon irsFormOIcon = new ImageIcon(imagesDir + "irs_form_o.gif");
    public static Icon irsFormIIcon = new ImageIcon(imagesDir + "irs_form_i.gif");
    public static Icon reportsAIcon = new ImageIcon(imagesDir + "reports_a.gif");
    public static Icon reportsOIcon = new ImageIcon(imagesDir + "reports_o.gif");
    public static Icon reportsIIcon = new ImageIcon(imagesDir + "reports_i.gif");
    public static Icon cancelPrintIdleIcon = new ImageIcon(imagesDir + "Buttons/cancelprint_idle.gif");
    public static Icon cancelPrintOverIcon = new ImageIcon(imagesDir + "Buttons/cancelprint_over.gif");
    public static Icon cancelPrintDisabledIcon = new ImageIcon(imagesDir + "Buttons/cancelprint_disabled.gif");
    public static Icon cancelPrintDownIcon = new ImageIcon(imagesDir + "Buttons/cancelprint_down.gif");
    public static Icon cancelIdleIcon = new ImageIcon(imagesDir + "Buttons/cancel_idle.gif");
    public static Icon cancelOverIcon = new ImageIcon(imagesDir + "Buttons/cancel_over.gif");
    public static Icon okIdleIcon = new ImageIcon(imagesDir + "Buttons/ok_idle.gif");
    public static Icon okOverIcon = new ImageIcon(imagesDir + "Buttons/ok_over.gif");
    public static Icon yesIdleJpgIcon = new ImageIcon( imagesDir + "Buttons/yes_idle.jpg");
    public static Icon yesOverJpgIcon = new ImageIcon(imagesDir + "Buttons/yes_over.jpg");
    public static Icon noIdleJpgIcon = new ImageIcon(imagesDir + "Buttons/no_idle.jpg");
    public static Icon noOverJpgIcon = new ImageIcon(imagesDir + "Buttons/no_over.jpg");
    public static Icon okIdleJpgIcon = new ImageIcon(imagesDir + "Buttons/ok_idle.jpg");
    public static Icon okOverJpgIcon = new ImageIcon(imagesDir + "Buttons/ok_over.jpg");
    public static Icon expensesDeleteIdleIcon = new ImageIcon(imagesDir + "Buttons/expensesdelete_idle.jpg");
    public static Icon expensesDeleteOverIcon = new ImageIcon(imagesDir + "Buttons/expensesdelete_over.jpg");
    public static Icon mileageIdleIcon = new ImageIcon(imagesDir + "Buttons/mileage_idle.jpg");
    public static Icon mileageOverIcon = new ImageIcon(imagesDir + "Buttons/mileage_over.jpg");
    public static Icon nextGifIcon = new ImageIcon(imagesDir +"Buttons/next.gif");
    public static Icon nextArrOverIcon = new ImageIcon(imagesDir + "Buttons/nextarr_over.jpg");
    public static Icon nextArrDownIcon = new ImageIcon(imagesDir + "Buttons/nextarr_down.jpg");
    public static Icon nextArrDisabledIcon = new ImageIcon(imagesDir +"Buttons/nextarr_disabled.jpg");
    public static Icon previousGifIcon = new ImageIcon(imagesDir +"Buttons/previous.gif");
    public static Icon prevOverIcon = new ImageIcon(imagesDir +"Buttons/prev_over.gif");
    public static Icon prevDownIcon = new ImageIcon(imagesDir +"Buttons/prev_down.gif");
    public static Icon prevDisabledIcon = new ImageIcon(imagesDir +"Buttons/prev_disabled.gif");
    public static Icon firstGifIcon = new ImageIcon(imagesDir +"Buttons/first.gif");
    /**
     * The Alt set and the B to E sets below each load the same three "nextarr" files again. Every
     * set is its own group of objects, and each one is decoded separately during class
     * initialization.
     */
    public static Icon nextArrOverAltIcon = new ImageIcon(imagesDir + "Buttons/nextarr_over.jpg");
    public static Icon nextArrDownAltIcon = new ImageIcon(imagesDir + "Buttons/nextarr_down.jpg");
    public static Icon nextArrDisabledAltIcon = new ImageIcon(imagesDir +"Buttons/nextarr_disabled.jpg");
    public static Icon lastGifIcon = new ImageIcon(imagesDir +"Buttons/last.gif");
    public static Icon nextArrOverBIcon = new ImageIcon(imagesDir + "Buttons/nextarr_over.jpg");
    public static Icon nextArrDownBIcon = new ImageIcon(imagesDir + "Buttons/nextarr_down.jpg");
    public static Icon nextArrDisabledBIcon = new ImageIcon(imagesDir +"Buttons/nextarr_disabled.jpg");
    public static Icon printerIcon = new ImageIcon(imagesDir + "Buttons/printer.gif");
    public static Icon nextArrOverCIcon = new ImageIcon(imagesDir + "Buttons/nextarr_over.jpg");
    public static Icon nextArrDownCIcon = new ImageIcon(imagesDir + "Buttons/nextarr_down.jpg");
    public static Icon nextArrDisabledCIcon = new ImageIcon(imagesDir +"Buttons/nextarr_disabled.jpg");
    public static Icon zoomInIcon = new ImageIcon(imagesDir + "Buttons/zoomin.gif");
    public static Icon nextArrOverDIcon = new ImageIcon(imagesDir + "Buttons/nextarr_over.jpg");
    public static Icon nextArrDownDIcon = new ImageIcon(imagesDir + "Buttons/nextarr_down.jpg");
    public static Icon nextArrDisabledDIcon = new ImageIcon(imagesDir +"Buttons/nextarr_disabled.jpg");
    public static Icon zoomOutIcon = new ImageIcon(imagesDir + "Buttons/zoomout.gif");
    public static Icon nextArrOverEIcon = new ImageIcon(imagesDir + "Buttons/nextarr_over.jpg");
    public static Icon nextArrDownEIcon = new ImageIcon(imagesDir + "Buttons/nextarr_down.jpg");
    public static Icon nextArrDisabledEIcon = new ImageIcon(imagesDir +"Buttons/nextarr_disabled.jpg");
    public static Icon closeBIdleJpgIcon = new ImageIcon(imagesDir + "Buttons/closeb_idle.jpg");
    public static Icon closeBOverJpgIcon = new ImageIcon(imagesDir +"Buttons/closeb_over.jpg");
    public static Icon closeBDownJpgIcon = new ImageIcon(imagesDir +"Buttons/closeb_down.jpg");
    public static Icon closeBDisabledJpgIcon = new ImageIcon(imagesDir +"Buttons/closeb_disabled.jpg");
    /**
     * This is the same file as homeSpaceIcon, held in a second object and typed as ImageIcon.
     */
    public static ImageIcon homeSpaceGifIcon = new ImageIcon(imagesDir + "home_space.gif");
    public static ImageIcon topGifIcon = new ImageIcon(imagesDir + "top.gif");
    public static ImageIcon bottom1GifIcon = new ImageIcon(imagesDir + "bottom1.gif");
    public static ImageIcon bottomPanelGifIcon = new ImageIcon(imagesDir + "bottompanel.gif");
    public static ImageIcon detailsArrowGifIcon = new ImageIcon(imagesDir + "details_arrow.gif");

    /**
     * These are plain paths, not preloaded icons, so a missing file shows up only when some code
     * opens it.
     */
    public static String splashPath = imagesDir + "splash.jpg";
    public static String iconPath = imagesDir + "icon.gif";
    public static String deductionProIconPath = imagesDir + "HRBIcons_DeductionPro.gif";
    public static ImageIcon feedbackGifIcon = new ImageIcon(imagesDir + "feedback.gif");
    public final static String helpPath =
        "file://"+DProUtility.getWorkingDirectory()+System.getProperty("file.separator")+
        "Help"+System.getProperty("file.separator")+"dpro_help.htm";
    /**
     * A sibling page in the same Help directory, built in the same way as helpPath.
     */
    public final static String helpRhcPath =
        "file://"+DProUtility.getWorkingDirectory()+System.getProperty("file.separator")+
        "Help"+System.getProperty("file.separator")+"dpro_help_rhc.htm";
    public static Icon hrwbgGifIcon = new ImageIcon(imagesDir + "hrwbg.gif");

    /**
     * Built once, at class initialization. The call to getReleaseNo happens then, so it also
     * initializes MessageDialog, and a later change in what that call returns does not show here.
     * The logo reference copies logoPath's value at that moment, so reassigning logoPath
     * afterwards leaves this text unchanged.
     */
    public final static String aboutHtml =
        "<html><body>"+
        "   <table border='0' width='450' height='215'>"+
        "     <tr>"+
        "       <td width='6' height='215' rowspan='3'></td>"+
        "       <td width='88' height='75'>"+
        "         <p align='center'><img border='0' src='"+logoPath+"' width='82' height='27' align='left'></td>"+
        "       <td width='319' height='75'>"+
        "         <p align='left'><font size='4'><b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;DeductionPro 2006<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Version " + MessageDialog.getReleaseNo() + "</b></font></td>"+
        "       <td width='9' height='215' rowspan='3'></td>"+
        "     </tr>"+
        "     <tr>"+
        "       <td width='413' height='63' colspan='2' align='center'>"+
        "       <hr><font SIZE='4'><b>©2006 Example Software, Inc.</b></font>"+
        "       \t<hr>"+
        " \t\t</td>"+
        "     </tr>"+
        "     <tr>"+
        "       <td width='413' height='84' colspan='2'><font SIZE='2'>Warning: This "+
        "        computer program is protected by copyright law and international "+
        "        treaties. Unauthorized reproduction or distribution of this program, or "+
        "        any portions of it, may result in severe civil and criminal penalties.</font></td>"+
        "     </tr>"+
        "   </table></body></html>";


    /**
     * These popup frame images load with all the others, when the class first initializes.
     */
    public static Icon popupBottomIcon = new ImageIcon(imagesDir + "popupbottom.gif");
    public static Icon popupTopIcon = new ImageIcon(imagesDir + "popuptop.gif");
    public static Icon macPopupBottomIcon = new ImageIcon(imagesDir + "macpopupbottom.gif");
    public static Icon macPopupTopIcon = new ImageIcon( imagesDir + "macpopuptop.gif");
    public static Icon popupQuestionIcon = new ImageIcon( imagesDir + "popupquestion.gif");
    public static Icon popIcon = new ImageIcon(imagesDir + "pop!.gif");
    public static Icon yesIdleGifIcon = new ImageIcon(imagesDir + "Buttons/yes_idle.gif");
    public static Icon yesOverGifIcon = new ImageIcon(imagesDir + "Buttons/yes_over.gif");
    public static Icon noIdleGifIcon = new ImageIcon(imagesDir + "Buttons/no_idle.gif");
    public static Icon noOverGifIcon = new ImageIcon(imagesDir + "Buttons/no_over.gif");
    public static Icon closeBIdleGifIcon = new ImageIcon(imagesDir + "Buttons/closeb_idle.gif");
    public static Icon closeBOverGifIcon = new ImageIcon(imagesDir + "Buttons/closeb_over.gif");
    public static Icon quitIdleIcon = new ImageIcon(imagesDir + "Buttons/quit_idle.gif");
    public static Icon quitOverIcon = new ImageIcon( imagesDir + "Buttons/quit_over.gif");
    public static Icon mileage1IdleIcon = new ImageIcon(imagesDir + "Buttons/mileage1_idle.gif");
    public static Icon mileage1DownIcon = new ImageIcon(imagesDir + "Buttons/mileage1_down.gif");
    public static Icon delete1IdleIcon = new ImageIcon(imagesDir + "Buttons/delete1_idle.gif");
    public static Icon delete1DownIcon = new ImageIcon(imagesDir + "Buttons/delete1_down.gif");
    public static String deleteConfirmationTitle = "Delete Confirmation";
    public static Icon updateIdleIcon = new ImageIcon(imagesDir + "Buttons/update_idle.gif");
    public static Icon updateOverIcon = new ImageIcon(imagesDir + "Buttons/update_over.gif");
    public static Icon summaryBottomIcon = new ImageIcon(imagesDir + "summarybottom.gif");
    public static Icon summaryTopIcon = new ImageIcon( imagesDir + "summarytop.gif");
    /**
     * These load the same files as closeBIdleGifIcon and closeBOverGifIcon. These two are final,
     * so their references cannot be reassigned, whereas the earlier pair can be.
     */
    public final static Icon closeBIdleFinalIcon = new ImageIcon(imagesDir + "Buttons/closeb_idle.gif");
    public final static Icon closeBOverFinalIcon = new ImageIcon(imagesDir + "Buttons/closeb_over.gif");
    public static Icon datePopBottomIcon = new ImageIcon(imagesDir + "datepopbottom.gif");
    public static Icon datePopupTopIcon = new ImageIcon(imagesDir + "datepopuptop.gif");
    public static Icon popupBottomAboutIcon = new ImageIcon( imagesDir + "popupbottom_aboutDPro.gif");
    public static Icon popupTopAboutIcon = new ImageIcon( imagesDir + "popuptop_aboutDPro.gif");
    public static Icon closeGifIcon = new ImageIcon(imagesDir + "close.gif");
    public static Icon openGifIcon = new ImageIcon( imagesDir +"open.gif");
    /**
     * These come from imagesDir itself, while firstGifIcon, previousGifIcon, nextGifIcon and
     * lastGifIcon load files of the same name from Buttons, so the two sets can differ.
     */
    public static ImageIcon firstGifImage = new ImageIcon(imagesDir +"first.gif");
    public static ImageIcon previousGifImage = new ImageIcon(imagesDir +"previous.gif");
    public static ImageIcon nextGifImage = new ImageIcon( imagesDir +"next.gif");
    public static ImageIcon lastGifImage = new ImageIcon(imagesDir +"last.gif");
    /**
     * An ImageIcon built from an animated GIF keeps playing its frames while a component shows it,
     * so these three run without extra code.
     */
    public static Icon printAnimationIcon = new ImageIcon(imagesDir + "printanimation.gif");
    public static Icon savingAnimationIcon = new ImageIcon(imagesDir + "savinganimation.gif");
    public static Icon updatingDataIcon = new ImageIcon(imagesDir + "updatingdata.gif");
    public static Icon bigLogoImage = new ImageIcon(imagesDir + "biglogo.jpg");
    /**
     * Unlike every other member, this field belongs to each instance, so a new AES key is
     * generated each time an AppConfig is constructed, drawing on the provider's default
     * randomness. The key is not written anywhere by this class, so it lasts only as long as the
     * object holding it. The static constants never need an instance, and reading them does not
     * create a key.
     */
    public final SecretKey secretKey = KeyGenerator.getInstance("AES").generateKey();
    /**
     * Although it is declared after the instance field secretKey, this is static, so it loads with
     * the other statics when the class initializes and never per instance.
     */
    public static Icon downloadAnimationIcon = new ImageIcon(imagesDir + "downloadanimation.gif");
    public static Icon skipIdleIcon = new ImageIcon(imagesDir + "Buttons/skip_idle.gif");
    public static Icon skipOverIcon = new ImageIcon(imagesDir + "Buttons/skip_over.gif");

    /**
     * The throws clause is required: the secretKey initializer runs as part of every constructor,
     * and KeyGenerator.getInstance declares the checked NoSuchAlgorithmException. Removing the
     * clause is a compile error, and each new AppConfig() must catch or declare it. A conforming
     * Java SE platform always supports AES key generation.
     */
    public AppConfig() throws NoSuchAlgorithmException {}
    // Form 8283 "Create Form" button
    public static Icon form8283IdleIcon = new ImageIcon(imagesDir+"Buttons/form8283_idle.gif");
    /**
     * With only idle and over images, a button using this pair gets no pressed image of its own.
     * When no disabled icon is set, Swing derives a greyed one from the default icon.
     */
    public static Icon form8283OverIcon = new ImageIcon(imagesDir+"Buttons/form8283_over.gif");
}
