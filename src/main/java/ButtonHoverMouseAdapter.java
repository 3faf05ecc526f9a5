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
   * The hand cursor shows while the pointer is over the button.
   */
  public final void mouseEntered(MouseEvent mouseEvent) 
  {
    ((JButton)mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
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
   * AWT delivers mouseClicked after mouseReleased, so a full click
   * ends on the down icon until exit.
   */
  public final void mouseReleased(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.closeOverIcon);
  }

  public final void mouseClicked(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.closeDownIcon);
  }
}
