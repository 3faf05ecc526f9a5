/*
 * Swaps a focused JButton's icon between AppConfig.closeOverIcon and closeIdleIcon, and when focus
 * moves to a combo box or text field, scrolls the static DonationPanel.rowScrollPane viewport 30
 * pixels down or up.
 */
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

class ButtonFocusScroller
    extends FocusAdapter {
  private final DonationPanel _owner;

  ButtonFocusScroller(DonationPanel owner) {
    _owner = owner;
  }

  public final void focusGained(FocusEvent evt) {
    JButton stupidButton = (JButton) evt.getSource();
    stupidButton.setIcon(AppConfig.closeOverIcon);
  }

  public final void focusLost(FocusEvent evt) {
    JButton stupidButton = (JButton) evt.getSource();
    stupidButton.setIcon(AppConfig.closeIdleIcon);
    if (evt.getOppositeComponent() instanceof JComboBox) {
      // Capped at maximum minus visible amount so the view stops at the last row; value 470,
      // maximum 600 and visible 120 give 480.
      DonationPanel.rowScrollPane.getViewport().setViewPosition(new Point(0,
          Math.min(DonationPanel.rowScrollPane.getVerticalScrollBar().getValue()+30,
              DonationPanel.rowScrollPane.getVerticalScrollBar().getMaximum()
                  - DonationPanel.rowScrollPane.getVerticalScrollBar().getVisibleAmount())));
      stupidButton.setIcon(AppConfig.closeIdleIcon);
    }
    else if(evt.getOppositeComponent() instanceof JTextField){
      // Floored at 0 so the view cannot scroll above the top.
      DonationPanel.rowScrollPane.getViewport().setViewPosition(new Point(0,
          Math.max(0, DonationPanel.rowScrollPane.getVerticalScrollBar().getValue()-30)));
    stupidButton.setIcon(AppConfig.closeIdleIcon);
    }
    DonationPanel.rowScrollPane.validate();
  }
}
