/*
 * Drives the Noncash donation panel on an account holding one Goodwill clothing donation (event
 * 41) and its drop-off mileage entry. The tests cover listing, the charity picker, bulk and
 * itemized donations, the extra details asked above $500, editing, deletion and refused input.
 * setUp opens the account, selects the Noncash tab and builds a new panel, and tearDown resets the
 * panel's many statics and the selected tab. Components are found by name through a depth-first
 * search of the static content panel or the category tree. The bottom-bar buttons are pressed
 * through the panel's accessors, and results are read from account.document or from the file Save
 * writes. Where a button would open a dialog that waits for an answer, a test calls what follows a
 * Yes instead.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

import org.apache.xpath.XPathAPI;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Enter Deductions > Noncash, built by NonCashPanel.getInstance on the program's window as
 * ProfileTabsPanel does, on an account holding a clothing donation to Goodwill with its drop-off
 * mileage entry. The account has the mileage answer stored (addToOPE), so no mileage prompt opens.
 * Dialogs that wait for an answer are left out: where a button asks first, the test calls what the
 * button calls after a Yes.
 */
public class NonCashPanelTest {

	/**
	 * Event 41 sums its entries: 2 suits at $80 plus 3 shirts at $9 make evtFMV 89.00. The OPE
	 * entry's override holds 41, which links the mileage to that event.
	 */
	static final String ACCOUNT = "<UsrAcc name=\"Ann Lee\" verNo=\"\" fName=\"Ann\" mName=\"\" lName=\"Lee\" tbi=\"2\" suffix=\"\""
		+ " filingstatus=\"Single\" ssn=\"\" som=\"X\" valUpdID=\"2006.0\" ZX=\"0\" addToOPE=\"Yes\"><Advisor Charities=\" \" Other=\" \" ZX=\"1\"/>"
		+ "<Organizations ZX=\"2\"><Organization name=\"Red Cross\" addr=\"1 Main St\" miles=\"12.0\" ZX=\"3\"/>"
		+ "<Organization name=\"Goodwill\" addr=\"5 Oak Ave\" miles=\"0.0\" ZX=\"14\"/></Organizations>"
		+ "<Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/><NonCash ZX=\"6\"><Contribution organization=\"Goodwill\">"
		+ "<Event OPEmiles=\"10.0\" ZX=\"41\" contribDate=\"20/04/2006\" evtBasis=\"Not Necessary\" evtCat=\"Clothing/Household Items\""
		+ " evtDesc=\"Clothing/Household Items\" evtDoacq=\"Not Necessary\" evtEvalmethod=\"Comp Retail Value\" evtFMV=\"89.00\""
		+ " evtHowacq=\"Not Necessary\" evtPubTrd=\"No\" evtVarDt=\"\">"
		+ "<Entry category=\"Clothing\" subCategory=\"Men's\" subSubCategory=\"\" description=\"Suit\" quality=\"Like New\" quantity=\"2\""
		+ " fmv=\"80.00\" amount=\"80.00\" evalMethod=\"Comp Retail Value\" pubTraded=\"No\" override=\"0\" ZX=\"42\"/>"
		+ "<Entry category=\"Clothing\" subCategory=\"Men's\" subSubCategory=\"\" description=\"Shirt\" quality=\"Average Wear\" quantity=\"3\""
		+ " fmv=\"9.00\" amount=\"9.00\" evalMethod=\"Comp Retail Value\" pubTraded=\"No\" override=\"0\" ZX=\"43\"/>"
		+ "</Event></Contribution></NonCash><OPE ZX=\"7\"><Contribution organization=\"Goodwill\"><Event contribDate=\"20/04/2006\">"
		+ "<Entry description=\"Travel to drop-off noncash donation.\" opeType=\"Mileage\" miles=\"10.0\" amount=\"1.40\""
		+ " expenses=\"0.00\" ZX=\"1\" override=\"41\"/></Event></Contribution></OPE><OtherD ZX=\"8\"/></Year>" + Accounts.END;

	private DPro window;
	private UDM account;
	private NonCashPanel panel;

	@AfterClass
	public static void restoreStatics() {
		Accounts.restoreStatics();
	}

	@Before
	public void setUp() throws Exception {
		window = Accounts.window(ExpensesAndMileagePanelTest.ACCOUNT);
		account = Accounts.open(ACCOUNT);
		// the fields' checks run only while the Noncash tab is the selected one
		ProfileTabsPanel.selectedTab = 0;
		NonCashPanel.instance = null;
		// A fresh tabbed pane and panel are enough as the hosts getInstance takes.
		panel = NonCashPanel.getInstance(window, new JTabbedPane(), new JPanel());
	}

	@After
	public void tearDown() {
		NonCashPanel.instance = null;
		// Puts every static back to the value a new panel starts from, so the outcome does not
		// depend on which test ran before.
		NonCashPanel.category = 999;
		NonCashPanel.enabled = true;
		NonCashPanel.checkEnabled = true;
		NonCashPanel.action = "";
		NonCashPanel.bottomScrollPane = null;
		NonCashPanel.childScrollPane = null;
		NonCashPanel.bulkPanel = null;
		AppConfig.selectedTipIndex = 0;
		ProfileTabsPanel.selectedTab = -99;
	}

	private static List<Component> findAll(Container root, String name, Class type) {
		// Depth first in component order, with a parent listed before its children, so get(0) is
		// the first match in that order.
		List<Component> found = new ArrayList<Component>();
		for (Component c : root.getComponents()) {
			if (name.equals(c.getName()) && type.isInstance(c))
				found.add(c);
			if (c instanceof Container)
				found.addAll(findAll((Container) c, name, type));
		}
		return found;
	}

	private Component find(String name, Class type) {
		// Searches only the static content panel; get(0) throws IndexOutOfBoundsException when no
		// component matches.
		return findAll(NonCashPanel.contentPanel, name, type).get(0);
	}

	/** Types into a field of the form and leaves it, which runs the field's verifier. */
	private static void type(JTextField field, String text) {
		field.setText(text);
		assertTrue(field.getInputVerifier().verify(field));
	}

	private void type(String name, String text) {
		type((JTextField) find(name, JTextField.class), text);
	}

	private JTextField field(String name) {
		return (JTextField) find(name, JTextField.class);
	}

	/** The charity, date and entry type of the entry form. */
	private void startDonation(String charity, String date, String type) {
		// Sets the charity, then the date through its verifier, then the entry type, so the form's
		// later fields appear for the chosen type.
		NonCashPanel.charityBox.setSelectedItem(charity);
		type(NonCashPanel.getContributionDateField(), date);
		((JComboBox) find("donationType", JComboBox.class)).setSelectedItem(type);
	}

	/** The row's button of a listed donation that has the given listener. */
	private JButton rowButton(String zx, Class listener) {
		// A listed donation's buttons are all named with its event id, so the select and delete
		// buttons are told apart by their listener classes; null if none match.
		for (Component c : findAll(NonCashPanel.contentPanel, zx, JButton.class))
			for (ActionListener l : ((JButton) c).getActionListeners())
				if (listener.isInstance(l))
					return (JButton) c;
		return null;
	}

	/** A left click on a row of the category tree, as TreeClickListener takes it. */
	private void clickTree(TreePath path) {
		// The parent is expanded first because getPathBounds returns null for a row that is not
		// visible; the click lands 5 px inside the row and goes only to TreeClickListener.
		panel.categoryTree.expandPath(path.getParentPath());
		panel.categoryTree.setSelectionPath(path);
		Rectangle r = panel.categoryTree.getPathBounds(path);
		MouseEvent click = new MouseEvent(panel.categoryTree, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1);
		for (MouseListener l : panel.categoryTree.getMouseListeners())
			if (l instanceof TreeClickListener)
				l.mouseClicked(click);
	}

	/** The wear grid's quantity field of a condition (LN, MW, AW, HW) for the n-th item of the category. */
	private JTextField quantity(String condition, int item) {
		// Item indexes follow the tree's component order within the chosen category: 0 is Suit and
		// 1 is Shirt under Men's.
		return (JTextField) findAll(panel.categoryTree, condition + "quantity", JTextField.class).get(item);
	}

	/** Header Save (the save dialog's worker writes the file), then the account file read back. */
	private Document save() throws Exception {
		new InfoDialog2(DPro.instance, false);
		return Accounts.saved(account);
	}

	private static Element node(Document doc, String path) throws Exception {
		return (Element) XPathAPI.selectSingleNode(doc, path);
	}

	private static int count(Document doc, String path) throws Exception {
		return XPathAPI.selectNodeList(doc, path).getLength();
	}

	private static String labels(Container row) {
		// Strips the HTML tags from each label's text and joins the labels with "|".
		String text = "";
		for (Component c : row.getComponents())
			if (c instanceof JLabel)
				text += ((JLabel) c).getText().replaceAll("<[^>]*>", "") + "|";
		return text;
	}

	// The bottom bar's buttons through the panel's accessors (named for the listeners that use them).
	private void finish() { NonCashPanel.getFinishButton(panel).doClick(); }
	private void addItems() { NonCashPanel.getAddItemsButton(panel).doClick(); }
	private void review() { NonCashPanel.getReviewButton(panel).doClick(); }
	private void newDonation() { NonCashPanel.getNewDonationButton(panel).doClick(); }

	@Test
	public void listShowsEachDonationWithItsButtonsAndTheEntryForm() {
		// The stored date 20/04/2006 is shown as month/day, and the total is the event's 89.00.
		JPanel row = (JPanel) find("41", JPanel.class);
		assertEquals("Goodwill|04/20/2006|$89.00|", labels(row));
		assertNotNull(rowButton("41", SelectButtonAction.class));
		assertNotNull(rowButton("41", DeleteConfirmListener.class));
		// The two charities, a first item that is no charity (choosing it is refused), and "[Enter
		// New]" last.
		assertEquals(4, NonCashPanel.charityBox.getItemCount());
		assertEquals("[Enter New]", NonCashPanel.charityBox.getItemAt(3));
	}

	@Test
	public void pickedCharityFillsAddressAndMilesAndANewOneIsAddedWithItsDonation() throws Exception {
		newDonation();
		NonCashPanel.charityBox.setSelectedItem("Red Cross");
		// Choosing a listed charity copies its address and miles from its Organization node.
		assertEquals("1 Main St", field("address").getText());
		assertEquals("12.0", field("miles").getText());

		NonCashPanel.charityBox.setSelectedItem("[Enter New]");
		// "[Enter New]" makes the box editable for a typed name and clears the miles.
		assertTrue(NonCashPanel.charityBox.isEditable());
		assertEquals("", field("miles").getText());
		// 37 characters, the longest name the charity list takes
		NonCashPanel.charityBox.setSelectedItem("Salvation Army of the Greater Midwest");
		type("address", "9 Elm St");
		type("miles", "5");
		type(NonCashPanel.getContributionDateField(), "12/10/2007");
		((JComboBox) find("donationType", JComboBox.class)).setSelectedItem("Bulk Donation");
		type("desc", "Books");
		type("donation", "50");
		finish();

		// The new charity is saved with its miles as "5.0", and its donation goes under 2007, the
		// year of the 12/10/2007 date stored as 10/12/2007.
		Element org = node(account.document, "/UsrAcc/Organizations/Organization[@name='Salvation Army of the Greater Midwest']");
		assertEquals("9 Elm St", org.getAttribute("addr"));
		assertEquals("5.0", org.getAttribute("miles"));
		assertEquals("50.00", node(account.document, "/UsrAcc/Year[@yr='2007']/NonCash/Contribution/Event[@contribDate='10/12/2007']").getAttribute("evtFMV"));
	}

	@Test
	public void bulkDonationIsSavedWithItsDropOffMileage() throws Exception {
		newDonation();
		startDonation("Red Cross", "03/15/2006", "Bulk Donation");
		type("desc", "Bag of clothes");
		type("donation", "120");
		finish();

		Document saved = save();
		// A bulk donation is one event with a single entry carrying the same amount, saved with
		// two decimals.
		Element event = node(saved, "/UsrAcc/Year[@yr='2006']/NonCash/Contribution[@organization='Red Cross']/Event[@contribDate='15/03/2006']");
		assertEquals("Bulk Donation", event.getAttribute("evtCat"));
		assertEquals("Bag of clothes", event.getAttribute("evtDesc"));
		assertEquals("120.00", event.getAttribute("evtFMV"));
		assertEquals("Thrift Shop Value", event.getAttribute("evtEvalmethod"));
		assertEquals("Not Necessary", event.getAttribute("evtBasis"));
		Element entry = node(saved, "//Event[@ZX='" + event.getAttribute("ZX") + "']/Entry");
		assertEquals("Bulk Donation", entry.getAttribute("category"));
		assertEquals("120.00", entry.getAttribute("amount"));
		// Because addToOPE is Yes, Finish also writes a drop-off mileage entry using Red Cross's
		// 12.0 miles, and its override holds the new event's id.
		Element mileage = node(saved, "/UsrAcc/Year[@yr='2006']/OPE/Contribution[@organization='Red Cross']/Event[@contribDate='15/03/2006']/Entry");
		assertEquals("Travel to drop-off noncash donation.", mileage.getAttribute("description"));
		assertEquals("12.0", mileage.getAttribute("miles"));
		assertEquals(event.getAttribute("ZX"), mileage.getAttribute("override"));
		// the list is rebuilt from the account: both donations
		assertNotNull(find(event.getAttribute("ZX"), JPanel.class));
		assertNotNull(find("41", JPanel.class));
	}

	@Test
	public void wearGridItemsAreReviewedAndSavedAtQuantityTimesConditionPrice() throws Exception {
		newDonation();
		startDonation("Goodwill", "05/01/2006", "Individual Items");
		addItems();
		clickTree(panel.categoryTree.getPath("[, Clothing, Men's]"));
		// Suit: $40 like new, $10 heavy wear; Shirt: $4.50 minor wear
		type(quantity("LN", 0), "2");
		type(quantity("HW", 0), "1");
		type(quantity("MW", 1), "4");
		// Review totals quantity times the condition price: 2 × $40 = $80, 1 × $10 = $10 and 4 ×
		// $4.50 = $18, which makes $108.
		review();
		String summary = ((JTextPane) NonCashPanel.bottomScrollPane.getViewport().getView()).getText();
		assertTrue(summary, summary.indexOf("$80.00") > 0 && summary.indexOf("$10.00") > 0 && summary.indexOf("$18.00") > 0);
		assertTrue(summary, summary.indexOf("$108.00") > 0);
		finish();

		Element event = node(account.document, "//Contribution[@organization='Goodwill']/Event[@contribDate='01/05/2006']");
		assertEquals("Clothing/Household Items", event.getAttribute("evtCat"));
		assertEquals("108.00", event.getAttribute("evtFMV"));
		String path = "//Event[@contribDate='01/05/2006']/Entry";
		// One entry is saved for each grid cell with a nonzero quantity, so three entries, each
		// keeping its subcategory.
		assertEquals(3, count(account.document, path));
		Element suit = node(account.document, path + "[@description='Suit'][@quality='Heavy Wear']");
		assertEquals("1", suit.getAttribute("quantity"));
		assertEquals("10.00", suit.getAttribute("amount"));
		assertEquals("Men's", suit.getAttribute("subCategory"));
		assertEquals("18.00", node(account.document, path + "[@description='Shirt'][@quality='Minor Wear']").getAttribute("amount"));
	}

	@Test
	public void otherItemsAreAddedRowByRowAndSavedUnderOther() throws Exception {
		newDonation();
		startDonation("Goodwill", "05/02/2006", "Individual Items");
		addItems();
		// The Other node shows free rows of description, quantity and value in place of a wear
		// grid.
		clickTree(new TreePath(DProTree.otherNode.getPath()));
		type((JTextField) findAll(panel.categoryTree, "desc", JTextField.class).get(0), "Lamp");
		type((JTextField) findAll(panel.categoryTree, "quantity", JTextField.class).get(0), "2");
		((JTextField) findAll(panel.categoryTree, "donation", JTextField.class).get(0)).setText("15");
		// the row's add button is named by its row number
		((JButton) findAll(panel.categoryTree, "0", JButton.class).get(0)).doClick();
		// Adding the row opens a new empty one below it.
		assertEquals(2, findAll(panel.categoryTree, "desc", JTextField.class).size());
		finish();

		Element entry = node(account.document, "//NonCash//Event[@contribDate='02/05/2006']/Entry");
		assertEquals("Other", entry.getAttribute("category"));
		assertEquals("Lamp", entry.getAttribute("description"));
		assertEquals("2", entry.getAttribute("quantity"));
		// Other items get Average Wear, and the event's value is 2 × $15 = $30, so the typed value
		// is per item.
		assertEquals("Average Wear", entry.getAttribute("quality"));
		assertEquals("30.00", node(account.document, "//NonCash//Event[@contribDate='02/05/2006']").getAttribute("evtFMV"));
	}

	@Test
	public void aDonationAt500IsSavedStraightAwayAndOneAboveAsksForDetailsFirst() throws Exception {
		newDonation();
		startDonation("Red Cross", "06/01/2006", "Bulk Donation");
		type("desc", "Furniture");
		type("donation", "500");
		finish();
		Element event = node(account.document, "//NonCash//Event[@contribDate='01/06/2006']");
		// At exactly $500 the event is written at once, with no acquisition details.
		assertEquals("Not Necessary", event.getAttribute("evtDoacq"));

		newDonation();
		startDonation("Red Cross", "07/01/2006", "Bulk Donation");
		type("desc", "Piano");
		type("donation", "900");
		finish();
		// Above $500, Finish writes nothing and opens the result panel for cost basis and
		// acquisition details.
		assertNull(node(account.document, "//NonCash//Event[@contribDate='01/07/2006']"));
		assertNotNull(NonCashPanel.getResultPanel(panel));
		type("costBasis", "400");
		((JButton) find("900.0", JButton.class)).doClick();
		finish();

		event = node(account.document, "//NonCash//Event[@contribDate='01/07/2006']");
		assertEquals("900.00", event.getAttribute("evtFMV"));
		assertEquals("Purchase", event.getAttribute("evtHowacq"));
		assertEquals("Various", event.getAttribute("evtDoacq"));
		assertEquals("G", event.getAttribute("evtVarDt"));
		assertEquals("400.00", event.getAttribute("evtBasis"));
		// The second Finish writes the event once, with the details filled in.
		assertEquals(1, count(account.document, "//NonCash//Event[@contribDate='01/07/2006']"));
	}

	@Test
	public void editedDonationReopensInItsCategoryAndIsReplaced() throws Exception {
		// Selecting event 41 reopens it in the tree under Men's clothing, in edit mode, with its
		// saved quantities in the grid: 2 suits like new, 3 shirts average wear.
		rowButton("41", SelectButtonAction.class).doClick();
		assertEquals("[, Clothing, Men's]", "" + panel.categoryTree.getSelectionPath());
		assertTrue(panel.categoryTree.isEditing());
		assertEquals("2", quantity("LN", 0).getText());
		assertEquals("3", quantity("AW", 1).getText());

		type(quantity("AW", 1), "5");
		type("miles", "15");
		finish();

		// The edit replaces event 41 rather than adding one: 80 + 5 × $3 = $95, still with two
		// entries.
		assertEquals(1, count(account.document, "//NonCash/Contribution/Event"));
		Element event = node(account.document, "//Event[@ZX='41']");
		assertEquals("95.00", event.getAttribute("evtFMV"));
		assertEquals("5", node(account.document, "//Event[@ZX='41']/Entry[@description='Shirt']").getAttribute("quantity"));
		assertEquals(2, count(account.document, "//Event[@ZX='41']/Entry"));
		// the drop-off mileage entry follows the changed miles
		assertEquals(1, count(account.document, "//OPE//Entry[@override='41']"));
		assertEquals("15.0", node(account.document, "//OPE//Entry[@override='41']").getAttribute("miles"));
	}

	@Test
	public void deletedDonationTakesItsDropOffMileageWithIt() throws Exception {
		JButton delete = rowButton("41", DeleteConfirmListener.class);
		// what DeleteConfirmListener does once the question is answered Yes
		NonCashPanel.action = "Delete";
		NonCashPanel.invokeDeleteEntry(panel, delete);

		// The delete removes the contribution, its linked OPE mileage entry and its row.
		assertEquals(0, count(account.document, "//NonCash/Contribution"));
		assertEquals(0, count(account.document, "//OPE//Entry"));
		assertTrue(findAll(NonCashPanel.contentPanel, "41", JPanel.class).isEmpty());
	}

	@Test
	public void noCharityAWrongYearOrLettersInTheValueAreRefused() throws Exception {
		newDonation();
		startDonation("Red Cross", "03/15/2006", "Bulk Donation");
		type("desc", "Toys");
		field("donation").setText("12ab");
		// Letters in the value fail the form check.
		assertFalse(panel.validateInput(false));
		type("donation", "30");
		NonCashPanel.getContributionDateField().setText("03/15/2005");
		// A 2005 date falls outside the tax year the panel accepts.
		assertFalse(panel.validateInput(false));
		assertEquals("Invalid Date Range", DProUtility.validateTaxYearDate("03/15/2005"));
		type(NonCashPanel.getContributionDateField(), "03/15/2006");
		NonCashPanel.charityBox.setSelectedIndex(0);
		// The first charity item is no charity, so the form is refused; after all three refusals
		// only the original event remains.
		assertFalse(panel.validateInput(false));
		assertEquals(1, count(account.document, "//NonCash/Contribution/Event"));
	}

	@Test
	public void calendarOfAnEmptyDateAcquiredOpens() throws Exception {
		// the picker is modal: closed again once shown
		final DatePickerDialog picker = NonCashPanel.getPickerDialog(panel);
		// A one-shot Swing timer hides the modal picker after half a second, ending pickDate's
		// wait; with no date given it returns an empty string.
		javax.swing.Timer close = new javax.swing.Timer(500, e -> picker.setVisible(false));
		close.setRepeats(false);
		close.start();
		assertEquals("", picker.pickDate(null, false));
	}
}
