import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**  * Changes the appearance of the Description heading when the mouse hovers over it, returns the heading to its normal state when the mouse leaves, and displays explanatory text when the heading is clicked.  */
class DescriptionHoverListener extends MouseAdapter {
        private final NonCashPanel panel;

        DescriptionHoverListener(NonCashPanel panel) {
                this.panel = panel;
        }

        /**
         * The label from getDescriptionLabel holds the Description heading.
         */
        public final void mouseEntered(MouseEvent mouseEvent) {
                NonCashPanel.getDescriptionLabel(panel).setText(AppConfig.descriptionHeaderHtml);
                NonCashPanel.getDescriptionLabel(panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                NonCashPanel.getDescriptionLabel(panel).repaint();
        }

        /**
         * The text here must match the heading's normal text, because it replaces the hover HTML.
         */
        public final void mouseExited(MouseEvent mouseEvent) {
                NonCashPanel.getDescriptionLabel(panel).setText("<html><body>Description</body></html>");
                NonCashPanel.getDescriptionLabel(panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        /**
         * Opens help text for the Description column. "<br>" is replaced with a space in the title
         * so it fits on one line.
         */
        public final void mouseClicked(MouseEvent mouseEvent) {
                new HelpDialog(DPro.instance,
                true, "<html><body>Description</body></html>".replaceAll("<br>", " "),
                ("<html><body>"
                + "Enter a description for your donation, up to 25 characters."
                + "<br><br><b>Tip:</b> Use this field to keep notes that have enough detail to <br>"
                + "remind you of what you donated in case the IRS questions your <br>"
                + "donation.</html></body>"));
        }


}
