/*
 * Shows a license agreement dialog and records whether the user accepts it. The constructor reads
 * EULA.txt from the working directory into a read-only, word-wrapped text area. It lays out the
 * header, text, notice and buttons at fixed positions in a 505 by 360 window, then calls
 * setVisible itself. Accepting or declining, by click or by Enter on the focused button, stores
 * "Yes" or "No" in answer and hides the dialog, so a modal caller resumes and reads getAnswer.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.FileReader;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PickerPanelOwner extends javax.swing.JDialog implements ActionListener,MouseListener,KeyListener{
	private javax.swing.JButton declineButton = null;
	private javax.swing.JButton acceptButton = null;
	/**
	 * Starts as "Yes" and is changed only by the accept and decline handlers.
	 */
	private String answer = "Yes";
	
	public final String getAnswer(){
		return answer;
	}

	public PickerPanelOwner(javax.swing.JFrame parent, boolean modal, String title, String message){
		super(parent, title, modal);
		setSize(new Dimension(505,360));
		getContentPane().setLayout(null);
		getContentPane().setBackground(Color.WHITE); 
		JPanel headerPanel = new JPanel();
		headerPanel.setBackground(Color.white);
		headerPanel.setLayout(null);
		headerPanel.setBounds(10,10,490,70);
		
		JLabel instructionLabel = new JLabel("<html><body><font size='2'>You must accept the terms and conditions<br>of this license agreement to use this software.<br><br>Use the scrollbar to view the entire license agreement</font></body></html>");
		instructionLabel.setBounds(0,0,300,65);
		headerPanel.add(instructionLabel);
		
		JLabel logoLabel = new JLabel(AppConfig.bigLogoImage);
		logoLabel.setBounds(298,5,190,55);
		headerPanel.add(logoLabel);
		
		// add text box which contains license
		JTextArea licenseTextArea = new JTextArea(10,1);
		// Collects every license line so the text can be shown with a single setText call.
		StringBuffer licenseTextBuffer = new StringBuffer();
		 
		// Any failure, such as a missing file, prints a message and keeps whatever lines were
		// already read, so the text area may be empty.
		try {
			String str = "";
			BufferedReader br = null;
				br = new BufferedReader(new FileReader("EULA.txt"));

			// readLine drops line endings, so each line gets "\n" added back.
			while ((str = br.readLine()) != null)
				licenseTextBuffer.append(str + "\n");
			br.close();
		}catch (Exception e) {
			System.out.println("Exception in EULA");
		}

		// Word wrap keeps long lines inside the 480-pixel pane, so the horizontal bar is normally
		// not needed.
		licenseTextArea.setLineWrap(true);
		licenseTextArea.setWrapStyleWord(true);
		
		licenseTextArea.setText(licenseTextBuffer.toString());
		licenseTextArea.setFont(new Font(null, Font.PLAIN, 10));
		licenseTextArea.setEditable(false);
		licenseTextArea.setMargin(new Insets(0,2, 0,2));
		 
		// The vertical bar is shown even when the text fits.
		JScrollPane licenseScrollPane = new JScrollPane(licenseTextArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		licenseScrollPane.setBounds(10,80,480,155);
		
		JLabel noticeLabel = new JLabel("<html><body><font size='2'>To acknowledge that you have reviewed the license agreement and accept all of the<br>terms and conditions contained therein, click (I Accept). To decline the terms and<br> conditions fo this agreement, click (I Decline)</font></body></html>");
		noticeLabel.setBounds(10,230,455,60);

		JPanel footerPanel = new JPanel();
		footerPanel.setBackground(Color.WHITE);
		footerPanel.setLayout(null);
		footerPanel.setBounds(0,290,485,50);	
		
		declineButton  = new JButton("I Decline");
		declineButton.addActionListener(this);
		declineButton.setBounds(300,5,85,27);
		declineButton.addKeyListener(this);

		// Only when the OS code is nonzero is the button's background left unpainted.
		if (DProUtility.getOsVersionCode() != 0)
			declineButton.setContentAreaFilled(false);
		
		acceptButton  = new JButton("I Accept");
		acceptButton.addActionListener(this);
		acceptButton.setBounds(400,5,85,27);
		acceptButton.addKeyListener(this);

		if (DProUtility.getOsVersionCode() != 0)
			acceptButton.setContentAreaFilled(false);
		
		footerPanel.add(declineButton);
		footerPanel.add(acceptButton);
		  
		getContentPane().add(headerPanel);
		getContentPane().add(licenseScrollPane);
		getContentPane().add(noticeLabel);
		getContentPane().add(footerPanel);
		
		// focus order of the buttons
		java.awt.Component[] allComponents = { acceptButton,declineButton };

		setFocusTraversalPolicy(new ComponentCyclePolicy(this, allComponents));
		// Centres the dialog over parent; setVisible then blocks a modal caller until one of the
		// buttons hides the dialog.
		setLocationRelativeTo(parent);
		setVisible(true);
	}
	 
	public final void actionPerformed(ActionEvent evt)
	{
		// Compares the source by reference with the two stored buttons; any other source is
		// ignored.
		if(acceptButton == evt.getSource()) {
		 System.err.println("User chose yes.");
		 answer = "Yes";
		 // Hides rather than disposes, which keeps the dialog object; a modal setVisible(true)
		 // returns at this point.
		 setVisible(false);
		}else if(declineButton == evt.getSource()) {
		 System.err.println("User chose no.");
		 answer = "No";
		 setVisible(false);
		}
	}    // actionPerformed

	/**
	 * Swaps a yes or no idle icon for its hover version; any other icon is left unchanged.
	 */
	public final void mouseEntered(MouseEvent e){
		if (e.getSource() instanceof JButton) {
			setCursor (new Cursor(Cursor.DEFAULT_CURSOR));
			JButton button = (JButton) e.getSource();
			// Both ifs run, so an icon just swapped is then tested against the no icon as well.
			if(button.getIcon().equals(AppConfig.yesIdleJpgIcon))
				button.setIcon(AppConfig.yesOverJpgIcon);
			if(button.getIcon().equals(AppConfig.noIdleJpgIcon))
				button.setIcon(AppConfig.noOverJpgIcon);				
		}

	}

	/**
	 * Reverses mouseEntered by returning hover icons to their idle versions.
	 */
	public final void mouseExited(MouseEvent e){
		if (e.getSource() instanceof JButton) {
			setCursor (new Cursor(Cursor.DEFAULT_CURSOR));
			JButton button = (JButton) e.getSource();
			if(button.getIcon().equals(AppConfig.yesOverJpgIcon))
				button.setIcon(AppConfig.yesIdleJpgIcon);
			if(button.getIcon().equals(AppConfig.noOverJpgIcon))
				button.setIcon(AppConfig.noIdleJpgIcon);				
		}

	}
	/**
	 * This method is a default implementation from the MouseListener
	 * @param  e MouseEvent
	 */
	public final void mousePressed(MouseEvent e){

	}
	/**
	 * This method is a default implementation from the MouseListener
	 * @param  e MouseEvent
	 */
	public final void mouseClicked(MouseEvent e){

	}
	/**
	 * This method is a default implementation from the MouseListener
	 * @param  e MouseEvent
	 */
	public final void mouseReleased(MouseEvent e){

	}
	/**
	 * Invoked when a key has been pressed.
	 */
	public final void keyPressed(KeyEvent e)
	{
		// Repeats the accept and decline logic of actionPerformed for the Enter key.
		if (e.getKeyCode() == KeyEvent.VK_ENTER){
			if(acceptButton == e.getSource()) {
				System.err.println("User chose yes.");
				answer = "Yes";
				setVisible(false);
			}else if(declineButton == e.getSource()) {
				System.err.println("User chose no.");
				answer = "No";
				setVisible(false);
			}
		}
	}

	/**
	 * Invoked when a key has been released. See the class description for {@link
	 * KeyEvent} for a definition of a key released event.
	 *
	 */
	public final void keyReleased(KeyEvent e) { }

	/**
	 * Invoked when a key has been typed. See the class description for {@link
	 * KeyEvent} for a definition of a key typed event.
	 */
	public final void keyTyped(KeyEvent e) { }

}
