/*
 * Steps a combo box back to its previous item each time an action fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class SelectPreviousItemListener implements ActionListener {
    private final JComboBox comboBox;
    private final PrintPreview printPreview;

    SelectPreviousItemListener(PrintPreview printPreview, JComboBox comboBox) {
        this.printPreview = printPreview;
        this.comboBox = comboBox;
    }

    public final void actionPerformed(ActionEvent event) {
        // The guard leaves index 0 in place and ignores -1, which means nothing is selected;
        // changing the index fires the combo box's own listeners.
        if (this.comboBox.getSelectedIndex() > 0) {
            this.comboBox.setSelectedIndex(this.comboBox.getSelectedIndex() - 1);
        }

    }
}
