/*
 * A text field that carries a round-trip flag and uses a LimitedLengthDocument built on itself as
 * its text model. The three-argument constructor sets the flag from the starting text. The static
 * helpers read and write the flag and the column count.
 */
import javax.swing.JTextField;
import javax.swing.text.Document;

class RoundTripField extends JTextField
{
    private int columns;
    private String label;
    private boolean roundTrip;
//**********************************************************************************************
public RoundTripField( int columns, String text, String label)
{
    // JTextField calls createDefaultModel inside this super call, so the LimitedLengthDocument is
    // built while columns, label and roundTrip still hold 0, null and false.
    super(columns);
    this.columns   = columns;
    // The match is exact and case-sensitive, so "[round trip]" leaves the flag false; text must
    // not be null.
    if (text.equals("[Round Trip]") || text.equals("[Roundtrip]")) {
        roundTrip = true;
    } else {
        roundTrip = false;
    }
    this.label = label;
    this.setText(text);
}
//**********************************************************************************************
public RoundTripField( int columns, String label )
{
    super(columns);
    this.columns   = columns;
    roundTrip   = false;
    this.label  = label;
}
//**********************************************************************************************
public final Document createDefaultModel()
{
    return new LimitedLengthDocument(this);
}
//**********************************************************************************************
static final int getColumnCount( RoundTripField field )
{
    return field.columns;
}
//**********************************************************************************************
static final boolean isRoundTrip( RoundTripField field )
{
    return field.roundTrip;
}
//**********************************************************************************************
static final boolean setRoundTrip( RoundTripField field, boolean roundTrip )
{
    field.roundTrip = roundTrip;
    // Returns the value just stored, not the previous one.
    return roundTrip;
}
//**********************************************************************************************
}
