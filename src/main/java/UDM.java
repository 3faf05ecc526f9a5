/*
 * Loads XML account files from disk, keeps the first as the user's account document, and answers
 * lookups on its UsrAcc element such as name, filing status and the tbi attribute. Standard
 * deduction and exemption are read from the tax bracket document row matching that filing status,
 * and a recent-files list held in the system database document is rebuilt with the current file
 * first and written back. A single shared instance is created by getInstance on its first
 * successful call; later calls ignore their paths. Most methods catch every exception and return
 * an empty, zero or false result instead.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class UDM {

    /**
     * The account document that the getters query; null until a load succeeds, which isLoaded
     * reports.
     */
    public Document document;

    public static UDM instance;

    /**
     * Target of save and the entry updateRecentFiles puts first; nothing in this class assigns it,
     * and while it is null save returns false.
     */
    public String filePath = null;

    private UDM(String[] path) throws IOException {

        // Loading in the constructor means a failed read throws out of construction and
        // getInstance leaves the instance null.
        this.load(path);
    }
    private  UDM() {


    }

    private void load(String[] path) throws IOException {

        String l = null;

        // Room for five documents; more than five paths throws ArrayIndexOutOfBoundsException.
        // Every path is read and parsed, but only the first document is kept.
        Document[] doc = new Document[5];
        for (int count = 0; count < path.length; count++) {
            String filepath = path[count];

          	StringBuffer strbuffer = new StringBuffer();
          	// FileReader decodes with the platform's default charset.
          	BufferedReader bufferedreader = new BufferedReader(new FileReader(filepath));
          	String buffer;
          	// readLine drops line terminators, so a newline is appended after each line before
          	// parsing.
          	while ((buffer = bufferedreader.readLine()) != null)
          		strbuffer.append(buffer).append('\n');

          	bufferedreader.close();

            doc[count] = DProUtility.parseXmlDocument(strbuffer.toString());
        }
        // With an empty path array doc[0] is null, so document stays null and each getter returns
        // its empty default.
        this.document = doc[0];

    }

        /**
         * Creates the shared instance on first use and ignores path once it exists. A failed load
         * is printed and null is returned, so the next call tries to load again.
         */
        public final static UDM getInstance(String[] path) {
            try {
                if (UDM.instance == null) {
                    UDM.instance = new UDM(path);

                }
            } catch (Exception ce) {
                ce.printStackTrace();
            }
            return UDM.instance;
        }

        /**
         * Serialises document to filePath with an identity Transformer; any failure, including a
         * null filePath, is printed and reported as false.
         */
        public final boolean save() {
            boolean saved = false;
            try {
                DOMSource source = new DOMSource(this.document);
                File outputFile = new File(this.filePath);
                StreamResult result = new StreamResult(outputFile.getPath());
                TransformerFactory tFac = TransformerFactory.newInstance();
                Transformer trans = tFac.newTransformer();
                trans.transform(source, result);
                saved = true;
            } catch (Exception ce) {
                saved=false;
                 ce.printStackTrace();
            }
            return saved;
        }
        /**
         * Writes doc into the data folder under the user's full name, with an extension of ".d"
         * plus the last two characters of the tax-year string. A null doc returns false without
         * writing; an empty full name leaves only the extension as the file name.
         */
        public final boolean saveDocument(Document doc){
        	boolean bool=false;
        	String dfo="";
        	String dataFileName="";
          	try
          	{
          		if(doc!=null)
          		{
          		dataFileName=getFullName();
          	  	DOMSource domsource = new DOMSource(doc);
          	  	String taxyear = "2006";
          	  	dfo = ".d"+ taxyear.substring(2);
          	  	String filepath = DProUtility.getDataFilePath(taxyear,"")+ System.getProperty("file.separator")+dataFileName+dfo;

          	  	File file = new File(filepath);
          	  	StreamResult streamresult = new StreamResult(file.getPath());
          	  	TransformerFactory transformerfactory = TransformerFactory.newInstance();
          	  	Transformer transformer = transformerfactory.newTransformer();
          	  	transformer.transform(domsource, streamresult);
          	  	bool=true;
          		}
          	}
          	catch(Exception e)
          	{
          		bool=false;
          		e.printStackTrace();
          	}
          	return bool;

        }

       static Logger logger = Logger.getLogger(UDM.class.getName());

  /**
   * This function writes the recently opened filename to the Document.
   */
  public final void updateRecentFiles() {
    // Rebuilds the File entries under RecentFiles with filePath first, followed by earlier entries
    // minus any duplicate of it, keeping at most five.
    Vector files = new Vector();
    Document doc;
    int entry = 0;
    int count = 0;
    Hashtable ht = new Hashtable();
    try {
      files = this.getRecentFiles();
      doc = SystemDB.instance.sixthDoc;
      int len = files.size();
      // Up to four earlier entries are taken: with fewer than five all are taken, with exactly
      // five only four. With more than five nothing is rebuilt, yet the unchanged document is
      // still written below.
      if (len < 5) {
        count = len;
      }
      else if (len == 5) {
        count = len - 1;
      }

      if (len <= 5) {
        doc = DProUtility.deleteNodes(doc, "File");
        ht.put("path", this.filePath);
        doc = DProUtility.addNodes(doc, "RecentFiles", "File", ht);

        // Example: stored A,B,C,D,E with current C gives count 4; C is skipped at k=2 and count
        // grows to 5, so the result is C,A,B,D,E. With a new current X the result is X,A,B,C,D and
        // E drops off.
        for (int k = 0; k < count; k++) {
          String file = (String)files.elementAt(k);
          if (!file.equals(this.filePath)) {
            ht.put("path", file);
            doc = DProUtility.addNodes(doc, "RecentFiles", "File", ht);
          }
          if (file.equals(this.filePath)) {
            if (files.size() >= count + 1) {
              count++;
            }
          }
        }
      }
      // The in-memory document is replaced before the file write, so if writing fails the system
      // database copy is updated but the sixth detail file is not.
      SystemDB.instance.sixthDoc = null;
      SystemDB.instance.sixthDoc = doc; //assign updated document.
      DOMSource source = new DOMSource(doc);
      File outputFile = new File(AppConfig.detailFilePaths[5]);
      StreamResult result = new StreamResult(outputFile.getPath());
      TransformerFactory tFac = TransformerFactory.newInstance();
      Transformer trans = tFac.newTransformer();
      trans.transform(source, result);

    }
    catch (Exception ce) {
      // Failures are logged at info level without the exception.
      logger.info(" Exception while updating recent files");
    }
  }

  /**
   * This function returns the tbi attribute of the user account.
   *
   * @return String
   */
  public final String getTbi() {
        String value = "";
        Vector vector;
        // Any failure in the lookup, such as no UsrAcc element or no tbi value, leaves the empty
        // string as the result.
        try{
            if(this.document!=null){
                Node userNode = this.document.getElementsByTagName("UsrAcc").item(0);
                vector = DProUtility.getAttributeValues(userNode, "tbi");
                value = vector.elementAt(0).toString();
            }
        }
        catch(Exception e){
           logger.info("Exception in UDM.getTBI()");

        }
        return value;
    }

  /**
   * This function returns the full name.
   *
   * @return String
   */
  public final  String getFullName() {
    Vector vector;
    String fullName = "";
    try {
      if (this.document != null) {
        // Uses the same UsrAcc lookup as getTbi, reading the name attribute; any failure returns
        // an empty string.
        Node userNode = this.document.getElementsByTagName("UsrAcc").item(0);
        vector = DProUtility.getAttributeValues(userNode, "name");
        fullName = vector.elementAt(0).toString();
      }
    }
    catch (Exception e) {
      logger.info("Exception in UDM.getFullName()");
    }
    return fullName;
  }

  /**
   * This function returns the filing status of the user.
   *
   * @return String
   */
  public final String getFilingStatus() {

        String filingStatus = "";Vector vector;
        try{
            if(this.document!=null){
                // Same UsrAcc lookup, reading filingstatus; the tax bracket getters splice this
                // value into their XPath.
                Node userNode = this.document.getElementsByTagName("UsrAcc").item(0);
                vector = DProUtility.getAttributeValues(userNode, "filingstatus");
                filingStatus = vector.elementAt(0).toString();
            }
        }
        catch(Exception e){
            logger.info("Exception in UDM.getFilingStatus()");

        }
        return filingStatus;

    }
   public final   String getStandardDeduction(){
      double standardDeduction = 0;
      Double val;Vector vector;
      // The #.## pattern rounds to at most two decimals and drops trailing zeros, so 5150.0
      // formats as 5150 and 1234.567 as 1234.57.
      java.text.DecimalFormat decimalformat = new java.text.DecimalFormat("#.##");

      try{
        Node userNode = DPro.systemDb.fifthDoc.getDocumentElement();
        // Selects the TaxBracket whose filingStatus attribute equals the user's status; if any
        // step throws, standardDeduction stays 0 and "0" is returned.
        Node result = (Node) XPathAPI.selectSingleNode(userNode, "/TaxBrackets/TaxBracket[@filingStatus='" + this.getFilingStatus() + "']");
        vector = DProUtility.getAttributeValues(result, "stdDeduction");
        val = new Double(vector.elementAt(0).toString());
        standardDeduction = val.doubleValue();
      }
      catch (Exception e) {
        logger.error("Error in TaxCalculator in getTaxPercentForBracket",e);
      }
      return decimalformat.format(standardDeduction);

   }

   public final   String getExemption(){
       double exemption = 0;
       Double val;Vector vector;
       java.text.DecimalFormat decimalformat = new java.text.DecimalFormat("#.##");
       try{
         Node userNode = DPro.systemDb.fifthDoc.getDocumentElement();
         // Same bracket lookup as the standard deduction, reading the exemption attribute instead;
         // a failure returns "0".
         Node result = (Node) XPathAPI.selectSingleNode(userNode, "/TaxBrackets/TaxBracket[@filingStatus='" + this.getFilingStatus() + "']");
         vector = DProUtility.getAttributeValues(result, "exemption");
         val = new Double(vector.elementAt(0).toString());
         exemption = val.doubleValue();
       }
       catch (Exception e) {
         logger.error("Error in TaxCalculator in getTaxPercentForBracket",e);
       }
       return decimalformat.format(exemption);

    }

  /**
   * This function returns all the recently opened files.
   *
   * @return Vector
   */
  public final Vector getRecentFiles() {
    Vector result = new Vector();
    Vector temp = new Vector();
    int len = 0;
    try {
      // Each element of temp is itself a Vector whose first entry is taken as the path, in
      // document order; an exception part way through returns the paths collected so far.
      temp = DProUtility.getAttributeValuesByTag(SystemDB.instance.sixthDoc, "File", "path");
      len = temp.size();
      for (int i = 0; i < len; i++) {
        result.add( (String) ( (Vector) temp.elementAt(i)).elementAt(0));
      }
    }
    catch (Exception e) {
      logger.info("Exception while fetching Recent files");
    }
    return result;
  }

  /**
   * True once an account document is loaded.
   */
  public final boolean isLoaded() {
    return this.document != null;
  }

}
