/*
 * Validates Swing form fields as an InputVerifier, and each instance serves one kind of panel.
 * verify picks a path from the panelType string: three kinds are handed to static validators in
 * other classes, while account setup, cash donation and expense-and-mileage fields are checked
 * here. These checks work out which field they hold from its name, a prefix plus the name of the
 * row panel that contains it. They read sibling fields of the same row for cross-field rules, and
 * they drop required-value rules while the row's button id equals the panel's current row id. On
 * failure a check shows a TitledMessageDialog and returns false; on success it writes the text
 * back in normalized form and notifies the owning panel.
 */
import java.awt.Component;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Extends InputVerifier, so Swing asks verify whether focus may leave a field, and a false result
 * keeps the focus where it is.
 */
public class DonationFieldVerifier extends InputVerifier {

	/**
	 * Chooses the branch in verify. Only the six exact strings compared there lead to any
	 * checking; null or any other value lets every field pass.
	 */
	public String panelType;

	/**
	 * Passed unchanged to the charity-manager, medical and non-cash validators; the three checks
	 * written in this class never read it.
	 */
	public Vector items;

	/**
	 * Owner handed to the error dialogs of the cash-donation and expense checks and to the
	 * delegated validators, while account-setup dialogs use DPro.instance instead. It stays null
	 * after the empty or type-only constructor.
	 */
	private DPro window;

	JOptionPane optionPane = new JOptionPane();

	/**
	 * Cast in verify to ManageCharitiesPanel or MedicalAndOtherPanel according to panelType, so
	 * for those two kinds it must be of the matching type or the cast throws ClassCastException.
	 */
	Object panel;

	//***************************************************************************
	//Empty Constructor
	//***************************************************************************
	public DonationFieldVerifier() {
	}

	//***************************************************************************
	//Constructor called with parameters
	//***************************************************************************
	public DonationFieldVerifier(Vector items_, String components,
			DPro window, Object panel) {
		// Sets all four fields, which is what the charity-manager and medical paths need, since
		// they read items, window and panel together.
		panelType = components;
		items = items_;
		this.window = window;
		this.panel = panel;
	}

	//***************************************************************************
	//Constructor called with panel type
	//***************************************************************************
	public DonationFieldVerifier(String components) {
		// Only the type is set, so the cash and expense checks would pass a null owner to their
		// dialogs.
		panelType = components;
	}

	//***************************************************************************
	//Constructor called with parameters
	//***************************************************************************
	public DonationFieldVerifier(String components, DPro window) {

		// Enough for the account-setup, cash and expense checks, which need the owner window for
		// dialogs but never items or panel.
		this.window = window;
		panelType = components;
	}

	/**
	 * Each comparison is guarded against null and the first matching type decides. A null or
	 * unknown type falls through to true and accepts anything. The delegated validators all
	 * receive the literal true as their fourth argument, and their result is returned as is, so a
	 * false from them also holds focus in the field.
	 */
	public final boolean verify(JComponent component) {

		// Call Charity Manager Panel's charity field validator method
		if (panelType != null && panelType.equals("CharityManager"))
			return CharityManager.validateCharityField(component, items,
					window, true, (ManageCharitiesPanel) panel);

		// Mirrors the charity-manager path but casts panel to MedicalAndOtherPanel and calls
		// MedicalAndOther.validateField.
		if (panelType != null && panelType.equals("MedicalAndOther"))
			return MedicalAndOther.validateField(component, items, window, true,
					(MedicalAndOtherPanel) panel);

		// Check AccountSetup pane verifiers
		if (panelType != null && panelType.equals("AccountSetup"))
			return (verifyAccountSetup(component));

		// Check CashDonations pane verifiers
		if (panelType != null && panelType.equals("CashDonations"))
			return (verifyCashDonations(component));

		// Check ExpensesAndMileage pane verifiers
		if (panelType != null && panelType.equals("ExpensesAndMileage"))
			return (verifyExpensesAndMileage(component));

		// Non-cash fields go to NonCashPanel with items and window only, and panel is not passed.
		if (panelType != null && panelType.equals("NonCashDonations")) {
			return NonCashPanel.validateField(component, items, window);
		}

		return true;

	}

	/**
	 * Checks at most one rule per call: a text field named FirstName, or a combo box named
	 * FilingStatus or TotalIncome. Every other component passes. These dialogs take DPro.instance
	 * as owner rather than the window field.
	 */
	public final boolean verifyAccountSetup(JComponent component) {

		boolean test = true;

		// Check First Name Field
		if (component instanceof JTextField) {

			JTextField field = (JTextField) component;
			if (field.getName() == "FirstName") {
				// Text is not trimmed, so only a truly empty first name fails and a name made of
				// spaces passes.
				if (field.getText().equals("")) {
					test = false;
					// The verifier is removed while the dialog is built and restored right after
					// it, so that any focus change the dialog causes cannot call verify on this
					// field again. Every dialog in this class is wrapped the same way, and the
					// verifier is back in place before false is returned.
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							DPro.instance,
							true,
							"Error Message",
							"<html><body><center>First Name cannot be left blank.</center></body></html>",
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
				}

			}

		}

		if (component instanceof JComboBox) {
			JComboBox box = (JComboBox) component;
			if (box.getName() == "FilingStatus") {
				// The entry "Please Select" counts as no filing status chosen. The selected item
				// must not be null here, or equals throws.
				if (box.getSelectedItem().equals("Please Select")) {
					test = false;
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							DPro.instance,
							true,
							"Error Message",
							"<html><body><center>Please select a filing status.</center></body></html>",
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
				}
			}

			// Check for "Estimated Total Income" combo box
			if (box.getName() == "TotalIncome") {

				// The entry "(Requires a filing status)" counts as no income chosen, so it fails
				// like an unselected filing status.
				if (box.getSelectedItem().equals(
						"(Requires a filing status)")) {
					test = false;
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							DPro.instance,
							true,
							"Error Message",
							"<html><body><center>Please select an "
									+ " Estimated Total Income.</center></body></html>",
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
				}

			}

		}

		// A component can match at most one of the three checks, so at most one dialog appears per
		// call, and test is false exactly when that check failed.
		return test;
	}

	/**
	 * Acts only while ProfileTabsPanel.selectedTab is 1; on any other tab every field passes
	 * untouched. The checks run in a fixed order: charity combo boxes, then amount fields AD and
	 * ADRec, benefit fields BR and BRRec, then date fields DT, startDT and endDT. The first check
	 * that fails shows its dialog and returns false, so the user sees one message per attempt to
	 * leave the field.
	 */
	public final boolean verifyCashDonations(JComponent component) {

		if (ProfileTabsPanel.selectedTab != 1) {
			return true;
		}

		boolean test = true;
		// Becomes true when the field's row is the one DonationPanel marks as current. While it is
		// true, blank or zero required values are allowed and the amount-versus-benefit
		// comparisons are skipped.
		boolean mode = false;
		Component com = null;

		//Initialize all the tempString to ""
		String tempString = "";
		String tempString1 = "";
		String tempString2 = "";
		String tempString3 = "";
		String tempString4 = "";
		String tempString17 = "";
		String tempString18 = "";
		String tempString19 = "";

		// The field must sit two levels below a container whose child at index 1 is a JPanel. The
		// JButtons among that panel's children carry the row ids tested next. With fewer than two
		// children, or a non-panel in that slot, this line throws.
		Component[] components = ((JPanel) component.getParent().getParent()
				.getComponents()[1]).getComponents();

		// The row is in mode when its button id matches the selected id
		for (int i = 0; i < components.length; i++) {
			// Each JButton overwrites mode, so only the last button in the array decides it. Every
			// button name must parse as an integer or parseInt throws NumberFormatException.
			// Example: buttons named "4" then "7" with currentRowId 4 leave mode false.
			if (components[i] instanceof JButton) {
				if (Integer.parseInt(((JButton) components[i]).getName()) == DonationPanel.currentRowId) {
					mode = true;
				} else
					mode = false;
			}
		}

		if (component instanceof JComboBox) {

			JComboBox box = (JComboBox) component;
			// The selected item must not be null or toString throws. orgName is the text checked
			// against the 37-character limit below.
			String orgName = box.getSelectedItem().toString();

			tempString18 = box.getSelectedItem().toString();

			// The row's charity box is named "CN" plus the name of the row panel that holds it,
			// for example "CN5" inside a panel named "5".
			if (box.getName().equals("CN" + box.getParent().getName())) {
				if (mode == false) {
					// Outside mode, index 0 and the last index of CashDonations.organizationNames
					// count as no charity chosen, so the box must list its items in that array's
					// order. With ten names, indexes 0 and 9 fail.
					if ((box.getSelectedIndex() == 0)
							|| (box.getSelectedIndex() == CashDonations.organizationNames.length - 1)) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>Please enter the name of the charity.</body></html>",
								JOptionPane.INFORMATION_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}
				// The length limit holds in mode too. A selected or typed name of 38 characters
				// fails, and one of 37 passes.
				if (orgName.length() > 37) {
					test = false;
					String message = "<html><body>The charity name you entered is more than 37 characters.</body></html>";
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							window, true, "Error Message", message,
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
					return false;
				}
			}

			// Same two checks for the row's CNRec box, which is named "CNRec" plus the row panel's
			// name.
			if (box.getName().equals("CNRec" + box.getParent().getName())) {
				if (mode == false) {
					if ((box.getSelectedIndex() == 0)
							|| (box.getSelectedIndex() == CashDonations.organizationNames.length - 1)) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>Please enter the name of the charity.</body></html>",
								JOptionPane.INFORMATION_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}

				if (orgName.length() > 37) {
					test = false;
					String message = "<html><body>The charity name you entered is more than 37 characters.</body></html>";
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							window, true, "Error Message", message,
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
					return false;
				}
			}

		}

		else if (component instanceof JTextField) {

			JTextField field = (JTextField) component;

			// Matches the amount field by its exact name, "AD" plus the row panel's name. "ADRec5"
			// never equals "AD5", so the ADRec field is handled by its own branch below.
			if (field.getName().equals("AD" + field.getParent().getName())
					&& field.getName().startsWith("AD")) {

				tempString = field.getText().trim();
				// Check that Decimal point should occur only once.

				if (tempString.length() > 0) {

					int a = tempString.indexOf(".");

					// More than one decimal point fails. For "1.2.3" the first '.' is at index 1
					// and the last at index 3, so they differ. With no '.' both indexes are -1 and
					// the text passes this test.
					if (!(tempString.indexOf(".") == tempString.lastIndexOf(".") || a < 0)) {
						String message = "<html><body>There are some incorrect characters in the Donation Amount field. Use only numbers in this field.</body></html>";
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window, true, "Error Message", message,
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}

				}

				if (mode == true) {
					if (tempString.length() == 0)
						test = true;
				}

				// Strip currency symbols and thousands separators
				if (tempString.length() > 0) {
					// Removing "$" and "," lets a formatted entry such as "$1,250.00" be checked
					// again as "1250.00". An empty entry becomes "0.0" so that later parsing
					// always has a number to work on.
					tempString = tempString.replaceAll("\\$", "");
					tempString = tempString.replaceAll("\\,", "");
				} else
					tempString = "0.0";

				if (mode == false) {
					// Empty input was already replaced by "0.0", so a length of zero here comes
					// only from text made entirely of "$" and "," characters. For example "$"
					// strips to "" and fails outside mode.
					if ((tempString.length() == 0)
							|| (tempString.replaceAll("\\$", "")).length() == 0) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>Please enter the amount that you donated.</body></html>",
								JOptionPane.INFORMATION_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}
				// Check for number
				if (tempString.length() > 0) {
					// Text that isNumeric rejects fails here, before any parseDouble call below
					// can see it. An empty stripped string skips this test.
					if (!DProUtility.isNumeric(tempString)) {
						String message = "<html><body>There are some incorrect characters in the Donation Amount field. Use only numbers in this field.</body></html>";
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window, true, "Error Message", message,
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}

				if (mode == false) {
					if (Double.parseDouble((tempString.replaceAll("\\$", ""))) == 0) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>Please enter the amount that you donated.</body></html>",
								JOptionPane.INFORMATION_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}

				// A result of 6 from DateUtility.checkBelowTenMillion is taken as over the limit.
				// Every amount check in this class tests for that same value.
				if (DateUtility.checkBelowTenMillion(tempString.replaceAll("\\$", "")) == 6) {
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							window,
							true,
							"Error Message",
							"<html><body>DeductionPro does not accept amounts over $10 million.</body></html>",
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
					return false;
				}

				// Compare AD and BR in cases only if mode is equal to false
				if (mode == false) {
					// The row's benefit is found among the field's siblings by the name "BR" plus
					// the row name. Its text must parse once "$" and "," are removed, which the BR
					// branch ensures after it has run by writing a formatted zero into an empty
					// benefit field. Example: an amount of 100 against a benefit of 150 fails
					// because 100 < 150, while equal values pass.
					com = (JComponent) field.getParent();

					Component[] compArr = ((JPanel) com).getComponents();

					for (int i = 0; i < compArr.length; i++) {
						if (compArr[i] instanceof JTextField) {
							JTextField temp = (JTextField) compArr[i];
							if (temp.getName().equals(
									"BR" + temp.getParent().getName())) {
								tempString3 = temp.getText();
								tempString3 = tempString3.replaceAll("\\$", "");
								tempString3 = tempString3.replaceAll("\\,", "");

								if (Double.parseDouble(tempString) < Double
										.parseDouble(tempString3)) {
									component.setInputVerifier(null);
									TitledMessageDialog msgDialog = new TitledMessageDialog(
											window,
											true,
											"Error Message",
											"<html><body>\"Amount Donated\" cannot be lesser than \"Benefit Received\".</body></html>",
											JOptionPane.WARNING_MESSAGE);
									component.setInputVerifier(this);
									return false;
								}

							}
						}
					}
				}

				// test is still true on every path that reaches this point, because each place
				// that clears it returns at once. So an accepted amount is always rewritten
				// through DProUtility.formatCurrency.
				if (test == true)
					field.setText(DProUtility.formatCurrency(tempString));

			}

			// Handles the row's benefit field. Unlike the amount it is never required: an empty
			// benefit is shown as a formatted zero and checked as "0.0".
			if (field.getName().equals("BR" + field.getParent().getName())
					&& field.getName().startsWith("BR")) {

				tempString1 = field.getText().trim();

				// Check that Decimal point should occur only once.

				if (tempString1.length() > 0) {
					// Only a second '.' fails; text with no '.' has both indexes at -1 and passes.
					if (!(tempString1.indexOf(".") == tempString1
							.lastIndexOf("."))) {
						String message = "<html><body>There are some incorrect characters in the Benefit Received field. Use only numbers in this field.</body></html>";
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window, true, "Error Message", message,
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}

				// An empty benefit is shown as zero
				if (tempString1.length() == 0) {
					// The formatted zero is written at once. It is written again from "0.0" when
					// this branch finishes.
					field.setText(DProUtility.formatCurrency("0"));
					test = true;
				}

				// Strip currency symbols and thousands separators
				if (tempString1.length() > 0) {
					tempString1 = tempString1.replaceAll("\\$", "");
					tempString1 = tempString1.replaceAll("\\,", "");
				} else
					tempString1 = "0.0";

				// Check for number
				if (tempString1.length() > 0)
					if (!DProUtility.isNumeric(tempString1)) {
						String message = "<html><body>There are some incorrect characters in the Benefit Received field. Use only numbers in this field.</body></html>";
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window, true, "Error Message", message,
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}

				// Checking against range of 10 million

				if (DateUtility.checkBelowTenMillion(tempString1.replaceAll("\\$", "")) == 6) {
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							window,
							true,
							"Error Message",
							"<html><body>DeductionPro does not accept amounts over $10 million.</body></html>",
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
					return false;
				}

				// Compare AD and BR in cases only if mode is equal to false
				if (mode == false) {
					com = (JComponent) field.getParent();

					Component[] compArr = ((JPanel) com).getComponents();

					for (int i = 0; i < compArr.length; i++) {
						if (compArr[i] instanceof JTextField) {
							JTextField temp = (JTextField) compArr[i];
							if (temp.getName().equals(
									"AD" + temp.getParent().getName())) {
								tempString2 = temp.getText();
								tempString2 = tempString2
										.replaceAll("\\$", "");
								tempString2 = tempString2
										.replaceAll("\\,", "");

								// Mirror of the amount check: a benefit above the row's AD amount
								// fails, so 150 against 100 fails and equal values pass.
								if (Double.parseDouble(tempString1) > Double
										.parseDouble(tempString2)) {
									component.setInputVerifier(null);
									TitledMessageDialog msgDialog = new TitledMessageDialog(
											window,
											true,
											"Error Message",
											"<html><body>\"Benefit Received\" cannot be larger than \"Amount Donated\"</body></html>",
											JOptionPane.WARNING_MESSAGE);
									component.setInputVerifier(this);
									return false;
								}

							}
						}
					}
				}

				if (test == true)
					field.setText(DProUtility.formatCurrency(tempString1));

			}

			// Amount field for fields carrying the "Rec" suffix. The rules follow the AD branch,
			// with BRRec as its benefit partner.
			if (field.getName().equals(
					"ADRec" + field.getParent().getName())
					&& field.getName().startsWith("ADRec")) {

				tempString17 = field.getText().trim();
				// Check that Decimal point should occur only once.

				if (tempString17.length() > 0) {
					if (!(tempString17.indexOf(".") == tempString17
							.lastIndexOf("."))) {
						String message = "<html><body>There are some incorrect characters in the Donation Amount field. Use only numbers in this field.</body></html>";
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window, true, "Error Message", message,
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}

				if (mode == true) {
					if (tempString17.length() == 0)
						test = true;
				}

				// Strip currency symbols and thousands separators
				if (tempString17.length() > 0) {
					tempString17 = tempString17.replaceAll("\\$", "");
					tempString17 = tempString17.replaceAll("\\,", "");
				} else
					tempString17 = "0.0";

				// Unlike the AD branch, the second clause does not depend on mode. Text made only
				// of "$" and "," characters, such as "$", strips to "" and fails even in mode.
				// Empty input was already turned into "0.0", so it never fails here.
				if ((mode == false && tempString17.length() == 0)
						|| (tempString17.replaceAll("\\$", "")).length() == 0) {
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							window,
							true,
							"Error Message",
							"<html><body>Please enter the amount that you donated.</body></html>",
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
					return false;
				}
				// Check for number
				if (tempString17.length() > 0) {
					if (!DProUtility.isNumeric(tempString17)) {
						String message = "<html><body>There are some incorrect characters in the Donation Amount field. Use only numbers in this field.</body></html>";
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window, true, "Error Message", message,
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}

				if (mode == false) {
					// Outside mode a zero amount fails, and blank input reaches this point as
					// "0.0" and fails with it.
					if (Double.parseDouble(tempString17.replaceAll("\\$", "")) == 0) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>Please enter the amount that you donated.</body></html>",
								JOptionPane.INFORMATION_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}

				if (DateUtility.checkBelowTenMillion(tempString17.replaceAll("\\$", "")) == 6) {
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							window,
							true,
							"Error Message",
							"<html><body>DeductionPro does not accept amounts over $10 million.</body></html>",
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
					return false;
				}

				// Compare AD and BR in cases only if mode is equal to false
				if (mode == false) {
					com = (JComponent) field.getParent();

					Component[] compArr = ((JPanel) com).getComponents();

					for (int i = 0; i < compArr.length; i++) {
						if (compArr[i] instanceof JTextField) {
							JTextField temp = (JTextField) compArr[i];
							if (temp.getName().equals(
									"BRRec" + temp.getParent().getName())) {
								tempString2 = temp.getText();
								tempString2 = tempString2
										.replaceAll("\\$", "");
								tempString2 = tempString2
										.replaceAll("\\,", "");

								// Compared against the row's BRRec field. A benefit above the
								// amount fails, so an amount of 20 against a benefit of 25 is
								// rejected.
								if (Double.parseDouble(tempString17) < Double
										.parseDouble(tempString2)) {
									component.setInputVerifier(null);
									TitledMessageDialog msgDialog = new TitledMessageDialog(
											window,
											true,
											"Error Message",
											"<html><body>\"Amount Donated\" cannot be lesser than \"Benefit Received\".</body></html>",
											JOptionPane.WARNING_MESSAGE);
									component.setInputVerifier(this);
									return false;
								}

							}
						}
					}
				}

				if (test == true)
					field.setText(DProUtility.formatCurrency(tempString17));

			}

			// Benefit partner of ADRec, handled like BR. An empty value shows a formatted zero,
			// more than one '.' or non-numeric text fails, and outside mode a benefit above the
			// ADRec amount fails.
			if (field.getName().equals(
					"BRRec" + field.getParent().getName())
					&& field.getName().startsWith("BRRec")) {

				// tempString18 holds the combo selection only in the combo branch. For a text
				// field it starts empty and first gets a value here.
				tempString18 = field.getText().trim();

				// Check that Decimal point should occur only once.

				if (tempString18.length() > 0) {
					if (!(tempString18.indexOf(".") == tempString18
							.lastIndexOf("."))) {
						String message = "<html><body>There are some incorrect characters in the Benefit Received field. Use only numbers in this field.</body></html>";
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window, true, "Error Message", message,
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}

				// An empty benefit is shown as zero
				if (tempString18.length() == 0) {
					field.setText(DProUtility.formatCurrency("0"));
					test = true;
				}

				// Strip currency symbols and thousands separators
				if (tempString18.length() > 0) {
					tempString18 = tempString18.replaceAll("\\$", "");
					tempString18 = tempString18.replaceAll("\\,", "");
				} else
					tempString18 = "0.0";

				// Check for number

				if (tempString18.length() > 0)
					if (!DProUtility.isNumeric(tempString18)) {
						String message = "<html><body>There are some incorrect characters in the Benefit Received field. Use only numbers in this field.</body></html>";
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window, true, "Error Message", message,
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}

				// Checking against range of 10 million

				if (DateUtility.checkBelowTenMillion(tempString18.replaceAll("\\$", "")) == 6) {
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							window,
							true,
							"Error Message",
							"<html><body>DeductionPro does not accept amounts over $10 million.</body></html>",
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
					return false;
				}

				// Compare AD and BR in cases only if mode is equal to false
				if (mode == false) {
					com = (JComponent) field.getParent();

					Component[] compArr = ((JPanel) com).getComponents();

					for (int i = 0; i < compArr.length; i++) {
						if (compArr[i] instanceof JTextField) {
							JTextField temp = (JTextField) compArr[i];
							if (temp.getName().equals(
									"ADRec" + temp.getParent().getName())) {
								tempString19 = temp.getText();
								tempString19 = tempString19
										.replaceAll("\\$", "");
								tempString19 = tempString19.replaceAll("\\,",
										"");

								if (Double.parseDouble(tempString18) > Double
										.parseDouble(tempString19)) {
									component.setInputVerifier(null);
									TitledMessageDialog msgDialog = new TitledMessageDialog(
											window,
											true,
											"Error Message",
											"<html><body>\"Benefit Received\" cannot be larger than \"Amount Donated\"</body></html>",
											JOptionPane.WARNING_MESSAGE);
									component.setInputVerifier(this);
									return false;
								}
							}
						}
					}
				}

				if (test == true)
					field.setText(DProUtility.formatCurrency(tempString18));

			}

			// Validate Date Field

			if (mode == false) {
				// Outside mode the date is required. The code treats an empty result from
				// DProUtility.validateTaxYearDate as unreadable input and "Invalid Date Range" as
				// out of range. The placeholder is not cleared first, so "mm/dd/yyyy" goes
				// straight to the validator.
				if (field.getName().equals("DT" + field.getParent().getName())) {

					if (field.getName().startsWith("DT")) {
						tempString3 = field.getText().trim();

						String tempString5 = "";
						tempString5 = DProUtility
								.validateTaxYearDate(tempString3);

						if (tempString5.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}
						if (tempString5.equals("Invalid Date Range")) {
							String message = "<html><body>"
									+ "The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

						// Checked after the validator, so an empty field fails here only when
						// validateTaxYearDate gives something other than "" or "Invalid Date
						// Range" for it.
						if (tempString3.length() == 0) {
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window,
									true,
									"Error Message",
									"<html><body>Please select or type a date in Date field.</body></html>",
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

					}
				}
			}

			// Runs in and out of mode. The placeholder, compared ignoring case, counts as empty
			// and passes. Any other text is validated, and if accepted it is replaced by the
			// validator's result.
			if (field.getName().equals("DT" + field.getParent().getName())) {

				if (field.getName().startsWith("DT")) {
					tempString3 = field.getText().trim();

					// Treat the date placeholder as an empty entry
					if (tempString3.equalsIgnoreCase("mm/dd/yyyy"))
						tempString3 = "";

					if (tempString3.length() > 0) {

						String tempString5 = "";
						tempString5 = DProUtility
								.validateTaxYearDate(tempString3);
						if (tempString5.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
						if (tempString5.equals("Invalid Date Range")) {
							String message = "<html><body>"
									+ "The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

						// The empty-result case already returned above, so this always takes the
						// else branch and writes the validator's text into the field.
						if (tempString5.length() == 0) {
						} else {
							field.setText(tempString5);
							test = true;
						}
					}
				}

			}

			// Outside mode the start date must validate. Its result replaces the field text, so
			// the optional pass that follows checks the rewritten text rather than what was typed.
			if (mode == false) {
				if (field.getName().equals(
						"startDT" + field.getParent().getName())) {

					if (field.getName().startsWith("startDT")) {
						tempString3 = field.getText().trim();

						tempString3 = DProUtility
								.validateTaxYearDate(tempString3);

						if (tempString3.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}
						if (tempString3.equals("Invalid Date Range")) {
							String message = "<html><body>"
									+ "The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

						if (tempString3.length() == 0) {
						} else {
							field.setText(tempString3);
							test = true;
						}
					}
				}
			}

			// Validate an optional start date when one is entered
			if (field.getName().equals(
					"startDT" + field.getParent().getName())) {
				// For a start date, a result of "Invalid Date Range" gets the format message
				// rather than the range message used for DT and endDT. validateTaxYearDate also
				// runs a second time on the same text for that test.
				if (field.getName().startsWith("startDT")) {
					tempString4 = field.getText().trim();
					if (tempString4.equalsIgnoreCase("mm/dd/yyyy")) {
						tempString4 = "";
					}

					if (tempString4.length() > 0) {
						String tempString5 = "";
						tempString5 = DProUtility
								.validateTaxYearDate(tempString4);

						if (tempString5.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
						if (DProUtility.validateTaxYearDate(tempString4)
								.equals("Invalid Date Range")) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

						if (tempString5.length() == 0) {
						} else {
							field.setText(tempString5);
							test = true;
						}
					}

				}
			}

			if (mode == false) {
				if (field.getName().equals(
						"endDT" + field.getParent().getName())) {
					if (field.getName().startsWith("endDT")) {
						// The end date is validated from the raw text without trimming, unlike the
						// DT and start-date texts, so surrounding spaces reach
						// validateTaxYearDate.
						tempString3 = DProUtility.validateTaxYearDate(field
								.getText());
						if (tempString3.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
						if (tempString3.equals("Invalid Date Range")) {
							String message = "<html><body>"
									+ "The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>";

							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}

						if (tempString3.length() == 0) {
						} else {
							field.setText(tempString3);
							test = true;
						}
					}
				}
			}

			// Validate an optional end date when one is entered
			if (field.getName().equals(
					"endDT" + field.getParent().getName())) {

				// The optional end-date pass follows the start-date one, but here an out-of-range
				// result gets the range message.
				if (field.getName().startsWith("endDT")) {
					tempString4 = field.getText().trim();

					// Treat the date placeholder as an empty entry
					if (tempString4.equalsIgnoreCase("mm/dd/yyyy")) {
						tempString4 = "";
					}

					if (tempString4.length() > 0) {
						String tempString5 = "";
						tempString5 = DProUtility
								.validateTaxYearDate(tempString4);

						if (tempString5.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
						if (tempString5.equals("Invalid Date Range")) {
							String message = "<html><body>"
									+ "The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}

						if (tempString5.length() == 0) {

						} else {
							field.setText(tempString5);
							test = true;
						}
					}
				}
			}

		}

		// Every path that arrives here still has test true, so a call that falls through always
		// ends by asking DonationPanel to refresh from this component. That includes components
		// that are neither a combo box nor a text field.
		if (test == true) {

			DonationPanel.refreshField(component);
		}

		return test;
	}

	/**
	 * Acts only while ProfileTabsPanel.selectedTab is 2 and otherwise passes everything. It is
	 * built like verifyCashDonations: mode comes from ExpensesAndMileagePanel.currentRowId, the
	 * charity combo checks are the same, and the date fields are the same. Its own fields are
	 * description DS, miles ML and MLRec, and expenses EX and EXRec. Outside mode, miles and
	 * expenses on a row are checked as a pair, so one may be zero only while the other is not.
	 */
	public final boolean verifyExpensesAndMileage(JComponent component) {

		if (ProfileTabsPanel.selectedTab != 2) {
			return true;
		}

		boolean test = true;
		boolean mode = false;

		//Initialize all the tempString to ""
		String tempString = "";
		String tempString1 = "";
		String tempString2 = "";
		String tempString3 = "";
		String tempString4 = "";
		String tempString17 = "";
		String tempString18 = "";
		String tempString19 = "";

		Component[] components = ((JPanel) component.getParent().getParent()
				.getComponents()[1]).getComponents();

		// The row is in mode when its button id matches the current row id
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JButton) {
				// As in the cash check, the last JButton found decides mode, and every button name
				// must parse as an integer.
				if (Integer.parseInt(((JButton) components[i]).getName()) == ExpensesAndMileagePanel.currentRowId) {
					mode = true;
				} else
					mode = false;
			}
		}

		if (component instanceof JComboBox) {

			JComboBox box = (JComboBox) component;
			String orgName = box.getSelectedItem().toString();

			tempString18 = box.getSelectedItem().toString();

			if (box.getName().equals("CN" + box.getParent().getName())) {
				if (mode == false) {
					// The charity list is still CashDonations.organizationNames, so the expense
					// boxes must hold the same entries in the same order for indexes 0 and last to
					// mean no charity.
					if ((box.getSelectedIndex() == 0)
							|| (box.getSelectedIndex() == CashDonations.organizationNames.length - 1)) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>Please enter the name of the charity.</body></html>",
								JOptionPane.INFORMATION_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}
				if (orgName.length() > 37) {
					test = false;
					String message = "<html><body>The charity name you entered is more than 37 characters.</body></html>";
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							window, true, "Error Message", message,
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
					return false;
				}
			}

			if (box.getName().equals("CNRec" + box.getParent().getName())) {
				if (mode == false) {
					if ((box.getSelectedIndex() == 0)
							|| (box.getSelectedIndex() == CashDonations.organizationNames.length - 1)) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>Please enter the name of the charity.</body></html>",
								JOptionPane.INFORMATION_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}
				}

				if (orgName.length() > 37) {
					test = false;
					String message = "<html><body>The charity name you entered is more than 37 characters.</body></html>";
					component.setInputVerifier(null);
					TitledMessageDialog msgDialog = new TitledMessageDialog(
							window, true, "Error Message", message,
							JOptionPane.INFORMATION_MESSAGE);
					component.setInputVerifier(this);
					return false;
				}
			}

		}

		else if (component instanceof JTextField) {

			JTextField field = (JTextField) component;

			if (field.getName().equals("DS" + field.getParent().getName())) {

				if (field.getName().startsWith("DS")) {

					tempString = field.getText().trim();

					// Descriptions longer than 40 characters after trimming fail; exactly 40
					// passes.
					if (tempString.length() > 40) {
						component.setInputVerifier(null);
						TitledMessageDialog msgdialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>This field only allows 25 characters.<br>"
										+ "Please use abbreviations to shorten your entry.</body></html>",
								JOptionPane.INFORMATION_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}

				}

			}

			if (field.getName().equals("ML" + field.getParent().getName())) {

				if (field.getName().startsWith("ML")) {

					tempString1 = field.getText().trim();

					// Miles allow at most one '.', so "12.5.1" fails.
					if (tempString1.length() > 0) {
						if (!(tempString1.indexOf(".") == tempString1
								.lastIndexOf("."))) {
							String message = "<html><body>There are some incorrect characters in the Miles field. Use only numbers in this field.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
					}

					// In mode an empty miles field is filled with "0.0" at once and treated as
					// zero miles from here on.
					if (mode == true) {
						if (tempString1.length() == 0) {
							tempString1 = "0.0";

							field.setText(tempString1);
							test = true;
						}
					}
					// isNumeric sees the text with any commas still in it; commas are removed only
					// for the zero test below.
					if (tempString1.length() > 0) {
						if (!DProUtility.isNumeric(tempString1)) {
							String message = "<html><body>There are some incorrect characters in the Miles field. Use only numbers in this field.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.WARNING_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
					}

					if (mode == false) {
						// Outside mode, empty or zero miles pass only if every sibling whose name
						// starts with "EX" holds a nonzero amount after formatCurrency and removal
						// of "$" and ","; that prefix also matches the row's "EXRec" field. Each
						// sibling must have a non-null name here, and each match must be a
						// JTextField. Example: blank miles with expenses worth 0 fails, while
						// blank miles with expenses worth 12 passes with miles set to "0.0".
						if ((tempString1.length() == 0)
								|| Double
										.parseDouble((tempString1.replaceAll(
												"\\,", ""))) == 0) {
							tempString1 = "0.0";
							Component[] compArr = component.getParent().getComponents();

							for (int i = 0; i < compArr.length; i++) {
								if (compArr[i].getName().startsWith("EX")) {
									if (Double
											.parseDouble((DProUtility
													.formatCurrency(((JTextField) compArr[i])
															.getText())
													.replaceAll("\\$", "")
													.replaceAll("\\,", ""))) == 0) {
										component.setInputVerifier(null);
										TitledMessageDialog msgDialog = new TitledMessageDialog(
												window,
												true,
												"Error Message",
												"<html><body>Both Miles and Expenses can't be left empty.</body></html>",
												JOptionPane.INFORMATION_MESSAGE);
										component.setInputVerifier(this);
										return false;
									}
								}
							}
						}
					}

					// Miles must stay below 10,000
					if (DateUtility.checkNumberRange(tempString1) == 10) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>The number of miles you entered is too great. Enter a number in the Miles field that <br>"
										+ "is less than 10,000.</body></html>",
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}

					// Every path that reaches this line writes the miles back through
					// formatDecimal, including the "0.0" substituted for an empty or zero entry
					// outside mode.
					field.setText(DProUtility.formatDecimal(tempString1));

				}

			}

			if (field.getName()
					.equals("MLRec" + field.getParent().getName())) {

				// The MLRec field repeats the ML rules. Its partner expenses are the siblings
				// whose names start with "EXRec", and siblings without a name are skipped before
				// startsWith is called.
				if (field.getName().startsWith("ML")) {

					tempString1 = field.getText().trim();

					if (tempString1.length() > 0) {
						if (!(tempString1.indexOf(".") == tempString1
								.lastIndexOf("."))) {
							String message = "<html><body>There are some incorrect characters in the Miles field. Use only numbers in this field.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.WARNING_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
					}

					if (mode == true) {
						if (tempString1.length() == 0) {
							tempString1 = "0.0";

							field.setText(tempString1);
							test = true;
						}
					}
					if (tempString1.length() > 0) {
						if (!DProUtility.isNumeric(tempString1)) {
							String message = "<html><body>There are some incorrect characters in the Miles field. Use only numbers in this field.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.WARNING_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
					}

					if (mode == false) {
						if ((tempString1.length() == 0)
								|| Double
										.parseDouble((tempString1.replaceAll(
												"\\,", ""))) == 0) {
							tempString1 = "0.0";
							Component[] compArr = component.getParent().getComponents();

							for (int i = 0; i < compArr.length; i++) {
								// Skip components without a name
								if (compArr[i].getName() != null)
									if (compArr[i].getName().startsWith("EXRec")) {
										// Each EXRec sibling is read through formatCurrency with
										// "$" and "," removed, and any one worth zero fails. So
										// blank or zero MLRec miles pass only when every EXRec
										// sibling is nonzero.
										if (Double
												.parseDouble((DProUtility
														.formatCurrency(((JTextField) compArr[i])
																.getText())
														.replaceAll("\\$", "")
														.replaceAll("\\,", ""))) == 0) {
											component.setInputVerifier(null);
											TitledMessageDialog msgDialog = new TitledMessageDialog(
													window,
													true,
													"Error Message",
													"<html><body>Both Miles and Expenses can't be left empty.</body></html>",
													JOptionPane.INFORMATION_MESSAGE);
											component.setInputVerifier(this);
											return false;
										}
									}
							}
						}
					}

					// Miles must stay below 10,000
					if (DateUtility.checkNumberRange(tempString1) == 10) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>The number of miles you entered is too great. Enter a number in the Miles field that <br>"
										+ "is less than 10,000.</body></html>",
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}

					field.setText(DProUtility.formatDecimal(tempString1));

				}

			}

			// Handles the row's expense amount. In mode an empty entry shows "$0.00" in the field
			// and is checked as "0.00". Commas and "$" are then stripped before the numeric test,
			// so "$1,200.50" is tested as "1200.50".
			if (field.getName().equals("EX" + field.getParent().getName())) {

				if (field.getName().startsWith("EX")) {

					tempString2 = field.getText().trim();

					if (tempString2.length() > 0) {
						if (!(tempString2.indexOf(".") == tempString2
								.lastIndexOf("."))) {
							String message = "<html><body>There are some incorrect characters in the Expenses Amount field. Use only numbers in this field.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
					}

					if (mode == true) {
						if (tempString2.length() == 0) {
							tempString2 = "0.00";

							field.setText("$" + tempString2);
							test = true;
						}
					}
					tempString2 = tempString2.replaceAll("\\,", "");
					tempString2 = tempString2.replaceAll("\\$", "");

					// Check for numeric
					if (tempString2.length() > 0) {
						if (!DProUtility.isNumeric(tempString2)) {
							String message = "<html><body>There are some incorrect characters in the Expenses Amount field. Use only numbers in this field.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.WARNING_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
					}

					// Outside mode, blank or zero expenses pass only when an "ML" sibling is
					// nonzero. The "ML" prefix also matches "MLRec" siblings. Each match must be a
					// JTextField whose text is blank or parses as a double once commas are removed.
					if (mode == false) {
						if ((tempString2.length() == 0)
								|| Double.parseDouble(tempString2) == 0) {
							tempString2 = "0.00";
							Component[] compArr = component.getParent().getComponents();

							for (int i = 0; i < compArr.length; i++) {
								if (compArr[i].getName().startsWith("ML")) {
									tempString3 = ((JTextField) compArr[i])
											.getText();
									if (tempString3.length() > 0) {
										tempString3 = tempString3.replaceAll(
												"\\,", "");
									}

									if (tempString3.length() == 0 || Double.parseDouble(tempString3) == 0) {
										component.setInputVerifier(null);
										TitledMessageDialog msgDialog = new TitledMessageDialog(
												window,
												true,
												"Error Message",
												"<html><body>Both Miles and Expenses can't be left empty.</body></html>",
												JOptionPane.INFORMATION_MESSAGE);
										component.setInputVerifier(this);
										return false;
									}
								}
							}
						}

					}

					// A value that formatCurrency turns into an empty string fails with the
					// incorrect-characters message, since the code takes an empty result as a
					// rejection.
					if (DProUtility.formatCurrency(tempString2).length() == 0) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>There are some incorrect characters in the Expenses Amount field. Use only numbers in this field.</body></html>",
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}

					if (DateUtility.checkBelowTenMillion(tempString2) == 6) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>DeductionPro does not accept amounts<br>"
										+ "over $10 million.</body></html>",
								JOptionPane.INFORMATION_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}

					// test is always true here, so the amount is rewritten through formatCurrency.
					// For an accepted empty entry that value is "0.00" in either mode.
					if (test == true)
						field.setText(DProUtility.formatCurrency(tempString2));

				}

			}

			if (field.getName().equals(
					"EXRec" + field.getParent().getName())) {
				// Repeats the EX rules for the EXRec field. It pairs with siblings whose names
				// start with "MLRec" and skips siblings without a name.
				if (field.getName().startsWith("EXRec")) {

					tempString2 = field.getText().trim();

					if (tempString2.length() > 0) {
						if (!(tempString2.indexOf(".") == tempString2
								.lastIndexOf("."))) {
							String message = "<html><body>There are some incorrect characters in the Expenses Amount field. Use only numbers in this field.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
					}

					if (mode == true) {
						if (tempString2.length() == 0) {
							tempString2 = "0.00";

							field.setText("$" + tempString2);
							test = true;
						}
					}
					tempString2 = tempString2.replaceAll("\\,", "");
					tempString2 = tempString2.replaceAll("\\$", "");

					// Check for numeric
					if (tempString2.length() > 0) {
						if (!DProUtility.isNumeric(tempString2)) {
							String message = "<html><body>There are some incorrect characters in the Expenses Amount field. Use only numbers in this field.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.WARNING_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
					}

					if (mode == false) {
						if ((tempString2.length() == 0)
								|| Double.parseDouble(tempString2) == 0) {
							tempString2 = "0.00";
							Component[] compArr = component.getParent().getComponents();

							for (int i = 0; i < compArr.length; i++) {
								// Skip components without a name
								if (compArr[i].getName() != null)
									if (compArr[i].getName().startsWith("MLRec")) {
										tempString3 = ((JTextField) compArr[i])
												.getText();
										if (tempString3.length() > 0) {
											tempString3 = tempString3
													.replaceAll("\\,", "");
										}

										if (tempString3.length() == 0 || Double.parseDouble(tempString3) == 0) {
											component.setInputVerifier(null);
											TitledMessageDialog msgDialog = new TitledMessageDialog(
													window,
													true,
													"Error Message",
													"<html><body>Both Miles and Expenses can't be left empty.</body></html>",
													JOptionPane.INFORMATION_MESSAGE);
											component.setInputVerifier(this);
											return false;
										}
									}
							}
						}

					}

					if (DProUtility.formatCurrency(tempString2).length() == 0) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>There are some incorrect characters in the Expenses Amount field. Use only numbers in this field.</body></html>",
								JOptionPane.WARNING_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}

					if (DateUtility.checkBelowTenMillion(tempString2) == 6) {
						component.setInputVerifier(null);
						TitledMessageDialog msgDialog = new TitledMessageDialog(
								window,
								true,
								"Error Message",
								"<html><body>DeductionPro does not accept amounts<br>"
										+ "over $10 million.</body></html>",
								JOptionPane.INFORMATION_MESSAGE);
						component.setInputVerifier(this);
						return false;
					}

					if (test == true)
						field.setText(DProUtility.formatCurrency(tempString2));

				}

			}

			if (mode == false) {
				// Outside mode the date is required, but this block tests only for an empty
				// validator result. A typed out-of-range date is caught by the pass that follows,
				// which runs in both modes.
				if (field.getName().equals("DT" + field.getParent().getName())) {

					if (field.getName().startsWith("DT")) {
						tempString3 = field.getText().trim();

						if (DProUtility.validateTaxYearDate(tempString3)
								.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

						// Like the cash check, this runs after the validator, so an empty field
						// fails here only when validateTaxYearDate accepts it with a non-empty
						// result.
						if (tempString3.length() == 0) {
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window,
									true,
									"Error Message",
									"<html><body>Please select or type a date in Date field.</body></html>",
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

					}
				}

			}

			if (field.getName().equals("DT" + field.getParent().getName())) {

				if (field.getName().startsWith("DT")) {
					tempString3 = field.getText().trim();

					// Treat the date placeholder as an empty entry
					if (tempString3.equalsIgnoreCase("mm/dd/yyyy"))
						tempString3 = "";

					if (tempString3.length() > 0) {

						String tempString5 = "";
						tempString5 = DProUtility
								.validateTaxYearDate(tempString3);

						if (tempString5.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
						if (tempString5.equals("Invalid Date Range")) {
							String message = "<html><body>"
									+ "The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

						if (tempString5.length() == 0) {
						} else {
							field.setText(tempString5);
							test = true;
						}
					}
				}

			}

			if (field.getName().equals(
					"startDT" + field.getParent().getName())) {

				// Here the optional start-date pass runs before the required one, the reverse of
				// the cash check. Outside mode the text is therefore validated twice: first as
				// typed, then as rewritten by the validator.
				if (field.getName().startsWith("startDT")) {
					tempString3 = field.getText().trim();

					// Treat the date placeholder as an empty entry
					if (tempString3.equalsIgnoreCase("mm/dd/yyyy"))
						tempString3 = "";

					if (tempString3.length() > 0) {
						String tempString5 = "";
						tempString5 = DProUtility
								.validateTaxYearDate(tempString3);

						if (tempString5.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}
						// Because this optional pass runs first, a typed out-of-range start date
						// always gets the format message in this method, not the range message of
						// the required block below.
						if (DProUtility.validateTaxYearDate(tempString3)
								.equals("Invalid Date Range")) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

						if (tempString5.length() == 0) {
						} else {
							field.setText(tempString5);
							test = true;
						}

					}

				}
			}

			if (mode == false) {
				if (field.getName().equals(
						"startDT" + field.getParent().getName())) {

					if (field.getName().startsWith("startDT")) {
						tempString3 = field.getText().trim();
						tempString3 = DProUtility
								.validateTaxYearDate(tempString3);

						if (tempString3.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}
						if (tempString3.equals("Invalid Date Range")) {
							String message = "<html><body>"
									+ "The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

						if (tempString3.length() == 0) {
						} else {
							field.setText(tempString3);
							test = true;
						}
					}
				}

			}

			if (field.getName().equals(
					"endDT" + field.getParent().getName())) {

				// The optional end-date pass also runs before the required one, and an
				// out-of-range result gets the range message here.
				if (field.getName().startsWith("endDT")) {
					tempString4 = field.getText().trim();
					// Treat the date placeholder as an empty entry
					if (tempString4.equalsIgnoreCase("mm/dd/yyyy"))
						tempString4 = "";

					if (tempString4.length() > 0) {

						String tempString5 = "";
						tempString5 = DProUtility
								.validateTaxYearDate(tempString4);

						if (tempString5.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
						if (tempString5.equals("Invalid Date Range")) {
							String message = "<html><body>"
									+ "The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

						if (tempString5.length() == 0) {
						} else {
							field.setText(tempString5);
							test = true;
						}
					}

				}

			}

			if (mode == false) {
				if (field.getName().equals(
						"endDT" + field.getParent().getName())) {

					if (field.getName().startsWith("endDT")) {
						// As in the cash check, the required end date is validated from the
						// untrimmed field text, which the optional pass above may already have
						// rewritten.
						tempString3 = DProUtility.validateTaxYearDate(field
								.getText());
						if (tempString3.length() == 0) {
							String message = "<html><body>Please enter the date in mm/dd/yyyy format,<br>"
									+ " or click the calendar icon to select a date.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;
						}
						if (tempString3.equals("Invalid Date Range")) {
							String message = "<html><body>"
									+ "The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>";
							component.setInputVerifier(null);
							TitledMessageDialog msgDialog = new TitledMessageDialog(
									window, true, "Error Message", message,
									JOptionPane.INFORMATION_MESSAGE);
							component.setInputVerifier(this);
							return false;

						}

						if (tempString3.length() == 0) {
						} else {
							field.setText(tempString3);
							test = true;
						}
					}
				}

			}

		}

		// Reached only with test true, so every call that falls through notifies
		// ExpensesAndMileagePanel that this component changed.
		if (test == true) {
			ExpensesAndMileagePanel.notifyFieldChanged(component);
		}

		return test;
	}

}
