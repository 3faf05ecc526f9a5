/*
 * Advances a combo box in PrintPreview by one item per action and stops at the last item instead
 * of wrapping.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class NextItemListener implements ActionListener {
	private final JComboBox comboBox;
	private final PrintPreview printPreview;

	NextItemListener(PrintPreview preview, JComboBox jcombobox)
	  {
		printPreview = preview;
	    comboBox = jcombobox;
	  }


	public final void actionPerformed(ActionEvent actionevent)
	  {
	    // With 5 items and index 4 selected, the check 4 < 4 fails and nothing changes. With no
	    // selection (-1), the box moves to the first item.
	    if(comboBox.getSelectedIndex() < comboBox.getItemCount() - 1)
	      comboBox.setSelectedIndex(comboBox.getSelectedIndex() + 1);
	  }

}
