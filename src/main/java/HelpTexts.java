/**
 * Holds the HTML help texts for donation frequency, expense category, donation method, valuation
 * method and report choice, each a static string beginning with <html>. They are all assembled
 * once, when the class initializes: imagePath is built from DProUtility.getApplicationPath(),
 * bulletHtml wraps that path in an image tag, and every help string splices bulletHtml in front of
 * its list items. Static initializers run top to bottom, and a help string that named bulletHtml
 * above its declaration would be an illegal forward reference, so imagePath and bulletHtml must
 * stay first. Because bulletHtml is not a constant, none of the final strings are compile-time
 * constants either, so they are built at runtime rather than inlined into callers.
 */
public class HelpTexts {
  /**
   * Images folder, formed by appending "Images" and the platform separator directly to the
   * application path, so that path must already end with a separator. For example, "/opt/app/"
   * becomes "/opt/app/Images/". The field is public and not final, so it can be reassigned, but
   * bulletHtml and every help string copy its value during class initialization and do not follow
   * later changes.
   */
  public static String imagePath = DProUtility.getApplicationPath() +
                                    "Images" +
                                    System.getProperty("file.separator");

  public static String bulletHtml =
      "<img border='0' src='" +
      "file:///" +
      imagePath +
      "bulletSquare.jpg" +
      "' width='7' height='7'>";

  /**
   * Frequency choices laid out as a three-column table. Each top-level option (weekly, daily,
   * monthly, bi-monthly) puts the bullet in the first cell and spans its text across the other two
   * columns. The three rows that follow leave the first cell empty and carry any bullet in the
   * second cell, which indents them one level. The middle one of those rows has no bullet at all,
   * so it reads as a continuation of the note above it rather than as a new point.
   */
  public static final String frequencyHelp =
      "<html><body> "+
      "<table border=\"0\" width=\"810\" cellpadding=\"2\" cellspacing=\"0\" height=\"332\"> " +
      "  <tr> " +
      "    <td width=\"804\" colspan=\"3\" height=\"21\">Select the option that describes the frequency of your " +
      "      donation:</td> " +
      "  </tr> " +
      "  <tr> " +
      "    <td width=\"18\" height=\"40\">" +
      bulletHtml +
      "       &nbsp;&nbsp;&nbsp;&nbsp;</td> " +
      "    <td width=\"781\" colspan=\"2\" height=\"40\"><b>Weekly\u2014</b> " +
      "      One donation every 7 days from the start date <br> until the end date is " +
      "      reached.</td> " +
      "  </tr> " +
      "  <tr> " +
      "    <td width=\"18\" height=\"40\">" +
      bulletHtml +
      "             &nbsp;&nbsp;&nbsp;&nbsp;</td> " +
      "    <td width=\"781\" colspan=\"2\" height=\"40\"><b>Daily\u2014</b>One donation every day from the " +
      "      start date until <br> the end date is " +
      "      reached.</td> " +
      "  </tr> " +
      "  <tr> " +
      "    <td width=\"18\" height=\"40\">" +
      bulletHtml +
      "             &nbsp;&nbsp;&nbsp;&nbsp;</td> " +
      "    <td width=\"781\" colspan=\"2\" height=\"40\"><b>Monthly\u2014</b>  One donation on the same day of " +
      "      every month <br> from the start date " +
      "      until the end date is reached.</td> " +
      "  </tr> " +
      "  <tr> " +
      "    <td width=\"18\" height=\"40\">" +
      bulletHtml +
      "             &nbsp;&nbsp;&nbsp;&nbsp;</td> " +
      "    <td width=\"781\" colspan=\"2\" height=\"40\"><b>Bi-Monthly\u2014</b>  Two entries per month, 15 " +
      "      days apart, until <br> the end date is reached.</td> " +
      "  </tr> " +
      "  <tr> " +
      "    <td width=\"18\" height=\"39\"></td> " +
      "    <td width=\"18\" height=\"39\" valign=\"top\"> " +
      bulletHtml +
      "&nbsp;&nbsp;&nbsp; " +
      "    </td> " +
      "    <td width=\"758\" height=\"39\" valign=\"top\">If the start date falls " +
      "in the last 15 days of the " +
      "      first <br> month, then there will be only one entry the first month.&nbsp;&nbsp;&nbsp;&nbsp;</td> " +
      "  </tr> " +
      "  <tr> " +
      "    <td width=\"18\" height=\"40\"></td> " +
      "    <td width=\"18\" height=\"40\" valign=\"top\"></td> " +
      "    <td width=\"1063\" height=\"40\" valign=\"top\">Subsequent " +
      "      entries will occur on the start date and the <br>start date minus 15 days.</td> " +
      "  </tr> " +
      "  <tr> " +
      "    <td width=\"18\" height=\"40\"></td> " +
      "    <td width=\"18\" height=\"40\" valign=\"top\"> " +
      bulletHtml +
      "&nbsp;&nbsp; " +
      "    </td> " +
      "    <td width=\"1431\" height=\"40\" valign=\"top\">Dates that cannot fall on " +
      "the 29th, 30th, or 31st " +
      "      will be <br> placed on the nearest available date in the month.</td> " +
      "  </tr> " +
      "  </table> "+
      "</body> "+
      "</html>";
  public static final String expenseCategoryHelp =
      "<html><body>Select the category that best fits the expense. If none of the <br>"+
      "categories listed apply, select <b>Other</b> or <b>Other Schedule A, <br>"+
      "Line 22 Items</b>.<br> <table border=\"0\" "+
      "width=\"810\" cellspacing=\"0\" cellpadding=\"2\">   <tr>     <td width=\"872\" "+
      "colspan=\"2\">Select <b>Other</b> only if the item is:</td>   </tr>   <tr>     "+
      "<td width=\"18\" valign=\"top\">"+
       bulletHtml+" </td>     <td width=\"857\" valign=\"top\">A casualty and theft "+
      "loss of income-producing property</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+
      bulletHtml+" </td>     <td width=\"857\" valign=\"top\">Federal estate tax "+
      "on income in respect of a       decedent</td>   </tr>   <tr>     <td "+
      "width=\"18\" valign=\"top\">"+bulletHtml+" </td>     <td width=\"857\" "+
      "valign=\"top\">Amortizable bond premium on bonds acquired       before <br>"+
      "October 23, 1986</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+
      bulletHtml+" </td>     <td width=\"857\" valign=\"top\">Deduction for repayment "+
      "of amounts under a       claim of right <br>if over $3,000</td>   </tr>   <tr>     "+
      "<td width=\"18\" valign=\"top\">"+bulletHtml+" </td>     <td width=\"857\" "+
      "valign=\"top\">Certain unrecovered investment in a pension or <br>"+
      "impairment-related       work expenses of a disabled person <br>(see "+
      "IRS Publication 529 for more       details)</td>   </tr> </table>"+
      "<br> Select <b>Other Schedule A, Line 22 Items</b> if the item is subject <br>"+
      "to the 2% of AGI limitation, when it is paid to produce or collect <br>"+
      "taxable income and manage or protect property held for earning <br>"+
      "income (i.e., not personal expenses).<br> <table border=\"0\" "+
      "width=\"810\" cellspacing=\"0\" cellpadding=\"2\">   <tr>     <td width=\"872\" "+
      "colspan=\"2\">Such items might "+
      "include:</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+
      bulletHtml+" </td>     <td width=\"857\" valign=\"top\" "+
      "align=\"left\">Certain legal and accounting fees</td>   </tr>   <tr> "+
      "    <td width=\"18\" valign=\"top\">"+bulletHtml+" </td>     "+
      "<td width=\"857\" valign=\"top\" align=\"left\">Clerical help "+
      "and office rent</td>   </tr>   <tr>     <td width=\"18\" "+
      "valign=\"top\">"+bulletHtml+" </td>     <td width=\"857\" "+
      "valign=\"top\" align=\"left\">Custodial "+
      "(for example, trust       account) fees</td>   </tr>   <tr>     "+
      "<td width=\"18\" valign=\"top\">"+bulletHtml+" </td>     <td "+
      "width=\"857\" valign=\"top\" align=\"left\">       <p align=\"left\">Your "+
      "share of the investment expenses of a regulated <br>investment       "+
      "company</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+
      bulletHtml+" </td>     <td width=\"857\" valign=\"top\" "+
      "align=\"left\">Certain losses on "+
      "nonfederally       insured deposits in insolvent <br>or bankrupt "+
      "financial institutions</td>   </tr>   <tr>     <td width=\"18\" "+
      "valign=\"top\">"+bulletHtml+" </td>     "+
      "<td width=\"857\" valign=\"top\" align=\"left\">Casualty and "+
      "theft losses of       property used in performing <br>services "+
      "as an employee</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+
      bulletHtml+" </td>     <td width=\"857\" valign=\"top\" "+
      "align=\"left\">Deduction for repayment "+
      "of amounts       under a claim of right <br>if under $3,000</td>   "+
      "</tr> </table> </body></html>";

public static final String donationMethodHelp =
     "<html><body> <table border=\"0\" width=\"810\" cellspacing=\"0\" "+
     "cellpadding=\"2\">   <tr>     <td width=\"872\" colspan=\"2\">Select "+
     "the method that you want to use to enter details for this <br>donation:"+
     "</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+
     bulletHtml+" </td>     <td width=\"857\" valign=\"top\">To enter "+
     "details for each item that you donated, select <br> <b>"+
     "Individual Items</b>.</td>   </tr>   <tr>     <td width=\"18\" "+
     "valign=\"top\">"+bulletHtml+" </td>     "+
     "<td width=\"857\" valign=\"top\">To enter a single value for "+
     "your entire donation, select <b>Bulk</b> <br> <b>Donation</b>."+
     "</td>   </tr> </table><br>"+
     "The advantage of listing each item individually is that <br>"+
     "DeductionPro automatically assigns a value to each item that <br>"+
     "you enter. If you decide to enter a bulk donation, then you must <br>"+
     "estimate the value yourself. "+
     "<p><br><b>Tip:</b> If you have donated a bag of clothes and you don\u2019t want to "+
     "<br>list each item separately, select <b>Bulk Donation</b>.</p> </body> "+
     "</html>";
  /**
   * Full valuation list of four bullet rows: Appraisal, Catalog, Comparable Sales and Thrift Shop
   * Value, with the last marked as the default. The appraisal row cites a $5,000 threshold for
   * noncash donations. The first three rows are repeated word for word in valuationMethodShortHelp
   * and valuationMethodVehicleHelp, so a wording change here has to be copied into both to keep
   * the three variants consistent.
   */
  public static final String valuationMethodHelp =
      "<html><body> <table border=\"0\" width=\"810\" cellspacing=\"0\" "+
      "cellpadding=\"2\">   <tr>     <td width=\"872\" colspan=\"2\">Select "+
      "the method you used to determine the value of the items <br>that you "+
      "donated:</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+
      bulletHtml+" </td>     <td width=\"857\" valign=\"top\"><b>"+
      "Appraisal\u2014</b>Select this option if you are using an appraisal<br> "+
      "to value your item. The IRS requires you to get an <br> appraisal "+
      "if the value of your noncash donation exceeds <br> &nbsp;$5,000.</td> "+
      "  </tr>   <tr>     <td width=\"18\" valign=\"top\">"+bulletHtml+
      " </td>     <td width=\"857\" valign=\"top\"><b>Catalog\u2014</b>Select "+
      "this option if, for example, the item can be <br> valued by reference "+
      "to a collector\u2019s catalog or price guide.<br> This method is "+
      "commonly used for donations of <br> collectibles.</td>   </tr>   <tr> "+
      "    <td width=\"18\" valign=\"top\">"+bulletHtml+" </td>     <td "+
      "width=\"857\" valign=\"top\"><b>Comparable Sales\u2014</b>Select this "+
      "option if you are valuing <br> an item by reference to sales of "+
      "similar items. This method <br> is commonly used for sales of "+
      "real estate, art, and other <br> items with unique qualities.</td>   </tr> "+
      "  <tr>     <td width=\"18\" valign=\"top\">"+bulletHtml+
      " </td>     <td width=\"857\" valign=\"top\"><b>Thrift Shop Value "+
      "(Default)\u2014</b>Select this option for <br> household goods and "+
      "clothing.</td>   </tr> </table>&nbsp;</body> </html>";

  /**
   * Same table as valuationMethodHelp without the Thrift Shop Value row, so none of its three
   * options is labelled as the default. It ends with a br after the table instead of a
   * non-breaking space.
   */
  public static final String valuationMethodShortHelp =
      "<html><body> <table border=\"0\" width=\"810\" cellspacing=\"0\" "+
      "cellpadding=\"2\">   <tr>     <td width=\"872\" colspan=\"2\">Select "+
      "the method you used to determine the value of the items <br>that you "+
      "donated:</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+
      bulletHtml+" </td>     <td width=\"857\" valign=\"top\"><b>"+
      "Appraisal\u2014</b>Select this option if you are using an appraisal<br> "+
      "to value your item. The IRS requires you to get an <br> appraisal "+
      "if the value of your noncash donation exceeds <br> &nbsp;$5,000.</td> "+
      "  </tr>   <tr>     <td width=\"18\" valign=\"top\">"+bulletHtml+
      " </td>     <td width=\"857\" valign=\"top\"><b>Catalog\u2014</b>Select "+
      "this option if, for example, the item can be <br> valued by reference "+
      "to a collector\u2019s catalog or price guide.<br> This method is "+
      "commonly used for donations of <br> collectibles.</td>   </tr>   <tr> "+
      "    <td width=\"18\" valign=\"top\">"+bulletHtml+" </td>     <td "+
      "width=\"857\" valign=\"top\"><b>Comparable Sales\u2014</b>Select this "+
      "option if you are valuing <br> an item by reference to sales of "+
      "similar items. This method <br> is commonly used for sales of "+
      "real estate, art, and other <br> items with unique qualities.</td>   </tr> "+
      "</table><br></body> </html>";

  /**
   * Vehicle variant with six rows: the four rows of valuationMethodHelp plus two vehicle options
   * split at $500. Used Vehicle Price Guide covers vehicles valued at $500 or less, or cases where
   * box 5a or 5b of Form 1098-C is checked. Vehicle Sales Price on 1098-C covers vehicles valued
   * above $500. A vehicle worth exactly $500 therefore falls under the price-guide option.
   */
  public static final String valuationMethodVehicleHelp =
      "<html><body> <table border=\"0\" width=\"810\" cellspacing=\"0\" "+
      "cellpadding=\"2\">   <tr>     <td width=\"872\" colspan=\"2\">Select "+
      "the method you used to determine the value of the items <br>that you "+
      "donated:</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+
      bulletHtml+" </td>     <td width=\"857\" valign=\"top\"><b>Appraisal"+
      "\u2014</b>Select this option if you are using an appraisal<br> to "+
      "value your item. The IRS requires you to get an <br> appraisal if "+
      "the value of your noncash donation exceeds <br> &nbsp;$5,000.</td>   "+
      "</tr>   <tr>     <td width=\"18\" valign=\"top\">"+bulletHtml+
      " </td>     <td width=\"857\" valign=\"top\"><b>Catalog\u2014</b>Select "+
      "this option if, for example, the item can be <br> valued by reference "+
      "to a collector\u2019s catalog or price guide.<br> This method is "+
      "commonly used for donations of <br> collectibles.</td>   </tr>   <tr> "+
      "    <td width=\"18\" valign=\"top\">"+bulletHtml+" </td>     <td "+
      "width=\"857\" valign=\"top\"><b>Comparable Sales\u2014</b>Select this "+
      "option if you are valuing <br> an item by reference to sales of "+
      "similar items. This method <br> is commonly used for sales of "+
      "real estate, art, and other <br> items with unique qualities.</td>   </tr> "+
      "  <tr>     <td width=\"18\" valign=\"top\">"+bulletHtml+
      " </td>     <td width=\"857\" valign=\"top\"><b>Thrift Shop Value "+
      "(Default)\u2014</b>Select this option for <br> household goods and "+
      "clothing.</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+
      bulletHtml+" </td>     <td width=\"857\" valign=\"top\"><b>Used "+
      "Vehicle Price Guide\u2014</b>Select this option for <br> donations of vehicles "+
      "valued at $500 or less, or if Box 5a or <br> 5b on Form 1098-C is checked "+
      "(the vehicle is not being <br> &nbsp;sold at arm\u2019s length).</td>   </tr> "+
      "  <tr>     <td width=\"18\" valign=\"top\">"+bulletHtml+
      " </td>     <td width=\"857\" valign=\"top\"><b>Vehicle Sales Price "+
      "on 1098-C\u2014</b>Select this option for <br> donations of vehicles "+
      "valued at more than $500. If you <br> receive a Form 1098-C from the "+
      "charity to which you <br> donated the vehicle, the IRS requires you to use "+
      "the value <br> reported on it.</td>   </tr> </table><br></html>";
  /**
   * Describes four reports: Deduction Summary (the default), Itemized Deductions, Donations by
   * Charity and Schedule A. The second row has an empty first cell, which indents its note about
   * omitted empty categories under the Deduction Summary bullet instead of presenting it as a
   * separate report.
   */
  public static final String reportChoiceHelp =
      "<html><body> <table border=\"0\" width=\"810\" cellspacing=\"0\" "+
      "cellpadding=\"2\">   <tr>     <td width=\"872\" colspan=\"2\">Select "+
      "a report from the list:</td>   </tr>   <tr>     <td width=\"18\" "+
      "valign=\"top\">"+bulletHtml+" </td>     <td width=\"857\" "+
      "valign=\"top\"><b>"+
      "Deduction Summary (Default)\u2014</b>This report organizes <br> your "+
      "entries into sections according to the type of donation <br> "+
      "or expense\u2014Cash Donations, Noncash Donations, <br> "+
      "Expenses & Mileage, or Medical & Other Deductions.</td>   </tr>   <tr> "+
      "    <td width=\"18\" valign=\"top\"> </td>     <td width=\"857\" "+
      "valign=\"top\">If you haven\u2019t entered any donations in a particular "+
      "<br> category, then that category isn\u2019t listed. For example, if you "+
      "<br> haven\u2019t entered any cash donations, then DeductionPro <br> "+
      "doesn\u2019t include a Cash Donations section in the report."+
      "</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+bulletHtml+" </td> "+
      "    <td width=\"857\" valign=\"top\"><b>Itemized Deductions\u2014</b>This "+
      "report lists each individual <br> noncash item entered into the program, "+
      "sorted by charity.</td>   </tr>   <tr>     <td width=\"18\" valign=\"top\">"+
      bulletHtml+" </td>     <td width=\"857\" valign=\"top\"><b>Donations "+
      "by Charity\u2014</b>This report lists the Cash, <br> Noncash, and Expenses "+
      "& Mileage totals for each charity.</td>   </tr>   <tr>     <td width=\"18\" "+
      "valign=\"top\">"+bulletHtml+" </td>     <td width=\"857\" valign=\"top\"><b>"+
      "IRS Schedule A\u2014</b>This report lists the total amounts for <br> each "+
      "line item that you need to report on Schedule A.</td>   </tr> </table><br>"+
      "</body> </html>";
}
