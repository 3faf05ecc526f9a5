/*
 * Handles links hovered or activated in the ValueCheck detail pane. Entering a link sets a hand
 * cursor on valueCheck and leaving restores the default. Activating a link whose description is
 * "hvalue" or "savings" opens a modal HelpDialog explaining fair market value or estimated tax
 * savings. Other descriptions do nothing.
 */
import java.awt.Cursor;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkHandler implements HyperlinkListener {

  private final ValueCheck valueCheck;

  HyperlinkHandler(ValueCheck valueCheck) {
    this.valueCheck = valueCheck;
  }

  public final void hyperlinkUpdate(HyperlinkEvent hle) {
    System.out.print("Hyperlink event started...");
    valueCheck.detailPane.getText();
    HyperlinkEvent.EventType eventType = hle.getEventType();

    // Only the event type picks the action; ENTERED and EXITED change nothing but the cursor.
    if (eventType == HyperlinkEvent.EventType.ENTERED) {
      valueCheck.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    } else if (eventType == HyperlinkEvent.EventType.EXITED) {
      valueCheck.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    } else if (eventType == HyperlinkEvent.EventType.ACTIVATED) {
      System.out.println("activated");
      try {
        // getDescription returns the link's raw href text, so plain keywords like these work as
        // topic ids even though they are not resolvable URLs.
        if (hle.getDescription().toString().equals("hvalue")) {
          new HelpDialog(DPro.instance, true, "Value", ("<html><body>This is the fair market value of the item. The fair market value of <br>an item is based on its condition. <br><br>For more information on determining the condition of an item, <br>see \"How do I determine the quality of my donated item?\" in the <br>Help Center.<br><br>To open the Help Center, click the Help button.</html></body>"));
        } else if (hle.getDescription().toString().equals("savings")) {
          new HelpDialog(DPro.instance, true, "Estimated Tax Savings", ("<html><body>This is your estimated tax savings if you decide to donate the <br>item. <br><br>DeductionPro calculates your estimated tax savings based on <br>IRS averages and assumptions, as well as the filing status and <br>estimated total income that you enter in the program. The <br>amount calculated is an estimate, and may not reflect the actual <br>amount you save when you complete your tax return. <br><br>When calculating your estimated tax savings, DeductionPro <br>makes the assumption that your itemized deductions, other than <br>charitable donations, are equal to the standard deduction <br>applicable for your filing status.</html></body>"));
        }
      } catch (Exception e) {
        // Any exception while opening a dialog, including one from a link with no description, is
        // printed and not rethrown.
        e.printStackTrace();
      }
    }
  }
}
