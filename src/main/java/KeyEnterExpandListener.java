import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/* Key listener that selects and expands the current tree path on Enter or Space */
class KeyEnterExpandListener extends KeyAdapter {
    KeyEnterExpandListener(ValueCheck gui) {
        valueCheck = gui;
    }
    private final ValueCheck valueCheck;

    /* Select and expand the path when Enter or Space is pressed */
    public final void keyPressed(KeyEvent event) {
        // Only Enter and Space act; every other key passes through.
        if ((event.getKeyCode() == KeyEvent.VK_ENTER) ||
            (event.getKeyCode() == KeyEvent.VK_SPACE)) {
            /* Expand the picked tree */
            ValueCheck.getTree(valueCheck).setSelectionPath(ValueCheck.
                                                   getSelectedPath(valueCheck));
            // The path is selected before expansion, so the expanded path is also the selection.
            ValueCheck.getTree(valueCheck).expandPath(ValueCheck.getSelectedPath(valueCheck));
        }
    }
}
/* end class */
