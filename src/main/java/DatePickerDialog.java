/*
 * Shows a modal, undecorated calendar popup and returns the chosen day as an mm/dd/yyyy string.
 * pickDate first checks the starting date, then loads it into the month and year combos. Their
 * item events rebuild the day grid through refreshDays, and pickDate then blocks in show() until
 * the OK, cancel or close button hides the dialog. The grid is a 7x7 array of labels, with weekday
 * headers in row 0 and days in rows 1 to 6. One label at a time is selected, and its text gives
 * the selected day. Key presses on the focused grid move the selection, and dragging the black
 * title strip moves the dialog.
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
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class DatePickerDialog extends JDialog implements ItemListener, MouseListener, FocusListener, KeyListener, ActionListener, MouseMotionListener {
	/**
	 * The order matches Calendar.MONTH, so the month combo's index is the zero-based month.
	 */
	private static final String[] monthNames = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
	private static final String[] dayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	private static final Color whiteColor = Color.white;
	private static final Color highlightColor = Color.decode("#99cc66");
	private static final Color defaultTextColor = Color.black;
	private static final Color selectedTextColor = Color.black;
	private static final Color backgroundBeige = AppConfig.backgroundBeige;
	private static final Color skyColor = new Color(100, 205, 255);
	private static final Border emptyBorder;
	private static final Border highlightBorder;
	/**
	 * Last year offered in the year combo. The combo holds 1900 through maxYear, so a selected
	 * index is always the year minus 1900.
	 */
	private static final int maxYear;
	/**
	 * Shared working calendar. refreshDays resets it to the first of the shown month, and pickDate
	 * sets it again from the combos, so between calls it does not hold the selected date.
	 */
	private GregorianCalendar calendar;
	/**
	 * Row 0 holds weekday headers and rows 1 to 6 hold day numbers. Six rows are enough for a
	 * 31-day month that starts on Saturday: with offset 6, day 31 sits at position 36, which is
	 * row 6, column 1.
	 */
	private JLabel[][] dayLabels;
    private FocusablePanel calendarPanel;
	private JComboBox monthCombo;
	private JComboBox yearCombo;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Column of day 1, from 0 for Sunday to 6 for Saturday, taken as DAY_OF_WEEK minus 1.
	 */
	private int firstDayOffset;
	private int daysInMonth;
	/**
	 * Currently selected day label. selectedDay reads its text, not its grid position.
	 */
	private JLabel selectedLabel;
	/**
	 * Set only by the OK button or setConfirmed, and cleared before each show, so pickDate can
	 * tell OK apart from cancel or close.
	 */
	private boolean confirmed;
	public String formattedDate;

	static {
		emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
		highlightBorder = new LineBorder(Color.decode("#99cc66"));
		maxYear = Integer.parseInt("2007");
	}

	/**
	 * Builds the whole popup with null layouts and absolute bounds inside a 252x266 panel. It
	 * registers this dialog as the listener for the combos, the buttons, the grid and the title
	 * strip. It runs once, from the constructor, so every field it creates exists before pickDate
	 * is called.
	 */
	private void buildUi() {
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setSize(new Dimension(252, 266));
		// Places the dialog's top-left corner at one third of the screen's width and height.
		this.setLocation((int) screenSize.getWidth() / 3, (int) screenSize.getHeight() / 3);
		this.calendar = new GregorianCalendar();
		this.monthCombo = new JComboBox<>(DatePickerDialog.monthNames);
		this.monthCombo.addItemListener(this);
		this.yearCombo = new JComboBox<>();
		// The items are year strings, but the rest of the class works only from the selected
		// index.
		for (int i = 1900; i <= DatePickerDialog.maxYear; ++i) {
			this.yearCombo.addItem(Integer.toString(i));
		}
		this.yearCombo.addItemListener(this);
		this.dayLabels = new JLabel[7][7];
		for (int i = 0; i < 7; ++i) {
			(this.dayLabels[0][i] = new JLabel(DatePickerDialog.dayNames[i], 0)).setForeground(DatePickerDialog.whiteColor);
			this.dayLabels[0][i].setFont(new Font("Times New Roman", 1, 11));
			this.dayLabels[0][i].setBackground(DatePickerDialog.highlightColor);
			this.dayLabels[0][i].setOpaque(true);
		}
		// A single listener instance is shared by all 42 day cells.
		final LabelClickMouseAdapter dayLabelListener = new LabelClickMouseAdapter(this);
		for (int i = 1; i < 7; ++i) {
			for (int i2 = 0; i2 < 7; ++i2) {
				(this.dayLabels[i][i2] = new JLabel(" ", 0)).setForeground(DatePickerDialog.defaultTextColor);
				// This background shows only once selectLabel makes a label opaque, which is how
				// the selected day is marked.
				this.dayLabels[i][i2].setBackground(DatePickerDialog.backgroundBeige);
				this.dayLabels[i][i2].setBorder(null);
				this.dayLabels[i][i2].addMouseListener(dayLabelListener);
			}
		}
		(this.okButton = new JButton(AppConfig.okIdleIcon)).setBounds(58, 203, AppConfig.okIdleIcon.getIconWidth(), AppConfig.okIdleIcon.getIconHeight());
		this.okButton.setOpaque(false);
		this.okButton.setBorder(null);
		this.okButton.addMouseListener(this);
		this.okButton.setFocusPainted(false);
		this.okButton.addFocusListener(this);
		this.okButton.setContentAreaFilled(false);
		(this.cancelButton = new JButton(AppConfig.cancelIdleIcon)).setBounds(129, 203, AppConfig.cancelIdleIcon.getIconWidth(), AppConfig.cancelIdleIcon.getIconHeight());
		this.cancelButton.setOpaque(false);
		this.cancelButton.setBorder(null);
		this.cancelButton.setContentAreaFilled(false);
		this.cancelButton.addMouseListener(this);
		this.cancelButton.setFocusPainted(false);
		this.cancelButton.addFocusListener(this);
		this.okButton.addActionListener(this);
		this.cancelButton.addActionListener(this);
		final JPanel panel = new JPanel();
		panel.setBounds(5, 24, 240, 35);
		panel.setBackground(AppConfig.backgroundCream);
		panel.setBorder(null);
		panel.setLayout(null);
		this.monthCombo.setBounds(20, 11, 100, 20);
		this.yearCombo.setBounds(145, 11, 75, 20);
		panel.add(this.monthCombo);
		panel.add(this.yearCombo);
		// Focus and key events go to the grid panel, not to the labels, so keyboard moves work
		// only while this panel has focus.
		this.calendarPanel = new FocusablePanel(new GridLayout(7, 7, 0, 0));
		this.calendarPanel.addFocusListener(this);
		this.calendarPanel.addKeyListener(this);
		for (int i3 = 0; i3 < 7; ++i3) {
			for (int i2 = 0; i2 < 7; ++i2) {
				this.calendarPanel.add(this.dayLabels[i3][i2]);
			}
		}
		this.calendarPanel.setBackground(AppConfig.backgroundCream);

		final JPanel panel2 = new JPanel();
		this.calendarPanel.setBorder(new LineBorder(DatePickerDialog.highlightColor));
		this.calendarPanel.setBounds(20, 8, 200, 130);
		panel2.setBorder(null);
		panel2.setBackground(AppConfig.backgroundCream);
		panel2.setLayout(null);
		panel2.setBounds(5, 59, 240, 140);
		// panel2 has a null layout, so the bounds set on calendarPanel decide where it sits.
		panel2.add(this.calendarPanel, "Left");
		final JLabel label = new JLabel();
		label.setIcon(AppConfig.popupTopIcon);
		label.setBounds(0, 0, 250, 19);
		label.setOpaque(false);
		label.setBorder(null);
		final JLabel label2 = new JLabel("Select Date");
		label2.setBounds(15, 0, 150, 19);
		label2.setFont(new Font("Arial", 1, 12));
		label.add(label2);
		final JButton button = new JButton(AppConfig.quitIdleIcon);
		button.setName("Close");
		button.setBounds(232, 2, AppConfig.quitIdleIcon.getIconWidth(), AppConfig.quitIdleIcon.getIconHeight());
		button.setOpaque(false);
		button.setBorder(null);
		button.setContentAreaFilled(false);
		button.addMouseListener(this);
		button.addActionListener(this);
		button.addFocusListener(this);
		button.addKeyListener(this);
		label.add(button);
		final JPanel panel3 = new JPanel();
		panel3.setBackground(Color.black);
		panel3.setLayout(null);
		panel3.setBounds(1, 1, 250, 19);
		panel3.add(label);
		// The black strip under the title image is the drag handle: pressing on it records the
		// grab point, and dragging it moves the dialog.
		panel3.addMouseMotionListener(this);
		panel3.addMouseListener(this);
		final JLabel label3 = new JLabel();
		label3.setIcon(AppConfig.popupBottomIcon);
		label3.setBounds(1, 230, 250, 35);

		final JPanel contentPane = new JPanel();
		contentPane.setLayout(null);
		contentPane.setBounds(new Rectangle(0, 0, 252, 266));
		contentPane.setBackground(AppConfig.backgroundCream);
		contentPane.setBorder(new LineBorder(AppConfig.greyTextColor));
		contentPane.add(this.okButton);
		contentPane.add(this.cancelButton);
		contentPane.add(panel);
		contentPane.add(panel2);
		contentPane.add(panel3);
		contentPane.add(label3);
		this.getContentPane().add(contentPane);
		this.setTitle("SELECT DATE");
		this.setResizable(false);
		// The dialog is undecorated, so the close button and the drag strip stand in for the
		// window frame.
		this.setUndecorated(true);
	}

	/**
	 * Returns the number shown on the selected label. It returns -1 when nothing is selected or
	 * when the label holds the blank " " of an unused cell.
	 */
	private int selectedDay() {
		if (this.selectedLabel == null) {
			return -1;
		}
		try {
			return Integer.parseInt(this.selectedLabel.getText());
		} catch (NumberFormatException ex) {
			return -1;
		}
	}

	/**
	 * Returns the previous label to its plain look, then gives the new one an opaque background.
	 * The green line border is added only while the grid panel has focus, so calling this with the
	 * current label, as both focus handlers do, just updates that border.
	 */
	private void selectLabel(final JLabel selectedLabel) {
		if (this.selectedLabel != null) {
			this.selectedLabel.setForeground(DatePickerDialog.defaultTextColor);
			this.selectedLabel.setOpaque(false);
			this.selectedLabel.setBorder(DatePickerDialog.emptyBorder);
		}
		this.selectedLabel = selectedLabel;
		this.selectedLabel.setForeground(DatePickerDialog.selectedTextColor);
		this.selectedLabel.setOpaque(true);
		if (this.calendarPanel.hasFocus()) {
			this.selectedLabel.setBorder(DatePickerDialog.highlightBorder);
		}
	}

	/**
	 * Maps day n to its cell from position n + firstDayOffset - 1, counted from row 1. For a month
	 * starting on Wednesday (offset 3), day 1 lands in row 1, column 3, and day 29 at position 31,
	 * which is row 5, column 3.
	 */
	private void selectDay(final int n) {
		this.selectLabel(this.dayLabels[(n + this.firstDayOffset - 1) / 7 + 1][(n + this.firstDayOffset - 1) % 7]);
	}

	private void refreshDays() {
		// This must be read before the texts change, because the selected label stays the same
		// object while its text is rewritten below.
		final int selectedDay = this.selectedDay();
		// Only rows 1, 5 and 6 can hold blanks. Rows 2 to 4 cover positions 7 to 27, and the first
		// 28 days of any month fill them whatever the offset.
		for (int i = 0; i < 7; ++i) {
			this.dayLabels[1][i].setText(" ");
			this.dayLabels[5][i].setText(" ");
			this.dayLabels[6][i].setText(" ");
		}
		// Fixing the day at 1 lets DAY_OF_WEEK give the weekday of the month's first day. It also
		// keeps an earlier day such as 31 from spilling into the next month.
		this.calendar.set(Calendar.DATE, 1);
		this.calendar.set(Calendar.MONTH, this.monthCombo.getSelectedIndex() + 0);
		this.calendar.set(Calendar.YEAR, this.yearCombo.getSelectedIndex() + 1900);
		this.firstDayOffset = this.calendar.get(Calendar.DAY_OF_WEEK) - 1;
		// daysInMonth, taken from the calendar's actual maximum, bounds the fill loop, the clamp
		// below and the keyboard moves.
		this.daysInMonth = this.calendar.getActualMaximum(5);
		for (int j = 0; j < this.daysInMonth; ++j) {
			this.dayLabels[(j + this.firstDayOffset) / 7 + 1][(j + this.firstDayOffset) % 7].setText(String.valueOf(j + 1));
		}
		// Keeps the same day number where it exists. Example: with 31 selected and a 28-day
		// February then chosen, 31 is above 28, so day 28 is selected.
		if (selectedDay != -1) {
			int n2;
			if (selectedDay > this.daysInMonth) {
				n2 = this.daysInMonth;
			} else {
				n2 = selectedDay;
			}
			this.selectDay(n2);
		}
	}

	/**
	 * The OK, cancel and close buttons all arrive here. Only OK sets confirmed before hiding, and
	 * hiding the modal dialog lets show() in pickDate return.
	 */
	public final void actionPerformed(final ActionEvent actionEvent) {
		if (actionEvent.getSource() == this.okButton) {
			this.confirmed = true;
		}
		this.hide();
	}

	/**
	 * Focus moving onto or off the grid decides whether the selected label gets its border. A
	 * focused button also gets its over icon, just as it does on hover.
	 */
	public final void focusGained(final FocusEvent focusEvent) {
		this.selectLabel(this.selectedLabel);
		if (focusEvent.getSource() instanceof JButton) {
			this.highlightButton((JButton) focusEvent.getSource());
		}
	}

	public final void focusLost(final FocusEvent focusEvent) {
		this.selectLabel(this.selectedLabel);
		if (focusEvent.getSource() instanceof JButton) {
			this.unhighlightButton((JButton) focusEvent.getSource());
		}
	}

	/**
	 * Fired by both combos, including the setSelectedIndex calls in pickDate.
	 */
	public final void itemStateChanged(final ItemEvent itemEvent) {
		this.refreshDays();
	}

	/**
	 * Moves the selection only within the shown month. Codes 38 and 40 step back or forward seven
	 * days, codes 37 and 39 step one day, and a step that would leave the month is ignored.
	 * Example: in a 30-day month, day 24 moves forward only if 24 <= 23, so it stays where it is.
	 */
	public final void keyPressed(final KeyEvent keyEvent) {
		final int selectedDay = this.selectedDay();
		switch (keyEvent.getKeyCode()) {
			case 38: {
				if (selectedDay > 7) {
					this.selectDay(selectedDay - 7);
					break;
				}
				break;
			}
			case 40: {
				if (selectedDay <= this.daysInMonth - 7) {
					this.selectDay(selectedDay + 7);
					break;
				}
				break;
			}
			case 37: {
				if (selectedDay > 1) {
					this.selectDay(selectedDay - 1);
					break;
				}
				break;
			}
			case 39: {
				if (selectedDay < this.daysInMonth) {
					this.selectDay(selectedDay + 1);
					break;
				}
				break;
			}
		}
	}

	public final void keyReleased(final KeyEvent keyEvent) {
	}

	public final void keyTyped(final KeyEvent keyEvent) {
	}

	/**
	 * Hovering a button shows the hand cursor over the whole dialog and switches the button to its
	 * over icon.
	 */
	public final void mouseEntered(final MouseEvent mouseEvent) {
		final Object source = mouseEvent.getSource();
		if (source instanceof JButton) {
                        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			this.highlightButton((JButton) source);
		}
	}

	public final void mouseExited(final MouseEvent mouseEvent) {
		final Object source = mouseEvent.getSource();
		if (source instanceof JButton) {
                        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			this.unhighlightButton((JButton) source);
		}
	}

	/**
	 * Finds the right swap by comparing the current icon with each idle icon, so one method serves
	 * the OK, cancel and close buttons. A button that already shows its over icon is left as it
	 * is.
	 */
	public final void highlightButton(final JButton button) {
		if (button.getIcon().equals(AppConfig.okIdleIcon)) {
			button.setIcon(AppConfig.okOverIcon);
		}
		if (button.getIcon().equals(AppConfig.cancelIdleIcon)) {
			button.setIcon(AppConfig.cancelOverIcon);
		}
		if (button.getIcon().equals(AppConfig.quitIdleIcon)) {
			button.setIcon(AppConfig.quitOverIcon);
		}
	}

	/**
	 * The reverse of highlightButton: an over icon goes back to its idle icon, and any other icon
	 * is left alone.
	 */
	public final void unhighlightButton(final JButton button) {
		if (button.getIcon().equals(AppConfig.okOverIcon)) {
			button.setIcon(AppConfig.okIdleIcon);
		}
		if (button.getIcon().equals(AppConfig.cancelOverIcon)) {
			button.setIcon(AppConfig.cancelIdleIcon);
		}
		if (button.getIcon().equals(AppConfig.quitOverIcon)) {
			button.setIcon(AppConfig.quitIdleIcon);
		}
	}
	/**
	 * Grab point within the component that got the press. mousePressed records it and mouseDragged
	 * measures from it.
	 */
	int dragStartX;
    int dragStartY;

	/**
	 * Presses come from the buttons and from the title strip. Only the strip has a motion
	 * listener, so only a press on the strip leads to dragging.
	 */
	public final void mousePressed(final MouseEvent mouseEvent) {
	   this.dragStartX = mouseEvent.getX();
	   this.dragStartY = mouseEvent.getY();
    }

    public final void mouseReleased(final MouseEvent mouseEvent) {
    }

	/**
	 * Passes modal set to true to JDialog, so show() in pickDate blocks until the dialog is
	 * hidden.
	 */
	public DatePickerDialog(final Frame frame, final String s) {
		super(frame, s, true);
		this.buildUi();
	}

	/**
	 * Returns the chosen date as mm/dd/yyyy when OK ends the dialog; otherwise it returns the
	 * validator's result for the starting date. If the validator reports "Invalid Date Range", it
	 * shows an error dialog and returns the starting date formatted, without opening the picker.
	 * For the calendar, a null time means today.
	 */
	public final String pickDate(final Date time, final boolean b) {
		String date = "";
		if ((date = DProUtility.validateDate2(DateUtility.formatDate(time))).equals("Invalid Date Range")) {
                        new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>The date you entered is invalid.  <br>Enter a valid date that falls in 1900 to 2007.</body></html>", 1);
			return DateUtility.formatDate(time);
		}
		this.calendar.setTime((time != null) ? time : new Date());
		// Day, month and year are read before the combos change. The combos' item events call
		// refreshDays, which resets the calendar to the first of the month.
		final int day = this.calendar.get(Calendar.DATE);
		final int month = this.calendar.get(Calendar.MONTH);
		final int year = this.calendar.get(Calendar.YEAR);
		// Years above maxYear are clamped, so a later date opens on the last year. The year is set
		// before the month so that the month's refresh uses the right year.
		this.yearCombo.setSelectedIndex(Math.min(year, DatePickerDialog.maxYear) - 1900);
		this.monthCombo.setSelectedIndex(month - 0);
		// The combo events have already run refreshDays, so daysInMonth matches the shown month
		// and the day is clamped to fit it.
		this.selectDay(Math.min(day, this.daysInMonth));
		this.confirmed = false;
		this.show();
		if (!this.confirmed) {
			return date;
		}
		// The calendar is rebuilt from the selected day and both combos, since the user may have
		// changed all three.
		this.calendar.set(Calendar.DATE, this.selectedDay());
		this.calendar.set(Calendar.MONTH, this.monthCombo.getSelectedIndex() + 0);
		this.calendar.set(Calendar.YEAR, this.yearCombo.getSelectedIndex() + 1900);
		// The month is zero-based, so adding 1 gives 1 to 12. Values below 10 get a leading zero,
		// and the day is padded the same way. Example: month index 2 and day 5 give "03/05/"
		// followed by the four-digit year.
		if (this.calendar.get(Calendar.MONTH) + 1 > 0 && this.calendar.get(Calendar.MONTH) + 1 < 10) {
			this.formattedDate = new StringBuffer().append("0").append(this.calendar.get(Calendar.MONTH) + 1).toString();
		} else {
			this.formattedDate = new StringBuffer().append("").append(this.calendar.get(Calendar.MONTH) + 1).toString();
		}
		if (this.calendar.get(Calendar.DATE) > 0 && this.calendar.get(Calendar.DATE) < 10) {
			this.formattedDate = new StringBuffer().append(this.formattedDate).append("/0").append(this.calendar.get(Calendar.DATE)).toString();
		} else {
			this.formattedDate = new StringBuffer().append(this.formattedDate).append("/").append(this.calendar.get(Calendar.DATE)).toString();
		}
		this.formattedDate = new StringBuffer().append(this.formattedDate).append("/").append(this.calendar.get(Calendar.YEAR)).toString();
		return this.formattedDate;
	}

        public final void mouseClicked(final MouseEvent mouseEvent) { }
        public final void mouseMoved(final MouseEvent mouseEvent) { }

        /**
         * Shifts the dialog by the pointer's distance from the grab point. Because the strip moves
         * with the dialog, each drag event's coordinates are again measured against that same grab
         * point.
         */
        public final void mouseDragged(final MouseEvent mouseEvent) {
                this.moveDialog(mouseEvent.getX() - this.dragStartX, mouseEvent.getY() - dragStartY);
        }

        public final void moveDialog(final int n, final int n2) {
                this.setLocation(this.getLocation().x + n, this.getLocation().y + n2);
        }
        /**
         * Static accessors let classes in the same package reach the private selection, grid panel
         * and confirmed flag. setConfirmed returns the value it stored.
         */
        static final void selectLabelOf(final DatePickerDialog datePickerDialog, final JLabel label) {
                datePickerDialog.selectLabel(label);
        }
        static final FocusablePanel gridOf(final DatePickerDialog datePickerDialog) {
                return datePickerDialog.calendarPanel;
        }
        static final boolean setConfirmed(final DatePickerDialog datePickerDialog, final boolean confirmed) {
                return datePickerDialog.confirmed = confirmed;
        }
}
