import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Entry panel for a contribution. The static fields are shared by every instance, and the static
 * validateField reads them. Validation therefore follows whatever action, category, checkEnabled
 * and tab values were last set by any code.
 */
public class ContributionPanel extends JPanel implements ItemListener, ActionListener, FocusListener, KeyListener, MouseListener {
	static Logger logger = Logger.getLogger(DProUtility.class.getName());

	private JFrame parentFrame;
	public static JScrollPane mainScrollPane;
	private JPanel contentPanel;
	public static JPanel mainPanel;
	public static ContributionPanel instance;
	static FocusEvent lastFocusEvent;

	private JLabel titleLabel;
	private JLabel headerLabel;
	private JLabel infoLabel;
	private JLabel hintLabel;
	private JLabel messageLabel;
	private JLabel captionLabel;
	private JLabel noteLabel;
	private JLabel statusLabel;
	private JLabel totalLabel;
	public static JComboBox typeComboBox;
	private JComboBox categoryComboBox;

	/* contribution date, compared against the acquisition date */
	private static JTextField contributionDateField;
	protected JTextField inputField;
	private JTextField searchField;
	private JButton addButton;
	private JButton deleteButton;
	private JButton saveButton;
	private JButton cancelButton;
	private JButton editButton;
	public static JPanel itemsPanel;
	public static JScrollPane childScrollPane;
	private JButton helpButton;
	public static JPanel detailsPanel;
	public static JScrollPane detailsScrollPane;
	private Document document;
	private Vector items;
	public static int rowCount = 10;
	private static Vector sharedItems;
	public DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
	public Date selectedDate;
	private DateSelectionDialog dateDialog = new DateSelectionDialog(DPro.instance, "Select Date", 1);
	private CalendarDialog calendarDialog = new CalendarDialog(DPro.instance, "Select Date");

	private JLabel iconLabel;
	private JLabel summaryLabel;
	private ImageIcon expandIcon;
	private ImageIcon collapseIcon;
	private ImageIcon calendarIcon;
	private JTextField totalField;

	/* selected once a valid acquisition date has been entered */
	private static JRadioButton activatorRadioButton;

	private JPanel buttonPanel;
	private JPanel rowPanel;
	public static JPanel headerPanel;
	public static JPanel footerPanel;
	public ItemTree itemTree;
	private TreePath selectedPath;

	public TreeCellRenderer cellRenderer;
	private int selectedRow;
	private int selectedColumn;

	/* text of the date field as last validated or left */
	private static String lastDateText = "";
	/**
	 * validateField reads this value. "Delete" makes every field pass, and "donationType" lets an
	 * empty or zero donation amount through.
	 */
	public static String action = "";

	protected Vector itemNames;
	protected Vector itemValues;
	protected Vector itemTypes;
	protected LinkedHashMap itemMap;

	private JTextField[] nameFields;
	private JTextField[] descriptionFields;
	private JTextField[] quantityFields;
	private JTextField[] valueFields;
	private JTextField[] dateFields;
	private JTextField[] costFields;
	private JTextField[] amountFields;
	private JTextField[] noteFields;

	private JComboBox[] typeComboBoxes;
	private JComboBox[] conditionComboBoxes;
	private JComboBox[] categoryComboBoxes;
	private JComboBox[] unitComboBoxes;
	private JButton calendarButton;

	/**
	 * validateField applies its stricter donation amount checks only while this is 999.
	 */
	public static int category = 999;

	private static boolean loading = false;

	public static boolean bulkMode = false;

	public boolean dirty = false;

	/* set once a valid value has been entered */
	private static boolean valueEntered = false;

	public static boolean enabled = true;

	private boolean editing = false;

	/**
	 * When false, validateField also rejects an empty description, an empty contribution date and
	 * an empty or zero donation amount.
	 */
	public static boolean checkEnabled = true;

	/* true when the donation amount is above $500 */
	private boolean largeDonation = false;

	public static boolean detailsShown = false;

	public static boolean readOnly = false;

	private JLabel footerLabel;

	/**
	 * Checks the specified field for validity.
	 * 
	 * @param field
	 *            the field to check
	 * @param stockItems
	 *            not used by these checks
	 * @param instance
	 *            the owner of the error dialogs
	 * @return whether the value of the field is valid
	 */
	public static final boolean validateField(JComponent field, Vector stockItems,
			DPro instance) {
		// Only the first profile tab is validated. On any other tab every field passes and no
		// dialog is shown.
		if (ProfileTabsPanel.selectedTab != 0) {
			return true;
		}

		// While a delete is in progress every field passes, so the row being removed raises no
		// error dialog.
		if (action.equals("Delete")) {
			return true;
		}

		if (field instanceof JTextField) {
			JTextField curField = (JTextField) field;

			/* if we are verifying the donation amount field value */
			if (curField.getName().equals("donation")) {
				// Dollar signs and commas are stripped before any check, so "$1,250.50" is checked
				// as "1250.50".
				String amtStr = curField.getText().trim().replaceAll("\\$", "").replaceAll(",", "");

				// Stricter pass, used only when checkEnabled is false and category is 999. An
				// empty or zero amount is rejected here unless the action is "donationType".
				if (!checkEnabled && category == 999) {

					if (amtStr.length() == 0) {
						if (action.equals("donationType")) {
							return true;
						}
						if (category == 999) {
							TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
									"Error Message",
									"<html><body>Please enter some amount in the Value "
											+ "field.</body></html>",
									1);
							return false;
						}
					}

					if (!DProUtility.isNumeric(amtStr)) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>There are some incorrect characters in"
										+ " the <br>Donation Value"
										+ " field.  <br>Use only numbers" + " in this field.</body></html>",
								2);
						return false;
					}

					else {
						double amt1 = Double.parseDouble(amtStr);
						if (amt1 == 0) {
							if (action.equals("donationType")) return true;
							if (category == 999) {
								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message",
										"<html><body>Please enter some amount"
												+ " in the Value field.</body></html>",
										1);
							} else {
								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message", "Please enter Merchandized" + " Fair Market Value.",
										1);
							}
							return false;
						}
					}
				}

				// In every mode a non-empty amount must be numeric, have at most one period and
				// pass checkBelowTenMillion. A result of 6 is rejected with the over-$10-million
				// message.
				if (amtStr.length() > 0) {
					if (!DProUtility.isNumeric(amtStr)) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>There are some incorrect characters in"
										+ " the <br>Donation Value"
										+ " field.  <br>Use only numbers" + " in this field.</body></html>",
								2);
						return false;
					}

					// The second period ends the scan with an error, so "1.2.3" is rejected.
					int periodCount = 0;
					for (int i = 0; i < amtStr.length(); i++) {
						if (amtStr.charAt(i) == '.') {
							periodCount++;
							if (periodCount > 1) {
								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message",
										"<html><body>There are some incorrect"
												+ " characters in the <br>Donation Value"
												+ " field.  <br>Use only numbers" + " in this field.</body></html>",
										2);

								return false;
							}
						}
					}

					int c = DateUtility.checkBelowTenMillion(amtStr);
					switch (c) {
					case 6:
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>DeductionPro does not accept amounts"
										+ " over $10 million.</body></html>",
								1);
						return false;
					}

					// Success rewrites the field with formatCurrency output. A later pass strips
					// the "$" and "," again before checking.
					curField.setText(DProUtility.formatCurrency(amtStr));
					// This static flag is shared by all panels, and nothing here clears it.
					valueEntered = true;
				} // end of if (amtStr.length() > 0)
			}

			/* if we are verifying quantity field value */
			if (curField.getName().equals("quantity") || curField.getName().equals("LNquantity")
					|| curField.getName().equals("AWquantity") || curField.getName().equals("MWquantity")
					|| curField.getName().equals("HWquantity")) {

				String quantityStr = curField.getText().trim();

				// We validate the quantity only if user has entered some value.
				if (quantityStr.length() > 0) {
					// Any period is rejected, so only whole quantities are accepted: "2.5" fails
					// before the numeric check.
					if (quantityStr.indexOf(".") != -1) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>There are some incorrect characters in"
										+ " the <br>Donation Value"
										+ " field.  <br>Use only numbers" + " in this field.</body></html>",
								2);

						// The text is selected and refocused so the user can type a replacement
						// straight away.
						curField.selectAll();
						curField.requestFocus();
						return false;
					}

					if (!DProUtility.isNumeric(quantityStr)) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>There are some incorrect characters in"
										+ " the <br>Donation Value"
										+ " field.  <br>Use only numbers" + " in this field.</body></html>",
								2);

						curField.selectAll();
						curField.requestFocus();
						return false;
					} else {
						// Zero is rejected. checkBelowThousand returning 6 means the value is
						// above the stated maximum of 999.
						int quantityFM = Integer.parseInt(quantityStr);
						if (quantityFM == 0) {
							TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
									"Error Message",
									"<html><body>Please enter a value greater than zero.</body></html>",
									1);

							curField.selectAll();
							curField.requestFocus();
							return false;
						} else {
							int c = DateUtility.checkBelowThousand(quantityStr);
							switch (c) {
							case 6:

								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message", "<html><body>The value you entered is too large."
												+ "<br> The maximum value that you can enter is" + " 999."
												+ " <br>Please try again.</body></html>",
										1);
								return false;
							}
							valueEntered = true;
						} // end of else of if (quantityFM == 0)
					} // end of else of if(!DProUtility.isNumeric(quantityStr))
				} // end of if (quantityStr.length() > 0)
			} // end of the quantity fields check

			/* if we are verifying cost basis field value */
			if (curField.getName().equals("costBasis")) {
				String amtStr = curField.getText().trim().replaceAll("\\$", "").replaceAll(",", "");

				// The checks in this block run only when checkEnabled is false, and the block
				// below repeats them in every mode. An error found here also moves the focus back
				// to the field.
				if (!checkEnabled && amtStr.length() > 0) {
					int periodCount = 0;
					for (int i = 0; i < amtStr.length(); i++) {
						if (amtStr.charAt(i) == '.') {
							periodCount++;
							if (periodCount > 1) {
								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message",
										"<html><body>There are some incorrect characters in the "
												+ "<br>'Cost Basis' field."
												+ "  <br>Use only numbers in this field.</body></html>",
										2);

								curField.selectAll();
								curField.requestFocusInWindow();
								return false;
							}
						}
					}
					if (!DProUtility.isNumeric(amtStr)) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>There are some incorrect characters in the "
										+ "<br>'Cost Basis' field."
										+ "  <br>Use only numbers in this field.</body></html>",
								2);

						curField.selectAll();
						curField.requestFocus();
						return false;
					}
				}

				// If the value entered in Cost Basis is a number it is formatted for display
				if (amtStr.length() > 0) {
					if (!DProUtility.isNumeric(amtStr)) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>There are some incorrect characters in the "
										+ "<br>'Cost Basis' field." + "  <br>Use only numbers in "
										+ "this field.</body></html>",
								2);

						curField.selectAll();
						curField.requestFocus();
						return false;
					}

					int periodCount = 0;
					for (int i = 0; i < amtStr.length(); i++) {
						if (amtStr.charAt(i) == '.') {
							periodCount++;
							if (periodCount > 1) {
								TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
										"Error Message",
										"<html><body>There are some incorrect characters in the "
												+ "<br>'Cost Basis' field."
												+ "  <br>Use only numbers in this field.</body></html>",
										2);

								return false;
							}
						}
					}

					int c = DateUtility.checkBelowTenMillion(amtStr);
					switch (c) {
					case 6:
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message", "<html><body>DeductionPro does not accept amounts"
										+ " over $10 million.</body></html>",
								1);
						curField.selectAll();
						curField.requestFocus();
						return false;
					}
					// the value is valid, so it is shown formatted without currency sign or separators
					curField.setText(DProUtility.formatCurrency(amtStr).replaceAll("\\$", "").replaceAll(",", ""));
				} // end of if (amtStr.length() > 0)
			} // end of if (curField.getName().equals("costBasis"))

			/* if we are verifying description field value */
			if (curField.getName().equals("desc")) {
				String descStr = curField.getText().trim();
				// A blank description is only an error when checkEnabled is false.
				if (!checkEnabled && descStr.length() == 0) {
					TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
							"Error Message",
							"<html><body>Please enter a description.</body></html>",
							1);
					return false;
				}
			} // end of if (curField.getName().equals("desc"))

			/* the address field is not checked */
			if (curField.getName().equals("address")) {
			}

			/* if we are verifying miles field value */
			if (curField.getName().equals("miles")) {
				String milesValue = curField.getText().trim();
				// Text starting with "[Round" skips every mileage check and is left unchanged.
				if (milesValue.startsWith("[Round")) {
					// do nothing
				} else {
					// the mileage field may be left empty
					if (milesValue.length() > 0) {
						int periodCount = 0;
						for (int i = 0; i < milesValue.length(); i++) {
							if (milesValue.charAt(i) == '.') {
								periodCount++;
								if (periodCount > 1) {
									TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
											"Error Message",
											"<html><body>Please enter miles in correct "
													+ "format.</body></html>",
											1);

									return false;
								}
							}
						}

						if (!DProUtility.isNumeric(milesValue)) {
							TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
									"Error Message",
									"<html><body><center>Please enter numeric value for "
											+ "miles.</center></body></html>",
									1);

							return false;
						}

						// A result of 10 from checkNumberRange is rejected with the "less than
						// 10,000" message.
						int c = DateUtility.checkNumberRange(milesValue);
						switch (c) {
						case 10:
							TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
									"Error Message",
									"<html><body>The number of miles you entered is too great."
											+ "<br>Enter a number in the Miles field that <br>is less than"
											+ " 10,000.</body></html>",
									2);
							return false;
						}

						// Accepted mileage is rewritten through formatDecimal.
						curField.setText(DProUtility.formatDecimal(milesValue));
					}
				}
			}

			/* if we are verifying date field value */
			if (curField.getName().equals("date")) {
				String dateString = curField.getText().trim();
				// The text is recorded before any check, so lastDateText may hold a date that is
				// then rejected.
				lastDateText = dateString;
				if (!checkEnabled && dateString.length() == 0) {
					TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
							"Error Message",
							"<html><body>Please enter the date in mm/dd/yyyy"
									+ " format,<br> or click the calendar " + "icon to select a date.</body></html>",
							1);

					return false;
				}

				// An empty field and the literal "mm/dd/yyyy" prompt skip the checks. With
				// checkEnabled false, an empty field has already been rejected above.
				if (dateString.length() > 0 && !dateString.equals("mm/dd/yyyy")) {
					// An empty result means the date could not be read. "Invalid Date Range" means
					// it is outside the tax years. Any other result is the date to write back.
					String validResult = DProUtility.validateTaxYearDate(dateString);
					System.out.println("contrib date validResult === " + validResult);
					if (validResult.length() == 0) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>Please enter the date in mm/dd/yyyy"
										+ " format,<br> or click the calendar " + "icon to select a date.</body></html>",
								1);

						curField.selectAll();
						return false;
					} else if (validResult.equals("Invalid Date Range")) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>The date you entered is invalid. Enter a"
										+ " valid date that falls in 2006 or 2007.</body></html>",
								1);

						curField.selectAll();
						return false;
					} else if (validResult.length() != 0) {
						curField.setText(validResult);
						return true;
					}

				}

			}

			/* if we are verifying Acquire date field value */
			if (curField.getName().equals("acquireDate")) {
				String dateString = curField.getText().trim();
				if (dateString.length() > 0 && !dateString.equals("mm/dd/yyyy")) {
					// Same result convention as validateTaxYearDate, but with the wider range
					// stated in the message below.
					String validResult = DProUtility.validateDate2(dateString);
					if (validResult.length() == 0) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>Please enter the date in mm/dd/yyyy"
										+ " format,<br> or click the calendar " + "icon to select a date.</body></html>",
								1);

						curField.selectAll();
						return false;
					} else if (validResult.equals("Invalid Date Range")) {
						TitledMessageDialog messageDialog = new TitledMessageDialog(instance, true,
								"Error Message",
								"<html><body>The date you entered is invalid.  "
										+ "<br>Enter a valid date that falls in 1900 to" + " 2007.</body></html>",
								1);

						curField.selectAll();
						return false;
					} else {
						// The acquisition date must be on or before the contribution date. The
						// contribution field is re-read and passed through validateTaxYearDate for
						// the comparison.
						if (!DateUtility.isOnOrBefore(validResult, DProUtility.validateTaxYearDate(contributionDateField.getText()))) {
							TitledMessageDialog messageDialog = new TitledMessageDialog(DPro.instance, true,
									"Error Message",
									"<html><body>Acquisition date should be less than or " + "<br>equal to contribution date.</body></html>",
									1);

							curField.selectAll();
							return false;
						} else {
							curField.setText(validResult);
							// The activator button is selected only after the acquisition date
							// passes every check.
							activatorRadioButton.setSelected(true); // checks the
																	// activator
																	// radio button
							return true;
						}
					}
				}
			}// end of if (curField.getName().equals("acquireDate"))
		}
		// Non-text components, and fields whose names are not listed above, always pass.
		return true;
	}

	/**
	 * Selects the whole text of a text field that gains focus.
	 * 
	 * @param e
	 *            a <code>FocusEvent</code>
	 */
	public final void focusGained(FocusEvent e) {
		// All the text is selected so typing replaces it. The event is kept in a static field
		// shared by all panels.
		if (e.getSource() instanceof JTextField) {
			((JTextField) e.getSource()).selectAll();
			lastFocusEvent = e;
		}
	}

	/**
	 * Moves the caret to the left end of the field.
	 * 
	 * @param e
	 *            a <code>FocusEvent</code>
	 */
	public final void focusLost(FocusEvent e) {
		if (!(e.getSource() instanceof JTextField)) {
			return;
		}
		JTextField textField = (JTextField) e.getSource();

		/* To check donation amount against higher than $500 */
		if (textField.getName().equals("donation")) {
			if (textField.getText().length() > 0) {
				int c = DateUtility.checkCurrencyRange(textField.getText(), 500.01);
				switch (c) {
				case 6:
					largeDonation = true;
					break;
				default:
					largeDonation = false;
					break;
				}
			}
		}

		if (textField.getName().equals("date")) {
			lastDateText = textField.getText();
		}

		// Move caret to left most end
		if (textField.getText().length() > 0) {
			textField.setCaretPosition(0);
		}

		// only scroll when we are coming from the HW field and going to the LN or AW fields
		if (category == 0) {
			if ((textField.getName().equals("HWquantity")) && (e.getOppositeComponent() instanceof JTextField)) {
				if (((JTextField) e.getOppositeComponent()).getName().equals("LNquantity")) {
					childScrollPane.getViewport()
							.setViewPosition(new Point(0, childScrollPane.getVerticalScrollBar().getValue() + 20));
				}
				if (((JTextField) e.getOppositeComponent()).getName().equals("AWquantity")) {
					childScrollPane.getViewport()
							.setViewPosition(new Point(0, childScrollPane.getVerticalScrollBar().getValue() - 20));
				}
				childScrollPane.validate();
			}
		}

		// if the focus went to the root pane, give it back to the text field
		if (e.getOppositeComponent() instanceof JRootPane) {
			((JTextField) e.getSource()).requestFocus();
		}
	}

}
