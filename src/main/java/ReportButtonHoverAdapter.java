import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Drives the save button's icons. The event source must be a JButton.
 */
class ReportButtonHoverAdapter extends MouseAdapter
{
  private final Reports reports;

  ReportButtonHoverAdapter(Reports reports)
  {
    super();
    this.reports = reports;
  }

  /**
   * Cursor 12 is the hand cursor.
   */
  public final void mouseEntered(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(12));
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.saveOverIcon);
  }

  public final void mouseExited(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.saveIdleIcon);
  }

  public final void mousePressed(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.saveDownIcon);
  }

  /**
   * Release shows the idle icon and cursor 0, the default arrow. mouseClicked follows release, so
   * a full click ends on the down icon until exit.
   */
  public final void mouseReleased(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(0));
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.saveIdleIcon);
  }

  public final void mouseClicked(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.saveDownIcon);
  }
}
