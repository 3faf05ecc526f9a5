import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Holds at most readColumns characters. While the field is in round-trip mode, one oversize insert
 * is allowed, and accepting it ends round-trip mode.
 */
class LimitedLengthDocument extends PlainDocument
{
    /** Number of characters currently held by this document. */
    private int charCount = 0;

    private final RoundTripField roundTripField;

    public LimitedLengthDocument(RoundTripField roundTripField)
    {
	super();
        this.roundTripField = roundTripField;
    }


    public final void insertString(int offset, String string,
                             AttributeSet attributes) throws BadLocationException
    {
	/* Test to make sure, when this string is inserted, the maximum
	length will not be exceeded. */
	if(string == null || charCount > RoundTripField.getColumnCount(roundTripField) ||
              (charCount + string.length()) > RoundTripField.getColumnCount(roundTripField))
        {
            //Too long: only accepted once while in round-trip mode
            if (RoundTripField.isRoundTrip(roundTripField) == false)
            {
		//Beep
		Toolkit.getDefaultToolkit().beep();
                return;
            }
            // The oversize insert is accepted once, then round-trip mode is cleared, so the next
            // oversize insert beeps.
            if (RoundTripField.isRoundTrip(roundTripField) == true)
            {
                charCount += string.length();
                super.insertString(offset, string, attributes);
                RoundTripField.setRoundTrip(roundTripField, false);
                return;
            }
        }
	//The length of the string is acceptable so the base class's
	//insert method can be executed normally.
        charCount += string.length();
	super.insertString(offset, string, attributes);
    }

    public final void remove(int offset, int length) throws BadLocationException
    {
        // charCount is kept by hand and must stay equal to the document length. Every removal
        // subtracts exactly what the base class removes.
        charCount -= length;
        super.remove(offset, length);
    }
}
