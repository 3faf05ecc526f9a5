/*
 * Turns the application's XML contribution data into the pieces of its tax views. It parses XML
 * into DOM, reads attributes into plain vectors or "name=value" strings, and groups contribution
 * elements into ordered maps keyed by organization and then by event or date.
 * buildDonationSummaryTable and buildDonationDetailRows read maps in buildContributionMap's shape.
 * buildNoncashSummaryTable and buildNoncashDetailRows read buildContributionMapByOrg's shape,
 * which buildScheduleSummaryRows also builds for itself; all of them pick fields out with
 * findAttributeValue, total amounts through TaxCalculator and return HTML fragments. Other helpers
 * emit form field XML, escape and unescape text, check dates and amounts, locate install and data
 * folders, write a help redirect page and read or save flags in a settings document. The public
 * counters fieldIndexX, fieldIndexZ and fieldIndexK are shared state that buildFieldXml advances
 * on every call.
 */
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;

import org.apache.commons.validator.routines.CurrencyValidator;
import org.apache.commons.validator.routines.DateValidator;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DProUtility {
	
	private static String addText = "";
	private static String appendText ="";
	/**
	 * Offsets that buildFieldXml adds to its field numbers. Each event it writes moves fieldIndexX
	 * and fieldIndexZ on by 2 and fieldIndexK on by 8. No method in this class resets them, so
	 * numbering continues across calls. To number a fresh set of fields from the start, set
	 * fieldIndexX to 0, fieldIndexK to 13 and fieldIndexZ to 0 before calling.
	 */
	public static int fieldIndexX =0;
	public static int fieldIndexK =13;
	public static int fieldIndexZ=0;
	static Logger logger = Logger.getLogger(DProUtility.class.getName());	

/**
 * Parse the XML passed, and return a DOM Document 
 * @return Document
 * @param xml
 */	
	public static final Document parseXmlDocument(String xml) {

		// The string is turned into bytes so DocumentBuilder can parse it as a stream. Any
		// failure, malformed XML included, prints its trace and leaves doc null, so callers must
		// handle a null result.
		ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
		Document doc = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(bais);
		}catch (Exception e) {
			e.printStackTrace();
		} 

		return doc;
	}

	/**
	 * Collects the value of the attribute named tagName on node. An element holds at most one
	 * attribute per name, so the vector has zero or one value; callers that do elementAt(0) throw
	 * when the attribute is missing. Nodes without attributes, such as text nodes or a Document,
	 * give an empty vector. A null node is logged and also gives an empty vector.
	 */
	public static final Vector getAttributeValues(Node node, String tagName) {
		Vector v = new Vector();
		try {
			NamedNodeMap attrs = ((Node) node).getAttributes();
			String val = "";
			if (attrs != null) {
				for (int i = 0; i < attrs.getLength(); i++) {
					Attr attr = (Attr) attrs.item(i);
					if (attr.getName().equals(tagName)) {
						val = attr.getNodeValue();
						v.add(val);
					}
				}
			}
		} catch (Exception ex) {
			logger.error(ex);
		}
		return v;
	}

	/**
	 * Returns every attribute value of node without its name, in whatever order its NamedNodeMap
	 * lists them. As in getAttributeValues, a node without attributes gives an empty vector, and
	 * so does a null node, after logging.
	 */
	public static final Vector getAttributeValueList(Node node) {
		Vector v = new Vector();
		try {
			NamedNodeMap attrs = ((Node) node).getAttributes();
			String val = "";
			if (attrs != null) {
				for (int i = 0; i < attrs.getLength(); i++) {
					Node attr = attrs.item(i);
					v.add(attr.getNodeValue());
				}
			}
		} catch (Exception ex) {
			logger.error(ex);
		}
		return v;
	}

	/**
	 * Returns each attribute as a "name=value" string, the shape findAttributeValue reads. Names
	 * cannot contain "=", so splitting at the first "=" gives back the whole value even when the
	 * value itself holds "=". Unlike the two methods above, nothing is caught here: a null node
	 * throws NullPointerException to the caller.
	 */
	public static final Vector getAttributePairs(Node node) {
		Vector v = new Vector();
		NamedNodeMap attrs = ((Node) node).getAttributes();
		String val = "";
		// the attrs will be null if called with Document
		if (attrs != null) {
			for (int i = 0; i < attrs.getLength(); i++) {
				Node attr = attrs.item(i);
				String value = attr.getNodeValue();
				String key = attr.getNodeName();
				v.add(key + "=" + value);				
			}
		}
		return v;
	}

	/**
	 * Gets a Vector of all the values data for the given attribute contained in
	 * the XML represented by a Document, for the Node specified by tagName.
	 * @param tagName
	 * The node we want values for
	 * @param attName
	 * Attribute name.
	 * @return A Vector containing the values of the attribute for the given
	 * tagName in the order that they are parsed.
	 */
	public static final Vector getAttributeValuesByTag(Document doc, String tagName, String attName) {
		// One inner vector per element named tagName, in document order across the whole document,
		// each holding zero or one value. Callers such as checkTermsOfUse read the first match
		// with elementAt(0).elementAt(0), which throws when no element or attribute exists.
		Vector v = new Vector();
		NodeList nodes = doc.getElementsByTagName(tagName);

		for (int i = 0; i < nodes.getLength(); i++) {

			Node current = nodes.item(i);
			v.add(getAttributeValues(current, attName));

		}

		return v;
	}

	/**
	 * Get values for all the attributes for given tag name (tagName) in the
	 * passed Document object
	 * 
	 * @param doc
	 * @param tagName
	 * @return one Vector of attribute values per matching node
	 */
	public static final Vector getAllAttributeValuesByTag(Document doc,	String tagName) {
		// Same walk as getAttributeValuesByTag, but each inner vector holds all of that element's
		// attribute values with no names, so a value can be picked out only by its position.
		Vector vec = new Vector();
		NodeList nodes = doc.getElementsByTagName(tagName);

		for (int i = 0; i < nodes.getLength(); i++) {

			Node current = nodes.item(i);
			vec.add(getAttributeValueList(current));
		}
		return vec;
	}


	/**
	 * Sets an attribute on the node if it is an element.
	 * @param current
	 * @param attrName
	 * @param attrValue
	 */
	public static final void setElementAttribute(Node current, String attrName, String attrValue) {
		// Non-element nodes are skipped without notice. A null current throws
		// NullPointerException, which updateTermsOfUse, updateLaunchStatus and
		// updateReminderStatus catch and log.
		if (current.getNodeType() == Node.ELEMENT_NODE) 
			((Element) current).setAttribute(attrName, attrValue);
	}


	/**
	 * Maps the running platform to a small code: 0 for Windows, 5, 1, 2 or 3 for the Mac versions
	 * tested, 4 for any other Mac version and -1 for everything else. The version tests are
	 * substring searches done in the order written, so a version string such as "10.12" contains
	 * "10.1" and gives 2.
	 */
	public static final int getOsVersionCode() {

		int OS_WIN = 0;
		int OS_X_10_2 = 1;
		int OS_X_10_1 = 2;
		int OS_X_9_2 = 3;
		int OS_X_10_3 = 5;
		int OS_OTHER = 4;

		String os = System.getProperty("os.name").toLowerCase();

		if (os.indexOf("windows") != -1)
			return OS_WIN;
		if (os.indexOf("mac") != -1) {
			if (System.getProperty("os.version").indexOf("10.3") != -1)
				return OS_X_10_3;
			if (System.getProperty("os.version").indexOf("10.2") != -1)
				return OS_X_10_2;
			else if (System.getProperty("os.version").indexOf("10.1") != -1)
				return OS_X_10_1;
			else if (System.getProperty("os.version").indexOf("9.2") != -1)
				return OS_X_9_2;
			return OS_OTHER;
		}

		// neither Windows nor Mac
		return -1;
	}

	/**
	 * Builds organization -> (date key -> entries) map. Recurring events have no
	 * contribDate; their key is "Recurring" followed by their ZX attribute.
	 * @param parent
	 * @return
	 */
	public static final LinkedHashMap buildContributionMap (Node parent) {
		// Result shape: organization name maps to a LinkedHashMap whose keys are one-element
		// vectors holding a contribDate value, or "Recurring" plus the ZX value. Its values are
		// vectors of "name=value" vectors. Both maps keep the order in which elements appear. Keys
		// are Vectors, which compare by content, so two events of one organization with the same
		// contribDate give equal keys. The later event's entries then replace the earlier's, and
		// the key keeps its first position. Two organizations with the same name collide the same
		// way.
		LinkedHashMap treeHashMap = new LinkedHashMap();
		int y=0,z=0,c=0;
		String orgNm = "";
		Vector keyValue = new Vector();
		Vector dateValue = new Vector();
		LinkedHashMap aMap = null;
		try {
			NodeList orgs = parent.getChildNodes();
			// Only element children of parent count, so whitespace text nodes are skipped. Each
			// element must carry an organization attribute. If one lacks it, elementAt(0) throws,
			// the catch prints the trace and the map built so far is returned without the
			// remaining organizations.
			for (int i = 0; i< orgs.getLength();i++) {
				aMap = new LinkedHashMap();
				Node org1 = (Node)orgs.item(i);
				if (org1.getNodeType() == Node.ELEMENT_NODE && org1 != null) {			
					orgNm = (String) getAttributeValues(orgs.item(i), "organization").elementAt(0);
					// Decodes any character-reference text still left in the parsed name. For
					// example, an attribute stored as "A&amp;amp;B" parses to "A&amp;B" and is
					// stored here as "A&B".
					orgNm = unescapeXml(orgNm);
					NodeList dates = org1.getChildNodes();
					for (int j=0;j< dates.getLength();j++) {
						keyValue = new  Vector();
						Node date1 = (Node)dates.item(j);
						if (date1.getNodeType()== Node.ELEMENT_NODE && date1 != null) {
						// contribDate decides the kind of event. When present, the event is dated
						// and its entries are its element children. When absent, the event is
						// recurring and its own attributes form its single entry.
						dateValue = getAttributeValues(dates.item(j), "contribDate");
						// Set keys and values for Recurring Entries 
						Vector recurKey = new Vector();
						if (dateValue.size() == 0) {
							// The recurring event's own attribute pairs become its one entry. This
							// is where buildDonationSummaryTable and buildDonationDetailRows later
							// read startDate, endDate, totalAmount and totalBenefit.
							recurKey.add(getAttributePairs(dates.item(j)));
							// For a recurring entry the key is "Recurring" plus its ZX value
							String y1 = "Recurring";
							// findAttributeValue matches any attribute name containing "ZX"; with
							// no such attribute it returns "", giving the key "Recurring". The
							// table builders only need the key to start with "Recurring". The
							// suffix keeps two recurring events of one organization apart when
							// their ZX values differ.
							String pytype = findAttributeValue("ZX",getAttributePairs(dates.item(j)));
							dateValue.add(y1+pytype);
						} else {
							NodeList ent = dates.item(j).getChildNodes();
							for (int k=0; k< ent.getLength();k++) {
								if (ent.item(k).getNodeType() == Node.ELEMENT_NODE && ent.item(k) != null) 
									recurKey.add(getAttributePairs(ent.item(k)));							
							}
						}
						// dateValue is a new vector for each event, either returned by
						// getAttributeValues or filled above, so storing it as a key never lets a
						// later event change an earlier key.
						aMap.put(dateValue,recurKey);				
						}
					}
					// The organization is stored with the aMap created at the top of this outer
					// pass, so each organization's dates stay separate.
					treeHashMap.put(orgNm,aMap);	
				}
			}
		} catch (Exception ex) {ex.printStackTrace();}	
		return treeHashMap;
	}
	
	/**
	 * Builds list of LinkedHashmap which holds Organization->Date ->(List of entries)
	 * @return
	 */
	public static final Vector buildContributionList(NodeList nodeList) {
		// Builds one organization map per node in nodeList, in the same shape as
		// buildContributionMapByOrg. Each event's key is a one-element vector holding the event's
		// own "name=value" pairs, and its value lists the pairs of its element children.
		// Organization names are used as parsed, without unescapeXml. A failure at any node stops
		// the whole walk and returns the maps finished so far; the map being built at that moment
		// is not added.
		Vector contributionList = new Vector();
		int y=0,z=0,c=0;
		String orgNm = "";
		Vector keyValue = new Vector();
		Vector dateValue = new Vector();
		LinkedHashMap aMap = null;
		try {
			
			for (int x=0; x< nodeList.getLength(); x++) {
				NodeList orgs =  nodeList.item(x).getChildNodes() ;
				LinkedHashMap treeHashMap = new LinkedHashMap();
				for (int i = 0; i< orgs.getLength();i++) {
					aMap = new LinkedHashMap();
					Node org1 = (Node)orgs.item(i);
					if (org1.getNodeType() == Node.ELEMENT_NODE && org1 != null) {									
						orgNm = (String) getAttributeValues(orgs.item(i), "organization").elementAt(0);
						NodeList dates = org1.getChildNodes();
						for (int j=0;j< dates.getLength();j++) {
							keyValue = new  Vector();
							Node date1 = (Node)dates.item(j);
							if (date1.getNodeType()== Node.ELEMENT_NODE && date1 != null) {
								// Wrapping the event's own pairs in keyValue makes keys differ
								// whenever any attribute differs. Two dated events on the same day
								// therefore stay separate here, unlike in buildContributionMap.
								keyValue.add(getAttributePairs(dates.item(j)));
								// Set keys and values for Recurring Entries 
								NodeList ent = dates.item(j).getChildNodes();
								Vector recurKey = new Vector();
								for (int k=0; k< ent.getLength();k++) {
									if (ent.item(k).getNodeType() == Node.ELEMENT_NODE && ent.item(k) != null) 
										recurKey.add(getAttributePairs(ent.item(k)));							
								}
								// An event with no element children is stored with an empty entry
								// vector.
								aMap.put(keyValue,recurKey);														
							}
						}
						treeHashMap.put(orgNm,aMap);	
					}
				}
				contributionList.add(treeHashMap);
			}
		} catch (Exception ex) {ex.printStackTrace();}	
		return contributionList;
	}
	
	
	/**
	 * Creates a hashmap for table in donation summary Hashmap = organization(String) ->
	 * hashmap, then , each date-> vector with  entries
	 * @param parent
	 * @return
	 */
	public static final LinkedHashMap buildContributionMapByOrg (Node parent) {
		// Same walk and key shape as one pass of buildContributionList, but over the children of a
		// single parent. Organization names are unescaped when stored as keys. A missing
		// organization attribute stops the walk and returns the organizations read before it.
		LinkedHashMap treeHashMap = new LinkedHashMap();
		int y=0,z=0,c=0;
		String orgNm = "";
		Vector keyValue = new Vector();
		Vector dateValue = new Vector();
		LinkedHashMap aMap = null;
		try {
			NodeList orgs = parent.getChildNodes();
			for (int i = 0; i< orgs.getLength();i++) {
				aMap = new LinkedHashMap();
				Node org1 = (Node)orgs.item(i);
				if (org1.getNodeType() == Node.ELEMENT_NODE && org1 != null) {									
					orgNm = (String) getAttributeValues(orgs.item(i), "organization").elementAt(0);
					NodeList dates = org1.getChildNodes();
					for (int j=0;j< dates.getLength();j++) {
						keyValue = new  Vector();
						Node date1 = (Node)dates.item(j);
						if (date1.getNodeType()== Node.ELEMENT_NODE && date1 != null) {
							// Keys compare by content, so two events merge only when every
							// attribute matches. The later event's entries then replace the
							// earlier's.
							keyValue.add(getAttributePairs(dates.item(j)));
							// Set keys and values for Recurring Entries 
							NodeList ent = dates.item(j).getChildNodes();
							Vector recurKey = new Vector();
							for (int k=0; k< ent.getLength();k++) {
								if (ent.item(k).getNodeType() == Node.ELEMENT_NODE && ent.item(k) != null) 
									recurKey.add(getAttributePairs(ent.item(k)));							
							}
							aMap.put(keyValue,recurKey);														
						}
					}
					// Only the stored key is unescaped, so callers such as
					// buildScheduleSummaryRows must compare against the decoded organization name.
					treeHashMap.put(unescapeXml(orgNm),aMap);	
				}
			}
		} catch (Exception ex) {ex.printStackTrace();}	
		return treeHashMap;
	}
	
	
	
	/**
	 * Builds Donation summary table for Noncash donations
	 * @param contributions
	 * @return
	 */
	public static final String buildNoncashSummaryTable(LinkedHashMap contributions) {
		// Expects keys shaped as in buildContributionMapByOrg, where each key element is an
		// event's attribute-pair vector. Only events whose contribDate passes DateUtility.isValidDate get a
		// row and count toward the total. The result is the rows followed by "</table>" and a
		// separate total table, so the caller opens the first table.
		Vector keyValue = null;
		String tableSource = "";
		int fmvCount = 0;
		Vector fmvAmount = new Vector();
		Vector entries = null;
		String fmva = "";
		String xmlE = "";
		// Organizations and events come out in insertion order, because both maps are
		// LinkedHashMaps. Each key from buildContributionMapByOrg holds one pair vector, so each
		// event yields at most one row.
		for (String orgName : (Set<String>) contributions.keySet()) {			
			LinkedHashMap aMap = (LinkedHashMap)contributions.get(orgName);			
			for (Vector key :(Set<Vector>) aMap.keySet()) {				
				keyValue = (Vector) aMap.get(key);				
				for (int k=0; k<key.size(); k++) {
					entries = (Vector) key.elementAt(k);
					String keyValueDate = findAttributeValue("contribDate",entries);	
				  	if (DateUtility.isValidDate(keyValueDate)) {
						String xmlfe = findAttributeValue("evtFMV",entries);
						String onedate = DateUtility.toMonthDayYearFormat(keyValueDate);
						fmva = TaxCalculator.formatCurrency(xmlfe);
						// The unformatted evtFMV text is what gets summed, so the total does not
						// depend on formatCurrency's display form. An event with no evtFMV adds ""
						// to the list.
						fmvAmount.add(xmlfe);
						tableSource = tableSource +"<tr><td width='190'><font "+"style='font-family:arial; "+
						"font-size: 10px;'>"+orgName+"</font></td>"+
						"<td width='80'><font style='font-family:arial; font-size: 10px;' "+
						">"+onedate+"</font></td>"+
						"<td width='100' align='right'><font style='font-family:arial; font-size: 10px;' "+
						">"+fmva+"&nbsp;&nbsp;&nbsp;</font></td>"+
						"</tr>";		
				}
			}
			}
		}
		String str = "";
		str = TaxCalculator.formatCurrency(TaxCalculator.sumAsText(fmvAmount));
		
		tableSource = tableSource +"</table>"+
		"<table border='0' cellspacing='0' cellpadding='0' width='750'  bgcolor='#ece8cf'><tr><td "+
		" align='right' width='550'><font style='font-family:arial; font-size: 10px;"+
		"font-weight:bold;'><b>Total Noncash Donations</b></font></td>"+
		"<td width='100' align='right'><font style='font-family:arial; font-size: 10px;"+
		"font-weight:bold;'><b>"+str+"&nbsp;&nbsp;&nbsp;</b></font>"+
		"</td></tr></table>";
		return tableSource;
	}
	
	/**
	 * Builds Donation summary for Cash and Ope donations.
	 * @param contributions
	 * @return
	 */
	public static final String buildDonationSummaryTable (LinkedHashMap contributions,
			String taxKey) {
		
		// Reads maps in buildContributionMap's shape, where each key's first element is a
		// contribDate or a "Recurring..." label. taxKey selects the amount rule, "Cash" or "OPE".
		// Every row has organization, date and one amount cell, and the amounts collected in
		// fmvAmount give the footer total.
		Vector keyValue = null;
		String tableSource = "";
		int fmvCount = 0;
		Vector fmvAmount = new Vector();
		int counter =0;
		String onedate ="";
		String amountme = "";
		
		String orgName = "";
		String keyValueDate ="";
		String xmlE = "";
		String xmlfe ="";
		String eachAmount = "";
		String sts = "";
		String str = "";
		Vector keyValue1 = new Vector();
		Vector cashSource = new Vector();
		Vector opesource = new Vector();
		// startDate is declared once for the whole table, not per key or organization. A key whose
		// date fails DateUtility.isValidDate sets it false, and that key's entries are skipped.
		boolean startDate = false; 
		for (String org  :  (Set<String>) contributions.keySet()) {
			int sEntry = 0;	
			 orgName = org;
			LinkedHashMap aMap =  (LinkedHashMap)contributions.get(org);
			String date = "";
			
			// Transform through each date and build vector of  key and values
			for (Vector keyDate : (Set<Vector>) aMap.keySet()) {
				// set Date value for Recurring entry
				if (keyDate.size() >0) {
					// A first key element starting with "Recurring" collapses to that label. Any
					// other value must pass DateUtility.isValidDate to be shown. An empty key keeps date
					// and startDate from the previous key.
					date = keyDate.elementAt(0).toString();
					// set date value for Recurring entries
					if (date.startsWith("Recurring"))
						date = "Recurring";
					else {
						// check if date has real date value 
						startDate = DateUtility.isValidDate(date);										
						// The dated row is opened here with its organization and date cells. Its
						// amount cell and closing </tr> are added further down in the startDate
						// branch, once the entries are read, so anything appended between the two
						// steps would land inside this row.
						if (startDate ) {
								date = DateUtility.toMonthDayYearFormat(date);
								tableSource = tableSource +"<tr><td width='190'><font "+"style='font-family:arial; "+
									"font-size: 10px;'>"+orgName+"</font></td>"+
									"<td width='80'><font style='font-family:arial; font-size: 10px;'"+
									">"+date+"</font></td>";
			
							  }
					}					
				}
				// keyDate = date , keyvalue = allvalues for that date;
				keyValue = (Vector) aMap.get(keyDate);
				String amount = "";
				String sts1 ="";
				Vector cashAmount = new Vector();	
				String desc = "";
				double dp = 0.0D;
				// For Recurring dates
				if (date.equals("Recurring")) {				
					for (int j=0; j<keyValue.size();j++) {
						Vector dataValue = (Vector) keyValue.elementAt(j);				
						keyValueDate = findAttributeValue("startDate",dataValue);
						String endDate = findAttributeValue("endDate",dataValue);
						String onedate2 = DateUtility.toMonthDayYearFormat(endDate);
						startDate = DateUtility.isValidDate(keyValueDate);
						if (startDate) {
							String onedate1 = DateUtility.toMonthDayYearFormat(keyValueDate);
						tableSource = tableSource +"<tr><td width='190'><font "+"style='font-family:arial; "+
										"font-size: 10px;'>"+orgName+"</font></td>"+
										"<td width='80'><font style='font-family:arial; font-size: 10px;'"+
										">Recurring</font></td>" ;
						
													
						// Cash rows show TaxCalculator.positiveDifference of totalAmount and
						// totalBenefit; OPE rows show totalAmount unchanged.
						if (taxKey.equals("Cash")) {
							String total_amount = findAttributeValue("totalAmount",dataValue);
							String total_benefit = findAttributeValue("totalBenefit",dataValue);
							String benAmount = TaxCalculator.positiveDifference( total_amount, total_benefit);
							String cd1 = TaxCalculator.formatCurrency(benAmount);
							tableSource = tableSource +"<td width='100' align='right'><font style='font-family:arial; font-size: 10px;'"+
							">"+cd1+"&nbsp;&nbsp;&nbsp;</font></td></tr>";
							amount = benAmount;							
						} //Cash ends.
						else if (taxKey.equals("OPE")) {	
							String type = findAttributeValue("opeType",dataValue);							
							String exp = findAttributeValue("totalAmount",dataValue);
							String pAmt = TaxCalculator.formatCurrency(exp);
							
							String ppv1 =TaxCalculator.formatCurrency(exp);
							tableSource = tableSource +"<td width='100' align='right'><font style='font-family:arial; font-size: 10px;'"+
							">"+ppv1+"&nbsp;&nbsp;&nbsp;</font></td></tr>";
							amount = exp;
						}
							// Only entries that passed the date check reach this line, so a
							// recurring event with an invalid startDate adds neither a row nor an
							// amount.
							fmvAmount.add(amount);	
					  }
					}
					// Skips the dated-entry branch. The recurring check may have set startDate
					// true, and without this step the same entries would be read again as dated
					// ones and add a second amount.
					continue;
				}						

				if (startDate ) {
					 // Several entries on one date collapse into one amount cell. Each entry's
					 // value goes into cashAmount, and the sum is shown and counted once. With two
					 // Cash entries, the cell holds sumAsText of the two
					 // positiveDifference(amount, benefit) results.
					 if (keyValue.size() > 1) {
						for (int j=0; j<keyValue.size(); j++) {
						Vector dataValue = (Vector) keyValue.elementAt(j);				
						String amount1 = findAttributeValue("amount",dataValue);
						if (taxKey.equals("Cash")) {							
							amount1 = TaxCalculator.positiveDifference(amount1, findAttributeValue("benefit",dataValue));					
						} else if (taxKey.equals("OPE")) {						
							String str2 = findAttributeValue("opeType",dataValue);							
							// Mileage types add the entry's expenses to its amount, so a mileage
							// entry's value is expenses plus amount; other OPE entries count
							// amount alone.
							if (str2.equals("Mileage") || str2.equals("Katrina Mileage")) {
								String benefit = findAttributeValue("expenses",dataValue);
								Vector v = new Vector();
								v.add(benefit);	
								v.add(amount1);
								amount1 = TaxCalculator.sumAsText(v);
							}
						}
						cashAmount.add(amount1);
						}						
						String amount2 = TaxCalculator.sumAsText(cashAmount);
						String cd2 = TaxCalculator.formatCurrency(amount2);
							tableSource = tableSource +"<td width='100' align='right'><font style='font-family:arial; font-size: 10px;'"+
							">"+cd2+"&nbsp;&nbsp;&nbsp;</font></td></tr>";
							
							fmvAmount.add(amount2);	
					 }else {	
						 // A single entry fills the amount cell of the row opened above. A dated
						 // event needs at least one entry for that row to receive its amount cell
						 // and closing tag.
						 for (int j=0; j<keyValue.size();j++) {
							Vector dataValue = (Vector) keyValue.elementAt(j);				
							String amount1 = findAttributeValue("amount",dataValue);
							if (taxKey.equals("Cash")) {
									String m =  findAttributeValue("benefit",dataValue);
									String benAmount = TaxCalculator.positiveDifference( amount1,m);
									String cd1 = TaxCalculator.formatCurrency(benAmount);
									tableSource = tableSource +"<td width='100' align='right'><font style='font-family:arial; font-size: 10px;'"+
									">"+cd1+"&nbsp;&nbsp;&nbsp;</font></td></tr>";
									amount1 = benAmount;						
							} else if (taxKey.equals("OPE")) {
									String str2 = findAttributeValue("opeType",dataValue);
									// ppv1 is the formatted amount alone and is shown for
									// non-mileage types; mileage types show the
									// expenses-plus-amount sum instead.
									String ppv1 =TaxCalculator.formatCurrency(amount1);
									if (str2.equals("Mileage") || str2.equals("Katrina Mileage")) {
										String benefit = findAttributeValue("expenses",dataValue);
										Vector v = new Vector();
										v.add(benefit);	
										v.add(amount1);
										amount1 = TaxCalculator.sumAsText(v);
										
										String ppv2 = TaxCalculator.formatCurrency(amount1);
										tableSource = tableSource +"<td width='100' align='right'><font style='font-family:arial; font-size: 10px;'"+
										">"+ppv2+"&nbsp;&nbsp;&nbsp;</font></td></tr>";							
									}else{
										tableSource = tableSource +"<td width='100' align='right'><font style='font-family:arial; font-size: 10px;'"+
										">"+ppv1+"&nbsp;&nbsp;&nbsp;</font></td></tr>";
										}
							}
								fmvAmount.add(amount1);	
						}
					}	
				}
			}
		}
		// Both footers start with </table>, so the caller must have opened the table the rows
		// belong to. The total then sits in a second table of its own.
		String c = TaxCalculator.formatCurrency(TaxCalculator.sumAsText(fmvAmount));
		
		if (taxKey.equals("Cash")) {
			tableSource = tableSource +"</table>"+
			"<table border='0' cellspacing='0' cellpadding='0' width='750'  bgcolor='#ece8cf'><tr><td "+
			" align='right'  width='550'><font style='font-family:arial; font-size: 10px;"+
			"font-weight:bold;'><b>Total Cash Donations</b></font></td>"+
			"<td width='100' align='right'><font style='font-family:arial; font-size: 10px;"+
			"font-weight:bold;'>"+c+"&nbsp;&nbsp;&nbsp;</font></td>"+
			"</tr>"+
			"</table>";
		}else {
		tableSource = tableSource +"</table>"+
		"<table border='0' cellspacing='0' cellpadding='0' width='750'  bgcolor='#ece8cf'><tr><td "+
		" align='right' width='550'><font style='font-family:arial; font-size: 10px;"+
		"font-weight:bold;'><b>Total Expenses & Mileage</b></font></td>"+
		"<td width='100' align='right'><font style='font-family:arial; font-size: 10px;"+
		"font-weight:bold;'>"+c+"&nbsp;&nbsp;&nbsp;</font></td>"+
		"</tr></table>";		
		}
		
		return tableSource;
	}
	
	/**
	 * Find AttributeValue
	 * @param key
	 * @param dateValue
	 * @return
	 */
	public static final String  findAttributeValue(String key, Vector dateValue) {
			// Scans "name=value" strings as built by getAttributePairs. A string matches when key
			// occurs anywhere in its name, not in the value, so "desc" also matches a
			// "description=..." pair. Matching is case-sensitive. The text after the first "=" is
			// returned, and a later match overwrites an earlier one. No match, or an empty vector,
			// gives "".
			String returnVal = "";
			int i = 0, k=0;
			for ( i=0 ;i < dateValue.size(); i++) {	
				k = dateValue.elementAt(i).toString().indexOf("=");
				if (k >= 0 && dateValue.elementAt(i).toString().substring(0, k).indexOf(key) >=0) {
						returnVal = dateValue.elementAt(i).toString().substring(k+1);
				}
			}				
		return returnVal;
	}
	
	
	public static final String buildNoncashDetailRows(LinkedHashMap contributions) {
		String organizationName = "";
		int fmvCount = 0;
		Vector fmvAmount = new Vector();
		String onedate = "";
		String fmva = "";
		String tableSource = "";
		String xmlE="";
		Vector entries = null;
		for (String orgName : (Set<String>) contributions.keySet()) {			
			organizationName = orgName;			
			LinkedHashMap aMap = (LinkedHashMap)contributions.get(orgName);
			Vector keyValue = null;
			for (Vector key :(Set<Vector>) aMap.keySet()) {
				keyValue = (Vector) aMap.get(key);
				for (int k=0; k<key.size(); k++) {
					entries = (Vector) key.elementAt(k);
					String keyValueDate = findAttributeValue("contribDate",entries);
					if (DateUtility.isValidDate(keyValueDate)) {
					String category = findAttributeValue("evtCat",entries);				
					String descText = findAttributeValue("evtDesc",entries);				
					String fmv = findAttributeValue("evtFMV",entries);			
					fmvAmount.add(fmv);
					tableSource = tableSource +"<tr><td width='200' valign='top' ><font style='font-family:arial; "+
					"font-size: 10px;'>"+organizationName+"</font></td>";
					onedate = DateUtility.toMonthDayYearFormat(keyValueDate);
					
					tableSource = tableSource +"<td width='100' valign='top' ><font style='font-family:arial; "+
					"font-size: 10px;'>"+onedate+"</font></td>"+
					"<td width='200' valign='top' ><font style='font-family:arial; "+
					"font-size: 10px;'>"+descText+"</font></td>";
					fmva = TaxCalculator.formatCurrency(fmv);
					tableSource = tableSource +"<td width='200' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
					">"+fmva+"</font></td>"+
					"<td width='10' valign='top' >&nbsp;</td>"+
					"</tr>";
					}
				}			
			}
		}
		String str = "";
		str = TaxCalculator.formatCurrency(TaxCalculator.sumAsText(fmvAmount));
		
		tableSource = tableSource +"<tr><td valign='top' >&nbsp;</td><td valign='top' >&nbsp;</td>"+
		"<td width='200' valign='top' ><font style='font-family:arial; font-size: 10px;"+
		"font-weight:bold;'>Total Noncash Donations </font></td>"+
		"<td width='200' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;"+
		"font-weight:bold;'>"+str+"</font></td>"+
		"<td width='10' valign='top' >&nbsp;</td>"+
		"</tr>"+		
		"</table>";
		return tableSource;
	}

	/**
	 * Build detail rows for the Cash and OPE summary pages
	 * @param contributions
	 * @param taxKey
	 * 
	 * @return
	 */
	public static final String buildDonationDetailRows(LinkedHashMap contributions, String taxKey) {
		// Same input shape and key handling as buildDonationSummaryTable, but every entry gets its
		// own row. Cash rows show organization, date, pay method, amount, benefit and the net from
		// TaxCalculator.positiveDifference. OPE rows show organization, date, description,
		// expenses, miles and total. Unlike the summary, the footer is a single row added to the
		// caller's table, with no closing </table>.
		int fmvCount = 0;
		Vector fmvAmount = new Vector();
		boolean startDate = false;
		String onedate = "";
		String xmlE="";	
		String organizationName = "";
		String keyValueDate = "";
		String tableSource = "";
		String xmlfe ="";
		String ctype="";
		String str = "";	
		// miles of the last mileage entry, also shown by later single non-mileage rows
		String miles = "";
		// Set to 1 by any "Katrina Mileage" entry, whose miles get a "*". It switches the OPE
		// footer to the variant whose first cell explains the star.
		int katrinaK = 0;
		for (String orgName  : (Set<String>) contributions.keySet()) {
			organizationName = orgName;
			LinkedHashMap aMap = (LinkedHashMap)contributions.get(orgName);
			Vector keyValue = null;
			String date = "";
			for (Vector keyDate : (Set<Vector>) aMap.keySet()) {
				
				// set Date value for Recurring entry 
				if (keyDate.size() >0) {
					date = keyDate.elementAt(0).toString();
					// set date value for Recurring entries
					if (date.startsWith("Recurring"))
						date = "Recurring";
					else {
						// check if date has real date value 
						startDate = DateUtility.isValidDate(date);
						// As in buildDonationSummaryTable, startDate carries over to later keys
						// whose first element is empty. The date is put in month-day-year form
						// only after this check passes.
						if (startDate)
							date = DateUtility.toMonthDayYearFormat(date);
						}
				}
				keyValue = (Vector) aMap.get(keyDate);
				
				String amount = "";
				String sts = "";
				Vector cashAmount = new Vector();
				String desc = "";
				// For Recurring dates
				if (date.equals("Recurring")) {		
					for (int j=0; j<keyValue.size();j++) {
						Vector dataValue = (Vector) keyValue.elementAt(j);				
						keyValueDate = findAttributeValue("startDate",dataValue);
						String endDate = findAttributeValue("endDate",dataValue);
						DateUtility.toMonthDayYearFormat(endDate);
						String pMechsm = findAttributeValue("payMethod",dataValue);
						startDate = DateUtility.isValidDate(keyValueDate);
						// Recurring rows need a valid startDate; rows that fail it are skipped and
						// add nothing to the total. The date column shows the word Recurring
						// rather than a date.
						if (startDate) {
						tableSource = tableSource +"<tr><td width='190' valign='top' ><font "+"style='font-family:arial; "+
										"font-size: 10px;'>"+orgName+"</font></td>";						
						String onedate2 = DateUtility.toMonthDayYearFormat(keyValueDate);										
						tableSource = tableSource +"<td width ='100'><font style='font-family:arial; "+
										"font-size: 10px;'>Recurring</font></td>";
						if (taxKey.equals("Cash")) {
							// Set Pay method for Recurring entries
							tableSource = tableSource +"<td width ='80' valign='top' ><font style='font-family:arial; "+
							"font-size: 10px;'>"+pMechsm+"</font></td>";
							
							String total_amount = findAttributeValue("totalAmount",dataValue);
							String total_benefit = findAttributeValue("totalBenefit",dataValue);
							
								String vsts1 = TaxCalculator.formatCurrency(total_amount);
							tableSource = tableSource +"<td width ='90' align='right' valign='top'  ><font style='font-family:arial; font-size: 10px;'"+
							">"+vsts1+"</font></td>";	 
							vsts1 = TaxCalculator.formatCurrency(total_benefit);	
									tableSource = tableSource +"<td width ='90' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">"+vsts1+"</font></td>";
							// The net of totalAmount and totalBenefit is both displayed and
							// totaled; the two gross columns are only displayed.
							amount = TaxCalculator.positiveDifference( total_amount, total_benefit);							
									String ppv1 =TaxCalculator.formatCurrency(amount);
									tableSource = tableSource +"<td width ='150' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">"+ppv1+"</font></td>"+
									"<td width='10' valign='top' >&nbsp;</td>"+
									"</tr>";								
						} // Cash ends here
						else if (taxKey.equals("OPE")) {
							desc = findAttributeValue("description",dataValue);
							tableSource = tableSource +"<td  width ='100' valign='top' ><font "+
												"style='font-family:arial; font-size: 10px;'>"+desc+"</font></td>";							
							String type = findAttributeValue("opeType",dataValue);
							String str1 = findAttributeValue("expenses",dataValue);
							amount = findAttributeValue("totalAmount",dataValue);
							String vsts = TaxCalculator.formatCurrency(amount);							
							// For recurring mileage, the expenses column shows expenses and the
							// last column shows totalAmount as stored, with no further sum. The
							// miles value is kept in miles for rows that follow.
							if (type.equals("Mileage") || type.equals("Katrina Mileage")) {
								 String vsts1 = TaxCalculator.formatCurrency(str1);
								 tableSource = tableSource +"<td width ='90' align='right' valign='top' ><font style='font-family:arial; "+
								"font-size: 10px;'>"+vsts1+"</font></td>";								
								 miles = findAttributeValue("miles",dataValue);								
								vsts1 = TaxCalculator.formatCurrency(amount);
								if (type.equals("Katrina Mileage")) {														
									miles = miles+"*";		
									katrinaK = 1;
								}
								tableSource = tableSource +"<td width ='75' align='right' valign='top' ><font style='font-family:arial; "+
								"font-size: 10px;'>"+miles+"</font></td>";						
								tableSource = tableSource +"<td width ='100' align='right' valign='top' ><font style='font-family:arial; "+
								"font-size: 10px;'>"+vsts1+"</font></td>"+
								"<td width='10'>&nbsp;</td>"+
								"</tr>";															
							} else {
								tableSource = tableSource +"<td width ='90' align='right' valign='top' ><font style='font-family:arial; "+
								"font-size: 10px;'>"+TaxCalculator.formatCurrency(str1)+"</font></td>";	
								// Recurring non-mileage rows show 0 in the miles column and
								// totalAmount as their total.
								tableSource = tableSource +"<td width ='75' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
								">0</font></td>";
								tableSource = tableSource +"<td width ='100'align='right'valign='top' ><font style='font-family:arial; font-size: 10px;'"+
								">"+vsts+"</font></td>"+
								"<td width='10'>&nbsp;</td>"+
								"</tr>";
							}
						}							
							fmvAmount.add(amount);
						}			
					}
					continue;					
				}				
				String amount2="";	
				if (startDate) {
					// With several entries on one date, each becomes its own row, but the date is
					// counted in the total once. amount2 is recomputed as the running sum after
					// every entry, and only its final value is added to fmvAmount below.
					if (keyValue.size() > 1) {
						for (int n=0; n<keyValue.size(); n++) {
							Vector dataValue1 = (Vector) keyValue.elementAt(n);
							// For OPE the row is opened before the amount is read; for Cash it is
							// opened inside the Cash branch. Either way each entry ends with its
							// own </tr>.
							if (taxKey.equals("OPE")) {
								desc = findAttributeValue("description",dataValue1);
								tableSource = tableSource+"<tr><td width='190' valign='top' ><font "+"style='font-family:arial; "+
									"font-size: 10px;'>"+orgName+"</font></td>"+
									"<td width ='80' valign='top' ><font style='font-family:arial; "+
									"font-size: 10px;'>"+date+"</font></td>"+
									"<td width ='100' valign='top'  ><font style='font-family:arial; font-size: 10px;'"+
									">"+desc+"</font></td>";	
							}
							String amt = findAttributeValue("amount",dataValue1);
							if (taxKey.equals("Cash")) {
									tableSource = tableSource +"<tr><td width='190' valign='top' ><font "+"style='font-family:arial; "+
									"font-size: 10px;'>"+organizationName+"</font></td>"+
									"<td width ='100' valign='top' ><font style='font-family:arial; "+
									"font-size: 10px;'>"+date+"</font></td>";											
									String pMechsm = findAttributeValue("payMethod",dataValue1);
									tableSource = tableSource +"<td width ='80'>"+pMechsm+"</td>";
									String sts1 = TaxCalculator.formatCurrency(amt);									
									tableSource = tableSource +"<td width ='90' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">"+sts1+"</font></td>";
									sts = findAttributeValue("benefit",dataValue1);
									sts1 = TaxCalculator.formatCurrency(sts);	
									tableSource = tableSource +"<td width ='90' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">"+sts1+"</font></td>";
									amt = TaxCalculator.positiveDifference( amt,sts);
									String ppv2 =TaxCalculator.formatCurrency(amt);
									tableSource = tableSource +"<td width ='150' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">"+ppv2+"</font></td>"+
									"<td width='10' valign='top' >&nbsp;</td>"+
									"</tr>";								
							} else if (taxKey.equals("OPE")) {
								String type = findAttributeValue("opeType",dataValue1);
								String str1 = findAttributeValue("expenses",dataValue1);
								String vsts = TaxCalculator.formatCurrency(str1);
								if (type.equals("Mileage") || type.equals("Katrina Mileage")) {
									tableSource = tableSource +"<td width ='90' align='right' valign='top' ><font style='font-family:arial; "+
									"font-size: 10px;'>"+vsts+"</font></td>";
									 miles = findAttributeValue("miles",dataValue1);
									
									 Vector v = new Vector();
									v.add(str1);
									v.add(amt);
									// A mileage entry's total is expenses plus amount, while the
									// expenses column shows expenses alone.
									amt = TaxCalculator.sumAsText(v);																
									String ppv2 =TaxCalculator.formatCurrency(amt);
									if (type.equals("Katrina Mileage")) {													
										 miles = miles+"*";
										 katrinaK = 1;
									}
									tableSource = tableSource +"<td width ='75' align='right' valign='top'  ><font style='font-family:arial; "+
									"font-size: 10px;'>"+miles+"</font></td>";	
									tableSource = tableSource +"<td width ='100'align='right' valign='top'  ><font style='font-family:arial; "+
									"font-size: 10px;'>"+ppv2+"</font></td>"+
										"<td width='10' valign='top' >&nbsp;</td>"+
										"</tr>";									
								}else {									 
									// Non-mileage OPE entries count expenses, not amount. They
									// show expenses in both the expenses and total columns, with 0
									// miles.
									amt = str1;
									tableSource = tableSource +"<td width ='90' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">"+vsts+"</font></td>";
									tableSource = tableSource +"<td width ='75' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">0</font></td>";
									tableSource = tableSource +"<td width ='100' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">"+vsts+"</font></td>"+
									"<td width='10' valign='top' >&nbsp;</td>"+
									"</tr>";	
								}
							}									
							cashAmount.add(amt);
							amount2 = TaxCalculator.sumAsText(cashAmount);							
						}
						fmvAmount.add(amount2);	
					}else {
						// Set Org name and Date
							tableSource = tableSource +"<tr><td width='190' valign='top' ><font "+"style='font-family:arial; "+
							"font-size: 10px;'>"+organizationName+"</font></td>";						
							if (taxKey.equals("OPE"))
							tableSource = tableSource +"<td width ='80' valign='top' ><font style='font-family:arial; "+
							"font-size: 10px;'>"+date+"</font></td>";
							else 
							tableSource = tableSource +"<td width ='100' valign='top' ><font style='font-family:arial; "+
							"font-size: 10px;'>"+date+"</font></td>";	
							
							for (int n=0; n<keyValue.size(); n++) {
								
								Vector dataValue1 = (Vector) keyValue.elementAt(n);
								if (taxKey.equals("OPE")) {									
									desc = findAttributeValue("description",dataValue1);
								tableSource = tableSource +"<td width ='100'  valign='top' ><font "+"style='font-family:arial; "+
								"font-size: 10px;'>"+desc+"</font></td>";									
								} 
								
							String amt = findAttributeValue("amount",dataValue1);
							if (taxKey.equals("Cash")) {
							String pMechsm = findAttributeValue("payMethod",dataValue1);
								tableSource = tableSource +"<td width ='80' valign='top' ><font style='font-family:arial; "+
								"font-size: 10px;'>"+pMechsm+"</font></td>";
							String sts1 = TaxCalculator.formatCurrency(amt);
								tableSource = tableSource +"<td width ='90' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
								">"+sts1+"</font></td>";								
									sts = findAttributeValue("benefit",dataValue1);
									
									sts1 = TaxCalculator.formatCurrency(sts);	
								tableSource = tableSource +"<td width ='90' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
								">"+sts1+"</font></td>";
								
								amt = TaxCalculator.positiveDifference( amt,sts);
								
								String ppv2 =TaxCalculator.formatCurrency(amt);
								tableSource = tableSource +"<td width ='150' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
								">"+ppv2+"</font></td>";
								tableSource = tableSource +"<td width='10' valign='top' >&nbsp;</td>"+
								"</tr>";
							} else if (taxKey.equals("OPE")) {
								String type = findAttributeValue("opeType",dataValue1);
								String str1 = findAttributeValue("expenses",dataValue1);
								String vsts = TaxCalculator.formatCurrency(str1);
								if (type.equals("Mileage") || type.equals("Katrina Mileage")) {
									tableSource = tableSource +"<td width ='90'align='right' valign='top' ><font style='font-family:arial; "+
									"font-size: 10px;'>"+vsts+"</font></td>";
									 miles = findAttributeValue("miles",dataValue1);
									
									 Vector v = new Vector();
									v.add(str1);
									v.add(amt);
									amt = TaxCalculator.sumAsText(v);									
									String ppv2 =TaxCalculator.formatCurrency(amt);
									if (type.equals("Katrina Mileage")) {													
										 miles = miles+"*";		
										 katrinaK = 1;
									}
									tableSource = tableSource +"<td width ='75' align='right' valign='top' ><font style='font-family:arial; "+
									"font-size: 10px;'>"+miles+"</font></td>";	
									tableSource = tableSource +"<td width ='100' align='right' valign='top' ><font style='font-family:arial; "+
									"font-size: 10px;'>"+ppv2+"</font></td>"+
									"<td width='10'>&nbsp;</td>"+
									"</tr>";	
								}else {									
									// As in the multi-entry branch, a non-mileage entry's total is
									// its expenses, shown in both amount columns.
									amt = str1;
									tableSource = tableSource +"<td width ='90' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">"+vsts+"</font></td>";
									tableSource = tableSource +"<td width ='75' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">"+miles+"</font></td>";	
									tableSource = tableSource +"<td width ='100' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">"+vsts+"</font></td>"+
									"<td width='10' valign='top' >&nbsp;</td>"+
									"</tr>";	
								}
							}									
							// With at most one entry, amount2 ends up as that entry's value, which
							// is the whole date's contribution added below.
							amount2 = amt;
						}
							fmvAmount.add(amount2);
					}
				} // date was a real date
			}
		}		
		// Both footers close only their own row, leaving the table open for the caller. The Cash
		// footer has three empty cells and a two-column label before the total cell.
		if (taxKey.equals("Cash")) {
			tableSource = tableSource +"<tr><td valign='top' >&nbsp;</td><td valign='top' >&nbsp;</td>"+
			"<td valign='top' >&nbsp;</td>"+
			"<td  colspan='2' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;"+
			"font-weight:bold;'>Total Cash Donations</font></td>";
			str = TaxCalculator.formatCurrency(TaxCalculator.sumAsText(fmvAmount));
			tableSource = tableSource +"<td align='right' valign='top' ><font style='font-family:arial; font-size: 10px;"+
			"font-weight:bold;'>"+str+"</font></td>";
			tableSource = tableSource +"<td width='10' valign='top' >&nbsp;</td>"+
			"</tr>";
		} else if (taxKey.equals("OPE")) {
			
			str = TaxCalculator.formatCurrency(TaxCalculator.sumAsText(fmvAmount));
			// Starred mileage was shown, so the footer's first cell carries the note explaining
			// the star.
			if (katrinaK != 0) {			
				tableSource = tableSource +"<tr><td valign='top' ><font style='font-family:arial; font-size: 10px;"+
				"font-weight:bold;'>*Katrina miles</font></td>"+
				
				"<td valign='top' >&nbsp;</td>"+
				"<td  colspan='3' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;"+
				"font-weight:bold;'><b>Total Expenses & Mileage</font></td>";
				tableSource = tableSource +
				"<td width='100' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;"+
				"font-weight:bold;'>"+str+"</font></td>"+
				"<td width='10' valign='top' >&nbsp;</td>"+
				"</tr>";
			}else {				
			tableSource = tableSource +"<tr><td valign='top' >&nbsp;</td><td valign='top' >&nbsp;</td>"+
			"<td  colspan='3' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;"+
			"font-weight:bold;'>Total Expenses & Mileage</font></td>";
			tableSource = tableSource +
			"<td width='100' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;"+
			"font-weight:bold;'>"+str+"</font></td>"+
			"<td width='10' valign='top' >&nbsp;</td>"+
			"</tr>";
			}
		}
			
		return tableSource;
	}
	
	
public static final String buildDeductionRows(NodeList deductionNode) {
		
		// Reads the element children of each node in deductionNode. Recurring entries are dated by
		// startDate and use totalAmount. Single entries use contribDate and amount. Entries whose
		// date fails DateUtility.isValidDate are neither shown nor totaled.
		String tableSource = "";
		try {			
			String date = "";
			String onedate = "";
			String total_amount = "";
			String cd1 = "";
			int count = 0;
			Vector deductionAmount = new Vector();
			Vector keyValue = null;
			// Each node in deductionNode is a container whose element children are the entries.
			// Only children named RecurringEntry or Entry produce rows; all others are passed
			// over.
			if (deductionNode.getLength() > 0 && deductionNode != null) {
			// Loop through the Node Entry		
			for (int i=0; i< deductionNode.getLength(); i++) {	
				NodeList dNode = deductionNode.item(i).getChildNodes();
			for (int p=0; p< dNode.getLength(); p++) {
				if (dNode.item(p).getNodeType() == Node.ELEMENT_NODE) {
					// Recurring Event
					if (dNode.item(p).getNodeName() ==  "RecurringEntry") {
						Vector keyList1 = getAttributePairs(dNode.item(p));
						String keyDate = findAttributeValue("startDate",keyList1);
						
						//check if date has real date value
						boolean startDate = DateUtility.isValidDate(keyDate);
						
						if (startDate) {
							String category = findAttributeValue("category",keyList1);
							// Set Category for Recurring entries
							tableSource = tableSource +"<tr><td width='150' valign='top' ><font style='font-family:arial; font-size: 10px;'>"+category+"</font></td>";
							
							onedate = DateUtility.toMonthDayYearFormat(keyDate);
							tableSource = tableSource +"<td width='100' valign='top' ><font style='font-family:arial; font-size: 10px;'>Recurring</font></td>";
							// Set Description for Recurring entries
							String desc = findAttributeValue("description",keyList1);
							tableSource = tableSource +"<td width='200' valign='top'><font style='font-family:arial; font-size: 10px;'>"+desc+"</font></td>";
							// Recurring rows show the word Recurring in the date column and count
							// totalAmount as their amount.
							String amount = findAttributeValue("totalAmount",keyList1);
							deductionAmount.add(amount );
							String sts1 = TaxCalculator.formatCurrency(amount);
							tableSource = tableSource +"<td align='right' width='150' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
							">"+sts1+"&nbsp;&nbsp;&nbsp;</font></td>";
								
							tableSource = tableSource +"</tr>";	
						}	
					} else 	if (dNode.item(p).getNodeName() ==  "Entry") {
						Vector keyList1 = getAttributePairs(dNode.item(p));
						String keyDate = findAttributeValue("contribDate",keyList1);	
						// check if date has real date value
						boolean startDate = DateUtility.isValidDate(keyDate);
						 if (startDate) {
							 // Dated entries show category, the contribDate in month-day-year
							 // form, description and amount; the raw amount text is what gets
							 // summed.
							 onedate = DateUtility.toMonthDayYearFormat(keyDate);
							 String category = findAttributeValue("category",keyList1);
								// Set Category for the entry
								tableSource = tableSource +"<tr><td width='150' valign='top' ><font style='font-family:arial; font-size: 10px;'>"+category+"</font></td>";
								 tableSource = tableSource +"<td width='100' valign='top' ><font style='font-family:arial; "+
									"font-size: 10px;'>"+onedate+"</font></td>";
									
									// Set description and price for the entry
									String desc = findAttributeValue("description",keyList1);
									tableSource = tableSource +"<td width='200' valign='top' ><font style='font-family:arial; font-size: 10px;'>"+desc+"</font></td>";
									String amount = findAttributeValue("amount",keyList1);
									deductionAmount.add(amount );
									String sts1 = TaxCalculator.formatCurrency(amount);
									tableSource = tableSource +"<td align='right' width='150' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
									">"+sts1+"&nbsp;&nbsp;&nbsp;</font></td>";	
									
									tableSource = tableSource +"</tr>";									
								} 
						} // Entry Node Ends
					}							
				}
			total_amount = TaxCalculator.formatCurrency(TaxCalculator.sumAsText(deductionAmount));
			}
			// The total row and the closing </table> appear only when at least one entry passed
			// its date check. With none, the result is "" and the caller must close its own table.
			if (deductionAmount.size() >0) {
				
			tableSource = tableSource +"<tr><td>&nbsp;</td><td></td>"+				
				"<td valign='top' ><font style='font-family:arial; "+
				"font-size: 10px;font-weight:bold;' >Total Medical & Other Deductions</font></td>"+
				"<td align='right' width='150' valign='top' ><font style='font-family:arial; "+
				"font-size: 10px;font-weight:bold;'>"+total_amount+"&nbsp;&nbsp;&nbsp;</font></td>"+
				"</tr>"+
				"</table>";	
			}
			}
		} catch(Exception ex) {
			// A failure part way returns the rows built so far, without the total row.
			ex.printStackTrace();
		}	
		return tableSource;
	}
	
	/**
	 * Build Detail html for each each noncash items
	 * 
	 * @param keyList attribute pairs of the noncash event
	 * @param taxKey
	 * @param itemList attribute pairs of the event's items
	 * @return
	 */
public final static String buildItemizedDetailTable(Vector keyList, String taxKey, Vector itemList) {
		
		String organizationName = "";
		int fmvCount = 0 ;
		String onedate = "";
		String tableSource = "";	
		int counter = 0;
		String tableSource1 = "";
		String str = "";
		String fmva = "";
		String in ="";
		String d = "";
		String dates = "";
		try {
			tableSource1 = "<html><body><table border='0' cellspacing='0' cellpadding='0' width='740' "+
			"#bgcolor='#ece8cf'><tr><td width='200' ><font style='font-family:arial; font-size: 12px;"+
			"font-weight:bold;'><b>~ChartiyName~</b></font></td><td width='80' ><font style='font-family:"+
			"arial; font-size: 12px;font-weight:bold;'><b>~ContributeDate~</b></font></td><td>&nbsp;</td></tr>"+
			"<tr><td colspan='4'>&nbsp;</td></tr></table>";
			// Heading values come from the event's own pairs in keyList, while itemList holds one
			// pair vector per item. evtFMV supplies the total shown at the bottom, not a sum of
			// the items' fmv values.
			String dateValue = findAttributeValue("contribDate", keyList);
			dates = DateUtility.toMonthDayYearFormat(dateValue);
			fmva = findAttributeValue("evtFMV", keyList);
			String fv =fmva;
			fmva = TaxCalculator.formatCurrency(fmva);
			
			String diff = "";
			
			String cat = findAttributeValue("evtCat", keyList);
			// The event's category picks the layout. Three categories open an empty table for item
			// rows. Bulk Donation gets one row built from the event itself. Any other category
			// opens no table and ends with only the closing tags.
			if (cat.equals("Clothing/Household Items")) {
					tableSource = "<table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf'>"; 	
			} else if (cat.equals("Art/Collectibles")) {				
				tableSource = "<table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf'>"; 
			} else if (cat.equals("Stock/Bonds/MutualFunds")) {
				tableSource = "<table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf'>"; 
			} else if (cat.equals("Bulk Donation")) {				
				String evalMethod = findAttributeValue("evtEvalmethod", keyList);				
				String dvalue = findAttributeValue("evtDesc", keyList);				
				tableSource = "<table border='0' cellspacing='0' cellpadding='0' width='740' bgcolor='#ece8cf' ><tr><td width='200'"+
				" valign='top' ><font style='font-family:arial; font-size: 10px;'>"+dvalue+"</font></td>"+					
				"<td width='150' valign='top' ><font style='font-family:arial; font-size: 10px;'>"+evalMethod+"</font></td>"+
				"<td align='right' width='100' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
				">"+fmva+"</font></td>"+					
				"<td valign='top' >&nbsp;</td>"+
				"</tr>";				
			}			
		// Items produce rows only for the three itemized categories. For Bulk Donation and other
		// categories the loop reads each item and adds nothing.
		for (int k=0; k<itemList.size(); k++) {
			Vector v1 = (Vector) itemList.elementAt(k);
			String dvalue = "";
			String evalMethod = findAttributeValue("evalMethod", v1);
			String qfmv = findAttributeValue("quantity", v1);
			String dvalue1 = findAttributeValue("fmv", v1);
			String cat1 = findAttributeValue("category", v1);
			String subcat = findAttributeValue("subCategory", v1);
			String subsubcat = findAttributeValue("subSubCategory", v1);
			dvalue = findAttributeValue("description", v1);
			String dquality = findAttributeValue("quality",v1);
				
			
			String pubTraded = "";
			// item name shown in the clothing/household row
			String tempvalue = "";
				String dvalue2 = "";
				// The item's fmv is formatted once here, before any branch shows it.
				dvalue1 = TaxCalculator.formatCurrency(dvalue1);
			if (cat.equals("Clothing/Household Items")) {
					dvalue2 = findAttributeValue("quality", v1);					
					// Items of category Other keep their description, others take the name from the item catalog
					if (cat1.equals("Other")) {
						tempvalue = findAttributeValue("description", v1);
												
					} else {
						String expression = "";
						// Builds the catalog path from the levels that are set: category alone,
						// category and subCategory, or all three. The two tests in each clause
						// agree, so each clause depends only on whether subcat and subsubcat are
						// empty. When only subSubCategory is set, no clause applies and expression
						// stays empty.
						if (subcat.equals("") && subcat.length() <=0 && subsubcat.equals("") && subsubcat.length() <=0)
							expression = "//NonCashDetails/Category[@name=\""+cat1+"\"]/Item";
						else if (!subcat.equals("") && subcat.length() >0 && subsubcat.equals("") && subsubcat.length() <=0)
							expression = "//NonCashDetails/Category[@name=\""+cat1+"\"]/Category[@name=\""+subcat+"\"]/Item";
						else if (!subcat.equals("") && subcat.length() >0 && !subsubcat.equals("") && subsubcat.length() >0)
							expression = "//NonCashDetails/Category[@name=\""+cat1+"\"]/Category[@name=\""+subcat+"\"]/Category[@name=\""+subsubcat+"\"]/Item";
						// The catalog is the secondDoc held by DPro.systemDb. A catalog Item
						// matches when both its desc and quality equal the item's description and
						// quality, and the last match found supplies the name. With no match the
						// name cell stays empty.
						Node parent = DPro.systemDb.secondDoc;				
						NodeList nodes = XPathAPI.selectNodeList(parent,expression);
						String tempVal = "";
						String quaVal="";
					if (nodes != null && nodes.getLength() >0) {
						int len = nodes.getLength();			   					    
						for (int k1 =0 ;k1 <len ; k1++) {						
							Vector v = getAttributePairs(nodes.item(k1));
							 tempVal = findAttributeValue("desc", v);
							 quaVal = findAttributeValue("quality", v);
							if (tempVal.equals(dvalue) && quaVal.equals(dquality)) {
								tempvalue = findAttributeValue("name", v);
							} 
						}
					}
				}			
				// Clothing rows show the catalog name, the quality, the quantity and the item's
				// formatted fmv.
				tableSource = tableSource +"<tr><td width='200' valign='top' ><font style='font-family:arial; font-size: 10px;'>"+tempvalue+"</font></td>"+					
				"<td width='160' valign='top' ><font style='font-family:arial; font-size: 10px;'>"+dvalue2+"</font></td>"+
				"<td width='100' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
				">"+qfmv+"</font></td>"+
				"<td width='100' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
				">"+dvalue1+"</font></td>"+
				"<td>&nbsp;</td>"+
				"</tr>";
			}  //end of if clothing/household items
			else if (cat.equals("Art/Collectibles")) {					
					evalMethod = findAttributeValue("evalMethod", v1);
					dvalue =  findAttributeValue("description", v1);
					// Art rows show description, evaluation method and formatted fmv; stock rows
					// below show description, pubTraded and fmv.
					tableSource = tableSource +"<tr><td width='200' valign='top'><font style='font-family:arial; font-size: 10px;'>"+dvalue+"</font></td>"+					
					"<td width='160' valign='top'><font style='font-family:arial; font-size: 10px;'>"+evalMethod+"</font></td>"+
					"<td align='right' width='100' valign='top'><font style='font-family:arial; font-size: 10px;'"+
					">"+dvalue1+"</font></td>"+					
					"<td valign='top'>&nbsp;</td>"+
					"</tr>";
			} else if (cat.equals("Stock/Bonds/MutualFunds")) {	
				dvalue = findAttributeValue("description",v1);
				pubTraded = findAttributeValue("pubTraded", v1);				
				tableSource = tableSource +"<tr><td width='200' valign='top'><font style='font-family:arial; font-size: 10px;'>"+dvalue+"</font></td>"+					
				"<td width='160' valign='top' ><font style='font-family:arial; font-size: 10px;'>"+pubTraded+"</font></td>"+
				"<td align='right' width='100' valign='top'><font style='font-family:arial; font-size: 10px;'"+
				">"+dvalue1+"</font></td>"+					
				"<td valign='top'>&nbsp;</td>"+
				"</tr>";
			} 
		}
			// Every category's total row uses the event's evtFMV, formatted, so item fmv values
			// are shown per row but never added up here.
			str = TaxCalculator.formatCurrency(findAttributeValue("evtFMV",keyList));			
			if (cat.equals("Clothing/Household Items")) {					
				tableSource = tableSource +"<tr><td width='200' valign='top'> &nbsp;</td>"+
				"<td width='160' valign='top'> &nbsp;</td>"+
				"<td width='100' align='right' valign='top'><font style='font-family:arial; font-size: 10px;"+
				"font-weight:bold;'><b>Total Value</b></font></td>"+
				"<td width='100' align='right' valign='top'><font style='font-family:arial; font-size: 10px;"+
				"font-weight:bold;'><b>"+str+"</td>"+
				"<td valign='top'>&nbsp;</td>"+
				"</tr>"+
				"<tr>"+
				" <td colspan='5' valign='top' >&nbsp; </td>"+
				" </tr>";									
			} else if (cat.equals("Art/Collectibles")) {					
				tableSource = tableSource +"<tr><td width='200' valign='top'> &nbsp;</td>"+
				"<td width='160'  align='right' valign='top'>"+
				"<font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Total Value</b></font></td>"+
				"<td width='100' align='right' valign='top'><font style='font-family:arial; font-size: 10px;"+
				"font-weight:bold;'><b>"+str+"</td>"+
				"<td valign='top'>&nbsp;</td>"+
				"</tr>"+
				"<tr>"+
				" <td colspan='4'>&nbsp; </td>"+
				" </tr>";			
			}  else if (cat.equals("Stock/Bonds/MutualFunds")) {						
				tableSource = tableSource +"<tr><td width='200' valign='top'> &nbsp;</td>"+
				"<td width='160'  align='right' valign='top'>"+
				"<font style='font-family:arial; font-size: 10px;font-weight:bold;'><b>Total Value</b></font></td>"+
				"<td width='100' align='right' valign='top'><font style='font-family:arial; font-size: 10px;"+
				"font-weight:bold;'><b>"+str+"</td>"+
				"<td valign='top'>&nbsp;</td>"+
				"</tr>"+
				"<tr>"+
				" <td colspan='4' valign='top' >&nbsp; </td>"+
				" </tr>";
			} else if (cat.equals("Bulk Donation"))  {						
				tableSource = tableSource +"<tr><td width='200' valign='top' > &nbsp;</td>"+
				"<td width='150'  align='right' valign='top' ><font style='font-family:arial; font-size: "+
				"10px;font-weight:bold;'><b>Total Value</b></font></td>"+
				"<td width='100' align='right' valign='top' ><font style='font-family:arial; font-size: 10px;"+
				"font-weight:bold;'><b>"+str+"</td>"+
				"<td valign='top' >&nbsp;</td>"+
				"</tr>"+
				"<tr> <td colspan='4' valign='top' >&nbsp; </td> </tr>";
			}
			tableSource = tableSource +"</table></body></html>";				
		
		} catch (Exception ex) {
			// On failure, the HTML built so far is returned without its closing tags.
			ex.printStackTrace();
		}
		return tableSource;
	}	
	
	/**
	 * Lists one organization's contributions for each kind named in taxKeys ("NonCash", "Cash",
	 * "OPE") as rows of kind, date and amount, with one shared total row. For each kind, it
	 * selects that kind's nodes under the fixed year node and groups them with
	 * buildContributionMapByOrg. Only the organization whose decoded name equals cOrg exactly is
	 * kept.
	 */
	public static final String buildScheduleSummaryRows(Document Document, String[] taxKeys, String cOrg) {
		
		String donationType = "";
		String tableSource = "";
		String cd1 = "";
		Vector keyValue = null;
		Vector cashAmount = new Vector();	
		NodeList orgEntries= null;
		try {			
			for (int q=0;q<taxKeys.length; q++) {				
				if (taxKeys[q].equals("NonCash")) {
						// The year is fixed in the XPath, so only that year's node is read,
						// whatever else the document holds.
						orgEntries = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/NonCash");
				}
				else if (taxKeys[q].equals("Cash")) {
						orgEntries  = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/Cash");
				}
				else if (taxKeys[q].equals("OPE")) {
						orgEntries  =   XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/OPE");
				}
				
				for (int k=0; k<orgEntries.getLength(); k++) {
					// The map is rebuilt for every selected node, so each node's organizations are
					// examined separately and cOrg can match in more than one of them.
					LinkedHashMap contributions = DProUtility.buildContributionMapByOrg(orgEntries.item(k));					
					for (String org  :  (Set<String>) contributions.keySet()) {
						if (org.equals(cOrg)) {
						// The row label is the element name of the first selected node, which is
						// the name of the kind being read, and it is reused for every node of that
						// kind.
						Node orgNode =  orgEntries.item(0);
						String str1 = orgNode.getNodeName();
						LinkedHashMap aMap =  (LinkedHashMap)contributions.get(org);
										for (Vector keyDate : (Set<Vector>) aMap.keySet()) {
											// keyValue holds the entries recorded for this date
											keyValue = (Vector) aMap.get(keyDate);
																
											// the key holds the attribute pairs of the event itself
										for (int j=0; j<keyDate.size(); j++) {									
											Vector dataValue = (Vector) keyDate.elementAt(j);
											String keyValueDate = findAttributeValue("contribDate",dataValue);
											String startDate1 = findAttributeValue("startDate",dataValue);
											
									
											// Recurring rows always show the kind and the word
											// Recurring. The amount cell, closing tag and total
											// contribution follow only when startDate is a valid
											// date and the kind is Cash or OPE.
											if (startDate1.length() >0) { 
													if (str1.equals("OPE")) {
														donationType = "Exp. & Mileage";	
													  tableSource = tableSource +"<tr><td width='200' valign='top' ><font style='font-family:arial; "+
													  "font-size: 10px;'>"+donationType+"</font></td>";
													} else if (str1.equals("NonCash")) {
														donationType = "Noncash";	
														tableSource = tableSource +"<tr><td width='200' valign='top' ><font style='font-family:arial; "+
														  "font-size: 10px;'>"+donationType+"</font></td>";
													}
													else {	  
													  tableSource = tableSource +"<tr><td width='200' valign='top' ><font style='font-family:arial; "+
													  "font-size: 10px;'>"+str1+"</font></td>";
													}
												  tableSource = tableSource +"<td width='100' valign='top' ><font style='font-family:arial; "+
												  "font-size: 10px;'>Recurring</font></td>";		
												  
												  // double check if it has real date
												  if (DateUtility.isValidDate(startDate1)) {
													  String date1 = DateUtility.toMonthDayYearFormat(startDate1);
													  if (taxKeys[q].equals("Cash")) {												
														   String total_amount = findAttributeValue("totalAmount",dataValue);
														   String total_benefit = findAttributeValue("totalBenefit",dataValue);
														   String sts2 = TaxCalculator.positiveDifference(total_amount, total_benefit);	
														   String cd3 = TaxCalculator.formatCurrency(sts2);
														   tableSource = tableSource +"<td align='right' width='200' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
														   ">"+cd3+"</font></td>"+
														   "<td valign='top' >&nbsp;</td></tr>";
														    cashAmount.add(sts2);
														   
													  }
													  else if  (taxKeys[q].equals("OPE")) {
														   String		o1 = findAttributeValue("totalAmount",dataValue);						
																		String cdo = TaxCalculator.formatCurrency(o1);
																		tableSource = tableSource +"<td align='right' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
																		">"+cdo+"</font></td>"+
																		"<td valign='top' >&nbsp;</td></tr>";															
																	cashAmount.add(o1);
													  }													
												  }
											}else if (keyValueDate.length() >0 && DateUtility.isValidDate(keyValueDate)) {
											String date1 = DateUtility.toMonthDayYearFormat(keyValueDate);	
											// Noncash events count evtFMV from the event itself;
											// their entries are not read.
											if (taxKeys[q].equals("NonCash")) {
												String amount5 = findAttributeValue("evtFMV",dataValue);	
												String cap = TaxCalculator.formatCurrency(amount5);				
												tableSource = tableSource +"<tr><td width='200' valign='top' ><font style='font-family:"+
												"arial; font-size: 10px;'>Noncash</font></td><td align='left' width='100' valign='top' >"+
												"<font style='font-family:arial; font-size: 10px;'"+
												">"+date1+"</font></td>";
												tableSource = tableSource +"<td align='right'  width='200' valign='top' ><font style='font-family:"+
												"arial; font-size: 10px;'"+
												">"+cap+"</font></td>"+
												"<td valign='top' >&nbsp;</td></tr>";
												cashAmount.add(amount5);
											} else {
												
													// more that one values for key, multiple amounts										
									     	if (keyValue.size() > 1) {
												Vector cashAmount1 = new Vector();	
												for (int n=0; n<keyValue.size(); n++) {
													Vector dataValue1 = (Vector) keyValue.elementAt(n);
													String amount5 = findAttributeValue("amount",dataValue1);
												
														if (taxKeys[q].equals("Cash")) {
																String pp = TaxCalculator.positiveDifference(amount5, findAttributeValue("benefit",dataValue1));
																cashAmount1.add(pp) ;
														} else if (taxKeys[q].equals("OPE")) {
															
																String type1 =  findAttributeValue("opeType",dataValue1);												
																if (type1.equals("Mileage") || type1.equals("Katrina Mileage")) {
																	String expen = findAttributeValue("expenses",dataValue1);																	
																	Vector v = new Vector();
																	v.add(expen);	
																	v.add(amount5);
																	amount5 = TaxCalculator.sumAsText(v);																					
																}
																cashAmount1.add(amount5);														
														}								
													} // INNER FOR LOOP ENDS								
												String sts2 = TaxCalculator.sumAsText(cashAmount1);												
												cashAmount.add(sts2);
												cd1 = TaxCalculator.formatCurrency(sts2);												
												if (str1.equals("OPE")) {
													donationType = "Exp. & Mileage";	
												  tableSource = tableSource +"<tr><td width='200' valign='top' ><font style='font-family:arial; "+
												  "font-size: 10px;'>"+donationType+"</font></td>";
												} else  if (str1.equals("Cash")) {
												  tableSource = tableSource +"<tr><td width='200' valign='top' ><font style='font-family:arial; "+
												  "font-size: 10px;'>"+str1+"</font></td>";
												}
												tableSource = tableSource +"<td align='left' width='100' valign='top' ><font style='font-family:arial; "+
												"font-size: 10px;'>"+date1+"</font></td>"+
												"<td align='right'  width='200' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
												">"+cd1+"</font></td><td></td></tr>";
											} else {																			
												// With zero or one entry, each entry gets its own
												// row; an event with no entries adds nothing.
												for (int n=0; n<keyValue.size(); n++) {
													Vector dataValue1 = (Vector) keyValue.elementAt(n);
													if (taxKeys[q].equals("Cash")) {
														String sts2 = TaxCalculator.positiveDifference(findAttributeValue("amount",dataValue1),
																findAttributeValue("benefit",dataValue1));
														String cd3 = TaxCalculator.formatCurrency(sts2);
														tableSource = tableSource +"<tr><td width='200' valign='top' ><font style='font-family:arial; "+
														"font-size: 10px;'>"+str1+"</font></td>";
														tableSource = tableSource +"<td align='left' width='100' valign='top' ><font style='font-family:arial; "+
														"font-size: 10px;'>"+date1+"</font></td>";
														tableSource = tableSource +"<td align='right' width='200' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
														">"+cd3+"</font></td><td></td></tr>";
														cashAmount.add(sts2);
													} else if (taxKeys[q].equals("OPE")) {
														String type1 = findAttributeValue("opeType",dataValue1);
														String amount5 = findAttributeValue("amount",dataValue1);
														if (type1.equals("Mileage") || type1.equals("Katrina Mileage")) {
															String expen = findAttributeValue("expenses",dataValue1);
															Vector v = new Vector();
															v.add(expen);
															v.add(amount5);
															amount5 = TaxCalculator.sumAsText(v);
														}
														String cd3 = TaxCalculator.formatCurrency(amount5);
														tableSource = tableSource +"<tr><td width='200' valign='top' ><font style='font-family:arial; "+
														"font-size: 10px;'>Exp. & Mileage</font></td><td align='left' width='100' valign='top' ><font style='font-family:arial; "+
														"font-size: 10px;'>"+date1+"</font></td>"+
														"<td align='right' width='200' valign='top' ><font style='font-family:arial; font-size: 10px;'"+
														">"+cd3+"</font></td> <td></td></tr>";
														cashAmount.add(amount5);
													}
												}
											} // ELSE ENDS HERE
											} // IF LOOP ENDS for NONCASH										
										}
														} // outer for loop  
									} // for - keydate ends
								} // inner display if condition 
							} // innerfor loop
						} // outer if 
					} // for ends
				
			// The total row and </table> are added only when some amount was collected, so an
			// organization with nothing qualifying yields "".
			if (cashAmount.size() >0) {
				String vcash = TaxCalculator.formatCurrency(TaxCalculator.sumAsText(cashAmount));
				 tableSource = tableSource +"<tr><td colspan='2'align='right' valign='top' ><font style='font-family:arial; font-size: 10px;"+
				 "font-weight:bold;'>Total :&nbsp;&nbsp;</font></td>"+
				"<td width='200' align='right' valign='top'  ><font style='font-family:arial; font-size: 10px;"+
				"font-weight:bold;'>"+vcash+"</td></tr>"+
				"</table>";
			 } 	 
		} catch(Exception ex) {
			// Any exception is printed, and the rows built so far are returned without the total
			// row.
			ex.printStackTrace();		
		}
		return tableSource;
	}
		
	/// build rows for Schedule A
public static final String buildScheduleARows(Document Document) {
		
		// Writes the itemized-deduction summary rows from XPath sums over the fixed year node;
		// each row has a label, a description and an amount. Amounts are summed with no date
		// check, unlike the table builders above, and a row whose list is empty shows a blank
		// amount.
		String tableSource = "";	
		String str1 = "";
		String date1 = "";
		String amount5 = "";
		String recAmount = "";
		String cc = "";
		Vector recurKey = null;
		Vector medAmount = null;
		Vector fmvAmount1 = null;
		Vector fmvAmount2 = null;
		NodeList orgEntries = null;
		try {
			medAmount = new Vector();
			fmvAmount1 = new Vector();
			fmvAmount2 = new Vector();		
			
	//////////// medical Entries 		 		
			orgEntries = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/OtherD/Entry[@category='Medical/Dental']");
			// The medical row combines Entry amount and RecurringEntry totalAmount for its
			// category. The same two-query pattern repeats for the tax preparation,
			// miscellaneous-expense and other rows below.
			if (orgEntries != null && orgEntries.getLength() > 0) {								
				for (int k=0; k<orgEntries.getLength(); k++) {
					recurKey = getAttributePairs(orgEntries.item(k));
					if (recurKey.size() >0) {
						amount5 = findAttributeValue("amount",recurKey);					
						medAmount.add(amount5);
					}
				}
			}
			
			NodeList orgEntriesRecurring1 = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[@category='Medical/Dental']");
			if (orgEntriesRecurring1 != null && orgEntriesRecurring1.getLength() > 0) {
				for (int j =0; j<orgEntriesRecurring1.getLength();j++) { 
					recurKey = getAttributePairs(orgEntriesRecurring1.item(j));
					if (recurKey.size() >0) {
						recAmount = findAttributeValue("totalAmount",recurKey);	
						medAmount.add(recAmount);
					}
				}
			}
			
			if (medAmount.size() >0)
				str1 = TaxCalculator.formatCurrency(TaxCalculator.sumAsText(medAmount));
			else
				str1 = "";
			date1 = "Line 1";
			tableSource = tableSource +"<tr><td width='100'><font style='font-family:arial; "+
			"font-size: 10px;'>"+date1+"</font></td>";
			date1 = "Medical and dental expenses";
			
			tableSource = tableSource +"<td width='250' ><font style='font-family:arial; "+
			"font-size: 10px;'>"+date1+"</font></td>"+
			"<td width='150' align='right'><font style='font-family:arial; font-size: 10px;"+
			"'>"+str1+"</font></td>"+
			"</tr>";			
			
	//////////// end of Medical Entries 
	//////////// Cash Entries 			 			
			
			orgEntries = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/Cash/Contribution/Event/Entry");
			
			// The cash-gift row combines four sources: Cash entries net of benefit, Cash recurring
			// events net of totalBenefit, OPE entries as amount plus expenses whatever their type,
			// and OPE recurring totalAmount.
			if (orgEntries != null && orgEntries.getLength() > 0) {				
				for (int q=0; q<orgEntries.getLength(); q++) {				
					recurKey = getAttributePairs(orgEntries.item(q));	
					amount5 = findAttributeValue("amount",recurKey);
					cc = findAttributeValue("benefit",recurKey);
					amount5 = TaxCalculator.positiveDifference(amount5, cc);					
					fmvAmount1.add(amount5);
				}
			}
			
			//   Recurring entries for Cash
			
			NodeList orgEntriesRecurring = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/Cash/Contribution/RecurringEvent");
			if (orgEntriesRecurring != null && orgEntriesRecurring.getLength() > 0) {
				for (int j =0; j<orgEntriesRecurring.getLength();j++) { 
					recurKey = getAttributePairs(orgEntriesRecurring.item(j));
					recAmount = findAttributeValue("totalAmount",recurKey);	
					cc = findAttributeValue("totalBenefit",recurKey);
					fmvAmount1.add(TaxCalculator.positiveDifference(recAmount, cc));
				}			
			}
			
			// OPE Entries			 			
			
			orgEntries = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/OPE/Contribution/Event/Entry");	
			if (orgEntries != null && orgEntries.getLength() > 0) {								
				for (int q=0; q<orgEntries.getLength(); q++) {	
					recurKey = getAttributePairs(orgEntries.item(q));
					amount5 = findAttributeValue("amount",recurKey);
					cc = findAttributeValue("expenses",recurKey);
					Vector cd = new Vector();
					cd.add(amount5);
					cd.add(cc);
					amount5 = TaxCalculator.sumAsText(cd);
					fmvAmount1.add(amount5);
				}
			}
			
			//   Recurring entries for OPE
			
			 orgEntriesRecurring = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/OPE/Contribution/RecurringEvent");
			 if (orgEntriesRecurring != null && orgEntriesRecurring.getLength() > 0) {				 
					for (int j =0; j<orgEntriesRecurring.getLength();j++) { 
						recurKey = getAttributePairs(orgEntriesRecurring.item(j));
						recAmount = findAttributeValue("totalAmount",recurKey);							
						fmvAmount1.add(recAmount);
					}			
				}
			String cA2 = "";
			if (fmvAmount1.size() >0) {	
				String cA = TaxCalculator.sumAsText(fmvAmount1);
				fmvAmount2.add(cA);
				cA2 = TaxCalculator.formatCurrency(cA);
			} else 	{
				// An empty side still adds "0.00", so the combined row always sums a cash part and
				// a noncash part.
				fmvAmount2.add("0.00");
				cA2 = "";
			}
			tableSource = tableSource +"<tr><td width='100' ><font style='font-family:arial; "+
			"font-size: 10px;'>Line 15</font></td>";
			tableSource = tableSource +"<td width='250' ><font style='font-family:arial; "+
			"font-size: 10px;'>Gifts by cash or check</font></td>"+	
			"<td width='150' align='right'><font style='font-family:arial; font-size: 10px;'"+
			">"+cA2+"</font></td>"+
			"</tr>";
			////////////// end of Cash Entries 
			
		//////////////// Noncash 
		
				orgEntries = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/NonCash/Contribution/Event");
				// Noncash sums the evtFMV of each event element; the event's entries are not read
				// here.
				Vector fmvAmount = new Vector();
				if (orgEntries != null && orgEntries.getLength() > 0) {								
					for (int aa=0; aa<orgEntries.getLength(); aa++) {	
						recurKey = getAttributePairs(orgEntries.item(aa));
						amount5 = findAttributeValue("evtFMV",recurKey);
						fmvAmount.add(amount5);
					}
				}
				String cA1temp = "";
				if (fmvAmount.size() > 0) {
					String cA1 = TaxCalculator.sumAsText(fmvAmount); 
					fmvAmount2.add(cA1);
					cA1temp = TaxCalculator.formatCurrency(cA1);
				} else 	{
					fmvAmount2.add("0.00");
					cA1temp = "";
				}
				String congras = "Line 16";
				tableSource = tableSource +"<tr><td width='100' ><font style='font-family:arial; "+
				"font-size: 10px;'>"+congras+"</font></td>";
				String congras2 = "Gifts other than cash or check";			
				tableSource = tableSource +"<td width='250' ><font style='font-family:arial; "+
				"font-size: 10px;'>"+congras2+"</font></td>"+	
				"<td width='150' align='right' ><font style='font-family:arial; font-size: 10px;'"+
				">"+cA1temp+"</font></td>"+
				"</tr>";				
			
			// The combined row adds the cash and noncash sums. When that sum is "0.00" the cell is
			// left blank rather than showing a zero amount.
			String cA0 = TaxCalculator.sumAsText(fmvAmount2);
			String temp = cA0;
			if (!cA0.equals("0.00")) {
				System.out.println("" + cA0);
				temp = TaxCalculator.formatCurrency(cA0);
			} else {
				temp = "";
			}
			tableSource = tableSource +"<tr><td width='100' ><font style='font-family:arial; "+
			"font-size: 10px;'>Line 18</font></td>"+
			"<td width='250' ><font style='font-family:arial; "+
			"font-size: 10px;'>Cash + Noncash contributions</font></td>"+	
			"<td width='150' align='right' ><font style='font-family:arial; font-size: 10px;'"+
			">"+temp+"</font></td>"+
			"</tr>";
				
			///////////// end of Noncash 
			
			//Schedule A, Line 21. Tax preparation fees
			
			 orgEntries = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/OtherD/Entry [@category='Tax Preparation']");
			 // medAmount is replaced with a fresh vector before each later group, so each row sums
			 // only its own categories.
			 medAmount = new Vector();
				
				if (orgEntries != null && orgEntries.getLength() > 0) {								
					for (int k=0; k<orgEntries.getLength(); k++) {
						 recurKey = getAttributePairs(orgEntries.item(k));
						 amount5 = findAttributeValue("amount",recurKey);					
						 medAmount.add(amount5);
					}
				}
				
			NodeList orgEntriesRecurring2 = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry [@category='Tax Preparation']");
				if (orgEntriesRecurring2 != null && orgEntriesRecurring2.getLength() > 0) {
					for (int j =0; j<orgEntriesRecurring2.getLength();j++) { 
						 recurKey = getAttributePairs(orgEntriesRecurring2.item(j));
						 recAmount = findAttributeValue("totalAmount",recurKey);	
						 medAmount.add(recAmount);
					}
				}
				
				if (medAmount.size() >0)
					str1 = TaxCalculator.formatCurrency(TaxCalculator.sumAsText(medAmount));
				else
					str1 = "";
					
				date1 = "Line 21";
				tableSource = tableSource +"<tr><td width='100'><font style='font-family:arial; "+
				"font-size: 10px;'>"+date1+"</font></td>";
				date1 = "Tax preparation fees";
				
				tableSource = tableSource +"<td width='250'><font style='font-family:arial; "+
				"font-size: 10px;'>"+date1+"</font></td>"+
				"<td width='150' align='right'> <font style='font-family:arial; font-size: 10px;'"+
				">"+str1+"</font></td>"+
				"</tr>";			

				// Line 22
				medAmount = new Vector();
				 // XPath union: entries in any listed category, plus any category starting with
				 // "Trustee", come back once each in document order.
				 orgEntries = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/OtherD/Entry[@category='Appraisal Fee - Casualty Loss'] | "+										
													"//UsrAcc/Year[@yr='2006']/OtherD/Entry[@category='Appraisal Fee - Charitable Contribution'] | "+
													"//UsrAcc/Year[@yr='2006']/OtherD/Entry[@category='Fee to Collect Interest/Dividends'] | "+
													"//UsrAcc/Year[@yr='2006']/OtherD/Entry[@category='Hobby Expense'] | "+
													"//UsrAcc/Year[@yr='2006']/OtherD/Entry[@category='Investment Fee/Expense'] | "+
													"//UsrAcc/Year[@yr='2006']/OtherD/Entry[@category='Safety Deposit Box Rental'] | "+
													"//UsrAcc/Year[@yr='2006']/OtherD/Entry[starts-with(@category,'Trustee')] | "+	
													"//UsrAcc/Year[@yr='2006']/OtherD/Entry[@category='Other Schedule A, Line 22 Items']");
					
					if (orgEntries != null && orgEntries.getLength() > 0) {								
						for (int k=0; k<orgEntries.getLength(); k++) {
							 recurKey = getAttributePairs(orgEntries.item(k));
							 amount5 = findAttributeValue("amount",recurKey);					
							 medAmount.add(amount5);
						}
					}
					
					 orgEntriesRecurring2 = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[@category='Appraisal Fee - Casualty Loss'] | "+										
					 		"//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[@category='Appraisal Fee - Charitable Contribution'] | "+
					 		"//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[@category='Fee to Collect Interest/Dividends'] | "+
					 		"//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[@category='Hobby Expense'] | "+
					 		"//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[@category='Investment Fee/Expense'] | "+
					 		"//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[@category='Safety Deposit Box Rental'] | "+
					 		"//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[starts-with(@category,'Trustee')] | "+	
							"//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[@category='Other Schedule A, Line 22 Items']");
					
						if (orgEntriesRecurring2 != null && orgEntriesRecurring2.getLength() > 0) {
							for (int j =0; j<orgEntriesRecurring2.getLength();j++) { 
								 recurKey = getAttributePairs(orgEntriesRecurring2.item(j));
								 recAmount = findAttributeValue("totalAmount",recurKey);	
								 medAmount.add(recAmount);
							}
						}
						
						if (medAmount.size() >0)
							 str1 = TaxCalculator.formatCurrency(TaxCalculator.sumAsText(medAmount));
						else
							 str1 = "";
							
						date1 = "Line 22";
						tableSource = tableSource +"<tr><td width='100'><font style='font-family:arial; "+
						"font-size: 10px;'>"+date1+"</font></td>";
						date1 = "Other expenses (subject to 2%)";
						
						tableSource = tableSource +"<td width='250'><font style='font-family:arial; "+
						"font-size: 10px;'>"+date1+"</font></td>"+
						"<td width='150' align='right'><font style='font-family:arial; font-size: 10px;'"+
						">"+str1+"</font></td>"+
						"</tr>";

						// Line 27
						
						 medAmount = new Vector();
						 
						 orgEntries = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/OtherD/Entry [@category='Other'] | "+
								 															 "//UsrAcc/Year[@yr='2006']/OtherD/Entry[@category='Gambling Loss']");							
								
							if (orgEntries != null && orgEntries.getLength() > 0) {								
								for (int k=0; k<orgEntries.getLength(); k++) {
									 recurKey = getAttributePairs(orgEntries.item(k));
									 amount5 = findAttributeValue("amount",recurKey);					
									 medAmount.add(amount5);							
								}
							} 
							
							NodeList orgEntriesRecurring5 = XPathAPI.selectNodeList(Document, "//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[@category='Other'] |"+
							 																							  "//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry[@category='Gambling Loss']");
						if (orgEntriesRecurring5 != null && orgEntriesRecurring5.getLength() > 0) {
								for (int j =0; j<orgEntriesRecurring5.getLength();j++) { 
									recurKey = getAttributePairs(orgEntriesRecurring5.item(j));
									recAmount = findAttributeValue("totalAmount",recurKey);	
									medAmount.add(recAmount);
								}
							}
						if (medAmount.size() >0)
							 str1 = TaxCalculator.formatCurrency(TaxCalculator.sumAsText(medAmount));
						else
							 str1 = "";
							
						date1 = "Line 27";
						tableSource = tableSource +"<tr><td width='100'><font style='font-family:arial; "+
						"font-size: 10px;'>"+date1+"</font></td>";
						date1 = "Other";
						
						tableSource = tableSource +"<td width='250'><font style='font-family:arial; "+
						"font-size: 10px;'>"+date1+"</font></td>"+
						"<td width='150' align='right'><font style='font-family:arial; font-size: 10px;'"+
						">"+str1+"</font></td>"+
						"</tr>";
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return tableSource;
	}

	/**
	 * Builds field elements for the noncash property rows of the form.
	 * 
	 * @param contributions attribute pairs of each noncash event
	 * @param itemList
	 * @param organizationName
	 * @param organizationAddress
	 * @return
	 */
	public static final String buildFieldXml (Vector contributions, Vector itemList, String organizationName, String organizationAddress) {
		
		// Writes one group of form fields per noncash event. Name and address go to
		// f1-(3+fieldIndexZ) and the description to f1-(4+fieldIndexX); the remaining values go to
		// successive fieldIndexK numbers with gaps. Starting from 0, 0 and 13, the first event
		// fills 3, 4, 13, 14, 15, 16, 18 and 20 and leaves the counters at 2, 2 and 21. The second
		// event fills 5, 6, 21, 22, 23, 24, 26 and 28.
		String xmlField = "";
		organizationAddress = escapeXml(organizationAddress);
		organizationName = escapeXml(organizationName);
		for (int i = 0; i < contributions.size(); i++) {
				Vector entry = (Vector) contributions.elementAt(i);
				findAttributeValue("evtCat", entry);
				String amount = findAttributeValue("evtFMV", entry);
				String onedate = findAttributeValue("contribDate", entry);
				// Organization name and address share one field, separated by a newline; both were
				// escaped above.
				xmlField = xmlField + "<field name=\"f1-"+(3+fieldIndexZ)+"\"><value>"+organizationName+"\n"+organizationAddress+"</value></field>";
				fieldIndexZ = fieldIndexZ+2;
				String evtDesc = findAttributeValue("evtDesc", entry);
				xmlField = xmlField + "<field name=\"f1-"+(4+fieldIndexX)+"\"><value>"+evtDesc+"</value></field>";
				fieldIndexX = fieldIndexX+2;				
				onedate = DateUtility.toMonthDayYearFormat(onedate);			
				xmlField = xmlField + "<field name=\"f1-"+fieldIndexK+"\"><value>"+onedate+"</value></field>";			
				
				String evtDoacq = escapeXml(findAttributeValue("evtDoacq",entry));
				fieldIndexK++;
				// "Not Necessary" writes an empty value instead of its text; the acquisition
				// method and basis fields below follow the same rule.
				if (evtDoacq.equals("Not Necessary")) {
					xmlField = xmlField + "<field name=\"f1-"+(fieldIndexK)+"\"><value>"+""+"</value></field>";
				} else {
					// A stored date is shown MM/dd/yyyy; text such as "Various" or "Incomplete Entry" is kept as typed.
					if (DateUtility.isValidDate(evtDoacq))
						evtDoacq = DateUtility.toMonthDayYearFormat(evtDoacq);
					xmlField = xmlField + "<field name=\"f1-"+(fieldIndexK)+"\"><value>"+evtDoacq+"</value></field>";
				} 
				String evtHowacq = escapeXml(findAttributeValue("evtHowacq",entry));
				fieldIndexK++;
				if (evtHowacq.equals("Not Necessary")) {
					xmlField = xmlField + "<field name=\"f1-"+(fieldIndexK)+"\"><value>"+""+"</value></field>";
				} else
					xmlField = xmlField + "<field name=\"f1-"+(fieldIndexK)+"\"><value>"+evtHowacq+"</value></field>";
				String evtBasis = escapeXml(findAttributeValue("evtBasis",entry));
				
				fieldIndexK++;							
				String keyIndex ="";
				
				// field 48 carries a "+" suffix in its name
				if (fieldIndexK ==48) {
					keyIndex = (fieldIndexK)+"+";
				} else 
					keyIndex = ""+fieldIndexK;
				
				
				if (evtBasis.equals("Not Necessary")){
					xmlField = xmlField + "<field name=\"f1-"+(keyIndex)+"\"><value>"+""+"</value></field>";	
				}
				else 
					xmlField = xmlField + "<field name=\"f1-"+(keyIndex)+"\"><value>"+evtBasis+"</value></field>";			
				
				fieldIndexK++;
				fieldIndexK++;
				// Two increments leave a gap before the FMV field and two more before the
				// evaluation-method field. The final increment leaves fieldIndexK on the next
				// event's date field.
				xmlField = xmlField + "<field name=\"f1-"+(fieldIndexK)+"\"><value>"+amount+"</value></field>";
				
				String evalMethod = findAttributeValue("evtEvalmethod", entry);
				fieldIndexK++;
				fieldIndexK++;
				xmlField = xmlField + "<field name=\"f1-"+(fieldIndexK)+"\"><value>"+evalMethod+"</value></field>";			
				fieldIndexK++;
		}
		return xmlField;
	}
	
	/**
	 * Returns true if there is a dated noncash gift of more than $500
	 * 
	 * @return
	 */
	public static final boolean hasLargeNoncashGift() {
		String onedate1 = "";
		int counterN1 =0;
		Vector contributions = new Vector();
		String amount = "";
		try {
			// Reads the document held by DPro.currentDocument rather than a parameter, at the
			// fixed year node.
			NodeList orgEntriesRecurring1 = XPathAPI.selectNodeList(DPro.currentDocument.document, "//UsrAcc/Year[@yr='2006']/NonCash/Contribution/Event");			
			for (int i =0; i<orgEntriesRecurring1.getLength(); i++) { 
				contributions.add(getAttributePairs(orgEntriesRecurring1.item(i)));
			}			
			
			for (int f2=0; f2<contributions.size(); f2++) {
				Vector v12 = (Vector) contributions.elementAt(f2);
				onedate1 = findAttributeValue("contribDate",v12);
				if (DateUtility.isValidDate(onedate1)) {
					amount = findAttributeValue("evtFMV",v12);
					// Commas are removed before parsing, so "1,250.00" becomes 1250.0 and counts,
					// while exactly 500 does not. Text that Double.valueOf rejects throws, such as
					// a value with "$" or an empty evtFMV on a dated event. The catch then returns
					// false, even if another event qualified.
					amount = amount.replaceAll(",","");
					double dp2 = Double.valueOf(amount).doubleValue();
					if (dp2 > 500.00 )
						counterN1++;
				}
			}
			if (counterN1 > 0) {
				return true;
			}
			else {
			return false;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			
		}
		return false;
	}
	
	/**
	 * Replaces &amp; &lt; &gt; &quot; and &#39; characters with their character references.
	 * @param s
	 * @return
	 */
	public static final String escapeXml(String s) {
		if (s==null) return "";
		// Replacements insert only letters, digits, "#" and ";". The scan then walks over the
		// inserted text, which holds none of the five characters, so output is never escaped
		// twice. Example: "a<b & 'c'" gives "a&lt;b &amp; &#39;c&#39;". Null gives "".
		StringBuffer stringBuf = new StringBuffer(s);
		for (int i=0; i<stringBuf.length(); i++) {
			if (stringBuf.charAt(i) == '&')
				stringBuf.replace(i,i+1,"&amp;");
			else if (stringBuf.charAt(i) == '<')
				stringBuf.replace(i,i+1,"&lt;");
			else if (stringBuf.charAt(i) == '>')
				stringBuf.replace(i,i+1,"&gt;");
			else if (stringBuf.charAt(i) == '\"')
				stringBuf.replace(i,i+1,"&quot;");
			else if (stringBuf.charAt(i) == '\'')
				stringBuf.replace(i,i+1,"&#39;");
		}
		return stringBuf.toString();
	}
	
	/**
	 * Reverse method to escapeXml
	 * @param s
	 * @return
	 */
	public static final String unescapeXml(String s)  {
		  int i = 0;
		  int k =0;
		  String s1 ="";
		  String s2 ="";
		  if (s==null) return "";
		  // Each loop replaces every occurrence of one reference. i is that reference's length: 4,
		  // 4, 6, 5 and 5 in turn. Null gives "".
		  while (s.indexOf("&lt;") > -1) {
		      i=4;
		      k=s.indexOf("&lt;");
		      s1=s.substring(0,k );
		      s2=s.substring( k+i   ,s.length());
		      s=s1+'<'+ s2;
		  }
		  while (s.indexOf("&gt;") > -1) {
		      i=4;
		      k=s.indexOf("&gt;");
		      s1=s.substring(0,k );
		      s2=s.substring( k+i   ,s.length());
		      s=s1+'>'+ s2;
		  }
		  while (s.indexOf("&quot;") > -1) {
		      i=6;
		      k=s.indexOf("&quot;");
		      s1=s.substring(0,k );
		      s2=s.substring( k+i   ,s.length());
		      s=s1+'"'+ s2;
		  }
		  while (s.indexOf("&#39;") > -1) {
		      i=5;
		      k=s.indexOf("&#39;");
		      s1=s.substring(0,k );
		      s2=s.substring( k+i   ,s.length());
		      s=s1+'\''+ s2;
		  }
		  // "&amp;" is decoded last, and each search resumes one past the "&" just written, so
		  // decoding never forms a new reference. "&amp;lt;" gives "&lt;" and "&amp;amp;" gives
		  // "&amp;". This undoes escapeXml, which turns "&lt;" into "&amp;lt;".
		  k=s.indexOf("&amp;");
		  while (k > -1) {
		      i=5;
		      s1=s.substring(0,k );
		      s2=s.substring( k+i   ,s.length());
		      s=s1+'&'+ s2;
		      k=s.indexOf("&amp;", k+1);
		  }
		    return s;
	}
	
	/**
	 * Returns  the full path for location where all YOUR data files are stored. Mac OS / Windows / 
	 * 
	 * @param user
	 * @param taxYear
	 * @return
	 */
	public static final String getDataFilePath(String user, String taxYear) {
		 // Builds the folder for a user's data files from system properties. On Windows it appends
		 // My Documents and a folder named from a fixed prefix and the user; when taxYear is
		 // non-empty, that name also gets a dash and taxYear without its first two characters. The
		 // branch for the two os.version values starts from the parent of user.home rather than
		 // user.home itself. Any non-Windows system returns user.home plus Documents and ignores
		 // user and taxYear.
		 String str="";
		 if ((System.getProperty("os.version").indexOf("4.10") == -1) && (System.getProperty("os.version").indexOf("4.90") == -1)) {
			 // path on Windows
			 if (System.getProperty("os.name").toLowerCase().lastIndexOf("windows") != -1) {				   					
				   if (!taxYear.equals(""))
						   str = System.getProperty("user.home") + System.getProperty(
							   "file.separator") + "My Documents" + System.getProperty(
							   "file.separator") + "DeductionPro "+user+ "-"+taxYear.substring(2) ;
				   else 
					str = System.getProperty("user.home") + System.getProperty(
							"file.separator") + "My Documents" + System.getProperty(
				   			"file.separator") + "DeductionPro "+user;
			}else  { 
				String uath = System.getProperty("user.home");
				str = uath+System.getProperty("file.separator")+"Documents";				
			}
		 } else {
			 //win98/winme
			 String uath = System.getProperty("user.home");
				File f = new File(uath);
				uath = f.getParent();
			
			 if (!taxYear.equals(""))
				str = uath+System.getProperty("file.separator")+"My Documents" + System.getProperty(
				"file.separator") + "DeductionPro "+user+ "-"+taxYear.substring(2) ;
			 else
				 str = uath+System.getProperty("file.separator")+ 
				"My Documents" + System.getProperty(
				"file.separator") + "DeductionPro "+user ;							   		
		  }
		return str;
	}
	
	/**
	 * Add nodes for the xmlFile
	 * nodes - the one to be nested in
	 * nodeName - the name of child element
	 * hashtable - the hashtable with key-values for element
	 * xmlFile - the file in which node needs to be added
	 */
	public static final Document addNodes(Document xmlFile, String nodes  ,String nodeName, Hashtable hashTable) {
		// For every element named nodes, anywhere in xmlFile, creates a new element nodeName. It
		// gives that element one attribute per hashtable entry and appends it as the last child.
		// The document is changed in place and returned. A failure part way is logged, and the
		// elements already handled stay changed.
		try {	
			Element ent1 = null;
			Attr attr = null;
			int i = 0;
			Enumeration e = hashTable.keys();       
            //iterate through Hashtable keys Enumeration
			NodeList nodeList = xmlFile.getElementsByTagName(nodes);
        	for(int j=0;j<nodeList.getLength();j++) {
        		Node node = nodeList.item(j);
        		if(node.getNodeType() == Node.ELEMENT_NODE) {
        			Element screenEle = (Element)node;   
        			ent1 = (Element) xmlFile.createElement(nodeName);       			
        			// The key enumeration is restarted for each target element, because an
        			// Enumeration is used up after one pass.
        			e = hashTable.keys();
        			for(i=0;i <hashTable.size();i++) {
        				String	key = (String)e.nextElement();
        				 attr = xmlFile.createAttribute(key);
        			     // setAttribute fills in the attribute node just attached, so each key
        			     // ends with its hashtable value; a non-String value makes the cast throw.
        			     ent1.setAttributeNode(attr);
        			     ent1.setAttribute(key,(String)hashTable.get(key));
        			}
				node.appendChild(ent1);    
        		}        			
        	}        		
        } catch(Exception ex) {
        	logger.error(" Exception in DProUtility.addNode(): " +  ex.getMessage());
        }
        return xmlFile;
    }

	
	public static final String buildItemList(String[] values, 
		Document document, UDM taxData, Document secondDoc) {
		
		// values lists category names from the top down and ends with the item description. For
		// example, {"Men", "Shirts", "Dress shirt"} selects
		// Category[@name="Men"]/Category[@name="Shirts"]/Item[@desc="Dress shirt"] under the
		// document element and is labelled "Men>Shirts>Dress shirt". With a single value, the same
		// string serves as both the category name and the item description.
		String tableSource = "";
		Vector amount = new Vector();
		String fmv = "";
		String textValue2 = "";
		String textValue1 = "";
		try {			
				textValue1 = "Category[@name=\""+values[0]+"\"]";
				textValue2 = values[0];
				//  Forming XPATH  for bottom of the category 
				for (int i=1; i<values.length-1; i++) {
					textValue1 = textValue1 + "/Category[@name=\""+values[i]+"\"]";
					textValue2 = textValue2 +">"+values[i]+"";	
					
				}
				// Apending Category Item
				textValue1 = textValue1 + "/Item"+ "[@desc=\""+ values[values.length-1]+"\"]";
				textValue2 = textValue2 +">"+values[values.length-1]+"";
				
				NodeList list = XPathAPI.selectNodeList(document.getDocumentElement(),
				textValue1);
				for (int i=0; i<list.getLength(); i++) {	
					// Every matched item must carry an fmv attribute. Row k takes its label from
					// AppConfig.conditionNames[k], so matches pair with those names by position.
					fmv = (String) getAttributeValues(list.item(i), "fmv").elementAt(0);
					amount.add(fmv);
				}
				
				// With no matches the result is "". Otherwise one row per match shows the
				// condition name, the formatted fmv and the saving from
				// TaxCalculator.computeBracketTax, which is given taxData.getTbi() and taxData's
				// filing status.
				if (amount.size() > 0) {     					
						tableSource = "<html><body>"; 
						tableSource += "<table width='350' height='50' cellspacing='0' align='center' cellpadding='0' "+
						" bgColor='#8fb73d' style='border:solid; border-width:1px;'>";
						tableSource += "<tr><td colspan='3' width='350'><table cellSpacing='0' cellPadding='0' border='0' width='350' bgColor='#8fb73d' >"+
									"<tr><td vAlign='top' bgColor='#8fb73d'  width='130'> "+
									"<font style='font-family:verdana; font-size:10px;"+
									"font-weight:bold; text-decoration: none; font-color=#000000;'>&nbsp;Selected Item: </font></td>"+
									"<td vAlign='top' bgColor='#8fb73d'  width='220'><font size='3' face='Arial, Arial, Helvetica'>"+
									textValue2+" </font></td> </tr></table></td></tr>";
			       		 
						 tableSource += "<tr width='350'><td colspan='3' width='350' ><table cellSpacing='2' bgColor='8fb73d'"+
			       			" cellPadding='0' border='0' width='100%'><tr> <td vAlign='top' bgColor='#ccff99' width='125'><font style='font-family:verdana; font-size:11px;"+
                            "font-weight:bold; text-decoration: none; font-color=#000000;'> &nbsp;</font></td>"+
			       			" <td vAlign='top' bgColor='#f7f4e3' width='1' align='center'></td>"+
			       				"<td vAlign='top'  bgColor='#ccff99' width='93' align='center'> "+
			       				"<font style='font-family:verdana; font-size:10px;"+
			       				"font-weight:bold; text-decoration: none; font-color=#000000;'><a  href='hvalue'><font color='black' >Value</font></a></b></font></td>"+		       			 		  
			       			" <td vAlign='top' bgColor='#f7f4e3' width='1' align='left'></td>"+
			       				"<td width='130' vAlign='top' bgColor='#ccff99' align='center'><font style='font-family:verdana; font-size:10px;"+
			       				"font-weight:bold; text-decoration: none; font-color=#000000;'><a  href='savings'><font color='black' >Est. Tax Savings</font></a></font></td> </tr>"+
			       			"</font></table></td></tr><br>";			       		
			       		 
			       		 // Rows alternate background colors, starting with #f7f4e3 because the
			       		 // initial white never equals it.
			       		 String bgColor = "#FFFFFF";
					 for (int k =0; k<amount.size(); k++) {  
						 if(bgColor.equals("#f7f4e3"))
			        			bgColor = "#ece8cf";
			        		else
			        			bgColor = "#f7f4e3"; 
						
						tableSource += "<tr width='350'><td colspan='3' width='350' ><table cellSpacing='0'"+
			        			" cellPadding='0' border='0' width='100%'><tr> <td vAlign='top' bgColor='"+bgColor+"' width='125'>"+
			        			"<font size='3' face='Arial, Arial, Helvetica'> &nbsp;&nbsp;"+AppConfig.conditionNames[k]+" </font></td>"+
			        			" <td vAlign='top' bgColor='"+"#f7f4e3"+"' width='1' align='right'><font size='3' face='Arial, Arial, Helvetica'></font></td>"+
			        				"<td vAlign='top'  bgColor='"+bgColor+"' width='93' align='right'> <font size='3' face='Arial, Arial, Helvetica'>"+DProUtility.formatCurrency(amount.elementAt(k).toString()) +" </font></td>"+
				       			" <td vAlign='top' bgColor='"+"#f7f4e3"+"' width='1' align='right'><font size='3' face='Arial, Arial, Helvetica'></font></td>"+
				       				"<td width='130' vAlign='top' bgColor='"+bgColor+"' align='right'><font size='3' face='Arial, Arial, Helvetica'>"+
				       				TaxCalculator.computeBracketTax(secondDoc,taxData.getTbi(),taxData.getFilingStatus(),amount.elementAt(k).toString(),false)+" </font></td> </tr>"+
				       			"</font></table></td></tr>";			       		 
					 }
					
					 tableSource += "</table></body></html>"; 
				}
		} catch (Exception ex) {
			logger.error(ex);
		}
		
		return tableSource;
	}

	/**
	 * Delete all nodeName's from nodes
	 * nodes - list of nodes (list of Event entries or list of entries )
	 * nodeName - node to be deleted (Date non cash , entry)
	 * xmlFile - the file in which node needs to be deleted
	 */
final public static  Document deleteNodes(Document xmlFile  , String nodeName) {
	
	try {	
		Element ent = null;
		Attr attr = null;
		int i = 0;		
		
			// Removes every element named nodeName. j stays 0, so each pass removes the first
			// remaining match and runs the query again until none are left. A match nested inside
			// another match goes with its ancestor, and the re-query accounts for that.
			NodeList nodeList = xmlFile.getElementsByTagName(nodeName);
			int j=0; 
			while (nodeList.getLength() != 0) {
				Node node = nodeList.item(j);				
				node.getParentNode().removeChild(node);
				nodeList = xmlFile.getElementsByTagName(nodeName);
			}    
    } catch(Exception ex) {
    	logger.error(" Exception in DProUtility.deletNode() : " + ex.getMessage());
    }
    return xmlFile;
   }



	public static final boolean isNumeric(String arg) {
		try {
			// Accepts only digits, ".", "," and "$", then requires the text without "$" and "," to
			// parse as a double. "$1,200.50" passes. "-5", "1e3" and " 5" fail the character
			// check. "1.2.3" and "$" pass that check but fail parsing. Null and empty input give
			// false.
			if (arg.length() == 0)
				return false;
			for (int i = 0; i < arg.length(); i++)
				if ((arg.charAt(i) != '.') && (arg.charAt(i) != ',')
					&& (arg.charAt(i) != '$') && !Character.isDigit(arg.charAt(i)))
					return false;

			// probably a number at this point in the code
			Double.parseDouble(arg.replaceAll("\\$", "").replaceAll("\\,", ""));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Check  for valid date.
	 *Check for valid date range (transaction date should be in 2006 or 2007).
	 * @param d
	 * @return
	 */
	public static final String validateTaxYearDate(String d) {

		boolean convertedDate = false;
		String message = "";
		//Get an instance of DateValidator
		DateValidator dv = DateValidator.getInstance();
		java.util.Date JUdate = null;
		int tempYear = 0;
		int tempMonth = 0;
		int tempDay = 0;
		try {
			String dateTrimmed = d.trim();
			// Dashes and spaces become slashes. An eight-character string with no slash is split
			// 2-2-4, so "abcdefgh" becomes "ab/cd/efgh"; other slash-free strings pass on
			// unchanged.
			String dateTrimmed1 = dateTrimmed.replaceAll("-", "/").replaceAll(" ", "/");
			String dateTrimmed2 = dateTrimmed1;
			if (dateTrimmed2.indexOf('/') == -1) {
				if (dateTrimmed2.length() == 8)
					dateTrimmed2 =
						dateTrimmed2.substring(0, 2)
							+ "/"
							+ dateTrimmed2.substring(2, 4)
							+ "/"
							+ dateTrimmed2.substring(4);
				else
					convertedDate = false;
			}

			// DateValidator parses with the default locale's short date style. A parsed date must
			// fall in one of the two years written below. The result is the date as MM/dd/yyyy,
			// "Invalid Date Range" for a valid date outside those years, or "" for anything that
			// does not validate or throws.
			if (dv.isValid(dateTrimmed2)) {
				JUdate = dv.validate(dateTrimmed2);
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(JUdate);
				if (gc.get(Calendar.YEAR) != Integer.parseInt("2006") && gc.get(Calendar.YEAR) != Integer.parseInt("2007"))
					message = "Invalid Date Range"; 
				else
					convertedDate = true;

			}
		} catch (Exception e) {
			convertedDate = false;
			logger.error("Error in DProUtility in validateDate()" + e);
			e.printStackTrace();
		}

		if (convertedDate) {
			java.text.SimpleDateFormat sdf =
				new java.text.SimpleDateFormat("MM/dd/yyyy");
			if (message.equals(""))
				message = sdf.format(JUdate);
		}

		return message;
	}

	/**
	 * Check for valid date
	 * @param d
	 * @return
	 */
	public static final String validateDate2(String d) {

		boolean convertedDate = false;
		String message = "";
		//Get an instance of DateValidator
		DateValidator dv = DateValidator.getInstance();
		java.util.Date JUdate = null;
		int tempYear = 0;
		int tempMonth = 0;
		int tempDay = 0;
		try {
			String dateTrimmed = d.trim();
			dateTrimmed = dateTrimmed.replaceAll("-", "/").replaceAll(" ", "/");
			if (dateTrimmed.indexOf('/') == -1) {
				if (dateTrimmed.length() == 8)
					dateTrimmed =
						dateTrimmed.substring(0, 2)
							+ "/"
							+ dateTrimmed.substring(2, 4)
							+ "/"
							+ dateTrimmed.substring(4);
				else
					convertedDate = false;
			}

			// Same normalization and result strings as validateTaxYearDate, but the accepted years
			// run from 1900 up to the year below, both ends included.
			if (dv.isValid(dateTrimmed)) {
				JUdate = dv.validate(dateTrimmed);
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(JUdate);
				if (   gc.get(Calendar.YEAR) > Integer.parseInt("2006")
					|| gc.get(Calendar.YEAR) < 1900)
					message = "Invalid Date Range";
				else
					convertedDate = true;

			}

		} catch (Exception e) {
			convertedDate = false;
			logger.error("Error in DProUtility in validateDate()" + e);
			e.printStackTrace();
		}

		if (convertedDate) {
			java.text.SimpleDateFormat sdf =
				new java.text.SimpleDateFormat("MM/dd/yyyy");
			if (message.equals(""))
				message = sdf.format(JUdate);
		}

		return message;
	}

	public static final String formatCurrency(String arg) {
		boolean currency = false;
		String message = "";
		org.apache.commons.validator.routines.BigDecimalValidator dv = CurrencyValidator.getInstance(); 
		NumberFormat  temp1 = NumberFormat.getCurrencyInstance();
		
		// "$" and "," are stripped first, so "$1,234.5" is checked as "1234.5" and formatted by
		// the default locale's currency format, giving "$1,234.50" in a US locale. Input that
		// CurrencyValidator rejects gives "". A null arg throws here, before the try.
		arg = arg.replaceAll("\\$","").replaceAll("\\,","");
		try {
			if (dv.isValid(arg)) {
				currency = true;	
				message = temp1.format(Double.valueOf(arg)); 
			}			
		} catch (Exception e) {
			currency = false;
			logger.error("Error in DProUtility in validateDate()" + e);
			e.printStackTrace();
		}

		
		
		return message;
	}
	
	/**
	 * Keeps the whole part with grouping and only the first digit after the point, truncating
	 * rather than rounding. In a locale whose currency format gives "$1,234.00", "1234.567"
	 * becomes "1,234.5", "12." gives "12.0", ".5" gives "0.5" and blank input gives "0.0". If
	 * formatCurrency rejects the whole part it returns "", and the substring then throws
	 * StringIndexOutOfBoundsException to the caller.
	 */
	public static final String formatDecimal(String arg) {	

		arg = arg.trim();
		if (arg.length() == 0)
			return "0.0";

		arg = arg.replaceAll("\\,", "");
		String decimalValue = "0";
		String dollarValue = "";

		if (arg.indexOf(".") != -1) {
		dollarValue = arg.substring(0, arg.indexOf("."));
		if (arg.indexOf(".") + 1 == arg.length())
			decimalValue = "0";
		else
			decimalValue =
				arg.substring(arg.indexOf(".") + 1, arg.indexOf(".") + 2);
		} else
			dollarValue=arg;		
		if (dollarValue.length() == 0)
			dollarValue = "0";

		String temp = formatCurrency(dollarValue).replaceAll("\\$","");		
		dollarValue = temp.substring(0, temp.indexOf("."));
		 
		 return ((dollarValue+"."+decimalValue).trim());
	}

/**
	 * Returns absolute path of the location where the current running code is
	 * 
	 * @return
	 */
	public static final String getWorkingDirectory() {
		String workingDirectory = "";
		try {
			// A relative File named after the class resolves against the process's current
			// directory, so the parent of its canonical path is that directory; no such file needs
			// to exist. Failures return "".
			File file = new File(DProUtility.class.getName());
			workingDirectory = file.getCanonicalPath();
			workingDirectory = new File(workingDirectory).getParent();
		} catch (Exception exception) {
		}

		return workingDirectory;
	}

	public final static String getApplicationPath() {

		String path = "";
		try {
			
			if (System.getProperty("os.name").toLowerCase().lastIndexOf(
				"mac") == -1) {
				URL temp = new DProUtility().getClass().getClassLoader().getResource("DProUtility.class");
				path = (new File((new File(temp.toString())).getParent())).getPath();			
				// Once File has turned the URL's slashes into backslashes, this drops the
				// 10-character "jar:file:\" prefix, and the next step cuts the jar name. Example:
				// a class inside "jar:file:/C:/App/lib/app.jar" has parent
				// "jar:file:\C:\App\lib\app.jar!", which becomes "C:\App\lib\app.jar!" and finally
				// "C:\App\lib\". This assumes the class is loaded from a jar. Where the separator
				// is "/" (Linux), the folder of the classes or the jar is taken from the code source.
				if (File.separatorChar == '/') path = getCodeFolder(DProUtility.class); else {
				path = path.substring(10);
				int lastIndex = path.lastIndexOf("\\");					
				path = path.substring(0, lastIndex);
				}
				// Only "%20" is turned back into a space; other URL escapes are left as they are.
				path = path.replaceAll("%20", " ");
				path = path + File.separator;
			}
			if (System.getProperty("os.name").toLowerCase().lastIndexOf(
				"mac") != -1) {
				// On a Mac, File keeps the URL's forward slashes. Dropping the 9-character
				// "jar:file:" prefix and then two trailing segments gives the folder above the one
				// holding the jar. Example: a parent of "jar:file:/Apps/Tool/lib/app.jar!" becomes
				// "/Apps/Tool/lib/app.jar!", then "/Apps/Tool/lib", then "/Apps/Tool", and finally
				// "/Apps/Tool/".
				URL temp1 = new DProUtility().getClass().getClassLoader().getResource("DProUtility.class");
				path = (new File((new File(temp1.toString())).getParent())).getPath();			
				path = path.substring(9);
				
				int lastIndex = path.lastIndexOf("/");					
				path = path.substring(0, lastIndex);
				lastIndex = path.lastIndexOf("/");
				path = path.substring(0, lastIndex);
				
				path = path.replaceAll("%20", " ");
				path = path + File.separator;
			}
		} catch (Exception e) {
			// Failures are logged at info level and return whatever path held at that moment,
			// which may be "" or a partly trimmed string.
			logger.info("Exception in DProUtility.getApplicationPath()");
		}
		return 	path;
		
	}
	
	/** The folder that holds the class's compiled classes or jar. */
	static String getCodeFolder(Class c) throws Exception {
		File f = new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
		// File's URI constructor decodes escapes such as %20. A directory location is returned as
		// it is, and a jar file gives its containing folder.
		return f.isDirectory() ? f.getPath() : f.getParent();
	}

	public final static String getXmlDbPath() {
		// Same computation as the non-Mac branch of getApplicationPath; on a Mac nothing is
		// computed and "" is returned.
		String path = "";
		try {			
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1) {
				URL temp = new DProUtility().getClass().getClassLoader().getResource("DProUtility.class");
				path = (new File((new File(temp.toString())).getParent())).getPath();				
				if (File.separatorChar == '/') path = getCodeFolder(DProUtility.class); else {
				path = path.substring(10);
				int lastIndex = path.lastIndexOf("\\");					
				path = path.substring(0, lastIndex);
				}
				path = path.replaceAll("%20", " ");
				path = path + File.separator;
			}
			
		} catch (Exception e) {
			logger.info("Exception in DProUtility.getXMLDBPath()");
		}
		return 	path;
		
	}
	public static final String writeHelpFile(String url) {
		// Writes a small redirect page named redirect.htm into a Help folder and returns its
		// absolute path. On Mac systems the folder sits under getWorkingDirectory, elsewhere under
		// getApplicationPath. A url starting with "http" is opened directly. Anything else is
		// treated as an anchor in the local help page, and the window is resized first.
		String path ="";
		
		try {
			String name="redirect.htm";			
			
			String str1 ="";
			String separator =  System.getProperty("file.separator");
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1) {
				str1 = getApplicationPath()+separator+"Help"+separator+name;
			} else if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {			
					str1 = getWorkingDirectory()+separator+"Help"+separator+name;
			}
			File ff = new File(str1); 
			// Any old page is deleted so createNewFile can succeed. If createNewFile still returns
			// false, nothing is written and "" is returned.
			if (ff.exists()) {
				ff.delete();			
			}
			
			boolean flag = ff.createNewFile();
			if (flag) {
				str1 = ff.getAbsolutePath();
				path = str1;
				String html = "";
			 	if (url.startsWith("http"))
					html = "<!doctype HTML public -\"//W3C//DTD HTML 4.0 Frameset//EN\"> \r\n"+
					" <html>"+
					"<head>  \r\n"+
					"  <!-- saved from url=(0014)about:internet -->\r\n"+
					"<title>Other products - DeductionPro Help</title>"+
					"</head>"+
					"<script>"+
					"window.location.href=\""+url+"\""+
					"</script>"+
					"</html>";
				else
					html = "<!doctype HTML public -\"//W3C//DTD HTML 4.0 Frameset//EN\"> \r\n"+
					" <html>"+
					"<head>  \r\n"+
					"  <!-- saved from url=(0014)about:internet -->\r\n"+
					"<title>DeductionPro Help</title>"+
					"</head>"+
					"<script>"+
					"window.resizeTo(700,500);window.location.href=\"dpro_help.htm#"+url+"\""+
					"</script>"+
					"</html>";
				
					byte[] b = html.getBytes();				
					
					FileOutputStream fwt = new FileOutputStream(ff); 
					try {
					fwt.write(b, 0, b.length);
					fwt.flush();
					} finally {
					fwt.close();
					}
				
				// path is set before the write, so a write failure still returns the path of the
				// created, possibly empty, file. Earlier failures are swallowed and return "".
				logger.info("Printing path of HELP : "+path);
			} // if ends
		}catch (Exception ex) {}
		return path;
	}
	
	/**
	 * Returns true if the terms of use were accepted.
	 * @param Document
	 * @return
	 */
	final public static boolean checkTermsOfUse(Document Document)  {
		
		String s = "";	
		try {
			// Only the first TermsOfUse element's accepted value counts, and only the exact text
			// "yes" gives true. A missing element or attribute makes elementAt throw, which is
			// logged and gives false.
			Vector v = getAttributeValuesByTag(Document, "TermsOfUse", "accepted");
			Vector v1 = (Vector) v.elementAt(0);
			s = (String) v1.elementAt(0);
			if (s.equals("yes"))
				return true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error in checkTermsOfUse"+ e);
			return false;
			
		}
		return false;
		
	}
	
final public static boolean checkLaunchUpdate(Document Document)  {
		
		String s = "";	
		try {
			// Returns true on every path. Only when the first LaunchUpdate element's launched
			// value is exactly "no" does it show UpdateNotifier(0) and record "yes" through
			// updateLaunchStatus, so a later read of the saved file skips the notice. A missing
			// element is logged and treated as already launched.
			Vector v = getAttributeValuesByTag(Document, "LaunchUpdate", "launched");
			Vector v1 = (Vector) v.elementAt(0);
			s = (String) v1.elementAt(0);
			if (!s.equals("no")) {
				return true;
			} else { // not launched yet: show the update notice and record the launch
				new UpdateNotifier(0);
				updateLaunchStatus(Document, "yes");
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error in checkTermsOfUse"+ e);
			return true;
			
		}
		return true;
		
	}
	
	final public static void updateTermsOfUse(Document Document, String v)   {
		
		try {
			String s = "";
			// The whole Document is serialized over AppConfig.detailFilePaths[5], so pass the document
			// loaded from that path. updateLaunchStatus and updateReminderStatus write the same
			// file. If the TermsOfUse element is absent, setElementAttribute throws, the error is
			// logged and nothing is written.
			Element element = (Element) Document.getElementsByTagName("TermsOfUse").item(0);
			DProUtility.setElementAttribute(element, "accepted", v);
			
			javax.xml.transform.Source source = new javax.xml.transform.dom.DOMSource(Document);
			File file = new File(AppConfig.detailFilePaths[5]);
			javax.xml.transform.Result result = new javax.xml.transform.stream.StreamResult(file.getPath());
			// TransformerFactory's default Transformer is an identity copy, so the file on disk is
			// overwritten with the in-memory document as it stands, including any other changes
			// made to it.
			javax.xml.transform.Transformer xformer =
	    	TransformerFactory.newInstance().newTransformer();
	    	xformer.transform(source, result);
		
		} catch(Exception ex) {
			logger.error("Error in updateTermsOfUse"+ ex);
		}
	}
	
	final public static void updateLaunchStatus(Document Document, String v)   {
		
		try {
			String s = "";
			// Same save as updateTermsOfUse, but it sets launched on the first LaunchUpdate
			// element.
			Element element = (Element) Document.getElementsByTagName("LaunchUpdate").item(0);
			DProUtility.setElementAttribute(element, "launched", v);
			
			javax.xml.transform.Source source = new javax.xml.transform.dom.DOMSource(Document);
			File file = new File(AppConfig.detailFilePaths[5]);
			javax.xml.transform.Result result = new javax.xml.transform.stream.StreamResult(file.getPath());
			javax.xml.transform.Transformer xformer =
	    	TransformerFactory.newInstance().newTransformer();
	    	xformer.transform(source, result);
		
		} catch(Exception ex) {
			logger.error("Error in updateUpdateLaunch"+ ex);
		}
	}
	
final public static void updateReminderStatus(String symbol, String v)   {
		
		try {
			// Works on sixthDoc of the shared SystemDB instance instead of a passed document. It
			// sets the attribute named symbol on the first UpdateReminder element; the names
			// first, second and third are the ones checkUpdateStatus reads. The result is written
			// to the same file as the two methods above.
			SystemDB sdb = SystemDB.getInstance(AppConfig.detailFilePaths);
			Document Document = sdb.sixthDoc;
			Element element = (Element) Document.getElementsByTagName("UpdateReminder").item(0);
			DProUtility.setElementAttribute(element, symbol, v);
			
			javax.xml.transform.Source source = new javax.xml.transform.dom.DOMSource(Document);
			File file = new File(AppConfig.detailFilePaths[5]);
			javax.xml.transform.Result result = new javax.xml.transform.stream.StreamResult(file.getPath());
			javax.xml.transform.Transformer xformer =
	    	TransformerFactory.newInstance().newTransformer();
	    	xformer.transform(source, result);
		
		} catch(Exception ex) {
			logger.error("Error in updateReminderStatus"+ ex);
		}
	}
	
final public static void checkUpdateStatus(Document Document)   {
		
		try {
			String s = "";
			Vector v = null;
			// Shows up to three reminders by comparing the current time with fixed cut-off dates
			// read by DateUtility.parseDate. Reminder 1 needs a time past the first cut-off;
			// reminder 2 needs a time after the second and up to the third, inclusive; reminder 3
			// needs a time past the third. Each also needs its attribute on the first
			// UpdateReminder element to be "0", and this method only reads those flags. Past the
			// third cut-off the first test also passes, so reminders 1 and 3 can both show.
			if (new Date(System.currentTimeMillis()).compareTo(DateUtility.parseDate("12/31/2006")) > 0) { 
				v = getAttributeValuesByTag(Document, "UpdateReminder", "first");
				s =  (String) ((Vector) v.elementAt(0)).elementAt(0);
				if (s.equals("0")) 	{
					new UpdateNotifier(1);
				}
			}
			if (new Date(System.currentTimeMillis()).compareTo(DateUtility.parseDate("03/30/2007")) > 0 && (new Date(System.currentTimeMillis()).compareTo(DateUtility.parseDate("10/30/2007")) < 0 || (new Date(System.currentTimeMillis()).compareTo(DateUtility.parseDate("10/30/2007")) == 0))) { 
				v = getAttributeValuesByTag(Document, "UpdateReminder", "second");
				s =  (String) ((Vector) v.elementAt(0)).elementAt(0);
				if (s.equals("0")){
					new UpdateNotifier(2);
				}
			}
			if (new Date(System.currentTimeMillis()).compareTo(DateUtility.parseDate("10/30/2007")) > 0) { 
				v = getAttributeValuesByTag(Document, "UpdateReminder", "third");
				s =  (String) ((Vector) v.elementAt(0)).elementAt(0);
				if (s.equals("0")) 
					 new UpdateNotifier(3);
			}		
		} catch(Exception ex) {
			ex.printStackTrace();
			logger.error("Error in checkUpdateStatus"+ ex);
		}
	}
	
}// DProUtility ends here
