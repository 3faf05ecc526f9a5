import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

public class NonCashPanel
extends JPanel
implements ItemListener, ActionListener, FocusListener, KeyListener, MouseListener
{
    private JLabel label;
    /**
     * This is static, so the report reads whichever combo box was assigned last.
     */
    public static JComboBox charityBox;
    private static JTextField dateField;
    private JTextField addressField;
    private JTextField milesField;
    private static JPanel heightPanel;
    /**
     * This is static, so every panel shares one category. 999 is the starting value, and the
     * report switch treats it as its own case.
     */
    public static int category = 999;
    private HTMLEditorKit editorKit;

    // Builds the report header for the selected charity and current category, then opens the print preview.
    private void buildReport(int category2) {
        // Concatenating with an empty string turns a null selection into the text "null" instead
        // of throwing.
        String charity = "" + charityBox.getSelectedItem();
        JTextPane footer = createFooterPane(charity);
        String header = "";
        header = header + "<table width='720'>" + AppConfig.logoRowHtml + "<tr><td><br><font face='ArialBlack' size='4'> <b>Noncash Donation -  ~CharityName~ </b></font><hr></td></tr></table>";
        header = header + "<table width='600'><tr><td width='250' valign='top'><font face='ArialBlack' size='4'><b>Date: </b></font></td><td width='350' valign='top'><font face='ArialBlack' size='4'>~Date~ </font></td></tr>";
        header = header + "<tr><td width='250' valign='top'><font face='ArialBlack' size='4'><b>Address:  </b></font></td><td width='350' valign='top'><font face='ArialBlack' size='4'>~Address~ </font></td></tr>";
        header = header + "<tr><td width='250' valign='top'><font face='ArialBlack' size='4'><b>Miles: </b></font></td><td width='350' valign='top'><font face='ArialBlack' size='4'>~Miles~ </font></td></table>";
        // Unlike line 29, this cast requires the selected item to be a String, and a null
        // selection fails here. replaceAll reads each field's text as a regex replacement, so a
        // '$' or '\' in it is taken as a group reference or escape, not copied as typed.
        String displayHeader = header.replaceAll("~CharityName~", (String) charityBox.getSelectedItem()).replaceAll("~Address~", addressField.getText()).replaceAll("~Date~", dateField.getText()).replaceAll("~Miles~", milesField.getText());
        JTextPane headerPane = new JTextPane();
        headerPane.setEditable(false);
        JTextPane tableHeaderPane = new JTextPane();
        tableHeaderPane.setEditable(false);
        tableHeaderPane.setEditorKit(this.editorKit);
        String tableHeader = "";
        tableHeader = tableHeader + displayHeader + "<br><br>";
        // The switch reads the static field category, not the parameter category2. Categories 0
        // and 3 get identical columns, and 999 gets the same columns as 2. Any other value adds no
        // column heading row.
        switch (category) {
            case 0: {
                tableHeader = tableHeader + "<table width='720'><tr><td width='220' valign='top'><font face='ArialBlack' size='4'><b>Item</b></font></td><td width='160' valign='top'><font face='ArialBlack' size='4'><b>Quality</b></font></td><td width='160' align='right' valign='top'><font face='ArialBlack' size='4'><b>Quantity</b></font></td><td width='150' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></tr></table>";
                break;
            }
            case 1: {
                tableHeader = tableHeader + "<table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Publicly Traded</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></font></tr></table>";
                break;
            }
            case 2: {
                tableHeader = tableHeader + "<table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Valuation Method</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></font></tr></table>";
                break;
            }
            case 3: {
                tableHeader = tableHeader + "<table width='720'><tr><td width='220' valign='top'><font face='ArialBlack' size='4'><b>Item</b></font></td><td width='160' valign='top'><font face='ArialBlack' size='4'><b>Quality</b></font></td><td width='160' align='right' valign='top'><font face='ArialBlack' size='4'><b>Quantity</b></font></td><td width='150' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></tr></table>";
                break;
            }
            case 999: {
                tableHeader = tableHeader + "<table width='720'><tr><td width='270' valign='top'><font face='ArialBlack' size='4'><b>Description</b></font></td><td width='210' valign='top'><font face='ArialBlack' size='4'><b>Valuation Method</b></font></td><td width='240' align='right' valign='top'><font face='ArialBlack' size='4'><b>Total Value</b></font></td></b></font></tr></table>";
            }
        }
        // The column headings go into headerPane along with the details block. tableHeaderPane is
        // passed to the preview empty.
        headerPane.setText(tableHeader);
        tableHeaderPane.setText("");
        PrintPreview pp = new PrintPreview();
        pp.show(DPro.instance, headerPane, footer, tableHeaderPane);
        pp.setVisible(true);
    }
}
