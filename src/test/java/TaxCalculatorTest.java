/*
 * Checks TaxCalculator.scheduleDates. Its result holds the date count as a string at index 0 and
 * the MM/dd/yyyy dates as a vector at index 1, for weekly, monthly, bi-monthly and reversed
 * ranges.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/**
 * The schedule of a recurring donation: count and dates between shown MM/dd/yyyy start and end.
 */
public class TaxCalculatorTest {

	@Test
	public void weeklyScheduleCountsEverySeventhDay() {
		Vector result = TaxCalculator.scheduleDates("01/01/2006", "01/29/2006", "Weekly");
		assertEquals("5", result.get(0));
		assertEquals(5, ((Vector) result.get(1)).size());
		// January 1 plus four seven-day steps is January 29, the fifth date.
		assertEquals("01/29/2006", ((Vector) result.get(1)).get(4));
	}

	@Test
	public void monthlyScheduleKeepsTheDayAfterShortMonths() {
		Vector result = TaxCalculator.scheduleDates("01/31/2006", "12/31/2006", "Monthly");
		Vector dates = (Vector) result.get(1);
		assertEquals("12", result.get(0));
		// February cuts the 31st to the 28th, but March goes back to the 31st.
		assertEquals("02/28/2006", dates.get(1));
		assertEquals("03/31/2006", dates.get(2));
		assertEquals("12/31/2006", dates.get(11));
	}

	@Test
	public void biMonthlyScheduleKeepsTwoDaysAMonth() {
		Vector result = TaxCalculator.scheduleDates("01/15/2006", "12/31/2006", "Bi-Monthly");
		Vector dates = (Vector) result.get(1);
		assertEquals("24", result.get(0));
		assertEquals("02/28/2006", dates.get(3));
		assertEquals("12/30/2006", dates.get(23));
	}

	@Test
	public void startAfterEndGivesNoDates() {
		// An end date before the start date gives a count of "0".
		assertEquals("0", TaxCalculator.scheduleDates("03/01/2006", "02/01/2006", "Daily").get(0));
	}
}
