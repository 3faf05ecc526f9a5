/*
 * Enables the acquire-date field and its calendar label while the source item is selected, and
 * disables both when it is not.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EnableOnCheckListener implements ItemListener {
    private final NonCashPanel panel;

    EnableOnCheckListener(NonCashPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent event) {
        // 1 is ItemEvent.SELECTED; a DESELECTED event takes the else branch and turns both
        // controls off.
        if (event.getStateChange() == 1) {
            NonCashPanel.getAcquireDateField(this.panel).setEnabled(true);
            NonCashPanel.getAltCalendarLabel(panel).setEnabled(true);
        } else {
            NonCashPanel.getAcquireDateField(this.panel).setEnabled(false);
            NonCashPanel.getAltCalendarLabel(panel).setEnabled(false);
        }

    }
}
