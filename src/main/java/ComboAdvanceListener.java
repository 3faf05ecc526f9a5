/*
 * On any action, moves the given combo box's selection one index forward; with nothing selected
 * the index is -1, so the first item, index 0, gets selected.
 */
import javax.swing.JComboBox;

class ComboAdvanceListener implements java.awt.event.ActionListener {

        private final JComboBox comboBox;
        private final PrintPreview printPreview;

        ComboAdvanceListener(PrintPreview printPreview, JComboBox comboBox) {
                this.printPreview = printPreview;
                this.comboBox = comboBox;
        }

        public final void actionPerformed(java.awt.event.ActionEvent actionEvent) {
                comboBox.setSelectedIndex(comboBox.getSelectedIndex() + 1);
        }
}
