import java.awt.Cursor;
import java.awt.event.MouseAdapter;

import javax.swing.JButton;

/**  * Changes the cursor and icon of a custom button when the mouse hovers over, leaves, and is pressed on the button's face.  */
class IconButtonMouseAdapter2 extends MouseAdapter {
        private final DonationPanel panel;

        IconButtonMouseAdapter2(DonationPanel panel) {
                this.panel = panel;
        }

        /**
         * The cursor returns to the default only on release,
         * not on exit.
         */
        public final void mouseEntered(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.recurOverIcon);
        }

        /**
         * Restores the idle icon when the pointer leaves, even while the button is held down.
         */
        public final void mouseExited(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.recurIdleIcon);
        }

        public final void mousePressed(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.recurDownIcon);
        }

        /**
         * Release shows the hover icon again, because the pointer is normally still over the
         * button.
         */
        public final void mouseReleased(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.recurOverIcon);
        }

        public final void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.recurDownIcon);
        }
}
