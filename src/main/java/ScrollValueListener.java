/*
 * Receives scroll adjustment events and ignores each one; the handler never reads the stored
 * ValueCheck.
 */
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollValueListener implements AdjustmentListener {
    private final ValueCheck check;

    ScrollValueListener(ValueCheck valueCheck) {
        this.check = valueCheck;
    }

    public final void adjustmentValueChanged(AdjustmentEvent e) {
    }
}
