/*
 * Turns the End Date label of MedicalAndOtherPanel into a help link. Hovering swaps in
 * AppConfig.endDateLabelHtml with a hand cursor and repaints the label. Leaving restores the
 * padded plain label and the default cursor, and a click opens a modal HelpDialog on the date
 * format and the calendar icon.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class EndDateHelpListener implements MouseListener {
private final MedicalAndOtherPanel medicalPanel;
EndDateHelpListener(MedicalAndOtherPanel medicalPanel) {
  this.medicalPanel = medicalPanel;
}
public final void mouseClicked(MouseEvent mouseevent) {
  // The modal dialog is built only so it is shown. Its title keeps the &nbsp; padding used by the
  // header.
  HelpDialog helpdialog = new HelpDialog(DPro.instance,
      true, "<html><body>&nbsp;&nbsp;&nbsp;End Date&nbsp;&nbsp;&nbsp;</body></html>".replaceAll("<br>", " "),
      "<html><body>Enter the date (in mm/dd/yyyy format) on which you last paid <br>the expense, or click the calendar icon to select a date.</body></html>");
}

public final void mouseEntered(MouseEvent mouseevent) {
  MedicalAndOtherPanel.getEndDateLabel(medicalPanel).setText(AppConfig.endDateLabelHtml);
  MedicalAndOtherPanel.getEndDateLabel(medicalPanel).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  MedicalAndOtherPanel.getEndDateLabel(medicalPanel).repaint();
}

public final void mouseExited(MouseEvent mouseevent) {
  // The label is reset to this fixed literal rather than to a saved value, so any change to the
  // label's normal text or padding has to be copied here.
  MedicalAndOtherPanel.getEndDateLabel(medicalPanel).setText("<html><body>&nbsp;&nbsp;&nbsp;End Date&nbsp;&nbsp;&nbsp;</body></html>");
  MedicalAndOtherPanel.getEndDateLabel(medicalPanel).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}

/**
 * Press and release do nothing, so help opens only through mouseClicked.
 */
public final void mousePressed(MouseEvent mouseevent) {
}

public final void mouseReleased(MouseEvent mouseevent) {
}
}
