/*
 * Makes the fair market value header label act like a link: entering it shows a hand cursor and
 * underlined text, leaving it restores the default cursor and plain text, and a click opens a help
 * dialog. The entered and exited texts share the same table and font markup and differ only in the
 * u tags, so a change to one should be copied to the other.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/** 
 * Mouse hover listener for the fair market value header text
 * 
 */
class FairMarketValueHoverListener extends MouseAdapter { 
  private final NonCashPanel panel;

  /** 
   * Constructor for the mouse hover listener
   */
  FairMarketValueHoverListener(NonCashPanel parent) { 
    panel = parent;
  }

  /** 
   * Show a hand cursor and underline the label text
   */
  public final void mouseEntered(MouseEvent e) { 
    // Only a JLabel source is changed and any other source is ignored, so the casts below cannot
    // fail.
    if(e.getSource() instanceof JLabel) { 
      ((JLabel)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      ((JLabel)e.getSource()).setText("<html><body>" +
                                 "<table>" + 
                                 "<tr><td><font face='Arial, Arial, Helvetica' size='3'><b>" +
                                 "<u>Fair Market Value</u>" + 
                                 "</b></font></td></tr>" + 
                                 "</table>" + 
                                 "</body></html>");
    }
  }

  /** 
   * Restore the default cursor and plain label text
   */
  public final void mouseExited(MouseEvent e) { 
    // Same guard as on entry; the text set here is the entry text without the underline.
    if(e.getSource() instanceof JLabel) { 
      ((JLabel)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      ((JLabel)e.getSource()).setText("<html><body>" +
                                 "<table>" + 
                                 "<tr><td><font face='Arial, Arial, Helvetica' size='3'><b>" +
                                 "Fair Market Value" + 
                                 "</b></font></td></tr>" + 
                                 "</table>" + 
                                 "</body></html>");
    }
  }

  /** 
   * Show the help dialog for fair market value
   */
  public final void mouseClicked(MouseEvent e) { 
    // The dialog title reuses the plain header markup.
    String filePathName = "<html><body>" +
                                 "<table>" + 
                                 "<tr><td><font face='Arial, Arial, Helvetica' size='3'><b>" +
                                 "Fair Market Value" + 
                                 "</b></font></td></tr>" + 
                                 "</table>" + 
                                 "</body></html>";
    filePathName = filePathName.replaceAll("<br>", " ");
    // The line breaks in this body are fixed by br tags, so rewording the text means placing them
    // again by hand.
    String values = "<html><body>" +
                    "Enter the fair market value of the entire donation. If you need <br>" + 
                    "assistance determining this value, you may need to consult a <br>" + 
                    "financial professional.<br><br>" + 
                    "For more information on fair market value, see IRS Publication <br>" +
                    "561, Determining the Value of Donated Property." + 
                    "</html></body>";

    // The dialog gets DPro.instance, the flag true, the title and the body; no reference to it is
    // kept here.
    new HelpDialog(DPro.instance, true, filePathName, values);
  }
}
