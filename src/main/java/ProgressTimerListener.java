import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

    /**
     * Progress timer listener class.
     */
    class ProgressTimerListener implements ActionListener {

        ProgressTimerListener(InfoDialog2 dialog) {
            this.dialog = dialog;
        }
        /**
         * Adds 50 to the elapsed time and, once the work is complete and
         * 2000 has elapsed, stops the timer and closes the dialog.
         * @param event ActionEvent
         */
        public final void actionPerformed(ActionEvent event) {

            // Assumes the timer fires every 50 ms; elapsed counts ticks, not clock time. Forty
            // ticks reach 2000.
            dialog.tickCount += 50;

            // The dialog stays open for at least 2000 even if the work completes sooner.
            if ((InfoDialog2.finished == true) && (this.dialog.tickCount >= 2000)) {
                this.dialog.animationTimer.stop();
                this.dialog.dispose();

            }

        }

        private final InfoDialog2 dialog;
    }
