/*
 * Makes the Valuation Method header act as a help link: hover shows the header HTML from AppConfig
 * with a hand cursor, exit restores the plain text, and a click opens the help text in a dialog.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Highlights the Valuation Method header on hover and shows its help dialog on click.
 *
 */
class ValuationHoverListener extends MouseAdapter {

	private final NonCashPanel nonCashPanel;

	ValuationHoverListener(final NonCashPanel nonCashPanel) {
		super();
		this.nonCashPanel = nonCashPanel;
	}

	public final void mouseEntered(final MouseEvent e) {
		NonCashPanel.getValuationMethodLabel(nonCashPanel).setText(AppConfig.valuationMethodHeaderHtml);
		NonCashPanel.getValuationMethodLabel(nonCashPanel)
		.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		NonCashPanel.getValuationMethodLabel(nonCashPanel).repaint();
	}

	public final void mouseExited(final MouseEvent e) {
		NonCashPanel.getValuationMethodLabel(nonCashPanel).setText("<html><body>Valuation Method</body></html>");
		NonCashPanel.getValuationMethodLabel(nonCashPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final void mouseClicked(final MouseEvent e) {
		String title = ("<html><body>Valuation Method</body></html>").replaceAll("<br>", " ");
		// HelpDialog is modal here and shows itself in its constructor, so this call returns only
		// after the dialog is closed; it centres itself on DPro.instance.
		new HelpDialog(DPro.instance, true, title, HelpTexts.valuationMethodHelp);
	}
}
