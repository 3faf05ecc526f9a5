/*
 * Builds and shows a fixed-size dialog with no window frame, made of absolutely placed panels: an
 * image title bar with a close button, a cream body holding the about HTML and an Ok button, and a
 * bottom image. The dialog listens to its own two buttons for clicks, Enter, hover and focus,
 * swapping idle and rollover icons and closing when either button is used. Pressing and dragging
 * on the title bar moves the window. A static helper reads the release number from the XML config
 * file and caches it.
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
import java.io.BufferedReader;
import java.io.FileReader;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.w3c.dom.Document;

/**
 * An undecorated, draggable dialog that shows the about content with
 * an Ok button and a close button.
 */
public class MessageDialog extends JDialog implements ActionListener,MouseMotionListener,
    MouseListener,FocusListener,KeyListener  {
    /**
     * handleButton overwrites this just before disposing the dialog, with "No" for the close
     * button and "ok" for the Ok button.
     */
    private String answer = "Yes";
    public MessageDialog(JFrame mainFrame,boolean modal,String title) {
	super(mainFrame, title, modal);
	// The size is set first because the layout below takes positions from getHeight(), which is
	// then 310, giving a body height of 289, an HTML label height of 255, the bottom image at y
	// 254 and the Ok button at y 227.
	setSize(new Dimension(452,310));
	// With no layout manager, every child needs the explicit bounds set below.
	getContentPane().setLayout(null);
	setResizable(false);

	//Create top of panel
	JLabel topLbl = new JLabel();
	topLbl.setIcon(AppConfig.popupTopAboutIcon);
	topLbl.setBounds(0,0,450,19);
	topLbl.setOpaque(false);
	topLbl.setBorder(null);

	JLabel title2 = new JLabel(title);
	title2.setBounds(15,0,150,19);
	title2.setFont(new Font("Arial",Font.BOLD,12));
	// The title text and the close button are children of the icon label, so they draw over the
	// title bar image.
	topLbl.add(title2);

	JPanel topPanel = new JPanel();
	topPanel.setBackground(Color.black);
	topPanel.setLayout(null);
	topPanel.setBounds(1,1,450,19);
	topPanel.add(topLbl);
	// Only the title bar gets the motion listener, so the window can be dragged from there alone.
	topPanel.addMouseMotionListener(this);
	topPanel.addMouseListener(this);

	//Create middle of panel
	JPanel midPanel = new JPanel();
	midPanel.setBackground(Color.decode("#f7f4e3"));
	midPanel.setLayout(null);
	// The body starts just below the 19-pixel title bar, and both are inset by one pixel to leave
	// room for the main panel's line border.
	midPanel.setBounds(1,20,450,(int)getHeight()-21);

	JLabel htmlTA = new JLabel(AppConfig.aboutHtml);
	htmlTA.setBounds(0,0,midPanel.getWidth(),getHeight() - 55);
	midPanel.add(htmlTA);

	//Create bottom of panel
	JLabel bottomLbl = new JLabel();
	bottomLbl.setIcon(AppConfig.popupBottomAboutIcon);
	bottomLbl.setBounds(0,getHeight()-56,450,35);

	JButton yesButton = new JButton(AppConfig.okIdleIcon);
        yesButton.setName("Ok");
        yesButton.setBounds(
            193,
            getHeight() - 83,
            (int)AppConfig.okIdleIcon.getIconWidth(),
            (int)AppConfig.okIdleIcon.getIconHeight());
        yesButton.setOpaque(false);
        yesButton.setBorder(null);
        yesButton.setContentAreaFilled(false);

        // Both buttons send clicks, Enter, rollover and focus events to this dialog, and
        // handleButton tells them apart by the names set here.
        yesButton.addMouseListener(this);
        yesButton.addActionListener(this);
        yesButton.addFocusListener(this);
        yesButton.addKeyListener(this);

	JButton closeButton = new JButton(AppConfig.quitIdleIcon);
        closeButton.setName("Close");
        closeButton.setBounds(
            432,
            2,
            (int)AppConfig.quitIdleIcon.getIconWidth(),
            (int)AppConfig.quitIdleIcon.getIconHeight());
        closeButton.setOpaque(false);
        closeButton.setBorder(null);
        closeButton.setContentAreaFilled(false);

        closeButton.addMouseListener(this);
        closeButton.addActionListener(this);
        closeButton.addFocusListener(this);
        closeButton.addKeyListener(this);

	topLbl.add(closeButton);
        midPanel.add(yesButton);
	midPanel.add(bottomLbl);

	//Create main panel
	JPanel myPanel = new JPanel();
	myPanel.setLayout(null);
	myPanel.setBounds(0,0,452,310);
	myPanel.add(midPanel);
	myPanel.add(topPanel);

	//Add main panel to dialog
	myPanel.setBorder(new LineBorder(AppConfig.greyTextColor));
	getContentPane().add(myPanel);

        // setUndecorated is only allowed before the dialog becomes displayable, so it must come
        // before setVisible; centring comes after the size is known.
        setUndecorated(true);
        setLocationRelativeTo(mainFrame);

        // Only the Ok button is passed to ComponentFocusTraversalPolicy.
        Component[] focusTraversal = new Component[] { yesButton};

        setFocusTraversalPolicy(new ComponentFocusTraversalPolicy(this,
                                                                  focusTraversal));


        // For a modal dialog this call blocks until the dialog is hidden, so with modal true the
        // constructor returns only after the dialog has closed.
        setVisible(true);
      }

       public final void actionPerformed(ActionEvent ae) {
        if (ae.getSource() instanceof JButton) {
            JButton button = (JButton) ae.getSource();
            handleButton(button);
        }
    }

    public final void mouseExited(final MouseEvent me) {
        if (me.getSource() instanceof JButton) {
            JButton button = (JButton) me.getSource();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            clearHover(button);
        }
    }

    public final void mouseEntered(final MouseEvent me) {
        if (me.getSource() instanceof JButton) {
            JButton button = (JButton) me.getSource();
            setCursor(new Cursor(Cursor.HAND_CURSOR));
            showHover(button);
        }
    }

    public final void mouseReleased(MouseEvent me) {
    }

    public final void mouseClicked(MouseEvent me) {
    }

/**
 * Enter on a focused button acts like a click; every other key is ignored.
 */
public final void keyPressed(KeyEvent ke) {
	if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
			if (ke.getSource() instanceof JButton) {
					JButton button = (JButton) ke.getSource();
					handleButton(button);
			}
	}
}

/**
 * Either branch disposes the dialog, which ends a blocked modal setVisible call in the
 * constructor.
 */
public final void handleButton(JButton button) {

	if (button.getName().equals("Close")) {
		answer = "No";
		dispose();
	}

	if (button.getName().equals("Ok")) {
		answer = "ok";
		dispose();
	}
}

 public final void keyReleased(KeyEvent ke) {
    }

    public final void keyTyped(KeyEvent ke) {
    }


    public final void mouseMoved(MouseEvent me){
    }

    public final void moveBy(int vx, int vy){
        setLocation(getLocation().x + vx, getLocation().y + vy);
    }

    int dragOffsetX;
    int dragOffsetY;

    /**
     * Event coordinates are relative to the title bar, which moves with the window, so subtracting
     * the grab point gives the pointer's movement since the last move: grabbed at x 40 and dragged
     * to x 55, the window shifts 15 pixels right and the pointer is back at x 40 on the bar.
     */
    public final void mouseDragged(MouseEvent me) {
        moveBy(me.getX()-dragOffsetX, me.getY()-dragOffsetY);
    }

    /**
     * Presses on the buttons also record their coordinates here, but no drag events come from the
     * buttons because they have no motion listener.
     */
    public final void mousePressed(MouseEvent me) {
        dragOffsetX = me.getX();
        dragOffsetY = me.getY();
    }

    /**
     * Keyboard focus shows the rollover icon, so a focused button looks hovered.
     */
    public final void focusGained(FocusEvent fe) {
        if (fe.getSource() instanceof JButton) {
            showHover((JButton) fe.getSource());
        }
    }

    public final void focusLost(FocusEvent fe) {
        if (fe.getSource() instanceof JButton) {
            clearHover((JButton) fe.getSource());
        }
    }

    /**
     * Matches the button's current icon by identity against the shared AppConfig images, so one
     * method serves both buttons; a button showing any other icon is left unchanged.
     */
    public final void clearHover(JButton button) {
        if (button.getIcon().equals(AppConfig.quitOverIcon)) {
            button.setIcon(AppConfig.quitIdleIcon);
        } else if (button.getIcon().equals(AppConfig.okOverIcon)) {
            button.setIcon(AppConfig.okIdleIcon);
        } 	
    }

    /**
     * The reverse of clearHover: an idle icon becomes the matching rollover icon.
     */
    public final void showHover(JButton button) {
        if (button.getIcon().equals(AppConfig.quitIdleIcon)) {
            button.setIcon(AppConfig.quitOverIcon);
        } else if (button.getIcon().equals(
            AppConfig.okIdleIcon)) {
            button.setIcon(AppConfig.okOverIcon);
        } 
    }
    /**
     * Reads the releaseNo attribute of the config file's root element once and caches it in
     * DPro.lastPath. On any error it prints the trace and returns "" without
     * caching, so the next call tries again.
     */
    public static final String getReleaseNo() {
        String releaseNo = "";
        Document dom = null;
      
        
        if (DPro.lastPath == null) { 
			String path = AppConfig.configFilePath;
			StringBuffer sb = new StringBuffer();
			
			try{
				// The text from the last '.' must be exactly ".xml", so a '.' in a folder name
				// does no harm. A path with no '.' makes substring throw, which is caught below.
				if (path.substring(path.lastIndexOf('.')).equals(".xml")) {
					// The lines are joined without separators before parsing.
					BufferedReader bis = new BufferedReader(new FileReader(path));
					String string;
					while ((string = bis.readLine()) != null) {
						sb.append(string);
					}
					bis.close();
					dom = DProUtility.parseXmlDocument(sb.toString());
				}
			
				// dom stays null when the path does not end in .xml, so the method returns ""
				// without caching and without an exception.
				if (dom != null) {
					// getNamedItem returns null when the root element has no releaseNo attribute,
					// and the exception that follows is caught below.
					releaseNo = dom.getDocumentElement().getAttributes().getNamedItem("releaseNo").getNodeValue();
					DPro.lastPath = releaseNo;
		
				}
			}catch (Exception ex) {
					ex.printStackTrace();
			}
		}else {
			releaseNo = DPro.lastPath;
		}	
			   
        return releaseNo;
    }
}
