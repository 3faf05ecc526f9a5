/*
 * A Swing action with the given title that calls newAccount on the stored DPro window each time it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProAction extends AbstractAction {
    
 private final DPro window;

 ProAction(DPro pro, String title) {
    super(title);
    
    this.window = pro;
      
 }

 
 public final void actionPerformed(ActionEvent ev) {
   window.newAccount();
 }

 
}
