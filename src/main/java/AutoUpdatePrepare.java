/*
 * Prepares an application update by comparing the installed configuration XML with a copy fetched
 * from a web server named in the system XML, then staging changed files in a download folder and
 * copying the current ones to a backup folder. checkForUpdate must run first: it resolves paths
 * through initPaths, wipes leftover download and backup folders, downloads the remote config and
 * sets updateAvailable. performUpdate then reads that flag and computes the changed file entries
 * into pendingFiles, which downloadFiles and backupFiles both walk in the same order. Private
 * helpers rethrow failures unchecked, mostly as ValidationException carrying an error code and an
 * HTML message.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class AutoUpdatePrepare
{
    /**
     * Base URL taken from the WebServer element's serverName attribute, with backslashes turned
     * into forward slashes so it can be joined with "/".
     */
    private String serverUrl;
    /**
     * Relative folder holding the XML files; it starts as XMLDB and initPaths rewrites its
     * separators to the platform one on each call.
     */
    private String xmlDbDir;
    private final String configFileName = "DPConfig.xml";
    private final String sysFileName = "DPSys.xml";
    private final String errorFileName = "DPError.xml";
    /**
     * Path of the error XML under xmlDbDir, handed to DProError.getInstance in initPaths.
     */
    private String errorFilePath;
    /**
     * Application root from getApplicationPath; every local path in this class is built by
     * appending to it.
     */
    private String appDir;
    /**
     * Folder name below appDir where the remote config and the changed files are written before
     * they are installed.
     */
    private String downloadFolder;
    /**
     * Folder name below appDir that receives copies of the installed files about to be replaced,
     * plus the installed config.
     */
    private String backupFolder;
    /**
     * Sum of the fileSize attributes of the pending entries, written by collectNewFiles once its
     * scan completes.
     */
    private long totalFileSize;
    /**
     * Set by checkForUpdate when the remote versionNo is higher; performUpdate does nothing while
     * it is false.
     */
    private boolean updateAvailable;
    /**
     * DOM File nodes from the remote config that are new or carry a higher verNo; filled by
     * performUpdate and read by downloadFiles and backupFiles.
     */
    private Vector pendingFiles;
    private DProError dprError;
    /**
     * True once initPaths has run, so clearDownloadAndBackup and isAppInstalled resolve paths only
     * when nothing has done so yet.
     */
    private boolean initialized;
    /**
     * Created in the static block, named after this class.
     */
    static Logger logger;
    static Class loggerClass;

    private void setTotalFileSize(long length)
    {
        totalFileSize = length;
    }

    private Vector getPendingFiles()
    {
        return pendingFiles;
    }

    private void setPendingFiles(Vector files)
    {
        pendingFiles = files;
    }

    {
        // Instance defaults, applied before the constructor body: the XML folder name and both
        // flags cleared.
        xmlDbDir = "XMLDB";
        updateAvailable = false;
        initialized = false;
    }

    /**
     * Command-line entry that checks for an update and stages it; a ValidationException prints
     * only its detail text, any other exception prints a stack trace to standard output.
     */
    public static final void main(String args[])
    {
        AutoUpdatePrepare updatePrepare = new AutoUpdatePrepare();
        try
        {
            // Lets the compiler accept the catch of the undeclared ValidationException
            if(false)
                throw (ValidationException) null;
            updatePrepare.checkForUpdate();
            // performUpdate relies on the paths and the flag that checkForUpdate sets, so the two
            // calls must stay in this order.
            updatePrepare.performUpdate();
        }
        catch(ValidationException ve)
        {
            System.out.println(ve.getDetail());
        }
        catch(Exception e)
        {
            e.printStackTrace(System.out);
        }
    }

    /**
     * Acts only after checkForUpdate has set updateAvailable. Files are downloaded before the
     * backup runs; when the change list is empty neither step runs and pendingFiles is left as an
     * empty vector.
     */
    public final void performUpdate()
    {
        if(updateAvailable)
        {
            Vector newFiles = findChangedFiles();
            setPendingFiles(newFiles);
            if(newFiles.size() > 0)
            {
                downloadFiles();
                backupFiles();
                updateAvailable = true;
            }
        }
    }

    /**
     * Deletes the backup and download folders under appDir with all their contents, resolving
     * paths first if needed; folders that do not exist are passed over without error.
     */
    public final void clearDownloadAndBackup()
    {
        if(!initialized)
            initPaths();
        File backupDir = new File((new StringBuilder()).append(appDir).append(File.separator).append(backupFolder).toString());
        deleteRecursive(backupDir);
        backupDir = new File((new StringBuilder()).append(appDir).append(File.separator).append(downloadFolder).toString());
        deleteRecursive(backupDir);
    }

    /**
     * Clearing before downloading means the comparison always uses a freshly fetched config, never
     * one left over from an earlier run. The returned flag stays true for this instance once it
     * has been set.
     */
    public final boolean checkForUpdate()
    {
        initPaths();
        clearDownloadAndBackup();
        downloadConfig();
        if(checkVersions())
            updateAvailable = true;
        return updateAvailable;
    }

    /**
     * Fetches serverUrl/XMLDB/DPConfig.xml, with xmlDbDir written using forward slashes, into
     * appDir/downloadFolder/xmlDbDir; downloadFile creates the missing directories. Any failure is
     * logged and becomes DP_3030.
     */
    private void downloadConfig()
    {
        try
        {
            String remote = (new StringBuilder()).append(serverUrl).append("/").append(replaceSeparators(xmlDbDir, '/')).append("/").append("DPConfig.xml").toString();
            String local = (new StringBuilder()).append(appDir).append(File.separator).append(downloadFolder).append(File.separator).append(xmlDbDir).append(File.separator).append("DPConfig.xml").toString();
            try
            {
                downloadFile(remote, local);
            }
            catch(Exception e)
            {
                logger.error("Exception in AutoUpdatePrepare.downloadConfigFile()", e);
                throw new ValidationException("DP_3030", "<HTML><BODY>There was a problem updating.<BR> Please check that you have an internet connection and have administrator rights.<br> Please try updating again later.</BODY></HTML>");
            }
        }
        catch(Throwable t)
        {
            // Rethrows both the ValidationException above and any unexpected error unchanged,
            // without a throws clause.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Compares the root element's versionNo attribute of the installed config with that of the
     * downloaded one, parsed as doubles. Example: installed 2.0 and downloaded 2.1 sets
     * updateAvailable; equal values leave the flag as it was; installed 2.1 against downloaded 2.0
     * throws DP_3034.
     */
    private boolean checkVersions()
    {
        try
        {
            String newFile = (new StringBuilder()).append(appDir).append(File.separator).append(downloadFolder).append(File.separator).append(xmlDbDir).append(File.separator).append("DPConfig.xml").toString();
            String oldFile = (new StringBuilder()).append(appDir).append(File.separator).append(xmlDbDir).append(File.separator).append("DPConfig.xml").toString();
            // The installed config is checked before reading so that a missing file reports
            // DP_3031 instead of a read failure.
            if(!(new File(oldFile)).exists())
                throw new ValidationException("DP_3031", "<HTML><BODY>The DeductionPro configuration file is<br> missing.Please reinstall DeductionPro.</BODY></HTML>");
            String oldVersion = null;
            try
            {
                // An unreadable installed config maps to DP_3032, while an unreadable downloaded
                // one below maps to DP_3033, so the message tells which side failed.
                oldVersion = readXmlValue(oldFile, "", "versionNo");
            }
            catch(Exception e)
            {
                logger.error("Exception in AutoUpdatePrepare.getFileList()", e);
                throw new ValidationException("DP_3032", "<HTML><BODY>The DeductionPro configuration file is corrupted. Please reinstall DeductionPro.</BODY></HTML>");
            }
            String newVersion = null;
            try
            {
                newVersion = readXmlValue(newFile, "", "versionNo");
            }
            catch(Exception e)
            {
                logger.error("Exception in AutoUpdatePrepare.getFileList()", e);
                throw new ValidationException("DP_3033", "<HTML><BODY>There was a problem downloading the<br> update. Please try updating again later.</BODY></HTML>");
            }
            // Non-numeric version text makes parseDouble throw NumberFormatException, which the
            // outer catch rethrows as is rather than as a ValidationException.
            if(Double.parseDouble(oldVersion) > Double.parseDouble(newVersion))
                throw new ValidationException("DP_3034", "<HTML><BODY>The version of DeductionPro installed<br> on your computer is not valid.<br> Please reinstall DeductionPro and<BR> run the update again.</BODY></HTML>");
            if(Double.parseDouble(newVersion) > Double.parseDouble(oldVersion))
                updateAvailable = true;
            return updateAvailable;
        }
        catch(Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Reads the system XML at appDir/xmlDbDir/DPSys.xml and fills the server URL and the download
     * and backup folder names, normalising separators: forward slashes for the URL, the platform
     * separator for local folders. Must run before any method that builds paths; a missing file or
     * attribute propagates as an unchecked exception.
     */
    private void initPaths()
    {
        appDir = getApplicationPath();
        xmlDbDir = replaceSeparators(xmlDbDir, File.separatorChar);
        String curPath = (new StringBuilder()).append(appDir).append(File.separator).append(xmlDbDir).append(File.separator).append("DPSys.xml").toString();
        curPath = replaceSeparators(curPath, File.separatorChar);
        serverUrl = readXmlValue(curPath, "WebServer", "serverName");
        serverUrl = replaceSeparators(serverUrl, '/');
        downloadFolder = readXmlValue(curPath, "Download", "folderName");
        downloadFolder = replaceSeparators(downloadFolder, File.separatorChar);
        backupFolder = readXmlValue(curPath, "Backup", "folderName");
        backupFolder = replaceSeparators(backupFolder, File.separatorChar);
        errorFilePath = (new StringBuilder()).append(appDir).append(File.separator).append(xmlDbDir).append(File.separator).append("DPError.xml").toString();
        dprError = DProError.getInstance(errorFilePath);
        initialized = true;
    }

    /**
     * Turns every backslash and forward slash into newSeparator, e.g. "a\b/c" with '/' gives
     * "a/b/c". A null input throws NullPointerException.
     */
    private String replaceSeparators(String input, char newSeparator)
    {
        input = input.replace('\\', newSeparator);
        input = input.replace('/', newSeparator);
        return input;
    }

    /**
     * Parses the file or http URL and returns the first value DProUtility gives for attribName on
     * one node: the document root when parentTag is empty, otherwise the first node matching
     * parentTag as an XPath relative to the root, e.g. "Download" selects the root's Download
     * child.
     */
    private String readXmlValue(String filePath, String parentTag, String attribName)
    {
        try
        {
            String fileContent = readContent(filePath);
            Document xmlDoc = DProUtility.parseXmlDocument(fileContent);
            Element docRoot = xmlDoc.getDocumentElement();
            Node rtNode;
            if(parentTag.equals(""))
                rtNode = docRoot;
            else
                rtNode = XPathAPI.selectSingleNode(docRoot, parentTag);
            String attribValue = (String)DProUtility.getAttributeValues(rtNode, attribName).get(0);
            return attribValue;
        }
        catch(Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Reads a whole text source into one string through a URL stream when the path starts with
     * "http:", otherwise from a file, using the platform default charset. Each line is
     * re-terminated with '\n', so CR/LF endings are normalised and non-empty content always ends
     * with a newline.
     */
    private String readContent(String filePath)
    {
        try
        {
            StringBuffer contents = new StringBuffer();
            BufferedReader input;
            if(filePath.trim().startsWith("http:"))
            {
                URL url = new URL(filePath);
                input = new BufferedReader(new InputStreamReader(url.openStream()));
            } else
            {
                File inputFile = new File(filePath);
                input = new BufferedReader(new FileReader(inputFile));
            }
            try
            {
                for(String line = null; (line = input.readLine()) != null;)
                    contents.append(line).append('\n');
            }
            finally
            {
                // Closing in finally releases the reader even when readLine throws.
                input.close();
            }
            return contents.toString();
        }
        catch(Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Copies raw bytes from an "http:" URL or a local file to dest, creating dest's parent
     * directories first; backupFiles reuses it as a plain local file copy. An existing dest file
     * is overwritten.
     */
    private void downloadFile(String source, String dest)
        throws IOException
    {
        InputStream input = null;
        if(source.trim().startsWith("http:"))
        {
            URL url = new URL(source);
            input = url.openStream();
        } else
        {
            File inputFile = new File(source);
            input = new FileInputStream(inputFile);
        }
        File outputFile = new File(dest);
        File outputDir = new File(outputFile.getParent());
        if(!outputDir.exists())
            outputDir.mkdirs();
        OutputStream output = null;
        try
        {
            output = new FileOutputStream(outputFile);
            byte buffer[] = new byte[1024];
            int totalRead = 0;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read, at most 1024.
            while((totalRead = input.read(buffer)) > 0)
                output.write(buffer, 0, totalRead);
        }
        finally
        {
            try
            {
                // The input is closed first, and the nested finally still closes the output if
                // closing the input throws.
                input.close();
            }
            finally
            {
                if(output != null)
                    output.close();
            }
        }
    }

    /**
     * Loads both configs, selects the Files/File entries under each root and delegates the
     * comparison to collectNewFiles. A remote list shorter than the installed one is rejected with
     * DP_3034, so an update can add entries but never drop them.
     */
    private Vector findChangedFiles()
    {
        try
        {
            String newDocPath = (new StringBuilder()).append(appDir).append(File.separator).append(downloadFolder).append(File.separator).append(xmlDbDir).append(File.separator).append("DPConfig.xml").toString();
            String oldDocPath = (new StringBuilder()).append(appDir).append(File.separator).append(xmlDbDir).append(File.separator).append("DPConfig.xml").toString();
            String fileContent = readContent(newDocPath);
            String oldfileContent = readContent(oldDocPath);
            Document newDocument = DProUtility.parseXmlDocument(fileContent);
            Document oldDocument = DProUtility.parseXmlDocument(oldfileContent);
            Element rootNewDoc = newDocument.getDocumentElement();
            Element rootOldDoc = oldDocument.getDocumentElement();
            NodeList newFileList = XPathAPI.selectNodeList(rootNewDoc, "Files/File");
            NodeList oldFileList = XPathAPI.selectNodeList(rootOldDoc, "Files/File");
            int newFileCount = newFileList.getLength();
            int oldFileCount = oldFileList.getLength();
            if(oldFileCount > newFileCount)
                throw new ValidationException("DP_3034", "<HTML><BODY>The version of DeductionPro installed<br> on your computer is not valid.<br> Please reinstall DeductionPro and<BR> run the update again.</BODY></HTML>");
            Vector newFiles = collectNewFiles(newFileList, oldFileList, rootOldDoc);
            return newFiles;
        }
        catch(Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * For each remote entry, looks up the installed entry with the same fileName. An entry is kept
     * when it has no installed match or when its verNo is higher as a double; equal versions are
     * skipped and a lower one throws DP_3034. Kept entries keep the remote list's order.
     */
    private Vector collectNewFiles(NodeList newNodeList, NodeList oldNodeList, Node oldTreeNode)
    {
        try
        {
            Vector newVector = new Vector();
            Node newFileNode = null;
            Node oldFileNode = null;
            String newVerValue = "";
            String oldVerValue = "";
            String newVerPath = "";
            String oldVerPath = "";
            long totalSize = 0L;
            long thisFileSize = 0L;
            for(int i = 0; i < newNodeList.getLength(); i++)
            {
                newFileNode = newNodeList.item(i);
                String newFileName = (String)DProUtility.getAttributeValues(newFileNode, "fileName").get(0);
                // The XPath is evaluated relative to oldTreeNode, the installed config's root, so
                // it searches the installed file list.
                oldFileNode = XPathAPI.selectSingleNode(oldTreeNode, (new StringBuilder()).append("Files/File[@fileName='").append(newFileName).append("']").toString());
                if(oldFileNode != null)
                {
                    newVerValue = (String)DProUtility.getAttributeValues(newFileNode, "verNo").get(0);
                    oldVerValue = (String)DProUtility.getAttributeValues(oldFileNode, "verNo").get(0);
                }
                // When there is no installed match the check short-circuits, so version values
                // left over from an earlier pass are not compared.
                if(oldFileNode == null || Double.parseDouble(newVerValue) > Double.parseDouble(oldVerValue))
                {
                    newVector.add(newVector.size(), newFileNode);
                    // Sizes may contain thousands separators: "1,024" becomes 1024; an empty or
                    // null size adds nothing to the total.
                    String temp = (String)DProUtility.getAttributeValues(newFileNode, "fileSize").get(0);
                    if(temp != null && !temp.equals(""))
                        totalSize += Long.parseLong(temp.replaceAll(",", "").trim());
                }
                else
                if(Double.parseDouble(newVerValue) < Double.parseDouble(oldVerValue))
                    throw new ValidationException("DP_3034", "<HTML><BODY>The version of DeductionPro installed<br> on your computer is not valid.<br> Please reinstall DeductionPro and<BR> run the update again.</BODY></HTML>");
            }

            // Stored only after the whole list is scanned, so a thrown DP_3034 leaves the previous
            // total in place.
            setTotalFileSize(totalSize);
            return newVector;
        }
        catch(Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Fetches each pending entry from serverUrl/filePath/fileName into
     * appDir/downloadFolder/filePath/fileName, converting filePath separators to '/' for the URL
     * and to the platform separator locally. The first failing file stops the loop with DP_3039;
     * files fetched earlier stay on disk.
     */
    private void downloadFiles()
    {
        try
        {
            Vector downloadVector = getPendingFiles();
            for(int i = 0; i < downloadVector.size(); i++)
            {
                Node newFileNode = (Node)downloadVector.get(i);
                String newFileName = (String)DProUtility.getAttributeValues(newFileNode, "fileName").get(0);
                String newFilePath = (String)DProUtility.getAttributeValues(newFileNode, "filePath").get(0);
                newFilePath = newFilePath.replace('\\', '/');
                String localFilePath = newFilePath.replace('\\', File.separatorChar);
                localFilePath = localFilePath.replace('/', File.separatorChar);
                String localPath = (new StringBuilder()).append(appDir).append(File.separator).append(downloadFolder).append(File.separator).append(localFilePath).append(File.separator).append(newFileName).toString();
                String remotePath = (new StringBuilder()).append(serverUrl).append("/").append(newFilePath).append("/").append(newFileName).toString();
                try
                {
                    File downloadDir = new File((new StringBuilder()).append(appDir).append(File.separator).append(downloadFolder).toString());
                    // The canonical check rejects entries whose filePath or fileName, e.g. one
                    // containing "..", would place the file outside the download folder; the
                    // IOException is turned into DP_3039 below.
                    if(!isInsideFolder(downloadDir, new File(localPath)))
                        throw new IOException((new StringBuilder()).append("File path is outside the download folder: ").append(localPath).toString());
                    downloadFile(remotePath, localPath);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    logger.error("Exception in AutoUpdatePrepare.downloadFiles()", e);
                    throw new ValidationException("DP_3039", "<HTML><BODY>An error occurred while downloading<br>the update. Please try updating again later.</BODY></HTML>");
                }
            }
        }
        catch(Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * For each pending entry, copies the installed file at appDir/filePath/fileName to the same
     * relative path under backupFolder; entries with no installed file yet are skipped. Afterwards
     * the installed config is copied to backupFolder/xmlDbDir. Any failure, including a rejected
     * path, becomes DP_3041.
     */
    private void backupFiles()
    {
        try
        {
            try
            {
                Vector backupVector = getPendingFiles();
                for(int i = 0; i < backupVector.size(); i++)
                {
                    Node oldFileNode = (Node)backupVector.get(i);
                    String oldFileName = (String)DProUtility.getAttributeValues(oldFileNode, "fileName").get(0);
                    String oldFilePath = (String)DProUtility.getAttributeValues(oldFileNode, "filePath").get(0);
                    oldFilePath = oldFilePath.replace('\\', File.separatorChar);
                    oldFilePath = oldFilePath.replace('/', File.separatorChar);
                    String remotePath = (new StringBuilder()).append(appDir).append(File.separator).append(oldFilePath).append(File.separator).append(oldFileName).toString();
                    String localPath = (new StringBuilder()).append(appDir).append(File.separator).append(backupFolder).append(File.separator).append(oldFilePath).append(File.separator).append(oldFileName).toString();
                    File appBaseDir = new File((new StringBuilder()).append(appDir).append(File.separator).toString());
                    File backupDir = new File((new StringBuilder()).append(appDir).append(File.separator).append(backupFolder).toString());
                    // The source must resolve inside appDir and the copy inside backupFolder;
                    // either failure raises the same IOException.
                    if(!isInsideFolder(appBaseDir, new File(remotePath)) || !isInsideFolder(backupDir, new File(localPath)))
                        throw new IOException((new StringBuilder()).append("File path is outside the application folder: ").append(remotePath).toString());
                    File fileObj = new File(remotePath);
                    if(fileObj.exists())
                        downloadFile(remotePath, localPath);
                }

                String oldConfigPath = (new StringBuilder()).append(appDir).append(File.separator).append(xmlDbDir).append(File.separator).append("DPConfig.xml").toString();
                String backupFile = (new StringBuilder()).append(appDir).append(File.separator).append(backupFolder).append(File.separator).append(xmlDbDir).append(File.separator).append("DPConfig.xml").toString();
                downloadFile(oldConfigPath, backupFile);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                logger.error("Exception in AutoUpdatePrepare.backupFiles()", e);
                throw new ValidationException("DP_3041", "<HTML><BODY>There was a problem during the backup<br> procedure of the update process.<br> Your program has not been updated.<br>Reinstall and then update DeductionPro.</BODY></HTML>");
            }
        }
        catch(Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Resolves both paths canonically, which removes "." and ".." segments, then tests for a
     * prefix match on the base plus a trailing separator. The separator stops "/app/dl" from
     * matching "/app/dl2/x", while "/app/dl/x" passes. Canonicalisation can throw IOException.
     */
    private boolean isInsideFolder(File baseDir, File target)
        throws IOException
    {
        String base = baseDir.getCanonicalPath();
        String path = target.getCanonicalPath();
        if(!base.endsWith(File.separator))
            base = base + File.separator;
        return path.startsWith(base);
    }

    /**
     * Depth-first delete: children go first, so each directory is empty when its own delete runs.
     * list() returns null for a missing path or a plain file, and then only the final delete is
     * attempted. Failed deletes are not reported.
     */
    private void deleteRecursive(File curDir)
    {
        String allFiles[] = curDir.list();
        if(allFiles != null)
        {
            for(int i = 0; i < allFiles.length; i++)
            {
                File childFile = new File(curDir, allFiles[i]);
                if(childFile.isDirectory())
                    deleteRecursive(childFile);
                childFile.delete();
            }

        }
        curDir.delete();
    }

    /**
     * Finds the folder the application runs from. Off Mac it starts from the URL of this class's
     * resource: on '/'-separator systems DProUtility.getCodeFolder supplies the folder, otherwise
     * the URL text is cut down and "%20" decoded to spaces, then a separator is appended. On Mac
     * it is the parent of a relative path, i.e. the working directory. An exception is logged and
     * the path built so far is returned.
     */
    public final String getApplicationPath()
    {
        String path = "";
        String home = null;
        int idx = -1;
        try
        {
            home = System.getProperty("os.name");
            home = home.toLowerCase();
            idx = home.lastIndexOf("mac");
            if(idx == -1)
            {
                URL url = (new AutoUpdatePrepare()).getClass().getClassLoader().getResource("AutoUpdatePrepare.class");
                File tempFile = new File((new File(url.toString())).getParent());
                logger.info((new StringBuilder()).append("Printing Application Path: ").append(tempFile.getPath()).append(" : ").append(tempFile.getPath().substring(4)).toString());
                // Strip the URL prefix and the last path element
                String tempPath = tempFile.getPath().substring(10);
                path = File.separatorChar == '/' ? DProUtility.getCodeFolder(AutoUpdatePrepare.class) : tempPath.substring(0, tempPath.lastIndexOf("\\"));
                logger.info((new StringBuilder()).append("printing the actual PATH :").append(path).toString());
                path = path.replaceAll("%20", " ");
                path = path + File.separator;
            } else
            {
                File tempFile = new File(getClass().getName());
                path = (new File(tempFile.getCanonicalPath())).getParent();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            logger.error((new StringBuilder()).append("Exception in DProUtility.getApplicationPath() : ").append(e.getMessage()).toString());
        }
        return path;
    }

    /**
     * Reports whether the download folder exists under appDir, resolving paths first if needed.
     */
    public final boolean isAppInstalled()
    {
        if(!initialized)
            initPaths();
        File appPath = new File((new StringBuilder()).append(appDir).append(File.separator).append(downloadFolder).toString());
        if(appPath.exists())
            return true;
        else
            return false;
    }

    /**
     * Class.forName wrapper used by the static block; a missing class becomes a
     * NoClassDefFoundError carrying the original exception as its cause.
     */
    private static final Class loadClass(String className)
    {
        try
        {
            try
            {
                return Class.forName(className);
            }
            catch(ClassNotFoundException e)
            {
                throw new NoClassDefFoundError().initCause(e);
            }
        }
        catch(Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    // Throws any Throwable without the compiler requiring it to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
        throws T
    {
        // T is inferred as RuntimeException at each call site, so the cast is unchecked and the
        // original throwable propagates unchanged. The method never returns; callers write "throw
        // rethrowUnchecked(t)" so the compiler treats that path as ending.
        throw (T) thrown;
    }

    static  
    {
        // Runs at class initialisation, before main: resolves this class once, caches it in
        // loggerClass and names the logger after it.
        logger = Logger.getLogger((loggerClass != null ? loggerClass : (loggerClass = loadClass("AutoUpdatePrepare"))).getName());
    }
}
