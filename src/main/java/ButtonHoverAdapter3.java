/*
 * Drives the save button's icon and cursor from mouse events: entering shows the hand cursor and
 * over icon, pressing shows the down icon, releasing returns to the over icon, and exiting
 * restores the idle icon and default cursor.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ButtonHoverAdapter3 extends MouseAdapter {
    private final ExpensesAndMileagePanel panel;

    ButtonHoverAdapter3(ExpensesAndMileagePanel lmd) {

        super();
        this.panel = lmd;
    }

    public final void mouseEntered(MouseEvent me) {
        ((JButton) me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ((JButton) me.getSource()).setIcon(AppConfig.saveOverIcon);
    }

    public final void mouseExited(MouseEvent me) {
        ((JButton) me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        ((JButton) me.getSource()).setIcon(AppConfig.saveIdleIcon);
    }

    public final void mousePressed(MouseEvent me) {        
        ((JButton) me.getSource()).setIcon(AppConfig.saveDownIcon);        
    }

    public final void mouseReleased(MouseEvent me) {
        ((JButton) me.getSource()).setIcon(AppConfig.saveOverIcon);
    }

    /**
     * Swing sends mouseClicked after mouseReleased, so a completed click ends on the down icon,
     * which stays until the pointer exits.
     */
    public final void mouseClicked(MouseEvent me) {        
        ((JButton) me.getSource()).setIcon(AppConfig.saveDownIcon);
    }

}
