/*
 * Text action that cuts the selected text of the focused or last-focused text component, and does
 * nothing when there is no component or no selection.
 */
import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

class CutAction extends TextAction {
	CutAction(DPro parent, String name) {
		super(name);
		controller = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		JTextComponent d;
		
		d = getFocusedComponent();
		if (d != null) {
			if (d.getSelectedText() != null) {
				d.cut();
			}
		}
	}
	private final DPro controller;
}
