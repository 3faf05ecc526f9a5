/*
 * Makes the Katrina Miles column header a help link. Hovering swaps in the highlighted header HTML
 * and a hand cursor. Leaving restores the two-line plain text and the default cursor. A click
 * opens help on answering Yes or No for mileage tied to that charity work.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class KatrinaMilesHelpListener implements MouseListener {
    private final ExpensesAndMileagePanel panel;

    KatrinaMilesHelpListener(ExpensesAndMileagePanel panel) {
        this.panel = panel;
    }

    public final void mouseClicked(MouseEvent event) {
        // Here the replacement matters: the dialog title becomes "Katrina Miles" on one line,
        // while the header text keeps <br> to stack the two words.
        new HelpDialog(DPro.instance, true, "<html><body>Katrina<br>Miles</body></html>".replaceAll("<br>", " "), "<html><body>If the mileage you entered was for charity work related to<br> Hurricane Katrina, select <b>Yes</b>. Otherwise, select <b>No</b>.</body></html>");
    }

    public final void mouseEntered(MouseEvent event) {
        ExpensesAndMileagePanel.getKatrinaMilesHeader(this.panel).setText(AppConfig.katrinaMilesHeaderHtml);
        ExpensesAndMileagePanel.getKatrinaMilesHeader(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ExpensesAndMileagePanel.getKatrinaMilesHeader(this.panel).repaint();
    }

    public final void mouseExited(MouseEvent event) {
        ExpensesAndMileagePanel.getKatrinaMilesHeader(this.panel).setText("<html><body>Katrina<br>Miles</body></html>");
        ExpensesAndMileagePanel.getKatrinaMilesHeader(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent event) {
    }

    public final void mouseReleased(MouseEvent event) {
    }
}
