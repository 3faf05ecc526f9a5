/*
 * Static helpers that total deduction amounts from an XML user document, price them against Band
 * entries of a tax-bracket XML document, and build recurring date schedules. estimateTaxSavings
 * drives the tax path: it calls the sum* methods, passes reduced amounts to computeBracketTax and
 * parses its currency strings back into numbers. Amount strings may carry thousands commas, which
 * are stripped before parsing. The sum* methods print and swallow exceptions and return the total
 * reached so far.
 */
import java.text.NumberFormat;
import java.util.Calendar;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TaxCalculator {
  static org.apache.log4j.Logger logger =
    org.apache.log4j.Logger.getLogger(TaxCalculator.class);

  /**
   * Adds the strings as doubles after removing commas, so "1,200.5" and "3" give "1203.5". An
   * empty vector or a zero total gives "0.00". A non-numeric entry throws NumberFormatException to
   * the caller.
   */
  public static final String sumAsText(java.util.Vector vStrings) {

    double dSum = 0;
    String sSum = "";

    String sNum = "";
    String sDollar = "";

    // Loop through all strings, totalling,
    // and convert to a double:
    for (int i = 0; i < vStrings.size(); i++) {
      String sTrimmed = ( (String) vStrings.get(i)).replaceAll(",", "");

      dSum += Double.parseDouble(sTrimmed);
    }

    if (dSum == 0)
      sSum = "0.00";
    else {
      // Non-zero totals use Double's own text form, so 5 comes back as "5.0", not "5.00".
      sSum = String.valueOf(dSum);
    }

  // Convert the double to a String:
    return sSum;
  }

  /**
   * Empty input yields "$0.00". Otherwise commas are removed and the value is printed with a
   * literal dollar prefix, two decimals and no grouping, so "1,234.5" becomes "$1234.50".
   */
  public static final String formatCurrency(String s) {
    if (s.length() == 0) {
      return "$0.00";
    }

    String sTrimmed = "";
    double dCell = 0;

    // remove any "," characters:
    java.text.DecimalFormat df = new java.text.DecimalFormat("$0.00");
    dCell = Double.parseDouble(s.replaceAll(",", ""));

    String sCurrency = df.format(dCell);
    return sCurrency;
  }


  /**
   * The comparison is strict: 500 returns false and 500.01 returns true.
   */
  public static final boolean exceedsThreshold(double dCGI) {
    boolean bRetVal = false;
    if (dCGI > 500) {
      bRetVal = true;
    }
    return bRetVal;
  }

  /**
   * Subtracts s2 from s1 after removing commas and floors the result at zero. "1,000" and "250.5"
   * give "749.5", while "100" and "300" give "0.0".
   */
  public static final String positiveDifference(String s1, String s2) {
    String sRetVal = "";

    double dTaxSaving = 0,
        d1 = 0,
        d2 = 0;
    s1 = s1.replaceAll(",", "");
    s2 = s2.replaceAll(",", "");

    d1 = Double.parseDouble(s1);
    d2 = Double.parseDouble(s2);
    dTaxSaving = d1 - d2;

    if (dTaxSaving < 0) {
      dTaxSaving = 0;

    }
    return String.valueOf(dTaxSaving);
  }

  /**
   * Applies one band's rate to incomeBracket, the amount being taxed. annualGrossIncome is used
   * only as the zero-based position of the band within the filing status's list. Any exception is
   * logged and the formatted zero is returned, because taxSaving is set only after every parse has
   * succeeded.
   */
  public static final String computeBracketTax(Document dInput, String annualGrossIncome,
                                   String sFilingStatus,
                                   String incomeBracket,
                                   boolean isIncomeCommensurate) {

    double   dPercent    = 0;
    double   lLimit = 0;
    double taxSaving = 0;
    double income = 0;
    NumberFormat nf = NumberFormat.getCurrencyInstance();
    try {
      Node nBracketSelected = null;
      // Selects the Band children of the TaxBracket whose filingStatus matches, in document order,
      // which fixes the positions indexed below.
      String sXPathBracket     =
        new StringBuffer("/TaxBrackets/TaxBracket[@filingStatus='").
        append(sFilingStatus).append("']/Band").toString();
      NodeList nl_BracketBands = XPathAPI.selectNodeList(dInput.getDocumentElement(),sXPathBracket);
      // A non-integer annualGrossIncome throws NumberFormatException into the catch. The band's
      // taxPCent is then divided by 100, so 25 becomes the rate 0.25.
      nBracketSelected = nl_BracketBands.item(Integer.parseInt(annualGrossIncome));
      // get attrib values for bracket selected:
      dPercent = Double.parseDouble(DProUtility.getAttributeValues(nBracketSelected,
                                                       "taxPCent").
          elementAt(0).toString()) / 100;

      income = Double.parseDouble(incomeBracket);
       // The reduced rule applies only when the flag is set and the amount is positive. With
       // lLimit 40000 the floor is 3000, so an amount of 5000 at rate 0.25 gives (5000 - 3000) ×
       // 0.25 = 500, and an amount of 2500 gives 0.
       if(isIncomeCommensurate && income > 0){
         lLimit = Double.parseDouble(DProUtility.getAttributeValues(nBracketSelected,
                                                   "lLimit").
                  elementAt(0).toString());
         // only the amount above 7.5% of the band's lower limit counts
         taxSaving =lLimit*7.5/100;
         taxSaving = Double.parseDouble(incomeBracket) - taxSaving;
         System.out.print(" dTaxSaving: "+taxSaving + "\n");
         if(taxSaving > 0){
              System.out.print(" in side dTaxSaving: "+taxSaving + "\n");
              taxSaving *= dPercent;
         }else{
            taxSaving = 0.0;
         }
       }else{
         taxSaving = dPercent*Double.parseDouble(incomeBracket);
       }
    } catch (Exception ee) {
     ee.printStackTrace();
     logger.error("Error in TaxCalculator in getTaxPercentForBracket",ee);
    }
    // Uses the default locale's currency format, which is why callers strip $, parentheses and
    // commas before parsing the result back.
    return nf.format(taxSaving);
  }

  /**
   * Makes three computeBracketTax calls on the same band. The first taxes incomeBracket less the
   * two limit expenses. The second also deducts the user document's contributions and other
   * non-medical items. The third computes the medical saving under the commensurate rule. The
   * result is the first tax minus the sum of the other two. Any exception leaves dTax at zero, and
   * that zero is formatted.
   */
  public static final String estimateTaxSavings(Document dTaxBracket, String incomeBracket,
                             String filingStatus,
                             String sLLimitEligExp,
                             String sLLimitOperExp) {
    String retVal = "";
    double dTax = 0;
    NumberFormat nf = NumberFormat.getCurrencyInstance();

    double taxableIncome = 0,
           dTaxWithoutDeduction = 0,
           dTaxWithoutMedAndOperatingExpenses = 0,
           dMedical = 0,
           dMedTaxSaving = 0;
    try{
    // incomeBracket is used twice: here as the starting amount, and in each computeBracketTax call
    // as the band index. A value that is not an integer makes each of those calls return zero.
    taxableIncome = Double.valueOf(incomeBracket) -
                            (Double.valueOf(sLLimitEligExp)+Double.valueOf(sLLimitOperExp));
    String sTaxWithoutDeduction = TaxCalculator.computeBracketTax(dTaxBracket,incomeBracket,filingStatus,String.valueOf(taxableIncome), false);
    String sDTaxWithoutDeduction = sTaxWithoutDeduction.replaceAll("\\$","");

   // Strips the symbol, parentheses and commas so the formatted tax parses back, so "$1,250.00"
   // becomes 1250.0.
   dTaxWithoutDeduction = Double.valueOf(sDTaxWithoutDeduction.replaceAll("\\(","")
                                  .replaceAll("\\)","")
                                  .replaceAll(",",""));
    // Subtract CNC items from taxable income:
    double cash = TaxCalculator.sumCashContributions(DPro.currentDocument.document,"2006");
    // These totals come from the document held in DPro.currentDocument for a fixed program year,
    // not from a parameter.
    double noncash = cash+ TaxCalculator.sumNonCashContributions(DPro.currentDocument.document,"2006");
    double totalCnC = noncash + TaxCalculator.sumExpenseContributions(DPro.currentDocument.document,"2006");
    // Now subtract all other non-med deductions:
    taxableIncome -= (Double.valueOf(totalCnC)+TaxCalculator.sumOtherNonMedical(DPro.currentDocument.document,"2006"));
    // compute tax for all income
    String sTaxWithoutMedAndOperatingExpenses = TaxCalculator.computeBracketTax(dTaxBracket,incomeBracket,filingStatus,String.valueOf(taxableIncome), false);
    sTaxWithoutMedAndOperatingExpenses = sTaxWithoutMedAndOperatingExpenses.replaceAll("\\$","");

    dTaxWithoutMedAndOperatingExpenses = Double.valueOf(sTaxWithoutMedAndOperatingExpenses.replaceAll("\\(","")
                                  .replaceAll("\\)","")
                                  .replaceAll(",",""));

    //Subtract computed value from the taxable
    dMedical = TaxCalculator.sumMedicalDental(DPro.currentDocument.document,"2006");
    taxableIncome = taxableIncome - dMedical;
    // Only dMedical is passed, with the commensurate flag set, so the saving ignores
    // taxableIncome.
    String sMedicalTaxSaving = TaxCalculator.computeBracketTax(dTaxBracket,
                                                               incomeBracket, filingStatus,String.valueOf(dMedical),true);
    // strip out any $, parentheses and commas
    sMedicalTaxSaving = sMedicalTaxSaving.replaceAll("\\$","");
    sMedicalTaxSaving = sMedicalTaxSaving.replaceAll("\\(","");
    sMedicalTaxSaving = sMedicalTaxSaving.replaceAll("\\)","");
    sMedicalTaxSaving = sMedicalTaxSaving.replaceAll(",","");

    dMedTaxSaving = Double.valueOf(sMedicalTaxSaving);
    // If the three calls give $15,000.00, $14,000.00 and $500.00, the estimate is 15000 - (14000 +
    // 500) = 500.
    dTax = dTaxWithoutDeduction - (dTaxWithoutMedAndOperatingExpenses+dMedTaxSaving);

    }catch(Exception e){
     e.printStackTrace();
     logger.info("Error in Tax Calculator in method getEstimatedTaxSavings" + e);
    }
    retVal = nf.format(dTax);
    return retVal;
  }


  /**
   * Sums the evtFMV attribute of every Event under each NonCash Contribution for the year. Values
   * that isNumeric rejects are skipped, and commas are removed from the rest, so "1,500" adds
   * 1500.
   */
  public static final double sumNonCashContributions(Document document,
                                                    String sProgramYear) {
    Double retVal = new Double(1);
    double nonCashTotal = 0.0;
    String sXPathNonCash = "UsrAcc/Year[@yr='" + sProgramYear +
        "']/NonCash/Contribution";

    try {
      NodeList nlContribution = (NodeList) XPathAPI.
          selectNodeList(document, sXPathNonCash);
      NodeList nlEvents;
      for (int i = 0; i < nlContribution.getLength(); i++) {
        // The path is relative to each Contribution, so only its direct Event children count.
        nlEvents = XPathAPI.selectNodeList(nlContribution.item(i),
                                           "Event/@evtFMV");

        for (int j = 0; j < nlEvents.getLength(); j++) {
          if (DProUtility.isNumeric(nlEvents.item(j).getNodeValue()))
            nonCashTotal = nonCashTotal +
                Double.parseDouble( (nlEvents.item(j).getNodeValue()).replaceAll(",", ""));
        }
      }
    } catch (Exception E) {
      E.printStackTrace();
    }
    return nonCashTotal;
  }


  /**
   * Each RecurringEvent adds totalAmount minus totalBenefit. Each Event adds, per Entry, amount
   * minus benefit. Both are floored at zero. A missing Entry amount or benefit counts as zero; any
   * other missing attribute stops the scan with the total so far.
   */
  public static final double sumCashContributions(Document doc, String sProgramYear){
    Double retVal = new Double(1);
    double cashTotal = 0.0;
    // The union returns Event and RecurringEvent nodes together in document order, and the loop
    // tells them apart by node name.
    String sXPathCash = "UsrAcc/Year[@yr='"+sProgramYear+"']/Cash/Contribution/Event"+
                        "|UsrAcc/Year[@yr='"+sProgramYear+"']/Cash/Contribution/RecurringEvent";

    try{
     NodeList nlContribution = (NodeList)XPathAPI.selectNodeList(doc,sXPathCash);
     NodeList nlEntries;

     for(int i=0; i<nlContribution.getLength(); i++){
      if(nlContribution.item(i).getNodeName().equals("RecurringEvent") ){
            double totalAmount = 0,
                   totalBenefit = 0,
                   cashFinal = 0;

        // A value that isNumeric rejects counts as zero. totalAmount 100 and totalBenefit 30 add
        // 70, while totalBenefit 150 adds nothing.
        if(DProUtility.isNumeric(nlContribution.item(i).getAttributes().getNamedItem("totalAmount").getNodeValue())){

           totalAmount = Double.parseDouble( nlContribution.item(i).getAttributes().getNamedItem("totalAmount").getNodeValue().replaceAll(",","") );
        }
        if(DProUtility.isNumeric(nlContribution.item(i).getAttributes().getNamedItem("totalBenefit").getNodeValue())){

            totalBenefit = Double.parseDouble( nlContribution.item(i).getAttributes().getNamedItem("totalBenefit").getNodeValue().replaceAll(",","") );
        }
        if(totalBenefit>totalAmount)
          cashFinal = 0;
        else
          cashFinal = totalAmount-totalBenefit;

        cashTotal = cashTotal + cashFinal;

      }else{
          nlEntries = XPathAPI.selectNodeList(nlContribution.item(i),"Entry");

          for(int j=0; j<nlEntries.getLength(); j++){
              double dAmount = 0,
                     dBenefit = 0,
                     dTotal = 0;
              if(nlEntries.item(j).getAttributes().getNamedItem("amount") != null && DProUtility.isNumeric(nlEntries.item(j).getAttributes().getNamedItem("amount").getNodeValue())){

                 dAmount = Double.parseDouble( nlEntries.item(j).getAttributes().getNamedItem("amount").getNodeValue().replaceAll(",","") );
              }
              if(nlEntries.item(j).getAttributes().getNamedItem("benefit") != null && DProUtility.isNumeric(nlEntries.item(j).getAttributes().getNamedItem("benefit").getNodeValue())){

                  dBenefit = Double.parseDouble( nlEntries.item(j).getAttributes().getNamedItem("benefit").getNodeValue().replaceAll(",","") );
              }
              // An entry with amount 40 and benefit 55 adds 0, not -15.
              if(dBenefit>dAmount)
                dTotal = 0;
              else
                dTotal = dAmount-dBenefit;
              cashTotal += dTotal;
          }
      }
     }
     }catch(Exception E){E.printStackTrace();}

    return cashTotal;
  } // end sumCashContributions

  /**
   * A RecurringEvent adds its totalAmount, and each Entry of an Event adds amount plus expenses,
   * so 50 and 20 add 70. Non-numeric values count as zero. A missing attribute makes getNodeValue
   * throw, which ends the scan with the total so far.
   */
  public static final double sumExpenseContributions(Document document,
                                                     String sProgramYear) {
    Double retVal = new Double(1);
    double totalOpExpenses = 0.0;

    String sXPathCash = "UsrAcc/Year[@yr='" + sProgramYear +
        "']/OPE/Contribution/Event" +
        "|UsrAcc/Year[@yr='" + sProgramYear +
        "']/OPE/Contribution/RecurringEvent";

    try {
      NodeList nlContribution = (NodeList) XPathAPI.selectNodeList(document,
          sXPathCash);
      NodeList nlEntries;

      for (int i = 0; i < nlContribution.getLength(); i++) {

        if (nlContribution.item(i).getNodeName().equals("RecurringEvent")) {
          double totalAmount = 0;
          if (DProUtility.isNumeric(nlContribution.item(i).getAttributes().
                                    getNamedItem("totalAmount").getNodeValue())) {

            totalAmount = Double.parseDouble(nlContribution.item(i).
                                             getAttributes().getNamedItem(
                "totalAmount").getNodeValue().replaceAll(",", ""));
          }


          totalOpExpenses = totalOpExpenses + totalAmount;

        } else {
          nlEntries = XPathAPI.selectNodeList(nlContribution.item(i), "Entry");

          for (int j = 0; j < nlEntries.getLength(); j++) {
            double totalAmount = 0,
                totalBenefit = 0,
                cashFinal = 0;
            if (DProUtility.isNumeric(nlEntries.item(j).getAttributes().
                                      getNamedItem("amount").getNodeValue())) {

              totalAmount = Double.parseDouble(nlEntries.item(j).getAttributes().
                                               getNamedItem("amount").
                                               getNodeValue().
                                               replaceAll(",", ""));
            }
            if (DProUtility.isNumeric(nlEntries.item(j).getAttributes().
                                      getNamedItem("expenses").getNodeValue())) {

              totalBenefit = Double.parseDouble(nlEntries.item(j).getAttributes().
                                                getNamedItem("expenses").
                                                getNodeValue().replaceAll(",", ""));
            }


            // Here expenses is added to amount rather than subtracted, and nothing is floored at
            // zero.
            totalOpExpenses = totalOpExpenses + totalBenefit + totalAmount;
          }
        }
      }
    } catch (Exception E) {
      E.printStackTrace();
    }

    return totalOpExpenses;
  }

  /**
   * Sums the OtherD Entry and RecurringEntry nodes for the year whose trimmed category is not
   * exactly "Medical/Dental" (a case-sensitive match). sumMedicalDental scans the same nodes and
   * takes the complement, so each node feeds at most one of the two totals.
   */
  public static final double sumOtherNonMedical(Document doc, String sProgramYear){
    Double retVal = new Double(1);
    double nonMedical = 0.0;
    // Get nodeset for UsrAccs/Year[@yr]/OtherD/(RecurringEntry | Entry)

    String sXPath = "UsrAcc/Year[@yr='"+sProgramYear+"']/OtherD/Entry | UsrAcc/Year[@yr='"+sProgramYear+"']/OtherD/RecurringEntry";

    try {
            NodeList nlOtherDeductions =
                (NodeList) XPathAPI.selectNodeList(doc, sXPath);

            int totalAmount = 0;
            for (int i = 0; i < nlOtherDeductions.getLength(); i++) {
                // Check category of item, if it is NOT medical/dental add it to the total
                String sCat = nlOtherDeductions.item(i).getAttributes().getNamedItem("category").getNodeValue();
                sCat =sCat.trim();
                String sMedCat = "Medical/Dental";
                String sTotal = "0.0";
                if(!sCat.equals(sMedCat)){

                 // An Entry supplies amount and a RecurringEntry supplies totalAmount. A missing
                 // category or amount attribute ends the scan with the total so far.
                 if(nlOtherDeductions.item(i).getNodeName().equals("Entry"))
                         sTotal = nlOtherDeductions.item(i).getAttributes().getNamedItem("amount").
                         getNodeValue();
                 else
                         sTotal = nlOtherDeductions.item(i).getAttributes().getNamedItem("totalAmount").
                         getNodeValue();

                 // Commas are stripped only when isNumeric accepts the value. Text that
                 // Double.parseDouble cannot read throws and ends the scan.
                 if (DProUtility.isNumeric(sTotal))
                  sTotal = sTotal.replaceAll(",", "");

                 nonMedical = nonMedical + Double.parseDouble(sTotal);
                }

            }
    }
    catch (Exception E) {
      E.printStackTrace();
    }


    return nonMedical;
  }

  /**
   * Takes only the "Medical/Dental" nodes, and the amount text is trimmed before the numeric
   * check.
   */
  public static final double sumMedicalDental(Document doc, String sProgramYear){
    Double retVal = new Double(1);
    double totalMedical = 0.0;
    // Get nodeset for UsrAccs/Year[@yr]/OtherD/(RecurringEntry | Entry)

    String sXPath = "UsrAcc/Year[@yr='"+sProgramYear+"']/OtherD/Entry | UsrAcc/Year[@yr='"+sProgramYear+"']/OtherD/RecurringEntry";

    try {
            NodeList nlOtherDeductions =
                (NodeList) XPathAPI.selectNodeList(doc, sXPath);

            int totalAmount = 0;
            for (int i = 0; i < nlOtherDeductions.getLength(); i++) {
                // Check category of item, if it is medical/dental add it to the total
                String sCat = nlOtherDeductions.item(i).getAttributes().
                                        getNamedItem("category").getNodeValue().trim();
                String sMedCat = "Medical/Dental";
                String sTotal = "0.0";
                if (sCat.equals(sMedCat)) {

                 if(nlOtherDeductions.item(i).getNodeName().equals("Entry"))
                         sTotal = nlOtherDeductions.item(i).getAttributes().getNamedItem("amount").
                         getNodeValue().trim();
                 else
                         sTotal = nlOtherDeductions.item(i).getAttributes().getNamedItem("totalAmount").
                         getNodeValue().trim();

                 if (DProUtility.isNumeric(sTotal))
                  sTotal = sTotal.replaceAll(",", "");

                 totalMedical = totalMedical + Double.parseDouble(sTotal);
                }
            }
    }
    catch (Exception E) {
      E.printStackTrace();
    }


    return totalMedical;
  }



   /**
    * Lists dates from strDate to endDate inclusive for Weekly, Daily, Monthly or Bi-Monthly,
    * matched case-insensitively. Index 0 of the result holds the count as a String and index 1
    * holds a Vector of date strings. Any other frequency, or an end before the start, yields "0"
    * and an empty list.
    */
   public static final java.util.Vector scheduleDates(
                                                 String strDate,
                                                 String endDate,
                                                 String strFrequency){
        String strDate1 = "";
        String strYr = "";
        String strDt = "";
        String strMth= "";
        String strTemp = "";
        java.util.Vector vRetVal = new java.util.Vector(),
                         vDates = new java.util.Vector();
        java.util.Date dStart = DateUtility.parseDate(strDate),
                       dEnd = DateUtility.parseDate(endDate);
       int noDays=0;
       Calendar cStart = Calendar.getInstance();
       Calendar cEnd = Calendar.getInstance();
       cStart.setTime(dStart);
       cEnd.setTime(dEnd);

       // From the 3rd to the 20th of one month, this gives the 3rd, 10th and 17th.
       if(strFrequency.equalsIgnoreCase("Weekly")){
        while(!cStart.after(cEnd)){
          noDays= noDays + 1;
          strDt = String.valueOf(cStart.get(Calendar.DATE));
          strMth = String.valueOf((cStart.get(Calendar.MONTH))+1);
          if(Integer.parseInt(strMth) <= 9)
            strMth = "0"+strMth;
          strYr = String.valueOf(cStart.get(Calendar.YEAR));

          // The month is padded to two digits and the day is not, so the 5th of March is "03/5/"
          // followed by the year.
          strDate1 = strMth+"/"+strDt+"/"+strYr;
          vDates.add(strDate1);

          cStart.add(Calendar.DATE, 7);
        }
       }
       if(strFrequency.equalsIgnoreCase("Daily")){

          while(!cStart.after(cEnd)){
            noDays = noDays + 1;
            strDt = String.valueOf(cStart.get(Calendar.DATE));
            strMth = String.valueOf((cStart.get(Calendar.MONTH))+1);
            if(Integer.parseInt(strMth) <= 9)
              strMth = "0"+strMth;
            strYr = String.valueOf(cStart.get(Calendar.YEAR));

            strDate1 = strMth+"/"+strDt+"/"+strYr;
            vDates.add(strDate1);

            cStart.add(Calendar.DATE, 1);
          }

        }


       if(strFrequency.equalsIgnoreCase("Monthly")){
          int dayOfMonth = cStart.get(Calendar.DATE);

          while(!cStart.after(cEnd)){
            noDays = noDays +1;

            strDt = String.valueOf(cStart.get(Calendar.DATE));
            strMth = String.valueOf((cStart.get(Calendar.MONTH))+1);
            if(Integer.parseInt(strMth) <= 9)
              strMth = "0"+strMth;
            strYr = String.valueOf(cStart.get(Calendar.YEAR));

            strDate1 = strMth+"/"+strDt+"/"+strYr;
            vDates.add(strDate1);

            // Adding a month clamps to the last valid day, so the 31st becomes the 30th in a
            // 30-day month.
            cStart.add(Calendar.MONTH,1);
            // February keeps its clamped day, and the next month's step walks back up to the start
            // day.
            if (cStart.get(Calendar.MONTH) == Calendar.FEBRUARY) {
                continue;
            } else {
              // If the start day exists in this month, the calendar advances one day at a time
              // until it reaches it. From the 31st, the 28th of March moves to the 31st, while
              // April stays on the 30th.
              while (dayOfMonth <= cStart.getActualMaximum(Calendar.DAY_OF_MONTH)){
                        if (cStart.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
                            break;
                        }
                        else {
                            cStart.add(Calendar.DATE, 1);
                        }
                }

            }

          }
       }

       // Alternates between two days of the month along one of three paths, chosen by the start
       // day and month.
       if(strFrequency.equalsIgnoreCase("Bi-Monthly")){
         int dayOfMonth = cStart.get(Calendar.DATE);
         // Starting after the 15th alternates between day d-15 and day d.
         // Example: the 20th yields the 20th, the 5th of the next month, the 20th, and so on.
         if (cStart.get(Calendar.DATE) > 15) {
           while (!cStart.after(cEnd)) {
             noDays = noDays + 1;
             strDt = String.valueOf(cStart.get(Calendar.DATE));
             strMth = String.valueOf((cStart.get(Calendar.MONTH)) + 1);
             if (Integer.parseInt(strMth) <= 9)
               strMth = "0" + strMth;
             strYr = String.valueOf(cStart.get(Calendar.YEAR));

             strDate1 = strMth + "/" + strDt + "/" + strYr;
             vDates.add(strDate1);

             // Even counts move forward 15 days, or to the month's last day if that would leave
             // the month, so the 16th of a 28-day February goes to the 28th.
             if ( (noDays % 2) == 0) {
               if ( (cStart.get(Calendar.DATE) + 15) > cStart.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                 cStart.set(Calendar.DATE,
                            cStart.getActualMaximum(Calendar.DAY_OF_MONTH));
               }
               else
                 cStart.add(Calendar.DATE, 15);
             }
             else {

               // Odd counts step back 15 days and then forward one month. A date on its month's
               // last day is first reset to the start day, so a start on the 31st lands on the
               // 16th of the next month.
               if (cStart.get(Calendar.DATE) == cStart.getActualMaximum(Calendar.DAY_OF_MONTH)) {

                 cStart.set(Calendar.DATE, dayOfMonth);
               }
               cStart.add(Calendar.DATE, -15);

               cStart.add(Calendar.MONTH, 1);
             }

           }
         }
         else if (cStart.get(Calendar.DATE) > 14 && cStart.get(Calendar.MONTH) ==
             Calendar.FEBRUARY) {
           // Reached only for a start on the 15th of February. Odd counts move to day 30, capped
           // at the month's end, and even counts move to the 15th of the next month. This gives
           // the 15th and 28th in a non-leap year, then the 15th and 30th of March.
           while (!cStart.after(cEnd)) {
             noDays = noDays + 1;
             strDt = String.valueOf(cStart.get(Calendar.DATE));
             strMth = String.valueOf((cStart.get(Calendar.MONTH)) + 1);
             if (Integer.parseInt(strMth) <= 9)
               strMth = "0" + strMth;
             strYr = String.valueOf(cStart.get(Calendar.YEAR));

             strDate1 = strMth + "/" + strDt + "/" + strYr;
             vDates.add(strDate1);

             if ( (noDays % 2) != 0)
               cStart.set(Calendar.DATE, Math.min(dayOfMonth + 15,
                          cStart.getActualMaximum(Calendar.DAY_OF_MONTH)));
             else {
               // Moving to day 1 before adding the month means the month step cannot clamp the
               // day.
               cStart.set(Calendar.DATE, 1);
               cStart.add(Calendar.MONTH, 1);
               cStart.set(Calendar.DATE, dayOfMonth);
             }
           }
         }
         else {
           // Odd counts step to 15 days after the start day, clamped to the month's end. Even
           // counts step to the start day of the next month. From the 5th this gives the 5th, the
           // 20th, then the 5th of the next month.
           while (!cStart.after(cEnd)) {
             noDays = noDays + 1;
             if ( (noDays % 2) == 0) {

               if (!cStart.after(cEnd)) {
                 strDt = String.valueOf(cStart.get(Calendar.DATE));
                 strMth = String.valueOf((cStart.get(Calendar.MONTH)) + 1);
                 if (Integer.parseInt(strMth) <= 9)
                   strMth = "0" + strMth;
                 strYr = String.valueOf(cStart.get(Calendar.YEAR));

                 strDate1 = strMth + "/" + strDt + "/" + strYr;
                 vDates.add(strDate1);
                 cStart.set(Calendar.DATE, 1);
                 cStart.add(Calendar.MONTH, 1);
                 cStart.set(Calendar.DATE, dayOfMonth);

               }
             }
             else {

               strDt = String.valueOf(cStart.get(Calendar.DATE));
               strMth = String.valueOf((cStart.get(Calendar.MONTH)) + 1);
               if (Integer.parseInt(strMth) <= 9)
                 strMth = "0" + strMth;
               strYr = String.valueOf(cStart.get(Calendar.YEAR));

               strDate1 = strMth + "/" + strDt + "/" + strYr;
               vDates.add(strDate1);

             }

             // The cap matters in short months: a start on the 14th gives the 28th in a non-leap
             // February.
             if ( (noDays % 2) != 0)
               cStart.set(Calendar.DATE, Math.min(dayOfMonth + 15,
                          cStart.getActualMaximum(Calendar.DAY_OF_MONTH)));
           }
         }

       }

       // Every recorded date increments noDays, so the count at index 0 equals the size of the
       // list at index 1.
       vRetVal.add(0,String.valueOf(noDays));
       vRetVal.add(1,vDates);
       return vRetVal;
  }

}
