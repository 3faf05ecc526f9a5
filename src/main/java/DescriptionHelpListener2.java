/*
 * Makes the Description column header act as a help link. Hovering swaps in the highlighted header
 * HTML and a hand cursor. Leaving restores the plain text and the default cursor. A click opens a
 * help dialog that explains what to enter in the field.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class DescriptionHelpListener2 implements MouseListener {
    private final MedicalAndOtherPanel panel;

    DescriptionHelpListener2(MedicalAndOtherPanel panel) {
        this.panel = panel;
    }

    public final void mouseClicked(MouseEvent event) {
        // The title contains no <br>, so the replacement leaves it unchanged; the body keeps its
        // <br> tags as line breaks inside the dialog.
        new HelpDialog(DPro.instance, true, "<html><body>Description</body></html>".replaceAll("<br>", " "), "<html><body>Enter a description of the expense that you incurred. <br><br>The description cannot exceed 40 characters.<br><br><b>Tip:</b> Be sure to enter enough detail to remind you of why you <br>incurred the expense in case the IRS questions your deduction.</body></html>");
    }

    public final void mouseEntered(MouseEvent event) {
        MedicalAndOtherPanel.getDescriptionLabel(this.panel).setText(AppConfig.descriptionColumnHeaderHtml);
        MedicalAndOtherPanel.getDescriptionLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        MedicalAndOtherPanel.getDescriptionLabel(this.panel).repaint();
    }

    public final void mouseExited(MouseEvent event) {
        // Restores the same plain HTML that mouseClicked uses as the dialog title, undoing the
        // hover highlight.
        MedicalAndOtherPanel.getDescriptionLabel(this.panel).setText("<html><body>Description</body></html>");
        MedicalAndOtherPanel.getDescriptionLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent event) {
    }

    public final void mouseReleased(MouseEvent event) {
    }
}
