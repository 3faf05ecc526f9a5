import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Listener used by the ProfileTabsPanel object when the user transitions
 * from any other component to perform functions relevant to whichever
 * component the focus is moving towards.
 *
 */
class GlobalFocusListener implements FocusListener {
  private final ProfileTabsPanel profileTabsPanel;

  GlobalFocusListener(ProfileTabsPanel profileTabsPanel) {
    this.profileTabsPanel = profileTabsPanel;
  }

  /**
   * Dispatches on the type of the component that gained focus, and any other source is ignored.
   * The calls are static, so they act on each panel class rather than on the event source.
   */
  public final void focusGained(FocusEvent focusevent) {
    if (focusevent.getSource() instanceof NonCashPanel) {
      NonCashPanel.refresh();
    } else if (focusevent.getSource() instanceof DonationPanel) {
      DonationPanel.focusLastRow();
    } else if (focusevent.getSource() instanceof ExpensesAndMileagePanel) {
      ExpensesAndMileagePanel.focusLastRow();
    } else if (focusevent.getSource() instanceof MedicalAndOtherPanel) {
      MedicalAndOtherPanel.focusLastEntryCategory();
    } else if (focusevent.getSource() instanceof ManageCharitiesPanel) {
      ManageCharitiesPanel.focusCharityName();
    }
  }

  public final void focusLost(FocusEvent focusevent) {
  }
}
