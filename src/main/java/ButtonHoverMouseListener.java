/*
 * Gives a help button hover feedback: entering switches to the hand cursor and the over icon, and
 * exiting restores the default cursor and the idle icon. Press and click also show the over icon,
 * while release shows the idle one.
 */
import java.awt.Cursor;
import java.awt.event.MouseListener;

import javax.swing.JButton;

/**  * Provides hover behavior for the help buttons.  */
class ButtonHoverMouseListener implements MouseListener {

        private final Form8283Panel panel;

        ButtonHoverMouseListener(Form8283Panel panel) {
                this.panel = panel;
        }

        /**
         * Swing delivers clicked after released, so a click without movement first gets the idle
         * icon from mouseReleased and then has the over icon put back here.
         */
        public final void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.helpOverIcon);
        }

        public final void mousePressed(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.helpOverIcon);
        }

        public final void mouseReleased(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.helpIdleIcon);
        }

        /**
         * Exit restores the default cursor.
         */
        public final void mouseEntered(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.helpOverIcon);
        }

        public final void mouseExited(java.awt.event.MouseEvent mouseEvent) {
                ((JButton) mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                ((JButton) mouseEvent.getSource()).setIcon(AppConfig.helpIdleIcon);
        }
}
