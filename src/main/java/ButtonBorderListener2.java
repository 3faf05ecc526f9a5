import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/* Listener that shows a raised border on enabled buttons while the mouse is over them */
class ButtonBorderListener2 implements MouseListener {
    /* Handle to the parent form containing the buttons */
    private final PrintPreview preview;

    /*
     * Constructor that keeps a handle to the parent form
     * */
    ButtonBorderListener2(PrintPreview preview) {
        // Event sources are cast straight to JButton, so register this only on buttons. The raised
        // bevel border has 2-pixel insets and the exit border is an empty 2-pixel one, so hovering
        // never changes button size.
        this.preview = preview;
    }

    /* Mouse listener when cursor enters a button */
    public final void mouseEntered(MouseEvent event) {
        /* Add a border to the button */
        if (((JButton)event.getSource()).isEnabled()) {
            ((JButton)event.getSource()).setBorder(BorderFactory.createRaisedBevelBorder());
        }
    }

    /* Mouse listener when cursor exits a button */
    public final void mouseExited(MouseEvent event) {
        /* Remove the border from the button */
        ((JButton)event.getSource()).setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    /* Unused MouseListener callback */
    public final void mousePressed(MouseEvent event) {}

    /* Unused MouseListener callback */
    public final void mouseReleased(MouseEvent event) {}

    /* Unused MouseListener callback */
    public final void mouseClicked(MouseEvent event) {}
}
/* end class */
