/*
 * Gives a button a raised bevel border while the pointer is over it and an empty 2-pixel border
 * when the pointer leaves. Press, release and click are ignored, and the event source is cast to
 * JButton.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

class ButtonBorderMouseListener
  implements MouseListener
{
  private final PrintPreview printPreview;

  ButtonBorderMouseListener(PrintPreview printPreview)
  {
    this.printPreview = printPreview;
  }

  public final void mouseEntered(MouseEvent mouseEvent)
  {
    // Disabled buttons get no raised border on entry, but exit resets the border of any button.
    if (((JButton)mouseEvent.getSource()).isEnabled()) {
      ((JButton)mouseEvent.getSource()).setBorder(BorderFactory.createRaisedBevelBorder());
    }
  }

  public final void mouseExited(MouseEvent mouseEvent)
  {
    ((JButton)mouseEvent.getSource()).setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
  }

  public final void mousePressed(MouseEvent mouseEvent)
  {
  }

  public final void mouseReleased(MouseEvent mouseEvent)
  {
  }

  public final void mouseClicked(MouseEvent mouseEvent)
  {
  }
}
