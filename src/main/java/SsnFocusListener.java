/*
 * Checks the SSN field when it loses focus and shows a modal error dialog for values of 5 to 10
 * characters, and for 11-character values whose dash-separated parts do not all parse as integers.
 * Shorter and longer values pass without a check.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.StringTokenizer;

class SsnFocusListener implements FocusListener {
	public final void focusLost(FocusEvent fe) {
		String value = Form8283Panel.getSsnField(form).getText().trim();
		
		// a value of 5 to 10 characters is too short for nnn-nn-nnnn
		if ((value.length()>4)&&(value.length() < 11)) {
			new TitledMessageDialog(
				Form8283Panel.getFrame(form), 
				true, 
				"Error Message",
				"<html><body>Please enter the Social Security Number number of the primary taxpayer in nnn-nn-nnnn<br>format.</body></html>", 
				1);
		} else if (value.length() == 11) {
			String part1 = "";
			String part2 = "";
			String part3 = "";
			
			// For example, "123-45-6789" yields 123, 45 and 6789 and passes, while "1234-567890"
			// yields only two tokens and leaves part3 empty; parseInt("") then fails and the error
			// dialog is shown.
			StringTokenizer st = new StringTokenizer(value, "-");
			
			int i = 0;
			// At most three tokens are read, and any further ones are ignored.
			while (st.hasMoreTokens() && i < 3) {
				if (i == 0) {
					part1 = st.nextToken();
				}
				if (i == 1) {
					part2 = st.nextToken();
				}
				if (i == 2) {
					part3 = st.nextToken();
				}
				i++;
			}
			
			try {
				Integer.parseInt(part1);
				Integer.parseInt(part2);
				Integer.parseInt(part3);
			} catch (NumberFormatException nfe) {
				// parse failed, so we are invalid
				new TitledMessageDialog(
					Form8283Panel.getFrame(form), 
					true, 
					"Error Message",
					"<html><body>Please enter the Social Security Number number of the primary taxpayer in nnn-nn-nnnn<br>format.</body></html>", 
					1);
			}
		}
	}

	SsnFocusListener(Form8283Panel form) {
		this.form = form;
	}
	private final Form8283Panel form;
	
	public final void focusGained(FocusEvent fe) {
		
	}
}
