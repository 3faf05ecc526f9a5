/*
 * Modal, undecorated month-grid date picker that returns a date as MM/DD/YYYY text. The
 * constructor fixes the year range and builds the components once, after which showPicker can be
 * called repeatedly. showPicker validates the incoming date, selects its year, month and day, and
 * blocks in show() until actionPerformed hides the dialog; only the OK button sets confirmed.
 * Changing either combo box relays the day labels through refreshDays, arrow keys move the
 * selection, focus and hover events swap button icons, and dragging the top bar moves the window.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class DatePickerDialog2 extends JDialog implements ItemListener, MouseListener, 
FocusListener, KeyListener, ActionListener, MouseMotionListener{

	/**
	 * Array position equals the Calendar.MONTH value (0 for January), so a combo index is used
	 * directly as the month.
	 */
	private static final String[] monthNames = new String[]{"January", "February", "March", "April",
		"May", "June", "July", "August", "September", "October", "November", "December"};

	/**
	 * Sunday comes first to match refreshDays, where DAY_OF_WEEK minus one gives the column of the
	 * month's first day.
	 */
	private static final String[] weekdayNames = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	private static final Color whiteColor = Color.white;
	private static final Color greenColor = Color.decode("#99cc66");
	private static final Color dayTextColor = Color.black;
	private static final Color selectedTextColor = Color.black;
	private static final Color dayBackgroundColor = AppConfig.backgroundBeige;
	private static final Color pickerColor = new Color(100, 205, 255);
    
	private static final Border emptyBorder = BorderFactory.createEmptyBorder(1,1,1,1);
	private static final Border greenBorder = new LineBorder(Color.decode("#99cc66"));
	/**
	 * Year combo index i stands for minYear + i; the constructor resets this static value.
	 */
	private static int minYear = Integer.parseInt("2006");
	/**
	 * Static like minYear, so every instance uses the range set by the most recently constructed
	 * dialog.
	 */
	private static int maxYear;
	private static boolean initialized = false;
	private GregorianCalendar calendar;
	private JLabel[][] dayLabels;
	private FocusablePanel dayGrid;
	private JComboBox monthCombo, yearCombo;
	private JButton okButton, cancelButton;
	/**
	 * Column (0 = Sunday) of day 1 and the length of the displayed month, both set by refreshDays
	 * and read by selectDay and keyPressed.
	 */
	private int firstDayOffset, daysInMonth;
	/**
	 * Day label now highlighted; null until showPicker first selects a day.
	 */
	private JLabel selectedLabel;
	/**
	 * True only after OK is pressed; showPicker clears it before each show and reads it
	 * afterwards.
	 */
	private boolean confirmed;
	public String selectedText;
	/**
	 * Mouse position inside the pressed component, subtracted from later drag positions to get the
	 * move offset.
	 */
	int dragX;
	int dragY;
	/**
	 * Lays out every component with absolute bounds in null-layout panels, inside a 252 by 266
	 * window placed a third of the way across and down the screen.
	 */
	private void buildLayout(){  
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		this.setSize(new Dimension(252,266));
		this.setLocation((int) screen.getWidth() / 3,(int) screen.getHeight() / 3);

		calendar = new GregorianCalendar();

		monthCombo = new JComboBox(monthNames);
		monthCombo.addItemListener(this);

		yearCombo = new JComboBox();
		// Inclusive range, so totalYears 1 gives two entries, 2006 and 2007.
		for (int i = minYear; i <= maxYear; i++){
			yearCombo.addItem(Integer.toString(i));
		}
		yearCombo.addItemListener(this);

		// Row 0 holds weekday headers; six day rows fit any month, since 31 days starting in
		// column 6 fill cells 6 through 36.
		dayLabels = new JLabel[7][7];
		
		for (int i = 0; i < 7; i++){ //DayLabels - Sun,Mon,Tue.....Sat
			dayLabels[0][i] = new JLabel(weekdayNames[i], SwingConstants.CENTER);
			dayLabels[0][i].setForeground(whiteColor);
			dayLabels[0][i].setFont(new Font("Times New Roman", Font.BOLD, 11));
			dayLabels[0][i].setBackground(greenColor);
			dayLabels[0][i].setOpaque(true);
		}

		// One listener instance serves all 42 day cells.
		ListDoubleClickListener ml = new ListDoubleClickListener( this );
		for (int j = 1; j < 7; j++){ //Day's' rows
			for (int i = 0; i < 7; i++){
				dayLabels[j][i] = new JLabel(" ", SwingConstants.CENTER);
				dayLabels[j][i].setForeground(dayTextColor);
				dayLabels[j][i].setBackground(dayBackgroundColor);
				dayLabels[j][i].setBorder(null);
				dayLabels[j][i].addMouseListener(ml);
			}
		}
		
		okButton = new JButton(AppConfig.okIdleIcon);
		okButton.setBounds(58,203,AppConfig.okIdleIcon.getIconWidth(),AppConfig.okIdleIcon.getIconHeight());
		okButton.setOpaque(false);
		okButton.setBorder(null);
		okButton.addMouseListener(this);
		okButton.addFocusListener(this);
		okButton.setFocusPainted(false);
		okButton.setContentAreaFilled(false);


		cancelButton = new JButton(AppConfig.cancelIdleIcon);
		cancelButton.setBounds(129,203,AppConfig.cancelIdleIcon.getIconWidth(),AppConfig.cancelIdleIcon.getIconHeight());
		cancelButton.setOpaque(false);
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		cancelButton.addMouseListener(this);
		cancelButton.setFocusPainted(false);
		cancelButton.addFocusListener(this);
		
		
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		
		
		JPanel controlPanel = new JPanel();
		controlPanel.setBounds(5, 24, 240, 35);
		controlPanel.setBackground(AppConfig.backgroundCream);
		controlPanel.setBorder(null);
		controlPanel.setLayout(null);

		monthCombo.setBounds(20, 11, 100, 20);
		yearCombo.setBounds(145, 11, 75, 20);

		controlPanel.add(monthCombo);
		controlPanel.add(yearCombo);
		
		// The grid panel takes focus and key events, so arrow keys move the selection and focus
		// changes toggle the selected cell's border.
		dayGrid = new FocusablePanel(new GridLayout(7, 7, 0, 0));
		dayGrid.addFocusListener(this);
		dayGrid.addKeyListener(this);

		for (int j = 0; j < 7; j++){
			for (int i = 0; i < 7; i++){
				dayGrid.add(dayLabels[j][i]);
			}
		}
		
		
		dayGrid.setBackground(AppConfig.backgroundCream);

		
		JPanel calendarPanel = new JPanel();
		dayGrid.setBorder(new LineBorder(greenColor));
		dayGrid.setBounds(20,8,200,130);

		calendarPanel.setBorder(null);
		calendarPanel.setBackground(AppConfig.backgroundCream);
		calendarPanel.setLayout(null);
		calendarPanel.setBounds(5, 59, 240, 140);
		calendarPanel.add(dayGrid, "Left");
		
		JLabel topBarLabel = new JLabel();
		topBarLabel.setIcon(AppConfig.popupTopIcon);
		topBarLabel.setBounds(0, 0, 250, 19);
		topBarLabel.setOpaque(false);
		topBarLabel.setBorder(null);

		JLabel headingLabel = new JLabel("Select Date");
		headingLabel.setBounds(15, 0, 150, 19);
		headingLabel.setFont(new Font("Arial", Font.BOLD, 12));
		topBarLabel.add(headingLabel);

		JButton closeButton = new JButton(AppConfig.quitIdleIcon);
		closeButton.setName("Close");
		closeButton.setBounds(232, 2, AppConfig.quitIdleIcon.getIconWidth(),AppConfig.quitIdleIcon.getIconHeight());
		closeButton.setOpaque(false);
		closeButton.setBorder(null);
		closeButton.setContentAreaFilled(false);
		closeButton.addMouseListener(this);
		
		closeButton.addActionListener(this);
		closeButton.addFocusListener(this);
		closeButton.addKeyListener(this);
		
		
		topBarLabel.add(closeButton);

		JPanel topBarPanel = new JPanel();
		topBarPanel.setBackground(Color.black);
		topBarPanel.setLayout(null);
		topBarPanel.setBounds(1, 1, 250, 19);
		topBarPanel.add(topBarLabel);
		// Pressing and dragging on the top bar drives mousePressed and mouseDragged, which move
		// the undecorated window.
		topBarPanel.addMouseMotionListener(this);
		topBarPanel.addMouseListener(this);
		
		JLabel bottomLabel = new JLabel();
		bottomLabel.setIcon(AppConfig.popupBottomIcon);
		bottomLabel.setBounds(1, 230, 250, 35);
		
		JPanel basePanel = new JPanel();
		basePanel.setLayout(null);
		basePanel.setBounds(new Rectangle(0, 0, 252, 266));
		basePanel.setBackground(AppConfig.backgroundCream);
		basePanel.setBorder(new LineBorder(AppConfig.greyTextColor));
		basePanel.add(okButton);
		basePanel.add(cancelButton);
		basePanel.add(controlPanel);
		basePanel.add(calendarPanel);
		basePanel.add(topBarPanel);
		basePanel.add(bottomLabel);
		
		this.getContentPane().add(basePanel);
		
		this.setTitle("Select Date");  
		this.setResizable(false);
		// Removing decorations works only while the dialog is not displayable, which holds here
		// because the constructor runs this before any show().
		this.setUndecorated(true);

	} 

	/**
	 * Reads the day from the selected label's text, giving -1 when nothing is selected or the
	 * label shows a blank cell.
	 */
	private int getSelectedDay()
	{
		if (selectedLabel == null)
			return -1;
		
		try
		{
			return Integer.parseInt(selectedLabel.getText());
		}
		catch (NumberFormatException nfe)
		{
			return -1;
		}
	}
	
	/**
	 * Restores the previous label's plain look before highlighting the new one; the green border
	 * is drawn only while the grid has focus, which is why the focus handlers call this with the
	 * current label.
	 */
	private void selectLabel(JLabel newLabel)
	{
		if (selectedLabel != null)
		{
			selectedLabel.setForeground(dayTextColor);
			selectedLabel.setOpaque(false);
			selectedLabel.setBorder(emptyBorder);
		}
		
		selectedLabel = newLabel;
		selectedLabel.setForeground(selectedTextColor);
		selectedLabel.setOpaque(true);
		
		if (dayGrid.hasFocus())
			selectedLabel.setBorder(greenBorder);
	}
	
	/**
	 * The cell number is day + firstDayOffset - 1 in a row-major seven-column grid below the
	 * header; for example offset 3 and day 10 give cell 12, which is row 2, column 5.
	 */
	private void selectDay(int day)
	{
		selectLabel(dayLabels[
		    1 + ((day + firstDayOffset - 1) / 7)][(day + firstDayOffset - 1) % 7]);
	}

	private void refreshDays()
	{
		// Read before any text changes, because getSelectedDay parses the label's text.
		int selectedDay = getSelectedDay();
		
		// Only rows 1, 5 and 6 need blanking: cells 7 to 27 always receive a day number below,
		// because every month has at least 28 days and the offset is at most 6.
		for (int i = 0; i < 7; i++)
		{
			dayLabels[1][i].setText(" ");
			dayLabels[5][i].setText(" ");
			dayLabels[6][i].setText(" ");
		}

		// Day 1 is set before the month so that a date such as the 31st cannot spill into the
		// following month when a shorter month is chosen.
		calendar.set(GregorianCalendar.DATE, 1);
		calendar.set(GregorianCalendar.MONTH, 0 + monthCombo.getSelectedIndex());
		calendar.set(GregorianCalendar.YEAR, minYear + yearCombo.getSelectedIndex());

		// DAY_OF_WEEK is 1 for Sunday, so the offset runs from 0 to 6.
		firstDayOffset = calendar.get(GregorianCalendar.DAY_OF_WEEK) - 1;
		daysInMonth = calendar.getActualMaximum(GregorianCalendar.DATE);

		for (int i = 0; i < daysInMonth; i++){
			dayLabels[1 + ((i + firstDayOffset) / 7)][(i + firstDayOffset) % 7].setText(String.valueOf(i + 1));
		}

		if (selectedDay != -1)
		{
			// A selection past the end of the new month moves to its last day, so the 31st becomes
			// the 30th on switching to April.
			if (selectedDay > daysInMonth)
				selectedDay = daysInMonth;

			selectDay(selectedDay);
		}
	
	}

	/**
	 * OK, Cancel and the close button all end here; hiding ends the modal show() in showPicker,
	 * and only OK marks the choice as confirmed.
	 */
	public final void actionPerformed(ActionEvent ae){
		
		if (ae.getSource() == okButton){
			confirmed = true;
		}
		hide();
	}
	
	//Custom button listeners
	public final void focusGained(FocusEvent e){
		
		// Re-selecting the current label adds or removes its border according to whether the grid
		// now has focus.
		selectLabel(selectedLabel);
		JButton clickedButton;
		if (e.getSource() instanceof JButton) 
		{
			clickedButton=(JButton)(e.getSource());
			highlightButton(clickedButton);
		}
	}
	/**
	 * Swaps an idle icon for its over icon; icons are compared with equals, and a button showing
	 * any other icon is left unchanged.
	 */
	public final void highlightButton(JButton targetButton)
	{
		if(targetButton.getIcon().equals(AppConfig.okIdleIcon))
		{
			targetButton.setIcon(AppConfig.okOverIcon);
		}
		if(targetButton.getIcon().equals(AppConfig.cancelIdleIcon))
		{
			targetButton.setIcon(AppConfig.cancelOverIcon);
		}
		if(targetButton.getIcon().equals(AppConfig.quitIdleIcon))
		{
			targetButton.setIcon(AppConfig.quitOverIcon);
		}
	}
	public final void unhighlightButton(JButton targetButton)
	{
		if(targetButton.getIcon().equals(AppConfig.okOverIcon))
		{
			targetButton.setIcon(AppConfig.okIdleIcon);
		}
		if(targetButton.getIcon().equals(AppConfig.cancelOverIcon))
		{
			targetButton.setIcon(AppConfig.cancelIdleIcon);
		}
		if(targetButton.getIcon().equals(AppConfig.quitOverIcon))
		{
			targetButton.setIcon(AppConfig.quitIdleIcon);
		}
	}
	public final void focusLost(FocusEvent e){
		
		selectLabel(selectedLabel);
		JButton clickedButton;
		if (e.getSource() instanceof JButton) 
		{
			clickedButton=(JButton)(e.getSource());
			unhighlightButton(clickedButton);
		}
		
	}

	/**
	 * A selection change in either combo, including one made by setSelectedIndex in showPicker,
	 * relays the day grid.
	 */
	public final void itemStateChanged(ItemEvent ie){
		refreshDays();
	}
	
	/**
	 * Arrow keys move the selection by one day or one week, and the bounds keep it inside the
	 * month; with 30 days, Down from the 25th does nothing since 25 > 23.
	 */
	public final void keyPressed(KeyEvent ke){
		
		int selectedDay = getSelectedDay();
		
		switch (ke.getKeyCode())
		{
			case KeyEvent.VK_LEFT:
				if (selectedDay > 1)
					selectDay(selectedDay - 1);
				break;
			case KeyEvent.VK_RIGHT:
				if (selectedDay < daysInMonth)
					selectDay(selectedDay + 1);
				break;
			case KeyEvent.VK_UP:
				if (selectedDay > 7)
					selectDay(selectedDay - 7);
				break;
			case KeyEvent.VK_DOWN:
				if (selectedDay <= daysInMonth - 7)
					selectDay(selectedDay + 7);
				break;
		}
	
	}

	public final void keyReleased(KeyEvent e){}

	public final void keyTyped(KeyEvent e){}

	//MouseListener
	public final void mouseEntered(MouseEvent me){
		JButton temp;
		if (me.getSource() instanceof JButton) 
		{
			temp = (JButton)(me.getSource());
			// The cursor is set on the whole dialog, not just the button, and mouseExited puts it
			// back.
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			highlightButton(temp);
		}
	}
	
	public final void mouseExited(MouseEvent me){
		JButton temp;
		if (me.getSource() instanceof JButton) 
		{
			temp = (JButton)(me.getSource());
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			unhighlightButton(temp);
		}
	}

	public final void mouseReleased(MouseEvent arg0) {}
	public final void mousePressed(MouseEvent me) {
		// Records where inside the pressed component the mouse went down; since the top bar moves
		// with the window, the same offset stays valid for the whole drag.
		dragX = me.getX();
		dragY = me.getY();
	}
	public final void mouseClicked(MouseEvent me) {}
	public final void mouseMoved(MouseEvent me) {}
	public final void mouseDragged(MouseEvent me) {
		
		moveBy( (me.getX() - this.dragX), (me.getY() - this.dragY) );
	}
	
	public final void moveBy( int x, int y ) 
	{
	    setLocation( ( getLocation().x + x ), ( getLocation().y + y ) );
	}

	/**
	 * The year range must be fixed before buildLayout, which fills the year combo from it.
	 */
	public DatePickerDialog2(Frame f, String title, int totalYears){
		super(f, title, true);
		minYear = Integer.parseInt("2006");
		maxYear = minYear + totalYears;
		buildLayout();
	}

	public final String showPicker(Date date,boolean compact){
		
		String defaultDate = "";
		 
		// The incoming date is formatted and passed through the tax-year check first; an
		// out-of-range result shows an error dialog and returns the unvalidated text without
		// opening the picker.
		String formattedDate = DateUtility.formatDate(date);
		
		formattedDate = DProUtility.validateTaxYearDate(formattedDate);
		
		//Showing the validation message
		if(formattedDate.equals("Invalid Date Range")){
			 new TitledMessageDialog(DPro.instance,
							true, "Error Message",
							"<html><body>The date you entered is invalid. Enter a valid date that falls in 2006 or 2007.</body></html>",
							1);
			 formattedDate=DateUtility.formatDate(date);
			 return formattedDate;
			}
		
		
		if (date == null){
        	calendar.setTime(new Date()); 
        }else{
	        calendar.setTime(date);
	        defaultDate = "" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE) + "/" + calendar.get(Calendar.YEAR);
		}
	        int dd = calendar.get(Calendar.DATE);
	        int mm = calendar.get(Calendar.MONTH);
	        int yy = calendar.get(Calendar.YEAR);
	        // The year must lie between minYear and maxYear; today's date past maxYear opens on maxYear.
	        yearCombo.setSelectedIndex(Math.min(yy - minYear, maxYear - minYear));
	        // Setting the combos can fire itemStateChanged, but refreshDays runs again below so
	        // the grid always matches the new month.
	        monthCombo.setSelectedIndex(mm - 0);
	    
		    refreshDays();
        	// Selection comes after refreshDays, because selectDay needs the new firstDayOffset.
        	selectDay(dd);
	       
	        // The flag is reset because the dialog is reused; show() blocks here until
	        // actionPerformed hides it.
	        confirmed = false;
	        show();
	        if (!confirmed) 
	        {
	        	// The user cancelled - return original date
	            return formattedDate;
	        }else{
	            // Rebuilds the chosen date from the grid selection and both combos.
	            calendar.set(GregorianCalendar.DATE, getSelectedDay());
	    		calendar.set(GregorianCalendar.MONTH, 0 + monthCombo.getSelectedIndex());
	    		calendar.set(GregorianCalendar.YEAR, minYear + yearCombo.getSelectedIndex());
	    		selectedText = "" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE) + "/" + calendar.get(Calendar.YEAR);
	    		// Month and day are zero-padded to two digits, so March 5, 2007 becomes
	    		// 03/05/2007.
	    		if((calendar.get(Calendar.MONTH)+1>0)&&(calendar.get(Calendar.MONTH)+1<10))
	    		{
	    			selectedText="0"+(calendar.get(Calendar.MONTH) + 1);
	    		}else
	    		{
	    			selectedText=""+(calendar.get(Calendar.MONTH) + 1);	    			
	    		}
	    		if(calendar.get(Calendar.DATE)>0 && calendar.get(Calendar.DATE)<10){
	    			selectedText+="/0"+calendar.get(Calendar.DATE);
	    		}else{
	    			selectedText+="/"+calendar.get(Calendar.DATE);
	    		}
	    			selectedText+="/"+calendar.get(Calendar.YEAR);
	    		return (new StringBuffer().append(selectedText)).toString();
	        }
	}
	/**
	 * Static accessors let other classes in the package reach the private selection, the grid
	 * panel and the confirmed flag; setConfirmed returns the value it assigned.
	 */
	static final void selectLabelFor(DatePickerDialog2 datePickerDialog2, JLabel jlabel)
    {
        datePickerDialog2.selectLabel(jlabel);
    }

    static final FocusablePanel getDayPanel(DatePickerDialog2 datePickerDialog2)
    {
        return datePickerDialog2.dayGrid;
    }

    static final boolean setConfirmed(DatePickerDialog2 datePickerdialog, boolean flag)
    {
        return datePickerdialog.confirmed = flag;
    }

}
