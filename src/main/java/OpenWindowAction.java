/*
 * Named Swing action that, when fired, constructs a new AutoUpdater with argument 0; the name
 * becomes the action's label.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenWindowAction extends AbstractAction {
    private final DPro owner;

    OpenWindowAction(DPro owner, String name) {
        super(name);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        new AutoUpdater(0);
    }
}
