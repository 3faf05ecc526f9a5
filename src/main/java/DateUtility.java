import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and number helpers shared by the entry panels. Stored dates are day-month-year
 * (dd/MM/yyyy); shown and typed dates are month-day-year (MM/dd/yyyy).
 */
public class DateUtility {

	private static Date parse(String s, String pattern) {
		if (s == null) return null;
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		sdf.setLenient(false);
		try {
			String t = s.trim();
			if (!t.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) return null;
			return sdf.parse(t);
		} catch (ParseException e) {
			return null;
		}
	}

	private static String reorder(String s, String pattern, String to) {
		Date d = parse(s, pattern);
		return d == null ? "" : new SimpleDateFormat(to).format(d);
	}

	/** Stored dd/MM/yyyy to shown MM/dd/yyyy, zero-padded; "" when it is no date. */
	public static String toMonthDayYearFormat(String s) {
		return reorder(s, "dd/MM/yyyy", "MM/dd/yyyy");
	}

	/** Shown MM/dd/yyyy to stored dd/MM/yyyy, zero-padded; "" when it is no date. */
	public static String toDayMonthYearFormat(String s) {
		return reorder(s, "MM/dd/yyyy", "dd/MM/yyyy");
	}

	/** Sort key: dd/MM/yyyy to yyyy/MM/dd by moving the parts; other text comes back as it is. */
	public static String toYearMonthDayFormat(String s) {
		if (s == null || !s.matches("\\d+/\\d+/\\d{4}")) return s;
		String[] p = s.split("/");
		return p[2] + "/" + p[1] + "/" + p[0];
	}

	/** The inverse of toYearMonthDayFormat. */
	public static String toYearDayMonthFormat(String s) {
		if (s == null || !s.matches("\\d{4}/\\d+/\\d+")) return s;
		String[] p = s.split("/");
		return p[2] + "/" + p[1] + "/" + p[0];
	}

	/** MM/dd/yyyy to a Date at midnight; null when it is no date. */
	public static Date parseDate(String s) {
		return parse(s, "MM/dd/yyyy");
	}

	/** A Date as MM/dd/yyyy; "" for null. */
	public static String formatDate(Date d) {
		return d == null ? "" : new SimpleDateFormat("MM/dd/yyyy").format(d);
	}

	/** True when a stored date is a real dd/MM/yyyy date. */
	public static boolean isValidDate(String s) {
		return parse(s, "dd/MM/yyyy") != null;
	}

	public static boolean isYear2006(String s) {
		return s != null && s.substring(s.lastIndexOf('/') + 1).trim().equals("2006");
	}

	/** Days from b to a, both MM/dd/yyyy. */
	public static double daysBetween(String a, String b) {
		return Math.round((parseDate(a).getTime() - parseDate(b).getTime()) / 86400000.0);
	}

	/** a on or before b, both MM/dd/yyyy; true when either is no date. */
	public static boolean isOnOrBefore(String a, String b) {
		Date da = parseDate(a), db = parseDate(b);
		return da == null || db == null || !da.after(db);
	}

	public static boolean isNotEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}

	private static double amount(String s) {
		try {
			return Double.parseDouble(s.replaceAll("\\$", "").replaceAll(",", "").trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** 6 when the amount is over $10,000,000, else 0. */
	public static int checkBelowTenMillion(String s) {
		return amount(s) > 10000000 ? 6 : 0;
	}

	/** 6 when the value is over 999, else 0. */
	public static int checkBelowThousand(String s) {
		return amount(s) > 999 ? 6 : 0;
	}

	/** 10 when the value is 10,000 or more, else 0. */
	public static int checkNumberRange(String s) {
		return amount(s) >= 10000 ? 10 : 0;
	}

	/** 6 when the amount is at or above the limit, else 0. */
	public static int checkCurrencyRange(String s, double limit) {
		return amount(s) >= limit ? 6 : 0;
	}
}
