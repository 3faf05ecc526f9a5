import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Handles clicks on date-picker day labels.
 */
class LabelClickMouseAdapter extends MouseAdapter
{
  private final DatePickerDialog datePickerDialog;

  LabelClickMouseAdapter(DatePickerDialog datePickerDialog)
  {
    super();
    this.datePickerDialog = datePickerDialog;
  }

  public final void mouseClicked(MouseEvent mouseEvent)
  {
    JLabel label = (JLabel)mouseEvent.getSource();

    // A single-space label is a blank cell and cannot be selected. The grid still takes focus.
    if (!label.getText().equals(" ")) {
      DatePickerDialog.selectLabelOf(this.datePickerDialog, label);
    }
    DatePickerDialog.gridOf(this.datePickerDialog).requestFocus();
    DatePickerDialog.gridOf(this.datePickerDialog).repaint();
  }

  public final void mousePressed(MouseEvent mouseEvent)
  {
    // A left double-click on a day confirms and hides the dialog. It is caught on press, so it acts
    // before the second mouseClicked.
    if ((mouseEvent.getClickCount() == 2) && (SwingUtilities.isLeftMouseButton(mouseEvent))
        && !((JLabel)mouseEvent.getSource()).getText().equals(" "))
    {
      DatePickerDialog.setConfirmed(this.datePickerDialog, true);
      this.datePickerDialog.hide();
    }
  }
}
