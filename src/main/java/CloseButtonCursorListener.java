/*
 * Gives a button a hover effect. When the pointer enters, the button gets the over icon and a hand
 * cursor. When it leaves, the idle icon and default cursor come back.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class CloseButtonCursorListener extends MouseAdapter {
        private final DonationPanel donationPanel;

        CloseButtonCursorListener(DonationPanel donationPanel) {
            this.donationPanel = donationPanel;
        }

        /**
         * Both handlers cast the event source to JButton, so this listener must be registered on
         * buttons only.
         */
        public final void mouseEntered(MouseEvent e) {
            ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            ((JButton) e.getSource()).setIcon(AppConfig.newDonationOverIcon);

        }

        public final void mouseExited(MouseEvent e) {
            ((JButton) e.getSource()).setIcon(AppConfig.newDonationIdleIcon);
            ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
