/*
 * Loads deduction rows from a user XML document into a Vector of row Vectors, sorts those rows for
 * display, checks and applies edits made in Swing text fields, and writes each change back to
 * matching Entry or RecurringEntry elements under Year/OtherD. Each row holds category (0),
 * description (1), amount (2), a date or a [start, end, frequency] schedule Vector (3), the
 * element name (4), the ZX attribute (5), the constant "Collapse" (6) and, for recurring rows,
 * totalAmount (7). Rows and elements are linked only by the ZX value, so validateField goes
 * through updateEntryField and then setEntryAttribute, while addEntryNode, removeEntryNode and
 * moveEntryToYear find elements by ZX. A row whose ZX is "Not defined" is kept last by sortEntries
 * and is changed only in memory.
 */
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no instance state: every member is static and works on the Vector or Document passed in,
 * apart from the shared DPro.currentDocument and MedicalAndOtherPanel.lastFocusedField touched by
 * validateField.
 */
public class MedicalAndOther{  

	/** This method sort the entries vector on basis of passed index to Column
	 *  @param  vec  Entries Vector to be passed for sorting
	 *  @param  indexCol  Column that need to be sorted
	 *  @param  type  'A' for ascending, 'D' for descending order
	 */

	public static final Vector sortEntries (Vector vec, int indexCol, char type){
	  // Builds a new ordered Vector but empties the caller's vec as it goes, because every row
	  // placed in the result is removed from vec; callers must use the returned Vector.
	  Vector sortVector = new Vector(vec.size());
	  Vector zeroVec = null, recurVec = new Vector(1);
	   //Loop to remove show not defined entries
         boolean flag = false;
	   // Only the first row whose ZX column equals "Not defined" is taken out; it is held in
	   // zeroVec and appended after the sorted rows.
	   for(int i=0; i < vec.size(); i++)
	   {
		   Vector temp1 = (Vector)vec.elementAt(i);
		   if(temp1.elementAt(5).equals("Not defined"))
		   {
			   zeroVec = temp1; 
			   vec.removeElement(temp1);	
			   flag = true;
			   break;
		   }
	   }
        //end of show not defined entries
        
        Object [] sortStringArray = new Object [vec.size()];
		Vector tempVec;

		// Column numbers are 1-based: 1 sorts by category, 2 by date, 3 by description, 4 by
		// amount. Any other value matches no case, so the result holds at most the "Not defined"
		// row.
		switch (indexCol)
		{
			case 1: // Category
			{
				// Copies category (row element 0) into a key array that is sorted on its own and
				// then matched back to rows.
				for (int i=0 ; i < vec.size() ; i++)
					sortStringArray [i] = ((Vector)vec.elementAt(i)).elementAt(indexCol - 1);
				
				if(sortStringArray.length > 0)
					sortStringArray =  sortObjects (sortStringArray, type); 
				
				// For each sorted key, the first remaining row with an equal value is moved into
				// position i. Since matched rows leave vec, equal keys pick different rows: two
				// rows with category "Drugs" fill two slots in turn.
				for (int i=0 ; i < sortStringArray.length ; i++)
				{
					for(int j = 0 ; j < vec.size() ; j++)
					{
						tempVec = (Vector) vec.elementAt(j);
			
						if(sortStringArray[i].equals((tempVec).elementAt(indexCol - 1)))
						{
							// add(i, ...) works because each key finds a row, so sortVector grows
							// by one per pass and i always equals its current size.
							sortVector.add(i, tempVec);
							vec.removeElement((tempVec));
							break;
						}
					} // end of for (int j = 0 ; j < vec.size() ; j++)
				} // end of for (int i=0 ; i < sortStringArray.length ; i++)
				
			}// end of 1: // Category
			break;
			
			case 2: // Date sorting
			{
				
				// Recurring rows hold a schedule Vector rather than a date string in column 3, so
				// they are pulled out before date sorting; i-- compensates for the shift caused by
				// removeElement.
				for(int i=0; i<vec.size(); i++)
				{
					Vector sortEntries = (Vector)vec.elementAt(i);
					if(sortEntries.elementAt(4).equals("RecurringEntry")){
						recurVec.add(sortEntries);
						vec.removeElement(sortEntries);
						i--;
					}
				}
				// Reallocated because vec has shrunk by the recurring rows; an array of the old
				// size would leave null slots for sortObjects.
				sortStringArray = new Object[vec.size()];
				for (int i=0 ; i < vec.size() ; i++){
					Vector vecTemp = (Vector)(vec.elementAt(i));
					// Dates are compared as "yyyy/mm/dd" strings, e.g. "03/15/2006" becomes
					// "2006/03/15"; with two-digit months and days, string order then follows the
					// calendar.
					sortStringArray [i] = reorderDateParts(vecTemp.elementAt(3).toString());
				}				
				if(sortStringArray.length > 0)
					sortStringArray =  sortObjects (sortStringArray, type);
				for (int i=0 ; i < sortStringArray.length ; i++)
				{
					for(int j = 0 ; j < vec.size() ; j++)
					{
						tempVec = (Vector) vec.elementAt(j);
						Vector vecTemp = (Vector)(vec.elementAt(j));				
						// The key is rebuilt the same way for each row so that it equals the
						// sorted key exactly.
						if(sortStringArray[i].equals(reorderDateParts(vecTemp.elementAt(3).toString())))
						{
							sortVector.add(i, tempVec);
							vec.removeElement((tempVec));
							break;
						}
					} // end of for (int j = 0 ; j < vec.size() ; j++)
				} // end of for (int i=0 ; i < sortStringArray.length ; i++)
				
				// Recurring rows go after all dated rows, in the order they had in vec, whatever
				// the sort direction.
				for (int j = 0 ; j < recurVec.size(); j++)
					sortVector.add((Vector)recurVec.elementAt(j));
			}
			break;
			
			case 3: // Description
			{
				// Description is element 1, which is also indexCol - 1 for this case.
				for (int i=0 ; i < vec.size() ; i++)
					sortStringArray [i] = ((Vector)vec.elementAt(i)).elementAt(1);
				
				if(sortStringArray.length > 0)
					sortStringArray =  sortObjects (sortStringArray, type); 
				
				for (int i=0 ; i < sortStringArray.length ; i++)
				{
					for(int j = 0 ; j < vec.size() ; j++)
					{
						tempVec = (Vector) vec.elementAt(j);
			
						if(sortStringArray[i].equals((tempVec).elementAt(1)))
						{
							sortVector.add(i, tempVec);
							vec.removeElement(((Vector)tempVec));
							break;
						}
					} // end of for (int j = 0 ; j < vec.size() ; j++)
				} // end of for (int i=0 ; i < sortStringArray.length ; i++)
				
			}// end of 3: // Description
			break;

			case 4: // Total Amount
			{

				// Each key is a Double so that sortObjects compares numerically: a recurring row's
				// total for the whole schedule, or the plain amount otherwise.
				for (int i=0 ; i < vec.size() ; i++){
					Vector tempVec1 = (Vector)vec.elementAt(i);
					if(tempVec1.elementAt(4).equals("RecurringEntry")){
						// indexCol - 1 is 3 here, so this passes the [start, end, frequency]
						// schedule Vector together with the per-payment amount string.
						sortStringArray [i] = calculateDeduction((Vector)(tempVec1.elementAt(indexCol - 1)), (String)tempVec1.elementAt(2));
					}
					else{
						Double ret = new Double(0.0);
						String s2 = (String)tempVec1.elementAt(2);
						// Column 2 had its commas removed by loadEntries, so a value like "1,200"
						// arrives as "1200" and parses.
						double number=Double.parseDouble(s2);
						ret = new Double(number);
						sortStringArray [i] = ret;
					}
				}

				if(sortStringArray.length > 0)
					sortStringArray =  sortObjects (sortStringArray, type);

				for (int i=0 ; i < sortStringArray.length ; i++)
				{
					for(int j = 0 ; j < vec.size() ; j++)
					{

						tempVec = (Vector) vec.elementAt(j);


						// The key is recomputed per row the same way it was built, because
						// matching relies on Double.equals finding the exact same value.
						if((tempVec).elementAt(4).equals("RecurringEntry")){
							Vector pvec = (Vector)((tempVec).elementAt(indexCol - 1));
							if(sortStringArray[i].equals(calculateDeduction(pvec,(String)tempVec.elementAt(2)))){
								sortVector.add(i, tempVec);
								vec.removeElement(tempVec);
								break;
							}

						}
						else{
							//Single entries
							Double ret1 = new Double(0.0);
							String s21 = (String)tempVec.elementAt(2);
							double number1=Double.parseDouble(s21);
							ret1 = new Double(number1);
							if(sortStringArray[i].equals(ret1)){
								sortVector.add(i, tempVec);
								vec.removeElement(tempVec);							
								break;
							}
						}

					}
				}

			}
			break;

		} // end of switch
        // Placed last after either ascending or descending sorting.
        if(flag)
            sortVector.add(zeroVec);
        return sortVector;
	}// End of method sortEntries

	
	/**
	 * Method to reorderDate. 
	 * Reorder date from mm/dd/yyyy to yyyy/mm/dd
	 */
	 
	public static final String reorderDateParts (String inputDate)
	{
	    // Expects at least three slash-separated parts and puts the third first: "12/31/2006"
	    // gives "2006/12/31". Fewer parts make nextToken throw.
	    StringTokenizer dateTokens = new StringTokenizer (inputDate, "/");
	    String month 	= dateTokens.nextToken ();
	    String day 		= dateTokens.nextToken ();
	    String year	 	= dateTokens.nextToken ();
	    
	    inputDate = year + "/" + month + "/" +day; 
	    
		return inputDate;
	}


	/**
	 *
	 * Method to sort objects. It sorts the objects in ascending or descending order with respect to
	 * eleminating the case senstivity
	 * @param the objects to be sorted.
	 * @param the order of sorting
	 *
	 */

    private static Object[] sortObjects (Object[] objs, char sortType)
    {
    	// Sorts objs in place and returns the same array. The element type is decided by objs[0],
    	// so callers only call this with a non-empty array.
    	Comparator ignoreCase = String.CASE_INSENSITIVE_ORDER;

    	if(sortType == 'A')
    	{
			// Strings are compared ignoring case; anything else, such as the Double amount keys,
			// uses natural ordering.
			if (objs[0] instanceof String)
				java.util.Arrays.sort(objs, ignoreCase) ;
			else
				// not string, use default sorting
				java.util.Arrays.sort(objs);

			return objs;
    	}
    	else if(sortType == 'D')
    	{
    		if (objs[0] instanceof String)
    		{
    			java.util.Arrays.sort(objs, new ReverseCaseInsensitiveComparator());
    		}
    		else
    		{
       			// Collections.reverseOrder flips the natural order, so Double amounts go from
       			// largest to smallest.
       			java.util.Arrays.sort(objs, Collections.reverseOrder());
    		}
    		return objs;
    	}
    	// Any sortType other than 'A' or 'D' gives null, which the callers assign to their key
    	// array.
    	return null;
    }
	
	public static final Object calculateDeduction(Vector pvec, String sAmount){
		// Returns the per-payment amount times the payment count for the schedule, boxed as a
		// Double so that it can serve as a sort key or be turned into a totalAmount string.
		Double ret = new Double(0.0);
		double Amount = 0.0;
		if(sAmount.length() > 0){
			if(sAmount.indexOf("\\$") != -1)
				sAmount = sAmount.replaceAll("\\$", "");
			if(sAmount.indexOf("\\,") != -1)
				sAmount = sAmount.replaceAll("\\,", "");
			Amount=Double.parseDouble((String)sAmount);
			// The schedule Vector supplies start date, end date and frequency; only the first
			// element of the result is used, as the number of payments.
			Vector schedule =  TaxCalculator.scheduleDates((String)pvec.elementAt(0) , (String)pvec.elementAt(1), (String)pvec.elementAt(2));
			Integer intTemp = new Integer(0);
			intTemp = Integer.parseInt(schedule.elementAt(0).toString());
			// For example, amount "50.00" and a first schedule element of "12" give 600.0. An
			// empty amount string skips all of this and gives 0.0.
			Amount = Amount * intTemp;
		}
		else{
			Amount = 0;
		}
		ret = new Double(Amount);
		return ret;
	}


   public static final Vector loadEntries (Document UsrDoc)
   {
     // Expects at least two OtherD elements, each under a parent that has a yr attribute; item(0)
     // and item(1) are read without checks.
     NodeList YearNodes = UsrDoc.getElementsByTagName ("OtherD");
     NodeList NodelistTemp = null;
     NodeList NodelistTemp1 = null;
	  int length = 0;
	
	  // Puts the OtherD whose parent year is "2006" first, so rows from that year come before the
	  // other year's rows whatever their order in the document.
	  if(YearNodes.item(0).getParentNode().getAttributes().getNamedItem("yr").getNodeValue().equals("2006")) 	  
	  {
		NodelistTemp = YearNodes.item (0).getChildNodes ();
		NodelistTemp1 = YearNodes.item (1).getChildNodes ();
	  }
	  else
	  {
		NodelistTemp = YearNodes.item (1).getChildNodes ();
		NodelistTemp1 = YearNodes.item (0).getChildNodes ();
	  }
     
	  // Counts element children only (whitespace text nodes are skipped) so the result Vector is
	  // sized once.
	  for (int i = 0; i < NodelistTemp.getLength(); i++)
	  {
		  if (NodelistTemp.item (i).getNodeType () == Node.ELEMENT_NODE)
		      length++;
	  }

	  for (int i = 0; i < NodelistTemp1.getLength(); i++)
	  {
		  if (NodelistTemp1.item (i).getNodeType () == Node.ELEMENT_NODE)
		      length++;
	  }

      Vector RvectorMain  = new Vector (length);
       Integer ZXNumberInt = new Integer (0);
     //** loop to show other coloums into rows
      int c = 0;
      // On the second pass the loop switches to the other year's child list; c keeps counting, so
      // rows from both years are stored one after another.
      for (int x = 0; x < YearNodes.getLength (); x++)
      {
	if (x == 1)
	  NodelistTemp = NodelistTemp1;
        for (int a = 0; a < NodelistTemp.getLength (); a++)
        {

          if (NodelistTemp.item (a).getNodeType () == Node.ELEMENT_NODE)
          {
            // Every element child is expected to have category, description, amount and ZX
            // attributes, and either a schedule or a contribDate; commas are removed from amounts
            // here so later parsing works.
            Vector vectTemp = new Vector (8);
	     vectTemp.add (0, new String (NodelistTemp.item (a).getAttributes ().getNamedItem("category").getNodeValue()));
	     vectTemp.add (1, new String (NodelistTemp.item (a).getAttributes ().getNamedItem("description").getNodeValue()));
	     vectTemp.add (2, new String (NodelistTemp.item (a).getAttributes ().getNamedItem("amount").getNodeValue().replaceAll(",","")));
	   
	     if(NodelistTemp.item (a).getNodeName().equals("RecurringEntry"))
		 {
		     Vector recDateVect = new Vector(3);
	         // Recurring elements store their start and end dates through
	         // DateUtility.toMonthDayYearFormat and keep frequency unchanged, in a three-element
	         // Vector at column 3.
	         recDateVect.add(0, new String(DateUtility.toMonthDayYearFormat(NodelistTemp.item (a).getAttributes ().getNamedItem("startDate").getNodeValue())));
	         recDateVect.add(1, new String(DateUtility.toMonthDayYearFormat(NodelistTemp.item (a).getAttributes ().getNamedItem("endDate").getNodeValue())));
	         recDateVect.add(2, new String(NodelistTemp.item (a).getAttributes ().getNamedItem("frequency").getNodeValue()));
			 vectTemp.add (3, recDateVect);
		 }
		 else
		 {
	     	 vectTemp.add (3, new String(DateUtility.toMonthDayYearFormat(NodelistTemp.item (a).getAttributes ().getNamedItem ("contribDate").getNodeValue ())));
		 }

            // The element name, "Entry" or "RecurringEntry", is what the rest of the class checks
            // to choose how column 3 is read.
            vectTemp.add(4, new String (NodelistTemp.item (a).getNodeName ()));
            vectTemp.add (5, new String (NodelistTemp.item (a).getAttributes ().getNamedItem ("ZX").getNodeValue ()));
		vectTemp.add (6, new String ("Collapse"));

		// Only recurring rows get column 7, so single-entry rows have seven elements.
		if(NodelistTemp.item(a).getNodeName().equals("RecurringEntry"))
			vectTemp.add (7, new String (NodelistTemp.item (a).getAttributes ().getNamedItem ("totalAmount").getNodeValue ().replaceAll(",","")));
			
	     RvectorMain.add (c, vectTemp);
	     c++;
          }
        }
      }

      return RvectorMain;
   }

   public static final Vector loadOptions (Document doc)
   {

     // Collects the trimmed text of the first text child of each Option element, in document
     // order.
     NodeList options = doc.getElementsByTagName ("Option");
     Vector vec = new Vector (options.getLength ());
     for (int i = 0; i < options.getLength (); i++)
     {
       NodeList NodelistTemp = (options.item (i).getChildNodes ());
       for (int a = 0; a < NodelistTemp.getLength (); a++)
       {
	 if (NodelistTemp.item (a).getNodeType () == Node.TEXT_NODE)
	 {
	   // add(i, ...) needs every earlier Option to have added a value, so that i equals the
	   // current size.
	   vec.add (i, new String (NodelistTemp.item (a).getNodeValue ().trim ()));
	   break;
	 }
       }
     }
     return vec;
   }

   public static final int indexOfChoice (Vector vec, String name)
   {
     // Returns the position of the first element equal to name.
     for (int i = 0; i < vec.size (); i++)
     {
       if (vec.get (i).equals (name))
       {
	 return i;
       }
     }
     // When name is not found the fixed index 6 is returned, not -1.
     return 6;
   }

   public static final void updateEntryField(Document doc, Vector vec1,  int ColumnIndex, String updatedValue, String categName, boolean recur)
   {  
        String totalAmount = "";
     // Changes only the first row whose ZX equals categName, then mirrors the change into the DOM
     // through setEntryAttribute where that applies.
     for(int i=0; i<vec1.size(); i++)
     {
	 Vector vec2 = (Vector)vec1.elementAt(i);
        if(vec2.get (5).equals (categName))
	     {
		      // With recur set, ColumnIndex refers to the schedule Vector (0 start, 1 end, 2
		      // frequency), not the row.
		      if(recur){
		          ((Vector)vec2.get(3)).set(ColumnIndex, updatedValue);
		          if(vec2.get(4).equals("RecurringEntry") && !categName.equals("Not defined")){  
                        Vector RdateVector = (Vector)vec2.get(3);
                        // The in-memory schedule is already updated when a date range fails
                        // isDateAllowed; only the DOM write and total are skipped.
                        if((ColumnIndex == 0 || ColumnIndex == 1) && !isDateAllowed((String)RdateVector.get(0).toString(), (String)RdateVector.get(1).toString())){return;}
                        // The total is recomputed from the updated schedule and the row's amount,
                        // so a change of start, end or frequency changes totalAmount in the
                        // document.
                        totalAmount = calculateDeduction((Vector)RdateVector,vec2.get(2).toString()).toString();
                        setEntryAttribute (doc, ColumnIndex, updatedValue, categName, recur, totalAmount);
    				     }
		      }
		      else{
	      		// Without recur, ColumnIndex is the row column, and setEntryAttribute uses the
	      		// same numbers (1 description, 2 amount, 3 date).
	      		vec2.set (ColumnIndex, updatedValue);
    			// A row with ZX "Not defined" is updated only in memory; nothing is written to the
    			// document for it.
    			if(!categName.equals("Not defined")){
	              if(vec2.get(4).equals("RecurringEntry")){
	                 totalAmount = calculateDeduction((Vector)vec2.get(3),vec2.get(2).toString()).toString();
	                 setEntryAttribute (doc, ColumnIndex, updatedValue, categName, recur, totalAmount);
	             }
	             else{
                    // totalAmount stays "" here, which tells setEntryAttribute not to touch the
                    // totalAmount attribute.
                    setEntryAttribute (doc, ColumnIndex, updatedValue, categName, recur,totalAmount);
	             	}
    			}
              }
              // Stops after the first matching row, so duplicate ZX values beyond the first are
              // left as they are.
              break;
            }
     	}
    }

   public static final void setEntryAttribute (Document doc, int colNum, String value, String categName, boolean recur, String totalAmount)
   {
   	
     Node paymentNode = null;
     String query = null;
     String editYear = "2006";
       // Looks for an Entry or RecurringEntry with this ZX under the 2006 or 2007 Year. The years
       // are fixed in the query, so elements under any other Year are not found.
       query = "UsrAcc/Year[@yr='"+ 2006 +"']/OtherD/Entry[@ZX='" + categName + "'] | UsrAcc/Year[@yr='"+ 2006 +"']/OtherD/RecurringEntry[@ZX='" + categName + "'] | UsrAcc/Year[@yr='"+ 2007 +"']/OtherD/Entry[@ZX='" + categName + "'] | UsrAcc/Year[@yr='"+ 2007 +"']/OtherD/RecurringEntry[@ZX='" + categName + "']";
	   
     try
     {
    	 Node node = null;

       // selectSingleNode returns the first match in document order; ZX values are expected to be
       // unique across both years.
       paymentNode = XPathAPI.selectSingleNode (doc, query);
     
       // An empty totalAmount means the row is not recurring, so the attribute is left unchanged.
       if(!totalAmount.equals("")){
            ((Element) (paymentNode)).setAttribute ("totalAmount", totalAmount);
       }

       // Recurring columns map 0 to startDate, 1 to endDate and 2 to frequency; dates are
       // converted with DateUtility.toDayMonthYearFormat before being stored. Other column numbers
       // change nothing.
       if(recur){
         switch (colNum)
         {
         case 0:
           ((Element) (paymentNode)).setAttribute ("startDate", DateUtility.toDayMonthYearFormat (value));
       break;
         case 1:
           ((Element) (paymentNode)).setAttribute ("endDate", DateUtility.toDayMonthYearFormat (value));
       break;
         case 2:
           ((Element) (paymentNode)).setAttribute ("frequency", value);
       break;
         }
       }

       else{

         // Single-entry columns map 0 to category, 1 to description, 2 to amount and 3 to
         // contribDate, the same numbers used for row columns.
         switch (colNum)
         {
           case 0:
             ((Element) (paymentNode)).setAttribute ("category", value);
               break;
           case 1:
             ((Element) (paymentNode)).setAttribute ("description", value);
               break;
           case 2:
             ((Element) (paymentNode)).setAttribute ("amount", value);
               break;
           case 3:
             ((Element) (paymentNode)).setAttribute ("contribDate", DateUtility.toDayMonthYearFormat (value));
           break;
      	}
      }
     }
     catch (Exception e)
     {
       // Any failure, including no matching element, is only printed; callers get no signal and
       // the in-memory row keeps its new value.
       e.printStackTrace ();
     }
   }

   public static final void addEntryNode (Document doc, Vector data)
   {
     // Appends the new row as an element under the OtherD whose parent Year's yr matches the year
     // in the row's date.
     NodeList Nodelist = doc.getElementsByTagName ("OtherD");
     int length = Nodelist.getLength ();
     for (int i = 0; i < length; i++)
     {			
       if(Nodelist.item(i).getNodeName().equals("OtherD"))
	 {
		 //YearNode
		 String inYear = (Nodelist.item(i).getParentNode()).getAttributes().getNamedItem("yr").getNodeValue();
		 	if(data.get(4).equals("Entry"))
		     {
          	      String uYear = (String)data.elementAt(3); 
	              // The year is the text after the last "/" in the date: "07/04/2007" gives
	              // "2007", which is compared with the yr attribute.
	              String yearCheck = uYear.substring(uYear.lastIndexOf("/")+1, uYear.length()).trim();
	               if(yearCheck.equals(inYear))
	              {

	        			Element paymentToAdd = (Element) doc.createElement ("Entry");
	        		   // Empty attributes are created first and then filled by the setAttribute
	        		   // calls below.
	        		   paymentToAdd.setAttributeNode (doc.createAttribute ("contribDate"));
	        		   paymentToAdd.setAttributeNode (doc.createAttribute ("category"));
	        		   paymentToAdd.setAttributeNode (doc.createAttribute ("description"));
	        		   paymentToAdd.setAttributeNode (doc.createAttribute ("amount"));
	        		   paymentToAdd.setAttributeNode (doc.createAttribute ("ZX"));
	        		 
	        		   paymentToAdd.setAttribute ("category", data.get (0).toString ());
	        		   paymentToAdd.setAttribute ("description", data.get (1).toString ());
	        		   paymentToAdd.setAttribute ("amount", data.get (2).toString ());
	        		   paymentToAdd.setAttribute ("contribDate", DateUtility.toDayMonthYearFormat(data.get (3).toString ()));

                            Integer zxNumber = new Integer (0);
	        		   // The new ZX is one more than the highest ZX in the document; with existing
	        		   // values 3, 7 and 5 the new element gets 8.
	        		   zxNumber = Integer.parseInt ((nextZxNumber(doc)).toString());
	        		   zxNumber = zxNumber + 1;
	                           int ZXNum = zxNumber;
	        		   ((Element) (paymentToAdd)).setAttribute ("ZX", new Integer(ZXNum).toString ());
	        		   (Nodelist.item (i)).appendChild (paymentToAdd);
                            // Stops after the first matching year, so the element is added once;
                            // if no Year matches the date's year, nothing is added.
                            break;
	        	}
 	     }
		 else{
	                 // For a recurring row, column 3 is the schedule Vector, and its start date
	                 // chooses the target year.
	                 Vector RdateVector = (Vector)data.get(3);
            	      String uYear = (String)RdateVector.get(0); 
	              String yearCheck = uYear.substring(uYear.lastIndexOf("/")+1, uYear.length()).trim();
		
		      	if(yearCheck.equals(inYear)){   	
		        	Element paymentToAdd = (Element) doc.createElement ("RecurringEntry");
		        	   paymentToAdd.setAttributeNode(doc.createAttribute("startDate"));
		        	   paymentToAdd.setAttributeNode(doc.createAttribute("endDate"));
		        	   paymentToAdd.setAttributeNode(doc.createAttribute("frequency")); 
		        	   paymentToAdd.setAttributeNode (doc.createAttribute ("category"));
		        	   paymentToAdd.setAttributeNode (doc.createAttribute ("description"));
		        	   paymentToAdd.setAttributeNode (doc.createAttribute ("amount"));
		        	   paymentToAdd.setAttributeNode (doc.createAttribute ("totalAmount"));
		        	   paymentToAdd.setAttributeNode (doc.createAttribute ("ZX"));
		        	     
		        	   paymentToAdd.setAttribute ("category", (String)data.get(0));
		        	   paymentToAdd.setAttribute ("description", (String)data.get(1));
		        	   paymentToAdd.setAttribute ("amount", (String)data.get(2));
		        	   // totalAmount is filled here with the amount multiplied by the schedule's
		        	   // payment count, so it matches what updateEntryField computes later.
		        	   paymentToAdd.setAttribute ("totalAmount", calculateDeduction((Vector)data.get(3),data.get(2).toString()).toString());
                           Vector recurVector = (Vector)data.get(3);
		        	   paymentToAdd.setAttribute ("startDate", DateUtility.toDayMonthYearFormat(recurVector.get(0).toString()));
		        	   paymentToAdd.setAttribute ("endDate",DateUtility.toDayMonthYearFormat(recurVector.get(1).toString())); 
		        	   paymentToAdd.setAttribute ("frequency", (String)recurVector.get(2));
 
                            Integer zxNumber = new Integer (0);
                            zxNumber = Integer.parseInt ((nextZxNumber(doc)).toString());
	        		   zxNumber = zxNumber + 1;
	        		   int zxNum = zxNumber;
	        		   ((Element) (paymentToAdd)).setAttribute ("ZX", new Integer(zxNum).toString ());
	        		   (Nodelist.item (i)).appendChild (paymentToAdd);
                           break; 

			}
		}
	}
     } // end of for (int i = 0; i < length; i++)
   } //end of addEntryNode

   public static final Object nextZxNumber(Document doc){
	// Returns the highest ZX among all Entry and RecurringEntry elements in every year, or 0 when
	// there are none, as an Integer wrapped in Object.
	Integer zxVal = new Integer(0);
	Object [] zxNumberInt = null;
	NodeList nodesEntry = null;
	NodeList nodesRecur = null;
	String qry1 = "UsrAcc/Year/OtherD/Entry/@ZX";
	String qry2 = "UsrAcc/Year/OtherD/RecurringEntry/@ZX";
   	int z = 0;

	try{
		
		nodesEntry = XPathAPI.selectNodeList (doc, qry1);
		nodesRecur = XPathAPI.selectNodeList (doc, qry2);

		// With no ZX values a single 0 is returned, so the first element added gets ZX 1.
		if(nodesEntry.getLength() == 0 && nodesRecur.getLength() == 0)
		{
			zxNumberInt=new Object [1];
			zxNumberInt[0] = new Integer(0);
		}
		else
		{
			zxNumberInt = new Object[nodesEntry.getLength() + nodesRecur.getLength()];
		
			for (int i = 0; i < nodesEntry.getLength(); i++)
			{
				// Every ZX attribute must parse as an int.
				zxNumberInt[z] = new Integer(Integer.parseInt (nodesEntry.item(i).getNodeValue()));
				z++;
			}
			for (int i = 0; i < nodesRecur.getLength(); i++)
			{
				zxNumberInt[z] = new Integer(Integer.parseInt (nodesRecur.item(i).getNodeValue()));
				z++;
			}
			// Sorted in descending order so element 0 is the maximum.
			Arrays.sort(zxNumberInt, Collections.reverseOrder());
		}

	}
  	catch (Exception e)
    	{
        
    	} 
     // Callers add 1 to this value to get a fresh ZX.
     return zxNumberInt[0];
   }



   public static final void removeEntryNode (Document doc, String categName)
   {
     // Removes the first element child of any OtherD whose ZX equals categName; every element
     // child there is expected to carry a ZX attribute.
     NodeList Nodelist = doc.getElementsByTagName ("OtherD");
     NodeList tempDocList;
     for (int i = 0; i < Nodelist.getLength (); i++)
     {
       tempDocList = (Nodelist.item (i).getChildNodes ());
       for (int n = 0; n < tempDocList.getLength (); n++)
       {
         if (tempDocList.item (n).getNodeType () == Node.ELEMENT_NODE && ((tempDocList.item (n).getAttributes ().getNamedItem ("ZX").getNodeValue ()).equals (categName)))
         {
           (Nodelist.item (i)).removeChild (tempDocList.item(n));
           // Returns right after removing one element: removeChild shortens the live child list,
           // so going on would skip the next sibling.
           return;
         }
       }
     }
   }

   public static final void moveEntryToYear(Document doc, String categoryName){
   	// Finds the entry by ZX in any year and, if its date now falls in a different year, moves it
   	// under that year's OtherD.
   	String xpathQry = "UsrAcc/Year/OtherD/Entry[@ZX='"+categoryName+"'] | UsrAcc/Year/OtherD/RecurringEntry[@ZX='"+ categoryName +"']";
   	Node node = null;
	String destinationYear;

   	try{
		node = XPathAPI.selectSingleNode(doc, xpathQry);
   		if( node.getNodeName().equals("Entry")){
               	String uYear = node.getAttributes().getNamedItem("contribDate").getNodeValue();
               	// The year is the text after the last "/" of contribDate, as stored by
               	// setEntryAttribute.
               	String yearCheck = uYear.substring(uYear.lastIndexOf("/")+1, uYear.length()).trim();
			// The entry's grandparent is its Year element, so an unchanged year leaves the node
			// where it is.
			if(yearCheck.equals(node.getParentNode().getParentNode().getAttributes().getNamedItem("yr").getNodeValue()))
			   return;
			else{
				destinationYear = yearCheck;
				Node currentOtherDNode = node.getParentNode();
				// The node is detached first and then appended to the target OtherD; a destination
				// year with no matching Year element leads to an exception that is only printed.
				Node removedNode =  currentOtherDNode.removeChild(node);
				Node targetYearNode =  XPathAPI.selectSingleNode(doc, "UsrAcc/Year[@yr='"+destinationYear+"']/OtherD");
				targetYearNode.appendChild(removedNode);
			}
   		}
   		else{
               	// Recurring entries are placed by the year of their startDate.
               	String uYear = node.getAttributes().getNamedItem("startDate").getNodeValue();
               	String yearCheck = uYear.substring(uYear.lastIndexOf("/")+1, uYear.length()).trim();
			if(yearCheck.equals(node.getParentNode().getParentNode().getAttributes().getNamedItem("yr").getNodeValue()))
			   return;
			else{
				destinationYear = yearCheck;
				Node currentOtherDNode = node.getParentNode();
				Node removedNode =  currentOtherDNode.removeChild(node);
				Node targetYearNode =  XPathAPI.selectSingleNode(doc, "UsrAcc/Year[@yr='"+destinationYear+"']/OtherD");
				targetYearNode.appendChild(removedNode);
			}
   		}
   	}
   	catch(Exception e){
   		e.printStackTrace();
   	}
   } 
   	

   public static final boolean isDateAllowed(String sDate, String eDate)
   {
	int validDate = 0;
   	int isStartDateYZ;
	// CashDonations.checkDateRange results 2 and 3 reject the start and end pair; any other result
	// allows it.
	isStartDateYZ  =CashDonations.checkDateRange(sDate, eDate);
	if(isStartDateYZ == 2){return false;}
	else if (isStartDateYZ == 3){return false;}
	else return true;

   }

/** 
	 * Method to validate the input for a text field.
	 * @return true returns true if valid, otherwise false. 
	*/
	
	public static final boolean validateField (JComponent txtFld, Vector Rvector, DPro frame, boolean show, MedicalAndOtherPanel MedicalProject)
	{
        // Chooses the check from the field's name ("Description", "Amount", "Calender",
        // "StartDate", "EndDate"). With show false no dialogs appear but the same result is
        // returned. Other components and names return true.
        if(txtFld instanceof JTextField)
        {
			JTextField txtField = (JTextField)txtFld;
			// The parent component's name is the row's ZX value, which links this field to its row
			// and XML element.
			String categName = txtField.getParent ().getName();
			String inputData = txtField.getText().trim();
		
			//Validation for Description field
			if(txtField.getName().equals("Description")){
				// An empty value is rejected only for a defined row; if the text equals the stored
				// description, nothing is written.
				for(int i=0; i<Rvector.size(); i++)
				{
					Vector vec2 = (Vector)Rvector.elementAt(i);
					if(vec2.get (5).equals (categName))
					{
						if((!vec2.get (5).equals ("Not defined")) && (inputData.length() == 0))
				                {
						    if(show)                    
						        new TitledMessageDialog(frame, true, "Error Message", "Description can not be left blank", 1);
						    return false;
					 	} 
						else if (vec2.get (1).equals (inputData))//Nothing to do
                        {
                            if(txtField.getText().length() > 0)
                                txtField.setCaretPosition(0);
                            return true;
                        }
					}
				}
				// Column 1 is the description in both the row and setEntryAttribute; clearing
				// lastFocusedField marks the edit as handled.
				updateEntryField(DPro.currentDocument.document, Rvector, 1, inputData, categName, false);
				MedicalAndOtherPanel.lastFocusedField = null;
                // Moves the caret to the start so a long text is shown from its beginning.
                if(txtField.getText().length() > 0)
                    txtField.setCaretPosition(0);
				return true;
			}
            //Validation for Amount Donated field
            else if (txtField.getName().equals("Amount")){
			    // As with the description, empty input on a defined row is refused and an
			    // unchanged amount string returns early without writing.
			    for(int i=0; i<Rvector.size(); i++)
                {
                    Vector vec2 = (Vector)Rvector.elementAt(i);
                    if(vec2.get (5).equals (categName))
                    {
                        if((!vec2.get (5).equals ("Not defined")) && (inputData.length() == 0))
                        {
                            if(show)
                                new TitledMessageDialog(frame, true, "Error Message", "Please enter Amount Donated.", 1);
                            return false;
                        } //end of if((inputString.length() > 0)
                        else if (vec2.get (2).equals (inputData))//Nothing to do
                            return true;
                    }
                }
				// DProUtility.isNumeric decides which characters are allowed; the decimal-point
				// count is checked separately below.
				if (!DProUtility.isNumeric(inputData))
				{
                                    if(show)                                        
                                        new TitledMessageDialog(frame, true, "Error Message", "<html><body>There are some incorrect characters in<br>the Donation Amount field. Use only<br>numbers in this field.</body></html>", 1);
				    return false;
				}
				//Entering more than one decimals not allowed.
				int count = 0;
				// Rejects input with a second '.', such as "12.5.0".
				for(int m=0; m<inputData.length(); m++)
				{
				   if(inputData.charAt(m) == '.')
				   { 
				        count++;
					if(count > 1)
					{
                                            
                                            if(show)                                                
                                                new TitledMessageDialog(frame, true, "Error Message", "<html><body>Illegal currency format. Please enter <br> amount in correct format.</body></html>", 1);
					        return false;
					}
				   }
				}
				String s2 = inputData;
                            // Commas and dollar signs are stripped before parsing: "$1,250.50"
                            // becomes "1250.50", which is 1250.5.
                            s2 = s2.replaceAll(",","");
			    s2 = s2.replaceAll("\\$", "");

				Double ret = new Double(0.0);
				double number=Double.parseDouble((String)s2);
				// Accepted amounts are above 0 and at most 10,000,000; exactly 10000000 passes.
				if(number <= 0)
				{
                                    if(show)                                        
                                       new TitledMessageDialog(frame, true, "Error Message", "<html><body>Please enter the value greater than $0.00 .</body></html>", 1);
				    return false;
				}
				if(number > 10000000)
				{
                                    if(show)                                        
                                       new TitledMessageDialog(frame, true, "Error Message", "<html><body>DeductionPro does not accept amounts over <br>$10 million.</body></html>", 1);
				    return false;
				}
				
				// The cleaned string, not the typed text, is stored in column 2 and the XML amount
				// attribute.
				updateEntryField(DPro.currentDocument.document, Rvector, 2, s2, categName, false);
				MedicalAndOtherPanel.lastFocusedField = null;
				if(show)
				{
				    // The panel total is refreshed only when show is set; the field then shows the
				    // value formatted by DProUtility.formatCurrency.
				    MedicalProject.updateTotal(categName);
				}
				
				txtField.setText(DProUtility.formatCurrency( s2));
				return true;
            } //Validation for Donation date field
            else if (txtField.getName().equals("Calender")){
                // Only single-entry rows are compared; an unchanged date returns early with no
                // write and no move.
                for(int i=0; i<Rvector.size(); i++)
                {
                    Vector vec2 = (Vector)Rvector.elementAt(i);
		    if(vec2.get (5).equals (categName) && vec2.get(4).equals("Entry"))
                    {                      
		        String orgString = vec2.get(3).toString();
                       if (orgString.equals(inputData)) //just return do nothing
                            return true;                  
                    }
                }
				// An empty date is accepted only for the "Not defined" row, where updateEntryField
				// keeps it in memory only.
				if(inputData.length() == 0)
       			{
				    if(categName.equals("Not defined")){
						txtField.setText(inputData);
                		updateEntryField(DPro.currentDocument.document, Rvector, 3, inputData, categName, false);
                		MedicalAndOtherPanel.lastFocusedField = null;
				 		return true;
					}
					else{
                    if(show)
				       new TitledMessageDialog(frame, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format,<br>or click the calendar icon to select a date.</body></html>", 1);                    
				    return false;
					}
                }
        // validateTaxYearDate returns "" for a badly formed date and "Invalid Date Range" for a
        // date outside its accepted range; any other result is the date used below.
        String validDate = DProUtility.validateTaxYearDate(inputData);
				if((validDate.length()) == 0)
                {                    
                   if(show)                       
                        new TitledMessageDialog(frame, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format,<br>or click the calendar icon to select a date.</body></html>", 1);
                    return false;                    
                }
                
        if((validDate.equals("Invalid Date Range")))
        {            
            
            if(show)
		    	new TitledMessageDialog(frame, true, "Error Message", "<html><body>The date you entered is invalid. Enter<br>a valid date that falls in 2006 or 2007.</body></html>", 1);                   
            return false;
       	}

        if (validDate != null)
        {

            txtField.setText(validDate);
			// The date is written to column 3 and to contribDate before moveEntryToYear reads
			// contribDate to choose the Year.
			updateEntryField(DPro.currentDocument.document, Rvector, 3, validDate, categName, false);
			//moveEntryToYear
			if(!categName.equals("Not defined"))
				moveEntryToYear(DPro.currentDocument.document, categName);
			MedicalAndOtherPanel.lastFocusedField = null;
            return true;
        }
		}// end of else if calendar
		// start date Check
		else if (txtField.getName().equals("StartDate")){
             // For recurring rows the start date is element 0 of the schedule Vector; an unchanged
             // value returns early.
             for(int i=0; i<Rvector.size(); i++)
                {                    
		   	Vector MapperStr = (Vector)Rvector.elementAt(i);
                   if(MapperStr.get (5).equals(categName) && (MapperStr.get(4).equals("RecurringEntry")))
                    {
			Vector v1 = ((Vector)MapperStr.get(3));
                        if (v1.get(0).equals(inputData)) //just return do nothing
                            return true;
                    }
                }        
                       
		// The emptiness check reads the field text again; only the "Not defined" row may have an
		// empty start date.
		if(txtField.getText().length() == 0)
       		{
			if(categName.equals("Not defined")){
				txtField.setText(inputData);
				updateEntryField(DPro.currentDocument.document, Rvector, 0, inputData, categName, true);
				MedicalAndOtherPanel.lastFocusedField = null;
				if(show)
					MedicalProject.updateTotal(categName);
				return true;
			}
			else{
				if(show)
					new TitledMessageDialog(frame, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format,<br>or click the calendar icon to select a date.</body></html>", 1);
					return false;
			}
		}
            
               // Same checks as the single-entry date, but the result goes to schedule element 0
               // with recur set, so updateEntryField may refuse it through isDateAllowed and
               // recomputes totalAmount.
               String validDate = DProUtility.validateTaxYearDate(inputData);
                if((validDate.length()) == 0)
                {                    
                    if(show)    
                    new TitledMessageDialog(frame, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format,<br>or click the calendar icon to select a date.</body></html>", 1);
                    return false;                    
                }
                
        		if((validDate.equals("Invalid Date Range"))){
		           
				if(show)
                        		new TitledMessageDialog(frame, true, "Error Message", "<html><body>The date you entered is invalid. Enter<br>a valid date that falls in 2006 or 2007.</body></html>", 1);
                       
                		return false;
       			}
               if (validDate != null)
               {
                    	
			txtField.setText(validDate);
			// No year move is done for recurring dates; the entry stays under the Year it is in.
			updateEntryField(DPro.currentDocument.document, Rvector, 0, validDate, categName, true);
			MedicalAndOtherPanel.lastFocusedField = null;
			if(show)
				MedicalProject.updateTotal(categName);
                    return true;
               }
		}
		// end start date Check

		// end date Check
		else if (txtField.getName().equals("EndDate")){
             	// The end date is element 1 of the schedule Vector; an unchanged value returns
             	// early.
             	for(int i=0; i<Rvector.size(); i++)
                {
                    Vector MapperStr = (Vector)Rvector.elementAt(i);
                   if(MapperStr.get (5).equals(categName) && (MapperStr.get(4).equals("RecurringEntry"))){
			Vector v1 = ((Vector)MapperStr.get(3));
                        if (v1.get(1).equals (inputData)) //just return do nothing
                            return true;  
		    }
                }        
                       
                if(txtField.getText().length() == 0)
                {

			if(categName.equals("Not defined")){
				txtField.setText(inputData);
				updateEntryField(DPro.currentDocument.document, Rvector, 1, inputData, categName, true);
				MedicalAndOtherPanel.lastFocusedField = null;
				if(show)
					MedicalProject.updateTotal(categName);
				return true;
			}
			else{
				if(show)    
					new TitledMessageDialog(frame, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format,<br>or click the calendar icon to select a date.</body></html>", 1);
                    return false;
            	    }
		}
            
               String validDate = DProUtility.validateTaxYearDate(inputData);
                if((validDate.length()) == 0)
                {
                    
                    if(show)    
                    new TitledMessageDialog(frame, true, "Error Message", "<html><body>Please enter the date in mm/dd/yyyy format,<br>or click the calendar icon to select a date.</body></html>", 1);
                    return false;
                    
                }
                
        if((validDate.equals("Invalid Date Range")))
               	{
		            
				if(show)
                        new TitledMessageDialog(frame, true, "Error Message", "<html><body>The date you entered is invalid. Enter<br>a valid date that falls in 2006 or 2007.</body></html>", 1);
                        
                    return false;
       	       	}
               if (validDate != null)
               {
                   txtField.setText(validDate);
				updateEntryField(DPro.currentDocument.document, Rvector, 1, validDate, categName, true);
				MedicalAndOtherPanel.lastFocusedField = null;
				if(show)
					MedicalProject.updateTotal(categName);
                    return true;
               }
		}
	   // end end date Check
	}//end of instance 
	// Reached for components that are not JTextFields and for field names not handled above.
	return true;
}
}
