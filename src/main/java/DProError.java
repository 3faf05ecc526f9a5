/*
 * Loads error messages from an XML file into a Hashtable behind a lazily created singleton.
 * getInstance builds the instance once: the file is read line by line, parsed into xmlDocument,
 * and then every Error element's first two attribute values go into errorHash as key and value. A
 * failure during construction is printed, and the instance stays null.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class DProError
{
  public static DProError instance = null;

  private Hashtable errorHash = new Hashtable();
  
  /**
   * Initialising the logger loads and caches the class object in errorClass. A lookup failure
   * turns into NoClassDefFoundError during class initialisation.
   */
  static org.apache.log4j.Logger logger = 
        org.apache.log4j.Logger.getLogger((DProError.errorClass == null ? (DProError.errorClass = loadClass("DProError")) : DProError.errorClass).getName());
  
  static Class errorClass;
  
  public Document xmlDocument = null;

  private DProError(String errFileName) throws IOException
  {
    loadDocument(errFileName);
  }
  private DProError()
  {
      super();
  }

  private void loadDocument(String errFileName) throws IOException
  {
      FileReader errorFileReader = null;
      String errFileName2 = errFileName;

      BufferedReader reader = null;

      StringBuffer xmlString = new StringBuffer();

      String xmlLine = null;

      // The extension starts at the last dot. With no dot, substring(-1) throws, and getInstance
      // catches it, leaving the instance null.
      String extension = errFileName2.substring(errFileName2.lastIndexOf('.'));
      
      // file reader
      if(extension.equals(".xml"))
      {
            reader = new BufferedReader(new FileReader(errFileName2));
      
            // Lines are joined with no separator, so the XML must not depend on line breaks
            // between tokens.
            while ((xmlLine = reader.readLine()) != null)
            {
                  xmlString.append(xmlLine);
            }

            reader.close();
      }
      
      xmlDocument = DProUtility.parseXmlDocument(xmlString.toString());
      
      errorHash = loadErrors();
  }

  /**
   * The file name is used only on the first successful call. Later calls return the existing
   * instance whatever name they pass.
   */
  public static final DProError getInstance(String errString)
  {
    try
    {
      if(instance == null)
        instance = new DProError(errString);
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }

    return instance;
  }

  //load Error Hashtable
  private Hashtable loadErrors()
  {
      try
      {
            Vector errorVector = DProUtility.getAllAttributeValuesByTag(xmlDocument, "Error");

            Vector errorVector2 = null;

            for(int i = 0; i < errorVector.size(); i++)
            {
                  errorVector2 = (Vector) errorVector.elementAt(i);

                  // Element 0 is the key and element 1 the value. A repeated key keeps the later
                  // entry, and a null throws from the Hashtable. That exception is logged, and the
                  // entries already added are kept.
                  errorHash.put(errorVector2.elementAt(0), errorVector2.elementAt(1));
            }
      }
      catch(Exception e)
      {
            logger.error("Error in loadErrorHash", (Throwable)e);
      }

      return errorHash;
  }

  private static final Class loadClass(String className)
  {
     try{
      return Class.forName(className);
     }
     catch (ClassNotFoundException e){
       throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
     }
  }
}
