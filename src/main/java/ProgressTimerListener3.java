import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Handles the ticks of the print dialog's timer.
*/
class ProgressTimerListener3 implements ActionListener {
	//The print dialog instance
	private final PrintDialog printDialog;
	
	/**
	* Constructor to provide a reference to the print dialog that started this timer
	* @param printDialog The print dialog instance that created this object.
	*/
	ProgressTimerListener3(PrintDialog printDialog) {
		this.printDialog=printDialog;
	}
	
	/**
	* Adds 50 ms to the elapsed time. Once cancelled and at least 2000 ms have passed,
	* stops the timer and either shows the preview again or closes the preview and the dialog.
	*/
	public final void actionPerformed(ActionEvent ae) {
		// Each tick adds 50 ms whatever the real timer delay is, so 40 ticks reach 2000.
		printDialog.elapsed+=50;

		// Nothing happens until the dialog is cancelled and the count has reached 2000.
		if(printDialog.cancelled && printDialog.elapsed >= 2000) {
			printDialog.timer.stop();
			// Any answer other than "No", in any case, shows the preview again.
			if(!PrintDialog.getAnswer(printDialog).equalsIgnoreCase("No")) {
				printDialog.styleSettings.setVisible(true);
				printDialog.dispose();
			}
			else if(PrintDialog.getAnswer(printDialog).equalsIgnoreCase("No")) {
				// Tears down the preview. An exception ends the sequence silently, so the later
				// steps are skipped.
				try {
					printDialog.builderThread.done=true;
					PrintPreview.isOpen = false;
					PrintDialog.shown = false;
					printDialog.styleSettings.setVisible(false);
					printDialog.styleSettings.frame.dispose();
					printDialog.dispose();
				}
				catch (Exception e) {}
			}
		}
	}
}
