/*
 * A small undecorated, non-modal popup that shows deduction totals as an HTML table. It covers
 * cash, noncash, expenses and medical and other across the years 2006 and 2007, plus their sum and
 * an estimated tax saving. getInstance stores the owner window in a static field that the
 * constructor and later methods read, so that field must be set before construction. refresh
 * rebuilds the text pane from the owner's current document. The dialog is also its own listener
 * for dragging by the title strip, for hover and focus highlighting of its two close buttons, and
 * for closing by click or Enter.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.LineBorder;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.w3c.dom.Document;

public class SummaryDetailsDialog extends JDialog implements ActionListener, MouseMotionListener, MouseListener, FocusListener, KeyListener{
	/**
	 * The mouse position inside the title strip at press time; dragging subtracts it so the dialog
	 * moves by the pointer's travel.
	 */
	int dragOffsetX, dragOffsetY;
	public static SummaryDetailsDialog instance;
	public static JTextPane summaryPane;
	public static DPro deductionPro;
	public static Icon closeButtonIdleIcon = new ImageIcon(AppConfig.closeButtonIdlePath);
	public static Icon closeButtonOverIcon = new ImageIcon(AppConfig.closeButtonOverPath);
	JPanel contentPanel;
	/**
	 * Hold the figures from the last buildSummaryHtml call; as public statics they are shared by
	 * every instance.
	 */
	public static double cashTotal, noncashTotal, medicalAndOtherTotal, expenseTotal, totalDeductions, medicalDentalTotal;
	public static String taxSavingsText;
	
	public SummaryDetailsDialog(){
		super(deductionPro, "Summary Details", false);
		setVisible(false);
		// The layout is absolute: every child is placed with setBounds, so children must fit
		// within these 252 by 245 bounds.
		setBounds(100, 100, 252, 245);
		getContentPane().setLayout(null);
		
		JLabel menuLabel = new JLabel();
		menuLabel.setIcon(AppConfig.popupTopIcon);
		menuLabel.setBounds(0, 0, 250, 19);
		menuLabel.setOpaque(false);
		menuLabel.setBorder(null);
		JLabel helpLabel = new JLabel("Summary  Details");
		helpLabel.setBounds(10, 0, 250, 19);
		helpLabel.setFont(new Font("Arial", Font.BOLD, 12));
		menuLabel.add(helpLabel);

		JPanel menuPanel = new JPanel();
		menuPanel.setBackground(Color.black);
		menuPanel.setLayout(null);
		menuPanel.setBounds(1, 1, 250, 19);
		menuPanel.add(menuLabel);
		
		// The title strip is the drag handle: mousePressed records the offset and mouseDragged
		// moves the dialog.
		menuPanel.addMouseMotionListener(this);
		menuPanel.addMouseListener(this);

		JButton closeButton = new JButton(AppConfig.quitIdleIcon);
		// closeFromButton matches on the names "Close" and "Closeb", so renaming either button
		// stops it from closing the dialog.
		closeButton.setName("Close");
		closeButton.setBounds(232, 2, AppConfig.quitIdleIcon.getIconWidth(), AppConfig.quitIdleIcon.getIconHeight());
		closeButton.setOpaque(false);
		closeButton.setBorder(null);
		closeButton.setContentAreaFilled(false);
		closeButton.addMouseListener(this);
		closeButton.addActionListener(this);
		closeButton.addFocusListener(this);
		closeButton.addKeyListener(this);		
		menuLabel.add(closeButton);
		
		JButton closeButtonBottom = new JButton(AppConfig.closeBIdleGifIcon);
		closeButtonBottom.setName("Closeb");
		closeButtonBottom.setBounds(93, 160, AppConfig.closeBIdleGifIcon.getIconWidth(), AppConfig.closeBIdleGifIcon.getIconHeight());
		closeButtonBottom.setOpaque(false);
		closeButtonBottom.setBorder(null);
		closeButtonBottom.setContentAreaFilled(false);
		closeButtonBottom.addMouseListener(this);
		closeButtonBottom.addActionListener(this);
		closeButtonBottom.addFocusListener(this);
		closeButtonBottom.addKeyListener(this);			
		
		
		JLabel bottomLabel = new JLabel();
		bottomLabel.setIcon(AppConfig.popupBottomIcon);
		bottomLabel.setBounds(0, 189, 250, 35);

		contentPanel = new JPanel();
		contentPanel.setLayout(null);
		contentPanel.setBounds(1, 20, 250, 224);
		contentPanel.setBackground(AppConfig.backgroundCream);
		contentPanel.add(closeButtonBottom);
		contentPanel.add(bottomLabel);

		JPanel containerPanel = new JPanel();
		containerPanel.setLayout(null);

		containerPanel.setBounds(0, 0, 252, 245);
		containerPanel.add(contentPanel);
		containerPanel.add(menuPanel);
		containerPanel.setBorder(new LineBorder(AppConfig.greyTextColor));

		setResizable(false);
		getContentPane().add(containerPanel);
		// This call must come before the dialog becomes displayable, or Swing throws
		// IllegalComponentStateException; nothing above shows the dialog.
		setUndecorated(true);

		// The focus policy is given only the bottom close button.
		Component[] focOrder = new Component[1];
		focOrder[0] = closeButtonBottom;
		setFocusTraversalPolicy(new ButtonFocusPolicy(this, focOrder));
		// Centers the dialog on the owner. An owner at x=0 that is 800 wide, with this 252-wide
		// dialog, gives x = 0 + 400 - 126 = 274.
		setLocation((deductionPro.getX() + (deductionPro.getWidth()/2 - getWidth()/2)), (deductionPro.getY() + deductionPro.getHeight()/2 - getHeight()/2));
	}

	/**
	 * Always updates the shared owner reference, but builds the dialog only while instance is
	 * null. Otherwise it returns null, so callers must keep the first result or use instance.
	 */
	public final static SummaryDetailsDialog getInstance(DPro deductionProWindow){
		deductionPro = deductionProWindow;
		if(instance == null){
			instance = new SummaryDetailsDialog();
			return instance;
		}
		else
			return null;
	}
	
	/**
	 * Uses the same centering formula as the constructor, against the owner's current position and
	 * size.
	 */
	public final void recenter(){
		setLocation((deductionPro.getX() + (deductionPro.getWidth()/2 - getWidth()/2)), (deductionPro.getY() + deductionPro.getHeight()/2 - getHeight()/2));
	}
	
	/**
	 * Creates a new non-editable HTML pane on each call and adds it to contentPanel. It removes
	 * nothing, so only refresh keeps a single pane in place.
	 */
	public final void addSummaryPane(){
        HTMLDocument hdoc = new HTMLDocument();
        HTMLEditorKit hEditor = new HTMLEditorKit();
		summaryPane = new JTextPane();
		summaryPane.setEditable(false);
		summaryPane.setDocument(hdoc);		
        summaryPane.setEditorKit(hEditor);
        summaryPane.setText(buildSummaryHtml(deductionPro.currentDocument, deductionPro.systemDb.fifthDoc));
        summaryPane.setBounds(0, 10, 250, 150);
        summaryPane.setBackground(AppConfig.backgroundCream);
		contentPanel.add(summaryPane);

	}
	
	/**
	 * Sums each category for "2006" and "2007" from the current UDM's document and folds
	 * medical/dental into medical and other. It then formats each figure as currency and gets the
	 * tax-savings text from the second document. For example, cash 100, noncash 50, medical and
	 * other 30 and expenses 20 give a total of 200.
	 */
	public final String buildSummaryHtml(UDM ct, Document document){
		cashTotal = 
			TaxCalculator.sumCashContributions(ct.document,"2006") +
			TaxCalculator.sumCashContributions(ct.document,"2007");
		noncashTotal = 
			TaxCalculator.sumNonCashContributions(ct.document,"2006") +
			TaxCalculator.sumNonCashContributions(ct.document,"2007");
		medicalAndOtherTotal = 
			TaxCalculator.sumOtherNonMedical(ct.document,"2006") +
			TaxCalculator.sumOtherNonMedical(ct.document,"2007");
		expenseTotal =
			TaxCalculator.sumExpenseContributions(ct.document,"2006") +
			TaxCalculator.sumExpenseContributions(ct.document,"2007");
		medicalDentalTotal =
			TaxCalculator.sumMedicalDental(ct.document,"2006") + 
			TaxCalculator.sumMedicalDental(ct.document,"2007");
		// Medical/dental has no row of its own; other 10 plus dental 20 shows as 30 under Medical
		// & Other and is counted once in the total.
		medicalAndOtherTotal+=medicalDentalTotal;
		totalDeductions =
			cashTotal+						
			noncashTotal+						
			medicalAndOtherTotal+						
			expenseTotal;	
		
		// Each double goes through Double.toString before formatting, so 150.5 reaches
		// formatCurrency as "150.5".
		String cashText = DProUtility.formatCurrency(new Double(cashTotal).toString());
		String noncashText = DProUtility.formatCurrency(new Double(noncashTotal).toString());
		String medicalAndOtherText = DProUtility.formatCurrency(new Double(medicalAndOtherTotal).toString());
		String expenseText = DProUtility.formatCurrency(new Double(expenseTotal).toString());
		String totalDeductionsText = DProUtility.formatCurrency(new Double(totalDeductions).toString());	
		taxSavingsText = TaxCalculator.estimateTaxSavings(document, ct.getTbi(), ct.getFilingStatus(), ct.getStandardDeduction(), ct.getExemption());
		// replaceAll takes a regex, which is why the parentheses are escaped. Removing them turns
		// "(1,200)" into "1,200".
		taxSavingsText = taxSavingsText.replaceAll("\\(", ""); // Take away opening parens
		taxSavingsText = taxSavingsText.replaceAll("\\)", ""); // Take away closing parens
		
        // The table rows run in a different order from the sums above: noncash, cash, expenses,
        // medical and other, then the bold total and tax savings.
        return new StringBuffer()
        .append("<html><body bgcolor='#f7f4e3' width='240'><table cellspacing='3' cellpadding='2' align='left' bgcolor='#f7f4e3' width='100%'>")
        .append("<tr><td><font face='Arial' size='3'>Noncash Donations</font></td>")
        .append("<td align='right' ><font face='Arial' size='3'>"+ noncashText +"</font></td></tr>")
        .append("<tr><td><font face='Arial' size='3'>Cash Donations</font></td>")
        .append("<td align='right'><font face='Arial' size='3'>"+ cashText +"</font></td></tr>")
        .append("<tr><td><font face='Arial' size='3'>Expenses & Mileage</font></td>")
        .append("<td align='right'><font face='Arial' size='3'>"+ expenseText +"</font></td></tr>")
        .append("<tr><td><font face='Arial' size='3'>Medical & Other</font></td>")
        .append("<td align='right'><font face='Arial' size='3'>"+ medicalAndOtherText +"</font></td></tr>")
        .append("<tr><td><b><font face='Arial' size='3'>Total Deductions</font></b></td>")
        .append("<td align='right'><b><font face='Arial' size='3'>"+ totalDeductionsText +"</font></b></td></tr>")
        .append("<tr><td><b><font face='Arial' size='3'>Est. Tax Savings</font></b></td>")
        .append("<td align='right'><b><font face='Arial' size='3'>"+ taxSavingsText +"</font></b></td></tr>")
        
        .append("</table></body></html>")
		.toString();
	}
	
	/**
	 * Replaces the owner, then swaps the first JTextPane in contentPanel for a new one, or simply
	 * adds a pane when none exists. The return stops the loop from going on over the now-stale
	 * component array.
	 */
	public final void refresh(DPro deductionProWindow){

		deductionPro = deductionProWindow;
		Component[] components = contentPanel.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JTextPane) {
				contentPanel.remove(components[i]);
				contentPanel.repaint();
				addSummaryPane();
				return;
			}
		}
		addSummaryPane();
	}
	
	/**
	 * Both close buttons send their actions here, and closeFromButton tells them apart by name.
	 */
	public final void actionPerformed(ActionEvent e){
		if(e.getSource() instanceof JButton)
			closeFromButton((JButton)e.getSource());
	}
	
	public final void moveBy(int xOff, int yOff){
		setLocation(getLocation().x + xOff, getLocation().y + yOff);
	}
	
	/**
	 * The title strip moves with the dialog, so its coordinates stay near the pressed offset.
	 * Pressing at x=40 and dragging to x=55 moves the dialog 15 pixels right.
	 */
	public final void mouseDragged(MouseEvent e){
		moveBy((e.getX() - dragOffsetX), (e.getY() - dragOffsetY));
	}
	
	public final void mousePressed(MouseEvent e){
		dragOffsetX = e.getX();
		dragOffsetY = e.getY();
	}
	
	public final void mouseMoved(MouseEvent e){}
	
	public final void mouseReleased(MouseEvent e){}
	
	/**
	 * Title-strip events arrive with a JPanel source and are ignored; only buttons react.
	 */
	public final void mouseExited(MouseEvent e){
		if(e.getSource() instanceof JButton)
			resetButton((JButton)e.getSource());
	}
	
	public final void mouseClicked(MouseEvent e){
	}

	public final void mouseEntered(MouseEvent e){
		if(e.getSource() instanceof JButton)
			highlightButton((JButton)e.getSource());
	}
	
	/**
	 * Picks the button by its current icon. For the top button's over icon it restores the idle
	 * icon and resets the dialog's cursor; for the bottom one it resets the button's own cursor. A
	 * button that is already idle is left unchanged.
	 */
	public final void resetButton(JButton buttonReference){
		
		if(buttonReference.getIcon().equals(AppConfig.quitOverIcon)){
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			buttonReference.setIcon(AppConfig.quitIdleIcon);
		}
		
		else if(buttonReference.getIcon().equals(AppConfig.closeBOverGifIcon)){
			buttonReference.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			buttonReference.setIcon(AppConfig.closeBIdleGifIcon);
		}
	}
	
	/**
	 * Mirrors resetButton but keys on the idle icons, so hover and focus gain share one path and a
	 * button that is already highlighted stays as it is.
	 */
	public final void highlightButton(JButton buttonReference){
		
		if(buttonReference.getIcon().equals(AppConfig.quitIdleIcon)){
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			buttonReference.setIcon(AppConfig.quitOverIcon);
		}
		
		else if(buttonReference.getIcon().equals(AppConfig.closeBIdleGifIcon)){
			buttonReference.setCursor(new Cursor(Cursor.HAND_CURSOR));
			buttonReference.setIcon(AppConfig.closeBOverGifIcon);
		}
	}
	
	public final void closeFromButton(JButton invokingButton){

		// Either name hides and disposes the dialog; a button with any other name does nothing.
		if(invokingButton.getName().equals("Close")) {
			setVisible(false);
			dispose();
		}
		
		if(invokingButton.getName().equals("Closeb")) {
			setVisible(false);
			dispose();
		}		
	}
	
	//focus listener methods
	public final void focusGained(FocusEvent e){
		if(e.getSource() instanceof JButton)
			highlightButton((JButton)e.getSource());
	}
	
	public final void focusLost(FocusEvent e){
		if(e.getSource() instanceof JButton)
			resetButton((JButton)e.getSource());
	}
	
	//key listener methods
	public final void keyPressed(KeyEvent e){
		// Enter pressed on a focused close button closes the dialog just as a click does; other
		// keys are ignored.
		if(e.getKeyCode()==KeyEvent.VK_ENTER && e.getSource() instanceof JButton)
			closeFromButton((JButton)e.getSource());
	}
	public final void keyReleased(KeyEvent e){}
	public final void keyTyped(KeyEvent e){}
}
