import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

/**
 * Tools > Quick Value Check, built as TabNavigationPanel builds it over the item catalogue, for an
 * account filed Single in the 25% bracket (tbi 2 of the shipped tax brackets).
 */
public class ValueCheckTest {

	private ValueCheck check;

	@AfterClass
	public static void restoreStatics() {
		Accounts.restoreStatics();
	}

	@Before
	public void setUp() throws Exception {
		Accounts.window(ExpensesAndMileagePanelTest.ACCOUNT);
		Accounts.open(NonCashPanelTest.ACCOUNT);
		JPanel content = new JPanel();
		content.setSize(760, 700);
		check = new ValueCheck("Value Check", DPro.instance.systemDb.secondDoc, content);
	}

	private TreePath path(String text) {
		return ValueCheck.getTree(check).getPath(text);
	}

	/** Hovers over a label of the Expand All / Collapse All bar and clicks it. */
	private void click(String text) {
		for (Component c : ((Container) check.getComponent(1)).getComponents())
			if (c instanceof JLabel && ("" + ((JLabel) c).getText()).indexOf(text) > 0) {
				check.mouseEntered(new MouseEvent(c, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
				check.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
				return;
			}
	}

	@Test
	public void selectedItemShowsItsValueAndTaxSavingInEachCondition() {
		ValueCheck.getTree(check).setSelectionPath(path("[, Books, Hardcover Book]"));
		String table = check.detailPane.getText().replaceAll("\\s+", " ");
		assertTrue(table, table.indexOf("Books&gt;Hardcover Book") > 0);
		// $3.00 like new saves $0.75 at 25%; $2.25, $1.50 and $0.75 for the other conditions
		String[] values = { "$3.00", "$0.75", "$2.25", "$0.56", "$1.50", "$0.38", "$0.75", "$0.19" };
		int at = 0;
		for (String value : values) {
			at = table.indexOf(value, at);
			assertTrue(value + " in " + table, at > 0);
		}
	}

	@Test
	public void expandAllOpensEveryCategoryAndCollapseAllClosesThem() {
		TreePath major = path("[, Appliances, Major]");
		click("Expand All");
		assertTrue(ValueCheck.getTree(check).isExpanded(major));
		assertTrue(ValueCheck.getTree(check).isExpanded(path("[, Toys/Games]")));
		click("Collapse All");
		assertFalse(ValueCheck.getTree(check).isExpanded(major.getParentPath()));
		// the first level stays listed
		assertEquals(16, ValueCheck.getTree(check).getRowCount());
	}
}
