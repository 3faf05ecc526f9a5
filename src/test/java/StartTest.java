import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The program from its start, as DPro builds it: the welcome page and a new account, the last
 * account opened again, the single-instance lock, the File, Edit and Help menus, the import of last
 * year's file, and the Home tab with the totals bar. The data folder (user.home/Documents) and
 * DPSys.xml (recent files) are temp copies; file dialogs and message boxes, which block, are
 * passed over by calling what they lead to.
 */
public class StartTest {

	static final String ACCOUNT = "<UsrAcc name=\"Ann  Lee\" verNo=\"\" fName=\"Ann\" mName=\"\" lName=\"Lee\" tbi=\"2\" suffix=\"\" filingstatus=\"Single\" ssn=\"\" som=\"X\" valUpdID=\"2006.0\" ZX=\"0\">"
		+ "<Advisor Charities=\" \" Other=\" \" ZX=\"1\"/><Organizations ZX=\"2\"/><Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\">"
		+ "<Contribution organization=\"Red Cross\"><Event contribDate=\"25/01/2006\"><Entry date=\"#DATE#\" organization=\"#ORG#\" payMethod=\"Check\" amount=\"1,250.00\" benefit=\"50.00\" ZX=\"3\"/></Event></Contribution>"
		+ "</Cash><NonCash ZX=\"6\"/><OPE ZX=\"7\"/><OtherD ZX=\"8\"/></Year>" + Accounts.END;

	/** The singletons a window builds; each test starts them empty and puts the earlier ones back. */
	private static final String[] SINGLETONS = { "DProAccountSetup", "SummaryDetailsDialog", "DProTotalTable", "HomePanel",
		"ProfileTabsPanel", "TabNavigationPanel", "ReviewAndFinish", "NonCashPanel", "DonationPanel", "ManageCharitiesPanel",
		"ExpensesAndMileagePanel", "PrintSheetPanel", "Reports", "ExportToTaxCut", "SystemDB", "UDM" };

	private final Object[] singletons = new Object[SINGLETONS.length];
	private File home, docs, sys;
	private String userHome, sysPath;
	private UDM document;
	private SystemDB systemDb;
	private DPro window;
	private java.awt.Rectangle mainBounds, statusBounds;

	@Before
	public void setUp() throws Exception {
		for (int i = 0; i < SINGLETONS.length; i++) {
			singletons[i] = Class.forName(SINGLETONS[i]).getField("instance").get(null);
			Class.forName(SINGLETONS[i]).getField("instance").set(null, null);
		}
		document = DPro.currentDocument;
		systemDb = DPro.systemDb;
		mainBounds = WindowLayout.mainBounds;
		statusBounds = WindowLayout.statusBounds;
		DPro.instance = null;
		DPro.currentDocument = null;
		DPro.commandArgs = null;
		home = Files.createTempDirectory("start home").toFile();
		docs = new File(home, "Documents");
		docs.mkdir();
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getPath());
		sysPath = AppConfig.detailFilePaths[5];
		sys = new File(home, "DPSys.xml");
		AppConfig.detailFilePaths[5] = sys.getPath();
		recentFiles();
	}

	@After
	public void tearDown() throws Exception {
		if (window != null)
			edt(() -> { window.dispose(); if (DPro.summaryDialog != null) DPro.summaryDialog.dispose(); });
		for (int i = 0; i < SINGLETONS.length; i++)
			Class.forName(SINGLETONS[i]).getField("instance").set(null, singletons[i]);
		System.setProperty("user.home", userHome);
		AppConfig.detailFilePaths[5] = sysPath;
		DPro.instance = null;
		DPro.mainPanel = null;
		DPro.detailPanel = null;
		DPro.totalsPanel = null;
		DPro.summaryDialog = null;
		DPro.profileTabs = null;
		DPro.commandArgs = null;
		DPro.accountState = 0;
		DPro.currentTabIndex = 0;
		DPro.currentDocument = document;
		DPro.systemDb = systemDb;
		WindowLayout.mainBounds = mainBounds;
		WindowLayout.statusBounds = statusBounds;
		DProAccountSetup.editMode = false;
		DProAccountSetup.filePath = null;
		AccountStore.document = null;
	}

	/** Writes the temp DPSys.xml with these recent files, newest first. */
	void recentFiles(String... paths) throws Exception {
		StringBuffer files = new StringBuffer();
		for (String path : paths)
			files.append("<File path=\"" + path + "\"/>");
		String xml = new String(Files.readAllBytes(new File(sysPath).toPath()), "UTF-8");
		xml = xml.replaceAll("(?s)<RecentFiles/>|<RecentFiles>.*</RecentFiles>", "<RecentFiles>" + files + "</RecentFiles>");
		Files.write(sys.toPath(), xml.getBytes("UTF-8"));
	}

	File account(String name, String xml) throws Exception {
		File file = new File(docs, name);
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		return file;
	}

	/** Starts the program's window as DPro.main does (without the instance lock). */
	DPro start() throws Exception {
		edt(() -> window = DPro.getInstance());
		return window;
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static Component find(Container c, String name) {
		for (Component child : c.getComponents())
			if (name.equals(child.getName()))
				return child;
		return null;
	}

	static String attribute(File file, String name) {
		UDM.instance = null;
		return UDM.getInstance(new String[] { file.getPath() }).document.getDocumentElement().getAttribute(name);
	}

	/** Waits until every save dialog (InfoDialog2) has closed itself. */
	static boolean saveDialogsClosed() throws Exception {
		for (int i = 0; i < 100; i++) {
			boolean open = false;
			for (Window w : Window.getWindows())
				open |= w instanceof InfoDialog2 && w.isDisplayable();
			if (!open)
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	/** Runs main(args) of a class of this test in a new JVM whose working directory is the program folder. */
	static String runJava(String main, List<String> env, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
			"-Duser.language=en", "-Duser.country=US", "-Djava.locale.providers=COMPAT",
			"-cp", System.getProperty("java.class.path"), main));
		command.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(command).directory(new File(DProUtility.getApplicationPath()));
		for (String e : env)
			pb.environment().put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
		Process p = pb.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		InputStream in = p.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;)
			out.write(b);
		p.waitFor();
		return out.toString("UTF-8");
	}

	/** The lines of a probe's output that start with the tag, without it. */
	static List<String> lines(String out, String tag) {
		List<String> lines = new ArrayList<String>();
		for (String line : out.split("\n"))
			if (line.startsWith(tag))
				lines.add(line.substring(tag.length()).trim());
		return lines;
	}

	// Job 1: welcome page, Create new account, Next: the setup page offers the filing statuses and
	// income bands of DPTaxBrackets.xml; Save writes "<name>.d06" (saveAccount, past its file dialog)
	// and the tabs open.
	@Test
	public void newAccountFromTheWelcomePageIsWrittenUnderItsName() throws Exception {
		start();
		assertEquals(1, DPro.accountState);
		assertTrue(DProAccountSetup.welcomePanel.isShowing());
		edt(() -> DProAccountSetup.instance.nextButton.doClick());
		assertEquals(3, DPro.accountState);
		JComboBox status = (JComboBox) find(DProAccountSetup.setupPanel, "FilingStatus");
		JComboBox income = (JComboBox) find(DProAccountSetup.setupPanel, "TotalIncome");
		edt(() -> {
			DProAccountSetup.instance.firstNameField.setText("Ann");
			((JTextField) DProAccountSetup.setupPanel.getComponent(9)).setText("Lee");
			status.setSelectedItem("Single");
			income.setSelectedIndex(3);
		});
		assertEquals("$30,650 - $74,200", income.getSelectedItem());
		assertTrue(DProAccountSetup.instance.validateInput());
		DProAccountSetup.instance.saveFormToData();
		File file = new File(DProUtility.getDataFilePath("2006", ""), DProAccountSetup.accountData.get("name") + ".d06");
		DProAccountSetup.filePath = file.getPath();
		AccountStore.getInstance().saveAccount();
		assertEquals("Ann  Lee.d06", file.getName());
		assertEquals("Single", attribute(file, "filingstatus"));
		assertEquals("2", attribute(file, "tbi"));
		DPro.commandArgs = new String[] { file.getPath() };
		edt(() -> window.initTabs());
		assertEquals(4, window.tabbedPane.getTabCount());
		assertTrue(window.tabbedPane.isShowing());
	}

	// Job 1: a name typed one key past 20 characters is cut to 19 when the field is left, and both
	// name fields can still be edited.
	@Test
	public void aNameCutToItsLimitStaysEditable() throws Exception {
		start();
		edt(() -> DProAccountSetup.instance.nextButton.doClick());
		for (JTextField field : new JTextField[] { DProAccountSetup.instance.firstNameField,
				(JTextField) DProAccountSetup.setupPanel.getComponent(9) }) {
			edt(() -> {
				field.setText("Abcdefghijklmnopqrst");
				field.setCaretPosition(20);
				DProAccountSetup.instance.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_U, 'u'));
				DProAccountSetup.instance.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
			});
			assertEquals("Abcdefghijklmnopqrs", field.getText());
			assertTrue(field.isEditable());
		}
	}

	// The welcome page follows a resize of the window: the status bar goes to the new bottom.
	@Test
	public void theWelcomePageFollowsAResize() throws Exception {
		start();
		edt(() -> window.setSize(1100, 900));
		edt(() -> { });
		edt(() -> { });
		assertEquals(900 - 112, window.actionPanel.getY());
		assertEquals(DProAccountSetup.welcomePanel.getHeight(), WindowLayout.mainBounds.height);
	}

	// Job 2: a start with no account named opens the newest Recent Files account, with its tabs
	// and its name in the title.
	@Test
	public void startOpensTheNewestRecentFile() throws Exception {
		File older = account("Bob Ray.d06", ACCOUNT.replace("Ann  Lee", "Bob  Ray"));
		File newest = account("Ann  Lee.d06", ACCOUNT);
		recentFiles(newest.getPath(), older.getPath());
		start();
		assertEquals(newest.getPath(), DPro.currentDocument.filePath);
		assertEquals(0, DPro.accountState);
		assertEquals(4, window.tabbedPane.getTabCount());
		assertTrue(window.getTitle().startsWith("Ann  Lee.d06"));
	}

	/** Tries the instance lock from a second program run. */
	public static class LockProbe {
		public static void main(String[] args) {
			System.out.println(DPro.tryInstanceLock());
			System.exit(0);
		}
	}

	/** Starts the program as DPro.main does with a file named, closing the message boxes it shows. */
	public static class StartProbe {
		public static void main(String[] args) throws Exception {
			AppConfig.detailFilePaths[5] = args[1];
			System.setProperty("user.home", args[2]);
			Thread closer = new Thread(() -> {
				while (true) {
					for (Window w : Window.getWindows())
						if (w instanceof TitledMessageDialog && w.isShowing()) {
							System.out.println("message " + ((TitledMessageDialog) w).getTitle());
							SwingUtilities.invokeLater(w::dispose);
						}
					try { Thread.sleep(200); } catch (InterruptedException e) { return; }
				}
			});
			closer.setDaemon(true);
			closer.start();
			DPro.main(new String[] { args[0] });
			System.out.println("state " + DPro.accountState);
			System.exit(0);
		}
	}

	// Job 2: a file named at the start that isn't an account is left as it was, a message says so,
	// and the start goes on as with no file named (the welcome page).
	@Test
	public void aFileNamedAtTheStartThatIsNoAccountIsLeftAsItWas() throws Exception {
		File notes = new File(home, "Notes.d06");
		Files.write(notes.toPath(), "not an account".getBytes("UTF-8"));
		String out = runJava("StartTest$StartProbe", new ArrayList<String>(), notes.getPath(), sys.getPath(), home.getPath());
		assertEquals("not an account", new String(Files.readAllBytes(notes.toPath()), "UTF-8"));
		assertEquals(Arrays.asList("Error Message"), lines(out, "message "));
		assertEquals(Arrays.asList("1"), lines(out, "state "));
	}

	// Job 2: the instance lock (instance.txt in the program folder) is taken by the first copy, and
	// a second copy can't take it, which is what makes it show "another instance" and exit.
	@Test
	public void aSecondCopyCannotTakeTheInstanceLock() throws Exception {
		File lockFile = new File(DProUtility.getApplicationPath(), "instance.txt");
		boolean existed = lockFile.exists();
		assertTrue(DPro.tryInstanceLock());
		try {
			assertEquals("false", runJava("StartTest$LockProbe", new ArrayList<String>()).trim());
		} finally {
			DPro.getInstanceLock().release();
			DPro.getLockChannel().close();
			if (!existed)
				lockFile.delete();
		}
	}

	// Job 3: File > Save writes the open account through the save dialog's worker, and the dialog
	// closes, modal or not; a save that fails closes it too.
	@Test
	public void fileSaveWritesTheAccountAndTheDialogCloses() throws Exception {
		File file = account("Ann  Lee.d06", ACCOUNT);
		recentFiles(file.getPath());
		start();
		DPro.currentDocument.document.getDocumentElement().setAttribute("suffix", "Jr");
		edt(() -> window.saveItem.doClick());
		assertTrue(saveDialogsClosed());
		assertEquals("Jr", attribute(file, "suffix"));
		// a save dialog made modal blocks only while it saves, then closes itself
		DPro.currentDocument.document.getDocumentElement().setAttribute("suffix", "Sr");
		SwingUtilities.invokeLater(() -> new InfoDialog2(window, true));
		edt(() -> { });
		try {
			assertTrue(saveDialogsClosed());
		} finally {
			for (Window w : Window.getWindows())
				if (w instanceof InfoDialog2)
					edt(w::dispose);
		}
		assertEquals("Sr", attribute(file, "suffix"));
		DPro.currentDocument.filePath = docs.getPath();
		edt(() -> window.saveItem.doClick());
		assertTrue(saveDialogsClosed());
	}

	// Job 3: File > Modify Account, a new last name and File > Save: the open account's own file
	// gets it, not the file a new account was last saved to.
	@Test
	public void modifyAccountSavesToTheOpenAccountsFile() throws Exception {
		File file = account("Ann  Lee.d06", ACCOUNT);
		File other = account("Bob Ray.d06", ACCOUNT.replace("Ann  Lee", "Bob  Ray"));
		recentFiles(file.getPath());
		start();
		DProAccountSetup.filePath = other.getPath();
		edt(() -> window.modifyAccountItem.doClick());
		assertTrue(DProAccountSetup.editMode);
		edt(() -> ((JTextField) DProAccountSetup.setupPanel.getComponent(9)).setText("Leeds"));
		edt(() -> window.saveItem.doClick());
		assertTrue(saveDialogsClosed());
		assertEquals("Leeds", attribute(file, "lName"));
		assertEquals("Lee", attribute(other, "lName"));
		assertFalse(DProAccountSetup.editMode);
		assertTrue(window.tabbedPane.isShowing());
	}

	// Job 3: File > New Account on the setup page with nothing typed goes back to the welcome page.
	@Test
	public void newAccountFromTheSetupPageGoesBackToTheWelcomePage() throws Exception {
		start();
		edt(() -> DProAccountSetup.instance.nextButton.doClick());
		edt(() -> window.newAccountItem.doClick());
		assertEquals(1, DPro.accountState);
		assertTrue(DProAccountSetup.welcomePanel.isShowing());
		assertFalse(DProAccountSetup.setupPanel.isShowing());
	}

	// Job 3: File > Recent Files item (from the welcome page, where no save question comes) opens
	// that account.
	@Test
	public void aRecentFilesItemOpensThatAccount() throws Exception {
		File file = new File(home, "Ann  Lee.d06");
		Files.write(file.toPath(), ACCOUNT.getBytes("UTF-8"));
		start();
		DPro.commandArgs = new String[1];
		edt(() -> new MenuItemActionListener(window).actionPerformed(
			new java.awt.event.ActionEvent(namedItem(file.getPath()), 0, "")));
		assertEquals(file.getPath(), DPro.currentDocument.filePath);
		assertEquals(0, DPro.accountState);
		assertTrue(window.getTitle().startsWith("Ann  Lee.d06"));
		assertEquals(file.getPath(), DPro.currentDocument.getRecentFiles().get(0));
	}

	static javax.swing.JMenuItem namedItem(String path) {
		javax.swing.JMenuItem item = new javax.swing.JMenuItem();
		item.setName(path);
		return item;
	}

	/** Runs the import's stylesheets on last year's file, as the program does from its folder. */
	public static class ImportProbe {
		public static void main(String[] args) throws Exception {
			AccountStore.transformDocument(args[0]);
			java.io.StringWriter xml = new java.io.StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(AccountStore.document), new StreamResult(xml));
			System.out.println("xml " + xml);
			System.exit(0);
		}
	}

	// Job 4: Import from last year's file: its 2006 entries and the account become this year's
	// (Year 2006 and 2007), the import page, then Next shows the setup page with the imported name.
	@Test
	public void importFromLastYearsFile() throws Exception {
		File lastYear = account("Bob Ray.d05", ACCOUNT.replace("Ann  Lee", "Bob  Ray").replace("fName=\"Ann\"", "fName=\"Bob\"")
			.replace("valUpdID=\"2006.0\"", "valUpdID=\"2005.0\"").replace("yr=\"2007\"", "yr=\"2005\""));
		String xml = lines(runJava("StartTest$ImportProbe", new ArrayList<String>(), lastYear.getPath()), "xml ").get(0);
		start();
		AccountStore.document = DProUtility.parseXmlDocument(xml);
		Element root = AccountStore.document.getDocumentElement();
		assertEquals("2006.0", root.getAttribute("valUpdID"));
		assertEquals("2006 2007", ((Element) root.getElementsByTagName("Year").item(0)).getAttribute("yr") + " "
			+ ((Element) root.getElementsByTagName("Year").item(1)).getAttribute("yr"));
		assertEquals(1, root.getElementsByTagName("Entry").getLength());
		edt(() -> { DProAccountSetup.instance.importRadio.setSelected(true); DProAccountSetup.instance.showImportPage(); });
		assertEquals(2, DPro.accountState);
		edt(() -> DProAccountSetup.instance.importNextButton.doClick());
		assertEquals(3, DPro.accountState);
		assertEquals("Bob", DProAccountSetup.instance.firstNameField.getText());
	}

	// Job 5: Edit > Cut, Copy and Paste act on the text field that last had the focus.
	@Test
	public void editCutCopyPasteInATextField() throws Exception {
		start();
		edt(() -> DProAccountSetup.instance.nextButton.doClick());
		JTextField field = DProAccountSetup.instance.firstNameField;
		edt(() -> {
			field.setText("Ann");
			field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
			field.selectAll();
			window.cutItem.doClick();
		});
		assertEquals("", field.getText());
		edt(() -> window.pasteItem.doClick());
		assertEquals("Ann", field.getText());
		edt(() -> { field.selectAll(); window.copyItem.doClick(); field.setCaretPosition(3); window.pasteItem.doClick(); });
		assertEquals("AnnAnn", field.getText());
	}

	/** Clicks the Help menu items, Tools > Send Feedback and the Home tab's Help, printing each redirect page. */
	public static class HelpProbe {
		public static void main(String[] args) throws Exception {
			AppConfig.detailFilePaths[5] = args[0];
			SwingUtilities.invokeAndWait(() -> DPro.getInstance());
			DPro w = DPro.instance;
			for (javax.swing.AbstractButton b : new javax.swing.AbstractButton[] { w.helpCenterItem, w.technicalSupportItem,
					w.howToUseItem, w.taxHelpItem, w.sendFeedbackItem, HomePanel.instance.helpButton }) {
				SwingUtilities.invokeAndWait(() -> b.doClick());
				String page = new String(Files.readAllBytes(new File(DProUtility.getApplicationPath(), "Help/redirect.htm").toPath()), "UTF-8");
				System.out.println("href " + page.replaceAll("(?s).*window.location.href=\"([^\"]*)\".*", "$1"));
			}
			System.exit(0);
		}
	}

	// Job 6: Help > Help Center, Technical Support, How to Use, Tax Help, Tools > Send Feedback and
	// the Home tab's Help write the page for their topic (Help/redirect.htm) and hand it to the
	// browser (xdg-open, here a script that notes what it gets); Help > About shows the release
	// number of DPConfig.xml.
	@Test
	public void helpPagesGoToTheBrowserAndAboutShowsTheRelease() throws Exception {
		recentFiles(account("Ann  Lee.d06", ACCOUNT).getPath());
		File bin = new File(home, "bin");
		bin.mkdir();
		File log = new File(home, "xdg-open.log");
		File xdgOpen = new File(bin, "xdg-open");
		Files.write(xdgOpen.toPath(), ("#!/bin/sh\necho \"$1\" >> '" + log.getPath() + "'\n").getBytes("UTF-8"));
		xdgOpen.setExecutable(true);
		File redirect = new File(DProUtility.getApplicationPath(), "Help/redirect.htm");
		boolean existed = redirect.exists();
		String out;
		try {
			out = runJava("StartTest$HelpProbe", Arrays.asList("PATH=" + bin.getPath() + ":" + System.getenv("PATH")), sys.getPath());
		} finally {
			if (!existed)
				redirect.delete();
		}
		assertEquals(Arrays.asList("dpro_help.htm#home_intro.htm", "dpro_help.htm#technical_support.htm",
			"dpro_help.htm#home_intro.htm", "dpro_help.htm#block_guide_to_giving.htm",
			"http://www.vendor.example/deductionpro2006/survey4.html", "dpro_help.htm#home_intro.htm"), lines(out, "href "));
		for (int i = 0; i < 50 && (!log.exists() || Files.readAllLines(log.toPath()).size() < 6); i++)
			Thread.sleep(100);
		for (String url : Files.readAllLines(log.toPath()))
			assertEquals(redirect.toURI().toString(), url);
		assertEquals(6, Files.readAllLines(log.toPath()).size());
		String release = DProUtility.parseXmlDocument(new String(Files.readAllBytes(new File(AppConfig.configFilePath).toPath()), "UTF-8"))
			.getDocumentElement().getAttribute("releaseNo");
		assertEquals(release, MessageDialog.getReleaseNo());
		assertTrue(AppConfig.aboutHtml.contains("Version " + release));
	}

	// Job 7: the Home tab's buttons and the tab labels switch to their screens; the totals bar shows
	// Total Deductions and Est. Tax Savings, and Details opens the summary with the section totals.
	@Test
	public void homeButtonsTabLabelsAndTheTotalsBar() throws Exception {
		File file = account("Ann  Lee.d06", ACCOUNT);
		recentFiles(file.getPath());
		start();
		edt(() -> HomePanel.instance.qvcButton.doClick());
		assertEquals(2, window.tabbedPane.getSelectedIndex());
		assertEquals(0, TabNavigationPanel.tabs.getSelectedIndex());
		edt(() -> window.mouseClicked(new MouseEvent(window.homeLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		assertEquals(0, window.tabbedPane.getSelectedIndex());
		edt(() -> HomePanel.instance.reportButton.doClick());
		assertEquals(3, window.tabbedPane.getSelectedIndex());
		assertEquals(2, ReviewAndFinish.tabs.getSelectedIndex());
		edt(() -> window.mouseClicked(new MouseEvent(window.enterLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		assertEquals(1, window.tabbedPane.getSelectedIndex());
		assertTrue(DPro.getTotalDeductionsLabel(window).getText().contains("Total Deductions:"));
		assertTrue(DPro.getTaxSavingsLabel(window).getText().contains("Est. Tax Savings:"));
		assertEquals("$1,200.00", DProTotalTable.instance.getValueAt(0, 0));
		assertTrue(DProTotalTable.instance.getValueAt(1, 0).toString().startsWith("$"));
		edt(() -> ((JButton) find(DPro.totalsPanel, "summaryDetails")).doClick());
		assertTrue(DPro.summaryDialog.isVisible());
		String summary = SummaryDetailsDialog.summaryPane.getDocument().getText(0, SummaryDetailsDialog.summaryPane.getDocument().getLength());
		assertTrue(summary, summary.replaceAll("\\s+", " ").contains("Cash Donations $1,200.00"));
		assertTrue(summary, summary.replaceAll("\\s+", " ").contains("Total Deductions $1,200.00"));
	}
}
