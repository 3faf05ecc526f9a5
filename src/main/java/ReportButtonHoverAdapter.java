/*
 * Drives a save button's look from mouse events. Enter shows the hover icon and hand cursor, exit
 * shows the idle icon, press and click show the down icon, and release shows the idle icon with
 * the default cursor. Because the cursor is reset on release rather than on exit, the arrow
 * returns while the pointer is still over the button.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ReportButtonHoverAdapter extends MouseAdapter
{
  private final Reports reports;

  ReportButtonHoverAdapter(Reports reports)
  {
    super();
    this.reports = reports;
  }

  public final void mouseEntered(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.saveOverIcon);
  }

  public final void mouseExited(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.saveIdleIcon);
  }

  /**
   * If the pointer is dragged off before release, exit and then release follow with no click, so
   * the button ends on the idle icon.
   */
  public final void mousePressed(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.saveDownIcon);
  }

  /**
   * Release shows the idle icon and the default arrow. mouseClicked follows release, so
   * a full click ends on the down icon until exit.
   */
  public final void mouseReleased(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.saveIdleIcon);
  }

  public final void mouseClicked(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setIcon(AppConfig.saveDownIcon);
  }
}
