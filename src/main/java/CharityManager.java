/*
 * Keeps a list of charity rows in step with the XML document. loadOrganizations turns each
 * Organization element into a five-slot row (name, address, miles, total as text, ZX key), with
 * getCharityTotal adding up that charity's Cash, NonCash and OPE contributions. sortCharities
 * orders those rows by a column while keeping the "Not defined" row last. validateCharityField
 * checks an edited text field and, on success, updateCharityValue writes the value into the row
 * and, through updateOrganizationNode, into the document. addOrganization and removeCharity add or
 * delete Organization elements, the latter also deleting the charity's Contribution elements.
 */
import java.awt.Container;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CharityManager {

	/**
	 * Returns a new vector holding the rows of vMaster sorted by col (1 name, 2 address, 3 miles,
	 * 4 total) with sorttype 'A' ascending or 'D' descending. The caller's vector is changed: the
	 * "Not defined" row is taken out, and for columns 2 to 4 each matched row is removed as well.
	 * For any other col the result holds only the "Not defined" row, if there was one.
	 */
	public static final Vector sortCharities(Vector vMaster, int col, char sorttype)
	{	Vector result = new Vector(vMaster.size());
		
		//Processing to move the "Not defined" item to the end of the list of vector elements.
		Vector vNotDefined = null;
		Object[] arSummary = null;
		Double dSummary = new Double(0);
		for (int i = 0; i < vMaster.size(); i++)
		{	Vector vTemp = (Vector) vMaster.get(i);
			// Only the first row whose key slot holds "Not defined" is set aside; it is added back
			// after the sort so it always ends the list.
			if (vTemp.get(4).equals("Not defined"))
			{	vNotDefined = new Vector(5);
				vNotDefined = vTemp; //Vector object with "Not defined" values;
				vMaster.removeElement(vTemp);
				break;
			}
		}
		
		// Sized after the "Not defined" row is removed, so it holds exactly one sort value per
		// remaining row.
		arSummary = new Object[vMaster.size()];
		switch (col)
		{
			case 1: //Charity Name
				for (int i = 0; i < vMaster.size(); i++)
				{	Vector vTemp = (Vector) vMaster.get(i);
					arSummary[i] = vTemp.get(0);
				}

				if (arSummary.length > 0)
					arSummary =  sortArray(arSummary, sorttype);
				
				// Each sorted value is mapped back to a row by taking the first row whose name
				// equals it.
				for (int i = 0; i < arSummary.length; i++)
				{	for (int j = 0; j < vMaster.size(); j++)
					{	Vector vTemp = (Vector) vMaster.get(j);
						if (arSummary[i].equals(vTemp.get(0)))
						{	result.add(i, vTemp);
							break;
						}
					}
				}
				break;
			case 2: //City & State or Web Address
				for (int i = 0; i < vMaster.size(); i++)
				{	Vector vTemp = (Vector) vMaster.get(i);
					arSummary[i] = vTemp.get(1);
				}

				if (arSummary.length > 0)
					arSummary =  sortArray(arSummary, sorttype);
				
				// Matched rows are removed from vMaster so a repeated value picks the next row
				// holding it. Example: addresses "B", "A", "B" sorted 'A' give "A", "B", "B"; the
				// first "B" takes and removes the first B row, and the second "B" then finds the
				// other one.
				for (int i = 0; i < arSummary.length; i++)
				{	for (int j = 0; j < vMaster.size(); j++)
					{	Vector vTemp = (Vector) vMaster.get(j);
						if (arSummary[i].equals(vTemp.get(1)))
						{	result.add(i, vTemp);
							vMaster.removeElement(vTemp);
							break;
						}
					}
				}
				break;
			case 3: //Miles (round trip)
				for (int i = 0; i < vMaster.size(); i++)
				{	Vector vTemp = (Vector) vMaster.get(i);
					// Miles are compared as Doubles, not as text, so "10.0" sorts after "9.5"; a
					// value that does not parse throws NumberFormatException out of this method.
					arSummary[i] = new Double(Double.parseDouble((String)vTemp.get(2)));
				}

				if (arSummary.length > 0)
					arSummary =  sortArray(arSummary, sorttype);

				for (int i = 0; i < arSummary.length; i++)
				{	for (int j = 0; j < vMaster.size(); j++)
					{	Vector vTemp = (Vector) vMaster.get(j);
						// Double.equals compares the numeric values, so "5" and "5.0" in the row
						// both match a sorted 5.0.
						Double tempString = new Double(Double.parseDouble((String)vTemp.get(2)));
						if (arSummary[i].equals(tempString))
						{	result.add(i, vTemp);
							vMaster.removeElement(vTemp);
							break;
						}
					}
				}
				break;
			case 4: //Total Value
			    	for (int i = 0; i < vMaster.size(); i++)
				{	Vector vTemp = (Vector) vMaster.get(i);
					// Totals are parsed the same way as miles, from the text that
					// loadOrganizations stored.
					arSummary[i] = new Double(Double.parseDouble((String)vTemp.get(3)));
				}

				if (arSummary.length > 0)
					arSummary =  sortArray(arSummary, sorttype);

				for (int i = 0; i < arSummary.length; i++)
				{	for (int j = 0; j < vMaster.size(); j++)
					{	Vector vTemp = (Vector) vMaster.get(j);
						Double tempString = new Double(Double.parseDouble((String)vTemp.get(3)));
						if (arSummary[i].equals(tempString))
						{	result.add(i, vTemp);
							vMaster.removeElement(vTemp);
							break;
						}
					}
				}

			// Column 4 runs on into default, which does nothing.
			default:
		}

		if (vNotDefined != null) //Add the vector
			result.add(vNotDefined);
		
	    return (result);
	}

/**
 * Sorts arTemp in place and returns it, choosing the comparator from the type of element 0:
 * strings case-insensitively, other values such as Doubles by their natural order. Any type other
 * than 'A' or 'D' returns null. Callers check for a non-empty array first because element 0 is
 * read.
 */
private static Object[] sortArray(Object[] arTemp, char type)
{	Comparator cmp = String.CASE_INSENSITIVE_ORDER;
	
	if (type == 'A') //A-Z
	{	if (arTemp[0] instanceof String)
		{	Arrays.sort(arTemp,cmp);
		}
		else 
		{	Arrays.sort(arTemp);
		}
		return(arTemp);
	}
	if (type == 'D') //Z-A
	{	
		if (arTemp[0] instanceof String)
		{	Arrays.sort(arTemp,new ReverseCaseInsensitiveComparator());
		}
		else
			Arrays.sort(arTemp,Collections.reverseOrder());
		return(arTemp);
	}
	return (null);
}

/**
 * Returns the unescaped name of every Organization element, sorted A to Z without regard to case.
 */
public static final Vector listOrganizationNames(Document xmlDoc)
{	Vector vResult;

	NodeList xmlDocChildNodes = xmlDoc.getElementsByTagName("Organization");
	vResult = new Vector(xmlDocChildNodes.getLength());
	for (int i = 0; i < xmlDocChildNodes.getLength(); i++)
	{	vResult.add(i, new String(DProUtility.unescapeXml(xmlDocChildNodes.item(i).getAttributes().getNamedItem("name").getNodeValue())));
	}

	// An empty list is returned as is, since sortArray reads element 0.
	if (vResult.size() > 0)
	{	Object[] arSort = vResult.toArray();
		arSort = sortArray(arSort, 'A');
		vResult.clear();
		for (int i = 0; i < arSort.length; i++)
			vResult.add((String) arSort[i]);
	}

	return vResult;
}

/**
 * Builds one row per Organization element in document order; slot 4 holds the ZX key that the
 * other methods use to find the row again.
 */
public static final Vector loadOrganizations(Document xmlDoc)
{	Vector vCharity;

	NodeList xmlDocChildNodes = xmlDoc.getElementsByTagName("Organization");
	vCharity = new Vector(xmlDocChildNodes.getLength());

	Double temp = new Double(0);

	for (int i = 0; i < xmlDocChildNodes.getLength(); i++)
	{	Vector vNode = new Vector(5);
		vNode.add(0, new String(DProUtility.unescapeXml(xmlDocChildNodes.item(i).getAttributes().getNamedItem("name").getNodeValue())));
		// An empty address is replaced by the placeholder text that validateCharityField treats as
		// no address.
		if (xmlDocChildNodes.item(i).getAttributes().getNamedItem("addr").getNodeValue().equals(""))
			vNode.add(1, new String("[City & State or Web Address]"));
		else
			vNode.add(1, new String(DProUtility.unescapeXml(xmlDocChildNodes.item(i).getAttributes().getNamedItem("addr").getNodeValue())));
		if (xmlDocChildNodes.item(i).getAttributes().getNamedItem("miles").getNodeValue().equals(""))
			vNode.add(2, new String("0.0"));
		else
			vNode.add(2, new String(xmlDocChildNodes.item(i).getAttributes().getNamedItem("miles").getNodeValue().replaceAll(",", "")));

		// The total is looked up by the unescaped name, matching how getCharityTotal compares
		// contribution organizations.
		double charityTotal = getCharityTotal(xmlDoc, DProUtility.unescapeXml(xmlDocChildNodes.item(i).getAttributes().getNamedItem("name").getNodeValue()));
		// valueOf is the static Double.valueOf, so a total of 70 is stored as the text "70.0".
		vNode.add(3, temp.valueOf(charityTotal).toString());
		vNode.add(4, new String(xmlDocChildNodes.item(i).getAttributes().getNamedItem("ZX").getNodeValue()));
		vCharity.add(i, vNode);
	}

	return vCharity;
}

//Returns true if a charity with another key already uses this name.
public static final boolean isDuplicateName(Vector vTempList, String charityName, String charityKey)
{
	// The scan stops at the first row that settles the answer. Example: with rows (name "X", key
	// 2) then (name "X", key 5), checking "X" for key 2 returns false at the first row, and
	// checking "X" for key 5 returns true at that same row.
	for (int i = 0; i < vTempList.size(); i++)
	{	Vector vNode = (Vector) vTempList.get(i);
		if (vNode.get(4).equals(charityKey))
		{	if (vNode.get(0).equals(charityName))
				return false;
		}
		else if (vNode.get(0).equals(charityName)) //Same charity name
			return true;
	}

	return false;
}

//Returns the highest ZX key of the organizations, or 0 if there are none.
public static final Object getMaxOrganizationKey(Document xmlDoc)
{	Object[] ArrTemp = null;
	int max = 0;

	String xpathExpr = "UsrAcc/Organizations" +
		"/" + "Organization/@ZX";
	NodeList NodeListTemp = null;
	
	try
	{	
		// Every ZX attribute is parsed and the keys are sorted in descending order, so element 0
		// is the largest. Example: keys "3", "7" and "x" give 7, 3, 0, and 7 is returned.
		NodeListTemp = XPathAPI.selectNodeList(xmlDoc, xpathExpr);
		if (NodeListTemp.getLength() != 0)
		{	ArrTemp = new Object[NodeListTemp.getLength()];
			for (int i = 0; i < NodeListTemp.getLength(); i++)
			{	try
				{	ArrTemp[i] = new Integer(Integer.parseInt( NodeListTemp.item(i).getNodeValue()));
				}
				catch (NumberFormatException nfe)
				{	ArrTemp[i] = new Integer(max); //A key that is not an integer counts as 0
				}
			}
		    Arrays.sort(ArrTemp, Collections.reverseOrder());
		} 
		else	
		{	
			// With no organizations a single 0 is returned, so the first key that addOrganization
			// assigns is 1.
			ArrTemp = new Object[1];
			ArrTemp[0] = new Integer(max);
		}
	}
	catch(Exception exp)
	{}
	
	return ArrTemp[0];
}

/**
 * Changes only the first row with charityKey. The "Not defined" row has no Organization element,
 * so for it only the row is changed.
 */
public static final void updateCharityValue(Document xmlDoc, Vector vTempList, int column, String value, String charityKey)
{
	for (int i = 0; i < vTempList.size(); i++)
	{	Vector vNode = (Vector) vTempList.get(i);
		if (vNode.get(4).equals(charityKey))
		{	vNode.set(column, value);
			if (!charityKey.equals("Not defined"))
				updateOrganizationNode( xmlDoc, column, value, charityKey);
			break;
		}
	}
}

/**
 * Columns 0 to 2 set the name, addr and miles attributes of the Organization whose ZX equals
 * charityKey; any other column changes nothing. Name and address are escaped before storing, while
 * miles are stored as given.
 */
public static final void updateOrganizationNode(Document xmlDoc, int column,String arg0, String charityKey)
{	Vector vNode = new Vector (3);

	String xpathExpr = "UsrAcc/Organizations" +
		"/" + "Organization[@ZX='" + charityKey + "']";
	Node NodeTemp = null;
	
	try
	{	
		NodeTemp = XPathAPI.selectSingleNode(xmlDoc, xpathExpr);
		// The old name is saved before the rename so the Contribution elements that used it can
		// still be found.
		vNode.add(0, DProUtility.unescapeXml(NodeTemp.getAttributes().getNamedItem("name").getNodeValue()));
		Element eNodeTemp = (Element) NodeTemp; 
		switch (column)
		{
			case 0:
				{
					eNodeTemp.setAttribute("name", DProUtility.escapeXml(arg0));
					//Also propagate the change in the names to the individual entries	
					NodeList xmlDocChildNodes = xmlDoc.getElementsByTagName("Contribution");
					for (int i = 0; i < xmlDocChildNodes.getLength(); i++)
					{
						// Example: renaming "Red Fund" to "Blue Fund" rewrites every Contribution
						// whose unescaped organization is "Red Fund".
						if (DProUtility.unescapeXml(xmlDocChildNodes.item(i).getAttributes().getNamedItem("organization").getNodeValue()).equals(vNode.get(0).toString()))
							((Element) xmlDocChildNodes.item(i)).setAttribute("organization", DProUtility.escapeXml(arg0));
					}
				}
				break;
			case 1:
				eNodeTemp.setAttribute("addr", DProUtility.escapeXml(arg0));
				break;
			case 2:
				eNodeTemp.setAttribute("miles", arg0);
				break;
			default:
		}
	}
	catch(Exception exp)
	{}
}

/**
 * Deletes every Contribution whose unescaped organization equals charityName, then the first
 * Organization element with that name.
 */
public static final void removeCharity(Document xmlDoc,String charityName)
{	Node parentNode = null;
	
	NodeList xmlDocChildNodes = xmlDoc.getElementsByTagName("Contribution");
	for (int i = 0; i < xmlDocChildNodes.getLength(); i++)
	{
		if (DProUtility.unescapeXml(xmlDocChildNodes.item(i).getAttributes().getNamedItem("organization").getNodeValue()).equals(charityName))
		{
			parentNode = xmlDocChildNodes.item(i).getParentNode();
			parentNode.removeChild(xmlDocChildNodes.item(i));
			// getElementsByTagName returns a live list, so items after a removed one shift down.
			// The list is fetched again and the scan restarts from the first item (i becomes 0
			// after i++), so no match is skipped.
			xmlDocChildNodes = xmlDoc.getElementsByTagName("Contribution");
			i = -1; //Restart the scan from the first element
		}				
	}

	xmlDocChildNodes = xmlDoc.getElementsByTagName("Organization");
	for (int i = 0; i < xmlDocChildNodes.getLength(); i++)
	{
		if (DProUtility.unescapeXml(xmlDocChildNodes.item(i).getAttributes().getNamedItem("name").getNodeValue()).equals(charityName))
		{
			parentNode = xmlDocChildNodes.item(i).getParentNode();
			parentNode.removeChild(xmlDocChildNodes.item(i));
			break;
		}				
	}

	return;	
}

/**
 * Appends one Organization element under the first Organizations element found, taking name,
 * address and miles from slots 0 to 2 of vCharity.
 */
public static final void addOrganization(Document xmlDoc, Vector vCharity)
{
	Attr attr=null;
	Element eMainparent = null;
	NodeList xmlDocChildNodes = xmlDoc.getElementsByTagName("Organizations");
	for (int i = 0; i < xmlDocChildNodes.getLength(); i++)
	{
		if (xmlDocChildNodes.item(i).getNodeName().equals("Organizations")) {
			eMainparent = xmlDoc.createElement("Organization");

			attr = xmlDoc.createAttribute("name");
			eMainparent.setAttributeNode(attr);

			attr = xmlDoc.createAttribute("addr");
			eMainparent.setAttributeNode(attr);

			attr = xmlDoc.createAttribute("miles");
			eMainparent.setAttributeNode(attr);
				
			attr = xmlDoc.createAttribute("ZX");
			eMainparent.setAttributeNode(attr);

			eMainparent.setAttribute("name", DProUtility.escapeXml(vCharity.get(0).toString()));
			eMainparent.setAttribute("addr", DProUtility.escapeXml(vCharity.get(1).toString()));
			// The "[Round Trip]" placeholder means no miles were entered, so "0.0" is stored
			// instead.
			if (vCharity.get(2).equals("[Round Trip]"))
				eMainparent.setAttribute("miles", "0.0");
			else
			eMainparent.setAttribute("miles", (String) vCharity.get(2));
							
			Integer id= new Integer(0);
			// The key is the current maximum plus one, worked out before the append: with keys 3
			// and 7 the new element gets "8".
			id = Integer.parseInt(getMaxOrganizationKey(xmlDoc).toString()  )+1;
			eMainparent.setAttribute("ZX", id.toString());

			xmlDocChildNodes.item(i).appendChild(eMainparent);
			break;
		}
	}
}

//Calculate the total contribution for this charity.
public static final double getCharityTotal(Document xmlDoc, String organizationName)
{	double totalContribution = 0.0;
	double totalFmv = 0.0;
	Node nTax = null;
	NodeList nlCurrentYear = null;
	String nodeNameParent = "";
	
	// Adds up the element children of every Cash, NonCash and OPE Contribution, under the Year
	// element picked by its yr attribute, whose unescaped organization equals organizationName.
	// Commas are stripped before parsing, so "1,250.50" counts as 1250.5.
	try 
	{	nTax = XPathAPI.selectSingleNode(xmlDoc, "UsrAcc/Year[@yr='2006']");
		nlCurrentYear = XPathAPI.selectNodeList(nTax, "Cash/Contribution | NonCash/Contribution | OPE/Contribution");
		for (int x = 0; x < nlCurrentYear.getLength(); x++)
		{	
			if (DProUtility.unescapeXml(nlCurrentYear.item(x).getAttributes().getNamedItem("organization").getNodeValue()).equals(organizationName))
			{
				// The name of the parent section decides which rule below adds up this
				// contribution.
				nodeNameParent = nlCurrentYear.item(x).getParentNode().getNodeName();
				NodeList p = nlCurrentYear.item(x).getChildNodes();
				for (int i = 0; i < p.getLength(); i++) 
				{  
				  Node t = p.item(i);
				  // Text such as whitespace between elements is skipped.
				  if (t.getNodeType() == Node.ELEMENT_NODE) 
				  {
					if (nodeNameParent.equals("NonCash"))
					{
						// In NonCash, each child's evtFMV is added, and children with a
						// non-numeric value are skipped.
						if (!DProUtility.isNumeric(
								p.item(i).getAttributes().getNamedItem("evtFMV").getNodeValue()))
						   continue;
						totalFmv = Double.parseDouble(
								    p.item(i).getAttributes().getNamedItem("evtFMV").getNodeValue().replaceAll(",", ""));
						totalContribution += totalFmv;
					}   
					if (nodeNameParent.equals("Cash"))
					{	if ((p.item(i)).getNodeName().equals("RecurringEvent"))
						{
							// A Cash RecurringEvent adds totalAmount minus totalBenefit, never
							// less than zero; a non-numeric value counts as 0.
							double totalAmount = 0.0;
							double totalBenefit = 0.0;
							double payment = 0.0;
							if (DProUtility.isNumeric(
									p.item(i).getAttributes().getNamedItem("totalAmount").getNodeValue()))
								totalAmount = Double.parseDouble(
										p.item(i).getAttributes().getNamedItem("totalAmount").getNodeValue().replaceAll(",", ""));
								
							if (DProUtility.isNumeric(
										p.item(i).getAttributes().getNamedItem("totalBenefit").getNodeValue()))
								totalBenefit = Double.parseDouble(
										p.item(i).getAttributes().getNamedItem("totalBenefit").getNodeValue().replaceAll(",", ""));
								
							if (totalBenefit > totalAmount)
									payment = 0.0;
							else
									payment = totalAmount - totalBenefit;
								totalContribution += payment;
						}
						else
						{
							// Any other Cash child adds, for each Entry, amount minus benefit with
							// a floor of zero, and a missing attribute counts as 0. Example:
							// amount 100 with benefit 30 adds 70, while benefit 120 adds 0.
							NodeList contributions = XPathAPI.selectNodeList(p.item(i), "Entry");
							for (int j = 0; j < contributions.getLength(); j++)
							{
								double totalAmount = 0.0;
								double totalBenefit = 0.0;
								double payment = 0.0;
								if (contributions.item(j).getAttributes().getNamedItem("amount") != null && DProUtility.isNumeric(
										contributions.item(j).getAttributes().getNamedItem("amount").getNodeValue()))
									totalAmount = Double.parseDouble(
											contributions.item(j).getAttributes().getNamedItem("amount").getNodeValue().replaceAll(",", ""));
								
								if (contributions.item(j).getAttributes().getNamedItem("benefit") != null && DProUtility.isNumeric(
										contributions.item(j).getAttributes().getNamedItem("benefit").getNodeValue()))
									totalBenefit = Double.parseDouble(
											contributions.item(j).getAttributes().getNamedItem("benefit").getNodeValue().replaceAll(",", ""));
								
								if (totalBenefit > totalAmount)
									payment = 0.0;
								else
									payment = totalAmount - totalBenefit;
								totalContribution += payment;
							}	
						}
					}
					if (nodeNameParent.equals("OPE"))
					{
					  	 double totalAmount = 0.0;
						double totalFees = 0.0;											
						// An OPE RecurringEvent adds only its totalAmount.
						if ((p.item(i)).getNodeName().equals("RecurringEvent"))
						{
							if (DProUtility.isNumeric(
									p.item(i).getAttributes().getNamedItem("totalAmount").getNodeValue()))
								totalAmount = Double.parseDouble(
										p.item(i).getAttributes().getNamedItem("totalAmount").getNodeValue().replaceAll(",", ""));
							
							totalContribution += totalAmount;
						}
                        else
                        {
							NodeList contributions = XPathAPI.selectNodeList(p.item(i), "Entry");
							for (int j = 0; j < contributions.getLength(); j++)
							{
								//Each entry is counted on its own values only
								totalAmount = 0.0;
								totalFees = 0.0;
								if (DProUtility.isNumeric(
										contributions.item(j).getAttributes().getNamedItem("amount").getNodeValue()))
									totalAmount = Double.parseDouble(
											contributions.item(j).getAttributes().getNamedItem("amount").getNodeValue().replaceAll(",", ""));
								
								if (DProUtility.isNumeric(
										contributions.item(j).getAttributes().getNamedItem("expenses").getNodeValue()))
									totalFees = Double.parseDouble(
											contributions.item(j).getAttributes().getNamedItem("expenses").getNodeValue().replaceAll(",", ""));
									
								// Example: an OPE entry with amount 20 and expenses 5 adds 25.
								totalContribution = totalContribution + totalFees + totalAmount;
							}	
						}	
					}  
				}
			  }

			}
		}
	}
	catch (Exception exp)
	{	
		// An exception stops the scan, and the total gathered so far is returned.
		exp.printStackTrace();
	}
	
	return totalContribution;
}

/**
 * Checks a text field by its name (CharityName, CharityAddress or CharityMiles) against the row
 * whose key equals the parent container's name. An accepted change is stored and true is returned;
 * a broken rule returns false, with an error dialog only when showErrorDialogs is set. Any other
 * component or field name returns true.
 */
public final static boolean validateCharityField(JComponent component, Vector vTempList, DPro window, boolean showErrorDialogs, ManageCharitiesPanel panel) 
{
	String str = "";
	if (component instanceof JTextField)
	{	JTextField field = (JTextField) component;

		// The container's name is both the charity key and the marker for the "Not defined" row,
		// which may keep empty values.
		Container container = field.getParent();
		String containerName = container.getName();
		String charityKey = container.getName();
		String value = field.getText().trim();
		
		if (field.getName().equals("CharityName"))
		{
			str = "Charity Name";

			if ((value.length() == 0 && !containerName.equals("Not defined")))
			{	if (showErrorDialogs)
					new TitledMessageDialog(window, true, "Error Message", 
					"<html><body>Please enter the " + str + ".</body></html>", 1);
				return false;
			}
			else 
			{	for (int i = 0; i < vTempList.size(); i++)
				{	Vector vNode = (Vector) vTempList.get(i);
					// An unchanged name is accepted without writing anything to the document.
					if (vNode.get(4).equals(charityKey))
					{	if (vNode.get(0).equals(value)) //Name unchanged
						{	if (value.length() > 0)
								field.setCaretPosition(0); //So that the caret is at the index 0, if the name is too long
							return true;
						}
					}
				}

				if (isDuplicateName(vTempList, value, charityKey)) //Pass the 'value' charityName and 'container' charityKey
				{
					if (showErrorDialogs)
					{
						new TitledMessageDialog(window, true, "Error Message", 
							"<html><body>You already have a charity with this name.<br> You will have to use a different name.</body></html>", 1);
					}
					if (value.length() > 0)
							field.setCaretPosition(0); //So that the caret is at the index 0, if the name is too long
					field.selectAll();
					return false;
				}
				else 
				{	updateCharityValue(DPro.currentDocument.document, vTempList, 0, value, charityKey);
					ManageCharitiesPanel.lastEditedField = null;
					if (value.length() > 0)
						field.setCaretPosition(0); //So that the caret is at the index 0, if the name is too long
					return true;
				}
			}
		}
		else if (field.getName().equals("CharityAddress"))
		{	
			str = "address of your Charity";
			
			if (value.length() > 0)
				field.setCaretPosition(0); //So that the caret is at the index 0, if the address is too long
			// The placeholder text counts as no address, except in the "Not defined" row.
			if (value.equals("[City & State or Web Address]") && !containerName.equals("Not defined"))
			{	if (showErrorDialogs)
					new TitledMessageDialog(window, true, "Error Message", 
					"<html><body>Please enter the " + str + ".</body></html>", 1);
				return false;
			}
			else
			{	for (int i = 0; i < vTempList.size(); i++)
				{	Vector vNode = (Vector) vTempList.get(i);
					// An unchanged address is accepted without a write.
					if (vNode.get(4).equals(charityKey))
					{	if (vNode.get(1).equals(value))
							return true;
					}
				}
				if (value.length() == 0 && !containerName.equals("Not defined"))
				{	if (showErrorDialogs)
						new TitledMessageDialog(window, true, "Error Message", 
						"<html><body>Please enter the " + str + ".</body></html>", 1);
					return false;
				}
				else
				{	updateCharityValue(DPro.currentDocument.document, vTempList, 1, value, charityKey);
					ManageCharitiesPanel.lastEditedField = null;
					return true;
				}
			}
		}
		else if (field.getName().equals("CharityMiles"))
		{	str = "roundtrip miles to the Charity.";
			  
			for (int i = 0; i < vTempList.size(); i++)
			{	Vector vNode = (Vector) vTempList.get(i);
				if (vNode.get(4).equals(charityKey))
				{	if (vNode.get(2).equals(value))
					{	if (field.getText().length() > 0)
							field.setCaretPosition(0);
						return true;
					}
				}
			}
			
			// Empty miles are rejected, except in the "Not defined" row, where the empty value is
			// stored.
			if (value.length() == 0)
			{	if (!field.getParent().getName().equals("Not defined"))
				{	if (showErrorDialogs)
						new TitledMessageDialog(window, true, "Error Message", 
						"<html><body><center>Please enter " + str + "</center></body></html>", 1);
					return false;
				}
				
				updateCharityValue(DPro.currentDocument.document, vTempList, 2, value, charityKey);
				ManageCharitiesPanel.lastEditedField = null;
				if (field.getText().length() > 0)
					field.setCaretPosition(0);
				return true;
			} 
			else if (!DProUtility.isNumeric(value))
			{	if (showErrorDialogs)
					new TitledMessageDialog(window, true, "Error Message", 
					"<html><body><center>Please enter numeric value for miles.</center></body></html>", 1);
				return false;
			}
			else
			{	String str1 = value;
				int cntDecimals = 0;
				// This check is made on top of isNumeric and rejects a value with more than one
				// '.', such as "1.2.3".
				for (int i = 0; i < str1.length(); i++)
				{	if (str1.charAt(i) == '.')
					{	cntDecimals++;
						if (cntDecimals > 1) //Do not allow more than 1 decimal in the number
						{	if (showErrorDialogs)
								new TitledMessageDialog(window, true, "Error Message", 
								"<html><body>Please enter miles in correct format.</body></html>", 1);
							return false;
						}
					}
				}
				
				// Commas are stripped before the limit check, so "1,500" is read as 1500.
				String milesText = field.getText().replaceAll(",", "");
				
				// Values of 10000 or more are rejected, while 9999.9 passes.
				if (Double.parseDouble(milesText) >= 10000)
				{	if (showErrorDialogs)
						new TitledMessageDialog(window, true, "Error Message",
						"<html><body>The number of miles you entered is too great.<br>Enter a number in the Miles field that <br>is less than 10,000.</body></html>", 1);
					return false;
				}

				// The field shows the formatted text, but the row and the document keep it without
				// commas, the same form that loadOrganizations stores.
				String temp1 = DProUtility.formatDecimal(milesText);
				field.setText(temp1);
			
				String temp1_without_comma = temp1.replaceAll(",", "");

				updateCharityValue(DPro.currentDocument.document, vTempList, 2, temp1_without_comma, charityKey);
				ManageCharitiesPanel.lastEditedField = null;
				if (field.getText().length() > 0)
					field.setCaretPosition(0);
				return true;
			}	
		}
	}
	return true;	
}
}
