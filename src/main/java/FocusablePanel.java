import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A JPanel that reports itself as focus traversable.
 */

class FocusablePanel extends JPanel {
    public FocusablePanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Overidden to make this panel focusable
     * @return 
     */
    public final boolean isFocusTraversable() {
        // Returning true lets this panel always take part in focus traversal.
        return true;
    }

}
