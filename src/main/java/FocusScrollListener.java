import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/** 
 * Focus listener for the delete buttons to advance the scroll bar correctly 
 * 
 */
class FocusScrollListener implements FocusListener { 
  private final NonCashPanel panel;

  /** 
   * Constructor for the delete button focus listener
   */
  FocusScrollListener(NonCashPanel parent) { 
    panel = parent;
  }

  /** 
   * Depending on the direction of focus, move the scroll bar
   */
  public final void focusGained(FocusEvent e) { 
    ((JButton)e.getSource()).setIcon(AppConfig.deleteDonationOverIcon);
    // The button's name must be an integer string, or this throws NumberFormatException.
    int currentFocus = Integer.parseInt(((JButton)e.getSource()).getName());
    // When focus comes from something other than a button, the view is not moved.
    if(e.getOppositeComponent() instanceof JButton) { 
      if(((JButton)e.getOppositeComponent()).getName() != null) { 
        if(DProUtility.isNumeric(((JButton)e.getOppositeComponent()).getName())) { 
          int oppositeFocus = Integer.parseInt(((JButton)e.getOppositeComponent()).getName());
          // Moving to a higher-numbered button shifts the view down 20 pixels, and to a lower one
          // shifts it up 20. Equal numbers leave it unchanged. Example: at value 100, going from
          // button 2 to 3 sets y to 120.
          if(currentFocus > oppositeFocus) { 
            NonCashPanel.scrollPane.getViewport().setViewPosition(new Point(0, NonCashPanel.scrollPane.getVerticalScrollBar().getValue() + 20));
          }
          if(currentFocus < oppositeFocus) { 
            NonCashPanel.scrollPane.getViewport().setViewPosition(new Point(0, Math.max(0, NonCashPanel.scrollPane.getVerticalScrollBar().getValue() - 20)));
          }
          NonCashPanel.scrollPane.validate();
        }
      }
      else { 
        // When focus comes from an unnamed button, the pane scrolls to the top.
        NonCashPanel.scrollPane.getVerticalScrollBar().setValue(NonCashPanel.scrollPane.getVerticalScrollBar().getMinimum());
      }
    }
  }

  /** 
   * Restore the idle icon when focus is lost
   */
  public final void focusLost(FocusEvent e) { 
    ((JButton)e.getSource()).setIcon(AppConfig.deleteDonationIdleIcon);
  }

}
