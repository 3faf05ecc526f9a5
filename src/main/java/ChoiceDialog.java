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

/**
* Used to display a message to the end user with a choice between the "Delete" and
* "Mileage" buttons.  The chosen button is stored in the result.
*/

public class ChoiceDialog extends JDialog implements ActionListener, MouseMotionListener, MouseListener, FocusListener, KeyListener{

	/**
	* Set to "Delete" or "Mileage" by the matching button, "No" when the dialog is closed.
	*/
	private String result = "No";

	/**
	* Returns the result.
	*/
	public final String getResult() {
		// Stays "No" until a button sets it. With a modal dialog, the constructor returns only
		// after dispose, so reading this afterwards gives the choice.
		return result;
	}
	
	
	/**
	* Reference to the owner window.
	*/
	public JFrame owner;
	
	/**
	* Stores x coordinate from where mouse was dragged.
	*/
	int dragOffsetX;
	
	/**
	* Stores y coordinate from where mouse was dragged.
	*/
	int dragOffsetY;
	
	/**
	 * Both are set from dialogType. dialogHeight drives every vertical offset below, and rowY
	 * places the question icon.
	 */
	int dialogHeight;
	int rowY;
	
	/**
	* Constructor sets the dialog properties and adds the event handling code.
	* @param owner		Reference to the owner window.
	* @param modal		Whether the dialog blocks input to other windows while it is shown.
	* @param title		Title for the dialog.
	* @param message	The message to be displayed when the dialog is shown.
	* @param dialogType	Selects the dialog height (1, 2 or 3).
	*/
	public ChoiceDialog(JFrame owner, boolean modal, String title, String message, int dialogType) {
		super(owner,title,modal);
		this.owner=owner;
		
		// Only types 1 to 3 are handled. Any other value leaves dialogHeight and rowY at 0.
		switch(dialogType) {
			case 1:
				this.dialogHeight=175;
				rowY=37;
			break;
			case 2:
				this.dialogHeight=200;
				rowY=50;
			break;
			case 3:
				this.dialogHeight=230;
				rowY=65;
			break;
			default:
			break;
		}
		
		// A width of 352 leaves room for the 350-pixel panels plus the 1-pixel line border on each
		// side.
		setSize(new Dimension(352,dialogHeight));

		JLabel topIcon = new JLabel();
		topIcon.setIcon(AppConfig.popupTopIcon);
		topIcon.setBounds(0,0,350,19);
		topIcon.setOpaque(false);
		topIcon.setBorder(null);

		JLabel titleLabel = new JLabel(title);
		titleLabel.setBounds(15,0,150,19);
		titleLabel.setFont(new Font("Arial",Font.BOLD,12));
		// The title sits inside the top image label, so it is drawn over that image.
		topIcon.add(titleLabel);

		JPanel topPanel = new JPanel();
		topPanel.setBackground(Color.black);
		topPanel.setLayout(null);
		topPanel.setBounds(1,1,350,19);
		topPanel.add(topIcon);
		// The dialog is undecorated, so dragging this top bar is the only way to move it.
		topPanel.addMouseMotionListener(this);
		topPanel.addMouseListener(this);


		JLabel warningIcon = new JLabel();
		warningIcon.setIcon(AppConfig.popupQuestionIcon);
		warningIcon.setBounds(20,rowY,47,47);


		// The component name, not the variable name, decides the result in handleButtonAction.
		JButton cancelButton = new JButton(AppConfig.delete1IdleIcon);
		cancelButton.setName("Delete");
		// Both choice buttons sit 81 pixels above the bottom: a height of 200 gives y = 119 in the
		// body panel.
		cancelButton.setBounds(103,dialogHeight-81,AppConfig.delete1IdleIcon.getIconWidth(),AppConfig.delete1IdleIcon.getIconHeight());
		cancelButton.setOpaque(false);
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		cancelButton.addMouseListener(this);
		cancelButton.addActionListener(this);
		cancelButton.addFocusListener(this);
		cancelButton.addKeyListener(this);

		JButton okButton = new JButton(AppConfig.mileage1IdleIcon);
		okButton.setName("Mileage");
		okButton.setBounds(183,dialogHeight-81,AppConfig.mileage1IdleIcon.getIconWidth(),AppConfig.mileage1IdleIcon.getIconHeight());
		okButton.setOpaque(false);
		okButton.setBorder(null);
		okButton.setContentAreaFilled(false);
		okButton.addMouseListener(this);
		okButton.addActionListener(this);
		okButton.addFocusListener(this);
		okButton.addKeyListener(this);
		
		JButton closeButton = new JButton(AppConfig.quitIdleIcon);
		closeButton.setName("Close");
		closeButton.setBounds(332,2,AppConfig.quitIdleIcon.getIconWidth(),AppConfig.quitIdleIcon.getIconHeight());
		closeButton.setOpaque(false);
		closeButton.setBorder(null);
		closeButton.setContentAreaFilled(false);
		closeButton.addMouseListener(this);
		closeButton.addActionListener(this);
		closeButton.addFocusListener(this);
		closeButton.addKeyListener(this);
		// The close button lives in the top image label, at x = 332 near its right edge.
		topIcon.add(closeButton);

		JLabel bottomIcon = new JLabel();
		bottomIcon.setIcon(AppConfig.popupBottomIcon);
		// The bottom image starts at dialogHeight-54: a height of 200 gives y = 146 in a body
		// panel 179 pixels tall.
		bottomIcon.setBounds(0,dialogHeight-54,350,35);

		JLabel descriptionLabel = new JLabel(message);
		descriptionLabel.setFont(new Font("Arial",Font.PLAIN,12));
		// The message height is dialogHeight-86: a height of 200 gives 114 pixels.
		descriptionLabel.setBounds(85,10,260,dialogHeight-86);

		JPanel bodyPanel = new JPanel();
		bodyPanel.setBackground(Color.black);
		bodyPanel.setLayout(null);
		// The body starts at y = 20, below the 19-pixel bar and the 1-pixel border, and fills the
		// rest: 200-21 = 179.
		bodyPanel.setBounds(1,20,350,dialogHeight-21);
		bodyPanel.setBackground(Color.decode("#f7f4e3"));
		bodyPanel.add(bottomIcon);
		bodyPanel.add(warningIcon);
		bodyPanel.add(cancelButton);
		bodyPanel.add(okButton);
		bodyPanel.add(descriptionLabel);

		JPanel masterPanel = new JPanel();
		masterPanel.setLayout(null);
		masterPanel.setBounds(0,0,352,dialogHeight);
		masterPanel.add(topPanel);
		masterPanel.add(bodyPanel);
		masterPanel.setBorder(new LineBorder(AppConfig.greyTextColor));
		getContentPane().setLayout(null);

		setResizable(false);

		getContentPane().add(masterPanel);
		// Must run before setVisible. Swing throws IllegalComponentStateException if the dialog is
		// already displayable.
		setUndecorated(true);
		// Tab cycles Mileage, then Delete, and back. The close button is not in the cycle.
		Component[] components = {okButton,cancelButton};
		setFocusTraversalPolicy(new ArrayFocusTraversalPolicy(this,components));
			
		// Centred on DPro.instance, not the owner argument. A main window at x = 100, 800 wide,
		// gives 100+400-176 = 324.
		setLocation(DPro.instance.getX()+(DPro.instance.getWidth()/2-getWidth()/2),DPro.instance.getY()+(DPro.instance.getHeight()/2-getHeight()/2));
		// For a modal dialog, this call blocks until dispose, so the constructor returns only
		// after a choice.
		setVisible(true);
	}

	public final void moveBy(int x, int y) {
		setLocation(getLocation().x+x,getLocation().y+y);
	}


	/**
	* Handles events from the buttons of the dialog.
	* @param ae The event to handle
	*/
	public final void actionPerformed(ActionEvent ae) {
		if(ae.getSource() instanceof JButton) {
			handleButtonAction((JButton)ae.getSource());
		}
	}

    public final void mouseDragged(MouseEvent me) {
		// Offsets are in top-bar coordinates. The bar moves with the dialog, so the pointer stays
		// at the spot where it was pressed.
		moveBy(me.getX()-dragOffsetX,me.getY()-dragOffsetY);
    }

	public final void mousePressed(MouseEvent me) {
		// Buttons also report presses here, but only the top bar has a motion listener, so only it
		// drags the dialog.
		dragOffsetX = me.getX();
		dragOffsetY = me.getY();
    }

	public final void mouseMoved(MouseEvent me) {}
	public final void mouseReleased(MouseEvent me) {}

	public final void mouseExited(MouseEvent me) {
		if(me.getSource() instanceof JButton) {
			restoreButtonIcon((JButton)me.getSource());
		}
    }

	public final void mouseClicked(MouseEvent me) {}

	public final void mouseEntered(MouseEvent me) {
		if(me.getSource() instanceof JButton) {
			highlightButton((JButton)me.getSource());
		}
    }

	public final void restoreButtonIcon(JButton myButton) {
		// Icons are matched by equals. Any icon other than these hover states is left as it is.
		if(myButton.getIcon().equals(AppConfig.quitOverIcon)) {
			myButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			myButton.setIcon(AppConfig.quitIdleIcon);
		}
		else if(myButton.getIcon().equals(AppConfig.delete1DownIcon)) {
			myButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			myButton.setIcon(AppConfig.delete1IdleIcon);
		}
		else if(myButton.getIcon().equals(AppConfig.mileage1DownIcon)) {
			myButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			myButton.setIcon(AppConfig.mileage1IdleIcon);
		}
	}

	/**
	 * For Delete and Mileage, the highlight state uses the down icons.
	 */
	public final void highlightButton(JButton myButton) {
		if(myButton.getIcon().equals(AppConfig.quitIdleIcon)) {
			myButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
			myButton.setIcon(AppConfig.quitOverIcon);
		}
		else if(myButton.getIcon().equals(AppConfig.delete1IdleIcon)) {
			myButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
			myButton.setIcon(AppConfig.delete1DownIcon);
		}
		else if(myButton.getIcon().equals(AppConfig.mileage1IdleIcon)) {
			myButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
			myButton.setIcon(AppConfig.mileage1DownIcon);
		}
	}

	/**
	* Centralized logic for handling action events from buttons in the dialog.
	* This method is called by the mouse click and by pressing enter on the button when
	* it has the focus.
	*/
	public final void handleButtonAction(JButton myButton) {
		// Names are distinct, so at most one branch runs. An unknown name does nothing and leaves
		// the dialog open.
		if(myButton.getName().equals("Close")) { // closing dialog box
			result = "No";
			dispose();
		}
		if(myButton.getName().equals("Delete")) { // set result to Delete and close box.
			result = "Delete";
			dispose();
		}
		if(myButton.getName().equals("Mileage")) { // set result to Mileage and close box.
			result = "Mileage";
			dispose();
		}
	}
	
	/**
	* Handles whenever focus is gained on one of the dialog buttons.
	* Highlights the rollover state on the button with focus.
	* @param fe Focus event to handle.
	*/
	public final void focusGained(FocusEvent fe) {
		// Focus and hover use the same highlight, so keyboard focus looks like a mouse rollover.
		if(fe.getSource() instanceof JButton) {
			highlightButton((JButton)fe.getSource());
		}
	}
	
	/**
	* Handles whenever focus is removed from one of the dialog buttons.
	* Restores the "up" state on the button that will be losing focus.
	* @param fe Focus event to handle.
	*/
	public final void focusLost(FocusEvent fe) {
		if(fe.getSource() instanceof JButton) {
			restoreButtonIcon((JButton)fe.getSource());
		}
	}
	


	/**
	* Handles a key press on the dialog.  If Enter is pressed on a button,
  	* forward the key press event to the logic that handles button actions.
	* @param ke The KeyEvent that needs to be handled.
	*/
	public final void keyPressed(KeyEvent ke) {
		// Only Enter on a button with focus chooses. Other keys are ignored here.
		if(ke.getKeyCode()==KeyEvent.VK_ENTER && ke.getSource() instanceof JButton) {
			handleButtonAction((JButton)ke.getSource());
		}
	}

	/**
	* Override that does nothing.. Just here to meet the events contract required by key listeners
	* @param ke The KeyEvent that needs to be handled.
	*/
	public final void keyReleased(KeyEvent ke) {}
	/**
	* Override that does nothing.. Just here to meet the events contract required by key listeners
	* @param ke The KeyEvent that needs to be handled.
	*/
	public final void keyTyped(KeyEvent ke) {}
}
