/*
 * Hover listener for a button. On entry it shows a hand cursor and AppConfig.newDedOverIcon, and
 * on exit it restores AppConfig.newDedIdleIcon and the default cursor. The event source is cast to
 * JButton, so it must be attached only to buttons.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

//Button Hover Listener
  class ButtonHoverListener4 extends MouseAdapter
  {
    private final ExpensesAndMileagePanel expensesPanel;

ButtonHoverListener4(ExpensesAndMileagePanel expensesPanel)
  {
    super();
    this.expensesPanel = expensesPanel;
  }

    public final void mouseEntered(MouseEvent e)
    {
      ((JButton)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

      ((JButton)e.getSource()).setIcon(AppConfig.newDedOverIcon);
    }

    public final void mouseExited(MouseEvent e)
    {
      ((JButton)e.getSource()).setIcon(AppConfig.newDedIdleIcon);

      ((JButton)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }
