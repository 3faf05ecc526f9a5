/*
 * Swaps the entry type label of a non-cash panel to a highlighted HTML header with a hand cursor
 * while the mouse is over it, and back to plain text with the default cursor on exit; a click
 * opens a help dialog for the entry type.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Highlights the entry type header on hover and opens its help on click.
 */
class EntryTypeHintListener
    extends MouseAdapter {

  EntryTypeHintListener(NonCashPanel l) {
    this.panel = l;
  }

  public final void mouseEntered(MouseEvent l) {
    NonCashPanel.getEntryTypeLabel(this.panel).setText(AppConfig.entryTypeHeaderHtml);
    NonCashPanel.getEntryTypeLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    NonCashPanel.getEntryTypeLabel(this.panel).repaint();
  }

  public final void mouseExited(MouseEvent l) {
    // This plain text is the label's resting state; the hover text comes from AppConfig.
    NonCashPanel.getEntryTypeLabel(this.panel).setText("<html><body>Entry Type</body></html>");
    NonCashPanel.getEntryTypeLabel(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public final void mouseClicked(MouseEvent l) {
    // The title literal contains no <br> tags, so the replacement leaves it unchanged; the dialog
    // reference is not kept after construction.
    HelpDialog helpdialog = new HelpDialog(DPro.instance, true, "<html><body>Entry Type</body></html>".replaceAll("<br>", " "), HelpTexts.donationMethodHelp);
  }
  private final NonCashPanel panel;
}
