/*
 * A Swing action, named by the given string, that calls modifyAccount on the DPro it was built
 * with whenever it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DProAction extends AbstractAction {

        private final DPro app;

        DProAction(DPro app, String keybind) {
                super(keybind);
                this.app = app;
        }

        public final void actionPerformed(ActionEvent actionEvent) {
                app.modifyAccount();
        }
}
