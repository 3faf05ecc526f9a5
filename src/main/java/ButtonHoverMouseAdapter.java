import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Drives the close button's idle, over and down icons. Every event source must be a JButton, or
 * the casts throw.
 */
class ButtonHoverMouseAdapter extends MouseAdapter
{
  private final DonationPanel donationPanel;

  ButtonHoverMouseAdapter(DonationPanel donationPanel)  {
    super();
    this.donationPanel = donationPanel;
  }

  /**
   * Cursor 12 is the hand cursor, shown while the pointer is over the button.
   */
  public final void mouseEntered(MouseEvent mouseEvent) 
  {
    ((JButton)mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(12));
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.closeOverIcon);
  }

  public final void mouseExited(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.closeIdleIcon);
  }

  public final void mousePressed(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.closeDownIcon);
  }

  /**
   * Cursor 0 is the default arrow. AWT delivers mouseClicked after mouseReleased, so a full click
   * ends on the down icon until exit.
   */
  public final void mouseReleased(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(0));
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.closeOverIcon);
  }

  public final void mouseClicked(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.closeDownIcon);
  }
}
