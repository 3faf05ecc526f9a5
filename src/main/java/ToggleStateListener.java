/*
 * Mirrors a checkable item into InfoDialog's don't-show-again setting: selected sets it true,
 * deselected sets it false, and other state changes are ignored.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ToggleStateListener implements ItemListener {
    private final InfoDialog infoDialog;

    ToggleStateListener(InfoDialog dialog) {
        this.infoDialog = dialog;
    }

    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            InfoDialog.setDontShowAgain(infoDialog, true);
        }
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            InfoDialog.setDontShowAgain(infoDialog, false);
        }
    }
}
