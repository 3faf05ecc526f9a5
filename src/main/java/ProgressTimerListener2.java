import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Timer listener that counts the elapsed time of the dialog and exits
 * the application once the limit is reached */
class ProgressTimerListener2 implements ActionListener {
    /* Dialog form that owns the timer */
    private final InfoDialog2 dialog;

    /* Tied to the dialog that uses the timer */
    ProgressTimerListener2(InfoDialog2 dialog) {
        // Each tick adds 50 to the elapsed count, so exit needs 40 ticks with the timeout flag
        // set.
        this.dialog = dialog;
    }

    /* Called on every timer tick */
    public final void actionPerformed(ActionEvent event) {

        /*  Increase the timeout count */
        dialog.tickCount += 50;

        /* After 2000 ms with the timeout flag set, close and quit */
        if ((InfoDialog2.finished) && (dialog.tickCount >= 2000)) {
            // The timer is stopped first so no further tick runs during disposal.
            dialog.animationTimer.stop();
            dialog.dispose();
            // This ends the whole application, not just the dialog.
            System.exit(0);

        }
    }
}
/* end class */
