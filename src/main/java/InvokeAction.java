/*
 * Named Swing action whose firing runs the owner's saveAs, so every control sharing it triggers
 * the same save.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InvokeAction extends AbstractAction {
    private final DPro owner;

    InvokeAction(DPro owner, String name) {
        super(name);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        this.owner.saveAs();
    }
}
