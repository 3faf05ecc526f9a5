/*
 * Keeps up to six parsed XML documents in one shared instance and reads lists from them.
 * getInstance builds the instance once from a file-name array. loadDocuments reads each .xml file
 * whole, parses it with DProUtility.parseXmlDocument and keeps the first six results.
 * getMethodNames reads the Method elements of the first document, and parseNodes turns the
 * attributes of matching elements into name and value vectors.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class SystemDB
{
    public Document firstDoc;
    public Document secondDoc;
    public Document thirdDoc;
    public Document fourthDoc;
    public Document fifthDoc;
    public Document sixthDoc;
    public static SystemDB instance;
    static Class classRef;
    static Logger logger;


    static
    {
        // classRef caches the Class looked up by name, so the logger is named after SystemDB.
        logger = Logger.getLogger((SystemDB.classRef == null ? (SystemDB.classRef = loadClass("SystemDB")) : SystemDB.classRef).getName());
    }

    private SystemDB(final String[] filename) throws IOException {
        this.loadDocuments(filename);
    }

    private SystemDB() {
    }

    private void loadDocuments(final String[] filename) throws IOException {
        Document doc = null;
        final Document[] docs = new Document[filename.length];
        for (int i = 0; i < filename.length; ++i) {
            final String name = filename[i];
            final StringBuffer record = new StringBuffer();
            // The extension runs from the last occurrence of '.' to the end. A name
            // without it makes indexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException.
            final String extension = name.substring(name.lastIndexOf('.'));
            String line;
            // Only .xml entries are parsed; any other extension leaves its slot null, and the
            // match is case-sensitive.
            if (extension.equals(".xml")) {
                final BufferedReader in = new BufferedReader(new FileReader(name));
                // lines are joined without line breaks
                while ((line = in.readLine()) != null) {
                    record.append(line);
                }
                in.close();
                docs[i] = DProUtility.parseXmlDocument(record.toString());
            }
        }
        // At least six names are required, or docs[5] throws ArrayIndexOutOfBoundsException; names
        // after the sixth are parsed but not kept.
        firstDoc = docs[0];
        secondDoc = docs[1];
        thirdDoc = docs[2];
        fourthDoc = docs[3];
        fifthDoc = docs[4];
        sixthDoc = docs[5];
    }

    public static final SystemDB getInstance(final String[] filenames) {
        try {
            // A failed load is printed and leaves instance null, so this returns null and the next
            // call tries again with its own names; once the instance is set, later arguments are
            // ignored.
            if (SystemDB.instance == null) {
                SystemDB.instance = new SystemDB(filenames);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return SystemDB.instance;
    }

    public final Vector getMethodNames() {
        final Vector methodVector = new Vector();
        final NodeList methodNodes = this.firstDoc.getElementsByTagName("Method");
        for (int i = 0; i < methodNodes.getLength(); ++i) {
            final NodeList methodChildren = methodNodes.item(i).getChildNodes();
            for (int j = 0; j < methodChildren.getLength(); ++j) {
                // Each child adds its node value: a text child, as in <Method>Cash</Method>, adds
                // "Cash", while an element child adds null.
                methodVector.add(methodChildren.item(j).getNodeValue());
            }
        }
        return methodVector;
    }

    public static final Vector parseNodes(final Document doc, String tagName) {
        final Vector pageVector = new Vector();
        Vector itemVector = null;
        final NodeList nodes = doc.getElementsByTagName(tagName);
        for (int i = 0; i < nodes.getLength(); ++i) {
            // Each page is [names, values], two parallel vectors in attribute-map order, so <Item
            // a="1" b="2"/> becomes [[a, b], [1, 2]]; a tag with no matches gives an empty vector.
            final Vector page = new Vector();
            itemVector = new Vector();
            final Vector id = new Vector();
            final NamedNodeMap atts = nodes.item(i).getAttributes();
            for (int j = 0; j < atts.getLength(); ++j) {
                final Attr att = (Attr) atts.item(j);
                id.add(att.getNodeName());
                itemVector.add(att.getNodeValue());
            }
            page.add(id);
            page.add(itemVector);
            pageVector.add(page);
        }
        return pageVector;
    }

    private static final Class loadClass(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            // The lookup failure is rethrown as an unchecked error, with the original exception as
            // its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
