/*
 * Drives the Manage Charities panel through its Swing components on a freshly opened account for
 * each test, then checks the panel's static charities table and the XML that Save writes. setUp
 * opens the window and account and clears the static panel instance, so getPanel builds a panel on
 * this account. tearDown clears that instance and the last edited field again, because statics
 * outlive each test object. The helpers find a row's panel inside the static scroll pane by the
 * row's key, set a field's text and run its InputVerifier as leaving the field would, and press
 * Save and read the file back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.xpath.XPathAPI;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Enter Deductions > Manage Charities, built by ManageCharitiesPanel.getPanel on the program's
 * window as ProfileTabsPanel does, on DonationPanelTest's account (Red Cross; Food Bank with a gift
 * in each year). Save writes the account file, which is read back.
 */
public class ManageCharitiesPanelTest {

	/**
	 * Rebuilt by setUp before every test, so no test sees another's edits.
	 */
	private DPro window;
	private UDM account;
	private ManageCharitiesPanel panel;

	@AfterClass
	public static void tearDownClass() {
		// Runs once after the last test, putting back the statics that the Accounts helpers
		// changed.
		Accounts.restoreStatics();
	}

	@Before
	public void setUp() throws Exception {
		window = Accounts.window(DonationPanelTest.ACCOUNT);
		account = Accounts.open(DonationPanelTest.ACCOUNT);
		// Without this, getPanel could hand back the panel built on an earlier test's account.
		ManageCharitiesPanel.instance = null;
		panel = (ManageCharitiesPanel) ManageCharitiesPanel.getPanel(window);
	}

	@After
	public void tearDown() {
		ManageCharitiesPanel.instance = null;
		ManageCharitiesPanel.lastEditedField = null;
	}

	/**
	 * A row's panel is named with the charity's key ("2" for Food Bank, "Not defined" for an added
	 * row), and its fields are named CharityName, CharityAddress and CharityMiles.
	 */
	private JTextField field(String row, String name) {
		JPanel rowPanel = (JPanel) Accounts.find(ManageCharitiesPanel.scrollPane, row, JPanel.class);
		return (JTextField) Accounts.find(rowPanel, name, JTextField.class);
	}

	/** Types into a field of the row with this key and leaves it, which runs the field's verifier. */
	private boolean type(String row, String name, String text) {
		JTextField field = field(row, name);
		field.setText(text);
		// True means the verifier accepted the text, which is what the field needs before focus
		// may leave it.
		return field.getInputVerifier().verify(field);
	}

	private Document save() throws Exception {
		((JButton) Accounts.find(panel, "Save", JButton.class)).doClick();
		// Reads the account's written file back, so the assertions see what reached disk rather
		// than only the panel's memory.
		return Accounts.saved(account);
	}

	private static String column(int col) {
		// Joins one column of the table in its current row order, each value followed by "|"; two
		// rows give "Red Cross|Food Bank|", so the sort assertions also check order.
		String values = "";
		for (Object row : ManageCharitiesPanel.charities)
			values += ((Vector) row).get(col) + "|";
		return values;
	}

	@Test
	public void listShowsEachCharityAndSortsByTotal() {
		assertEquals("Red Cross|Food Bank|", column(0));
		// Columns run name, address, miles, total; Food Bank's address column holds the prompt
		// text rather than an address.
		assertEquals("Memphis, TN|[City & State or Web Address]|", column(1));
		assertEquals("12.0|0.0|", column(2));
		// the 2006 gifts: $1,200 once and $300 monthly; $40 (the 2007 gift is not counted)
		assertEquals("1500.0|40.0|", column(3));

		// Arrow 3 sorts on the total column: the first click puts 40.0 before 1500.0, and the
		// second click reverses it.
		ManageCharitiesPanel.arrowButtons[3].doClick();
		assertEquals("Food Bank|Red Cross|", column(0));
		ManageCharitiesPanel.arrowButtons[3].doClick();
		assertEquals("Red Cross|Food Bank|", column(0));
	}

	@Test
	public void editedNameAddressAndMilesAreSavedAndTheNameGoesOnTheDonations() throws Exception {
		// Row "2" is Food Bank; the comma in "1,250.5" is accepted and saved as the plain number
		// 1250.5.
		assertTrue(type("2", "CharityName", "City Food Bank"));
		assertTrue(type("2", "CharityAddress", "Austin, TX"));
		assertTrue(type("2", "CharityMiles", "1,250.5"));
		// 10,000 miles or more is refused (the check beneath the verifier's message)
		JTextField miles = field("1", "CharityMiles");
		miles.setText("10000");
		// Red Cross's refused value never reaches the document, so its saved miles stay 12.0.
		assertFalse(CharityManager.validateCharityField(miles, ManageCharitiesPanel.charities, window, false, panel));

		Document saved = save();
		Element charity = (Element) XPathAPI.selectSingleNode(saved, "/UsrAcc/Organizations/Organization[@ZX='2']");
		assertEquals("City Food Bank", charity.getAttribute("name"));
		assertEquals("Austin, TX", charity.getAttribute("addr"));
		assertEquals("1250.5", charity.getAttribute("miles"));
		assertEquals("12.0", ((Element) XPathAPI.selectSingleNode(saved, "//Organization[@ZX='1']")).getAttribute("miles"));
		// Renaming a charity also renames its donations: both of Food Bank's cash contributions
		// now carry the new name, and none keep the old one.
		assertEquals(2, XPathAPI.selectNodeList(saved, "//Cash/Contribution[@organization='City Food Bank']").getLength());
		assertNull(XPathAPI.selectSingleNode(saved, "//Contribution[@organization='Food Bank']"));
	}

	@Test
	public void addedCharityIsSaved() throws Exception {
		((JButton) Accounts.find(DPro.detailPanel, "Add Charity", JButton.class)).doClick();
		assertTrue(type("Not defined", "CharityName", "Hope House"));
		assertTrue(type("Not defined", "CharityAddress", "Dallas, TX"));
		assertTrue(type("Not defined", "CharityMiles", "5"));

		Document saved = save();
		// The added charity gets key 3, the next after 1 and 2; its miles "5" are saved as "5.0"
		// and it is listed after the existing rows.
		Element charity = (Element) XPathAPI.selectSingleNode(saved, "/UsrAcc/Organizations/Organization[@ZX='3']");
		assertEquals("Hope House", charity.getAttribute("name"));
		assertEquals("Dallas, TX", charity.getAttribute("addr"));
		assertEquals("5.0", charity.getAttribute("miles"));
		assertEquals("Red Cross|Food Bank|Hope House|", column(0));
	}

	@Test
	public void deleteConfirmationClosedByTheWindowKeepsTheCharity() throws Exception {
		// the window's close key (as Alt+F4) on the confirmation, from another thread while it waits
		new Thread(() -> {
			for (int i = 0; i < 100; i++) {
				for (Window w : Window.getWindows())
					if (w instanceof ConfirmDialog2 && w.isShowing()) {
						EventQueue.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
						return;
					}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		}).start();
		((JButton) Accounts.find(ManageCharitiesPanel.scrollPane, "2", JButton.class)).doClick();

		// Closing the confirmation counts as No: the row stays in the table and the organization
		// stays in the document.
		assertEquals("Red Cross|Food Bank|", column(0));
		assertNotNull(XPathAPI.selectSingleNode(account.document, "//Organization[@name='Food Bank']"));
	}

	@Test
	public void removedCharityTakesItsDonationsInBothYears() throws Exception {
		// what a row's delete button does once the confirmation is answered Yes
		CharityManager.removeCharity(account.document, "Food Bank");

		// Removal takes the organization and every Food Bank contribution, leaving one
		// organization; Red Cross's contribution keeps its two children.
		assertNull(XPathAPI.selectSingleNode(account.document, "//Organization[@name='Food Bank']"));
		assertNull(XPathAPI.selectSingleNode(account.document, "//Contribution[@organization='Food Bank']"));
		assertEquals(1, XPathAPI.selectNodeList(account.document, "//Organization").getLength());
		assertEquals(2, XPathAPI.selectNodeList(account.document, "//Contribution[@organization='Red Cross']/*").getLength());
	}
}
