/**
 * Repaints the stored panel each time run is called.
 */
class RepaintRunnable implements Runnable {
	private final NonCashPanel panel;

	RepaintRunnable(NonCashPanel panel) {
		this.panel = panel;
	}

	public final void run() {
		panel.repaint();
	}
}
