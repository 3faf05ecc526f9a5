/*
 * Editing action that copies the selected text of the focused text component to the clipboard.
 */
import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

class CopyAction extends TextAction
{
  private final DPro window;

  CopyAction(DPro window, String name)
  {
    super(name);
    this.window = window;
  }

  public final void actionPerformed(ActionEvent actionEvent)
  {
    JTextComponent focusedComponent = getFocusedComponent();
    // getFocusedComponent also falls back to the last focused text component; the action does
    // nothing when there is none or when no text is selected.
    if (focusedComponent != null) {
      if (focusedComponent.getSelectedText() != null)
        focusedComponent.copy();
    }
  }
}
