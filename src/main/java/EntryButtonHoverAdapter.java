import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EntryButtonHoverAdapter
    extends MouseAdapter {

  EntryButtonHoverAdapter(EntryPanel panel) {
    this.panel = panel;
  }

  /**
   * Drives the icons of the panel's button, fetched on each event rather than taken from the event
   * source.
   */
  public final void mouseEntered(MouseEvent event) {
    EntryPanel.getCreateEmptyBorderButton(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    EntryPanel.getCreateEmptyBorderButton(this.panel).setIcon(AppConfig.finOverIcon);
  }

  public final void mouseExited(MouseEvent event) {

    EntryPanel.getCreateEmptyBorderButton(this.panel).setIcon(AppConfig.finIdleIcon);
  }

  public final void mousePressed(MouseEvent event) {
    EntryPanel.getCreateEmptyBorderButton(this.panel).setIcon(AppConfig.finDownIcon);
  }

  public final void mouseReleased(MouseEvent event) {
    EntryPanel.getCreateEmptyBorderButton(this.panel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    // The cursor is reset on release, not on exit, and the over icon returns.
    EntryPanel.getCreateEmptyBorderButton(this.panel).setIcon(AppConfig.finOverIcon);
  }

  public final void mouseClicked(MouseEvent event) {
    EntryPanel.getCreateEmptyBorderButton(this.panel).setIcon(AppConfig.finDownIcon);
  }

  private final EntryPanel panel;
}
