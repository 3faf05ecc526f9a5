/*
 * On every resize, re-runs the combo box's item listener unless the selected entry ends in "%", so
 * non-percentage choices are recomputed for the new size.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class PreviewResizeListener extends ComponentAdapter {
	private final PrintPreview printPreview;
	private final JComboBox comboBox;
	private final ItemListener itemListener;

	PreviewResizeListener(PrintPreview printPreview, JComboBox comboBox, ItemListener itemListener) {
		this.printPreview = printPreview;
		this.comboBox = comboBox;
		this.itemListener = itemListener;
	}

	public final void componentResized(ComponentEvent evt) {
		String selection = (String) comboBox.getSelectedItem();
		// The selected item must be a non-null String, and the listener is passed a null event, so
		// it must not read that event.
		if (!selection.endsWith("%"))
			itemListener.itemStateChanged(null);
	}
}
