/*
 * Handles clicks on a date picker's day labels. A single click selects a day that is not blank. A
 * left double-click on such a day marks the dialog confirmed and hides it.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

class ListDoubleClickListener extends MouseAdapter {
    private final DatePickerDialog2 dialog;

    ListDoubleClickListener(DatePickerDialog2 dialog) {
        this.dialog = dialog;
    }

    public final void mouseClicked(MouseEvent event) {
        final JLabel source = (JLabel)event.getSource();
        // A label whose text is a single space counts as blank and can be neither selected nor
        // confirmed.
        if (!source.getText().equals(" ")) {
            DatePickerDialog2.selectLabelFor(this.dialog, source);
        }

        // Focus and repaint go to the day panel after every click, blank or not, so keyboard
        // handling stays on the grid.
        DatePickerDialog2.getDayPanel(this.dialog).requestFocus();
        DatePickerDialog2.getDayPanel(this.dialog).repaint();
    }
    public final void mousePressed(MouseEvent event) {
        // Press, release and click arrive in that order, so the first click's mouseClicked has
        // already selected this day before the second press confirms it.
        if (event.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(event)
                && !((JLabel)event.getSource()).getText().equals(" ")) {
            DatePickerDialog2.setConfirmed(this.dialog, true);
            this.dialog.hide();
        }

    }
}
