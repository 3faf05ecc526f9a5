/*
 * Drives the calendar icon beside a date field in a donation row: hovering swaps its icon and
 * cursor, pressing runs cash-donation verification on the last focused field, and releasing opens
 * the date picker. On release it finds the sibling text field that shares the label's name and
 * stores it as the panel's date field. It then seeds the picker with that field's valid date or
 * with none, writes the result back, refocuses the field and refreshes the row.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

class DateFieldMouseListener extends MouseAdapter{
	
	private final DonationPanel donationPanel;
	
	DateFieldMouseListener(DonationPanel donationPanel){
        
		this.donationPanel = donationPanel;
	}
    public final void mouseEntered(MouseEvent me){
        
		((JLabel)me.getSource()).setIcon(AppConfig.calendarIcon1);
        ((JLabel)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }	

    public final void mouseExited(MouseEvent me){
        
		((JLabel)me.getSource()).setIcon(AppConfig.calendarIcon);
        ((JLabel)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent me){
    	
    	// The parent panel's name serves as the row index, so "endDT" followed by it names the
    	// end-date field of the same row.
    	String rowIndexVal = ((JLabel)me.getSource()).getParent().getName();
    	
    	if(DonationPanel.lastFocusEvent!=null){
    		String sourceLastClicked = ((JComponent)DonationPanel.lastFocusEvent.getSource()).getName();
    		InputVerifier inputVerifier = ((JComponent)DonationPanel.lastFocusEvent.getSource()).getInputVerifier();
    		// Pending cash-donation checks run on the last focused field, except when that field
    		// is this row's end-date field.
    		if(inputVerifier!=null && !sourceLastClicked.equals("endDT"+rowIndexVal)){
    			((DonationFieldVerifier)(inputVerifier)).verifyCashDonations(
    					(JComponent)DonationPanel.lastFocusEvent.getSource());
    		}
    	}
   	
	
	}	

    
    public final void mouseReleased(MouseEvent me){

		JLabel jl = (JLabel)me.getSource();
		
		Component dateBox[] = jl.getParent().getComponents();
    	
		// The target is the sibling text field whose name equals the label's; if none matches, the
		// date field stored earlier stays in use.
		for(int counter = 0;counter<dateBox.length;counter++){
			if((dateBox[counter] instanceof JTextField)
		    &&(dateBox[counter].getName()!=null)&&(dateBox[counter].getName().equals(jl.getName()))){
    		
    			DonationPanel.setDateField(donationPanel, (JTextField)dateBox[counter]);
    			break;
    		}
    	}		
		String dateText = DonationPanel.getDateField(donationPanel).getText().trim();
		// The placeholder, an empty validation result and an out-of-range result all count as no
		// date, so the picker then opens without one.
		if(dateText.equalsIgnoreCase("mm/dd/yyyy") ||
			DProUtility.validateTaxYearDate(dateText).length()==0
		   || DProUtility.validateTaxYearDate(dateText).equals("Invalid Date Range"))
		{
			dateText="";
		}
		
		if(dateText.length() > 0) {
			dateText = DProUtility.validateTaxYearDate(dateText);
		}	
		if(dateText.length() > 0) {
			try{
				// A parse failure is caught below and printed, in which case the picker is not
				// shown and the field keeps its text.
				donationPanel.selectedDate = donationPanel.dateFormat.parse(dateText);
				String newDateText;
				newDateText = DonationPanel.getDatePicker(donationPanel).showPicker(donationPanel.selectedDate,false);
				DonationPanel.getDateField(donationPanel).setText(newDateText);
				DonationPanel.getDateField(donationPanel).requestFocusInWindow();
				DonationPanel.refreshRowFor(donationPanel, me.getSource());
			}catch(Exception e){
				e.printStackTrace();
	        }
		}else {
			String newDateText = DonationPanel.getDatePicker(donationPanel).showPicker((Date)null,false);
			DonationPanel.getDateField(donationPanel).setText(newDateText);
			DonationPanel.getDateField(donationPanel).requestFocusInWindow();
			DonationPanel.refreshRowFor(donationPanel, me.getSource());	
		}
	
	}
}
