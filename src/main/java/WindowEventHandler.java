import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* Handles events affecting the window as a whole.  Closing the window exits the program.
*/
class WindowEventHandler extends WindowAdapter {
	
	//Reference to the ValueCheck instance that created this handler.
	private final ValueCheck valueCheck;
	
	//Constructor passes reference to ValueCheck.
	WindowEventHandler(ValueCheck valueCheck) {
		this.valueCheck=valueCheck;
	}
	
	public final void windowClosing(WindowEvent we) {
		// Closing the window ends the whole JVM with status 0 straight away.
		System.exit(0);
	}
}
