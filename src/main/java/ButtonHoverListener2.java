import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/** 
 * Mouse hover listener for the expenses panel
 * 
 */
class ButtonHoverListener2 extends MouseAdapter { 
  /**
   * Every handler casts the event source to JButton, so this listener may only be added to
   * buttons. Any other source throws ClassCastException. The icons come from AppConfig, so every
   * button using this listener shares the same close images.
   */
  private final ExpensesAndMileagePanel panel;

  /** 
   * Constructor for the hover listener
   */
  ButtonHoverListener2(ExpensesAndMileagePanel parent) { 
    panel = parent;
  }

  /** 
   * Show a hand cursor and the hover icon when the mouse cursor enters the button
   */
  public final void mouseEntered(MouseEvent e) { 
    ((JButton)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    ((JButton)e.getSource()).setIcon(AppConfig.closeOverIcon);
  }

  /** 
   * Show the idle icon when the mouse cursor exits the button
   */
  public final void mouseExited(MouseEvent event) { 
    ((JButton)event.getSource()).setIcon(AppConfig.closeIdleIcon);
  }

  /** 
   * Show the pressed icon when the mouse button is pressed
   */
  public final void mousePressed(MouseEvent e) { 
    ((JButton)e.getSource()).setIcon(AppConfig.closeDownIcon);
  }

  /** 
   * Restore the default cursor and show the hover icon when the mouse button is released
   */
  public final void mouseReleased(MouseEvent e) { 
    ((JButton)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    ((JButton)e.getSource()).setIcon(AppConfig.closeOverIcon);
  }

  /** 
   * Show the pressed icon when the button is clicked
   */
  public final void mouseClicked(MouseEvent e) { 
    ((JButton)e.getSource()).setIcon(AppConfig.closeDownIcon);
  }
}
