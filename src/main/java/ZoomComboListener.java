/*
 * When the zoom combo box changes, reads the selected value, scales every panel in the list by it,
 * then lays out the container again. Only the part visible in the scroll pane is repainted.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class ZoomComboListener implements ItemListener {
    private final JComboBox comboBox;
    private final List zoomables;
    private final JPanel container;
    private final JScrollPane scrollPane;
    private final PrintPreview printPreview;

    ZoomComboListener(PrintPreview parent, JComboBox combobox, List zoomables, JPanel container,
                      JScrollPane scrollPane) {
        this.printPreview = parent;
        this.comboBox = combobox;
        this.zoomables = zoomables;
        this.container = container;
        this.scrollPane = scrollPane;
    }

    public final void itemStateChanged(ItemEvent event) {
        String value = (String) comboBox.getSelectedItem();
        // The last character is dropped and the rest is parsed, so a value such as "75%" gives
        // 75.0, which is passed on as is rather than as 0.75. Text that isn't a number followed by
        // one character throws NumberFormatException.
        double scale = Double.parseDouble(value.substring(0, value.length() - 1));
        Iterator iter = zoomables.iterator();
        while (iter.hasNext()) {
            ((ScalableImagePanel) iter.next()).scale(scale);
        }

        container.revalidate();
        container.repaint(scrollPane.getViewport().getViewRect());
    }
}
