import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Prints the preview, then clears the printing and dialog-shown flags and closes the preview
 * window.
 */
class PrintActionListener implements ActionListener {

  private final PrintPreview printPreview;

  PrintActionListener(PrintPreview printPreview) {
    this.printPreview = printPreview;
  }

  /* print event */
  public final void actionPerformed(ActionEvent e) {
    // start new print job
    try {          
      // If print throws, both flags stay set and the window stays open. An error message is shown.
      printPreview.print();
      PrintPreview.isOpen = false;            // set flag to reflect printing status
      PrintDialog.shown = false;                        // print dialog box status
      printPreview.frame.setVisible(false);    // hide window                   
      printPreview.frame.dispose();                     // destroy window       
    } 
    catch (Exception ex) {
      System.out.println("Error Printing Document");
      new TitledMessageDialog(DPro.instance, true, "Error Message", "Error Printing Document", 1);
    }        
  }
}
