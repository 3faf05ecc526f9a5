import java.awt.event.WindowAdapter;

/**  * Asks the main window to confirm closing. The single-instance lock stays held until the process ends.  */
class WindowCloseListener extends WindowAdapter {

        private final DPro window;

        WindowCloseListener(DPro window) {
                this.window = window;
        }

        /**
         * confirmClose exits the process where the session ends, and the exit frees the lock.
         * A NO or a cancel keeps the window open and the lock held.
         */
        public final void windowClosing(java.awt.event.WindowEvent windowEvent) {
                if (window.confirmClose()) {
                }
        }
}
