/*
 * Swing text action that pastes clipboard contents into the currently focused text component.
 */
import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

class PasteAction extends TextAction {
	private final DPro paste;
	PasteAction(DPro paste, String name) {
		super(name);
		this.paste = paste;
	}
	public final void actionPerformed(ActionEvent event) {
		// The instanceof test also rejects null, so nothing happens without focus.
		if (getFocusedComponent() instanceof JTextComponent) {
			JTextComponent paste = getFocusedComponent();
			if (paste != null) paste.paste();
		}
	}
}
