import java.awt.event.WindowAdapter;

/**  * Releases the single-instance lock when the main window is closing.  */
class WindowCloseListener extends WindowAdapter {

        private final DPro window;

        WindowCloseListener(DPro window) {
                this.window = window;
        }

        /**
         * The single-instance lock is released and its channel closed before confirmClose is
         * asked. Failures are printed, and the close request still continues.
         */
        public final void windowClosing(java.awt.event.WindowEvent windowEvent) {
                try {
                        DPro.getInstanceLock().release();
                        DPro.getLockChannel().close();

                } catch (Exception ioe) {
                        ioe.printStackTrace();
                }
                if (window.confirmClose()) {
                }
        }
}
