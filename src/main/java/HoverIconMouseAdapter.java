import java.awt.Cursor;
import java.awt.event.MouseAdapter;

import javax.swing.JButton;

/**  * Changes the cursor and icon of a custom button when the mouse hovers over, leaves, and is pressed on the button's face.  */
class HoverIconMouseAdapter extends MouseAdapter {
        private final ExpensesAndMileagePanel panel;

        HoverIconMouseAdapter(ExpensesAndMileagePanel panel) {
                this.panel = panel;
        }

        /**
         * This adapter swaps the help button's icon between idle,
         * over and down states.
         */
        public final void mouseEntered(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.helpOverIcon);
        }

        /**
         * Restores the default cursor and the idle icon, undoing mouseEntered.
         */
        public final void mouseExited(java.awt.event.MouseEvent mouseEvent) {
                        ((JButton) mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.helpIdleIcon);
        }

        public final void mousePressed(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.helpDownIcon);
        }

        /**
         * Release goes back to the hover icon, because the pointer is normally still over the
         * button.
         */
        public final void mouseReleased(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.helpOverIcon);
        }

        public final void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.helpOverIcon);
        }
}
