/*
 * A named Swing Action whose handler ignores every event, so binding it to a key or control has no
 * effect.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction {

  private final DPro pro;

  NoOpAction(DPro pro, String name) {
    super(name);
    this.pro = pro;
  }

  public final void actionPerformed(ActionEvent e) {
    // do nothing
  }

}
