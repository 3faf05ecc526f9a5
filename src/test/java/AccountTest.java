import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The rules the start rests on: the program folder found on Linux, an account file written and
 * read back, and the Recent Files list (newest first, at most five) kept in DPSys.xml.
 */
public class AccountTest {

	private File dir;
	private String sysPath;
	private UDM document;
	private SystemDB systemDb;

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("my docs.2006").toFile();
		document = DPro.currentDocument;
		systemDb = SystemDB.instance;
		sysPath = AppConfig.detailFilePaths[5];
	}

	@After
	public void tearDown() {
		AppConfig.detailFilePaths[5] = sysPath;
		SystemDB.instance = systemDb;
		UDM.instance = document;
		DPro.currentDocument = document;
	}

	// On Linux the program folder is the folder of its classes (or jar), with a trailing separator,
	// and holds the data files; instance.txt, Help/ and the XMLDB path hang on it.
	@Test
	public void theApplicationPathIsTheProgramFolder() throws Exception {
		String path = DProUtility.getApplicationPath();
		assertTrue(path, path.endsWith(File.separator));
		assertTrue(path, new File(path, "XMLDB/DPSys.xml").isFile());
		assertEquals(new File(DProUtility.class.getProtectionDomain().getCodeSource().getLocation().toURI()), new File(path));
		assertEquals(path, DProUtility.getXmlDbPath());
	}

	// An account saved (UDM.save) into a folder and file whose names hold spaces and dots is read
	// back as it was.
	@Test
	public void anAccountIsSavedAndReadBack() throws Exception {
		File file = new File(dir, "Ann  Lee.d06");
		Files.write(file.toPath(), StartTest.ACCOUNT.getBytes("UTF-8"));
		UDM account = Accounts.open(file);
		Element organization = account.document.createElement("Organization");
		organization.setAttribute("name", "Red Cross");
		account.document.getElementsByTagName("Organizations").item(0).appendChild(organization);
		assertTrue(account.save());
		UDM again = Accounts.open(file);
		assertEquals("Ann  Lee", again.getFullName());
		assertEquals("Single", again.getFilingStatus());
		assertEquals("Red Cross", ((Element) again.document.getElementsByTagName("Organization").item(0)).getAttribute("name"));
		assertEquals(1, again.document.getElementsByTagName("Entry").getLength());
	}

	// Each account opened goes first in Recent Files, the list keeps five, and opening one that is
	// listed moves it to the front; DPSys.xml on disk holds the same list.
	@Test
	public void recentFilesAreNewestFirstAndAtMostFive() throws Exception {
		File sys = new File(dir, "DPSys.xml");
		String xml = new String(Files.readAllBytes(new File(sysPath).toPath()), "UTF-8");
		Files.write(sys.toPath(), xml.replaceAll("(?s)<RecentFiles/>|<RecentFiles>.*</RecentFiles>", "<RecentFiles></RecentFiles>").getBytes("UTF-8"));
		AppConfig.detailFilePaths[5] = sys.getPath();
		SystemDB.instance = null;
		SystemDB.getInstance(AppConfig.detailFilePaths);
		File file = new File(dir, "a.d06");
		Files.write(file.toPath(), StartTest.ACCOUNT.getBytes("UTF-8"));
		UDM account = Accounts.open(file);
		for (String name : new String[] { "a", "b", "c", "d", "e", "f" }) {
			account.filePath = new File(dir, name + ".d06").getPath();
			account.updateRecentFiles();
		}
		assertEquals(Arrays.asList("f", "e", "d", "c", "b"), names(account));
		account.filePath = new File(dir, "c.d06").getPath();
		account.updateRecentFiles();
		assertEquals(Arrays.asList("c", "f", "e", "d", "b"), names(account));
		SystemDB.instance = null;
		SystemDB.getInstance(AppConfig.detailFilePaths);
		assertEquals(Arrays.asList("c", "f", "e", "d", "b"), names(account));
	}

	static java.util.List<String> names(UDM account) {
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (Object path : account.getRecentFiles())
			names.add(new File(path.toString()).getName().replace(".d06", ""));
		return names;
	}
}
