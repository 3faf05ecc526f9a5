/*
 * Steps the page selection combo box of a print preview back by one entry each time the action
 * fires; the selected index is the only state read or changed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class PreviousItemListener implements ActionListener {
	PreviousItemListener(PrintPreview l, JComboBox pg) {
		this.preview = l;
		previewPage = pg;
	}

	public final void actionPerformed(ActionEvent l) {
		// On the first page the selection stays where it is.
		if (previewPage.getSelectedIndex() > 0)
			previewPage.setSelectedIndex(previewPage.getSelectedIndex() - 1);
	}

	private final PrintPreview preview;

	private final JComboBox previewPage;
}
