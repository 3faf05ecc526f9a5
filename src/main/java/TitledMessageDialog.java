/*
 * Shows an undecorated, modal-capable message box with its own black title strip, a close button,
 * an icon, an HTML-capable message and an OK button. The constructor builds everything with
 * absolute positions derived from a height chosen by the size argument, centres the box on the
 * main window and shows it. Dragging the title strip moves the window, and hover or keyboard focus
 * swaps button icons. Clicking or pressing Enter on a button records a result string and disposes
 * the dialog.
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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/** TitledMessageDialog class for the Message pop-up window.	*/

public class TitledMessageDialog extends JDialog implements ActionListener,MouseMotionListener,MouseListener,FocusListener,KeyListener
	{
		/**
		 * Set to "No" by the close button or "ok" by the OK button; stays "Yes" if neither fires.
		 */
		private String result="Yes";
		public JFrame parentFrame;
		/**
		 * Press position inside the title strip, used as the anchor for each drag step.
		 */
		int dragX;	
		int dragY;
		/**
		 * Height of the whole dialog; every vertical position below is computed from it.
		 */
		int dialogHeight;
		int iconY;
	/** Constructor used to initialize parameters. */
	
	public TitledMessageDialog(JFrame parent,boolean modal,String title, String message, int size)
	{
		super(parent,title,modal);
		parentFrame=parent;

		   // Sizes 1, 2 and 3 pick the height and icon offset; any other value leaves both at
		   // their default 0.
		   switch (size)
			{
			    case 1:
				dialogHeight = 175;
				iconY = 37;
				break;
			    case 2: 
				dialogHeight = 200; 
				iconY = 50;
				break;
			    case 3: 
				dialogHeight = 230; 
				iconY = 65;
				break;
			}
			this.setSize(new Dimension(352,dialogHeight));

			// Label
			JLabel jlbTopIcon = new JLabel();
			jlbTopIcon.setIcon(AppConfig.popupTopIcon);
			jlbTopIcon.setBounds(0, 0, 350, 19);
			jlbTopIcon.setOpaque(false);
			jlbTopIcon.setBorder(null);

			JLabel jlbTitle = new JLabel(title);
			jlbTitle.setBounds(15, 0, 150, 19);
			jlbTitle.setFont(new Font("Arial", Font.BOLD, 12));
			jlbTopIcon.add(jlbTitle);
			
			// Panel
			JPanel jpTopIcon = new JPanel();
			jpTopIcon.setBackground(Color.black);
			jpTopIcon.setLayout(null);
			jpTopIcon.setBounds(1,1,350,19);
			jpTopIcon.add(jlbTopIcon);
			jpTopIcon.addMouseMotionListener(this);
			jpTopIcon.addMouseListener(this);


			// Label
			JLabel jlbPopIcon = new JLabel();
			jlbPopIcon.setIcon(AppConfig.popIcon);
			jlbPopIcon.setBounds(20,iconY,47,47);

			// Button
			JButton jbtOk = new JButton(AppConfig.okIdleIcon);
			jbtOk.setName("Ok");
			// Example: size 2 gives height 200, so OK sits at y 119 within the middle panel, and
			// the bottom strip at 146.
			jbtOk.setBounds(143, dialogHeight-81, AppConfig.okIdleIcon.getIconWidth(), AppConfig.okIdleIcon.getIconHeight());
			jbtOk.setOpaque(false);
			jbtOk.setBorder(null);
			jbtOk.setContentAreaFilled(false);
			jbtOk.addMouseListener(this);
			jbtOk.addActionListener(this);
			jbtOk.addFocusListener(this);
			jbtOk.addKeyListener (this);	

			JButton jbtClose = new JButton(AppConfig.quitIdleIcon);
			jbtClose.setName("Close");
			jbtClose.setBounds(332, 2, AppConfig.quitIdleIcon.getIconWidth(), AppConfig.quitIdleIcon.getIconHeight());
			jbtClose.setOpaque(false);
			jbtClose.setBorder(null);
			jbtClose.setContentAreaFilled(false);
			jbtClose.addMouseListener(this);
			jbtClose.addActionListener(this);
			jbtClose.addFocusListener(this);
			jbtClose.addKeyListener (this);
			jlbTopIcon.add(jbtClose);

			JLabel jlbBottomIcon = new JLabel();
			jlbBottomIcon.setIcon(AppConfig.popupBottomIcon);
			jlbBottomIcon.setBounds(0, dialogHeight-54, 350,35);

			// Label
			JLabel jlbMessage = new JLabel(message);
			jlbMessage.setFont(new Font("Arial", Font.PLAIN, 12));
			// Message fills the height minus top and bottom margins, e.g. 114 pixels when the
			// height is 200.
			jlbMessage.setBounds(85, 10, 260, dialogHeight-86);

			// Panel
			JPanel jpMiddleIcon = new JPanel();
			jpMiddleIcon.setBackground(Color.black);
			jpMiddleIcon.setLayout(null);
			jpMiddleIcon.setBounds(1, 20, 350, dialogHeight-21);
			jpMiddleIcon.setBackground(Color.decode("#f7f4e3"));
			jpMiddleIcon.add(jlbBottomIcon);
			jpMiddleIcon.add(jlbPopIcon);
			jpMiddleIcon.add(jbtOk);
			jpMiddleIcon.add(jlbMessage);
			
			// Panel 
			JPanel jpPanel = new JPanel();
			jpPanel.setLayout(null);
			jpPanel.setBounds(0, 0,352,dialogHeight);
			jpPanel.add(jpTopIcon);
			jpPanel.add(jpMiddleIcon);
			jpPanel.setBorder(new LineBorder(AppConfig.greyTextColor));

		     this.getContentPane().setLayout(null);
		     this.setResizable(false);
		     getContentPane().add(jpPanel);
		     // Undecorated, so the custom title strip and close button stand in for the native
		     // frame and its drag handling.
		     this.setUndecorated(true);
		     Component[] order = new Component[1];
		     order[0]=jbtOk;
			// Only OK is in the focus cycle, so keyboard traversal always lands on it.
			setFocusTraversalPolicy(new ComponentFocusPolicy(this, order));

			// Centres over the main window, e.g. frame x 100 and width 800 gives 100 + 400 − 176 =
			// 324; without a main window a fixed spot is used.
			if (DPro.instance != null)
			setLocation((DPro.instance.getX()+((DPro.instance.getWidth()/2) - (this.getWidth()/2))),(DPro.instance.getY()+((DPro.instance.getHeight()/2) - (this.getHeight()/2))));
			else setLocation(370,250);
			// For a modal dialog this call blocks until dispose, so result is settled by the time
			// the constructor returns.
			setVisible(true);			
	 }


	public final void moveBy(int dx, int dy)
	{
		setLocation(getLocation().x + dx, getLocation().y + dy);
	}

	public final void actionPerformed(ActionEvent ae) 
	{
	     if (ae.getSource() instanceof JButton)
		closeWithResult ((JButton)ae.getSource ());
	}

	public final void mouseDragged(MouseEvent e)
	{		
		// Press coordinates are relative to the strip, which moves with the dialog, so each drag
		// event shifts it by the pointer's offset from the original grab point.
		moveBy(e.getX() - dragX, e.getY() - dragY);
	}

	public final void mousePressed(MouseEvent e) {
		dragX = e.getX();		
		dragY = e.getY();
	}
		public final void mouseMoved(MouseEvent e) {}
		public final void mouseReleased(MouseEvent e){}
		public final void mouseExited(MouseEvent event)
		{             	
	 		 if (event.getSource() instanceof JButton)
	          		resetButtonIcon ((JButton)event.getSource());
		}

		public final void mouseClicked(MouseEvent event) {}

		public final void mouseEntered(MouseEvent e) 
		{
			 if (e.getSource() instanceof JButton)   
	           		highlightButton ((JButton) e.getSource ());
		}
		public final void resetButtonIcon (JButton button)
		{
 			// The current icon identifies which button this is and whether it is highlighted;
 			// icons that are not highlighted are left untouched.
 			if(button.getIcon().equals(AppConfig.quitOverIcon)) {
		             button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		             button.setIcon (AppConfig.quitIdleIcon);	
			 }
			else if (button.getIcon ().equals (AppConfig.okOverIcon))
			{
				button.setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
				button.setIcon (AppConfig.okIdleIcon);
			}
			
		}
		public final void highlightButton (JButton button)
		{
			// Only an idle close or OK icon is swapped for its highlighted form, so repeated enter
			// or focus events are harmless.
			if(button.getIcon().equals(AppConfig.quitIdleIcon))
		        {
			      button.setCursor(new Cursor(Cursor.HAND_CURSOR));
		             button.setIcon(AppConfig.quitOverIcon);
			 }
		        else if(button.getIcon().equals(AppConfig.okIdleIcon))
		        {
		             button.setCursor(new Cursor(Cursor.HAND_CURSOR));
		             button.setIcon(AppConfig.okOverIcon);
			 }

		}

		public final void closeWithResult (JButton button)
	        {
	     	// The button's component name, set in the constructor, selects the result; other names
	     	// do nothing.
	     	if (button.getName ().equals ("Close"))
	     	{
			result = "No";
			dispose ();
	     	}
	     	if (button.getName ().equals ("Ok"))
	     	{
			result = "ok";
			dispose ();
	    	 }
	    }

	public final void focusGained(FocusEvent e) 	
	{
		if (e.getSource() instanceof JButton) {   
			highlightButton ((JButton) e.getSource ());
		}

	}

	public final void focusLost(FocusEvent e) 	
	{
		if (e.getSource() instanceof JButton) {   
			resetButtonIcon ((JButton) e.getSource ());
		}
	}

	public final void keyPressed(KeyEvent e) 	
	{
		// Key code 10 is Enter, so Enter on a focused button acts like clicking it.
		if (e.getKeyCode () == 10 && e.getSource() instanceof JButton) 
			closeWithResult ((JButton) e.getSource ());
	
	} 

	public final void keyReleased(KeyEvent e) {}
	public final void keyTyped(KeyEvent e) {}


}
