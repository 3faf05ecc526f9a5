/*
 * Runs on its own thread to build a three-part print preview of items: a column header, an item
 * table and a quantity footnote, each an HTML JEditorPane handed to a new PrintPreview stored on
 * the dialog. The item table comes from buildItemHtml, which walks the dialog's printData map of
 * category names to child names and queries SystemDB's second XML document with XPath;
 * collectNames lists subcategory names and buildRowsHtml turns Item elements into price rows. The
 * value returned by PrintPreview.show is stored as the dialog's cancelled flag, and the done flag
 * is read only after show returns.
 */
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ItemTableBuilder extends Thread {
    /**
     * Maps a child category name to the Vector of its own subcategory names, filled during
     * buildItemHtml only for children that have subcategories.
     */
    Hashtable children = new Hashtable();
    /**
     * Maps a top category name to the children table itself, so every entry here refers to the
     * same shared Hashtable rather than a per-category copy.
     */
    Hashtable parents = new Hashtable();
    /**
     * When true once the preview's show call returns, run clears the dialog's PrintPreview
     * reference and exits.
     */
    boolean done = false;
    private final PrintDialog dialog;

    ItemTableBuilder(PrintDialog dialog) {
        super();
        this.dialog=dialog;
    }

    public final void run() {

        // Build the header, item table and footer panes and show the print preview.
            HTMLEditorKit headerKit = new HTMLEditorKit();
            JEditorPane header = new JEditorPane();
            header.setEditorKit(headerKit);
            header.setContentType("text/html");

            StringBuffer headerHtml = new StringBuffer();

            // The header is a 670-pixel table whose nine columns, an item column followed by a
            // price and Qty pair for each of four conditions, follow the same order as the rows
            // buildRowsHtml emits.
            headerHtml.append("<table " +
                           "cellpadding='0' " +
                           "width='670' " +
                           "cellspacing='0'>");

            headerHtml.append(AppConfig.logoRowHtml);

            headerHtml.append("<tr> <td width='180'><font size='3'>Item</font></td>");
            // Reads AppConfig.conditionNames at indexes 0 to 3, so that array needs at least four
            // entries.
            headerHtml.append("<td width='68' align='right'>" +
                              "<font size='3'>" + AppConfig.conditionNames[0] + "</font></td>");
            headerHtml.append("<td width='30' align='right'>" +
                              "<font size='3'>Qty</font></td>");
            headerHtml.append("<td width='75' align='right'>" +
                              "<font size='3'>" + AppConfig.conditionNames[1] + "</font></td>");
            headerHtml.append("<td width='28' align='right'>" +
                              "<font size='3'>Qty</font></td>");
            headerHtml.append("<td width='90' align='right'>" +
                              "<font size='3'>" + AppConfig.conditionNames[2] + "</font></td>");
            headerHtml.append("<td width='26' align='right'>" +
                              "<font size='3'>Qty</font></td>");
            headerHtml.append("<td width='76' align='right'>" +
                              "<font size='3'>" + AppConfig.conditionNames[3] + "</font></td>");
            headerHtml.append("<td width='34' align='center'>" +
                              "<font size='3'>&nbsp;Qty</font></td>");
            headerHtml.append("<tr><td width='657' colspan='9'>" +
                              "<hr></td></tr></table>");
            header.setText(headerHtml.toString());
            header.validate();

            // Passing "software" leaves the repeat header empty; only "online" adds one inside the
            // table.
            StringBuffer repeatedRows = buildItemHtml(dialog.printData, "software");

            HTMLDocument doc = new HTMLDocument();
            HTMLEditorKit contentKit = new HTMLEditorKit();
            JEditorPane content = new JEditorPane();
            content.setEditable(false);
            content.setDocument(doc);
            content.setEditorKit(contentKit);
            content.setText(repeatedRows.toString());

            JEditorPane footer = new JEditorPane();
            footer.setEditorKit(headerKit);
            footer.setContentType("text/html");

            // The footnote explains the Qty abbreviation used in the column headings.
            String message = "<hr><table cellpadding='2' width='670'><td width='130' align='left'>" +
            "<font size='2'>*Qty=Quantity</font></td></tr></table>";                    

            footer.setText(message);                

            header.validate();

            dialog.styleSettings = new PrintPreview();

            // A fresh PrintPreview is created on each run, and its show result is stored in
            // dialog.cancelled.
            dialog.cancelled = dialog.styleSettings.show(dialog.parentFrame,
                                    header,
                                    content,
                                    footer);

            if (done) {
                dialog.styleSettings = null;
                return;
            }
    }

    /**
     * Keys come from the TreeMap in sorted order. Each value lists child category names, and an
     * empty list means items sit directly under the category. Any exception is printed and returns
     * an empty buffer, because the result is assembled only at the end.
     */
    public final StringBuffer buildItemHtml(TreeMap categories, String merchandizingType) {
        // rowBuilder gathers category headings and item rows in output order; the outer table and
        // the optional repeat header wrap it only at the end.
        StringBuffer rowBuilder = new StringBuffer();
        StringBuffer completeRowHtml = new StringBuffer();
        try {
            String repeatHeader = "";
            // Eight blank cells pad each heading row out to the header's nine columns: one name
            // cell plus four price and Qty pairs.
            String emptyItemCells = "<td>&nbsp;&nbsp;</td><td>&nbsp;&nbsp;</td>" +
                                     "<td>&nbsp;&nbsp;</td><td>&nbsp;&nbsp;</td>" +
                                     "<td>&nbsp;&nbsp;</td><td>&nbsp;&nbsp;</td>" +
                                     "<td>&nbsp;&nbsp;</td><td>&nbsp;&nbsp;</td>";
            Vector childs = null;

            // The XPath queries below are evaluated relative to the document element, so top-level
            // Category elements must be its direct children.
            Element docElement = SystemDB.instance.
                                 secondDoc.getDocumentElement();

            String categoryNodeNum = "";

            Object[] categoryNames = categories.keySet().toArray();

            for (int i = 0; i < categories.size(); i++) {
                categoryNodeNum = categoryNames[i].toString();
                // Category names go into the XPath predicate as they are, e.g. name A gives
                // Category[@name="A"].
                String categoryNodeXPath = "Category[@name=\"" +
                                       categoryNodeNum +
                                       "\"]";
                childs = (Vector) categories.get(categoryNodeNum);

                // An empty child list gives one heading row followed directly by the rows of that
                // category's own Item elements.
                if(childs.isEmpty()) {
                    String categoryItemPath = categoryNodeXPath +
                                              "/" +
                                              "Item";

                    rowBuilder.
                            append("<tr><td width=\"180\"><table border=\"0\">" +
                                   "<tr><td><font size=\"3\">").
                            append(categoryNodeNum);

                    rowBuilder.append("</font></td></tr></table></td>").append(emptyItemCells).
                            append("</tr>");

                    String paths = buildRowsHtml(docElement, categoryItemPath);

                    rowBuilder.append(paths);

                } else {

                    // For a non-empty list the top heading is written once, at the first child,
                    // and then each child gets a heading indented by one blank cell.
                    for (int j = 0; j < childs.size(); j++) {
                        String selectedCategory = (String) childs.get(j);
                        if (j == 0) {
                            rowBuilder.
                                    append("<tr><td width=\"180\"><table " +
                                           " border=\"0\"><tr><td><font size=\"3\">").
                                    append(categoryNodeNum).
                                    append("</font></td></tr></table></td>").
                                    append(emptyItemCells).append("</tr>");
                        }

                        rowBuilder.append("<tr><td width=\"180\"><table  border=\"0\"><tr><td>&nbsp;&nbsp;</td><td ><font size=" +
                                          "\"3\">").
                                append(selectedCategory)
                                .append("</font></td></tr></table></td>").append(emptyItemCells).append("</tr>");

                        String selectedCategoryXPath = "Category[@name=\"" +
                                                       selectedCategory + "\"]";

                        // With top category A and child B the three queries are
                        // Category[@name="A"]/Category[@name="B"], that path plus /Category, and
                        // that path plus /Item.
                        String nextLevelXPathQuery
                                = categoryNodeXPath + "/" +
                                  selectedCategoryXPath;

                        String nextLevelsNextLevelXPathQuery =
                                nextLevelXPathQuery + "/" +
                                "Category";

                        String itemsQuery =
                                nextLevelXPathQuery + "/" +
                                "Item";

                        // The subcategory query runs once to test for any match and again through
                        // collectNames; only when B has no subcategories are B's own Item elements
                        // listed, so items placed directly under B are not printed once B has
                        // subcategories.
                        if(XPathAPI.selectNodeList(docElement,
                                                    nextLevelsNextLevelXPathQuery).
                                getLength() > 0) {
                            Vector subItems = collectNames(docElement,
                                                           nextLevelsNextLevelXPathQuery);

                            // Records the nesting as a side effect; a later top category with a
                            // child of the same name overwrites the earlier entry.
                            children.put(selectedCategory, subItems);
                            parents.put(categoryNodeNum, children);

                            for(int k = 0; k < subItems.size(); k++) {
                                String subItem = (String) subItems.get(k);

                                // Third-level headings are indented by two blank cells, and their
                                // items are read from the A/B/C/Item path.
                                rowBuilder.append("<tr><td width=\"180\"><table  border=\"0\"><tr><td>&nbsp;&nbsp;" +
                                                  "</td><td>&nbsp;&nbsp;</td><td ><font size=\"3\">").append(subItem).append("</font></td></tr></table></td>").
                                        append(emptyItemCells).append("</tr>");

                                String subItemsTitle = "Category[@name=\"" +
                                                       subItem + "\"]";

                                String subItemsItemPath =
                                        nextLevelXPathQuery + "/" +
                                        subItemsTitle + "/" +
                                        "Item";

                                rowBuilder.append(buildRowsHtml(
                                        docElement,
                                        subItemsItemPath));
                            }
                        } else {
                            rowBuilder.append(buildRowsHtml(
                                    docElement,
                                    itemsQuery));
                        }

                    }

                }

            }
            // Only "online" fills the repeat header, using fixed wear labels instead of
            // AppConfig.conditionNames, wrapped in a <repeat> element ahead of the rows.
            if(merchandizingType.equals("online")) {
                repeatHeader = "<repeat><tr><td width='180'><font size='3'>Item</font></td>" +
                                          "<td width='68' align='right'><font size='3'>Like Wear</font></td>" +
                                          "<td width='30' align='right'><font size='3'>Qty</font></td>" +
                                          "<td width='75' align='right'><font size='3'>Minor Wear</font></td>" +
                                          "<td width='28' align='right'><font size='3'>Qty</font></td>" +
                                          "<td width='90' align='right'><font size='3'>Average Wear</font></td>" +
                                          "<td width='26' align='right'><font size='3'>Qty</font></td>" +
                                          "<td width='76' align='right'><font size='3'>Major Wear</font></td>" +
                                          "<td width='34' align='center'><font size='3'>&nbsp;Qty</font></td>" +
                                          "<tr><td width='657' colspan='9'><hr></td></tr></repeat>";
            }

            completeRowHtml.append("<html><body><table border=\"0\">").
                    append(repeatHeader).
                    append(rowBuilder).append("</table></body></html>");

        } catch(Exception e) {
            e.printStackTrace();
        }
        return completeRowHtml;
    }

    /**
     * <p>The <strong>collectNames</strong> method traverses a list of
     * items, getting the Category name of every category and puts it
     * in a Vector which is finally returned.This by taking as a
     * parameter the items xpath query(a String value), traversing
     * through the Node (a Node object) passed .</p>
     *
     * @param document - the Node to be traversed.
     * @param xPathQuery - the xpath query to help in traversing the
     *                     document in a richer way.
     * @return - a Vector containing all names of every category
     *           which will be used as category titles.
     **/
    public final Vector collectNames(Node document, String xPathQuery) {
        Vector names = new Vector();
        try {
            // Each matched node must carry a name attribute; without one getNamedItem returns
            // null, the exception is printed, and the names gathered so far are returned.
            NodeList thingsToPrint =
                     XPathAPI.selectNodeList(document, xPathQuery);
            for (int i = 0; i < thingsToPrint.getLength(); i++) {
                names.add( (thingsToPrint.item(i).getAttributes().
                            getNamedItem("name")).getNodeValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * <p>The <strong>buildRowsHtml</strong> method traverses a list
     * of items passed as a Node and builds the html table within
     * which the items information will be placed onto the print
     * preview.This by getting the items name and its
     * <em>'fair market value'</em> then gets the contents of the
     * Item element and inserts them into the html table and the
     * method finally returns this built table.</p>
     *
     * @param document - the Node from which the items details will
     *                   be retreived and inserted onto the html
     *                   table.
     * @param xPathQuery - the xpath query expresion to guide us
     *                     through the Node.
     * @return the html table to be populated with items details
     *         built from the passed Node and query expression, or
     *         an empty string if it could not be built.
     **/
    public final String buildRowsHtml(Node document, String xPathQuery) {
        String rowPart = "";
        String htmlRows = "";
        String cellOneInRow = "";
        String cellTwoInRow = "";
        String tableHtml = "";

        try {
            NodeList thingsToPrint =
                     XPathAPI.selectNodeList(document, xPathQuery);

            // j counts the items already placed in the current row, from 0 to 3, and decides when
            // a row is complete.
            int j = 0;

            for (int i = 0; i < thingsToPrint.getLength(); i++) {
                Node currentNode = thingsToPrint.item(i);

                // Rebuilt for every item, so a completed row shows the description of its fourth
                // item, the last one before the row closes.
                cellOneInRow =    "<td width=\"180\"><table  border=\"0" +
                                  "\"><tr><td>&nbsp;&nbsp;</td><td>&nbsp;&nbsp;</td>"
                                  + "<td>&nbsp;&nbsp;</td><td>"
                                  + "<font size=\"3\">" +
                                  currentNode.getAttributes().getNamedItem(
                                          "desc").getNodeValue() + "</font></td></tr></table> </td>";

                // Each item adds two cells, its formatted fmv value and an underlined blank in the
                // Qty column, matching one condition and Qty pair of the header.
                cellTwoInRow =    "<td width=\"50\" align=\"right\"><font size=\"3\">" +
                                  DProUtility.formatCurrency(currentNode.getAttributes().getNamedItem(
                                          "fmv").
                                                             getNodeValue().toString()) + "</font></td>" +
                                  "<td width=\"50\" align=\"center\"><font size=\"3\"><u>&nbsp&nbsp;&nbsp&nbsp;&nbsp&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</u></font></td>";

                rowPart += cellTwoInRow;

                // Every fourth item completes a row
                if(j == 3) {
                    // Four items fill the four price and Qty pairs: with eight items, rows close
                    // at the fourth and eighth; with six, the last two stay in rowPart and are
                    // never written.
                    j = 0;
                    htmlRows = htmlRows + "<tr>" + cellOneInRow +
                               rowPart + "</tr>";
                    rowPart = "";
                } else
                    j++;
            }

            // Every call ends its block with a full-width rule, so a query matching no items still
            // returns that one rule row.
            tableHtml = htmlRows + "<tr><td width=\"657\" colspan=\"9\"><hr></td></tr>";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tableHtml;
    }
}
