/*
 * Turns the bulk donation's Value heading into a help link. Hover sets the header markup and a
 * hand cursor, exit restores the plain Value text, and a click opens a help dialog on estimating
 * the value.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Highlights the bulk donation's Value heading on hover and opens its help on click.
 */
class ValueLabelListener extends MouseAdapter {
        private final NonCashPanel panel;

        ValueLabelListener(NonCashPanel panel) {
                this.panel = panel;
        }

        /**
         * The label from getDateLabel holds the bulk Value heading.
         */
        public final void mouseEntered(MouseEvent mouseEvent) {
                // The hover text comes from AppConfig.valueHeaderHtml but the exit text is written
                // here, so a change to one is not carried to the other.
                NonCashPanel.getValueLabel(panel).setText(AppConfig.valueHeaderHtml);
                NonCashPanel.getValueLabel(panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                NonCashPanel.getValueLabel(panel).repaint();
        }

        public final void mouseExited(MouseEvent mouseEvent) {
                NonCashPanel.getValueLabel(panel).setText("<html><body>Value</body></html>");
                NonCashPanel.getValueLabel(panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        public final void mouseClicked(MouseEvent mouseEvent) {
                new HelpDialog(DPro.instance, true, "<html><body>Value</body></html>",
                "<html><body>Enter the total value of all the items in this donation. <br>"
                + "For a bulk donation you must estimate the value yourself.</body></html>");
        }
}
