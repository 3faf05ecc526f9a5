/*
 * Opens a recent file when its menu item is chosen, treating the item's component name as the file
 * name passed to DPro.openRecentFile.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class MenuItemActionListener implements ActionListener {
    private final DPro deductionPro;

    MenuItemActionListener(DPro deductionProIn) {
	deductionPro = deductionProIn;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
	String fileName = ((JMenuItem) actionEvent.getSource()).getName();
	deductionPro.openRecentFile(fileName);
    }
}
