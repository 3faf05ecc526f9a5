/*
 * Reads and edits the cash-contribution part of the current DPro XML document, and supplies the
 * arithmetic and sorting behind its table. collectCashEntries flattens every Cash element into
 * nine-field rows: organization, date label, payMethod, amount, benefit, ZX, startDate, endDate
 * and frequency. sortAndFilterEntries reorders such rows by column, using subtractAmounts and
 * computeTotalAmount to rebuild totals. The add and update methods pick a year from a date suffix
 * and query //UsrAcc/Year/Cash through XPathAPI. They then insert or replace Contribution, Event,
 * Entry and RecurringEvent elements, and register new organizations with CharityManager. Every
 * field is static: loadLists rebuilds the lists, and the add and update methods overwrite the
 * flags and totals on each call.
 */
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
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

/**
 *	class which provides static methods for manipulating the input file
 *	at the Cash Contributions Schedule.
 */
public class CashDonations
{
	//name constants
	static String organizationNames[];
	/**
	 * Holds the organization names in document order followed by the enter-new prompt, one slot
	 * shorter than organizationNames, which also starts with the select prompt; loadLists rebuilds
	 * both together.
	 */
	static String organizationKeys[];
	/**
	 * Method names from DPro.systemDb, rebuilt by loadLists in the order getMethodNames returns
	 * them.
	 */
	static String categories[];
	/**
	 * Reset to false at the start of addOneTimeEntry and addRecurringEntry; no method here sets it
	 * to true.
	 */
	static boolean changed = false;
	/**
	 * Set true only when addOneTimeEntry appends an Entry to an Event that already existed; both
	 * add methods clear it first, so it describes only the latest add call.
	 */
	static boolean addFlag = false;
	static Node afterNode = null;
	static NodeList appendList = null;
	/**
	 * computedAmount and computedBenefit are overwritten by addRecurringEntry and
	 * updateRecurringEntry with the computeRecurringAmount results for the last RecurringEvent
	 * they wrote.
	 */
	static String computedAmount = "0.00";//final computed total for the year
	static String computedBenefit = "0.00";//total benefit
	/**
	 * Reset to zero by loadLists.
	 */
	static int counter = 0;

	/**
	*	loads the global name lists from the current Document
	*/
	public final static void loadLists()
	{
		// With three names from CharityManager, organizationNames gets length 5 (prompt, three
		// names, enter-new prompt) and organizationKeys gets length 4 (three names, enter-new
		// prompt). Any exception is printed and swallowed, so arrays assigned before the failure
		// keep their new contents and later ones keep their old contents.
		try
		{
			counter = 0;

			new CashDonations();

			Vector names = CharityManager.listOrganizationNames(DPro.currentDocument.document);

			//computes the names list
			organizationNames = new String[names.size()+2];
			organizationKeys = new String[names.size()+1];

			organizationNames[0] = AppConfig.selectCharityPrompt;

			for (int i=0; i<names.size(); i++)
			{
				// Name i goes to slot i+1 of the display array because slot 0 holds the select
				// prompt, but to slot i of the key array, which has no leading prompt.
				organizationNames[i+1] = (String)names.get(i);

				organizationKeys[i] = (String)names.get(i);

			}

			// Both last slots are filled after the loop, so each array ends with the enter-new
			// prompt even when the name list is empty.
			organizationNames[organizationNames.length-1] = AppConfig.enterNewPrompt;
			organizationKeys[organizationKeys.length-1] = AppConfig.enterNewPrompt;

			//computes the category list
			Vector v = DPro.systemDb.getMethodNames();
			categories = new String[v.size()];

			for (int i=0; i<v.size(); i++)
			{
				categories[i] = (String)v.get(i);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}//end loadLists

	/**
	*	collect data from Contributions document
	*/

	public final static Vector collectCashEntries()
	{
		// Visits every Cash element in the document, whatever its Year, and turns each innermost
		// vector from DProUtility.buildContributionMap into one row. The casts give the map's
		// shape: organization key, then a Vector key whose first element is the date label, then a
		// Vector of attribute vectors.
		Vector v = new Vector();

		String tempStr0, tempStr1, tempStr2, tempStr3, tempStr4;
		String tempStr5, tempStr6, tempStr7, tempStr8, tempStr9;

		// The temporaries start empty, so a field missing from an entry appears as an empty string
		// in its row rather than null.
		tempStr0 = tempStr1 = tempStr2 = tempStr3 = tempStr4 = "";
		tempStr5 = tempStr6 = tempStr7 = tempStr8 = tempStr9 = "";

		NodeList nodeList0;

		Document document = DPro.currentDocument.document;

		LinkedHashMap lhmap;
		LinkedHashMap subMap;

		nodeList0 = document.getElementsByTagName("Cash");

		for (int i=0; i<nodeList0.getLength(); i++)
		{
			lhmap = DProUtility.buildContributionMap(nodeList0.item(i));


			Object obj = null;

			//retrieve first level
			for (Iterator it1 = lhmap.keySet().iterator(); it1.hasNext(); )
			{
				String organizationKey = (String)it1.next();

				subMap = (LinkedHashMap)lhmap.get(organizationKey);

				//retrieve second level
				for (Iterator it2 = subMap.keySet().iterator(); it2.hasNext(); )
				{
					obj = it2.next();

					Vector v2 = (Vector)subMap.get((Vector)obj);

					//retrieve third level
					for (int k=0; k<v2.size(); k++)
					{
						Vector v3 = (Vector)v2.elementAt(k);

						//data extraction
						for (int m=0; m<v3.size(); m++)
						{
							//extract payMethod
							if (v3.elementAt(m).toString().indexOf("payMethod") >= 0 )
							{
								// Each element is matched by substring, not by exact name, and its
								// value is the text after the first '='; "amount=25.00" gives
								// "25.00". The tests are case-sensitive, so a name such as
								// totalAmount would not match "amount". A later element that also
								// matches overwrites the earlier value.
								int pos = v3.elementAt(m).toString().indexOf("=");

								tempStr3 = v3.elementAt(m).toString().substring(pos+1);
							}

							//extract amount
							if (v3.elementAt(m).toString().indexOf("amount") >= 0 )
							{
								int pos = v3.elementAt(m).toString().indexOf("=");

								tempStr4 = v3.elementAt(m).toString().substring(pos+1);
							}

							//extract benefit
							if (v3.elementAt(m).toString().indexOf("benefit") >= 0 )
							{
								int pos = v3.elementAt(m).toString().indexOf("=");

								tempStr5 = v3.elementAt(m).toString().substring(pos+1);
							}

							//extract ZX
							if (v3.elementAt(m).toString().indexOf("ZX") >= 0 )
							{
								int pos = v3.elementAt(m).toString().indexOf("=");

								tempStr6 = v3.elementAt(m).toString().substring(pos+1);
							}

							//extract startDate
							if (v3.elementAt(m).toString().indexOf("startDate") >= 0 )
							{
								int pos = v3.elementAt(m).toString().indexOf("=");

								tempStr7 = v3.elementAt(m).toString().substring(pos+1);
							}

							//extract endDate
							if (v3.elementAt(m).toString().indexOf("endDate") >= 0 )
							{
								int pos = v3.elementAt(m).toString().indexOf("=");

								tempStr8 = v3.elementAt(m).toString().substring(pos+1);
							}

							//extract Frequency
							if (v3.elementAt(m).toString().indexOf("frequency") >= 0 )
							{
								int pos = v3.elementAt(m).toString().indexOf("=");

								tempStr9 = v3.elementAt(m).toString().substring(pos+1);
							}

						}//end for

						//add
						tempStr0 = organizationKey;
						tempStr1 = ((Vector)obj).elementAt(0).toString();

						//organize one time entries and format recurring events
						Vector v4 = new Vector();

						//check for "Recurring1, Recurring2, ... RecurringX"
						if (tempStr1.startsWith("Recurring"))
						{
							// Labels such as Recurring1 or Recurring12 all collapse to
							// "Recurring", the exact value that sortAndFilterEntries tests rows
							// against.
							tempStr1 = "Recurring";
						}

						// Row positions skip tempStr2, so the indexes are 0 organization, 1 date
						// label, 2 payMethod, 3 amount, 4 benefit, 5 ZX, 6 startDate, 7 endDate, 8
						// frequency. The update, add and sort methods read rows by these indexes.
						v4.add(tempStr0);
						v4.add(tempStr1);
						v4.add(tempStr3);
						v4.add(tempStr4);
						v4.add(tempStr5);
						v4.add(tempStr6);
						v4.add(tempStr7);
						v4.add(tempStr8);
						v4.add(tempStr9);

						v.add(v4);

						//reset
						tempStr0 = tempStr1 = tempStr2 = tempStr3 = tempStr4 = "";
						tempStr5 = tempStr6 = tempStr7 = tempStr8 = tempStr9 = "";

					}//end for k

					obj = null;

				}//end it2

				subMap = null;

			}//end it1

			lhmap = null;

		}//end for i

		// Rows come back in the maps' iteration order; a document with no Cash element yields an
		// empty Vector.
		return v;

	}//end collectCashEntries


	/**
	*	Subtracts the amount donated by the amount received as a benefit.
	*/

	public static final String subtractAmounts(String amountDonStr, String amountBenStr)
	{
		//parse information
		String strAmountDon = "";
		// Empty inputs count as zero, and '$' and ',' are stripped before parsing. The result is
		// the raw String.valueOf of a double, not currency text: "$1,200.50" minus "200.5" gives
		// "1000.0", so callers pass it through formatCurrency. A null argument throws at length()
		// before the try block.
		String strAmountBen = "";

		if (amountDonStr.length()==0) amountDonStr = "0.00";
		if (amountBenStr.length()==0) amountBenStr = "0.00";
		strAmountDon = amountDonStr.replaceAll("\\$", "");//remove the dollar sign
		strAmountDon = strAmountDon.replaceAll("\\,","");//remove commas

		strAmountBen = amountBenStr.replaceAll("\\$", "");//remove the dollar sign
		strAmountBen = strAmountBen.replaceAll("\\,","");//remove commas

		//get the values into float
		double amountDon = 0.0;
		double amountBen = 0.0;
		double totalAmount = 0.0;

		try
		{
			amountDon = Double.parseDouble(strAmountDon);
			amountBen = Double.parseDouble(strAmountBen);

			totalAmount = amountDon - amountBen;

			// A benefit larger than the donation clamps to zero: "50" minus "80" returns "0.0".
			if (totalAmount>=0)
			{
				return String.valueOf(totalAmount);
			}
			else
			{
				return String.valueOf(0.0);
			}
		}
		catch (Exception e)
		{
			// Text that is not a number after stripping, such as "abc", lands here and returns
			// "0.00", so the caller sees a zero total rather than an exception.
			System.err.println("Wrong data for Amount Donated or Benefit Received");
			return "0.00";
		}

	}//end subtractAmount


	/**
	*	Compute the appropriate amount for the year
	*/

	public final static String computeRecurringAmount(String sDate, String eDate, String perOption, String donatedValue)
	{
		//check dates
		if (sDate.equalsIgnoreCase("mm/dd/yyyy")) sDate = "";
		// The literal placeholder "mm/dd/yyyy", in any letter case, counts as a missing date. The
		// occurrence count is the first element returned by TaxCalculator.scheduleDates, parsed as
		// an int, and it stays 0 unless both converted dates are non-empty.
		if (eDate.equalsIgnoreCase("mm/dd/yyyy")) eDate = "";

		String sD = DateUtility.toMonthDayYearFormat(sDate);//put the format in month-day-year
		String eD = DateUtility.toMonthDayYearFormat(eDate);

		int count = 0;

		//check that both dates are present
		if (sD.length()>0 && eD.length()>0)
		{
			//compute the schedule
			count = Integer.parseInt((TaxCalculator.scheduleDates(sD, eD, perOption)).elementAt(0).toString());
		}

		//check value for donatedValue
		if (donatedValue.length()==0) donatedValue = "0.00";

		//clear value of $ and ,
		donatedValue = donatedValue.replaceAll("\\$","");
		// The result is count times the per-occurrence value, formatted by formatCurrency with '$'
		// removed. With count 12 and "$25.00" it is the formatted text of 300.0 without its sign.
		// A value that is still not numeric throws NumberFormatException, which this method does
		// not catch.
		donatedValue = donatedValue.replaceAll("\\,","");

		//compute total
		return (DProUtility.formatCurrency(String.valueOf((count*Double.parseDouble(donatedValue)))).replaceAll("\\$",""));

	}//end computeRecurringAmount

	/**
	*	computes the total amount of a recurring event based on the value of amountDon and
	*	amountBen as well as computes the schedule
	*/

	public final static String computeTotalAmount(String sDate, String eDate, String perOption, String amountDon, String amountBen)
	{
		//check dates
		if (sDate.equalsIgnoreCase("mm/dd/yyyy")) sDate = "";
		// Shares computeRecurringAmount's placeholder handling and occurrence count, but scales
		// both donation and benefit by that count. It returns their clamped difference with
		// formatCurrency's '$' left in place, and sortAndFilterEntries strips it again.
		if (eDate.equalsIgnoreCase("mm/dd/yyyy")) eDate = "";

		//format for month-day-year
		String sD = DateUtility.toMonthDayYearFormat(sDate);
		String eD = DateUtility.toMonthDayYearFormat(eDate);

		int count = 0;

		//check that both dates are present
		if (sD.length()>0 && eD.length()>0)
		{
			//compute schedule
			count = Integer.parseInt((TaxCalculator.scheduleDates(sD, eD, perOption)).elementAt(0).toString());
		}

		//compute the Donated amount
		//check value for amountDon
		if (amountDon.length()==0) amountDon = "0.00";

		//clear value of $ and ,
		amountDon = amountDon.replaceAll("\\$","");
		amountDon = amountDon.replaceAll("\\,","");

		//compute total
		double donatedValue = count*Double.parseDouble(amountDon);

		//compute the benefit amount
		//check value for amountBen
		if (amountBen.length()==0) amountBen = "0.00";

		//clear value of $ and ,
		amountBen = amountBen.replaceAll("\\$","");
		amountBen = amountBen.replaceAll("\\,","");

		//compute benefit
		double benefit = count*Double.parseDouble(amountBen);

		// Example: count 4, amount "50" and benefit "10" give 200.0 and 40.0; subtractAmounts
		// returns "160.0", which is then formatted. With a missing date both products are 0.0.
		return DProUtility.formatCurrency(subtractAmounts(String.valueOf(donatedValue),
															String.valueOf(benefit)));

	}//end computeTotalAmount


	/**
	*	removes all the entries with the specified ZX value in the node's subtree
	*/

	public final static void removeEntriesByZx(Node node, String s)
	{
		// Looks exactly three element levels below node and removes each third-level element whose
		// ZX attribute equals s. It then prunes second- and first-level elements that no longer
		// hold element children. Only attributes of elements at the third level are compared;
		// deeper descendants are not visited.
		NodeList nl, nl1;

		NodeList nList = node.getChildNodes();

		boolean flag = true;

		for (int m=0; m<nList.getLength(); m++)
		{
			if (nList.item(m).getNodeType() == Node.ELEMENT_NODE)
			{
				flag = true;
				nl = nList.item(m).getChildNodes();

				for (int n=0; n<nl.getLength(); n++)
				{
					if (nl.item(n).getNodeType() == Node.ELEMENT_NODE)
					{
						flag = true;
						nl1 = nl.item(n).getChildNodes();

						for (int o=0; o<nl1.getLength(); o++)
						{
							if (nl1.item(o).getNodeType() == Node.ELEMENT_NODE)
							{
								NamedNodeMap map = nl1.item(o).getAttributes();

								for (int p=0; p<map.getLength(); p++)
								{
									Attr attr = (Attr)map.item(p);

									if ( attr.getNodeName().equals("ZX") &&
												attr.getNodeValue().equals(s) )
									{
										//remove item

										Node parent = nl1.item(o).getParentNode();
										// The attribute loop stops after the removal because the
										// element has left the tree; flag records that this level
										// lost a child, which triggers the cleanup below.
										parent.removeChild(nl1.item(o));

										flag = false;
										break;
									}
								}
							}
						}

						// Cleanup removes the node outright if it is childless. Otherwise it
						// strips non-element children such as indentation text, and removes the
						// node as well if no element child was seen.
						if (!flag)
						{
							//clean up empty nodes

							if (!nl.item(n).hasChildNodes())//if the node has no more children
							{
								Node parent = nl.item(n).getParentNode();
								parent.removeChild(nl.item(n));
							}
							else
							{
								//check if a cluster of whitespaces
								NodeList nList0 = nl.item(n).getChildNodes();

								boolean markFlag0 = true;

								for (int z=0; z<nList0.getLength(); z++)
								{
									if ( nList0.item(z).getNodeType() == Node.ELEMENT_NODE)
									{
										markFlag0 = false;
									}
									else
									{
										Node parent = nList0.item(z).getParentNode();
										parent.removeChild(nList0.item(z));
									}
								}

								if (markFlag0)
								{
									Node parent = nl.item(n).getParentNode();
									parent.removeChild(nl.item(n));
								}
							}
						}
					}
				}

				// The same cleanup one level up, so a first-level element emptied by the removals
				// is pruned too.
				if (!flag)
				{
					//clean up empty nodes

					if (!nList.item(m).hasChildNodes())//if the node has no more children
					{
						Node parent = nList.item(m).getParentNode();
						parent.removeChild(nList.item(m));
					}
					else
					{
						//check if a cluster of whitespaces
						NodeList nList0 = nList.item(m).getChildNodes();

						boolean markFlag0 = true;

						for (int z=0; z<nList0.getLength(); z++)
						{
							if (nList0.item(z).getNodeType() == Node.ELEMENT_NODE)
							{
								markFlag0 = false;
							}
							else
							{
								Node parent = nList0.item(z).getParentNode();
								parent.removeChild(nList0.item(z));
							}
						}

						if (markFlag0)
						{
							Node parent = nList.item(m).getParentNode();
							parent.removeChild(nList.item(m));
						}
					}
				}
			}
		}
	}


	/**
	*	adds a one time entry event to the Cash node
	*/

	public final static void addOneTimeEntry(Vector v)
	{
		// Expects v as [organization, contribDate, payMethod, amount, benefit, ZX]. The target
		// Cash element sits under the Year whose yr attribute is chosen from the ending of
		// contribDate. A date ending in neither of the two year strings checked leaves year empty,
		// and if no Cash element matches the query, nothing is added.
		changed = false;
		addFlag = false;
		//entry content
		String organization;
		String contribDate;
		String payMethod;
		String amount;
		String benefit;
		String zx;

		Document document = DPro.currentDocument.document;

		organization = (String)v.get(0);
		contribDate = (String)v.get(1);
		payMethod = (String)v.get(2);
		amount = (String)v.get(3);
		benefit = (String)v.get(4);
		zx = (String)v.get(5);

		//locate the Cash Node
		Element entry;

		// This list is replaced by the XPath result below before anything reads it.
		NodeList entryNL = document.getElementsByTagName("Cash");

		String year = "";

		//decide if we are on 2006 or 2007
		if (contribDate.endsWith("2006"))
		{
			year = "2006";
		}
		else if (contribDate.endsWith("2007"))
		{
			year = "2007";
		}

		try
		{
			entryNL = XPathAPI.selectNodeList(document, // start node
														"//UsrAcc/Year[@yr='"+year+"']" + "/Cash" );

			//check if there are items in the list
			if (entryNL.getLength()>0)
			{
				// The organization is escaped with DProUtility.escapeXml both in this lookup and
				// when a new Contribution is written, so the lookup compares against the stored
				// form.
				NodeList contribNL = XPathAPI.selectNodeList(entryNL.item(0),
								"Contribution[@organization='"+DProUtility.escapeXml(organization)+"']");

				//if there is a Contribution node
				if (contribNL.getLength()>0)
				{
					NodeList eventNL = XPathAPI.selectNodeList(contribNL.item(0),
									"Event[@contribDate='"+contribDate+"']");

					if (eventNL.getLength()>0)
					{
						//1. Add new Entry
						entry = document.createElement("Entry");

						// Each attribute node is created empty and attached first. The
						// setAttribute calls below then fill that same attribute, since DOM
						// setAttribute changes the value of an existing attribute with that name.
						Attr attr = document.createAttribute("date");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("organization");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("payMethod");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("amount");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("benefit");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("ZX");
						entry.setAttributeNode(attr);

						// date and organization hold the literal markers "#DATE#" and "#ORG#", not
						// the entry's values; the real date and organization sit on the enclosing
						// Event and Contribution.
						entry.setAttribute("date", "#DATE#");
						entry.setAttribute("organization", "#ORG#");
						entry.setAttribute("payMethod", payMethod);
						entry.setAttribute("amount", amount);
						entry.setAttribute("benefit", benefit);
						entry.setAttribute("ZX", zx);

						eventNL.item(0).appendChild(entry);
						// addFlag is raised only on this path, where an Event for this contribDate
						// already existed under the organization.
						addFlag = true;
					}
					else
					{
						//add the new eventNode
						entry = document.createElement("Event");

						Attr attr = document.createAttribute("contribDate");
						entry.setAttributeNode(attr);

						entry.setAttribute("contribDate", contribDate);

						// The organization exists but has no Event for this date, so a new Event
						// is appended as the Contribution's last child.
						Node previous = contribNL.item(0);

						previous.appendChild(entry);

						//add a new Entry node
						entry = document.createElement("Entry");

						attr = document.createAttribute("date");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("organization");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("payMethod");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("amount");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("benefit");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("ZX");
						entry.setAttributeNode(attr);

						entry.setAttribute("date", "#DATE#");
						entry.setAttribute("organization", "#ORG#");
						entry.setAttribute("payMethod", payMethod);
						entry.setAttribute("amount", amount);
						entry.setAttribute("benefit", benefit);
						entry.setAttribute("ZX", zx);

						// getLastChild is the Event appended just above, so the new Entry lands
						// inside it.
						contribNL.item(0).getLastChild().appendChild(entry);
					}
				}
				else//create a new Contribution node
				{
					//add the new contributionNode
					entry = document.createElement("Contribution");

					Attr attr = document.createAttribute("organization");
					entry.setAttributeNode(attr);

					entry.setAttribute("organization", DProUtility.escapeXml(organization));

					// No Contribution exists for the organization, so a whole
					// Contribution/Event/Entry chain is built, each appended as the last child of
					// the one before.
					Node previous = entryNL.item(0);

					previous.appendChild(entry);

					//add a new Event Node
					entry = document.createElement("Event");

					attr = document.createAttribute("contribDate");
					entry.setAttributeNode(attr);

					entry.setAttribute("contribDate", contribDate);

					// The Cash element's last child is now the new Contribution, so the Event goes
					// under it; the Entry below is reached through two getLastChild steps.
					entryNL.item(0).getLastChild().appendChild(entry);

					//add a new Entry node
					entry = document.createElement("Entry");

					attr = document.createAttribute("date");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("organization");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("payMethod");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("amount");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("benefit");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("ZX");
					entry.setAttributeNode(attr);

					entry.setAttribute("date", "#DATE#");
					entry.setAttribute("organization", "#ORG#");
					entry.setAttribute("payMethod", payMethod);
					entry.setAttribute("amount", amount);
					entry.setAttribute("benefit", benefit);
					entry.setAttribute("ZX", zx);

					//append to the new Event node
					entryNL.item(0).getLastChild().getLastChild().appendChild(entry);

					//if there is no past organizations, add it
					Vector organizationList = CharityManager.listOrganizationNames(DPro.currentDocument.document);

					// The organization is registered with CharityManager as [name, "", "0.0", ""]
					// only on this new-Contribution path, and only when the unescaped name is
					// absent from the current list.
					if (!organizationList.contains(organization))
					{
						Vector memberList = new Vector();
						memberList.add(organization);
						memberList.add("");
						memberList.add("0.0");
						memberList.add("");

						CharityManager.addOrganization(DPro.currentDocument.document, memberList);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Exceptions, including XPath failures, are printed and swallowed; elements appended
			// before the failure stay in the document.
			e.printStackTrace();
		}
	}

	/**
	*	updates a recurring entry event
	*	returns true if a matching event was replaced, or if one was removed
	*	under the last contribution examined
	*/

	public final static boolean updateRecurringEvent(Node node, String s, Vector updatedDataVector)
	{
		// For each element child of node, reads the organization from the first value
		// DProUtility.getAttributeValues returns, then checks its RecurringEvent children for a ZX
		// equal to s. If the organization also equals element 0 of updatedDataVector, the event is
		// replaced and the method returns at once; if only ZX matches, the event is removed. With
		// a null vector the organization stays empty, so matching events are removed from each
		// contribution whose organization is not empty.
		String organization = "";

		if (updatedDataVector != null)
		{
			organization = (String)updatedDataVector.get(0);
		}

		boolean markFlag = false;

		String valueOfNode = "";

		NodeList nlist = node.getChildNodes();//contribution node list

		for (int i=0; i<nlist.getLength(); i++)
		{
			if (nlist.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				markFlag = false;

				//get the contribution organization value
				Vector nodeValue = DProUtility.getAttributeValues(nlist.item(i), "organization");

				valueOfNode = nodeValue.elementAt(0).toString();

				NodeList nlist1 = nlist.item(i).getChildNodes();//recurringEvent node list

				for (int j=0; j<nlist1.getLength(); j++)
				{
					if ( (nlist1.item(j).getNodeType() == Node.ELEMENT_NODE) && nlist1.item(j).getNodeName().equals("RecurringEvent"))
					{
						markFlag = false;

						NamedNodeMap nnmap = nlist1.item(j).getAttributes();

						for (int k=0; k<nnmap.getLength(); k++)
						{
							Attr attr = (Attr)nnmap.item(k);

							if ( attr.getNodeName().equals("ZX") &&
										attr.getNodeValue().equals(s) &&
											valueOfNode.equals(organization) )
							{
								//update item
								if (updatedDataVector != null)
								{
									// Indexes follow the collectCashEntries row layout. The
									// replacement RecurringEvent carries startDate, endDate,
									// frequency, payMethod, amount, benefit and ZX, but no
									// totalAmount or totalBenefit attributes.
									String contribDate0 = (String)updatedDataVector.get(1);
									String payMethod0 = (String)updatedDataVector.get(2);
									String amount0 = (String)updatedDataVector.get(3);
									String benefit0 = (String)updatedDataVector.get(4);
									String ZX0 = (String)updatedDataVector.get(5);
									String startDate0 = (String)updatedDataVector.get(6);
									String endDate0 = (String)updatedDataVector.get(7);
									String frequency0 = (String)updatedDataVector.get(8);

									//update your node with the new entered data
									Element elementNode = DPro.currentDocument.document.createElement("RecurringEvent");

									Attr attr0 = DPro.currentDocument.document.createAttribute("startDate");
									elementNode.setAttributeNode(attr0);
									attr0 = DPro.currentDocument.document.createAttribute("endDate");
									elementNode.setAttributeNode(attr0);
									attr0 = DPro.currentDocument.document.createAttribute("frequency");
									elementNode.setAttributeNode(attr0);
									attr0 = DPro.currentDocument.document.createAttribute("payMethod");
									elementNode.setAttributeNode(attr0);
									attr0 = DPro.currentDocument.document.createAttribute("amount");
									elementNode.setAttributeNode(attr0);
									attr0 = DPro.currentDocument.document.createAttribute("benefit");
									elementNode.setAttributeNode(attr0);
									attr0 = DPro.currentDocument.document.createAttribute("ZX");
									elementNode.setAttributeNode(attr0);
									elementNode.setAttribute("startDate", startDate0);
									elementNode.setAttribute("endDate", endDate0);
									elementNode.setAttribute("frequency", frequency0);
									elementNode.setAttribute("payMethod", payMethod0);
									elementNode.setAttribute("amount", amount0);
									elementNode.setAttribute("benefit", benefit0);
									elementNode.setAttribute("ZX", ZX0);

									//alter and replace the node
									Node nlist1_0 = nlist1.item(j);

									// Replacing through the parent keeps the new event at the old
									// one's position among its siblings.
									nlist1_0.getParentNode().replaceChild(elementNode, nlist1.item(j));

									return true;
								}
							}
							else if (attr.getNodeName().equals("ZX") &&
											attr.getNodeValue().equals(s))
							{
								//remove item
								Node childNode = nlist1.item(j);
								// The break leaves the attribute loop because the removed event
								// needs no further checks; markFlag then drives the
								// empty-contribution cleanup below.
								childNode.getParentNode().removeChild(nlist1.item(j));

								markFlag = true;

								break;
							}
						}
					}
				}

				// Same pruning as in removeEntriesByZx: a contribution with no remaining element
				// children is removed, after its whitespace-only children are stripped.
				if (markFlag)
				{
					//clean up empty nodes

					if (!nlist.item(i).hasChildNodes())//if the contribution has no more children
					{
						Node childNode = nlist.item(i);
						childNode.getParentNode().removeChild(nlist.item(i));
					}
					else
					{
						//check if a cluster of whitespaces
						NodeList nList0 = nlist.item(i).getChildNodes();

						boolean markFlag0 = true;

						for (int z=0; z<nList0.getLength(); z++)
						{
							if (nList0.item(z).getNodeType() == Node.ELEMENT_NODE)
							{
								markFlag0 = false;
							}
							else
							{
								Node parent = nList0.item(z).getParentNode();
								parent.removeChild(nList0.item(z));
							}
						}

						if (markFlag0)
						{
							Node child = nlist.item(i);
							child.getParentNode().removeChild(nlist.item(i));
						}
					}
				}
			}
		}

		return markFlag;

	}//end updateRecurringEvent


	/**
	*	updates the record for a recurring entry
	*/

	public final static boolean updateRecurringEntry(Vector updatedDataVector)
	{
		//Grab the new data
		Document document = DPro.currentDocument.document;

		// Despite the old prefix, these variables hold the values to be written. The vector is a
		// row in the collectCashEntries layout, and its organization and ZX select the
		// RecurringEvent to replace.
		String oldOrganization = (String)updatedDataVector.get(0);
		String oldContribDate = (String)updatedDataVector.get(1);
		String oldPayMethod = (String)updatedDataVector.get(2);
		String oldAmount = (String)updatedDataVector.get(3);
		String oldBenefit = (String)updatedDataVector.get(4);
		String oldZX = (String)updatedDataVector.get(5);

		String oldStartDate = (String)updatedDataVector.get(6);
		String oldEndDate = (String)updatedDataVector.get(7);
		String oldFrequency = (String)updatedDataVector.get(8);

		//decide if we are on 2006 or 2007
		String year = "";

		// The year comes from the ending of startDate; any other ending leaves year empty, so the
		// Cash query finds nothing and the method returns false.
		if (oldStartDate.endsWith("2006"))
		{
			year = "2006";
		}
		else if (oldStartDate.endsWith("2007"))
		{
			year = "2007";
		}

		//Update RecurringEvent Node
		try
		{
			NodeList nodeList = XPathAPI.selectNodeList(document, // start node
															"//UsrAcc/Year[@yr='"+year+"']" +"/Cash" );

			if (nodeList.getLength()>0)
			{
				// Only the first matching Contribution, and the first RecurringEvent with this ZX
				// under it, are considered.
				NodeList nList0 = XPathAPI.selectNodeList(nodeList.item(0),
								"Contribution[@organization='"+DProUtility.escapeXml(oldOrganization)+"']");

				if (nList0.getLength()>0)
				{
					NodeList nList1 = XPathAPI.selectNodeList(nList0.item(0),
									"RecurringEvent[@ZX='"+oldZX+"']");

					if (nList1.getLength()>0)
					{
						Element entry = document.createElement("RecurringEvent");

						Attr attr = document.createAttribute("startDate");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("endDate");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("frequency");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("payMethod");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("amount");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("benefit");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("totalAmount");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("totalBenefit");
						entry.setAttributeNode(attr);

						attr = document.createAttribute("ZX");
						entry.setAttributeNode(attr);

						entry.setAttribute("startDate", oldStartDate);
						entry.setAttribute("endDate", oldEndDate);
						entry.setAttribute("frequency", oldFrequency);
						entry.setAttribute("payMethod", oldPayMethod);
						entry.setAttribute("amount", oldAmount);
						entry.setAttribute("benefit", oldBenefit);

						// Both totals come from computeRecurringAmount with the same dates and
						// frequency, and are also left in the static computedAmount and
						// computedBenefit. A non-numeric amount or benefit throws
						// NumberFormatException, which the TransformerException handler does not
						// catch.
						computedAmount = "0.00";
						computedAmount = computeRecurringAmount(oldStartDate, oldEndDate, oldFrequency, oldAmount);

						entry.setAttribute("totalAmount", computedAmount);

						computedBenefit = "0.00";
						computedBenefit = computeRecurringAmount(oldStartDate, oldEndDate, oldFrequency, oldBenefit);

						entry.setAttribute("totalBenefit", computedBenefit);
						entry.setAttribute("ZX", oldZX);

						// The fresh element takes the old one's place under the same Contribution,
						// so sibling order is kept.
						nList1.item(0).getParentNode().replaceChild(entry, nList1.item(0));

						return true;
					}
				}
			}
		}
		catch (TransformerException te)
		{
			te.printStackTrace();
		}

		// False means nothing was replaced: no Cash element for the year, no such Contribution, no
		// RecurringEvent with this ZX, or an XPath error.
		return false;

	}//end updateRecurringEntry


	/**
	*	add recurring entry
	*/

	public final static void addRecurringEntry(Vector v)
	{
		// Takes v in the nine-field row layout, skipping index 1, and picks the year from
		// startDate. It appends a RecurringEvent with totals from computeRecurringAmount to the
		// organization's Contribution, creating and registering that Contribution when none
		// exists. addFlag is reset here and is not raised on either path.
		changed = false;
		addFlag = false;
		//entry content
		String organization;
		String payMethod;
		String amount;
		String benefit;
		String zx;
		String startDate;
		String endDate;
		String frequency;

		NodeList entryNL;

		Document document = DPro.currentDocument.document;

		organization = (String)v.get(0);
		payMethod = (String)v.get(2);
		amount = (String)v.get(3);
		benefit = (String)v.get(4);
		zx = (String)v.get(5);
		startDate = (String)v.get(6);
		endDate = (String)v.get(7);
		frequency = (String)v.get(8);

		//decide if we are on 2006 or 2007
		String year = "";

		if (startDate.endsWith("2006"))
		{
			year = "2006";
		}
		else if (startDate.endsWith("2007"))
		{
			year = "2007";
		}

		try
		{
			entryNL = XPathAPI.selectNodeList(document, // start node
														"//UsrAcc/Year[@yr='"+year+"']" +"/Cash" );

			//check if there are items in the list
			if (entryNL.getLength()>0)
			{
				// Looked up with the escaped name, matching how new Contribution elements are
				// written below.
				NodeList contribNL = XPathAPI.selectNodeList(entryNL.item(0),
								"Contribution[@organization='"+DProUtility.escapeXml(organization)+"']");

				//if there is a Contribution node
				if (contribNL.getLength()>0)
				{
					Element entry = document.createElement("RecurringEvent");

					//1. add the node recurring Event
					Attr attr = document.createAttribute("startDate");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("endDate");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("frequency");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("payMethod");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("amount");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("benefit");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("totalAmount");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("totalBenefit");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("ZX");
					entry.setAttributeNode(attr);

					entry.setAttribute("startDate", startDate);
					entry.setAttribute("endDate", endDate);
					entry.setAttribute("frequency", frequency);
					entry.setAttribute("payMethod", payMethod);
					entry.setAttribute("amount", amount);
					entry.setAttribute("benefit", benefit);

					computedAmount = "0.00";
					computedAmount = computeRecurringAmount(startDate, endDate, frequency, amount);

					entry.setAttribute("totalAmount", computedAmount);

					computedBenefit = "0.00";
					computedBenefit = computeRecurringAmount(startDate, endDate, frequency, benefit);
					entry.setAttribute("totalBenefit", computedBenefit);

					entry.setAttribute("ZX", zx);

					Node previous = contribNL.item(0);
					// The existing Contribution gets the new RecurringEvent as its last child; no
					// organization registration happens on this path.
					previous.appendChild(entry);
				}
				else
				{
					//add the new Contribution Node
					Element entry = document.createElement("Contribution");

					Attr attr = document.createAttribute("organization");
					entry.setAttributeNode(attr);

					entry.setAttribute("organization", DProUtility.escapeXml(organization));

					Node previous = entryNL.item(0);

					previous.appendChild(entry);

					//add a new RecurringEvent node
					entry = document.createElement("RecurringEvent");

					attr = document.createAttribute("startDate");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("endDate");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("frequency");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("payMethod");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("amount");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("benefit");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("totalAmount");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("totalBenefit");
					entry.setAttributeNode(attr);

					attr = document.createAttribute("ZX");
					entry.setAttributeNode(attr);

					entry.setAttribute("startDate", startDate);
					entry.setAttribute("endDate", endDate);
					entry.setAttribute("frequency", frequency);
					entry.setAttribute("payMethod", payMethod);
					entry.setAttribute("amount", amount);
					entry.setAttribute("benefit", benefit);

					computedAmount = "0.00";
					computedAmount = computeRecurringAmount(startDate, endDate, frequency, amount);

					entry.setAttribute("totalAmount", computedAmount);

					computedBenefit = "0.00";
					computedBenefit = computeRecurringAmount(startDate, endDate, frequency, benefit);
					entry.setAttribute("totalBenefit", computedBenefit);

					entry.setAttribute("ZX", zx);

					// The Cash element's last child is the Contribution appended just above, so
					// the RecurringEvent goes inside it.
					entryNL.item(0).getLastChild().appendChild(entry);

					//if there is no past organizations, add it
					Vector organizationList = CharityManager.listOrganizationNames(DPro.currentDocument.document);

					// Registration compares the unescaped name with CharityManager's list and adds
					// [name, "", "0.0", ""] only when it is absent.
					if (!organizationList.contains(organization))
					{
						Vector memberList = new Vector();
						memberList.add(organization);
						memberList.add("");
						memberList.add("0.0");
						memberList.add("");

						CharityManager.addOrganization(DPro.currentDocument.document, memberList);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Exceptions are printed and swallowed; a Contribution appended before the failure
			// stays in the document.
			e.printStackTrace();
		}
	}//end addRecurringEntry

	/**
	*	sorts the entries by the given table column; matched entries are
	*	removed from orgData and returned in sorted order
	*/

	public final static Vector sortAndFilterEntries(Vector orgData, int tableColumn, String sortType)
	{
		// Zero or one row returns the same Vector untouched. Otherwise the method builds one key
		// per row, sorts the keys with sortValues, and for each key moves the first remaining row
		// whose value matches into the result. Matched rows are removed from orgData, so duplicate
		// keys pick successive rows, and a row whose value never reproduces its key's text stays
		// in orgData.
		if (orgData.size()<=1) return orgData;

		Vector[] organizationVector = new Vector[orgData.size()];
		Object[] organizationCad = new Object[orgData.size()];

		Vector v = new Vector();

		if (tableColumn == 1)//sort by date
		{
			for (int i=0; i<orgData.size(); i++)
			{
				organizationVector[i] = (Vector)orgData.elementAt(i);

				//check for Recurring case Recurring1, Recurring2, ....
				if (((String)organizationVector[i].elementAt(tableColumn)).equals("Recurring"))
				{
					organizationCad[i] = (String)organizationVector[i].elementAt(tableColumn);
				}
				else
				{
					// Dates become year-month-day text so that a plain string sort is
					// chronological. "Recurring" is kept as it is and, starting with a letter,
					// sorts after any key starting with a digit.
					organizationCad[i] = DateUtility.toYearMonthDayFormat((String)organizationVector[i].elementAt(tableColumn));
				}
			}

			//perform the sort
			Object[] newKeys = sortValues(organizationCad, sortType.charAt(0));

			for (int k=0; k<newKeys.length; k++)
			{
				for (int j=0; j<orgData.size(); j++)
				{
					String tempStr = "";

					if ( ((String)newKeys[k]).equals("Recurring") )
					{
						tempStr = "Recurring";
					}
					else
					{
						// Each sorted key is converted back with DateUtility.toYearDayMonthFormat
						// and compared with the stored column text, so a row matches only when
						// that conversion reproduces its stored date.
						tempStr = DateUtility.toYearDayMonthFormat(newKeys[k].toString());
					}

					if ( ((String)((Vector)orgData.elementAt(j)).elementAt(tableColumn)).equals(tempStr))
					{
						v.add(orgData.elementAt(j));
						orgData.removeElementAt(j);

						break;
					}
				}
			}
		}
		else if (tableColumn == 5)//sort by totalAmount the Amount
		{

			for (int i=0; i<orgData.size(); i++)
			{
				organizationVector[i] = (Vector)orgData.elementAt(i);

				// The key is the net total per row. A "Recurring" row uses computeTotalAmount over
				// startDate, endDate and frequency at indexes 6 to 8; any other row uses amount
				// minus benefit, clamped at zero. '$' and ',' are stripped before parsing to
				// Double.
				String amount = (String)organizationVector[i].elementAt(3);
				String benefit = (String)organizationVector[i].elementAt(4);

				//remove commas
				amount = amount.replaceAll("\\,","");
				benefit = benefit.replaceAll("\\,","");

				double totalAmount = 0.0;

				if (((String)organizationVector[i].elementAt(1)).equals("Recurring"))
				{
					String startDateInf = (String)organizationVector[i].elementAt(6);
					String endDateInf = (String)organizationVector[i].elementAt(7);
					String frequencyInf = (String)organizationVector[i].elementAt(8);

					totalAmount = Double.parseDouble(computeTotalAmount(startDateInf, endDateInf, frequencyInf, amount, benefit).replaceAll("\\$","").replaceAll("\\,",""));
				}
				else
				{
					totalAmount = Double.parseDouble(DProUtility.formatCurrency(subtractAmounts(amount, benefit)).replaceAll("\\$","").replaceAll("\\,",""));
				}

				organizationCad[i] = new Double(totalAmount);
			}

			//perform the sort
			Object[] newKeys = sortValues(organizationCad, sortType.charAt(0));

			for (int k=0; k<newKeys.length; k++)
			{
				// The Double keys cannot be traced back to their rows, so each row's total is
				// recomputed the same two ways and compared as formatted text without '$'.
				String tempStr = DProUtility.formatCurrency(String.valueOf(newKeys[k])).replaceAll("\\$","");

				Vector vTemp = new Vector();
				String difference = "";

				for (int j=0; j<orgData.size(); j++)
				{
					vTemp = (Vector)orgData.elementAt(j);

					if (((String)vTemp.elementAt(1)).equals("Recurring"))
					{
						difference = String.valueOf(computeTotalAmount((String)vTemp.elementAt(6), (String)vTemp.elementAt(7), (String)vTemp.elementAt(8), (String)vTemp.elementAt(3), (String)vTemp.elementAt(4)));
					}
					else
					{
						difference = subtractAmounts(((String)vTemp.elementAt(3)).replaceAll("\\,",""), ((String)vTemp.elementAt(4)).replaceAll("\\,",""));
					}

					difference = DProUtility.formatCurrency(difference);

					difference = difference.replaceAll("\\$","");//remove the dollar sign

					if (difference.equals(tempStr))
					{
						v.add(orgData.elementAt(j));
						orgData.removeElementAt(j);

						break;
					}
				}

				vTemp = null;
			}

		}
		else if (tableColumn == 3 || tableColumn == 4)//amount and benefit sorting
		{
			for (int i=0; i<orgData.size(); i++)
			{
				organizationVector[i] = (Vector)orgData.elementAt(i);

				// Amount or benefit text with commas removed must parse as a number; new Double
				// throws NumberFormatException for empty text or a leading '$'.
				String temp = ((String)organizationVector[i].elementAt(tableColumn)).replaceAll("\\,","");
				organizationCad[i] = new Double(temp);
			}

			//perform the sort
			Object[] newKeys = sortValues(organizationCad, sortType.charAt(0));

			for (int k=0; k<newKeys.length; k++)
			{

				// The sorted number is formatted with formatCurrency minus '$' and compared with
				// the raw stored column text, so a row matches only if its stored value is already
				// in that formatted form.
				String tempStr = DProUtility.formatCurrency(String.valueOf(newKeys[k])).replaceAll("\\$","");

				for (int j=0; j<orgData.size(); j++)
				{
					if ( ((String)((Vector)orgData.elementAt(j)).elementAt(tableColumn)).equals(tempStr))
					{
						v.add(orgData.elementAt(j));
						orgData.removeElementAt(j);

						break;
					}
				}
			}
		}
		else//order by organization/category
		{
			for (int i=0; i<orgData.size(); i++)
			{
				organizationVector[i] = (Vector)orgData.elementAt(i);

				// Any other column is sorted as text, case-insensitively, and matched by exact
				// equality; each key is some row's own value, so every row finds a match.
				organizationCad[i] = (String)organizationVector[i].elementAt(tableColumn);
			}

			//perform the sort
			Object[] newKeys = sortValues(organizationCad, sortType.charAt(0));

			for (int k=0; k<newKeys.length; k++)
			{
				for (int j=0; j<orgData.size(); j++)
				{
					if ( ((String)((Vector)orgData.elementAt(j)).elementAt(tableColumn)).equals((String)newKeys[k]))
					{
						v.add(orgData.elementAt(j));
						orgData.removeElementAt(j);

						break;
					}
				}
			}
		}

		return v;

	}//end sortAndFilterEntries

	/**
	*	perform the sort
	*/

	private static Object[] sortValues(Object[] newKeys, char sortType)
	{
		//perform the sort
		final Comparator comparator = String.CASE_INSENSITIVE_ORDER;

		// Sorts the array in place and returns it: 'A' ascends, 'D' descends, and any other letter
		// returns null. The comparator depends on newKeys[0] alone: String keys compare
		// case-insensitively, others such as the Doubles from sortAndFilterEntries use natural
		// order. The array must be non-empty, which the early return in sortAndFilterEntries
		// ensures.
		if (sortType=='A')
		{
			if (newKeys[0] instanceof String)
			{
				Arrays.sort(newKeys, comparator);
			}
			else
			{
				Arrays.sort(newKeys);
			}

			return newKeys;
		}
		else if (sortType=='D')
		{
			if (newKeys[0] instanceof String)
			{
				// Descending String keys use ReverseCaseInsensitiveComparator, and descending
				// Doubles use Collections.reverseOrder.
				Arrays.sort(newKeys, new ReverseCaseInsensitiveComparator());
			}
			else
			{
				Arrays.sort(newKeys, Collections.reverseOrder());
			}

			return newKeys;
		}

		return null;

	}//end sortValues

	/**
	*	classifies eDate relative to sDate and to the end of sDate's year
	*/

	public final static int compareDates(String sDate, String eDate)
	{
		// Returns 0 if either date is empty. Otherwise both are converted to month-day-year and
		// parsed, giving 3 when eDate falls after the last day of sDate's year, 1 if eDate is
		// after sDate, 2 if before, 5 if equal. The year-end test runs first, so an end date in a
		// later year gives 3 even though it is also after the start.
		Date sD, eD, eD_aux;
		Calendar sDC, eDC, eDC_aux;
		String mDY = "";

		if (sDate.length() == 0 || eDate.length() == 0) return 0;

		sDate = DateUtility.toMonthDayYearFormat(sDate);
		eDate = DateUtility.toMonthDayYearFormat(eDate);

		//get Date instances
		sD = DateUtility.parseDate(sDate);
		eD = DateUtility.parseDate(eDate);

		//get Calendar instances
		sDC = Calendar.getInstance();
		eDC = Calendar.getInstance();

		sDC.setTime(sD);
		eDC.setTime(eD);

		// The year-end is built as "12/31/" plus sDate's year, in the same month/day/year text
		// that parseDate receives above. A start and end on the same day give 5, and an end one
		// day before the start gives 2.
		mDY = "12/31/" + String.valueOf(sDC.get(Calendar.YEAR));

		eD_aux = DateUtility.parseDate(mDY);
		eDC_aux = Calendar.getInstance();
		eDC_aux.setTime(eD_aux);

		//check time
		if (eDC.after(eDC_aux)) return 3;

		if (eDC.after(sDC))
		{
			return 1;
		}
		else if (eDC.before(sDC))
			{
				return 2;
			}
			else
			{
				return 5;
			}

	}//end compareDates

	/**
	*	compareDates for shown MM/dd/yyyy dates (same result codes)
	*/

	public final static int checkDateRange(String sDate, String eDate)
	{
		// Each date passes through DateUtility.toDayMonthYearFormat here and then through
		// toMonthDayYearFormat inside compareDates before parsing; the result codes are those of
		// compareDates.
		return compareDates(DateUtility.toDayMonthYearFormat(sDate), DateUtility.toDayMonthYearFormat(eDate));
	}//end checkDateRange

}//end CashDonations
