/*
 * Whenever the listened component loses focus, sends focus to Form8283Panel's static submit button
 * as a temporary request. Gaining focus does nothing.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusRequeueListener implements FocusListener {
	private final Form8283Panel form8283Panel;

    FocusRequeueListener(final Form8283Panel panel) {
        form8283Panel = panel;
    }

	public final void focusGained(final FocusEvent fe) {
	}

    public final void focusLost(final FocusEvent event) {
		Form8283Panel.submitButton.requestFocus(true);
	}
}
