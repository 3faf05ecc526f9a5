/*
 * Keeps mileage and out-of-pocket expense entries in the current XML document, which are stored
 * under UsrAcc/Year/OPE/Contribution as Event/Entry and RecurringEvent elements. readAllEntries
 * flattens them into twelve-column row vectors. sortRowsByColumn and sortByNumericColumn order
 * those rows, and addEntry, addRecurringEntry, updateEntry, updateRecurringEntry and the two
 * remove methods write changes back into the document. Amounts come from a chain of calls:
 * calculateTotalExpenses calls calculateMileage, and calculateRecurringTotal scales miles and
 * expenses by an occurrence count before calling calculateTotalExpenses. Static state is shared by
 * all callers: loadOrganizations fills orgChoices and orgList, and the add methods reset sortFlag
 * and addFlag.
 */
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExpensesAndMileage {

  /**
   * Holds the choice list built by loadOrganizations: the select prompt at index 0, the
   * organization names, then the enter-new prompt last, so its length is the name count plus two.
   */
  static String orgChoices[];
  /**
   * Holds the organization names followed by the enter-new prompt, with no select prompt, so its
   * length is the name count plus one.
   */
  static String orgList[];
  /**
   * Index 0 is "No" and index 1 is "Yes", the same two words calculateMileage and
   * calculateRecurringMileage accept as a mileage type.
   */
  static String[] yesNoOptions = { "No", "Yes" };
  static Node selectedNode = null;
  static NodeList selectedNodes = null;

  /**
   * Rebuilds orgChoices and orgList from the organization names CharityManager lists for the
   * current document. With three names a, b and c, orgChoices becomes [select prompt, a, b, c,
   * enter-new prompt] and orgList becomes [a, b, c, enter-new prompt]. Any exception is printed
   * and not rethrown.
   */
  public static final void loadOrganizations() {
    try {
      // create org lists
      rowIndex = 0;
      Vector charityNames = CharityManager
          .listOrganizationNames(DPro.currentDocument.document);
      // Two extra slots hold the select prompt at the front and the enter-new prompt at the end.
      orgChoices = new String[charityNames.size() + 2];
      orgList = new String[charityNames.size() + 1];
      orgChoices[0] = AppConfig.selectCharityPrompt;
      // load only organization names ignoring all other attributes
      for (int i = 0; i < charityNames.size(); i++) {
        // The names are offset by one in orgChoices because slot 0 holds the prompt, while orgList
        // starts the names at slot 0.
        orgChoices[i + 1] = (String) charityNames.get(i);
        orgList[i] = (String) charityNames.get(i);
      }
      // The last slot of each array is left free by the loop and receives the enter-new prompt.
      orgChoices[orgChoices.length - 1] = AppConfig.enterNewPrompt;
      orgList[orgList.length - 1] = AppConfig.enterNewPrompt;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Both add methods set this to false at their start.
   */
  static boolean sortFlag = false;
  /**
   * Both add methods clear this at their start, and addEntry sets it to true only when it appends
   * an Entry to an Event that already exists.
   */
  static boolean addFlag = false;

  /**
   * Returns the rows ordered ascending by the integer in numericColumn, and consumes the input
   * vector as it goes. Each key is taken from a row, so every row is matched once and rows ends up
   * empty. For example, keys 3, 1 and 3 in rows A, B and C sort to 1, 3, 3 and give B, A, C. The
   * nested search makes the cost grow with the square of the row count.
   */
  public static final Vector sortByNumericColumn(Vector rows, int numericColumn) {
    Vector newRows = new Vector();
    int numericArray[] = new int[rows.size()];
    Vector vectorArray[] = new Vector[rows.size()];
    for (int z = 0; z < rows.size(); z++) {
      vectorArray[z] = (Vector) rows.elementAt(z);
      // Every cell in the column must hold integer text, because Integer.parseInt throws
      // NumberFormatException for an empty or decimal value and nothing here catches it.
      numericArray[z] = Integer.parseInt(vectorArray[z].elementAt(numericColumn).toString());
    }
    // Only the keys are sorted. The loop below then finds a row for each key in turn.
    Arrays.sort(numericArray);
    for (int i = 0; i < numericArray.length; i++) {
      for (int j = 0; j < rows.size(); j++) {
        Vector tempRow = (Vector) rows.elementAt(j);
        // A row is taken when its numeric column holds the key value.
        // Removing it and breaking makes rows with equal keys each be taken once, in their
        // original order.
        if (Integer.parseInt(tempRow.elementAt(numericColumn).toString()) == numericArray[i]) {
          newRows.add(rows.elementAt(j));
          rows.removeElementAt(j);
          break;
        }
      }
    }
    return newRows;
  }

  /**
   * Returns the rows ordered by column c. type must start with 'A' for ascending or 'D' for
   * descending, since sortKeys returns null for anything else. Columns 1, 3, 5 and 6 get typed
   * keys, and every other column is compared as text. With zero or one row the same vector comes
   * back untouched. Otherwise each row placed in the result is removed from rows, and a row whose
   * cell does not equal the text rebuilt from its key is not placed, except that an empty miles
   * or expenses cell matches a key of 0.0.
   */
  public static final Vector sortRowsByColumn(Vector rows, int c, String type) {
    if (rows.size() <= 1) {
      return rows;
    }
    Vector vectorArray[] = new Vector[rows.size()];
    Object objectArray[] = new Object[rows.size()];
    Vector newRows = new Vector();
    // Column 1 holds either a contribution date or the word "Recurring", as readAllEntries fills
    // it.
    if (c == 1) {
      for (int z = 0; z < rows.size(); z++) {
        vectorArray[z] = (Vector) rows.elementAt(z);
        if (((String) vectorArray[z].elementAt(c)).equals("Recurring")) {
          objectArray[z] = (String) vectorArray[z].elementAt(c);
        } else {
          // Dates are sorted in the form DateUtility.toYearMonthDayFormat gives. "Recurring" stays as text
          // and is sorted among them as a string.
          objectArray[z] = DateUtility.toYearMonthDayFormat( (String) vectorArray[z].elementAt(c));
        }
      }
      // Every key in this column is a String, so sortKeys orders the keys case-insensitively.
      Object objValue[] = sortKeys(objectArray, type.charAt(0));
      for (int h = 0; h < objValue.length; h++) {

        // For each sorted key, the first remaining row whose cell equals the rebuilt text is moved
        // into newRows. When two rows share the same date, they keep their original order.
        for (int j = 0; j < rows.size(); j++) {
          String compareVal = "";
          if (((String) objValue[h]).equals("Recurring")) {
            compareVal = "Recurring";
          } else {
            // The key is converted back with DateUtility.toYearDayMonthFormat to compare against the cell,
            // so this pair of conversions must give back the cell's own text.
            compareVal = DateUtility.toYearDayMonthFormat( (String) objValue[h]);

          }

          Vector tempRow = (Vector) rows.elementAt(j);

          if (( (String) tempRow.elementAt(c)).equals(compareVal)) {
            newRows.add(rows.elementAt(j));
            rows.removeElementAt(j);
            break;
          }
        }
      }
    }
    else if (c == 3) {
      // Column 3 is miles. An empty cell becomes "0.0" and commas are stripped, so "1,200.5" gives
      // the Double key 1200.5. Text that is still not a number makes new Double throw
      // NumberFormatException.
      String tempStr = "0.0";
      for (int z = 0; z < rows.size(); z++) {
        vectorArray[z] = (Vector) rows.elementAt(z);
        tempStr = (String) vectorArray[z].elementAt(c);
        if (tempStr.length() == 0) {
          tempStr = "0.0";
        }
        tempStr = tempStr.replaceAll("\\,", "");
        objectArray[z] = new Double(tempStr);

      }

      // The keys are Doubles, so sortKeys uses their natural numeric order rather than text order.
      Object objValue[] = sortKeys(objectArray, type.charAt(0));
      for (int h = 0; h < objValue.length; h++) {
        // A key is turned back into cell text with DProUtility.formatDecimal, minus any dollar
        // sign, so a row is only placed when that formatting gives back the cell's own text.
        String compareVal = DProUtility.formatDecimal(String.valueOf(objValue[h])).
            replaceAll("\\$", "");

        for (int j = 0; j < rows.size(); j++) {
          Vector tempRow = (Vector) rows.elementAt(j);
          String cell = (String) tempRow.elementAt(c);
          if (cell.equals(compareVal)
              || (cell.length() == 0 && ((Double) objValue[h]).doubleValue() == 0.0)) {
            newRows.add(rows.elementAt(j));
            rows.removeElementAt(j);
            break;
          }
        }
      }
    }
    else if (c == 5) {
      // Column 5 is expenses. It is handled like miles, except that dollar signs are also stripped
      // and an empty cell becomes "0.00".
      String tempStr = "0.00";
      for (int z = 0; z < rows.size(); z++) {
        vectorArray[z] = (Vector) rows.elementAt(z);
        tempStr = (String) vectorArray[z].elementAt(c);
        if (tempStr.length() == 0) {
          tempStr = "0.00";
        }
        tempStr = tempStr.replaceAll("\\,", "").replaceAll("\\$", "");
        objectArray[z] = new Double(tempStr);
      }

      Object objValue[] = sortKeys(objectArray, type.charAt(0));
      for (int h = 0; h < objValue.length; h++) {
        // Expense keys are rebuilt with formatCurrency rather than formatDecimal, matching how
        // expense cells are shown.
        String compareVal = DProUtility.formatCurrency(String.valueOf(objValue[h])).
            replaceAll("\\$", "");
        for (int j = 0; j < rows.size(); j++) {
          Vector tempRow = (Vector) rows.elementAt(j);
          String cell = (String) tempRow.elementAt(c);
          if (cell.equals(compareVal)
              || (cell.length() == 0 && ((Double) objValue[h]).doubleValue() == 0.0)) {
            newRows.add(rows.elementAt(j));
            rows.removeElementAt(j);
            break;
          }
        }
      }
    }
    else if (c == 6) {
      // Column 6 has no stored value. Each row's key is its total, computed from miles (column 3),
      // mileage type (column 4) and expenses (column 5), plus the dates and frequency in columns 7
      // to 9 for recurring rows.
      for (int z = 0; z < rows.size(); z++) {
        vectorArray[z] = (Vector) rows.elementAt(z);
        String miles = ( (String) vectorArray[z].elementAt(3)).replaceAll("\\,", "");
        String opeType = (String) vectorArray[z].elementAt(4);
        // The two mileage titles are mapped to "Yes" and "No", the words the rate selection in
        // calculateMileage tests for.
        if (opeType.equals(AppConfig.katrinaMileageTitle))
          opeType = "Yes";
        else if (opeType.equals(AppConfig.mileageTitle))
          opeType = "No";
        String expenses = ( (String) vectorArray[z].elementAt(5)).replaceAll("\\,", "");
        if ( ( (String) vectorArray[z].elementAt(1)).equals("Recurring")) {
          String startDate = (String) vectorArray[z].elementAt(7);
          String endDate = (String) vectorArray[z].elementAt(8);
          String frequency = (String) vectorArray[z].elementAt(9);
          // The recurring total is scaled by the number of scheduled occurrences. Dollar signs and
          // commas are stripped so that the formatted currency can be parsed as a Double.
          objectArray[z] = new Double(calculateRecurringTotal(startDate,
              endDate,
              frequency,
              miles,
              opeType, expenses).replaceAll("\\$", "").replaceAll("\\,", ""));
        }
        else {
          objectArray[z] = new Double(calculateTotalExpenses(miles, opeType, expenses).
                                      replaceAll("\\$", "").replaceAll("\\,", ""));
        }
      }
      Object objValue[] = sortKeys(objectArray, type.charAt(0));
      // Because column 6 has no cell to compare against, each row's total is recomputed in the
      // same way as its key. The row is placed when the currency text of that total equals the
      // currency text of the sorted key.
      for (int h = 0; h < objValue.length; h++) {
        String compareVal = DProUtility.formatCurrency(String.valueOf(objValue[h]))
            .replaceAll("\\$", "");
        Vector temp = new Vector();
        double oldAmount = 0.0;
        String total = "";
        for (int j = 0; j < rows.size(); j++) {
          Vector tempRow = (Vector) rows.elementAt(j);
          String miles = ( (String) tempRow.elementAt(3)).replaceAll("\\,", "");
          String opeType = (String) tempRow.elementAt(4);
          if (opeType.equals(AppConfig.katrinaMileageTitle))
            opeType = "Yes";
          else if (opeType.equals(AppConfig.mileageTitle))
            opeType = "No";
          String expenses = ( (String) tempRow.elementAt(5)).replaceAll("\\,", "");
          if ( ( (String) tempRow.elementAt(1)).equals("Recurring")) {
            total = calculateRecurringTotal( (String) tempRow.elementAt(7),
                                            (String) tempRow.elementAt(8),
                                            (String) tempRow.elementAt(9),
                                            miles,
                                            opeType, expenses);
          }
          else {
            total = calculateTotalExpenses(miles, opeType, expenses);
          }
          total = total.replaceAll("\\$", "");

          if (total.equals(compareVal)) {
            newRows.add(rows.elementAt(j));
            rows.removeElementAt(j);
            break;
          }
        }
      }
    }
    else {
      // Any other column is compared as its raw cell text. The keys are the cells themselves, so
      // each key finds an equal cell, and rows with the same text keep their original order.
      for (int z = 0; z < rows.size(); z++) {
        vectorArray[z] = (Vector) rows.elementAt(z);
        objectArray[z] = (String) vectorArray[z].elementAt(c);

      }

      Object objValue[] = sortKeys(objectArray, type.charAt(0));
      for (int h = 0; h < objValue.length; h++) {
        for (int j = 0; j < rows.size(); j++) {
          Vector tempRow = (Vector) rows.elementAt(j);
          if ( ( (String) tempRow.elementAt(c)).equals( (String) objValue[h])) {
            newRows.add(rows.elementAt(j));
            rows.removeElementAt(j);
            break;
          }
        }
      }
    }
    return newRows;
  }

  // 'A' sorts ascending, 'D' descending; any other type yields null
  private static Object[] sortKeys(Object objectArray[], char sortType) {
    // String keys are ordered without regard to case, so "apple" and "Apple" compare equal and
    // keep their relative order in the stable sort.
    Comparator comparator = java.lang.String.CASE_INSENSITIVE_ORDER;
    if (sortType == 'A') {
      // The first key's class decides the comparator for the whole array, so the array must hold
      // one kind of key. sortRowsByColumn only calls this with at least two keys, so index 0
      // exists.
      if (objectArray[0] instanceof String) {
        Arrays.sort(objectArray, comparator);
      }
      else {
        Arrays.sort(objectArray);
      }
      // The array is sorted in place, and the same array object is returned.
      return objectArray;
    }
    else if (sortType == 'D') {
      if (objectArray[0] instanceof String) {
        // Descending String keys use DescendingStringComparator, while Double keys are reversed
        // through Collections.reverseOrder on their natural order.
        Arrays.sort(objectArray, new DescendingStringComparator());
      }
      else {
        Arrays.sort(objectArray, Collections.reverseOrder());
      }
      return objectArray;
    }
    return null;
  }

  /**
   * For every OPE element, walks its contribution map from organization to date key to the list of
   * data vectors, whose elements are "key=value" strings. For each data vector that has no
   * expenses element, it gives the first Entry with the matching ZX under Contribution/Event an
   * expenses attribute of "0.00". A TransformerException from the XPath lookup is printed, and it
   * ends the whole pass.
   */
  public static final void addMissingAmounts(Document doc) {
    String description = "";
    /** zx */
    String ZX = "";
    NodeList allOPERows = doc.getElementsByTagName("OPE");
    try {
      for (int j = 0; j < allOPERows.getLength(); j++) {
        LinkedHashMap contributionMap =
            DProUtility.buildContributionMap(allOPERows.item(j));
        Element eventElement = null;
        for (Iterator ei = contributionMap.keySet().iterator(); ei.hasNext(); ) {
          Object organizationName = ei.next();
          LinkedHashMap dateMap = (LinkedHashMap) contributionMap.get(organizationName);
          for (Iterator binner = dateMap.keySet().iterator(); binner.hasNext(); ) {
            Vector datas = (Vector) dateMap.get(binner.next());
            for (int i = 0; i < datas.size(); i++) {
              Vector data = (Vector) datas.elementAt(i);
              int hasExpensesFlag = 0;
              String hasExpenses = "";
              for (int k = 0; k < data.size(); k++) {
                int hasZX = 0;
                // The keys are found by substring search, so an element counts as soon as its text
                // contains the key anywhere.
                if (data.elementAt(k).toString().indexOf(AppConfig.expensesKey) >= 0) {
                  hasExpenses = "yes";
                }
                int hasZXFlag = 0;
                if (data.elementAt(k).toString().indexOf(AppConfig.zxCode) >= 0) {
                  // The value is everything after the first '='. For example, "ZX=12" gives "12".
                  hasZXFlag = data.elementAt(k).toString().indexOf("=");
                  ZX = data.elementAt(k).toString().substring(hasZXFlag + 1);
                }
              }
              if (!hasExpenses.equals("yes")) {
                // The path is relative to the current OPE element and only covers Entry elements
                // under Event, so RecurringEvent elements never receive the default.
                NodeList updateNodes = XPathAPI.selectNodeList(allOPERows.item(j),
                    "Contribution/Event/Entry[@ZX='" +
                    ZX + "']");
                if (updateNodes.getLength() > 0) {
                  // When several entries share the ZX, only the first one is changed.
                  Element temp = (Element) updateNodes.item(0);
                  temp.setAttributeNode(doc.createAttribute(AppConfig.expensesKey));
                  temp.setAttribute(AppConfig.expensesKey, "0.00");
                }
              }
            }
          }
        }
      }
    }
    catch (TransformerException e) {
      e.printStackTrace();
    }
  }

  /**
   * Rewrites every entry through updateEntry. An entry whose opeType equals
   * AppConfig.outOfPocketExpensesTitle becomes a AppConfig.mileageTitle entry with 0.0 miles whose expenses take
   * the old amount.
   */
  public static final void rewriteAllEntries() {
    // Rewrites every entry read by readAllEntries back into the document through updateEntry,
    // after normalizing miles with DProUtility.formatDecimal.
    Vector allEntries = readAllEntries();
    /** the description attribute */
    String description = "";
    /** the miles attribute */
    String miles = "";
    String opeType = "";
    String expenses = "";
    String zx = "";
    String startDate = "";
    String endDate = "";
    String frequency = "";
    /** override */
    String override = "";
    String organizationName = "";
    /** type */
    String type = "";
    String amount = "";
    for (int i = 0; i < allEntries.size(); i++) {
      Vector entry = (Vector) allEntries.elementAt(i);
      organizationName = (String) entry.elementAt(0);
      type = (String) entry.elementAt(1);
      description = (String) entry.elementAt(2);
      miles = (String) entry.elementAt(3);
      opeType = (String) entry.elementAt(4);
      expenses = (String) entry.elementAt(5);
      zx = (String) entry.elementAt(6);
      startDate = (String) entry.elementAt(7);
      endDate = (String) entry.elementAt(8);
      frequency = (String) entry.elementAt(9);
      override = (String) entry.elementAt(10);
      amount = (String) entry.elementAt(11);
      // The out-of-pocket amount from column 11 becomes the expenses, and with 0.0 miles
      // calculateMileage adds nothing, so the entry's total stays equal to the old amount.
      if (opeType.equals(AppConfig.outOfPocketExpensesTitle)) {
        expenses = amount;
        opeType = AppConfig.mileageTitle;
        miles = "0.0";
      }
      miles = DProUtility.formatDecimal(miles);
      // The same vector is refilled with eleven columns in the original order, leaving out the
      // amount column. updateEntry reads only columns 0 to 6 and 10.
      entry.clear();

      entry.add(organizationName);
      entry.add(type);
      entry.add(description);
      entry.add(miles);
      entry.add(opeType);
      entry.add(expenses);
      entry.add(zx);
      entry.add(startDate);
      entry.add(endDate);
      entry.add(frequency);
      entry.add(override);
      // updateEntry treats column 1 as the contribution date. A row of type "Recurring" ends with
      // neither year suffix that updateEntry checks, so it can only match a Year element whose yr
      // attribute is empty.
      updateEntry(entry);
    }
  }

  /**
   * Flattens every entry under every OPE element into a row vector with twelve columns in this
   * order: 0 organization, 1 date or "Recurring", 2 description, 3 miles, 4 opeType, 5 expenses, 6
   * ZX, 7 start date, 8 end date, 9 frequency, 10 override and 11 amount. Each value is the text
   * after '=' in the data element whose text contains the matching AppConfig key, and a field with
   * no such element stays "".
   */
  public static final Vector readAllEntries() {
    Vector allEntries = new Vector();
    /** the description attribute */
    String description = "";
    /** the miles attribute */
    String miles = "";
    String organizationName = "";
    String opeType = "";
    String expenses = "";
    String type = "";
    String zx = "";
    String startDate = "";
    String endDate = "";
    String frequency = "";
    String override = "";
    String amount = "";
    NodeList allOPERows = DPro.currentDocument.document.getElementsByTagName("OPE");
    for (int j = 0; j < allOPERows.getLength(); j++) {
      LinkedHashMap contributionMap =
          DProUtility.buildContributionMap(allOPERows.item(j));
      Element eventElement = null;
      for (Iterator ei = contributionMap.keySet().iterator(); ei.hasNext(); ) {
        Object organizationName2 = ei.next();
        LinkedHashMap dateMap = (LinkedHashMap) contributionMap.get(organizationName2);
        for (Iterator binner = dateMap.keySet().iterator(); binner.hasNext(); ) {
          Vector dateKey = (Vector) binner.next();
          Vector datas = (Vector) dateMap.get(dateKey);
          for (int i = 0; i < datas.size(); i++) {
            Vector data = (Vector) datas.elementAt(i);
            int hasDescription = 0;
            for (int k = 0; k < data.size(); k++) {
              int hasDescriptionFlag = 0;
              if (data.elementAt(k).toString().indexOf(AppConfig.descriptionKey) >= 0) {
                hasDescriptionFlag = data.elementAt(k).toString().indexOf("=");
                // The description is unescaped here, and addEntry and updateEntry escape it again
                // with escapeXml when they write it back.
                description = DProUtility.unescapeXml(data.elementAt(k).toString().
                    substring(hasDescriptionFlag + 1));
                data.removeElement(data.elementAt(k));
              }
              int hasMilesFlag = 0;
              if (data.elementAt(k).toString().indexOf(AppConfig.milesKey) >= 0) {
                hasMilesFlag = data.elementAt(k).toString().indexOf("=");
                // Miles are normalized with DProUtility.formatDecimal as they are read, so column
                // 3 holds that formatted text.
                miles = DProUtility.formatDecimal(data.elementAt(k).toString().
                                                  substring(hasMilesFlag + 1));
              }
              int hasMenu = 0;
              if (data.elementAt(k).toString().indexOf(AppConfig.opeTypeKey) >= 0) {
                hasMenu = data.elementAt(k).toString().indexOf("=");
                opeType = data.elementAt(k).toString().substring(hasMenu + 1);
              }
              int hasAmountFlag = 0;
              if (data.elementAt(k).toString().indexOf(AppConfig.expensesKey) >= 0) {
                hasAmountFlag = data.elementAt(k).toString().indexOf("=");
                expenses = data.elementAt(k).toString().substring(hasAmountFlag + 1);
              }
              // Once a data vector has at least one element, missing expenses default to "0.00". A
              // later expenses element still overwrites that default. A data vector with no
              // elements leaves expenses as "".
              if (expenses.length() == 0)
                expenses = "0.00";
              int hasZXFlag = 0;
              if (data.elementAt(k).toString().indexOf(AppConfig.zxCode) >= 0) {
                hasZXFlag = data.elementAt(k).toString().indexOf("=");
                zx = data.elementAt(k).toString().substring(hasZXFlag + 1);
              }
              int hasStartDateFlag = 0;
              if (data.elementAt(k).toString().indexOf(AppConfig.startDateKey) >= 0) {
                hasStartDateFlag = data.elementAt(k).toString().indexOf("=");
                startDate = data.elementAt(k).toString().substring(hasStartDateFlag + 1);
              }
              int hasEndDateFlag = 0;
              if (data.elementAt(k).toString().indexOf(AppConfig.endDateKey) >= 0) {
                hasEndDateFlag = data.elementAt(k).toString().indexOf("=");
                endDate = data.elementAt(k).toString().substring(hasEndDateFlag + 1);
              }
              int hasFrequencyFlag = 0;
              if (data.elementAt(k).toString().indexOf(AppConfig.frequencyKey) >= 0) {
                hasFrequencyFlag = data.elementAt(k).toString().indexOf("=");
                frequency = data.elementAt(k).toString().substring(hasFrequencyFlag + 1);
              }
              int hasOverrideFlag = 0;
              if (data.elementAt(k).toString().indexOf(AppConfig.overrideKey) >= 0) {
                hasOverrideFlag = data.elementAt(k).toString().indexOf("=");
                override = data.elementAt(k).toString().substring(hasOverrideFlag + 1);
              }
              int hasAmount = 0;
              if (data.elementAt(k).toString().indexOf(AppConfig.amountKey) >= 0) {
                hasAmount = data.elementAt(k).toString().indexOf("=");
                amount = data.elementAt(k).toString().substring(hasAmount + 1);
              }
            }
            organizationName = organizationName2.toString();
            // The type comes from element 0 of the date key. Any key beginning with "Recurring" is
            // collapsed to exactly "Recurring", because the sort and total code test that word
            // with equals.
            type = dateKey.elementAt(0).toString();
            if (type.startsWith("Recurring"))
              type = "Recurring";
            Vector v = new Vector();
            v.add(organizationName);
            v.add(type);
            v.add(description);
            v.add(miles);
            v.add(opeType);
            v.add(expenses);
            v.add(zx);
            v.add(startDate);
            v.add(endDate);
            v.add(frequency);
            v.add(override);
            v.add(amount);
            allEntries.add(v);
            //initialize the values
            description = "";
            miles = "";
            type = "";
            expenses = "";
            organizationName = "";
            opeType = "";
            zx = "";
            startDate = "";
            endDate = "";
            frequency = "";
            amount = "";
            override = "";
          }
        }
      }
    }
    return allEntries;
  }

  /**
   * Returns the mileage value for miles at the rate chosen by opeType. The rate is 0.32 per mile
   * for "Yes" or AppConfig.katrinaMileageTitle, 0.14 for "No" or AppConfig.mileageTitle, and 0 for any other
   * type or for empty miles. For example, 1,000 miles with "Yes" gives 320.0 before
   * DProUtility.formatCurrency. Unparseable miles return "0.00" without that formatting. The rates
   * are repeated in calculateRecurringMileage and must be kept equal there.
   */
  public static final String calculateMileage(String miles, String opeType) {
    String mileage = "";
    double unitMile = 0.0;

    // The two mileage titles are mapped to "Yes" and "No" first, so this method accepts either the
    // titles or the words, in any case.
    if (opeType.equals(AppConfig.katrinaMileageTitle))
      opeType = "Yes";
    else if (opeType.equals(AppConfig.mileageTitle))
      opeType = "No";

    // Commas are stripped before parsing, so "1,000" is read as 1000.
    String tempMiles = miles.replaceAll("\\,", "");
    if (tempMiles.length() > 0) {
      try {
        if (opeType.equalsIgnoreCase("Yes")) {
          unitMile = Double.parseDouble(tempMiles) * 0.32;
        }
        else if (opeType.equalsIgnoreCase("No")) {
          unitMile = Double.parseDouble(tempMiles) * 0.14;
        }
      }
      catch (Exception e) {
        System.err.println("Wrong input for miles " + tempMiles);
        return "0.00";
      }
    }
    miles = DProUtility.formatCurrency(String.valueOf(unitMile));

    return miles;
  }

  public static final String calculateRecurringMileage(String startDate,
      String endDate, String frequency, String miles, String opeType) {
    // Returns the per-trip mileage times the number of occurrences TaxCalculator.scheduleDates
    // reports between the two dates. For example, 100 miles of type "No" gives 14.0 per trip, and
    // 12 occurrences give 168.0 before formatCurrency. It uses the same rates as calculateMileage.
    String mileage = "";
    double unitMile = 0.0;

    if (opeType.equals(AppConfig.katrinaMileageTitle))
      opeType = "Yes";
    else if (opeType.equals(AppConfig.mileageTitle))
      opeType = "No";
    String tempMiles = miles.replaceAll("\\,", "");
    if (tempMiles.length() > 0) {
      try {

        if (opeType.equalsIgnoreCase("Yes")) {
          unitMile = Double.parseDouble(tempMiles) * 0.32;
        }
        else if (opeType.equalsIgnoreCase("No")) {
          unitMile = Double.parseDouble(tempMiles) * 0.14;
        }
      }
      catch (Exception e) {
        System.err.println("Wrong input for miles recurring");
        // Unparseable miles return "0.00" before the dates are looked at.
        return "0.00";
      }
    }

    // The placeholder text "mm/dd/yyyy" counts as no date at all.
    if (startDate.equalsIgnoreCase("mm/dd/yyyy"))
      startDate = "";
    if (endDate.equalsIgnoreCase("mm/dd/yyyy"))
      endDate = "";
    startDate = DateUtility.toMonthDayYearFormat(startDate);
    endDate = DateUtility.toMonthDayYearFormat(endDate);
    int occurrence = 0;

    // Both dates must be present after conversion. Otherwise the occurrence count stays 0 and the
    // result is zero.
    if (startDate.length() > 0 && endDate.length() > 0) {
      Vector dates = TaxCalculator.scheduleDates(startDate, endDate, frequency);
      // Element 0 of the vector from scheduleDates is read as the occurrence count, so it must be
      // integer text.
      occurrence = Integer.parseInt(dates.elementAt(0).toString());
    }
    miles = DProUtility.formatCurrency(String.valueOf(unitMile * occurrence));
    return miles;
  }

  /**
   * Adds the mileage value from calculateMileage to the expenses and formats the sum with
   * DProUtility.formatCurrency. For example, 100 miles of type "Yes" with expenses "$1,000.00"
   * gives 32.0 plus 1000.0, which is 1032.0.
   */
  public static final String calculateTotalExpenses(String miles, String opeType,
      String expenses) {
    String sumValue = "";
    double sum = 0.0, unitMile = 0.0;
    // calculateMileage returns formatted currency, so commas and dollar signs are removed before
    // the value is parsed back into a double.
    double mileage = Double.parseDouble(calculateMileage(miles, opeType).replaceAll("\\,", "")
        .replaceAll("\\$", ""));
    String tempAmount = expenses.replaceAll("\\$", "").replaceAll("\\,", "");
    // Empty expenses leave the result equal to the mileage alone.
    if (tempAmount.length() > 0) {
      try {
        sum = mileage + Double.parseDouble(tempAmount);
      }
      catch (Exception e) {
        System.err.println("Wrong input for expenses");
        // Unparseable expenses return "0.00", and the mileage is dropped as well.
        return "0.00";
      }
      sumValue = String.valueOf(sum);
    }
    else {
      sumValue = String.valueOf(mileage);
    }
    sumValue = DProUtility.formatCurrency(sumValue);
    return sumValue;
  }

  public static final String calculateRecurringTotal(String startDate, String endDate,
      String frequency, String miles, String opeType, String expenses) {
    // Builds the recurring total by first multiplying both miles and expenses by the occurrence
    // count, then passing the scaled values to calculateTotalExpenses. For example, 10 miles of
    // type "No" with expenses of 5 over 4 occurrences gives 40 miles times 0.14, which is 5.6,
    // plus 20 for a total of 25.6.
    if (startDate.equalsIgnoreCase("mm/dd/yyyy"))
      startDate = "";
    if (endDate.equalsIgnoreCase("mm/dd/yyyy"))
      endDate = "";
    startDate = DateUtility.toMonthDayYearFormat(startDate);
    endDate = DateUtility.toMonthDayYearFormat(endDate);

    // Without both dates the count stays 0, so the total comes out zero whatever the miles and
    // expenses are.
    int occurrence = 0;
    if (startDate.length() > 0 && endDate.length() > 0) {
      Vector dates = TaxCalculator.scheduleDates(startDate, endDate, frequency);
      occurrence = Integer.parseInt(dates.elementAt(0).toString());
    }

    expenses = expenses.replaceAll("\\$", "").replaceAll("\\,", "");
    miles = miles.replaceAll("\\,", "");
    // Empty miles and expenses count as zero.
    if (miles.length() == 0) miles = "0.00";
    if (expenses.length() == 0) expenses = "0.00";

    // Unlike calculateTotalExpenses, these parses are not guarded, so miles or expenses that are
    // not numbers throw NumberFormatException to the caller.
    double amount = (occurrence * Double.parseDouble(miles));
    double expensesFinal = (occurrence * Double.parseDouble(expenses));

    String total = calculateTotalExpenses(String.valueOf(amount), opeType, String.valueOf(expensesFinal));
    total = DProUtility.formatCurrency(total);
    return total;
  }

  /**
   * Removes every element two levels below a Contribution child of currentRow, such as an Entry
   * under an Event, whose ZX attribute equals zxCode. It then removes the parent element when it
   * has no element children left, and then the Contribution under the same condition. Text nodes
   * such as whitespace do not keep a parent alive.
   */
  public static final void removeEntriesById(Node currentRow, String zxCode) {
    boolean delete = false;
    NodeList allChildren = currentRow.getChildNodes();
    int x = 0;
    for (int k = 0; k < (int) allChildren.getLength(); k++) {
      if (allChildren.item(k).getNodeType() == Node.ELEMENT_NODE) {
        delete = false;
        NodeList allContributionChildren = allChildren.item(k).getChildNodes();
        for (int chd = 0; chd < allContributionChildren.getLength(); chd++) {
          if (allContributionChildren.item(chd).getNodeType() == Node.ELEMENT_NODE) {
            delete = false;
            NodeList allEvents = allContributionChildren.item(chd).getChildNodes();
            for (int m = 0; m < allEvents.getLength(); m++) {
              if (allEvents.item(m).getNodeType() == Node.ELEMENT_NODE) {
                NamedNodeMap eventMap = allEvents.item(m).getAttributes();
                // Only the ZX attribute is compared. Once a match is removed, the attribute scan
                // stops for that element.
                for (int q = 0; q < eventMap.getLength(); q++) {
                  // compare attributes values
                  Attr nodeVal = (Attr) eventMap.item(q);
                  if (nodeVal.getNodeName().equals("ZX")) {
                    String current = nodeVal.getNodeValue();
                    if (current.equals(zxCode)) {
                      allEvents.item(m).getParentNode().removeChild(allEvents.item(m));
                      delete = true;
                      break;
                    }
                  }
                }
              }
            }
            if (delete == true) {
              // An Event that has lost its last child is removed outright. One that still has
              // children is removed only when none of them are elements.
              if (allContributionChildren.item(chd).hasChildNodes() == false) {
                allContributionChildren.item(chd).getParentNode().removeChild(allContributionChildren.
                    item(chd));
              }
              else {
                NodeList tempNodes = allContributionChildren.item(chd).getChildNodes();
                boolean eventDelete = true;
                for (int ii = 0; ii < tempNodes.getLength(); ii++) {
                  if (tempNodes.item(ii).getNodeType() == Node.ELEMENT_NODE) {
                    eventDelete = false;
                    // When an element child remains, the Event is kept and the flag is cleared, so
                    // that this removal alone does not lead to the Contribution being checked.
                    delete = false;
                  }
                }
                if (eventDelete == true)
                  allContributionChildren.item(chd).getParentNode().removeChild(
                      allContributionChildren.item(chd));
              }
            }
          }
        }
        if (delete == true) {
          // The Contribution gets the same emptiness test as the Event, so a Contribution left
          // with only text nodes is also removed.
          if (allChildren.item(k).hasChildNodes() == false) {
            allChildren.item(k).getParentNode().removeChild(allChildren.item(k));
          }
          else {
            NodeList tempNodes = allChildren.item(k).getChildNodes();
            boolean contributionDelete = true;
            for (int ii = 0; ii < tempNodes.getLength(); ii++) {
              if (tempNodes.item(ii).getNodeType() == Node.ELEMENT_NODE) {
                contributionDelete = false;
              }
            }
            if (contributionDelete == true)
              allChildren.item(k).getParentNode().removeChild(allChildren.item(k));
          }
        }
      }
    }
  }

  /**
   * Removes each RecurringEvent child of a Contribution whose ZX equals recurringZX, then removes
   * that Contribution when no element children remain. The flag is reset for each Contribution
   * element, so the returned value reflects only the last Contribution examined.
   */
  public static final boolean removeRecurringEventById(Node currentRow, String recurringZX) {
    boolean delete = false;
    String organizationName = "";
    NodeList allChildren = currentRow.getChildNodes();

    for (int k = 0; k < (int) allChildren.getLength(); k++) {
      if (allChildren.item(k).getNodeType() == Node.ELEMENT_NODE) {
        delete = false;
        organizationName = DProUtility.getAttributeValues(allChildren.item(k), "organization").
            elementAt(0).toString();
        NodeList allEvents = allChildren.item(k).getChildNodes();
        for (int m = 0; m < allEvents.getLength(); m++) {
          // Only RecurringEvent elements are checked, so Event and Entry elements with the same ZX
          // are left alone.
          if (allEvents.item(m).getNodeType() == Node.ELEMENT_NODE &&
              allEvents.item(m).getNodeName().equals("RecurringEvent")) {
            delete = false;
            NamedNodeMap recurringMap = allEvents.item(m).getAttributes();
            // look for zx
            for (int q = 0; q < recurringMap.getLength(); q++) {
              // compare attribute values
              Attr nodeVal = (Attr) recurringMap.item(q);
              if (nodeVal.getNodeName().equals("ZX")) {
                if (nodeVal.getNodeValue().equals(recurringZX)) {
                  allEvents.item(m).getParentNode().removeChild(allEvents.item(m));
                  delete = true;
                  break;
                }
              }
            }
          }
        }
        if (delete == true) {
          if (allChildren.item(k).hasChildNodes() == false) {
            allChildren.item(k).getParentNode().removeChild(allChildren.item(k));
          }
          else {
            NodeList tempNodes = allChildren.item(k).getChildNodes();
            boolean contributionDelete = true;
            for (int ii = 0; ii < tempNodes.getLength(); ii++) {
              if (tempNodes.item(ii).getNodeType() == Node.ELEMENT_NODE) {
                contributionDelete = false;
              }
              else {
                tempNodes.item(ii).getParentNode().removeChild(tempNodes.item(ii)); //remove blank nodes
              }
            }
            if (contributionDelete == true)
              allChildren.item(k).getParentNode().removeChild(allChildren.item(k));
          }
        }
      }
    }
    return delete;
  }

  /**
   * loadOrganizations sets this back to 0.
   */
  static int rowIndex = 0;

  /**
   * Adds a one-time Entry for the data row, which uses the same column layout as readAllEntries,
   * and column 6 must be integer text. It selects the OPE element of the year matched by the date
   * suffix, then reuses or creates the Contribution for the organization and the Event for the
   * date. When the year has no OPE element, nothing is added. Exceptions are printed and not
   * rethrown.
   */
  public static final void addEntry(Vector data) {
    sortFlag = false;
    addFlag = false;
    Document doc = DPro.currentDocument.document;
    // unpack data
    String organizationName = (String) data.get(0);
    String contributionDate = (String) data.get(1);
    String year = "";
    String type = "";
    String description = (String) data.get(2);
    String miles = (String) data.get(3);
    String opeType = (String) data.get(4);
    String amount = (String) data.get(5);
    String md5 = "";
    // The override value is only parsed when it is not empty, so an empty override counts as 0.
    String overrideFlag = (String) data.elementAt(10);
    int overrideTempIndex = 0;
    int rowInt = Integer.parseInt( (String) data.get(6));
    if (overrideFlag.length() > 0) {
      overrideTempIndex = Integer.parseInt(overrideFlag);
    }
    String rowValue = "";
    // A ZX of -1 with a positive override asks for a new id: one more than the largest ZX among
    // all current entries. For example, existing ids 3 and 7 give 8.
    if (rowInt == -1 && overrideTempIndex > 0) {
      Vector allEntries = readAllEntries();
      for (int k = 0; k < allEntries.size(); k++) {
        Vector row = (Vector) allEntries.elementAt(k);
        if (Integer.parseInt(String.valueOf(row.get(6))) > rowInt) {
          rowInt = Integer.parseInt(String.valueOf(row.get(6)));
        }
      }
      rowInt++;
      // With no entries, the maximum stays -1 and the increment gives 0, so this bumps the id to 1
      // and never hands out 0.
      if (rowInt == 0)
        rowInt++;
      rowValue = String.valueOf(rowInt);
    }
    else {
      rowValue = (String) data.get(6);
    }

    // Only the two year suffixes tested here select a Year element. Any other date leaves year
    // empty, and the query below only finds a Year whose yr attribute is empty.
    if (contributionDate.endsWith("2006"))
      year = "2006";
    else if (contributionDate.endsWith("2007"))
      year = "2007";
    try {
      NodeList usrAccList = XPathAPI.selectNodeList(doc, "//UsrAcc/Year[@yr='" + year + "']/OPE");
      if (usrAccList.getLength() > 0) {
        NodeList list = XPathAPI.selectNodeList(usrAccList.item(0),
                                                "Contribution[@organization='" +
                                                DProUtility.escapeXml(organizationName) + "']");
        if (list.getLength() > 0) {
          NodeList eventList = XPathAPI.selectNodeList(list.item(0),
              "Event[@contribDate='" + contributionDate + "']");
          if (eventList.getLength() > 0) {
            Element newEntry = doc.createElement("Entry");
            newEntry.setAttributeNode(doc.createAttribute("description"));
            newEntry.setAttributeNode(doc.createAttribute("opeType"));
            newEntry.setAttributeNode(doc.createAttribute("miles"));
            newEntry.setAttributeNode(doc.createAttribute("amount"));
            newEntry.setAttributeNode(doc.createAttribute("expenses"));
            newEntry.setAttributeNode(doc.createAttribute("ZX"));
            newEntry.setAttributeNode(doc.createAttribute("override"));
            newEntry.setAttribute("description", DProUtility.escapeXml(description));
            newEntry.setAttribute("opeType", opeType);
            newEntry.setAttribute("miles", miles);
            // The amount attribute holds only the mileage value, with the dollar sign removed. The
            // expenses attribute holds column 5 as given.
            newEntry.setAttribute("amount", calculateMileage(miles, opeType).replaceAll("\\$", ""));
            newEntry.setAttribute("expenses", amount);
            newEntry.setAttribute("ZX", rowValue);
            newEntry.setAttribute("override", overrideFlag);
            eventList.item(0).appendChild(newEntry);
            addFlag = true;
          }
          else {
            // Event node
            Element eventNode = doc.createElement("Event");
            eventNode.setAttributeNode(doc.createAttribute("contribDate"));
            eventNode.setAttribute("contribDate", contributionDate);
            // The new Event is appended before the Entry, so getLastChild on the Contribution
            // below returns this Event.
            list.item(0).appendChild(eventNode);
            // Entry node
            Element newEntry = doc.createElement("Entry");
            newEntry.setAttributeNode(doc.createAttribute("description"));
            newEntry.setAttributeNode(doc.createAttribute("opeType"));
            newEntry.setAttributeNode(doc.createAttribute("miles"));
            newEntry.setAttributeNode(doc.createAttribute("amount"));
            newEntry.setAttributeNode(doc.createAttribute("expenses"));
            newEntry.setAttributeNode(doc.createAttribute("ZX"));
            newEntry.setAttributeNode(doc.createAttribute("override"));
            newEntry.setAttribute("description", DProUtility.escapeXml(description));
            newEntry.setAttribute("opeType", opeType);
            newEntry.setAttribute("miles", miles);
            newEntry.setAttribute("amount", calculateMileage(miles, opeType).replaceAll("\\$", ""));
            newEntry.setAttribute("expenses", amount);
            newEntry.setAttribute("ZX", rowValue);
            newEntry.setAttribute("override", overrideFlag);
            list.item(0).getLastChild().appendChild(newEntry);
          }
        }
        else {
          // contribution node
          Element contributionNode = doc.createElement("Contribution");
          contributionNode.setAttributeNode(doc.createAttribute("organization"));
          contributionNode.setAttribute("organization", DProUtility.escapeXml(organizationName));
          // The Contribution and then its Event are each appended last, so the chained
          // getLastChild calls reach the new Event.
          usrAccList.item(0).appendChild(contributionNode);
          // event node
          Element eventNode = doc.createElement("Event");
          eventNode.setAttributeNode(doc.createAttribute("contribDate"));
          eventNode.setAttribute("contribDate", contributionDate);
          usrAccList.item(0).getLastChild().appendChild(eventNode);
          // entry node
          Element newEntry = doc.createElement("Entry");
          newEntry.setAttributeNode(doc.createAttribute("description"));
          newEntry.setAttributeNode(doc.createAttribute("opeType"));
          newEntry.setAttributeNode(doc.createAttribute("miles"));
          newEntry.setAttributeNode(doc.createAttribute("amount"));
          newEntry.setAttributeNode(doc.createAttribute("expenses"));
          newEntry.setAttributeNode(doc.createAttribute("ZX"));
          newEntry.setAttributeNode(doc.createAttribute("override"));
          newEntry.setAttribute("description", DProUtility.escapeXml(description));
          newEntry.setAttribute("opeType", opeType);
          newEntry.setAttribute("miles", miles);
          newEntry.setAttribute("amount", calculateMileage(miles, opeType).replaceAll("\\$", ""));
          newEntry.setAttribute("expenses", amount);
          newEntry.setAttribute("ZX", rowValue);
          newEntry.setAttribute("override", overrideFlag);
          usrAccList.item(0).getLastChild().getLastChild().appendChild(newEntry);
          // add the organization to charity manager
          if (!CharityManager.listOrganizationNames(DPro.currentDocument.document).contains(organizationName)) {
            Vector newRow = new Vector();
            newRow.add(organizationName);
            newRow.add("");
            newRow.add("0.0");
            newRow.add("");
            CharityManager.addOrganization(DPro.currentDocument.document, newRow);
          }
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Adds a RecurringEvent directly under the Contribution, with no Event level, for the data row.
   * The year is chosen from the suffix of the start date in column 7. The ZX is taken from column
   * 6 as given, and no new id is generated. The amount attribute holds the scaled mileage, and
   * totalAmount holds the full recurring total. Exceptions are printed.
   */
  public static final void addRecurringEntry(Vector data) {
    sortFlag = false;
    addFlag = false;
    Document doc = DPro.currentDocument.document;
    // unpack data
    String organizationName = (String) data.get(0);
    String contributionDate = (String) data.get(1);
    String year = "";
    String type = "";
    String description = (String) data.get(2);
    String miles = (String) data.get(3);
    String opeType = (String) data.get(4);
    String amount = (String) data.get(5);
    String zx = (String) data.get(6);
    String startDate = (String) data.get(7);
    String endDate = (String) data.get(8);
    String frequency = (String) data.get(9);
    String override = (String) data.elementAt(10);
    String md5 = "";
    if (startDate.endsWith("2006"))
      year = "2006";
    else if (startDate.endsWith("2007"))
      year = "2007";
    try {
      NodeList usrAccList = XPathAPI.selectNodeList(doc, "//UsrAcc/Year[@yr='" + year + "']/OPE");
      if (usrAccList.getLength() > 0) {
        NodeList list = XPathAPI.selectNodeList(usrAccList.item(0),
                                                "Contribution[@organization='" +
                                                DProUtility.escapeXml(organizationName) + "']");
        if (list.getLength() > 0) {
          Element newEntry = doc.createElement("RecurringEvent");
          // set attributes on entry
          newEntry.setAttributeNode(doc.createAttribute("startDate"));
          newEntry.setAttributeNode(doc.createAttribute("endDate"));
          newEntry.setAttributeNode(doc.createAttribute("frequency"));
          newEntry.setAttributeNode(doc.createAttribute("description"));
          newEntry.setAttributeNode(doc.createAttribute("opeType"));
          newEntry.setAttributeNode(doc.createAttribute("miles"));
          newEntry.setAttributeNode(doc.createAttribute("amount"));
          newEntry.setAttributeNode(doc.createAttribute("expenses"));
          newEntry.setAttributeNode(doc.createAttribute("totalAmount"));
          newEntry.setAttributeNode(doc.createAttribute("ZX"));
          newEntry.setAttribute("startDate", startDate);
          newEntry.setAttribute("endDate", endDate);
          newEntry.setAttribute("frequency", frequency);
          newEntry.setAttribute("description", DProUtility.escapeXml(description));
          newEntry.setAttribute("opeType", opeType);
          newEntry.setAttribute("miles", miles);
          newEntry.setAttribute("amount",
                                calculateRecurringMileage(startDate, endDate, frequency, miles, opeType).
                                replaceAll("\\$", ""));
          newEntry.setAttribute("expenses", amount);
          newEntry.setAttribute("totalAmount",
                                calculateRecurringTotal(startDate,
              endDate,
              frequency,
              miles,
              opeType, amount).
                                replaceAll("\\$", ""));
          newEntry.setAttribute("ZX", zx);
          // When the Contribution exists, the new RecurringEvent is appended after its existing
          // children.
          list.item(0).appendChild(newEntry);
        }
        else {
          // contribution node
          Element contributionNode = doc.createElement("Contribution");
          contributionNode.setAttributeNode(doc.createAttribute("organization"));
          contributionNode.setAttribute("organization", DProUtility.escapeXml(organizationName));
          usrAccList.item(0).appendChild(contributionNode);
          // recurringEvent node
          Element newEntry = doc.createElement("RecurringEvent");
          // set attributes on entry
          newEntry.setAttributeNode(doc.createAttribute("startDate"));
          newEntry.setAttributeNode(doc.createAttribute("endDate"));
          newEntry.setAttributeNode(doc.createAttribute("frequency"));
          newEntry.setAttributeNode(doc.createAttribute("description"));
          newEntry.setAttributeNode(doc.createAttribute("opeType"));
          newEntry.setAttributeNode(doc.createAttribute("miles"));
          newEntry.setAttributeNode(doc.createAttribute("amount"));
          newEntry.setAttributeNode(doc.createAttribute("expenses"));
          newEntry.setAttributeNode(doc.createAttribute("totalAmount"));
          newEntry.setAttributeNode(doc.createAttribute("ZX"));
          newEntry.setAttribute("startDate", startDate);
          newEntry.setAttribute("endDate", endDate);
          newEntry.setAttribute("frequency", frequency);
          newEntry.setAttribute("description", DProUtility.escapeXml(description));
          newEntry.setAttribute("opeType", opeType);
          newEntry.setAttribute("miles", miles);
          newEntry.setAttribute("amount",
                                calculateRecurringMileage(startDate, endDate, frequency, miles, opeType).
                                replaceAll("\\$", ""));
          newEntry.setAttribute("expenses", amount);
          newEntry.setAttribute("totalAmount",
                                calculateRecurringTotal(startDate,
              endDate,
              frequency,
              miles,
              opeType, amount).
                                replaceAll("\\$", ""));
          newEntry.setAttribute("ZX", zx);
          // The Contribution appended just above is the OPE element's last child, so the
          // RecurringEvent is placed inside it.
          usrAccList.item(0).getLastChild().appendChild(newEntry);
          // add the organization to charity manager
          if (!CharityManager.listOrganizationNames(DPro.currentDocument.document).contains(organizationName)) {
            Vector newRow = new Vector();
            newRow.add(organizationName);
            newRow.add("");
            newRow.add("0.0");
            newRow.add("");
            CharityManager.addOrganization(DPro.currentDocument.document, newRow);
          }
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the value of attribute key on the first Event Entry with the given ZX under the given
   * year. It returns "" when no entry matches or the XPath lookup fails.
   */
  public static final String findEntryValue(String year, String zx, String key) {
    String returnValue = "";
    try {
      NodeList originalList = XPathAPI.selectNodeList(DPro.currentDocument.document,
          "//UsrAcc/Year[@yr='" + year +
          "']/OPE/Contribution/Event/Entry[@ZX='" + zx + "']");
      if (originalList.getLength() > 0) {
        returnValue = DProUtility.getAttributeValues(originalList.item(0), key).
            elementAt(0).toString();
      }
    }
    catch (TransformerException e) {
      e.printStackTrace();
    }
    return returnValue;
  }

  /**
   * Returns the ZX of the first Event Entry whose override attribute matches. It checks the
   * earlier of the two years first and the later one only when nothing matches, and returns ""
   * when neither year matches.
   */
  public static final String findEntryIdByOverride(String override) {
    Document doc = DPro.currentDocument.document;
    String zx = "";
    try {
      NodeList list = XPathAPI.selectNodeList(doc,
                                              "//UsrAcc/Year[@yr='2006']/OPE/Contribution/Event/Entry[@override='" +
                                              override + "']");
      if (list.getLength() > 0) {
        zx = DProUtility.getAttributeValues(list.item(0), "ZX").elementAt(0).toString();
      }
      else {
        list = XPathAPI.selectNodeList(doc,
                                       "//UsrAcc/Year[@yr='2007']/OPE/Contribution/Event/Entry[@override='" +
                                       override + "']");
        if (list.getLength() > 0) {
          zx = DProUtility.getAttributeValues(list.item(0), "ZX").elementAt(0).toString();
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return zx;
  }

  /**
   * Replaces the Entry with the given ZX under the matching year, organization and date with a
   * newly built element, and returns true only when that replacement happened. Attributes on the
   * old Entry that are not written here are lost, because a fresh element takes its place.
   */
  public static final boolean updateEntry(Vector data) {
    Document doc = DPro.currentDocument.document;
    // unpack data
    String organizationName = (String) data.get(0);
    String contributionDate = (String) data.get(1);
    String year = "";
    String description = (String) data.get(2);
    String miles = (String) data.get(3);
    String opeType = (String) data.get(4);
    String expenses = (String) data.get(5);
    String zx = (String) data.elementAt(6);
    String override = (String) data.elementAt(10);
    boolean matchFoundFlag = false;
    int commentTotal = 0;
    if (contributionDate.endsWith("2006"))
      year = "2006";
    else if (contributionDate.endsWith("2007"))
      year = "2007";

    // check for override values
    if (Integer.parseInt(zx) == -1 && Integer.parseInt(override) > 0) {
      // find the associated zx and opetype
      zx = findEntryIdByOverride(override);
      opeType = findEntryValue(year, zx, "opeType");
      expenses = findEntryValue(year, zx, "expenses");
    }

    try {
      NodeList usrAccList = XPathAPI.selectNodeList(doc, "//UsrAcc/Year[@yr='" + year + "']/OPE");
      if (usrAccList.getLength() > 0) {
        NodeList list = XPathAPI.selectNodeList(usrAccList.item(0),
                                                "Contribution[@organization='" +
                                                DProUtility.escapeXml(organizationName) + "']");
        if (list.getLength() > 0) {
          NodeList eventList = XPathAPI.selectNodeList(list.item(0),
              "Event[@contribDate='" + contributionDate + "']");
          if (eventList.getLength() > 0) {
            NodeList entryList = XPathAPI.selectNodeList(eventList.item(0), "Entry[@ZX='" + zx + "']");
            if (entryList.getLength() > 0) {
              // extract updated values
              Element newEntry = doc.createElement("Entry");
              // set attributes on entry
              newEntry.setAttributeNode(doc.createAttribute("description"));
              newEntry.setAttributeNode(doc.createAttribute("opeType"));
              newEntry.setAttributeNode(doc.createAttribute("miles"));
              newEntry.setAttributeNode(doc.createAttribute("amount"));
              newEntry.setAttributeNode(doc.createAttribute("expenses"));
              newEntry.setAttributeNode(doc.createAttribute("ZX"));
              newEntry.setAttributeNode(doc.createAttribute("override"));
              newEntry.setAttribute("description", (DProUtility.escapeXml(description)));
              newEntry.setAttribute("opeType", opeType);
              newEntry.setAttribute("miles", miles);
              newEntry.setAttribute("amount",
                                    calculateMileage(miles, opeType).replaceAll("\\$", ""));
              newEntry.setAttribute("expenses", expenses);
              newEntry.setAttribute("ZX", zx);
              newEntry.setAttribute("override", override);
              entryList.item(0).getParentNode().replaceChild(newEntry, entryList.item(0));
              matchFoundFlag = true;
            }
          }
        }
      }
    }
    catch (TransformerException e) {
      e.printStackTrace();
    }
    return matchFoundFlag;
  }

  /**
   * Replaces the RecurringEvent with the given ZX under the Contribution for the organization, and
   * returns true when a replacement was made. The year is chosen from the start date, so column 1
   * is not used in the lookup. Both the amount and totalAmount attributes are recomputed from the
   * row, and the new element has no override attribute.
   */
  public static final boolean updateRecurringEntry(Vector data) {
    Document doc = DPro.currentDocument.document;
    // unpack data
    String organizationName = (String) data.get(0);
    String contributionDate = (String) data.get(1);
    String year = "";
    String description = (String) data.get(2);
    String miles = (String) data.get(3);
    String opeType = (String) data.get(4);
    String expenses = (String) data.get(5);
    String zx = (String) data.elementAt(6);
    String startDate = (String) data.get(7);
    String endDate = (String) data.get(8);
    String frequency = (String) data.get(9);
    String override = (String) data.elementAt(10);
    boolean matchFoundFlag = false;
    int commentTotal = 0;
    // As in addRecurringEntry, only the two tested year suffixes on the start date select a Year
    // element.
    if (startDate.endsWith("2006"))
      year = "2006";
    else if (startDate.endsWith("2007"))
      year = "2007";
    try {
      NodeList usrAccList = XPathAPI.selectNodeList(doc, "//UsrAcc/Year[@yr='" + year + "']/OPE");
      if (usrAccList.getLength() > 0) {
        NodeList list = XPathAPI.selectNodeList(usrAccList.item(0),
                                                "Contribution[@organization='" +
                                                DProUtility.escapeXml(organizationName) + "']");
        if (list.getLength() > 0) {

          NodeList entryList = XPathAPI.selectNodeList(list.item(0),
              "RecurringEvent[@ZX='" + zx + "']");
          // When several RecurringEvent elements share the ZX, only the first is replaced.
          if (entryList.getLength() > 0) {
            // extract updated values
            Element newEntry = doc.createElement("RecurringEvent");
            // set attributes on entry
            newEntry.setAttributeNode(doc.createAttribute("startDate"));
            newEntry.setAttributeNode(doc.createAttribute("endDate"));
            newEntry.setAttributeNode(doc.createAttribute("frequency"));
            newEntry.setAttributeNode(doc.createAttribute("description"));
            newEntry.setAttributeNode(doc.createAttribute("opeType"));
            newEntry.setAttributeNode(doc.createAttribute("miles"));
            newEntry.setAttributeNode(doc.createAttribute("amount"));
            newEntry.setAttributeNode(doc.createAttribute("expenses"));
            newEntry.setAttributeNode(doc.createAttribute("totalAmount"));
            newEntry.setAttributeNode(doc.createAttribute("ZX"));
            newEntry.setAttribute("startDate", startDate);
            newEntry.setAttribute("endDate", endDate);
            newEntry.setAttribute("frequency", frequency);
            newEntry.setAttribute("description", DProUtility.escapeXml(description));
            newEntry.setAttribute("opeType", opeType);
            newEntry.setAttribute("miles", miles);
            newEntry.setAttribute("amount",
                                  calculateRecurringMileage(startDate, endDate, frequency, miles,
                opeType).
                                  replaceAll("\\$", ""));
            newEntry.setAttribute("expenses", expenses);
            newEntry.setAttribute("totalAmount",
                                  calculateRecurringTotal(startDate,
                endDate,
                frequency,
                miles,
                opeType, expenses).
                                  replaceAll("\\$", ""));
            newEntry.setAttribute("ZX", zx);
            // replace the selected node
            entryList.item(0).getParentNode().replaceChild(newEntry, entryList.item(0));
            matchFoundFlag = true;
          }
        }
      }
    }
    catch (TransformerException e) {
      e.printStackTrace();
    }
    return matchFoundFlag;
  }
}
