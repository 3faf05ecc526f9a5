/*
 * Action whose only effect, when fired, is to call saveCurrent on the DPro it was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProAction2 extends AbstractAction {
	ProAction2(DPro pro, String name) {
        super(name);
        controller = pro;
    }

    public final void actionPerformed(ActionEvent e) {
    		controller.saveCurrent();
    }

	private final DPro controller;
}
