/*
 * Builds the export tab as one shared panel that steps through screens: a read-only HTML summary
 * of the 2006 noncash, cash and expense entries, then either a Form8283Panel or a ready-to-export
 * screen, then a success screen with a survey link. buildLayout resets htmlContent, and each
 * section builder appends tables to it from the XML document in DPro.currentDocument, in the order
 * noncash, cash, expenses, other. The noncash builder also stores the total that the Next button
 * tests. Each screen change clears the static detailPanel and calls createHeader, which replaces
 * the buttons that actionPerformed compares against.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ExportToTaxCut extends JPanel implements ActionListener, MouseListener {
    /**
     * A one-row GridLayout makes the single text pane fill this panel's width inside the scroll
     * pane.
     */
    private JPanel donationListPanel;
    private JFrame parentFrame;
    private JTabbedPane tabbedPane;
    private JPanel parentPanel;
    /**
     * Static and recreated by every buildLayout. Later screens swap its children in place, and
     * createHeader reads its width, so it must exist before any header is built.
     */
    public static JPanel detailPanel; 
    private JPanel headerPanel;
    private JLabel headerLabel;
    public static JPanel readyPanel;
    public static JPanel successPanel;
    public static JButton nextButton;
    private JButton infoButton;
    private JButton helpButton;
    public static JButton confirmButton;
    public static JLabel surveyLink;
    public static JLabel surveyPrompt;
    public static JScrollPane scrollPane;    
    private String tabName = "ExportToTaxCut";
    /**
     * Accumulates the summary HTML during buildLayout. It is reset to an opening body tag there
     * before the section builders append to it.
     */
    private String htmlContent = "";
    /**
     * Holds only the 2006 noncash total set by buildNoncashSection; the Next button passes it to
     * TaxCalculator.exceedsThreshold.
     */
    private double totalDonations = 0.0;
    /**
     * Created once by getInstance and reused on every later call.
     */
    public static ExportToTaxCut instance;
    private DPro deductionPro;
	
    /**
     * The first call builds the panel from the given frame, tabs and parent. Later calls ignore
     * their arguments and rebuild the existing instance from the current document.
     */
    public static final ExportToTaxCut getInstance(JFrame f, JTabbedPane tp, JPanel p) {
        if (instance == null)
            instance = new ExportToTaxCut(f, tp, p);
        else
        	instance.rebuild();
        return instance;        
    }
    
    private ExportToTaxCut(JFrame f, JTabbedPane tp, JPanel p) {
    	parentFrame = f;
    	// The frame passed in must be a DPro, or this cast throws ClassCastException.
    	deductionPro = (DPro)parentFrame;
        tabbedPane = tp;
        parentPanel = p;

        setBackground(AppConfig.backgroundCream);
        setBorder(null);
        setLayout(null);
        // Bounds are set before buildLayout because detailPanel copies this panel's width and
        // height; without them detailPanel would be sized 0 by 0.
        setBounds(0, 122, WindowLayout.mainBounds.width, (WindowLayout.mainBounds.height - 40));
        
        buildLayout();
    }
        
    public final void buildLayout() {
        detailPanel = new JPanel();
        detailPanel.setBackground(AppConfig.backgroundCream);
        detailPanel.setBorder(null);
        detailPanel.setLayout(null);
        detailPanel.setBounds(0, 0, getWidth(), getHeight());
        
        detailPanel.add(createHeader("<html><body>Export to TaxCut</body></html>"));
        
        donationListPanel = new JPanel();
        donationListPanel.setLayout(new GridLayout(1, 0, 0, 0));
        donationListPanel.setBackground(AppConfig.backgroundCream);
        
        // Sections are appended in a fixed order between this opening tag and the closing tag
        // added after the last builder.
        htmlContent = "<html><body>";
        
        buildNoncashSection();
        
        buildEntrySection("Cash");
        
        buildEntrySection("OPE");
        
        buildOtherSection();
            
        htmlContent += "</body></html>";

	HTMLDocument document = new HTMLDocument();
	HTMLEditorKit kit = new HTMLEditorKit();
	JTextPane textPane = new JTextPane();
	textPane.setEditable(false);
	textPane.setDocument(document);
	textPane.setEditorKit(kit);
	textPane.setBackground(AppConfig.backgroundCream);
	textPane.setText(htmlContent);
	
	// Moving the caret back to the start makes the view open at the top of the summary rather than
	// at the caret position left by setText.
	if (textPane.getCaretPosition() > 0)
	    textPane.setCaretPosition(0);
	
	donationListPanel.add(textPane);
        
        scrollPane = new JScrollPane();
        scrollPane.setBorder(null);
        // The header spans y 5 to 64 (5 + 59), so the list starts right under it, inset 26 pixels
        // from the left.
        scrollPane.setBounds(26, 64, (detailPanel.getWidth() - 36), (WindowLayout.mainBounds.height - 150));
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setViewportBorder(new LineBorder(new Color(102, 102, 102), 1));
        scrollPane.getViewport().add(donationListPanel);
                
        nextButton = new JButton(AppConfig.nextIdleIcon);
        nextButton.setBorder(null);
        // Placed 82 pixels above the bottom of the main bounds height, the same offset used by the
        // confirm button and the survey labels.
        nextButton.setBounds(710, (WindowLayout.mainBounds.height - 82),  AppConfig.nextIdleIcon.getIconWidth(), AppConfig.nextIdleIcon.getIconHeight());
        nextButton.addActionListener(this);
        nextButton.addFocusListener(new ExportButtonFocusListener(this));
        nextButton.addMouseListener(new ButtonCursorIconListener(this));
	    
        detailPanel.add(nextButton);
        detailPanel.add(scrollPane);
        
        add(detailPanel);
    }
    
    /**
     * Reads every NonCash element under the 2006 year, builds a per-organisation map for each, and
     * appends a titled table for each non-empty map. Any exception is printed and ends the
     * section, but tables from earlier elements stay in htmlContent, because each one is appended
     * as soon as it is built.
     */
    public final void buildNoncashSection() {
    	NodeList nl;
        String innerHtmlContent = "";
    	try {
    		
    		Document doc = DPro.currentDocument.document;
    		nl = XPathAPI.selectNodeList(doc, "//UsrAcc/Year[@yr='2006']/NonCash");  		
    		// Stored for actionPerformed, which uses it to choose between the Form8283Panel and
    		// the ready screen.
    		totalDonations = TaxCalculator.sumNonCashContributions(doc, "2006");
    		
    		if (((nl.getLength() > 0) && (nl != null))) {	    			
    			
    			for(int i = 0; i < nl.getLength(); i++) {					

    				LinkedHashMap<String, ArrayList<String>> map = DProUtility.buildContributionMapByOrg(nl.item(i));   				

    				// An empty map adds nothing, so a NonCash element without contributions leaves
    				// no heading behind.
    				if (map.size() > 0) {
	    				
    					innerHtmlContent += "<table border='0' cellspacing='0' cellpadding='0' width='750'  bgcolor='#ece8cf'>"
	    					+ "<tr><td bgcolor='#f7f4e3' colspan='3' width='190'>"
	    					+ "<font style='font-family:arial; font-size: 12px;font-weight:bold;'>Noncash Donations</font></td></tr></table>";
	    				
    					innerHtmlContent += "<table border='0' cellspacing='0' cellpadding='0' width='750' bgcolor='#ece8cf'>"
	    					+ "<tr><td width='190'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Charity</font></b></td>"
	    					+ "<td width='80'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Date</font></b></td>"
	    					+ "<td width='100' align='right'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Amount&nbsp;&nbsp;&nbsp;</font></b></td></tr></table>";

    					innerHtmlContent += "<table border='0' cellspacing='0' cellpadding='0' width='750' bgcolor='#ece8cf'>";

    					innerHtmlContent += DProUtility.buildNoncashSummaryTable(map); 
    					
    					htmlContent += innerHtmlContent;
    					// Cleared so the next element's tables start fresh instead of repeating
    					// this one's.
    					innerHtmlContent = "";
    					
    				}
    			}
    		}
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    }
       
    /**
     * Adds only a heading and a fixed note, and only when at least one OtherD Entry or
     * RecurringEntry exists for 2006; no amounts from those entries are listed. Exceptions are
     * printed and the section is skipped.
     */
    public final void buildOtherSection() {
    	NodeList nlOtherD, nlRecurringEntry, nl99;
        String innerHtmlContent = "";
    	try {
    		
    		Document doc = DPro.currentDocument.document;
    		nl99 = null;
    		nlOtherD = XPathAPI.selectNodeList(doc, "//UsrAcc/Year[@yr='2006']/OtherD/Entry");  		
    		nlRecurringEntry = XPathAPI.selectNodeList(doc, "//UsrAcc/Year[@yr='2006']/OtherD/RecurringEntry");   
           
    		// Either count alone is enough to show the note; both lists have already been queried.
    		if((nlOtherD.getLength() > 0) | (nlRecurringEntry.getLength() > 0)) {
    			
    			innerHtmlContent += "<table border='0' cellspacing='0' cellpadding='0' width='730' bgcolor='#f7f4e3'>"
				+ "<tr><td bgcolor='#f7f4e3' colspan='3' width='190'>"
				+ "<font style='font-family:arial; font-size: 12px;font-weight:bold;'>Medical & Other Deductions</font></td></tr></table>";

    			innerHtmlContent += "<table border='0' cellspacing='0' cellpadding='0' valign='top' width='750' bgcolor='#ece8cf'>"
		            + "<tr><td width='720' valign='top' height='50'>"
		            + "<font style='font-family:arial; font-size: 10px;'>Note: DeductionPro does not currently import Medical & Other Deductions into TaxCut. You will " +
			    "need to manually enter this information into TaxCut." +
			    "View Reports to see a summary of these entries." +
			    "</font></td></tr></table>";

    			htmlContent += innerHtmlContent;
    			
    		}
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Serves both the cash and the expense sections. "Cash" selects the Cash Donations heading and
     * the Cash elements, and any other string selects the Expenses & Mileage heading and the OPE
     * elements.
     */
    public final void buildEntrySection(String type) {
        
    	NodeList nl;
        String innerHtmlContent = "";
        String cashDonations = "";
        String opeDonations = "";
    	
    	// The heading is only staged here. It reaches htmlContent together with the first
    	// non-empty map, so a type with no entries shows no heading at all. For example, with two
    	// Cash elements holding data, the heading appears once above the first table, and the
    	// second table gets only column headers and rows.
    	if (type.equals("Cash"))
    		innerHtmlContent += "<table border='0' cellspacing='0' cellpadding='0' width='750' bgcolor='#f7f4e3'>"
	    					+ "<tr><td bgcolor='#f7f4e3' colspan='3' width='190'><font style='font-family: Frutiger; font-size: 12px;font-weight:bold; height:17px;'>Cash Donations</font></td></tr></table>";
    	else
    		innerHtmlContent += "<table border='0' cellspacing='0' cellpadding='0' width='750' bgcolor='#f7f4e3' >"
    			+ "<tr><td bgcolor='#f7f4e3' colspan='3' width='190'><html><body><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Expenses & Mileage</b></font></body></html></td></tr></table>";
    	
    	try {
    		
    		Document doc = DPro.currentDocument.document;
    		
    		if (type.equals("Cash"))
    			nl = XPathAPI.selectNodeList(doc, "//UsrAcc/Year[@yr='2006']/Cash");
    		else
    			nl = XPathAPI.selectNodeList(doc, "//UsrAcc/Year[@yr='2006']/OPE");
    			
    		if ((nl.getLength() > 0) && (nl != null)) {
    			
    			for(int i = 0; i < nl.getLength(); i++) {
    				
    				LinkedHashMap<String,ArrayList<String>> map = DProUtility.buildContributionMap(nl.item(i));    				
    			
    				if (map.size() > 0) {	    				
    					
    					innerHtmlContent += "<table border='0' cellspacing='0' cellpadding='0' width='750' bgcolor='#ece8cf'>"
	    										+ "<tr><td width='190'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Charity</font></b></td>"
	    										+ "<td width='80'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Date</font></b></td>"
	    										+ "<td width='100' align='right'><font style='font-family:arial; font-size: 12px;font-weight:bold;'><b>Amount&nbsp;&nbsp;&nbsp;</font></b></td></tr></table>";
	    				
    					innerHtmlContent += "<table border='0' cellspacing='0' cellpadding='0' width='750' bgcolor='#ece8cf'>";
	    				    				
    					innerHtmlContent += DProUtility.buildDonationSummaryTable(map, type);    				

    					innerHtmlContent += "</table>";
	    				
    					if (type.equals("Cash"))
    						htmlContent += innerHtmlContent;    					
    					else
    						htmlContent += innerHtmlContent;
    					// Clearing after the first flush is what keeps the heading from being
    					// repeated.
    					innerHtmlContent = "";
    				} 				
    			}
    		}
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Each call creates a fresh header panel, label, info button and help button and overwrites
     * the matching fields, so actionPerformed compares against the buttons of the screen currently
     * shown. It reads detailPanel's width, so detailPanel must be set first.
     */
    public final JPanel createHeader(String labelName) {
        headerPanel = new JPanel();
        headerPanel.setLayout(null);
        headerPanel.setBounds(0, 5, detailPanel.getWidth() - 5, 59);
        headerPanel.setBackground(AppConfig.backgroundCream);

        headerLabel = new JLabel(labelName);
        headerLabel.setFont(AppConfig.titleFont);
        // The label gets this panel's mouse listener, but the mouse handlers below react only to
        // the survey link.
        headerLabel.addMouseListener(this);
        headerLabel.setBounds(25, 16, 250, 30);
     
        headerPanel.add(headerLabel);
        
        infoButton = new JButton(AppConfig.saveIdleIcon);
        infoButton.setBorder(null);
        infoButton.setBounds(555, 21,  AppConfig.saveIdleIcon.getIconWidth(), AppConfig.saveIdleIcon.getIconHeight());
        infoButton.setOpaque(false);
        infoButton.setBorder(null);
        infoButton.setContentAreaFilled(false);
        headerPanel.add(infoButton);
        infoButton.addActionListener(this);
        infoButton.addFocusListener(new FocusIconListener22(this));
        infoButton.addMouseListener(new ExportButtonMouseListener(this));
        
        helpButton = new JButton(AppConfig.helpIdleIcon);
        helpButton.setBorder(null);
        helpButton.setBounds(626, 21,  AppConfig.helpIdleIcon.getIconWidth(), AppConfig.helpIdleIcon.getIconHeight());
        helpButton.setOpaque(false);
        helpButton.setBorder(null);
        helpButton.setContentAreaFilled(false);
        helpButton.addFocusListener(new HelpButtonFocusListener(this));
        helpButton.addMouseListener(new IconHoverListener4(this));
        helpButton.addActionListener(this);
	    
        headerPanel.add(helpButton);
        
        return headerPanel;
    }
    
    /**
     * Next, confirm and info are handled as one if-else chain, and help is checked separately
     * afterward.
     */
    public final void actionPerformed(ActionEvent ae) {	
	int startingSelectedIndex = 0, endingSelectedIndex = 0;
	
        if (ae.getSource() == nextButton) {
            // Only the stored noncash total decides this branch; cash and expense amounts are not
            // passed in.
            if (TaxCalculator.exceedsThreshold(totalDonations)) {
                Form8283Panel form8283 = new Form8283Panel(parentFrame, tabbedPane, parentPanel, tabName);
                form8283.setBounds(0, 0, (detailPanel.getWidth() - 5), detailPanel.getHeight());
                // The Form8283Panel replaces the whole screen, header included, and takes
                // detailPanel's full size less 5 pixels of width.
                detailPanel.removeAll();
                detailPanel.repaint();
                detailPanel.add(form8283);
                add(detailPanel);
                parentPanel.repaint();
            } else {
        	showReadyToExport();
            }
        }
        else if (ae.getSource() == confirmButton) {
            Document doc = DPro.currentDocument.document;
            // The success screen is shown only when saving reports true; otherwise the ready
            // screen stays in place.
            if (DPro.currentDocument.saveDocument(doc))
		showSuccess();
        } else if (ae.getSource() == infoButton) {
        	new InfoDialog2(DPro.instance, false);        	
        }
        
        if (ae.getSource() == helpButton) { 
        	String myURL = "";
        	// Every header text currently leads to the same help file, which is written out and
        	// opened as a file URL.
        	if (headerLabel.getText().equals("<html><body><b>Ready to Export</body></html>"))
        		myURL = "file://" + DProUtility.writeHelpFile("exporting_to_taxcut.htm");
        	else if (headerLabel.getText().equals("<html><body><b>Export Successful</body></html>"))
        		myURL = "file://" + DProUtility.writeHelpFile("exporting_to_taxcut.htm");
        	else if (headerLabel.getText().equals("<html><body>Export to TaxCut</body></html>"))
    	 		myURL = "file://" + DProUtility.writeHelpFile("exporting_to_taxcut.htm");	     	
        	else
        		myURL = "file://" + DProUtility.writeHelpFile("exporting_to_taxcut.htm");	     	
        	
        	if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) 
        	   myURL = myURL.replaceAll( " ", "%20" );	    	 
  			BrowserLauncher.openUrl(myURL);
  		}
    }
    
    /**
     * Removes the old detail panel and reruns buildLayout, which re-reads the document so the
     * tables and the stored total reflect current data and the first screen is shown again.
     */
    public final void rebuild() {
        removeAll();
        buildLayout();
    }
    
    /**
     * Second screen: clears detailPanel, then adds a new header titled Ready to Export and a panel
     * holding a description and the confirm button that triggers the save in actionPerformed.
     */
    public final void showReadyToExport() {
        detailPanel.removeAll();
        detailPanel.repaint();
        
        readyPanel = new JPanel();
        readyPanel.setLayout(null);
        readyPanel.setBounds(17, 0, detailPanel.getWidth(), detailPanel.getHeight());
        readyPanel.setBackground(AppConfig.backgroundCream);
        
        detailPanel.add(createHeader("<html><body><b>Ready to Export</body></html>"));
        
        JPanel greenArea = new JPanel();
        greenArea.setLayout(null);
        greenArea.setBounds(10, 72, detailPanel.getWidth() - 54, 80);
        greenArea.setBackground(AppConfig.backgroundBeige);
        
        JLabel desc = new JLabel("<html><body><font style='font-family:arial; font-size: 12px;'>Your DeductionPro file is ready to export to TaxCut. You can export your file and then import it into either the software or online version of TaxCut.</font></body></html>");
        desc.setBounds(2, 0, (greenArea.getWidth() - 50), (greenArea.getHeight() - 10));
        greenArea.add(desc);
        
        confirmButton = new JButton(AppConfig.etcIdleIcon);
        confirmButton.setBorder(null);
        confirmButton.setBounds(615, (WindowLayout.mainBounds.height - 82),  AppConfig.etcIdleIcon.getIconWidth(), AppConfig.etcIdleIcon.getIconHeight());
        confirmButton.addActionListener(this);
        confirmButton.addFocusListener(new ExportButtonFocusListener2(this));
        confirmButton.addMouseListener(new ButtonHoverCursorListener2(this));
	    
      	readyPanel.add(greenArea);
        readyPanel.add(confirmButton);
        
        detailPanel.add(readyPanel);   
        
        // Repainting the parent clears what was drawn for the removed components.
        parentPanel.repaint();
    }
    
    /**
     * Final screen after a successful save: a new header titled Export Successful, import
     * instructions, and a survey prompt with a link that mouseClicked handles.
     */
    public final void showSuccess() {    	
    	detailPanel.removeAll();
        detailPanel.repaint();
        
        successPanel = new JPanel();
        successPanel.setLayout(null);
        successPanel.setBounds(0, 0, detailPanel.getWidth(), detailPanel.getHeight());
        successPanel.setBackground(AppConfig.backgroundCream);
        
        detailPanel.add(createHeader("<html><body><b>Export Successful</body></html>"));
        
        JPanel greenArea = new JPanel();
        greenArea.setLayout(null);
        // The width comes from successPanel, whose bounds were set just above to detailPanel's
        // size, leaving 27 pixels on each side.
        greenArea.setBounds(27, 72, successPanel.getWidth() - 54, 150);
        greenArea.setBackground(AppConfig.backgroundBeige);
        
        JLabel desc = new JLabel("<html><body><font style='font-family:arial; font-size: 12px;'>Your DeductionPro entries have been successfully exported." +
        			 " To complete the process:<br>1. Open TaxCut and start creating your return.<br>" +
        			 "2. When you get to the Charitable Donations section under Deductions, follow the on-screen instructions<br>" +
        			 "&nbsp;&nbsp;&nbsp;&nbsp;to import your entries.</font>");
        desc.setBounds(2, 0, (greenArea.getWidth() - 10), 150);
        greenArea.add(desc);
                
        successPanel.add(greenArea);
        
        surveyPrompt = new JLabel("<html><body>Would you like to take a quick survey?</body></html>");
        surveyPrompt.setFont(new Font("Arial", Font.PLAIN, 12));
        surveyPrompt.setVisible(true);
        // The prompt covers x 21 to 231, and the link starts at 230 on the same row.
        surveyPrompt.setBounds(21, WindowLayout.mainBounds.height - 82, 210, 20);  
        successPanel.add(surveyPrompt);
		
	surveyLink = new JLabel("<html><body><a href='#'>Start Now</a></body></html>");
	surveyLink.setFont(new Font("Arial", Font.PLAIN, 12));
	surveyLink.setVisible(true);
	surveyLink.addMouseListener(this);
	surveyLink.setBounds(230, WindowLayout.mainBounds.height - 82, 100, 20);
	successPanel.add(surveyLink);
        
        detailPanel.add(successPanel);   
        
        parentPanel.repaint();
    }
    
    // The mouse listeners determine the cursor mode when the user hovers over the URL link.
    public final void mouseEntered(MouseEvent e) {
	if (e.getSource() == surveyLink)
	    surveyLink.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
	
    public final void mouseExited(MouseEvent e) {
	if (e.getSource() == surveyLink)
	    surveyLink.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Opens the survey page only when the system name contains mac or windows; on any other system
     * a click does nothing.
     */
    public final void mouseClicked(MouseEvent e) {

	if (e.getSource() == surveyLink) {
	
	String myURL = "";
	
	String os = System.getProperty("os.name").toLowerCase();
		
	 if (os.indexOf("mac") != -1) {
		 myURL = "http://www.survey-host.example/deductionpro2006/survey5.html";

		 myURL = myURL.replaceAll( " ", "%20" );		 
		 BrowserLauncher.openUrl(myURL);		 
	 }
	 else if (os.indexOf("windows") != -1) {
		 myURL = "http://www.survey-host.example/deductionpro2006/survey5.html";
		 BrowserLauncher.openUrl(myURL);
	 }	 

	}
    }
	
    public final void mousePressed(MouseEvent e) {}
	
    public final void mouseReleased(MouseEvent e) {}

}
