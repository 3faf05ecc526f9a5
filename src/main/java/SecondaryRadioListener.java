import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Disables the tax year field and the error label of the panel when the item becomes selected.
 *
 */
class SecondaryRadioListener implements ItemListener {

	private final NonCashPanel nonCashPanel;

	SecondaryRadioListener(final NonCashPanel nonCashPanel) {
		this.nonCashPanel = nonCashPanel;
	}

	public final void itemStateChanged(final ItemEvent ie) {
		// Only selection disables the fields; deselection changes nothing here.
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			NonCashPanel.getAcquireDateField(nonCashPanel).setEnabled(false);
			NonCashPanel.getAltCalendarLabel(nonCashPanel).setEnabled(false);
		}
	}
}
