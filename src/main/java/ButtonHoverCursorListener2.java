import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

/* Listener that changes a button's cursor and icon as the mouse moves over and presses it */
class ButtonHoverCursorListener2 implements MouseListener {
    /* Handle to the parent form containing the buttons */
    private final ExportToTaxCut cut;

    /*
     * Constructor that keeps a handle to the parent form
     * */
    ButtonHoverCursorListener2(ExportToTaxCut cut) {
        // Icons are shared AppConfig statics. Release restores the normal icon even with the
        // cursor still over the button. Because mouseClicked fires after mouseReleased, a click
        // ends on the highlighted icon. Every source must be a JButton or the cast throws.
        this.cut = cut;
    }

    /* Mouse listener when cursor enters a button */
    public final void mouseEntered(MouseEvent event) {
        /* Change cursor to hand pointer */
        ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        /* Show the highlighted icon */
        ((JButton)event.getSource()).setIcon(AppConfig.etcOverIcon);
    }

    /* Mouse listener when cursor exits a button */
    public final void mouseExited(MouseEvent event) {
        /* Change cursor to default pointer */
        ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        /* Reset the normal state */
        ((JButton)event.getSource()).setIcon(AppConfig.etcIdleIcon);
    }

    /* Listener when cursor presses button with mouse */
    public final void mousePressed(MouseEvent event) {
        /* Show the highlighted icon */
        ((JButton)event.getSource()).setIcon(AppConfig.etcOverIcon);
    }

    /* Listener when cursor releases button with mouse */
    public final void mouseReleased(MouseEvent event) {
        /* Restore the normal icon */
        ((JButton)event.getSource()).setIcon(AppConfig.etcIdleIcon);
    }

    /* Listener when cursor clicks button with mouse */
    public final void mouseClicked(MouseEvent event) {
        /* Show the highlighted icon */
        ((JButton)event.getSource()).setIcon(AppConfig.etcOverIcon);
    }
}
/* end class */
