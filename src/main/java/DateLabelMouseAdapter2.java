/**
 * End date calendar icon of the expenses recurring row. Works as StartCalendarMouseListener, but
 * the row's own field is "endDT" + row.
 */
class DateLabelMouseAdapter2 extends StartCalendarMouseListener {

	DateLabelMouseAdapter2(ExpensesAndMileagePanel expensesPanel) {
		super(expensesPanel, "endDT");
	}
}
