/*
 * Keeps one account XML document in a static field and moves data between it, the system databases
 * and files on disk. transformDocument runs an input through two stylesheets in turn and parses
 * the result into that document. getAccountValues reads the UsrAcc name and value pairs from it,
 * and saveAccount copies the setup values back onto UsrAcc and writes it out, so the document must
 * be filled before either is called. checkExisting2 finds a data file path and, when one is found,
 * opens it as the current UDM document. getBracketLabels, getFilingStatuses and getBracketMap turn
 * the TaxBracket and Band entries of a system document into display lists keyed by filing status.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class AccountStore {

    /**
     * Created on the first getInstance call and reused after that; the private constructor keeps
     * other classes from making one.
     */
    private static AccountStore instance;

    /**
     * Static, so every caller shares it. It stays null until transformDocument or another class
     * sets it; while it is null, getAccountValues returns an empty map and saveAccount throws.
     */
    public static Document document;

    /**
     * Named after UDM, not AccountStore, so these messages are filed under UDM's logger category.
     */
    static Logger logger = Logger.getLogger(UDM.class.getName());

    public static final AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore();
        }
        return instance;
    }

    private AccountStore() {
    }

    /**
     * Returns true only if a non-empty data file path is found and UDM opens it without an
     * exception. A path registered as a File entry in sixthDoc is used first; without one, the
     * data directory is searched. On success it also replaces UDM.instance, DPro.commandArgs and
     * DPro.currentDocument.
     */
    public final boolean checkExisting2() {
        boolean res = false;
        String filePath = "";
        logger.info("in checkExisting() - start");
        try {
            DocumentBuilderFactory factory;
            DocumentBuilder builder;
            Document doc = null;
            Vector filename = new Vector();
            factory = DocumentBuilderFactory.newInstance();
            builder = factory.newDocumentBuilder();
            doc = SystemDB.instance.sixthDoc;
            // Each element is a Vector of path values for one File entry, so
            // elementAt(0).elementAt(0) is the first path of the first entry.
            filename = DProUtility.getAttributeValuesByTag(doc, "File", "path");
            if (filename.size() > 0) {
                filePath = (String) ((Vector) filename.elementAt(0)).elementAt(0);
            } else if (filename.size() <= 0) {
                // no registered file: take the first data file found in the data directory
                File dataDirectory = new File(DProUtility.getDataFilePath("2006", ""));
                // "2006".substring(2) is "06", so the files looked for end in ".d06".
                String extn = ".d" + "2006".substring(2);
                if (dataDirectory.exists()) {
                    // listFiles returns null when the directory can't be read; the exception that
                    // follows is caught below and the method returns false. Which file counts as
                    // first depends on the order listFiles returns, which the platform does not
                    // fix.
                    File newFile[] = dataDirectory.listFiles(new SuffixFileFilter(this, extn));
                    if (newFile.length > 0) {
                        filePath = newFile[0].getPath();
                    }
                }
            }
            if (filePath != null && !filePath.equals("")) {
                res = true;
            }
        } catch (Exception exception) {
            res = false;
            logger.info("Exception in UserAccount.checkExisting() - Invalid File");
        }
        try {
            if (res) {
                String args[] = new String[1];
                args[0] = filePath;
                // If UDM.getInstance throws, UDM.instance and DPro.commandArgs have already been
                // changed and stay that way, though the method returns false.
                UDM.instance = null;
                DPro.commandArgs = args;
                DPro.currentDocument = UDM.getInstance(args);
                DPro.currentDocument.filePath = filePath;
            }
        } catch (Exception exception) {
            res = false;
            logger.info("Exception in UserAccount.checkExisting() - unable to instantiate UDM");
        }
        return res;
    }

    /**
     * Pairs names[i] with values[i] from the first UsrAcc entry that parseNodes finds. Any
     * exception is swallowed and the pairs added so far are returned. Causes include a missing
     * entry, a null name or value (Hashtable rejects both), or fewer values than names.
     */
    public final Hashtable getAccountValues() {
        Vector names = new Vector();
        Vector values = new Vector();
        Hashtable map = new Hashtable();
        try {
            Vector nodes = SystemDB.parseNodes(document, "UsrAcc");
            Vector accountData = (Vector) nodes.get(0);
            names = (Vector) accountData.get(0);
            values = (Vector) accountData.get(1);
            for (int i = 0; i < names.size(); i++) {
                map.put((String) names.get(i), (String) values.get(i));
            }
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * Index 0 of the result is always the placeholder. It is followed by one label per Band
     * element under the first TaxBracket whose filingStatus equals the argument, in document
     * order. Only direct children of the root are searched.
     */
    public static final Vector getBracketLabels(Document doc, String filingStatus) {
        String upper = "";
        String lower = "";
        Vector brckts = new Vector();
        Vector lowerV = null;
        Vector upperV = null;
        String defSep = " - ";
        String ftemp = "";
        int count = 1;
        brckts.add(0, "(Requires a filing status)");
        Element root = doc.getDocumentElement();
        NodeList nl = root.getChildNodes();
        NodeList nl2 = null;
        try {
            for (int i = 0; i < nl.getLength(); i++) {
                Node nd = nl.item(i);
                Vector atbVal = DProUtility.getAttributeValues(nd, "filingStatus");
                if (atbVal.size() > 0) {
                    // ftemp keeps the last filingStatus read, so a node without that attribute is
                    // compared using the previous node's value.
                    ftemp = (String) atbVal.get(0);
                }
                // If no bracket matches, nl2 stays null; the
                // loop below then throws and only the placeholder is returned.
                if (nd.getNodeName().equals("TaxBracket") && ftemp.equals(filingStatus) && nd.getNodeType() == Node.ELEMENT_NODE) {
                    nl2 = nd.getChildNodes();
                    break;
                }
            }
            for (int k = 0; k < nl2.getLength(); k++) {
                Node nd = nl2.item(k);
                if (nd.getNodeName().equals("Band") && nd.getNodeType() == Node.ELEMENT_NODE) {
                    // A Band missing lLimit or uLimit makes get(0) throw; the catch then returns
                    // the labels built so far.
                    String lowerlimit = (String) DProUtility.getAttributeValues(nd, "lLimit").get(0);
                    String upperlimit = (String) DProUtility.getAttributeValues(nd, "uLimit").get(0);
                    String sep = defSep;
                    // There are three label forms. lLimit "50000" with an empty uLimit gives
                    // "$50,000 or more"; lLimit "0" with uLimit "7550" gives "$7,550 or less";
                    // lLimit "7550" with uLimit "30650" gives "$7,550 - $30,650".
                    if (!lowerlimit.equals("") && upperlimit.equals("")) {
                        upper = "more";
                        lower = "$" + lowerlimit;
                        sep = " or ";
                    } else {
                        if (lowerlimit.equals("0")) {
                            sep = " or ";
                            upper = "less";
                            lower = "$" + upperlimit;
                        } else {
                            lower = "$" + lowerlimit;
                            upper = "$" + upperlimit;
                        }
                    }
                    lowerV = null;
                    upperV = null;
                    StringBuffer upb1 = new StringBuffer(upper);
                    StringBuffer lwb1;
                    // Whenever sep is " or ", upper is "more" or "less", so no comma goes into it.
                    // One comma is inserted three characters before the end, so "$30650" becomes
                    // "$30,650". A string shorter than three characters makes insert throw, which
                    // ends the list at the labels built so far.
                    upper = (!sep.equals(" or ") ? upb1.insert(upb1.length() - 3, ",").toString() : upper);
                    lwb1 = new StringBuffer(lower);
                    lower = lwb1.insert(lwb1.length() - 3, ",").toString();
                    brckts.add(count, lower + sep + upper);
                    ++count;
                }
            }
        } catch (Exception e) {
            // Errors are printed, not rethrown; the caller still gets the placeholder and any
            // labels built before the failure.
            e.printStackTrace();
        }
        return brckts;
    }

    /**
     * Index 0 is the "Please Select" placeholder. Every filingStatus of every TaxBracket follows
     * in the order returned, with duplicates kept. On an exception the list built so far is
     * returned.
     */
    public static final Vector getFilingStatuses(Document doc) {
        Vector fstatus = new Vector();
        fstatus.add("Please Select");
        try {
            Vector nodVal = DProUtility.getAttributeValuesByTag(doc, "TaxBracket", "filingStatus");
            for (int i = 0; i < nodVal.size(); i++) {
                Vector nd = (Vector) nodVal.elementAt(i);
                for (int j = 0; j < nd.size(); j++) {
                    fstatus.add((String) nd.elementAt(j));
                }
            }
        } catch (Exception e) {
        }
        return fstatus;
    }

    /**
     * Keys keep insertion order. "Please Select" comes first, mapped to a placeholder-only list,
     * then each filing status from fifthDoc with its bracket labels; the loop starts at 1 to skip
     * the placeholder status. A repeated status replaces the earlier labels but keeps its first
     * position.
     */
    public static final LinkedHashMap getBracketMap() {
        Vector fstatus = new Vector();
        Vector brakLabels = new Vector();
        LinkedHashMap brkMp = new LinkedHashMap();
        brakLabels.add("(Requires a filing status)");
        brkMp.put("Please Select", brakLabels);
        try {
            fstatus = getFilingStatuses(DPro.systemDb.fifthDoc);
            for (int i = 1; i < fstatus.size(); i++) {
                brakLabels = getBracketLabels(DPro.systemDb.fifthDoc, (String) fstatus.elementAt(i));
                brkMp.put((String) fstatus.elementAt(i), brakLabels);
            }
        } catch (Exception e) {
        }
        return brkMp;
    }

    /**
     * Copies seven fields from DProAccountSetup.accountData onto UsrAcc, then writes the whole
     * document to DProAccountSetup.filePath, or in edit mode to the open account's own file. A missing key throws before the write, so nothing is
     * saved, though attributes already set stay in memory. Errors are logged and rethrown unchecked.
     */
    public final void saveAccount() {
        try {
            Element njobRoot = null;
            Element usrAcc = null;
            // Only direct children of the document node are scanned, so UsrAcc is found only when
            // it is the root element. If it is not, the file is still written, unchanged.
            NodeList nodes = document.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node.getNodeName().equals("UsrAcc") && node.getNodeType() == Node.ELEMENT_NODE) {
                    usrAcc = (Element) node;
                    usrAcc.setAttribute("name", DProAccountSetup.accountData.get("name").toString());
                    usrAcc.setAttribute("fName", DProAccountSetup.accountData.get("fName").toString());
                    usrAcc.setAttribute("lName", DProAccountSetup.accountData.get("lName").toString());
                    usrAcc.setAttribute("suffix", DProAccountSetup.accountData.get("suffix").toString());
                    usrAcc.setAttribute("mName", DProAccountSetup.accountData.get("mName").toString());
                    usrAcc.setAttribute("filingstatus", DProAccountSetup.accountData.get("filingstatus").toString());
                    usrAcc.setAttribute("tbi", DProAccountSetup.accountData.get("tbi").toString());
                }
            }
            File file = new File(DProAccountSetup.editMode ? DPro.currentDocument.filePath : DProAccountSetup.filePath);
            DOMSource source = new DOMSource(document);
            StreamResult result = new StreamResult(file.getPath());
            // A Transformer made without a stylesheet copies the DOM unchanged, which serializes
            // it to the file.
            Transformer xFormer = TransformerFactory.newInstance().newTransformer();
            xFormer.transform(source, result);
        } catch (Exception e) {
            logger.error("Exception in UserAccount.saveAccount() - account not saved", e);
            throw new RuntimeException("Account could not be saved", e);
        }
    }

    /**
     * The input string goes into InputSource as a system identifier, so it names a file or URI
     * rather than holding XML text. The first stylesheet's output is kept in memory and fed to the
     * second, and the second's output is parsed into the shared document. A stylesheet that can't
     * be loaded, or a parse failure, is swallowed and leaves the document as it was; other
     * transform errors propagate to the caller.
     */
    public static final void transformDocument(String inputDoc) throws TransformerException {
        Document docu = null;
        String xslPath = "XMLDB/DPUserAccountDetails.xsl";
        Document docu2 = null;
        String xslPath2 = "XMLDB/DPUserAccountReval.xsl";
        Document docu3 = null;
        String inputDoc3 = null;
        inputDoc3 = inputDoc;
        Document accountDoc = null;
        TransformerFactory tFactory = TransformerFactory.newInstance();
        String results = null;
        try {
            Transformer transformer = tFactory.newTransformer(new SAXSource(new InputSource(xslPath)));
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            StreamResult out = new StreamResult(outputStream);
            transformer.transform(new SAXSource(new InputSource(inputDoc3)), out);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
            outputStream = new ByteArrayOutputStream();
            out = new StreamResult(outputStream);
            transformer = tFactory.newTransformer(new SAXSource(new InputSource(xslPath2)));
            transformer.transform(new SAXSource(new InputSource(inputStream)), out);
            // toString decodes the bytes with the platform's default charset.
            results = outputStream.toString();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db;
            try {
                db = dbf.newDocumentBuilder();
                Document doc = db.parse(new InputSource(new StringReader(results)));
                accountDoc = doc;
                // document is static, so assigning it through getInstance sets the same field that
                // every caller reads.
                AccountStore.getInstance().document = accountDoc;
            } catch (Exception innerEx) {
            }
        } catch (TransformerConfigurationException e) {
        }
    }
}
