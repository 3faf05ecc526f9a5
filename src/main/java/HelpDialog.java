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
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;

/**
 * {@code HelpDialog} is a reusable, undecorated help dialog.
 * It has a close button in its title bar, a close button centered at the bottom, a title and a scrollable
 * message area.
 *
 */
public class HelpDialog extends JDialog implements ActionListener, MouseMotionListener, MouseListener, FocusListener,
		KeyListener {

	private String answer = "Yes";
	/**
	 * {@code ownerFrame} is the owner frame passed to the constructor.
	 */
	public JFrame ownerFrame;

	/**
	 * Press point in the top panel's coordinates. mouseDragged moves the dialog by the offset from
	 * it, so the spot under the pointer stays put.
	 */
	int pressX;
	int pressY;
	/**
	 * All child bounds below are derived from dialogWidth and dialogHeight, so both must be set
	 * before any component is built.
	 */
	int dialogHeight;
	int dialogWidth;

	/**
	 * Constructs a {@code HelpDialog} with its buttons and message, centers it over the {@code DPro}
	 * and shows it.
	 *
	 * @param owner_Frame the owner frame
	 * @param b the boolean value for modality
	 * @param title the title text present at top left of the frame
	 * @param mesage0 the message body to show how to do something
	 *
	 * @see javax.swing.JDialog#JDialog(java.awt.Frame, String, boolean)
	 */
	public HelpDialog(JFrame owner_Frame, boolean b, String title, String mesage0) {
		super(owner_Frame, title, b);
		ownerFrame = owner_Frame;

		// On Mac the layout is 440 pixels wide, elsewhere 350. The height is 200 on both.
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
			dialogWidth = 440;
		} else if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1) {
			dialogWidth = 350;
		}
		dialogHeight = 200;

		// One pixel wider than the layout width, so the window matches the parent panel, which is
		// dialogWidth + 1 wide: 441 by 200 on Mac.
		this.setSize(new Dimension(dialogWidth + 1, dialogHeight));

		JLabel about_top_icon_label = new JLabel();
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
			about_top_icon_label.setIcon(AppConfig.macPopupTopIcon);
		} else if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1) {
			about_top_icon_label.setIcon(AppConfig.macPopupTopIcon);
		}
		about_top_icon_label.setBounds(0, -1, dialogWidth - 1, 20);
		about_top_icon_label.setOpaque(false);
		about_top_icon_label.setBorder(null);

		JLabel titleLabel = new JLabel(title);
		titleLabel.setBounds(15, 0, 200, 20);
		titleLabel.setFont(new Font("Arial", Font.BOLD, 12));
		about_top_icon_label.add(titleLabel);

		JPanel abouttopPanel = new JPanel();
		abouttopPanel.setLayout(null);
		abouttopPanel.setBounds(1, 1, dialogWidth - 1, 19);
		abouttopPanel.add(about_top_icon_label);
		// Only the top strip gets these listeners, so it is the single drag handle of the
		// undecorated dialog.
		abouttopPanel.addMouseMotionListener(this);
		abouttopPanel.addMouseListener(this);
		abouttopPanel.setBorder(null);

		JButton closeButton = new JButton(AppConfig.quitIdleIcon);
		closeButton.setName("Close");
		// getWidth() is read after setSize, so the button sits 4 pixels inside the window's right
		// edge. With width 441, an icon 16 pixels wide lands at x = 421.
		closeButton.setBounds(getWidth() - AppConfig.quitIdleIcon.getIconWidth() - 4, 3,
				AppConfig.quitIdleIcon.getIconWidth(), AppConfig.quitIdleIcon.getIconHeight());
		closeButton.setOpaque(false);
		closeButton.setBorder(null);
		closeButton.setContentAreaFilled(false);
		closeButton.addMouseListener(this);
		closeButton.addActionListener(this);
		closeButton.addFocusListener(this);
		closeButton.addKeyListener(this);
		about_top_icon_label.add(closeButton);

		JPanel aboutCenterPanel = new JPanel();
		aboutCenterPanel.setLayout(null);
		// Starts at y = 19 so it meets the 19-pixel top strip, which begins at y = 1.
		aboutCenterPanel.setBounds(1, 19, dialogWidth - 1, dialogHeight - 20);
		aboutCenterPanel.setBackground(Color.decode("#f7f4e3"));

		JLabel tspLabel = new JLabel();
		tspLabel.setText(mesage0);
		tspLabel.setBackground(AppConfig.backgroundCream);

		JPanel tspJP = new JPanel();
		tspJP.add(tspLabel);
		tspJP.setFont(new Font("Arial", Font.PLAIN, 9));
		tspJP.setBackground(AppConfig.backgroundCream);

		// Only vertical scrolling is offered. Content wider than the pane is clipped, not
		// scrolled.
		JScrollPane sp = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setBounds(12, 7, dialogWidth - 19, 130);
		sp.setBackground(Color.red);
		sp.getViewport().add(tspJP);
		sp.setBorder(null);
		sp.setPreferredSize(new Dimension(dialogWidth - 20, 115));
		sp.setAutoscrolls(true);
		aboutCenterPanel.add(sp);

		JButton cbuggyButton;
		cbuggyButton = new JButton(AppConfig.closeBIdleGifIcon);
		cbuggyButton.setBounds(getWidth() / 2, dialogHeight - 81, AppConfig.closeBIdleGifIcon.getIconWidth(),
				AppConfig.closeBIdleGifIcon.getIconHeight());
		// This second setBounds replaces the first. It centres the button on the window and around
		// y = 17 in the bottom label. With width 441 and a 60 by 20 icon, x = 190 and y = 7.
		cbuggyButton.setBounds(getWidth() / 2 - AppConfig.closeBIdleGifIcon.getIconWidth() / 2,
				17 - AppConfig.closeBIdleGifIcon.getIconHeight() / 2, AppConfig.closeBIdleGifIcon.getIconWidth(),
				AppConfig.closeBIdleGifIcon.getIconHeight());
		cbuggyButton.setOpaque(false);
		cbuggyButton.setBorder(null);
		cbuggyButton.setContentAreaFilled(false);
		cbuggyButton.addMouseListener(this);
		cbuggyButton.addActionListener(this);
		cbuggyButton.addFocusListener(this);
		cbuggyButton.addKeyListener(this);
		// "CLOSE" tells this button apart from the title-bar "Close" in closeFromButton. The
		// comparison is case-sensitive.
		cbuggyButton.setName("CLOSE");

		JLabel aboutBottomIconLabel = new JLabel();
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
			aboutBottomIconLabel.setIcon(AppConfig.macPopupBottomIcon);
		} else if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1) {
			aboutBottomIconLabel.setIcon(AppConfig.macPopupBottomIcon);
		}
		// For the 200-pixel height the bottom label starts at y = 145 in the center panel.
		aboutBottomIconLabel.setBounds(0, dialogHeight - 55, dialogWidth, 39);
		aboutBottomIconLabel.add(cbuggyButton);
		aboutCenterPanel.add(aboutBottomIconLabel);

		JPanel about_parentPanel = new JPanel();
		about_parentPanel.setLayout(null);
		about_parentPanel.setBounds(0, 0, dialogWidth + 1, dialogHeight);
		about_parentPanel.add(abouttopPanel);
		about_parentPanel.add(aboutCenterPanel);
		about_parentPanel.setBorder(new LineBorder(AppConfig.greyTextColor));

		getContentPane().setLayout(null);
		this.setResizable(true);
		getContentPane().add(about_parentPanel);
		// Swing allows setUndecorated only while the dialog is not displayable. Moving it after
		// setVisible throws IllegalComponentStateException.
		this.setUndecorated(true);
		Component[] comps = {cbuggyButton};
		// Only the bottom button is handed to the focus policy.
		this.setFocusTraversalPolicy(new ComponentOrderPolicy3(this, comps));
		// Centres over DPro.instance, which must already exist, or this throws
		// NullPointerException.
		this.setLocation(DPro.instance.getX()
				+ (DPro.instance.getWidth() / 2 - this.getWidth() / 2), DPro.instance
				.getY()
				+ DPro.instance.getHeight() / 2 - this.getHeight() / 2);
		// When modal, setVisible(true) blocks, so the constructor returns only after a close
		// button hides the dialog.
		this.setVisible(true);
	}

	/**
	 * x and y are deltas added to the current screen location.
	 */
	public final void moveBy(final int x, final int y) {
		setLocation(getLocation().x + x, getLocation().y + y);
	}

	/**
	 * Registered for all {@code Button}s.
	 * {@code HelpDialog} implemented with ActionListener, so implementation of {@code actionPerformed()} is
	 * required to handle any ActionEvent.
	 *
	 * @param e takes ActionEvent passed when taking any action
	 *
	 * @see #closeFromButton(JButton)
	 */
	public final void actionPerformed(final ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			closeFromButton((JButton) e.getSource());
		}
	}

	public final void mouseDragged(final MouseEvent e) {
		// Coordinates are relative to the top panel, which moves with the dialog. A press at
		// (50,10) and a drag event at (53,12) move the dialog by (3,2).
		moveBy(e.getX() - pressX, e.getY() - pressY);
	}

	public final void mousePressed(final MouseEvent e) {
		pressX = e.getX();
		pressY = e.getY();
	}

	public final void mouseMoved(final MouseEvent e) {
	}

	public final void mouseReleased(final MouseEvent e) {
	}

	/**
	 * Registered for all {@code Button}s.
	 * {@code HelpDialog} implemented with MouseListener, so implementation of {@code mouseExited()}
	 * is required to handle whenever the mouse un-hover from the each button.
	 *
	 * @param e takes MouseEvent
	 *
	 * @see #restoreButtonIcon(JButton)
	 */
	public final void mouseExited(final MouseEvent e) {
		if (e.getSource() instanceof JButton) {
			restoreButtonIcon((JButton) e.getSource());
		}
	}

	public final void mouseClicked(final MouseEvent e) {
	}

	/**
	 * Registered for all {@code Button}s.
	 * {@code HelpDialog} implemented with MouseListener, so implementation of {@code mouseEntered()}
	 * is required to handle whenever the mouse hover the each button.
	 *
	 * @param e takes MouseEvent
	 *
	 * @see #highlightButton(JButton)
	 */
	public final void mouseEntered(final MouseEvent e) {
		if (e.getSource() instanceof JButton) {
			highlightButton((JButton) e.getSource());
		}
	}

	/**
	 * Restores the idle icon and the default cursor of a highlighted button.
	 *
	 * @param cb takes {@code JButton}
	 *
	 * @see #highlightButton(JButton)
	 */
	public final void restoreButtonIcon(final JButton cb) {
		// Only the two hover icons are swapped back; other icons are left alone. cb must have an
		// icon.
		if (cb.getIcon().equals(AppConfig.quitOverIcon)) {
			cb.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			cb.setIcon(AppConfig.quitIdleIcon);
		} else if (cb.getIcon().equals(AppConfig.closeBOverGifIcon)) {
			cb.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			cb.setIcon(AppConfig.closeBIdleGifIcon);
		}
	}

	/**
	 * Called on both mouse entry and focus gain. The icon check makes a repeated call do nothing.
	 */
	public final void highlightButton(final JButton cb) {
		if (cb.getIcon().equals(AppConfig.quitIdleIcon)) {
			cb.setCursor(new Cursor(Cursor.HAND_CURSOR));
			cb.setIcon(AppConfig.quitOverIcon);
		} else if (cb.getIcon().equals(AppConfig.closeBIdleGifIcon)) {
			cb.setCursor(new Cursor(Cursor.HAND_CURSOR));
			cb.setIcon(AppConfig.closeBOverGifIcon);
		}
	}

	/**
	 * Both buttons only hide the dialog, recording "No" for the title bar and "CLOSE" for the
	 * bottom. The button name must be non-null.
	 */
	public final void closeFromButton(final JButton cb) {
		if (cb.getName().equals("Close")) {
			answer = "No";
			this.setVisible(false);
		}
		if (cb.getName().equals("CLOSE")) {
			answer = "CLOSE";
			this.setVisible(false);
		}
	}

	public final void focusGained(final FocusEvent e) {
		if (e.getSource() instanceof JButton) {
			highlightButton((JButton) e.getSource());
		}
	}

	public final void focusLost(final FocusEvent e) {
		if (e.getSource() instanceof JButton) {
			restoreButtonIcon((JButton) e.getSource());
		}
	}

	/**
	 * Enter on a focused button closes the same way a click does.
	 */
	public final void keyPressed(final KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (e.getSource() instanceof JButton) {
				closeFromButton((JButton) e.getSource());
			}
		}
	}

	public final void keyReleased(final KeyEvent e) {
	}

	public final void keyTyped(final KeyEvent e) {
	}

}
