/*
 * Resets the given combo box to its first entry whenever an action event arrives, whatever the
 * event's source.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class ComboResetListener implements ActionListener {
    private final PrintPreview owner;
    private final JComboBox box;
    ComboResetListener(PrintPreview preview, JComboBox b) {
        this.owner = preview;
        this.box = b;
    }

    public final void actionPerformed(ActionEvent e) {
        box.setSelectedIndex(0);
    }
}
