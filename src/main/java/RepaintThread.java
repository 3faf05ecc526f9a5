/**
 * A thread whose run repaints the detailPane of the ValueCheck it was created with, then ends.
 */
class RepaintThread extends Thread {

        private final ValueCheck valueCheck;

        RepaintThread(ValueCheck valueCheck) {
                this.valueCheck = valueCheck;
        }

        public final void run() {
                valueCheck.detailPane.repaint();
        }
}
