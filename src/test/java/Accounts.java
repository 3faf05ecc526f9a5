import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JPanel;

import org.w3c.dom.Document;

/**
 * The pieces of the account documents (.d06) the tests build, the account opened as the program
 * opens it, and the program's window the panel tests build on. Not a test class (its name matches
 * none of surefire's test patterns).
 */
class Accounts {

	/** The start of an account with no name given, to its Advisor. */
	static final String NAMELESS = "<UsrAcc name=\"\" verNo=\"\" fName=\"\" mName=\"\" lName=\"\" tbi=\"0\" suffix=\"\" filingstatus=\"\" ssn=\"\" som=\"X\" valUpdID=\"2006.0\" ZX=\"0\">"
		+ "<Advisor Charities=\" \" Other=\" \" ZX=\"1\"/>";
	/** The start of Ann Lee's account (Single, income band 2), to its Advisor. */
	static final String START = "<UsrAcc name=\"Ann Lee\" verNo=\"\" fName=\"Ann\" mName=\"\" lName=\"Lee\" tbi=\"2\" suffix=\"\" filingstatus=\"Single\" ssn=\"\" som=\"X\" valUpdID=\"2006.0\" ZX=\"0\">"
		+ "<Advisor Charities=\" \" Other=\" \" ZX=\"1\"/>";
	/** A 2006 with nothing entered. */
	static final String EMPTY_2006 = "<Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/><NonCash ZX=\"6\"/><OPE ZX=\"7\"/><OtherD ZX=\"8\"/></Year>";
	/** An empty 2007 and the end of the account. */
	static final String END = "<Year yr=\"2007\" ZX=\"9\"><Cash ZX=\"10\"/><NonCash ZX=\"11\"/><OPE ZX=\"12\"/><OtherD ZX=\"13\"/></Year></UsrAcc>";
	/** No name, no charities, nothing entered. */
	static final String EMPTY = NAMELESS + "<Organizations ZX=\"2\"/>" + EMPTY_2006 + END;

	private static DPro window;
	private static JPanel mainPanel, detailPanel;
	private static SummaryDetailsDialog summaryDialog;
	// the statics as they were before the window
	private static DPro windowBefore;
	private static JPanel mainBefore, detailBefore;
	private static SummaryDetailsDialog summaryBefore;
	private static UDM document;
	private static SystemDB systemDb;

	/** Opens an account file as DPro.main does for a file named on the command line. */
	static UDM open(File file) {
		UDM.instance = null;
		DPro.currentDocument = UDM.getInstance(new String[] { file.getPath() });
		DPro.currentDocument.filePath = file.getPath();
		return DPro.currentDocument;
	}

	/** Writes the account to a temp .d06 file and opens it. */
	static UDM open(String xml) throws Exception {
		File file = File.createTempFile("account", ".d06");
		file.deleteOnExit();
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		return open(file);
	}

	/**
	 * The program's window, built once (on the first account given) as DPro.main builds it for an
	 * account file; the recent-files list it writes goes to a temp copy of DPSys.xml.
	 */
	static DPro window(String xml) throws Exception {
		if (window == null) {
			windowBefore = DPro.instance;
			mainBefore = DPro.mainPanel;
			detailBefore = DPro.detailPanel;
			summaryBefore = DPro.summaryDialog;
			document = DPro.currentDocument;
			systemDb = DPro.systemDb;
			String sysPath = AppConfig.detailFilePaths[5];
			File sys = File.createTempFile("DPSys", ".xml");
			sys.deleteOnExit();
			Files.copy(new File(sysPath).toPath(), sys.toPath(), StandardCopyOption.REPLACE_EXISTING);
			AppConfig.detailFilePaths[5] = sys.getPath();
			DPro.commandArgs = new String[] { open(xml).filePath };
			// the totals dialog is handed only to the first window of the run
			SummaryDetailsDialog first = SummaryDetailsDialog.instance;
			SummaryDetailsDialog.instance = null;
			window = new DPro();
			SummaryDetailsDialog.instance = first;
			DPro.commandArgs = null;
			AppConfig.detailFilePaths[5] = sysPath;
			mainPanel = DPro.mainPanel;
			detailPanel = DPro.detailPanel;
			summaryDialog = DPro.summaryDialog;
		}
		DPro.instance = window;
		DPro.systemDb = SystemDB.getInstance(AppConfig.detailFilePaths);
		DPro.mainPanel = mainPanel;
		DPro.detailPanel = detailPanel;
		DPro.summaryDialog = summaryDialog;
		return window;
	}

	/** Puts back the statics the window and the panels set. */
	static void restoreStatics() {
		DPro.instance = windowBefore;
		DPro.mainPanel = mainBefore;
		DPro.detailPanel = detailBefore;
		DPro.summaryDialog = summaryBefore;
		DPro.currentDocument = document;
		UDM.instance = document;
		DPro.systemDb = systemDb;
		SystemDB.instance = systemDb;
		DProTotalTable.instance = null;
		DonationPanel.instance = null;
		ManageCharitiesPanel.instance = null;
		ProfileTabsPanel.selectedTab = -99;
	}

	/** The component of this name and type below root. */
	static Component find(Container root, String name, Class type) {
		for (Component c : root.getComponents()) {
			if (name.equals(c.getName()) && type.isInstance(c))
				return c;
			if (c instanceof Container) {
				Component found = find((Container) c, name, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The account file as the save dialog's worker wrote it, once the worker has finished. */
	static Document saved(UDM account) throws Exception {
		for (int i = 0; i < 100 && !InfoDialog2.finished; i++)
			Thread.sleep(50);
		return DProUtility.parseXmlDocument(new String(Files.readAllBytes(new File(account.filePath).toPath()), "UTF-8"));
	}
}
