import java.util.EventListener;

//interface for validators
interface InputValidator extends EventListener{
	/**
	 * Return false to reject the value carried by the event.
	 */
	boolean validate(ValueChangeEvent e);
}
