/*
 * Swaps a print-preview button's icon to the over image when it gains keyboard focus and back to
 * the idle image when it loses it; the stored Reports reference is never read.
 */
import javax.swing.JButton;

class ButtonFocusListener3 implements java.awt.event.FocusListener {

        private final Reports reports;

        ButtonFocusListener3(Reports reports) {
                this.reports = reports;
        }

        public final void focusLost(java.awt.event.FocusEvent focusEvent) {
                ((JButton) focusEvent.getSource()).setIcon(AppConfig.printPreviewIdleIcon);
        }

        public final void focusGained(java.awt.event.FocusEvent focusEvent) {
                ((JButton) focusEvent.getSource()).setIcon(AppConfig.printPreviewOverIcon);
        }
}
