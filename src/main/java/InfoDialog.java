/*
 * Builds and shows an undecorated message dialog with a draggable title bar, an info icon, the
 * message, an OK button, a close button and a "don't tell me again" checkbox. The window height
 * depends on a type code of 1 to 3. The constructor places every part at fixed bounds and calls
 * setVisible itself. The dialog listens to its own buttons for hover, focus, click and Enter; each
 * event either swaps an icon or records an answer and disposes the dialog. Callers read getAnswer
 * and isDontShowAgain once it closes.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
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

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class InfoDialog extends JDialog implements ActionListener, MouseMotionListener, MouseListener, FocusListener,KeyListener{

	/**
	 * Starts as "Yes"; handleButtonClick sets "No" for the close button and "Yes" for OK before
	 * disposing.
	 */
	private String answer = "Yes";
	public JFrame owner;
	/**
	 * Pointer position within the title bar at the last press; mouseDragged subtracts it from each
	 * drag position to work out how far to move the window.
	 */
	int dragOffsetX;
	int dragOffsetY;
	/**
	 * Set by the messageType switch; a type other than 1, 2 or 3 leaves both at 0.
	 */
	int dialogHeight;
	int iconY;

	public final String getAnswer(){
		return answer;
	}

	// "Don't tell me again" checkbox
	private JCheckBox dontShowAgainBox = null;
	/**
	 * Written only through the static setDontShowAgain and read by callers after the dialog
	 * closes.
	 */
	private boolean dontShowAgain = false;
	public final boolean isDontShowAgain(){
		return dontShowAgain;
	}

	public InfoDialog(JFrame parent, boolean modal, String title, String message, int messageType){

		super(parent, title, modal);
		this.owner = parent;

		// dialog height and icon position depend on the number of message lines
		switch(messageType){
		case 1 : 
			dialogHeight = 175;
			iconY = 37;
			break;
		case 2 : 
			dialogHeight = 200;
			iconY = 50;
			break;
		case 3 : 
			dialogHeight = 230;
			iconY = 65;
			break;
		}

		// The width is fixed, so type 2 gives a 352 by 200 window.
		setSize(new Dimension(352, dialogHeight));

		JLabel topPanel = new JLabel();
		topPanel.setIcon(AppConfig.popupTopIcon);
		topPanel.setBounds(0, 0, 350, 19);
		topPanel.setOpaque(false);
		topPanel.setBorder(null);

		JLabel lblTitle = new JLabel(title);
		lblTitle.setBounds(15, 0, 150, 19);
		lblTitle.setFont(new Font("Arial", Font.BOLD, 12));
		topPanel.add(lblTitle);

		JPanel topPanelContainer = new JPanel();
		topPanelContainer.setBackground(Color.black);
		topPanelContainer.setLayout(null);
		topPanelContainer.setBounds(1, 1, 350, 19);
		topPanelContainer.add(topPanel);

		// Drag handling sits on the title bar container, so the window moves only when the bar is
		// grabbed. The enter and exit handlers ignore the bar because it is not a JButton.
		topPanelContainer.addMouseMotionListener(this);
		topPanelContainer.addMouseListener(this);

		JLabel infoLabel = new JLabel();
		infoLabel.setIcon(AppConfig.popIcon);
		infoLabel.setBounds(20, iconY, 47, 47);

		JButton okButton = new JButton(AppConfig.okIdleIcon);
		// handleButtonClick matches on the names "Ok" and "Close".
		okButton.setName("Ok");
		// The y position is the window height minus 81, so type 2 places the button at y = 119
		// (200 - 81).
		okButton.setBounds(143, dialogHeight - 81, AppConfig.okIdleIcon.getIconWidth(), AppConfig.okIdleIcon.getIconHeight());
		okButton.setOpaque(false);
		okButton.setBorder(null);
		okButton.setContentAreaFilled(false);
		okButton.addMouseListener(this);
		okButton.addActionListener(this);
		okButton.addFocusListener(this);
		okButton.addKeyListener(this);

		JButton closeButton = new JButton(AppConfig.quitIdleIcon);
		closeButton.setName("Close");
		closeButton.setBounds(332, 2, AppConfig.quitIdleIcon.getIconWidth(), AppConfig.quitIdleIcon.getIconHeight());
		closeButton.setOpaque(false);
		closeButton.setBorder(null);
		closeButton.setContentAreaFilled(false);
		closeButton.addMouseListener(this);
		closeButton.addActionListener(this);
		closeButton.addFocusListener(this);
		closeButton.addKeyListener(this);


		// The button is added to the title-bar label rather than the content panel, so x = 332
		// puts it at the right end of the bar.
		topPanel.add(closeButton);

		JLabel bottom = new JLabel();
		bottom.setIcon(AppConfig.popupBottomIcon);
		bottom.setBounds(0, dialogHeight - 54, 350, 35);

		JLabel lblNotice = new JLabel(message);
		lblNotice.setFont(new Font("Arial", Font.PLAIN, 12)); 
		// The text area shrinks with the window: type 2 gives 200 - 111 = 89 pixels.
		lblNotice.setBounds(85, 10, 260,  dialogHeight - 111);

		dontShowAgainBox = new JCheckBox("Don’t tell me again.");
		dontShowAgainBox.setBackground(Color.decode("#f7f4e3"));
		dontShowAgainBox.addItemListener(new ToggleStateListener(this));
		dontShowAgainBox.setBounds(85, dialogHeight - 105, 260, 15);
		dontShowAgainBox.setFont(new Font("Arial", Font.BOLD, 12));

		JPanel contentPanel = new JPanel(); 
		contentPanel.setBackground(Color.black);
		contentPanel.setLayout(null); 
		contentPanel.setBounds(1, 20, 350, dialogHeight - 21);     
		contentPanel.setBackground(Color.decode("#f7f4e3")); 
		contentPanel.add(bottom);
		contentPanel.add(infoLabel);
		contentPanel.add(okButton);
		contentPanel.add(lblNotice);
		contentPanel.add(dontShowAgainBox);

		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(null);
		tempPanel.setBounds(0,0,352, dialogHeight);

		tempPanel.add(topPanelContainer);
		tempPanel.add(contentPanel);
		tempPanel.setBorder(new LineBorder(AppConfig.greyTextColor));

		getContentPane().setLayout(null);
		setResizable(false);
		getContentPane().add(tempPanel);
		// setUndecorated must run before the dialog becomes displayable, which happens at
		// setVisible below.
		setUndecorated(true);

		Component[] allComponents = { okButton };
		setFocusTraversalPolicy(new ComponentCyclePolicyAlt(this, allComponents));

		// The dialog is centred on DPro.instance rather than on parent. A 1000-wide frame at x 100
		// gives x = 100 + 500 - 176 = 424.
		this.setLocation(DPro.instance.getX()+((DPro.instance.getWidth()/2)-(this.getWidth()/2)), DPro.instance.getY()+((DPro.instance.getHeight()/2)-(this.getHeight()/2)));
		// For a modal dialog this call blocks until dispose, so getAnswer is read after the
		// constructor returns.
		setVisible(true);
	}  

	public final void moveBy(int x, int y) {
		setLocation(getLocation().x + x, getLocation().y + y);
	}

	public final void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton)
			handleButtonClick((JButton) e.getSource());
	}

	public final void mouseDragged(MouseEvent e) {
		// Event coordinates are relative to the bar, which moves with the window. Subtracting the
		// press offset therefore gives the movement since the last step.
		moveBy(e.getX() - dragOffsetX, e.getY() - dragOffsetY);

	}

	public final void mouseMoved(MouseEvent e) {
		// This method is required but doesn't need to do anything
	}

	public final void mousePressed(MouseEvent e) {
		dragOffsetX = e.getX();
		dragOffsetY = e.getY();
	}

	public final void mouseReleased(MouseEvent e) {
		// This method is required but doesn't need to do anything
	}

	public final void mouseExited(MouseEvent e){
		if (e.getSource() instanceof JButton) 
			resetButtonIcon((JButton) e.getSource());		
	}

	public final void mouseClicked(MouseEvent e){
		// This method is required but doesn't need to do anything
	}

	public final void mouseEntered(MouseEvent e) {
		if (e.getSource() instanceof JButton) 
			highlightButton((JButton) e.getSource());		
	}

	public final void resetButtonIcon(JButton button) {
		// Only hover icons are reverted; an idle icon is left as it is, so a repeated exit or
		// focus loss changes nothing.
		if (button.getIcon().equals(AppConfig.quitOverIcon)) {
			button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			button.setIcon(AppConfig.quitIdleIcon);
		} else if (button.getIcon().equals(AppConfig.okOverIcon)) {
			button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			button.setIcon(AppConfig.okIdleIcon);
		} 
	}

	public final void highlightButton(JButton button) {
		// Only idle icons are switched to their hover versions. Both focus gain and mouse entry
		// come through here.
		if (button.getIcon().equals(AppConfig.quitIdleIcon)) {
			button.setCursor(new Cursor(Cursor.HAND_CURSOR));
			button.setIcon(AppConfig.quitOverIcon);
		} else if (button.getIcon().equals(AppConfig.okIdleIcon)) {
			button.setCursor(new Cursor(Cursor.HAND_CURSOR));
			button.setIcon(AppConfig.okOverIcon);
		} 
	}
	

	public final void handleButtonClick(JButton button) {
		// Both checks run, but the two names differ, so at most one branch applies.
		if (button.getName().equals("Close")){
			answer = "No";
			dispose();
		}
		if (button.getName().equals("Ok")){
			answer = "Yes";
			dispose();
		} 
	}

	public final void focusGained(FocusEvent e) {
		if (e.getSource() instanceof JButton) 
			highlightButton((JButton) e.getSource());		
	}

	public final void focusLost(FocusEvent e) {
		if (e.getSource() instanceof JButton) 
			resetButtonIcon((JButton) e.getSource());		
	}

	public final void keyPressed(KeyEvent e)
	{

		// Enter on the focused button acts like a click.
		if (e.getKeyCode() == KeyEvent.VK_ENTER){
			if (e.getSource() instanceof JButton)
				handleButtonClick((JButton) e.getSource());
		}
	}

	public final void keyReleased(KeyEvent e) { }

	public final void keyTyped(KeyEvent e) { }

	/**
	 * Stores the flag on the given dialog and returns the same value.
	 */
	static final boolean setDontShowAgain(InfoDialog dialog, boolean dontShowAgain) {
		dialog.dontShowAgain = dontShowAgain;
		return dontShowAgain;
	}
	
}
