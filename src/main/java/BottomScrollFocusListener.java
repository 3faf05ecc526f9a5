import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.JRootPane;

/** 
 * Focus listener for a combo box in the non-cash panel
 * 
 */
class BottomScrollFocusListener implements FocusListener { 
  private final NonCashPanel settings;

  /** 
   * Constructor for the focus listener
   */
  BottomScrollFocusListener(NonCashPanel parent) { 
    settings = parent;
  }

  /** 
   * Remember the focus event and, when enabled, scroll to the bottom
   */
  public final void focusGained(FocusEvent e) { 
    // The event is stored in a static field before the enabled check, so it is recorded even when
    // scrolling is off.
    NonCashPanel.lastFocusEvent = e;
    if(NonCashPanel.enabled) { 
      // Setting the value to the maximum scrolls to the bottom; the scroll bar limits the value so
      // the last page shows.
      NonCashPanel.scrollPane.getVerticalScrollBar().setValue(NonCashPanel.scrollPane.getVerticalScrollBar().getMaximum());
      NonCashPanel.scrollPane.validate();
    }
  }

  /** 
   * When focus moves to the root pane, take it back
   */
  public final void focusLost(FocusEvent e) { 
    // If focus drifts to the root pane, the combo box takes it back.
    if((e.getOppositeComponent() instanceof JRootPane)) { 
      ((JComboBox)e.getSource()).requestFocus();
    }
  }

}
