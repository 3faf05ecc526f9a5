/*
 * Makes the charity address column heading of a Form 8283 panel act as a help link. Hovering shows
 * a hand cursor and swaps in a heading text from AppConfig, and leaving restores the plain
 * heading. A click opens a help dialog on the address requirement and its 37-character limit, and
 * the listener writes straight to the panel's charityAddressLabel field.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class CharityAddressMouseListener
  implements MouseListener
{
  private final Form8283Panel form8283Panel;

  CharityAddressMouseListener(Form8283Panel form8283Panel)
  {
    this.form8283Panel = form8283Panel;
  }

  public final void mouseClicked(MouseEvent mouseEvent)
  {
    // The dialog is owned by DPro.instance, not by the panel.
    new HelpDialog(DPro.instance, true, "Charity Address", "<html><body>Because you are required to file Form 8283, you must enter an <br>address for each charity listed. <br><br>The charity address cannot exceed 37 characters.<br><br><b>Tip:</b> The address might be the city and state in which the <br>harity is located, or a Web address if you made a donation <br>online.</html></body>");
  }

  public final void mouseEntered(MouseEvent mouseEvent)
  {
    this.form8283Panel.charityAddressLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    // Exit writes back a fixed plain text, so changing the heading means changing both this
    // constant and the exit text.
    this.form8283Panel.charityAddressLabel.setText(AppConfig.charityAddressHeaderHtml);
  }

  public final void mouseExited(MouseEvent mouseEvent)
  {
    this.form8283Panel.charityAddressLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    this.form8283Panel.charityAddressLabel.setText("<html><body>Charity Address</body></html>");
  }

  public final void mousePressed(MouseEvent mouseEvent)
  {
  }

  public final void mouseReleased(MouseEvent mouseEvent)
  {
  }
}
