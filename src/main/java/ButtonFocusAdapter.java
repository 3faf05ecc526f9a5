import java.awt.event.FocusAdapter;

import javax.swing.JButton;

/**  * Changes the icon of a custom button when it gains or loses keyboard focus.  */
class ButtonFocusAdapter extends FocusAdapter {

        private final DonationPanel panel;

        ButtonFocusAdapter(DonationPanel panel) {
                this.panel = panel;
        }

        /**
         * Mirrors the mouse hover icons, so a keyboard-focused button looks hovered and returns to
         * idle when focus leaves.
         */
        public final void focusGained(java.awt.event.FocusEvent focusEvent) {
                ((JButton) focusEvent.getSource()).setIcon(AppConfig.recurOverIcon);
        }

        public final void focusLost(java.awt.event.FocusEvent focusEvent) {
                ((JButton) focusEvent.getSource()).setIcon(AppConfig.recurIdleIcon);
        }
}
