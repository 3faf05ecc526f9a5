/**
 * Calendar icon of a regular expenses row. Works as StartCalendarMouseListener, but the row's own
 * field is "DT" + row.
 */
class DateFieldMouseListener2 extends StartCalendarMouseListener {

	DateFieldMouseListener2(ExpensesAndMileagePanel expensesPanel) {
		super(expensesPanel, "DT");
	}
}
