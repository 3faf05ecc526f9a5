import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Panel for non-cash contributions.
 */

public class NonCashPanel extends JPanel implements ItemListener,ActionListener,FocusListener,KeyListener,MouseListener	{
	/**
	 * The logger uses the DProUtility category, so these messages appear under that name.
	 */
	static Logger logger = Logger.getLogger(DProUtility.class.getName());
	
	private JComboBox equalsComboBox;
	private JComboBox equalsIgnoreCaseComboBox;
	
	private JTextField locationField;
	private JTextField milesField;
	private static String lastIdValue;
	private int sequenceNumber=0;

	/**
	 * This is static, so it is shared by all panels and not cleared between calls. It is read only
	 * when the organization was found but no event matched.
	 */
	static Node targetNode = null;
	public static boolean enabled = true;
	private boolean overrideFmv=false;

	static boolean orgFound=false;
	static boolean entryAdded=false;
	private boolean pendingFlag=false;

	// checks whether an OPE event exists for the organization on the given date
	private boolean hasOpeContribution(String organization, String contribDate)	{
		Date date = DateUtility.parseDate(DateUtility.toMonthDayYearFormat(contribDate));
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		try	{
			// Only the first OPE node of the year and the first contribution for the organization
			// are searched. Any exception counts as no event.
			NodeList years = XPathAPI.selectNodeList(DPro.currentDocument.document,
					"//UsrAcc/Year[@yr=\"" + calendar.get(Calendar.YEAR) + "\"]/OPE");
			if(years.getLength() <= 0)	{
				return false;
			}
			NodeList contributions = XPathAPI.selectNodeList(years.item(0),
					"Contribution[@organization=" + xpathLiteral(organization) + "]");
			if(contributions.getLength() <= 0 || XPathAPI.selectNodeList(contributions.item(0),
					"Event[@contribDate=" + xpathLiteral(DateUtility.toDayMonthYearFormat(contribDate)) + "]").getLength() <= 0)	{
				return false;
			}
			return true;
		}	catch(Exception e)	{
			e.printStackTrace();
			return false;
		}
	}

	// quotes a value as an XPath string literal
	private static String xpathLiteral(String value)	{
		// XPath 1.0 string literals have no escape character, so a value holding both quote kinds
		// is built with concat(). For a"b'c the result is concat("a", '"', "b'c"). The -1 limit in
		// split keeps trailing empty parts, so x" becomes concat("x", '"', ""). A null value is
		// quoted as the text "null".
		String text = String.valueOf(value);
		if(text.indexOf('"') < 0) return "\"" + text + "\"";
		if(text.indexOf('\'') < 0) return "'" + text + "'";
		StringBuffer literal = new StringBuffer("concat(");
		String[] parts = text.split("\"", -1);
		for(int k = 0; k < parts.length; k++)	{
			if(k > 0) literal.append(", '\"', ");
			literal.append('"').append(parts[k]).append('"');
		}
		return literal.append(")").toString();
	}

	public final void createDonationEntryInDOM(Vector aContributionData, Vector aBulkData)	{
		// These flags are static and shared by all panels, so every call resets them first.
		pendingFlag=false;
		entryAdded=false;
		orgFound=false;

		Document doc=DPro.currentDocument.document;
		// The shared index is advanced twice per call. The first value numbers the Event and the
		// second numbers the Entry. Starting from 4, the Event gets ZX 5 and the Entry gets ZX 6.
		AppConfig.selectedTipIndex++;
		sequenceNumber = AppConfig.selectedTipIndex;
		String evtPubTrd = "";

		String lMiles=locationField.getText();
		String lOpeMiles=milesField.getText();

		String organization = "";
		String evtVarDt = "";
		String lContribDate = "";
		String lEvtCat = "";
		String lEvtDesc = "";
		String lEvtFMV = "";
		String evtDoacq = "";
		String lEvtHowAcq = "";
		String lEvtBasis = "";
		String lEvtEvalmethod = "";

		String lId = sequenceNumber + "";

		// By index, aContributionData holds the organization (0), contribution date (1), category
		// (2), evaluation method (3), FMV (4), description (5), how acquired (6), date acquired
		// (7), basis (8), various date (9) and publicly traded flag (10). It needs at least 11
		// elements.
		organization=(aContributionData.get(0)==null?"":(String)aContributionData.get(0));
		evtVarDt=(aContributionData.get(9)==null?"0":(String)aContributionData.get(9));
		evtPubTrd=(aContributionData.get(10)==null?"":(String)aContributionData.get(10));
		lContribDate=(aContributionData.get(1)==null?"":(String)aContributionData.get(1));
		// A null category means "Bulk Donation". That later gives the entry the event's category
		// and formatted FMV.
		lEvtCat=(aContributionData.get(2)==null?"Bulk Donation":(String)aContributionData.get(2));
		lEvtDesc=(aContributionData.get(5)==null?"":(String)aContributionData.get(5));
		lEvtFMV=(aContributionData.get(4)==null?"":(String)aContributionData.get(4));
		evtDoacq=(aContributionData.get(7)==null?"Not Necessary":(String)aContributionData.get(7));
		lEvtHowAcq=(aContributionData.get(6)==null?"Not Necessary":(String)aContributionData.get(6));
		// A null basis falls back to the unformatted FMV text.
		lEvtBasis=(aContributionData.get(8)==null?lEvtFMV:(String)aContributionData.get(8));
		lEvtEvalmethod=(aContributionData.get(3)==null?"":(String)aContributionData.get(3));

		String lEvtFMVAmt = DateUtility.formatAmount(lEvtFMV);
		String lContributionDate = DateUtility.toDayMonthYearFormat(lContribDate);

		// The literal mask text "mm/dd/yyyy" counts as "Various". Any other value except empty,
		// "Various" or "Not Necessary" is converted to XML date form.
		if(evtDoacq.equals("mm/dd/yyyy"))	{
			evtDoacq = "Various";
		}	else if(!evtDoacq.equals("") && !evtDoacq.equals("Various") && !evtDoacq.equals("Not Necessary"))	{
			String dateString = evtDoacq;
			evtDoacq = DateUtility.toDayMonthYearFormat(dateString);
		}

		// NON-CASH ENTRY DATA
		String zx="";
		AppConfig.selectedTipIndex++;
		sequenceNumber = AppConfig.selectedTipIndex;
		// aBulkData needs at least nine elements, because index 8 is read unconditionally. The fmv
		// and amount values both come from index 6.
		String category = (aBulkData.get(0)==null?"":(String)aBulkData.get(0));
		String subCategory = (aBulkData.get(1)==null?"":(String)aBulkData.get(1));
		String subSubCategory = (aBulkData.get(2)==null?"":(String)aBulkData.get(2));
		String description = (aBulkData.get(3)==null?"":(String)aBulkData.get(3));
		String quality = (aBulkData.get(4)==null?"":(String)aBulkData.get(4));
		String quantity = (aBulkData.get(5)==null?"":(String)aBulkData.get(5));
		String fmv = (aBulkData.get(6)==null?"":(String)aBulkData.get(6));
		String amount = (aBulkData.get(6)==null?"":(String)aBulkData.get(6));
		// The Entry's doacq, howacq and basis are always written empty, and acquisition data is
		// kept on the Event.
		String doacq = "";
		String howAcq = "";
		String basis = "";
		String evalMethod = (aBulkData.get(8)==null?"":(String)aBulkData.get(8));
		String defaultAmount = "";
		String pubTraded = "";
		String override = "0";
		zx = sequenceNumber+"";

		if(aBulkData.size() > 7)	pubTraded = (aBulkData.get(7)==null?"":(String)aBulkData.get(7));
		// EOC ENTRY DATA

		String lEvtDescRaw = description;
		String lEvtDesc1 = DProUtility.escape(lMiles); // location
		String lEvtDesc2 = DProUtility.escape(lEvtDesc); // description

		// the entry description is not escaped for clothing/household items
		if(!lEvtCat.equals("Clothing/Household Items")) lEvtDescRaw = DProUtility.escape(lEvtDescRaw); // description

		// NON-CASH ENTRY DATA - EOF AMT
		String lAmt = DateUtility.formatAmount(amount);
		fmv = DateUtility.formatAmount(fmv);
		basis = DateUtility.formatAmount(basis);

		// an existing ID replaces the new sequence number of the event
		if(lastIdValue != null && !lastIdValue.equals("")) lId = lastIdValue;

		// a bulk donation's entry takes the event's category and amount
		if(lEvtCat.equals("Bulk Donation"))	{
			category = lEvtCat;
			fmv = lEvtFMVAmt;
			lAmt = lEvtFMVAmt;
		}

		// This runs before the try below. If the formatted FMV is empty or not numeric,
		// parseDouble throws to the caller before anything is written. Commas are stripped first,
		// so "1,250.00" parses as 1250.0.
		String lEvtFMVVal = lEvtFMVAmt.replaceAll(",", "");
		// At 500 or less, all three acquisition fields become "Not Necessary". This must come
		// before the checks below so that small donations are never marked incomplete. For
		// example, 500.00 stays "Not Necessary", while 500.01 with no basis becomes "Incomplete
		// Entry".
		if(Double.parseDouble(lEvtFMVVal) <= 500)	{
			lEvtBasis = "Not Necessary";
			evtDoacq = "Not Necessary";
			lEvtHowAcq = "Not Necessary";
		}

		// Above 500, a missing basis or acquisition date marks the event incomplete. A
		// how-acquired value of "Purchase" or "Not Necessary" is then marked incomplete too.
		if(lEvtBasis.equals("") || lEvtBasis.equals("Not Necessary"))	{
			if(Double.parseDouble(lEvtFMVVal)>500)	{
				lEvtBasis = "Incomplete Entry";
				if(lEvtHowAcq.equals("Purchase") || lEvtHowAcq.equals("Not Necessary"))lEvtHowAcq = "Incomplete Entry";
			}
		}
		if(evtDoacq.equals("") || evtDoacq.equals("Not Necessary"))	{
			if(Double.parseDouble(lEvtFMVVal)>500)	{
				evtDoacq = "Incomplete Entry";
				if(lEvtHowAcq.equals("Purchase") || lEvtHowAcq.equals("Not Necessary"))lEvtHowAcq = "Incomplete Entry";
			}
		}
		// evtVarDt defaults to "0" when null, so only an explicit empty string makes a "Various"
		// date incomplete.
		if(evtDoacq.equals("Various"))	{
			if(evtVarDt.equals(""))	evtDoacq = "Incomplete Entry";
		}

		// override
		if(overrideFmv)	lEvtFMVAmt = lEvtBasis;

		String lTaxYear = "";
		try	{
			// The tax year is read from the end of the XML date, and only 2006 and 2007 are
			// recognised. Any other year leaves it empty and no Year node matches. The null node
			// then makes getChildNodes throw into the outer catch, which only logs, so nothing is
			// added.
			if(lContributionDate.endsWith("2006"))lTaxYear = "2006";
			else if(lContributionDate.endsWith("2007"))lTaxYear = "2007";

			String expression = "//UsrAcc/Year[@yr='" + lTaxYear + "']/NonCash";

			NodeList nodes = XPathAPI.selectNodeList(DPro.currentDocument.document, expression);

			Node node = nodes.item(0);

			NodeList children = node.getChildNodes();

			// find the organization's contribution among the year's contributions
			for(int i = 0; i < children.getLength(); i++ )	{
				if (children.item(i).getNodeType() == Node.ELEMENT_NODE)	{
					// Every element under NonCash must carry an organization attribute. Stored
					// names are escaped, so they are unescaped here and compared without regard to
					// case.
					String nodeOrganization = DProUtility.unescape(DProUtility.getAttributeValues(children.item(i),"organization").elementAt(0).toString());
					if(nodeOrganization.equalsIgnoreCase(organization))	{
						orgFound = true;

						NodeList event=children.item(i).getChildNodes();

						// A contribution with no children at all becomes the place where a new
						// Event is appended.
						if(event.getLength()==0) targetNode = children.item(i);

						for(int j = 0; j < event.getLength(); j++ ){
							if (event.item(j).getNodeType() == Node.ELEMENT_NODE)	{
								String evtContribDate= DProUtility.getAttributeValues(event.item(j),"contribDate").elementAt(0).toString();
								DateUtility.toMonthDayYearFormat(evtContribDate.trim());
								String evtCategory= DProUtility.getAttributeValues(event.item(j),"evtCat").elementAt(0).toString();
								DProUtility.getAttributeValues(event.item(j),"ZX").elementAt(0).toString();

								// Matching uses the exact XML date string and the exact category.
								// The loop does not stop on a match, so every matching event gets
								// an entry, and each has its evtFMV and OPEmiles overwritten with
								// the new values.
								if(evtContribDate.equals(lContributionDate) && evtCategory.equals(lEvtCat))	{
									// the event exists: add the entry to it
									((Element) event.item(j)).setAttribute("evtFMV", lEvtFMVAmt);
									((Element) event.item(j)).setAttribute("OPEmiles", lOpeMiles);

									Element currentElement = doc.createElement("Entry");
									currentElement.setAttributeNode(doc.createAttribute("category"));
									currentElement.setAttributeNode(doc.createAttribute("subCategory"));
									currentElement.setAttributeNode(doc.createAttribute("subSubCategory"));
									currentElement.setAttributeNode(doc.createAttribute("description"));
									currentElement.setAttributeNode(doc.createAttribute("quality"));
									currentElement.setAttributeNode(doc.createAttribute("quantity"));
									currentElement.setAttributeNode(doc.createAttribute("fmv"));
									currentElement.setAttributeNode(doc.createAttribute("amount"));
									currentElement.setAttributeNode(doc.createAttribute("doacq"));
									currentElement.setAttributeNode(doc.createAttribute("howacq"));
									currentElement.setAttributeNode(doc.createAttribute("basis"));
									currentElement.setAttributeNode(doc.createAttribute("evalMethod"));
									currentElement.setAttributeNode(doc.createAttribute("defaultContribAmt"));
									currentElement.setAttributeNode(doc.createAttribute("pubTraded"));
									currentElement.setAttributeNode(doc.createAttribute("override"));
									currentElement.setAttributeNode(doc.createAttribute("ZX"));

									currentElement.setAttribute("category", category);
									currentElement.setAttribute("subCategory", subCategory);
									currentElement.setAttribute("subSubCategory", subSubCategory);
									currentElement.setAttribute("description", lEvtDescRaw);
									currentElement.setAttribute("quality", quality);
									currentElement.setAttribute("quantity", quantity);
									currentElement.setAttribute("fmv", fmv);
									currentElement.setAttribute("amount", lAmt);
									currentElement.setAttribute("doacq", doacq);
									currentElement.setAttribute("howacq", howAcq);
									currentElement.setAttribute("basis", basis);
									currentElement.setAttribute("evalMethod", evalMethod);
									currentElement.setAttribute("defaultContribAmt", defaultAmount);
									currentElement.setAttribute("pubTraded", pubTraded);
									currentElement.setAttribute("override", override);
									currentElement.setAttribute("ZX", zx);

									event.item(j).appendChild( currentElement );

									entryAdded=true;
								} else if(!entryAdded)	{
									// Until an entry is added, the contribution holding a
									// non-matching event becomes the place where a new Event is
									// appended.
									targetNode = children.item(i);
								}
							}
						}
					}
				}
			}

			if (!orgFound) {
				try{
					//"year"
					Element currentElement = doc.createElement("Contribution");
					currentElement.setAttributeNode(doc.createAttribute("organization"));
					currentElement.setAttribute("organization", DProUtility.escape(organization));
					// The name is stored escaped, and the lookup above unescapes it before
					// comparing.
					nodes.item(0).appendChild( currentElement );

					//"Event"
					Element currentElement1 = doc.createElement("Event");
					currentElement1.setAttributeNode(doc.createAttribute("evtVarDt"));
					currentElement1.setAttributeNode(doc.createAttribute("evtPubTrd"));
					currentElement1.setAttributeNode(doc.createAttribute("contribDate"));
					currentElement1.setAttributeNode(doc.createAttribute("evtCat"));
					currentElement1.setAttributeNode(doc.createAttribute("evtDesc"));
					currentElement1.setAttributeNode(doc.createAttribute("evtFMV"));
					currentElement1.setAttributeNode(doc.createAttribute("evtDoacq"));
					currentElement1.setAttributeNode(doc.createAttribute("evtHowacq"));
					currentElement1.setAttributeNode(doc.createAttribute("evtBasis"));
					currentElement1.setAttributeNode(doc.createAttribute("evtEvalmethod"));
					currentElement1.setAttributeNode(doc.createAttribute("OPEmiles"));
					currentElement1.setAttributeNode(doc.createAttribute("ZX"));

					currentElement1.setAttribute("evtVarDt", evtVarDt);
					currentElement1.setAttribute("evtPubTrd", evtPubTrd);
					currentElement1.setAttribute("contribDate", lContributionDate);
					currentElement1.setAttribute("evtCat", lEvtCat);
					currentElement1.setAttribute("evtDesc", lEvtDesc2);
					currentElement1.setAttribute("evtFMV", lEvtFMVAmt);
					currentElement1.setAttribute("evtDoacq", evtDoacq);
					currentElement1.setAttribute("evtHowacq", lEvtHowAcq);
					currentElement1.setAttribute("evtBasis", lEvtBasis);
					currentElement1.setAttribute("evtEvalmethod", lEvtEvalmethod);
					currentElement1.setAttribute("OPEmiles", lOpeMiles);
					currentElement1.setAttribute("ZX", lId);

					// The Contribution just appended is the last child of NonCash. This step and
					// the Entry step below reach it and its Event through getLastChild(), so
					// nothing may be appended to NonCash in between.
					nodes.item(0).getLastChild().appendChild( currentElement1 );

					// NON-CASH ENTRY DATA
					Element currentElement2 = doc.createElement("Entry");
					currentElement2.setAttributeNode(doc.createAttribute("category"));
					currentElement2.setAttributeNode(doc.createAttribute("subCategory"));
					currentElement2.setAttributeNode(doc.createAttribute("subSubCategory"));
					currentElement2.setAttributeNode(doc.createAttribute("description"));
					currentElement2.setAttributeNode(doc.createAttribute("quality"));
					currentElement2.setAttributeNode(doc.createAttribute("quantity"));
					currentElement2.setAttributeNode(doc.createAttribute("fmv"));
					currentElement2.setAttributeNode(doc.createAttribute("amount"));
					currentElement2.setAttributeNode(doc.createAttribute("doacq"));
					currentElement2.setAttributeNode(doc.createAttribute("howacq"));
					currentElement2.setAttributeNode(doc.createAttribute("basis"));
					currentElement2.setAttributeNode(doc.createAttribute("evalMethod"));
					currentElement2.setAttributeNode(doc.createAttribute("defaultContribAmt"));
					currentElement2.setAttributeNode(doc.createAttribute("pubTraded"));
					currentElement2.setAttributeNode(doc.createAttribute("override"));
					currentElement2.setAttributeNode(doc.createAttribute("ZX"));

					currentElement2.setAttribute("category", category);
					currentElement2.setAttribute("subCategory", subCategory);
					currentElement2.setAttribute("subSubCategory", subSubCategory);
					currentElement2.setAttribute("description", lEvtDescRaw);
					currentElement2.setAttribute("quality", quality);
					currentElement2.setAttribute("quantity", quantity);
					currentElement2.setAttribute("fmv", fmv);
					currentElement2.setAttribute("amount", lAmt);
					currentElement2.setAttribute("doacq", doacq);
					currentElement2.setAttribute("howacq", howAcq);
					currentElement2.setAttribute("basis", basis);
					currentElement2.setAttribute("evalMethod", evalMethod);
					currentElement2.setAttribute("defaultContribAmt", defaultAmount);
					currentElement2.setAttribute("pubTraded", pubTraded);
					currentElement2.setAttribute("override", override);
					currentElement2.setAttribute("ZX", zx);

					nodes.item(0).getLastChild().getLastChild().appendChild( currentElement2 );

					// CHECK TO SEE IF THIS ORGANIZATION EXISTS IN THE CHARITY PANEL
					// IF IT DOESN'T EXIST CREATE IT
					if(!CharityManager.listOrganizationNames(DPro.currentDocument.document).contains(organization))
					{
						// The row order is name, location, distance and total. The location prompt
						// text counts as no location, and the distance prompt text or an empty
						// field counts as 0.0.
						Vector organization_row = new Vector();
						// name
						organization_row.add(DProUtility.escape(organization));

						// location
						if(lEvtDesc1.equals("[City & State or Web Address]")) organization_row.add("");
						else organization_row.add(lEvtDesc1);

						// distance
						if(lOpeMiles.equals("[Roundtrip]") || lOpeMiles.equals("")) organization_row.add("0.0");
						else organization_row.add(lOpeMiles.trim());

						// total
						organization_row.add("");

						CharityManager.addOrganization(DPro.currentDocument.document, organization_row);
					}
				}catch(Exception exe){ exe.printStackTrace();}
			}else if (!entryAdded) {
				// NON-CASH ENTRY DATA
				Element currentElement1 = doc.createElement("Event");
				currentElement1.setAttributeNode(doc.createAttribute("evtVarDt"));
				currentElement1.setAttributeNode(doc.createAttribute("evtPubTrd"));
				currentElement1.setAttributeNode(doc.createAttribute("contribDate"));
				currentElement1.setAttributeNode(doc.createAttribute("evtCat"));
				currentElement1.setAttributeNode(doc.createAttribute("evtDesc"));
				currentElement1.setAttributeNode(doc.createAttribute("evtFMV"));
				currentElement1.setAttributeNode(doc.createAttribute("evtDoacq"));
				currentElement1.setAttributeNode(doc.createAttribute("evtHowacq"));
				currentElement1.setAttributeNode(doc.createAttribute("evtBasis"));
				currentElement1.setAttributeNode(doc.createAttribute("evtEvalmethod"));
				currentElement1.setAttributeNode(doc.createAttribute("OPEmiles"));
				currentElement1.setAttributeNode(doc.createAttribute("ZX"));

				currentElement1.setAttribute("evtVarDt", evtVarDt);
				currentElement1.setAttribute("evtPubTrd", evtPubTrd);
				currentElement1.setAttribute("contribDate", lContributionDate);
				currentElement1.setAttribute("evtCat", lEvtCat);
				currentElement1.setAttribute("evtDesc", lEvtDesc2);
				currentElement1.setAttribute("evtFMV", lEvtFMVAmt);
				currentElement1.setAttribute("evtDoacq", evtDoacq);
				currentElement1.setAttribute("evtHowacq", lEvtHowAcq);
				currentElement1.setAttribute("evtBasis", lEvtBasis);
				currentElement1.setAttribute("evtEvalmethod", lEvtEvalmethod);
				currentElement1.setAttribute("OPEmiles", lOpeMiles);
				currentElement1.setAttribute("ZX", lId);

				targetNode.appendChild(currentElement1);
				Element currentElement2 = doc.createElement("Entry");
				currentElement2.setAttributeNode(doc.createAttribute("category"));
				currentElement2.setAttributeNode(doc.createAttribute("subCategory"));
				currentElement2.setAttributeNode(doc.createAttribute("subSubCategory"));
				currentElement2.setAttributeNode(doc.createAttribute("description"));
				currentElement2.setAttributeNode(doc.createAttribute("quality"));
				currentElement2.setAttributeNode(doc.createAttribute("quantity"));
				currentElement2.setAttributeNode(doc.createAttribute("fmv"));
				currentElement2.setAttributeNode(doc.createAttribute("amount"));
				currentElement2.setAttributeNode(doc.createAttribute("doacq"));
				currentElement2.setAttributeNode(doc.createAttribute("howacq"));
				currentElement2.setAttributeNode(doc.createAttribute("basis"));
				currentElement2.setAttributeNode(doc.createAttribute("evalMethod"));
				currentElement2.setAttributeNode(doc.createAttribute("defaultContribAmt"));
				currentElement2.setAttributeNode(doc.createAttribute("pubTraded"));
				currentElement2.setAttributeNode(doc.createAttribute("override"));
				currentElement2.setAttributeNode(doc.createAttribute("ZX"));

				currentElement2.setAttribute("category", category);
				currentElement2.setAttribute("subCategory", subCategory);
				currentElement2.setAttribute("subSubCategory", subSubCategory);
				currentElement2.setAttribute("description", lEvtDescRaw);
				currentElement2.setAttribute("quality", quality);
				currentElement2.setAttribute("quantity", quantity);
				currentElement2.setAttribute("fmv", fmv);
				currentElement2.setAttribute("amount", lAmt);
				currentElement2.setAttribute("doacq", doacq);
				currentElement2.setAttribute("howacq", howAcq);
				currentElement2.setAttribute("basis", basis);
				currentElement2.setAttribute("evalMethod", evalMethod);
				currentElement2.setAttribute("defaultContribAmt", defaultAmount);
				currentElement2.setAttribute("pubTraded", pubTraded);
				currentElement2.setAttribute("override", override);
				currentElement2.setAttribute("ZX", zx);

				// The Event just appended is the last child of targetNode, so the Entry goes into
				// it.
				targetNode.getLastChild().appendChild(currentElement2);
			}
		}
		catch(Exception exe){ logger.error("NonCashPanel :: createDonationEntryInDOM() - "+ exe); exe.printStackTrace();}
	}
}
