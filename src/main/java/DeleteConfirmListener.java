import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
* Listener for NonCashPanel covering the 'Delete' button.
* Ask the user if the record should really be deleted and deletes it if 'YES'.
*
*/
class DeleteConfirmListener implements ActionListener {
private final NonCashPanel nonCashPanel;
DeleteConfirmListener(NonCashPanel nonCashPanel) {
  this.nonCashPanel = nonCashPanel;
}

public final void actionPerformed(ActionEvent actionevent) {
  // The action is set before the dialog opens, so it stays "Delete" even when the user declines.
  NonCashPanel.action = "Delete";
  JButton jbutton = (JButton) actionevent.getSource();
  ConfirmDialog2 confirmDialog = null;
  confirmDialog = new ConfirmDialog2(
      DPro.instance, true,
      "Error Message",
      "<html><body>Are you sure you want to delete the current donation?<br>If mileages were added to the donation, <br>the associated mileage deduction entry from <br>the Expenses & Mileage tab would also <br>be deleted.</body></html>",
      2);

  if (confirmDialog.getAnswer().equalsIgnoreCase("YES")) {

    // The clicked button is passed along so the row it belongs to can be deleted.
    NonCashPanel.invokeDeleteEntry(nonCashPanel, jbutton);
    nonCashPanel.repaint();
    NonCashPanel.contentPanel.repaint();
    // After deleting, focus moves to the charity box so keyboard entry resumes there.
    NonCashPanel.charityBox.requestFocusInWindow();
  }
}
}
